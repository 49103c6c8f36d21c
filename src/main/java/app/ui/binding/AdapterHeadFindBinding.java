/*
 * Binds a header layout, rooted at a LinearLayout, to eight typed children: a Banner with a
 * FrameLayout, an HSVAtViewPage2, three LinearLayouts, a TextView and a ContentViewPager. The
 * inflate overloads create the tree without attaching it, add it to a parent if asked, and hand it
 * to bind. bind resolves every child by ID in order. It either returns a fully populated binding
 * or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.ContentViewPager;
import com.obrevan.jiazhiquan.widget.HSVAtViewPage2;
import com.youth.banner.Banner;

public final class AdapterHeadFindBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Banner banner;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final HSVAtViewPage2 horizontalPager;

    @NonNull
    public final LinearLayout dotLayout;

    @NonNull
    public final LinearLayout topicLayout;

    @NonNull
    public final LinearLayout topicTabLayout;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final ContentViewPager viewPager;

    private AdapterHeadFindBinding(@NonNull LinearLayout root, @NonNull Banner banner,
            @NonNull FrameLayout bannerContainer, @NonNull HSVAtViewPage2 horizontalPager,
            @NonNull LinearLayout dotLayout, @NonNull LinearLayout topicLayout,
            @NonNull LinearLayout topicTabLayout, @NonNull TextView moreText,
            @NonNull ContentViewPager viewPager) {
        this.root = root;
        this.banner = banner;
        this.bannerContainer = bannerContainer;
        this.horizontalPager = horizontalPager;
        this.dotLayout = dotLayout;
        this.topicLayout = topicLayout;
        this.topicTabLayout = topicTabLayout;
        this.moreText = moreText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static AdapterHeadFindBinding bind(@NonNull View view) {
        // Updated before each lookup so the exception names the first missing ID. For example, a
        // missing ll_dot is reported even if viewPager is missing too.
        int id;
        missingId: {
            id = R.id.banner;
            // The assignment casts the found view to Banner, so a view of a different class under
            // this ID throws ClassCastException rather than the missing-view error.
            Banner banner = view.findViewById(R.id.banner);
            if (banner != null) {
                id = R.id.fl_banner_c;
                FrameLayout bannerContainer = view.findViewById(R.id.fl_banner_c);
                if (bannerContainer != null) {
                    id = R.id.hsv;
                    HSVAtViewPage2 horizontalPager = view.findViewById(R.id.hsv);
                    if (horizontalPager != null) {
                        id = R.id.ll_dot;
                        LinearLayout dotLayout = view.findViewById(R.id.ll_dot);
                        if (dotLayout != null) {
                            id = R.id.ll_topic_c;
                            LinearLayout topicLayout = view.findViewById(R.id.ll_topic_c);
                            if (topicLayout != null) {
                                id = R.id.ll_topic_tab_c;
                                LinearLayout topicTabLayout = view.findViewById(R.id.ll_topic_tab_c);
                                if (topicTabLayout != null) {
                                    id = R.id.tv_topic_more;
                                    TextView moreText = view.findViewById(R.id.tv_topic_more);
                                    if (moreText != null) {
                                        id = R.id.viewPager;
                                        ContentViewPager viewPager = view.findViewById(R.id.viewPager);
                                        if (viewPager != null) {
                                            // The cast to LinearLayout assumes bind received this
                                            // layout's root. Passing some other view type throws,
                                            // even if its descendants hold all eight IDs.
                                            return new AdapterHeadFindBinding((LinearLayout) view, banner, bannerContainer, horizontalPager, dotLayout, topicLayout, topicTabLayout, moreText, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // A missing child surfaces at once as a NullPointerException carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static AdapterHeadFindBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes are not converted into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterHeadFindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so the returned view is this layout's root, not the parent that
        // bind would otherwise receive.
        View root = inflater.inflate(R.layout.adapter_head_find, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Overrides getRoot with the LinearLayout type stored at construction.
        return root;
    }
}
