/*
 * Lists balance entries in a pull-to-refresh RecyclerView, whose adapter reads the activity's
 * items list directly. Three tabs set the type, and changing it reloads from the start. Load more
 * asks for the entries after the last one shown. Each callback checks the type it was sent with,
 * so answers for another type than the current one are dropped.
 */
package com.obrevan.jiazhiquan.ui.main.creator.income

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CashoutHistoryBinding
import app.ui.binding.CashoutHistoryItemBinding
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.CashoutHistoryListBean
import com.obrevan.jiazhiquan.http.bean.response.CashoutHistoryResponse
import retrofit2.Call

/**
 * Income account details ("明细"): the balance entries of one type (0 all, 1 and 2 the two kinds
 * of the type tabs), paged by the last entry's id; an entry opens its detail screen.
 */
class CashoutHistoryActivity : BaseActivity<CashoutHistoryBinding>() {

    /**
     * Index of the selected tab, which is also the type sent to the server: 0, 1 or 2.
     */
    private var type = 0
    private val items = ArrayList<CashoutHistoryListBean>()
    private val adapter = HistoryAdapter()

    override fun createBinding(): CashoutHistoryBinding = CashoutHistoryBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "明细"
        binding.head.layoutBack.setOnClickListener { onBackPressed() }
        val tabs = listOf(binding.tvType0, binding.tvType1, binding.tvType2)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                if (type != index) {
                    type = index
                    selectTab(tabs)
                    loadData(true)
                }
            }
        }
        // Marks tab 0 as selected before the first load.
        selectTab(tabs)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        binding.layoutRefresh.setOnRefreshListener { loadData(true) }
        binding.layoutRefresh.setOnLoadMoreListener { loadData(false) }
        loadData(true)
    }

    private fun selectTab(tabs: List<TextView>) {
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == type }
    }

    private fun loadData(refresh: Boolean) {
        // A refresh, or an empty list, starts from the top with no id. Otherwise paging goes on
        // from the last entry: after 20 shown entries it asks with the id of the 20th.
        val lastId = if (refresh || items.isEmpty()) null else items[items.size - 1].id
        // The type is captured when the request is made, so the callback can tell whether the tab
        // changed in the meantime.
        val requestType = type
        ApiClient.create(ApiService::class.java).loadCashoutHistorys(lastId, requestType)
            .enqueue(this, object : RealCallback<CashoutHistoryResponse>(this) {
                override fun onSuccess(data: CashoutHistoryResponse?) {
                    // An answer for an older type changes neither the list nor the refresh state.
                    // The request of the current tab fills them instead.
                    if (requestType != type) return
                    // A refresh replaces the list and a load more appends to it. A null page adds
                    // nothing.
                    if (refresh) items.clear()
                    data?.items?.let { items.addAll(it) }
                    // Every row is rebound, which also moves the last-row divider when entries are
                    // appended.
                    adapter.notifyDataSetChanged()
                    // A null response counts as the end and marks the list as having no more data.
                    val hasMore = data != null && data.isHasMore
                    if (refresh) {
                        binding.layoutRefresh.finishRefresh()
                    }
                    if (hasMore) {
                        binding.layoutRefresh.finishLoadMore()
                    } else {
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                    finishLoading(refresh)
                }

                override fun onError(error: ApiException?) {
                    showFailMessage(error?.msg)
                    finishLoading(refresh)
                }

                override fun onStart(call: Call<BaseResult<CashoutHistoryResponse>>?) {
                }

                override fun onCompleted(call: Call<BaseResult<CashoutHistoryResponse>>?) {
                }
            })
    }

    private fun finishLoading(refresh: Boolean) {
        // Passing false ends the running refresh or load more as unsuccessful, depending on which
        // one was asked for.
        if (refresh) binding.layoutRefresh.finishRefresh(false) else binding.layoutRefresh.finishLoadMore(false)
    }

    private class Holder(val item: CashoutHistoryItemBinding) : RecyclerView.ViewHolder(item.root)

    private inner class HistoryAdapter : RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(CashoutHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val entry = items[position]
            holder.item.tvTitle.text = entry.title
            holder.item.tvAmount.text = entry.amount
            holder.item.tvDate.text = entry.createAt
            // Only the last row hides its divider.
            holder.item.vLine.visibility = if (position == items.size - 1) android.view.View.GONE else android.view.View.VISIBLE
            // The entry is captured at each bind, so a recycled holder opens the entry it shows
            // now.
            holder.item.container.setOnClickListener {
                val intent = Intent(this@CashoutHistoryActivity, CashoutHistoryDetailActivity::class.java)
                intent.putExtra("id", entry.id)
                startActivity(intent)
            }
        }
    }
}
