/*
 * Binds the view_note_content layout, whose root is a single TextView with no child views to look
 * up, so the binding only wraps that root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

import java.util.Objects;

/**
 * 笔记内容
 */
public final class NoteContentBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private NoteContentBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NoteContentBinding bind(@NonNull View rootView) {
        // With no child ids to check, a null root is rejected here with a NullPointerException
        // carrying the message rootView.
        Objects.requireNonNull(rootView, "rootView");

        // Any root that is not a TextView fails this cast with ClassCastException.
        return new NoteContentBinding((TextView) rootView);
    }

    @NonNull
    public static NoteContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_note_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
