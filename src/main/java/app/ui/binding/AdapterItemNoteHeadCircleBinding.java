/*
 * Binds the adapter_item_note_head_circle layout: a LinearLayout root holding two
 * container-and-list pairs, two "more" text views and a divider. inflate creates the tree and
 * defers to bind. bind resolves the seven children in a fixed order, from the hot pair through the
 * mine pair and the two text views to the divider. It builds the binding only if none of them is
 * missing, and otherwise throws a NullPointerException that names the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * 笔记头部小组
 */
public final class AdapterItemNoteHeadCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hotContainer;

  @NonNull
  public final LinearLayout hotList;

  @NonNull
  public final LinearLayout mineContainer;

  @NonNull
  public final LinearLayout mineList;

  @NonNull
  public final TextView hotMore;

  @NonNull
  public final TextView mineMore;

  @NonNull
  public final View divider;

  private AdapterItemNoteHeadCircleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hotContainer, @NonNull LinearLayout hotList,
      @NonNull LinearLayout mineContainer, @NonNull LinearLayout mineList,
      @NonNull TextView hotMore, @NonNull TextView mineMore, @NonNull View divider) {
    this.rootView = rootView;
    this.hotContainer = hotContainer;
    this.hotList = hotList;
    this.mineContainer = mineContainer;
    this.mineList = mineList;
    this.hotMore = hotMore;
    this.mineMore = mineMore;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemNoteHeadCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemNoteHeadCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout parameters still come from parent; addView is called only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_note_head_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemNoteHeadCircleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The container and its inner list have separate ids, so each must exist on its own; finding
      // ll_hot_c does not make ll_hots optional.
      id = R.id.ll_hot_c;
      LinearLayout hotContainer = rootView.findViewById(id);
      if (hotContainer == null) {
        break missingId;
      }

      id = R.id.ll_hots;
      LinearLayout hotList = rootView.findViewById(id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.ll_mine_c;
      LinearLayout mineContainer = rootView.findViewById(id);
      if (mineContainer == null) {
        break missingId;
      }

      id = R.id.ll_mines;
      LinearLayout mineList = rootView.findViewById(id);
      if (mineList == null) {
        break missingId;
      }

      id = R.id.tv_hot_more;
      TextView hotMore = rootView.findViewById(id);
      if (hotMore == null) {
        break missingId;
      }

      id = R.id.tv_mine_more;
      TextView mineMore = rootView.findViewById(id);
      if (mineMore == null) {
        break missingId;
      }

      id = R.id.v_line;
      // The divider is typed as plain View, so any widget class with id v_line passes, and only
      // its absence fails.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Cast of the root happens last; a root that is not a LinearLayout gives ClassCastException,
      // not the missing-view message.
      return new AdapterItemNoteHeadCircleBinding((LinearLayout) rootView, hotContainer, hotList,
          mineContainer, mineList, hotMore, mineMore, divider);
    }
    // id names whichever lookup broke out first; if ll_hot_c itself is absent, the message names
    // it and the later six ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
