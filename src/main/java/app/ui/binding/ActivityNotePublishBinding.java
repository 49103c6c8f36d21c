/*
 * Binds the note-publishing layout, whose top view is a FrameLayout, to 26 typed child fields: two
 * edit fields of different classes, an image selector, a keyboard widget, a FrameLayout, three
 * image views, eight LinearLayouts, seven TextViews, a plain View and a NestedScrollView. Callers
 * either use an inflate overload, which creates the tree detached and then calls bind, or call
 * bind on a tree they already hold. bind resolves every child by ID in a fixed order and builds
 * the object only when all 26 are found; otherwise it throws, naming the first ID that failed.
 * After that the fields never change, and getRoot returns the top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.obrevan.emoticons.widget.EmoticonsEditText;
import com.obrevan.jiazhiquan.R;
import com.obrevan.jiazhiquan.emoticons.ArcherNoKeyBoard;
import com.obrevan.jiazhiquan.view.ImageSelectView;
import com.obrevan.jiazhiquan.widget.AutoNewLineLayout;
import com.obrevan.jiazhiquan.widget.MEditText;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityNotePublishBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout. Unlike the child fields it is private and
     * reached only through getRoot.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final AutoNewLineLayout newLineLayout;

    @NonNull
    public final EmoticonsEditText contentEdit;

    @NonNull
    public final MEditText titleEdit;

    @NonNull
    public final FrameLayout videoLayout;

    @NonNull
    public final ImageSelectView imageSelect;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final RoundedImageView videoPost;

    @NonNull
    public final ArcherNoKeyBoard keyBoard;

    @NonNull
    public final LinearLayout authLayout;

    @NonNull
    public final LinearLayout compressLayout;

    @NonNull
    public final LinearLayout contactLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * A child LinearLayout found by the ID ll_root inside the bound view. It is a separate object
     * from root, which is the FrameLayout itself.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout scrollContentLayout;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final LinearLayout topicLayout;

    @NonNull
    public final TextView authText;

    @NonNull
    public final TextView compressText;

    @NonNull
    public final TextView contactText;

    @NonNull
    public final TextView draftText;

    @NonNull
    public final TextView publishText;

    @NonNull
    public final TextView titleTipText;

    @NonNull
    public final TextView topicText;

    /**
     * Kept as a plain View, so callers get only View methods on it.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor stores them without checking again.
     */
    private ActivityNotePublishBinding(@NonNull FrameLayout root, @NonNull AutoNewLineLayout newLineLayout,
            @NonNull EmoticonsEditText contentEdit, @NonNull MEditText titleEdit,
            @NonNull FrameLayout videoLayout, @NonNull ImageSelectView imageSelect,
            @NonNull ImageView closeButton, @NonNull ImageView infoIcon,
            @NonNull RoundedImageView videoPost, @NonNull ArcherNoKeyBoard keyBoard,
            @NonNull LinearLayout authLayout, @NonNull LinearLayout compressLayout,
            @NonNull LinearLayout contactLayout, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout rootLayout, @NonNull LinearLayout scrollContentLayout,
            @NonNull LinearLayout titleLayout, @NonNull LinearLayout topicLayout,
            @NonNull TextView authText, @NonNull TextView compressText,
            @NonNull TextView contactText, @NonNull TextView draftText, @NonNull TextView publishText,
            @NonNull TextView titleTipText, @NonNull TextView topicText, @NonNull View emptyView,
            @NonNull NestedScrollView scrollView) {
        this.root = root;
        this.newLineLayout = newLineLayout;
        this.contentEdit = contentEdit;
        this.titleEdit = titleEdit;
        this.videoLayout = videoLayout;
        this.imageSelect = imageSelect;
        this.closeButton = closeButton;
        this.infoIcon = infoIcon;
        this.videoPost = videoPost;
        this.keyBoard = keyBoard;
        this.authLayout = authLayout;
        this.compressLayout = compressLayout;
        this.contactLayout = contactLayout;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.scrollContentLayout = scrollContentLayout;
        this.titleLayout = titleLayout;
        this.topicLayout = topicLayout;
        this.authText = authText;
        this.compressText = compressText;
        this.contactText = contactText;
        this.draftText = draftText;
        this.publishText = publishText;
        this.titleTipText = titleTipText;
        this.topicText = topicText;
        this.emptyView = emptyView;
        this.scrollView = scrollView;
    }

    /**
     * Looks up each child with findViewById on the given view, which searches that view and its
     * descendants. Each lookup is nested inside the previous success, so one missing ID stops the
     * chain. Control reaches the constructor only when the innermost check passes; every other
     * path falls out of the labeled block to the throw below.
     */
    @NonNull
    public static ActivityNotePublishBinding bind(@NonNull View view) {
        // Reassigned just before each lookup, so at the throw it holds the ID whose lookup
        // returned null. For example, if ll_contact and tv_draft are both absent, the chain stops
        // at ll_contact and only that name is reported.
        int id;
        missingId: {
            id = R.id.anll;
            // First of 26 lookups. The order fixes which missing ID gets reported, not which views
            // are required, since all of them are.
            AutoNewLineLayout newLineLayout = view.findViewById(R.id.anll);
            if (newLineLayout != null) {
                id = R.id.et_content;
                // findViewById takes its type from the assignment. A view with this ID but of
                // another class therefore fails with ClassCastException here, instead of reaching
                // the null check and the missing-view message.
                EmoticonsEditText contentEdit = view.findViewById(R.id.et_content);
                if (contentEdit != null) {
                    id = R.id.et_title;
                    MEditText titleEdit = view.findViewById(R.id.et_title);
                    if (titleEdit != null) {
                        id = R.id.fl_video;
                        FrameLayout videoLayout = view.findViewById(R.id.fl_video);
                        if (videoLayout != null) {
                            id = R.id.imageselectview;
                            ImageSelectView imageSelect = view.findViewById(R.id.imageselectview);
                            if (imageSelect != null) {
                                id = R.id.iv_close;
                                ImageView closeButton = view.findViewById(R.id.iv_close);
                                if (closeButton != null) {
                                    id = R.id.iv_info;
                                    ImageView infoIcon = view.findViewById(R.id.iv_info);
                                    if (infoIcon != null) {
                                        id = R.id.iv_video_post;
                                        // Typed as RoundedImageView, so a plain ImageView carrying
                                        // this ID would fail the assignment cast, not the null
                                        // check.
                                        RoundedImageView videoPost = view.findViewById(R.id.iv_video_post);
                                        if (videoPost != null) {
                                            id = R.id.layout_key_board;
                                            // Lookups only read the tree, so a failure here leaves
                                            // the nine views already found untouched and simply
                                            // unreferenced.
                                            ArcherNoKeyBoard keyBoard = view.findViewById(R.id.layout_key_board);
                                            if (keyBoard != null) {
                                                id = R.id.ll_auth;
                                                LinearLayout authLayout = view.findViewById(R.id.ll_auth);
                                                if (authLayout != null) {
                                                    id = R.id.ll_compress;
                                                    LinearLayout compressLayout = view.findViewById(R.id.ll_compress);
                                                    if (compressLayout != null) {
                                                        id = R.id.ll_contact;
                                                        LinearLayout contactLayout = view.findViewById(R.id.ll_contact);
                                                        if (contactLayout != null) {
                                                            id = R.id.ll_content;
                                                            LinearLayout contentLayout = view.findViewById(R.id.ll_content);
                                                            if (contentLayout != null) {
                                                                id = R.id.ll_root;
                                                                LinearLayout rootLayout = view.findViewById(R.id.ll_root);
                                                                if (rootLayout != null) {
                                                                    id = R.id.ll_scroll_c;
                                                                    LinearLayout scrollContentLayout = view.findViewById(R.id.ll_scroll_c);
                                                                    if (scrollContentLayout != null) {
                                                                        id = R.id.ll_title;
                                                                        LinearLayout titleLayout = view.findViewById(R.id.ll_title);
                                                                        if (titleLayout != null) {
                                                                            id = R.id.ll_topic;
                                                                            LinearLayout topicLayout = view.findViewById(R.id.ll_topic);
                                                                            if (topicLayout != null) {
                                                                                id = R.id.tv_auth;
                                                                                TextView authText = view.findViewById(R.id.tv_auth);
                                                                                if (authText != null) {
                                                                                    id = R.id.tv_compress_present;
                                                                                    // The field compressText comes from the ID
                                                                                    // tv_compress_present. Field and ID names differ
                                                                                    // here, so search the layout by the ID, not the
                                                                                    // field name.
                                                                                    TextView compressText = view.findViewById(R.id.tv_compress_present);
                                                                                    if (compressText != null) {
                                                                                        id = R.id.tv_contact;
                                                                                        TextView contactText = view.findViewById(R.id.tv_contact);
                                                                                        if (contactText != null) {
                                                                                            id = R.id.tv_draft;
                                                                                            TextView draftText = view.findViewById(R.id.tv_draft);
                                                                                            if (draftText != null) {
                                                                                                id = R.id.tv_publish;
                                                                                                TextView publishText = view.findViewById(R.id.tv_publish);
                                                                                                if (publishText != null) {
                                                                                                    id = R.id.tv_title_tip;
                                                                                                    TextView titleTipText = view.findViewById(R.id.tv_title_tip);
                                                                                                    if (titleTipText != null) {
                                                                                                        id = R.id.tv_topic;
                                                                                                        TextView topicText = view.findViewById(R.id.tv_topic);
                                                                                                        if (topicText != null) {
                                                                                                            id = R.id.view_empty;
                                                                                                            // Assigned to a plain View, so unlike the other
                                                                                                            // lookups, any class of view with this ID is
                                                                                                            // accepted.
                                                                                                            View emptyView = view.findViewById(R.id.view_empty);
                                                                                                            if (emptyView != null) {
                                                                                                                id = R.id.view_scroll;
                                                                                                                // Last lookup. Reaching its null check means all 25
                                                                                                                // earlier views were found.
                                                                                                                NestedScrollView scrollView = view.findViewById(R.id.view_scroll);
                                                                                                                if (scrollView != null) {
                                                                                                                    // The cast requires the bound view to be a
                                                                                                                    // FrameLayout. A different root type throws
                                                                                                                    // ClassCastException even when every child was
                                                                                                                    // found.
                                                                                                                    return new ActivityNotePublishBinding((FrameLayout) view, newLineLayout, contentEdit, titleEdit, videoLayout, imageSelect, closeButton, infoIcon, videoPost, keyBoard, authLayout, compressLayout, contactLayout, contentLayout, rootLayout, scrollContentLayout, titleLayout, topicLayout, authText, compressText, contactText, draftText, publishText, titleTipText, topicText, emptyView, scrollView);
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
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        // A missing child therefore fails at bind time as a NullPointerException with a named ID,
        // rather than later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityNotePublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout attributes on the root element are not turned into
        // layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotePublishBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root. With true it would return the
        // parent, and bind would then search and cast the parent instead.
        View root = inflater.inflate(R.layout.activity_note_publish, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation. A true flag with a null parent fails here with
            // NullPointerException, so callers that attach must pass a parent.
            parent.addView(root);
        }
        // bind behaves the same whether or not root was attached, since findViewById searches only
        // within root.
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout cast in bind, typed more narrowly than the View that the
        // interface declares.
        return root;
    }
}
