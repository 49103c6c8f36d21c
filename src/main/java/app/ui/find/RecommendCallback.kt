/*
 * Handles the reply to one feed request for a Page that the screen supplies. On success it turns
 * the notes into feed items and moves the page's lastId cursor. It then closes the refresh or
 * load-more, with or without the no-more flag. Finally it replaces the list on a refresh or
 * appends to it on a load-more. Failures and errors only close the layout as failed. onCompleted
 * runs after either outcome and switches on the empty view and the pull gestures.
 */
package app.ui.find

import android.content.Context
import app.core.NoteReadCache
import app.note.flow.NoteFlowAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * One page of a note feed: keeps the paging cursor (the last note's id), replaces (refresh) or
 * extends (load-more) the list without repeating a note, marks the notes already read, and settles
 * the refresh layout. A refresh the user pulled (isDrag) shows how many notes came in.
 */
open class RecommendCallback(
    private val isRefresh: Boolean,
    private val page: Page,
    private val isDrag: Boolean,
    context: Context
) : RealCallback<NoteRecommendResponseBean>(context) {

    /** The feed the pages go into. */
    interface Page {
        /**
         * Id of the last note in the latest page received, which serves as the paging cursor.
         */
        var lastId: String?
        var refreshKeyword: String
        val adapter: BaseQuickAdapter<MultiNoteAdapterItem, BaseViewHolder>
        val refreshLayout: RefreshLayout
        fun showUpdateTip(tip: String)
    }

    /**
     * Overridden with an empty body, so nothing runs when the call starts.
     */
    override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
    }

    override fun onSuccess(bean: NoteRecommendResponseBean?) {
        val items = ArrayList<MultiNoteAdapterItem>()
        if (bean != null && !bean.items.isNullOrEmpty()) {
            // Taken from the raw page before duplicates are dropped, so the cursor moves on even
            // when every note in the page was skipped.
            page.lastId = bean.items[bean.items.size - 1].id
            val ids = HashSet<String>()
            for (note in bean.items) {
                // A note twice in this page, or (on load-more) already in the list, is added once.
                if (!ids.add(note.id)) continue
                // Only a load-more checks against the list already shown; on a refresh the whole
                // list is replaced, so only repeats within the page matter.
                if (!isRefresh && page.adapter.data.any {
                        it.type == NoteFlowAdapter.TYPE_NOTE && it.note.id == note.id
                    }) continue
                val item = MultiNoteAdapterItem(NoteFlowAdapter.TYPE_NOTE, note)
                // Marked read when NoteReadCache.readItems holds a note with the same id.
                item.isRead = NoteReadCache.readItems.any { it.id == note.id }
                items.add(item)
            }
        }
        // A null bean is treated as having more, so the layout closes normally; a refresh then
        // empties the list, and a load-more adds nothing.
        if (bean != null && !bean.isHasMore) {
            if (isRefresh) page.refreshLayout.finishRefreshWithNoMoreData() else page.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            if (isRefresh) page.refreshLayout.finishRefresh() else page.refreshLayout.finishLoadMore()
        }
        if (isRefresh) {
            if (isDrag) {
                // Counts the notes kept after duplicates were dropped: 10 received with 2 repeats
                // gives 更新8条内容.
                page.showUpdateTip("更新${items.size}条内容")
            }
            page.adapter.setList(items)
        } else {
            page.adapter.addData(items)
        }
    }

    override fun onFailed(result: BaseResult<*>?) {
        finishFailed()
    }

    override fun onError(error: ApiException) {
        finishFailed()
    }

    private fun finishFailed() {
        if (isRefresh) {
            // With no note shown yet (only placeholders), the list is emptied so the retry view
            // shows; notes already shown stay.
            if (page.adapter.data.none { it.type == NoteFlowAdapter.TYPE_NOTE }) {
                page.adapter.setList(ArrayList())
            }
            // false tells the layout that the refresh failed.
            page.refreshLayout.finishRefresh(false)
        } else {
            page.refreshLayout.finishLoadMore(false)
        }
    }

    override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
        // The empty view and the pull gestures come on once the first load has ended, success or
        // not; the feeds start with them off.
        page.adapter.isUseEmpty = true
        page.refreshLayout.setEnableRefresh(true)
        page.refreshLayout.setEnableLoadMore(true)
        // A refresh asked for by refresh(keyword) is over: tell the listeners.
        if (isRefresh && page.refreshKeyword.isNotEmpty()) {
            page.refreshKeyword = ""
            // refreshKeyword is cleared first, so a later completion does not post
            // LoadStateEvent(0) a second time.
            EventBus.getDefault().post(LoadStateEvent(0))
        }
    }
}
