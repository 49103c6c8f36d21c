/*
 * Collects typed references to the fourteen child views of the dialog_cashout_check_tip layout
 * under its RelativeLayout root. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to a parent, then pass it to bind. bind resolves each id in a fixed order and
 * stops with a NullPointerException at the first one missing. On success the private constructor
 * copies every view into a final public field, so all fields of a returned binding are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class DialogCashoutCheckTipBinding implements ViewBinding {
    
    /**
     * Root of the dialog layout; getRoot hands it back as the RelativeLayout that bind cast it to.
     */
    @NonNull
    private final RelativeLayout rootView;

    
    @NonNull
    public final ImageView ivItem0;

    
    @NonNull
    public final ImageView ivItem1;

    
    @NonNull
    public final LinearLayout llContainer;

    
    @NonNull
    public final LinearLayout llItem0;

    
    @NonNull
    public final LinearLayout llItem1;

    
    @NonNull
    public final TextView tvAuth;

    
    @NonNull
    public final TextView tvCancel;

    
    @NonNull
    public final TextView tvClose;

    
    @NonNull
    public final TextView tvContent;

    
    /**
     * The four tvItem fields follow their ids with the underscore dropped: tvItem00 is tv_item0_0,
     * tvItem01 is tv_item0_1, tvItem10 is tv_item1_0 and tvItem11 is tv_item1_1.
     */
    @NonNull
    public final TextView tvItem00;

    
    @NonNull
    public final TextView tvItem01;

    
    @NonNull
    public final TextView tvItem10;

    
    @NonNull
    public final TextView tvItem11;

    
    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, after every lookup has succeeded, so none of the fourteen arguments
     * can be null here.
     */
    private DialogCashoutCheckTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItem0,
            @NonNull ImageView ivItem1, @NonNull LinearLayout llContainer, @NonNull LinearLayout llItem0,
            @NonNull LinearLayout llItem1, @NonNull TextView tvAuth, @NonNull TextView tvCancel,
            @NonNull TextView tvClose, @NonNull TextView tvContent, @NonNull TextView tvItem00,
            @NonNull TextView tvItem01, @NonNull TextView tvItem10, @NonNull TextView tvItem11,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivItem0 = ivItem0;
        this.ivItem1 = ivItem1;
        this.llContainer = llContainer;
        this.llItem0 = llItem0;
        this.llItem1 = llItem1;
        this.tvAuth = tvAuth;
        this.tvCancel = tvCancel;
        this.tvClose = tvClose;
        this.tvContent = tvContent;
        this.tvItem00 = tvItem00;
        this.tvItem01 = tvItem01;
        this.tvItem10 = tvItem10;
        this.tvItem11 = tvItem11;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogCashoutCheckTipBinding bind(@NonNull View rootView) {
        
        // Tracks the id being looked up, so the error path can report which view was missing.
        int id;
        // A break from any check skips the return at the end of this block and falls through to
        // the exception below. Reordering the lookups changes which id is reported when several
        // are absent.
        missingId: {
            id = R.id.iv_item0;
            // findViewById searches rootView and its descendants and returns the first match. If
            // an id is used twice in the layout, only the first view found is bound.
            ImageView ivItem0 = rootView.findViewById(id);
            if (ivItem0 == null) {
                break missingId;
            }

            id = R.id.iv_item1;
            ImageView ivItem1 = rootView.findViewById(id);
            if (ivItem1 == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = rootView.findViewById(id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ll_item0;
            LinearLayout llItem0 = rootView.findViewById(id);
            if (llItem0 == null) {
                break missingId;
            }

            id = R.id.ll_item1;
            LinearLayout llItem1 = rootView.findViewById(id);
            if (llItem1 == null) {
                break missingId;
            }

            id = R.id.tv_auth;
            TextView tvAuth = rootView.findViewById(id);
            if (tvAuth == null) {
                break missingId;
            }

            // Unlike the other lookups, this id comes from the picture library's R class rather
            // than the app's. The integer it holds is still searched for in this layout's tree.
            id = com.luck.picture.lib.R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_close;
            TextView tvClose = rootView.findViewById(id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_item0_0;
            TextView tvItem00 = rootView.findViewById(id);
            if (tvItem00 == null) {
                break missingId;
            }

            id = R.id.tv_item0_1;
            TextView tvItem01 = rootView.findViewById(id);
            if (tvItem01 == null) {
                break missingId;
            }

            id = R.id.tv_item1_0;
            TextView tvItem10 = rootView.findViewById(id);
            if (tvItem10 == null) {
                break missingId;
            }

            id = R.id.tv_item1_1;
            TextView tvItem11 = rootView.findViewById(id);
            if (tvItem11 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // child lookups have passed.
            return new DialogCashoutCheckTipBinding((RelativeLayout) rootView, ivItem0, ivItem1, llContainer,
                    llItem0, llItem1, tvAuth, tvCancel, tvClose, tvContent, tvItem00, tvItem01, tvItem10, tvItem11,
                    tvTitle);
        }
        // getResourceName gives the full package:id/entry name of the failing id. That name is
        // appended to the fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogCashoutCheckTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCashoutCheckTipBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root matching layout parameters, while false keeps the inflater
        // from adding it to that parent.
        View view = inflater.inflate(R.layout.dialog_cashout_check_tip, parent, false);
        if (attachToParent) {
            // Attaching by hand after inflation means a true attachToParent needs a non-null
            // parent, or this call throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same root instance on every call; the binding never replaces it.
        return rootView;
    }
}
