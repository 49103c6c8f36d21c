/*
 * Collects the views of one adapter_draft2 item: a rounded video frame, an image grid, a video
 * icon, delete and divider views, and title, content and date texts. inflate builds the hierarchy
 * and delegates to bind. bind resolves eight ids in turn and throws with the first missing id's
 * resource name. The result is an immutable set of references that an adapter can fill for each
 * item.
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
import com.obrevan.jiazhiquan.view.GridImagesView;
import com.obrevan.jiazhiquan.widget.CornerFrameLayout;

public final class DraftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CornerFrameLayout videoContainer;

  @NonNull
  public final GridImagesView gridImages;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View because bind needs only its presence; it is found under v_line.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView videoPost;

  /**
   * The parameters are positional and several share a type (three TextViews, two ImageViews), so a
   * reordered call compiles yet misassigns fields such as title and content.
   */
  private DraftItemBinding(@NonNull LinearLayout root,
      @NonNull CornerFrameLayout videoContainer, @NonNull GridImagesView gridImages,
      @NonNull ImageView deleteIcon, @NonNull TextView content, @NonNull TextView date,
      @NonNull TextView title, @NonNull View divider, @NonNull ImageView videoPost) {
    this.root = root;
    this.videoContainer = videoContainer;
    this.gridImages = gridImages;
    this.deleteIcon = deleteIcon;
    this.content = content;
    this.date = date;
    this.title = title;
    this.divider = divider;
    this.videoPost = videoPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DraftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params still apply. Attaching with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.adapter_draft2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // Lookups run in this order and id is reassigned before each one. So if both tv_date and
    // tv_title are absent, the exception names tv_date, the first one reached.
    missingId: {
      id = R.id.cfl_video;
      CornerFrameLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.gridImages;
      GridImagesView gridImages = rootView.findViewById(id);
      if (gridImages == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.videoPost;
      ImageView videoPost = rootView.findViewById(id);
      if (videoPost == null) {
        break missingId;
      }

      // Reached only when all eight lookups return non-null. An unchecked cast of the root to
      // LinearLayout comes last.
      return new DraftItemBinding((LinearLayout) rootView, videoContainer, gridImages, deleteIcon,
          content, date, title, divider, videoPost);
    }
    // Runs only after a break and turns the remembered id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
