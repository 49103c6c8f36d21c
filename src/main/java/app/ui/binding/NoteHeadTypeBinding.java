/*
 * Holds the wrapping tag layout of a note-header row, found by the id anll. inflate builds the row
 * and passes its root to bind, which performs the single lookup and throws a NullPointerException
 * naming anll if it is absent. The row root must be a LinearLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;

/**
 * Binding class for the layout file {@code adapter_item_note_head_type.xml}.
 */
public final class NoteHeadTypeBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    /**
     * The field name differs from the layout id anll it is found by, so searching the layout for
     * this field's name will not find it.
     */
    @NonNull
    public final AutoNewLineLayout autoNewLineLayout;

    private NoteHeadTypeBinding(@NonNull LinearLayout root,
                                @NonNull AutoNewLineLayout autoNewLineLayout) {
        this.root = root;
        this.autoNewLineLayout = autoNewLineLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NoteHeadTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteHeadTypeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is left to the explicit addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_item_note_head_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteHeadTypeBinding bind(@NonNull View rootView) {
        // With one required view, the check throws directly instead of breaking out of a labeled
        // block.
        int id = R.id.anll;
        AutoNewLineLayout autoNewLineLayout = rootView.findViewById(id);
        if (autoNewLineLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast runs after the lookup succeeds, so a root of another type fails with
        // ClassCastException, not the missing-view message.
        return new NoteHeadTypeBinding((LinearLayout) rootView, autoNewLineLayout);
    }
}
