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

/**
 * A view binding for the resource {@code R.layout.view_warter_mark}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class WarterMarkBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * The root view itself, exposed as a public reference.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * A view reference corresponding to the view with the ID {@code tv_des}.
   */
  @NonNull
  public final TextView description;

  /**
   * root and container are the same LinearLayout; it is exposed once through getRoot and once as a
   * public field.
   */
  private WarterMarkBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull TextView description) {
    this.root = root;
    this.container = container;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link WarterMarkBinding} by inflating {@code R.layout.view_warter_mark}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static WarterMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link WarterMarkBinding} by inflating {@code R.layout.view_warter_mark}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static WarterMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so bind always receives the layout root.
    View view = inflater.inflate(R.layout.view_warter_mark, parent, false);
    // With attachToParent true, a null parent throws at addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link WarterMarkBinding} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static WarterMarkBinding bind(@NonNull View rootView) {
    // The root cast runs before the tv_des lookup, so a wrong root type throws ClassCastException
    // even when tv_des is present.
    LinearLayout container = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_des;
      TextView description = rootView.findViewById(R.id.tv_des);
      if (description == null) {
        break missingId;
      }

      // The same root object fills both the root and container arguments.
      return new WarterMarkBinding((LinearLayout) rootView, container, description);
    }
    // The ID is resolved to its name only when tv_des is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
