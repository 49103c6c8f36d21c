/*
 * Gives typed access to the dialog_m_invite_poster layout: a RelativeLayout root holding a poster
 * image, two linear layouts and cancel and OK text views. inflate creates the tree and forwards it
 * to bind. bind finds the five children one by one and stops at the first absent one with a
 * NullPointerException naming its ID. On success, every public field refers to a view inside that
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class InvitePosterDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  private InvitePosterDialogBinding(@NonNull RelativeLayout root, @NonNull ImageView poster,
      @NonNull LinearLayout container, @NonNull LinearLayout loadingLayout,
      @NonNull TextView cancelText, @NonNull TextView okText) {
    this.root = root;
    this.poster = poster;
    this.container = container;
    this.loadingLayout = loadingLayout;
    this.cancelText = cancelText;
    this.okText = okText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static InvitePosterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching. The caller places getRoot() wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitePosterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. addView below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_m_invite_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvitePosterDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Checks go poster, container, loading, cancel, OK. If both ll_loading and tv_ok were missing,
    // the error would name ll_loading, since it is checked first.
    missingId: {
      id = R.id.iv_poster;
      ImageView poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      // This id is read from the imported library's R class rather than this module's. The
      // layout's cancel view must carry that id for the lookup to succeed.
      id = com.luck.picture.lib.R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout at the top of the layout. Another root type throws
      // ClassCastException after all lookups pass.
      return new InvitePosterDialogBinding((RelativeLayout) rootView, poster, container,
          loadingLayout, cancelText, okText);
    }
    // Reached only by a break. id still holds the view that was not found, and getResourceName
    // turns it into a readable "package:id/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
