/*
 * Gives typed access to a topic search screen rooted in a LinearLayout: a custom search edit
 * field, back and clear images, a TagFlowLayout, four LinearLayout sections, a StatusBarLayout, a
 * ScrollView and a ViewPager. Both inflate overloads build the tree and pass it to bind, which
 * resolves all eleven children by id in a fixed order and is the only caller of the private
 * constructor. A built instance therefore holds no null field, and any absent child aborts binding
 * with a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.obrevan.jiazhiquan.widget.MEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class SearchTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MEditText searchEdit;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final TagFlowLayout flowLayout;

  @NonNull
  public final LinearLayout recommendLayout;

  @NonNull
  public final LinearLayout recommendContentLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final LinearLayout searchLocalLayout;

  @NonNull
  public final StatusBarLayout statusBarLayout;

  @NonNull
  public final ScrollView searchScrollView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, which checks every argument for null first.
   */
  private SearchTopicBinding(@NonNull LinearLayout rootView, @NonNull MEditText searchEdit,
      @NonNull ImageView backImage, @NonNull ImageView clearImage,
      @NonNull TagFlowLayout flowLayout, @NonNull LinearLayout recommendLayout,
      @NonNull LinearLayout recommendContentLayout, @NonNull LinearLayout resultLayout,
      @NonNull LinearLayout searchLocalLayout, @NonNull StatusBarLayout statusBarLayout,
      @NonNull ScrollView searchScrollView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.backImage = backImage;
    this.clearImage = clearImage;
    this.flowLayout = flowLayout;
    this.recommendLayout = recommendLayout;
    this.recommendContentLayout = recommendContentLayout;
    this.resultLayout = resultLayout;
    this.searchLocalLayout = searchLocalLayout;
    this.statusBarLayout = statusBarLayout;
    this.searchScrollView = searchScrollView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflated root is returned instead of the parent, which
    // only supplies layout params; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    // Each lookup first stores its id, so a break leaves the id of the view that was not found;
    // findViewById searches the root and all of its descendants, so nesting depth does not matter.
    missingId: {
      id = R.id.et_search;
      MEditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearImage = rootView.findViewById(id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.layout_flow;
      TagFlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.ll_recommend;
      LinearLayout recommendLayout = rootView.findViewById(id);
      if (recommendLayout == null) {
        break missingId;
      }

      id = R.id.ll_recommend_c;
      LinearLayout recommendContentLayout = rootView.findViewById(id);
      if (recommendContentLayout == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.ll_search_local;
      LinearLayout searchLocalLayout = rootView.findViewById(id);
      if (searchLocalLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarLayout statusBarLayout = rootView.findViewById(id);
      if (statusBarLayout == null) {
        break missingId;
      }

      id = R.id.sv_search;
      ScrollView searchScrollView = rootView.findViewById(id);
      if (searchScrollView == null) {
        break missingId;
      }

      id = R.id.viewPage;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a layout with a different top view type throws
      // ClassCastException even after all eleven lookups succeed.
      return new SearchTopicBinding((LinearLayout) rootView, searchEdit, backImage, clearImage,
          flowLayout, recommendLayout, recommendContentLayout, resultLayout, searchLocalLayout,
          statusBarLayout, searchScrollView, viewPager);
    }
    // If ll_result is missing, for example, the lookups for the four views after it never run and
    // the message names only the id/ll_result resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
