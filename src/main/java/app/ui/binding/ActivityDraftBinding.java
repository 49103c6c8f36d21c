/*
 * Holds typed references to the views of the activity_draft layout: the root LinearLayout, an
 * included header wrapped as a HeadBinding, and a ViewPager. Both inflate overloads end in bind,
 * and bind can also take a root that was inflated elsewhere. bind looks up each required view by
 * ID and throws if any is absent, so a returned instance has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;

public final class ActivityDraftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final HeadBinding headBinding;
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private ActivityDraftBinding(@NonNull LinearLayout linearLayout, @NonNull HeadBinding headBinding, @NonNull ViewPager viewPager) {
        this.rootView = linearLayout;
        this.headBinding = headBinding;
        this.viewPager = viewPager;
    }

    @NonNull
    public static ActivityDraftBinding bind(@NonNull View view) {
        // i holds the ID of the lookup that failed, so the exception can name it; it starts as the
        // header's ID because the header is checked first.
        int i = R.id.head;
        View findViewById = view.findViewById(R.id.head);
        if (findViewById != null) {
            HeadBinding bind = HeadBinding.bind(findViewById);
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
            if (viewPager != null) {
                // Casting the root throws ClassCastException, not the NullPointerException below,
                // if the root passed in is not a LinearLayout.
                return new ActivityDraftBinding((LinearLayout) view, bind, viewPager);
            }
            i = R.id.view_pager;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ActivityDraftBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static ActivityDraftBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false still applies the parent's layout parameters; the
        // view is then added by hand, so viewGroup must be non-null whenever attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.activity_draft, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
