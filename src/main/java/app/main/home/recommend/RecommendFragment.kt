/*
 * Shows a feed of recommended notes in a pull-to-refresh list, with an optional banner header, a
 * row of recommended topics, and hot discussion and hot activity entries placed inside the notes.
 * A refresh runs as a chain of requests. loadBanner fills banners and, on completion, calls
 * loadTopicData, which picks three random topics into recommendTopics and then calls
 * loadRecomendData. RecommendLoadCallback then writes lastId, the hot positions and the list
 * contents back into this fragment's fields. Load-more calls loadRecomendData directly, using the
 * stored lastId and time cursor. EventBus subscribers update cached notes in place for likes,
 * collects, comments, shares, follows, reads and deletes, and the back-to-top button and update
 * tip are animated behind the isAniming and tiping flags.
 */
package app.main.home.recommend

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseFragment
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
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.core.util.ShareHost
import app.ui.binding.RecommendBinding
import app.ui.find.MainFragment
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.RecommendAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.Activity
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.HotDiscussInfo
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean
import com.obrevan.jiazhiquan.http.bean.response.TopicResponseBean
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.AdapterHeadBannerView
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.http.ApiException
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class RecommendFragment : BaseFragment<RecommendBinding>(), View.OnClickListener,
    ReFreshListener {

    /**
     * Created in init(), so the EventBus handlers and addHot* must not run before init(); a
     * lateinit access before then throws.
     */
    internal lateinit var adapter: RecommendAdapter

    /**
     * 热门话题
     */
    internal var hotDiscussInfo: HotDiscussInfo? = null

    /**
     * 热门活动
     */
    internal var hotActivityInfo: Activity? = null

    /**
     * Read only by RecommendLoadCallback to check isRecommendTab(); while this is null, the update
     * tip is never shown.
     */
    var parentMainFragment: MainFragment? = null

    /**
     * Built in init(); RecommendLoadCallback sets it as the adapter header only when banners is
     * non-empty, and fills it with the current banners.
     */
    lateinit var bannerView: AdapterHeadBannerView
    /**
     * True for 300 ms after showArch or hideArch starts, so scroll events in that window cannot
     * toggle the button again.
     */
    private var isAniming = false
    /**
     * Paging cursor sent with each recommendPost call; it is reset to "" on refresh and set by
     * RecommendLoadCallback to the id of the response's last item.
     */
    internal var lastId: String? = null
    /**
     * Whole seconds since the epoch, captured only when a refresh starts, so every load-more in
     * the same session sends the same value.
     */
    private var time = 0
    /**
     * Set by showUpdateTip and cleared when the hide animation ends; a tip requested while it is
     * true is dropped.
     */
    private var tiping = false
    /**
     * Scroll offset in pixels beyond which the back-to-top button appears. It starts at 6000 until
     * the posted layout callback in init() replaces it with three times the refresh layout height
     * (for example, 2000 → 6000).
     */
    private var maxHeight = 6000

    // 热门话题位置
    internal var hotDiscussPos = -1

    // 热门活动位置
    internal var hotActivityPos = -1

    // 正在刷新的关键字
    internal var refreshKeyword = ""

    /**
     * Inserts the cached hot activity at data index pos, shifting later items down. It does
     * nothing when pos is negative or not below the current size (for example, size 10 and pos
     * 10), when no activity is cached, or when the item already at pos is an activity, so calling
     * it again for the same index adds no second copy.
     */
    internal fun addHotActivity(pos: Int) {
        println("hotActivityPos: $pos, datasize: ${adapter.data.size}")
        if (pos < 0 || pos >= adapter.data.size || hotActivityInfo == null) {
            return
        }
        val hotItem = adapter.data[pos]
        if (hotItem.type == RecommendAdapter.TYPE_RECOMMEND_ACTIVIY) {
            return
        }
        adapter.addData(
            pos,
            RecommendAdapterItem(RecommendAdapter.TYPE_RECOMMEND_ACTIVIY, hotActivityInfo!!)
        )
    }

    /**
     * Inserts the hot discussion as a TYPE_NOTE item that carries hotDiscussInfo. The same range
     * and null guards as addHotActivity apply, and an existing hotDiscussInfo at pos blocks a
     * second insert.
     */
    internal fun addHotTopic(pos: Int) {
        println("hotDiscussPos: $pos, datasize: ${adapter.data.size}")
        if (pos < 0 || pos >= adapter.data.size) {
            return
        }
        if (hotDiscussInfo == null) {
            return
        }
        val hotItem = adapter.data[pos]
        if (hotItem.hotDiscussInfo != null) {
            return
        }
        val item = RecommendAdapterItem(
            RecommendAdapter.TYPE_NOTE,
            hotDiscussInfo!!
        )
        // The item's note is the discussion's post, so the note-based child handlers (comment,
        // like, collect, share) act on that post, while clicks route with TYPE_DETAIL because
        // hotDiscussInfo is set.
        item.note = hotDiscussInfo?.post!!
        adapter.addData(
            pos, item
        )
    }

    // 隐藏回到顶部按钮
    private fun hideArch() {
        // Runs only when the button is visible and no toggle is in progress. Any earlier animation
        // is reset before the out animation is assigned and the view is hidden, and isAniming is
        // cleared 300 ms later on the main thread.
        if (viewBinding.arch.visibility == View.VISIBLE && !isAniming) {
            if (viewBinding.arch.animation != null) {
                viewBinding.arch.animation.reset()
            }
            isAniming = true
            viewBinding.arch.animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_out)
            viewBinding.arch.visibility = View.GONE
            DelayedRunner.runOnMainDelayed({
                isAniming = false
            }, 300)
        }
    }

    /**
     * Runs 1 s after the show animation ends, so the isAdded check keeps a detached fragment from
     * touching its context and views.
     */
    private fun hideUpdateTip() {
        if (!isAdded) {
            return
        }
        // These are the same two offsets as in showUpdateTip, but here the translation runs from
        // toY back to fromY while alpha goes from 1 to 0, so the tip slides up as it fades.
        val fromY = DensityUtils.dip2px(context, -35f).toFloat()
        val toY = DensityUtils.dip2px(context, 70f).toFloat()
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(AlphaAnimation(1.0f, 0.0f))
        animationSet.addAnimation(TranslateAnimation(0f, 0f, toY, fromY))
        animationSet.duration = 300
        // fillAfter keeps the tip at the hidden end state instead of snapping back to its layout
        // position.
        animationSet.fillAfter = true
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Clearing the flag only after the slide-out finishes lets the next showUpdateTip
                // start from the hidden state.
                tiping = false
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        viewBinding.updateTip.startAnimation(animationSet)
    }

    /**
     * Mirror of hideArch: it makes the button visible, resets any earlier animation, assigns the
     * in animation, and blocks further toggles for 300 ms.
     */
    private fun showArch() {
        if (viewBinding.arch.visibility == View.GONE && !isAniming) {
            viewBinding.arch.visibility = View.VISIBLE
            if (viewBinding.arch.animation != null) {
                viewBinding.arch.animation.reset()
            }
            isAniming = true
            viewBinding.arch.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_in)

            DelayedRunner.runOnMainDelayed({
                isAniming = false
            }, 300)
        }
    }

    /**
     * Sets the text, then fades in from alpha 0 to 1 while sliding from -35 dip to 70 dip over 300
     * ms with deceleration. It holds for 1000 ms after the animation ends and then calls
     * hideUpdateTip, so one tip is on screen for about 1.6 s.
     */
    internal fun showUpdateTip(text: String) {
        if (tiping) {
            return
        }
        tiping = true
        viewBinding.updateTip.text = text
        val fromY = DensityUtils.dip2px(context, -35f).toFloat()
        val toY = DensityUtils.dip2px(context, 70f).toFloat()
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(AlphaAnimation(0.0f, 1f))
        animationSet.addAnimation(TranslateAnimation(0f, 0f, fromY, toY))
        animationSet.duration = 300
        animationSet.fillAfter = true
        animationSet.interpolator = DecelerateInterpolator()
        animationSet.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                DelayedRunner.runOnMainDelayed({
                    hideUpdateTip()
                }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        viewBinding.updateTip.startAnimation(animationSet)
    }

    /**
     * Replaced only when the banner response is non-empty; an empty response keeps the previous
     * banners, and RecommendLoadCallback shows them on the next refresh.
     */
    var banners = ArrayList<BannerResponseBean>()

    /**
     * First step of the refresh chain. The topic request is started from onCompleted rather than
     * onSuccess, and isDrag is passed along so RecommendLoadCallback knows whether to show the
     * update tip.
     */
    private fun loadBanner(isDrag: Boolean) {
        ApiClient.create(ApiService::class.java)
            .banners
            .enqueue(
                this,
                object: RealCallback<List<BannerResponseBean>>(requireContext()) {
                    override fun onCompleted(call: Call<BaseResult<List<BannerResponseBean>>>?) {
                        loadTopicData(isDrag)
                    }

                    override fun onSuccess(t: List<BannerResponseBean>?) {
                        if (!t.isNullOrEmpty()) {
                            banners.clear()
                            banners.addAll(t)
                        }
                    }

                    override fun onStart(call: Call<BaseResult<List<BannerResponseBean>>>?) {
                    }

                    override fun onError(error: ApiException?) {
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                    }

                }
            )
    }

    /**
     * Second step of the refresh chain. It requests topics with fixed arguments, keeps a random
     * choice of three, and starts the note request from onCompleted.
     */
    private fun loadTopicData(isDrag: Boolean) {
        ApiClient.create(ApiService::class.java)
            .getAllListTopics(1, 100, -1, 1, 0)
            .enqueue(
                this,
                object: RealCallback<TopicResponseBean>(requireContext()) {
                    override fun onStart(call: Call<BaseResult<TopicResponseBean>>?) {
                    }

                    override fun onSuccess(bean: TopicResponseBean?) {
                        val list = ArrayList<CircleListBean>()
                        if (bean != null) {
                            list.addAll(bean.items)
                        }
                        // With fewer than three topics the row is cleared, and
                        // RecommendLoadCallback then adds no topic row and uses a topCount of 0.
                        // With exactly three, the loop takes all three in random order.
                        if (list.size >= 3) {
                            val recommendList = ArrayList<CircleListBean>()
                            // Draws random indices and skips entries already chosen until three
                            // distinct ones are collected.
                            while (recommendList.size < 3) {
                                val randomIndex = (0 until list.size).random()
                                if (!recommendList.contains(list[randomIndex])) {
                                    recommendList.add(list[randomIndex])
                                }
                            }
                            recommendTopics.clear()
                            recommendTopics.addAll(recommendList)
                        } else {
                            recommendTopics.clear()
                        }
                    }

                    override fun onError(error: ApiException?) {
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                    }

                    override fun onCompleted(call: Call<BaseResult<TopicResponseBean>>?) {
                        loadRecomendData(true, isDrag)
                    }
                }
            )
    }

    /**
     * Starts one page request. A refresh first resets the cursor, captures the current second (for
     * example, 1700000000123 ms → 1700000000) and clears the layout's no-more-data state so
     * load-more works again. isDrag reaches RecommendLoadCallback as showTip.
     */
    fun loadRecomendData(isRefresh: Boolean, isDrag: Boolean) {
        if (isRefresh) {
            this.lastId = ""
            this.time = (System.currentTimeMillis() / 1000).toInt()
            viewBinding.refreshLayout.resetNoMoreData()
        }
        println("loadRecomendData === ")

        ApiClient.create(ApiService::class.java)
            .recommendPost(lastId, time, 0, StaticValue.GUID_VALUE)
            .enqueue(
                this@RecommendFragment,
                RecommendLoadCallback(
                    isRefresh,
                    this@RecommendFragment,
                    isDrag,
                    requireContext()
                )
            )
    }

    /**
     * 手动刷新
     */
    override fun refresh(keyword: String) {
        // The keyword is cleared by RecommendLoadCallback.onCompleted, which then posts
        // LoadStateEvent(0). When the fragment is not added, the keyword is kept and no request
        // starts.
        this.refreshKeyword = keyword
        if (isAdded) {
            // Only an idle layout starts a refresh: the list jumps to the top and autoRefresh runs
            // with no delay, 300 ms duration and drag rate 1, which fires onRefresh and so
            // loadBanner(true).
            if (viewBinding.refreshLayout.state == RefreshState.None) {
                viewBinding.list.scrollToPosition(0)
                viewBinding.refreshLayout.autoRefresh(0, 300, 1f, false)
            } else {
                // While the layout is busy, the keyword is dropped and the same LoadStateEvent(0)
                // that a finished refresh posts is sent at once.
                this.refreshKeyword = ""
                EventBus.getDefault().post(LoadStateEvent(0))
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RecommendBinding {
        return RecommendBinding.inflate(inflater, container, false)
    }

    /**
     * Wires the listeners, list and adapter. It then shows skeleton placeholders and starts the
     * first load with isDrag false, so the first load shows no update tip. Refresh, load-more and
     * the empty view stay off until RecommendLoadCallback.onCompleted enables them.
     */
    override fun init() {
        super.init()

        this.viewBinding.arch.let {
            it.setOnClickListener(this@RecommendFragment)
        }

        this.viewBinding.refreshLayout.apply {
            setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A pull runs the whole banner → topic → notes chain with isDrag true, so the
                    // update tip can appear.
                    loadBanner(true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Load-more skips banners and topics and asks for the next page from the
                    // stored lastId and time.
                    loadRecomendData(false, true)
                }
            })
        }

        this.viewBinding.list.apply {
            // OffsetLinearLayoutManager supplies getScrollOffset, which the scroll listener
            // compares with maxHeight.
            layoutManager = OffsetLinearLayoutManager(requireContext())
        }

        adapter = RecommendAdapter(getMUserId(), false, false, false, true, false, false)
        bannerView = AdapterHeadBannerView(requireContext())

        val view = getNetDisableEmptyView(object: BaseFragment.OnRetryListener {
            override fun onRetry() {
                refresh()
            }

        })
        adapter.setEmptyView(view)
        // Keeps the network-error empty view hidden until the first request completes, so an empty
        // list at start does not show it.
        adapter.isUseEmpty = false
        adapter.adapterAnimation = AlphaInAnimation()

        this@RecommendFragment.viewBinding.list.adapter = adapter
        (viewBinding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Opens a note's detail or an activity's page. For a type 1 note, every type 1 note
        // currently in the list, in list order, is first copied into NoteReadCache.noteList.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter!!.getItem(position)!! as RecommendAdapterItem
            when (item.type) {
                RecommendAdapter.TYPE_NOTE -> {
                    val note = item.getNote()
                    if (item.getNote().type == 1) {
                        val datas = adapter.data
                            .filter { data ->
                                (data as RecommendAdapterItem).getNote().type == 1
                            }

                        NoteReadCache.noteList = ArrayList(datas.map { date ->
                            (date as RecommendAdapterItem).getNote()
                        })
                    }
                    // The last argument is TYPE_DETAIL for the hot discussion entry and
                    // TYPE_RECOMMEND for ordinary notes.
                    Router.instance.gotoNoteDetail(requireContext(), note, if (item.hotDiscussInfo != null) VideoNoteDetailActivity.TYPE_DETAIL else VideoNoteDetailActivity.TYPE_RECOMMEND)
                }
                // Activity items open their url as an H5 page titled with the activity title; an
                // item with no activity is ignored.
                RecommendAdapter.TYPE_RECOMMEND_ACTIVIY -> {
                    val activity = item.activity
                    activity?.let {
                        Router.instance.gotoH5Url(requireContext(), activity.title, activity.url)
                    }
                }
            }
        }

        // 子View进行设置点击事件，通过点击响应回调方法
        adapter.addChildClickViewIds(R.id.rl_user_info, R.id.tv_focus, R.id.tv_label_topic,
            R.id.ll_comment, R.id.tv_share, R.id.tv_zan, R.id.tv_store, R.id.tv_comment, R.id.ll_topic, R.id.tv_topic_publish)

        // 子View点击回调事件
        adapter.setOnItemChildClickListener { _, view, position ->
            // 点赞、分享、评论功能
            if (!isLog()) {
                // Every child action, including share and opening a profile, requires login;
                // without it the user is sent to the login page and nothing else runs.
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }

            //实现子view点击时间回调方法
            when (view.id) {
                // Unlike the item click, this always snapshots the type 1 notes into
                // NoteReadCache.noteList, whatever the clicked note's type, and passes true as an
                // extra argument to gotoNoteDetail.
                R.id.ll_comment, R.id.tv_comment -> {
                    // 评论
                    val item = adapter!!.getItem(position)!! as RecommendAdapterItem
                    if (item.type == RecommendAdapter.TYPE_NOTE) {
                        val note = item.getNote()

                        val datas = adapter.data.filter { data -> (data as RecommendAdapterItem).getNote().type == 1 }
                        NoteReadCache.noteList = ArrayList(datas.map { date -> (date as RecommendAdapterItem).getNote() })

                        Router.instance.gotoNoteDetail(requireContext(), note, if (item.hotDiscussInfo ==  null) VideoNoteDetailActivity.TYPE_RECOMMEND else VideoNoteDetailActivity.TYPE_DETAIL, true)
                    }
                }
                // Only hot discussion items with a topic respond; the topic id and the hot post's
                // id go to CircleDetailActivity as the "id" and "noteId" extras.
                R.id.ll_topic -> {
                    val item = adapter!!.getItem(position)!! as RecommendAdapterItem
                    if (item.hotDiscussInfo != null && item.hotDiscussInfo!!.topic != null) {
                        // 话题详情
                        val intent = Intent(
                            context,
                            CircleDetailActivity::class.java
                        )
                        intent.putExtra(
                            "id",
                            item.hotDiscussInfo!!.topic.id
                        )
                        intent.putExtra(
                            "noteId",
                            item.hotDiscussInfo!!.post.id
                        )
                        startActivity(intent)
                    }
                }
                // Operations 1 to 4 share through the host activity, so that activity must
                // implement ShareHost or the cast throws. Operation 5 copies
                // StaticValue.POSTS_DETAILS followed by the note id to the clipboard.
                R.id.tv_share -> {
                    // 分享
                    val bean = adapter!!.getItem(position)!!.getNote()
                    val dialog = ShareDialog()
                    dialog.setOpListener { operation ->
                        when (operation) {
                            1 -> { // share-wechat
                                (activity as ShareHost).shareNote(
                                    SHARE_MEDIA.WEIXIN,
                                    bean
                                )
                            }
                            2 -> { // share-wechatcircle
                                (activity as ShareHost).shareNote(
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                                    bean
                                )
                            }
                            3 -> { // share-qzone
                                (activity as ShareHost).shareNote(
                                    SHARE_MEDIA.QZONE,
                                    bean
                                )
                            }
                            4 -> { // share-qq
                                (activity as ShareHost).shareNote(
                                    SHARE_MEDIA.QQ,
                                    bean
                                )
                            }
                            5 -> AppUtils.copyToClipboard(
                                requireContext(),
                                StaticValue.POSTS_DETAILS + bean.id
                            )
                        }
                    }
                    dialog.showNow(childFragmentManager, "more operation")

                }
                // The note is not changed here. A NoteActionEvent with action 2 carries the
                // toggled state and the expected count (for example, collected with count 5 →
                // state 0, count 4), and the row changes only when a CollectedEvent or
                // NoteInfoEvent arrives.
                R.id.tv_store -> {
                    // 收藏
                    val item = adapter!!.getItem(position)!! as RecommendAdapterItem
                    val note = item.getNote()
                    if (note.collected == 1) {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2,
                                note.id,
                                0,
                                note.collectedCount - 1
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2,
                                note.id,
                                1,
                                note.collectedCount + 1
                            )
                        )
                    }
                }
                // Only hot discussion items with a topic respond, opening the publish route with
                // that topic id.
                R.id.tv_topic_publish -> {
                    val item = adapter!!.getItem(position)!! as RecommendAdapterItem
                    if (item.hotDiscussInfo != null && item.hotDiscussInfo?.topic != null) {
                        Router.instance
                            .gotoUrl(requireContext(), "app://publish?topicIds=${item.hotDiscussInfo?.topic?.id}", getMUserId())
                    }
                }
                // Same pattern as collecting, with action 1: not liked with count 3 posts state 1
                // and count 4, and the row waits for a ThumbsupEvent or NoteInfoEvent.
                R.id.tv_zan -> {
                    // 点赞
                    val item = adapter!!.getItem(position)
                    val note = item!!.getNote()
                    if (note.thumbsup == 1) {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1,
                                note.id,
                                0,
                                note.thumbsupCount - 1
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1,
                                note.id,
                                1,
                                note.thumbsupCount + 1
                            )
                        )
                    }
                }
                R.id.rl_user_info -> {
                    // 用户详情
                    val item = adapter!!.getItem(position)
                    val note = item!!.getNote()
                    // Notes without an author open no profile.
                    if (null != note.author) {
                        JumpPage.goToHomePage(context, note.author.id)
                    }
                }
                // Always posts the follow state 1; this handler never unfollows, and rows change
                // only through onFocusUpdateEvent.
                R.id.tv_focus -> {
                    // 关注
                    val item = adapter!!.getItem(position)
                    val note = item!!.getNote()
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            0,
                            note.author.id,
                            1
                        )
                    )
                }
                R.id.tv_label_topic -> {
                    // 话题标签
                    val item = adapter!!.getItem(position)
                    val note = item!!.getNote()
                    // Only the first topic of the note is opened; notes with no topics ignore the
                    // tap.
                    if (null != note.topics && note.topics.isNotEmpty()) {
                        Router.instance
                            .goToTopicDetail(requireContext(), note.topics[0].id)
                    }
                }
            }
        }

        // Posted so that it runs after layout, when the height is known. For a height of 2000, the
        // empty view's content gets a top margin of 600 and maxHeight becomes 6000.
        viewBinding.refreshLayout.post {
            val contentHeight = viewBinding.refreshLayout.height
            Utils.setMargin(_netDisableEmptyView.findViewById(R.id.layout_content), 0, (contentHeight * 0.3).toInt(), 0, 0)
            maxHeight = contentHeight * 3
        }

        // Checks on every scroll change; the visibility and isAniming guards in showArch and
        // hideArch make repeated calls do nothing.
        viewBinding.list.setOnScrollChangeListener { _, _, _, _, _ ->
            val layout = viewBinding.list.layoutManager as OffsetLinearLayoutManager
            if (layout.getScrollOffset() > maxHeight) {
                showArch()
            } else {
                hideArch()
            }
        }

        // Turned off so that no pull or load-more can start while the skeleton and placeholders
        // are showing; RecommendLoadCallback.onCompleted turns both back on.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setEnableLoadMore(false)

        // One topic placeholder and two note placeholders fill the list until the first response
        // replaces them through setList.
        val datas = ArrayList<RecommendAdapterItem>().apply {
            add(RecommendAdapterItem(RecommendAdapter.TYPE_RECOMMEND_TOPIC_PLACEHOLDER))
            add(RecommendAdapterItem(RecommendAdapter.TYPE_NOTE_PLACEHOLDER))
            add(RecommendAdapterItem(RecommendAdapter.TYPE_NOTE_PLACEHOLDER))
        }
        adapter.setList(datas)

        loadBanner(false)
    }

    /**
     * Written by loadTopicData. RecommendLoadCallback uses its emptiness to decide whether a topic
     * row leads the list and to shift the hot positions.
     */
    val recommendTopics = ArrayList<CircleListBean>()

    companion object {
        fun newInstance(): RecommendFragment {
            return RecommendFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        // Only the first TYPE_NOTE with the event's id is updated.
        val item = adapter.data.find {
            it.type == RecommendAdapter.TYPE_NOTE && it.getNote().id == event.noteId
        }
        if (null != item) {
            item.getNote().collected = event.collected
            item.getNote().collectedCount = event.collectedCount
            // notifyItemChanged uses adapter positions, which include the banner header, so the
            // header count is added to the data index (data index 4 with a banner → 5).
            val index = adapter.getItemPosition(item) + adapter.headerLayoutCount
            adapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        val item = adapter.data.find {
            it.type == RecommendAdapter.TYPE_NOTE && it.getNote().id == event.noteId
        }
        if (null != item) {
            item.getNote().commentCount = event.commentCount
            val index = adapter.getItemPosition(item) + adapter.headerLayoutCount
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Updates the follow flags on every note by that author and then redraws the whole list,
     * because any number of rows may change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        for (data in adapter.data) {
            if (data.type == RecommendAdapter.TYPE_NOTE && data.getNote().author.id == event.userId) {
                data.getNote().author.setFocused(event.focused)
                data.getNote().author.unFocusToFocus = event.focused
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The user id is pushed into the adapter before the redraw, and the feed is then reloaded for
     * the new login state.
     */
    override fun onLogUpdate() {
        super.onLogUpdate()
        adapter.mUserId = getMUserId()
        adapter.notifyDataSetChanged()
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        // Reloads only when the list is empty; the placeholders count as data, so this does
        // nothing while they are showing.
        if (AppUtils.isNetworkAvailable()) {
            if (adapter.data.isEmpty()) {
                refresh()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        val item = adapter.data.find {
            it.type == RecommendAdapter.TYPE_NOTE && it.getNote().id == event.noteId
        }
        if (null != item) {
            // removeAt 使用数据下标，不含头部
            val index = adapter.getItemPosition(item)
            adapter.removeAt(index)
        }
    }

    /**
     * Applies a batch of counters to matching notes and redraws the whole list once, and only if
     * at least one note matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        var modifyed = false
        for (info in event.noteInfos) {
            val item = adapter.data.find {
                it.type == RecommendAdapter.TYPE_NOTE && it.getNote().id == info.noteId
            }
            if (item != null) {
                item.getNote().thumbsup = info.thumbsup
                item.getNote().thumbsupCount = info.thumbsupCount
                item.getNote().collected = info.collected
                item.getNote().collectedCount = info.collectedCount
                item.getNote().commentCount = info.commentCount
                item.getNote().shareCount = info.shareCount

                modifyed = true
            }
        }
        if (modifyed) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Marks the matching item as read and redraws its row, adding the header count to get the
     * adapter position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteReadUpdateEvent(event: NoteReadEvent) {
        val item = adapter.data.find {
            it.getNote().id == event.noteId
        }
        if (item != null) {
            item.setRead(true)
            val index = adapter.getItemPosition(item)
            adapter.notifyItemChanged(index + adapter.headerLayoutCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        val item = adapter.data.find {
            it.type == RecommendAdapter.TYPE_NOTE && it.getNote().id == event.noteId
        }
        if (null != item) {
            val note = item.getNote()
            // The share count goes up by one locally, with no server value involved.
            note.shareCount ++
            val index = adapter.getItemPosition(item) + adapter.headerLayoutCount
            adapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        val item = adapter.data.find {
            it.type == RecommendAdapter.TYPE_NOTE && it.getNote().id == event.noteId
        }
        if (null != item) {
            item.getNote().thumbsup = event.thumbsup
            item.getNote().thumbsupCount = event.thumbsupCount
            val index = adapter.getItemPosition(item) + adapter.headerLayoutCount
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Back-to-top. It runs only when the layout is idle or in a load-more state, so taps during a
     * pull refresh are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_arch -> {
                println("state: ${viewBinding.refreshLayout.state}")
                if (viewBinding.refreshLayout.state != RefreshState.None &&
                    viewBinding.refreshLayout.state != RefreshState.Loading &&
                    viewBinding.refreshLayout.state != RefreshState.LoadReleased &&
                    viewBinding.refreshLayout.state != RefreshState.LoadFinish) {
                    return
                }
                viewBinding.list.stopScroll()

                // An active load-more is finished as failed first, and the scroll waits 300 ms for
                // the footer to settle.
                if (viewBinding.refreshLayout.state != RefreshState.None) {
                    viewBinding.refreshLayout.finishLoadMore(false)

                    DelayedRunner.runOnMainDelayed({
                        val layoutManager = viewBinding.list.layoutManager as LinearLayoutManager

                        // Jumps so that item 0 sits one list height above the top (maxHeight 6000
                        // → offset -2000), then smooth-scrolls after 50 ms, so the animated part
                        // stays short however far down the list is.
                        layoutManager.scrollToPositionWithOffset(0, -maxHeight / 3)
                        DelayedRunner.runOnMainDelayed({
                            viewBinding.list.smoothScrollToPosition(0)
                        }, 50)
                    }, 300)
                } else {
                    val layoutManager = viewBinding.list.layoutManager as LinearLayoutManager

                    layoutManager.scrollToPositionWithOffset(0, -maxHeight / 3)
                    DelayedRunner.runOnMainDelayed({
                        viewBinding.list.smoothScrollToPosition(0)
                    }, 50)
                }

            }
        }
    }
}
