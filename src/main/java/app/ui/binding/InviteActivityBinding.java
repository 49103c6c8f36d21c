/*
 * Gives typed access to the views of the invite screen inflated from activity_m_invite2, including
 * its app bar, refresh layout, list and summary text views. The inflate methods create the tree
 * and forward its root to bind. bind resolves each child by id in a fixed order and constructs the
 * binding only if all seventeen are present. Otherwise it throws a NullPointerException naming the
 * first missing id. getRoot exposes the LinearLayout at the top of the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class InviteActivityBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The public fields below are the child views found under it.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FrameLayout flTypeBackground;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final SmartRefreshLayout layoutRefresh;

  @NonNull
  public final LinearLayout llArch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView activeCostText;

  @NonNull
  public final TextView inviteCountText;

  @NonNull
  public final TextView inviteIncomeText;

  @NonNull
  public final TextView inviteSettlementText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleLeftText;

  @NonNull
  public final TextView titleRightText;

  @NonNull
  public final TextView tvTypeLeft;

  @NonNull
  public final TextView tvTypeRight;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vTypeBg;

  /**
   * Some parameter names differ from the fields they fill: typeLeftText, typeRightText and
   * typeBackground go into tvTypeLeft, tvTypeRight and vTypeBg.
   */
  private InviteActivityBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout flTitle, @NonNull FrameLayout flTypeBackground,
      @NonNull ImageView ivBack, @NonNull SmartRefreshLayout layoutRefresh,
      @NonNull LinearLayout llArch, @NonNull RecyclerView recyclerView,
      @NonNull TextView activeCostText, @NonNull TextView inviteCountText,
      @NonNull TextView inviteIncomeText, @NonNull TextView inviteSettlementText,
      @NonNull TextView titleText, @NonNull TextView titleLeftText, @NonNull TextView titleRightText,
      @NonNull TextView typeLeftText, @NonNull TextView typeRightText, @NonNull View typeBackground) {
    this.root = root;
    this.appBar = appBar;
    this.flTitle = flTitle;
    this.flTypeBackground = flTypeBackground;
    this.ivBack = ivBack;
    this.layoutRefresh = layoutRefresh;
    this.llArch = llArch;
    this.recyclerView = recyclerView;
    this.activeCostText = activeCostText;
    this.inviteCountText = inviteCountText;
    this.inviteIncomeText = inviteIncomeText;
    this.inviteSettlementText = inviteSettlementText;
    this.titleText = titleText;
    this.titleLeftText = titleLeftText;
    this.titleRightText = titleRightText;
    // Parameter and field names differ here; the value passed as typeLeftText is the one exposed
    // as tvTypeLeft.
    this.tvTypeLeft = typeLeftText;
    this.tvTypeRight = typeRightText;
    this.vTypeBg = typeBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // Attaching, when requested, is done by the addView call below.
    View root = inflater.inflate(R.layout.activity_m_invite2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Each failed lookup breaks out of this block. Only a run in which every view is found reaches
    // the constructor call at its end.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = rootView.findViewById(id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.fl_type_bg;
      FrameLayout flTypeBackground = rootView.findViewById(id);
      if (flTypeBackground == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_refresh;
      SmartRefreshLayout layoutRefresh = rootView.findViewById(id);
      if (layoutRefresh == null) {
        break missingId;
      }

      id = R.id.ll_arch;
      LinearLayout llArch = rootView.findViewById(id);
      if (llArch == null) {
        break missingId;
      }

      // The id is rv, but the field it fills is named recyclerView.
      id = R.id.rv;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_activeCost;
      TextView activeCostText = rootView.findViewById(id);
      if (activeCostText == null) {
        break missingId;
      }

      id = R.id.tv_inviteCount;
      TextView inviteCountText = rootView.findViewById(id);
      if (inviteCountText == null) {
        break missingId;
      }

      id = R.id.tv_inviteIncome;
      TextView inviteIncomeText = rootView.findViewById(id);
      if (inviteIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_inviteSettlement;
      TextView inviteSettlementText = rootView.findViewById(id);
      if (inviteSettlementText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView titleLeftText = rootView.findViewById(id);
      if (titleLeftText == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView titleRightText = rootView.findViewById(id);
      if (titleRightText == null) {
        break missingId;
      }

      id = R.id.tv_type_left;
      TextView typeLeftText = rootView.findViewById(id);
      if (typeLeftText == null) {
        break missingId;
      }

      id = R.id.tv_type_right;
      TextView typeRightText = rootView.findViewById(id);
      if (typeRightText == null) {
        break missingId;
      }

      id = R.id.v_type_bg;
      // The lookup is typed as a plain View, so any view class carrying the v_type_bg id passes
      // this check.
      View typeBackground = rootView.findViewById(id);
      if (typeBackground == null) {
        break missingId;
      }

      // The cast assumes the activity_m_invite2 root is a LinearLayout. If it is not, a
      // ClassCastException is thrown rather than the missing-view error.
      return new InviteActivityBinding((LinearLayout) rootView, appBar, flTitle, flTypeBackground,
          ivBack, layoutRefresh, llArch, recyclerView, activeCostText, inviteCountText,
          inviteIncomeText, inviteSettlementText, titleText, titleLeftText, titleRightText,
          typeLeftText, typeRightText, typeBackground);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
