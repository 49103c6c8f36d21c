/*
 * Wraps the activity_auth layout. inflate builds the view tree, bind collects the included head
 * view and three TextViews, and the private constructor stores them with the root LinearLayout.
 * The head child is not kept as a raw View: it is passed to HeadBinding.bind, and the returned
 * binding is exposed as the head field. If any lookup returns null, bind stops and throws a
 * NullPointerException naming that resource.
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

public final class AuthActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvSetting;

  private AuthActivityBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull TextView tvAlbum, @NonNull TextView tvCamera, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.head = head;
    this.tvAlbum = tvAlbum;
    this.tvCamera = tvCamera;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; when attachToParent is true it is added with
    // addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order head, tv_album, tv_camera, tv_setting, and the first null one
    // breaks out with id still naming it. For example, a missing tv_camera is reported even if
    // tv_setting is also absent, because tv_setting is never searched.
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = rootView.findViewById(id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      return new AuthActivityBinding((LinearLayout) rootView, binding_head, tvAlbum, tvCamera,
          tvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
