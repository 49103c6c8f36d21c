/*
 * Binds the views of the activity_about layout to typed final fields. inflate builds the view tree
 * and hands its root to bind. bind looks up each required child by id, wraps the nested head view
 * with HeadBinding.bind, and passes everything to the private constructor. A missing child ends
 * binding with a NullPointerException that names its id, so a caller never gets a partly filled
 * holder.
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

public final class AboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final LinearLayout agreementLayout;

    @NonNull
    public final LinearLayout contactLayout;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final LinearLayout versionLayout;

    @NonNull
    public final TextView versionText;

    /**
     * Private, so bind is the only way to build an instance, and bind reaches it only after every
     * lookup returned a view.
     */
    private AboutBinding(@NonNull LinearLayout root, @NonNull HeadBinding head,
            @NonNull LinearLayout agreementLayout, @NonNull LinearLayout contactLayout,
            @NonNull LinearLayout privacyLayout, @NonNull LinearLayout versionLayout,
            @NonNull TextView versionText) {
        this.root = root;
        this.head = head;
        this.agreementLayout = agreementLayout;
        this.contactLayout = contactLayout;
        this.privacyLayout = privacyLayout;
        this.versionLayout = versionLayout;
        this.versionText = versionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout parameters
        // for the root, and bind receives the layout root rather than the parent. Passing
        // attachToParent as true with a null parent makes parent.addView throw.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Lookups run in this order and stop at the first null. If both ll_contact and ll_version
        // were absent, only ll_contact is reported. HeadBinding.bind runs before the later ids are
        // checked.
        missingId: {
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            HeadBinding headBinding = HeadBinding.bind(head);
            id = R.id.ll_argeement;
            LinearLayout agreementLayout = rootView.findViewById(id);
            if (agreementLayout == null) {
                break missingId;
            }
            id = R.id.ll_contact;
            LinearLayout contactLayout = rootView.findViewById(id);
            if (contactLayout == null) {
                break missingId;
            }
            id = R.id.ll_privacy;
            LinearLayout privacyLayout = rootView.findViewById(id);
            if (privacyLayout == null) {
                break missingId;
            }
            id = R.id.ll_version;
            LinearLayout versionLayout = rootView.findViewById(id);
            if (versionLayout == null) {
                break missingId;
            }
            id = R.id.tv_version;
            TextView versionText = rootView.findViewById(id);
            if (versionText == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a LinearLayout fails
            // here with a ClassCastException.
            return new AboutBinding((LinearLayout) rootView, headBinding, agreementLayout,
                    contactLayout, privacyLayout, versionLayout, versionText);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
