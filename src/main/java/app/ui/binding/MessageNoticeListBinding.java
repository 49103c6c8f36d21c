/*
 * Binds the message notice list layout, a refresh layout root wrapping a recycler list. inflate
 * builds the tree detached, optionally attaches it, and hands it to bind. bind casts the root,
 * finds the list, and either returns a binding or throws naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MessageNoticeListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView list;

  private MessageNoticeListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView list) {
    this.rootView = rootView;
    // Same object as rootView; both fields expose the root refresh layout.
    this.refreshLayout = refreshLayout;
    this.list = list;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_message_notice_list, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageNoticeListBinding bind(@NonNull View rootView) {
    // The root view is itself the refresh layout.
    SmartRefreshLayout rootLayout = (SmartRefreshLayout) rootView;

    // The root cast happens before the lookup, so a root of the wrong type throws
    // ClassCastException even if the list is present.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      return new MessageNoticeListBinding((SmartRefreshLayout) rootView, rootLayout, list);
    }
    // Reached only through the break, when id holds the list ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
