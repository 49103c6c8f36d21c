/*
 * Applies the option picked in the dialog as the note's comment status through the activity.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import com.obrevan.jiazhiquan.view.dialog.NotePublishAuthDialog

internal class PublishAuthSelectListener(private val activity: ImageInfoDetailActivity) : NotePublishAuthDialog.SelectListener {
    override fun onSelect(type: Int) {
        // The dialog's choices 1 and 3 are swapped before being applied
        var status = type
        // Values other than 1 and 3, such as 0 or 2, pass through unchanged.
        when (type) {
            1 -> status = 3
            3 -> status = 1
        }
        activity.setNoteCommentStatus(status)
    }
}
