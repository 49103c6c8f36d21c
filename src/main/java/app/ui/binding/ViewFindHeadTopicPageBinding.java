/*
 * Binds a topic page layout that shows six topic slots, each with an image, a container, a
 * description and a name, plus two row layouts that group them. inflate builds the tree and hands
 * the root to bind. bind reuses the root LinearLayout as the container and then looks up
 * twenty-six children in a fixed order: rows, then images, containers, descriptions and names. It
 * throws for the first one missing and otherwise passes all of them to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewFindHeadTopicPageBinding implements ViewBinding {
  /**
   * Root of the page; bind casts it to LinearLayout before any child lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root view again, assigned by cast rather than found by id.
   */
  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Only two row layouts are bound, numbered 1 and 2; no field exists for a row 0.
   */
  @NonNull
  public final LinearLayout topicLayout1;

  @NonNull
  public final LinearLayout topicLayout2;

  /**
   * image0 to image5, topicContainer0 to 5, descriptionText0 to 5 and nameText0 to 5 form six
   * parallel sets indexed alike. The digit in each field matches its id suffix, so index 2 pairs
   * riv_2, rl_topic_2, tv_des_2 and tv_name_2.
   */
  @NonNull
  public final RoundedImageView image0;

  @NonNull
  public final RoundedImageView image1;

  @NonNull
  public final RoundedImageView image2;

  @NonNull
  public final RoundedImageView image3;

  @NonNull
  public final RoundedImageView image4;

  @NonNull
  public final RoundedImageView image5;

  @NonNull
  public final RelativeLayout topicContainer0;

  @NonNull
  public final RelativeLayout topicContainer1;

  @NonNull
  public final RelativeLayout topicContainer2;

  @NonNull
  public final RelativeLayout topicContainer3;

  @NonNull
  public final RelativeLayout topicContainer4;

  @NonNull
  public final RelativeLayout topicContainer5;

  @NonNull
  public final TextView descriptionText0;

  @NonNull
  public final TextView descriptionText1;

  @NonNull
  public final TextView descriptionText2;

  @NonNull
  public final TextView descriptionText3;

  @NonNull
  public final TextView descriptionText4;

  @NonNull
  public final TextView descriptionText5;

  @NonNull
  public final TextView nameText0;

  @NonNull
  public final TextView nameText1;

  @NonNull
  public final TextView nameText2;

  @NonNull
  public final TextView nameText3;

  @NonNull
  public final TextView nameText4;

  @NonNull
  public final TextView nameText5;

  /**
   * Takes twenty-eight views: the root, the container (the same view as the root), two row layouts
   * and four sets of six. Only bind calls it, after every lookup has passed.
   */
  private ViewFindHeadTopicPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout topicLayout1,
      @NonNull LinearLayout topicLayout2, @NonNull RoundedImageView image0,
      @NonNull RoundedImageView image1, @NonNull RoundedImageView image2,
      @NonNull RoundedImageView image3, @NonNull RoundedImageView image4,
      @NonNull RoundedImageView image5, @NonNull RelativeLayout topicContainer0,
      @NonNull RelativeLayout topicContainer1, @NonNull RelativeLayout topicContainer2,
      @NonNull RelativeLayout topicContainer3, @NonNull RelativeLayout topicContainer4,
      @NonNull RelativeLayout topicContainer5, @NonNull TextView descriptionText0,
      @NonNull TextView descriptionText1, @NonNull TextView descriptionText2,
      @NonNull TextView descriptionText3, @NonNull TextView descriptionText4,
      @NonNull TextView descriptionText5, @NonNull TextView nameText0, @NonNull TextView nameText1,
      @NonNull TextView nameText2, @NonNull TextView nameText3, @NonNull TextView nameText4,
      @NonNull TextView nameText5) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.topicLayout1 = topicLayout1;
    this.topicLayout2 = topicLayout2;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.topicContainer0 = topicContainer0;
    this.topicContainer1 = topicContainer1;
    this.topicContainer2 = topicContainer2;
    this.topicContainer3 = topicContainer3;
    this.topicContainer4 = topicContainer4;
    this.topicContainer5 = topicContainer5;
    this.descriptionText0 = descriptionText0;
    this.descriptionText1 = descriptionText1;
    this.descriptionText2 = descriptionText2;
    this.descriptionText3 = descriptionText3;
    this.descriptionText4 = descriptionText4;
    this.descriptionText5 = descriptionText5;
    this.nameText0 = nameText0;
    this.nameText1 = nameText1;
    this.nameText2 = nameText2;
    this.nameText3 = nameText3;
    this.nameText4 = nameText4;
    this.nameText5 = nameText5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFindHeadTopicPageBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the page unattached, and its root layout params are not built from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFindHeadTopicPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; with attachToParent true it must
    // be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_find_head_topic_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFindHeadTopicPageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any id is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      // Row layouts are checked before any slot view, so a missing row is reported ahead of any
      // missing slot.
      id = R.id.ll_topic_1;
      LinearLayout topicLayout1 = rootView.findViewById(id);
      if (topicLayout1 == null) {
        break missingId;
      }

      id = R.id.ll_topic_2;
      LinearLayout topicLayout2 = rootView.findViewById(id);
      if (topicLayout2 == null) {
        break missingId;
      }

      // All six images are checked as a group before any container. For example, with riv_4 and
      // rl_topic_0 both absent, riv_4 is the one reported.
      id = R.id.riv_0;
      RoundedImageView image0 = rootView.findViewById(id);
      if (image0 == null) {
        break missingId;
      }

      // Each generic findViewById result is cast to the declared type on assignment, so an id on a
      // view of another type throws ClassCastException instead of reaching the null check.
      id = R.id.riv_1;
      RoundedImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.riv_2;
      RoundedImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.riv_3;
      RoundedImageView image3 = rootView.findViewById(id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.riv_4;
      RoundedImageView image4 = rootView.findViewById(id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.riv_5;
      RoundedImageView image5 = rootView.findViewById(id);
      if (image5 == null) {
        break missingId;
      }

      // Containers follow the images, in index order 0 to 5.
      id = R.id.rl_topic_0;
      RelativeLayout topicContainer0 = rootView.findViewById(id);
      if (topicContainer0 == null) {
        break missingId;
      }

      id = R.id.rl_topic_1;
      RelativeLayout topicContainer1 = rootView.findViewById(id);
      if (topicContainer1 == null) {
        break missingId;
      }

      id = R.id.rl_topic_2;
      RelativeLayout topicContainer2 = rootView.findViewById(id);
      if (topicContainer2 == null) {
        break missingId;
      }

      id = R.id.rl_topic_3;
      RelativeLayout topicContainer3 = rootView.findViewById(id);
      if (topicContainer3 == null) {
        break missingId;
      }

      id = R.id.rl_topic_4;
      RelativeLayout topicContainer4 = rootView.findViewById(id);
      if (topicContainer4 == null) {
        break missingId;
      }

      id = R.id.rl_topic_5;
      RelativeLayout topicContainer5 = rootView.findViewById(id);
      if (topicContainer5 == null) {
        break missingId;
      }

      // Description texts come third, again from index 0 up to index 5.
      id = R.id.tv_des_0;
      TextView descriptionText0 = rootView.findViewById(id);
      if (descriptionText0 == null) {
        break missingId;
      }

      id = R.id.tv_des_1;
      TextView descriptionText1 = rootView.findViewById(id);
      if (descriptionText1 == null) {
        break missingId;
      }

      id = R.id.tv_des_2;
      TextView descriptionText2 = rootView.findViewById(id);
      if (descriptionText2 == null) {
        break missingId;
      }

      id = R.id.tv_des_3;
      TextView descriptionText3 = rootView.findViewById(id);
      if (descriptionText3 == null) {
        break missingId;
      }

      id = R.id.tv_des_4;
      TextView descriptionText4 = rootView.findViewById(id);
      if (descriptionText4 == null) {
        break missingId;
      }

      id = R.id.tv_des_5;
      TextView descriptionText5 = rootView.findViewById(id);
      if (descriptionText5 == null) {
        break missingId;
      }

      // Name texts are checked last; reaching the return requires all twenty-six lookups to have
      // succeeded.
      id = R.id.tv_name_0;
      TextView nameText0 = rootView.findViewById(id);
      if (nameText0 == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      TextView nameText1 = rootView.findViewById(id);
      if (nameText1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      TextView nameText2 = rootView.findViewById(id);
      if (nameText2 == null) {
        break missingId;
      }

      id = R.id.tv_name_3;
      TextView nameText3 = rootView.findViewById(id);
      if (nameText3 == null) {
        break missingId;
      }

      id = R.id.tv_name_4;
      TextView nameText4 = rootView.findViewById(id);
      if (nameText4 == null) {
        break missingId;
      }

      id = R.id.tv_name_5;
      TextView nameText5 = rootView.findViewById(id);
      if (nameText5 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly, since many share a type and a swap
      // would still compile but bind the wrong views.
      return new ViewFindHeadTopicPageBinding((LinearLayout) rootView, containerLayout,
          topicLayout1, topicLayout2, image0, image1, image2, image3, image4, image5,
          topicContainer0, topicContainer1, topicContainer2, topicContainer3, topicContainer4,
          topicContainer5, descriptionText0, descriptionText1, descriptionText2, descriptionText3,
          descriptionText4, descriptionText5, nameText0, nameText1, nameText2, nameText3, nameText4,
          nameText5);
    }
    // Example: if everything through rl_topic_5 is found but tv_des_1 is missing, id holds
    // R.id.tv_des_1 here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
