/*
 * Handles the response to one comment-list page request for CommentFragment. It fills the
 * fragment's adapter and closes the refresh layout's refresh or load-more state. The isRefresh
 * flag, fixed when the request is made, decides two things: whether the page replaces the list or
 * is appended, and which refresh-layout finisher runs. On success it also passes the last item's
 * id to the fragment through setLastId, so the next load-more request continues from there.
 */
package app.ui.mine.history

import android.content.Context

import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.MComment
import com.obrevan.jiazhiquan.http.bean.response.MCommentListBean

import com.obrevan.jiazhiquan.http.ApiException

import retrofit2.Call

import java.util.ArrayList

class CommentCallback(val isRefresh: Boolean, val fragment: CommentFragment, context: Context):RealCallback<MCommentListBean>(context) {
    override fun onSuccess(t: MCommentListBean?) {
        val items = arrayListOf<MComment>()
        if (t != null) {
            if (t.items != null && t.items.isNotEmpty()){
                // The cursor only moves when the page has items; an empty page keeps the previous
                // lastId. For example, a page with ids 30, 25, 20 sets lastId to 20.
                fragment.setLastId(t.items[t.items.size-1].id)
                items.addAll(t.items)
            }
        }
        // The footer is removed first, so adding the no-more footer below never leaves two copies
        // after several loads.
        fragment.getAdapter().removeAllFooterView()
        // A null body falls into the else branch, so it is treated as if more data may follow.
        if(t != null && !t.isHasMore) {
            if (isRefresh) {
                fragment.viewBinding.refreshLayout.finishRefreshWithNoMoreData()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            fragment.getAdapter().addFooterView(fragment.getNoMoreView())
        }else{
            if (isRefresh) {
                fragment.viewBinding.refreshLayout.finishRefresh()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore()
            }
        }
        System.out.println("items.size: " + items.size)
        if (isRefresh) {
            fragment.getAdapter().setList(items)
        } else {
            fragment.getAdapter().addData(items)
        }
    }

    override fun onCompleted(call: Call<BaseResult<MCommentListBean>>) {
        // The fragment starts with the empty view disabled; it is turned on only here, once a
        // response has completed, so it cannot flash before the first page arrives.
        fragment.getAdapter().isUseEmpty = true
    }

    override fun onStart(call: Call<BaseResult<MCommentListBean>>) {
    }

    override fun onError(error: ApiException) {
        // A failed refresh clears the list, while a failed load-more keeps the items already
        // shown.
        if (isRefresh) {
            fragment.viewBinding.refreshLayout.finishRefresh(false)
            fragment.getAdapter().setList(ArrayList())
        } else {
            fragment.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    override fun onFailed(result: BaseResult<*>?) {
        if (isRefresh) {
            fragment.viewBinding.refreshLayout.finishRefresh(false)
            fragment.getAdapter().setList(ArrayList())
        } else {
            fragment.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }
}
