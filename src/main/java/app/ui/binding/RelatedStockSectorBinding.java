/*
 * Gives typed access to the related stock sector search screen inflated from
 * activity_related_stock_sector: search input, clear icons, a tag flow of history, and tabs with a
 * pager. bind looks up each id in order. For the head id it wraps the found view in a nested
 * HeadBinding instead of storing the view directly. The first missing id ends binding with a
 * NullPointerException naming it. The result exposes the LinearLayout root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obrevan.jiazhiquan.R;
import com.google.android.material.tabs.TabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class RelatedStockSectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText searchInput;

  /**
   * A nested binding for the included head view rather than a raw view, so its children are
   * reached through headBinding.
   */
  @NonNull
  public final HeadBinding headBinding;

  @NonNull
  public final ImageView clearKeywordsIcon;

  @NonNull
  public final ImageView clearHistoryIcon;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final RelativeLayout historyTitleLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private RelatedStockSectorBinding(@NonNull LinearLayout root, @NonNull EditText searchInput,
      @NonNull HeadBinding headBinding, @NonNull ImageView clearKeywordsIcon,
      @NonNull ImageView clearHistoryIcon, @NonNull TagFlowLayout flowLayout,
      @NonNull RelativeLayout historyTitleLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.searchInput = searchInput;
    this.headBinding = headBinding;
    this.clearKeywordsIcon = clearKeywordsIcon;
    this.clearHistoryIcon = clearHistoryIcon;
    this.flowLayout = flowLayout;
    this.historyTitleLayout = historyTitleLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelatedStockSectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedStockSectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the screen's own root. Attaching to parent, if
    // asked for, follows as a separate step.
    View root = inflater.inflate(R.layout.activity_related_stock_sector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedStockSectorBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Each lookup that comes back null breaks out with id still set to the value it used. Only a
    // full run reaches the constructor.
    missingId: {
      id = R.id.et_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.head;
      // Looked up as a plain View, because only its presence is checked here. Binding its children
      // is left to HeadBinding.bind.
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // HeadBinding.bind runs right away, before the remaining lookups. Any exception it raises
      // therefore comes ahead of the checks for iv_clear_keywords and the later ids.
      HeadBinding headBinding = HeadBinding.bind(head);

      id = R.id.iv_clear_keywords;
      ImageView clearKeywordsIcon = rootView.findViewById(id);
      if (clearKeywordsIcon == null) {
        break missingId;
      }

      id = R.id.iv_clear_search_history;
      ImageView clearHistoryIcon = rootView.findViewById(id);
      if (clearHistoryIcon == null) {
        break missingId;
      }

      id = R.id.layout_flow;
      TagFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.layout_history_title;
      RelativeLayout historyTitleLayout = rootView.findViewById(id);
      if (historyTitleLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is any
      // other type.
      return new RelatedStockSectorBinding((LinearLayout) rootView, searchInput, headBinding,
          clearKeywordsIcon, clearHistoryIcon, flowLayout, historyTitleLayout, tabLayout,
          viewPager);
    }
    // Reached only through break, so id names the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
