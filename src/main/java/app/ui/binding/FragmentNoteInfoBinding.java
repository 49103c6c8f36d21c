/*
 * Looks up the views of fragment_note_info once and holds them as fields. bind checks five ids in
 * order: refresh layout, list, empty layout, empty text, arch image. It throws on the first one
 * that is absent, naming it in the message. The root must be a FrameLayout, as the cast in bind
 * requires. Callers can reach the last three views under either name, and both names always give
 * the same objects.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds fragment_note_info: a refreshable note list with an empty state and a back-to-top button.
 * The list fragments that share this layout name the empty views and the button differently,
 * so each of those views is also held under its second name.
 */
public final class FragmentNoteInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView arch;

    // Same view as emptyLayout, under the name other callers use.
    @NonNull
    public final LinearLayout layoutEmpty;

    // Same view as emptyText, under the name other callers use.
    @NonNull
    public final TextView tvEmpty;

    // Same view as arch, under the name other callers use.
    @NonNull
    public final ImageView backTop;

    private FragmentNoteInfoBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyLayout, @NonNull TextView emptyText, @NonNull ImageView arch) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.arch = arch;
        // The aliases receive the very same objects, so hiding a view or setting its text through
        // either name changes one and the same view.
        this.layoutEmpty = emptyLayout;
        this.tvEmpty = emptyText;
        this.backTop = arch;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoteInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so bind always receives the layout's own
        // root; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_note_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoteInfoBinding bind(@NonNull View rootView) {
        // id keeps the latest id looked up, so after a break it identifies the view that is
        // missing.
        int id;
        missingId: {
            id = R.id.layout_refresh;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView emptyText = (TextView) rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.iv_arch;
            ImageView arch = (ImageView) rootView.findViewById(id);
            if (arch == null) {
                break missingId;
            }

            // Reached only when all five views were found; the cast fails unless the layout root
            // is a FrameLayout.
            return new FragmentNoteInfoBinding((FrameLayout) rootView, refreshLayout, recyclerView, emptyLayout, emptyText, arch);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
