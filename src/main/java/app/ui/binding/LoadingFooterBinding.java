package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * A view binding for the resource {@code R.layout.view_loading_footer}.
 *
 * <p>The application may use instances of this class in place of {@code findViewById}.
 */
public final class LoadingFooterBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * A view reference corresponding to the view with the ID {@code iv_loading}.
   */
  @NonNull
  public final ImageView loadingIcon;

  /**
   * A view reference corresponding to the view with the ID {@code tv_nomore}.
   */
  @NonNull
  public final TextView noMoreText;

  /**
   * Both child views have passed the null check in bind before they reach this constructor.
   */
  private LoadingFooterBinding(@NonNull RelativeLayout root, @NonNull ImageView loadingIcon,
      @NonNull TextView noMoreText) {
    this.root = root;
    this.loadingIcon = loadingIcon;
    this.noMoreText = noMoreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of {@link LoadingFooterBinding} by inflating {@code R.layout.view_loading_footer}.
   *
   * @param inflater the layout inflater
   * @return an instance of this binding class
   */
  @NonNull
  public static LoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link LoadingFooterBinding} by inflating {@code R.layout.view_loading_footer}.
   *
   * @param inflater the layout inflater
   * @param parent   On optional parent to be used as the parent for the inflated view
   * @param attachToParent whether to attach the inflated view to parent or not
   * @return an instance of this binding class
   */
  @NonNull
  public static LoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here, so bind gets the layout root and not the parent.
    View view = inflater.inflate(R.layout.view_loading_footer, parent, false);
    // A null parent together with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given {@code View} to a {@link LoadingFooterBinding} class.
   *
   * @param rootView the root view of the inflated layout
   * @return an instance of this binding class
   */
  @NonNull
  public static LoadingFooterBinding bind(@NonNull View rootView) {
    int id;
    // If iv_loading is missing, tv_nomore is never looked up and the message names iv_loading.
    missingId: {
      id = R.id.iv_loading;
      ImageView loadingIcon = rootView.findViewById(R.id.iv_loading);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.tv_nomore;
      TextView noMoreText = rootView.findViewById(R.id.tv_nomore);
      if (noMoreText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LoadingFooterBinding((RelativeLayout) rootView, loadingIcon, noMoreText);
    }
    // The numeric id is resolved to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
