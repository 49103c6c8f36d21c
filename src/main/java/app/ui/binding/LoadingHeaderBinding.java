/*
 * Holds the two image views of view_loading_header inside a RelativeLayout root. inflate builds
 * the hierarchy and passes it to bind. bind finds iv_loading and then iv_loading2, and throws
 * naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class LoadingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView loading;

  /**
   * Found under iv_loading2. It is kept apart from loading so the two images can be driven
   * independently.
   */
  @NonNull
  public final ImageView loadingTwo;

  private LoadingHeaderBinding(@NonNull RelativeLayout root, @NonNull ImageView loading,
      @NonNull ImageView loadingTwo) {
    this.root = root;
    this.loading = loading;
    this.loadingTwo = loadingTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoadingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so parent layout params apply. An attachToParent of true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_loading_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // The order matters: if both images are missing, id still holds iv_loading when the break
      // occurs, so only that id is reported.
      id = R.id.iv_loading;
      ImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.iv_loading2;
      ImageView loadingTwo = rootView.findViewById(id);
      if (loadingTwo == null) {
        break missingId;
      }

      // The root is cast without a check; a non-RelativeLayout root throws ClassCastException.
      return new LoadingHeaderBinding((RelativeLayout) rootView, loading, loadingTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
