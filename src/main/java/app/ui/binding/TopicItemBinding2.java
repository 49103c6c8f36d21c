/*
 * Holds typed references into the adapter_main_list_item_topic layout, whose FrameLayout root
 * contains three numbered slots, 0 to 2, plus a TextView under tv_topic_more. Each slot is a
 * LinearLayout with a title TextView and a description TextView. inflate creates the tree and
 * passes the root to bind, which checks ten IDs in a fixed order and throws a NullPointerException
 * naming the first missing one. In every field, the digit matches the digit in its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

/**
 * The three slots are separate fields rather than arrays, so code that handles a slot by index
 * must choose among the 0, 1 and 2 fields itself.
 */
public final class TopicItemBinding2 implements ViewBinding {

    /**
     * This is the same object as containerLayout; bind passes the root view for both.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout containerLayout;

    /**
     * Bound from ll_topic_item_0; the 1 and 2 layouts below map to ll_topic_item_1 and
     * ll_topic_item_2.
     */
    @NonNull
    public final LinearLayout topicItem0Layout;

    @NonNull
    public final LinearLayout topicItem1Layout;

    @NonNull
    public final LinearLayout topicItem2Layout;

    /**
     * Bound from tv_topic_item_0. The title IDs carry no title word, while the description IDs
     * insert des_ before the digit.
     */
    @NonNull
    public final TextView topicItem0Title;

    @NonNull
    public final TextView topicItem1Title;

    @NonNull
    public final TextView topicItem2Title;

    /**
     * Bound from tv_topic_item_des_0; the 1 and 2 descriptions map to tv_topic_item_des_1 and
     * tv_topic_item_des_2.
     */
    @NonNull
    public final TextView topicItem0Desc;

    @NonNull
    public final TextView topicItem1Desc;

    @NonNull
    public final TextView topicItem2Desc;

    /**
     * Bound from tv_topic_more, the tenth and last lookup.
     */
    @NonNull
    public final TextView topicMoreText;

    /**
     * Parameters run as root, container, the three layouts, the three titles, the three
     * descriptions and then the more text. Seven of them are TextViews, so swapping two compiles
     * but binds the wrong views.
     */
    private TopicItemBinding2(@NonNull FrameLayout rootLayout, @NonNull FrameLayout containerLayout, @NonNull LinearLayout topicItem0Layout, @NonNull LinearLayout topicItem1Layout, @NonNull LinearLayout topicItem2Layout, @NonNull TextView topicItem0Title, @NonNull TextView topicItem1Title, @NonNull TextView topicItem2Title, @NonNull TextView topicItem0Desc, @NonNull TextView topicItem1Desc, @NonNull TextView topicItem2Desc, @NonNull TextView topicMoreText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.topicItem0Layout = topicItem0Layout;
        this.topicItem1Layout = topicItem1Layout;
        this.topicItem2Layout = topicItem2Layout;
        this.topicItem0Title = topicItem0Title;
        this.topicItem1Title = topicItem1Title;
        this.topicItem2Title = topicItem2Title;
        this.topicItem0Desc = topicItem0Desc;
        this.topicItem1Desc = topicItem1Desc;
        this.topicItem2Desc = topicItem2Desc;
        this.topicMoreText = topicMoreText;
    }

    @NonNull
    public static TopicItemBinding2 bind(@NonNull View rootView) {
        // Unlike the other lookups, this cast runs before any of them, so a root of another class
        // fails with ClassCastException even when every child exists.
        FrameLayout frameLayout = (FrameLayout) rootView;
        // id is seeded with the first ID and updated before each lookup, so the throw reports the
        // lookup that returned null.
        int id = R.id.ll_topic_item_0;
        LinearLayout llTopicItem0 = (LinearLayout) rootView.findViewById(R.id.ll_topic_item_0);
        if (llTopicItem0 != null) {
            id = R.id.ll_topic_item_1;
            LinearLayout llTopicItem1 = (LinearLayout) rootView.findViewById(R.id.ll_topic_item_1);
            if (llTopicItem1 != null) {
                id = R.id.ll_topic_item_2;
                LinearLayout llTopicItem2 = (LinearLayout) rootView.findViewById(R.id.ll_topic_item_2);
                if (llTopicItem2 != null) {
                    // Title lookups start only after all three layouts are found. A layout missing
                    // both ll_topic_item_2 and tv_topic_item_0 therefore reports ll_topic_item_2.
                    id = R.id.tv_topic_item_0;
                    TextView tvTopicItem0 = (TextView) rootView.findViewById(R.id.tv_topic_item_0);
                    if (tvTopicItem0 != null) {
                        id = R.id.tv_topic_item_1;
                        TextView tvTopicItem1 = (TextView) rootView.findViewById(R.id.tv_topic_item_1);
                        if (tvTopicItem1 != null) {
                            id = R.id.tv_topic_item_2;
                            TextView tvTopicItem2 = (TextView) rootView.findViewById(R.id.tv_topic_item_2);
                            if (tvTopicItem2 != null) {
                                // Description lookups come last among the slots, so they are
                                // reported only when every layout and title is present.
                                id = R.id.tv_topic_item_des_0;
                                TextView tvTopicItemDes0 = (TextView) rootView.findViewById(R.id.tv_topic_item_des_0);
                                if (tvTopicItemDes0 != null) {
                                    id = R.id.tv_topic_item_des_1;
                                    TextView tvTopicItemDes1 = (TextView) rootView.findViewById(R.id.tv_topic_item_des_1);
                                    if (tvTopicItemDes1 != null) {
                                        id = R.id.tv_topic_item_des_2;
                                        TextView tvTopicItemDes2 = (TextView) rootView.findViewById(R.id.tv_topic_item_des_2);
                                        if (tvTopicItemDes2 != null) {
                                            id = R.id.tv_topic_more;
                                            TextView tvTopicMore = (TextView) rootView.findViewById(R.id.tv_topic_more);
                                            if (tvTopicMore != null) {
                                                // frameLayout is the root already cast above, and it
                                                // is passed again as containerLayout, so both fields
                                                // hold the same object.
                                                return new TopicItemBinding2((FrameLayout) rootView,
                                                        frameLayout,
                                                        llTopicItem0,
                                                        llTopicItem1,
                                                        llTopicItem2,
                                                        tvTopicItem0,
                                                        tvTopicItem1,
                                                        tvTopicItem2,
                                                        tvTopicItemDes0,
                                                        tvTopicItemDes1,
                                                        tvTopicItemDes2,
                                                        tvTopicMore);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through to this line, and id then names the first ID whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TopicItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the FrameLayout root for bind; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.adapter_main_list_item_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // The override narrows the return type to FrameLayout, so callers can use the root without
        // casting.
        return rootLayout;
    }

}
