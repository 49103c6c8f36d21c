/*
 * Shows a pull-to-refresh feed of recommended notes in a RecyclerView, pages it from the server,
 * and keeps the rows in step with like, collect, comment, share and delete events from EventBus.
 * The first page loads in init(), and so does each refresh or change of login. loadData() asks for
 * a page using a cursor made of the last note id and a seconds timestamp. The callback stores that
 * cursor only on success, then replaces or appends adapter rows and sets the footer and refresh
 * state. Hot topics and up to five focused topics are kept in lists that event handlers update
 * before redrawing adapter position 0. A floating arch button appears once the list has scrolled
 * far enough, and tapping it jumps the list back to the top.
 */
package app.circle

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import app.ui.binding.FragmentCircle2Binding
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.obrevan.jiazhiquan.eventbus.TopicFocusEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.bean.response.TopicFocusedResponseBean
import app.note.flow.MultiNoteAdapter
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.core.util.ShareHost
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.http.ApiException
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * The fragment is built through newInstance(); its view, loaders and listeners are all set up in
 * init(), which needs viewBinding to exist.
 */
class CircleFeedFragment : BaseFragment<FragmentCircle2Binding>() {
    companion object {
        fun newInstance(): CircleFeedFragment {
            return CircleFeedFragment()
        }
    }

    /**
     * This is the scroll distance in pixels beyond which the arch button shows. It starts at 6000,
     * and after first layout it is replaced by three times the refresh layout's height.
     */
    private var maxHeight = 6000
    /**
     * Holds the latest hot topics response. Each successful load clears and refills it, and
     * onTopicFocusUpdateEvent edits the entries in place.
     */
    private val curHotTopics = ArrayList<CircleListBean>()
    /**
     * Holds at most five focused topics. It is emptied when the user is logged out.
     */
    private val curFocusedTopics = ArrayList<CircleListBean>()

    /**
     * Stores the seconds timestamp of the last successful page. Load-more requests reuse it so the
     * server pages against the same moment as the refresh that started the list.
     */
    private var time = 0
    /**
     * Holds the id of the last note received, used as the paging cursor. A refresh sends an empty
     * cursor in place of it.
     */
    private var lastId = ""
    /**
     * Stays true for 300 ms after an arch show or hide starts, so a scroll event cannot start a
     * second animation over the first.
     */
    private var isAniming = false

    private lateinit var adapter: MultiNoteAdapter

    /**
     * Fetches hot topics into curHotTopics. A null payload leaves the list empty, and errors and
     * failures are ignored, so an earlier list is kept.
     */
    private fun loadHotTopics() {
        ApiClient.create(ApiService::class.java).getHotTopics()
            .enqueue(this, object : RealCallback<List<CircleListBean>>(requireContext()) {
                override fun onSuccess(data: List<CircleListBean>?) {
                    curHotTopics.clear()
                    data?.let {
                        curHotTopics.addAll(it)
                    }
                }

                override fun onCompleted(call: Call<BaseResult<List<CircleListBean>>>) {}

                override fun onError(error: ApiException) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onStart(call: Call<BaseResult<List<CircleListBean>>>) {}
            })
    }

    /**
     * Runs the slide-out animation and sets the arch to GONE at the same moment. It does nothing
     * if the arch is already hidden or an animation is in progress.
     */
    private fun hideArch() {
        if (viewBinding.ivArch.visibility == View.VISIBLE && !isAniming) {
            viewBinding.ivArch.animation?.reset()
            isAniming = true
            viewBinding.ivArch.animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_out)
            viewBinding.ivArch.visibility = View.GONE

            // Clears the guard once the animation time is over, so showArch or hideArch can run
            // again.
            DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
        }
    }

    /**
     * Mirrors hideArch: it makes the arch visible first, so the slide-in animation is drawn, and
     * it is guarded the same way.
     */
    private fun showArch() {
        if (viewBinding.ivArch.visibility == View.GONE && !isAniming) {
            viewBinding.ivArch.visibility = View.VISIBLE
            viewBinding.ivArch.animation?.reset()
            isAniming = true
            viewBinding.ivArch.animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_in)

            DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
        }

    }


    /**
     * Used when a refresh fails. It shows the second empty footer, marks the refresh as having no
     * more data, and clears all rows.
     */
    private fun showNoData() {
        adapter.removeAllFooterView()
        adapter.addFooterView(emptyView2)
        viewBinding.layoutRefresh.finishRefreshWithNoMoreData()
        adapter.setList(ArrayList())
    }

    /**
     * Returns early when not logged in. Otherwise it fetches focused topics and keeps the topic of
     * the first five items only; a null or empty response leaves the list empty.
     */
    private fun getFocusedTopics() {
        if (!isLog()) {
            return
        }
        ApiClient.create(ApiService::class.java).getListTopicFocused(0)
            .enqueue(this, object : RealCallback<TopicFocusedResponseBean>(requireContext()) {
                override fun onSuccess(data: TopicFocusedResponseBean?) {
                    curFocusedTopics.clear()
                    if (data != null && data.items != null && data.items.isNotEmpty()) {
                        for (bean in data.items) {
                            // Caps the list at five. For example, eight items give the first five
                            // topics, and the remaining three are skipped.
                            if (curFocusedTopics.size < 5) {
                                curFocusedTopics.add(bean.topic)
                            }
                        }
                    }
                }

                override fun onCompleted(call: Call<BaseResult<TopicFocusedResponseBean>>) {}

                override fun onError(error: ApiException) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onStart(call: Call<BaseResult<TopicFocusedResponseBean>>) {}
            })
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): FragmentCircle2Binding {
        return FragmentCircle2Binding.inflate(inflater, container, false)
    }

    /**
     * Wires up the arch button, refresh and load-more, the adapter with its click handlers, and
     * scroll tracking, then starts the first loads.
     */
    override fun init() {
        super.init()

        // scroll the list back to the top
        viewBinding.ivArch.setOnClickListener {
            System.out.println("state: ${viewBinding.layoutRefresh.state}")
            // A tap is ignored unless the layout is idle or in one of the load-more states named
            // here. This means a tap during a pull-to-refresh does nothing.
            if (viewBinding.layoutRefresh.state != RefreshState.None
                && viewBinding.layoutRefresh.state != RefreshState.Loading
                && viewBinding.layoutRefresh.state != RefreshState.LoadReleased
                && viewBinding.layoutRefresh.state != RefreshState.LoadFinish
            ) {
                return@setOnClickListener
            }
            viewBinding.rvList.stopScroll()
            // If a load-more is still open, it is closed as unsuccessful first. The jump waits 300
            // ms so the footer can settle before the list moves.
            if (viewBinding.layoutRefresh.state != RefreshState.None) {
                viewBinding.layoutRefresh.finishLoadMore(false)
                // Scrolls to item 0 with its top maxHeight/3 above the viewport, then
                // smooth-scrolls the rest of the way. For example, with maxHeight 6000 the list
                // lands 2000 px above the top and animates only that last stretch, not the whole
                // list.
                DelayedRunner.runOnMainDelayed({
                    (viewBinding.rvList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        0,
                        -maxHeight / 3
                    )
                    DelayedRunner.runOnMainDelayed({
                        viewBinding.rvList.smoothScrollToPosition(0)
                    }, 50)
                }, 300)
            } else {
                (viewBinding.rvList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    0,
                    -maxHeight / 3
                )
                DelayedRunner.runOnMainDelayed({
                    viewBinding.rvList.smoothScrollToPosition(0)
                }, 50)
            }
        }

        // A refresh reloads the first page and hot topics. A load-more requests the next page
        // using the stored lastId and time.
        viewBinding.layoutRefresh.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                loadData(true)
                loadHotTopics()
                // When logged out, focused topics are cleared and position 0 is redrawn; no
                // focused-topic request is sent.
                if (isLog()) {
                    getFocusedTopics()
                } else {
                    curFocusedTopics.clear()
                    adapter.notifyItemChanged(0)
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                loadData(false)
            }
        })
        // OffsetLinearLayoutManager is needed because the scroll listener below casts to it to
        // read the total scroll offset.
        viewBinding.rvList.layoutManager = OffsetLinearLayoutManager(requireContext())
        adapter = MultiNoteAdapter()
        adapter.setEmptyView(emptyView)
        // The empty view stays off until the first response completes, so it does not flash before
        // any data has arrived.
        adapter.isUseEmpty = false
        adapter.adapterAnimation = AlphaInAnimation()
        viewBinding.rvList.adapter = adapter
        (viewBinding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Only note rows open a detail screen. Notes with type 1 open the video detail screen, and
        // all other types open the image and text screen; both receive the note id as the "id"
        // extra.
        adapter.setOnItemClickListener { _, _, pos ->
            val item = adapter.getItem(pos)
            if (item.type == MultiNoteAdapter.TYPE_NOTE) {
                val intent = if (item.note.type == 1) { // video
                    Intent(
                        context,
                        VideoNoteDetailActivity::class.java
                    )
                } else {
                    // image and text
                    Intent(
                        context,
                        ImageNoteDetailActivity::class.java
                    )
                }
                intent.putExtra("id", item.note.id)
                startActivity(intent)
            }
        }

        // These ids must be registered here, or the adapter will not pass their clicks to the
        // child click listener below.
        adapter.addChildClickViewIds(
            R.id.tv_share,
            R.id.tv_zan,
            R.id.tv_store,
            R.id.tv_comment
        )
        // Every child action first requires login. A logged-out tap goes to the login page and
        // does nothing more.
        adapter.setOnItemChildClickListener { _, view, pos ->
            if (!isLog()) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.tv_share -> {
                    val note = adapter.getItem(pos).note
                    val shareDialog = ShareDialog()
                    // Dialog options 1 to 4 pass the note to the hosting activity's ShareHost for
                    // one share target each, and option 5 copies the note's link. The activity
                    // must implement ShareHost, or the cast fails. Other option values do nothing.
                    shareDialog.setOpListener { position ->
                        when (position) {
                            1 -> {
                                (activity as ShareHost).shareNote(SHARE_MEDIA.WEIXIN, note)
                            }
                            2 -> {
                                (activity as ShareHost).shareNote(SHARE_MEDIA.WEIXIN_CIRCLE, note)
                            }
                            3 -> {
                                (activity as ShareHost).shareNote(SHARE_MEDIA.QZONE, note)
                            }
                            4 -> {
                                (activity as ShareHost).shareNote(SHARE_MEDIA.QQ, note)
                            }
                            // Copies the posts-details prefix with the note id appended to it.
                            5 -> {
                                AppUtils.copyToClipboard(
                                    requireContext(),
                                    StaticValue.POSTS_DETAILS + note.id
                                )
                            }
                        }
                    }
                    shareDialog.showNow(childFragmentManager, "more operation")
                }
                R.id.tv_zan -> {
                    val note = adapter.getItem(pos).note

                    // This does not change the row here. It posts an event carrying the toggled
                    // flag and the count moved by one, for example a liked note with count 10
                    // posts flag 0 and count 9, and the row updates when a matching ThumbsupEvent
                    // or NoteInfoEvent comes back.
                    if (note.thumbsup == 1) {
                        EventBus.getDefault()
                            .post(NoteActionEvent(1, note.id, 0, note.thumbsupCount - 1))
                    } else {
                        EventBus.getDefault()
                            .post(NoteActionEvent(1, note.id, 1, note.thumbsupCount + 1))
                    }
                }
                R.id.tv_store -> {
                    val note = adapter.getItem(pos).note

                    // Same toggle as the like button, posted with action 2 and the collected count
                    // moved by one in the matching direction.
                    if (note.collected == 1) {
                        EventBus.getDefault()
                            .post(NoteActionEvent(2, note.id, 0, note.collectedCount - 1))
                    } else {
                        EventBus.getDefault()
                            .post(NoteActionEvent(2, note.id, 1, note.collectedCount + 1))
                    }
                }
                // Opens the same detail screen as a row tap, with "scrollToComment" set so that
                // screen can jump to the comments.
                R.id.tv_comment -> {
                    val item = adapter.getItem(pos)
                    if (item.type == MultiNoteAdapter.TYPE_NOTE) {
                        val intent = if (item.note.type == 1) { // video
                            Intent(
                                context,
                                VideoNoteDetailActivity::class.java
                            )
                        } else {
                            // image and text
                            Intent(
                                context,
                                ImageNoteDetailActivity::class.java
                            )
                        }
                        intent.putExtra("id", item.note.id)
                        intent.putExtra("scrollToComment", true);
                        startActivity(intent)
                    }
                }
            }
        }

        // Posted so that it runs after layout, when measuredHeight is known. For example, a height
        // of 2000 px gives maxHeight 6000.
        viewBinding.layoutRefresh.post {
            Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, DensityUtils.dip2px(requireContext(), 100F), 0 ,0)

            maxHeight = 3 * viewBinding.layoutRefresh.measuredHeight
        }
        // The arch shows only while the total scroll offset is greater than maxHeight, and hides
        // again once the list is back within it.
        viewBinding.rvList.setOnScrollChangeListener { _, _, _, _, _ ->
            if ((viewBinding.rvList.layoutManager as OffsetLinearLayoutManager).getScrollOffset() > maxHeight) {
                showArch()
            } else {
                hideArch()
            }
        }

        loadData(true)
        loadHotTopics()
        getFocusedTopics()
    }

    /**
     * Requests one page of recommended notes and applies it to the adapter. isRefresh chooses
     * between replacing rows and appending them, and it also decides which finish call the refresh
     * layout gets.
     */
    private fun loadData(isRefresh: Boolean) {
        Log.d("BaseFragment", "getData")
        // These locals hide the fields of the same names, so the request cursor is chosen here
        // without touching stored state until onSuccess.
        var lastId = this.lastId
        var time = 0
        // A refresh restarts paging at the current epoch seconds with an empty cursor, while a
        // load-more reuses the stored time and lastId.
        if (isRefresh) {
            time = (System.currentTimeMillis() / 1000).toInt()
            lastId = ""
        } else {
            time = this.time
        }


        ApiClient.create(ApiService::class.java).recommendPost(
            lastId, time, 0, StaticValue.GUID_VALUE, 1, 1
        )
            .enqueue(this, object : RealCallback<NoteRecommendResponseBean>(requireContext()) {
                override fun onSuccess(data: NoteRecommendResponseBean?) {
                    // The cursor is committed only on success. A failed load-more therefore
                    // retries with the same time and lastId.
                    this@CircleFeedFragment.time = time
                    val notes = ArrayList<NoteListBean>()
                    if (data != null) {
                        notes.addAll(data.items)
                        if (notes.size > 0) {
                            // The last note's id becomes the next cursor. An empty page leaves
                            // lastId unchanged.
                            this@CircleFeedFragment.lastId = notes[notes.size - 1].id
                        }
                    }
                    adapter.removeAllFooterView()
                    // No more data on a refresh that returned nothing shows the empty footer;
                    // otherwise the no-more footer is shown. When data is null, this branch is
                    // skipped and the layout finishes normally.
                    if (data != null && !data.isHasMore) {
                        if (isRefresh && notes.isEmpty()) {
                            adapter.addFooterView(emptyView2)
                        } else {
                            adapter.addFooterView(noMoreView)
                        }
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
                    // Every note is wrapped as a TYPE_NOTE row. A refresh replaces the whole list,
                    // while a load-more appends to it.
                    val items = ArrayList<MultiNoteAdapterItem>()
                    for (note in notes) {
                        items.add(MultiNoteAdapterItem(MultiNoteAdapter.TYPE_NOTE, note))
                    }
                    if (isRefresh) {
                        adapter.setList(items)
                    } else {
                        adapter.addData(items)
                    }
                }

                // Runs after every outcome. It re-enables load-more, which onStart had disabled,
                // so a second page cannot be requested while one is in flight, and it allows the
                // empty view from now on.
                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                    viewBinding.layoutRefresh.setEnableLoadMore(true)
                    adapter.isUseEmpty = true
                }

                // A failed refresh clears the list to the empty state. A failed load-more only
                // closes the footer as unsuccessful and keeps the rows.
                override fun onError(error: ApiException) {
                    if (isRefresh) {
                        showNoData()
                    } else {
                        viewBinding.layoutRefresh.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        showNoData()
                    } else {
                        viewBinding.layoutRefresh.finishLoadMore(false)
                    }
                }

                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                    viewBinding.layoutRefresh.setEnableLoadMore(false)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        // Finds the first note row with the event's id and updates its comment count. run yields
        // its position, or -1 when no row matches, in which case nothing is redrawn.
        val pos = adapter.data.find { item ->
            item.type == MultiNoteAdapter.TYPE_NOTE && item.note.id == event.noteId
        }?.run {
            note.commentCount = event.commentCount
            adapter.data.indexOf(this)
        } ?: -1
        if (pos >= 0) {
            adapter.notifyItemChanged(pos)
        }
    }

    /**
     * A change of login reloads the feed and hot topics, since like and collect state depends on
     * the user. Focused topics are fetched again or cleared just as in onRefresh.
     */
    override fun onLogUpdate() {
        super.onLogUpdate()
        loadData(true)
        loadHotTopics()

        if (isLog()) {
            getFocusedTopics()
        } else {
            curFocusedTopics.clear()
            adapter.notifyItemChanged(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // Copies all five counters onto each matching row. Infos for notes not in the list are
        // skipped.
        for (info in event.noteInfos) {
            adapter.data.find { item ->
                item.type == MultiNoteAdapter.TYPE_NOTE && item.note.id == info.noteId
            }?.run {
                note.thumbsup = info.thumbsup
                note.thumbsupCount = info.thumbsupCount
                note.collected = info.collected
                note.collectedCount = info.collectedCount
                note.commentCount = info.commentCount
            }
        }
        // The whole list is redrawn once after the loop instead of row by row, even when nothing
        // matched.
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        val pos = adapter.data.find { item ->
            item.type == MultiNoteAdapter.TYPE_NOTE && item.note.id == event.noteId
        }?.run {
            note.thumbsup = event.thumbsup
            note.thumbsupCount = event.thumbsupCount
            adapter.data.indexOf(this)
        } ?: -1
        if (pos >= 0) {
            adapter.notifyItemChanged(pos)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicFocusUpdateEvent(event: TopicFocusEvent) {
        // Marks every hot topic with the event's id, and position 0 is redrawn only if at least
        // one matched.
        var any = false;
        for (focusBean in curHotTopics) {
            if (focusBean.id == event.id) {
                focusBean.focused = event.focused
                any = true
            }
        }
        // should refresh on main thread
        if (any) adapter.notifyItemChanged(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        // Same pattern as the comment and like handlers: it updates the first matching note row,
        // and -1 means no redraw.
        val i = adapter.data.find {
            it.type == MultiNoteAdapter.TYPE_NOTE && it.note.id == event.noteId
        }?.let {
            it.note.collected = event.collected
            it.note.collectedCount = event.collectedCount
            adapter.data.indexOf(it)
        } ?: -1
        if (i >= 0) {
            adapter.notifyItemChanged(i)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        val i = adapter.data.find {
            it.type == MultiNoteAdapter.TYPE_NOTE && it.note.id == event.noteId
        }?.let {
            // Increments the share count locally by one for each event, since the event carries no
            // count.
            it.note.shareCount += 1
            adapter.data.indexOf(it)
        } ?: -1
        if (i >= 0) {
            adapter.notifyItemChanged(i)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        // Removes the first note row with the event's id; if none matches, the list is unchanged.
        val i = adapter.data.find {
            it.type == MultiNoteAdapter.TYPE_NOTE && event.noteId == it.note.id
        }?.let {
            adapter.data.indexOf(it)
        } ?: -1
        if (i >= 0) {
            adapter.removeAt(i)
        }
    }
}
