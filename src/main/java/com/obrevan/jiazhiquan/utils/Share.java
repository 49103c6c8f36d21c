/*
 * Callback for share taps. An implementer must supply onNoteShare, and the default methods forward
 * the other entry points to it or do nothing.
 */
package com.obrevan.jiazhiquan.utils;

import com.obrevan.jiazhiquan.http.bean.NoteListBean;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A screen that shares notes (and links) to a platform; lists inside it hand their share taps
 * to it. share and shareNote are the same request as onNoteShare.
 */
public interface Share {

    void onNoteShare(SHARE_MEDIA media, NoteListBean note);

    /** Shares a link; the screens that share links (the main screens) override it. */
    default void onUrlShare(SHARE_MEDIA media, String url, String title, String des) {
    }

    /**
     * Forwards unchanged, so overriding onNoteShare changes this call too.
     */
    default void share(SHARE_MEDIA media, NoteListBean note) {
        onNoteShare(media, note);
    }

    default void shareNote(SHARE_MEDIA media, NoteListBean note) {
        onNoteShare(media, note);
    }
}
