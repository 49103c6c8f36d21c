/*
 * Holds references to the views of one list item from adapter_creator_item3_list_item. The item
 * has a rounded poster image, a title, a hot text, three label texts, a button text and a divider
 * view inside a LinearLayout root. inflate builds the row and passes it to bind. bind finds each
 * child by ID in order and throws a NullPointerException naming the first one missing. The root is
 * exposed twice, through getRoot() and through layoutRoot.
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

public final class CreatorItem3ListItemBinding implements ViewBinding {
  /**
   * Same object as layoutRoot; both are set from the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPost;

  /**
   * The root view itself, not a child found by ID.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any view type under v_line is accepted.
   */
  @NonNull
  public final View vLine;

  private CreatorItem3ListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPost, @NonNull LinearLayout layoutRoot, @NonNull TextView tvBtn,
      @NonNull TextView tvHot, @NonNull TextView tvLabel0, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivPost = ivPost;
    this.layoutRoot = layoutRoot;
    this.tvBtn = tvBtn;
    this.tvHot = tvHot;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorItem3ListItemBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // ivPost is checked first, so a missing poster is the one reported even if other children
      // are also absent.
      id = R.id.iv_post;
      RoundedImageView ivPost = (RoundedImageView) view.findViewById(id);
      if (ivPost == null) {
        break missingId;
      }
      // The cast sits between lookups: a root that is not a LinearLayout throws ClassCastException
      // only once iv_post has been found.
      LinearLayout layoutRoot = (LinearLayout) view;
      id = R.id.tv_btn;
      TextView tvBtn = (TextView) view.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }
      id = R.id.tv_hot;
      TextView tvHot = (TextView) view.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }
      id = R.id.tv_label0;
      TextView tvLabel0 = (TextView) view.findViewById(id);
      if (tvLabel0 == null) {
        break missingId;
      }
      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) view.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }
      id = R.id.tv_label2;
      TextView tvLabel2 = (TextView) view.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = (TextView) view.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.v_line;
      // No cast here, so this lookup can fail only by returning null.
      View vLine = view.findViewById(id);
      if (vLine == null) {
        break missingId;
      }
      return new CreatorItem3ListItemBinding((LinearLayout) view, ivPost, layoutRoot, tvBtn, tvHot,
          tvLabel0, tvLabel1, tvLabel2, tvTitle, vLine);
    }
    // id still holds the last ID tried. For a row lacking tv_label1, the message gives that name
    // after tv_btn, tv_hot and tv_label0 were found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CreatorItem3ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorItem3ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only provides layout params. When attachToParent
    // is true the row is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_creator_item3_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
