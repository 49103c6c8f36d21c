/*
 * Holds the three text views of the privacy-select dialog layout alongside its LinearLayout root.
 * An inflate overload builds the view tree, optionally adds it to a parent, and passes it to bind.
 * bind resolves tv_ok, tv_private and tv_public in that order. It either throws a
 * NullPointerException naming the first absent id or returns a holder whose fields never change
 * afterwards.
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

public final class DialogPrivacySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPublic;

  private DialogPrivacySelectBinding(@NonNull LinearLayout root, @NonNull TextView ok,
      @NonNull TextView privateOption, @NonNull TextView publicOption) {
    this.root = root;
    this.tvOk = ok;
    this.tvPrivate = privateOption;
    this.tvPublic = publicOption;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPrivacySelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is overwritten before each lookup, so only the first missing view is reported even when
    // several are absent. With tv_ok present and both option views absent, the message names
    // tv_private.
    missingId: {
      id = R.id.tv_ok;
      TextView ok = rootView.findViewById(R.id.tv_ok);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView privateOption = rootView.findViewById(R.id.tv_private);
      if (privateOption == null) {
        break missingId;
      }

      id = R.id.tv_public;
      TextView publicOption = rootView.findViewById(R.id.tv_public);
      if (publicOption == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the dialog layout's root is not a LinearLayout.
      return new DialogPrivacySelectBinding((LinearLayout) rootView, ok, privateOption,
          publicOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogPrivacySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout parameters from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the inflated root, not the parent,
    // and bind receives the right view. Attaching then depends only on attachToParent, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_privacy_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
