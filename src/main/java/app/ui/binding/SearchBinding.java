/*
 * Maps the activity_search layout onto fifteen typed fields: a search box with back and clear
 * buttons, tag and hot-search containers, a scroll area, a result area with an indicator and a
 * pager, and a status bar view. inflate creates the layout and passes it to bind, while bind also
 * accepts a view that already exists. bind looks up every required child in one fixed order and
 * creates the binding only when all are present, so callers can use each field without null
 * checks. If any lookup fails it throws at once, and no binding is created.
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
import com.obrevan.jiazhiquan.view.StatusBarLayout;
import com.obrevan.jiazhiquan.widget.MEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class SearchBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a LinearLayout rather than a
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MEditText etSearch;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivClearInput;

    @NonNull
    public final TagFlowLayout layoutFlow;

    @NonNull
    public final LinearLayout llHot;

    @NonNull
    public final LinearLayout llHotC;

    @NonNull
    public final LinearLayout llHotSearch;

    @NonNull
    public final LinearLayout llResult;

    @NonNull
    public final LinearLayout llSearchLocal;

    @NonNull
    public final StatusBarLayout statusBar;

    @NonNull
    public final ScrollView svSearch;

    @NonNull
    public final TextView tvHotSearch;

    @NonNull
    public final ViewPager viewPage;

    /**
     * Private, so the only way to get an instance is through bind, which ensures every argument
     * passed here has already been checked for null.
     */
    private SearchBinding(@NonNull LinearLayout rootView, @NonNull MEditText etSearch,
                          @NonNull MagicIndicator indicator, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
                          @NonNull ImageView ivClearInput, @NonNull TagFlowLayout layoutFlow,
                          @NonNull LinearLayout llHot, @NonNull LinearLayout llHotC,
                          @NonNull LinearLayout llHotSearch, @NonNull LinearLayout llResult,
                          @NonNull LinearLayout llSearchLocal, @NonNull StatusBarLayout statusBar,
                          @NonNull ScrollView svSearch, @NonNull TextView tvHotSearch,
                          @NonNull ViewPager viewPage) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.indicator = indicator;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivClearInput = ivClearInput;
        this.layoutFlow = layoutFlow;
        this.llHot = llHot;
        this.llHotC = llHotC;
        this.llHotSearch = llHotSearch;
        this.llResult = llResult;
        this.llSearchLocal = llSearchLocal;
        this.statusBar = statusBar;
        this.svSearch = svSearch;
        this.tvHotSearch = tvHotSearch;
        this.viewPage = viewPage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent, so the root gets no layout parameters
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Attachment is kept out of the inflater call and done by addView afterwards, and the root
        // is still built with the parent's layout parameters when a parent is given.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order the ifs nest, from et_search to viewPage, and each one
        // records its id before searching. If, say, ll_result is missing, id already holds
        // R.id.ll_result, every enclosing if is skipped, control leaves this block, and the
        // message names ll_result, not any later view.
        missingId: {
            id = R.id.et_search;
            // findViewById is generic, so the result is cast to the declared type on assignment; a
            // view under this id of an incompatible type would throw ClassCastException rather
            // than count as missing.
            MEditText etSearch = rootView.findViewById(id);
            if (etSearch != null) {
                id = R.id.indicator;
                MagicIndicator indicator = rootView.findViewById(id);
                if (indicator != null) {
                    id = R.id.iv_back;
                    ImageView ivBack = rootView.findViewById(id);
                    if (ivBack != null) {
                        id = R.id.iv_clear;
                        ImageView ivClear = rootView.findViewById(id);
                        if (ivClear != null) {
                            id = R.id.iv_clear_input;
                            ImageView ivClearInput = rootView.findViewById(id);
                            if (ivClearInput != null) {
                                id = R.id.layout_flow;
                                TagFlowLayout layoutFlow = rootView.findViewById(id);
                                if (layoutFlow != null) {
                                    id = R.id.ll_hot;
                                    LinearLayout llHot = rootView.findViewById(id);
                                    if (llHot != null) {
                                        id = R.id.ll_hot_c;
                                        LinearLayout llHotC = rootView.findViewById(id);
                                        if (llHotC != null) {
                                            id = R.id.ll_hot_search;
                                            LinearLayout llHotSearch = rootView.findViewById(id);
                                            if (llHotSearch != null) {
                                                id = R.id.ll_result;
                                                LinearLayout llResult = rootView.findViewById(id);
                                                if (llResult != null) {
                                                    id = R.id.ll_search_local;
                                                    LinearLayout llSearchLocal = rootView.findViewById(id);
                                                    if (llSearchLocal != null) {
                                                        id = R.id.status_bar;
                                                        StatusBarLayout statusBar = rootView.findViewById(id);
                                                        if (statusBar != null) {
                                                            id = R.id.sv_search;
                                                            ScrollView svSearch = rootView.findViewById(id);
                                                            if (svSearch != null) {
                                                                id = R.id.tv_hot_search;
                                                                TextView tvHotSearch = rootView.findViewById(id);
                                                                if (tvHotSearch != null) {
                                                                    id = R.id.viewPage;
                                                                    ViewPager viewPage = rootView.findViewById(id);
                                                                    if (viewPage != null) {
                                                                        // Reached only after all fifteen lookups returned
                                                                        // non-null. The unchecked cast requires the layout
                                                                        // root to be a LinearLayout.
                                                                        return new SearchBinding((LinearLayout) rootView, etSearch,
                                                                                indicator, ivBack, ivClear, ivClearInput, layoutFlow,
                                                                                llHot, llHotC, llHotSearch, llResult, llSearchLocal,
                                                                                statusBar, svSearch, tvHotSearch, viewPage);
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
        }
        // The id is turned into its resource name so the message reads as a layout name rather
        // than a number, and NullPointerException is thrown because a required view resolved to
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
