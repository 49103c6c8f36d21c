/*
 * Binds the views of R.layout.activity_bgchange to typed fields, so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up four required children by id and, only when all are present, wraps them with the
 * LinearLayout root in a new instance. The included head section goes through HeadBinding.bind, so
 * head holds a binding rather than a raw view. A missing child makes bind throw, so no instance
 * holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class BgChangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final FrameLayout selectCameraLayout;

    @NonNull
    public final FrameLayout selectImgLayout;

    @NonNull
    public final HeadBinding head;

    @NonNull
    public final TextView reset;

    /**
     * Arguments come in the order bind finds them: fl_select_camera, fl_select_img, head,
     * tv_reset.
     */
    private BgChangeBinding(@NonNull LinearLayout linearLayout,
                            @NonNull FrameLayout frameLayout,
                            @NonNull FrameLayout frameLayout2,
                            @NonNull HeadBinding headBinding,
                            @NonNull TextView textView) {
        this.root = linearLayout;
        this.selectCameraLayout = frameLayout;
        this.selectImgLayout = frameLayout2;
        this.head = headBinding;
        this.reset = textView;
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static BgChangeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and attachToParent false, so the returned root is detached and
        // gets no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToParent true requires a non-null viewGroup.
     */
    @NonNull
    public static BgChangeBinding inflate(@NonNull LayoutInflater layoutInflater,
                                          @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout params for that
        // parent without adding the view; addView then attaches it only on request.
        View inflate = layoutInflater.inflate(R.layout.activity_bgchange, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static BgChangeBinding bind(@NonNull View view) {
        // i holds the id being checked, so on a failed lookup the exception below names that view.
        // For example, a layout lacking tv_reset yields a message ending in id/tv_reset.
        int i = R.id.fl_select_camera;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(i);
        if (frameLayout != null) {
            i = R.id.fl_select_img;
            FrameLayout frameLayout2 = (FrameLayout) view.findViewById(i);
            if (frameLayout2 != null) {
                i = R.id.head;
                View findViewById = view.findViewById(i);
                if (findViewById != null) {
                    // The view found under R.id.head is handed to HeadBinding.bind, and that
                    // result, not the view itself, is stored as head.
                    HeadBinding bind = HeadBinding.bind(findViewById);
                    i = R.id.tv_reset;
                    TextView textView = (TextView) view.findViewById(i);
                    if (textView != null) {
                        // The cast throws ClassCastException if the layout root is not a
                        // LinearLayout.
                        return new BgChangeBinding((LinearLayout) view, frameLayout, frameLayout2, bind, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
