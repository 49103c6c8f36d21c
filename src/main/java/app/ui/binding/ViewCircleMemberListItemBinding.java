/*
 * Binds the view_circle_member_list_item layout: a RoundedImageView and three TextViews under a
 * LinearLayout root. The inflate overloads inflate it and hand the tree to bind. bind resolves
 * iv_head, tv_focus, tv_nick_name and tv_posts_number in that order. It throws
 * NullPointerException naming the first one missing, or else returns a binding whose four public
 * fields are all non-null.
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

public final class ViewCircleMemberListItemBinding implements ViewBinding {
    
    /**
     * Root of the item layout, typed as LinearLayout because bind casts the passed view to that
     * class.
     */
    @NonNull
    private final LinearLayout rootView;

    
    /**
     * Typed as the RoundedImageView library class; a plain ImageView under iv_head fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final RoundedImageView ivHead;

    
    @NonNull
    public final TextView tvFocus;

    
    @NonNull
    public final TextView tvNickName;

    
    @NonNull
    public final TextView tvPostsNumber;

    private ViewCircleMemberListItemBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView ivHead, @NonNull TextView tvFocus,
            @NonNull TextView tvNickName, @NonNull TextView tvPostsNumber) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.tvFocus = tvFocus;
        this.tvNickName = tvNickName;
        this.tvPostsNumber = tvPostsNumber;
    }

    @NonNull
    public static ViewCircleMemberListItemBinding bind(@NonNull View rootView) {
        
        // Holds the id of each lookup in turn, so after a break it identifies the first missing
        // view.
        int id;
        missingId: {
            id = R.id.iv_head;
            // findViewById searches rootView and its descendants and returns the first view with
            // this id, so a duplicated id binds only that first view.
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.tv_focus;
            TextView tvFocus = rootView.findViewById(id);
            if (tvFocus == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            TextView tvNickName = rootView.findViewById(id);
            if (tvNickName == null) {
                break missingId;
            }

            id = R.id.tv_posts_number;
            TextView tvPostsNumber = rootView.findViewById(id);
            if (tvPostsNumber == null) {
                break missingId;
            }

            // Reached only after all four children are found. The LinearLayout cast throws
            // ClassCastException for any other root type.
            return new ViewCircleMemberListItemBinding((LinearLayout) rootView, ivHead,
                    tvFocus, tvNickName, tvPostsNumber);
        }
        // Converts the failing id to its full package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewCircleMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCircleMemberListItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only provides layout parameters, then optionally
        // attaches below, which needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.view_circle_member_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Always returns the root captured when bind created this binding.
        return rootView;
    }
}
