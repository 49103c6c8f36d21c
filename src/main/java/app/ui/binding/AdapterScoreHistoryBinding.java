/*
 * Binds the adapter_score_history row, a LinearLayout root with one rounded image and six text
 * views. inflate builds the row and passes it to bind. bind resolves each child by id in a fixed
 * order and builds the binding only once all seven are found. The first id that cannot be found is
 * reported by resource name in a NullPointerException.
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

public final class AdapterScoreHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView go;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView state;

  private AdapterScoreHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull TextView date, @NonNull TextView go,
      @NonNull TextView name, @NonNull TextView score, @NonNull TextView sn,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.date = date;
    this.go = go;
    this.name = name;
    this.score = score;
    this.sn = sn;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScoreHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScoreHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the parent's layout parameters still apply,
    // then adds the row only on request; a null parent with attachToParent set to true fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_score_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScoreHistoryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.riv;
      // The assignment checks the class: a view with id riv that is not a RoundedImageView throws
      // ClassCastException here, not the missing-view error.
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_go;
      // Each TextView lookup below has the same shape; the order matters only for which id gets
      // reported when more than one is missing.
      TextView go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView sn = rootView.findViewById(id);
      if (sn == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      // The root is cast after every lookup has succeeded, so a root of another class fails with
      // ClassCastException rather than the missing-view error.
      return new AdapterScoreHistoryBinding((LinearLayout) rootView, avatar, date, go, name, score,
          sn, state);
    }
    // Only a break reaches this line; if tv_sn and tv_state are both missing, id holds tv_sn
    // because it is checked first, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
