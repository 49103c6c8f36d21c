/*
 * Binds the score list item layout, a LinearLayout that holds three required TextViews. inflate
 * passes the inflated root to bind. bind looks the three views up in the order score_dec, time,
 * tv_content, and throws a NullPointerException naming the first one that is missing.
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

public final class ScoreListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scoreDec;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView tvContent;

  private ScoreListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView scoreDec,
      @NonNull TextView time, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.scoreDec = scoreDec;
    this.time = time;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_score_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.score_dec;
      TextView scoreDec = (TextView) rootView.findViewById(id);
      if (scoreDec == null) {
        break missingId;
      }

      // This id comes from the androidx.media library's R class rather than from this program's R.
      // The lookup, and the name printed if the view is missing, both use the id defined there.
      id = androidx.media.R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all three views are found.
      return new ScoreListItemBinding((LinearLayout) rootView, scoreDec, time, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
