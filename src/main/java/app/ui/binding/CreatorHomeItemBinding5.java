/*
 * Binds the view_creator_home_item_5 layout: a Banner, the FrameLayout fl_banner, the LinearLayout
 * ll_dot and a title text view. Both inflate overloads end in bind, which checks the four ids in
 * order. bind either returns a complete instance or throws, naming the first id not found.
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
import com.youth.banner.Banner;

public final class CreatorHomeItemBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout flBanner;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final TextView tvTitle;

  private CreatorHomeItemBinding5(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout flBanner, @NonNull LinearLayout llDot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.flBanner = flBanner;
    this.llDot = llDot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHomeItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorHomeItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, because
    // the root is then added to it.
    View root = inflater.inflate(R.layout.view_creator_home_item_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHomeItemBinding5 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner;
      // The cast also requires the found view to be a Banner. A view of another class under this
      // id throws ClassCastException rather than the missing-view exception.
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_banner;
      FrameLayout flBanner = (FrameLayout) rootView.findViewById(id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = (LinearLayout) rootView.findViewById(id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, and this is checked only once all four children
      // have been found.
      return new CreatorHomeItemBinding5((LinearLayout) rootView, banner, flBanner, llDot, tvTitle);
    }
    // For example, with banner and fl_banner present but ll_dot absent, id equals R.id.ll_dot
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
