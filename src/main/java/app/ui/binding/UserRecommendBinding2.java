/*
 * Binds the view_user_recommend layout: a rounded head image and two text views under a
 * LinearLayout root, which is also exposed as container. Both inflate overloads end in bind, which
 * checks iv_head, tv_nick_name and tv_user_focus in order. bind returns a complete instance or
 * throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserRecommendBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot(); it is the root itself after the cast, not a looked-up child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserFocus;

  private UserRecommendBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RoundedImageView ivHead, @NonNull TextView tvNickName,
      @NonNull TextView tvUserFocus) {
    this.rootView = rootView;
    this.container = container;
    this.ivHead = ivHead;
    this.tvNickName = tvNickName;
    this.tvUserFocus = tvUserFocus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRecommendBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRecommendBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. It must be non-null when attachToParent is true, because
    // the root is then added to it.
    View root = inflater.inflate(R.layout.view_user_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRecommendBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_head;
      RoundedImageView ivHead = (RoundedImageView) rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it can never trigger the missing-view path. A
      // root that is not a LinearLayout throws ClassCastException here, after iv_head has been
      // found.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_nick_name;
      TextView tvNickName = (TextView) rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_focus;
      TextView tvUserFocus = (TextView) rootView.findViewById(id);
      if (tvUserFocus == null) {
        break missingId;
      }

      return new UserRecommendBinding2((LinearLayout) rootView, container, ivHead, tvNickName,
          tvUserFocus);
    }
    // For example, with iv_head present and tv_nick_name absent, id equals R.id.tv_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
