/*
 * Binds the activity_search_relation layout: a search input, an included header, a tab indicator,
 * two clear icons, a tag flow layout, six LinearLayout sections, a scroll view, a count text and a
 * ViewPager, all under a root LinearLayout. The inflate overloads inflate the layout and pass it
 * to bind. bind resolves each view by ID in a fixed order and stops at the first one that is
 * absent, throwing an exception that names it. A returned instance therefore has all fifteen child
 * references set, and getRoot returns the view that was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.MEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchRelationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MEditText searchInput;
    @NonNull
    public final HeadBinding headBinding;
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final ImageView clear;
    @NonNull
    public final ImageView clearInput;
    @NonNull
    public final TagFlowLayout flowLayout;
    @NonNull
    public final LinearLayout recommend;
    @NonNull
    public final LinearLayout recommendContent;
    @NonNull
    public final LinearLayout result;
    @NonNull
    public final LinearLayout searchLocal;
    @NonNull
    public final LinearLayout selected;
    @NonNull
    public final LinearLayout selectedStocks;
    @NonNull
    public final ScrollView searchScroll;
    @NonNull
    public final TextView selectCount;
    @NonNull
    public final ViewPager viewPage;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Arguments map to fields by position only. Six of them are LinearLayouts, so passing two of
     * them in swapped order would compile and silently store each under the other's name. The
     * order here must match the call at the end of bind.
     */
    private ActivitySearchRelationBinding(@NonNull LinearLayout linearLayout, @NonNull MEditText editText, @NonNull HeadBinding headBinding, @NonNull MagicIndicator magicIndicator, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TagFlowLayout tagFlowLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull ViewPager viewPager) {
        this.rootView = linearLayout;
        this.searchInput = editText;
        this.headBinding = headBinding;
        this.indicator = magicIndicator;
        this.clear = imageView;
        this.clearInput = imageView2;
        this.flowLayout = tagFlowLayout;
        this.recommend = linearLayout2;
        this.recommendContent = linearLayout3;
        this.result = linearLayout4;
        this.searchLocal = linearLayout5;
        this.selected = linearLayout6;
        this.selectedStocks = linearLayout7;
        this.searchScroll = scrollView;
        this.selectCount = textView;
        this.viewPage = viewPager;
    }

    @NonNull
    public static ActivitySearchRelationBinding bind(@NonNull View view) {
        // Before each lookup, i is set to the ID about to be searched. When the chain stops, i
        // therefore names the first missing view. For example, if every view up to ll_result is
        // found but ll_search_local is not, i is R.id.ll_search_local when the throw is reached.
        int i = R.id.et_search;
        // findViewById searches the given view and its descendants. A view with this ID whose
        // class is not MEditText fails the cast with ClassCastException instead of reaching the
        // missing-view exception.
        MEditText mEditText = (MEditText) view.findViewById(R.id.et_search);
        if (mEditText != null) {
            i = R.id.head;
            View findViewById = view.findViewById(R.id.head);
            if (findViewById != null) {
                // Only the header's root is looked up here; HeadBinding.bind then resolves the
                // views inside it.
                HeadBinding bind = HeadBinding.bind(findViewById);
                i = R.id.indicator;
                MagicIndicator magicIndicator = (MagicIndicator) view.findViewById(R.id.indicator);
                if (magicIndicator != null) {
                    i = R.id.iv_clear;
                    ImageView imageView = (ImageView) view.findViewById(R.id.iv_clear);
                    if (imageView != null) {
                        i = R.id.iv_clear_input;
                        ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_clear_input);
                        if (imageView2 != null) {
                            i = R.id.layout_flow;
                            TagFlowLayout tagFlowLayout = (TagFlowLayout) view.findViewById(R.id.layout_flow);
                            if (tagFlowLayout != null) {
                                i = R.id.ll_recommend;
                                // ll_recommend, ll_recommend_c, ll_result, ll_search_local,
                                // ll_selected and ll_selected_stocks are all cast to LinearLayout.
                                // Changing any of them to another container type in the layout
                                // also requires changing its cast and field type here.
                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_recommend);
                                if (linearLayout != null) {
                                    i = R.id.ll_recommend_c;
                                    LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.ll_recommend_c);
                                    if (linearLayout2 != null) {
                                        i = R.id.ll_result;
                                        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.ll_result);
                                        if (linearLayout3 != null) {
                                            i = R.id.ll_search_local;
                                            LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.ll_search_local);
                                            if (linearLayout4 != null) {
                                                i = R.id.ll_selected;
                                                LinearLayout linearLayout5 = (LinearLayout) view.findViewById(R.id.ll_selected);
                                                if (linearLayout5 != null) {
                                                    i = R.id.ll_selected_stocks;
                                                    LinearLayout linearLayout6 = (LinearLayout) view.findViewById(R.id.ll_selected_stocks);
                                                    if (linearLayout6 != null) {
                                                        i = R.id.sv_search;
                                                        ScrollView scrollView = (ScrollView) view.findViewById(R.id.sv_search);
                                                        if (scrollView != null) {
                                                            i = R.id.tv_select_count;
                                                            TextView textView = (TextView) view.findViewById(R.id.tv_select_count);
                                                            if (textView != null) {
                                                                i = R.id.viewPage;
                                                                // The field and the ID are both spelled viewPage,
                                                                // unlike view_pager in the draft layout, so
                                                                // searching for one spelling misses the other.
                                                                ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewPage);
                                                                if (viewPager != null) {
                                                                    // Only after all fifteen lookups succeed is the root
                                                                    // cast and the instance built. If the root is not a
                                                                    // LinearLayout, this fails with ClassCastException
                                                                    // even though every child was found.
                                                                    return new ActivitySearchRelationBinding((LinearLayout) view, mEditText, bind, magicIndicator, imageView, imageView2, tagFlowLayout, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, scrollView, textView, viewPager);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // missing view rather than showing a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivitySearchRelationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivitySearchRelationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false makes viewGroup supply only layout parameters. The
        // view is then attached explicitly, which requires a non-null viewGroup when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_search_relation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
