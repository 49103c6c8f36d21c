/*
 * Handles one stock-list request for BlockSearchFragment, writing the result straight into the
 * fragment's adapter, pageIndex and refresh layout. The search generation is captured at
 * construction, so a response that arrives after a newer refresh only stops the refresh or
 * load-more animation. Load-more is disabled while the request runs and re-enabled in onCompleted.
 */
package app.stocksearch

import android.content.Context

import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean

import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call

class StockListCallback(
    private val refresh: Boolean,
    private val fragment: BlockSearchFragment,
    context: Context
) : RealCallback<BaseListResponseBean<StockResponseBean>>(context) {
    /**
     * Read when loadData builds the callback, before the request is enqueued.
     */
    private val generation = fragment.searchGeneration

    override fun onSuccess(bean: BaseListResponseBean<StockResponseBean>?) {
        if (generation != fragment.searchGeneration) {
            if (refresh) {
                fragment.viewBinding.refreshLayout.finishRefresh()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore()
            }
            return
        }

        val list: List<StockResponseBean> = ArrayList()
        if (bean != null && bean.items != null) {

            (list as ArrayList).addAll(bean.items)
            // Advances only when items came back, so a null item list means the next load-more
            // asks for the same page again.
            fragment.pageIndex++
        }

        val adapter = fragment.adapter
        // Removes any earlier footer before deciding whether to add the no-more view.
        adapter.removeAllFooterView()
        // A null bean counts as having more, so the layout finishes normally rather than with no
        // more data.
        if (bean != null && !bean.isHasMore) {
            adapter.addFooterView(fragment.noMoreView)
            if (refresh) {
                fragment.viewBinding.refreshLayout.finishRefreshWithNoMoreData()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (refresh) {
                fragment.viewBinding.refreshLayout.finishRefresh()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore()
            }
        }

        (list as ArrayList).forEach{
            it.type = 1
        }
        // Refresh replaces the list; load-more appends to it.
        if (refresh) {
            fragment.adapter.setList(list)
        } else {
            fragment.adapter.addData(list)
        }
    }

    override fun onError(error: ApiException) {
        // false marks the refresh or load-more as failed; the list and pageIndex are left
        // unchanged.
        if (refresh) {
            fragment.viewBinding.refreshLayout.finishRefresh(false)
        } else {
            fragment.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    override fun onFailed(result: BaseResult<*>?) {
        if (refresh) {
            fragment.viewBinding.refreshLayout.finishRefresh(false)
        } else {
            fragment.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    override fun onStart(call: Call<BaseResult<BaseListResponseBean<StockResponseBean>>>) {
        fragment.viewBinding.refreshLayout.setEnableLoadMore(false)
    }

    override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<StockResponseBean>>>) {
        fragment.adapter.isUseEmpty = true
        fragment.viewBinding.refreshLayout.setEnableLoadMore(true)
    }
}
