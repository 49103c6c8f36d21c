/*
 * Holds typed references to the views of the adapter_image_note_detail_comment_open layout: a
 * FrameLayout root with a loading image, a loading row and two text views. Both inflate overloads
 * pass the new tree to bind. bind looks up the four children in turn and either builds the binding
 * or throws, naming the first missing ID. Once construction succeeds, none of the public fields
 * can be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ImageNoteDetailCommentOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView openText;

  private ImageNoteDetailCommentOpenBinding(@NonNull FrameLayout root,
      @NonNull ImageView loadingImage, @NonNull LinearLayout loadingLayout,
      @NonNull TextView closeText, @NonNull TextView openText) {
    this.root = root;
    this.loadingImage = loadingImage;
    this.loadingLayout = loadingLayout;
    this.closeText = closeText;
    this.openText = openText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageNoteDetailCommentOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageNoteDetailCommentOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens through addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_image_note_detail_comment_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageNoteDetailCommentOpenBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order, and the first null leaves the block with id still set to that
    // view. For example, if only tv_close is absent, iv_loading and ll_loading succeed and the
    // error names tv_close.
    missingId: {
      id = R.id.iv_loading;
      ImageView loadingImage = rootView.findViewById(id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView closeText = rootView.findViewById(id);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView openText = rootView.findViewById(id);
      if (openText == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. Any other type throws
      // ClassCastException here, after all four lookups have passed.
      return new ImageNoteDetailCommentOpenBinding((FrameLayout) rootView, loadingImage,
          loadingLayout, closeText, openText);
    }
    // getResourceName yields a "package:id/name" string, so the message points straight at the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
