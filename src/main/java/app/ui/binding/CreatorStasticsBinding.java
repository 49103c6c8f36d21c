/*
 * Binds a statistics screen made of an included header, a tab indicator and a ViewPager inside a
 * LinearLayout root. bind finds each of these by ID in order. The header view is wrapped in its
 * own HeadBinding, so code reaches the header's child views through the head field rather than
 * directly. Any missing ID aborts binding with a NullPointerException that names it.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class CreatorStasticsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewPager;

    private CreatorStasticsBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.head = head;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorStasticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatorStasticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_creator_stastics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorStasticsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.head;
            // Looked up as a plain View because it is only handed on to HeadBinding.bind and not
            // kept itself.
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            // Runs before the indicator and pager lookups, and only when the head view exists.
            HeadBinding binding_head = HeadBinding.bind(head);

            // The ID searched is indicator, though the field is named magicIndicator.
            id = R.id.indicator;
            MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new CreatorStasticsBinding((LinearLayout) rootView, binding_head, magicIndicator,
                    viewPager);
        }
        // Only the three IDs in the block can reach this point. Because id is reassigned before
        // each lookup, the message names the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
