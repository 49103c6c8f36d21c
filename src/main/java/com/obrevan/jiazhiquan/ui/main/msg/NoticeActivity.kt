/*
 * Lists notices in a refresh layout. initView builds NoticeAdapter with a delete callback, wires
 * the link click and the refresh listeners, then loads the first page. loadData pages by lastId. A
 * refresh that brings rows also calls setRead with the first row's id, and a successful setRead
 * posts a PushEvent. deleteMessage removes a row only after the server confirms. Load-more is off
 * until the first request completes, and the no-more footer is rebuilt on every successful page.
 */
package com.obrevan.jiazhiquan.ui.main.msg

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Router
import app.ui.binding.NoticeBinding
import app.ui.main.msg.NoticeAdapter
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.eventbus.PushEvent
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.MessageListBean
import com.obrevan.jiazhiquan.http.bean.response.MessageListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * The notices (message type 0), paged by the id of the last row: a refresh marks them read up to
 * the newest one, a row opens its post, and a swiped row can be deleted.
 */
class NoticeActivity : BaseActivity<NoticeBinding>() {

    /**
     * Paging cursor. 0 asks for the first page; after that it holds the id of the last notice
     * received.
     */
    private var lastId = 0

    private lateinit var adapter: NoticeAdapter

    override fun createBinding(): NoticeBinding = NoticeBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "通知"
        binding.head.layoutBack.setOnClickListener { onBackPressed() }

        // The adapter reports which row the user chose to delete, and deleteMessage asks the
        // server before the row is removed.
        adapter = NoticeAdapter(object : NoticeAdapter.OpListener {
            override fun onDelete(item: MessageListBean) {
                deleteMessage(item)
            }
        })
        adapter.setEmptyView(emptyView)
        // The empty view stays off until the first request completes.
        adapter.isUseEmpty = false
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // Only the ll_link view inside a row reports clicks.
        adapter.addChildClickViewIds(R.id.ll_link)
        adapter.setOnItemChildClickListener { _, view, position ->
            val post = adapter.getItem(position).post
            if (view.id == R.id.ll_link && post != null) {
                // Rows whose message has no post ignore the click. Otherwise the post's id,
                // categoryType and whether contentType equals 1 are passed to the note detail
                // screen.
                Router.instance.gotoNoteDetail(this, post.id, post.categoryType, post.contentType == 1)
            }
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
        // Load-more stays off until the first request completes, so a pull-up cannot run before
        // the first page has set lastId. onCompleted turns it on even when that request failed.
        binding.refreshLayout.setEnableLoadMore(false)
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) lastId = 0
        // The second argument 0 selects notice messages. lastId 0 asks for the first page.
        ApiClient.create(ApiService::class.java).getMessageList(lastId, 0)
            .enqueue(this, object : RealCallback<MessageListResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<MessageListResponseBean>>) {}

                override fun onCompleted(call: Call<BaseResult<MessageListResponseBean>>) {
                    adapter.isUseEmpty = true
                    binding.refreshLayout.setEnableLoadMore(true)
                }

                override fun onError(error: ApiException) {
                    if (isRefresh) binding.refreshLayout.finishRefresh(false)
                    else binding.refreshLayout.finishLoadMore(false)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) binding.refreshLayout.finishRefresh(false)
                    else binding.refreshLayout.finishLoadMore(false)
                }

                override fun onSuccess(bean: MessageListResponseBean?) {
                    val items: List<MessageListBean> = bean?.items ?: ArrayList()
                    if (items.isNotEmpty()) {
                        lastId = items[items.size - 1].id
                        // Only a refresh marks messages read, and it uses the first row's id as
                        // the top message. A first row with id 57 sends setAllMessageRead(0, 57).
                        if (isRefresh) setRead(items[0].id)
                    }
                    // The footer is removed first so at most one noMoreView is attached. It is
                    // added back only when the server says there are no more pages.
                    adapter.removeAllFooterView()
                    // A null bean is not treated as the end of the list; it finishes normally with
                    // no rows added.
                    if (bean != null && !bean.isHasMore) {
                        adapter.addFooterView(noMoreView)
                        if (isRefresh) binding.refreshLayout.finishRefreshWithNoMoreData()
                        else binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        if (isRefresh) binding.refreshLayout.finishRefresh()
                        else binding.refreshLayout.finishLoadMore()
                    }
                    // A refresh replaces the rows; a load-more appends its page after the rows
                    // already shown.
                    if (isRefresh) adapter.setList(items) else adapter.addData(items)
                }
            })
    }

    private fun setRead(topMsgId: Int) {
        // Failures are ignored: marking read changes nothing in this list, only the badges
        // refreshed through the PushEvent on success.
        ApiClient.create(ApiService::class.java).setAllMessageRead(0, topMsgId)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {}

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {}

                override fun onError(error: ApiException) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onSuccess(bean: OperationResponseBean?) {
                    // the unread badges are checked again
                    EventBus.getDefault().post(PushEvent())
                }
            })
    }

    private fun deleteMessage(item: MessageListBean) {
        ApiClient.create(ApiService::class.java).deleteMessage(item.id)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    // The loading dialog covers the delete request until onCompleted dismisses it.
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showMessage("删除失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showMessage("删除失败")
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    // The item is looked up again because rows may have moved while the request
                    // ran. If it is no longer in data, for example because a refresh replaced the
                    // list, nothing is removed.
                    val position = adapter.data.indexOf(item)
                    if (position >= 0) adapter.removeAt(position)
                }
            })
    }
}
