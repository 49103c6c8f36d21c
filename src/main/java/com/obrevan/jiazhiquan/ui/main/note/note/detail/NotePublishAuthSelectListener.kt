/*
 * Forwards the publish-permission option picked in NotePublishAuthDialog to the activity,
 * remapping it first, for the note at the current play position.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import com.obrevan.jiazhiquan.view.dialog.NotePublishAuthDialog

internal class NotePublishAuthSelectListener(activity: VideoNoteDetailActivity) : NotePublishAuthDialog.SelectListener {
    private val activity: VideoNoteDetailActivity

    init {
        this.activity = activity
    }

    override fun onSelect(type: Int) {
        // Options 1 and 3 swap values; any other option is passed on unchanged
        var publishAuth = type
        when (type) {
            1 -> publishAuth = 3
            3 -> publishAuth = 1
        }
        // Example: picking 1 stores 3, and picking 2 stores 2 unchanged.
        activity.setNoteCommentStatus(activity.curPlayPosition, publishAuth)
    }
}
