/*
 * Runs a paged keyword search for stocks and shows the results in a pull-to-refresh list. The host
 * calls refresh with a keyword, which bumps a generation counter, clears the list and starts a
 * fresh load; the refresh layout's pull and load-more gestures call loadData directly. Each
 * request captures the generation, so a late response for an older keyword only stops the spinner
 * and is otherwise dropped. Tapping a row's select view passes that item to the host
 * RelationSearchActivity and redraws the row.
 */
package app.stocksearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseFragment
import app.ui.binding.RelationSearchFragmentBinding
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean
import com.obrevan.jiazhiquan.ui.main.relation.RelationSearchActivity
import com.obrevan.jiazhiquan.util.Utils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

class StockSearchFragment2 : BaseFragment<RelationSearchFragmentBinding>(), ReFreshListener {
    private var keyword = ""
    /**
     * Number of pages loaded so far; requests ask for pageIndex + 1, so after a fresh load of page
     * 1 it is 1 and the next load-more asks for page 2.
     */
    private var pageIndex = 0
    /**
     * Bumped on every refresh; callbacks compare their captured copy against it to tell whether
     * they belong to the current keyword.
     */
    private var searchGeneration = 0
    private lateinit var adapter: StockAdapter

    override fun refresh(keyword: String) {
        this.keyword = keyword
        searchGeneration++
        if (!isAdded) {
            return
        }
        adapter.setList(ArrayList<StockResponseBean>())
        // An empty keyword only clears the list and sends no request.
        if (keyword.isNotEmpty()) {
            loadData(true)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RelationSearchFragmentBinding {
        return RelationSearchFragmentBinding.inflate(inflater, container, false)
    }

    private fun loadData(isFresh: Boolean) {
        // A fresh load restarts paging so the request below asks for page 1.
        if (isFresh) pageIndex = 0
        val generation = searchGeneration
        ApiClient.create(ApiService::class.java).getListResource(keyword, 0, pageIndex + 1)
            .enqueue(
                this,
                object : RealCallback<BaseListResponseBean<StockResponseBean>>(requireContext()) {
                    override fun onSuccess(response: BaseListResponseBean<StockResponseBean>?) {
                        // Stale response from an earlier keyword: the refresh or load-more
                        // indicator is still finished so it does not keep spinning, but the list
                        // is left alone.
                        if (generation != searchGeneration) {
                            if (isFresh) {
                                viewBinding.refreshLayout.finishRefresh()
                            } else {
                                viewBinding.refreshLayout.finishLoadMore()
                            }
                            return
                        }
                        val list = ArrayList<StockResponseBean>()
                        if (response != null && response.items != null) {
                            response.items?.let {
                                list.addAll(it)
                                // The page counter only advances when items arrive, so a response
                                // with no item list makes the next load-more ask for the same page
                                // again.
                                pageIndex++
                            }
                        }

                        // Footers are cleared on each response so at most one no-more-data footer
                        // is shown.
                        adapter.removeAllFooterView()

                        // A null response falls to the else branch: the indicator finishes
                        // normally and no footer is added.
                        if (response != null && !response.isHasMore) {
                            val view = noMoreView
                            adapter.addFooterView(view)
                            if (isFresh) {
                                viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                            } else {
                                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            if (isFresh) {
                                viewBinding.refreshLayout.finishRefresh()
                            } else {
                                viewBinding.refreshLayout.finishLoadMore()
                            }
                        }

                        // A fresh load replaces the list; a load-more appends to it.
                        if (isFresh) {
                            adapter.setList(list)
                        } else {
                            adapter.addData(list)
                        }
                    }

                    override fun onError(exception: ApiException) {
                        if (isFresh) {
                            // Finishing with false marks the refresh as failed; the list keeps
                            // what it had.
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    override fun onFailed(data: BaseResult<*>?) {
                        if (isFresh) {
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    override fun onStart(call: Call<BaseResult<BaseListResponseBean<StockResponseBean>>>) {
                        // Load-more is switched off while a request is in flight and back on in
                        // onCompleted, so scrolling cannot start a second overlapping page
                        // request.
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }

                    override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<StockResponseBean>>>) {
                        // The empty view is allowed only once a request has completed, so the
                        // blank list before any search is not shown as empty.
                        adapter.isUseEmpty = true
                        viewBinding.refreshLayout.setEnableLoadMore(true)
                    }
                })
    }

    override fun init() {
        super.init()

        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })

        val manager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.setLayoutManager(manager)
        (viewBinding.recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(
            false
        )

        adapter = StockAdapter(0)
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        adapter.addChildClickViewIds(R.id.tv_select)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_select) {
                val data = adapter.getItem(position)
                if (activity != null) {
                    (activity as RelationSearchActivity).updateSelectStocks(data)
                    adapter.notifyItemChanged(position)
                }
            }
        }
        viewBinding.recyclerView.setAdapter(adapter)
        // Posted so it runs after layout, when the height is known; e.g. a height of 1000 px gives
        // the empty view's content a top margin of 300 px.
        viewBinding.refreshLayout.post(Runnable {
            val height = viewBinding.refreshLayout.getHeight()
            val layout_content = emptyView.findViewById<View?>(R.id.layout_content)

            Utils.setMargin(layout_content, 0, (height * 0.3).toInt(), 0, 0)
        })
    }

    companion object {
        fun newInstance(): StockSearchFragment2 {
            return StockSearchFragment2()
        }
    }
}
