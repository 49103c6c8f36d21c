/*
 * Gives typed access to the views of one inflated item layout. inflate builds the view tree and
 * hands its root to bind. bind looks up each child by id and either returns an instance holding
 * all of them or throws with the first id it could not find. An instance never changes after
 * construction, and the same LinearLayout root is held both privately and in the public rootLayout
 * field.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ViewBinding so generic callers can reach the root through getRoot without knowing the
 * concrete layout type.
 */
public final class ActivityItemStyle2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  // The root layout itself, exposed as a public field.
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * every argument was found.
   */
  private ActivityItemStyle2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout rootLayout,
      @NonNull RoundedImageView roundedImage,
      @NonNull TextView tvDes, @NonNull TextView tvState, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rootLayout = rootLayout;
    this.roundedImage = roundedImage;
    this.tvDes = tvDes;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view, and makes it return the item root rather than the parent.
    View root = inflater.inflate(R.layout.adapter_activity_item_style2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemStyle2Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up. A layout whose root is not a LinearLayout throws
      // ClassCastException here, after ll_container passed but before the later ids are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.riv;
      RoundedImageView roundedImage = rootView.findViewById(id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootLayout is passed twice: once as the private root returned by getRoot and once as the
      // public rootLayout field.
      return new ActivityItemStyle2Binding(rootLayout, llContainer, rootLayout, roundedImage,
          tvDes, tvState, tvTitle);
    }
    // id still holds the failed lookup. For example, after riv misses, this resolves riv's
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
