package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.ui.main.creator.CreatorStasticsChatView;

/**
 * A view binding for the resource {@code R.layout.view_creator_stastics}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class CreatorStasticsBinding2 implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * A view reference corresponding to the view with the ID {@code cscv}.
   */
  @NonNull
  public final CreatorStasticsChatView chatView;

  /**
   * A view reference corresponding to the view with the ID {@code ll_time_line_info}.
   */
  @NonNull
  public final LinearLayout timeLineInfo;

  /**
   * A view reference corresponding to the view with the ID {@code tv_des}.
   */
  @NonNull
  public final TextView description;

  /**
   * A view reference corresponding to the view with the ID {@code tv_des1}.
   */
  @NonNull
  public final TextView description1;

  /**
   * A view reference corresponding to the view with the ID {@code tv_des2}.
   */
  @NonNull
  public final TextView description2;

  /**
   * A view reference corresponding to the view with the ID {@code tv_title}.
   */
  @NonNull
  public final TextView title;

  /**
   * Every child view passed here has already passed the null check in bind.
   */
  private CreatorStasticsBinding2(@NonNull FrameLayout root,
      @NonNull CreatorStasticsChatView chatView, @NonNull LinearLayout timeLineInfo,
      @NonNull TextView description, @NonNull TextView description1,
      @NonNull TextView description2, @NonNull TextView title) {
    this.root = root;
    this.chatView = chatView;
    this.timeLineInfo = timeLineInfo;
    this.description = description;
    this.description1 = description1;
    this.description2 = description2;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link CreatorStasticsBinding2} by inflating {@code R.layout.view_creator_stastics}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static CreatorStasticsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link CreatorStasticsBinding2} by inflating {@code R.layout.view_creator_stastics}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static CreatorStasticsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the returned view, which bind casts to
    // FrameLayout.
    View view = inflater.inflate(R.layout.view_creator_stastics, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link CreatorStasticsBinding2} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static CreatorStasticsBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; id is set before each one so a break names the view that failed.
    missingId: {
      id = R.id.cscv;
      CreatorStasticsChatView chatView = rootView.findViewById(R.id.cscv);
      if (chatView == null) {
        break missingId;
      }

      id = R.id.ll_time_line_info;
      LinearLayout timeLineInfo = rootView.findViewById(R.id.ll_time_line_info);
      if (timeLineInfo == null) {
        break missingId;
      }

      // tv_des, tv_des1 and tv_des2 are separate IDs; each one must be present on its own.
      id = R.id.tv_des;
      TextView description = rootView.findViewById(R.id.tv_des);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_des1;
      TextView description1 = rootView.findViewById(R.id.tv_des1);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView description2 = rootView.findViewById(R.id.tv_des2);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CreatorStasticsBinding2((FrameLayout) rootView, chatView, timeLineInfo,
          description, description1, description2, title);
    }
    // Only the first missing ID is reported, since the block stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
