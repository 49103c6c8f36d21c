/*
 * Shows circle search results as a paged list and lets the user open a circle or join or leave it.
 * refresh(keyword) stores the keyword and, once the fragment is added, starts a pull-to-refresh.
 * The refresh layout's refresh and load-more callbacks both go through loadData, which fills
 * TopicAdapter. Join and leave taps never change the list directly: they post a NoteActionEvent,
 * and a row changes only when a matching TopicFocusEvent arrives on the main thread. A keyword set
 * before init makes init start the first search itself.
 */
package app.ui.main.search.fragment

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import app.ui.binding.CircleSearchBinding
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.TopicFocusEvent
import app.core.util.FollowHelper
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class CircleFragment : BaseFragment<CircleSearchBinding>(), ReFreshListener {

    /**
     * Assigned in init, so every member that touches it needs init to have run.
     */
    private lateinit var adapter: TopicAdapter
    /**
     * Counts the pages loaded so far; the request asks for pageIndex + 1, so after two loaded
     * pages the next load-more asks for page 3.
     */
    private var pageIndex = 0
    /**
     * While this is empty, init does not start a search.
     */
    private var keyword = ""

    override fun getViewBinding(inflater: LayoutInflater?, container: ViewGroup?): CircleSearchBinding {
        return CircleSearchBinding.inflate(layoutInflater, container, false)
    }

    override fun init() {
        super.init()
        // Both gestures share loadData; the flag decides between replacing the list and appending
        // to it.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                loadData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                loadData(true)
            }
        })

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = TopicAdapter()
        // The empty view stays hidden until the first request completes (see onCompleted), so it
        // does not show before any results have arrived.
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false

        viewBinding.recyclerView.adapter = adapter
        // Only taps on tv_focus reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.tv_focus)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onFocusClick(adapter, view, position)
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Posted so the layout has been measured before adjustEmptyViewMargin reads its height.
        viewBinding.refreshLayout.post { adjustEmptyViewMargin() }

        // 开始搜索
        if (keyword.isNotEmpty()) {
            // Covers a keyword stored by refresh while the fragment was not yet added.
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        // Opens the circle's detail screen, passing its id under the "id" extra.
        this.adapter.getItem(position).let {
            val intent = Intent(context, CircleDetailActivity::class.java)
            intent.putExtra("id", it.id)
            startActivity(intent)
        }
    }


    /**
     * Sends the user to login first if needed. A joined circle (focused == 1) asks for
     * confirmation before the leave request is posted. Any other value posts a join request at
     * once. Both cases post NoteActionEvent with type 3.
     */
    private fun onFocusClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!isLog()) {
            JumpPage.goToOneKeyLog(requireContext())
            return
        }
        if (view.id == R.id.tv_focus) {
            this.adapter.getItem(position).let {
                if (it.focused == 1) {
                    CenterDialog().apply {
                        setContent("确定退出圈子吗？")
                        setRightString("退出")
                        setRightDismiss(true)
                        setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                            override fun onLeft(view: View) {
                            }

                            override fun onRight(view: View) {
                                EventBus.getDefault().post(NoteActionEvent(3, it.id.toString(), 0))
                            }
                        })
                    }.show(childFragmentManager, "blackUser")
                } else {
                    // Inside this else branch focused is never 1, so the value passed is always 1.
                    EventBus.getDefault().post(NoteActionEvent(3, it.id.toString(), if (it.focused == 1) 0 else 1))
                }

            }
        }
    }

    /**
     * A refresh resets pageIndex so the request asks for page 1.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
        }
        ApiClient.create(ApiService::class.java).searchTopic(keyword, pageIndex + 1)
            .enqueue(this, object : RealCallback<BaseListResponseBean<CircleListBean>>(requireContext()) {
                override fun onSuccess(data: BaseListResponseBean<CircleListBean>?) {
                    val dataBeans = arrayListOf<CircleListBean>()
                    if (data?.items != null) {
                        // pageIndex moves forward only when items came back, so a page that failed
                        // or came back without items is requested again next time.
                        pageIndex++
                        dataBeans.addAll(data.items)
                    }
                    // The no-more footer is removed on each success and re-added only when the
                    // server reports no more items. A null body falls to the normal finish branch
                    // instead.
                    adapter.removeAllFooterView()
                    if (data != null && !data.isHasMore) {
                        val foot = noMoreView
                        adapter.addFooterView(foot)
                        if (isRefresh) {
                            viewBinding.refreshLayout?.finishRefreshWithNoMoreData()
                        } else {
                            viewBinding.refreshLayout?.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (isRefresh) {
                            viewBinding.refreshLayout?.finishRefresh()
                        } else {
                            viewBinding.refreshLayout?.finishLoadMore()
                        }
                    }
                    // A refresh replaces the rows and a load-more appends them; an empty dataBeans
                    // on refresh leaves the list empty.
                    if (isRefresh) {
                        adapter.setList(dataBeans)
                    } else {
                        adapter.addData(dataBeans)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    // A failed refresh clears the old results. A failed load-more keeps the rows
                    // already shown, and pageIndex is unchanged, so the same page is retried.
                    if (isRefresh) {
                        adapter.setList(arrayListOf<CircleListBean>())
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onError(exception: ApiException?) {
                    // Same handling as onFailed: clear on refresh, keep rows on load-more.
                    if (isRefresh) {
                        adapter.setList(arrayListOf<CircleListBean>())
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<CircleListBean>>>?) {
                    // Load-more is turned back on, and from now on an empty list shows the empty
                    // view.
                    viewBinding.refreshLayout?.setEnableLoadMore(true)
                    adapter.isUseEmpty = true
                }

                override fun onStart(call: Call<BaseResult<BaseListResponseBean<CircleListBean>>>?) {
                    // Load-more is turned off while a request is running, so a second page cannot
                    // be requested at the same time.
                    viewBinding.refreshLayout?.setEnableLoadMore(false)
                }

            })
    }

    private fun adjustEmptyViewMargin() {
        // The empty view's content gets a top margin of 30% of the list height. For example, a
        // 1000 px tall layout gives a 300 px margin.
        val totalHeight = viewBinding.refreshLayout.height
        Utils.setMargin(emptyView.findViewById<View>(R.id.layout_content), 0, (totalHeight * 0.3).toInt(), 0, 0)
    }

    override fun refresh(keyword: String) {
        // The keyword is stored even when the fragment is not added, so init can use it later.
        this.keyword = keyword
        if (!isAdded) return
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * Finds the first row whose id matches the event, copies its focused value, and redraws only
     * that row. Ids not in the list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicFocusUpdateEvent(event: TopicFocusEvent) {
        // 找到index
        var index = -1
        for (item in adapter.data) {
            if (item.id == event.id) {
                item.focused = event.focused
                index = adapter.data.indexOf(item)
                break
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Binds each circle to a row: the thumbnail (with the error image as placeholder and
     * fallback), the title, a member and post count line, and the join button state set by
     * FollowHelper.
     */
    class TopicAdapter : BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.adapter_circle_item) {
        override fun convert(holder: BaseViewHolder, item: CircleListBean) {
            Glide.with(context).load(item.thumbnail).error(R.mipmap.pic_error)
                .placeholder(R.mipmap.pic_error).into(holder.getView<ImageView>(R.id.iv_head))
            holder.setText(R.id.tv_name, item.title)
            // For example, focusedCount 12 gives "12成员 " followed by the post count as formatted
            // by Utils.getNumberString and then "笔记".
            holder.setText(R.id.tv_des, "" + item.focusedCount + "成员 " + Utils.getNumberString(item.postCount) + "笔记")
            val tvFocus: TextView = holder.getView(R.id.tv_focus)
            FollowHelper.instance.setFollowState(tvFocus, item.focused)

        }
    }

    companion object {
        /**
         * Takes no arguments; the search keyword arrives later through refresh.
         */
        fun newInstance(): CircleFragment {
            return CircleFragment()
        }
    }
}
