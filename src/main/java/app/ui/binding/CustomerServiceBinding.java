/*
 * Wraps the customer-service screen's only bound child, the header. bind finds it by id and hands
 * it to HeadBinding.bind, and inflate builds the screen and then calls bind. A missing header
 * throws a NullPointerException naming the id, and the root must be a LinearLayout.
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

public final class CustomerServiceBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final HeadBinding head;

    private CustomerServiceBinding(@NonNull LinearLayout root, @NonNull HeadBinding head) {
        this.root = root;
        this.head = head;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerServiceBinding bind(@NonNull View rootView) {
        // With a single required view, no labeled block is needed: the check throws directly.
        // HeadBinding.bind runs only after the header is known to exist, so it never receives null
        // from this method.
        int id = R.id.head;
        View head = rootView.findViewById(id);
        if (head == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        HeadBinding binding_head = HeadBinding.bind(head);

        // The cast happens only after the header is bound, so a root that is not a LinearLayout
        // fails with ClassCastException at this point.
        return new CustomerServiceBinding((LinearLayout) rootView, binding_head);
    }
}
