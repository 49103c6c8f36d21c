/*
 * Wraps the view_mine_note_nologin layout: a LinearLayout root with one required TextView,
 * tvToLogin. Both inflate forms end in bind, which builds the holder only when tv_to_login is
 * found at or beneath the root.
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

public final class MineNoteNologinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null whenever the binding exists, since bind throws rather than passing on a missing view.
   */
  @NonNull
  public final TextView tvToLogin;

  private MineNoteNologinBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToLogin) {
    this.rootView = rootView;
    this.tvToLogin = tvToLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineNoteNologinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineNoteNologinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; the caller's attachToParent
    // choice is applied on the next line.
    View root = inflater.inflate(R.layout.view_mine_note_nologin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineNoteNologinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_to_login;
      TextView tvToLogin = rootView.findViewById(id);
      if (tvToLogin == null) {
        break missingId;
      }

      // Requires the top-level view to be a LinearLayout; any other type fails the cast with
      // ClassCastException.
      return new MineNoteNologinBinding((LinearLayout) rootView, tvToLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
