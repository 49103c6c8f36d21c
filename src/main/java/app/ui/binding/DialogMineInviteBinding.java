/*
 * Finds the nine child views of the dialog_mine_invite layout once and keeps them in final fields,
 * so callers can use them without calling findViewById again. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each id in a fixed order and either returns a
 * binding with every field set or throws an exception that names the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class DialogMineInviteBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the very view passed to bind, not a child
   * looked up by id.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llMInvite;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMInviteCount;

  @NonNull
  public final TextView tvPoster;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQqC;

  @NonNull
  public final TextView tvWx;

  @NonNull
  public final TextView tvWxC;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field can be null.
   */
  private DialogMineInviteBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivClose,
      @NonNull LinearLayout llMInvite, @NonNull TextView tvCopy, @NonNull TextView tvMInviteCount,
      @NonNull TextView tvPoster, @NonNull TextView tvQq, @NonNull TextView tvQqC,
      @NonNull TextView tvWx, @NonNull TextView tvWxC) {
    this.rootLayout = rootLayout;
    this.ivClose = ivClose;
    this.llMInvite = llMInvite;
    this.tvCopy = tvCopy;
    this.tvMInviteCount = tvMInviteCount;
    this.tvPoster = tvPoster;
    this.tvQq = tvQq;
    this.tvQqC = tvQqC;
    this.tvWx = tvWx;
    this.tvWxC = tvWxC;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogMineInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Behaves as if there were no parent: the root gets no parent-based layout params and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a parent only supplies matching layout params.
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_mine_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labeled block leaves id at
    // the view that was missing. For example, if iv_close and ll_m_invite are found but tv_copy is
    // not, id equals R.id.tv_copy when control reaches the throw.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_m_invite;
      LinearLayout llMInvite = rootView.findViewById(id);
      if (llMInvite == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_m_invite_count;
      TextView tvMInviteCount = rootView.findViewById(id);
      if (tvMInviteCount == null) {
        break missingId;
      }

      id = R.id.tv_poster;
      TextView tvPoster = rootView.findViewById(id);
      if (tvPoster == null) {
        break missingId;
      }

      id = R.id.tv_qq;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tv_qq_c;
      TextView tvQqC = rootView.findViewById(id);
      if (tvQqC == null) {
        break missingId;
      }

      id = R.id.tv_wx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.tv_wx_c;
      TextView tvWxC = rootView.findViewById(id);
      if (tvWxC == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the given view is not a LinearLayout.
      return new DialogMineInviteBinding((LinearLayout) rootView, ivClose, llMInvite, tvCopy,
          tvMInviteCount, tvPoster, tvQq, tvQqC, tvWx, tvWxC);
    }
    // getResourceName returns the package:type/entry form, so the message ends in text like
    // id/tv_copy instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
