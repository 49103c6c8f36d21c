/*
 * Holds typed references to the views of the publish-permission reminder dialog layout: a title,
 * four item rows and a confirm text under a LinearLayout root. inflate builds the view tree, and
 * bind resolves the six children by ID in a fixed order, failing on the first one that is absent.
 * The private constructor only ever receives fully resolved views.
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

import com.obrevan.jiazhiquan.R;

/**
 * 发布权限提醒对话框
 */
public final class NotePublishAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvItem0;

    @NonNull
    public final TextView tvItem1;

    @NonNull
    public final TextView tvItem2;

    @NonNull
    public final TextView tvItem3;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvTitle;

    /**
     * All six TextViews arrive already checked as non-null by bind, so callers can read the fields
     * without null checks.
     */
    private NotePublishAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItem0,
            @NonNull TextView tvItem1, @NonNull TextView tvItem2, @NonNull TextView tvItem3,
            @NonNull TextView tvOk, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvItem0 = tvItem0;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotePublishAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the dialog root comes back detached and
        // without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotePublishAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps the return value as the dialog root itself.
        // Attaching afterwards, when requested, requires parent to be non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_note_publish_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotePublishAuthBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run tv_item0 through tv_item3, then tv_ok, then tv_title. The first null result
        // jumps past the return with id still naming that view.
        missingId: {
            id = R.id.tv_item0;
            TextView tvItem0 = (TextView) rootView.findViewById(id);
            if (tvItem0 == null) {
                break missingId;
            }

            id = R.id.tv_item1;
            TextView tvItem1 = (TextView) rootView.findViewById(id);
            if (tvItem1 == null) {
                break missingId;
            }

            id = R.id.tv_item2;
            TextView tvItem2 = (TextView) rootView.findViewById(id);
            if (tvItem2 == null) {
                break missingId;
            }

            id = R.id.tv_item3;
            TextView tvItem3 = (TextView) rootView.findViewById(id);
            if (tvItem3 == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = (TextView) rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise it throws
            // ClassCastException before any instance is built.
            return new NotePublishAuthBinding((LinearLayout) rootView, tvItem0, tvItem1, tvItem2, tvItem3,
                    tvOk, tvTitle);
        }
        // Reached only through a break; the message carries the full resource name of the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
