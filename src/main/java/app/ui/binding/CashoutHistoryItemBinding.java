/*
 * Holds the views of one cash-out history row, found once by id, so the icon, amount, date,
 * description, title and divider can be filled without searching again. Inflating builds the row
 * and passes its root to bind. bind checks iv_right, tv_amount, tv_date, tv_des, tv_title and
 * v_line in that order and throws, naming the first absent id. The root must be a LinearLayout,
 * and it is stored both as the private root and as the public container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class CashoutHistoryItemBinding implements ViewBinding {
    
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvTitle;

    /**
     * vLine is typed as a plain View, so only View members such as visibility can be used on it
     * without a cast.
     */
    @NonNull
    public final View vLine;

    private CashoutHistoryItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivRight,
                                      @NonNull LinearLayout container, @NonNull TextView tvAmount,
                                      @NonNull TextView tvDate, @NonNull TextView tvDes,
                                      @NonNull TextView tvTitle, @NonNull View vLine) {
        this.root = root;
        this.ivRight = ivRight;
        this.container = container;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With a null parent, the inflater builds no layout params for the row root. Its layout
     * attributes from the XML are then dropped, and whatever parent it is later added to supplies
     * default params.
     */
    @NonNull
    public static CashoutHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashoutHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params. Attaching
        // is done explicitly below, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.adapter_cashout_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CashoutHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the constructor and reaches the throw below, with id
        // set to whichever lookup failed first.
        missingId: {
            id = R.id.iv_right;
            ImageView ivRight = rootView.findViewById(id);
            if (ivRight == null) {
                break missingId;
            }

            // The root view itself serves as the container.
            LinearLayout container = (LinearLayout) rootView;

            // The container cast above has already run, so a root that is not a LinearLayout fails
            // with ClassCastException before tv_amount or any later id is checked.
            id = R.id.tv_amount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = rootView.findViewById(id);
            if (vLine == null) {
                break missingId;
            }

            // container and root both receive rootView, so changes made through either field act
            // on the same view.
            return new CashoutHistoryItemBinding((LinearLayout) rootView, ivRight, container,
                    tvAmount, tvDate, tvDes, tvTitle, vLine);
        }
        // getResourceName gives the full package:type/entry name of the missing id, so the message
        // points at the exact layout entry. An id unknown to the resources would make this call
        // throw its own exception instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
