/*
 * Runs a vertically paged feed of recommended video notes. A single MPlayerView is built in init
 * and moved into the fl_player container of the first attached page whenever the
 * PagerLayoutManager reports a new page, then given that note's video URL. Pages come from
 * loadRecomendData, which pages by cursor (lastId plus a time stamp fixed at refresh) and either
 * replaces or extends the adapter list; landing near the end of the list preloads more. Player
 * callbacks for progress, seeking, loading, rendering and control visibility reach the current
 * page's views through the player's grandparent view group. Read time is kept in startReadMs and
 * cacheReadMs across pause and resume and is posted over EventBus, while EventBus subscribers keep
 * the like, collect, comment, share, focus and delete state of loaded notes in step with actions
 * taken elsewhere.
 */
package com.obrevan.jiazhiquan.ui.main.home

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aliyun.player.bean.ErrorCode
import app.core.NoteReadCache
import app.ui.find.MainFragment
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import com.obrevan.jiazhiquan.base.refresh.XMaterialHeader
import com.obrevan.jiazhiquan.bean.NoteReadItem
import app.ui.binding.FragmentVideoBinding
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.ui.main.MainActivity3
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.ui.main.note.note.detail.MPlayerView
import com.obrevan.jiazhiquan.ui.main.note.note.detail.OnViewPagerListener
import com.obrevan.jiazhiquan.ui.main.note.note.detail.PagerLayoutManager
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.core.util.FollowHelper
import app.core.util.TickTimer as RxInterval
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.view.dialog.MoreOperationDialog
import com.obrevan.jiazhiquan.widget.EllipsisTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * One object serves as pager listener, player listener and refresh target, so page changes, player
 * events and outside refresh requests all act on the same fields below.
 */
class VideoFragment : BaseFragment<FragmentVideoBinding>(), OnViewPagerListener, MPlayerView.MPlayerListener,
    ReFreshListener {

    private lateinit var manager: PagerLayoutManager
    private lateinit var pageAdapter: VideoPageAdapter
    private lateinit var mPlayerView: MPlayerView
    /**
     * Index in pageAdapter.data of the page that holds or last held the player. It is set to 0
     * when a refresh load succeeds, and onInitComplete clamps it when the list has become shorter.
     */
    private var curPlayPosition = 0
    /**
     * Copied from each successful recommend response; while true, landing on one of the last four
     * pages calls loadRecomendData(false).
     */
    private var hasMore = false
    var parentMainFragment: MainFragment? = null
    /**
     * Set by the refresh layout listener: true for a pull to load more, false for a pull to
     * refresh.
     */
    private var dragLoadMore = false
    /**
     * Note whose read time is being measured; onPageRelease clears it after posting the duration,
     * so a later release posts nothing for it.
     */
    private var curReadNote: NoteListBean? = null
    /**
     * Start of the current viewing stretch; page selection and onResume move it to now.
     */
    private var startReadMs: Long = 0
    /**
     * Viewing time from earlier stretches of the same note, added in onPause. Total read time is
     * now - startReadMs + cacheReadMs: 4000 ms cached plus a stretch begun 3000 ms ago gives 7 s.
     */
    private var cacheReadMs: Long = 0
    /**
     * Shared by the seek fades and the scroll fade of fl_content; each new fade cancels the one
     * before it.
     */
    var alphaAnimation: AlphaAnimation? = null
    /**
     * Last alpha sent to updateContentAlpha, so that repeated calls with the same value start no
     * new animation.
     */
    var preContentAlpha = 1.0f
    /**
     * Starts true, so a rendering start before the first onResume pauses the player at once in
     * onRenderingStart.
     */
    private var isPause = true
    /**
     * Becomes true once the minimum-read event has been posted for the current note; while it is
     * true, onResume does not restart the timer.
     */
    var validRead = false
    /**
     * Per-second timer built in startInterval for the current note; stopped on pause, on page
     * release and once the threshold is reached.
     */
    var interval: RxInterval? = null
    /**
     * Set on every configuration change. The next onInitComplete clears it and returns early, and
     * onPageRelease ignores releases while it stays set, so the rebind after a rotation does not
     * reload or tear down playback.
     */
    private var configChange = false
    /**
     * Loop that pulses the v_loading bar; started by showVideoLoading and cancelled by
     * onLoadingStart and onLoadingEnd.
     */
    var loadingAnimator: ValueAnimator? = null
    /**
     * Pending delayed call to showVideoLoading; it is disposed when loading ends before the delay
     * runs out.
     */
    var disposable: Disposable? = null
    /**
     * Id of the last note received, sent as the paging cursor. A refresh sets it to an empty
     * string, and an empty page keeps the old value.
     */
    private var lastId: String? = null
    /**
     * Epoch seconds captured at refresh and sent with every load-more that follows, so all pages
     * of one feed share it.
     */
    private var time = 0
    /**
     * Blocks overlapping feed requests; set before the request is sent and cleared in onCompleted.
     */
    private var isLoading = false
    /**
     * Keyword from the last refresh call; it is set back to an empty string when that call is
     * turned away because a load is running.
     */
    private var refreshKeyword: String = ""
    /**
     * Layout given to the adapter as its empty view; init positions its content once the refresh
     * layout has been measured.
     */
    var videoEmptyView: View? = null

    companion object {
        fun newInstance(): VideoFragment = VideoFragment()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoBinding {
        return FragmentVideoBinding.inflate(inflater, container, false)
    }

    /**
     * Wires the pull header, pager, adapter, click handling and scroll fade. The player view is
     * created here, but it is attached to a page only later, in onInitComplete or onPageSelected.
     */
    override fun init() {
        super.init()
        mPlayerView = MPlayerView(requireContext()).apply {
            setListener(this@VideoFragment)
        }
        val header = XMaterialHeader(context)
        //设置下拉刷新颜色
        header.setColorSchemeColors(ContextCompat.getColor(requireContext(), com.luck.picture.lib.R.color.blue))
        // Fades the parent's navigation bar as the header is pulled. The alpha is 1 - percent,
        // clamped at 0: percent 0.3 gives 0.7, and percent 1.4 gives 0.
        header.setListener { percent ->
            var p = 1 - percent
            if (p < 0) {
                p = 0f
            }
            parentMainFragment?.upDateNavAlpha(p)
        }
        viewBinding.refreshLayout.setRefreshHeader(header)
        // A pull down reloads from scratch; a pull up continues from the current cursor.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                dragLoadMore = false
                loadRecomendData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                dragLoadMore = true
                loadRecomendData(false)
            }
        })
        manager = PagerLayoutManager(requireContext()).apply {
            setOnViewPagerListener(this@VideoFragment)
        }
        viewBinding.recyclerView.layoutManager = manager
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter gets the logged-in author's id, or "0" with no author; onLogUpdate later
        // replaces it.
        pageAdapter = VideoPageAdapter(if (authorBean != null) authorBean!!.id else "0", false, true)
        pageAdapter.setEmptyView(initVideoEmptyView())
        // The empty view is registered but turned off, so the empty list set further down does not
        // show it.
        pageAdapter.isUseEmpty = false
        // While the adapter reports a drag, the player stops taking touches, and it takes them
        // again when the drag ends.
        pageAdapter.setListener(object : VideoPageAdapter.Listener {
            override fun onDragStart() {
                mPlayerView.setTouchEnable(false)
            }

            override fun onDragEnd() {
                mPlayerView.setTouchEnable(true)
            }
        })
        pageAdapter.addChildClickViewIds(
            R.id.riv_head,
            R.id.tv_focus,
            R.id.iv_focus,
            R.id.iv_zan,
            R.id.iv_comment,
            R.id.iv_store,
            R.id.iv_share,
            R.id.iv_back,
            R.id.rl_user_info,
            R.id.tv_focus,
            R.id.tv_name
        )
        // iv_back leaves full screen without needing a login. Every other id first needs a login;
        // without one, the login page opens and the click is dropped.
        pageAdapter.setOnItemChildClickListener { _, view, i ->
            if (view.id == R.id.iv_back) {
                onFullScreen(false)
            } else {
                if (!isLog()) {
                    JumpPage.goToOneKeyLog(activity)
                    return@setOnItemChildClickListener
                }
            }
            when (view.id) {
                // Casts the host to MainActivity3 and switches it to tab 1.
                R.id.riv_head, R.id.tv_name -> {
                    val mActivity = activity as MainActivity3
                    mActivity.switchTab(1)
                }

                R.id.rl_user_info -> {
                    val note = pageAdapter.getItem(i)
                    JumpPage.goToHomePage(activity, note.author.id)
                }

                // Posts a NoteActionEvent with code 0 and the author's id. The new focus state
                // returns through FocusEvent and is handled in onFocusUpdateEvent.
                R.id.tv_focus -> {
                    val note = pageAdapter.getItem(i)
                    EventBus.getDefault().post(NoteActionEvent(0, note.author?.id, 1))
                }

                // Same request as tv_focus. The page's iv_focus is also hidden and the iv_focused
                // badge is bounced in, and showFocused hides that badge again about a second
                // later.
                R.id.iv_focus -> {
                    val curItemView = getCurItemView()
                    if (curItemView != null) {
                        val iv = curItemView.findViewById<ImageView>(R.id.iv_focus)
                        val ivFocused = curItemView.findViewById<ImageView>(R.id.iv_focused)
                        iv.visibility = View.GONE
                        showFocused(ivFocused)
                    }
                    val note = pageAdapter.getItem(i)
                    EventBus.getDefault().post(NoteActionEvent(0, note.author?.id, 1))
                }

                // The icon is flipped before any reply: with collected 0 it shows the selected
                // icon. The event carries the new state and the adjusted count (collected 1 with
                // count 10 posts 0 and 9). The model itself is updated later by
                // onCollectedUpdateEvent.
                R.id.iv_store -> {
                    val note = pageAdapter.getItem(i)
                    // Any state other than 1 blocks the action with a toast; states 2 and 0 each
                    // have their own message.
                    if (note.state != 1) {
                        ToastUtil.showInfo(
                            if (note.state == 2) "作品审核未通过，无法执行该操作" else if (note.state != 0) "无法执行该操作" else "作品审核中，请稍后再试"
                        )
                        return@setOnItemChildClickListener
                    }
                    val curItemView = getCurItemView()
                    if (curItemView != null) {
                        val ivStore = curItemView.findViewById<ImageView>(R.id.iv_store)
                        ivStore.setImageResource(
                            if (note.collected == 0) {
                                R.mipmap.icon_video_store_s
                            } else {
                                R.mipmap.icon_video_store_n
                            }
                        )
                        FollowHelper.getInstance().startScaleAnim(ivStore, note.collected == 0)
                    }
                    if (note.collected == 1) {
                        EventBus.getDefault().post(NoteActionEvent(2, note.id, 0, note.collectedCount - 1))
                    } else {
                        EventBus.getDefault().post(NoteActionEvent(2, note.id, 1, note.collectedCount + 1))
                    }
                }

                // Mirrors iv_store using thumbsup, thumbsupCount and event code 1;
                // onThumbsupUpdateEvent writes the result back to the model.
                R.id.iv_zan -> {
                    val note = pageAdapter.getItem(i)
                    if (note.state != 1) {
                        ToastUtil.showInfo(
                            if (note.state == 2) "作品审核未通过，无法执行该操作" else if (note.state != 0) "无法执行该操作" else "作品审核中，请稍后再试"
                        )
                        return@setOnItemChildClickListener
                    }
                    val curItemView = getCurItemView()
                    if (curItemView != null) {
                        val ivZan = curItemView.findViewById<ImageView>(R.id.iv_zan)
                        ivZan.setImageResource(
                            if (note.thumbsup == 0) {
                                R.mipmap.icon_video_zan_s
                            } else {
                                R.mipmap.icon_video_zan_n
                            }
                        )
                        FollowHelper.getInstance().startScaleAnim(ivZan, note.thumbsup == 0)
                    }
                    if (note.thumbsup == 1) {
                        EventBus.getDefault().post(NoteActionEvent(1, note.id, 0, note.thumbsupCount - 1))
                    } else {
                        EventBus.getDefault().post(NoteActionEvent(1, note.id, 1, note.thumbsupCount + 1))
                    }
                }

                // Share reads the playing note at curPlayPosition rather than the clicked index,
                // and the delete and comment-permission actions of the dialog act on that same
                // position.
                R.id.iv_share -> {
                    val note = pageAdapter.getItem(curPlayPosition)
                    if (note.state != 1) {
                        ToastUtil.showInfo(
                            if (note.state == 2) "作品审核未通过，无法执行该操作" else if (note.state != 0) "无法执行该操作" else "作品审核中，请稍后再试"
                        )
                        return@setOnItemChildClickListener
                    }
                    MoreOperationDialog().apply {
                        // Marks the note as the user's own only when a logged-in author is present
                        // and matches the note's author.
                        setOwn(
                            authorBean != null &&
                                authorBean!!.id == note.author.id
                        )
                        setHideChangeSize(true)
                        setListener(object : MoreOperationDialog.Listener {
                            override fun onDelete() {
                                postDelete()
                            }

                            override fun onCommentPermission(commentPermission: Int) {
                                setNoteCommentStatus(curPlayPosition, commentPermission)
                            }
                        })
                    }.show(childFragmentManager)
                }

                // Hands this note to the parent's comment panel; nothing opens when there is no
                // parent or no panel.
                R.id.iv_comment -> {
                    val note = pageAdapter.getItem(i)
                    if (note.state != 1) {
                        ToastUtil.showInfo(
                            if (note.state == 2) "作品审核未通过，无法执行该操作" else if (note.state != 0) "无法执行该操作" else "作品审核中，请稍后再试"
                        )
                        return@setOnItemChildClickListener
                    }
                    parentMainFragment?.getCommentPanel()?.apply {
                        setData(requireActivity() as AppCompatActivity, this@VideoFragment.authorBean!!, note)
                        show()
                    }
                }
            }
        }

        viewBinding.recyclerView.adapter = pageAdapter
        // Any scroll state other than idle (0) dims the page content to 0.5, and a return to idle
        // brings it back to 1.
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateContentAlpha(if (newState != 0) 0.5f else 1f)
            }
        })
        // Starts with an empty list; the first load comes from onResume or from an outside
        // refresh.
        pageAdapter.setList(ArrayList())
        // Posted so that the refresh layout's height is known. The empty view's content is placed
        // 30% of the way down the space below the status bar plus 48 dp: with a height of 2000 and
        // paddingTop 200, realHeight is 1800 and the top margin is 200 + 540 = 740.
        viewBinding.refreshLayout.post {
            val paddingTop = Utils.getStatusBarHeight(requireContext()) + DensityUtils.dip2px(
                requireContext(),
                48f
            )
            val realHeight = viewBinding.refreshLayout.height - paddingTop
            Utils.setMargin(
                videoEmptyView?.findViewById(R.id.layout_content),
                0,
                paddingTop + (realHeight * 0.3).toInt(),
                0,
                0
            )
        }
    }

    /**
     * Treats the first attached child as the current page; every direct view update below relies
     * on this.
     */
    private fun getCurItemView(): View? {
        return viewBinding.recyclerView.getChildAt(0)
    }

    override fun onFullScreen(isFull: Boolean) {
        activity?.requestedOrientation = if (isFull) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Reverses onSeekStart. The player sits in fl_player, so its parent's parent is the page item,
     * where the seek bar is shown again and fl_content fades back in.
     */
    override fun onSeekEnd() {
        val mParent = mPlayerView.parent
        if (mParent != null && mParent is ViewGroup) {
            val viewGroup = mParent.parent as ViewGroup
            val flContent = viewGroup.findViewById<FrameLayout>(R.id.fl_content)
            val sbProgress = viewGroup.findViewById<SeekBar>(R.id.sb_progress)
            sbProgress.alpha = 1f
            alphaAnimation?.cancel()
            alphaAnimation = AlphaAnimation(0f, 1f).apply {
                duration = 200
                fillAfter = true
            }
            flContent.startAnimation(alphaAnimation)
        }
    }

    /**
     * Does nothing while controls are locked. Otherwise it hides the page's progress bar and fades
     * fl_content out; fillAfter keeps it invisible until onSeekEnd.
     */
    override fun onSeekStart() {
        if (mPlayerView.isCtrlLocked()) {
            return
        }
        val mParent = mPlayerView.parent
        if (mParent != null && mParent is ViewGroup) {
            val viewGroup = mParent.parent as ViewGroup
            val flContent = viewGroup.findViewById<FrameLayout>(R.id.fl_content)
            val sbProgress = viewGroup.findViewById<SeekBar>(R.id.sb_progress)
            sbProgress.alpha = 0f
            alphaAnimation?.cancel()
            alphaAnimation = AlphaAnimation(1f, 0f).apply {
                duration = 200
                fillAfter = true
            }
            flContent.startAnimation(alphaAnimation)
        }
    }

    /**
     * The top bar shows only when controls are shown and the adapter is in full screen or has its
     * op-top flag set; the top info row depends on full screen alone. Utils.fullscreen is then
     * called with the inverse of isShown, and in player full screen the navigation bar is hidden
     * again.
     */
    override fun onCtrlShow(isShown: Boolean) {
        val mParent = mPlayerView.parent
        if (mParent != null && mParent is ViewGroup) {
            val viewGroup = mParent.parent as ViewGroup
            val llOpTop = viewGroup.findViewById<LinearLayout>(R.id.ll_op_top)
            val llOpTopInfo = viewGroup.findViewById<LinearLayout>(R.id.ll_op_top_info)

            val isCtrlShown = if (isShown && (pageAdapter.isFullScreen() || pageAdapter.isShowOpTop())) {
                View.VISIBLE
            } else {
                View.GONE
            }
            llOpTop.visibility = isCtrlShown
            llOpTopInfo.visibility = if (pageAdapter.isFullScreen()) View.VISIBLE else View.GONE
        }

        if (isShown) {
            Utils.fullscreen(activity, false)
        } else {
            Utils.fullscreen(activity, true)
        }
        if (mPlayerView.getIsfullScreen()) Utils.hideNavBar(requireActivity(), true)
    }

    /**
     * Writes the player's progress into the current page's seek bar; nothing happens while the
     * player is detached.
     */
    override fun onProgress(progress: Int) {
        val mParent = mPlayerView.parent
        if (mParent != null && mParent is ViewGroup) {
            val viewGroup = mParent.parent as ViewGroup
            val sbProgress = viewGroup.findViewById<SeekBar>(R.id.sb_progress)
            sbProgress.progress = progress
        }
    }

    override fun onSeeking() {
    }

    /**
     * Runs when the player finishes its setup. It attaches the player to the first attached page
     * and prepares the note at curPlayPosition. It returns early on an empty list, and once after
     * a configuration change, which keeps a rotation from restarting playback.
     */
    override fun onInitComplete() {
        if (pageAdapter.data.isEmpty()) {
            return
        }
        if (configChange) {
            configChange = false
            return
        }
        println("onInitComplete: $curPlayPosition")
        val mParent = mPlayerView.parent
        if (mParent != null && mParent is ViewGroup) {
            mParent.removeView(mPlayerView)
        }
        getContainer()?.addView(mPlayerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // The list can shrink after a refresh or a delete. With 3 items and curPlayPosition 5, the
        // position is clamped to 2 and the list scrolls there without preparing anything here.
        if (curPlayPosition > pageAdapter.data.size - 1) {
            curPlayPosition = pageAdapter.data.size - 1
            viewBinding.recyclerView.smoothScrollToPosition(curPlayPosition)
            return
        }
        val model: NoteListBean = pageAdapter.getItem(curPlayPosition)
        NoteReadCache.markRead(NoteReadItem(model.id, System.currentTimeMillis()))
        // Notes without a cached URL get one from their content JSON, parsed as PostContentBean.
        // The video URL is stored on the model so later visits skip the parse; a parse failure is
        // printed and the note is not played.
        if (model.videoTmpUrl.isNullOrEmpty() && !model.content.isNullOrEmpty()) {
            try {
                val contentBean: PostContentBean? = Gson().fromJson(model.content, object : TypeToken<PostContentBean>() {}.type)
                if (contentBean != null && contentBean.video != null) {
                    model.videoTmpUrl = contentBean.video.url
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!model.videoTmpUrl.isNullOrEmpty()) {
            // Clears the page's progress and loading state, hands the URL to the player, then
            // schedules the loading bar, which shows after one second unless rendering or
            // onLoadingEnd cancels it first.
            onProgress(0)
            onLoadingEnd()
            // This path uses prepare together with the parent's video-tab flag, while
            // onPageSelected uses setData.
            mPlayerView.prepare(model.videoTmpUrl, parentMainFragment?.isVideoTab()!!)
            onLoadingStart()
        }

        if (!model.author?.id.isNullOrEmpty()) {
            val mActivity = activity as MainActivity3
            mActivity.updateUserId(model.author!!.id)
        }
        // Starts a fresh read measurement for this note and drops time cached from the previous
        // one.
        curReadNote = model
        startReadMs = System.currentTimeMillis()
        cacheReadMs = 0
        validRead = false
        // When logged in, posts code 5 with an empty string for the note, and starts the
        // minimum-read timer if a threshold above zero is set.
        if (isLog()) {
            EventBus.getDefault().post(NoteActionEvent(5, model.id, ""))
            if (NoteReadCache.getMinReadSeconds() > 0) {
                startInterval(model.id)
            }
        }
        // Preloads near the end: with 20 items, positions 16 to 19 satisfy position > 15 and
        // trigger a load-more.
        if (hasMore) {
            if (curPlayPosition > pageAdapter.data.size - 5) {
                loadRecomendData(false)
            }
        }
    }

    /**
     * Pull-to-refresh works only on the first page. A repeated callback for the page already
     * holding the player is ignored; otherwise the player moves to the new page and gets the
     * note's URL through setData, with the same read tracking and preloading as onInitComplete.
     */
    override fun onPageSelected(position: Int, bottom: Boolean, view: View?) {
        viewBinding.refreshLayout.setEnableRefresh(position == 0)
        if (pageAdapter.data.isEmpty()) {
            return
        }
        val mParent = mPlayerView.parent
        if (curPlayPosition == position && mParent != null) {
            return
        }
        println("onPageSelected $position")
        curPlayPosition = position
        if (mParent != null && mParent is ViewGroup) {
            mParent.removeView(mPlayerView)
        }
        getContainer()?.addView(mPlayerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        val model: NoteListBean = pageAdapter.getItem(curPlayPosition)
        NoteReadCache.markRead(NoteReadItem(model.id, System.currentTimeMillis()))
        if (model.videoTmpUrl.isNullOrEmpty() && !model.content.isNullOrEmpty()) {
            try {
                val contentBean: PostContentBean? = Gson().fromJson(model.content, object : TypeToken<PostContentBean>() {}.type)
                if (contentBean != null && contentBean.video != null) {
                    model.videoTmpUrl = contentBean.video.url
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!model.videoTmpUrl.isNullOrEmpty()) {
            onProgress(0)
            onLoadingEnd()
            mPlayerView.setData(model.videoTmpUrl)
            onLoadingStart()
        }

        if (!model.author?.id.isNullOrEmpty()) {
            val mActivity = activity as MainActivity3
            mActivity.updateUserId(model.author!!.id)
        }
        curReadNote = model
        startReadMs = System.currentTimeMillis()
        cacheReadMs = 0
        validRead = false
        if (isLog()) {
            EventBus.getDefault().post(NoteActionEvent(5, model.id, ""))
            if (NoteReadCache.getMinReadSeconds() > 0) {
                startInterval(model.id)
            }
        }
        // 接近列表末尾时预加载
        if (hasMore) {
            if (curPlayPosition > pageAdapter.data.size - 5) {
                loadRecomendData(false)
            }
        }
    }

    /**
     * Only ever sets a like, never removes it. Unlike the iv_zan button, it writes thumbsup = 1 to
     * the model at once, and then posts the same code-1 event with the count plus one.
     */
    override fun onLikeClick() {
        if (!isLog()) {
            JumpPage.goToOneKeyLog(requireContext())
            return
        }
        val note = pageAdapter.getItem(curPlayPosition)
        if (note.state == 1 && note.thumbsup != 1) {
            note.thumbsup = 1
            val curItemView = getCurItemView()
            if (curItemView != null) {
                val ivZan = curItemView.findViewById<ImageView>(R.id.iv_zan)
                ivZan.setImageResource(R.mipmap.icon_video_zan_s)
                FollowHelper.getInstance().startScaleAnim(ivZan, true)
            }
            EventBus.getDefault().post(NoteActionEvent(1, note.id, 1, note.thumbsupCount + 1))
        }
    }

    /**
     * Passes raw touch events from outside to the player's seek handling.
     */
    fun onSeekEvent(ev: MotionEvent) {
        mPlayerView.onSeekTouch(ev)
    }

    /**
     * Acts only on the release of the playing page, and not during a configuration change. Covers
     * come back on every attached page so the next video shows its cover until rendering starts,
     * the description is collapsed, and the player is stopped and reset before the read time is
     * posted.
     */
    override fun onPageRelease(isNext: Boolean, position: Int, view: View?) {
        if (pageAdapter.data.isEmpty()) {
            return
        }
        if (configChange) {
            return
        }
        if (curPlayPosition != position) {
            return
        }
        println("onPageRelease $position, isNext: $isNext")
        val childCount = viewBinding.recyclerView.childCount
        for (i in 0 until childCount) {
            val child = viewBinding.recyclerView.getChildAt(i)
            val flCover = child.findViewById<FrameLayout>(R.id.fl_cover)
            flCover?.visibility = View.VISIBLE
        }
        onProgress(0)
        onLoadingEnd()
        val mParent = mPlayerView.parent
        if (mParent != null && mParent is ViewGroup) {
            mParent.removeView(mPlayerView)
            val viewGroup = mParent.parent as ViewGroup
            val tvShouqi = viewGroup.findViewById<EllipsisTextView>(R.id.tv_content_shouqi)
            val tvZhankai = viewGroup.findViewById<EllipsisTextView>(R.id.tv_content_zhankai)
            val ivShouqi = viewGroup.findViewById<ImageView>(R.id.iv_shouqi)
            tvShouqi.visibility = View.VISIBLE
            tvZhankai.visibility = View.GONE
            ivShouqi.visibility = View.GONE
            viewGroup.findViewById<FrameLayout>(R.id.fl_content).alpha = 1f
            preContentAlpha = 1f
        }
        mPlayerView.stop()
        mPlayerView.reset()
        interval?.stop()
        // Posts the total seconds read as text: released 10 s after the last start with 5000 ms
        // cached gives "15.0".
        if (isLog() && curReadNote != null) {
            val readS = (System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f
            EventBus.getDefault().post(NoteActionEvent(5, curReadNote?.id, readS.toString()))
        }
        curReadNote = null
    }

    /**
     * Shrinks the view to 70% over 300 ms, then hides it.
     */
    fun hideFocused(iv: ImageView) {
        val scaleAnimation = ScaleAnimation(1f, 0.7f, 1f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 300
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                iv.visibility = View.GONE
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        iv.startAnimation(scaleAnimation)
    }

    /**
     * Shows the view with a bouncing grow from 70% and hands it to hideFocused one second later.
     */
    fun showFocused(iv: ImageView) {
        iv.visibility = View.VISIBLE
        val scaleAnimation = ScaleAnimation(0.7f, 1f, 0.7f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 300
        scaleAnimation.interpolator = BounceInterpolator()
        iv.startAnimation(scaleAnimation)
        DelayedRunner.runOnMainDelayed({ hideFocused(iv) }, 1000)
    }

    /**
     * Returns fl_player of the first attached page, or null when nothing is attached, in which
     * case the player is not added.
     */
    private fun getContainer(): FrameLayout? {
        val child = viewBinding.recyclerView.getChildAt(0) ?: return null
        return child.findViewById(R.id.fl_player)
    }

    /**
     * isPause is cleared before anything else so that rendering is no longer held. Nothing resumes
     * when the host shows the user home page, when the parent's list is not at its top, or when
     * the video tab is not selected. The timer restarts only if the minimum read has not yet been
     * reached, and an empty list triggers a first load.
     */
    override fun onResume() {
        super.onResume()
        isPause = false
        if (isAdded) {
            val mActivity = activity as MainActivity3
            if (mActivity.isUserHomePage() ||
                !parentMainFragment?.isNoteListTop()!! ||
                !parentMainFragment?.isVideoTab()!!
            ) {
                return
            }
            startReadMs = System.currentTimeMillis()
            mPlayerView.resume()
            if (isLog()) {
                if (curPlayPosition < pageAdapter.data.size) {
                    if (!validRead && NoteReadCache.getMinReadSeconds() > 0) {
                        val model = pageAdapter.getItem(curPlayPosition)
                        startInterval(model.id)
                    }
                }
            }
            if (pageAdapter.data.isEmpty()) {
                loadRecomendData(true)
            }
        }
    }

    /**
     * Stops the timer and the player. isPause makes any rendering start that comes after this
     * pause the player again.
     */
    override fun onPause() {
        super.onPause()
        isPause = true
        if (isAdded) {
            interval?.stop()
            // The time read since startReadMs is added to the time kept, so it can be added in when
            // the read is reported. startReadMs moves to now, as MainFragment pauses this tab again.
            cacheReadMs += System.currentTimeMillis() - startReadMs
            startReadMs = System.currentTimeMillis()
            mPlayerView.pause()
        }
    }

    /**
     * Stores the keyword and reloads from scratch. If a load is already running, the keyword is
     * cleared and LoadStateEvent(0) is posted instead of starting a second request.
     */
    override fun refresh(keyword: String) {
        refreshKeyword = keyword
        if (!isAdded) {
            return
        }
        if (isLoading) {
            refreshKeyword = ""
            EventBus.getDefault().post(LoadStateEvent(0))
            return
        }
        loadRecomendData(true)
    }

    /**
     * Deletes the playing note, with the loading dialog shown while the request runs. On success a
     * NoteDelEvent is posted, which this fragment also receives, so the row is removed in
     * onNoteDelEvent.
     */
    private fun postDelete() {
        val model = pageAdapter.getItem(curPlayPosition)
        val apiService: ApiService = ApiClient.create(ApiService::class.java)
        val call = apiService.deletePost(model.id)
        call.enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {
            override fun onSuccess(res: OperationResponseBean?) {
                showSuccessToast("删除成功")
                EventBus.getDefault().post(NoteDelEvent(model.id))
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                hideLoading()
            }

            override fun onError(e: ApiException) {
                showFailedToast("删除失败")
            }

            override fun onFailed(res: BaseResult<*>?) {
                showFailedToast("删除失败")
            }

            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                showLoading()
            }
        })
    }

    /**
     * Allows one request at a time. A refresh resets the cursor to an empty lastId and the current
     * epoch seconds; a load-more reuses both with the lastId from the last page.
     */
    fun loadRecomendData(isRefresh: Boolean) {
        if (isLoading) {
            return
        }
        isLoading = true
        if (isRefresh) {
            lastId = ""
            time = (System.currentTimeMillis() / 1000).toInt()
        }
        val poster: ApiService = ApiClient.create(ApiService::class.java)
        val call = poster.recommendPost(lastId, time, 2, StaticValue.GUID_VALUE)
        call.enqueue(this, object : RealCallback<NoteRecommendResponseBean>(requireContext()) {
            override fun onSuccess(noteRecommendResponseBean: NoteRecommendResponseBean?) {
                // A null body changes neither hasMore nor lastId nor the list.
                if (noteRecommendResponseBean == null) {
                    return
                }
                hasMore = noteRecommendResponseBean.isHasMore
                // An empty page keeps the previous cursor.
                lastId = noteRecommendResponseBean.items.lastOrNull()?.id ?: lastId
                // A refresh replaces the list and moves the position back to the first page; a
                // load-more appends.
                if (isRefresh) {
                    curPlayPosition = 0
                    pageAdapter.setList(noteRecommendResponseBean.items)
                } else {
                    pageAdapter.addData(noteRecommendResponseBean.items)
                }
            }

            // Clears the request guard and ends both the refresh and the load-more indicators,
            // whichever one was running.
            override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>?) {
                isLoading = false
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.refreshLayout.finishLoadMore()
            }

            // Failures and errors show nothing; only onCompleted runs its cleanup.
            override fun onFailed(result: BaseResult<*>?) {}

            override fun onError(error: ApiException) {}
        })
    }

    /**
     * Sends the chosen comment permission for the note at the given position, with a loading
     * dialog and a toast for the result.
     */
    private fun setNoteCommentStatus(position: Int, commentPermission: Int) {
        val note = pageAdapter.getItem(position)
        val apiService: ApiService = ApiClient.create(ApiService::class.java)
        val call = apiService.setNoteCommentStatus(note.id, commentPermission)
        call.enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {
            override fun onSuccess(res: OperationResponseBean?) {
                ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "设置成功")
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>?) {
                hideLoading()
            }

            override fun onError(e: ApiException?) {
                showFailedToast(e?.msg)
            }

            override fun onFailed(res: BaseResult<*>?) {
                showFailedToast(res?.errorMessage)
            }

            override fun onStart(call: Call<BaseResult<OperationResponseBean>>?) {
                showLoading()
            }
        })
    }

    /**
     * Sets configChange first, so the player callbacks set off by the rebind skip reloading and
     * release. Portrait turns full screen off for the adapter and the player, any other
     * orientation turns it on, and notifyDataSetChanged rebinds the pages for the new mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configChange = true
        val ori = resources.configuration.orientation
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            Utils.hideNavBar(requireActivity(), false)
            pageAdapter.setFullScreen(false)
            pageAdapter.notifyDataSetChanged()
            mPlayerView.setFullScreen(false)

            // ----- 全屏
            Utils.fullscreen(requireActivity(), false)
        } else {
            Utils.hideNavBar(requireActivity(), true)
            pageAdapter.setFullScreen(true)
            pageAdapter.notifyDataSetChanged()
            mPlayerView.setFullScreen(true)
        }
    }

    /**
     * A 403 from the player reloads the feed from scratch on the main thread; other error codes
     * are ignored here.
     */
    override fun onError(code: ErrorCode) {
        if (code == ErrorCode.ERROR_NETWORK_HTTP_403) {
            DelayedRunner.runOnMain { refresh() }
        }
    }

    /**
     * Stops and releases the player built in init, once the fragment's view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mPlayerView.stop()
        mPlayerView.release()
    }

    /**
     * Cancels any loading pulse or pending show, then shows the bar only if loading lasts more
     * than 1000 ms, so short stalls do not flash it.
     */
    override fun onLoadingStart() {
        loadingAnimator?.cancel()
        disposable?.dispose()
        disposable = DelayedRunner.runOnMainDelayed({ showVideoLoading() }, 1000)
    }

    /**
     * Hides the loading bar, shows the seek bar again and turns the player controls back on.
     */
    override fun onLoadingEnd() {
        disposable?.dispose()
        loadingAnimator?.cancel()
        val mParent = mPlayerView.parent
        if (mParent != null && mParent is ViewGroup) {
            val viewGroup = mParent.parent as ViewGroup
            val vLoading = viewGroup.findViewById<View>(R.id.v_loading)
            vLoading.visibility = View.GONE
            val sbProgress = viewGroup.findViewById<SeekBar>(R.id.sb_progress)
            sbProgress.visibility = View.VISIBLE
            mPlayerView.setCtrlEnable(true)
        }
    }

    /**
     * Swaps the seek bar for a pulsing bar and turns controls off. Each 500 ms loop widens the bar
     * from 0 to 1 while its alpha rises to 0.6 at the midpoint and falls again: progress 0.25
     * gives alphaProcess 0.5 and alpha 0.3, and progress 0.75 gives 1 - 0.5 and alpha 0.3.
     */
    private fun showVideoLoading() {
        val mParent = mPlayerView.parent
        if (mParent != null && mParent is ViewGroup) {
            val viewGroup = mParent.parent as ViewGroup
            val vLoading = viewGroup.findViewById<View>(R.id.v_loading)
            vLoading.visibility = View.VISIBLE
            val sbProgress = viewGroup.findViewById<SeekBar>(R.id.sb_progress)
            sbProgress.visibility = View.GONE
            mPlayerView.setCtrlEnable(false)

            loadingAnimator = ValueAnimator.ofFloat(0f, 1f)
            loadingAnimator?.duration = 500
            loadingAnimator?.repeatCount = ValueAnimator.INFINITE
            loadingAnimator?.interpolator = LinearInterpolator()
            loadingAnimator?.addUpdateListener { loadAnimator: ValueAnimator ->
                val process = loadAnimator.animatedValue as Float
                vLoading.scaleX = process
                val alphaProcess = process * 2
                vLoading.alpha = (if (alphaProcess < 1) alphaProcess else (1 - (alphaProcess - 1))) * 0.6f
            }
            loadingAnimator?.start()
        }
    }

    /**
     * The first frame is ready: the cover is hidden, playback is held if the fragment is paused,
     * and loading ends.
     */
    override fun onRenderingStart() {
        hideCoverImage()
        if (isPause) {
            mPlayerView.pause()
        }
        onLoadingEnd()
    }

    /**
     * INVISIBLE keeps the cover's layout space while showing the video underneath.
     */
    private fun hideCoverImage() {
        val child = viewBinding.recyclerView.getChildAt(0)
        if (child != null) {
            val flCover = child.findViewById<FrameLayout>(R.id.fl_cover)
            flCover.visibility = View.INVISIBLE
        }
    }

    /**
     * Animates between 1 and 0.5 only: any value other than 1 fades from 1 to 0.5, and 1 fades
     * from 0.5 back to 1. The same alpha is passed to the player.
     */
    fun updateContentAlpha(alpha: Float) {
        if (alpha == preContentAlpha) {
            return
        }
        preContentAlpha = alpha
        val mParent = mPlayerView.parent
        if (mParent != null && mParent is ViewGroup) {
            val viewGroup = mParent.parent as ViewGroup
            val flContent = viewGroup.findViewById<FrameLayout>(R.id.fl_content)
            alphaAnimation?.cancel()
            alphaAnimation = AlphaAnimation(1f, 0.5f)
            if (alpha == 1f) {
                alphaAnimation = AlphaAnimation(0.5f, 1f)
            }
            alphaAnimation?.duration = 300
            alphaAnimation?.fillAfter = true
            flContent.startAnimation(alphaAnimation)
            mPlayerView.setContentAlpha(alpha)
        }
    }

    /**
     * Updates the focus flag on every loaded note by that author. When the playing note is one of
     * them, its views are set directly and the pages on both sides are rebound without rebinding
     * the playing page: with 10 items at position 3, items 0 to 2 and then 6 items from 4 to 9 are
     * notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        var isCurItem = false
        for (item in pageAdapter.data) {
            if (item.author.id == event.userId) {
                item.author.focused = event.focused
                if (curPlayPosition == pageAdapter.data.indexOf(item)) {
                    isCurItem = true
                }
            }
        }
        if (isCurItem) {
            val curItem: NoteListBean = pageAdapter.getItem(curPlayPosition)
            val curItemView = getCurItemView()
            if (curItemView != null) {
                val tvFocus = curItemView.findViewById<TextView>(R.id.tv_focus)
                val ivFocus = curItemView.findViewById<ImageView>(R.id.iv_focus)
                FollowHelper.getInstance().setFocusStatus(tvFocus, curItem.author.focused, curItem.author.isFan)
                // The focus button shows only for a logged-in viewer who is not the author and
                // does not yet follow them; iv_focus becomes INVISIBLE rather than GONE.
                val showFocus = authorBean != null && authorBean!!.id != curItem.author.id && curItem.author.focused != 1
                tvFocus.visibility = if (showFocus) View.VISIBLE else View.GONE
                ivFocus.visibility = if (showFocus) View.VISIBLE else View.INVISIBLE
            }
            if (curPlayPosition > 0) {
                pageAdapter.notifyItemRangeChanged(0, curPlayPosition)
            }
            if (curPlayPosition < pageAdapter.data.size) {
                pageAdapter.notifyItemRangeChanged(curPlayPosition + 1, pageAdapter.data.size - 1 - curPlayPosition)
            }
        }
    }

    /**
     * Copies the like state and count to every matching note and refreshes the playing page's icon
     * and count directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        var isCurItem = false
        for (item in pageAdapter.data) {
            if (item.id == event.noteId) {
                item.thumbsup = event.thumbsup
                item.thumbsupCount = event.thumbsupCount
                if (curPlayPosition == pageAdapter.data.indexOf(item)) {
                    isCurItem = true
                }
            }
        }
        if (isCurItem) {
            val curItem: NoteListBean = pageAdapter.getItem(curPlayPosition)
            val curItemView = getCurItemView()
            if (curItemView != null) {
                val tvZan = curItemView.findViewById<TextView>(R.id.tv_zan)
                tvZan.text = Utils.getNumberString(curItem.thumbsupCount)
                val ivZan = curItemView.findViewById<ImageView>(R.id.iv_zan)
                ivZan.setImageResource(if (curItem.thumbsup == 1) R.mipmap.icon_video_zan_s else R.mipmap.icon_video_zan_n)
            }
        }
    }

    /**
     * Same pattern as onThumbsupUpdateEvent for the collect state, the count and the store icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        var isCurItem = false
        for (item in pageAdapter.data) {
            if (item.id == event.noteId) {
                item.collected = event.collected
                item.collectedCount = event.collectedCount
                if (curPlayPosition == pageAdapter.data.indexOf(item)) {
                    isCurItem = true
                }
            }
        }
        if (isCurItem) {
            val curItem: NoteListBean = pageAdapter.getItem(curPlayPosition)
            val curItemView = getCurItemView()
            if (curItemView != null) {
                val tvStore = curItemView.findViewById<TextView>(R.id.tv_store)
                tvStore.text = Utils.getNumberString(curItem.collectedCount)
                val ivStore = curItemView.findViewById<ImageView>(R.id.iv_store)
                ivStore.setImageResource(if (curItem.collected == 1) R.mipmap.icon_video_store_s else R.mipmap.icon_video_store_n)
            }
        }
    }

    /**
     * Updates the comment count of matching notes and of the playing page's label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        var isCurItem = false
        for (item in pageAdapter.data) {
            if (item.id == event.noteId) {
                item.commentCount = event.commentCount
                if (curPlayPosition == pageAdapter.data.indexOf(item)) {
                    isCurItem = true
                }
            }
        }
        if (isCurItem) {
            val curItem: NoteListBean = pageAdapter.getItem(curPlayPosition)
            val curItemView = getCurItemView()
            if (curItemView != null) {
                val tvComment = curItemView.findViewById<TextView>(R.id.tv_comment)
                tvComment.text = Utils.getNumberString(curItem.commentCount)
            }
        }
    }

    /**
     * Adds one share to each matching note, then shows the new count if it is the playing note.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        var isCurItem = false
        for (item in pageAdapter.data) {
            if (item.id == event.noteId) {
                item.shareCount += 1
                if (curPlayPosition == pageAdapter.data.indexOf(item)) {
                    isCurItem = true
                }
            }
        }
        if (isCurItem) {
            val curItem: NoteListBean = pageAdapter.getItem(curPlayPosition)
            val curItemView = getCurItemView()
            if (curItemView != null) {
                val tvShare = curItemView.findViewById<TextView>(R.id.tv_share)
                tvShare.text = Utils.getNumberString(curItem.shareCount)
            }
        }
    }

    /**
     * After a login change, the adapter gets the new user id (or "0") and the feed reloads.
     */
    override fun onLogUpdate() {
        super.onLogUpdate()
        pageAdapter.setUserId(if (authorBean != null) authorBean!!.id else "0")
        refresh()
    }

    /**
     * Removes the first note with that id; notifyDataSetChanged then rebinds all pages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        var cur = -1
        for (item in pageAdapter.data) {
            if (event.noteId == item.id) {
                cur = pageAdapter.data.indexOf(item)
                break
            }
        }
        if (cur >= 0) {
            pageAdapter.removeAt(cur)
            pageAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies a batch of note states; each entry overwrites all six counters and flags on every
     * loaded note with the same id, and then the playing page's views are refreshed together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        var isCurItem = false
        for (info in event.noteInfos) {
            for (item in pageAdapter.data) {
                if (info.noteId == item.id) {
                    item.thumbsup = info.thumbsup
                    item.thumbsupCount = info.thumbsupCount
                    item.collected = info.collected
                    item.collectedCount = info.collectedCount
                    item.commentCount = info.commentCount
                    item.shareCount = info.shareCount
                    if (curPlayPosition == pageAdapter.data.indexOf(item)) {
                        isCurItem = true
                    }
                }
            }
        }
        if (isCurItem) {
            val curItem: NoteListBean = pageAdapter.getItem(curPlayPosition)
            val curItemView = getCurItemView()
            if (curItemView != null) {
                val tvZan = curItemView.findViewById<TextView>(R.id.tv_zan)
                tvZan.text = Utils.getNumberString(curItem.thumbsupCount)
                val ivZan = curItemView.findViewById<ImageView>(R.id.iv_zan)
                ivZan.setImageResource(if (curItem.thumbsup == 1) R.mipmap.icon_video_zan_s else R.mipmap.icon_video_zan_n)
                val tvComment = curItemView.findViewById<TextView>(R.id.tv_comment)
                tvComment.text = Utils.getNumberString(curItem.commentCount)
                val tvStore = curItemView.findViewById<TextView>(R.id.tv_store)
                tvStore.text = Utils.getNumberString(curItem.collectedCount)
                val ivStore = curItemView.findViewById<ImageView>(R.id.iv_store)
                ivStore.setImageResource(if (curItem.collected == 1) R.mipmap.icon_video_store_s else R.mipmap.icon_video_store_n)
                val tvShare = curItemView.findViewById<TextView>(R.id.tv_share)
                tvShare.text = Utils.getNumberString(curItem.shareCount)
            }
        }
    }

    /**
     * When the network comes back, the feed reloads only if nothing is loaded yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        if (AppUtils.isNetworkAvailable()) {
            if (pageAdapter.data.isEmpty()) {
                refresh()
            }
        }
    }

    /**
     * Retry calls autoRefresh, which reaches onRefresh and so loadRecomendData(true).
     */
    fun initVideoEmptyView(): View {
        videoEmptyView = View.inflate(context, R.layout.view_empty_net_disable_video, null)
        videoEmptyView?.findViewById<TextView>(R.id.tv_retry)?.setOnClickListener { viewBinding.refreshLayout.autoRefresh() }
        return videoEmptyView!!
    }

    override fun onPrepared() {}

    // 阅读时长达到阈值后上报一次有效阅读
    private fun startInterval(noteId: String) {
        // Replaces any running timer, so only the current note is measured.
        interval?.stop()
        interval = RxInterval(TimeUnit.SECONDS).apply {
            setOnCountTickListener {
                // Counts cached time too, and stops at the threshold. The posted value is the
                // threshold itself, not the time measured: with a 5 s minimum, 2000 ms cached and
                // 3 s since start, 5.0 >= 5 posts "5".
                val readS = (System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f
                if (readS >= NoteReadCache.getMinReadSeconds()) {
                    interval?.stop()
                    validRead = true
                    EventBus.getDefault().post(NoteActionEvent(5, noteId, NoteReadCache.getMinReadSeconds().toString()))
                }
            }
        }
        interval?.start()
    }
}
