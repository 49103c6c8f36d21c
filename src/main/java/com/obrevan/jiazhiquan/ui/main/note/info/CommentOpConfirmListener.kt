/*
 * Asks for confirmation before deleting one list entry from a centered dialog; the left button
 * does nothing.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.view.View
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

internal class CommentOpConfirmListener(private val data: CommentAdapterData, private val activity: ImageInfoDetailActivity, private val position: Int) : OnCenterDialogClickListener {
    override fun onRight(view: View) {
        // Type 0 deletes a comment; any other type deletes a post reply instead.
        if (data.getType() == 0) {
            activity.deleteComment(position)
        } else {
            activity.deletePostReply(position)
        }
    }

    override fun onLeft(view: View) = Unit
}
