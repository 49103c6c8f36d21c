/*
 * Wraps the views of the adapter_activity layout in one object, so callers reach them as typed
 * final fields instead of calling findViewById each time. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up five child views by id, checks each for null, and
 * passes them with the root to the private constructor. The root must be a LinearLayout, because
 * bind casts it. A missing child ends in a NullPointerException naming the absent id, so a binding
 * is never built half-filled.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class AdapterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llMine;

  @NonNull
  public final RoundedImageView riv;

  @NonNull
  public final TextView tvEmpty;

  private AdapterActivityBinding(@NonNull LinearLayout root, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llMine, @NonNull RoundedImageView riv,
      @NonNull TextView tvEmpty) {
    this.root = root;
    this.ivEmpty = ivEmpty;
    this.llEmpty = llEmpty;
    this.llMine = llMine;
    this.riv = riv;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, but the parent still supplies its
    // layout params. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterActivityBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_mine;
      LinearLayout llMine = rootView.findViewById(id);
      if (llMine == null) {
        break missingId;
      }

      id = R.id.riv;
      RoundedImageView riv = rootView.findViewById(id);
      if (riv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new AdapterActivityBinding((LinearLayout) rootView, ivEmpty, llEmpty, llMine, riv,
          tvEmpty);
    }
    // For example, if iv_empty is found but ll_empty is absent, id still holds R.id.ll_empty at
    // the break. getResourceName then turns it into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
