/*
 * Applies one page of comments to the comment view, either as a refresh that replaces the list or
 * as a load-more that appends to it. On success it advances the view's page index, updates the
 * footer and the refresh layout from isHasMore, and turns each comment into adapter rows. After a
 * refresh it looks for the comment matching the view's commentId, then either requests its replies
 * or applies a one-time highlight. Errors and failed results end the refresh or load in a failed
 * state, and a failed refresh also empties the list.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.content.Context

import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.CommentListBean
import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ReplyResponseBean

import com.obrevan.jiazhiquan.http.ApiException

import retrofit2.Call


class LoadCommentListCallback(private val isRefresh: Boolean,
                              private val commentView: VideoCommentView,
                              private val queryTime: String,
                              context: Context) :
    RealCallback<CommentListBean>(context) {


    override fun onSuccess(t: CommentListBean?) {
        // The page index goes up on every success, even when the page has no items.
        commentView.pageIndex = commentView.pageIndex + 1
        commentView.queryTime = queryTime


        val comments = ArrayList<CommentResponseBean>()
        // A null items list leaves comments empty, so no rows are added, yet the paging state is
        // still updated.
        if (t?.items != null) {
            comments.addAll(t.items!!)
            println(t.isHasMore)
        } else {
            println("null")
        }
        // Footers are cleared first, so at most one noMoreView is attached after this call.
        commentView.adapter.removeAllFooterView()
        // A null response falls into the else branch and is treated as having more data.
        if (t != null && !t.isHasMore) {
            commentView.adapter.addFooterView(commentView.noMoreView)
            if (isRefresh) {
                commentView.viewBinding.refreshLayout.finishRefreshWithNoMoreData()
            } else {
                println("finishLoadMoreWithNoMoreData")
                commentView.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (isRefresh) {
                commentView.viewBinding.refreshLayout.finishRefresh()
            } else {
                println("finishLoadMore")
                commentView.viewBinding.refreshLayout.finishLoadMore()
            }
        }

        val newDatas = ArrayList<CommentAdapterData>()
        // Each comment gives a type 0 row, followed by a type 2 row for the same comment when
        // replyCount is above zero. For example, two comments where only the second has replies
        // yield three rows.
        for (comment in comments) {
            newDatas.add(
                CommentAdapterData(
                    0,
                    comment, ReplyResponseBean()
                )
            )
            if (comment.replyCount > 0) {
                newDatas.add(
                    CommentAdapterData(
                        2,
                        comment, ReplyResponseBean()
                    )
                )
            }
        }
        // A refresh replaces every row, while load-more appends after the existing ones.
        if (isRefresh) {
            commentView.adapter.setList(newDatas)
        } else {
            commentView.adapter.addData(newDatas)
        }
        // After a refresh, locate the referenced comment and open its replies or highlight it
        if (isRefresh && commentView.commentId > 0) {
            val size =
                commentView.adapter.data.size
            // The type 0 row is added before its type 2 row, so the first match is the comment's
            // own row, and i + 1 is where its type 2 row sits when it has replies.
            for (i in 0 until size) {
                val currentComment = commentView.adapter.getItem(i).comment
                if (currentComment.id == commentView.commentId) {
                    if (commentView.refId > 0) {
                        commentView.getReplyList(
                            i + 1
                        )
                    } else {
                        // The flag is copied and then cleared, so the highlight applies only on
                        // the first refresh that finds the comment.
                        currentComment.highLight = commentView.showHighLight
                        commentView.showHighLight = false
                    }
                    return
                }
            }
            return
        }
    }


    override fun onStart(call: Call<BaseResult<CommentListBean>>) {
    }

    override fun onCompleted(call: Call<BaseResult<CommentListBean>>) {
        // This runs after each request ends, so the adapter's empty view can show once any load
        // has finished.
        commentView.adapter.isUseEmpty = true
    }


    override fun onError(error: ApiException) {
        if (isRefresh) {
            // A failed refresh leaves an empty list instead of stale rows; a failed load-more
            // keeps what was already shown.
            commentView.adapter.setList(ArrayList())
            commentView.viewBinding.refreshLayout.finishRefresh(false)
        } else {
            commentView.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    override fun onFailed(result: BaseResult<*>?) {
        if (isRefresh) {
            commentView.adapter.setList(ArrayList())
            commentView.viewBinding.refreshLayout.finishRefresh(false)
        } else {
            commentView.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }


}
