/*
 * Binds the adapter_score_goods layout, a LinearLayout holding one ImageView and three TextViews.
 * inflate builds the tree and hands its root to bind. bind resolves iv_cover, tv_money, tv_name
 * and tv_score in that order and returns the binding, or throws NullPointerException naming the
 * first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * {@link ViewBinding} for {@code R.layout.adapter_score_goods}
 */
public final class AdapterScoreGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  private AdapterScoreGoodsBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull TextView money, @NonNull TextView name, @NonNull TextView score) {
    this.rootView = rootView;
    this.cover = cover;
    this.money = money;
    this.name = name;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScoreGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScoreGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the row's root; when attachToParent is true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_score_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScoreGoodsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named.
    int id;
    // If iv_cover and tv_name are both absent, only iv_cover is reported, since the search stops
    // at the first gap.
    missingId: {
      id = R.id.iv_cover;
      ImageView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView money = rootView.findViewById(id);
      if (money == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      // All four children exist here; the cast throws ClassCastException if the bound root is not
      // a LinearLayout.
      return new AdapterScoreGoodsBinding((LinearLayout) rootView, cover, money, name, score);
    }
    // The message ends in the missing entry's name, e.g. id/tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
