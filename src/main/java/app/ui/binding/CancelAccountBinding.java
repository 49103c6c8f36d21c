/*
 * Gives typed access to the views of the activity_cancel_account layout: a RelativeLayout root, a
 * nested head section and the tvConfirm TextView. Both inflate overloads build the layout and pass
 * its root to bind, which looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class CancelAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final HeadBinding headBinding;

  @NonNull
  public final TextView tvConfirm;

  private CancelAccountBinding(@NonNull RelativeLayout rootView, @NonNull HeadBinding headBinding,
      @NonNull TextView tvConfirm) {
    this.root = rootView;
    this.headBinding = headBinding;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params that suit that
    // parent. Attaching by hand afterwards keeps bind working on the layout root, not the parent,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelAccountBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set to the view being sought, so the lines after
    // this block can name it.
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding headBinding = HeadBinding.bind(head);

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new CancelAccountBinding((RelativeLayout) rootView, headBinding, tvConfirm);
    }
    // For example, if tv_confirm is absent, id equals R.id.tv_confirm here and the message ends in
    // id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
