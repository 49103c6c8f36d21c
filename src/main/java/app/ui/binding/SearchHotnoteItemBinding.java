/*
 * Binds the view_search_hotnote_item layout, a LinearLayout root with one RoundedImageView and two
 * TextViews, to typed fields. inflate inflates the layout and passes its root to bind. bind finds
 * iv_postImage, tv_numb and tv_title in that order and throws NullPointerException naming the
 * first absent one. Otherwise it calls the private constructor, so all fields are non-null.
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

public final class SearchHotnoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView postImage;

  @NonNull
  public final TextView numbText;

  @NonNull
  public final TextView titleText;

  /**
   * numbText and titleText share the TextView type, so the argument order must match the call in
   * bind.
   */
  private SearchHotnoteItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView postImage, @NonNull TextView numbText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.postImage = postImage;
    this.numbText = numbText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHotnoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHotnoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from it without
    // being added. The explicit addView below then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_search_hotnote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHotnoteItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // If tv_numb is missing, iv_postImage is found, id stays at R.id.tv_numb, and tv_title is not
    // looked up.
    missingId: {
      id = R.id.iv_postImage;
      RoundedImageView postImage = (RoundedImageView) rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.tv_numb;
      TextView numbText = (TextView) rootView.findViewById(id);
      if (numbText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new SearchHotnoteItemBinding((LinearLayout) rootView, postImage, numbText, titleText);
    }
    // Only a break reaches here. getResourceName gives the full name of the id it left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
