/*
 * Binds R.layout.dialog_share, a LinearLayout root with six LinearLayout rows and a cancel
 * TextView, to final fields. bind checks each id in turn and builds the instance only when all
 * seven are found. Both inflate overloads end in bind, so they share its NullPointerException for
 * a missing child. Six of the seven children share one type, so they are matched to fields purely
 * by argument position.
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

public final class ShareDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    /**
     * Bound from layout_copy, the first lookup in bind; the other rows follow in the order
     * layout_qq, layout_qq_zone, layout_sina, layout_wechat, layout_wechat_circle.
     */
    @NonNull
    public final LinearLayout copyLayout;

    @NonNull
    public final LinearLayout qqLayout;

    @NonNull
    public final LinearLayout qqZoneLayout;

    /**
     * Bound from tv_cancel, whose id constant comes from another library's R class rather than
     * this app's R, and it is checked last.
     */
    @NonNull
    public final TextView cancel;

    @NonNull
    public final LinearLayout sinaLayout;

    @NonNull
    public final LinearLayout wechatLayout;

    @NonNull
    public final LinearLayout wechatCircleLayout;

    /**
     * The parameters after the root follow bind's lookup order. Because the first seven are all
     * LinearLayout, a swapped argument still compiles and binds a row to the wrong field.
     */
    private ShareDialogBinding(@NonNull LinearLayout linearLayout,
                               @NonNull LinearLayout linearLayout2,
                               @NonNull LinearLayout linearLayout3,
                               @NonNull LinearLayout linearLayout4,
                               @NonNull LinearLayout linearLayout5,
                               @NonNull LinearLayout linearLayout6,
                               @NonNull LinearLayout linearLayout7,
                               @NonNull TextView textView) {
        this.root = linearLayout;
        this.copyLayout = linearLayout2;
        this.qqLayout = linearLayout3;
        this.qqZoneLayout = linearLayout4;
        this.sinaLayout = linearLayout5;
        this.wechatLayout = linearLayout6;
        this.wechatCircleLayout = linearLayout7;
        this.cancel = textView;
    }

    @Override // ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false; otherwise addView is called on null.
     */
    @NonNull
    public static ShareDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
                                             @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is always inflated unattached; attaching happens through addView only when attachToParent is
        // set.
        View inflate = layoutInflater.inflate(R.layout.dialog_share, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing child throws only after the view is already
        // attached to the parent.
        return bind(inflate);
    }

    @NonNull
    public static ShareDialogBinding bind(@NonNull View view) {
        // i holds the id under test. If layout_sina is missing, i is layout_sina when the checks
        // stop and the message names it.
        int i = R.id.layout_copy;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(i);
        if (linearLayout != null) {
            i = R.id.layout_qq;
            LinearLayout linearLayout2 = (LinearLayout) view.findViewById(i);
            if (linearLayout2 != null) {
                i = R.id.layout_qq_zone;
                LinearLayout linearLayout3 = (LinearLayout) view.findViewById(i);
                if (linearLayout3 != null) {
                    i = R.id.layout_sina;
                    LinearLayout linearLayout4 = (LinearLayout) view.findViewById(i);
                    if (linearLayout4 != null) {
                        i = R.id.layout_wechat;
                        LinearLayout linearLayout5 = (LinearLayout) view.findViewById(i);
                        if (linearLayout5 != null) {
                            i = R.id.layout_wechat_circle;
                            LinearLayout linearLayout6 = (LinearLayout) view.findViewById(i);
                            if (linearLayout6 != null) {
                                // This id constant is taken from com.luck.picture.lib.R, not the
                                // app's R; the lookup succeeds only if the dialog layout's cancel
                                // view carries that id.
                                i = com.luck.picture.lib.R.id.tv_cancel;
                                TextView textView = (TextView) view.findViewById(i);
                                if (textView != null) {
                                    // The root cast throws ClassCastException if the layout root
                                    // is not a LinearLayout.
                                    return new ShareDialogBinding((LinearLayout) view, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
