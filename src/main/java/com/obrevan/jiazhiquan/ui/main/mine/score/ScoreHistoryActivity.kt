/*
 * Shows the exchange records in a pull-to-refresh list, paged by a string cursor. A refresh clears
 * lastId and replaces the rows; a load-more sends the current lastId and appends. Each successful
 * page updates lastId and the refresh layout's has-more state. HistoryAdapter draws each record
 * with its goods name, thumbnail, points, date, id and state text.
 */
package com.obrevan.jiazhiquan.ui.main.mine.score

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ScoreHistoryBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ExchangeResponseBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call

/**
 * Exchange history of the points shop: the user's exchange records, paged by the id of the last
 * record.
 */
class ScoreHistoryActivity : BaseActivity<ScoreHistoryBinding>() {

    /**
     * Paging cursor. "" asks for the first page; after that it holds the id of the last exchange
     * record received, and the next listExchangeRecords call sends it.
     */
    private var lastId = ""
    private val adapter = HistoryAdapter()

    override fun createBinding(): ScoreHistoryBinding = ScoreHistoryBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "兑换记录"
        binding.head.layoutBack.setOnClickListener { onBackPressed() }
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        // The empty view stays off until a request completes, so an empty list is not shown as
        // empty while the first page loads.
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        binding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadRecords(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadRecords(false)
            }
        })
        loadRecords(true)
    }

    private fun loadRecords(isRefresh: Boolean) {
        if (isRefresh) lastId = ""
        ApiClient.create(ApiService::class.java).listExchangeRecords(lastId)
            .enqueue(this, object : RealCallback<BaseListResponseBean<ExchangeResponseBean>>(this) {
                override fun onStart(call: Call<BaseResult<BaseListResponseBean<ExchangeResponseBean>>>) {}

                override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<ExchangeResponseBean>>>) {
                    // Once any request has finished, an empty list shows the empty view.
                    adapter.isUseEmpty = true
                }

                override fun onError(error: ApiException) {
                    // A failed load leaves lastId and the rows unchanged, so the next pull repeats
                    // the same request.
                    if (isRefresh) binding.layoutRefresh.finishRefresh(false)
                    else binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) binding.layoutRefresh.finishRefresh(false)
                    else binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onSuccess(data: BaseListResponseBean<ExchangeResponseBean>?) {
                    val items: List<ExchangeResponseBean> = data?.items ?: ArrayList()
                    // An empty page keeps the old cursor. A null body is handled as an empty page.
                    if (items.isNotEmpty()) lastId = items[items.size - 1].id
                    // Paging ends only when a body arrives with isHasMore false; a null body
                    // finishes normally and leaves load-more available.
                    if (data != null && !data.isHasMore) {
                        if (isRefresh) binding.layoutRefresh.finishRefreshWithNoMoreData()
                        else binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        if (isRefresh) binding.layoutRefresh.finishRefresh()
                        else binding.layoutRefresh.finishLoadMore()
                    }
                    // setList replaces the rows after a refresh; addData appends a load-more page
                    // after the rows already shown.
                    if (isRefresh) adapter.setList(items) else adapter.addData(items)
                }
            })
    }

    private class HistoryAdapter : BaseQuickAdapter<ExchangeResponseBean, BaseViewHolder>(R.layout.adapter_score_history) {
        override fun convert(holder: BaseViewHolder, item: ExchangeResponseBean) {
            holder.setText(R.id.tv_name, item.goodsName)
            // Points are shown as a plain number with no sign, unlike the points records.
            holder.setText(R.id.tv_score, item.points.toString())
            holder.setText(R.id.tv_date, item.createAt)
            // The record's id is shown as its serial number in tv_sn, and the same id is the
            // paging cursor.
            holder.setText(R.id.tv_sn, item.id)
            holder.setText(R.id.tv_state, item.stateStr)
            // Glide loads goodsThumbnail into the riv image of the row.
            Glide.with(context).load(item.goodsThumbnail).into(holder.getView(R.id.riv))
        }
    }
}
