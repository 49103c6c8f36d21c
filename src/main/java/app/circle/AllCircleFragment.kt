/*
 * Shows a paged, pull-to-refresh list of circles in one of two modes chosen by the "type"
 * argument. Type 0 pages through all topics, filtered by primaryType. Any other value walks the
 * followed topics using the id of the last loaded item as a cursor. Refresh and load-more both go
 * through one listener to loadAllData or loadData. Their callbacks lock pull-to-refresh while a
 * request runs, end the refresh or load-more state, put a no-more footer on the last page, and
 * then replace or append the adapter data. The follow button posts a NoteActionEvent, and the
 * TopicFocusEvent subscriber writes the new follow state back into the matching row. init must run
 * before any load, because it creates the adapter that every callback uses.
 */
package app.circle

import android.content.Intent
import android.os.Bundle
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
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.response.TopicFocusedResponseBean
import com.obrevan.jiazhiquan.http.bean.response.TopicResponseBean
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import app.base.BaseFragment
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.TopicFocusEvent
import app.core.util.FollowHelper
import app.ui.binding.CircleAllBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class AllCircleFragment : BaseFragment<CircleAllBinding>() {
    override fun getViewBinding(inflater: LayoutInflater?, container: ViewGroup?): CircleAllBinding {
        return CircleAllBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Cursor for followed mode: the id of the last item wrapper in the most recent page. It is
     * reset to 0 on refresh and left unchanged when a page comes back empty.
     */
    private var lastId = 0

    /**
     * Category filter sent only by loadAllData; followed mode ignores it.
     */
    private var primaryType = 0

    /**
     * Any nonzero value selects followed mode, not only 1.
     */
    private var type = 0//0所有 1 是订阅

    /**
     * Number of pages loaded so far in all mode; requests ask for pageIndex + 1. For example, a
     * refresh sets it to 0 and requests page 1, and success raises it to 1, so the next load-more
     * requests page 2. It only advances when items arrive, so a failed or empty page is asked for
     * again with the same number.
     */
    private var pageIndex = 0
    private lateinit var adapter: TopicAdapter

    companion object {

        /**
         * The type goes into the arguments, which init reads back with a default of 0.
         */
        fun newInstance(type: Int): AllCircleFragment {
            val fragment = AllCircleFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Pushes the empty view's content down by 30% of the refresh layout's height, so a layout 1000
     * px tall gives a top margin of 300. init calls this through post because the height is 0
     * before layout.
     */
    private fun adjustEmptyViewMargin() {
        val layoutList = viewBinding.refreshLayout
        val height = layoutList.height
        val layoutContent: View = getEmptyView().findViewById(R.id.layout_content)
        val top = (height * 0.3).toInt()
        Utils.setMargin(layoutContent, 0, top, 0, 0)
    }

    private fun loadAllData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
        }
        // Page size is fixed at 10, and the last two arguments are always 0.
        ApiClient.create(ApiService::class.java).getAllListTopics(pageIndex + 1, 10, primaryType, 0, 0)
            .enqueue(
                this,
                object : RealCallback<TopicResponseBean>(requireContext()) {
                    // The empty view is only enabled here, after the first response, so it never
                    // flashes while the first load is still pending.
                    override fun onCompleted(call: Call<BaseResult<TopicResponseBean>>?) {
                        viewBinding.refreshLayout.setEnableRefresh(true)
                        adapter.isUseEmpty = true
                    }

                    // Pull-to-refresh is disabled during the request so a second refresh cannot
                    // start; onCompleted turns it back on.
                    override fun onStart(call: Call<BaseResult<TopicResponseBean>>?) {
                        viewBinding.refreshLayout.setEnableRefresh(false)
                    }

                    // Passing false ends the spinner as failed; the list and pageIndex stay as
                    // they were.
                    override fun onError(exception: ApiException?) {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    override fun onSuccess(bean: TopicResponseBean?) {

                        val list: MutableList<CircleListBean> = ArrayList()
                        // A null bean or null items gives an empty list, which still goes through
                        // setList or addData below.
                        if (!(bean == null || bean.items == null)) {
                            pageIndex++
                            list.addAll(bean.items)
                        }

                        // Old footers are cleared first, so at most one no-more footer is ever
                        // attached.
                        adapter.removeAllFooterView()
                        // A null bean counts as "more available", so load-more stays possible and
                        // the next attempt repeats the same page.
                        if (bean == null || bean.isHasMore) {

                            if (isRefresh) {
                                viewBinding.refreshLayout.finishRefresh()
                            } else {
                                viewBinding.refreshLayout.finishLoadMore()
                            }
                        } else {


                            var noMoreView = getNoMoreView()
                            adapter.addFooterView(noMoreView)

                            if (isRefresh) {
                                viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                            } else {
                                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        }

                        // Refresh replaces all rows, while load-more appends.
                        if (isRefresh) {
                            adapter.setList(list)
                        } else {
                            adapter.addData(list)
                        }
                    }

                    // A server-reported failure is handled exactly like onError.
                    override fun onFailed(result: BaseResult<*>?) {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }
                })
    }

    /**
     * Follows the same callback flow as loadAllData, but pages by cursor instead of page number.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = 0
        }
        ApiClient.create(ApiService::class.java).getListTopicFocused(lastId).enqueue(
            this,
            object : RealCallback<TopicFocusedResponseBean>(requireContext()) {
                override fun onCompleted(call: Call<BaseResult<TopicFocusedResponseBean>>?) {
                    viewBinding.refreshLayout.setEnableRefresh(true)
                    adapter.isUseEmpty = true
                }

                override fun onStart(call: Call<BaseResult<TopicFocusedResponseBean>>?) {
                    viewBinding.refreshLayout.setEnableRefresh(false)
                }

                override fun onError(exception: ApiException?) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onSuccess(bean: TopicFocusedResponseBean?) {

                    val list: MutableList<CircleListBean> = ArrayList()
                    // Each item is a wrapper; its topic becomes the row, while the wrapper's own
                    // id becomes the next cursor.
                    if (!(bean == null || bean.items == null)) {

                        for (bean1 in bean.items) {
                            list.add(bean1.topic)
                        }
                        // With an empty page, lastId keeps its old value.
                        if (bean.items.size > 0) {
                            lastId = bean.items[bean.items.size - 1].id
                        }

                    }

                    adapter.removeAllFooterView()
                    if (bean == null || bean.isHasMore) {

                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh()
                        } else {
                            viewBinding.refreshLayout.finishLoadMore()
                        }
                    } else {

                        var noMoreView = getNoMoreView()
                        adapter.addFooterView(noMoreView)

                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }

                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        adapter.addData(list)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * Needs the view to exist. autoRefresh runs the listener's onRefresh, so the list reloads from
     * page 1 even in followed mode, where primaryType has no effect.
     */
    fun setPrimaryType(primaryType: Int) {
        this.primaryType = primaryType
        viewBinding.rvList.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun init() {
        super.init()
        // Without arguments, type stays 0 (all mode).
        if (arguments != null) type = requireArguments().getInt("type", 0)

        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                if (type == 0) {
                    loadAllData(true)
                } else {
                    loadData(true)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                if (type == 0) {
                    loadAllData(false)
                } else {
                    loadData(false)
                }
            }
        })
        // Both refresh and load-more use the same mode check, so the mode cannot change after
        // init.
        val layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvList.layoutManager = layoutManager

        adapter = TopicAdapter()
        val v = getEmptyView()

        adapter.setEmptyView(v)
        // This stays off until onCompleted, see above.
        adapter.isUseEmpty = false
        viewBinding.rvList.adapter = adapter
        // Registering tv_focus sends its taps to onFocusClick instead of the item click.
        adapter.addChildClickViewIds(R.id.tv_focus)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onFocusClick(baseQuickAdapter, view, position)
        }
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            onCircleClick(
                baseQuickAdapter,
                view,
                position
            )
        }
        (viewBinding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Posted so the layout has been measured before its height is read.
        viewBinding.refreshLayout.post { adjustEmptyViewMargin() }
        // First load, done in refresh mode.
        if (type == 0) {
            loadAllData(true)
        } else {
            loadData(true)
        }
    }

    /**
     * Binds each circle to adapter_circle_item. pic_error is shown both while the avatar loads and
     * when loading fails.
     */
    class TopicAdapter : BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.adapter_circle_item) {
        override fun convert(baseViewHolder: BaseViewHolder, circleListBean: CircleListBean) {
            Glide.with(context).load(circleListBean.thumbnail).placeholder(R.mipmap.pic_error)
                .error(R.mipmap.pic_error).into(baseViewHolder.getView<View>(R.id.iv_head) as ImageView)
            baseViewHolder.setText(R.id.tv_name, circleListBean.title)
            // The member count is shown raw, while the post count is formatted by
            // Utils.getNumberString.
            baseViewHolder.setText(
                R.id.tv_des,
                circleListBean.focusedCount.toString() + "成员 " + Utils.getNumberString(circleListBean.postCount) + "笔记"
            )
            val tvFocus = baseViewHolder.getView<TextView>(R.id.tv_focus)
            // The button's look is taken from the bean's focused value each time the row is bound.
            FollowHelper.getInstance().updateFocus(tvFocus, circleListBean.focused)
        }

    }

    /**
     * A user who is not logged in is sent to the login page and nothing is posted. A followed
     * circle asks for confirmation first; any other state posts the follow event at once. No row
     * is changed here; rows only update in onTopicFocusUpdateEvent.
     */
    private fun onFocusClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_focus) {
            if (!isLog) {
                JumpPage.goToOneKeyLog(requireContext())
                return
            }

            val bean = adapter.getItem(position)
            if (bean.focused == 1) {
                //取消关注
                var mCenterDialog = CenterDialog()
                mCenterDialog.setContent("确定退出圈子吗？")
                mCenterDialog.setRightString("退出")
                mCenterDialog.setRightDismiss(true)
                mCenterDialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                    override fun onLeft(v: View) {}
                    // Only the right button posts the event with 0; the left button does nothing.
                    override fun onRight(v: View) {
                        EventBus.getDefault()
                            .post(NoteActionEvent(3, bean.id.toString(), 0))
                    }
                })
                mCenterDialog.show(childFragmentManager, "blackUser")
            } else {
                // In this branch focused is not 1, so the last argument is 1.
                EventBus.getDefault()
                    .post(NoteActionEvent(3, bean.id.toString(), if (bean.focused == 1) 0 else 1))
            }
        }
    }

    /**
     * Opens the detail screen with the tapped row's id under the "id" extra.
     */
    private fun onCircleClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(context, CircleDetailActivity::class.java)
        intent.putExtra("id", adapter.getItem(position).id)
        startActivity(intent)
    }

    // 关注状态变化时刷新对应条目
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicFocusUpdateEvent(event: TopicFocusEvent) {
        // Updates only the first row whose id matches the event; pos stays -1 when the circle is
        // not loaded, and then nothing is refreshed.
        var pos = -1
        for (bean in adapter.data) {
            if (bean.id != event.id) {
                continue
            }
            // The bean is changed in place before the notify, so the rebind in convert reads the
            // new focused value.
            bean.focused = event.focused
            pos = adapter.data.indexOf(bean)
            break
        }
        if (pos >= 0) {
            adapter.notifyItemChanged(pos)
        }
    }
}
