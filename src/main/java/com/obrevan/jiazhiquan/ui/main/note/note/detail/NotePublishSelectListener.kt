/*
 * Turns the type chosen in the comment-permission dialog into a status for the note at
 * curPlayPosition. The values 1 and 3 are swapped, reversing the mapping MoreOperationListener
 * uses when it opens the dialog.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import com.obrevan.jiazhiquan.view.dialog.NotePublishAuthDialog

/** Handles the comment-permission selection, swapping types 1 and 3 before applying it. */
internal class NotePublishSelectListener(
    private val activity: VideoNoteDetailActivity
) : NotePublishAuthDialog.SelectListener {
    override fun onSelect(type: Int) {
        // Types 0 and 2 pass through unchanged.
        var authValue = type
        when (type) {
            1 -> authValue = 3
            3 -> authValue = 1
        }
        activity.setNoteCommentStatus(
            activity.curPlayPosition,
            authValue
        )
    }
}
