/*
 * Holds typed references to the contact screen's views so callers can use them without their own
 * lookups. Both inflate overloads build the layout and pass its root to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. If all are found, it hands them to the private constructor,
 * so a binding stays tied to the one view tree it was built from.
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

public final class ContactBinding implements ViewBinding {

    /**
     * Root of the inflated layout, returned by getRoot. bind casts it to LinearLayout, so a layout
     * whose root has another type fails with ClassCastException, not with the missing-view error.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the included head layout, built from the view found under R.id.head
     * rather than holding that view directly.
     */
    @NonNull
    public final HeadBinding head;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llEmail2;

    @NonNull
    public final LinearLayout llEmailC;

    @NonNull
    public final LinearLayout llEmailC2;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LinearLayout llPhoneC;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvCopy2;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvEmail2;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final View vLine;

    @NonNull
    public final View vLine2;

    /**
     * Only bind calls this, after every lookup has returned non-null, so each argument is already
     * checked and is stored as given. The argument order must match the call at the end of bind.
     */
    private ContactBinding(@NonNull LinearLayout rootView, @NonNull HeadBinding head,
                           @NonNull LinearLayout llEmail, @NonNull LinearLayout llEmail2,
                           @NonNull LinearLayout llEmailC, @NonNull LinearLayout llEmailC2,
                           @NonNull LinearLayout llPhone, @NonNull LinearLayout llPhoneC,
                           @NonNull TextView tvCopy, @NonNull TextView tvCopy2,
                           @NonNull TextView tvEmail, @NonNull TextView tvEmail2,
                           @NonNull TextView tvPhone, @NonNull View vLine,
                           @NonNull View vLine2) {
        this.rootView = rootView;
        this.head = head;
        this.llEmail = llEmail;
        this.llEmail2 = llEmail2;
        this.llEmailC = llEmailC;
        this.llEmailC2 = llEmailC2;
        this.llPhone = llPhone;
        this.llPhoneC = llPhoneC;
        this.tvCopy = tvCopy;
        this.tvCopy2 = tvCopy2;
        this.tvEmail = tvEmail;
        this.tvEmail2 = tvEmail2;
        this.tvPhone = tvPhone;
        this.vLine = vLine;
        this.vLine2 = vLine2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and the
        // caller attaches getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // attachToRoot is false even when attaching, because with true the inflater returns the
        // parent instead of the layout root, and bind would then search and cast the wrong view.
        // The parent is still passed so the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.activity_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block gives a single exit: any missing view breaks out with id still holding
        // that lookup's id, and only a pass where all fourteen lookups succeed reaches the return
        // inside.
        missingId:
        {
            id = R.id.head;
            View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            // The head binding is built as soon as its root is found, before the remaining lookups
            // run.
            HeadBinding binding_head = HeadBinding.bind(head);
            id = R.id.ll_email;
            LinearLayout llEmail = rootView.findViewById(id);
            if (llEmail == null) {
                break missingId;
            }
            id = R.id.ll_email2;
            LinearLayout llEmail2 = rootView.findViewById(id);
            if (llEmail2 == null) {
                break missingId;
            }
            id = R.id.ll_email_c;
            LinearLayout llEmailC = rootView.findViewById(id);
            if (llEmailC == null) {
                break missingId;
            }
            id = R.id.ll_email_c_2;
            LinearLayout llEmailC2 = rootView.findViewById(id);
            if (llEmailC2 == null) {
                break missingId;
            }
            id = R.id.ll_phone;
            LinearLayout llPhone = rootView.findViewById(id);
            if (llPhone == null) {
                break missingId;
            }
            id = R.id.ll_phone_c;
            LinearLayout llPhoneC = rootView.findViewById(id);
            if (llPhoneC == null) {
                break missingId;
            }
            id = R.id.tv_copy;
            TextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }
            id = R.id.tv_copy2;
            TextView tvCopy2 = rootView.findViewById(id);
            if (tvCopy2 == null) {
                break missingId;
            }
            id = R.id.tv_email;
            TextView tvEmail = rootView.findViewById(id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tv_email2;
            TextView tvEmail2 = rootView.findViewById(id);
            if (tvEmail2 == null) {
                break missingId;
            }
            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }
            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }
            id = R.id.v_line2;
            View vLine2 = rootView.findViewById(id);
            if (vLine2 == null) {
                break missingId;
            }
            return new ContactBinding((LinearLayout) rootView, binding_head, llEmail, llEmail2,
                    llEmailC, llEmailC2, llPhone, llPhoneC, tvCopy, tvCopy2, tvEmail, tvEmail2,
                    tvPhone, vLine, vLine2);
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so a missing
        // tv_phone yields a message ending in that entry's name. Only the first missing view in
        // lookup order is reported, even if several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
