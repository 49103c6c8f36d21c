/*
 * Binds the adapter_item_topic layout to typed fields: a rounded image, an info container and four
 * text views under a LinearLayout root. inflate builds the view and delegates to bind, and bind
 * resolves each child in a fixed order. It builds the binding only when all six children are found
 * and otherwise throws, naming the first one that is missing. The fields are public and final, so
 * holders read them directly and the binding never changes after it is made.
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

public final class TopicItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView ivHead;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvDes2;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvPublish;

    private TopicItemBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivHead,
                             @NonNull LinearLayout llInfo, @NonNull TextView tvDes, @NonNull TextView tvDes2,
                             @NonNull TextView tvName, @NonNull TextView tvPublish) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.llInfo = llInfo;
        this.tvDes = tvDes;
        this.tvDes2 = tvDes2;
        this.tvName = tvName;
        this.tvPublish = tvPublish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item root is inflated without layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The false flag keeps the inflater from attaching the view, and addView below attaches it
        // only when asked. attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicItemBinding bind(@NonNull View rootView) {
        int id;
        // The checks nest as iv_head, ll_info, tv_des, tv_des2, tv_name and tv_publish. If tv_des2
        // is absent, for example, id was set to R.id.tv_des2 just before its lookup, each
        // enclosing if is skipped, and the exception below names tv_des2.
        missingId: {
            id = R.id.iv_head;
            RoundedImageView ivHead = rootView.findViewById(id);
            if (ivHead != null) {
                id = R.id.ll_info;
                LinearLayout llInfo = rootView.findViewById(id);
                if (llInfo != null) {
                    id = R.id.tv_des;
                    TextView tvDes = rootView.findViewById(id);
                    if (tvDes != null) {
                        id = R.id.tv_des2;
                        TextView tvDes2 = rootView.findViewById(id);
                        if (tvDes2 != null) {
                            id = R.id.tv_name;
                            TextView tvName = rootView.findViewById(id);
                            if (tvName != null) {
                                id = R.id.tv_publish;
                                TextView tvPublish = rootView.findViewById(id);
                                if (tvPublish != null) {
                                    // The root is cast without a check, so binding any view whose
                                    // root is not a LinearLayout throws ClassCastException here.
                                    return new TopicItemBinding((LinearLayout) rootView, ivHead,
                                            llInfo, tvDes, tvDes2, tvName, tvPublish);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, and the resource name of the last id searched
        // becomes part of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
