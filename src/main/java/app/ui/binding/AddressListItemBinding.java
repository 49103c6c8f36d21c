/*
 * Holds direct references to the views of the address list item layout, so callers can set text
 * and listeners without searching the view tree again. Both inflate overloads build
 * R.layout.view_address_list_item and pass its root to bind. bind looks up each required child by
 * id and stops at the first one missing. Otherwise it hands all of them to the private
 * constructor. getRoot returns the same top view that bind received, so each binding stays tied to
 * one inflated item.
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

public final class AddressListItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the view it is given to LinearLayout,
     * so the layout's top element must be one or bind fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView setDefaultIcon;
    @NonNull
    public final LinearLayout setDefaultLayout;
    @NonNull
    public final TextView addressDetailsText;
    @NonNull
    public final TextView defaultText;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final TextView editText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView phoneText;

    /**
     * Private so instances come only from bind, which has already confirmed every argument is
     * non-null; six arguments share the type TextView and are positional, so swapping two here or
     * at the call in bind would compile yet wire fields to the wrong views.
     */
    private AddressListItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView setDefaultIcon, @NonNull LinearLayout setDefaultLayout,
            @NonNull TextView addressDetailsText, @NonNull TextView defaultText,
            @NonNull TextView deleteText, @NonNull TextView editText, @NonNull TextView nameText,
            @NonNull TextView phoneText) {
        this.rootView = rootView;
        this.setDefaultIcon = setDefaultIcon;
        this.setDefaultLayout = setDefaultLayout;
        this.addressDetailsText = addressDetailsText;
        this.defaultText = defaultText;
        this.deleteText = deleteText;
        this.editText = editText;
        this.nameText = nameText;
        this.phoneText = phoneText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent-derived layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own top view rather
        // than the parent; attaching is done separately below and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view_address_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressListItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // Any failed lookup jumps out of this labelled block to the error path; reaching the
        // return inside means all eight views were found.
        missingId: {
            id = R.id.iv_set_default;
            ImageView setDefaultIcon = rootView.findViewById(R.id.iv_set_default);
            if (setDefaultIcon == null) {
                break missingId;
            }

            id = R.id.layout_set_default;
            LinearLayout setDefaultLayout = rootView.findViewById(R.id.layout_set_default);
            if (setDefaultLayout == null) {
                break missingId;
            }

            id = R.id.tv_address_details;
            TextView addressDetailsText = rootView.findViewById(R.id.tv_address_details);
            if (addressDetailsText == null) {
                break missingId;
            }

            id = R.id.tv_default;
            TextView defaultText = rootView.findViewById(R.id.tv_default);
            if (defaultText == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView deleteText = rootView.findViewById(R.id.tv_delete);
            if (deleteText == null) {
                break missingId;
            }

            id = R.id.tv_edit;
            TextView editText = rootView.findViewById(R.id.tv_edit);
            if (editText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(R.id.tv_name);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView phoneText = rootView.findViewById(R.id.tv_phone);
            if (phoneText == null) {
                break missingId;
            }

            return new AddressListItemBinding((LinearLayout) rootView, setDefaultIcon,
                    setDefaultLayout, addressDetailsText, defaultText, deleteText, editText,
                    nameText, phoneText);
        }
        // id still holds the lookup that failed, for example R.id.tv_edit when the first five
        // lookups succeeded and tv_edit was absent; only that first missing view is reported, even
        // if later ones are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
