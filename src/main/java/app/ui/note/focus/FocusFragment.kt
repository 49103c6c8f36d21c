/*
 * Shows a pull-to-refresh, cursor-paged feed of notes from followed users, held in a
 * RecommendAdapter inside the binding's refreshLayout and list. Pull and load-more gestures call
 * getData directly, and the retry, login and network handlers go through refresh, with lastId
 * carrying the paging cursor between requests. Taps on items and their child views either open
 * other screens or post NoteActionEvent on EventBus. The @Subscribe handlers patch matching
 * adapter items in place when reads, likes, bookmarks, comments, shares, follows or deletions are
 * reported. A floating arch button appears once the list scrolls past maxHeight and brings the
 * list back to the top.
 */
package app.ui.note.focus

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.RecommendAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.UserRecommendResponseBean
import com.obrevan.jiazhiquan.ui.main.note.focus.UserRecommedActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.umeng.socialize.bean.SHARE_MEDIA

import app.core.NoteReadCache
import app.core.Router
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.NoteReadEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import app.utils.XUtils
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.utils.Share
import app.base.BaseFragment
import app.ui.binding.FragmentNoteFocusBinding
import app.ui.note.ReFreshListener
import app.main.home.recommend.RecommendAdapter

import com.chad.library.adapter.base.animation.ScaleInAnimation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient

import retrofit2.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FocusFragment : BaseFragment<FragmentNoteFocusBinding>(), ReFreshListener, View.OnClickListener,
    BaseFragment.OnRetryListener {

    val TAG = "FocusFragment"

    companion object {
        fun newInstance(): FocusFragment {
            return FocusFragment()
        }
    }
    /**
     * Created in init; every other method reads adapter.data, so none of them may run before init
     * has assigned it.
     */
    lateinit var adapter: RecommendAdapter
    /**
     * Set while the arch show or hide animation runs and cleared 300 ms later, so fast scroll
     * events cannot restart the animation halfway through.
     */
    private var isAniming = false
    /**
     * Set while the update tip is on screen. It is cleared only at the end of the hide animation,
     * so overlapping tips are dropped rather than queued.
     */
    private var tiping = false
    /**
     * Filled by loadRecommendUsers and kept in step with follow changes by onFocusUpdateEvent.
     */
    private val recommendUsers = arrayListOf<AuthorBean>()
    /**
     * Scroll offset past which the arch button shows. It starts at 6000 px and is replaced by
     * three times the refresh layout height once that height is known.
     */
    var maxHeight = 6000
    /**
     * Set by refresh and cleared once the matching load finishes. A non-empty value means a caller
     * is waiting for a LoadStateEvent.
     */
    private var refreshKeyword = ""
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNoteFocusBinding {
        return FragmentNoteFocusBinding.inflate(inflater, container, false)
    }

    /**
     * Wires the listeners and the adapter, then starts the first load. Here isUseEmpty stays false
     * until the first request completes, so the empty view does not flash over the list before any
     * data arrives.
     */
    override fun init() {
        super.init()
        viewBinding.arch.setOnClickListener(this)
        // A pull-down reloads from the first page, and a pull-up asks for the page after lastId.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d(TAG, "onRefresh")
                getData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d(TAG, "onLoadMore")
                getData(false)
            }
        })
        // OffsetLinearLayoutManager is needed because the scroll listener below reads scrollOffset
        // from it.
        viewBinding.list.layoutManager = OffsetLinearLayoutManager(requireContext())
        adapter = RecommendAdapter(mUserId, false, false, false, true, false, false)
        adapter.setEmptyView(getNetDisableEmptyView(this))
        adapter.setEmptyView(getEmptyView("暂无关注的人"))
        adapter.isUseEmpty = false
        adapter.adapterAnimation = ScaleInAnimation()
        viewBinding.list.adapter = adapter
        (viewBinding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // A note tap opens the detail screen. A followed-user card opens that user's home page,
        // which requires login.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.type == RecommendAdapter.TYPE_NOTE) {
                val note = item.note
                // For notes of type 1, NoteReadCache.noteList is first filled with every type-1
                // note in the adapter, in list order, before the detail screen opens.
                if (note.type == 1) {
                    NoteReadCache.noteList =
                        adapter.data.filter { it.note.type == 1 }
                            .map { it.note }
                            .toCollection(ArrayList())
                }
                // TYPE_FOCUS is passed as the entry-point argument for notes opened from this
                // list. The comment button passes true as an extra flag.
                Router.instance.gotoNoteDetail(requireContext(), note, VideoNoteDetailActivity.TYPE_FOCUS)
            } else if (item.type == RecommendAdapter.TYPE_FOCUS_USER_NOTE) {
                if (!isLog) {
                    JumpPage.goToOneKeyLog(requireContext())
                    return@setOnItemClickListener
                }
                // 个人主页
                Router.instance.goToUserHomePage(requireContext(), item.userInfo.id)
            }
        }
        // Only these view ids reach the child click listener below.
        adapter.addChildClickViewIds(
            R.id.rl_user_info, R.id.tv_comment, R.id.tv_share,
            R.id.tv_focus, R.id.tv_zan, R.id.tv_store,
                R.id.tv_label_topic, R.id.tv_more
        )
        // Every child action needs a logged-in user. Otherwise the one-key login page opens and
        // nothing else happens.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (!isLog) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }
            val item: RecommendAdapterItem
            when (view.id) {
                R.id.ll_comment, R.id.tv_comment -> {
                    item = adapter.getItem(position)
                    if (item.type == RecommendAdapter.TYPE_NOTE) {
                        val note = item.note
                        if (note.type == 1) {
                            NoteReadCache.noteList =
                                adapter.data.filter { it.note.type == 1 }
                                    .map { it.note }
                                    .toCollection(ArrayList())
                        }
                        Router.instance
                            .gotoNoteDetail(requireContext(), note, VideoNoteDetailActivity.TYPE_FOCUS, true)
                    }
                }
                R.id.rl_user_info -> {
                    item = adapter.getItem(position)
                    JumpPage.goToHomePage(context, item.note.author.id)
                }
                R.id.tv_focus -> {
                    item = adapter.getItem(position)
                    if (item.type == RecommendAdapter.TYPE_NOTE) {
                        EventBus.getDefault()
                            .post(NoteActionEvent(0, item.note.author.id, 1))
                    } else if (item.type == RecommendAdapter.TYPE_FOCUS_USER_NOTE) {
                        EventBus.getDefault()
                            .post(NoteActionEvent(0, item.userInfo.id, 1))
                    }
                }
                // The new like state and count are computed here from the item's current values
                // and sent on EventBus. For example, thumbsup 1 and thumbsupCount 5 post
                // NoteActionEvent(1, id, 0, 4).
                R.id.tv_zan -> {
                    item = adapter.getItem(position)
                    if (item.note.thumbsup == 1) {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1, item.note.id, 0,
                                item.note.thumbsupCount - 1
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1, item.note.id, 1,
                                item.note.thumbsupCount + 1
                            )
                        )
                    }
                }
                // Same pattern as the like button, using collected and collectedCount. For
                // example, collected 0 and count 2 post NoteActionEvent(2, id, 1, 3).
                R.id.tv_store -> {
                    item = adapter.getItem(position)
                    if (item.note.collected == 1) {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2, item.note.id, 0,
                                item.note.collectedCount - 1
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2, item.note.id, 1,
                                item.note.collectedCount + 1
                            )
                        )
                    }
                }
                // Choices 1 to 4 pass the note to the host activity's shareNote with a different
                // share target, and choice 5 copies the detail link (POSTS_DETAILS plus the note
                // id) to the clipboard. The host activity must implement Share or the cast throws.
                R.id.tv_share -> {
                    val note = adapter.getItem(position).note
                    var dialog = ShareDialog()
                    dialog.setOpListener(object : ShareDialog.OpListener {
                        override fun onOpChoose(choose: Int) {
                            when (choose) {
                                1 -> {
                                    (activity as Share).shareNote(SHARE_MEDIA.WEIXIN, note)
                                }
                                2 -> {
                                    (activity as Share).shareNote(
                                        SHARE_MEDIA.WEIXIN_CIRCLE, note
                                    )
                                }
                                3 -> (activity as Share).shareNote(SHARE_MEDIA.QZONE, note)
                                4 -> (activity as Share).shareNote(SHARE_MEDIA.QQ, note)
                                5 -> XUtils.copyToClipboard(
                                    requireContext(),
                                    StaticValue.POSTS_DETAILS + note.id
                                )
                            }
                        }
                    })
                    dialog.showNow(childFragmentManager, "more operation")
                }
                // Only the first topic is opened. A null or empty topic list does nothing.
                R.id.tv_label_topic -> {
                    val note = adapter.getItem(position).note
                    var topics = note.topics
                    if (topics != null && topics.isNotEmpty()) {
                        Router.instance.goToTopicDetail(requireContext(), topics[0].id)
                    }
                }
                R.id.tv_more -> {
                    startActivity(Intent(requireContext(), UserRecommedActivity::class.java))
                }
            }
        }
        // Runs after layout, when the refresh layout has a real height. The empty and offline
        // views are then pushed down by 30% of it, and maxHeight becomes three screens. For
        // example, a height of 2000 px gives a 600 px top margin and a maxHeight of 6000.
        viewBinding.refreshLayout.post {
            val height = viewBinding.refreshLayout.height
            val contentView: View = getEmptyView().findViewById(R.id.layout_content)
            Utils.setMargin(contentView, 0, (height * 0.3).toInt(), 0, 0)
            Utils.setMargin(
                _netDisableEmptyView.findViewById(R.id.layout_content),
                0,
                (height * 0.3).toInt(),
                0,
                0
            )
            maxHeight = height * 3
        }
        // The arch button tracks the total scroll offset on every scroll event, showing above
        // maxHeight and hiding at or below it.
        viewBinding.list.setOnScrollChangeListener { view, l, t, oldl, oldt ->
            var layoutManager = viewBinding.list.layoutManager as OffsetLinearLayoutManager
            if (layoutManager.scrollOffset() > maxHeight) {
                showArch()
            } else {
                hideArch()
            }
        }
        getData(true)
    }

    /**
     * Paging cursor: the id of the last raw item on the newest page. An empty value asks the
     * server for the first page.
     */
    private var lastId = ""
    /**
     * Loads one page of followed-user notes. With isRefresh it resets the cursor and no-more state
     * and replaces the list. Otherwise it appends only notes that are not already shown.
     */
    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = ""
            viewBinding.refreshLayout.resetNoMoreData()
        }
        ApiClient.create(ApiService::class.java).getFocusNoteList2(lastId, 0, StaticValue.GUID_VALUE)
                .enqueue(this, object : RealCallback<BaseListResponseBean<NoteListBean>>(requireContext()) {
                    override fun onSuccess(bean: BaseListResponseBean<NoteListBean>?) {
                        var list: ArrayList<NoteListBean> = arrayListOf()
                        bean?.apply {
                            if (!items.isNullOrEmpty()) {
                                // The cursor is taken from the raw page before de-duplication, so
                                // the next request continues after everything the server sent.
                                lastId = items[items.size-1].id
                                // 去重
                                list.addAll(items.distinctBy { it.id })
                            }
                        }
                        // 去除重复的那个
                        var addList = arrayListOf<NoteListBean>()
                        // A refresh replaces the whole list, so only duplicates within the page
                        // matter. Load-more also drops notes whose ids are already present as
                        // TYPE_NOTE items.
                        if (isRefresh) {
                            addList.addAll(list)
                        } else {
                            list.forEach {
                                if (!adapter.data.any { i ->
                                            i.type == RecommendAdapter.TYPE_NOTE && i.note.id == it.id }) {
                                    addList.add(it)
                                }
                            }
                        }
                        // If nothing new survived de-duplication, the load is treated as the last
                        // page. Otherwise a server that keeps repeating items would keep load-more
                        // running forever. For example, a page of 10 already-shown notes gives
                        // addList.size 0 and isHasMore false.
                        bean?.let { it.isHasMore = it.isHasMore && !addList.isNullOrEmpty() }
                        println("add item count : " + addList.size)
                        var items = arrayListOf<RecommendAdapterItem>()
                        addList.forEach {
                            val item = RecommendAdapterItem(RecommendAdapter.TYPE_NOTE, it)
                            // Marks notes the user has already opened, using the ids kept in
                            // NoteReadCache.readItems.
                            item.read =
                                    NoteReadCache.readItems.any { i -> i.id == it.id }
                            items.add(item)
                        }
                        // The footer is rebuilt on every success so that at most one no-more
                        // footer stays attached.
                        adapter.removeAllFooterView()
                        if (bean != null && !bean.isHasMore) {
                            // The footer is added only when something is, or is about to be, in
                            // the list, so an empty feed shows just the empty view.
                            if (!adapter.data.isNullOrEmpty() || !items.isNullOrEmpty()) adapter.addFooterView(
                                getNoMoreView()
                            )
                            // The refresh layout must be finished in the same mode (refresh or
                            // load-more) that started this request, or its indicator stays stuck.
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
                        if (isRefresh) {
                            adapter.setList(items)
                        } else {
                            adapter.addData(items)
                        }
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                        // A failed refresh clears the list only while the empty view is still
                        // disabled, then ends the indicator as failed. A failed load-more keeps
                        // the loaded notes.
                        if (isRefresh) {
                            if (!adapter.isUseEmpty) {
                                adapter.setList(arrayListOf())
                            }
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    override fun onStart(call: Call<BaseResult<BaseListResponseBean<NoteListBean>>>) {

                    }

                    // Chooses between the offline and the no-follows empty view based on
                    // connectivity at completion time, then enables it for all later empty states.
                    override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<NoteListBean>>>) {
                        adapter.setEmptyView(if (!XUtils.isNetConnect()) getNetDisableEmptyView(this@FocusFragment) else getEmptyView("暂无关注的人"))
                        adapter.isUseEmpty = true
                        // Reports the end of a keyword-triggered refresh exactly once, then clears
                        // the keyword so later plain pulls post nothing.
                        if (isRefresh && refreshKeyword.isNotEmpty()) {
                            refreshKeyword = ""
                            EventBus.getDefault().post(LoadStateEvent(RecyclerView.SCROLL_STATE_IDLE))
                        }
                    }

                    // Same handling as onFailed, for transport or parse errors instead of
                    // server-reported failures.
                    override fun onError(error: ApiException) {
                        if (isRefresh) {
                            if (!adapter.isUseEmpty) {
                                adapter.setList(arrayListOf())
                            }
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }
                })
    }

    override fun onRetry() {
        refresh()
    }

    /**
     * isRefresh is not read.
     */
    private fun loadRecommendUsers(isRefresh: Boolean) {
        // The recommended users are fetched first, and the note list is then refreshed whatever
        // the outcome, because onCompleted always calls getData(true).
        ApiClient.create(ApiService::class.java).getRecommendUsers(1, 10).enqueue(this,
                object : RealCallback<UserRecommendResponseBean>(requireContext()) {
                    // The cached list is replaced only when the response has items, so a failed or
                    // empty response keeps the previous recommendations.
                    override fun onSuccess(bean: UserRecommendResponseBean?) {
                        if (bean?.items != null) {
                            recommendUsers.clear()
                            recommendUsers.addAll(bean.items!!)
                        }
                    }


                    override fun onCompleted(call: Call<BaseResult<UserRecommendResponseBean>>?) {
                        getData(true)
                    }

                    override fun onStart(call: Call<BaseResult<UserRecommendResponseBean>>?) {}

                    override fun onError(e: ApiException?) {}

                    override fun onFailed(result: BaseResult<*>?) {

                    }
                })
    }

    /**
     * If a refresh or load is already running, the request is answered at once with an idle
     * LoadStateEvent and no new load starts. Otherwise the list jumps to the top and autoRefresh
     * plays the pull animation, whose onRefresh runs getData(true). The keyword is then cleared in
     * onCompleted. Nothing happens while the fragment is not added.
     */
    override fun refresh(keyword: String) {
        refreshKeyword = keyword
        if (isAdded) {
            if (viewBinding.refreshLayout.state != RefreshState.None) {
                refreshKeyword = ""
                EventBus.getDefault().post(LoadStateEvent(RecyclerView.SCROLL_STATE_IDLE))
            } else {
                viewBinding.list.scrollToPosition(0)
                viewBinding.refreshLayout.autoRefresh(0, 300, 1f,false)
            }
        }
    }

    /**
     * Marks a note as read wherever it appears. This match does not check the item type, unlike
     * the handlers below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteReadUpdateEvent(event: NoteReadEvent) {
        var item = adapter.data.firstOrNull { it.note.id == event.noteId }
        if (item != null) {
            item.read = true
            adapter.notifyItemChanged(adapter.data.indexOf(item))
        }
    }

    /**
     * A returning connection reloads only when the list is empty, so notes already on screen are
     * not replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        if (XUtils.isNetConnect() && adapter.data.isNullOrEmpty()) {
            refresh()
        }
    }

    /**
     * Removes only the first TYPE_NOTE item with the deleted id. An unknown id leaves the list
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        val index =
                adapter.data.indexOfFirst { it.type == RecommendAdapter.TYPE_NOTE && event.noteId == it.note.id }
        if (index >= 0) {
            adapter.removeAt(index)
        }
    }

    /**
     * The adapter's user id is updated before the reload so items are bound against the new
     * account.
     */
    override fun onLogUpdate() {
        super.onLogUpdate()
        adapter.mUserId = getMUserId()
        println("=== onLogUpdate")
        refresh()
    }

    /**
     * Handles the arch button. It is ignored during pull-to-refresh states and works when idle or
     * in the load-more states listed. A running load-more is cancelled first and the jump waits
     * 300 ms for the footer to settle. The list then jumps to item 0 placed maxHeight / 3 above
     * the top, which is one screen (for example -2000 px with maxHeight 6000). Finally it
     * smooth-scrolls the remaining distance 50 ms later, so a long list returns with a short
     * animation instead of scrolling through every row.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_arch -> {
                println("state: " + viewBinding.refreshLayout.state)
                if (viewBinding.refreshLayout.state != RefreshState.None
                        && viewBinding.refreshLayout.state != RefreshState.Loading
                        && viewBinding.refreshLayout.state != RefreshState.LoadReleased
                        && viewBinding.refreshLayout.state != RefreshState.LoadFinish
                ) {
                    return
                }
                viewBinding.list.stopScroll()
                if (viewBinding.refreshLayout.state != RefreshState.None) {
                    viewBinding.refreshLayout.finishLoadMore(false)
                    DelayedRunner.runOnMainDelayed({
                        (viewBinding.list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                0,
                                -maxHeight / 3
                        )
                        DelayedRunner.runOnMainDelayed({
                            viewBinding.list.smoothScrollToPosition(0)
                        }, 50)
                    }, 300)
                } else {
                    (viewBinding.list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            0,
                            -maxHeight / 3
                    )
                    DelayedRunner.runOnMainDelayed({
                        viewBinding.list.smoothScrollToPosition(0)
                    }, 50)
                }
            }
        }
    }

    /**
     * Acts only when the button is hidden and no arch animation is running, so repeated scroll
     * events above maxHeight do nothing.
     */
    private fun showArch() {
        if (viewBinding.arch.visibility == View.GONE && !isAniming) {
            viewBinding.arch.visibility = View.VISIBLE
            if (viewBinding.arch.animation != null) {
                viewBinding.arch.animation.reset()
            }
            isAniming = true
            viewBinding.arch.animation =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_in)
            // Clears the lock after 300 ms.
            DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
        }
    }

    /**
     * Mirror of showArch. Visibility becomes GONE in the same call that assigns the exit
     * animation.
     */
    private fun hideArch() {
        if (viewBinding.arch.visibility == View.VISIBLE && !isAniming) {
            if (viewBinding.arch.animation != null) {
                viewBinding.arch.animation.reset()
            }
            isAniming = true
            viewBinding.arch.animation =
                    AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_out)
            viewBinding.arch.visibility = View.GONE
            DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
        }
    }

    /**
     * Copies like, bookmark and comment figures for each reported note into the first matching
     * TYPE_NOTE item, then redraws the whole list once rather than per item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        for (element in event.noteInfos) {
            for (item in adapter.data) {
                if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == element.noteId) {
                    item.note.thumbsup = element.thumbsup
                    item.note.thumbsupCount = element.thumbsupCount
                    item.note.collected = element.collected
                    item.note.collectedCount = element.collectedCount
                    item.note.commentCount = element.commentCount
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Updates the like state and count of the first matching TYPE_NOTE item and redraws only that
     * row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        var item =
                adapter.data.firstOrNull { it.type == RecommendAdapter.TYPE_NOTE && it.note.id == event.noteId }
        if (item != null) {
            item.note.thumbsup = event.thumbsup
            item.note.thumbsupCount = event.thumbsupCount
            adapter.notifyItemChanged(adapter.data.indexOf(item))
        }
    }

    /**
     * Same as the like handler, for bookmark state and count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        val item =
                adapter.data.firstOrNull { it.type == RecommendAdapter.TYPE_NOTE && it.note.id == event.noteId }
        if (item != null) {
            item.note.collected = event.collected
            item.note.collectedCount = event.collectedCount
            adapter.notifyItemChanged(adapter.data.indexOf(item))
        }
    }

    /**
     * Updates only the comment count of the first matching TYPE_NOTE item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        val item =
                adapter.data.firstOrNull { it.type == RecommendAdapter.TYPE_NOTE && it.note.id == event.noteId }
        if (item != null) {
            item.note.commentCount = event.commentCount
            adapter.notifyItemChanged(adapter.data.indexOf(item))
        }
    }

    /**
     * Adds one to the share count locally, since the event carries no total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        val item =
                adapter.data.firstOrNull { it.type == RecommendAdapter.TYPE_NOTE && it.note.id == event.noteId }
        if (item != null) {
            item.note.shareCount++
            adapter.notifyItemChanged(adapter.data.indexOf(item))
        }
    }

    /**
     * Unlike the single-note handlers, this one updates every note by the author and every
     * followed-user card for that user, since one author can own several rows. It also updates the
     * cached recommendations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        recommendUsers.forEach {
            if (it.id == event.userId) {
                it.focused= event.focused

            }
        }
        adapter.data.forEach {
            if (it.type == RecommendAdapter.TYPE_NOTE && it.note.author.id == event.userId) {
                it.note.author.focused = event.focused
                it.note.author.unFocusToFocus = event.focused
            } else if (it.type == RecommendAdapter.TYPE_FOCUS_USER_NOTE && it.userInfo.id == event.userId) {
                it.userInfo.focused = event.focused
                it.userInfo.unFocusToFocus = event.focused
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Slides the tip text from -40 dp to 60 dp over 300 ms with deceleration. fillAfter holds it
     * at the end, and hideUpdateTip runs 1 second after the slide ends. A call while a tip is
     * showing is ignored.
     */
    private fun showUpdateTip(tip: String) {
        if (tiping) return
        tiping = true
        viewBinding.updateTip.text = tip
        val start = DensityUtils.dip2px(context, -40f)
        val end = DensityUtils.dip2px(context, 60f)
        val animation: TranslateAnimation = TranslateAnimation(
                0f, 0f, start.toFloat(), end.toFloat()
        )
        animation.setDuration(300)
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                DelayedRunner.runOnMainDelayed({ hideUpdateTip() }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        viewBinding.updateTip.startAnimation(animation)
    }

    /**
     * Runs from a delayed callback, so it returns early if the fragment has been detached in the
     * meantime.
     */
    private fun hideUpdateTip() {
        if (!isAdded) {
            return
        }
        val start = DensityUtils.dip2px(context, -40f)

        val end = DensityUtils.dip2px(context, 60f)
        // Same path as showUpdateTip in reverse (60 dp back to -40 dp). Clearing tiping only at
        // the end keeps a new tip from starting mid-exit.
        val animation: TranslateAnimation = TranslateAnimation(
                0f, 0f, end.toFloat(), start.toFloat()
        )
        animation.setDuration(300)
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                tiping = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        viewBinding.updateTip.startAnimation(animation)
    }
}
