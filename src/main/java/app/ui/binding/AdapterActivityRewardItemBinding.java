/*
 * Binds the adapter_activity_reward_item layout, a LinearLayout row with one rounded image and six
 * text views. inflate creates the row and passes it to bind. bind checks the seven ids one after
 * another and builds the binding only when all of them are present. The first absent id ends the
 * search, and its resource name is reported in a NullPointerException, so the ids after it are
 * never checked.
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

public final class AdapterActivityRewardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView goodsImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView secondDate;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final TextView operation;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView title;

  private AdapterActivityRewardItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView goodsImage, @NonNull TextView date, @NonNull TextView secondDate,
      @NonNull TextView goodsName, @NonNull TextView operation, @NonNull TextView state,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.goodsImage = goodsImage;
    this.date = date;
    this.secondDate = secondDate;
    this.goodsName = goodsName;
    this.operation = operation;
    this.state = state;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterActivityRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterActivityRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching to parent, which keeps the parent's layout parameters;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_activity_reward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActivityRewardItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.riv_goods;
      // Because findViewById is generic, a view with this id but of a different class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      RoundedImageView goodsImage = rootView.findViewById(id);
      if (goodsImage == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_date2;
      // tv_date2 is a separate id from tv_date and gets its own field; if the two ids were merged,
      // both fields would point to one view.
      TextView secondDate = rootView.findViewById(id);
      if (secondDate == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView goodsName = rootView.findViewById(id);
      if (goodsName == null) {
        break missingId;
      }

      id = R.id.tv_op;
      TextView operation = rootView.findViewById(id);
      if (operation == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The row root is cast to LinearLayout only here, after all seven children have resolved.
      return new AdapterActivityRewardItemBinding((LinearLayout) rootView, goodsImage, date,
          secondDate, goodsName, operation, state, title);
    }
    // For example, if riv_goods through tv_state resolve but tv_title does not, id still holds
    // tv_title and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
