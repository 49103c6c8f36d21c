/*
 * Gives typed access to the views of the activity_creator_auth_result layout: one image view and
 * three text views under a RelativeLayout root. The inflate overloads create the tree and pass it
 * to bind. bind resolves each child by id in declaration order and calls the private constructor
 * only after all four are found, so every field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class CreatorAuthResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTip;

  private CreatorAuthResultBinding(@NonNull RelativeLayout root, @NonNull ImageView ivResult,
      @NonNull TextView tvOk, @NonNull TextView tvResult, @NonNull TextView tvTip) {
    this.root = root;
    this.ivResult = ivResult;
    this.tvOk = tvOk;
    this.tvResult = tvResult;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CreatorAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is sized against parent but not attached here. The attach step runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_creator_auth_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorAuthResultBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_result;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other type fails
      // here with a ClassCastException, even after every child was found.
      return new CreatorAuthResultBinding((RelativeLayout) rootView, ivResult, tvOk, tvResult,
          tvTip);
    }
    // id is the last value assigned before the break, so it names exactly the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
