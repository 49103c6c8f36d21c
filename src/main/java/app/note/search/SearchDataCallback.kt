/*
 * Writes one searchPost reply back into NoteSearchFragment, using the fragment's adapter,
 * viewBinding and pageIndex directly. isRefresh, set for each request, decides whether results
 * replace or extend the list, and whether the refresh or the load-more gesture is finished.
 * onStart turns load-more off while the request runs and onCompleted turns it back on. Only
 * onSuccess advances pageIndex, so after onError or onFailed the next load asks for the same page
 * again.
 */
package app.note.search

import android.content.Context
import android.view.View
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call

class SearchDataCallback(
    val isRefresh: Boolean,
    val fragment: NoteSearchFragment,
    context: Context
) : RealCallback<NoteRecommendResponseBean>(context) {

    /**
     * pageIndex goes up even when the page is empty. A null result or null items gives an empty
     * list, which clears the list on a refresh. The footer is removed each time and added back
     * only when the result says there is no more data; a null result counts as having more. For
     * example, a refresh with 10 items and no more data sets pageIndex to 1, adds the footer,
     * finishes with no more data and shows those 10 items.
     */
    override fun onSuccess(result: NoteRecommendResponseBean?) {
        fragment.pageIndex++

        val list =  ArrayList<NoteListBean>()
        if (result != null && result.items != null) {
            list.addAll(result.items)
        }

       fragment.adapter.removeAllFooterView()
        if (result != null && !result.isHasMore()) {
            val noMoreView: View = fragment.getNoMoreView()
           fragment. adapter.addFooterView(noMoreView)
            if (isRefresh) {
               fragment.viewBinding.refreshLayout.finishRefreshWithNoMoreData()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (isRefresh) {
                fragment.viewBinding.refreshLayout.finishRefresh()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore()
            }
        }

        if (isRefresh) {
            fragment.adapter.setList(list)
        } else {
            fragment.adapter.addData(list)
        }
    }

    override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
        fragment.viewBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
        fragment.viewBinding.refreshLayout.setEnableLoadMore(true)
        // The empty view is switched on only after a request completes.
        fragment.adapter.isUseEmpty = true
    }

    /**
     * Finishing with false marks the gesture as failed and leaves the list and pageIndex
     * unchanged.
     */
    override fun onError(t: ApiException) {
        if (isRefresh) {
            fragment.viewBinding.refreshLayout.finishRefresh(false)
        } else {
            fragment.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    override fun onFailed(result: BaseResult<*>?) {
        if (isRefresh) {
           fragment.viewBinding.refreshLayout.finishRefresh(false)
        } else {
            fragment.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }
}
