/*
 * Binds the circle-more-operation layout to typed fields. inflate builds the view tree and hands
 * its root to bind, which looks up five required children by ID and keeps them in final fields.
 * The head child is also handed to HeadBinding.bind. If a child is missing, bind stops and throws
 * a NullPointerException that names it, so a returned object never has a null field.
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

public final class ActivityCircleMoreOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView openNotification;

  @NonNull
  public final LinearLayout memberLayout;

  @NonNull
  public final TextView exit;

  @NonNull
  public final TextView member;

  private ActivityCircleMoreOperationBinding(@NonNull LinearLayout rootView,
      @NonNull HeadBinding head, @NonNull ImageView openNotification,
      @NonNull LinearLayout memberLayout, @NonNull TextView exit, @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.head = head;
    this.openNotification = openNotification;
    this.memberLayout = memberLayout;
    this.exit = exit;
    this.member = tvMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleMoreOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout params from the layout
    // file have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleMoreOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent only supplies the layout params, and
    // attaching is done by hand below, so bind receives the layout's own root either way.
    View root = inflater.inflate(R.layout.activity_circle_more_operation, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleMoreOperationBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.iv_open_notification;
      ImageView openNotification = rootView.findViewById(id);
      if (openNotification == null) {
        break missingId;
      }

      id = R.id.layout_member;
      LinearLayout memberLayout = rootView.findViewById(id);
      if (memberLayout == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      TextView exit = rootView.findViewById(id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = rootView.findViewById(id);
      if (tvMember == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException is thrown.
      // getRoot later returns this same object.
      return new ActivityCircleMoreOperationBinding((LinearLayout) rootView, binding_head,
          openNotification, memberLayout, exit, tvMember);
    }
    // getResourceName turns the int into a package:type/entry string. For example, a layout
    // without tv_exit ends here with a message ending in id/tv_exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
