/*
 * Binds the four text views of the dialog_note_clear dialog under a RelativeLayout root. bind
 * checks each id in turn and throws a NullPointerException naming the first one that is missing.
 * The inflate methods are thin wrappers that inflate the layout and then bind it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class NoteClearDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private NoteClearDialogBinding(@NonNull RelativeLayout root, @NonNull TextView contentText,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView titleText) {
    this.root = root;
    this.contentText = contentText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoteClearDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The result is unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteClearDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the dialog's root. Attachment is a
    // separate step, taken only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_note_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteClearDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in the order tv_content, tv_left, tv_right, tv_title. Whichever fails first
    // decides the id named in the error.
    missingId: {
      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new NoteClearDialogBinding((RelativeLayout) rootView, contentText, leftText,
          rightText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
