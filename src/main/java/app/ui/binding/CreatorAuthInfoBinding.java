/*
 * Binds the views of the creator auth info screen. inflate builds
 * R.layout.activity_creator_auth_info and passes its root to bind. bind finds each child by id and
 * creates the binding only when all are present. The included view with id head is wrapped in its
 * own HeadBinding, so its children are reached through headBinding rather than through fields
 * here.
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

public final class CreatorAuthInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Nested binding made by HeadBinding.bind from the view with id head.
     */
    @NonNull
    public final HeadBinding headBinding;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView numberText;
    @NonNull
    public final TextView stateText;

    private CreatorAuthInfoBinding(@NonNull LinearLayout rootView,
            @NonNull HeadBinding headBinding, @NonNull TextView nameText,
            @NonNull TextView numberText, @NonNull TextView stateText) {
        this.rootView = rootView;
        this.headBinding = headBinding;
        this.nameText = nameText;
        this.numberText = numberText;
        this.stateText = stateText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatorAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatorAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the layout's top view for bind's cast; attachToParent
        // true needs a non-null parent because addView is called on it.
        View root = inflater.inflate(R.layout.activity_creator_auth_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorAuthInfoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        missingId: {
            id = R.id.head;
            View head = rootView.findViewById(R.id.head);
            if (head == null) {
                break missingId;
            }
            // Runs before the remaining lookups, and nothing here catches its exceptions, so a
            // failure inside the head view surfaces from this call rather than as the missing-view
            // message below.
            HeadBinding headBinding = HeadBinding.bind(head);

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(R.id.tv_name);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tv_no;
            TextView numberText = rootView.findViewById(R.id.tv_no);
            if (numberText == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView stateText = rootView.findViewById(R.id.tv_state);
            if (stateText == null) {
                break missingId;
            }

            return new CreatorAuthInfoBinding((LinearLayout) rootView, headBinding, nameText,
                    numberText, stateText);
        }
        // id is the last value set before the break, for example R.id.tv_no when head and tv_name
        // were found but tv_no was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
