/*
 * Shows a paged list of past activities in a RecyclerView inside a pull-to-refresh layout.
 * initView wires the refresh and load-more callbacks, sets up the adapter with its empty view
 * hidden, and starts the first load. loadData requests one page of ten items and the callback
 * either replaces the list on refresh or appends on load-more. pageIndex and loadedCount carry the
 * paging state between calls. The no-more footer and the refresh layout's end state come from
 * comparing loadedCount with the server's totalCount.
 */
package com.obrevan.jiazhiquan.ui.main.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.MultiActivityAdapterItem
import app.activity.adapter.ActivityAdapter
import app.ui.binding.ActivityHistoryBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.Activity
import com.obrevan.jiazhiquan.http.bean.response.ActivityListResponse
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import retrofit2.Call

class ActivityHistoryActivity : BaseActivity<ActivityHistoryBinding>() {
    /**
     * Last page number reported by the server; 0 means nothing is loaded yet, so the next request
     * asks for page 1.
     */
    var pageIndex = 0
    /**
     * Running count of items received since the last refresh, compared against the server's
     * totalCount to decide whether more pages exist.
     */
    var loadedCount = 0
    private lateinit var adapter: ActivityAdapter

    override fun initView() {
        super.initView()

        binding.head.tvTitle.text = "历史活动"

        binding.head.layoutBack.setOnClickListener { onBackClick(it) }
        binding.refreshLayout.setOnLoadMoreListener { onPullRefresh(it) }
        // A refresh resets paging and reloads from page 1, while load-more continues from the
        // current pageIndex.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })

        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        adapter = ActivityAdapter()
        adapter.setEmptyView(emptyView)
        // The empty view stays hidden until the first request completes, so it does not show
        // before any data has arrived; onCompleted turns it on.
        adapter.isUseEmpty = false

        binding.recyclerView.setAdapter(adapter)

        // Posting defers the call until after layout, so getHeight returns the measured height
        // rather than 0.
        binding.refreshLayout.post { adjustContentMargin() }

        loadData(true)
    }

    override fun createBinding(): ActivityHistoryBinding {
        return ActivityHistoryBinding.inflate(layoutInflater)
    }

    private fun loadData(refresh: Boolean) {
        // Resetting before the request guarantees a refresh always asks for page 1 and counts from
        // zero.
        if (refresh) {
            pageIndex = 0
            loadedCount = 0
        }

        val apiService = ApiClient.create(ApiService::class.java)
        // Page numbers sent are 1-based with a page size of 10, so after page 2 has loaded
        // (pageIndex 2) the next load-more requests page 3.
        apiService.getActivityHistorys(pageIndex + 1, 10).enqueue(
            this,
            object : RealCallback<ActivityListResponse>(this) {
                override fun onStart(call: Call<BaseResult<ActivityListResponse>>?) {
                }

                override fun onSuccess(response: ActivityListResponse?) {
                    val dataList: MutableList<MultiActivityAdapterItem> = ArrayList()
                    var hasMore = true

                    if (response != null && response.items != null && response.pagination != null) {
                        val activities: List<Activity> = response.items
                        for (activity in activities) {
                            activity.setListItemStyle(4)
                            activity.state = -1
                            dataList.add(MultiActivityAdapterItem(activity))
                        }

                        // With totalCount 25, two pages give 20, which is below 25, so hasMore
                        // stays true; the third page brings it to 25, hasMore becomes false and
                        // the no-more footer is shown.
                        loadedCount = loadedCount + activities.size
                        pageIndex = response.pagination.pageIndex
                        hasMore = loadedCount < response.pagination.totalCount
                    }

                    // Removing footers first keeps at most one no-more footer, re-added only when
                    // the list is exhausted.
                    adapter.removeAllFooterView()
                    println("hasMore: $hasMore")
                    // A null response, or one missing items or pagination, leaves hasMore true, so
                    // the layout finishes normally and paging can be tried again.
                    if (response == null || hasMore) {
                        if (refresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    } else {
                        adapter.addFooterView(noMoreView)
                        if (refresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                    // Refresh replaces the whole list; load-more appends the new page after
                    // existing rows.
                    if (refresh) {
                        adapter.setList(dataList)
                    } else {
                        adapter.addData(dataList)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    // A failed refresh clears the list, but a failed load-more keeps the rows
                    // already shown; passing false marks the finish as unsuccessful.
                    if (refresh) {
                        adapter.setList(mutableListOf())
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onError(error: ApiException?) {
                    if (refresh) {
                        adapter.setList(mutableListOf())
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onCompleted(call: Call<BaseResult<ActivityListResponse>>?) {
                    // From the first finished request on, the empty view may appear whenever the
                    // list has no items.
                    adapter.isUseEmpty = true
                }
            },
        )
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onPullRefresh(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    // Pushes the empty view's content down to 30% of the refresh layout's height
    private fun adjustContentMargin() {
        // A height of 2000 gives 600 (0.3 times the height, truncated by toInt) as the second
        // margin argument.
        val totalHeight = binding.refreshLayout.getHeight()
        Utils.setMargin(
            emptyView.findViewById(R.id.layout_content),
            0,
            (totalHeight * 0.3).toInt(),
            0,
            0,
        )
    }
}
