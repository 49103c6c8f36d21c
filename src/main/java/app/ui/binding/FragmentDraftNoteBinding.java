/*
 * Holds the draft list and its tip, looked up by id from fragment_draft_note. inflate creates the
 * layout unattached, optionally adds it to the parent, and then passes the root to bind. bind
 * throws a NullPointerException naming the first id it cannot find, and the root must be a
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * Binds fragment_draft_note: the draft note list and the tip shown above it.
 */
public final class FragmentDraftNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTip;

    private FragmentDraftNoteBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDraftNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDraftNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, with the add done by hand, so bind always receives the layout's own
        // root; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_draft_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDraftNoteBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id still holding the id that failed,
        // which the code after the block reports.
        missingId: {
            id = R.id.rv_list;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // Reached only when both views exist; the cast fails if the layout root is not a
            // LinearLayout.
            return new FragmentDraftNoteBinding((LinearLayout) rootView, recyclerView, tvTip);
        }
        // getResourceName gives the readable resource name of the id that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
