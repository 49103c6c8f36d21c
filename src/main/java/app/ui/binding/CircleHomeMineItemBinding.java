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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding for the resource {@code R.layout.view_circle_home_mine_item}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class CircleHomeMineItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout root;

  /**
   * A view reference corresponding to the view with the ID {@code iv_head}.
   */
  @NonNull
  public final RoundedImageView avatar;

  /**
   * A view reference corresponding to the view with the ID {@code tv_des}.
   */
  @NonNull
  public final TextView description;

  /**
   * A view reference corresponding to the view with the ID {@code tv_name}.
   */
  @NonNull
  public final TextView name;

  /**
   * All three child views are checked as non-null in bind before this constructor runs.
   */
  private CircleHomeMineItemBinding(@NonNull LinearLayout root, @NonNull RoundedImageView avatar,
      @NonNull TextView description, @NonNull TextView name) {
    this.root = root;
    this.avatar = avatar;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link CircleHomeMineItemBinding} by inflating {@code R.layout.view_circle_home_mine_item}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static CircleHomeMineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link CircleHomeMineItemBinding} by inflating {@code R.layout.view_circle_home_mine_item}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static CircleHomeMineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the caller branch below, so bind always gets the layout root rather
    // than the parent.
    View view = inflater.inflate(R.layout.view_circle_home_mine_item, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link CircleHomeMineItemBinding} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static CircleHomeMineItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, so a break reports that exact view's resource name.
    missingId: {
      id = R.id.iv_head;
      RoundedImageView avatar = rootView.findViewById(R.id.iv_head);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView description = rootView.findViewById(R.id.tv_des);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CircleHomeMineItemBinding((LinearLayout) rootView, avatar, description, name);
    }
    // Only the first missing view is named, because the block stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
