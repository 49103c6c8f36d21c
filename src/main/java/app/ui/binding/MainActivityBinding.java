/*
 * Gives typed access to a screen made of a BottomBarLayout and a FrameLayout content container
 * inside a RelativeLayout root. inflate builds the tree and calls bind. bind finds both children
 * by id and returns an instance that never changes, or throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.chaychan.library.BottomBarLayout;
import com.calretro.editor.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomBarLayout bottomBar;

  @NonNull
  public final FrameLayout contentContainer;

  /**
   * Private, so callers must go through bind or inflate, which guarantee both children exist.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomBarLayout bottomBar, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the returned view is the RelativeLayout root; the next lines attach
    // it if asked.
    View root = inflater.inflate(com.obrevan.jiazhiquan.R.layout.activity_main, parent, false);
    if (attachToParent) {
      // parent must be non-null here, otherwise this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      BottomBarLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = com.obrevan.jiazhiquan.R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, the type that getRoot returns; another root type throws
      // ClassCastException.
      return new MainActivityBinding((RelativeLayout) rootView, bottomBar, contentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
