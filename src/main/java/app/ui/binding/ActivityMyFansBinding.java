/*
 * Wraps the activity_my_fans layout: a header bound as a HeadBinding, a SmartRefreshLayout and a
 * RecyclerView inside a root LinearLayout. Each inflate overload inflates the layout and passes
 * the result to bind. bind resolves all three children by ID and throws if any is missing, so a
 * returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyFansBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final HeadBinding titleBar;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView list;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityMyFansBinding(@NonNull LinearLayout linearLayout, @NonNull HeadBinding headBinding, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.titleBar = headBinding;
        this.refreshLayout = smartRefreshLayout;
        this.list = recyclerView;
    }

    @NonNull
    public static ActivityMyFansBinding bind(@NonNull View view) {
        // i names the view to report in the exception: the header by default, changed in the
        // branch whose lookup came back null. For example, if the refresh layout is found but
        // rv_list is not, i becomes R.id.rv_list and the message names that resource.
        int i = R.id.head;
        View findViewById = view.findViewById(R.id.head);
        if (findViewById != null) {
            // The header's root view is passed to HeadBinding.bind, which resolves the header's
            // own children rather than this layout's.
            HeadBinding bind = HeadBinding.bind(findViewById);
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.layout_refresh);
            if (smartRefreshLayout != null) {
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_list);
                if (recyclerView != null) {
                    // The root must be a LinearLayout; another type fails with ClassCastException
                    // here rather than with the missing-view exception.
                    return new ActivityMyFansBinding((LinearLayout) view, bind, smartRefreshLayout, recyclerView);
                }
                i = R.id.rv_list;
            } else {
                i = R.id.layout_refresh;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityMyFansBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so the parent's layout parameters apply, then attaches by
        // hand when asked; attachToParent true with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_my_fans, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
