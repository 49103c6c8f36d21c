/*
 * Holds typed references to the views of the activity_privacy_setting layout: its LinearLayout
 * root plus thirteen public fields. One of these is a HeadBinding built from the head view; the
 * rest are ImageViews, LinearLayouts and TextViews. The inflate overloads only inflate the layout
 * and delegate to bind. bind resolves every ID in a fixed order, and only when all thirteen are
 * present does it call the private constructor. The first lookup that returns null ends the
 * search, and its ID is reported by resource name in a NullPointerException.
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

public final class ActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeadBinding head;

  @NonNull
  public final ImageView recommendImage;

  @NonNull
  public final ImageView watermarkImage;

  @NonNull
  public final LinearLayout authLayout;

  @NonNull
  public final LinearLayout collectionsLayout;

  @NonNull
  public final LinearLayout fansLayout;

  @NonNull
  public final LinearLayout focusLayout;

  @NonNull
  public final LinearLayout thumbupsLayout;

  @NonNull
  public final TextView collectionText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView focusText;

  @NonNull
  public final TextView thumbupsText;

  @NonNull
  public final TextView watermarkTitle;

  /**
   * Takes the views in the same order bind finds them and checks none of them. It is private, so
   * inside this class only bind calls it, after all lookups have succeeded.
   */
  private ActivityPrivacySettingBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
      @NonNull ImageView recommendImage, @NonNull ImageView watermarkImage,
      @NonNull LinearLayout authLayout, @NonNull LinearLayout collectionsLayout,
      @NonNull LinearLayout fansLayout, @NonNull LinearLayout focusLayout,
      @NonNull LinearLayout thumbupsLayout, @NonNull TextView collectionText,
      @NonNull TextView fansText, @NonNull TextView focusText, @NonNull TextView thumbupsText,
      @NonNull TextView watermarkTitle) {
    this.rootView = rootView;
    this.head = head;
    this.recommendImage = recommendImage;
    this.watermarkImage = watermarkImage;
    this.authLayout = authLayout;
    this.collectionsLayout = collectionsLayout;
    this.fansLayout = fansLayout;
    this.focusLayout = focusLayout;
    this.thumbupsLayout = thumbupsLayout;
    this.collectionText = collectionText;
    this.fansText = fansText;
    this.focusText = focusText;
    this.thumbupsText = thumbupsText;
    this.watermarkTitle = watermarkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params only, and the
    // addView below does the attaching. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id holding the missing view's ID.
    int id;
    // Order: head, iv_recommend, iv_watermark, ll_auth, ll_collections, ll_fans, ll_focus,
    // ll_thumbups, tv_collection, tv_fans, tv_focus, tv_thumbups, tv_watermark_title. If tv_fans
    // and tv_focus are both missing, the search stops at tv_fans because it is checked first.
    // tv_focus is reported only once tv_fans is present.
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // The nested binding is built here, before the twelve later lookups run.
      HeadBinding binding_head = HeadBinding.bind(head);

      id = R.id.iv_recommend;
      ImageView recommendImage = rootView.findViewById(id);
      if (recommendImage == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView watermarkImage = rootView.findViewById(id);
      if (watermarkImage == null) {
        break missingId;
      }

      id = R.id.ll_auth;
      LinearLayout authLayout = rootView.findViewById(id);
      if (authLayout == null) {
        break missingId;
      }

      id = R.id.ll_collections;
      LinearLayout collectionsLayout = rootView.findViewById(id);
      if (collectionsLayout == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout fansLayout = rootView.findViewById(id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.ll_focus;
      LinearLayout focusLayout = rootView.findViewById(id);
      if (focusLayout == null) {
        break missingId;
      }

      id = R.id.ll_thumbups;
      LinearLayout thumbupsLayout = rootView.findViewById(id);
      if (thumbupsLayout == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView collectionText = rootView.findViewById(id);
      if (collectionText == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView fansText = rootView.findViewById(id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      TextView focusText = rootView.findViewById(id);
      if (focusText == null) {
        break missingId;
      }

      id = R.id.tv_thumbups;
      TextView thumbupsText = rootView.findViewById(id);
      if (thumbupsText == null) {
        break missingId;
      }

      // This is the last check; getting past it means every one of the thirteen lookups returned a
      // view.
      id = R.id.tv_watermark_title;
      TextView watermarkTitle = rootView.findViewById(id);
      if (watermarkTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails with a ClassCastException even though
      // every child was found.
      return new ActivityPrivacySettingBinding((LinearLayout) rootView, binding_head,
          recommendImage, watermarkImage, authLayout, collectionsLayout, fansLayout, focusLayout,
          thumbupsLayout, collectionText, fansText, focusText, thumbupsText, watermarkTitle);
    }
    // Converts the ID left in id into its package:type/name text, e.g. ending in id/tv_fans for
    // the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
