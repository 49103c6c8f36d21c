/*
 * Shows a paged list of activities in a pull-to-refresh list, with buttons that open the history
 * page and the reward page. Pulling down or calling refresh() runs loadData(true), and scrolling
 * to the end runs loadData(false). Each response is turned into adapter rows, and adjacent
 * TYPE_STYLE3 items are merged into a single row. The response also sets the footer, the empty
 * view and the finish state of the refresh layout. pageIndex, loadedCount and refreshKeyword carry
 * state between requests. A keyword passed to refresh() makes the fragment post a LoadStateEvent
 * once the load completes.
 */
package app.activity.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseApplication
import com.obrevan.jiazhiquan.bean.MultiActivityAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.Activity
import com.obrevan.jiazhiquan.http.bean.response.ActivityListResponse
import com.obrevan.jiazhiquan.ui.main.activity.ActivityHistoryActivity
import com.obrevan.jiazhiquan.ui.main.activity.ActivityRewardActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.tencent.mmkv.MMKV
import app.base.BaseFragment
import app.ui.binding.ActivityFragmentBinding
import com.obrevan.jiazhiquan.eventbus.ActivityRefreshEvent
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent
import app.ui.note.ReFreshListener
import app.core.util.AppUtils
import app.core.util.DateUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.Date

class ActivityFragment : BaseFragment<ActivityFragmentBinding>(), View.OnClickListener,
    ReFreshListener {

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle; nothing reads from it here.
         */
        fun newInstance(): ActivityFragment {
            val fragment = ActivityFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var adapter: ActivityAdapter

    /**
     * Last page index reported by the server; the next request asks for this value plus one, so 0
     * means page 1.
     */
    private var pageIndex = 0
    /**
     * Running count of items received since the last refresh, compared with the server's
     * totalCount to decide whether more pages exist.
     */
    private var loadedCount = 0
    /**
     * Non-empty only while a refresh started by refresh(keyword) is pending; it tells onCompleted
     * to post a LoadStateEvent.
     */
    private var refreshKeyword = ""

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityFragmentBinding {
        return ActivityFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * A refresh restarts paging from page 1; a load-more continues from the page the server last
     * reported. Pages hold 10 items.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
            loadedCount = 0
        }
        ApiClient.create(ApiService::class.java).getAllActivitys(pageIndex + 1, 10)
            .enqueue(this, object : RealCallback<ActivityListResponse>(requireContext()) {
                override fun onSuccess(data: ActivityListResponse?) {
                    //整理成列表
                    val all = ArrayList<MultiActivityAdapterItem>()
                    var hasMore = true
                    if (data != null) {
                        if (!data.items.isNullOrEmpty() && data.pagination != null) {
                            val activityList: MutableList<Activity> = data.items!!
                            for (activity in activityList) {
                                // Any listItemStyle outside 1..4 falls back to 4, so the adapter
                                // only ever sees styles 1 to 4.
                                if (activity.listItemStyle < 1 || activity.listItemStyle > 4) {
                                    activity.listItemStyle = 4
                                }
                            }
                            loadedCount += data.items!!.size
                            pageIndex = data.pagination!!.pageIndex
                            // Example: with totalCount 25, pages of 10, 10 and 5 give loadedCount
                            // values of 10, 20 and 25, so hasMore only becomes false after the
                            // third page.
                            hasMore = loadedCount < data.pagination!!.totalCount

                            //整理double标题
                            for (i in activityList.indices) {
                                val activity = activityList[i]
                                // isAdd marks an item already placed, so the second item of a
                                // merged pair is not added again as its own row.
                                if (!activity.isAdd) {
                                    var activity2: Activity? = null
                                    // A TYPE_STYLE3 item takes the next item as its partner, but
                                    // only if that item is also TYPE_STYLE3. Styles [3,3,3,1] give
                                    // the rows [0+1], [2], [3]. Pairs never cross a page boundary.
                                    if (activity.listItemStyle == ActivityAdapter.TYPE_STYLE3 && i + 1 < activityList.size) {
                                        activity2 = activityList[i + 1]
                                    }
                                    activity.isAdd = true
                                    all.add(MultiActivityAdapterItem(activity))
                                    if (activity2 != null && activity2.listItemStyle == ActivityAdapter.TYPE_STYLE3) {
                                        activity2.isAdd = true
                                        all[all.size - 1].activity2 = activity2
                                    }
                                }
                            }
                        }
                    }

                    // The no-more footer is removed first so it is never added twice; it comes
                    // back below only when no more pages remain.
                    adapter.removeAllFooterView()
                    println("hasMore: $hasMore")
                    // A null body leaves hasMore true, so the layout finishes normally and further
                    // load-more is still allowed.
                    if (data == null || hasMore) {
                        if (isRefresh) {
                            viewBinding.layoutRefresh.finishRefresh()
                        } else {
                            viewBinding.layoutRefresh.finishLoadMore()
                        }
                    } else {
                        adapter.addFooterView(noMoreView)
                        if (isRefresh) {
                            viewBinding.layoutRefresh.finishRefreshWithNoMoreData()
                        } else {
                            viewBinding.layoutRefresh.finishLoadMoreWithNoMoreData()
                        }
                    }

                    if (isRefresh) {
                        // A refresh replaces every row; a load-more appends the new rows.
                        adapter.setList(all)
                        adapter.setEmptyView(emptyView)
                    } else {
                        adapter.addData(all)
                    }

                    //记录今天的日期
                    val date = DateUtils.formatTimestamp(Date().time, "yyyy-MM-dd")
                    // Saves today's date in yyyy-MM-dd form in MMKV under PRE_HIDE_HOT_TIP_DATE on
                    // every successful load.
                    MMKV.defaultMMKV().encode("PRE_HIDE_HOT_TIP_DATE", date)

                    EventBus.getDefault().post(ActivityRefreshEvent())
                }

                // Runs for success and for failure. It removes the placeholder and skeleton and
                // turns on the empty view, which init left off.
                override fun onCompleted(call: Call<BaseResult<ActivityListResponse>>) {
                    viewBinding.llPlaceholder.visibility = View.GONE
                    viewBinding.skeletonView.visibility = View.GONE
                    adapter.isUseEmpty = true
                    // Clears the keyword before posting, so one refresh(keyword) produces one
                    // LoadStateEvent.
                    if (refreshKeyword.isNotEmpty()) {
                        refreshKeyword = ""
                        EventBus.getDefault().post(LoadStateEvent(1))
                    }
                }

                override fun onError(e: ApiException) {
                    if (isRefresh) {
                        // While the empty view is still off, the list is cleared so the
                        // network-error view can show.
                        if (!adapter.isUseEmpty) {
                            adapter.setList(ArrayList())
                        }
                        adapter.setEmptyView(_netDisableEmptyView)
                        // Passing false ends the animation as a failed refresh.
                        viewBinding.layoutRefresh.finishRefresh(false)
                    } else {
                        viewBinding.layoutRefresh.finishLoadMore(false)
                    }
                }

                // Handled the same way as onError.
                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        if (!adapter.isUseEmpty) {
                            adapter.setList(ArrayList())
                        }
                        adapter.setEmptyView(_netDisableEmptyView)
                        viewBinding.layoutRefresh.finishRefresh(false)
                    } else {
                        viewBinding.layoutRefresh.finishLoadMore(false)
                    }
                }

                override fun onStart(call: Call<BaseResult<ActivityListResponse>>) {

                }

            })
    }

    //空布局内容下移到刷新区域高度的30%处
    private fun alignEmptyContent() {
        // Runs after layout through post in init, because the height is 0 before the view is
        // measured. Example: a height of 1000 px gives a top margin of 300 px.
        val refreshViewHeight: Int = viewBinding.layoutRefresh.height
        val tvContent = emptyView.findViewById<View>(R.id.layout_content)
        Utils.setMargin(tvContent, 0, (0.3 * refreshViewHeight).toInt(), 0, 0)

        Utils.setMargin(
            _netDisableEmptyView.findViewById(R.id.layout_content), 0, (0.3 * refreshViewHeight).toInt(), 0, 0
        )
    }

    /**
     * The keyword is stored before the isAdded check, so it stays pending even when the fragment
     * is not attached.
     */
    override fun refresh(keyword: String) {
        refreshKeyword = keyword
        if (!isAdded) {
            return
        }
        // An automatic refresh starts only when the layout is idle. It calls onRefresh, which runs
        // loadData(true) and later onCompleted.
        if (viewBinding.layoutRefresh.state === RefreshState.None) {
            viewBinding.recyclerView.scrollToPosition(0)
            viewBinding.layoutRefresh.autoRefresh(0, 300, 1.0f, false)
        } else {
            // When a refresh or load is already running, no new load starts, so the keyword is
            // cleared and the event is posted at once.
            refreshKeyword = ""
            EventBus.getDefault().post(LoadStateEvent(1))
        }
    }

    override fun init() {
        super.init()
        viewBinding.ivHistory.setOnClickListener(this)
        viewBinding.ivReward.setOnClickListener(this)
        // The history button appears only when appConfig exists and its
        // appActivityHistoryRecordsBtnVisible flag is 1. The adapter below gets the same flag.
        viewBinding.ivHistory.visibility =
            if (BaseApplication.appConfig != null && BaseApplication.appConfig!!.appActivityHistoryRecordsBtnVisible == 1) View.VISIBLE else View.INVISIBLE
        viewBinding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        adapter = ActivityAdapter(
            BaseApplication.appConfig != null && BaseApplication.appConfig!!
                .appActivityHistoryRecordsBtnVisible == 1
        )
        val netDisableEmptyView = getNetDisableEmptyView(object : BaseFragment.OnRetryListener {
            override fun onRetry() {
                refresh()
            }
        })
        // Both empty views are set in turn, and the last call leaves emptyView active. isUseEmpty
        // stays false so no empty view shows before the first response.
        adapter.setEmptyView(netDisableEmptyView)
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        viewBinding.recyclerView.adapter = adapter
        viewBinding.layoutRefresh.post { alignEmptyContent() }
        loadData(true)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.iv_history -> {
                startActivity(Intent(requireContext(), ActivityHistoryActivity::class.java))
            }

            R.id.iv_reward -> {
                // The reward page needs a login; without one the user is sent to the one-key login
                // page.
                if (!isLog()) {
                    JumpPage.goToOneKeyLog(requireContext())
                    return
                }
                startActivity(Intent(requireContext(), ActivityRewardActivity::class.java))
            }
        }
    }

    /**
     * Runs on the main thread. It reloads only when the network is back and the list holds no
     * rows, so loaded content is not reset.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        if (AppUtils.isNetworkAvailable()) {
            if (adapter.data.isEmpty()) {
                loadData(true)
            }
        }
    }
}
