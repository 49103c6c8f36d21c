/*
 * Shows notes as a vertically paged, full-screen video feed, with a single player view moved into
 * whichever page is current. The intent's "type" picks the source. It is either one note fetched
 * by id or one of seven paged lists; a list can be seeded from NoteReadCache and is then extended
 * by a cursor (lastId or lastRecordId) as the user nears its end. PagerLayoutManager drives
 * onInitComplete, onPageSelected and onPageRelease, which attach the player, resolve the video
 * URL, start read-time tracking and tear the old page down. MPlayerView callbacks drive the
 * loading bar, seek fades and control overlays. Likes, collects, follows, shares and comments go
 * out as EventBus events, and the @Subscribe methods patch the adapter's beans and the visible
 * page's views.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aliyun.player.bean.ErrorCode
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.obrevan.emoticons.adapter.EmoticonAdapter
import com.obrevan.emoticons.utils.KeyboardUtils
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.NoteInfo
import com.obrevan.jiazhiquan.bean.NoteReadItem
import app.ui.binding.NoteVideoDetailBinding2
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CommentState
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.CollectionResponseBean
import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ThumbsupResponseBean
import com.obrevan.jiazhiquan.ui.main.home.VideoPageAdapter
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.DelayedRunner
import app.core.util.FollowHelper
import app.core.util.JsonUtils
import app.core.util.TickTimer as RxInterval
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.view.dialog.MoreOperationDialog
import com.obrevan.jiazhiquan.widget.EllipsisTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.concurrent.TimeUnit

/**
 * Acts as both the pager's page listener and the player's listener, so every page change and
 * player state change arrives here. The activity owns the one MPlayerView and decides which page
 * it is attached to.
 */
class VideoNoteDetailActivity : BaseActivity<NoteVideoDetailBinding2>(), OnViewPagerListener, MPlayerView.MPlayerListener {
    private lateinit var manager: PagerLayoutManager
    private lateinit var pageAdapter: VideoPageAdapter
    /**
     * Created once in initView and reused for every page: it is detached from the old page's
     * fl_player and added to the new one, never recreated.
     */
    private lateinit var mPlayerView: MPlayerView
    /**
     * Index in pageAdapter.data of the page that holds the player. onPageSelected sets it, every
     * refresh resets it to 0, and onInitComplete clamps it to the list size. Most actions (share,
     * comment, delete, like) read the current note through it.
     */
    internal var curPlayPosition = 0

    private var noteId: String? = null
    /**
     * Taken from the intent and consumed once: it is set back to false right before the delayed
     * showComment, so later reloads do not reopen the comment panel.
     */
    private var scrollToComment = false
    /**
     * commentId and refId are passed to the comment view as a highlight target; any value above 0
     * turns showHighLight on.
     */
    private var commentId = 0
    private var refId = 0
    private var hideCircle = false
    /**
     * One of the TYPE_ constants in the companion object. It selects both the initial load and
     * which loader every load-more, prefetch and pull-up calls.
     */
    private var type = 0
    private var userId: String? = null
    private var topicId = 0
    /**
     * Written by each loader from the response's has-more flag. onPageSelected and onInitComplete
     * prefetch the next page only while it is true.
     */
    private var hasMore = false
    /**
     * Guards against overlapping requests: each loader returns at once while it is true, and only
     * onCompleted clears it, so a failed request also unlocks loading.
     */
    private var isLoading = false
    private var curReadNote: NoteListBean? = null
    /**
     * Read time is counted as (now - startReadMs) + cacheReadMs. For example, 10 s of viewing, a
     * pause, then 5 s after resume gives cacheReadMs 10000 plus 5000 elapsed, so 15 s.
     */
    private var startReadMs: Long = 0
    private var cacheReadMs: Long = 0
    private var showHighLight = false
    /**
     * Set once the user has pulled up to load more. After that, an append made while the last page
     * is showing also scrolls one page forward.
     */
    private var dragLoadMore = false
    /**
     * Set by onConfigurationChanged so that the re-layout after rotation does not release or
     * restart the player. onPageRelease ignores calls while it is set, and the next onInitComplete
     * clears it and returns.
     */
    private var configChange = false
    var alphaAnimation: AlphaAnimation? = null
    /**
     * Last alpha passed to updateContentAlpha, used to skip the animation when the requested alpha
     * has not changed.
     */
    var preContentAlpha = 1f
    /**
     * Becomes true once the current note has been watched for the minimum read time. onResume then
     * does not restart the ticker for that note.
     */
    var validRead = false
    var interval: RxInterval? = null
    var loadingAnimator: ValueAnimator? = null
    /**
     * Handle of the delayed call that shows the loading bar. Disposing it cancels a loading bar
     * that has not appeared yet.
     */
    var disposable: Disposable? = null
    /**
     * Seconds timestamp taken on each recommend refresh and sent with every later page request, so
     * all pages of one refresh share it.
     */
    private var time = 0
    /**
     * Cursor for the note-id based lists (recommend, circle, publish, focus): the id of the last
     * item received. An empty string means start from the top.
     */
    private var lastId = ""
    /**
     * Cursor for the record based lists (collection, thumbups, history). It holds the id of the
     * wrapping record, not the note id, and 0 means start from the top.
     */
    private var lastRecordId = 0
    /**
     * Comma-joined note ids sent with every circle request. It starts from the intent extra and is
     * replaced with the first ids of each circle refresh.
     */
    private var loadedHotIds = ""

    /**
     * Wires the views and adapter, reads the launch extras, then either fetches a single note or
     * seeds a paged list. The player, pager and adapter must all exist before any load starts,
     * because load callbacks use them.
     */
    override fun initView() {
        super.initView()
        window.navigationBarColor = Color.BLACK
        Utils.setAndroidNativeLightStatusNavigationBar(this, false, false)
        // The bottom comment bar opens the input keyboard only for a note that has passed review
        // (state 1) and whose comment status allows commenting. Every other case ends with a toast
        // or does nothing.
        binding.llBottomComment.setOnClickListener { v: View? ->
            if (pageAdapter.data.isEmpty()) {
                return@setOnClickListener
            }
            val bean = pageAdapter.getItem(curPlayPosition)
            // State 1 is the only state that allows actions: 2 and 0 get their own messages and
            // any other value a generic one.
            if (bean.state != 1) {
                ToastUtil.showInfo(
                    if (bean.state == 2) "作品审核未通过，无法执行该操作" else if (bean.state == 0) "作品审核中，请稍后再试" else "无法执行该操作"
                )
                return@setOnClickListener
            }
            // commentState is filled in asynchronously by getNoteCommentStatus. Until that request
            // returns, taps on the bar are ignored without a message.
            if (bean.commentState == null) {
                return@setOnClickListener
            }
            // The restriction flags are checked in a fixed order (all, notFocused, notFans,
            // notSelf), so only the first set flag is shown. updateComment uses the same order for
            // the hint text.
            if (bean.commentState.canComment != 1) {
                if (bean.commentState.all == 1) {
                    ToastUtil.showInfo("评论功能已关闭")
                } else if (bean.commentState.notFocused == 1) {
                    ToastUtil.showInfo("作者仅允许TA关注的人评论")
                } else if (bean.commentState.notFans == 1) {
                    ToastUtil.showInfo("作者仅允许粉丝评论，快去关注TA吧")
                } else if (bean.commentState.notSelf == 1) {
                    ToastUtil.showInfo("作者仅允许自己评论")
                }
                return@setOnClickListener
            }
            // The input field is made focusable before requestFocus, because requestFocus has no
            // effect on a view that cannot take focus.
            binding.keyBoard.visibility = View.VISIBLE
            binding.keyBoard.etChat.isFocusable = true
            binding.keyBoard.etChat.isFocusableInTouchMode = true
            binding.keyBoard.etChat.requestFocus()
            KeyboardUtils.showKeyboard(binding.keyBoard.etChat)
        }
        noteId = intent.getStringExtra("id")
        println("noteId: $noteId")
        scrollToComment = intent.getBooleanExtra("scrollToComment", false)
        commentId = intent.getIntExtra("commentId", 0)
        refId = intent.getIntExtra("refId", 0)
        // Highlighting is armed when either id is positive. showComment uses it once and then
        // clears it.
        showHighLight = commentId > 0 || refId > 0
        hideCircle = intent.getBooleanExtra("hideCircle", false)
        type = intent.getIntExtra("type", 0)
        userId = intent.getStringExtra("userId")
        topicId = intent.getIntExtra("topicId", 0)
        // An absent or empty extra keeps the default empty string, so a circle request without
        // seeded ids sends "".
        val loadedIds = intent.getStringExtra("loadedHotIds")
        if (loadedIds != null) {
            if (loadedIds.isNotEmpty()) {
                loadedHotIds = loadedIds
            }
        }
        if (intent.getStringExtra("lastId") != null)
            lastId = intent.getStringExtra("lastId").toString()
        println("id: $noteId, type: $type, userId: $userId, topicId: $topicId,lastId: $lastId, scrollToComment: $scrollToComment")
        // A single player view for the whole activity. Its listener is this activity, so loading,
        // seek and render callbacks land in the overrides below.
        mPlayerView = MPlayerView(this)
        mPlayerView.setListener(this)

        // dragging up loads the next page of the current list
        binding.refreshLayout.setOnLoadMoreListener {
            dragLoadMore = true
            // TYPE_DETAIL has no branch, so a pull-up on a single-note screen triggers no request.
            when (type) {
                TYPE_RECOMMEND -> loadRecomendData(false)
                TYPE_USER_PUBLISH -> loadUserPublishData(false)
                TYPE_USER_COLLECTION -> loadUserCollectionData(false)
                TYPE_USER_THUMBUPS -> loadUserThumbupsData(false)
                TYPE_CIRCLE -> loadCircleData(false)
                TYPE_USER_HISTORY -> loadUserHistoryData(false)
                TYPE_FOCUS -> loadFocusData(false)
            }
        }

        manager = PagerLayoutManager(this)
        manager.setOnViewPagerListener(this)
        binding.rvList.layoutManager = manager
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter gets the logged-in user's id, or "0" when author is null.
        val uid = if (author != null) author.id else "0"
        pageAdapter = VideoPageAdapter(uid, true)
        // Play and pause requests raised by the adapter's item views are forwarded straight to the
        // shared player.
        pageAdapter.setOnPlayStateListener(object : VideoPageAdapter.OnPlayStateListener {
            override fun onPause() {
                mPlayerView.setPlayState(false)
            }

            override fun onResume() {
                mPlayerView.setPlayState(true)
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
        // iv_back works without login. Every other child click first checks login and redirects to
        // the one-key login page instead of acting.
        pageAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.iv_back) {
                    onBackPressed()
                } else {
                    if (!isLoggedIn()) {
                        JumpPage.goToOneKeyLog(this@VideoNoteDetailActivity)
                        return
                    }
                }
                var bean: NoteListBean?
                when (view.id) {
                    // The comment, store, like and profile branches read the tapped item by
                    // adapter position, while share reads the item at curPlayPosition.
                    R.id.iv_comment -> {
                        bean = pageAdapter.getItem(position)
                        if (bean!!.state != 1) {
                            var msg = "作品审核中，请稍后再试"
                            if (bean.state == 2) {
                                msg = "作品审核未通过，无法执行该操作"
                            } else if (bean.state != 0) {
                                msg = "无法执行该操作"
                            }
                            ToastUtil.showInfo(msg)
                            return
                        }
                        showComment()
                    }

                    R.id.iv_share -> {
                        bean = pageAdapter.getItem(curPlayPosition)
                        if (bean!!.state != 1) {
                            var msg = "作品审核中，请稍后再试"
                            if (bean.state == 2) {
                                msg = "作品审核未通过，无法执行该操作"
                            } else if (bean.state != 0) {
                                msg = "无法执行该操作"
                            }
                            ToastUtil.showInfo(msg)
                            return
                        }
                        // The more-operations dialog is told whether the note belongs to the
                        // logged-in user and is given a listener bound to this activity and the
                        // bean.
                        val dialog = MoreOperationDialog()
                        dialog.isOwn = author != null && author.id == bean.author.id
                        dialog.hideChangeSize = true
                        dialog.setListener(MoreOperationListener(this@VideoNoteDetailActivity, bean))
                        dialog.show(supportFragmentManager)
                    }

                    // Follow is shown optimistically: the follow icon is hidden and the followed
                    // icon is revealed on the current page before the follow action event (code 0,
                    // author id, 1) is posted.
                    R.id.iv_focus -> {
                        val itemView = curItemView
                        if (itemView != null) {
                            val vFocus = itemView.findViewById<ImageView>(R.id.iv_focus)
                            val viFocused = itemView.findViewById<ImageView>(R.id.iv_focused)
                            vFocus.visibility = View.GONE
                            FollowHelper.instance.showFocused(viFocused)
                        }
                        bean = pageAdapter.getItem(position)
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                0,
                                bean!!.author?.id,
                                1
                            )
                        )
                    }

                    // The store icon is flipped at once from the current collected flag, but the
                    // bean is left unchanged. bean.collected only changes when
                    // onCollectedUpdateEvent or onNoteInfoUpdateEvent receives the result.
                    R.id.iv_store -> {
                        bean = pageAdapter.getItem(position)
                        if (bean!!.state != 1) {
                            var msg = "作品审核中，请稍后再试"
                            if (bean.state == 2) {
                                msg = "作品审核未通过，无法执行该操作"
                            } else if (bean.state != 0) {
                                msg = "无法执行该操作"
                            }
                            ToastUtil.showInfo(msg)
                            return
                        }
                        val itemView = curItemView
                        if (itemView != null) {
                            val vStore = itemView.findViewById<ImageView>(R.id.iv_store)
                            vStore.setImageResource(if (bean.collected == 0) R.mipmap.icon_video_store_s else R.mipmap.icon_video_store_n)
                            FollowHelper.instance.updateIcon(vStore, bean.collected == 0)
                        }
                        // Posts action code 2 with the target state and the expected count. For
                        // example, collected 1 with collectedCount 12 posts (2, id, 0, 11), and
                        // collected 0 with count 12 posts (2, id, 1, 13).
                        if (bean.collected == 1) {
                            EventBus.getDefault()
                                .post(NoteActionEvent(2, bean.id, 0, bean.collectedCount - 1))
                        } else {
                            EventBus.getDefault()
                                .post(NoteActionEvent(2, bean.id, 1, bean.collectedCount + 1))
                        }
                    }

                    // Works like the store branch but with action code 1 and the thumbsup fields.
                    // The icon flips at once and the bean waits for onThumbsupUpdateEvent.
                    R.id.iv_zan -> {
                        bean = pageAdapter.getItem(position)
                        if (bean!!.state != 1) {
                            var msg = "作品审核中，请稍后再试"
                            if (bean.state == 2) {
                                msg = "作品审核未通过，无法执行该操作"
                            } else if (bean.state != 0) {
                                msg = "无法执行该操作"
                            }
                            ToastUtil.showInfo(msg)
                            return
                        }
                        val itemView = curItemView
                        if (itemView != null) {
                            val vZan = itemView.findViewById<ImageView>(R.id.iv_zan)
                            vZan.setImageResource(if (bean.thumbsup == 0) R.mipmap.icon_video_zan_s else R.mipmap.icon_video_zan_n)
                            FollowHelper.instance.updateIcon(vZan, bean.thumbsup == 0)
                        }
                        if (bean.thumbsup == 1) {
                            EventBus.getDefault()
                                .post(NoteActionEvent(1, bean.id, 0, bean.thumbsupCount - 1))
                        } else {
                            EventBus.getDefault()
                                .post(NoteActionEvent(1, bean.id, 1, bean.thumbsupCount + 1))
                        }
                    }

                    R.id.riv_head, R.id.rl_user_info, R.id.tv_name -> {
                        bean = pageAdapter.getItem(position)
                        JumpPage.goToHomePage(this@VideoNoteDetailActivity, bean!!.author.id)
                    }

                    // The text follow button posts the same follow action as iv_focus but does not
                    // change any icon itself.
                    R.id.tv_focus -> {
                        bean = pageAdapter.getItem(position)
                        EventBus.getDefault().post(NoteActionEvent(0, bean!!.author?.id, 1))
                    }
                }
            }
        })
        binding.rvList.adapter = pageAdapter
        // Dims the visible page's text overlay to half opacity while the list is dragging or
        // settling, and restores it when scrolling stops.
        binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                updateContentAlpha(if (newState != RecyclerView.SCROLL_STATE_IDLE) 0.5f else 1.0f)
            }
        })
        // Starts with an empty list so that adapter calls made before the first load see no data
        // instead of failing.
        pageAdapter.setList(ArrayList<NoteListBean>())
        initEmoticonsKeyBoardBar()
        when (type) {
            // A single note has nothing to refresh, so pull-to-refresh is disabled and only
            // loadDetail runs.
            TYPE_DETAIL -> {
                binding.refreshLayout.setEnableRefresh(false)
                loadDetail()
            }

            TYPE_RECOMMEND, TYPE_USER_PUBLISH, TYPE_USER_COLLECTION, TYPE_USER_THUMBUPS, TYPE_CIRCLE, TYPE_USER_HISTORY, TYPE_FOCUS -> {
                // When the previous screen left its list in NoteReadCache, the feed opens on that
                // list at the tapped note instead of waiting for a request.
                val preVideoDatas = NoteReadCache.noteList
                if (!preVideoDatas.isNullOrEmpty()) {
                    // If noteId is not in the cached list, curPlayPosition stays 0 and the feed
                    // opens on the first cached item.
                    for (noteListBean in preVideoDatas) {
                        if (noteListBean.id == noteId) {
                            curPlayPosition = preVideoDatas.indexOf(noteListBean)
                            break
                        }
                    }
                    // The callback runs on the main thread after the copied list has been set, so
                    // scrolling and reading the last item are done against the filled adapter.
                    setPreVideoData(object : XCallback {
                        override fun callback() {
                            binding.rvList.scrollToPosition(curPlayPosition)
                            // record-based lists page by record id, the others by note id
                            if (type == TYPE_USER_COLLECTION || type == TYPE_USER_THUMBUPS || type == TYPE_USER_HISTORY) {
                                // The cached list is not empty here (it was checked above), so its
                                // last item exists and supplies the cursor for the follow-up
                                // request.
                                lastRecordId = pageAdapter.getItem(pageAdapter.data.size - 1).recordId
                                Log.i("XXX", "init lastId: $lastRecordId")
                            } else {
                                lastId = pageAdapter.getItem(pageAdapter.data.size - 1).id
                                Log.i("XXX", "init lastId: $lastId")
                            }
                            if (scrollToComment) {
                                scrollToComment = false
                                DelayedRunner.runOnMainDelayed({ showComment() }, 200)
                            }
                            // Loads the page that follows the cached items at once, so the feed
                            // continues past them. The else branch covers TYPE_FOCUS.
                            when (type) {
                                TYPE_RECOMMEND -> loadRecomendData(false)
                                TYPE_USER_PUBLISH -> loadUserPublishData(false)
                                TYPE_USER_COLLECTION -> loadUserCollectionData(false)
                                TYPE_USER_THUMBUPS -> loadUserThumbupsData(false)
                                TYPE_CIRCLE -> loadCircleData(false)
                                TYPE_USER_HISTORY -> loadUserHistoryData(false)
                                else -> loadFocusData(false)
                            }
                        }
                    })
                } else {
                    // No cached list, so each list type starts with a refresh load from the top.
                    when (type) {
                        TYPE_RECOMMEND -> {
                            loadRecomendData(true)
                        }

                        TYPE_USER_PUBLISH -> loadUserPublishData(true)
                        TYPE_USER_COLLECTION -> loadUserCollectionData(true)
                        TYPE_USER_THUMBUPS -> loadUserThumbupsData(true)
                        TYPE_CIRCLE -> loadCircleData(true)
                        TYPE_USER_HISTORY -> loadUserHistoryData(true)
                        else -> loadFocusData(true)
                    }
                }
            }
        }
        // Shown when the launching screen flags that the comment it pointed to has been deleted.
        val commentDeleted = intent.getBooleanExtra("commentdel", false)
        if (commentDeleted) {
            ToastUtil.showInfo("原评论已不可见")
        }
    }

    private val curItemView: View?
        /**
         * 获取当前的播放条目的child
         */
        get() {
            // Assumes the pager shows exactly one full page, so the first attached child is the
            // page being played.
            return binding.rvList.getChildAt(0)
        }

    /**
     * 获取当前的播放条目布局的container
     */
    private val container: FrameLayout?
        get() {
            // Null while the list has no attached children. Callers then skip attaching the
            // player.
            val child = binding.rvList.getChildAt(0) ?: return null
            return child.findViewById(R.id.fl_player)
        }

    /**
     * 隐藏封面
     */
    private fun hideCoverImage() {
        // The cover stays INVISIBLE until onPageRelease makes the covers of all attached pages
        // visible again.
        val child = binding.rvList.getChildAt(0)
        if (child != null) {
            val fl_cover = child.findViewById<FrameLayout>(R.id.fl_cover)
            fl_cover.visibility = View.INVISIBLE
        }
    }

    /**
     * Only two values are used: 0.5 while scrolling and 1 when idle. For example, starting a drag
     * animates fl_content from 1 to 0.5 over 300 ms, and stopping animates from 0.5 back to 1.
     */
    fun updateContentAlpha(alpha: Float) {
        if (alpha == preContentAlpha) {
            return
        }
        preContentAlpha = alpha
        // The player's parent is the page's fl_player, and that view's parent holds fl_content.
        // Nothing is animated while the player is detached.
        val parent = mPlayerView.parent ?: return
        if (parent is ViewGroup) {
            val parent1 = parent.getParent() as ViewGroup
            val fl_content = parent1.findViewById<FrameLayout>(R.id.fl_content)
            if (alphaAnimation != null) {
                alphaAnimation?.cancel()
            }
            // Defaults to the fade-out, which is replaced by the fade-in when full opacity is
            // requested. setFillAfter keeps the end alpha after the animation finishes.
            alphaAnimation = AlphaAnimation(1f, 0.5f)
            if (alpha == 1f) {
                alphaAnimation = AlphaAnimation(0.5f, 1f)
            }
            alphaAnimation?.setDuration(300)
            alphaAnimation?.setFillAfter(true)
            fl_content.startAnimation(alphaAnimation)
            mPlayerView.setContentAlpha(alpha)
        }
    }

    /**
     * Copies each cached bean through a JSON round trip on a background thread, so edits made here
     * do not touch the objects the previous screen holds. It then clears the cache so it is used
     * only once and sets the list on the main thread.
     */
    fun setPreVideoData(call: XCallback) {
        DelayedRunner.runInBackground(Runnable {
            val tmp: MutableList<NoteListBean> = ArrayList<NoteListBean>()
            NoteReadCache.noteList?.forEach {
                tmp.add(JsonUtils.fromJson<NoteListBean>(JsonUtils.toJson(it), NoteListBean::class.java))
            }
            NoteReadCache.noteList = null
            DelayedRunner.runOnMain(Runnable {
                pageAdapter.setList(tmp)
                call.callback()
            })
        })
    }

    /**
     * Loads recommended notes. A refresh replaces the list and resets the cursor; otherwise the
     * page is appended after duplicates are removed. The has-more flag, footer and refresh-layout
     * state are updated the same way in every loader of this activity.
     */
    fun loadRecomendData(isRefresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            lastId = ""
            // Seconds since the epoch, truncated to Int. For example, 12_345_678 ms gives 12_345.
            time = (System.currentTimeMillis() / 1000).toInt()
            binding.refreshLayout.resetNoMoreData()
        }
        Log.i("XXX", "load from lastId: $lastId")
        ApiClient.create(ApiService::class.java).recommendPost(lastId, time, 2, StaticValue.GUID_VALUE)
            .enqueue(this, object : RealCallback<NoteRecommendResponseBean?>(this) {
                override fun onSuccess(bean: NoteRecommendResponseBean?) {
                    if (isDestroyedOrFinishing()) {
                        return
                    }
                    val tmpList: MutableList<NoteListBean> = ArrayList<NoteListBean>()
                    if (bean != null && !bean.items.isNullOrEmpty()) {
                        // The cursor comes from the last raw item, before any de-duplication, so
                        // the next page continues after everything the server sent.
                        lastId = bean.items[bean.items.size - 1].id
                        // HashSet.add returns false for an id it has already seen, so the filter
                        // keeps only the first occurrence. Ids a, b, a become a, b.
                        val set = HashSet<String>()
                        val filterList: List<NoteListBean> = bean.items.filter { noteListBean ->
                            set.add(noteListBean.id)
                        }
                        tmpList.addAll(filterList)
                    }
                    val newList: MutableList<NoteListBean> = ArrayList<NoteListBean>()
                    if (isRefresh) {
                        newList.addAll(tmpList)
                    } else {
                        // When appending, items whose id is already in the adapter are dropped.
                        // Each new item is compared with every loaded item.
                        tmpList.forEach { note ->
                            var exist = false
                            for (existing in pageAdapter.data) {
                                if (existing.id == note.id) {
                                    exist = true
                                    break
                                }
                            }
                            if (!exist) {
                                newList.add(note)
                            }
                        }
                    }
                    // no more pages once no item of category type 1 comes back
                    if (newList.none { it.categoryType == 1 } && bean != null) {
                        bean.setHasMore(false)
                    }
                    println("add item count : " + newList.size)
                    // The footer is removed on every response and added back only when no more
                    // pages exist and the list is not empty, so at most one footer is ever
                    // present.
                    pageAdapter.removeAllFooterView()
                    if (bean != null && !bean.isHasMore) {
                        hasMore = false
                        if (!pageAdapter.data.isEmpty() || !newList.isEmpty()) {
                            pageAdapter.addFooterView(noMoreView)
                        }
                        if (isRefresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        hasMore = true
                        if (isRefresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    if (isRefresh) {
                        // A refresh first releases the page that is playing (reporting its read
                        // time) and then resets curPlayPosition, because onPageRelease only acts
                        // on the current position.
                        onPageRelease(
                            false,
                            curPlayPosition,
                            null
                        )
                        curPlayPosition = 0
                        if (newList.isEmpty()) {
                            showFailMessage("暂无相关视频")
                        }
                        pageAdapter.setList(newList)
                        binding.rvList.scrollToPosition(0)
                    } else {
                        // needScroll is computed before addData, so the old size is used. For
                        // example, with 10 items and curPlayPosition 9, the user was on the last
                        // page, and after the append the list scrolls to 10 after 300 ms.
                        var needScroll = false
                        if (dragLoadMore && !newList.isEmpty()) {
                            needScroll = curPlayPosition == pageAdapter.data.size - 1
                        }
                        pageAdapter.addData(newList)
                        if (needScroll) {
                            DelayedRunner.runOnMainDelayed(
                                { binding.rvList.smoothScrollToPosition(curPlayPosition + 1) }, 300
                            )
                        }
                    }
                }

                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean?>?>) {
                    if (isRefresh) showLoading()
                }

                // In this loader and loadFocusData a network error on refresh shows a toast posted
                // to the main thread; the other loaders call showFailMessage instead.
                override fun onError(e: ApiException) {
                    if (isRefresh) {
                        ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, e.msg)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        showFailMessage(result?.errorMessage)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                // Runs after success or failure. It unlocks loading and, if nothing at all could
                // be shown, leaves the screen after one second.
                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean?>?>) {
                    dismissLoading()
                    isLoading = false
                    if (pageAdapter.data.isEmpty()) {
                        DelayedRunner.runOnMainDelayed({ onBackPressed() }, 1000)
                    }
                }
            })
    }

    /**
     * Loads a topic's notes by topicId, sending the current loadedHotIds with each request,
     * including a refresh.
     */
    private fun loadCircleData(isRefresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            lastId = ""
        }
        Log.i("XXX", "load from lastId: $lastId")
        ApiClient.create(ApiService::class.java).getListPostByTopic(topicId, lastId, 1, loadedHotIds)
            .enqueue(this, object : RealCallback<NoteRecommendResponseBean?>(this) {
                override fun onSuccess(bean: NoteRecommendResponseBean?) {
                    if (isDestroyedOrFinishing()) {
                        return
                    }
                    val tmpList: MutableList<NoteListBean> = ArrayList<NoteListBean>()
                    if (bean != null) {
                        tmpList.addAll(bean.items)
                    }
                    if (!tmpList.isEmpty()) {
                        lastId = tmpList[tmpList.size - 1].id
                        if (isRefresh) {
                            // remember the first ids of the refreshed page for the next requests
                            val count = if (tmpList.size < 8) tmpList.size else 8
                            loadedHotIds = tmpList.subList(0, count).joinToString(",") { it.id }
                        }
                    }
                    pageAdapter.removeAllFooterView()
                    if (bean != null && !bean.isHasMore) {
                        hasMore = false
                        if (!pageAdapter.data.isEmpty() || !tmpList.isEmpty()) {
                            pageAdapter.addFooterView(noMoreView)
                        }
                        if (isRefresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        hasMore = true
                        if (isRefresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    if (isRefresh) {
                        onPageRelease(
                            false,
                            curPlayPosition,
                            null
                        )
                        curPlayPosition = 0
                        if (tmpList.isEmpty()) {
                            showFailMessage("暂无相关视频")
                        }
                        pageAdapter.setList(tmpList)
                        binding.rvList.scrollToPosition(0)
                    } else {
                        var needScroll = false
                        if (dragLoadMore && !tmpList.isEmpty()) {
                            needScroll = curPlayPosition == pageAdapter.data.size - 1
                        }
                        pageAdapter.addData(tmpList)
                        if (needScroll) {
                            DelayedRunner.runOnMainDelayed(
                                { binding.rvList.smoothScrollToPosition(curPlayPosition + 1) }, 300
                            )
                        }
                    }
                }

                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean?>?>) {
                    if (isRefresh) {
                        showLoading()
                    }
                }

                override fun onError(e: ApiException) {
                    if (isRefresh) {
                        showFailMessage(e.msg)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        showFailMessage(result?.errorMessage)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean?>?>) {
                    dismissLoading()
                    isLoading = false
                    if (pageAdapter.data.isEmpty()) {
                        DelayedRunner.runOnMainDelayed({ onBackPressed() }, 1000)
                    }
                }
            })
    }

    /**
     * Loads browse history. Each response item wraps a note in .post, and the cursor is the
     * wrapping record's id, not the note's.
     */
    private fun loadUserHistoryData(isRefresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            lastRecordId = 0
        }
        Log.i("XXX", "load from lastId: $lastRecordId")
        ApiClient.create(ApiService::class.java).myBrowseHistory(lastRecordId, 1, 1).enqueue(
            this,
            object : RealCallback<CollectionResponseBean?>(this) {
                override fun onSuccess(bean: CollectionResponseBean?) {
                    if (isDestroyedOrFinishing()) {
                        return
                    }
                    val tmpList: MutableList<NoteListBean> = ArrayList<NoteListBean>()
                    if (bean != null && bean.items != null) {
                        if (bean.items.size > 0) {
                            lastRecordId = bean.items[bean.items.size - 1].id
                        }
                        for (item in bean.items) {
                            tmpList.add(item.post)
                        }
                    }
                    pageAdapter.removeAllFooterView()
                    if (bean != null && !bean.isHasMore) {
                        hasMore = false
                        if (!pageAdapter.data.isEmpty() || !tmpList.isEmpty()) {
                            pageAdapter.addFooterView(noMoreView)
                        }
                        if (isRefresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        hasMore = true
                        if (isRefresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    if (isRefresh) {
                        onPageRelease(
                            false,
                            curPlayPosition,
                            null
                        )
                        curPlayPosition = 0
                        if (tmpList.isEmpty()) {
                            showFailMessage("暂无相关视频")
                        }
                        pageAdapter.setList(tmpList)
                        binding.rvList.scrollToPosition(0)
                    } else {
                        var needScroll = false
                        if (dragLoadMore && !tmpList.isEmpty()) {
                            needScroll = curPlayPosition == pageAdapter.data.size - 1
                        }
                        pageAdapter.addData(tmpList)
                        if (needScroll) {
                            DelayedRunner.runOnMainDelayed(
                                { binding.rvList.smoothScrollToPosition(curPlayPosition + 1) }, 300
                            )
                        }
                    }
                }

                override fun onStart(call: Call<BaseResult<CollectionResponseBean?>?>) {
                    if (isRefresh) {
                        showLoading()
                    }
                }

                override fun onError(e: ApiException) {
                    if (isRefresh) {
                        showFailMessage(e.msg)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        showFailMessage(result?.errorMessage)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onCompleted(call: Call<BaseResult<CollectionResponseBean?>?>) {
                    dismissLoading()
                    isLoading = false
                    if (pageAdapter.data.isEmpty()) {
                        DelayedRunner.runOnMainDelayed({ onBackPressed() }, 1000)
                    }
                }
            })
    }

    /**
     * Loads a user's collected notes by userId, with the same record-id cursor and unwrapping as
     * the history loader.
     */
    private fun loadUserCollectionData(isRefresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            lastRecordId = 0
        }
        Log.i("XXX", "load from lastId: $lastRecordId")
        ApiClient.create(ApiService::class.java).myCollection(lastRecordId, 1, userId, 1).enqueue(
            this,
            object : RealCallback<CollectionResponseBean?>(this) {
                override fun onSuccess(bean: CollectionResponseBean?) {
                    if (isDestroyedOrFinishing()) {
                        return
                    }
                    val tmpList: MutableList<NoteListBean> = ArrayList<NoteListBean>()
                    if (bean != null && bean.items != null) {
                        if (bean.items.isNotEmpty()) {
                            lastRecordId = bean.items[bean.items.size - 1].id
                        }
                        for (item in bean.items) {
                            tmpList.add(item.post)
                        }
                    }
                    pageAdapter.removeAllFooterView()
                    if (bean != null && !bean.isHasMore) {
                        hasMore = false
                        if (!pageAdapter.data.isEmpty() || !tmpList.isEmpty()) {
                            pageAdapter.addFooterView(noMoreView)
                        }
                        if (isRefresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        hasMore = true
                        if (isRefresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    if (isRefresh) {
                        onPageRelease(
                            false,
                            curPlayPosition,
                            null
                        )
                        curPlayPosition = 0
                        if (tmpList.isEmpty()) {
                            showFailMessage("暂无相关视频")
                        }
                        pageAdapter.setList(tmpList)
                        binding.rvList.scrollToPosition(0)
                    } else {
                        var needScroll = false
                        if (dragLoadMore && !tmpList.isEmpty()) {
                            needScroll = curPlayPosition == pageAdapter.data.size - 1
                        }
                        pageAdapter.addData(tmpList)
                        if (needScroll) {
                            DelayedRunner.runOnMainDelayed(
                                { binding.rvList.smoothScrollToPosition(curPlayPosition + 1) }, 300
                            )
                        }
                    }
                }

                override fun onStart(call: Call<BaseResult<CollectionResponseBean?>?>) {
                    if (isRefresh) {
                        showLoading()
                    }
                }

                override fun onError(e: ApiException) {
                    if (isRefresh) {
                        showFailMessage(e.msg)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        showFailMessage(result?.errorMessage)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(true)
                    }
                }

                override fun onCompleted(call: Call<BaseResult<CollectionResponseBean?>?>) {
                    dismissLoading()
                    isLoading = false
                    if (pageAdapter.data.isEmpty()) {
                        DelayedRunner.runOnMainDelayed({ onBackPressed() }, 1000)
                    }
                }
            })
    }

    /**
     * Loads a user's liked notes. The flow matches loadUserCollectionData except for the endpoint
     * and the response type.
     */
    private fun loadUserThumbupsData(isRefresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            lastRecordId = 0
        }
        Log.i("XXX", "load from lastId: $lastRecordId")
        ApiClient.create(ApiService::class.java).myThumbsup(lastRecordId, 1, userId, 1).enqueue(
            this,
            object : RealCallback<ThumbsupResponseBean?>(this) {
                override fun onSuccess(bean: ThumbsupResponseBean?) {
                    if (isDestroyedOrFinishing()) {
                        return
                    }
                    val tmpList: MutableList<NoteListBean> = ArrayList<NoteListBean>()
                    if (bean != null && bean.items != null) {
                        if (bean.items.isNotEmpty()) {
                            lastRecordId = bean.items[bean.items.size - 1].id
                        }
                        for (item in bean.items) {
                            tmpList.add(item.post)
                        }
                    }
                    pageAdapter.removeAllFooterView()
                    if (bean != null && !bean.isHasMore) {
                        hasMore = false
                        if (!pageAdapter.data.isEmpty() || !tmpList.isEmpty()) {
                            pageAdapter.addFooterView(noMoreView)
                        }
                        if (isRefresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        hasMore = true
                        if (isRefresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    if (isRefresh) {
                        onPageRelease(
                            false,
                            curPlayPosition,
                            null
                        )
                        curPlayPosition = 0
                        if (tmpList.isEmpty()) {
                            showFailMessage("暂无相关视频")
                        }
                        pageAdapter.setList(tmpList)
                        binding.rvList.scrollToPosition(0)
                    } else {
                        var needScroll = false
                        if (dragLoadMore && !tmpList.isEmpty()) {
                            needScroll = curPlayPosition == pageAdapter.data.size - 1
                        }
                        pageAdapter.addData(tmpList)
                        if (needScroll) {
                            DelayedRunner.runOnMainDelayed(
                                { binding.rvList.smoothScrollToPosition(curPlayPosition + 1) }, 300
                            )
                        }
                    }
                }

                override fun onStart(call: Call<BaseResult<ThumbsupResponseBean?>?>) {
                    if (isRefresh) {
                        showLoading()
                    }
                }

                override fun onError(e: ApiException) {
                    if (isRefresh) {
                        showFailMessage(e.msg)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        showFailMessage(result?.errorMessage)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onCompleted(call: Call<BaseResult<ThumbsupResponseBean?>?>) {
                    dismissLoading()
                    isLoading = false
                    if (pageAdapter.data.isEmpty()) {
                        DelayedRunner.runOnMainDelayed({ onBackPressed() }, 1000)
                    }
                }
            })
    }

    private fun loadUserPublishData(isRefresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            lastId = ""
        }
        Log.i("XXX", "load from lastId: $lastId")
        // userId "0" with a logged-in author resolves to the author's own id and isPrivate 0. Any
        // other userId is sent unchanged with isPrivate 1.
        val uid = if ("0" == userId && author != null) author.id else userId
        val isPrivate = if ("0" != userId) 1 else 0
        ApiClient.create(ApiService::class.java).listPostByUser(uid, lastId, 1, 1, isPrivate)
            .enqueue(this, object : RealCallback<NoteRecommendResponseBean?>(this) {
                override fun onSuccess(bean: NoteRecommendResponseBean?) {
                    if (isDestroyedOrFinishing()) {
                        return
                    }
                    val tmpList: MutableList<NoteListBean> = ArrayList<NoteListBean>()
                    if (bean != null && bean.items != null) {
                        tmpList.addAll(bean.items)
                    }
                    if (!tmpList.isEmpty()) {
                        lastId = tmpList[tmpList.size - 1].id
                    }
                    pageAdapter.removeAllFooterView()
                    if (bean != null && !bean.isHasMore) {
                        hasMore = false
                        if (!pageAdapter.data.isEmpty() || !tmpList.isEmpty()) {
                            pageAdapter.addFooterView(noMoreView)
                        }
                        if (isRefresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        hasMore = true
                        if (isRefresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    if (isRefresh) {
                        onPageRelease(
                            false,
                            curPlayPosition,
                            null
                        )
                        curPlayPosition = 0
                        if (tmpList.isEmpty()) {
                            showFailMessage("暂无相关视频")
                        }
                        pageAdapter.setList(tmpList)
                        binding.rvList.scrollToPosition(0)
                    } else {
                        var needScroll = false
                        if (dragLoadMore && !tmpList.isEmpty()) {
                            needScroll = curPlayPosition == pageAdapter.data.size - 1
                        }
                        pageAdapter.addData(tmpList)
                        if (needScroll) {
                            DelayedRunner.runOnMainDelayed(
                                { binding.rvList.smoothScrollToPosition(curPlayPosition + 1) }, 300
                            )
                        }
                    }
                }

                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean?>?>) {
                    if (isRefresh) {
                        showLoading()
                    }
                }

                override fun onError(e: ApiException) {
                    if (isRefresh) {
                        showFailMessage(e.msg)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        showFailMessage(result?.errorMessage)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean?>?>) {
                    dismissLoading()
                    isLoading = false
                    if (pageAdapter.data.isEmpty()) {
                        DelayedRunner.runOnMainDelayed({ onBackPressed() }, 1000)
                    }
                }
            })
    }

    /**
     * Loads notes from followed authors. It de-duplicates within the page and against the loaded
     * list like loadRecomendData but uses the server's has-more flag.
     */
    private fun loadFocusData(isRefresh: Boolean) {
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            lastId = ""
        }
        Log.i("XXX", "load from lastId: $lastId")
        ApiClient.create(ApiService::class.java).getFocusNoteList2(lastId, 1, StaticValue.GUID_VALUE)
            .enqueue(this, object : RealCallback<BaseListResponseBean<NoteListBean>?>(this) {
                override fun onSuccess(bean: BaseListResponseBean<NoteListBean>?) {
                    val tmpList: MutableList<NoteListBean> = ArrayList<NoteListBean>()
                    if (bean != null && !bean.items.isNullOrEmpty()) {
                        lastId = bean.items[bean.items.size - 1].id
                        val set = HashSet<String?>()
                        val filterList: List<NoteListBean> = bean.items.filter { noteListBean ->
                            set.add(noteListBean.id)
                        }
                        tmpList.addAll(filterList)
                    }
                    val newList: MutableList<NoteListBean> = ArrayList<NoteListBean>()
                    if (isRefresh) {
                        newList.addAll(tmpList)
                    } else {
                        tmpList.forEach { note ->
                            var exist = false
                            for (existing in pageAdapter.data) {
                                if (existing.id == note.id) {
                                    exist = true
                                    break
                                }
                            }
                            if (!exist) {
                                newList.add(note)
                            }
                        }
                    }
                    if (bean != null) {
                        // Ends paging when de-duplication leaves nothing new. For example, a page
                        // of 10 already-shown notes with has-more true sets it to false.
                        bean.setHasMore(bean.isHasMore && !newList.isEmpty())
                    }
                    println("add item count : " + newList.size)
                    pageAdapter.removeAllFooterView()
                    if (bean != null && !bean.isHasMore) {
                        hasMore = false
                        if (!pageAdapter.data.isEmpty() || !newList.isEmpty()) {
                            pageAdapter.addFooterView(noMoreView)
                        }
                        if (isRefresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        hasMore = true
                        if (isRefresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    if (isRefresh) {
                        onPageRelease(
                            false,
                            curPlayPosition,
                            null
                        )
                        curPlayPosition = 0
                        if (newList.isEmpty()) {
                            showFailMessage("暂无相关视频")
                        }
                        pageAdapter.setList(newList)
                        binding.rvList.scrollToPosition(0)
                    } else {
                        var needScroll = false
                        if (dragLoadMore && !newList.isEmpty()) {
                            needScroll = curPlayPosition == pageAdapter.data.size - 1
                        }
                        pageAdapter.addData(newList)
                        if (needScroll) {
                            DelayedRunner.runOnMainDelayed(
                                { binding.rvList.smoothScrollToPosition(curPlayPosition + 1) }, 300
                            )
                        }
                    }
                }

                override fun onStart(call: Call<BaseResult<BaseListResponseBean<NoteListBean>?>?>) {
                    if (isRefresh) {
                        showLoading()
                    }
                }

                override fun onError(e: ApiException) {
                    if (isRefresh) {
                        ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, e.msg)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        showFailMessage(result?.errorMessage)
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<NoteListBean>?>?>) {
                    dismissLoading()
                    isLoading = false
                    if (pageAdapter.data.isEmpty()) {
                        DelayedRunner.runOnMainDelayed({ onBackPressed() }, 1000)
                    }
                }
            })
    }

    /**
     * Fetches the single note by noteId and appends it. It then posts a NoteInfoEvent with its
     * counters so that subscribers, including onNoteInfoUpdateEvent here, share the same numbers.
     */
    private fun loadDetail() {
        ApiClient.create(ApiService::class.java).getPost(noteId).enqueue(
            this,
            object : RealCallback<NoteListBean?>(this) {
                override fun onSuccess(bean: NoteListBean?) {
                    if (bean != null) {
                        pageAdapter.addData(bean)
                        val list: MutableList<NoteInfo> = ArrayList<NoteInfo>()
                        list.add(
                            NoteInfo(
                                bean.id!!, bean.thumbsup, bean.thumbsupCount, bean.collected,
                                bean.collectedCount, bean.commentCount, bean.shareCount
                            )
                        )
                        EventBus.getDefault().post(NoteInfoEvent(list))
                    }
                }

                override fun onStart(call: Call<BaseResult<NoteListBean?>?>) {
                    showLoading()
                }

                override fun onError(e: ApiException) {
                    showFailMessage(e.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                // The comment panel opens only after the request has finished, so the note is
                // normally in the list when showComment reads it. An empty result leaves the
                // screen after one second.
                override fun onCompleted(call: Call<BaseResult<NoteListBean?>?>) {
                    dismissLoading()
                    if (scrollToComment == true) {
                        scrollToComment = false
                        DelayedRunner.runOnMainDelayed({ showComment() }, 200)
                    }
                    if (pageAdapter.data.isEmpty()) {
                        DelayedRunner.runOnMainDelayed({ onBackPressed() }, 1000)
                    }
                }
            })
    }

    /**
     * Opens the comment panel for the note at curPlayPosition. The highlight target from the
     * intent is applied only on the first opening.
     */
    fun showComment() {
        var curPlayBean = pageAdapter.getItem(curPlayPosition)
        if (showHighLight == true) {
            binding.videoCommentView.setHighLightData(commentId, refId)
            showHighLight = false
        }
        binding.videoCommentView.setData(this, author, curPlayBean)
        binding.videoCommentView.show()
    }

    /**
     * Only posts a NoteDelEvent for the current note. Removing it from the list happens in
     * onNoteDelEvent.
     */
    internal fun postDelete() {
        val bean = pageAdapter.getItem(curPlayPosition)
        EventBus.getDefault().post(NoteDelEvent(bean.id))
    }

    override fun createBinding(): NoteVideoDetailBinding2 {
        return NoteVideoDetailBinding2.inflate(layoutInflater)
    }

    /**
     * The top bars are visible only while the controls are shown and the adapter is in full screen
     * or asks for them. The info bar follows full screen alone. System full screen is switched off
     * while the controls are visible, and the navigation bar is hidden again when the player is in
     * full screen.
     */
    override fun onCtrlShow(show: Boolean) {
        val parent = mPlayerView.parent
        if (parent != null && parent is ViewGroup) {
            val parent1 = parent.getParent() as ViewGroup
            val ll_op_top = parent1.findViewById<LinearLayout>(R.id.ll_op_top)
            val ll_op_top_info = parent1.findViewById<LinearLayout>(R.id.ll_op_top_info)
            val visibility = if (show && (pageAdapter.isFullScreen() || pageAdapter.isShowOpTop())) View.VISIBLE else View.GONE
            ll_op_top.setVisibility(visibility)
            ll_op_top_info.setVisibility(if (pageAdapter.isFullScreen()) View.VISIBLE else View.GONE)
        }
        if (show) {
            Utils.fullscreen(this, false)
        } else {
            Utils.fullscreen(this, true)
        }
        if (mPlayerView.isfullScreen) {
            Utils.hideNavBar(this, true)
        }
    }

    /**
     * Only an HTTP 403 from the player is handled. The toast and finish are posted to the main
     * thread, and other error codes are ignored.
     */
    override fun onError(code: ErrorCode) {
        if (code == ErrorCode.ERROR_NETWORK_HTTP_403) {
            DelayedRunner.runOnMain(Runnable {
                ToastUtil.showInfo("视频链接已失效，请刷新列表")
                finish()
            })
        }
    }

    /**
     * Restores the progress bar at once and fades the text overlay back in over 200 ms.
     */
    override fun onSeekEnd() {
        val parent = mPlayerView.parent
        if (parent != null && parent is ViewGroup) {
            val parent1 = parent.getParent() as ViewGroup
            val fl_content = parent1.findViewById<FrameLayout>(R.id.fl_content)
            val sb_progress = parent1.findViewById<SeekBar>(R.id.sb_progress)
            sb_progress.setAlpha(1f)
            if (alphaAnimation != null) {
                alphaAnimation?.cancel()
            }
            alphaAnimation = AlphaAnimation(0f, 1f)
            alphaAnimation?.setDuration(200)
            alphaAnimation?.setFillAfter(true)
            fl_content.startAnimation(alphaAnimation)
        }
    }

    /**
     * Hides the progress bar and fades the overlay out while the user seeks, unless the player
     * controls are locked.
     */
    override fun onSeekStart() {
        if (mPlayerView.isCtrlLocked()) {
            return
        }
        val parent = mPlayerView.parent
        if (parent != null && parent is ViewGroup) {
            val parent1 = parent.getParent() as ViewGroup
            val fl_content = parent1.findViewById<FrameLayout>(R.id.fl_content)
            val sb_progress = parent1.findViewById<SeekBar>(R.id.sb_progress)
            sb_progress.setAlpha(0f)
            if (alphaAnimation != null) {
                alphaAnimation?.cancel()
            }
            alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation?.setDuration(200)
            alphaAnimation?.setFillAfter(true)
            fl_content.startAnimation(alphaAnimation)
        }
    }

    override fun onSeeking() {
    }

    /**
     * Moves the shared player into the newly selected page, resolves its video URL, starts
     * playback and read tracking, and prefetches when near the end. onInitComplete repeats the
     * same steps for the first layout, so the two must be changed together.
     */
    override fun onPageSelected(position: Int, isBottom: Boolean, view: View?) {
        if (pageAdapter.data.isEmpty()) return
        println("onPageSelected $position")
        val parent = mPlayerView.parent
        if (curPlayPosition == position && parent != null) {
            // 防止重复播放~
            return
        }
        curPlayPosition = position
        // A view can have only one parent, so the player must be removed from the old page before
        // it is added to the new container.
        if (parent != null && parent is ViewGroup) {
            parent.removeView(mPlayerView)
        }
        val container = container
        if (container != null) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            container.addView(mPlayerView, layoutParams)
        }
        val curBean = pageAdapter.getItem(curPlayPosition)
        NoteReadCache.markRead(NoteReadItem(curBean.id, System.currentTimeMillis()))
        // The video URL is parsed from the JSON content on first view and cached on the bean. A
        // parse failure is only logged, and the page then has no playback.
        if (curBean.videoTmpUrl.isNullOrEmpty()) {
            if (!curBean.content.isNullOrEmpty()) {
                try {
                    val curPlayContent: PostContentBean? = Gson().fromJson<PostContentBean>(
                        curBean.content, object : TypeToken<PostContentBean>() {}.getType()
                    )
                    if (curPlayContent != null && curPlayContent.video != null) {
                        curBean.videoTmpUrl = curPlayContent.video.url
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (!curBean.videoTmpUrl.isNullOrEmpty()) {
            // Progress is reset and any pending loading bar is cleared before new data is set. The
            // loading bar is then scheduled again and shows only if rendering has not begun within
            // a second.
            onProgress(0)
            onLoadingEnd()
            mPlayerView.setData(curBean.videoTmpUrl)
            onLoadingStart()
        }
        // Comment permissions are fetched for each page selected, and the bottom hint is updated
        // when they arrive.
        getNoteCommentStatus(position)
        curReadNote = curBean
        startReadMs = System.currentTimeMillis()
        cacheReadMs = 0L
        validRead = false
        if (isLoggedIn()) {
            // Action code 5 with an empty value marks the start of a read. The same code carrying
            // seconds is sent when the page is released or the screen finishes.
            EventBus.getDefault().post(NoteActionEvent(5, curBean.id, ""))
            if (NoteReadCache.getMinReadSeconds() > 0) {
                startInterval(curBean.id)
            }
        }
        if (hasMore) {
            // Prefetches when fewer than five items lie ahead. With 20 items, positions 16 to 19
            // satisfy position > 15 and trigger the next page; the loader's isLoading guard drops
            // repeated triggers.
            if (curPlayPosition > pageAdapter.data.size - 5) {
                when (type) {
                    TYPE_RECOMMEND -> loadRecomendData(false)
                    TYPE_USER_PUBLISH -> loadUserPublishData(false)
                    TYPE_USER_COLLECTION -> loadUserCollectionData(false)
                    TYPE_USER_THUMBUPS -> loadUserThumbupsData(false)
                    TYPE_CIRCLE -> loadCircleData(false)
                    TYPE_USER_HISTORY -> loadUserHistoryData(false)
                    TYPE_FOCUS -> loadFocusData(false)
                }
            }
        }
    }

    /**
     * Runs when the pager first lays out a page. It does the same work as onPageSelected but
     * always attaches the player, because no earlier page exists to compare against.
     */
    override fun onInitComplete() {
        if (pageAdapter.data.isEmpty()) return
        // After a rotation the page is already attached and playing, so this one call is skipped
        // and the flag is cleared.
        if (configChange) {
            configChange = false
            return
        }
        println("onInitComplete: $curPlayPosition")
        val parent = mPlayerView.parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(mPlayerView)
        }
        val container = container
        if (container != null) {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            container.addView(mPlayerView, layoutParams)
        }
        // Clamps a stale position, for example 7 in a list of 5 becomes 4. It scrolls there and
        // returns without starting playback in this call.
        if (curPlayPosition > pageAdapter.data.size - 1) {
            curPlayPosition = pageAdapter.data.size - 1
            binding.rvList.smoothScrollToPosition(curPlayPosition)
            return
        }
        val curBean = pageAdapter.getItem(curPlayPosition)
        NoteReadCache.markRead(NoteReadItem(curBean.id, System.currentTimeMillis()))
        if (curBean.videoTmpUrl.isNullOrEmpty()) {
            if (!curBean.content.isNullOrEmpty()) {
                try {
                    val curPlayContent: PostContentBean? = Gson().fromJson<PostContentBean>(
                        curBean.content, object : TypeToken<PostContentBean>() {}.getType()
                    )
                    if (curPlayContent != null && curPlayContent.video != null) {
                        curBean.videoTmpUrl = curPlayContent.video.url
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (!curBean.videoTmpUrl.isNullOrEmpty()) {
            onProgress(0)
            onLoadingEnd()
            mPlayerView.setData(curBean.videoTmpUrl)
            onLoadingStart()
        }
        getNoteCommentStatus(curPlayPosition)
        curReadNote = curBean
        startReadMs = System.currentTimeMillis()
        cacheReadMs = 0L
        validRead = false
        if (isLoggedIn()) {
            EventBus.getDefault().post(NoteActionEvent(5, curBean.id, ""))
            if (NoteReadCache.getMinReadSeconds() > 0) {
                startInterval(curBean.id)
            }
        }
        if (hasMore) {
            if (curPlayPosition > pageAdapter.data.size - 5) {
                when (type) {
                    TYPE_RECOMMEND -> loadRecomendData(false)
                    TYPE_USER_PUBLISH -> loadUserPublishData(false)
                    TYPE_USER_COLLECTION -> loadUserCollectionData(false)
                    TYPE_USER_THUMBUPS -> loadUserThumbupsData(false)
                    TYPE_CIRCLE -> loadCircleData(false)
                    TYPE_USER_HISTORY -> loadUserHistoryData(false)
                    TYPE_FOCUS -> loadFocusData(false)
                }
            }
        }
    }

    /**
     * Reports the read time still open for the current note, then stops and releases the player.
     * For example, startReadMs 100_000, now 130_000 and cacheReadMs 20_000 give "50.0".
     * onPageRelease sets curReadNote to null, so a page already released is not reported twice.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        if (isLoggedIn() && curReadNote != null) {
            val second = (System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f
            EventBus.getDefault().post(NoteActionEvent(5, curReadNote?.id, second.toString()))
        }
        mPlayerView.stop()
        mPlayerView.release()
    }

    /**
     * Re-fetches the comment status when the login state changes, because it can depend on who is
     * viewing.
     */
    override fun updateLogState() {
        super.updateLogState()
        getNoteCommentStatus(curPlayPosition)
    }

    /**
     * Handles a like gesture on the player. It only ever likes, never unlikes, and marks the bean
     * liked at once before posting action code 1 with the count plus one.
     */
    override fun onLikeClick() {
        if (!isLoggedIn()) {
            JumpPage.goToOneKeyLog(this)
            return
        }
        val bean = pageAdapter.getItem(curPlayPosition)
        if (bean.state != 1 || bean.thumbsup == 1) {
            return
        }
        bean.thumbsup = 1
        val view1 = curItemView
        if (view1 != null) {
            val vZan = view1.findViewById<ImageView>(R.id.iv_zan)
            vZan.setImageResource(R.mipmap.icon_video_zan_s)
            FollowHelper.instance.updateIcon(vZan, true)
        }
        EventBus.getDefault()
            .post(NoteActionEvent(1, bean.id, 1, bean.thumbsupCount + 1))
    }

    /**
     * Only requests the orientation; the layout and fullscreen flags change in
     * onConfigurationChanged once the rotation happens.
     */
    override fun onFullScreen(fullScreen: Boolean) {
        if (fullScreen) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onProgress(progress: Int) {
        val parent = mPlayerView.parent
        if (parent != null && parent is ViewGroup) {
            val parent1 = parent.getParent() as ViewGroup
            val sb_progress = parent1.findViewById<SeekBar>(R.id.sb_progress)
            sb_progress.setProgress(progress)
        }
    }

    /**
     * Cancels both a loading bar still waiting to appear and one already animating, then hides it.
     */
    override fun onLoadingEnd() {
        if (disposable != null) {
            disposable?.dispose()
        }
        if (loadingAnimator != null) {
            loadingAnimator?.cancel()
        }
        val parent = mPlayerView.parent
        if (parent != null && parent is ViewGroup) {
            val parent1 = parent.getParent() as ViewGroup
            val vLoading = parent1.findViewById<View>(R.id.v_loading)
            vLoading.visibility = View.GONE
        }
    }

    /**
     * Waits one second before showing the loading bar, so short buffering never shows it.
     */
    override fun onLoadingStart() {
        if (loadingAnimator != null) {
            loadingAnimator?.cancel()
        }
        if (disposable != null) {
            disposable?.dispose()
        }
        disposable = DelayedRunner.runOnMainDelayed(Runnable { this.showVideoLoading() }, 1000)
    }

    /**
     * Animates the bar from the centre: scaleX follows progress p from 0 to 1 every 500 ms, and
     * the alpha rises then falls, scaled by 0.6. At p 0.25 the alpha is 0.3, at p 0.5 it is 0.6,
     * and at p 0.75 it is 0.3 again.
     */
    private fun showVideoLoading() {
        val parent = mPlayerView.parent
        if (parent != null && parent is ViewGroup) {
            val parent1 = parent.getParent() as ViewGroup
            val vLoading = parent1.findViewById<View>(R.id.v_loading)
            vLoading.visibility = View.VISIBLE
            loadingAnimator = ValueAnimator.ofFloat(0f, 1f)
            loadingAnimator?.setDuration(500)
            loadingAnimator?.repeatCount = ValueAnimator.INFINITE
            loadingAnimator?.interpolator = LinearInterpolator()
            loadingAnimator?.addUpdateListener { animation ->
                val progress = (animation.animatedValue as Float)
                vLoading.scaleX = progress
                var alpha = 2 * progress
                if (alpha >= 1) {
                    alpha = 1 - (alpha - 1)
                }
                alpha = 0.6f * alpha
                vLoading.alpha = alpha
            }
            loadingAnimator?.start()
        }
    }

    override fun onPrepared() {}

    override fun onRenderingStart() {
        // 当视频渲染开始的时候，隐藏封面
        hideCoverImage()
        onLoadingEnd()
    }

    /**
     * The back key first closes the comment panel, then returns from landscape to portrait, and
     * only after that leaves the screen.
     */
    override fun onBackPressed() {
        val orientation = resources.configuration.orientation
        if (binding.videoCommentView.visibility == View.VISIBLE) {
            binding.videoCommentView.hide()
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Banks the time read so far into cacheReadMs and stops the ticker. onResume restarts the
     * clock from now, so the time spent in the background is not counted.
     */
    override fun onPause() {
        super.onPause()
        if (interval != null) {
            interval?.stop()
        }
        cacheReadMs += System.currentTimeMillis() - startReadMs
        mPlayerView.pause()
    }

    override fun onResume() {
        super.onResume()
        Utils.setAndroidNativeLightStatusNavigationBar(this, false, false)
        startReadMs = System.currentTimeMillis()
        mPlayerView.resume()
        if (isLoggedIn()) {
            // The ticker is restarted only for a note that has not yet reached a valid read and
            // only when curPlayPosition is inside the list.
            if (curPlayPosition < pageAdapter.data.size && !validRead && NoteReadCache.getMinReadSeconds() > 0) {
                val curPlayId = pageAdapter.getItem(curPlayPosition).id
                startInterval(curPlayId)
            }
        }
    }

    /**
     * Each tick recomputes the total read seconds, including banked time. For example, with a 5 s
     * minimum, 3000 ms banked and 2.1 s since resume, the total is 5.1 s, so the ticker stops,
     * validRead is set and action code 5 is posted with the minimum seconds.
     */
    private fun startInterval(curPlayId: String) {
        if (interval != null) {
            interval?.stop()
        }
        interval = RxInterval(TimeUnit.SECONDS)
        interval?.setOnCountTickListener { elapsedTime ->
            val realPlaySeconds = ((System.currentTimeMillis() - startReadMs) + cacheReadMs) / 1000f
            if (realPlaySeconds >= NoteReadCache.getMinReadSeconds()) {
                interval?.stop()
                validRead = true
                EventBus.getDefault()
                    .post(NoteActionEvent(5, curPlayId, NoteReadCache.getMinReadSeconds().toString()))
            }
        }
        interval?.start()
    }

    /**
     * Shares the current note once it has passed review. QZONE is checked as QQ and WEIXIN_CIRCLE
     * as WEIXIN when testing that the target app is installed.
     */
    internal fun toShare(shareMedia: SHARE_MEDIA) {
        val bean = pageAdapter.getItem(curPlayPosition)
        if (bean.state != 1) {
            var msg = "作品审核中，请稍后再试"
            if (bean.state == 2) {
                msg = "作品审核未通过，无法执行该操作"
            } else if (bean.state != 0) {
                msg = "无法执行该操作"
            }
            ToastUtil.showInfo(msg)
            return
        }
        val checkMedia: SHARE_MEDIA
        when (shareMedia) {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> checkMedia = SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> checkMedia = SHARE_MEDIA.WEIXIN
            else -> checkMedia = shareMedia
        }
        if (!UMShareAPI.get(this).isInstall(this, checkMedia)) {
            if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
            } else if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
            }
            return
        }
        // The share count is posted to the server before the share sheet opens. For the WEIXIN
        // targets the second argument is 0 for WEIXIN and 1 for WEIXIN_CIRCLE.
        postShare(bean.id!!)
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareToWeChatWithThumb(0, if (shareMedia == SHARE_MEDIA.WEIXIN) 0 else 1, bean.id, bean.title, bean.conentSummery, bean.coverImage)
        } else {
            shareWebPageWithThumb(0, shareMedia, bean.id, bean.title, bean.conentSummery, bean.coverImage)
        }
    }

    /**
     * A successful request posts ShareEvent, which raises the visible share count in
     * onShareUpdateEvent. Failures are silent.
     */
    private fun postShare(noteId: String) {
        ApiClient.create(ApiService::class.java).sharePost(noteId)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(noteId))
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onError(e: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }
            })
    }

    /**
     * Changes who may comment on the note at position. After success it re-reads the status so the
     * bottom hint shows the new rule.
     */
    internal fun setNoteCommentStatus(position: Int, status: Int) {
        val bean = pageAdapter.getItem(position)
        ApiClient.create(ApiService::class.java).setNoteCommentStatus(bean.id, status)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    getNoteCommentStatus(position)
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "设置成功")
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>?) {
                    showLoading()
                }

                override fun onError(e: ApiException?) {
                    showFailMessage(e?.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>?) {
                    dismissLoading()
                }
            })
    }

    /**
     * The bean is captured when the request is made, so the result is stored on that note object.
     * updateComment then changes the hint only if position is still the current page.
     */
    private fun getNoteCommentStatus(position: Int) {
        val bean = pageAdapter.getItem(position)
        ApiClient.create(ApiService::class.java).getNoteCommentStatus(bean.id)
            .enqueue(this, object : RealCallback<CommentState?>(this) {
                override fun onSuccess(bean1: CommentState?) {
                    if (bean1 != null) {
                        if (!isDestroyedOrFinishing()) {
                            bean.commentState = bean1
                            updateComment(position)
                        }
                    }
                }

                override fun onStart(call: Call<BaseResult<CommentState?>?>?) {
                }

                override fun onError(e: ApiException?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<CommentState?>?>?) {
                }
            })
    }

    /**
     * Sends the comment as a JSON array with one detail of type 0. A response whose id is null or
     * 0 counts as failure.
     */
    private fun createComment(postId: String, curCommentContent: String) {
        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = curCommentContent
        val list = ArrayList<PostContentBean.Detail>()
        list.add(detail)
        val gson = Gson()
        val content = gson.toJson(list)
        ApiClient.create(ApiService::class.java).createComment(postId, content)
            .enqueue(this, object : RealCallback<CreateCommentResponse?>(this) {
                override fun onSuccess(bean: CreateCommentResponse?) {
                    val newId = bean?.id
                    if (newId != null && newId != 0) {
                        if (bean?.points!! > 0) {
                            showMessage("回复成功，价值币+" + bean?.points)
                        }
                        binding.keyBoard.etChat.setText("")
                        val data = CommentResponseBean()
                        data.id = newId
                        data.user = author
                        data.createAt = Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                        data.content = gson.toJson(list)
                        data.postId = postId
                        // Reloads the comment panel from the server and posts CommentEvent with
                        // the current note's count plus one, so onCommentUpdateEvent updates the
                        // counter.
                        binding.videoCommentView.reLoadComment()
                        val hintBean = pageAdapter.getItem(curPlayPosition)
                        EventBus.getDefault().post(CommentEvent(hintBean.id, hintBean.commentCount + 1))
                    } else {
                        showFailMessage("评论失败")
                    }
                }

                override fun onStart(call: Call<BaseResult<CreateCommentResponse?>?>) {
                    showLoading()
                }

                override fun onError(e: ApiException) {
                    showFailMessage("评论失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("评论失败")
                }

                override fun onCompleted(call: Call<BaseResult<CreateCommentResponse?>?>) {
                    dismissLoading()
                }
            })
    }

    /**
     * Sets up the emoticon keyboard. Send trims the text, resets the keyboard and comments on the
     * note at curPlayPosition only when the list has items.
     */
    private fun initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(binding.keyBoard.etChat)
        val adapter = EmoticonAdapter()
        SimpleCommonUtils.addXhsPageSetEntity(adapter, this, createEmoticonClickListener(binding.keyBoard.etChat))
        binding.keyBoard.adapter = adapter
        binding.keyBoard.etChat.setOnSizeChangedListener { w: Int, h: Int, oldw: Int, oldh: Int -> }
        binding.keyBoard.btnSend.setOnClickListener { v: View? ->
            val comment = binding.keyBoard.etChat.text.toString().trim()
            binding.keyBoard.reset()
            if (pageAdapter.data.size > 0) {
                val b = pageAdapter.getItem(curPlayPosition)
                createComment(b.id, comment)
            }
        }
    }

    /**
     * Updates the bottom hint only when position is the current page, so answers for pages already
     * scrolled past are ignored. It shows the first restriction in the same order as the click
     * handler, or the default prompt.
     */
    private fun updateComment(position: Int) {
        if (position > pageAdapter.data.size - 1) {
            return
        }
        if (position == curPlayPosition) {
            if (!pageAdapter.data.isEmpty()) {
                val bean = pageAdapter.getItem(position)
                if (bean.commentState != null) {
                    if (bean.commentState.canComment == 1) {
                        binding.tvBottomComment.setText("说点什么吧...")
                    } else {
                        if (bean.commentState.all == 1) {
                            binding.tvBottomComment.setText("评论功能已关闭")
                        } else if (bean.commentState.notFocused == 1) {
                            binding.tvBottomComment.setText("作者仅允许TA关注的人评论")
                        } else if (bean.commentState.notFans == 1) {
                            binding.tvBottomComment.setText("作者仅允许粉丝评论，快去关注TA吧")
                        } else if (bean.commentState.notSelf == 1) {
                            binding.tvBottomComment.setText("作者仅允许自己评论")
                        } else {
                            binding.tvBottomComment.setText("说点什么吧...")
                        }
                    }
                }
            }
        }
    }

    /**
     * configChange keeps the re-layout from releasing or restarting the player. Portrait restores
     * the navigation bar and bottom comment bar, while landscape hides them and the keyboard, and
     * the adapter redraws its items in the new mode.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configChange = true
        val configuration = resources.configuration
        val orientation = configuration.orientation
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换成竖屏
            Utils.hideNavBar(this, false)
            pageAdapter.setFullScreen(false)
            pageAdapter.notifyDataSetChanged()
            mPlayerView.setFullScreen(false)
            Utils.fullscreen(this, false)
            binding.flBottomComment.setVisibility(View.VISIBLE)
        } else {
            //切换成横屏
            Utils.hideNavBar(this, true)
            pageAdapter.setFullScreen(true)
            pageAdapter.notifyDataSetChanged()
            mPlayerView.setFullScreen(true)
            binding.flBottomComment.setVisibility(View.GONE)
            binding.keyBoard.visibility = View.GONE
        }
    }

    /**
     * Copies all counters and flags from each NoteInfo into the matching beans. The visible page's
     * views are rewritten directly, and only when the current note is among them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        var hint = false
        for (info in event.noteInfos) {
            val list = pageAdapter.data
            for (note in list) {
                if (info.noteId == note.id) {
                    note.thumbsup = info.thumbsup
                    note.thumbsupCount = info.thumbsupCount
                    note.collected = info.collected
                    note.collectedCount = info.collectedCount
                    note.commentCount = info.commentCount
                    note.shareCount = info.shareCount
                    if (curPlayPosition == list.indexOf(note)) {
                        hint = true
                    }
                }
            }
        }
        if (hint) {
            val bean = pageAdapter.getItem(curPlayPosition)
            val view = curItemView
            if (view != null) {
                val vLikeCount = view.findViewById<TextView>(R.id.tv_zan)
                val vLike = view.findViewById<ImageView>(R.id.iv_zan)
                vLikeCount.text = Utils.getNumberString(bean.thumbsupCount)
                vLike.setImageResource(if (bean.thumbsup == 1) R.mipmap.icon_video_zan_s else R.mipmap.icon_video_zan_n)
                val vCommentCount = view.findViewById<TextView>(R.id.tv_comment)
                vCommentCount.text = Utils.getNumberString(bean.commentCount)
                val vCollectCount = view.findViewById<TextView>(R.id.tv_store)
                val vCollect = view.findViewById<ImageView>(R.id.iv_store)
                vCollectCount.text = Utils.getNumberString(bean.collectedCount)
                vCollect.setImageResource(if (bean.collected == 1) R.mipmap.icon_video_store_s else R.mipmap.icon_video_store_n)
                val vShareCount = view.findViewById<TextView>(R.id.tv_share)
                vShareCount.text = Utils.getNumberString(bean.shareCount)
            }
        }
    }

    /**
     * Sets the comment count on the matching beans and refreshes the counter on the visible page
     * if it shows that note.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        var hint = false
        val list = pageAdapter.data
        for (note in list) {
            if (note.id == event.noteId) {
                note.commentCount = event.commentCount
                if (curPlayPosition == list.indexOf(note)) {
                    hint = true
                }
            }
        }
        if (hint) {
            val bean = pageAdapter.getItem(curPlayPosition)
            val view = curItemView
            if (view != null) {
                val vCommentCount = view.findViewById<TextView>(R.id.tv_comment)
                vCommentCount.text = Utils.getNumberString(bean.commentCount)
            }
        }
    }

    /**
     * Stores the confirmed collected state and count, then redraws the icon and count on the
     * visible page if it shows that note.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        var hint = false
        val list = pageAdapter.data
        for (note in list) {
            if (note.id == event.noteId) {
                note.collected = event.collected
                note.collectedCount = event.collectedCount
                if (curPlayPosition == list.indexOf(note)) {
                    hint = true
                }
            }
        }
        if (hint) {
            val bean = pageAdapter.getItem(curPlayPosition)
            val view = curItemView
            if (view != null) {
                val vCollectCount = view.findViewById<TextView>(R.id.tv_store)
                val vCollect = view.findViewById<ImageView>(R.id.iv_store)
                vCollectCount.text = Utils.getNumberString(bean.collectedCount)
                vCollect.setImageResource(if (bean.collected == 1) R.mipmap.icon_video_store_s else R.mipmap.icon_video_store_n)
            }
        }
    }

    /**
     * Stores the confirmed like state and count. This is the point where the optimistic icon from
     * iv_zan is made to match the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        var hint = false
        val list = pageAdapter.data
        for (note in list) {
            if (note.id == event.noteId) {
                note.thumbsup = event.thumbsup
                note.thumbsupCount = event.thumbsupCount
                if (curPlayPosition == list.indexOf(note)) {
                    hint = true
                }
            }
        }
        if (hint) {
            val bean = pageAdapter.getItem(curPlayPosition)
            val view = curItemView
            if (view != null) {
                val vLikeCount = view.findViewById<TextView>(R.id.tv_zan)
                val vLike = view.findViewById<ImageView>(R.id.iv_zan)
                vLikeCount.text = Utils.getNumberString(bean.thumbsupCount)
                vLike.setImageResource(if (bean.thumbsup == 1) R.mipmap.icon_video_zan_s else R.mipmap.icon_video_zan_n)
            }
        }
    }

    /**
     * Adds one to shareCount on the matching beans, rather than taking a count from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        var hint = false
        val list = pageAdapter.data
        for (note in list) {
            if (note.id == event.noteId) {
                note.shareCount = note.shareCount + 1
                if (curPlayPosition == list.indexOf(note)) {
                    hint = true
                }
            }
        }
        if (hint) {
            val bean = pageAdapter.getItem(curPlayPosition)
            val view = curItemView
            if (view != null) {
                val vShareCount = view.findViewById<TextView>(R.id.tv_share)
                vShareCount.text = Utils.getNumberString(bean.shareCount)
            }
        }
    }

    /**
     * Applies the follow state to every note by that author, since one author can have several
     * notes in the feed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        var hint = false
        val list = pageAdapter.data
        for (note in list) {
            if (note.author.id == event.userId) {
                note.author.focused = event.focused
                if (curPlayPosition == list.indexOf(note)) {
                    hint = true
                }
            }
        }
        if (hint) {
            val bean = pageAdapter.getItem(curPlayPosition)
            val view = curItemView
            if (view != null) {
                val vFocus = view.findViewById<TextView>(R.id.tv_focus)
                val viFocus = view.findViewById<ImageView>(R.id.iv_focus)
                val viFocused = view.findViewById<ImageView>(R.id.iv_focused)
                FollowHelper.instance.updateFocus(vFocus, bean.author.focused, bean.author.isFan)
                // True only when someone is logged in and the note is not theirs. The follow
                // buttons show only then, and only if the author is not yet followed.
                val isOwnFlag = author != null && author.id != bean.author.id
                val showFocus = isOwnFlag && bean.author.focused != 1
                vFocus.visibility = if (showFocus) View.VISIBLE else View.GONE
                viFocus.visibility = if (showFocus) View.VISIBLE else View.INVISIBLE
            }
            // Rebinds every other item without touching the playing page. With 10 items and
            // curPlayPosition 3 this notifies 0 to 2 and then 4 to 9.
            if (curPlayPosition > 0) {
                pageAdapter.notifyItemRangeChanged(0, curPlayPosition)
            }
            if (curPlayPosition < pageAdapter.data.size) {
                pageAdapter.notifyItemRangeChanged(curPlayPosition + 1, pageAdapter.data.size - 1 - curPlayPosition)
            }
            // Re-fetches the current note's comment status after a follow change.
            getNoteCommentStatus(curPlayPosition)
        }
    }

    /**
     * Removes the first note with the event's id, if present, and redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        var position = -1
        val list = pageAdapter.data
        for (note in list) {
            if (event.noteId == note.id) {
                position = list.indexOf(note)
                break
            }
        }
        if (position >= 0) {
            pageAdapter.removeAt(position)
            pageAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Values of the "type" intent extra. TYPE_DETAIL shows one note; each of the others names the
     * list that is loaded and paged.
     */
    companion object {
        const val TYPE_DETAIL: Int = 0
        const val TYPE_RECOMMEND: Int = 1
        const val TYPE_USER_PUBLISH: Int = 2
        const val TYPE_USER_COLLECTION: Int = 3
        const val TYPE_USER_THUMBUPS: Int = 4
        const val TYPE_CIRCLE: Int = 5
        const val TYPE_USER_HISTORY: Int = 6
        const val TYPE_FOCUS: Int = 7
    }

    /**
     * Acts only when the released position is the current page, so stale or repeated release calls
     * do nothing. It puts the covers back on every attached page, detaches and resets the player,
     * and returns the page's text to its collapsed state.
     */
    override fun onPageRelease(isNext: Boolean, position: Int, view: View?) {
        if (pageAdapter.data.isEmpty()) return
        if (configChange) return
        if (curPlayPosition != position) return
        println("onPageRelease $position, isNext: $isNext")
        val childCount = binding.rvList.childCount
        for (i in 0 until childCount) {
            val fl_cover = binding.rvList.getChildAt(i).findViewById<FrameLayout>(R.id.fl_cover)
            fl_cover?.visibility = View.VISIBLE
        }
        onProgress(0)
        onLoadingEnd()
        val parent = mPlayerView.parent
        if (parent != null && parent is ViewGroup) {
            parent.removeView(mPlayerView)
            val parent1 = parent.getParent() as ViewGroup
            val tv_content_shouqi = parent1.findViewById<EllipsisTextView>(R.id.tv_content_shouqi)
            val tv_content_zhankai = parent1.findViewById<EllipsisTextView>(R.id.tv_content_zhankai)
            val iv_shouqi = parent1.findViewById<ImageView>(R.id.iv_shouqi)
            tv_content_shouqi.visibility = View.VISIBLE
            tv_content_zhankai.visibility = View.GONE
            iv_shouqi.visibility = View.GONE
            val fl_content = parent1.findViewById<FrameLayout>(R.id.fl_content)
            fl_content.alpha = 1f
            preContentAlpha = 1.0f
        }
        // Stops and resets the player instead of releasing it, so the same instance can be
        // attached to the next page.
        mPlayerView.stop()
        mPlayerView.reset()
        if (interval != null) {
            interval?.stop()
        }
        // Reports the read time of the page leaving the screen, for example 12.5 s as "12.5".
        // Clearing curReadNote afterwards keeps finish from reporting it again.
        if (isLoggedIn() && curReadNote != null) {
            val duration = (System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f
            EventBus.getDefault().post(NoteActionEvent(5, curReadNote?.id, duration.toString()))
        }
        curReadNote = null
    }
}
