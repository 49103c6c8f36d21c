/*
 * Binds the topic selection layout, rooted at a LinearLayout, to eleven typed children: an edit
 * field, two ImageViews, two SmartRefreshLayouts, two LinearLayouts, two RecyclerViews and two
 * TextViews. Inflation always produces a detached tree first, optionally attaches it, and then
 * runs bind. bind resolves each ID in turn and throws naming the first absent one. All fields are
 * final and set once by the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.MEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityTopicSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MEditText searchEdit;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView clearButton;

    /**
     * Found by the ID layout_refresh. The history screen's binding uses the same ID name in its
     * own layout, since IDs only need to be unique within the tree being searched.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Comes from its own ID, layout_refresh2. Like every other child it is required, so it is not
     * optional.
     */
    @NonNull
    public final SmartRefreshLayout secondRefreshLayout;

    @NonNull
    public final LinearLayout searchLayout;

    @NonNull
    public final LinearLayout typesLayout;

    @NonNull
    public final RecyclerView allRecycler;

    @NonNull
    public final RecyclerView resultRecycler;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView totalText;

    /**
     * Private and reached only from bind, after all eleven lookups have succeeded.
     */
    private ActivityTopicSelectBinding(@NonNull LinearLayout root, @NonNull MEditText searchEdit,
            @NonNull ImageView backButton, @NonNull ImageView clearButton,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull SmartRefreshLayout secondRefreshLayout, @NonNull LinearLayout searchLayout,
            @NonNull LinearLayout typesLayout, @NonNull RecyclerView allRecycler,
            @NonNull RecyclerView resultRecycler, @NonNull TextView titleText,
            @NonNull TextView totalText) {
        this.root = root;
        this.searchEdit = searchEdit;
        this.backButton = backButton;
        this.clearButton = clearButton;
        this.refreshLayout = refreshLayout;
        this.secondRefreshLayout = secondRefreshLayout;
        this.searchLayout = searchLayout;
        this.typesLayout = typesLayout;
        this.allRecycler = allRecycler;
        this.resultRecycler = resultRecycler;
        this.titleText = titleText;
        this.totalText = totalText;
    }

    @NonNull
    public static ActivityTopicSelectBinding bind(@NonNull View view) {
        // Tracks the current lookup's ID. For example, if rv_all is missing, id is rv_all when
        // control leaves the block, and the message names it even if later IDs are also missing.
        int id;
        missingId: {
            id = R.id.et_search;
            // The class MEditText is fixed by the assignment. A view of another class with this ID
            // throws ClassCastException here, not the missing-view error.
            MEditText searchEdit = view.findViewById(R.id.et_search);
            if (searchEdit != null) {
                id = R.id.iv_back;
                ImageView backButton = view.findViewById(R.id.iv_back);
                if (backButton != null) {
                    id = R.id.iv_clear_input;
                    ImageView clearButton = view.findViewById(R.id.iv_clear_input);
                    if (clearButton != null) {
                        id = R.id.layout_refresh;
                        SmartRefreshLayout refreshLayout = view.findViewById(R.id.layout_refresh);
                        if (refreshLayout != null) {
                            id = R.id.layout_refresh2;
                            SmartRefreshLayout secondRefreshLayout = view.findViewById(R.id.layout_refresh2);
                            if (secondRefreshLayout != null) {
                                id = R.id.ll_search;
                                LinearLayout searchLayout = view.findViewById(R.id.ll_search);
                                if (searchLayout != null) {
                                    id = R.id.ll_types;
                                    LinearLayout typesLayout = view.findViewById(R.id.ll_types);
                                    if (typesLayout != null) {
                                        id = R.id.rv_all;
                                        RecyclerView allRecycler = view.findViewById(R.id.rv_all);
                                        if (allRecycler != null) {
                                            id = R.id.rv_result;
                                            RecyclerView resultRecycler = view.findViewById(R.id.rv_result);
                                            if (resultRecycler != null) {
                                                // tv_title is also looked up by the report-type
                                                // binding. Each bind searches only its own tree, so
                                                // the shared name does not clash.
                                                id = R.id.tv_title;
                                                TextView titleText = view.findViewById(R.id.tv_title);
                                                if (titleText != null) {
                                                    id = R.id.tv_total;
                                                    TextView totalText = view.findViewById(R.id.tv_total);
                                                    if (totalText != null) {
                                                        // The root is cast to LinearLayout only after every
                                                        // child is found. A root of another type throws
                                                        // ClassCastException here.
                                                        return new ActivityTopicSelectBinding((LinearLayout) view, searchEdit, backButton, clearButton, refreshLayout, secondRefreshLayout, searchLayout, typesLayout, allRecycler, resultRecycler, titleText, totalText);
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
        // Builds the message from the resource name of the ID whose lookup failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's root, which bind needs.
        // Attachment follows through addView when requested.
        View root = inflater.inflate(R.layout.activity_topic_select, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent set to true needs a non-null parent, or this call
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout stored by the constructor, as a narrower type than ViewBinding
        // declares.
        return root;
    }
}
