/*
 * Binds the view_component_radio layout, a LinearLayout root with an inner LinearLayout and two
 * TextViews, to typed fields. inflate inflates the layout and passes the root to bind. bind
 * resolves ll_items, tv_des and tv_title in that order and throws NullPointerException naming the
 * first one that is absent. The private constructor runs only when all three exist.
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

public final class RadioComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView titleText;

  /**
   * descText and titleText are both TextViews, so the argument order in bind is the only thing
   * keeping them from being swapped.
   */
  private RadioComponentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemsLayout,
      @NonNull TextView descText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemsLayout = itemsLayout;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the bound view is this layout's root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_component_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioComponentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // If tv_des is missing, ll_items is found, id stays at R.id.tv_des, and tv_title is never
    // looked up.
    missingId: {
      id = R.id.ll_items;
      LinearLayout itemsLayout = (LinearLayout) rootView.findViewById(id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = (TextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a LinearLayout.
      return new RadioComponentBinding((LinearLayout) rootView, itemsLayout, descText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
