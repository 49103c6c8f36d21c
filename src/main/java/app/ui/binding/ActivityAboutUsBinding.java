/*
 * Wraps the about-us layout so callers reach its LinearLayout root, a nested header and two text
 * views through typed fields. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and stops at the first one absent,
 * throwing a NullPointerException that names it. Otherwise it builds the holder with final fields.
 * The header view found under R.id.head is passed on to HeadBinding.bind, and the result is stored
 * in the head field.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView contactNumber;

  @NonNull
  public final TextView version;

  private ActivityAboutUsBinding(@NonNull LinearLayout root, @NonNull HeadBinding head,
      @NonNull TextView contactNumber, @NonNull TextView version) {
    this.root = root;
    this.head = head;
    this.contactNumber = contactNumber;
    this.version = version;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is set before each lookup, so the first absent view is the one named. For example, if
    // only tv_version is missing, id ends as R.id.tv_version and the message reads "Missing
    // required view with ID: <package>:id/tv_version".
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(R.id.head);
      if (head == null) {
        break missingId;
      }
      // Any exception thrown while binding the header propagates out of bind unchanged and does
      // not go through the missing-id path.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.tv_contact_number;
      TextView contactNumber = rootView.findViewById(R.id.tv_contact_number);
      if (contactNumber == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView version = rootView.findViewById(R.id.tv_version);
      if (version == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAboutUsBinding((LinearLayout) rootView, binding_head, contactNumber,
          version);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and the
    // returned view is the inflated root itself rather than the parent. Attaching happens
    // separately below, so bind always receives that root. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
