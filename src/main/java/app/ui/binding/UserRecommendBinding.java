/*
 * Gives typed access to a recommendation item rooted in a LinearLayout, with an inner LinearLayout
 * and a more text view. Both inflate overloads build the tree and pass it to bind, which looks
 * each child up by id and is the only caller of the private constructor, so neither field is null
 * on an instance.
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

public final class UserRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userRecommendLayout;

  @NonNull
  public final TextView moreText;

  private UserRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userRecommendLayout, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.userRecommendLayout = userRecommendLayout;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the item itself comes back rather than the parent;
    // attachToParent set to true then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_user_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRecommendBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_user_recommend;
      LinearLayout userRecommendLayout = rootView.findViewById(id);
      if (userRecommendLayout == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after both
      // lookups succeed.
      return new UserRecommendBinding((LinearLayout) rootView, userRecommendLayout, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
