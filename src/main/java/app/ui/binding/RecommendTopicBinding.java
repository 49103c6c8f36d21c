/*
 * Wraps the recommended topic layout, activity_recommend_topic, in an object exposing two
 * ImageView fields and a RecyclerView. inflate builds the tree and calls bind, which finds
 * iv_back, iv_share and rv_list in that order and throws a NullPointerException naming the first
 * missing one. Only after that is the root cast to LinearLayout and the private constructor
 * called.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.jiazhiquan.R;

public final class RecommendTopicBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivShare;

    /**
     * Typed RecyclerView, so the view with id rv_list must be a RecyclerView or the lookup throws
     * ClassCastException.
     */
    @NonNull
    public final RecyclerView rvList;

    private RecommendTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
                                  @NonNull ImageView ivShare, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.rvList = rvList;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendTopicBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendTopicBinding inflate(@NonNull android.view.LayoutInflater inflater,
                                                @Nullable android.view.ViewGroup parent,
                                                boolean attachToParent) {
        // Attaching is left to addView below, so the parent only shapes layout parameters here;
        // attachToParent true needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.activity_recommend_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendTopicBinding bind(@NonNull android.view.View rootView) {
        int id;
        // id is updated before each search so that, after a break, it names the view that was not
        // found.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            // The cast happens after all three lookups; a root of another type throws
            // ClassCastException here.
            return new RecommendTopicBinding((LinearLayout) rootView, ivBack, ivShare, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
