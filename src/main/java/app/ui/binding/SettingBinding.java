/*
 * Holds final references to the views of the settings activity layout, with the included head
 * layout wrapped in a nested HeadBinding. inflate creates the tree detached, adds it to the parent
 * only on request, and passes the root to bind. bind finds nineteen children in field order,
 * starting with the include. The first null result exits the labeled block and becomes the
 * resource name in a NullPointerException; if all are found, it returns an instance holding them
 * with the root.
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

public final class SettingBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view passed to bind, so the layout root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included head layout; its inner views are reached through this object rather
   * than through fields here.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final RelativeLayout layoutAbout;

  @NonNull
  public final RelativeLayout layoutAccountBinding;

  @NonNull
  public final RelativeLayout layoutBlacklist;

  @NonNull
  public final RelativeLayout layoutCancelAccount;

  @NonNull
  public final RelativeLayout layoutChangePhoneNumber;

  @NonNull
  public final RelativeLayout layoutClearCache;

  /**
   * Separate from layoutClearCache: this is a LinearLayout under its own id, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutClearCacheContainer;

  @NonNull
  public final RelativeLayout layoutNotice;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutServiceAgreement;

  @NonNull
  public final RelativeLayout layoutServicePrivacy;

  @NonNull
  public final RelativeLayout layoutSetLogPassword;

  @NonNull
  public final RelativeLayout layoutSetPreference;

  @NonNull
  public final LinearLayout llItemC;

  @NonNull
  public final LinearLayout llItemC2;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvLogOut;

  /**
   * The constructor is private, so every instance comes from bind after all nineteen views have
   * been found.
   */
  private SettingBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull RelativeLayout layoutAbout, @NonNull RelativeLayout layoutAccountBinding,
      @NonNull RelativeLayout layoutBlacklist, @NonNull RelativeLayout layoutCancelAccount,
      @NonNull RelativeLayout layoutChangePhoneNumber, @NonNull RelativeLayout layoutClearCache,
      @NonNull LinearLayout layoutClearCacheContainer, @NonNull RelativeLayout layoutNotice,
      @NonNull RelativeLayout layoutPrivacy, @NonNull RelativeLayout layoutServiceAgreement,
      @NonNull RelativeLayout layoutServicePrivacy, @NonNull RelativeLayout layoutSetLogPassword,
      @NonNull RelativeLayout layoutSetPreference, @NonNull LinearLayout llItemC,
      @NonNull LinearLayout llItemC2, @NonNull TextView tvCache, @NonNull TextView tvClear,
      @NonNull TextView tvLogOut) {
    this.rootView = rootView;
    this.head = head;
    this.layoutAbout = layoutAbout;
    this.layoutAccountBinding = layoutAccountBinding;
    this.layoutBlacklist = layoutBlacklist;
    this.layoutCancelAccount = layoutCancelAccount;
    this.layoutChangePhoneNumber = layoutChangePhoneNumber;
    this.layoutClearCache = layoutClearCache;
    this.layoutClearCacheContainer = layoutClearCacheContainer;
    this.layoutNotice = layoutNotice;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutServiceAgreement = layoutServiceAgreement;
    this.layoutServicePrivacy = layoutServicePrivacy;
    this.layoutSetLogPassword = layoutSetLogPassword;
    this.layoutSetPreference = layoutSetPreference;
    this.llItemC = llItemC;
    this.llItemC2 = llItemC2;
    this.tvCache = tvCache;
    this.tvClear = tvClear;
    this.tvLogOut = tvLogOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the explicit addView below does it, so a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.head;
      // The include is fetched as a plain View and handed to HeadBinding.bind; only its presence
      // is checked here.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // If HeadBinding.bind throws, it does so before any later lookup, so a fault in the included
      // layout is raised ahead of a missing view in this one.
      HeadBinding binding_head = HeadBinding.bind(head);

      // id is overwritten from here on, so the head id is reported only when the include itself is
      // absent.
      id = R.id.layout_about;
      RelativeLayout layoutAbout = rootView.findViewById(id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_account_binding;
      RelativeLayout layoutAccountBinding = rootView.findViewById(id);
      if (layoutAccountBinding == null) {
        break missingId;
      }

      id = R.id.layout_blacklist;
      RelativeLayout layoutBlacklist = rootView.findViewById(id);
      if (layoutBlacklist == null) {
        break missingId;
      }

      id = R.id.layout_cancel_account;
      RelativeLayout layoutCancelAccount = rootView.findViewById(id);
      if (layoutCancelAccount == null) {
        break missingId;
      }

      id = R.id.layout_change_phone_number;
      RelativeLayout layoutChangePhoneNumber = rootView.findViewById(id);
      if (layoutChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.layout_clear_cache;
      RelativeLayout layoutClearCache = rootView.findViewById(id);
      if (layoutClearCache == null) {
        break missingId;
      }

      // findViewById returns the first view in the tree with the given id, so this field gets the
      // view under layout_clear_cache_container, not the one bound to layoutClearCache.
      id = R.id.layout_clear_cache_container;
      LinearLayout layoutClearCacheContainer = rootView.findViewById(id);
      if (layoutClearCacheContainer == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      RelativeLayout layoutNotice = rootView.findViewById(id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      RelativeLayout layoutPrivacy = rootView.findViewById(id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_service_agreement;
      RelativeLayout layoutServiceAgreement = rootView.findViewById(id);
      if (layoutServiceAgreement == null) {
        break missingId;
      }

      id = R.id.layout_service_privacy;
      RelativeLayout layoutServicePrivacy = rootView.findViewById(id);
      if (layoutServicePrivacy == null) {
        break missingId;
      }

      id = R.id.layout_set_log_password;
      RelativeLayout layoutSetLogPassword = rootView.findViewById(id);
      if (layoutSetLogPassword == null) {
        break missingId;
      }

      id = R.id.layout_set_preference;
      RelativeLayout layoutSetPreference = rootView.findViewById(id);
      if (layoutSetPreference == null) {
        break missingId;
      }

      // If ll_item_c and tv_cache are both absent, the block exits at ll_item_c and only that name
      // appears in the message.
      id = R.id.ll_item_c;
      LinearLayout llItemC = rootView.findViewById(id);
      if (llItemC == null) {
        break missingId;
      }

      id = R.id.ll_item_c2;
      LinearLayout llItemC2 = rootView.findViewById(id);
      if (llItemC2 == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = rootView.findViewById(id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_log_out;
      TextView tvLogOut = rootView.findViewById(id);
      if (tvLogOut == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view exception.
      return new SettingBinding((LinearLayout) rootView, binding_head, layoutAbout,
          layoutAccountBinding, layoutBlacklist, layoutCancelAccount, layoutChangePhoneNumber,
          layoutClearCache, layoutClearCacheContainer, layoutNotice, layoutPrivacy,
          layoutServiceAgreement, layoutServicePrivacy, layoutSetLogPassword, layoutSetPreference,
          llItemC, llItemC2, tvCache, tvClear, tvLogOut);
    }
    // id holds the id whose lookup returned null, so getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers rely on every field being non-null, as
    // annotated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
