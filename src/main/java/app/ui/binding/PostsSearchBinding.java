/*
 * Holds typed references to the views of the posts search screen and builds them from the inflated
 * layout. The inflate overloads create the layout and pass its root to bind. bind finds each
 * required child by id in a fixed order and throws a NullPointerException naming the first one
 * missing. Otherwise the private constructor stores the views, assigning four of them to two
 * fields each. Those aliases are final and set from one argument, so both names in a pair always
 * refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class PostsSearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to LinearLayout after all
   * lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  // Same view as etSearch, under the name other callers use.
  @NonNull
  public final EditText etCircleSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearKeywords;

  @NonNull
  public final ImageView ivClearSearchHistory;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Nested binding for the included empty-state layout, not the included view itself.
   */
  @NonNull
  public final EmptyViewBinding layoutEmpty;

  // Same view as layoutEmpty, under the name other callers use.
  @NonNull
  public final EmptyViewBinding search;

  @NonNull
  public final TagFlowLayout layoutFlow;

  // Same view as layoutFlow, under the name other callers use.
  @NonNull
  public final TagFlowLayout flHistory;

  @NonNull
  public final RelativeLayout layoutHistoryTitle;

  // Same view as layoutHistoryTitle, under the name other callers use.
  @NonNull
  public final RelativeLayout layoutHistory;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearchTitle;

  // Same view as tvSearchTitle, under the name other callers use.
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes each aliased view only once and writes it into both of its fields, so there is no way to
   * build a binding whose paired fields differ. Arguments are positional and several share a type,
   * so their order must match the call in bind.
   */
  private PostsSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull ImageView ivClearKeywords,
      @NonNull ImageView ivClearSearchHistory, @NonNull LinearLayout layoutBottom,
      @NonNull EmptyViewBinding layoutEmpty, @NonNull TagFlowLayout layoutFlow,
      @NonNull RelativeLayout layoutHistoryTitle, @NonNull TabLayout tabLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvSearchTitle, @NonNull View viewLine,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.etCircleSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClearKeywords = ivClearKeywords;
    this.ivClearSearchHistory = ivClearSearchHistory;
    this.layoutBottom = layoutBottom;
    this.layoutEmpty = layoutEmpty;
    this.search = layoutEmpty;
    this.layoutFlow = layoutFlow;
    this.flHistory = layoutFlow;
    this.layoutHistoryTitle = layoutHistoryTitle;
    this.layoutHistory = layoutHistoryTitle;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSearchTitle = tvSearchTitle;
    this.tvTitle = tvSearchTitle;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true the inflater returns the
    // parent, and bind would search and cast the wrong view. Passing the parent still gives the
    // root matching layout params.
    View root = inflater.inflate(R.layout.activity_posts_search, parent, false);
    // Attaching by hand here keeps root pointing at this layout's own root view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostsSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures: a null lookup breaks out with id set to
    // the id just tried, and success returns from inside it.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_keywords;
      ImageView ivClearKeywords = rootView.findViewById(id);
      if (ivClearKeywords == null) {
        break missingId;
      }

      id = R.id.iv_clear_search_history;
      ImageView ivClearSearchHistory = rootView.findViewById(id);
      if (ivClearSearchHistory == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Found as a plain View because only the nested binding built from it on the next line is
      // kept.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      EmptyViewBinding binding_layoutEmpty = EmptyViewBinding.bind(layoutEmpty);

      id = R.id.layout_flow;
      TagFlowLayout layoutFlow = rootView.findViewById(id);
      if (layoutFlow == null) {
        break missingId;
      }

      id = R.id.layout_history_title;
      RelativeLayout layoutHistoryTitle = rootView.findViewById(id);
      if (layoutHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // This id is read from the com.luck.picture.lib R class instead of the app's own.
      // findViewById only compares the integer, so it matches whichever view in this layout
      // carries that id.
      id = com.luck.picture.lib.R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_title;
      TextView tvSearchTitle = rootView.findViewById(id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only here, after every lookup has passed. A layout root of
      // another type then fails with ClassCastException.
      return new PostsSearchBinding((LinearLayout) rootView, etSearch, ivBack, ivClearKeywords,
          ivClearSearchHistory, layoutBottom, binding_layoutEmpty, layoutFlow, layoutHistoryTitle,
          tabLayout, tvCancel, tvSearchTitle, viewLine, viewPager);
    }
    // getResourceName turns the saved id into its package:type/entry name. Only the first missing
    // view in lookup order is named, even if more are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
