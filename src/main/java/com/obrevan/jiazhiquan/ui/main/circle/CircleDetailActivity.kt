/*
 * Shows one topic by the id passed in the launching intent: it fetches the topic's header data,
 * then pages the topic's notes into a RecommendAdapter list with pull-to-refresh and load-more.
 * getTopicDetails runs first and, when asked, calls loadPosts(true). Once a posts request
 * finishes, its onCompleted reveals the header and turns on refresh and paging, while lastId and
 * loadedHotIds carry the paging state from one loadPosts call to the next. Like, collect and
 * follow taps only post NoteActionEvent objects on EventBus; the @Subscribe handlers write the
 * state events they receive back into the adapter's items and the header. The screen also shares
 * the topic or a note, starts a new note in this topic through the media picker, and shows a
 * back-to-top arrow once the list has scrolled far.
 */
package com.obrevan.jiazhiquan.ui.main.circle

import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.base.BaseApplication
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.bean.MMedias
import com.obrevan.jiazhiquan.bean.RecommendAdapterItem
import app.ui.binding.CircleDetailBinding
import app.draft.db.DraftManager
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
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
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import app.ui.find.ImageSourceDialog
import app.main.home.recommend.RecommendAdapter
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2
import com.obrevan.jiazhiquan.ui.main.note.NotePublishActivity
import com.obrevan.jiazhiquan.ui.main.note.TopicSelectActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.core.util.JsonUtils
import com.obrevan.jiazhiquan.utils.Share
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.entity.LocalMedia
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.ArrayList
import kotlin.math.abs

/**
 * Implements Share, whose onNoteShare callback is routed to toNoteShare. The share helpers called
 * from toShare and toNoteShare (shareToWeChatFull, shareWebPageFull and the WithThumb variants)
 * are inherited, not defined here.
 */
class CircleDetailActivity : BaseActivity<CircleDetailBinding>(), View.OnClickListener, Share {

    private lateinit var adapter: RecommendAdapter
    /**
     * Topic id read from the "id" extra, 0 when absent. The same value goes to both the topic
     * detail request and every post list request.
     */
    private var topicId = 0
    /**
     * Optional "noteId" extra, passed unchanged to every getListPostByTopic call, load-more pages
     * included; null when the extra is missing.
     */
    private var noteId: String? = null
    /**
     * Set true when a show or hide of the arrow starts and cleared 300 ms later, so scroll events
     * in that window cannot start another arrow animation.
     */
    private var isAniming = false
    /**
     * Null until the first successful detail fetch. The share, publish and collect taps in onClick
     * do nothing while it is null.
     */
    private var curTopic: com.obrevan.jiazhiquan.http.bean.CircleListBean? = null
    /**
     * Scroll height above which the back-to-top arrow appears. It is 6000 until layout, then three
     * times the refresh layout's measured height; for example, a 1800 px tall layout gives 5400.
     */
    private var maxHeight = 6000
    /**
     * Id of the last note received, used as the paging cursor for the next page. It is reset to ""
     * on refresh and left unchanged when a page comes back empty.
     */
    private var lastId = ""
    /**
     * Comma-joined ids of up to the first 8 notes of the latest refresh, sent with every following
     * page request. For example, a refresh returning 12 notes stores the ids of notes 1 to 8.
     */
    private var loadedHotIds = ""

    override fun createBinding() = CircleDetailBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        topicId = intent.getIntExtra("id", 0)
        noteId = intent.getStringExtra("noteId")

        binding.ivBack.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
        binding.flCollect.setOnClickListener(this)
        binding.ivPublish.setOnClickListener(this)
        binding.ivArch.setOnClickListener(this)

        // Fades in the collapsed navigation bar as the header scrolls away. fraction is |offset| /
        // totalScrollRange; an offset of -150 on a range of 300 gives 0.5, so the background alpha
        // is 127 and the nav title alpha is 0.5. mutate() keeps the alpha change from reaching
        // other users of the same drawable's shared state.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (appBarLayout != null) {
                val totalScrollRange = appBarLayout.totalScrollRange

                val fraction = abs(verticalOffset) * 1.0f / totalScrollRange


                binding.flNav.background.mutate().alpha = (255 * fraction).toInt()
                binding.tvTopicNameNav.alpha = fraction
            }
        })

        // A pull refresh refetches the topic details with true, which then reloads the first page.
        // Load-more fetches the next page after lastId.
        binding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                getTopicDetails(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                loadPosts(false)
            }
        })

        // Must stay an OffsetLinearLayoutManager, because the scroll listener below casts to it to
        // call getScrollHeight.
        binding.rvList.layoutManager = OffsetLinearLayoutManager(this)

        // getAuthorId() gives the current user id at creation time. updateLogState assigns it
        // again to mUserId when the login state changes.
        adapter = RecommendAdapter(getAuthorId(), false, false, true, true)

        adapter.setEmptyView(emptyView)
        // The empty view stays off until the first posts request completes, which sets isUseEmpty
        // to true. This keeps the placeholder phase from showing "empty".
        adapter.isUseEmpty = false
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        binding.rvList.adapter = adapter

        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Only real note rows navigate. Before opening a note of type 1, every type-1 note
        // currently in the adapter is stored in NoteReadCache.noteList.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)

            if (item.type == RecommendAdapter.TYPE_NOTE) {
                val bean = item.note

                if (bean.type == 1) {
                    val list = adapter.data.filter { it.note.type == 1 }
                        .map { it.note }

                    NoteReadCache.noteList = list
                }

                Router.instance.gotoNoteDetail(this, bean, VideoNoteDetailActivity.TYPE_CIRCLE)
            }
        }

        adapter.addChildClickViewIds(R.id.rl_user_info, R.id.tv_focus, R.id.ll_comment, R.id.tv_share, R.id.tv_zan,
            R.id.tv_store, R.id.tv_comment)
        // Every child tap is gated on login first; logged-out users are sent to the login page and
        // nothing else runs.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (!isLoggedIn()) {
                JumpPage.goToOneKeyLog(this)
                return@setOnItemChildClickListener
            }

            when (view.id) {
                // Like, share, collect and comment need note state 1. State 0 and state 2 each get
                // their own message, and any other value that is not 1 gets the generic one; the
                // handler then returns before the second when.
                R.id.tv_zan, R.id.tv_share, R.id.tv_store, R.id.tv_comment -> {//未审核或未通过

                        val noteBean = adapter.getItem(position).note

                        if (noteBean.state != 1) {
                            ToastUtil.showInfo(when (noteBean.state) {
                                0 -> "作品审核中，请稍后再试"
                                2 -> "作品审核未通过，无法执行该操作"
                                else -> "无法执行该操作"
                            })
                            return@setOnItemChildClickListener
                        }
                    }
            }

            // Runs only when the login and review-state checks above have passed.
            when (view.id) {
                R.id.ll_comment, R.id.tv_comment -> {
                    val item = adapter.getItem(position)

                    if (item.type == RecommendAdapter.TYPE_NOTE) {
                        val bean = item.note

                        if (bean.type == 1) {
                            val list = adapter.data.filter { it.note.type == 1 }
                                .map { it.note }

                            NoteReadCache.noteList = list
                        }

                        // Same navigation as a row tap, with the extra true argument added for the
                        // comment entry points.
                        Router.instance.gotoNoteDetail(this, bean, VideoNoteDetailActivity.TYPE_CIRCLE, true)
                    }
                }
                R.id.rl_user_info -> {
                    val item = adapter.getItem(position)
                    val bean = item.note
                    JumpPage.goToHomePage(this, bean.author.id)
                }
                R.id.tv_focus -> {
                    val item = adapter.getItem(position)
                    val bean = item.note
                    // Across this screen, NoteActionEvent's first argument is 0 for following an
                    // author, 1 for likes, 2 for note collects and 3 for topic collects. The third
                    // argument is the requested new state (1 on, 0 off), and the optional fourth
                    // is the count already adjusted for that change.
                    EventBus.getDefault()
                        .post(NoteActionEvent(0, bean.author.id, 1))
                }
                R.id.tv_share -> {
                    val item = adapter.getItem(position)
                    val bean = item.note

                    // The dialog returns an option number, which onNoteShareOption maps to a
                    // channel for this note.
                    val dialog = ShareDialog()
                    dialog.setOpListener { option -> onNoteShareOption(bean, option) }
                    dialog.showNow(supportFragmentManager, "more operation")
                }
                R.id.tv_store -> {
                    val item = adapter.getItem(position)
                    val bean = item.note
                    // Sends the opposite state with an adjusted count: a collected note with 5
                    // collects posts state 0 and 4, and an uncollected one with 5 posts state 1
                    // and 6. The row itself changes only when a CollectedEvent or NoteInfoEvent
                    // comes back.
                    if (bean.collected == 1) {
                        //取消收藏
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(2,
                                    bean.id,
                                    0,
                                    bean.collectedCount - 1)
                            )
                    } else {
                        //收藏
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(2,
                                    bean.id,
                                    1,
                                    bean.collectedCount + 1)
                            )
                    }
                }
                R.id.tv_zan -> {
                    val item = adapter.getItem(position)
                    val bean = item.note
                    // Same toggle for likes: a liked note with 10 likes posts state 0 and 9. The
                    // row changes only when a ThumbsupEvent or NoteInfoEvent arrives.
                    if (bean.thumbsup == 1) {
                        //取消点赞
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(1,
                                    bean.id,
                                    0,
                                    bean.thumbsupCount - 1)
                            )
                    } else {
                        //点赞
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(1,
                                    bean.id,
                                    1,
                                    bean.thumbsupCount + 1)
                            )
                    }
                }
            }
        }

        // Posted so it runs after the refresh layout has been measured. It pushes the empty view's
        // content 100 dp down and sets maxHeight from the real height.
        binding.layoutRefresh.post {
            Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, DensityUtils.dip2px(this@CircleDetailActivity, 100f), 0, 0)
            maxHeight = binding.layoutRefresh.measuredHeight * 3;
        }

        // Checked on every scroll change: the arrow shows when the total scrolled height is above
        // maxHeight and hides otherwise. showArch and hideArch ignore repeat calls.
        binding.rvList.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val layoutManager = binding.rvList.layoutManager as OffsetLinearLayoutManager

            val height = layoutManager.getScrollHeight()

            if (height > maxHeight) {
                showArch()
            } else {
                hideArch()
            }
        }

        // Both gestures stay off until a posts request completes, so the user cannot refresh or
        // page while the placeholders are showing.
        binding.layoutRefresh.setEnableLoadMore(false)
        binding.layoutRefresh.setEnableRefresh(false)

        // Four placeholder rows act as a loading skeleton. They are replaced by setList when the
        // first page loads, or by an empty list if that first load fails.
        val list = ArrayList<RecommendAdapterItem>()
        list.add(RecommendAdapterItem(RecommendAdapter.TYPE_NOTE_PLACEHOLDER))
        list.add(RecommendAdapterItem(RecommendAdapter.TYPE_NOTE_PLACEHOLDER))
        list.add(RecommendAdapterItem(RecommendAdapter.TYPE_NOTE_PLACEHOLDER))
        list.add(RecommendAdapterItem(RecommendAdapter.TYPE_NOTE_PLACEHOLDER))

        adapter.setList(list)

        // Passing true makes the first page load after the detail request. That happens on success
        // and on non-404 failures; a 404 closes the screen instead.
        getTopicDetails(true)
    }

    /**
     * After a login change, updates the adapter's user id and redraws every row, because rows
     * render differently for the current user.
     */
    override fun updateLogState() {
        super.updateLogState()

        adapter.mUserId = getAuthorId()
        adapter.notifyDataSetChanged()
    }

    /**
     * Delays showing the tip by 500 ms.
     */
    fun showPublisTip() {
        DelayedRunner.runOnMainDelayed(Runnable { showPublisTipNow() }, 500)
    }

    /**
     * Checks for destroy or finish, because this runs from a delayed callback and may fire after
     * the activity has gone.
     */
    private fun showPublisTipNow() {
        if (isDestroyedOrFinishing) {
            return
        }

        // Marked as shown before display, so later onResume calls do not schedule the tip again.
        NoteReadCache.publishTipShown = true

        if (BaseApplication.appConfig != null) {
            // Builds HTML text with the points value in a colored font tag and renders it with
            // Html.fromHtml. If appConfig is null, tvTip keeps whatever text it already had, but
            // the tip still becomes visible.
            val tip = "笔记发布成功可<font color='#749AFF'>＋" + BaseApplication.appConfig.points + "</font>价值币"
            binding.tvTip.text = Html.fromHtml(tip)
        }

        binding.flTip.visibility = View.VISIBLE

        hidePublisTip()
    }

    /**
     * Hides the tip 3000 ms after the call, unless the activity is finishing or destroyed by then.
     */
    fun hidePublisTip() {
        DelayedRunner.runOnMainDelayed({
            if (isDestroyedOrFinishing) {
                return@runOnMainDelayed
            }
            binding.flTip.visibility = View.GONE
        }, 3000)
    }

    /**
     * The back button is always handled. Any other click while logged out opens login and returns
     * before the when block.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.iv_back) {
            onBackPressed()
        } else if (!isLoggedIn()) {
            JumpPage.goToOneKeyLog(this)
            return
        }

        when (v?.id) {
            R.id.fl_collect -> {
                val topicBean = curTopic

                if (topicBean != null) {
                    // Uncollecting needs confirmation in a dialog; collecting posts at once.
                    if (topicBean.focused == 1) {
                        //取消收藏
                        val dialog = CenterDialog()
                        dialog.setContent("确定取消收藏吗？")
                        dialog.setRightString("确定")
                        dialog.setRightDismiss(true)
                        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                            override fun onLeft(view: View) {

                            }

                            override fun onRight(view: View) {
                                // Reads curTopic again when the confirm button is pressed, not
                                // topicBean. If curTopic is null by then, the id sent is the
                                // string "null".
                                EventBus.getDefault()
                                        .post(
                                                NoteActionEvent(3,
                                                        curTopic?.id?.toString() ?: "null",
                                                        0)
                                        )
                            }

                        })
                        dialog.show(supportFragmentManager, "blackUser")

                    } else {
                        //收藏
                        EventBus.getDefault().post(NoteActionEvent(3, topicBean.id.toString(), if (topicBean.focused == 1) 0 else 1))
                    }
                }
            }
            R.id.iv_share -> {//分享

                if (curTopic == null) {
                    return
                }

                val dialog = ShareDialog()
                dialog.setOpListener { option -> shareToChannel(option) }
                dialog.showNow(supportFragmentManager, "more operation")
            }
            R.id.iv_publish -> {//发布

                if (curTopic == null) {
                    return
                }

                // Leaves exactly this topic in the shared static
                // TopicSelectActivity.selectedTopics list before the publish flow starts.
                TopicSelectActivity.selectedTopics.clear()
                TopicSelectActivity.selectedTopics.add(curTopic!!)

                val dialog = ImageSourceDialog()

                val userId = getAuthorId()
                // The draft count is set only for a non-empty user id; otherwise the dialog keeps
                // its default.
                if (!userId.isNullOrEmpty()) {
                    dialog.setDraftCount(DraftManager.getInstance().countByUser(userId).toInt())
                }

                dialog.setOnSelectListener(object : ImageSourceDialog.Listener {
                    override fun onSelect(sourceType: Int) {
                        // Source 1 picks a video, 2 picks images and 3 opens the drafts screen;
                        // any other value does nothing.
                        when (sourceType) {
                            1 -> pickVideo()
                            2 -> pickImages()
                            3 -> startActivity(
                                Intent(
                                    this@CircleDetailActivity,
                                    DraftActivity2::class.java
                                )
                            )
                        }
                    }
                })

                dialog.show(supportFragmentManager)
            }
            R.id.iv_arch -> {//点击箭头
                println("state: " + binding.layoutRefresh.getState())

                // The arrow reacts only in the None, Loading, LoadReleased and LoadFinish states.
                // Taps during a refresh or other transitions are ignored.
                if (binding.layoutRefresh.getState() != RefreshState.None && binding.layoutRefresh.getState() != RefreshState.Loading && binding.layoutRefresh.getState() != RefreshState.LoadReleased && binding.layoutRefresh.getState() != RefreshState.LoadFinish) {
                    return
                }

                binding.rvList.stopScroll() //重置滚动状态

                // During a load-more, the load is finished as failed first, then the jump to top
                // waits 300 ms; in the idle state the jump happens at once. In both cases the app
                // bar expands 50 ms after the jump.
                if (binding.layoutRefresh.getState() != RefreshState.None) {
                    binding.layoutRefresh.finishLoadMore(false)

                    DelayedRunner.runOnMainDelayed(Runnable {
                        binding.rvList.scrollToPosition(0)

                        DelayedRunner.runOnMainDelayed(Runnable { binding.appBar.setExpanded(true, true) }, 50)
                    }, 300)
                } else {
                    binding.rvList.scrollToPosition(0)

                    DelayedRunner.runOnMainDelayed(Runnable { binding.appBar.setExpanded(true, true) }, 50)
                }
            }
        }
    }

    /**
     * Share interface callback; it routes the note share through the install check and server
     * report in toNoteShare.
     */
    override fun onNoteShare(share_media: SHARE_MEDIA, note: NoteListBean) {
        toNoteShare(share_media, note)
    }

    override fun onUrlShare(share_media: SHARE_MEDIA, url: String, title: String, des: String) {

    }

    /**
     * On success, stores the topic and redraws the header. On a 404, shows the server message and
     * goes back after 1 s without loading posts. On any other failure or error, shows a toast and
     * still loads posts when asked, so the list does not stay on placeholders.
     */
    private fun getTopicDetails(needReFreshData: Boolean) {
        ApiClient.create(ApiService::class.java)
            .getTopicDetails(topicId)
            .enqueue(this, object : RealCallback<com.obrevan.jiazhiquan.http.bean.CircleListBean>(this) {
                override fun onSuccess(bean: com.obrevan.jiazhiquan.http.bean.CircleListBean?) {
                    curTopic = bean
                    updateCircleInfo()

                    if (needReFreshData) {
                        loadPosts(true)
                    }
                }

                override fun onStart(call: Call<BaseResult<com.obrevan.jiazhiquan.http.bean.CircleListBean>>) {}

                override fun onCompleted(call: Call<BaseResult<com.obrevan.jiazhiquan.http.bean.CircleListBean>>) {}

                override fun onFailed(result: BaseResult<*>?) {
                    if (result != null && result.statusCode == 404) {
                        ToastUtil.showInfo(result.errorMessage)
                        DelayedRunner.runOnMainDelayed(Runnable { onBackPressed() }, 1000)
                    } else {
                        showFailMessage("获取详情失败")
                        if (needReFreshData) {
                            loadPosts(true)
                        }
                    }
                }

                override fun onError(error: ApiException) {
                    showFailMessage("获取详情失败")
                    if (needReFreshData) {
                        loadPosts(true)
                    }
                }
            })
    }

    /**
     * Redraws the header from curTopic. readCount, postCount and focusedCount are force-unwrapped,
     * so the detail response must fill all three. The tip line joins the three formatted counts
     * with " · ".
     */
    private fun updateCircleInfo() {
        val topicBean = curTopic
        if (topicBean != null) {
            Glide.with(this).load(topicBean.thumbnail)
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.logo_topic_default).into(binding.ivHead)

            binding.tvTopicName.text = topicBean.title.toString()
            binding.tvTopicNameNav.text = topicBean.title.toString()

            val read = topicBean.readCount!!
            val posts = topicBean.postCount!!
            val focused = topicBean.focusedCount!!
            binding.tvTopicTip.text = AppUtils.formatCount(read) + "看过 · " + AppUtils.formatCount(posts) + "笔记 · " + AppUtils.formatCount(focused) + "收藏"
            binding.tvTopicDes.text = topicBean.description
            // The description row is hidden when the description is null or empty.
            binding.tvTopicDes.visibility =
                if (topicBean.description.isNullOrEmpty()) View.GONE
                else View.VISIBLE

            // The collect label and icon both follow focused == 1. onTopicFocusUpdateEvent repeats
            // the same mapping.
            binding.tvCollect.text = if (topicBean.focused == 1) "已收藏"
            else "收藏"
            binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                if (topicBean.focused == 1) R.mipmap.icon_topic_store_select
                else R.mipmap.icon_topic_store_normal,
                0, 0, 0
            )
        }
    }

    /**
     * The install check uses the base app: QZONE is checked as QQ and WEIXIN_CIRCLE as WEIXIN, and
     * other channels as they are. When the app is missing, only the QQ and WeChat families get a
     * message; other channels return silently.
     */
    private fun toShare(share_media: SHARE_MEDIA) {
        val installMedia = when (share_media) {
            SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ -> SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> SHARE_MEDIA.WEIXIN
            else -> share_media
        }

        val isInstall = UMShareAPI.get(this).isInstall(this, installMedia)
        if (!isInstall) {
            if (share_media === SHARE_MEDIA.QQ || share_media === SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
            } else if (share_media === SHARE_MEDIA.WEIXIN || share_media === SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
            }
            return
        }

        val matterCnt = 1

        // If curTopic were null, this evaluates to the string "null"; the iv_share branch only
        // opens the dialog when curTopic is set.
        val topicId = curTopic?.id.toString()
        var desc = curTopic?.description
        // Uses a fixed fallback text when the topic has no description, so the share card is never
        // blank.
        if (TextUtils.isEmpty(desc)) {
            desc = "年轻人都在讨论的价值圈话题"
        }
        val title = curTopic?.title

        val coverImage = curTopic?.thumbnail

        if (share_media === SHARE_MEDIA.WEIXIN || share_media === SHARE_MEDIA.WEIXIN_CIRCLE) {
            // 0 targets a WeChat chat and 1 targets WEIXIN_CIRCLE; the other channels go through
            // shareWebPageFull instead.
            val to = if (share_media === SHARE_MEDIA.WEIXIN) 0 else 1

            shareToWeChatFull(matterCnt, to, topicId, title, desc, coverImage, null, R.mipmap.icon_topic_default_share)
        } else {
            shareWebPageFull(matterCnt, share_media, topicId, title, desc, coverImage, null, R.mipmap.icon_topic_default_share)
        }
    }

    /**
     * Uses the same install gate as toShare. When logged in, it reports the share to the server
     * before opening the share sheet; the server's success posts a ShareEvent that increments the
     * row's count.
     */
    private fun toNoteShare(share_media: SHARE_MEDIA, bean: NoteListBean) {
        val installMedia = when (share_media) {
            SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ -> SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> SHARE_MEDIA.WEIXIN
            else -> share_media
        }

        val isInstall = UMShareAPI.get(this).isInstall(this, installMedia)
        if (!isInstall) {
            if (share_media === SHARE_MEDIA.QQ || share_media === SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
            } else if (share_media === SHARE_MEDIA.WEIXIN || share_media === SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
            }
            return
        }

        if (isLoggedIn()) {
            postShare(bean.id)
        }

        var coverImg = ""

        // The cover is the first comma-separated entry of thumbnails, or "" when there are none.
        // For example, "a.jpg,b.jpg" gives "a.jpg".
        if (!bean.thumbnails.isNullOrEmpty()) {
            try {
                coverImg = bean.thumbnails.split(",")[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (share_media === SHARE_MEDIA.WEIXIN || share_media === SHARE_MEDIA.WEIXIN_CIRCLE) {
            val to =
                if (share_media === SHARE_MEDIA.WEIXIN) 0 else 1

            shareToWeChatWithThumb(
                0,
                to, bean.id, bean.title, bean.summary, coverImg
            )
        } else {
            shareWebPageWithThumb(0, share_media, bean.id, bean.title, bean.summary, coverImg)
        }
    }

    /**
     * Maps share dialog options 1 to 5 to channels for a note. Option 5 copies POSTS_DETAILS plus
     * the note id to the clipboard, and other values are ignored.
     */
    private fun onNoteShareOption(bean: NoteListBean, option: Int) {
        when (option) {
            1//分享到微信
            -> onNoteShare(SHARE_MEDIA.WEIXIN, bean)
            2//分享到朋友圈
            -> onNoteShare(SHARE_MEDIA.WEIXIN_CIRCLE, bean)
            3//分享到QQ空间
            -> onNoteShare(SHARE_MEDIA.QZONE, bean)
            4//分享到QQ
            -> onNoteShare(SHARE_MEDIA.QQ, bean)
            5//复制链接
            -> AppUtils.copyToClipboard(this, StaticValue.POSTS_DETAILS + bean.id)

            else -> {
            }
        }
    }

    /**
     * Same option mapping for the topic. The copied link is CIRCLE_DETAILS plus curTopic?.id, with
     * no server share report.
     */
    private fun shareToChannel(option: Int) {
        when (option) {
            1//分享到微信
            -> toShare(SHARE_MEDIA.WEIXIN)
            2//分享到朋友圈
            -> toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
            3//分享到QQ空间
            -> toShare(SHARE_MEDIA.QZONE)
            4//分享到QQ
            -> toShare(SHARE_MEDIA.QQ)
            5//复制链接
            -> AppUtils.copyToClipboard(this, StaticValue.CIRCLE_DETAILS + curTopic?.id)

            else -> {
            }
        }
    }

    /**
     * Acts only when the arrow is visible and no arrow animation is running. It plays the out
     * animation while setting GONE at once, then allows the next change after 300 ms.
     */
    private fun hideArch() {
        if (binding.ivArch.visibility == View.VISIBLE && !isAniming) {
            if (binding.ivArch.animation != null) {
                binding.ivArch.animation.reset()
            }

            isAniming = true

            binding.ivArch.animation = AnimationUtils.loadAnimation(this, R.anim.translate_dialog_out)

            binding.ivArch.visibility = View.GONE

            DelayedRunner.runOnMainDelayed(Runnable { isAniming = false }, 300)
        }
    }

    /**
     * The reverse of hideArch: acts only when the arrow is GONE and no animation is running. It
     * makes the arrow visible, plays the in animation, and locks out changes for 300 ms.
     */
    private fun showArch() {
        if (binding.ivArch.visibility == View.GONE && !isAniming) {
            binding.ivArch.visibility = View.VISIBLE

            if (binding.ivArch.animation != null) {
                binding.ivArch.animation.reset()
            }

            isAniming = true

            binding.ivArch.animation = AnimationUtils.loadAnimation(this, R.anim.translate_dialog_in)

            DelayedRunner.runOnMainDelayed(Runnable { isAniming = false }, 300)
        }
    }

    /**
     * Schedules the reward tip on each resume until it has been shown once, and only when the
     * config gives a positive points value.
     */
    override fun onResume() {
        super.onResume()

        if (!NoteReadCache.publishTipShown && BaseApplication.appConfig != null && BaseApplication.appConfig.points > 0) {
            showPublisTip()
        }
    }

    /**
     * Lets the user pick up to 9 images, GIFs included. The picked paths and sizes are handed to
     * NotePublishActivity as JSON under the MMKV key "select_media", not through the intent.
     */
    private fun pickImages() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .isPreviewImage(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(9)
            .isGif(true)
            .isOriginalControl(true)
            .isDirectReturnSingle(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val mList = mutableListOf<MMedia>()

                    result.forEach { res ->
                        val mediaPath = res.getAvailablePath()
                        System.out.println("图片地址：$mediaPath")
                        println("imageWidth: " + res.width + ", imageHeight: " + res.height)
                        mList.add(MMedia(mediaPath, res.width, res.height))
                    }

                    val selectedMedia = MMedias(mList)

                    MMKV.defaultMMKV().encode("select_media", JsonUtils.toJson(selectedMedia))

                    val intent = Intent(baseContext, NotePublishActivity::class.java)
                    intent.putExtra("type", NotePublishActivity.TYPE_IMAGE)
                    intent.putExtra("fromTopicSelect", true)
                    startActivity(intent)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Picks one video. It is rejected if it is shorter than 5000 ms or longer than 10 minutes
     * (600000 ms), or if its long side divided by its short side is above the limit. For example,
     * 1920x1080 gives 1.78 and passes, while 1080x2560 gives 2.37 and is rejected.
     */
    private fun pickVideo() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Index 0 is the only video, since the picker is limited to one selection.
                    val media = result[0]

                    val duration = media.getDuration()
                    if (duration < 5000) {
                        showFailMessage("视频时长不能小于5秒钟")
                        return
                    } else if (duration > 10 * 60 * 1000) {
                        showFailMessage("视频时长不能大于10分钟")
                        return
                    }

                    // Portrait when width is less than height. Either way, the ratio divides the
                    // longer side by the shorter one, so it is never below 1.
                    val isH = media.width < media.height

                    if (isH) {
                        val ratio = media.height * 1.0f / media.width
                        if (ratio > 2.3333333f) {
                            showFailMessage("暂不支持该尺寸的视频")
                            return
                        }
                    } else {
                        val ratio = media.width * 1.0f / media.height
                        if (ratio > 2.3333333f) {
                            showFailMessage("暂不支持该尺寸的视频")
                            return
                        }
                    }

                    val path = media.getRealPath()
                    println("选择的视频地址为：$path")
                    println("时常：$duration")

                    println("videoWidth: " + media.width + ", videoHeight: " + media.height)

                    val selectedMedia = MMedias(
                        listOf(
                            MMedia(
                                path,
                                media.width,
                                media.height,
                                duration
                            )
                        )
                    )

                    // Uses the same MMKV handoff as pickImages, with TYPE_VIDEO and the duration
                    // added to the single media entry.
                    MMKV.defaultMMKV().encode("select_media", JsonUtils.toJson(selectedMedia))

                    val intent = Intent(baseContext, NotePublishActivity::class.java)
                    intent.putExtra("type", NotePublishActivity.TYPE_VIDEO)
                    intent.putExtra("fromTopicSelect", true)
                    startActivity(intent)
                }

                override fun onCancel() {}
            })
    }


    /**
     * A refresh clears both paging cursors before the request. On success, a refresh replaces the
     * rows and a load-more appends them. A null response is treated as an empty page that may
     * still have more.
     */
    private fun loadPosts(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = ""
            loadedHotIds = ""
        }

        ApiClient.create(ApiService::class.java)
            .getListPostByTopic(topicId, lastId, 0, loadedHotIds, noteId)
            .enqueue(this, object : RealCallback<NoteRecommendResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {}

                override fun onSuccess(bean: NoteRecommendResponseBean?) {
                    val list = ArrayList<NoteListBean>()
                    if (bean != null) {
                        list.addAll(bean.items)
                    }

                    if (list.size > 0) {
                        // The cursor only moves when the page has notes; an empty page leaves
                        // lastId unchanged for the next attempt.
                        lastId = list[list.size - 1].id

                        if (isRefresh) {
                            // Taken from refresh pages only and capped at 8. A 3-note refresh
                            // stores all 3 ids, and a 20-note refresh stores the first 8.
                            loadedHotIds = list.subList(0, if (list.size < 8) list.size else 8).joinToString(",") { it.id }
                        }
                    }

                    // Footers are cleared on every success, so the "no more" footer appears at
                    // most once and disappears after a refresh that has more.
                    adapter.removeAllFooterView()

                    // When hasMore is false, the no-more footer is shown and further load-more is
                    // blocked; otherwise the matching gesture simply finishes.
                    if (bean != null && !bean.isHasMore) {
                        adapter.addFooterView(noMoreView)
                        if (isRefresh) {
                            binding.layoutRefresh.finishRefreshWithNoMoreData()
                        } else {
                            binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (isRefresh) {
                            binding.layoutRefresh.finishRefresh()
                        } else {
                            binding.layoutRefresh.finishLoadMore()
                        }
                    }

                    val adapterItems = ArrayList<RecommendAdapterItem>()

                    for (noteBean in list) {
                        val bean = RecommendAdapterItem(RecommendAdapter.TYPE_NOTE, noteBean)
                        adapterItems.add(bean)
                    }

                    if (isRefresh) {
                        adapter.setList(adapterItems)
                    } else {
                        adapter.addData(adapterItems)
                    }
                }

                // On a failed refresh, the list is cleared only while the empty view is still off,
                // which removes the first-load placeholders. Later failed refreshes keep the old
                // rows. Either way, the gesture finishes as failed.
                override fun onError(error: ApiException) {
                    if (isRefresh) {
                        if (!adapter.isUseEmpty) {
                            adapter.setList(ArrayList())
                        }

                        binding.layoutRefresh.finishRefresh(false)
                    } else {
                        binding.layoutRefresh.finishLoadMore(false)
                    }
                }

                // Leaves the loading state: turns on the empty view, both gestures and the real
                // header, and hides the header placeholder and skeleton.
                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                    adapter.isUseEmpty = true
                    binding.layoutRefresh.setEnableLoadMore(true)
                    binding.layoutRefresh.setEnableRefresh(true)

                    binding.llTopicInfo.visibility = View.VISIBLE
                    binding.llTopicInfoPlaceholder.visibility = View.GONE
                    binding.skeletonView.visibility = View.GONE
                }

                // Same handling as onError, for responses the server reports as failed.
                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        if (!adapter.isUseEmpty) {
                            adapter.setList(ArrayList())
                        }

                        binding.layoutRefresh.finishRefresh(false)
                    } else {
                        binding.layoutRefresh.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * Updates every note row by that author, since one author can have several notes, then redraws
     * the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        adapter.data.forEach { item ->
            if (item.type == RecommendAdapter.TYPE_NOTE) {
                if (item.note.author.id == event.userId) {
                    item.note.author.focused = event.focused
                    item.note.author.unFocusToFocus = event.focused
                }
            }
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * Flips the topic's collect state and adjusts the count locally by 1 (for example, 120 becomes
     * 121 on collect). It then refetches details with false, so the header matches the server
     * without reloading posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicFocusUpdateEvent(event: TopicFocusEvent) {
        val topicBean = curTopic ?: return
        if (topicBean.id == event.id) {
            curTopic!!.focused = event.focused

            if (curTopic != null) {
                val focused = curTopic!!.focusedCount!!
                curTopic!!.focusedCount = focused + if (curTopic!!.focused == 1) 1 else -1
            }

            binding.tvCollect.text = if (curTopic!!.focused == 1) "已收藏"
            else "收藏"
            binding.tvCollect.setCompoundDrawablesWithIntrinsicBounds(
                if (curTopic!!.focused == 1) R.mipmap.icon_topic_store_select
                else R.mipmap.icon_topic_store_normal,
                0, 0, 0
            )

            // 刷新
            getTopicDetails(false)
        }
    }

    /**
     * Updates only the first row with that note id, then redraws just that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        var targetPos = -1

        for (item in adapter.data) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == event.noteId) {
                item.note.collected = event.collected
                item.note.collectedCount = event.collectedCount

                targetPos = adapter.data.indexOf(item)

                break
            }
        }

        if (targetPos >= 0) {
            adapter.notifyItemChanged(targetPos)
        }
    }

    /**
     * Updates the comment count of the first matching note and redraws only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        var targetPos = -1

        for (item in adapter.data) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == event.noteId) {
                item.note.commentCount = event.commentCount
                targetPos = adapter.data.indexOf(item)

                break
            }
        }

        if (targetPos >= 0) {
            adapter.notifyItemChanged(targetPos)
        }
    }

    /**
     * Removes the first row whose note id matches; nothing happens if the note is not listed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        var targetPos = -1

        for (item in adapter.data) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == event.noteId) {
                targetPos = adapter.data.indexOf(item)

                break
            }
        }

        if (targetPos >= 0) {
            adapter.removeAt(targetPos)
        }
    }

    /**
     * Applies a batch of note states; for each entry, only the first matching row is updated and
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        for (info in event.noteInfos) {
            for (item in adapter.data) {
                if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == info.noteId) {
                    item.note.thumbsup = info.thumbsup
                    item.note.thumbsupCount = info.thumbsupCount
                    item.note.collected = info.collected
                    item.note.collectedCount = info.collectedCount
                    item.note.commentCount = info.commentCount

                    val targetPos = adapter.data.indexOf(item)

                    adapter.notifyItemChanged(targetPos)

                    break
                }
            }
        }
    }

    /**
     * Updates the like state and count of the first matching note, then redraws that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        var targetPos = -1

        for (item in adapter.data) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == event.noteId) {
                item.note.thumbsup = event.thumbsup
                item.note.thumbsupCount = event.thumbsupCount
                targetPos = adapter.data.indexOf(item)

                break
            }
        }

        if (targetPos >= 0) {
            adapter.notifyItemChanged(targetPos)
        }
    }

    /**
     * Adds one to the local share count; the server's own count is not read back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        var targetPos = -1

        for (item in adapter.data) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == event.noteId) {
                item.note.shareCount += 1

                targetPos = adapter.data.indexOf(item)

                break
            }
        }

        if (targetPos >= 0) {
            println("pos: $targetPos")
            adapter.notifyItemChanged(targetPos)
        }
    }

    /**
     * Reports a share to the server. Only success posts a ShareEvent, which this activity also
     * receives; errors and failures are ignored.
     */
    private fun postShare(noteId: String) {
        ApiClient.create(ApiService::class.java)
            .sharePost(noteId)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(noteId))
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {

                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {

                }

                override fun onError(error: ApiException) {

                }

                override fun onFailed(result: BaseResult<*>?) {

                }
            })
    }
}
