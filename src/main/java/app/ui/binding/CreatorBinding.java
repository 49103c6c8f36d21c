/*
 * Binds the activity_creator layout, which has a FrameLayout root, to one final field per required
 * child view. inflate builds the tree without attaching it and passes the root to bind. bind looks
 * up twelve children in a fixed order, stops at the first missing one, and throws a
 * NullPointerException naming it. When every view is found, bind passes them all to the private
 * constructor. Every instance therefore holds non-null views that stay fixed for its lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CreatorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout tipLayout;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView tipCloseImage;

    @NonNull
    public final RoundedImageView userHeadImage;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout navLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView applyAuthText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView userDesText;

    @NonNull
    public final TextView userNameText;

    /**
     * Arguments are matched by position, and several share a type: three FrameLayouts counting the
     * root, and four TextViews. Swapping two arguments of the same type compiles but binds the
     * wrong view, so the call in bind must keep this order.
     */
    private CreatorBinding(@NonNull FrameLayout root, @NonNull FrameLayout tipLayout,
            @NonNull FrameLayout titleLayout, @NonNull ImageView backImage,
            @NonNull ImageView tipCloseImage, @NonNull RoundedImageView userHeadImage,
            @NonNull LinearLayout containerLayout, @NonNull LinearLayout navLayout,
            @NonNull NestedScrollView scrollView, @NonNull TextView applyAuthText,
            @NonNull TextView tipText, @NonNull TextView userDesText,
            @NonNull TextView userNameText) {
        this.root = root;
        this.tipLayout = tipLayout;
        this.titleLayout = titleLayout;
        this.backImage = backImage;
        this.tipCloseImage = tipCloseImage;
        this.userHeadImage = userHeadImage;
        this.containerLayout = containerLayout;
        this.navLayout = navLayout;
        this.scrollView = scrollView;
        this.applyAuthText = applyAuthText;
        this.tipText = tipText;
        this.userDesText = userDesText;
        this.userNameText = userNameText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CreatorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout parameters from one, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; attaching happens
        // afterwards and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_creator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatorBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing one can be reported by name.
        int id;
        // The reported id depends on this order. For example, if fl_title and nsv are both
        // missing, the check for fl_title fails first, id holds R.id.fl_title, and only that name
        // appears in the exception.
        missingId: {
            id = R.id.fl_tip;
            FrameLayout tipLayout = rootView.findViewById(id);
            if (tipLayout == null) {
                break missingId;
            }
            id = R.id.fl_title;
            FrameLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView backImage = rootView.findViewById(id);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.iv_tip_close;
            ImageView tipCloseImage = rootView.findViewById(id);
            if (tipCloseImage == null) {
                break missingId;
            }
            id = R.id.iv_user_head;
            // Assigning to RoundedImageView casts findViewById's result, so an iv_user_head view
            // of another class fails with ClassCastException instead of the missing-id message.
            // The same holds for the other typed lookups.
            RoundedImageView userHeadImage = rootView.findViewById(id);
            if (userHeadImage == null) {
                break missingId;
            }
            id = R.id.ll_container;
            LinearLayout containerLayout = rootView.findViewById(id);
            if (containerLayout == null) {
                break missingId;
            }
            id = R.id.ll_nav;
            LinearLayout navLayout = rootView.findViewById(id);
            if (navLayout == null) {
                break missingId;
            }
            id = R.id.nsv;
            // nsv must be an androidx NestedScrollView or a subclass for this cast to succeed.
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.tv_apply_auth;
            TextView applyAuthText = rootView.findViewById(id);
            if (applyAuthText == null) {
                break missingId;
            }
            id = R.id.tv_tip;
            TextView tipText = rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.tv_user_des;
            TextView userDesText = rootView.findViewById(id);
            if (userDesText == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView userNameText = rootView.findViewById(id);
            if (userNameText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout without a check, so a layout with another root type
            // fails here even after all children were found.
            return new CreatorBinding((FrameLayout) rootView, tipLayout, titleLayout, backImage,
                    tipCloseImage, userHeadImage, containerLayout, navLayout, scrollView,
                    applyAuthText, tipText, userDesText, userNameText);
        }
        // Only reached through a break; id still holds the lookup that returned null, and
        // getResourceName turns it into its package-qualified name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
