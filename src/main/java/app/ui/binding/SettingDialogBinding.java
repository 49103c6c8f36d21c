/*
 * Wraps the dialog_setting layout, whose root is a FrameLayout holding the fl_bg FrameLayout, the
 * ll_content LinearLayout and seven TextViews. Both inflate overloads build the tree and call
 * bind. bind checks nine IDs one after another and passes them to the private constructor in the
 * same order, or throws a NullPointerException naming the first ID it does not find. Exposing one
 * more view means adding a field, a constructor parameter and a lookup step in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class SettingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvBlack;

  @NonNull
  public final TextView tvDraft;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSetting;

  /**
   * The constructor is private, so instances come only from bind, which checks every looked-up
   * argument for null first.
   */
  private SettingDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flBg,
      @NonNull LinearLayout llContent, @NonNull TextView tvAbout, @NonNull TextView tvAddr,
      @NonNull TextView tvBlack, @NonNull TextView tvDraft, @NonNull TextView tvHistory,
      @NonNull TextView tvReport, @NonNull TextView tvSetting) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.llContent = llContent;
    this.tvAbout = tvAbout;
    this.tvAddr = tvAddr;
    this.tvBlack = tvBlack;
    this.tvDraft = tvDraft;
    this.tvHistory = tvHistory;
    this.tvReport = tvReport;
    this.tvSetting = tvSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; with attachToParent true the root is added by
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingDialogBinding bind(@NonNull View rootView) {
    int id;
    // With nine sequential checks, if tv_black and tv_report are both missing, id equals
    // R.id.tv_black at the break. Only tv_black is then named, and the remaining four lookups
    // never run.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = rootView.findViewById(id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = rootView.findViewById(id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = rootView.findViewById(id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_black;
      TextView tvBlack = rootView.findViewById(id);
      if (tvBlack == null) {
        break missingId;
      }

      id = R.id.tv_draft;
      TextView tvDraft = rootView.findViewById(id);
      if (tvDraft == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = rootView.findViewById(id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = rootView.findViewById(id);
      if (tvSetting == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; since most are TextViews, swapping two
      // would compile but bind the wrong views.
      return new SettingDialogBinding((FrameLayout) rootView, flBg, llContent, tvAbout, tvAddr,
          tvBlack, tvDraft, tvHistory, tvReport, tvSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
