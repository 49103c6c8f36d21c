/*
 * Binds the adapter_circle_item layout, one LinearLayout holding an image, two inner containers
 * and four text views, to typed fields for code that fills in each item. inflate creates the
 * layout and hands it to bind, and bind can also wrap a view that already exists. bind looks up
 * the children one at a time in a fixed order and builds the binding only once all of them are
 * found. If any child is absent it throws instead, so a binding never holds a null view.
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

public final class CircleItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final LinearLayout llNone;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvFocus;

    @NonNull
    public final TextView tvHot;

    @NonNull
    public final TextView tvName;

    private CircleItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivHead,
                              @NonNull LinearLayout llInfo, @NonNull LinearLayout llNone,
                              @NonNull TextView tvDes, @NonNull TextView tvFocus, @NonNull TextView tvHot,
                              @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.llInfo = llInfo;
        this.llNone = llNone;
        this.tvDes = tvDes;
        this.tvFocus = tvFocus;
        this.tvHot = tvHot;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CircleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CircleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The parent only supplies layout parameters, and attachment is done separately by
        // addView. Passing attachToParent true with a null parent fails at addView, before bind
        // runs.
        View root = inflater.inflate(R.layout.adapter_circle_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CircleItemBinding bind(@NonNull View rootView) {
        int id;
        // The checks nest in the order iv_head, ll_info, ll_none, tv_des, tv_focus, tv_hot,
        // tv_name, and only the first missing id is reported. For example, if tv_des is absent, id
        // was set to R.id.tv_des just before its lookup, the nested ifs fall out of this block,
        // and the views already found are dropped.
        missingId: {
            id = R.id.iv_head;
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead != null) {
                id = R.id.ll_info;
                LinearLayout llInfo = rootView.findViewById(id);
                if (llInfo != null) {
                    id = R.id.ll_none;
                    LinearLayout llNone = rootView.findViewById(id);
                    if (llNone != null) {
                        id = R.id.tv_des;
                        TextView tvDes = rootView.findViewById(id);
                        if (tvDes != null) {
                            id = R.id.tv_focus;
                            TextView tvFocus = rootView.findViewById(id);
                            if (tvFocus != null) {
                                id = R.id.tv_hot;
                                TextView tvHot = rootView.findViewById(id);
                                if (tvHot != null) {
                                    id = R.id.tv_name;
                                    TextView tvName = rootView.findViewById(id);
                                    if (tvName != null) {
                                        // The root is cast without a check, so bind works only on
                                        // a view whose root is a LinearLayout; any other root type
                                        // throws ClassCastException here.
                                        return new CircleItemBinding((LinearLayout) rootView, ivHead,
                                                llInfo, llNone, tvDes, tvFocus, tvHot, tvName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the exception message carries the resource
        // name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
