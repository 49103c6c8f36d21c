/*
 * Binds the layout view_creator_auth_item, holding an ImageView, two inner LinearLayouts and seven
 * TextViews as final public fields. A caller inflates through either overload or passes an
 * existing tree to bind, which is the single path to the private constructor. bind checks ten ids
 * one after another, so a layout missing several of them reports only the first in the order
 * iv_arrow, ll_content, ll_title, tv_auth, tv_auth_err_msg, tv_condition, tv_des, tv_info,
 * tv_re_auth, tv_title.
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

public final class CreatorAuthItemBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot. It is typed as LinearLayout because
   * bind casts the root to that type.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAuth;

  @NonNull
  public final TextView tvAuthErrMsg;

  @NonNull
  public final TextView tvCondition;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReAuth;

  @NonNull
  public final TextView tvTitle;

  private CreatorAuthItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTitle, @NonNull TextView tvAuth,
      @NonNull TextView tvAuthErrMsg, @NonNull TextView tvCondition, @NonNull TextView tvDes,
      @NonNull TextView tvInfo, @NonNull TextView tvReAuth, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivArrow = ivArrow;
    this.llContent = llContent;
    this.llTitle = llTitle;
    this.tvAuth = tvAuth;
    this.tvAuthErrMsg = tvAuthErrMsg;
    this.tvCondition = tvCondition;
    this.tvDes = tvDes;
    this.tvInfo = tvInfo;
    this.tvReAuth = tvReAuth;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreatorAuthItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorAuthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then adds the view itself; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_creator_auth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorAuthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // findViewById searches the root and its descendants. A view with this id but another class
      // fails with ClassCastException, not with the missing-id error.
      ImageView ivArrow = (ImageView) rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_auth;
      TextView tvAuth = (TextView) rootView.findViewById(id);
      if (tvAuth == null) {
        break missingId;
      }

      id = R.id.tv_auth_err_msg;
      TextView tvAuthErrMsg = (TextView) rootView.findViewById(id);
      if (tvAuthErrMsg == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = (TextView) rootView.findViewById(id);
      if (tvCondition == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_re_auth;
      TextView tvReAuth = (TextView) rootView.findViewById(id);
      if (tvReAuth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a LinearLayout fails on
      // this cast after the child checks.
      return new CreatorAuthItemBinding((LinearLayout) rootView, ivArrow, llContent, llTitle, tvAuth,
          tvAuthErrMsg, tvCondition, tvDes, tvInfo, tvReAuth, tvTitle);
    }
    // Runs only after a break, when id still holds the failed lookup. For example, a layout
    // without tv_re_auth reports the resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
