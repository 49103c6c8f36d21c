/*
 * Binds the fragment_creator_stastics3 layout: a search field with a clear button, a refresh
 * container, a RecyclerView, a top LinearLayout, and four TextViews held as tvType00 to tvType03.
 * Inflation goes through bind, which checks the nine children one by one and stops at the first
 * null, throwing with that view's resource name. The RelativeLayout root is cast and the private
 * constructor called only after all lookups succeed. Callers therefore get either every field set
 * or no binding at all.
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
import com.obrevan.jiazhiquan.widget.MEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CreatorStasticsBinding4 implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * findViewById's generic result is cast to MEditText at the assignment in bind, so the et_search
   * element must be that class or a subclass.
   */
  @NonNull
  public final MEditText etSearch;

  @NonNull
  public final ImageView ivClearInput;

  /**
   * Looked up by the id layout_refresh, not by a name matching the field.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvType00;

  @NonNull
  public final TextView tvType01;

  @NonNull
  public final TextView tvType02;

  @NonNull
  public final TextView tvType03;

  private CreatorStasticsBinding4(@NonNull RelativeLayout root, @NonNull MEditText etSearch,
      @NonNull ImageView ivClearInput, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerView, @NonNull TextView tvType00,
      @NonNull TextView tvType01, @NonNull TextView tvType02, @NonNull TextView tvType03) {
    this.root = root;
    this.etSearch = etSearch;
    this.ivClearInput = ivClearInput;
    this.refreshLayout = refreshLayout;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.tvType00 = tvType00;
    this.tvType01 = tvType01;
    this.tvType02 = tvType02;
    this.tvType03 = tvType03;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreatorStasticsBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorStasticsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_creator_stastics3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorStasticsBinding4 bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.et_search;
      MEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_input;
      ImageView ivClearInput = rootView.findViewById(id);
      if (ivClearInput == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id is read from the com.vector.update_app R class rather than the app's own R. The
      // lookup succeeds only if the inflated tree has a view carrying that id.
      id = com.vector.update_app.R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The four type TextViews are found by the ids type_0_0 to type_0_3 and kept in that order
      // as tvType00 to tvType03.
      id = R.id.type_0_0;
      TextView tvType00 = rootView.findViewById(id);
      if (tvType00 == null) {
        break missingId;
      }

      id = R.id.type_0_1;
      TextView tvType01 = rootView.findViewById(id);
      if (tvType01 == null) {
        break missingId;
      }

      id = R.id.type_0_2;
      TextView tvType02 = rootView.findViewById(id);
      if (tvType02 == null) {
        break missingId;
      }

      id = R.id.type_0_3;
      TextView tvType03 = rootView.findViewById(id);
      if (tvType03 == null) {
        break missingId;
      }

      return new CreatorStasticsBinding4((RelativeLayout) rootView, etSearch, ivClearInput,
          refreshLayout, llTop, recyclerView, tvType00, tvType01, tvType02, tvType03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
