/*
 * Binds the activity_reply_commend layout, whose root element is an ArcherEmoticonsKeyBoard. bind
 * checks only one child, layout_close_comment, and throws a NullPointerException naming it if it
 * is absent. The root is cast and stored twice, as root and as keyboard, so both fields are the
 * same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.ArcherEmoticonsKeyBoard;
import com.obrevan.jiazhiquan.R;

public final class ReplyCommendBinding implements ViewBinding {
  @NonNull
  private final ArcherEmoticonsKeyBoard root;

  @NonNull
  public final View layoutCloseComment;

  @NonNull
  public final ArcherEmoticonsKeyBoard keyboard;

  private ReplyCommendBinding(@NonNull ArcherEmoticonsKeyBoard root,
      @NonNull View layoutCloseComment, @NonNull ArcherEmoticonsKeyBoard keyboard) {
    this.root = root;
    this.layoutCloseComment = layoutCloseComment;
    this.keyboard = keyboard;
  }

  @Override
  @NonNull
  public ArcherEmoticonsKeyBoard getRoot() {
    return root;
  }

  @NonNull
  public static ReplyCommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reply_commend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyCommendBinding bind(@NonNull View rootView) {
    // With a single child to check, no labeled block is needed as in the other bindings; the error
    // is thrown inline.
    int id = R.id.layout_close_comment;
    View layoutCloseComment = rootView.findViewById(id);
    if (layoutCloseComment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root view itself is the keyboard.
    ArcherEmoticonsKeyBoard keyboard = (ArcherEmoticonsKeyBoard) rootView;

    // The same reference as keyboard. The identical cast above has already succeeded, so this one
    // cannot fail.
    return new ReplyCommendBinding((ArcherEmoticonsKeyBoard) rootView, layoutCloseComment,
        keyboard);
  }
}
