/*
 * Binds one note type list item, a selection icon and a name label in a LinearLayout, to typed
 * fields. The inflate overloads build the layout and pass it to bind, which checks the two child
 * ids and throws on the first absent one. The root is exposed twice, as the binding's root and as
 * itemLayout.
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

public final class NoteTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * The same object that getRoot returns, so changes made through either reference affect the same
   * view.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvName;

  private NoteTypeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull LinearLayout itemLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.itemLayout = itemLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not applied as layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, so bind receives the item root itself; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_note_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteTypeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from a lookup leaves id naming the view that failed and skips the return below.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the item layout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Both casts of rootView need the root to be a LinearLayout; any other root type throws
      // ClassCastException at the earlier cast for itemLayout.
      return new NoteTypeItemBinding((LinearLayout) rootView, ivSelect, itemLayout, tvName);
    }
    // The exception names the first missing child by its resource name, for example one ending in
    // id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
