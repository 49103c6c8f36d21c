/*
 * Holds the three rounded image views, their containing row and the view with id v_arch from
 * R.layout.view_grid_images. inflate creates the layout and defers to bind. bind checks the five
 * children in a fixed order and constructs the binding only when every one exists. Otherwise it
 * throws with the name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class GridImagesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RoundedImageView image1;
    @NonNull
    public final RoundedImageView image2;
    @NonNull
    public final RoundedImageView image3;
    @NonNull
    public final LinearLayout imageLayout;
    /**
     * Typed as plain View, so any view class under v_arch satisfies the lookup.
     */
    @NonNull
    public final View archView;

    /**
     * image1 to image3 share one type and are positional, so their order here must match
     * iv_type3_1_1, iv_type3_1_2 and iv_type3_1_3 at the call in bind.
     */
    private GridImagesBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView image1,
            @NonNull RoundedImageView image2, @NonNull RoundedImageView image3,
            @NonNull LinearLayout imageLayout, @NonNull View archView) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.imageLayout = imageLayout;
        this.archView = archView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GridImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridImagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the FrameLayout root that bind
        // casts; attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.view_grid_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridImagesBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        // Lookup order decides which id is reported: if both iv_type3_1_2 and v_arch are absent,
        // the error names iv_type3_1_2, because the block exits at the first null.
        missingId: {
            id = R.id.iv_type3_1_1;
            RoundedImageView image1 = rootView.findViewById(R.id.iv_type3_1_1);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.iv_type3_1_2;
            RoundedImageView image2 = rootView.findViewById(R.id.iv_type3_1_2);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.iv_type3_1_3;
            RoundedImageView image3 = rootView.findViewById(R.id.iv_type3_1_3);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.ll_type3_1;
            LinearLayout imageLayout = rootView.findViewById(R.id.ll_type3_1);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.v_arch;
            View archView = rootView.findViewById(R.id.v_arch);
            if (archView == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a FrameLayout; it runs only after
            // all five lookups succeed.
            return new GridImagesBinding((FrameLayout) rootView, image1, image2, image3,
                    imageLayout, archView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
