/*
 * Shows a paged stock search list for the current keyword and lets the user select rows into the
 * host activity. Both pull-to-refresh and load-more go through loadData. StockListCallback then
 * updates pageIndex, adapter and the refresh layout directly. refresh bumps searchGeneration so
 * that responses for an earlier keyword are dropped. init must run first, because it creates the
 * adapter.
 */
package app.stocksearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.util.Utils

import com.chad.library.adapter.base.BaseQuickAdapter
import app.base.BaseFragment
import app.ui.binding.RelationSearchFragmentBinding
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.ui.main.relation.RelationSearchActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient

class BlockSearchFragment : BaseFragment<RelationSearchFragmentBinding>(),
    ReFreshListener {

    /**
     * Empty until refresh supplies one; an empty keyword clears the list without sending any
     * request.
     */
    private var keyword: String = ""

    companion object {
        fun newInstance(): BlockSearchFragment {
            return BlockSearchFragment()
        }


    }

    internal lateinit var adapter: StockAdapter

    /**
     * Pages loaded so far. Requests ask for pageIndex + 1, so 0 fetches page 1, and a successful
     * response with items moves it to 1 so load-more fetches page 2.
     */
    internal var pageIndex = 0
    /**
     * Bumped on every refresh; each callback compares its captured value to this one to discard
     * stale responses.
     */
    internal var searchGeneration = 0



    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_select) {
            val item = this.adapter.getItem(position)
            // Assumes the host is RelationSearchActivity; any other host fails the cast.
            activity?.let {
                (it as RelationSearchActivity).updateSelectStocks(item)
                this.adapter.notifyItemChanged(position)
            }

        }

    }



    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RelationSearchFragmentBinding {
        return RelationSearchFragmentBinding.inflate(inflater, container, false)
    }

    // Pushes the empty view's content down to 30% of the refresh layout's height
    private fun adjustEmptyViewMargin() {
        val actualHeight = viewBinding.refreshLayout.height
        Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, (actualHeight * 0.3).toInt(), 0, 0)
    }

    private fun loadData(reload: Boolean) {
        // Reload starts over at page 1; load-more keeps pageIndex, which only the callback
        // advances.
        if (reload) {
            pageIndex = 0
        }
        ApiClient.create(ApiService::class.java)
            .getListResource(keyword, 1, pageIndex + 1)
            .enqueue(this, StockListCallback(reload, this, requireContext()))
    }

    override fun refresh( keyword: String) {
        this.keyword =  keyword;
        // Incremented before the isAdded check, so in-flight responses are invalidated even when
        // no new request is sent.
        searchGeneration++
        if (!isAdded) {
            return
        }
        adapter.setList(ArrayList())

        if (keyword.isNotEmpty()) {
            loadData(true)
        }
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

        val layoutManager =LinearLayoutManager(requireContext())
        viewBinding.recyclerView.layoutManager = layoutManager


        val animator = viewBinding.recyclerView.itemAnimator as SimpleItemAnimator
        animator.setSupportsChangeAnimations(false)

        adapter = StockAdapter(1)
        adapter.setEmptyView(emptyView)
        // Kept off until a request completes, so no empty view appears before any search;
        // StockListCallback.onCompleted turns it on.
        adapter.isUseEmpty = false

        adapter.addChildClickViewIds(R.id.tv_select)
        adapter.setOnItemChildClickListener{ a, view, position ->
            onItemChildClick(a, view, position)
        }

        viewBinding.recyclerView.adapter = adapter

        // Posted so that the refresh layout has been measured; a height of 1000 px gives a top
        // margin of 300.
        viewBinding.refreshLayout.post { adjustEmptyViewMargin()}
    }


}
