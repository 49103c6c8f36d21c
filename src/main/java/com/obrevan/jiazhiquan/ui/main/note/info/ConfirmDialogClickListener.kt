/*
 * Deletes the current post through the activity when the centered dialog's right button is
 * pressed; the left button is ignored.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.view.View
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

internal class ConfirmDialogClickListener(private val activity: ImageInfoDetailActivity) : OnCenterDialogClickListener {
    override fun onRight(view: View) {
        activity.deletePost()
    }

    override fun onLeft(view: View) = Unit
}
