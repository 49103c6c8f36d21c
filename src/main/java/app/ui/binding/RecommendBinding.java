/*
 * Binds the six required children of R.layout.fragment_recommend, including a refresh layout, a
 * list and a skeleton view, to final fields under a LinearLayout root. Both inflate overloads
 * create the tree and delegate to bind. bind nests one null check inside the next and builds the
 * instance only when every lookup succeeds. The id of the first failed lookup is reported in a
 * NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.view.SkeletonView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView arch;

    @NonNull
    public final FrameLayout page;

    /**
     * Bound from layout_refresh and cast to SmartRefreshLayout, so the layout must declare that
     * class under this id or bind throws ClassCastException.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView list;

    /**
     * Bound from the id skeletonView and cast to SkeletonView; the same cast rule applies.
     */
    @NonNull
    public final SkeletonView skeleton;

    @NonNull
    public final TextView updateTip;

    /**
     * The parameter order (page, then arch) differs from the field order (arch, then page). bind
     * passes them in its lookup order, fl_page then iv_arch, so keep both lists in step.
     */
    private RecommendBinding(@NonNull LinearLayout linearLayout,
                             @NonNull FrameLayout frameLayout,
                             @NonNull ImageView imageView,
                             @NonNull SmartRefreshLayout smartRefreshLayout,
                             @NonNull RecyclerView recyclerView,
                             @NonNull SkeletonView skeletonView,
                             @NonNull TextView textView) {
        this.root = linearLayout;
        this.page = frameLayout;
        this.arch = imageView;
        this.refreshLayout = smartRefreshLayout;
        this.list = recyclerView;
        this.skeleton = skeletonView;
        this.updateTip = textView;
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static RecommendBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true with a null viewGroup throws on addView.
     */
    @NonNull
    public static RecommendBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A non-null viewGroup lends layout params without attaching; addView does the attaching.
        View inflate = layoutInflater.inflate(R.layout.fragment_recommend, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static RecommendBinding bind(@NonNull View view) {
        // i holds the id under test. For example, if rv_list is missing, the first three lookups
        // pass, i becomes rv_list and the message names it, while skeletonView and tv_update_tip
        // are never checked.
        int i = R.id.fl_page;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
        if (frameLayout != null) {
            i = R.id.iv_arch;
            ImageView imageView = (ImageView) view.findViewById(i);
            if (imageView != null) {
                i = R.id.layout_refresh;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(i);
                if (smartRefreshLayout != null) {
                    i = R.id.rv_list;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(i);
                    if (recyclerView != null) {
                        i = R.id.skeletonView;
                        SkeletonView skeletonView = (SkeletonView) view.findViewById(i);
                        if (skeletonView != null) {
                            i = R.id.tv_update_tip;
                            TextView textView = (TextView) view.findViewById(i);
                            if (textView != null) {
                                // Casting the root throws ClassCastException if the layout root is
                                // not a LinearLayout.
                                return new RecommendBinding((LinearLayout) view, frameLayout, imageView, smartRefreshLayout, recyclerView, skeletonView, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
