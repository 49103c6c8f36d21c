/*
 * Binds a note fragment layout built around a coordinator with a collapsing app bar, a toolbar, a
 * tab strip and a view pager, all inside a LinearLayout root. bind locates six child views by ID
 * in order and also stores the root itself a second time as container. The first missing ID ends
 * binding with a NullPointerException that names it, so every field of an instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.MViewPager;
import com.obrevan.jiazhiquan.widget.XCoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class NoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final XCoordinatorLayout coordLayout;

    @NonNull
    public final Toolbar layoutToolbar;

    /**
     * Always the same object as the root, set in bind from the root view without any lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MViewPager viewPager;

    private NoteBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull XCoordinatorLayout coordLayout, @NonNull Toolbar layoutToolbar,
            @NonNull LinearLayout container, @NonNull TabLayout tabLayout,
            @NonNull MViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordLayout = coordLayout;
        this.layoutToolbar = layoutToolbar;
        this.container = container;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // When given, parent only shapes the layout parameters here. The addView below attaches
        // the root on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_note_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            // The ID looked up is collBar, which differs from the field name collapsingToolbar, so
            // this lookup must stay in step with the ID used in the layout.
            id = R.id.collBar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.coordLayout;
            XCoordinatorLayout coordLayout = (XCoordinatorLayout) rootView.findViewById(id);
            if (coordLayout == null) {
                break missingId;
            }

            id = R.id.layout_toolbar;
            Toolbar layoutToolbar = (Toolbar) rootView.findViewById(id);
            if (layoutToolbar == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is used, so this step cannot break out.
            // The cast throws ClassCastException if the root is not a LinearLayout, and it does so
            // before tab_layout is searched.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.tab_layout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            MViewPager viewPager = (MViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView and container receive the same reference, so changes made through either
            // affect one view.
            return new NoteBinding((LinearLayout) rootView, appBar, collapsingToolbar, coordLayout,
                    layoutToolbar, container, tabLayout, viewPager);
        }
        // id still holds the last assigned lookup ID, which is the one that broke out; the
        // container step never changes it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
