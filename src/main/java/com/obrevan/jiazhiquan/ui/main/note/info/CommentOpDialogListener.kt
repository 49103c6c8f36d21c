/*
 * Confirming the delete dialog passes the stored list position to the activity, which removes
 * either a comment or a post reply.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.view.View
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

/**
 * 评论删除确认的点击事件.
 */
class CommentOpDialogListener(
    private val data: CommentAdapterData,
    private val activity: VideoInfoDetailActivity,
    private val position: Int
) : OnCenterDialogClickListener {
    override fun onRight(view: View) {
        // Only type 0 goes to deleteComment; any other type value, such as 1, goes to
        // deletePostReply.
        if (data.type == 0) {
            activity.deleteComment(position)
        } else {
            activity.deletePostReply(position)
        }
    }

    /**
     * Cancel needs no action here.
     */
    override fun onLeft(view: View) {
    }
}
