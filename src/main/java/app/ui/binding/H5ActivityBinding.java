/*
 * Binds the activity_h5 screen: a header (its own binding), a bottom nav row with back and share
 * icons, a progress bar and a WebView from the imported SDK. inflate produces the hierarchy and
 * bind resolves each id in sequence. The included header is found as a plain View and then bound
 * again through HeadBinding, so a failure there surfaces from that call instead of the message
 * below.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.tencent.smtt.sdk.WebView;

public final class H5ActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Holds the nested header binding built in bind; it is found under R.id.head.
   */
  @NonNull
  public final HeadBinding titleBar;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivNavShare;

  @NonNull
  public final LinearLayout navLayout;

  /**
   * Set from the pb_loading ProgressBar; the field name differs from the constructor parameter
   * progressBar.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final WebView webView;

  private H5ActivityBinding(@NonNull LinearLayout root, @NonNull HeadBinding header,
      @NonNull ImageView navBack, @NonNull ImageView navShare,
      @NonNull LinearLayout navLayout, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.root = root;
    this.titleBar = header;
    this.ivNavBack = navBack;
    this.ivNavShare = navShare;
    this.navLayout = navLayout;
    this.loading = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static H5ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static H5ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. When attachToParent is true, the parent must be
    // non-null for the explicit addView.
    View root = inflater.inflate(R.layout.activity_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static H5ActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the view that was not found.
    int id;
    missingId: {
      // The header is checked as a generic View first, so a missing head breaks with id equal to
      // R.id.head before HeadBinding.bind is reached.
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding header = HeadBinding.bind(head);

      id = R.id.iv_nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.iv_nav_share;
      ImageView navShare = rootView.findViewById(id);
      if (navShare == null) {
        break missingId;
      }

      id = R.id.ll_nav;
      LinearLayout navLayout = rootView.findViewById(id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_web;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // All six references are non-null here. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new H5ActivityBinding((LinearLayout) rootView, header, navBack, navShare,
          navLayout, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
