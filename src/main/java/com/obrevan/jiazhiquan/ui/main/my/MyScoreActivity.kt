/*
 * Shows the points total and the points records. initView shows the total passed in by the caller,
 * wires the exchange button, the list and the refresh layout, then requests the total and the
 * first page. loadTotal overwrites the shown total when the server answers. loadRecords pages by
 * lastId: a refresh resets the cursor and replaces the rows, and a load-more sends the cursor and
 * appends. RecordAdapter signs positive point values.
 */
package com.obrevan.jiazhiquan.ui.main.my

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.MyScoreBinding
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
import com.obrevan.jiazhiquan.http.bean.response.ScoreResponseBean
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call

/**
 * The user's points: the total (the "score" extra until the server's count arrives) and the
 * records paged by the id of the last one; "exchange" opens the points shop.
 */
class MyScoreActivity : BaseActivity<MyScoreBinding>() {

    /**
     * Paging cursor. 0 asks for the first page; after that it is the id of the last record
     * received. A page ending with id 42 makes the next load-more call pointsRecords(42).
     */
    private var lastId = 0
    private val adapter = RecordAdapter()

    override fun createBinding(): MyScoreBinding = MyScoreBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "我的价值币"
        binding.head.layoutBack.setOnClickListener { onBackPressed() }
        // The caller's "score" extra (0 when absent) is shown at once. loadTotal replaces it when
        // the server answers, and a failed call leaves it as shown.
        binding.tvScore.text = intent.getIntExtra("score", 0).toString()
        // Opens the StaticValue.SHOPPING web page titled 价值币兑换.
        binding.tvExchange.setOnClickListener { JumpPage.goToH5(this, StaticValue.SHOPPING, "价值币兑换") }

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        // The empty view stays off until a records request completes, so an empty list does not
        // show it during the first load.
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        binding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh reloads both the total and the first page; a load-more fetches only
                // records.
                loadTotal()
                loadRecords(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadRecords(false)
            }
        })
        loadTotal()
        loadRecords(true)
    }

    private fun loadTotal() {
        // Errors and failed results are ignored, and the total shown before stays on screen.
        ApiClient.create(ApiService::class.java).getTotalPoints()
            .enqueue(this, object : RealCallback<ScoreResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<ScoreResponseBean>>) {}

                override fun onCompleted(call: Call<BaseResult<ScoreResponseBean>>) {}

                override fun onError(error: ApiException) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onSuccess(data: ScoreResponseBean?) {
                    // A null body keeps the previous total.
                    if (data != null) binding.tvScore.text = data.points.toString()
                }
            })
    }

    private fun loadRecords(isRefresh: Boolean) {
        if (isRefresh) lastId = 0
        ApiClient.create(ApiService::class.java).pointsRecords(lastId)
            .enqueue(this, object : RealCallback<ScoreRecordsBean>(this) {
                override fun onStart(call: Call<BaseResult<ScoreRecordsBean>>) {}

                override fun onCompleted(call: Call<BaseResult<ScoreRecordsBean>>) {
                    // After any records request completes, an empty list shows the empty view.
                    adapter.isUseEmpty = true
                }

                override fun onError(error: ApiException) {
                    // A failed page leaves lastId and the rows unchanged, so pulling again repeats
                    // the request.
                    if (isRefresh) binding.layoutRefresh.finishRefresh(false)
                    else binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) binding.layoutRefresh.finishRefresh(false)
                    else binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onSuccess(data: ScoreRecordsBean?) {
                    val items: List<ScoreListBean> = data?.items ?: ArrayList()
                    // An empty page, including one from a null body, keeps the previous cursor.
                    if (items.isNotEmpty()) lastId = items[items.size - 1].id
                    // Only a body with isHasMore false ends paging; a null body finishes normally.
                    if (data != null && !data.isHasMore) {
                        if (isRefresh) binding.layoutRefresh.finishRefreshWithNoMoreData()
                        else binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        if (isRefresh) binding.layoutRefresh.finishRefresh()
                        else binding.layoutRefresh.finishLoadMore()
                    }
                    // setList replaces the rows on refresh; addData appends on load-more.
                    if (isRefresh) adapter.setList(items) else adapter.addData(items)
                }
            })
    }

    private class RecordAdapter : BaseQuickAdapter<ScoreListBean, BaseViewHolder>(R.layout.view_score_list_item) {
        override fun convert(holder: BaseViewHolder, item: ScoreListBean) {
            holder.setText(R.id.tv_content, item.title)
            holder.setText(R.id.time, item.createAt)
            // Only positive values get a plus sign: 10 shows as "+10", -2 as "-2" and 0 as "0".
            holder.setText(R.id.score_dec, (if (item.points > 0) "+" else "") + item.points)
        }
    }
}
