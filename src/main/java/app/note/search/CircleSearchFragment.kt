/*
 * Shows paged search results for circles that match a keyword, with pull-to-refresh and load-more
 * driving requests to the topic search API. The host sets the keyword through refresh, which
 * scrolls to the top and starts an auto-refresh. The refresh layout's listeners call loadData,
 * whose callback advances pageIndex, replaces or appends the adapter's rows, and ends the refresh
 * or load-more state. Tapping a row's follow button posts a NoteActionEvent instead of calling the
 * API itself. A TopicFocusEvent subscriber updates the matching row's focused flag in place.
 */
package app.note.search

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import app.base.BaseFragment
import app.ui.binding.CircleSearchBinding
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.TopicFocusEvent
import app.core.util.FollowHelper
import app.ui.note.ReFreshListener
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * 圈子搜索
 */
class CircleSearchFragment : BaseFragment<CircleSearchBinding>(), ReFreshListener {
    /**
     * Empty until refresh supplies a keyword; while it is empty, init starts no request.
     */
    private var keyword: String = ""
    private lateinit var adapter: TopicAdapter
    /**
     * Counts the pages loaded so far; requests ask for pageIndex + 1, so the first request after a
     * reset asks for page 1.
     */
    private var pageIndex: Int = 0

    override fun init() {
        super.init()
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                loadData(false)
            }
        })
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        adapter = TopicAdapter()
        // The empty view is attached but kept hidden until onCompleted turns it on, so it does not
        // show before the first response arrives.
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        viewBinding.recyclerView.setAdapter(adapter)
        adapter.addChildClickViewIds(R.id.tv_focus)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (!isLog()) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }
            if (view.id == R.id.tv_focus) {
                val bean = adapter.getItem(position)
                // A focused value of 1 means the user is already in the circle, so leaving asks
                // for confirmation and posts the event with 0 only if the user confirms. Otherwise
                // the event is posted at once with 1.
                if (bean.focused == 1) {
                    val dialog = CenterDialog()
                    dialog.setContent("确定退出圈子吗？")
                    dialog.setRightString("退出")
                    dialog.setRightDismiss(true)
                    dialog.setOnCenterDialogClickListener(object :
                        OnCenterDialogClickListener {
                        override fun onLeft(view: View) {
                        }

                        override fun onRight(view: View) {
                            EventBus.getDefault().post(NoteActionEvent(3, bean.id.toString(), 0))
                        }
                    })
                    dialog.show(childFragmentManager, "blackUser")

                } else {
                    EventBus.getDefault().post(NoteActionEvent(3, bean.id.toString(), if (bean.focused == 1) 0 else 1))
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(context, CircleDetailActivity::class.java)
            intent.putExtra("id", adapter.getItem(position).id)
            startActivity(intent)
        }
        (viewBinding.recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // Push the empty view's content down by 30% of the refresh layout's height
        viewBinding.refreshLayout.post {
            // Read inside post so the layout has been measured; a height of 1000 px gives a top
            // margin of 300 px.
            val height = viewBinding.refreshLayout.height
            Utils.setMargin(
                emptyView.findViewById(R.id.layout_content),
                0,
                (height * 0.3).toInt(),
                0,
                0
            )
        }
        // Covers refresh being called before the fragment was added: the keyword was stored then,
        // and the load starts here instead.
        if (keyword.isNotEmpty()) {
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    /**
     * A refresh resets pageIndex to 0; a load-more keeps it. For example, after two successful
     * pages pageIndex is 2, and the next load-more requests page 3.
     */
    private fun loadData(isRefresh: Boolean) {
            if (isRefresh) {
                pageIndex = 0
            }

        ApiClient.create(ApiService::class.java)
            .searchTopic(keyword,pageIndex + 1).enqueue(this,
                object : RealCallback<BaseListResponseBean<CircleListBean>>(requireContext()){
                    override fun onSuccess(responseBean: BaseListResponseBean<CircleListBean>?) {
                        val list = ArrayList<CircleListBean>()
                        if (responseBean != null) {
                            if (responseBean.items != null) {
                                // pageIndex only advances when items is non-null, so a response
                                // with no items list makes the next load-more ask for the same
                                // page again.
                                pageIndex++
                                list.addAll(responseBean.items)
                            }
                        }
                        // The footer is cleared on every success and added again only when there
                        // is no more data, so at most one no-more footer is shown.
                        adapter.removeAllFooterView()
                        // A null response falls to the else branch and is handled as though more
                        // data may still exist.
                        if (responseBean != null && !responseBean.isHasMore) {
                            adapter.addFooterView(noMoreView)
                            //全部加载完成
                            if (isRefresh) {
                                viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                            } else {
                                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            if (isRefresh) {
                                viewBinding.refreshLayout.finishRefresh()
                            } else {
                                viewBinding.refreshLayout.finishLoadMore()
                            }
                        }
                        // A refresh replaces every row, so an empty result clears the list; a
                        // load-more appends to the rows already shown.
                        if (isRefresh) {
                            adapter.setList(list)
                        } else {
                            adapter.addData(list)
                        }
                    }

                    override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<CircleListBean>>>?) {
                        // Undoes onStart, which turns off load-more while the request is in flight
                        // so that a second page request cannot overlap it.
                        viewBinding.refreshLayout.setEnableLoadMore(true)
                        adapter.isUseEmpty = true
                    }

                    override fun onError(e: ApiException?) {
                        // On a failed refresh the old rows are cleared, so results for an earlier
                        // keyword do not stay on screen. A failed load-more keeps the existing
                        // rows.
                        if (isRefresh) {
                            adapter.setList(ArrayList())
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    override fun onFailed(t: BaseResult<*>?) {
                        // A failed result is handled the same way as an ApiException.
                        if (isRefresh) {
                            adapter.setList(ArrayList())
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    override fun onStart(call: Call<BaseResult<BaseListResponseBean<CircleListBean>>>?) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
            })
    }

    override fun refresh(keyword: String) {
        this.keyword = keyword
        // The keyword is stored first even when the fragment is not added yet, so init can start
        // the search later.
        if (!isAdded) return
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicFocusUpdateEvent(event: TopicFocusEvent) {
        // Only the first row whose id matches is updated; if no row matches, nothing is redrawn.
        var index = -1
        for (bean in adapter.data) {
            if (bean.id == event.id) {
                bean.focused = event.focused
                index = adapter.data.indexOf(bean)
                break
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }

    }

    /**
     * Binds each circle row: the thumbnail, with an error image as both placeholder and fallback,
     * the title, the member and note counts, and the follow button state.
     */
    class TopicAdapter :
        BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.adapter_circle_item) {

        override fun convert(baseViewHolder: BaseViewHolder, circleListBean: CircleListBean) {
            Glide.with(context).load(circleListBean.thumbnail)
                .placeholder(R.mipmap.pic_error)
                .error(R.mipmap.pic_error)
                .into(baseViewHolder.getView<ImageView>(R.id.iv_head))

            baseViewHolder.setText(R.id.tv_name,circleListBean.title)

            // The member count is shown as a raw number, while the note count goes through
            // Utils.getNumberString.
            baseViewHolder.setText(R.id.tv_des,circleListBean.focusedCount.toString() + "成员 " +Utils.getNumberString(circleListBean.postCount)+"笔记")

            // FollowHelper styles the follow button from the row's focused value, so edits to
            // focused show up on the next bind.
            FollowHelper.getInstance().setFocusStatus(baseViewHolder.getView<TextView>(R.id.tv_focus),circleListBean.focused)
        }
    }

    companion object {
        fun newInstance(): CircleSearchFragment {
            return CircleSearchFragment()
        }
    }

    /**
     * Inflates the view without attaching it to the container; the fragment framework adds the
     * returned root to the container itself.
     */
    override fun getViewBinding(inflater: LayoutInflater?, container: ViewGroup?): CircleSearchBinding = CircleSearchBinding.inflate(layoutInflater, container, false)
}
