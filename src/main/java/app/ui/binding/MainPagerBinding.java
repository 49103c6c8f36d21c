/*
 * Binds the layout activity_main3, whose FrameLayout root has four descendant views found by id: a
 * FrameLayout, an ImageView, a TextView and a NoScrollViewPager. inflate goes through bind, which
 * checks fl_tip, iv_tip, tv_tip and viewPager in that order and throws for the first one missing.
 * Every instance comes from bind, so the four view fields are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.NoScrollViewPager;

public final class MainPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout flTip;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final NoScrollViewPager viewPager;

  private MainPagerBinding(@NonNull FrameLayout root, @NonNull FrameLayout flTip,
      @NonNull ImageView ivTip, @NonNull TextView tvTip, @NonNull NoScrollViewPager viewPager) {
    this.root = root;
    this.flTip = flTip;
    this.ivTip = ivTip;
    this.tvTip = tvTip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not turned into layout
    // params, so whoever adds the root must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup so that, after a break, it identifies the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.fl_tip;
      FrameLayout flTip = (FrameLayout) rootView.findViewById(id);
      if (flTip == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = (ImageView) rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Cast to NoScrollViewPager; a view of another class under this id fails with
      // ClassCastException rather than the missing-id error.
      NoScrollViewPager viewPager = (NoScrollViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a FrameLayout fails only after all four
      // lookups have passed.
      return new MainPagerBinding((FrameLayout) rootView, flTip, ivTip, tvTip, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
