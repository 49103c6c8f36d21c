/*
 * Binds the adapter_item_history_comment layout, exposing an avatar, a user-info block, five text
 * views and a line view under a LinearLayout root. bind checks eight ids in a fixed order. The
 * first missing one ends the search with a NullPointerException that carries its resource name.
 * Otherwise the eight views and the root are stored in final fields. The inflate overloads create
 * that tree, optionally attach it, and call bind.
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

public final class HistoryCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RelativeLayout userInfo;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentName;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView title;

  @NonNull
  public final View line;

  /**
   * Arguments are positional, and five of them are TextViews. Swapping content, contentName, desc,
   * nickName or title here still compiles but binds the wrong views.
   */
  private HistoryCommentItemBinding(@NonNull LinearLayout root,
      @NonNull RoundedImageView avatar, @NonNull RelativeLayout userInfo,
      @NonNull TextView content, @NonNull TextView contentName, @NonNull TextView desc,
      @NonNull TextView nickName, @NonNull TextView title, @NonNull View line) {
    this.root = root;
    this.avatar = avatar;
    this.userInfo = userInfo;
    this.content = content;
    this.contentName = contentName;
    this.desc = desc;
    this.nickName = nickName;
    this.title = title;
    this.line = line;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HistoryCommentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is reassigned before each lookup, so it names the view being sought when a check fails.
    // If tv_des and v_line are both absent, only tv_des is reported, since it comes first.
    missingId: {
      id = R.id.iv_head;
      RoundedImageView avatar = rootView.findViewById(R.id.iv_head);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout userInfo = rootView.findViewById(R.id.rl_user_info);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // Assigning the lookup to TextView casts the result. A view of another class under
      // tv_content throws ClassCastException instead of taking the missing-id path.
      TextView content = rootView.findViewById(R.id.tv_content);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_content_name;
      TextView contentName = rootView.findViewById(R.id.tv_content_name);
      if (contentName == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desc = rootView.findViewById(R.id.tv_des);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = rootView.findViewById(R.id.tv_nick_name);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_line;
      // line is typed as plain View, so any view class under v_line satisfies the lookup; only its
      // presence is checked.
      View line = rootView.findViewById(R.id.v_line);
      if (line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new HistoryCommentItemBinding((LinearLayout) rootView, avatar, userInfo, content,
          contentName, desc, nickName, title, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HistoryCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflated root, not the parent, comes back for bind.
    // Attaching then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_history_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
