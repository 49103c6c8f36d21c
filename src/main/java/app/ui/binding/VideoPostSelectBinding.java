/*
 * Wraps the video post selection layout, activity_video_post_select, in an object holding nine
 * required children, among them a ChangeCoverView, a TextureView, a RecyclerView and the result of
 * HeadBinding.bind for head. inflate builds the tree and calls bind, which searches each id in
 * turn and breaks out on the first miss. On a miss it throws a NullPointerException with that id's
 * resource name. Only after all nine succeed is the root cast to RelativeLayout and the private
 * constructor called.
 */
package app.ui.binding;

import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.widget.ChangeCoverView;

public final class VideoPostSelectBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names here do not always follow the ids: coverView comes from ccv and recyclerView
     * from rv.
     */
    @NonNull
    public final ChangeCoverView coverView;

    @NonNull
    public final FrameLayout flTexture;

    @NonNull
    public final FrameLayout flVideoC;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivOk;

    @NonNull
    public final LinearLayout llOp;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextureView textureView;

    /**
     * Parameters follow field order, and bind's argument list must match it, since several
     * neighbours share a type such as FrameLayout or ImageView.
     */
    private VideoPostSelectBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ChangeCoverView coverView, @NonNull FrameLayout flTexture,
                                   @NonNull FrameLayout flVideoC, @NonNull HeadBinding head,
                                   @NonNull ImageView ivClose, @NonNull ImageView ivOk,
                                   @NonNull LinearLayout llOp, @NonNull RecyclerView recyclerView,
                                   @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.coverView = coverView;
        this.flTexture = flTexture;
        this.flVideoC = flVideoC;
        this.head = head;
        this.ivClose = ivClose;
        this.ivOk = ivOk;
        this.llOp = llOp;
        this.recyclerView = recyclerView;
        this.textureView = textureView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPostSelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPostSelectBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                 @Nullable android.view.ViewGroup parent,
                                                 boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so the parent only
        // shapes layout parameters; attachToParent true needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.activity_video_post_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPostSelectBinding bind(@NonNull android.view.View rootView) {
        int id;
        missingId: {
            // Typed as ChangeCoverView, so the view with id ccv must be that class or a subclass,
            // or this assignment throws ClassCastException before the null check.
            id = R.id.ccv;
            ChangeCoverView coverView = rootView.findViewById(id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.fl_texture;
            FrameLayout flTexture = rootView.findViewById(id);
            if (flTexture == null) {
                break missingId;
            }

            id = R.id.fl_video_c;
            FrameLayout flVideoC = rootView.findViewById(id);
            if (flVideoC == null) {
                break missingId;
            }

            // Only null is checked here; anything else about the head child is left to
            // HeadBinding.bind.
            id = R.id.head;
            android.view.View head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }
            HeadBinding binding_head = HeadBinding.bind(head);

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_ok;
            ImageView ivOk = rootView.findViewById(id);
            if (ivOk == null) {
                break missingId;
            }

            id = R.id.ll_op;
            LinearLayout llOp = rootView.findViewById(id);
            if (llOp == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The last required id; if texture_view is the only missing view, all earlier lookups
            // run and the error names texture_view.
            id = R.id.texture_view;
            TextureView textureView = rootView.findViewById(id);
            if (textureView == null) {
                break missingId;
            }

            // Cast after all lookups, so a root that is not a RelativeLayout throws
            // ClassCastException here instead of the missing-view error.
            return new VideoPostSelectBinding((RelativeLayout) rootView, coverView, flTexture,
                    flVideoC, binding_head, ivClose, ivOk, llOp, recyclerView, textureView);
        }
        // Turns the int id left by the failed step into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
