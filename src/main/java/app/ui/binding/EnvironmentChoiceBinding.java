/*
 * Binds R.layout.view_choice_environment, whose RelativeLayout root holds an ImageView and three
 * TextViews, to final fields. bind looks the four children up in the order iv_close, tv_content,
 * tv_dev, tv_release and builds the instance only if all are found. Both inflate overloads end in
 * bind, so a missing child fails there with a NullPointerException naming it.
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

public final class EnvironmentChoiceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView dev;

    @NonNull
    public final TextView release;

    /**
     * The three TextView arguments are told apart only by position: textView is tv_content,
     * textView2 is tv_dev and textView3 is tv_release. Reordering them here or in bind would
     * silently swap content, dev and release.
     */
    private EnvironmentChoiceBinding(@NonNull RelativeLayout relativeLayout,
                                     @NonNull ImageView imageView,
                                     @NonNull TextView textView,
                                     @NonNull TextView textView2,
                                     @NonNull TextView textView3) {
        this.root = relativeLayout;
        this.close = imageView;
        this.content = textView;
        this.dev = textView2;
        this.release = textView3;
    }

    @Override // ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static EnvironmentChoiceBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static EnvironmentChoiceBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // A non-null viewGroup supplies only layout params to the inflater; the view joins it
        // solely through the addView below.
        View inflate = layoutInflater.inflate(R.layout.view_choice_environment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static EnvironmentChoiceBinding bind(@NonNull View view) {
        // Each failed check leaves i at the id just tried. If tv_dev is missing, the message names
        // tv_dev and tv_release is never looked up.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) view.findViewById(i);
        if (imageView != null) {
            i = R.id.tv_content;
            TextView textView = (TextView) view.findViewById(i);
            if (textView != null) {
                i = R.id.tv_dev;
                TextView textView2 = (TextView) view.findViewById(i);
                if (textView2 != null) {
                    i = R.id.tv_release;
                    TextView textView3 = (TextView) view.findViewById(i);
                    if (textView3 != null) {
                        // A root that is not a RelativeLayout makes this cast throw
                        // ClassCastException.
                        return new EnvironmentChoiceBinding((RelativeLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
