/*
 * Wraps an inflated dialog_more_operation layout and holds direct, typed references to its 27
 * child views plus the root LinearLayout. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing view tree to bind, and both paths end in bind. bind looks up
 * every child by ID and builds the object only when all of them are present. A missing child stops
 * binding with a NullPointerException that names the first absent ID, so a returned instance never
 * holds a null reference. The object keeps no state beyond these final references.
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

/**
 * Instances are made only inside bind because the constructor is private, so every instance has
 * passed the full set of lookups; the fields are final, so one instance stays tied to the view
 * tree it was bound from.
 */
public final class DialogMoreOperationBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAuth;
    @NonNull
    public final ImageView ivCollected;
    @NonNull
    public final ImageView ivReport;
    /**
     * Each LinearLayout field is found under the snake_case form of its name, for example
     * layoutChangesize under R.id.layout_changesize; renaming a field or an ID means changing the
     * lookup in bind to match.
     */
    @NonNull
    public final LinearLayout layoutAuth;
    @NonNull
    public final LinearLayout layoutChangesize;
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
     * The RelativeLayout fields follow the same naming, with rlEmpty from R.id.rl_empty; a view
     * under one of these IDs that is not a RelativeLayout makes the cast in bind throw
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final RelativeLayout rlAuth;
    @NonNull
    public final RelativeLayout rlChangesize;
    @NonNull
    public final RelativeLayout rlDelete;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final RelativeLayout rlReport;
    /**
     * Private and read only through getRoot; it is the very view passed to bind, cast to
     * LinearLayout, not a child found by ID.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvAuth;
    /**
     * Unlike its neighbours, found under the tv_cancel ID constant from com.luck.picture.lib.R
     * rather than the app's R class, and that same constant is what the failure message resolves
     * if the view is absent.
     */
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvChangesize;
    @NonNull
    public final TextView tvCollection;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvReport;
    /**
     * Typed as plain View, so bind needs no cast for it and any widget class under R.id.view_line
     * is accepted.
     */
    @NonNull
    public final View viewLine;

    /**
     * Satisfies ViewBinding by returning the root captured in bind; callers that inflated with
     * attachToParent false use this view to add the layout to a parent themselves.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only stores its arguments; all checking happens in bind before this runs. Most parameters
     * share a type, so passing two LinearLayouts in swapped order would still compile and leave
     * fields pointing at the wrong views, which is why the call in bind must keep this parameter
     * order.
     */
    private DialogMoreOperationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAuth, @NonNull ImageView ivCollected, @NonNull ImageView ivReport, @NonNull LinearLayout layoutAuth, @NonNull LinearLayout layoutChangesize, @NonNull LinearLayout layoutCollection, @NonNull LinearLayout layoutCopy, @NonNull LinearLayout layoutDelete, @NonNull LinearLayout layoutOperation, @NonNull LinearLayout layoutQq, @NonNull LinearLayout layoutQqZone, @NonNull LinearLayout layoutReport, @NonNull LinearLayout layoutSina, @NonNull LinearLayout layoutWechat, @NonNull LinearLayout layoutWechatCircle, @NonNull RelativeLayout rlAuth, @NonNull RelativeLayout rlChangesize, @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlReport, @NonNull TextView tvAuth, @NonNull TextView tvCancel, @NonNull TextView tvChangesize, @NonNull TextView tvCollection, @NonNull TextView tvDelete, @NonNull TextView tvReport, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivAuth = ivAuth;
        this.ivCollected = ivCollected;
        this.ivReport = ivReport;
        this.layoutAuth = layoutAuth;
        this.layoutChangesize = layoutChangesize;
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
        this.rlAuth = rlAuth;
        this.rlChangesize = rlChangesize;
        this.rlDelete = rlDelete;
        this.rlEmpty = rlEmpty;
        this.rlReport = rlReport;
        this.tvAuth = tvAuth;
        this.tvCancel = tvCancel;
        this.tvChangesize = tvChangesize;
        this.tvCollection = tvCollection;
        this.tvDelete = tvDelete;
        this.tvReport = tvReport;
        this.viewLine = viewLine;
    }

    /**
     * Shortcut for inflating with no parent and no attaching; the root's own layout_ attributes
     * are then not turned into layout params, because LayoutInflater needs a parent to build them.
     */
    @NonNull
    public static DialogMoreOperationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When attachToParent is true, viewGroup must be non-null or the addView call throws
     * NullPointerException; when false, viewGroup may be null and serves only to supply layout
     * params.
     */
    @NonNull
    public static DialogMoreOperationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always passes false for attachToRoot so the returned view is the layout's own root
        // rather than the parent; that root is what bind must receive, since it casts it to
        // LinearLayout.
        View root = layoutInflater.inflate(R.layout.dialog_more_operation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds all 27 IDs, so it also works on a tree inflated elsewhere.
     * findViewById checks the passed view itself as well as its descendants, and the passed view
     * must be a LinearLayout or the final cast throws ClassCastException.
     */
    @NonNull
    public static DialogMoreOperationBinding bind(@NonNull View view) {
        // i holds the ID of the lookup in progress: each step sets it before searching, so when a
        // search returns null, control drops out of every enclosing if straight to the throw with
        // i still naming that view.
        int i = R.id.iv_auth;
        ImageView ivAuth = (ImageView) view.findViewById(R.id.iv_auth);
        // Lookups run in a fixed order and stop at the first miss. Example: if iv_auth is found
        // but iv_collected is not, i was set to R.id.iv_collected at the second step, and the
        // exception reads Missing required view with ID: followed by the full resource name of
        // iv_collected.
        if (ivAuth != null) {
            i = R.id.iv_collected;
            ImageView ivCollected = (ImageView) view.findViewById(R.id.iv_collected);
            if (ivCollected != null) {
                i = R.id.iv_report;
                ImageView ivReport = (ImageView) view.findViewById(R.id.iv_report);
                if (ivReport != null) {
                    i = R.id.layout_auth;
                    LinearLayout layoutAuth = (LinearLayout) view.findViewById(R.id.layout_auth);
                    if (layoutAuth != null) {
                        i = R.id.layout_changesize;
                        LinearLayout layoutChangesize = (LinearLayout) view.findViewById(R.id.layout_changesize);
                        if (layoutChangesize != null) {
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
                                                                    // Each view adds one nested if to this chain; adding
                                                                    // a view to the layout means one more level here,
                                                                    // one more constructor parameter and one more field,
                                                                    // all kept in the same position.
                                                                    i = R.id.rl_auth;
                                                                    RelativeLayout rlAuth = (RelativeLayout) view.findViewById(R.id.rl_auth);
                                                                    if (rlAuth != null) {
                                                                        i = R.id.rl_changesize;
                                                                        RelativeLayout rlChangesize = (RelativeLayout) view.findViewById(R.id.rl_changesize);
                                                                        if (rlChangesize != null) {
                                                                            i = R.id.rl_delete;
                                                                            RelativeLayout rlDelete = (RelativeLayout) view.findViewById(R.id.rl_delete);
                                                                            if (rlDelete != null) {
                                                                                i = R.id.rl_empty;
                                                                                RelativeLayout rlEmpty = (RelativeLayout) view.findViewById(R.id.rl_empty);
                                                                                if (rlEmpty != null) {
                                                                                    i = R.id.rl_report;
                                                                                    RelativeLayout rlReport = (RelativeLayout) view.findViewById(R.id.rl_report);
                                                                                    if (rlReport != null) {
                                                                                        i = R.id.tv_auth;
                                                                                        TextView tvAuth = (TextView) view.findViewById(R.id.tv_auth);
                                                                                        if (tvAuth != null) {
                                                                                            i = com.luck.picture.lib.R.id.tv_cancel;
                                                                                            TextView tvCancel = (TextView) view.findViewById(com.luck.picture.lib.R.id.tv_cancel);
                                                                                            if (tvCancel != null) {
                                                                                                i = R.id.tv_changesize;
                                                                                                TextView tvChangesize = (TextView) view.findViewById(R.id.tv_changesize);
                                                                                                if (tvChangesize != null) {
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
                                                                                                                    // Reached only when all 27 lookups returned
                                                                                                                    // non-null; the root cast happens here, after the ID
                                                                                                                    // checks, so a tree missing a child reports the
                                                                                                                    // missing ID even if its root is not a LinearLayout.
                                                                                                                    return new DialogMoreOperationBinding((LinearLayout) view, ivAuth, ivCollected, ivReport, layoutAuth, layoutChangesize, layoutCollection, layoutCopy, layoutDelete, layoutOperation, layoutQq, layoutQqZone, layoutReport, layoutSina, layoutWechat, layoutWechatCircle, rlAuth, rlChangesize, rlDelete, rlEmpty, rlReport, tvAuth, tvCancel, tvChangesize, tvCollection, tvDelete, tvReport, viewLine);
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
        // getResourceName turns the numeric ID in i into its package:type/entry name; it throws
        // Resources.NotFoundException instead if i is unknown to the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
