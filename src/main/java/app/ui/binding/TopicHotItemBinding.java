/*
 * Binds one adapter_main_list_item_topic_hot row: a LinearLayout holding a rounded user avatar and
 * four text views. inflate creates the row and passes it to bind. bind finds each child by ID in a
 * fixed order and throws a NullPointerException naming the first one it cannot find. A built
 * binding therefore always holds five non-null child views plus the root.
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

public final class TopicHotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RoundedImageView userHead;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView topicName;

  @NonNull
  public final TextView userName;

  private TopicHotItemBinding(@NonNull LinearLayout root, @NonNull RoundedImageView userHead,
      @NonNull TextView content, @NonNull TextView hot, @NonNull TextView topicName,
      @NonNull TextView userName) {
    this.root = root;
    this.userHead = userHead;
    this.content = content;
    this.hot = hot;
    this.topicName = topicName;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TopicHotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent. Row layout parameters from the XML are not applied until
    // the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicHotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its type produce the row's layout parameters while attachToRoot
    // false keeps it detached. addView then requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_main_list_item_topic_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicHotItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Order is avatar, content, hot, topic name, user name. With tv_hot and tv_user_name both
    // absent, the error names tv_hot because it is checked earlier.
    missingId: {
      id = R.id.riv_user_head;
      RoundedImageView userHead = rootView.findViewById(id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView hot = rootView.findViewById(id);
      if (hot == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView topicName = rootView.findViewById(id);
      if (topicName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. It runs only after all five lookups succeed.
      return new TopicHotItemBinding((LinearLayout) rootView, userHead, content, hot, topicName,
          userName);
    }
    // getResourceName converts the failing int id to a "package:id/name" string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
