/*
 * Binds the view_exchange_history_list_item layout, whose root must be a LinearLayout, to seven
 * typed fields: one RoundedImageView and six TextViews. The inflate overloads inflate that layout
 * and pass its root to bind. bind finds each child by id and throws on the first absent one. The
 * private constructor is reached only when all seven are present, and callers fill the fields and
 * use getRoot as the item view.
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

public final class ExchangeHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView pictureImage;

  @NonNull
  public final TextView goodsDescText;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView orderScoreText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView orderTimeText;

  @NonNull
  public final TextView seeLogisticsText;

  /**
   * Stores references only. Six parameters are TextViews, so their order must match the call in
   * bind, or views would be wired to the wrong fields.
   */
  private ExchangeHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView pictureImage, @NonNull TextView goodsDescText,
      @NonNull TextView orderNumberText, @NonNull TextView orderScoreText,
      @NonNull TextView orderStatusText, @NonNull TextView orderTimeText,
      @NonNull TextView seeLogisticsText) {
    this.rootView = rootView;
    this.pictureImage = pictureImage;
    this.goodsDescText = goodsDescText;
    this.orderNumberText = orderNumberText;
    this.orderScoreText = orderScoreText;
    this.orderStatusText = orderStatusText;
    this.orderTimeText = orderTimeText;
    this.seeLogisticsText = seeLogisticsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the item root itself is returned and bound. parent, if
    // given, supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_exchange_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExchangeHistoryItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // Seven lookups in id-name order. With tv_order_status absent, four lookups succeed, id stays
    // at R.id.tv_order_status, and the last two are never tried.
    missingId: {
      id = R.id.iv_goods_picture;
      RoundedImageView pictureImage = (RoundedImageView) rootView.findViewById(id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.tv_goods_dec;
      TextView goodsDescText = (TextView) rootView.findViewById(id);
      if (goodsDescText == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView orderNumberText = (TextView) rootView.findViewById(id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.tv_order_score;
      TextView orderScoreText = (TextView) rootView.findViewById(id);
      if (orderScoreText == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView orderStatusText = (TextView) rootView.findViewById(id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView orderTimeText = (TextView) rootView.findViewById(id);
      if (orderTimeText == null) {
        break missingId;
      }

      id = R.id.tv_see_logistics;
      TextView seeLogisticsText = (TextView) rootView.findViewById(id);
      if (seeLogisticsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ExchangeHistoryItemBinding((LinearLayout) rootView, pictureImage, goodsDescText,
          orderNumberText, orderScoreText, orderStatusText, orderTimeText, seeLogisticsText);
    }
    // Only a break reaches here, so id names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
