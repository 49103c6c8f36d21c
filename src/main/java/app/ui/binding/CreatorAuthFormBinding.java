/*
 * Wraps the creator authentication form layout in an object whose final fields point at its
 * required child views. inflate builds the view tree from activity_creator_auth_form, optionally
 * adds it to a parent, then passes the root to bind. bind looks up each child by id and calls the
 * constructor only once every lookup has succeeded. A missing child ends bind with a
 * NullPointerException naming the resource, so a caller gets either a filled object or none.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class CreatorAuthFormBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * Stores what HeadBinding.bind returns for the child with id head, not that child view itself.
     */
    @NonNull
    public final HeadBinding head;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llForm;

    @NonNull
    public final LinearLayout llOccupation;

    @NonNull
    public final TextView tvSubmit;

    /**
     * Private, so instances come only from bind after its lookups have returned non-null views.
     */
    private CreatorAuthFormBinding(@NonNull FrameLayout rootView, @NonNull HeadBinding head,
                                   @NonNull LinearLayout llBottom, @NonNull LinearLayout llContent,
                                   @NonNull LinearLayout llForm, @NonNull LinearLayout llOccupation,
                                   @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.head = head;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.llForm = llForm;
        this.llOccupation = llOccupation;
        this.tvSubmit = tvSubmit;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorAuthFormBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attaching turned off, which lets it supply layout
     * parameters; attaching happens afterwards through addView, so attachToParent true needs a
     * non-null parent.
     */
    @NonNull
    public static CreatorAuthFormBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                 @Nullable android.view.ViewGroup parent,
                                                 boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.activity_creator_auth_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorAuthFormBinding bind(@NonNull android.view.View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id naming the absent view; with
        // ll_form missing, for example, head, ll_bottom and ll_content pass, the ll_form check
        // breaks, and ll_occupation is never searched.
        missingId: {
            id = R.id.head;
            android.view.View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            HeadBinding binding_head = HeadBinding.bind(head);

            id = R.id.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_form;
            LinearLayout llForm = rootView.findViewById(id);
            if (llForm == null) {
                break missingId;
            }

            id = R.id.ll_occupation;
            LinearLayout llOccupation = rootView.findViewById(id);
            if (llOccupation == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = rootView.findViewById(id);
            if (tvSubmit == null) {
                break missingId;
            }

            // The root is cast only after all children are found, so a root that is not a
            // FrameLayout fails here with ClassCastException rather than the missing-view error.
            return new CreatorAuthFormBinding((FrameLayout) rootView, binding_head, llBottom,
                    llContent, llForm, llOccupation, tvSubmit);
        }
        // Turns the numeric id into its full resource name, so the message shows a readable name
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
