/*
 * Shows a two-column staggered feed of recommended notes with pull-to-refresh, load-more and a
 * scroll-to-top button. A refresh runs three requests in a chain: banners, then topic groups, then
 * the first feed page, each started from the previous request's onCompleted. Banners and topic
 * groups are kept in this class's public lists, and the feed page goes to a RecommendCallback that
 * gets this fragment as its page. Load-more requests only the next feed page. EventBus subscribers
 * patch like, collect and comment counts in place or remove deleted notes, and an update tip
 * slides in and back out above the list.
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
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean
import com.obrevan.jiazhiquan.http.bean.response.TopicGroupBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.NoteReadCache
import app.core.Router
import app.base.BaseFragment
import app.ui.binding.FragmentFindBinding
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import app.ui.note.ReFreshListener
import app.note.flow.NoteFlowAdapter
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class FindFragment : BaseFragment<FragmentFindBinding>(), ReFreshListener,
    View.OnClickListener, RecommendCallback.Page {
    override lateinit var adapter: NoteFlowAdapter
    private lateinit var manager: StaggeredGridLayoutManager
    /**
     * Paging cursor sent with every feed request; a refresh resets it to an empty string.
     */
    override var lastId: String? = null
    /**
     * Epoch seconds taken at the last refresh and sent with every page, so all load-more pages of
     * one refresh share the same value.
     */
    private var time = 0
    /**
     * Set while the update tip is sliding in, waiting or sliding out; a new tip shown during that
     * time is dropped.
     */
    private var isAniming = false
    /**
     * Set for 300 ms after the top arrow is shown or hidden, so scroll events during its animation
     * cannot toggle it again.
     */
    private var tiping = false
    /**
     * Scroll offset in pixels past which the top arrow appears; 6000 is used until init measures
     * the refresh layout.
     */
    private var maxHeight = 6000
    override var refreshKeyword = ""
    override val refreshLayout get() = viewBinding.refreshLayout

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFindBinding {
        return FragmentFindBinding.inflate(inflater, container, false)
    }

    /**
     * The keyword is stored before the isAdded check, so it is kept even when the view cannot
     * refresh yet.
     */
    override fun refresh(keyword: String) {
        refreshKeyword = keyword
        if (!isAdded) {
            return
        }
        // While the layout is already refreshing or loading, the keyword is dropped and
        // LoadStateEvent(0) is posted instead of starting a second load.
        if (viewBinding.refreshLayout.state != RefreshState.None) {
            refreshKeyword = ""
            EventBus.getDefault().post(LoadStateEvent(0))
            return
        }
        viewBinding.recyclerView.scrollToPosition(0)
        // Runs the pull-to-refresh animation in code, which fires onRefresh and so starts the
        // banner → topic → feed chain.
        viewBinding.refreshLayout.autoRefresh(0, 300, 1f, false)
    }

    override fun init() {
        super.init()
        viewBinding.arch.setOnClickListener(this)
        // A pull starts the full chain, while load-more only fetches the next feed page with
        // isRefresh false.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                loadBanner(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                loadRecomendData(false, true)
            }
        })
        manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two columns
        // when it finds gaps.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        viewBinding.recyclerView.setLayoutManager(manager)
        val mSpace = DensityUtils.dip2px(context, 8f)
        viewBinding.recyclerView.addItemDecoration(SpaceItemDecoration(mSpace))
        adapter = NoteFlowAdapter()
        adapter.setEmptyView(getNetDisableEmptyView(object : BaseFragment.OnRetryListener {
            override fun onRetry() {
                refresh()
            }
        }))
        // The network error view is set here but stays hidden until isUseEmpty is turned on.
        adapter.isUseEmpty = false
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.recyclerView.setAdapter(adapter)
        (viewBinding.recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        adapter.setOnItemClickListener { a, view, position ->
            val item = adapter.getItem(position)
            if (item.type == NoteFlowAdapter.TYPE_NOTE) {
                var note = item.note
                // Before a type 1 note is opened, the type 1 notes now in the adapter are stored
                // in NoteReadCache, in list order.
                if (note.type == 1) { //笔记 true
                    val list = adapter.data.filter {
                        it.note.type == 1
                    }.map {
                        it.note
                    }
                    NoteReadCache.noteList = list
                }
                Router.instance.gotoNoteDetail(requireContext(), note, VideoNoteDetailActivity.TYPE_RECOMMEND)
            }
        }
        adapter.addChildClickViewIds(R.id.tv_zan, R.id.iv_head, R.id.tv_nick_name)
        adapter.setOnItemChildClickListener { a, view, p ->
            val item = adapter.getItem(p)
            if (item.type != NoteFlowAdapter.TYPE_NOTE) {
                return@setOnItemChildClickListener
            }
            // Author and like taps need a login; without one, the one-key login page opens and the
            // tap is ignored.
            if (!isLog()) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }
            when (view.getId()) {
                R.id.iv_head, R.id.tv_nick_name -> {
                    JumpPage.goToHomePage(context, item.note.author.id)
                }

                R.id.tv_zan -> {
                    // The like is only announced through NoteActionEvent and the item itself is
                    // not changed here. For example, a liked note with 10 likes posts state 0 and
                    // count 9, and an unliked one posts state 1 and count 11.
                    if (item.note.thumbsup == 1) { //取消点赞
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1,
                                item.note.id,
                                0,
                                item.note.thumbsupCount - 1
                            )
                        )
                    } else { //点赞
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
        // Runs after layout so the height is measured. For example, a height of 2000 px gives a
        // 600 px top margin for the empty view's content and a maxHeight of 6000.
        viewBinding.refreshLayout.post {
            val height = viewBinding.refreshLayout.height
            var headHeight = (height * 0.30).toInt()
            val contentView = _netDisableEmptyView.findViewById<View>(R.id.layout_content)
            Utils.setMargin(contentView, 0, headHeight, 0, 0)
            maxHeight = height * 3
        }
        viewBinding.recyclerView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            //更新顶部箭头
            if (viewBinding.recyclerView.computeVerticalScrollOffset() > maxHeight) {
                showArch()
            } else {
                hideArch()
            }
        })
        // Both gestures start disabled, before the first chain started below has run.
        viewBinding.refreshLayout.setEnableLoadMore(false)
        viewBinding.refreshLayout.setEnableRefresh(false)
        loadBanner(false)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_arch) {
            println("state: ${viewBinding.refreshLayout.state}")
            // A tap is ignored in any pull-to-refresh state; only idle and the load-more states
            // pass.
            if (viewBinding.refreshLayout.state != RefreshState.None &&
                viewBinding.refreshLayout.state != RefreshState.Loading &&
                viewBinding.refreshLayout.state != RefreshState.LoadReleased &&
                viewBinding.refreshLayout.state != RefreshState.LoadFinish
            ) {
                return
            }
            viewBinding.recyclerView.stopScroll()
            if (viewBinding.refreshLayout.state != RefreshState.None) {
                // Ends a running load-more first, then waits 300 ms so the footer has settled
                // before the jump.
                viewBinding.refreshLayout.finishLoadMore(false)
                //延时滚动
                DelayedRunner.runOnMainDelayed(Runnable {
                    (viewBinding.recyclerView.getLayoutManager() as StaggeredGridLayoutManager).scrollToPositionWithOffset(
                        0,
                        -maxHeight / 3
                    )
                    DelayedRunner.runOnMainDelayed(Runnable { viewBinding.recyclerView.smoothScrollToPosition(0) }, 50)
                }, 300)
            } else {
                (viewBinding.recyclerView.getLayoutManager() as StaggeredGridLayoutManager).scrollToPositionWithOffset(
                    0,
                    -maxHeight / 3
                )
                DelayedRunner.runOnMainDelayed(Runnable { viewBinding.recyclerView.smoothScrollToPosition(0) }, 50)
            }
        }
    }

    override fun onLogUpdate() {
        super.onLogUpdate()
        // A login change reloads the feed, since likes and other per-user fields depend on the
        // account.
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        if (AppUtils.isNetworkAvailable()) {
            // Reconnecting reloads only an empty list, so content already shown is not replaced.
            if (adapter.data.isEmpty()) {
                refresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        // No break here: every matching note in the list is updated.
        adapter.data.forEach {
            if (it.type == NoteFlowAdapter.TYPE_NOTE) {
                if (it.note.id == event.noteId) {
                    it.note.thumbsup = event.thumbsup
                    it.note.thumbsupCount = event.thumbsupCount
                    var position = adapter.data.indexOf(it)
                    // The adapter position is taken as the data index plus one.
                    adapter.notifyItemChanged(position + 1)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // Each info updates only the first note with its id, then moves on to the next info.
        event.noteInfos.forEach { info ->
            for (item in adapter.data) {
                if (item.type == NoteFlowAdapter.TYPE_NOTE) {
                    if (item.note.id == info.noteId) {
                        item.note.thumbsup = info.thumbsup
                        item.note.thumbsupCount = info.thumbsupCount
                        item.note.collected = info.collected
                        item.note.collectedCount = info.collectedCount
                        item.note.commentCount = info.commentCount
                        var position = adapter.data.indexOf(item)
                        adapter.notifyItemChanged(position + 1)
                        break
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        var index = -1
        // Only the first note with the deleted id is removed.
        val iterator: Iterator<MultiNoteAdapterItem> = adapter.data.iterator()
        while (iterator.hasNext()) {
            val item: MultiNoteAdapterItem = iterator.next()
            if (item.type == NoteFlowAdapter.TYPE_NOTE && event.noteId == item.note.id) {
                index = adapter.data.indexOf(item)
                break
            }
        }
        if (index >= 0) {
            // Unlike the change notifications, no offset is added: index is a data index, and
            // removeAt takes a data index.
            adapter.removeAt(index)
        }
    }

    fun loadRecomendData(isRefresh: Boolean, isDrag: Boolean) {
        // A refresh restarts paging: empty cursor, a new timestamp, and the footer's no-more-data
        // state cleared so load-more can run again.
        if (isRefresh) {
            lastId = ""
            time = (System.currentTimeMillis() / 1000).toInt()
            viewBinding.refreshLayout.resetNoMoreData()
        }
        println("loadRecomendData === ")
        ApiClient.create(ApiService::class.java)
            .recommendPost(lastId, time, 0, StaticValue.GUID_VALUE)
            .enqueue(this, RecommendCallback(isRefresh, this, isDrag, requireContext()))
    }

    private fun hideUpdateTip() {
        if (!isAdded) {
            return
        }
        // Slides the tip back from 70 dp down to 35 dp above its place. fillAfter keeps it there,
        // and clearing isAniming at the end lets the next tip show.
        val toY = DensityUtils.dip2px(context, -35f).toFloat()
        val fromY = DensityUtils.dip2px(context, 70f).toFloat()
        val animation: Animation = TranslateAnimation(0f, 0f, fromY, toY)
        animation.duration = 300L
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                isAniming = false
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        viewBinding.updateTip.startAnimation(animation)
    }

    private fun loadBanner(isDrag: Boolean) {
        ApiClient.create(ApiService::class.java).getBanners().enqueue(this, object : RealCallback<List<BannerResponseBean>>(requireContext()) {
            override fun onStart(call: Call<BaseResult<List<BannerResponseBean>>>?) {}


            override fun onSuccess(data: List<BannerResponseBean>?) {
                // An empty or failed banner reply keeps the previous banners instead of clearing
                // them.
                if (!data.isNullOrEmpty()) {
                    banners.clear()
                    banners.addAll(data)
                }
            }

            override fun onFailed(result: BaseResult<*>?) {}


            override fun onError(e: ApiException?) {}


            // Topic loading starts from onCompleted, not onSuccess, so it is not tied to banners
            // arriving.
            override fun onCompleted(call: Call<BaseResult<List<BannerResponseBean>>>?) {
                loadTopicData(isDrag)
            }
        })
    }

    private fun loadTopicData(isDrag: Boolean) {
        ApiClient.create(ApiService::class.java).getRecommendTopicGroups().enqueue(this, object : RealCallback<List<TopicGroupBean>>(requireContext()) {
            override fun onStart(call: Call<BaseResult<List<TopicGroupBean>>>?) {}

            override fun onSuccess(data: List<TopicGroupBean>?) {
                // The old groups are cleared on every success, even when data is null. Only groups
                // with at least two entries in tpList are kept, so a group with one topic or a
                // null list is dropped.
                recommendTopicGroups.clear()
                data?.forEach {
                    if ((it.tpList?.size ?: 0) > 1) {
                        recommendTopicGroups.add(it)
                    }
                }
            }

            override fun onFailed(result: BaseResult<*>?) {}

            override fun onError(e: ApiException?) {}

            override fun onCompleted(call: Call<BaseResult<List<TopicGroupBean>>>?) {
                // Ends the chain by loading the first feed page as a refresh, passing along
                // whether a pull started it.
                loadRecomendData(true, isDrag)
            }
        })
    }

    /**
     * Filled in place by the loaders above, so other holders of these lists see the new contents.
     */
    val recommendTopicGroups = arrayListOf<TopicGroupBean>()
    var banners = arrayListOf<BannerResponseBean>()


    companion object {
        fun newInstance(): FindFragment {
            return FindFragment().apply {
                arguments = Bundle().apply {

                }
            }
        }
    }

    /**
     * Slides the tip from 35 dp above its place to 70 dp below it, holds it for one second, then
     * calls hideUpdateTip. isAniming stays set across all three steps.
     */
    override fun showUpdateTip(tip: String) {
        if (isAniming) {
            return
        }
        isAniming = true
        viewBinding.updateTip.setText(tip)
        val fromY = DensityUtils.dip2px(context, -35f).toFloat()
        val toY = DensityUtils.dip2px(context, 70f).toFloat()
        val animation: Animation = TranslateAnimation(0f, 0f, fromY, toY)
        animation.duration = 300L
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                DelayedRunner.runOnMainDelayed(Runnable { hideUpdateTip() }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        viewBinding.updateTip.startAnimation(animation)
    }

    private fun hideArch() {
        // The arrow's previous animation is reset before the exit animation is set. The tiping
        // lock is cleared after 300 ms, the length used for the arrow's animations.
        if (viewBinding.arch.visibility == View.VISIBLE && !tiping) {
            if (viewBinding.arch.animation != null) {
                viewBinding.arch.animation.reset()
            }
            tiping = true
            viewBinding.arch.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_out)
            viewBinding.arch.visibility = View.GONE
            DelayedRunner.runOnMainDelayed({ tiping = false }, 300)
        }
    }

    private fun showArch() {
        // Shows the arrow only from GONE and outside the 300 ms lock, so repeated scroll events
        // start one entry animation.
        if (viewBinding.arch.visibility == View.GONE && !tiping) {
            viewBinding.arch.visibility = View.VISIBLE
            if (viewBinding.arch.animation != null) {
                viewBinding.arch.animation.reset()
            }
            tiping = true
            viewBinding.arch.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_in)
            DelayedRunner.runOnMainDelayed({ tiping = false }, 300)
        }
    }
}
