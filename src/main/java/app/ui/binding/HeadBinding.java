/*
 * Holds typed references to the child views of the layout_head layout, so callers can use its
 * image views, frame layouts, text views, status bar view and divider view without repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind finds
 * each required child by id in a fixed order; on the first one that is absent it throws a
 * NullPointerException naming that id's resource name, and otherwise it passes every view to the
 * private constructor. All fields are final and set once, so one binding always describes a single
 * inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;

/**
 * Instances come only from bind, since the constructor is private; callers reach bind directly or
 * through either inflate overload.
 */
public final class HeadBinding implements ViewBinding {
  /**
   * The root of the bound tree, cast from the view given to bind; getRoot hands it back so the
   * caller can add or display it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FrameLayout layoutBack;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightLeft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  /**
   * Only stores references that bind has already found and null-checked. Every argument is a
   * descendant of, or the same tree as, rootView.
   */
  private HeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRight, @NonNull FrameLayout layoutBack,
      @NonNull FrameLayout layoutRight, @NonNull StatusBarLayout statusBar,
      @NonNull TextView tvFinish, @NonNull TextView tvRight, @NonNull TextView tvRightLeft,
      @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.root = rootView;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.layoutBack = layoutBack;
    this.layoutRight = layoutRight;
    this.statusBar = statusBar;
    this.tvFinish = tvFinish;
    this.tvRight = tvRight;
    this.tvRightLeft = tvRightLeft;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout params from the XML are not applied until the
   * caller adds it to a container.
   */
  @NonNull
  public static HeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static HeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params for the root. Attaching is then done by hand, so bind receives the inflated
    // root rather than the parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.layout_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a missing view can be named in the exception.
    int id;
    // A labeled block: any lookup that returns null breaks past the return to the throw below,
    // with id still holding the failing id. The binding is returned only when all ten lookups
    // succeed.
    missingId: {
      id = R.id.iv_back;
      // findViewById searches rootView and its descendants. A view with this id but another class
      // fails the cast with ClassCastException instead of reaching the missing-id message.
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_back;
      FrameLayout layoutBack = (FrameLayout) rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layout_right;
      FrameLayout layoutRight = (FrameLayout) rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = (StatusBarLayout) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = (TextView) rootView.findViewById(id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = (TextView) rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_left;
      TextView tvRightLeft = (TextView) rootView.findViewById(id);
      if (tvRightLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException even after
      // every lookup has passed.
      return new HeadBinding((LinearLayout) rootView, ivBack, ivRight, layoutBack, layoutRight,
          statusBar, tvFinish, tvRight, tvRightLeft, tvTitle, viewLine);
    }
    // Example: if tv_title is absent, the eight lookups before it succeed and id is left as
    // R.id.tv_title. The message then ends with that id's full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
