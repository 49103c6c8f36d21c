/*
 * Shows the points records in a pull-to-refresh list. initView wires the adapter and the refresh
 * layout, then loads the first page. A refresh resets the cursor lastId and replaces the rows; a
 * load-more sends the current lastId and appends. Every successful page moves lastId forward and
 * tells the refresh layout whether more pages exist, and RecordAdapter draws each record with a
 * signed point value.
 */
package com.obrevan.jiazhiquan.ui.main.mine.score

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ActivityScoreDetailBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.ScoreListBean
import com.obrevan.jiazhiquan.http.bean.response.ScoreRecordsBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call

/**
 * Points details of the points screen: the user's points records, paged by the id of the last
 * record.
 */
class ScoreDetailActivity : BaseActivity<ActivityScoreDetailBinding>() {

    /**
     * Paging cursor. 0 asks for the first page; after that it holds the id of the last record
     * received. A page ending with id 128 makes the next load-more request pointsRecords(128).
     */
    private var lastId = 0
    private val adapter = RecordAdapter()

    override fun createBinding(): ActivityScoreDetailBinding = ActivityScoreDetailBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "价值币明细"
        binding.head.layoutBack.setOnClickListener { onBackPressed() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The empty view is attached but kept off until a request completes, so it does not flash
        // while the first page is loading.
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
        if (isRefresh) lastId = 0
        ApiClient.create(ApiService::class.java).pointsRecords(lastId)
            .enqueue(this, object : RealCallback<ScoreRecordsBean>(this) {
                override fun onStart(call: Call<BaseResult<ScoreRecordsBean>>) {}

                override fun onCompleted(call: Call<BaseResult<ScoreRecordsBean>>) {
                    // From now on an empty list shows the empty view.
                    adapter.isUseEmpty = true
                }

                override fun onError(error: ApiException) {
                    // On an error or a failed result the cursor and rows stay as they were, so
                    // pulling again asks for the same page.
                    if (isRefresh) binding.layoutRefresh.finishRefresh(false)
                    else binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) binding.layoutRefresh.finishRefresh(false)
                    else binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onSuccess(data: ScoreRecordsBean?) {
                    val items: List<ScoreListBean> = data?.items ?: ArrayList()
                    // An empty page keeps the previous cursor. A null body counts as an empty
                    // page.
                    if (items.isNotEmpty()) lastId = items[items.size - 1].id
                    // A null body does not end paging; only a body whose isHasMore is false
                    // switches to the no-more-data state.
                    if (data != null && !data.isHasMore) {
                        if (isRefresh) binding.layoutRefresh.finishRefreshWithNoMoreData()
                        else binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        if (isRefresh) binding.layoutRefresh.finishRefresh()
                        else binding.layoutRefresh.finishLoadMore()
                    }
                    // A refresh replaces all rows with setList; a load-more appends its page with
                    // addData.
                    if (isRefresh) adapter.setList(items) else adapter.addData(items)
                }
            })
    }

    private class RecordAdapter : BaseQuickAdapter<ScoreListBean, BaseViewHolder>(R.layout.view_score_list_item) {
        override fun convert(holder: BaseViewHolder, item: ScoreListBean) {
            holder.setText(R.id.tv_content, item.title)
            holder.setText(R.id.time, item.createAt)
            // Only positive points get a plus sign: 5 shows as "+5", -3 as "-3" and 0 as "0".
            holder.setText(R.id.score_dec, (if (item.points > 0) "+" else "") + item.points)
        }
    }
}
