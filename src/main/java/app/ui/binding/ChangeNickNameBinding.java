/*
 * Gives typed access to the four views of the view_center_change_nick_name layout. inflate builds
 * the view tree and passes its root to bind. bind looks up the edit field, close icon and two text
 * views by id and builds the binding from them, or throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.MEditText;

public final class ChangeNickNameBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MEditText etChangeName;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    /**
     * Private, so instances come only from bind, which has already checked that each of the four
     * views was found.
     */
    private ChangeNickNameBinding(@NonNull RelativeLayout rootView, @NonNull MEditText etChangeName,
            @NonNull ImageView ivClose, @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.etChangeName = etChangeName;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters and the tree is not attached here;
        // attaching happens just below when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_center_change_nick_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeNickNameBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        missingId: {
            id = R.id.et_change_name;
            MEditText etChangeName = rootView.findViewById(id);
            if (etChangeName == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a RelativeLayout; any other root type fails
            // here with a ClassCastException rather than the missing-view error.
            return new ChangeNickNameBinding((RelativeLayout) rootView, etChangeName, ivClose,
                    tvConfirm, tvContent);
        }
        // Only reached through a break, so id holds the first id, in lookup order, that was not
        // found; for example, if iv_close and tv_content are both absent, the message names only
        // iv_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
