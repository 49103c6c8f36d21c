/*
 * Binds the dialog_mine_bg_change layout, a LinearLayout root with two required TextView children,
 * tvCancle and tvItem. inflate builds the tree and hands it to bind, which finds both children by
 * id and throws NullPointerException naming the first one it cannot find.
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

public final class MineBgChangeDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final TextView tvItem;

    private MineBgChangeDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancle,
            @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.tvCancle = tvCancle;
        this.tvItem = tvItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MineBgChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MineBgChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root rather than parent; attaching
        // is left to the branch below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_mine_bg_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MineBgChangeDialogBinding bind(@NonNull View rootView) {
        int id;
        // tv_cancle is checked before tv_item, so when both are absent the exception names
        // tv_cancle.
        missingId: {
            id = R.id.tv_cancle;
            TextView tvCancle = rootView.findViewById(id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_item;
            TextView tvItem = rootView.findViewById(id);
            if (tvItem == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root class throws
            // ClassCastException here.
            return new MineBgChangeDialogBinding((LinearLayout) rootView, tvCancle, tvItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
