/*
 * Binds the help screen layout: a head include, a MagicIndicator, two text views and a ViewPager,
 * all kept in final fields. inflate creates the tree and passes its root to bind. bind finds the
 * views in a fixed order and turns the head view into a nested HeadBinding before checking the
 * rest. It throws, naming the first missing id, or else builds the instance with the root cast to
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.obrevan.jiazhiquan.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HelpBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final TextView tvKefu;

    @NonNull
    public final TextView tvReport;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The arguments are stored one to one. The head arrives already wrapped as a HeadBinding, not
     * as a raw view.
     */
    private HelpBinding2(@NonNull LinearLayout rootView,
            @NonNull HeadBinding head, @NonNull MagicIndicator indicator,
            @NonNull TextView tvKefu, @NonNull TextView tvReport, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.head = head;
        this.indicator = indicator;
        this.tvKefu = tvKefu;
        this.tvReport = tvReport;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout inflated here is activity_help. attach is false so that the returned view is
        // that layout's root, and attaching, when requested, is done just below with a parent that
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HelpBinding2 bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            // The nested bind runs before the indicator, the text views and the pager are looked
            // up, so it is called even when one of those later views turns out to be missing.
            HeadBinding binding_head = HeadBinding.bind(head);

            id = R.id.indicator;
            // A typed lookup casts its result, so a view of the wrong class under this id throws
            // ClassCastException here, not the missing-view exception.
            MagicIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.tv_kefu;
            TextView tvKefu = rootView.findViewById(id);
            if (tvKefu == null) {
                break missingId;
            }

            id = R.id.tv_report;
            TextView tvReport = rootView.findViewById(id);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed. The cast happens only
            // after all five lookups have passed.
            return new HelpBinding2((LinearLayout) rootView, binding_head, indicator, tvKefu,
                    tvReport, viewPager);
        }
        // Because id is set before each lookup, its value here is the id of the view that returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
