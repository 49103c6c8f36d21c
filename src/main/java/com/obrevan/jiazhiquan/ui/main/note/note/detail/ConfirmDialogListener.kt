/*
 * Confirmation listener whose right button calls postDelete on the video note detail activity; the
 * left button has no action.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.view.View
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

internal class ConfirmDialogListener(activity: VideoNoteDetailActivity) : OnCenterDialogClickListener {
    private val activity: VideoNoteDetailActivity

    init {
        this.activity = activity
    }

    override fun onLeft(view: View) {
    }

    override fun onRight(view: View) {
        activity.postDelete()
    }
}
