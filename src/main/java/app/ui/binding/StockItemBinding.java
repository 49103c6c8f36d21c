/*
 * Binds the four text views and the view with id v_line in R.layout.view_stock_item. Both inflate
 * overloads end in bind, which checks the ids in the order tv_code, tv_select, tv_stock_name,
 * tv_title, v_line. It either returns a binding holding all five or throws naming the first
 * missing id. getRoot hands back the LinearLayout that bind received.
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

public final class StockItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView codeText;
    @NonNull
    public final TextView selectText;
    @NonNull
    public final TextView stockNameText;
    @NonNull
    public final TextView titleText;
    /**
     * Declared as plain View, so the lookup accepts any view type under v_line.
     */
    @NonNull
    public final View lineView;

    /**
     * codeText, selectText, stockNameText and titleText are all TextView and positional, so their
     * order must match the call in bind or fields would point at the wrong ids.
     */
    private StockItemBinding(@NonNull LinearLayout rootView, @NonNull TextView codeText,
            @NonNull TextView selectText, @NonNull TextView stockNameText,
            @NonNull TextView titleText, @NonNull View lineView) {
        this.rootView = rootView;
        this.codeText = codeText;
        this.selectText = selectText;
        this.stockNameText = stockNameText;
        this.titleText = titleText;
        this.lineView = lineView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params from a container and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes root the LinearLayout itself rather than the parent; attaching
        // separately requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_stock_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported after the block.
        int id;
        missingId: {
            id = R.id.tv_code;
            TextView codeText = rootView.findViewById(R.id.tv_code);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.tv_select;
            TextView selectText = rootView.findViewById(R.id.tv_select);
            if (selectText == null) {
                break missingId;
            }

            id = R.id.tv_stock_name;
            TextView stockNameText = rootView.findViewById(R.id.tv_stock_name);
            if (stockNameText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.v_line;
            View lineView = rootView.findViewById(R.id.v_line);
            if (lineView == null) {
                break missingId;
            }

            return new StockItemBinding((LinearLayout) rootView, codeText, selectText,
                    stockNameText, titleText, lineView);
        }
        // id is the last value set before the break, for example R.id.tv_stock_name when tv_code
        // and tv_select exist but tv_stock_name does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
