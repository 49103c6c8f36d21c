/*
 * Binds one article action bar layout, with its comment, share and zan groups, to typed final
 * fields so callers reach each child view without repeated lookups. Both inflate overloads build
 * the layout and then call bind. Callers can also pass a view that is already inflated straight to
 * bind. bind looks up eleven child views in a fixed order and throws rather than return a binding
 * with any field missing, so every public field is non-null once an instance exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ArticleOperationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivZan;

  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutZan;

  /**
   * Filled from the view with id tv_comment, so the field name and the layout id differ; search
   * the layout for tv_comment when tracing this field.
   */
  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvSharesLabel;

  /**
   * Filled from the view with id tv_zan, not from an id that matches this field's name.
   */
  @NonNull
  public final TextView tvThumbsupCount;

  @NonNull
  public final TextView tvResourceName;

  /**
   * Private, so instances only come from bind, which has already checked each argument for null;
   * the constructor itself stores its arguments without any checks.
   */
  private ArticleOperationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivShare, @NonNull ImageView ivZan, @NonNull LinearLayout layoutComment,
      @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutZan,
      @NonNull TextView tvComment, @NonNull TextView tvShare, @NonNull TextView tvSharesLabel,
      @NonNull TextView tvZan, @NonNull TextView tvResourceName) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivShare = ivShare;
    this.ivZan = ivZan;
    this.layoutComment = layoutComment;
    this.layoutShare = layoutShare;
    this.layoutZan = layoutZan;
    this.tvCommentCount = tvComment;
    this.tvShareCount = tvShare;
    this.tvSharesLabel = tvSharesLabel;
    this.tvThumbsupCount = tvZan;
    this.tvResourceName = tvResourceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes into layout params,
    // so they only take effect once the root is added to a container that supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for
    // that parent type and still return the new root; with attachToRoot true it would return the
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.view_article_operation, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleOperationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed, skips the
    // return, and falls through to the error code below; only the first missing view in lookup
    // order is reported.
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = rootView.findViewById(id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.layout_comment;
      LinearLayout layoutComment = rootView.findViewById(id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_zan;
      LinearLayout layoutZan = rootView.findViewById(id);
      if (layoutZan == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_shares_label;
      TextView tvSharesLabel = rootView.findViewById(id);
      if (tvSharesLabel == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = rootView.findViewById(id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.tv_resource_name;
      TextView tvResourceName = (TextView) rootView.findViewById(id);
      if (tvResourceName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here even when all eleven children were found.
      return new ArticleOperationBinding((RelativeLayout) rootView, ivComment, ivShare, ivZan,
          layoutComment, layoutShare, layoutZan, tvComment, tvShare, tvSharesLabel, tvZan, tvResourceName);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry; for
    // example, if the share icon is the first view not found, the name ends in id/iv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
