/*
 * Binds one list item layout: a rounded post image, a button text, a hot text, three label texts,
 * a title and a divider view, all inside a root LinearLayout. The inflate overloads inflate the
 * item layout and hand the root to bind. bind resolves each child by ID in order and throws an
 * exception naming the first one that is missing. The root is stored twice, once as rootView and
 * once as the public layout field.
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

public final class CreatorItem3ListItem2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RoundedImageView image;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView btn;
    @NonNull
    public final TextView hot;
    @NonNull
    public final TextView label0;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView title;
    @NonNull
    public final View vLine;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The second argument is stored as layout. bind passes the root itself there, so layout and
     * getRoot return the same view.
     */
    private CreatorItem3ListItem2Binding(@NonNull LinearLayout linearLayout, @NonNull RoundedImageView roundedImageView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull View view) {
        this.rootView = linearLayout;
        this.image = roundedImageView;
        this.layout = linearLayout2;
        this.btn = textView;
        this.hot = textView2;
        this.label0 = textView3;
        this.label1 = textView4;
        this.label2 = textView5;
        this.title = textView6;
        this.vLine = view;
    }

    @NonNull
    public static CreatorItem3ListItem2Binding bind(@NonNull View view) {
        // i is updated before each lookup, so when the nested checks fall through it holds the ID
        // of the first view that was not found.
        int i = R.id.iv_post;
        RoundedImageView roundedImageView = (RoundedImageView) view.findViewById(R.id.iv_post);
        if (roundedImageView != null) {
            // The root is cast only after iv_post is found. If iv_post is absent, the missing-view
            // exception is thrown without the cast; if the root is not a LinearLayout, the cast
            // fails here with ClassCastException.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.tv_btn;
            TextView textView = (TextView) view.findViewById(R.id.tv_btn);
            if (textView != null) {
                i = R.id.tv_hot;
                TextView textView2 = (TextView) view.findViewById(R.id.tv_hot);
                if (textView2 != null) {
                    i = R.id.tv_label0;
                    TextView textView3 = (TextView) view.findViewById(R.id.tv_label0);
                    if (textView3 != null) {
                        i = R.id.tv_label1;
                        TextView textView4 = (TextView) view.findViewById(R.id.tv_label1);
                        if (textView4 != null) {
                            i = R.id.tv_label2;
                            TextView textView5 = (TextView) view.findViewById(R.id.tv_label2);
                            if (textView5 != null) {
                                i = R.id.tv_title;
                                TextView textView6 = (TextView) view.findViewById(R.id.tv_title);
                                if (textView6 != null) {
                                    i = R.id.v_line;
                                    // v_line is kept as a plain View, so any widget class in the
                                    // layout passes without a cast.
                                    View findViewById = view.findViewById(R.id.v_line);
                                    if (findViewById != null) {
                                        // linearLayout is passed both as the root and as the
                                        // layout field. Both names therefore refer to the same
                                        // view, and a change made through one shows through the
                                        // other.
                                        return new CreatorItem3ListItem2Binding(linearLayout, roundedImageView, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, findViewById);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if tv_label1 is missing, i was last set to R.id.tv_label1, so the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CreatorItem3ListItem2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static CreatorItem3ListItem2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false and then calling addView gives the item the parent's layout
        // parameters. A null viewGroup is allowed only when attachToParent is false.
        View inflate = layoutInflater.inflate(R.layout.adapter_creator_item3_list_item2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
