/*
 * Binds the adapter_head_banner layout: a FrameLayout root with a Banner view and a LinearLayout
 * for dots. inflate creates the views, then bind looks both up and returns a binding only when
 * both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.youth.banner.Banner;

public final class HeadBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final LinearLayout llDot;

  private HeadBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull LinearLayout llDot) {
    this.rootView = rootView;
    this.banner = banner;
    this.llDot = llDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; equal to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the inflater build the root's layout params from it even when attaching
    // is left to the addView call below.
    View root = inflater.inflate(R.layout.adapter_head_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Leaving this block by break skips the return and falls to the error below, with id still
    // holding the ID that failed, such as R.id.ll_dot when only the dot row is absent.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = (LinearLayout) rootView.findViewById(id);
      if (llDot == null) {
        break missingId;
      }

      return new HeadBannerBinding((FrameLayout) rootView, banner, llDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
