/*
 * Binds view_release_note_bottom, a LinearLayout holding a FuncLayout panel, four icons (delete,
 * image, smile, video), two sub-layouts and three text views. inflate creates the hierarchy and
 * bind resolves ten ids. The resolve order follows the ids, not the fields, so the first absent id
 * in that order is the one reported. The returned holder exposes each view through a final field.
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

import com.obrevan.emoticons.widget.FuncLayout;
import com.obrevan.jiazhiquan.R;

public final class ReleaseNoteBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout choiceType;

  /**
   * Found under ly_kvml and typed as FuncLayout, so a view of another type under that id would
   * fail the assignment.
   */
  @NonNull
  public final FuncLayout funcLayout;

  @NonNull
  public final TextView contentLetter;

  @NonNull
  public final ImageView deleteStock;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout relationLayout;

  @NonNull
  public final TextView relation;

  @NonNull
  public final ImageView smile;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView video;

  /**
   * Positional parameters: four ImageViews, three TextViews and two LinearLayouts share types.
   * Reordering the call can misassign fields such as image and video with no compile error.
   */
  private ReleaseNoteBottomBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout choiceType, @NonNull FuncLayout funcLayout,
      @NonNull TextView contentLetter, @NonNull ImageView deleteStock, @NonNull ImageView image,
      @NonNull LinearLayout relationLayout, @NonNull TextView relation, @NonNull ImageView smile,
      @NonNull TextView type, @NonNull ImageView video) {
    this.root = root;
    this.choiceType = choiceType;
    this.funcLayout = funcLayout;
    this.contentLetter = contentLetter;
    this.deleteStock = deleteStock;
    this.image = image;
    this.relationLayout = relationLayout;
    this.relation = relation;
    this.smile = smile;
    this.type = type;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReleaseNoteBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseNoteBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply. The explicit attach needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_release_note_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseNoteBottomBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    // The ids are resolved in the order iv_*, layout_*, ly_kvml, then tv_*. If iv_video and
    // tv_type are both missing, the message names iv_video because it is reached first.
    missingId: {
      id = R.id.iv_delete_stock;
      ImageView deleteStock = rootView.findViewById(id);
      if (deleteStock == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_smile;
      ImageView smile = rootView.findViewById(id);
      if (smile == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.layout_choice_type;
      LinearLayout choiceType = rootView.findViewById(id);
      if (choiceType == null) {
        break missingId;
      }

      id = R.id.layout_relation;
      LinearLayout relationLayout = rootView.findViewById(id);
      if (relationLayout == null) {
        break missingId;
      }

      id = R.id.ly_kvml;
      FuncLayout funcLayout = rootView.findViewById(id);
      if (funcLayout == null) {
        break missingId;
      }

      id = R.id.tv_content_letter;
      TextView contentLetter = rootView.findViewById(id);
      if (contentLetter == null) {
        break missingId;
      }

      id = R.id.tv_relation;
      TextView relation = rootView.findViewById(id);
      if (relation == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The argument order here differs from the lookup
      // order above.
      return new ReleaseNoteBottomBinding((LinearLayout) rootView, choiceType, funcLayout,
          contentLetter, deleteStock, image, relationLayout, relation, smile, type, video);
    }
    // Reached only after a break. The id left by the last assignment becomes its resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
