/*
 * Turns the comment-permission option picked in the publish dialog into the value passed to
 * setNoteCommentStatus.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import com.obrevan.jiazhiquan.view.dialog.NotePublishAuthDialog

/**
 * 修改笔记权限监听
 */
class NotePublishAuthListener(private val activity: VideoInfoDetailActivity) :
    NotePublishAuthDialog.SelectListener {
    override fun onSelect(type: Int) {
        // 对话框选项与接口取值中 1 和 3 互换
        var removeType = when (type) {
            // Picking 1 sends 3 and picking 3 sends 1; any other value, for example 2, passes
            // through unchanged.
            1 -> 3
            3 -> 1
            else -> type
        }
        activity.setNoteCommentStatus(removeType)
    }
}
