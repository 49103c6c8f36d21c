/*
 * Keeps the views of one invite list row inflated from adapter_m_invite_item2. The row has a
 * LinearLayout root with a user-info block, a rounded head image, name and date texts, three state
 * texts and a divider. bind takes the root as layoutRoot, then finds the eight children by ID in a
 * fixed order. It returns a holder only when all eight exist; otherwise it throws a
 * NullPointerException naming the first missing ID. Both inflate forms end in bind.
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

public final class MInviteItem2Binding implements ViewBinding {
  /**
   * Same object as layoutRoot, typed for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * A nested LinearLayout found by ID, unlike layoutRoot, which is the root itself.
   */
  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStateDate;

  @NonNull
  public final TextView tvStateF;

  @NonNull
  public final TextView tvStateS;

  @NonNull
  public final View vLine;

  private MInviteItem2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutRoot,
      @NonNull LinearLayout llUserInfo, @NonNull RoundedImageView rivHead,
      @NonNull TextView tvDate, @NonNull TextView tvName, @NonNull TextView tvStateDate,
      @NonNull TextView tvStateF, @NonNull TextView tvStateS, @NonNull View vLine) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.llUserInfo = llUserInfo;
    this.rivHead = rivHead;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvStateDate = tvStateDate;
    this.tvStateF = tvStateF;
    this.tvStateS = tvStateS;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MInviteItem2Binding bind(@NonNull View view) {
    int id;
    missingId: {
      // Cast first, so a root that is not a LinearLayout fails with ClassCastException before any
      // child is looked up.
      LinearLayout layoutRoot = (LinearLayout) view;
      id = R.id.ll_user_info;
      LinearLayout llUserInfo = (LinearLayout) view.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }
      id = R.id.riv_head;
      RoundedImageView rivHead = (RoundedImageView) view.findViewById(id);
      if (rivHead == null) {
        break missingId;
      }
      id = R.id.tv_date;
      TextView tvDate = (TextView) view.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = (TextView) view.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tv_state_date;
      TextView tvStateDate = (TextView) view.findViewById(id);
      if (tvStateDate == null) {
        break missingId;
      }
      id = R.id.tv_state_f;
      TextView tvStateF = (TextView) view.findViewById(id);
      if (tvStateF == null) {
        break missingId;
      }
      id = R.id.tv_state_s;
      TextView tvStateS = (TextView) view.findViewById(id);
      if (tvStateS == null) {
        break missingId;
      }
      id = R.id.v_line;
      // Uncast View, so only the absence of v_line can fail here.
      View vLine = view.findViewById(id);
      if (vLine == null) {
        break missingId;
      }
      // view and layoutRoot are the same object, passed once for each field.
      return new MInviteItem2Binding((LinearLayout) view, layoutRoot, llUserInfo, rivHead, tvDate,
          tvName, tvStateDate, tvStateF, tvStateS, vLine);
    }
    // Runs only after a break. With tv_state_f missing, id equals R.id.tv_state_f and the message
    // gives its full resource name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MInviteItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MInviteItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the row is attached only on request, through addView.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_m_invite_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
