/*
 * Binds one note list item, a root LinearLayout with an image row, a SeeAllLayout, a title
 * TextView and a spacer View, to typed fields. inflate creates the item and passes its root to
 * bind. bind looks up the four children by id in order, throws for the first one missing, and
 * casts the root to LinearLayout only when building the result.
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
import com.obrevan.jiazhiquan.view.SeeAllLayout;

public final class ViewNoteListItemBinding implements ViewBinding {
  /**
   * Item root, cast to LinearLayout in bind only after all four children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout imagesLayout;

  /**
   * Bound from the tv_content id even though its type is SeeAllLayout; the generic lookup casts on
   * assignment, so a plain TextView under that id throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final SeeAllLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as a plain View, so any view type under view_space is accepted.
   */
  @NonNull
  public final View spaceView;

  /**
   * Private; bind is the only caller, after all four lookups return non-null.
   */
  private ViewNoteListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imagesLayout, @NonNull SeeAllLayout contentLayout,
      @NonNull TextView titleText, @NonNull View spaceView) {
    this.rootView = rootView;
    this.imagesLayout = imagesLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens separately, and only with a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoteListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run image row, content, title, spacer, so with several missing only the earliest in
    // that order is reported.
    missingId: {
      id = R.id.layout_images;
      LinearLayout imagesLayout = rootView.findViewById(id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      SeeAllLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_space;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      return new ViewNoteListItemBinding((LinearLayout) rootView, imagesLayout, contentLayout,
          titleText, spaceView);
    }
    // Example: layout_images and tv_content found but tv_title absent leaves id at R.id.tv_title,
    // and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
