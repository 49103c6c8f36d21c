/*
 * Binds the view_none_bottom layout, a LinearLayout root holding an ImageView, a nested
 * LinearLayout, a FuncLayout and a TextView. inflate inflates the layout without attaching through
 * the inflater and hands the root to bind. bind looks each child up by id and throws on the first
 * absent one. The private constructor is reached only when all four were found, so every public
 * field is non-null.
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

import com.obrevan.emoticons.widget.FuncLayout;
import com.obrevan.jiazhiquan.R;

public final class NoneBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView smileIcon;

  @NonNull
  public final LinearLayout opLayout;

  @NonNull
  public final FuncLayout funcLayout;

  @NonNull
  public final TextView okText;

  /**
   * opLayout and the root share the LinearLayout type, so swapping those arguments in bind would
   * still compile. The order must match.
   */
  private NoneBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView smileIcon,
      @NonNull LinearLayout opLayout, @NonNull FuncLayout funcLayout, @NonNull TextView okText) {
    this.rootView = rootView;
    this.smileIcon = smileIcon;
    this.opLayout = opLayout;
    this.funcLayout = funcLayout;
    this.okText = okText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoneBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoneBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here. It is required when attachToParent is true.
    View root = inflater.inflate(R.layout.view_none_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoneBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the error.
    int id;
    // Lookups run in id-name order. If ly_kvml is missing, iv_smile and ll_op are found, id stays
    // at R.id.ly_kvml, and tv_ok is never looked up.
    missingId: {
      id = R.id.iv_smile;
      ImageView smileIcon = (ImageView) rootView.findViewById(id);
      if (smileIcon == null) {
        break missingId;
      }

      id = R.id.ll_op;
      LinearLayout opLayout = (LinearLayout) rootView.findViewById(id);
      if (opLayout == null) {
        break missingId;
      }

      id = R.id.ly_kvml;
      FuncLayout funcLayout = (FuncLayout) rootView.findViewById(id);
      if (funcLayout == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = (TextView) rootView.findViewById(id);
      if (okText == null) {
        break missingId;
      }

      return new NoneBottomBinding((LinearLayout) rootView, smileIcon, opLayout, funcLayout,
          okText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
