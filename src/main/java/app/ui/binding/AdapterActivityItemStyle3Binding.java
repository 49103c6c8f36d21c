/*
 * Binds the adapter_activity_item_style3 layout, a LinearLayout root holding fourteen required
 * child views: five LinearLayouts counting the root, two RoundedImageViews and eight TextViews.
 * inflate builds the tree and passes its root to bind. bind looks up the children in a fixed order
 * and throws NullPointerException naming the first one absent. The container field is not searched
 * for; it is the root view itself, so container and getRoot() return the same object.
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
 * {@link ViewBinding} for {@code R.layout.adapter_activity_item_style3}
 */
public final class AdapterActivityItemStyle3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * infoLeft and infoRight come from ids ll_info_l and ll_info_r.
   */
  @NonNull
  public final LinearLayout infoLeft;

  @NonNull
  public final LinearLayout infoRight;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final LinearLayout item2;

  /**
   * Same object as rootView; bind assigns the cast root here rather than searching for a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final TextView desc;

  /**
   * desc11 maps to tv_des11 and desc22 to tv_des22; these are views separate from desc and desc2.
   */
  @NonNull
  public final TextView desc11;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc22;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView state2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private AdapterActivityItemStyle3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infoLeft, @NonNull LinearLayout infoRight, @NonNull LinearLayout item,
      @NonNull LinearLayout item2, @NonNull LinearLayout container,
      @NonNull RoundedImageView image, @NonNull RoundedImageView image2, @NonNull TextView desc,
      @NonNull TextView desc11, @NonNull TextView desc2, @NonNull TextView desc22,
      @NonNull TextView state, @NonNull TextView state2, @NonNull TextView title,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.infoLeft = infoLeft;
    this.infoRight = infoRight;
    this.item = item;
    this.item2 = item2;
    this.container = container;
    this.image = image;
    this.image2 = image2;
    this.desc = desc;
    this.desc11 = desc11;
    this.desc2 = desc2;
    this.desc22 = desc22;
    this.state = state;
    this.state2 = state2;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterActivityItemStyle3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterActivityItemStyle3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the item's own root; attaching is done with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_activity_item_style3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActivityItemStyle3Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    // Lookups follow the order below; the first null breaks out with id still holding that view's
    // id, so only one missing view is ever reported.
    missingId: {
      id = R.id.ll_info_l;
      LinearLayout infoLeft = rootView.findViewById(id);
      if (infoLeft == null) {
        break missingId;
      }

      id = R.id.ll_info_r;
      LinearLayout infoRight = rootView.findViewById(id);
      if (infoRight == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout item2 = rootView.findViewById(id);
      if (item2 == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence, so a root that is not a LinearLayout
      // throws ClassCastException after the four layout lookups succeed and before riv is
      // searched, whatever later ids are missing.
      LinearLayout container = (LinearLayout) rootView;

      // riv and riv2 must be RoundedImageView or a subclass, since the generic findViewById result
      // is cast to the declared type.
      id = R.id.riv;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.riv2;
      RoundedImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.tv_des11;
      TextView desc11 = rootView.findViewById(id);
      if (desc11 == null) {
        break missingId;
      }

      id = R.id.tv_des2;
      TextView desc2 = rootView.findViewById(id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.tv_des22;
      TextView desc22 = rootView.findViewById(id);
      if (desc22 == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_state2;
      TextView state2 = rootView.findViewById(id);
      if (state2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView title2 = rootView.findViewById(id);
      if (title2 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container. Argument order must
      // match the constructor's, because swapping adjacent TextViews would still compile.
      return new AdapterActivityItemStyle3Binding((LinearLayout) rootView, infoLeft, infoRight, item,
          item2, container, image, image2, desc, desc11, desc2, desc22, state, state2, title,
          title2);
    }
    // getResourceName resolves the id saved before the break, e.g. a missing riv2 gives a message
    // ending in id/riv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
