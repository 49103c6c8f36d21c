/*
 * Wraps the fragment_h5 layout, exposing the fl_loading FrameLayout, the ll_net_disable
 * LinearLayout, the tv_retry TextView and a com.tencent.smtt.sdk WebView under the root
 * LinearLayout. Inflating goes through bind, which looks up the four children in order and builds
 * the binding. If a child cannot be found, bind throws a NullPointerException naming the first
 * missing ID.
 */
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
import com.tencent.smtt.sdk.WebView;

public final class H5FragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LinearLayout llNetDisable;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final WebView viewWeb;

  private H5FragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flLoading,
      @NonNull LinearLayout llNetDisable, @NonNull TextView tvRetry, @NonNull WebView viewWeb) {
    this.rootView = rootView;
    this.flLoading = flLoading;
    this.llNetDisable = llNetDisable;
    this.tvRetry = tvRetry;
    this.viewWeb = viewWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5FragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the missing view. If
    // fl_loading is present but ll_net_disable is absent, the message names ll_net_disable and the
    // later views are not searched.
    missingId: {
      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.ll_net_disable;
      LinearLayout llNetDisable = rootView.findViewById(id);
      if (llNetDisable == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.view_web;
      WebView viewWeb = rootView.findViewById(id);
      if (viewWeb == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, matching the return type of getRoot.
      return new H5FragmentBinding((LinearLayout) rootView, flLoading, llNetDisable, tvRetry,
          viewWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
