/*
 * Binds the dialog_reward_order_info layout: a RelativeLayout root with a close image, three
 * LinearLayout containers and eight text views. inflate builds the tree and hands it to bind. bind
 * resolves all twelve children in a fixed order, and only a complete set produces a binding. The
 * first missing id is reported by its resource name in a NullPointerException. Unlike the other
 * bindings, the root here is cast to RelativeLayout, and getRoot returns that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class DialogRewardOrderInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout sendCorpContainer;

  @NonNull
  public final LinearLayout sendNoContainer;

  @NonNull
  public final TextView area;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noSend;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView sendCorp;

  @NonNull
  public final TextView sendSn;

  private DialogRewardOrderInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout container, @NonNull LinearLayout sendCorpContainer,
      @NonNull LinearLayout sendNoContainer, @NonNull TextView area, @NonNull TextView copy,
      @NonNull TextView detail, @NonNull TextView name, @NonNull TextView noSend,
      @NonNull TextView phone, @NonNull TextView sendCorp, @NonNull TextView sendSn) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.sendCorpContainer = sendCorpContainer;
    this.sendNoContainer = sendNoContainer;
    this.area = area;
    this.copy = copy;
    this.detail = detail;
    this.name = name;
    this.noSend = noSend;
    this.phone = phone;
    this.sendCorp = sendCorp;
    this.sendSn = sendSn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent still shapes the root's layout parameters; attaching is
    // done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_reward_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardOrderInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.iv_close;
      // findViewById searches the whole subtree, so children nested in the containers are found
      // directly from the root.
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_send_corp;
      // The containers ll_send_corp and ll_send_no are bound separately from the text views
      // tv_send_corp and tv_send_sn, so the layout must provide both the wrapper and the inner
      // text for each.
      LinearLayout sendCorpContainer = rootView.findViewById(id);
      if (sendCorpContainer == null) {
        break missingId;
      }

      id = R.id.ll_send_no;
      LinearLayout sendNoContainer = rootView.findViewById(id);
      if (sendNoContainer == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView area = rootView.findViewById(id);
      if (area == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_no_send;
      // tv_no_send is a separate id from the send-number views, so removing it from the layout
      // breaks binding even if the send views are present.
      TextView noSend = rootView.findViewById(id);
      if (noSend == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.tv_send_corp;
      TextView sendCorp = rootView.findViewById(id);
      if (sendCorp == null) {
        break missingId;
      }

      id = R.id.tv_send_sn;
      TextView sendSn = rootView.findViewById(id);
      if (sendSn == null) {
        break missingId;
      }

      // All twelve children must resolve before the root is cast; a root that is not a
      // RelativeLayout then fails with ClassCastException.
      return new DialogRewardOrderInfoBinding((RelativeLayout) rootView, close, container,
          sendCorpContainer, sendNoContainer, area, copy, detail, name, noSend, phone, sendCorp,
          sendSn);
    }
    // id holds the lookup that broke out: for example, if the first eleven ids resolve and
    // tv_send_sn does not, the message names tv_send_sn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
