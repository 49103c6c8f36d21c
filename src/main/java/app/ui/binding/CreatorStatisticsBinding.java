/*
 * Binds the creator statistics layout to typed fields: a chart view, list and pie mode switches, a
 * type selector, a RecyclerView, and several labels and count texts. The inflate overloads build
 * the layout and hand it to bind, and bind can also be called on a view inflated elsewhere. bind
 * resolves twenty-three children in a fixed order and stops at the first one absent. It throws
 * naming that view, so a returned binding never holds a null field. The root must be a
 * RelativeLayout, because it is cast to that type after all lookups succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.ui.main.creator.CreatorStasticsView;

public final class CreatorStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the id csv, which does not match this field's name, and typed as the app's own
   * statistics view class.
   */
  @NonNull
  public final CreatorStasticsView statisticsView;

  @NonNull
  public final ImageView ivTitleInfoHelp;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llListType;

  @NonNull
  public final LinearLayout llListTypeTitle;

  @NonNull
  public final LinearLayout llPieType;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llType0;

  @NonNull
  public final LinearLayout llTypeSelect;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvDataEmpty;

  @NonNull
  public final TextView tvListOp;

  @NonNull
  public final TextView tvListType;

  @NonNull
  public final TextView tvListTypeCheckbox;

  @NonNull
  public final TextView tvPieType;

  @NonNull
  public final TextView tvTip;

  /**
   * Together with tvType0Name, found under ids with a type_0 part, while the three fields below
   * use ids without a tv prefix.
   */
  @NonNull
  public final TextView tvType0Count;

  @NonNull
  public final TextView tvType0Name;

  /**
   * Filled from id type_1_0; tvType11 and tvType12 follow the same pattern with type_1_1 and
   * type_1_2.
   */
  @NonNull
  public final TextView tvType10;

  @NonNull
  public final TextView tvType11;

  @NonNull
  public final TextView tvType12;

  /**
   * Held as a plain View, so only View methods are available here without a cast; the same holds
   * for vPieType.
   */
  @NonNull
  public final View vListType;

  @NonNull
  public final View vPieType;

  /**
   * Private; every argument reaching it has passed bind's null check, and the constructor only
   * stores them.
   */
  private CreatorStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull CreatorStasticsView statisticsView, @NonNull ImageView ivTitleInfoHelp,
      @NonNull LinearLayout llList, @NonNull LinearLayout llListType,
      @NonNull LinearLayout llListTypeTitle, @NonNull LinearLayout llPieType,
      @NonNull LinearLayout llTop, @NonNull LinearLayout llType0,
      @NonNull LinearLayout llTypeSelect, @NonNull RecyclerView rvList,
      @NonNull TextView tvDataEmpty, @NonNull TextView tvListOp, @NonNull TextView tvListType,
      @NonNull TextView tvListTypeCheckbox, @NonNull TextView tvPieType, @NonNull TextView tvTip,
      @NonNull TextView tvType0Count, @NonNull TextView tvType0Name, @NonNull TextView tvType10,
      @NonNull TextView tvType11, @NonNull TextView tvType12, @NonNull View vListType,
      @NonNull View vPieType) {
    this.rootView = rootView;
    this.statisticsView = statisticsView;
    this.ivTitleInfoHelp = ivTitleInfoHelp;
    this.llList = llList;
    this.llListType = llListType;
    this.llListTypeTitle = llListTypeTitle;
    this.llPieType = llPieType;
    this.llTop = llTop;
    this.llType0 = llType0;
    this.llTypeSelect = llTypeSelect;
    this.rvList = rvList;
    this.tvDataEmpty = tvDataEmpty;
    this.tvListOp = tvListOp;
    this.tvListType = tvListType;
    this.tvListTypeCheckbox = tvListTypeCheckbox;
    this.tvPieType = tvPieType;
    this.tvTip = tvTip;
    this.tvType0Count = tvType0Count;
    this.tvType0Name = tvType0Name;
    this.tvType10 = tvType10;
    this.tvType11 = tvType11;
    this.tvType12 = tvType12;
    this.vListType = vListType;
    this.vPieType = vPieType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes produce no layout params until it
    // is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but not attaching lets the inflater build layout params for the
    // parent type while still returning this layout's own root, which bind needs to search.
    View root = inflater.inflate(R.layout.fragment_creator_stastics2, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup leaves this block with id set to the view that failed, skipping the
    // constructor call; later lookups never run, so only the first missing view is named.
    missingId: {
      id = R.id.csv;
      CreatorStasticsView statisticsView = rootView.findViewById(id);
      if (statisticsView == null) {
        break missingId;
      }

      id = R.id.iv_title_info_help;
      ImageView ivTitleInfoHelp = rootView.findViewById(id);
      if (ivTitleInfoHelp == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_list_type;
      LinearLayout llListType = rootView.findViewById(id);
      if (llListType == null) {
        break missingId;
      }

      id = R.id.ll_list_type_title;
      LinearLayout llListTypeTitle = rootView.findViewById(id);
      if (llListTypeTitle == null) {
        break missingId;
      }

      id = R.id.ll_pie_type;
      LinearLayout llPieType = rootView.findViewById(id);
      if (llPieType == null) {
        break missingId;
      }

      // This id is read from another package's R class rather than the app's own, so the lookup
      // only succeeds if that constant equals the id this layout assigns to ll_top.
      id = com.vector.update_app.R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_type_0;
      LinearLayout llType0 = rootView.findViewById(id);
      if (llType0 == null) {
        break missingId;
      }

      id = R.id.ll_type_select;
      LinearLayout llTypeSelect = rootView.findViewById(id);
      if (llTypeSelect == null) {
        break missingId;
      }

      id = R.id.rv_list;
      // The RecyclerView is only located here; its adapter and layout manager are left for the
      // caller to set.
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_data_empty;
      TextView tvDataEmpty = rootView.findViewById(id);
      if (tvDataEmpty == null) {
        break missingId;
      }

      id = R.id.tv_list_op;
      TextView tvListOp = rootView.findViewById(id);
      if (tvListOp == null) {
        break missingId;
      }

      id = R.id.tv_list_type;
      TextView tvListType = rootView.findViewById(id);
      if (tvListType == null) {
        break missingId;
      }

      id = R.id.tv_list_type_checkbox;
      TextView tvListTypeCheckbox = rootView.findViewById(id);
      if (tvListTypeCheckbox == null) {
        break missingId;
      }

      id = R.id.tv_pie_type;
      TextView tvPieType = rootView.findViewById(id);
      if (tvPieType == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_type_0_count;
      TextView tvType0Count = rootView.findViewById(id);
      if (tvType0Count == null) {
        break missingId;
      }

      id = R.id.tv_type_0_name;
      TextView tvType0Name = rootView.findViewById(id);
      if (tvType0Name == null) {
        break missingId;
      }

      id = R.id.type_1_0;
      TextView tvType10 = rootView.findViewById(id);
      if (tvType10 == null) {
        break missingId;
      }

      id = R.id.type_1_1;
      TextView tvType11 = rootView.findViewById(id);
      if (tvType11 == null) {
        break missingId;
      }

      id = R.id.type_1_2;
      TextView tvType12 = rootView.findViewById(id);
      if (tvType12 == null) {
        break missingId;
      }

      id = R.id.v_list_type;
      // Requested as a plain View, so any view type carrying this id satisfies the lookup.
      View vListType = rootView.findViewById(id);
      if (vListType == null) {
        break missingId;
      }

      id = R.id.v_pie_type;
      View vPieType = rootView.findViewById(id);
      if (vPieType == null) {
        break missingId;
      }

      // The root cast runs only after all twenty-three lookups succeed, so a root that is not a
      // RelativeLayout fails with ClassCastException rather than with the missing-view error.
      return new CreatorStatisticsBinding((RelativeLayout) rootView, statisticsView,
          ivTitleInfoHelp, llList, llListType, llListTypeTitle, llPieType, llTop, llType0,
          llTypeSelect, rvList, tvDataEmpty, tvListOp, tvListType, tvListTypeCheckbox, tvPieType,
          tvTip, tvType0Count, tvType0Name, tvType10, tvType11, tvType12, vListType, vPieType);
    }
    // The numeric id is turned into its resource name, such as one ending in id/rv_list when the
    // list is the first view absent, so the exception text points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
