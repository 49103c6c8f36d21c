/*
 * Shows the user's messages in a pull-to-refresh list whose first row is always a locally built
 * notice entry. The rows after it come from the message-list endpoint, paged by the id of the last
 * loaded row. loadData fills and pages the list. loadNoticeData and getUnReadCount change that
 * notice row in place and redraw only position 0; they run on resume, when the fragment is shown
 * and on each PushEvent. Row taps open a profile, follow or unfollow through NoteActionEvent, open
 * a note, or open the host activity's reply keyboard, and createPostReply sends the reply.
 * noticeItem is lateinit and is assigned in init before the first load.
 */
package app.ui.main.msg

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.MessageListBean
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse
import com.obrevan.jiazhiquan.http.bean.response.MessageListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.UnreadResponseBean
import com.obrevan.jiazhiquan.ui.main.MainActivity3
import com.obrevan.jiazhiquan.ui.main.msg.NoticeActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import app.core.Router
import app.base.BaseFragment
import app.ui.binding.FragmentMsgBinding
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.PushEvent
import app.ui.note.ReFreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class MsgFragment : BaseFragment<FragmentMsgBinding>(), ReFreshListener {

    companion object {
        fun newInstance(): MsgFragment {
            return MsgFragment()
        }
    }

    val TAG = "MsgFragment"
    private lateinit var adapter: MsgAdapter
    /**
     * Paging cursor: the id of the last row loaded so far, where 0 asks for the first page. For
     * example, if a page ends with id 812, the next load-more sends 812.
     */
    private var lastId = 0
    /**
     * The single synthetic row at position 0. Its fields are overwritten in place, so it must be
     * the same instance the adapter holds, or the redraws of row 0 would show stale data.
     */
    private lateinit var noticeItem: MessageListBean

    /**
     * When logged out, it only ends the running refresh or load-more animation so the layout
     * doesn't stay stuck, and no request is made.
     */
    private fun loadData(isRefresh: Boolean) {
        if (!isLog) {
            if (isRefresh) viewBinding.refreshLayout.finishRefresh()
            else viewBinding.refreshLayout.finishLoadMore()
            return
        }
        if (isRefresh) lastId = 0
        // Same endpoint as loadNoticeData, with 1 as the second argument where that method passes
        // 0.
        val call = ApiClient.create(ApiService::class.java).getMessageList(lastId, 1)
        call.enqueue(
            this,
            object : RealCallback<MessageListResponseBean?>(context) {
                override fun onStart(call: Call<BaseResult<MessageListResponseBean?>?>) {
                    // Load-more stays off while a request is in flight, so a second page request
                    // can't start with the same lastId; onCompleted turns it back on.
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }

                override fun onCompleted(call: Call<BaseResult<MessageListResponseBean?>?>) {
                    // The empty view was switched off in init and is only allowed from here on, so
                    // an empty list doesn't show it before the first response arrives.
                    adapter.isUseEmpty = true
                    viewBinding.refreshLayout.setEnableLoadMore(true)
                }

                override fun onError(error: ApiException) {
                    if (isRefresh) viewBinding.refreshLayout.finishRefresh(false)
                    else viewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) viewBinding.refreshLayout.finishRefresh(false)
                    else viewBinding.refreshLayout.finishLoadMore(
                        false
                    )
                }

                override fun onSuccess(bean: MessageListResponseBean?) {
                    val list: MutableList<MessageListBean> = ArrayList()
                    // A refresh rebuilds the whole list, so the notice row is put back at index 0
                    // first; load-more only appends new rows.
                    if (isRefresh) list.add(noticeItem)
                    if (bean != null && bean.items != null) {
                        list.addAll(bean.items)
                        // The last row of the combined list becomes the cursor for the next
                        // load-more.
                        if (list.size > 0) lastId = list[list.size - 1].id

                        // on refresh, mark everything up to the newest message as read
                        if (isRefresh && bean.items.size > 0) {
                            setRead(bean.items[0].id)
                        }
                    }

                    // The footer is removed on every success, so at most one no-more footer
                    // exists, and it is added back only when the server reports no further pages.
                    adapter.removeAllFooterView()
                    // A null body counts as more data available, so the plain finish path runs and
                    // load-more stays possible.
                    if (bean != null && !bean.isHasMore) {
                        val foot: View = noMoreView
                        adapter.addFooterView(foot)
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

                    // For example, a refresh returning 10 items shows 11 rows (notice plus 10),
                    // and a following load-more of 10 appends them for 21 rows.
                    if (isRefresh) adapter.setList(list)
                    else adapter.addData(list)
                }
            })
    }

    /**
     * Fetches from cursor 0 with 0 as the second argument and copies the first item's title,
     * content and creation time into noticeItem. Errors and failures are ignored, so the row keeps
     * its previous text.
     */
    private fun loadNoticeData() {
        val call = ApiClient.create(ApiService::class.java).getMessageList(0, 0)
        call.enqueue(
            this,
            object : RealCallback<MessageListResponseBean?>(context) {
                override fun onStart(call: Call<BaseResult<MessageListResponseBean?>?>) {
                }

                override fun onCompleted(call: Call<BaseResult<MessageListResponseBean?>?>) {
                }

                override fun onError(error: ApiException) {

                }

                override fun onFailed(result: BaseResult<*>?) {

                }

                override fun onSuccess(bean: MessageListResponseBean?) {
                    if(bean != null && bean.items?.isNotEmpty() == true) {
                        // It copies into the existing object instead of replacing it, so the
                        // instance held by the adapter stays the one shown.
                        noticeItem.let {
                            it.title = bean.items[0].title
                            it.content = bean.items[0].content
                            it.createAt = bean.items[0].createAt
                        }
                        adapter.notifyItemChanged(0)
                    }
                }
            })
    }

    /**
     * Sends 1 and the newest message id. On success it posts a PushEvent, which this fragment also
     * subscribes to, so the unread count and the notice row reload after marking. Errors are
     * silent.
     */
    private fun setRead(id: Int) {
        val apiCall = ApiClient.create(ApiService::class.java).setAllMessageRead(1, id)
        apiCall.enqueue(
            this,
            object : RealCallback<OperationResponseBean?>(requireContext()) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>?>) {
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>?>) {}
                override fun onError(error: ApiException) {}
                override fun onFailed(result: BaseResult<*>?) {}
                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(PushEvent())
                }
            })
    }

    private fun getUnReadCount() {
        val apiCall = ApiClient.create(ApiService::class.java).getUnreadMessageCount()
        apiCall.enqueue(
            this,
            object : RealCallback<UnreadResponseBean?>(requireContext()) {
                override fun onStart(call: Call<BaseResult<UnreadResponseBean?>?>) {
                }

                override fun onCompleted(call: Call<BaseResult<UnreadResponseBean?>?>) {}
                override fun onError(error: ApiException) {}
                override fun onFailed(result: BaseResult<*>?) {}
                override fun onSuccess(bean: UnreadResponseBean?) {

                    // The server's unread flag is stored on the notice row, and only position 0 is
                    // redrawn.
                    noticeItem.unReadCount = bean?.hasUnreadMsg!!
                    adapter.notifyItemChanged(0)
                }
            })
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMsgBinding {
        return FragmentMsgBinding.inflate(inflater, container, false)
    }

    /**
     * Wires the refresh callbacks, adapter and click handlers. It then seeds the list with the
     * notice row before starting the first refresh, because loadData's callbacks read noticeItem.
     */
    override fun init() {
        super.init()
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        val userId = if (authorBean != null) authorBean.id else "0"
        adapter = MsgAdapter(userId)
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        viewBinding.recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            // Only the notice row reacts to a whole-row tap. Other rows respond only through the
            // child views registered below.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // the first row is the notice entry
                if (position == 0) {
                    val intent = Intent(requireContext(), NoticeActivity::class.java)
                    startActivity(intent)
                }
            }
        })

        // Only these child view ids trigger onItemChildClick; taps on other views inside a row
        // fall through to the row click.
        adapter.addChildClickViewIds(
            R.id.iv_head,
            R.id.tv_nick_name,
            R.id.tv_focus,
            R.id.ll_link,
            R.id.tv_reply
        )
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Reads through the fragment's own adapter field so the item is typed as a
                // message; the callback parameter is BaseQuickAdapter<*, *>.
                val msg = this@MsgFragment.adapter.getItem(position)
                when (view.id) {
                    R.id.iv_head, R.id.tv_nick_name -> {
                        JumpPage.goToHomePage(requireContext(),msg.user.id)
                    }
                    R.id.tv_focus -> {
                        // When focused is 1, unfollowing asks for confirmation first and posts
                        // NoteActionEvent with 0 as the last value; otherwise it posts 1 right
                        // away. The row's focused flag is not changed here; it changes when a
                        // FocusEvent arrives.
                        if (msg.user.focused == 1) {
                            val centerDialog = CenterDialog()
                            centerDialog.setContent("确定取消关注吗？")
                            centerDialog.setRightDismiss(true)
                            centerDialog.setOnCenterDialogClickListener(object :
                                OnCenterDialogClickListener {
                                override fun onLeft(view: View) {
                                }

                                override fun onRight(view: View) {
                                    EventBus.getDefault()
                                        .post(NoteActionEvent(0, msg.user.id, 0))
                                }
                            })
                            centerDialog.show(childFragmentManager, "focusUser")
                        } else {
                            EventBus.getDefault().post(NoteActionEvent(0, msg.user.id, 1))
                        }
                    }
                    R.id.ll_link -> {
                        // Rows without a post ignore link taps. The last argument of
                        // gotoNoteDetail is true only when contentType is 1.
                        if (msg.post == null) {
                            return
                        }
                        Router.instance.gotoNoteDetail(
                            requireContext(),
                            msg.post.id, msg.post.categoryType,
                            msg.post.contentType == 1
                        )
                    }
                    R.id.tv_reply -> {
                        (activity as MainActivity3).showKeyboard(position)
                    }
                }
            }
        })

        // Posting waits until the layout has been measured, so height is not zero. For example, a
        // 1000 px refresh layout gives the empty content a 300 px top margin.
        viewBinding.refreshLayout.post { adjustEmptyViewMargin() }

        val listBeans: MutableList<MessageListBean> = ArrayList()
        noticeItem = MessageListBean()
        listBeans.add(noticeItem)
        adapter.setList(listBeans)
        loadData(true)
    }

    private fun adjustEmptyViewMargin() {
        val height = viewBinding.refreshLayout.height
        Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, (0.3 * height).toInt(), 0, 0)
    }

    /**
     * The keyword is not used. It scrolls to the top and calls autoRefresh, which reaches
     * onRefresh and therefore loadData(true).
     */
    override fun refresh(keyword: String) {
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * Updates every row whose user matches the event's user id; rows with no user, such as the
     * notice row, are skipped. The whole list is redrawn because several rows can match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        adapter.data.forEach {
            if (it.user != null) {
                if (it.user.id == event.userId) {
                    it.user.focused = event.focused
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * onHiddenChanged fires only when a fragment transaction hides or shows this fragment; on
     * becoming visible while logged in, the notice row and unread flag are reloaded.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (isLog) {
                getUnReadCount()
                loadNoticeData()
            }
        }
    }

    /**
     * After login it refreshes through the layout. After logout it creates a fresh noticeItem and
     * leaves only that row, dropping the previous user's messages and notice data.
     */
    override fun onLogUpdate() {
        super.onLogUpdate()
        if (isLog)
            viewBinding.refreshLayout.autoRefresh()
        else {
            val listBeans: MutableList<MessageListBean> = ArrayList()
            noticeItem = MessageListBean()
            listBeans.add(noticeItem)
            adapter.setList(listBeans)
        }
    }

    override fun onResume() {
        super.onResume()
        // Same reload as onHiddenChanged; both paths can run for one return to the screen.
        if (isLog) {
            getUnReadCount()
            loadNoticeData()
        }
    }

    /**
     * Overload of the FocusEvent handler; EventBus picks the handler by parameter type, so this
     * one runs only for PushEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: PushEvent) {
        getUnReadCount()
        loadNoticeData()
    }

    /**
     * Needs both a post and a comment on the row, or nothing is sent. For a type 0 comment the
     * target is the comment's id and the higher comment id stays 0. Otherwise the target is the
     * reference's id (0 when there is none) and the higher comment id is the comment's id. For
     * example, a type 2 comment with id 55 and reference id 9 sends 9 and 55.
     */
    fun createPostReply(position: Int, content: String) {
        val notice = adapter.getItem(position)
        if (notice.post == null || notice.comment == null) {
            return
        }
        val postId = notice.post.id
        var targetUserId = 0
        var highComemntId = 0
        if (notice.comment.type == 0) {
            targetUserId = notice.comment.id
        } else {
            targetUserId = if (notice.comment.reference == null) 0 else notice.comment.reference.id
            highComemntId = notice.comment.id
        }

        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = content
        val list: MutableList<PostContentBean.Detail> = ArrayList()
        list.add(detail)
        // The reply text is sent as a JSON array holding one Detail of type 0; this local shadows
        // the content parameter from here on.
        val content = Gson().toJson(list)
        val call = ApiClient.create(ApiService::class.java).createPostReply(postId, targetUserId, content, highComemntId)
        call.enqueue(
            this,
            object : RealCallback<CreateCommentResponse?>(requireContext()) {
                override fun onStart(call: Call<BaseResult<CreateCommentResponse?>?>) {
                    // The loading indicator covers the request from start to completion, whatever
                    // the result.
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<CreateCommentResponse?>?>) {
                    hideLoading()
                }

                override fun onError(error: ApiException) {
                    showFailedToast("回复失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailedToast(if (result == null) null else result.errorMessage)
                }

                override fun onSuccess(response: CreateCommentResponse?) {
                    // A success with a null body or no id is a failure. A points value above 0 is
                    // appended to the success message.
                    if (response == null || response.id == 0) {
                        showFailedToast("回复失败")
                        return
                    }
                    val points: Int = response.points
                    if (points > 0) {
                        showSuccessToast("回复成功，价值币+" + response.points)
                    } else {
                        showSuccessToast("回复成功")
                    }
                }
            })
    }
}
