/*
 * Performs the confirmed deletion of a comment row on the video note detail screen. On the right
 * button, rows of type 0 go to deleteComment and every other type goes to deletePostReply, both
 * using the position captured at construction.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.view.View
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

internal class CommentOpDialogListener(
    private val data: CommentAdapterData,
    private val activity: VideoNoteDetailActivity,
    private val position: Int
) :
    OnCenterDialogClickListener {
    override fun onLeft(view: View) {
    }

    override fun onRight(view: View) {
        if (data.type == 0) {
            activity.binding.videoCommentView.deleteComment(position)
        } else {
            activity.binding.videoCommentView.deletePostReply(position)
        }
    }
}
