/*
 * Handles the two buttons of a centered dialog for one comment row. The right button deletes a
 * top-level comment (type 0) or a reply by its adapter position; the left button does nothing.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.view.View

import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

class CommentOpClickListener(
    private val commentData: CommentAdapterData,
    private val commentView: VideoCommentView,
    private val position: Int
) : OnCenterDialogClickListener {

    override fun onLeft(view: View) {
    }

    override fun onRight(view: View) {
        if (commentData.type == 0) {
            commentView.deleteComment(position)
        } else {
            commentView.deletePostReply(position)
        }
    }
}
