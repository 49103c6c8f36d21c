/*
 * Binds the home list header layout: a linear layout with a title, a banner inside a container
 * frame, a dot row and an auto-wrapping layout. inflate creates the tree without attaching it,
 * optionally adds it to the parent, then calls bind. bind resolves the five child views by ID in
 * order and throws, naming the first one absent. The returned binding keeps references only and
 * adds no listeners or state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;
import com.youth.banner.Banner;

public final class HomeHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoNewLineLayout autoNewLine;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final LinearLayout dotLayout;

  @NonNull
  public final TextView title;

  private HomeHeadBinding(@NonNull LinearLayout rootView,
      @NonNull AutoNewLineLayout autoNewLine, @NonNull Banner banner,
      @NonNull FrameLayout bannerContainer, @NonNull LinearLayout dotLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.autoNewLine = autoNewLine;
    this.banner = banner;
    this.bannerContainer = bannerContainer;
    this.dotLayout = dotLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed false so inflate returns the header root itself; the parent, when
    // non-null, still supplies layout params.
    View root = inflater.inflate(R.layout.adapter_home_head, parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeadBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order autoNewLine, banner, bannerContainer, dotLayout, title. A tree
      // missing both banner and title reports only banner.
      id = R.id.a_n_ll;
      AutoNewLineLayout autoNewLine = rootView.findViewById(id);
      if (autoNewLine == null) {
        break missingId;
      }

      id = R.id.banner;
      // findViewById searches the root and all its descendants, so the banner need not be a direct
      // child of the root and may sit inside the frame container.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout bannerContainer = rootView.findViewById(id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout dotLayout = rootView.findViewById(id);
      if (dotLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast is done last, so a root that is not a LinearLayout but has all five children
      // fails with ClassCastException rather than the missing-view exception.
      return new HomeHeadBinding((LinearLayout) rootView, autoNewLine, banner, bannerContainer,
          dotLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
