/*
 * Binds the adapter_msg2_item layout, whose root is a RelativeLayout, to five typed fields. Both
 * inflate overloads inflate that layout and call bind, which resolves rivIcon, tvContent, tvDate,
 * tvTitle and vNoticeNew by id in that order. The binding is built only when all five are found;
 * otherwise bind throws NullPointerException naming the first id it could not resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class MsgItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RoundedImageView rivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTitle;

    /**
     * Held as a plain View, so bind accepts any view class that carries the id v_notice_new.
     */
    @NonNull
    public final View vNoticeNew;

    private MsgItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView rivIcon,
            @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvTitle,
            @NonNull View vNoticeNew) {
        this.rootView = rootView;
        this.rivIcon = rivIcon;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
        this.vNoticeNew = vNoticeNew;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment; the caller then attaches getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MsgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_msg2_item, parent, false);
        // parent is dereferenced only on this branch, so a null parent is accepted as long as
        // attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MsgItemBinding bind(@NonNull View rootView) {
        int id;
        // findViewById matches the root itself as well as any descendant; a break leaves id set to
        // the lookup that failed.
        missingId: {
            id = R.id.riv_icon;
            RoundedImageView rivIcon = rootView.findViewById(id);
            if (rivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_notice_new;
            View vNoticeNew = rootView.findViewById(id);
            if (vNoticeNew == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; another root class throws
            // ClassCastException after all lookups pass.
            return new MsgItemBinding((RelativeLayout) rootView, rivIcon, tvContent, tvDate, tvTitle, vNoticeNew);
        }
        // For example, with tv_date absent, id holds that id when the break fires, and
        // getResourceName turns it into the full name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
