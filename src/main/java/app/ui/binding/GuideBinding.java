package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.youth.banner.Banner;

/**
 * A view binding for the resource {@code R.layout.activity_guide}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class GuideBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * A view reference corresponding to the view with the ID {@code banner}.
   */
  @NonNull
  public final Banner banner;

  /**
   * A view reference corresponding to the view with the ID {@code tv_enter}.
   */
  @NonNull
  public final TextView enter;

  /**
   * A view reference corresponding to the view with the ID {@code tv_next}.
   */
  @NonNull
  public final TextView next;

  /**
   * banner, enter and next have all been checked as non-null by bind.
   */
  private GuideBinding(@NonNull RelativeLayout root, @NonNull Banner banner,
      @NonNull TextView enter, @NonNull TextView next) {
    this.root = root;
    this.banner = banner;
    this.enter = enter;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link GuideBinding} by inflating {@code R.layout.activity_guide}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link GuideBinding} by inflating {@code R.layout.activity_guide}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the view handed to bind.
    View view = inflater.inflate(R.layout.activity_guide, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link GuideBinding} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is set before each one, so the first absent view is the
    // one reported.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView enter = rootView.findViewById(R.id.tv_enter);
      if (enter == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView next = rootView.findViewById(R.id.tv_next);
      if (next == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new GuideBinding((RelativeLayout) rootView, banner, enter, next);
    }
    // The exception message carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
