/*
 * Holds typed references to every view the community-note fragment layout needs, so callers reach
 * them as fields instead of repeating lookups. Both inflate overloads turn the layout resource
 * into a view tree and pass its root to bind. bind finds each required child by id, stops at the
 * first one that is absent, and otherwise builds the binding through the private constructor. The
 * root must be a FrameLayout, since bind casts it, and getRoot returns that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;
import com.obrevan.jiazhiquan.widget.XCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCommunityNoteBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to FrameLayout only after the first four children are
   * found, so a root of another type throws ClassCastException at that point rather than the
   * missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoNewLineLayout autoNewLineLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final XCoordinatorLayout coordinatorLayout;

  /**
   * This is the same object as the root, not a separate child: bind assigns it from the cast root
   * with no id lookup.
   */
  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout recyclerContainer;

  @NonNull
  public final ImageView archImage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View backgroundView;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null.
   */
  private FragmentCommunityNoteBinding(@NonNull FrameLayout rootView,
      @NonNull AutoNewLineLayout autoNewLineLayout, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull XCoordinatorLayout coordinatorLayout, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout recyclerContainer, @NonNull ImageView archImage,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull Toolbar toolbar,
      @NonNull RecyclerView recyclerView, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.autoNewLineLayout = autoNewLineLayout;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.contentContainer = contentContainer;
    this.recyclerContainer = recyclerContainer;
    this.archImage = archImage;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and the
   * root stays detached.
   */
  @NonNull
  public static FragmentCommunityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the parent's type
    // without attaching the root; attaching is done by hand below. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_community_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityNoteBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried.
    // The block cannot fall through, because it ends in a return, so reaching the code after it
    // always means a child was missing.
    missingId: {
      id = R.id.anll;
      AutoNewLineLayout autoNewLineLayout = rootView.findViewById(id);
      if (autoNewLineLayout == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collBar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordLayout;
      XCoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as the content container, so this cast and the one
      // passed as the first constructor argument give the same object.
      FrameLayout contentContainer = (FrameLayout) rootView;

      id = R.id.fl_rv;
      FrameLayout recyclerContainer = rootView.findViewById(id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.iv_arch;
      ImageView archImage = rootView.findViewById(id);
      if (archImage == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      return new FragmentCommunityNoteBinding((FrameLayout) rootView, autoNewLineLayout, appBar,
          collapsingToolbar, coordinatorLayout, contentContainer, recyclerContainer, archImage,
          refreshLayout, toolbar, recyclerView, backgroundView);
    }
    // Example: if anll and appBar are found but collBar is not, id still equals R.id.collBar here
    // and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
