/*
 * Binds the adapter_notice_item2 layout: a LinearLayout row with a detail frame, a delete image, a
 * rounded image, content, date and title text views, and a divider view. bind checks seven
 * children by id and stops at the first null with a NullPointerException that names it.
 * contentLayout is not looked up: it is the root itself, so the binding holds the same
 * LinearLayout in both root and contentLayout.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class NoticeItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout flDetail;

  @NonNull
  public final ImageView ivDel;

  /**
   * The same object as root; bind sets it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RoundedImageView rivImg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Kept as a plain View, so a view of any type with the id v_detail_line satisfies the lookup.
   */
  @NonNull
  public final View detailLine;

  private NoticeItem2Binding(@NonNull LinearLayout root, @NonNull FrameLayout flDetail,
      @NonNull ImageView ivDel, @NonNull LinearLayout contentLayout,
      @NonNull RoundedImageView rivImg, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvTitle, @NonNull View detailLine) {
    this.root = root;
    this.flDetail = flDetail;
    this.ivDel = ivDel;
    this.contentLayout = contentLayout;
    this.rivImg = rivImg;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.detailLine = detailLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoticeItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and a given parent still supplies its layout params.
    // attachToParent true then adds the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_notice_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeItem2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.fl_detail;
      FrameLayout flDetail = rootView.findViewById(id);
      if (flDetail == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      // This cast runs in the middle of the sequence. A root that isn't a LinearLayout throws a
      // ClassCastException here, after fl_detail and iv_del are found but before the later ids are
      // checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.riv_img;
      RoundedImageView rivImg = rootView.findViewById(id);
      if (rivImg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_detail_line;
      View detailLine = rootView.findViewById(id);
      if (detailLine == null) {
        break missingId;
      }

      // rootView is cast a second time for root; both casts yield the same reference as
      // contentLayout.
      return new NoticeItem2Binding((LinearLayout) rootView, flDetail, ivDel, contentLayout, rivImg,
          tvContent, tvDate, tvTitle, detailLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
