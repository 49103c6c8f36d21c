/*
 * Maps the view_exchange_list_item layout to a RelativeLayout root, a RoundedImageView, a
 * container LinearLayout and three TextViews. inflate inflates the layout and passes its root to
 * bind. bind looks up iv_goods, layout_container, tv_goods_name, tv_goods_price and tv_goods_score
 * in that order and throws for the first missing one; otherwise it builds the binding through the
 * private constructor.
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

/**
 * 兑换列表ITEM
 */
public final class ExchangeListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Reached only from bind once all five lookups returned non-null.
     */
    private ExchangeListItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView ivGoods, @NonNull LinearLayout layoutContainer, @NonNull TextView tvGoodsName, @NonNull TextView tvGoodsPrice, @NonNull TextView tvGoodsScore) {
        this.rootView = rootView;
        this.goodsImage = ivGoods;
        this.containerLayout = layoutContainer;
        this.goodsNameText = tvGoodsName;
        this.goodsPriceText = tvGoodsPrice;
        this.goodsScoreText = tvGoodsScore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Field names are renamed from the ids: goodsImage comes from R.id.iv_goods and goodsScoreText
     * from R.id.tv_goods_score.
     */
    @NonNull
    public final RoundedImageView goodsImage;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final TextView goodsNameText;

    @NonNull
    public final TextView goodsPriceText;

    @NonNull
    public final TextView goodsScoreText;

    @NonNull
    public static ExchangeListItemBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw with id still holding the failing id. For example, a
        // missing tv_goods_price leaves id at R.id.tv_goods_price after three successful lookups.
        missingId: {
        id = R.id.iv_goods;
        RoundedImageView ivGoods = rootView.findViewById(id);
        if (ivGoods == null) {
            break missingId;
        }

        id = R.id.layout_container;
        LinearLayout layoutContainer = rootView.findViewById(id);
        if (layoutContainer == null) {
            break missingId;
        }

        id = R.id.tv_goods_name;
        TextView tvGoodsName = rootView.findViewById(id);
        if (tvGoodsName == null) {
            break missingId;
        }

        id = R.id.tv_goods_price;
        TextView tvGoodsPrice = rootView.findViewById(id);
        if (tvGoodsPrice == null) {
            break missingId;
        }

        id = R.id.tv_goods_score;
        TextView tvGoodsScore = rootView.findViewById(id);
        if (tvGoodsScore == null) {
            break missingId;
        }

        // Fails with ClassCastException if the root view is not a RelativeLayout.
        return new ExchangeListItemBinding((RelativeLayout) rootView, ivGoods, layoutContainer, tvGoodsName, tvGoodsPrice, tvGoodsScore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ExchangeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view the item's own root, which bind
        // needs; the parent still supplies layout params.
        View root = inflater.inflate(R.layout.view_exchange_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
