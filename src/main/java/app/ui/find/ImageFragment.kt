/*
 * Shows a two-column staggered feed of recommended notes, fetched page by page from recommendPost
 * and handed to a RecommendCallback that gets this fragment as its Page. init builds the grid,
 * adapter, click handlers and refresh listeners, fills the list with eight placeholder cards, then
 * starts the first load. The scroll offset, compared with maxHeight, shows or hides a back-to-top
 * arch button, with the tiping flag locking it during each animation. showUpdateTip and
 * hideUpdateTip slide a label in and out as one cycle guarded by isAniming. EventBus subscribers
 * on the main thread patch or remove cards and reload when the network returns to an empty list.
 */
package app.ui.find

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.obrevan.jiazhiquan.R
import app.core.Router
import app.base.BaseFragment
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.bean.NoteInfo
import app.ui.binding.FragmentImageBinding
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import app.ui.note.ReFreshListener
import app.note.flow.NoteFlowAdapter
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.find.SpaceItemDecoration as ImageSpaceItemDecoration

class ImageFragment : BaseFragment<FragmentImageBinding>(), ReFreshListener, View.OnClickListener,
    RecommendCallback.Page {

    companion object {
        /**
         * Creates the fragment with an empty argument Bundle; nothing is read from it in this
         * class.
         */
        fun newInstance() = ImageFragment().apply {
            arguments = Bundle()
        }
    }

    private lateinit var manager: StaggeredGridLayoutManager
    /**
     * These are overrides of supertype members, so code holding this fragment as a Page or
     * listener reaches the same adapter, cursor and keyword.
     */
    override lateinit var adapter: NoteFlowAdapter
    /**
     * Paging cursor sent to recommendPost; loadData resets it to an empty string on every refresh.
     */
    override var lastId: String? = null
    /**
     * Unix time in seconds, taken only when a refresh starts, so later load-more requests send the
     * same value as the first page.
     */
    private var time = 0

    /**
     * Starts at 6000 px until updateMaxHeight sets it to three times the refresh layout height; it
     * is both the arch threshold and, divided by 3, the jump offset.
     */
    private var maxHeight: Int = 3 * 2000
    override var refreshKeyword = ""
    override val refreshLayout get() = viewBinding.layoutRefresh
    /**
     * True from the start of showUpdateTip until hideUpdateTip's animation ends, so a second tip
     * during that cycle is dropped.
     */
    private var isAniming = false
    /**
     * Locks showArch and hideArch for 300 ms after either starts, so scroll events cannot restart
     * the arch animation mid-way.
     */
    private var tiping = false

    /**
     * Runs 1 s after the show animation ends, so the fragment may have been detached by then; the
     * isAdded check stops it from using a missing context.
     */
    private fun hideUpdateTip() {
        if (!isAdded) {
            return
        }
        // Moves from 70 dp back to -35 dp, the reverse of showUpdateTip; fillAfter keeps the label
        // out of view afterwards.
        val endValue = DensityUtils.dip2px(context, -35f).toFloat()
        val moveAni = TranslateAnimation(
            0f,
            0f,
            DensityUtils.dip2px(context, 70f).toFloat(),
            endValue
        )
        moveAni.duration = 300
        moveAni.fillAfter = true
        moveAni.interpolator = DecelerateInterpolator()
        moveAni.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            //播放结束
            override fun onAnimationEnd(p0: Animation?) {
                // Clearing the flag only here makes show, pause and hide one cycle that cannot
                // overlap.
                isAniming = false
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

        })
        viewBinding.tvUpdateTip.startAnimation(moveAni)
    }


    /**
     * Only real notes open the detail page; taps on TYPE_NOTE_EMPTY placeholders do nothing.
     */
    private fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: MultiNoteAdapterItem = adapter.getItem(position)
        if (item.type == NoteFlowAdapter.TYPE_NOTE) {
            Router.instance
                .gotoNoteDetail(requireContext(), item.note)
        }
    }

    /**
     * Handles taps on the like button, avatar and nickname of real notes; a user who is not logged
     * in is sent to the login page instead.
     */
    private fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: MultiNoteAdapterItem = adapter.getItem(position)
        if (item.type != NoteFlowAdapter.TYPE_NOTE) return
        if (!isLog()) {
            JumpPage.goToOneKeyLog(requireContext())
            return
        } else when (view.id) {
            R.id.iv_head, R.id.tv_nick_name -> {
                JumpPage.goToHomePage(context, item.note.author.id)
            }
            R.id.tv_zan -> {
                // Posts the toggled state with the count adjusted, e.g. thumbsup 1 and count 10
                // post state 0 and count 9. The card is not changed here; onThumbsupUpdateEvent
                // applies a ThumbsupEvent when one is posted.
                if (item.note.thumbsup == 1) {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            1,
                            item.note.id,
                            0,
                            item.note.thumbsupCount - 1
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            1,
                            item.note.id,
                            1,
                            item.note.thumbsupCount + 1
                        )
                    )
                }
            }

        }
    }

    /**
     * Needs the laid-out height, so init calls it through post. Example: a 1800 px layout gives a
     * 540 px top margin on the empty view content and maxHeight 5400.
     */
    private fun updateMaxHeight() {
        val layoutRefreshHeight = viewBinding.layoutRefresh.height
        Utils.setMargin(
            _netDisableEmptyView.findViewById(R.id.layout_content),
            0,
            (layoutRefreshHeight * 0.3).toInt(),
            0,
            0
        )
        maxHeight = 3 * layoutRefreshHeight
    }

    /**
     * The scroll parameters go unused; the offset is read from the RecyclerView itself and
     * compared with maxHeight.
     */
    private fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (viewBinding.rvList.computeVerticalScrollOffset() > maxHeight) {
            showArch()
        } else {
            hideArch()
        }
    }

    /**
     * Jumps straight to item 0 with offset -maxHeight/3 (one layout height, e.g. -1800 for
     * maxHeight 5400), then smooth-scrolls the rest after 50 ms, so a long list is not animated
     * through every item.
     */
    private fun scrollToTopWithOffset() {
        (viewBinding.rvList.layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(
            0,
            -maxHeight / 3
        )
        DelayedRunner.runOnMainDelayed({ smoothScrollToTop() }, 50)
    }

    private fun smoothScrollToTop() {
        viewBinding.rvList.smoothScrollToPosition(0)
    }


    /**
     * Acts only when the button is gone and not locked; the lock is released 300 ms later.
     */
    private fun showArch() {
        if (viewBinding.ivArch.visibility == View.GONE && !tiping) {
            viewBinding.ivArch.visibility = View.VISIBLE
            // Resets any previous animation before the new one is assigned.
            viewBinding.ivArch.animation?.reset()
            tiping = true
            viewBinding.ivArch.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_in)
            DelayedRunner.runOnMainDelayed({ clearShowingFlag() }, 300)
        }
    }

    private fun clearShowingFlag() {
        tiping = false
    }

    /**
     * Slides the label from -35 dp to 70 dp over 300 ms, keeps it there for 1000 ms, then calls
     * hideUpdateTip.
     */
    override fun showUpdateTip(label: String) {
        if (isAniming) {
            return
        }
        isAniming = true
        viewBinding.tvUpdateTip.text = label
        val startValue = DensityUtils.dip2px(context, -35f).toFloat()
        //开始位置
        val endValue = DensityUtils.dip2px(context, 70f).toFloat()
        //结束位置
        val moveAni =
            TranslateAnimation(0f, 0f, startValue, endValue)
        moveAni.duration = 300 //时间
        moveAni.fillAfter = true //播放完后不回到初始位置
        moveAni.interpolator = DecelerateInterpolator()
        moveAni.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {

            }

            //播放结束
            override fun onAnimationEnd(p0: Animation?) {
                DelayedRunner.runOnMainDelayed({
                    hideUpdateTip()
                }, 1000)
            }

            override fun onAnimationRepeat(p0: Animation?) {

            }

        })
        viewBinding.tvUpdateTip.startAnimation(moveAni)
    }

    /**
     * Visibility is set to GONE right after the out animation is assigned, and the lock is
     * released 300 ms later, as in showArch.
     */
    private fun hideArch() {
        if (viewBinding.ivArch.visibility == View.VISIBLE && !tiping) {
            viewBinding.ivArch.animation?.reset()
            tiping = true
            viewBinding.ivArch.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_out)
            viewBinding.ivArch.visibility = View.GONE
            DelayedRunner.runOnMainDelayed({ clearHidingFlag() }, 300)
        }
    }

    private fun clearHidingFlag() {
        tiping = false
    }

    /**
     * Sets up layout, adapter and listeners before the placeholders and the first loadData call.
     */
    override fun init() {
        super.init()
        viewBinding.ivArch.setOnClickListener(this)
        viewBinding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                loadData(false, true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                loadData(true, true)
            }
        })
        manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With GAP_HANDLING_NONE the grid does not reshuffle items to fill column gaps.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        viewBinding.rvList.layoutManager = manager
        val space = DensityUtils.dip2px(context, 8f)
        viewBinding.rvList.addItemDecoration(ImageSpaceItemDecoration(space))
        adapter = NoteFlowAdapter()
        adapter.setEmptyView(getNetDisableEmptyView(object : OnRetryListener {
            override fun onRetry() {
                refresh()
            }
        }))
        // The network error empty view is registered but kept hidden for now.
        adapter.isUseEmpty = false
        adapter.adapterAnimation = AlphaInAnimation()
        viewBinding.rvList.adapter = adapter
        (viewBinding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter.setOnItemClickListener { quickAdapter, view, position -> onItemClick(quickAdapter, view, position) }
        adapter.addChildClickViewIds(R.id.tv_zan, R.id.iv_head, R.id.tv_nick_name)
        adapter.setOnItemChildClickListener { quickAdapter, view, position -> onItemChildClick(quickAdapter, view, position) }
        // Posted so the refresh layout has a measured height when maxHeight is computed.
        viewBinding.layoutRefresh.post(Runnable {
            updateMaxHeight()
        })
        viewBinding.rvList.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        // Pull-to-refresh and load-more both start disabled; only the loadData call at the end of
        // init runs at first.
        viewBinding.layoutRefresh.setEnableRefresh(false)
        viewBinding.layoutRefresh.setEnableLoadMore(false)



        // Placeholder items shown until the first page is loaded
        val infoListBeans: MutableList<MultiNoteAdapterItem> = ArrayList<MultiNoteAdapterItem>()
        // Heights alternate between 160 and 224 dp so the two columns stagger like real cards.
        infoListBeans.add(
            MultiNoteAdapterItem(
                NoteFlowAdapter.TYPE_NOTE_EMPTY, NoteListBean(DensityUtils.dip2px(requireContext(), 196f))
            )
        )
        infoListBeans.add(
            MultiNoteAdapterItem(
                NoteFlowAdapter.TYPE_NOTE_EMPTY, NoteListBean(DensityUtils.dip2px(requireContext(), 216f))
            )
        )
        infoListBeans.add(
            MultiNoteAdapterItem(
                NoteFlowAdapter.TYPE_NOTE_EMPTY, NoteListBean(DensityUtils.dip2px(requireContext(), 224f))
            )
        )
        infoListBeans.add(
            MultiNoteAdapterItem(
                NoteFlowAdapter.TYPE_NOTE_EMPTY, NoteListBean(DensityUtils.dip2px(requireContext(), 160f))
            )
        )
        infoListBeans.add(
            MultiNoteAdapterItem(
                NoteFlowAdapter.TYPE_NOTE_EMPTY, NoteListBean(DensityUtils.dip2px(requireContext(), 216f))
            )
        )
        infoListBeans.add(
            MultiNoteAdapterItem(
                NoteFlowAdapter.TYPE_NOTE_EMPTY, NoteListBean(DensityUtils.dip2px(requireContext(), 224f))
            )
        )
        infoListBeans.add(
            MultiNoteAdapterItem(
                NoteFlowAdapter.TYPE_NOTE_EMPTY, NoteListBean(DensityUtils.dip2px(requireContext(), 216f))
            )
        )
        infoListBeans.add(
            MultiNoteAdapterItem(
                NoteFlowAdapter.TYPE_NOTE_EMPTY, NoteListBean(DensityUtils.dip2px(requireContext(), 224f))
            )
        )
        adapter.setList(infoListBeans)


        // isRefresh resets the cursor and time; isDrag false marks this load as not started by a
        // pull.
        loadData(true, false)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentImageBinding {
        return FragmentImageBinding.inflate(inflater, container, false)
    }

    /**
     * The arch tap acts only when the refresh layout is idle or in a load-more state; during a
     * pull refresh it is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_arch -> {
                println("state: " + viewBinding.layoutRefresh.state)
                if (viewBinding.layoutRefresh.state == RefreshState.None || viewBinding.layoutRefresh.state == RefreshState.Loading
                    || viewBinding.layoutRefresh.state == RefreshState.LoadReleased
                    || viewBinding.layoutRefresh.state == RefreshState.LoadFinish
                ) {
                    viewBinding.rvList.stopScroll()
                    if (viewBinding.layoutRefresh.state != RefreshState.None) {
                        // A running load-more is finished as unsuccessful, and the jump waits 300
                        // ms. When idle, the same jump and 50 ms smooth scroll as
                        // scrollToTopWithOffset run inline.
                        viewBinding.layoutRefresh.finishLoadMore(false)
                        DelayedRunner.runOnMainDelayed(Runnable {
                            scrollToTopWithOffset()
                        }, 300)
                    } else {
                        (viewBinding.rvList.layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(
                            0,
                            -maxHeight / 3
                        )
                        DelayedRunner.runOnMainDelayed(Runnable {
                            viewBinding.rvList.smoothScrollToPosition(0)
                        }, 50)
                    }
                }
            }
        }
    }

    /**
     * A login change reloads the feed through refresh.
     */
    override fun onLogUpdate() {
        super.onLogUpdate()
        refresh()
    }

    /**
     * A refresh resets lastId and time. A load-more sends both unchanged, along with the fixed 1
     * and the GUID. The request is enqueued against this fragment and the callback gets both
     * flags.
     */
    fun loadData(isRefresh: Boolean, isDrag: Boolean) {
        if (isRefresh) {
            lastId = ""
            time = (System.currentTimeMillis() / 1000).toInt()
        }
        ApiClient.create(ApiService::class.java)
            .recommendPost(lastId, time, 1, StaticValue.GUID_VALUE)
            .enqueue(
                this,
                RecommendCallback(
                    isRefresh,
                    this,
                    isDrag,
                    requireContext(),
                )
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        if (AppUtils.isNetworkAvailable()) {
            // Placeholder cards count as data, so this reload fires only when the list is truly
            // empty.
            if (adapter.data.isEmpty()) {
                refresh()
            }
        }
    }

    /**
     * If the layout is busy, the keyword is cleared again and LoadStateEvent(0) is posted.
     * Otherwise the list jumps to the top and autoRefresh (no delay, 300 ms, drag rate 1, not
     * animation-only) fires onRefresh, which calls loadData(true, true).
     */
    override fun refresh(keyword: String) {
        this.refreshKeyword = keyword
        if (!isAdded) return
        if (viewBinding.layoutRefresh.state != RefreshState.None) {
            refreshKeyword = ""
            EventBus.getDefault().post(LoadStateEvent(0))
        } else {
            viewBinding.rvList.scrollToPosition(0)
            viewBinding.layoutRefresh.autoRefresh(0, 300, 1f, false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        // Finds the first real note with the deleted id and removes it; nothing happens when none
        // matches.
        var position = -1
        for (item in adapter.data) {
            if (item.type != NoteFlowAdapter.TYPE_NOTE) {
                continue
            }
            if (event.noteId == item.note.id) {
                position = adapter.data.indexOf(item)
                break
            }
        }
        if (position >= 0) {
            adapter.removeAt(position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        val list: List<NoteInfo> = event.noteInfos
        // For each incoming info, only the first matching card is updated and redrawn.
        for (noteInfo in list) {
            for (item in adapter.data) {
                if (item.type != NoteFlowAdapter.TYPE_NOTE) {
                    continue
                }
                if (item.note.id == noteInfo.noteId) {
                    item.note.thumbsup = noteInfo.thumbsup
                    item.note.thumbsupCount = noteInfo.thumbsupCount
                    item.note.collected = noteInfo.collected
                    item.note.collectedCount = noteInfo.collectedCount
                    item.note.commentCount = noteInfo.commentCount
                    val index = adapter.data.indexOf(item)
                    adapter.notifyItemChanged(index)
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        // Unlike onNoteInfoUpdateEvent there is no break, so every card with this id is updated
        // and redrawn.
        for (item in adapter.data) {
            if (item.type != NoteFlowAdapter.TYPE_NOTE) {
                continue
            }
            if (item.note.id == event.noteId) {
                item.note.thumbsup = event.thumbsup
                item.note.thumbsupCount = event.thumbsupCount
                val index = adapter.data.indexOf(item)
                adapter.notifyItemChanged(index)
            }
        }
    }
}
