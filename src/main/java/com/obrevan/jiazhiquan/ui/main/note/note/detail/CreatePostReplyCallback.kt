package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.content.Context

import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse
import com.obrevan.jiazhiquan.http.bean.response.ReplyResponseBean
import com.obrevan.jiazhiquan.util.Utils

import com.obrevan.jiazhiquan.eventbus.CommentEvent
import app.core.util.ToastUtil

import com.obrevan.jiazhiquan.http.ApiException

import org.greenrobot.eventbus.EventBus

import retrofit2.Call


/**
 * Callback for posting a reply.
 */
class CreatePostReplyCallback(private val commentId: Int,
                              private val content: String,
                              private val view: VideoCommentView,
                              private val reply: ReplyResponseBean?,
                              private val postId: String,
                              private val commentData: CommentAdapterData,
                              private val position: Int,
                              context: Context) :
    RealCallback<CreateCommentResponse>(context) {


    /**
     * The cast assumes the view's activity is a BaseActivity, and a ClassCastException follows
     * otherwise; the loading shown here is dismissed again in onCompleted.
     */
    override fun onStart(call: Call<BaseResult<CreateCommentResponse>>) {
        (view.activity as BaseActivity<*>).showLoading()
    }

    override fun onSuccess(t: CreateCommentResponse?) {
        // The !! requires a non-null response with points set. The reward toast appears only when
        // points is above zero.
        if (t?.points!! > 0) {
            ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "回复成功，价值币+${t.points}")
        }
        val replayId = t.id

        val reply1 = ReplyResponseBean()
        reply1.commentId = commentId
        reply1.content = content

        reply1.user = view.authorBean
        reply1.id = replayId
        reply1.refReply = reply
        // The creation time is the device's current local time, since the response supplies only
        // the id and points used here.
        reply1.createAt = Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        reply1.isLocal = true
        reply1.postId = postId

        //本地回复中包含被回复的用户信息，方便展示回复中的样式

        //假如这是第一条回复，需要设置
        if (commentData.comment.lastReplayId == 0) {
            commentData.comment.lastReplayId = replayId
        }

        // A type 1 row goes in directly below the row that was replied to, sharing its comment.
        // For example, replying at position 3 inserts at 4 and shifts later rows down by one.
        view.adapter.addData(
            position + 1, CommentAdapterData(
                1,
                commentData.comment, reply1
            )
        )

        view.viewBinding.keyBoard.etChat.setText("")
        view.viewBinding.keyBoard.etChat.hint = "说点好听的吧～"

        // The new count is the note's commentCount plus one, and the !! requires both note and
        // commentCount to be non-null.
        EventBus.getDefault().post(CommentEvent(view.note?.id, view.note?.commentCount!! + 1))
    }

    override fun onCompleted(call: Call<BaseResult<CreateCommentResponse>>) {
        (view.activity as BaseActivity<*>).dismissLoading()
    }

    override fun onError(error: ApiException) {
        ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, error.msg)
    }

    override fun onFailed(result: BaseResult<*>?) {
        ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, result?.errorMessage)
    }
}
