/*
 * Holds typed references to the fragment_community layout's RelativeLayout root and its five
 * required children: inflate creates the view tree and bind looks each child up by id once,
 * returning a complete instance or throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.StatusBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CommunityFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final ImageView ivSearch;

    /**
     * Typed as the app's StatusBarLayout, so the status_bar id must sit on that class or a
     * subclass; another view class there fails the cast in bind.
     */
    @NonNull
    public final StatusBarLayout statusBar;

    @NonNull
    public final FrameLayout tabLayoutContainer;

    /**
     * This is the androidx.viewpager ViewPager class; a different pager class under view_pager
     * fails the cast in bind.
     */
    @NonNull
    public final ViewPager viewPager;

    private CommunityFragmentBinding(@NonNull RelativeLayout root, @NonNull MagicIndicator indicator,
                                     @NonNull ImageView ivSearch, @NonNull StatusBarLayout statusBar,
                                     @NonNull FrameLayout tabLayoutContainer,
                                     @NonNull ViewPager viewPager) {
        this.root = root;
        this.indicator = indicator;
        this.ivSearch = ivSearch;
        this.statusBar = statusBar;
        this.tabLayoutContainer = tabLayoutContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommunityFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's LayoutParams; attaching happens
        // separately below so bind always receives the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_community, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommunityFragmentBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so the exception can name the missing one
        int id;
        missingId:
        {
            // Checked in this order and stopped at the first null, so if indicator and view_pager
            // are both missing, only indicator is named.
            id = R.id.indicator;
            MagicIndicator indicator = rootView.findViewById(id);
            if (indicator != null) {
                id = R.id.iv_search;
                ImageView ivSearch = rootView.findViewById(id);
                if (ivSearch != null) {
                    id = R.id.status_bar;
                    StatusBarLayout statusBar = rootView.findViewById(id);
                    if (statusBar != null) {
                        id = R.id.tab_layout_container;
                        FrameLayout tabLayoutContainer = rootView.findViewById(id);
                        if (tabLayoutContainer != null) {
                            id = R.id.view_pager;
                            ViewPager viewPager = rootView.findViewById(id);
                            if (viewPager != null) {
                                // Reached only when all five lookups succeeded; the root itself
                                // must be a RelativeLayout or the cast throws.
                                return new CommunityFragmentBinding((RelativeLayout) rootView, indicator, ivSearch, statusBar, tabLayoutContainer, viewPager);
                            }
                        }
                    }
                }
            }
            // Runs only after a failed lookup, leaving id at the view that was not found.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
