/*
 * Binds a view_note_more_operation tree to typed references for 17 child views plus its
 * LinearLayout root. Its child fields are a subset of those in DialogMoreOperationBinding, found
 * under the same ID names, without the auth, changesize and RelativeLayout entries. inflate
 * creates the tree and defers to bind, which walks the IDs in a fixed order and returns an
 * instance only when every one is found; otherwise it throws naming the first miss.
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

/**
 * Constructed only through bind, so each instance holds 17 non-null children; the fields are final
 * and never rebound.
 */
public final class ViewNoteMoreOperationBinding implements ViewBinding {
    @NonNull
    public final ImageView ivCollected;
    @NonNull
    public final ImageView ivReport;
    /**
     * Each LinearLayout field uses the snake_case form of its name as its ID, e.g.
     * layoutCollection from R.id.layout_collection; a view under such an ID that is another class
     * fails the cast in bind with ClassCastException.
     */
    @NonNull
    public final LinearLayout layoutCollection;
    @NonNull
    public final LinearLayout layoutCopy;
    @NonNull
    public final LinearLayout layoutDelete;
    @NonNull
    public final LinearLayout layoutOperation;
    @NonNull
    public final LinearLayout layoutQq;
    @NonNull
    public final LinearLayout layoutQqZone;
    @NonNull
    public final LinearLayout layoutReport;
    @NonNull
    public final LinearLayout layoutSina;
    @NonNull
    public final LinearLayout layoutWechat;
    @NonNull
    public final LinearLayout layoutWechatCircle;
    /**
     * The view given to bind itself, cast to LinearLayout and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Looked up with the tv_cancel constant from com.luck.picture.lib.R, not the app's R class
     * used for the other views; the failure message resolves that same constant.
     */
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCollection;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvReport;
    /**
     * Plain View type, so any widget under R.id.view_line is accepted without a cast.
     */
    @NonNull
    public final View viewLine;

    /**
     * Returns the root captured in bind; callers who inflated without attaching add this view to a
     * parent themselves.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Stores arguments without checks. Ten parameters are LinearLayouts and four are TextViews, so
     * a reordered call compiles yet misassigns views; the call in bind must match this order.
     */
    private ViewNoteMoreOperationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollected, @NonNull ImageView ivReport, @NonNull LinearLayout layoutCollection, @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutOperation, @NonNull LinearLayout layoutQq, @NonNull LinearLayout layoutQqZone, @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutSina, @NonNull LinearLayout layoutWechat, @NonNull LinearLayout layoutWechatCircle, @NonNull TextView tvCancel, @NonNull TextView tvCollection, @NonNull TextView tvDelete, @NonNull TextView tvReport, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivCollected = ivCollected;
        this.ivReport = ivReport;
        this.layoutCollection = layoutCollection;
        this.layoutCopy = layoutCopy;
        this.layoutDelete = layoutDelete;
        this.layoutOperation = layoutOperation;
        this.layoutQq = layoutQq;
        this.layoutQqZone = layoutQqZone;
        this.layoutReport = layoutReport;
        this.layoutSina = layoutSina;
        this.layoutWechat = layoutWechat;
        this.layoutWechatCircle = layoutWechatCircle;
        this.tvCancel = tvCancel;
        this.tvCollection = tvCollection;
        this.tvDelete = tvDelete;
        this.tvReport = tvReport;
        this.viewLine = viewLine;
    }

    /**
     * Inflates with no parent, so LayoutInflater cannot turn the root's layout_ attributes into
     * layout params; the caller supplies params when adding the root.
     */
    @NonNull
    public static ViewNoteMoreOperationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null or addView throws
     * NullPointerException; otherwise viewGroup only supplies layout params.
     */
    @NonNull
    public static ViewNoteMoreOperationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false so that the value returned is the layout's root, which is
        // what bind casts to LinearLayout.
        View root = layoutInflater.inflate(R.layout.view_note_more_operation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree holding all 17 IDs; findViewById also checks the passed view itself.
     */
    @NonNull
    public static ViewNoteMoreOperationBinding bind(@NonNull View view) {
        // i is set before each lookup, so a null result falls through every enclosing if to the
        // throw with i naming that view. Example: if layout_copy is absent, the first three
        // lookups succeed, i is R.id.layout_copy, and the message names layout_copy.
        int i = R.id.iv_collected;
        ImageView ivCollected = (ImageView) view.findViewById(R.id.iv_collected);
        if (ivCollected != null) {
            i = R.id.iv_report;
            ImageView ivReport = (ImageView) view.findViewById(R.id.iv_report);
            if (ivReport != null) {
                i = R.id.layout_collection;
                LinearLayout layoutCollection = (LinearLayout) view.findViewById(R.id.layout_collection);
                if (layoutCollection != null) {
                    i = R.id.layout_copy;
                    LinearLayout layoutCopy = (LinearLayout) view.findViewById(R.id.layout_copy);
                    if (layoutCopy != null) {
                        i = R.id.layout_delete;
                        LinearLayout layoutDelete = (LinearLayout) view.findViewById(R.id.layout_delete);
                        if (layoutDelete != null) {
                            i = R.id.layout_operation;
                            LinearLayout layoutOperation = (LinearLayout) view.findViewById(R.id.layout_operation);
                            if (layoutOperation != null) {
                                i = R.id.layout_qq;
                                LinearLayout layoutQq = (LinearLayout) view.findViewById(R.id.layout_qq);
                                if (layoutQq != null) {
                                    i = R.id.layout_qq_zone;
                                    LinearLayout layoutQqZone = (LinearLayout) view.findViewById(R.id.layout_qq_zone);
                                    if (layoutQqZone != null) {
                                        i = R.id.layout_report;
                                        LinearLayout layoutReport = (LinearLayout) view.findViewById(R.id.layout_report);
                                        if (layoutReport != null) {
                                            i = R.id.layout_sina;
                                            LinearLayout layoutSina = (LinearLayout) view.findViewById(R.id.layout_sina);
                                            if (layoutSina != null) {
                                                i = R.id.layout_wechat;
                                                LinearLayout layoutWechat = (LinearLayout) view.findViewById(R.id.layout_wechat);
                                                if (layoutWechat != null) {
                                                    i = R.id.layout_wechat_circle;
                                                    LinearLayout layoutWechatCircle = (LinearLayout) view.findViewById(R.id.layout_wechat_circle);
                                                    if (layoutWechatCircle != null) {
                                                        // Adding a child means one more nested check in this
                                                        // chain, plus a field and a constructor parameter in
                                                        // matching positions.
                                                        i = com.luck.picture.lib.R.id.tv_cancel;
                                                        TextView tvCancel = (TextView) view.findViewById(com.luck.picture.lib.R.id.tv_cancel);
                                                        if (tvCancel != null) {
                                                            i = R.id.tv_collection;
                                                            TextView tvCollection = (TextView) view.findViewById(R.id.tv_collection);
                                                            if (tvCollection != null) {
                                                                i = R.id.tv_delete;
                                                                TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
                                                                if (tvDelete != null) {
                                                                    i = R.id.tv_report;
                                                                    TextView tvReport = (TextView) view.findViewById(R.id.tv_report);
                                                                    if (tvReport != null) {
                                                                        i = R.id.view_line;
                                                                        View viewLine = view.findViewById(R.id.view_line);
                                                                        if (viewLine != null) {
                                                                            // Reached only when all 17 lookups succeeded; the
                                                                            // root cast comes after them, so a missing child is
                                                                            // reported before a wrong root type.
                                                                            return new ViewNoteMoreOperationBinding((LinearLayout) view, ivCollected, ivReport, layoutCollection, layoutCopy, layoutDelete, layoutOperation, layoutQq, layoutQqZone, layoutReport, layoutSina, layoutWechat, layoutWechatCircle, tvCancel, tvCollection, tvDelete, tvReport, viewLine);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into the full package:type/entry name; an ID unknown to the
        // view's resources makes it throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
