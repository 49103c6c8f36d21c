/*
 * Holds typed references to the dialog_media_type_select layout's LinearLayout root and its three
 * TextViews, filled by bind after inflate creates the view tree; bind throws naming the first id
 * it cannot find.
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

import com.luck.picture.lib.R;

public final class MediaTypeSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvImage;

    @NonNull
    public final TextView tvVideo;

    private MediaTypeSelectBinding(@NonNull LinearLayout root, @NonNull TextView tvCancel,
                                   @NonNull TextView tvImage, @NonNull TextView tvVideo) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvImage = tvImage;
        this.tvVideo = tvVideo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MediaTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout comes from the app's R class, written out in full because the imported R
        // belongs to the picture library.
        View root = inflater.inflate(com.obrevan.jiazhiquan.R.layout.dialog_media_type_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaTypeSelectBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up so the exception can name the missing one
        int id;
        missingId:
        {
            // tv_cancel is resolved through the imported library R class while the other two ids
            // use the app's R, so the view in this layout must carry an id equal to the library
            // constant.
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel != null) {
                id = com.obrevan.jiazhiquan.R.id.tv_image;
                TextView tvImage = rootView.findViewById(id);
                if (tvImage != null) {
                    id = com.obrevan.jiazhiquan.R.id.tv_video;
                    TextView tvVideo = rootView.findViewById(id);
                    if (tvVideo != null) {
                        // Reached only once all three TextViews are found; the cast requires the
                        // layout's top element to be a LinearLayout.
                        return new MediaTypeSelectBinding((LinearLayout) rootView, tvCancel, tvImage, tvVideo);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the failed id into its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
