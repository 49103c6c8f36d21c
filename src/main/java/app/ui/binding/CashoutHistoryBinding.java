/*
 * Binds the activity_cashout_history layout: an included header, a refresh container, a list and
 * three text views, all typed and final. Both inflate overloads end in bind, which resolves each
 * id in turn. bind either returns a complete instance or throws, naming the first missing id. The
 * header is exposed as its own HeadBinding rather than as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CashoutHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvType0;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  private CashoutHistoryBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView rvList,
      @NonNull TextView tvType0, @NonNull TextView tvType1, @NonNull TextView tvType2) {
    this.rootView = rootView;
    this.head = head;
    this.layoutRefresh = layoutRefresh;
    this.rvList = rvList;
    this.tvType0 = tvType0;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashoutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cashout_history, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it;
    // otherwise it only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashoutHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.head;
      // The header is found as a plain View and only then wrapped in its own binding.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // Built before the remaining lookups, so anything this call throws surfaces ahead of a
      // missing layout_refresh or any later id.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = (RecyclerView) rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_type0;
      TextView tvType0 = (TextView) rootView.findViewById(id);
      if (tvType0 == null) {
        break missingId;
      }

      id = R.id.tv_type1;
      TextView tvType1 = (TextView) rootView.findViewById(id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tv_type2;
      TextView tvType2 = (TextView) rootView.findViewById(id);
      if (tvType2 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException here,
      // after every lookup has succeeded.
      return new CashoutHistoryBinding((LinearLayout) rootView, binding_head, layoutRefresh, rvList,
          tvType0, tvType1, tvType2);
    }
    // id holds the id whose lookup returned null. For example, if tv_type0 was found but tv_type1
    // was not, the message names tv_type1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
