/*
 * Wraps the invite list item layout, whose root LinearLayout also serves as llItem. inflate
 * creates the view tree and passes its root to bind. bind finds six children by id in a fixed
 * order and throws, naming the first one that comes back null; otherwise it returns a holder of
 * final references.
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

public final class InviteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RoundedImageView rivHead;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSuccess;

  @NonNull
  public final View vLine;

  private InviteItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llUserInfo, @NonNull RoundedImageView rivHead,
      @NonNull TextView tvFailed, @NonNull TextView tvName, @NonNull TextView tvSuccess,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.llUserInfo = llUserInfo;
    this.rivHead = rivHead;
    this.tvFailed = tvFailed;
    this.tvName = tvName;
    this.tvSuccess = tvSuccess;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards only when attachToParent is true, so
    // that case needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_m_invite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException
      // before any missing child could be reported. id is assigned at the next step, before any
      // break can read it.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = rootView.findViewById(id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.riv_head;
      RoundedImageView rivHead = rootView.findViewById(id);
      if (rivHead == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = rootView.findViewById(id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = rootView.findViewById(id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded; the second cast of rootView yields the object
      // already held in llItem.
      return new InviteItemBinding((LinearLayout) rootView, llItem, llUserInfo, rivHead, tvFailed,
          tvName, tvSuccess, vLine);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so when the
    // rounded head image is absent the message names the riv_head entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
