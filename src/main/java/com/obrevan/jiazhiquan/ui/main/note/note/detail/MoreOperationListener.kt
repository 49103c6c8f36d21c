/*
 * Handles a choice from the more-operations menu of a note's detail screen. The choice arrives as
 * an integer type from 1 to 8, and the note passed in is the one acted on. Types 1 to 4 share
 * through the activity, 5 copies a link, and 6 opens the report screen. Type 7 opens a
 * comment-permission dialog whose result goes to NotePublishSelectListener. Type 8 opens a delete
 * confirmation whose right button leads to DeleteConfirmListener and then postDelete.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.content.Intent

import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.ui.main.mine.ReportActivity
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.MoreOperationDialog
import com.obrevan.jiazhiquan.view.dialog.NotePublishAuthDialog
import com.umeng.socialize.bean.SHARE_MEDIA

import app.core.util.AppUtils
import app.core.util.ToastUtil

/** Dispatches more-menu selections to sharing / link copy / reporting / comment auth / delete. */
internal class MoreOperationListener(
    private val activity: VideoNoteDetailActivity,
    private val note: NoteListBean
) : MoreOperationDialog.OpListener {
    override fun onSelect(type: Int) {
        var authValue = 2
        when (type) {
            // Types 1 to 4 map to the four share targets in order; any type outside 1 to 8 matches
            // no branch and does nothing.
            1 -> activity.toShare(SHARE_MEDIA.WEIXIN)
            2 -> activity.toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
            3 -> activity.toShare(SHARE_MEDIA.QQ)
            4 -> activity.toShare(SHARE_MEDIA.QZONE)
            5 -> {
                // Only state 1 allows copying. States 2 and 0 get their own toast, any other state
                // gets a generic one, and the method returns without touching the clipboard.
                if (note.state != 1) {
                    ToastUtil.showInfo(
                        when {
                            note.state == 2 -> "作品审核未通过，无法执行该操作"
                            note.state == 0 -> "作品审核中，请稍后再试"
                            else -> "无法执行该操作"
                        }
                    )
                    return
                }
                // The copied text is the POSTS_DETAILS prefix with the note id appended directly.
                val txt = StaticValue.POSTS_DETAILS + note.id
                AppUtils.copyToClipboard(activity, txt)
            }

            6 -> {
                val intent = Intent(activity, ReportActivity::class.java).apply {
                    putExtra("type", ReportActivity.TYPE_CONTENT_REPORT)
                    putExtra("targetId", note.id)
                    // The report target type is passed as 1 alongside the note id.
                    putExtra("targetType", 1)
                }
                activity.startActivity(intent)
            }

            7 -> {
                // When commentState is null, all of these safe-call checks compare null with 1,
                // which is false.
                if (note.commentState?.all == 1) {
                    ToastUtil.showInfo("评论功能已关闭")
                    return
                }
                // The first flag equal to 1 wins, checked in the order notFocused, notFans,
                // notSelf. For example, notFocused = 1 and notFans = 1 gives 1, and no flag set
                // (or a null commentState) gives 0.
                authValue = when {
                    note.commentState?.notFocused == 1 -> 1
                    note.commentState?.notFans == 1 -> 2
                    note.commentState?.notSelf == 1 -> 3
                    else -> 0
                }

                val dialog = NotePublishAuthDialog().apply {
                    setTitle("谁可以评论该笔记")
                    setListener(NotePublishSelectListener(this@MoreOperationListener.activity))
                }
                dialog.show(activity.supportFragmentManager, authValue)
            }

            8 -> {
                val dialog = CenterDialog().apply {
                    content = "确定要删除吗？"
                    // isRightDismiss is set so that pressing the right button also closes the
                    // dialog.
                    isRightDismiss = true
                    setOnCenterDialogClickListener(DeleteConfirmListener(this@MoreOperationListener.activity))
                }
                dialog.show(activity.supportFragmentManager, "delete posts")
            }
        }
    }
}
