/*
 * Confirming the delete-note dialog calls the activity's postDelete; tapping the left button does
 * nothing.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.view.View
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

/**
 * 删除笔记。
 */
class NoteDeleteDialogListener(private val activity: VideoInfoDetailActivity) :
    OnCenterDialogClickListener {
    override fun onRight(view: View) {
        // 确认，执行删除
        activity.postDelete()
    }

    override fun onLeft(view: View) {
    }
}
