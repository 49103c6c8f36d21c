/*
 * Binds the views of view_circle_list_item, a RelativeLayout that holds a rounded head image, a
 * container and five text views, into one immutable holder. inflate creates the hierarchy and
 * hands it to bind. bind checks each id in a fixed order and stops at the first one it cannot
 * find, so the reported id depends on that order. After construction, callers read and change the
 * views through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CircleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvPosts;

  /**
   * Arguments are positional and most have the same TextView type, so swapping tvFollow with
   * tvFollowed or tvMember with tvPosts would still compile but would point each field at the
   * wrong view.
   */
  private CircleListItemBinding(@NonNull RelativeLayout root, @NonNull RoundedImageView ivHead,
      @NonNull LinearLayout layoutContainer, @NonNull TextView tvCircleName,
      @NonNull TextView tvDec, @NonNull TextView tvFollow, @NonNull TextView tvFollowed,
      @NonNull TextView tvMember, @NonNull TextView tvPosts) {
    this.root = root;
    this.ivHead = ivHead;
    this.layoutContainer = layoutContainer;
    this.tvCircleName = tvCircleName;
    this.tvDec = tvDec;
    this.tvFollow = tvFollow;
    this.tvFollowed = tvFollowed;
    this.tvMember = tvMember;
    this.tvPosts = tvPosts;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CircleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is a separate step, so when
    // attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.view_circle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Each find sets id first, so breaking out leaves id equal to the view that was absent. If
    // only tv_member is missing, the six earlier lookups succeed and the message names tv_member,
    // even if tv_posts is also missing.
    missingId: {
      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = rootView.findViewById(id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_dec;
      TextView tvDec = rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_followed;
      TextView tvFollowed = rootView.findViewById(id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_posts;
      TextView tvPosts = rootView.findViewById(id);
      if (tvPosts == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, after every child is found. A root of any other
      // type throws ClassCastException rather than the NullPointerException below.
      return new CircleListItemBinding((RelativeLayout) rootView, ivHead, layoutContainer,
          tvCircleName, tvDec, tvFollow, tvFollowed, tvMember, tvPosts);
    }
    // Reached only by a break, because the block's last statement returns. getResourceName turns
    // the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
