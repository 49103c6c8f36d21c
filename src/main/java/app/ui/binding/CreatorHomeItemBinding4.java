/*
 * Gives typed access to a layout rooted in a LinearLayout that holds a frame for the more control,
 * a RecyclerView and two text views. Both inflate overloads build the view tree and pass it to
 * bind. bind is the only caller of the private constructor, so every field of a built instance is
 * non-null. bind looks children up by id in a fixed order and throws a NullPointerException naming
 * the first missing one instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class CreatorHomeItemBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout moreLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView titleText;

  private CreatorHomeItemBinding4(@NonNull LinearLayout rootView,
      @NonNull FrameLayout moreLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView moreText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.moreLayout = moreLayout;
    this.recyclerView = recyclerView;
    this.moreText = moreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHomeItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorHomeItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here stays false so the call returns the inflated root rather than
    // the parent; the parent only lends its layout params, and attachToParent then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_creator_home_item_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHomeItemBinding4 bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_more;
      FrameLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a LinearLayout fails here with
      // ClassCastException.
      return new CreatorHomeItemBinding4((LinearLayout) rootView, moreLayout, recyclerView,
          moreText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
