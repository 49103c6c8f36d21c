/*
 * Holds final references to the views of the my info activity layout, including a nested
 * HeadBinding for the included head layout. inflate always creates the tree detached, optionally
 * adds it to the parent, then calls bind. bind finds seventeen children in a fixed order: the
 * include first, then the rest. It returns an instance only when all are present, and otherwise
 * throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included head layout; its inner views are reached through this object rather
   * than through fields of this class.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final RoundedImageView ivHead;

  @NonNull
  public final FrameLayout layoutBgchange;

  @NonNull
  public final LinearLayout layoutHead;

  @NonNull
  public final LinearLayout layoutLabel;

  @NonNull
  public final LinearLayout layoutNickName;

  @NonNull
  public final LinearLayout layoutProfile;

  @NonNull
  public final LinearLayout llBgchange;

  @NonNull
  public final LinearLayout llDes;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlNick;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final View vLineLabel;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument.
   */
  private MyInfoBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull RoundedImageView ivHead, @NonNull FrameLayout layoutBgchange,
      @NonNull LinearLayout layoutHead, @NonNull LinearLayout layoutLabel,
      @NonNull LinearLayout layoutNickName, @NonNull LinearLayout layoutProfile,
      @NonNull LinearLayout llBgchange, @NonNull LinearLayout llDes, @NonNull LinearLayout llLabel,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlNick, @NonNull TextView tvLabel,
      @NonNull TextView tvLogout, @NonNull TextView tvNickName, @NonNull TextView tvProfile,
      @NonNull View vLineLabel) {
    this.rootView = rootView;
    this.head = head;
    this.ivHead = ivHead;
    this.layoutBgchange = layoutBgchange;
    this.layoutHead = layoutHead;
    this.layoutLabel = layoutLabel;
    this.layoutNickName = layoutNickName;
    this.layoutProfile = layoutProfile;
    this.llBgchange = llBgchange;
    this.llDes = llDes;
    this.llLabel = llLabel;
    this.rlHead = rlHead;
    this.rlNick = rlNick;
    this.tvLabel = tvLabel;
    this.tvLogout = tvLogout;
    this.tvNickName = tvNickName;
    this.tvProfile = tvProfile;
    this.vLineLabel = vLineLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached lets the parent contribute layout parameters without the inflater
    // attaching the view; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.head;
      // The include is fetched as a plain View and handed to HeadBinding.bind; only its presence
      // is checked here.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // If HeadBinding.bind throws, it does so before the remaining lookups, so a fault in the
      // included layout surfaces ahead of any missing view in this one.
      HeadBinding binding_head = HeadBinding.bind(head);

      // From here on id is overwritten, so the head id is reported only when the include itself is
      // absent.
      id = R.id.iv_head;
      RoundedImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_bgchange;
      FrameLayout layoutBgchange = rootView.findViewById(id);
      if (layoutBgchange == null) {
        break missingId;
      }

      id = R.id.layout_head;
      LinearLayout layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }

      id = R.id.layout_label;
      LinearLayout layoutLabel = rootView.findViewById(id);
      if (layoutLabel == null) {
        break missingId;
      }

      id = R.id.layout_nick_name;
      LinearLayout layoutNickName = rootView.findViewById(id);
      if (layoutNickName == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      LinearLayout layoutProfile = rootView.findViewById(id);
      if (layoutProfile == null) {
        break missingId;
      }

      id = R.id.ll_bgchange;
      LinearLayout llBgchange = rootView.findViewById(id);
      if (llBgchange == null) {
        break missingId;
      }

      id = R.id.ll_des;
      LinearLayout llDes = rootView.findViewById(id);
      if (llDes == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are absent only the earliest is named.
      // For example, if both rl_head and tv_label are missing, the message names rl_head.
      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_nick;
      RelativeLayout rlNick = rootView.findViewById(id);
      if (rlNick == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_profile;
      TextView tvProfile = rootView.findViewById(id);
      if (tvProfile == null) {
        break missingId;
      }

      id = R.id.v_line_label;
      View vLineLabel = rootView.findViewById(id);
      if (vLineLabel == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException rather than the missing-view exception.
      return new MyInfoBinding((LinearLayout) rootView, binding_head, ivHead, layoutBgchange,
          layoutHead, layoutLabel, layoutNickName, layoutProfile, llBgchange, llDes, llLabel,
          rlHead, rlNick, tvLabel, tvLogout, tvNickName, tvProfile, vLineLabel);
    }
    // id holds the last id tried, which is the one whose lookup returned null, so getResourceName
    // yields its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers can rely on every field being non-null, as
    // annotated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
