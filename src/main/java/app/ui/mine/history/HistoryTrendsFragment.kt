/*
 * Shows the notes returned by ApiService.myBrowseHistory as a pull-to-refresh, load-more list.
 * getData requests a page after the cursor lastId, and HistoryTrendsCallback fills or extends the
 * CircleTrendsAdapter, closes the refresh layout's spinner and advances lastId. Taps on a row open
 * a detail screen, a profile page or a share dialog, while like, collect and follow taps only post
 * a NoteActionEvent. Rows change in place when EventBus delivers update, delete or focus events to
 * the @Subscribe methods, which match rows by note id or author id.
 */
package app.ui.mine.history

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.CollectionResponseBean
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.http.ApiException
import app.base.BaseFragment
import app.ui.binding.TrendsSearchBinding
import app.ui.note.ReFreshListener
import app.circle.CircleTrendsAdapter
import app.core.util.AppUtils
import app.core.util.ShareHost
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * 历史记录
 */
class HistoryTrendsFragment : BaseFragment<TrendsSearchBinding>(), ReFreshListener {
    /**
     * Tag used only by the debug logs in the refresh listener.
     */
    private val TAG = "InfoFragment"

    companion object {
        /**
         * Takes no arguments; everything is loaded in init.
         */
        fun newInstance() = HistoryTrendsFragment()
    }

    /**
     * Created in init; every handler below reads it, so none of them may run before init.
     */
    private lateinit var adapter: CircleTrendsAdapter
    /**
     * Paging cursor: 0 asks for the first page, and after each successful response it holds the id
     * of the last item returned. Example: a page whose items end with id 42 sets lastId to 42, and
     * the next load-more sends 42.
     */
    private var lastId = 0

    /**
     * Refresh resets the cursor before the request is built, so a pull-down always restarts from
     * the first page, while load-more reuses the cursor left by the previous success. The second
     * argument, 1, is the same on every call.
     */
    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = 0
        }
        
        val call = com.obrevan.jiazhiquan.http.ApiClient.create(ApiService::class.java).myBrowseHistory(lastId, 1)
        // The callback keeps isRefresh, so the reply knows whether to replace the list or append
        // to it.
        call.enqueue(this, HistoryTrendsCallback(isRefresh, requireContext()))
    }

    private fun onItemClick(position: Int) {
        // position is the index into adapter data. Type 1 opens the video detail screen and any
        // other value opens the image one; both get the note id in the "id" extra.
        val bean = adapter.data[position]
//        标记1表示视频，2表示图片
        var intent = Intent(context, ImageNoteDetailActivity::class.java)
        if (bean.type == 1) {
            intent = Intent(context, VideoNoteDetailActivity::class.java)
        }
        intent.putExtra("id",bean.id)
        startActivity(intent)
    }

    private fun onItemChildClick(view: View, position: Int) {
        when (view.id) {
            R.id.iv_head, R.id.tv_topic_name ->
                adapter.getItem(position).let {
                    if (adapter.type == CircleTrendsAdapter.TYPE_RECOMMEND) {
                        JumpPage.goToCircleHomePage(context, it.topicId)
                    } else {
                        JumpPage.goToHomePage(context, it.author.id)
                    }
                }


            R.id.tv_comment -> {
                // Same routing as onItemClick, plus scrollToComment so the detail screen is told
                // to jump to the comments.
                val bean = adapter.data[position]
                var intent = Intent(context, ImageNoteDetailActivity::class.java)
                if (bean.type == 1) {
                    intent = Intent(context, VideoNoteDetailActivity::class.java)
                }
                intent.putExtra("id",bean.id)
                intent.putExtra("scrollToComment",true)
                startActivity(intent)
            }
            R.id.tv_share ->
                adapter.getItem(position).let {
                    // The op code chosen in the dialog is forwarded, together with this note, to
                    // handleShare.
                    val dialog = ShareDialog()
                    dialog.setOpListener { op -> handleShare(it, op) }
                    dialog.showNow(childFragmentManager, "more operation")
                }
            R.id.tv_focus ->
                adapter.getItem(position).let {
                    // Unfollowing needs confirmation: only the right button posts the event, with
                    // 0 as the new state, and the left button just closes the dialog. Following
                    // (any focused value other than 1) posts 1 straight away with no dialog. The
                    // row itself is not edited here; it changes when onFocusUpdateEvent receives a
                    // FocusEvent.
                    if (it.author.focused == 1) {
                        val dialog = CenterDialog()
                        dialog.setContent("确定取消关注吗？")
                        dialog.setRightDismiss(true)
                        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                            override fun onLeft(v: View) {
                            }

                            override fun onRight(v: View) {
                                EventBus.getDefault()
                                    .post(
                                        NoteActionEvent(
                                            0,
                                            it.author.id,
                                            0
                                        )
                                    )
                            }

                        })
                        dialog.show(childFragmentManager, "focusUser")
                    } else {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                0,
                                it.author.id,
                                1
                            )
                        )
                    }
                }
//             点赞
            R.id.tv_zan -> adapter.getItem(position).let {
                // The event carries the expected new count, not the current one: a note with
                // thumbsupCount 5 posts 4 when unliked and 6 when liked. The item stays untouched
                // until a ThumbsupEvent reaches onThumbsupUpdateEvent.
                if (it.thumbsup == 1) { //已点赞 点击 取消点赞
                    EventBus.getDefault()
                        .post(
                            NoteActionEvent(
                                1,
                                it.id               //帖子ID
                                , 0,                //表示取消点赞
                                it.thumbsupCount - 1
                            )
                        )
                } else { //未点赞 点击 点赞
                    EventBus.getDefault()
                        .post(
                            NoteActionEvent(
                                1,
                                it.id
                                , 1,                //表示点赞
                                it.thumbsupCount + 1
                            )
                        )
                }
            }
            R.id.tv_store ->
                adapter.getItem(position).let { //收藏
                    // Same scheme as likes, with kind 2 instead of 1: collectedCount 3 posts 2 on
                    // uncollect and 4 on collect. The row is updated through
                    // onCollectedUpdateEvent.
                    if (it.collected == 1) {     // 已收藏点击 取消收藏
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(
                                    2,
                                    it.id,
                                    0,
                                    it.collectedCount - 1
                                )
                            )
                    } else {                    //未收藏  点击收藏
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(
                                    2,
                                    it.id,
                                    1,
                                    it.collectedCount + 1
                                )
                            )
                    }
                }
            R.id.tv_nick_name ->
                adapter.getItem(position).let {
                    if (adapter.type == CircleTrendsAdapter.TYPE_USER_HOME) {
                        JumpPage.goToCircleHomePage(context, it.topicId)
                    } else {
                        JumpPage.goToHomePage(context, it.author.id)
                    }
                }
        }
    }

    /**
     * Op codes 1 to 4 pick a share channel that the hosting activity handles, so that activity
     * must implement ShareHost or the cast throws ClassCastException. Code 5 copies POSTS_DETAILS
     * followed by the note id to the clipboard, and any other code does nothing.
     */
    private fun handleShare(note: NoteListBean, op: Int) {
        when (op) {
            1 -> (activity as ShareHost).shareNote(SHARE_MEDIA.WEIXIN, note)
            2 -> (activity as ShareHost).shareNote(SHARE_MEDIA.WEIXIN_CIRCLE, note)
            3 -> (activity as ShareHost).shareNote(SHARE_MEDIA.QZONE, note)
            4 -> (activity as ShareHost).shareNote(SHARE_MEDIA.QQ, note)
            5 -> AppUtils.copyToClipboard(requireContext(), StaticValue.POSTS_DETAILS + note.id)
        }
    }

    /**
     * Runs through post from init, so the refresh layout has been laid out and its height is real.
     * The empty view's content is pushed down by 30% of that height: a 1000 px layout gives a 300
     * px top margin.
     */
    private fun updateEmptyViewMargin() {

        val height = viewBinding.layoutRefresh.height
        Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, (height * 0.3).toInt(), 0, 0)
    }

    /**
     * Scrolling to the top before autoRefresh keeps the reloaded first page in view. autoRefresh
     * drives onRefresh, which calls getData(true).
     */
    override fun refresh(keyword: String) {
        viewBinding.rvList.scrollToPosition(0)
        viewBinding.layoutRefresh.autoRefresh()
    }

    override fun init() {
        super.init()

        // Both gestures go through getData and differ only in the flag, which decides whether the
        // cursor is reset and whether results replace the list or are appended.
        viewBinding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d(TAG, "onLoadMore")
                getData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d(TAG, "onRefresh")
                getData(true)
            }

        })

        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        // The adapter is built with TYPE_USER_HOME. In onItemChildClick this makes the avatar and
        // topic name open the author's home page, while the nick name opens the circle page.
        adapter = CircleTrendsAdapter(CircleTrendsAdapter.TYPE_USER_HOME)
        adapter.setEmptyView(emptyView)
        adapter.setOnItemClickListener { _, _, position -> onItemClick(position) }
        // Only the views listed here reach onItemChildClick, so a new clickable id in the row must
        // be added both here and to the when there.
        adapter.addChildClickViewIds(R.id.tv_comment, R.id.tv_share,R.id.tv_focus,R.id.tv_zan,R.id.tv_store
        ,R.id.iv_head,R.id.tv_nick_name,R.id.tv_topic_name)
        adapter.setOnItemChildClickListener { _, view, position ->
            onItemChildClick(
                view, position
            )
        }
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.rvList.adapter = adapter
        (viewBinding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        viewBinding.layoutRefresh.post { updateEmptyViewMargin() }

        // The first page is fetched directly, without showing the refresh spinner.
        getData(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        // Only the first row with this note id is updated, and indexOf finds its position so that
        // just that row is redrawn. If the note is not in the list, nothing happens.
        adapter.data.firstOrNull {
            it.id == event.noteId
        }?.apply {
            collected = event.collected
            collectedCount = event.collectedCount
            adapter.notifyItemChanged(adapter.data.indexOf(this))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        adapter.data.firstOrNull {
            it.id == event.noteId
        }?.apply {
            commentCount = event.commentCount
            adapter.notifyItemChanged(adapter.data.indexOf(this))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        // The list can hold several posts by the same author, so every match is updated and the
        // whole list is redrawn instead of one row.
        adapter.data.forEach {
            if (it.author.id == event.userId) {
                it.author.focused = event.focused
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(deleEvent : NoteDelEvent){
        // indexOfFirst returns -1 when the note is absent, and the check skips that case. removeAt
        // also updates the adapter's display.
        adapter.data.indexOfFirst { it.id == deleEvent.noteId }.run {
            if(this>=0){
                adapter.removeAt(this)
            }
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event : NoteInfoEvent){
        // The lambda parameter shadows the outer event. For each info only the first row with its
        // note id is updated (break), and a single notifyDataSetChanged covers all of the changes.
        event.noteInfos.forEach {  event->
            for (it in adapter.data) {
                if(it.id == event.noteId){
                    it.thumbsup = event.thumbsup
                    it.thumbsupCount = event.thumbsupCount
                    it.collected = event.collected
                    it.collectedCount = event.collectedCount
                    it.commentCount = event.commentCount
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        // Same pattern as onCollectedUpdateEvent, applied to the like state and count.
        adapter.data.firstOrNull {
            it.id == event.noteId
        }?.apply {
            thumbsup = event.thumbsup
            thumbsupCount = event.thumbsupCount
            adapter.notifyItemChanged(adapter.data.indexOf(this))
        }

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): TrendsSearchBinding {
        // attachToParent is false because the fragment manager attaches the fragment's view.
        return TrendsSearchBinding.inflate(inflater, container, false)
    }

    /**
     * Declared inner so it can write lastId and reach the owning fragment's adapter and
     * viewBinding.
     */
    inner class HistoryTrendsCallback(
        private val isRefresh: Boolean,
        context: Context?
    ) :
        RealCallback<CollectionResponseBean>(context) {
        override fun onSuccess(bean: CollectionResponseBean?) {
            // A null bean or null/empty items yields an empty list: on refresh that clears the
            // adapter, and on load-more it appends nothing. Each item contributes its post, but
            // the cursor takes the item's own id, not the post's.
            val list: MutableList<NoteListBean> = ArrayList()
            if (bean?.items?.isNotEmpty() == true) {
                if (bean.items.size > 0) {
                    lastId = bean.items[bean.items.size - 1].id
                }
                for (bean1 in bean.items) {
                    list.add(bean1.post)
                }
            }

            // Footers are cleared on every response, so at most one no-more footer exists. Only an
            // explicit false for isHasMore ends paging; a null bean or null flag is treated as
            // more data available.
            adapter.removeAllFooterView()
            if (bean?.isHasMore == false) {
                val footView = noMoreView
                adapter.addFooterView(footView)
                if (isRefresh) {
                    viewBinding.layoutRefresh.finishRefreshWithNoMoreData()
                } else {
                    viewBinding.layoutRefresh.finishLoadMoreWithNoMoreData()
                }
            } else {
                if (isRefresh) {
                    viewBinding.layoutRefresh.finishRefresh()
                } else {
                    viewBinding.layoutRefresh.finishLoadMore()
                }
            }

            // Refresh replaces the rows, and load-more appends after the existing ones.
            if (isRefresh) {
                adapter.setList(list)
            } else {
                adapter.addData(list)
            }
        }

        override fun onCompleted(call: Call<BaseResult<CollectionResponseBean>>) {
            // Load-more was disabled in onStart and is turned back on here once the request ends.
            // isUseEmpty lets the empty view show when the list has no rows.
            viewBinding.layoutRefresh.setEnableLoadMore(true)
            adapter.isUseEmpty = true
        }

        override fun onError(error: ApiException) {
            // Passing false marks the refresh or load-more as failed. The current rows and lastId
            // stay as they were, so a retry asks for the same page.
            if (isRefresh) {
                viewBinding.layoutRefresh.finishRefresh(false)
            } else {
                viewBinding.layoutRefresh.finishLoadMore(false)
            }
        }

        override fun onFailed(result: BaseResult<*>?) {
            // Same handling as onError, applied to a reply that the server marks as failed.
            if (isRefresh) {
                viewBinding.layoutRefresh.finishRefresh(false)
            } else {
                viewBinding.layoutRefresh.finishLoadMore(false)
            }
        }

        override fun onStart(call: Call<BaseResult<CollectionResponseBean>>) {
            // While this request runs, load-more stays blocked, so a second page request cannot
            // start with the same lastId.
            viewBinding.layoutRefresh.setEnableLoadMore(false)
        }
    }
}
