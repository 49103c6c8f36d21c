/*
 * Binds a small selection layout made of a root LinearLayout and two TextViews, so callers set the
 * texts through fields. inflate creates the tree and calls bind, which reuses the root as the
 * container and finds the two texts by id, throwing for the first one that is missing.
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

public final class ViewComponentSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, exposed a second time under this field; no separate child is looked up for
   * it.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after both text lookups have returned non-null views.
   */
  private ViewComponentSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the root is attached by hand and only on request,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_component_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
      // before either child is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // findViewById searches the root and its descendants and returns null when nothing carries
      // the id, which is what triggers the break.
      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new ViewComponentSelectionBinding((LinearLayout) rootView, containerLayout,
          contentText, titleText);
    }
    // Java's definite-assignment rule holds here, because each break comes after id is set.
    // Example: tv_content found but tv_title absent reports R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
