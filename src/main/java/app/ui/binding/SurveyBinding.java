/*
 * Binds the activity_survey layout: bind finds a view under R.id.head and wraps it with
 * HeadBinding.bind, then looks up three TextViews and a ViewPager2, storing all of them in public
 * final fields. inflate builds the tree and delegates to bind, which returns a binding only when
 * every lookup succeeds and otherwise throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class SurveyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built by HeadBinding.bind from the included view, not the view itself.
   */
  @NonNull
  public final HeadBinding head;

  @NonNull
  public final TextView tvDec;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private SurveyBinding(@NonNull RelativeLayout rootView, @NonNull HeadBinding head,
      @NonNull TextView tvDec, @NonNull TextView tvNext, @NonNull TextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.head = head;
    this.tvDec = tvDec;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false; attaching, when asked for, is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // The head include is checked first, so a missing head is reported even if later views are
    // also absent.
    missingId: {
      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      HeadBinding headBinding = HeadBinding.bind(head);

      id = R.id.tv_dec;
      TextView tvDec = (TextView) rootView.findViewById(id);
      if (tvDec == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Cast to the androidx ViewPager2; a different view class under view_pager makes this cast
      // fail rather than reach the null check.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new SurveyBinding((RelativeLayout) rootView, headBinding, tvDec, tvNext, tvTitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
