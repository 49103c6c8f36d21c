/*
 * Binds the view_item_hot_topic layout: three TextViews under a root LinearLayout. The inflate
 * overloads inflate the layout and pass it to bind. bind looks the three views up in order,
 * tv_item0, tv_item1, tv_item2, and throws an exception naming the first one missing.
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

public final class HotTopicItemBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvItem0;
    @NonNull
    public final TextView tvItem1;
    @NonNull
    public final TextView tvItem2;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private HotTopicItemBinding2(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.tvItem0 = textView;
        this.tvItem1 = textView2;
        this.tvItem2 = textView3;
    }

    @NonNull
    public static HotTopicItemBinding2 bind(@NonNull View view) {
        // i starts at the first ID and advances before each lookup. If tv_item0 and tv_item1 are
        // found but tv_item2 is not, the message names tv_item2.
        int i = R.id.tv_item0;
        TextView textView = (TextView) view.findViewById(R.id.tv_item0);
        if (textView != null) {
            i = R.id.tv_item1;
            TextView textView2 = (TextView) view.findViewById(R.id.tv_item1);
            if (textView2 != null) {
                i = R.id.tv_item2;
                TextView textView3 = (TextView) view.findViewById(R.id.tv_item2);
                if (textView3 != null) {
                    // The root cast happens only after all three lookups succeed; a root of
                    // another type fails with ClassCastException.
                    return new HotTopicItemBinding2((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static HotTopicItemBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static HotTopicItemBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached so the parent supplies only layout parameters, then
        // added explicitly. A null viewGroup with attachToParent true fails at addView.
        View inflate = layoutInflater.inflate(R.layout.view_item_hot_topic, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
