/*
 * Gives typed access to the thirteen child views of an image preview layout, among them a blurred
 * layer, a zoomable cover image and a ViewPager2, under a FrameLayout root. Both inflate overloads
 * inflate the layout and hand its root to bind. bind looks up every child by ID in a fixed order
 * and passes them with the root to the private constructor. Any missing ID stops binding with a
 * NullPointerException naming that ID, so an instance exists only when every view is present.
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
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.luck.picture.lib.photoview.PhotoView;

import eightbitlab.com.blurview.BlurView;

public final class ImagePreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout, so callers get that type without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final LinearLayout llOp;

  @NonNull
  public final PhotoView pvCover;

  @NonNull
  public final StatusBarLayout statusBar;

  @NonNull
  public final TextView tvChangeHead;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final View vBg;

  @NonNull
  public final ViewPager2 vp;

  private ImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flEdit, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout llDot, @NonNull LinearLayout llOp,
      @NonNull PhotoView pvCover, @NonNull StatusBarLayout statusBar,
      @NonNull TextView tvChangeHead, @NonNull TextView tvEdit, @NonNull View vBg,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.flContainer = flContainer;
    this.flEdit = flEdit;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llDot = llDot;
    this.llOp = llOp;
    this.pvCover = pvCover;
    this.statusBar = statusBar;
    this.tvChangeHead = tvChangeHead;
    this.tvEdit = tvEdit;
    this.vBg = vBg;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the same root whether or not it is added below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Updated before each of the thirteen lookups, so after a break it holds exactly the ID that
    // returned null.
    int id;
    missingId: {
      id = R.id.blurView;
      // Lookups run in this order, blurView first and vp last. The first null ends the block, so
      // later views are not searched and only that ID is reported.
      BlurView blurView = (BlurView) rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_edit;
      FrameLayout flEdit = (FrameLayout) rootView.findViewById(id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_dot;
      LinearLayout llDot = (LinearLayout) rootView.findViewById(id);
      if (llDot == null) {
        break missingId;
      }

      id = R.id.ll_op;
      LinearLayout llOp = (LinearLayout) rootView.findViewById(id);
      if (llOp == null) {
        break missingId;
      }

      id = R.id.pv_cover;
      PhotoView pvCover = (PhotoView) rootView.findViewById(id);
      if (pvCover == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBar = (StatusBarLayout) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_change_head;
      TextView tvChangeHead = (TextView) rootView.findViewById(id);
      if (tvChangeHead == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.v_bg;
      // Kept as a plain View with no cast, so any view type under v_bg is accepted.
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = (ViewPager2) rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, and a layout with another root type throws
      // ClassCastException here after all lookups succeed.
      return new ImagePreviewBinding((FrameLayout) rootView, blurView, flContainer, flEdit, ivBack,
          ivMore, llDot, llOp, pvCover, statusBar, tvChangeHead, tvEdit, vBg, vp);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
