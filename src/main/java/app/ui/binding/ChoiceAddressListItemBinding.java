/*
 * Finds the edit and select icons and the address, default-flag, name and phone texts of one
 * selectable address row, and keeps them as fields so a row can be filled without walking its tree
 * each time. inflate creates the row and delegates to bind, and bind can also wrap a row inflated
 * elsewhere. Lookups run in a fixed order. The first absent id stops the search and is reported in
 * a NullPointerException, so a partly filled holder is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * Binding class for the layout file {@code view_choice_address_list_item.xml}.
 */
public final class ChoiceAddressListItemBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvAddressDetails;

    @NonNull
    public final TextView tvDefault;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPhone;

    /**
     * The constructor is private, so every instance comes from bind, which has already confirmed
     * that all six views exist.
     */
    private ChoiceAddressListItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivEdit,
                                         @NonNull ImageView ivSelect, @NonNull TextView tvAddressDetails,
                                         @NonNull TextView tvDefault, @NonNull TextView tvName,
                                         @NonNull TextView tvPhone) {
        this.root = root;
        this.ivEdit = ivEdit;
        this.ivSelect = ivSelect;
        this.tvAddressDetails = tvAddressDetails;
        this.tvDefault = tvDefault;
        this.tvName = tvName;
        this.tvPhone = tvPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view bind received, typed as LinearLayout so callers can use
        // LinearLayout members without a cast.
        return root;
    }

    @NonNull
    public static ChoiceAddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the row's XML layout attributes are not turned into layout params;
        // the parent it is later added to supplies defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChoiceAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the row layout params built from
        // that parent. Attaching happens only in the explicit check below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.view_choice_address_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChoiceAddressListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so the throw after the block reports exactly the
        // missing view. For example, a row lacking tv_default stops there and never looks up
        // tv_name or tv_phone.
        missingId: {
            id = R.id.iv_edit;
            ImageView ivEdit = rootView.findViewById(id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = rootView.findViewById(id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.tv_address_details;
            TextView tvAddressDetails = rootView.findViewById(id);
            if (tvAddressDetails == null) {
                break missingId;
            }

            id = R.id.tv_default;
            TextView tvDefault = rootView.findViewById(id);
            if (tvDefault == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = rootView.findViewById(id);
            if (tvPhone == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all six views are found, so a root of
            // another type fails with ClassCastException rather than with the missing-view
            // message.
            return new ChoiceAddressListItemBinding((LinearLayout) rootView, ivEdit, ivSelect,
                    tvAddressDetails, tvDefault, tvName, tvPhone);
        }
        // The message carries the full resource name of the first absent id, as recorded in id
        // when the block was left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
