/*
 * Binds the view_adapter_user_list_item layout: a LinearLayout root with a RoundedImageView, three
 * TextViews and a plain View. bind looks up iv_head, tv_dec, tv_follow, tv_nick_name and v_line in
 * that order, stopping at the first absent id with a NullPointerException that names it. inflate
 * inflates the layout, optionally adds it to the parent, and binds its root.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 用户列表item
 */
public final class UserListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Field names differ from the ids: descText comes from R.id.tv_dec, nickNameText from
     * R.id.tv_nick_name and divider from R.id.v_line.
     */
    private UserListItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivHead, @NonNull TextView tvDec, @NonNull TextView tvFollow, @NonNull TextView tvNickName, @NonNull View vLine) {
        this.rootView = rootView;
        this.headImage = ivHead;
        this.descText = tvDec;
        this.followText = tvFollow;
        this.nickNameText = tvNickName;
        this.divider = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public final RoundedImageView headImage;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView followText;

    @NonNull
    public final TextView nickNameText;

    /**
     * Typed as plain View, so any view type carrying R.id.v_line satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public static UserListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.iv_head;
        RoundedImageView ivHead = rootView.findViewById(id);
        if (ivHead == null) {
            break missingId;
        }

        id = R.id.tv_dec;
        TextView tvDec = rootView.findViewById(id);
        if (tvDec == null) {
            break missingId;
        }

        id = R.id.tv_follow;
        TextView tvFollow = rootView.findViewById(id);
        if (tvFollow == null) {
            break missingId;
        }

        id = R.id.tv_nick_name;
        TextView tvNickName = rootView.findViewById(id);
        if (tvNickName == null) {
            break missingId;
        }

        // This is the last lookup; if only v_line is absent, the four before it succeed and the
        // message names v_line.
        id = R.id.v_line;
        View vLine = rootView.findViewById(id);
        if (vLine == null) {
            break missingId;
        }

        return new UserListItemBinding((LinearLayout) rootView, ivHead, tvDec, tvFollow, tvNickName, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used only for layout params unless attachToParent is true, in which case it must
     * be non-null.
     */
    @NonNull
    public static UserListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_adapter_user_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
