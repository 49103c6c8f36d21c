/*
 * Binds the score-task layout, under a FrameLayout root, to typed fields. inflate builds the view
 * tree and passes its root to bind. bind looks up eight required children, including a plain View
 * for v_line, and keeps them in final fields. The first absent ID stops the lookups, and bind
 * throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class ViewScoreTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView go;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout goLayout;

  @NonNull
  public final TextView des;

  @NonNull
  public final TextView goText;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vLine;

  /**
   * Arguments are assigned by position. Four TextView arguments (des, goText, score, title) run
   * together, so swapping any of them in bind's call would compile and silently mix up those
   * fields.
   */
  private ViewScoreTaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView go,
      @NonNull ImageView logo, @NonNull LinearLayout goLayout, @NonNull TextView des,
      @NonNull TextView goText, @NonNull TextView score, @NonNull TextView title,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.go = go;
    this.logo = logo;
    this.goLayout = goLayout;
    this.des = des;
    this.goText = goText;
    this.score = score;
    this.title = title;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScoreTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScoreTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only resolves layout params, and attaching, if asked
    // for, is done below.
    View root = inflater.inflate(R.layout.view_score_task, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true; otherwise a
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScoreTaskBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.iv_go;
      ImageView go = rootView.findViewById(id);
      if (go == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ll_go;
      LinearLayout goLayout = rootView.findViewById(id);
      if (goLayout == null) {
        break missingId;
      }

      // ViewComponentImageSelectBinding also looks up tv_des and tv_title. Each lookup searches
      // only the subtree of the root it is given, so each binding finds the views in its own
      // layout.
      id = R.id.tv_des;
      TextView des = rootView.findViewById(id);
      if (des == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView goText = rootView.findViewById(id);
      if (goText == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView score = rootView.findViewById(id);
      if (score == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_line;
      // This lookup is typed as a plain View, so a view of any class with this ID satisfies it.
      // Only a missing ID fails.
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; otherwise a ClassCastException is
      // thrown after all eight lookups succeed.
      return new ViewScoreTaskBinding((FrameLayout) rootView, go, logo, goLayout, des, goText,
          score, title, vLine);
    }
    // For example, a layout with iv_go, iv_logo, ll_go and tv_des but no tv_go leaves id at
    // R.id.tv_go. The message then ends in id/tv_go, and later IDs are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
