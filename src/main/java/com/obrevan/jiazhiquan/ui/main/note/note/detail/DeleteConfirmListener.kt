/*
 * Connects the delete confirmation dialog to the activity: the right button calls postDelete on
 * it.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.view.View

import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

/** Confirm dialog listener for the delete operation. */
internal class DeleteConfirmListener(
    private val activity: VideoNoteDetailActivity
) : OnCenterDialogClickListener {
    override fun onRight(view: View) {
        activity.postDelete()
    }

    /**
     * The left button only closes the dialog.
     */
    override fun onLeft(view: View) {}
}
