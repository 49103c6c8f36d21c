/*
 * Binds the activity_msg layout's views into final fields. inflate builds the tree, optionally
 * adds it to a parent, then passes the root to bind. bind looks up each required child by id and
 * either returns a filled binding or throws naming the first id it could not find. The header
 * child is wrapped in its own HeadBinding, so callers reach it through head rather than as a raw
 * view. The private constructor sets every field once, so a binding exists only when all lookups
 * succeeded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.HideArcherEmoticonsKeyBoard;
import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * {@link ViewBinding} for {@code R.layout.activity_msg}
 */
public final class ActivityMsgBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to FrameLayout, so the layout's top
   * element must be one or a ClassCastException follows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final HideArcherEmoticonsKeyBoard layoutKeyBoard;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMsgBinding(@NonNull FrameLayout rootView, @NonNull HeadBinding head,
      @NonNull HideArcherEmoticonsKeyBoard layoutKeyBoard,
      @NonNull SmartRefreshLayout layoutRefresh, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.head = head;
    this.layoutKeyBoard = layoutKeyBoard;
    this.layoutRefresh = layoutRefresh;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root, which bind
    // needs. Attaching is then done by addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view;
    // later ids are not checked.
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding headBinding = HeadBinding.bind(head);

      id = R.id.layout_key_board;
      HideArcherEmoticonsKeyBoard layoutKeyBoard = rootView.findViewById(id);
      if (layoutKeyBoard == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      // The list field maps to id rv, not to a name matching the field.
      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityMsgBinding((FrameLayout) rootView, headBinding, layoutKeyBoard,
          layoutRefresh, recyclerView);
    }
    // Turns the saved id into its resource name, e.g. a missing rv gives a message ending in
    // id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
