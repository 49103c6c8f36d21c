/*
 * Shows one note, looked up by the "id" intent extra, with its author header, its content blocks
 * (text, images and HTML in WebViews) and a paged comment list whose replies expand and collapse
 * inline. `noteDetail` is the shared state. It stays null until `loadDetail` succeeds, and most
 * click handlers return early until then. Like, collect, follow and read actions are not applied
 * here; they are posted as `NoteActionEvent`s on EventBus, and the `@Subscribe` handlers patch
 * `noteDetail` and the toolbar when matching events come in. Reading time is added up across pause
 * and resume and reported when the screen closes. An optional jump to the comments waits until
 * both the content and the first comment page have loaded.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.base.BaseApplication
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.bean.NoteInfo
import com.obrevan.jiazhiquan.bean.NoteReadItem
import app.ui.binding.InfoDetailImageBinding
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
import com.obrevan.jiazhiquan.http.bean.response.CommentListBean
import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ReplyResponseBean
import com.obrevan.jiazhiquan.ui.main.note.MyReportActivity
import app.core.ui.comment.CommentAdapter
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.core.util.FollowHelper
import app.core.util.TickTimer as RxInterval
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.ChangeFontSizeDialog
import com.obrevan.jiazhiquan.view.dialog.CommentOperatorDialog
import com.obrevan.jiazhiquan.view.dialog.MoreOperationDialog
import com.obrevan.jiazhiquan.view.dialog.NotePublishAuthDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.imgpreview.ImagePreviewView
import com.obrevan.jiazhiquan.widget.imgpreview.ImagePreviewView.ItemBean
import com.obrevan.emoticons.adapter.EmoticonAdapter
import com.obrevan.emoticons.utils.KeyboardUtils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * One `onClick` serves every header, toolbar and input view registered in `onCreate`. Comment-row
 * clicks go through the adapter's child-click listeners instead. Network calls use `RealCallback`,
 * whose `onCompleted` runs after either outcome and is used here to dismiss loading or re-check
 * readiness.
 */
class ImageInfoDetailActivity :
    BaseActivity<InfoDetailImageBinding>(),
    View.OnClickListener {
    /**
     * Rows are `CommentAdapterData`: type 0 is a top-level comment, type 1 a reply, and type 2 the
     * expand row added after a comment that has replies. Several methods receive adapter positions
     * into this list, so inserting or removing rows shifts what those positions point at.
     */
    private lateinit var adapter: CommentAdapter
    /**
     * Taken from the "id" extra in `onCreate`. When it is null or empty, neither the detail nor
     * the comments are requested and a failure message is shown.
     */
    private var noteId: String? = null
    /**
     * Set only by `updateInfo`. The event handlers change its counters in place, so it always
     * holds the latest known like, collect, comment and share state shown in the toolbar.
     */
    private var noteDetail: NoteListBean? = null
    /**
     * One-shot request from the "scrollToComment" extra. `scrollToCommentIfReady` clears it before
     * scheduling the scroll, so the scroll happens at most once per screen.
     */
    private var scrollToComment = false
    /**
     * Target comment from the "commentId" extra. It is sent with the first comment page request
     * and looked up in the rows when that page arrives. `refId` is a reply id inside that comment,
     * used when the reply thread is expanded.
     */
    private var commentId = 0
    private var refId = 0
    /**
     * Reading time is `now - startReadMs + cacheReadMs`. `onPause` folds the running span into
     * `cacheReadMs` and `onResume` restarts `startReadMs`. Example: read 20 s, pause, then read 15
     * s more: `cacheReadMs` is 20000 and the formula gives 35 s.
     */
    private var startReadMs = 0L
    private var cacheReadMs = 0L
    /**
     * Lets only the first deep-link target get `highLight`. It is set false after the first use,
     * either on the target comment or on the first reply page loaded.
     */
    private var showHighLight = true
    /**
     * Becomes true once the timer has seen the minimum reading time. `onResume` then no longer
     * restarts the timer.
     */
    var validRead = false
    var interval: RxInterval? = null
    /**
     * Adapter position of the row being replied to, or -1 for a new top-level comment.
     * `onSendClick` reads it and resets it after a reply.
     */
    private var curReplyPosition = -1
    /**
     * Both flags must be true, together with a loaded `noteDetail`, before
     * `scrollToCommentIfReady` scrolls.
     */
    private var commentLoaded = false
    private var contentLoaded = false
    /**
     * `pageIndex` 0 means no comment page has loaded yet. `queryTime` is the timestamp that pins
     * later pages to the same snapshot as page 1.
     */
    private var pageIndex = 0
    private var queryTime = "0"

    /**
     * Font size step 0 to 3, read from MMKV in `initView` and used again when content blocks are
     * built.
     */
    internal var fontSizeType = 1
    override fun createBinding(): InfoDetailImageBinding =
        InfoDetailImageBinding.inflate(layoutInflater)

    /**
     * Reads the saved step under "NOTE_FONT_SIZE_TYPE", defaulting to "1" when it is missing or
     * empty. It then sets title and summary sizes, for example step 2 gives 23 sp and 17 sp. Any
     * value outside 0 to 3 leaves the sizes from the layout.
     */
    override fun initView() {
        super.initView()
        // `Context.getColor(int)` exists from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.navigationBarColor = getColor(R.color.bg_image_detail_bottom)
        }
        val savedType = MMKV.defaultMMKV().decodeString("NOTE_FONT_SIZE_TYPE")
        fontSizeType = (if (savedType.isNullOrEmpty()) "1" else savedType).toInt()
        when (fontSizeType) {
            0 -> {
                binding.tvTitle.textSize = 21f
                binding.tvSummary.textSize = 15f
            }

            1 -> {
                binding.tvTitle.textSize = 22f
                binding.tvSummary.textSize = 16f
            }

            2 -> {
                binding.tvTitle.textSize = 23f
                binding.tvSummary.textSize = 17f
            }

            3 -> {
                binding.tvTitle.textSize = 25f
                binding.tvSummary.textSize = 19f
            }
        }
    }

    /**
     * After the normal finish, posts read action 5 with the total seconds as a float string, for
     * example 35000 ms gives "35.0". Nothing is posted for logged-out users or when the detail
     * never loaded.
     */
    override fun finish() {
        super.finish()
        if (isLoggedIn && noteDetail != null) {
            val duration = ((System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f)
            EventBus.getDefault().post(
                NoteActionEvent(5, noteDetail?.id, duration.toString())
            )
        }
    }

    /**
     * Who may comment depends on the viewer, so a change of login state reloads the comment
     * permissions.
     */
    override fun updateLogState() {
        super.updateLogState()
        loadNoteCommentStatus()
    }

    /**
     * Works in two passes. The first `when` handles navigation and the author rows, and sends
     * logged-out users to login for any other view. The second `when` runs the actions. Back and
     * the author rows have no branch in the second pass, so they end in its `else`.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.ll_user_info_top -> {
                // The top bar responds only for reports (`categoryType` 2) and only once scrolled
                // past 50 dp. Above that point it shows the report logo instead of the author, see
                // `onScrollChanged`.
                if (noteDetail == null || binding.nestedScrollView.scrollY < DensityUtils.dip2px(this@ImageInfoDetailActivity, 50f)) return
                if (noteDetail?.categoryType == 2) {
                    if (!isLoggedIn) {
                        JumpPage.goToOneKeyLog(this@ImageInfoDetailActivity)
                        return
                    }
                    JumpPage.goToHomePage(this@ImageInfoDetailActivity, noteDetail?.author?.id, true)
                } else {
                    return
                }
            }

            R.id.rl_user_info -> {
                if (noteDetail?.categoryType == 2) {
                    if (!isLoggedIn) {
                        JumpPage.goToOneKeyLog(this@ImageInfoDetailActivity)
                        return
                    }
                    JumpPage.goToHomePage(this@ImageInfoDetailActivity, noteDetail?.author?.id, true)
                } else {
                    return
                }
            }

            else -> {
                // Every view not handled above needs a logged-in user. A logged-out user is sent
                // to login and the action is dropped.
                if (!isLoggedIn) {
                    JumpPage.goToOneKeyLog(this@ImageInfoDetailActivity)
                    return
                }
            }
        }
        when (v?.id) {
            R.id.tv_comment -> {
                // No comment state yet means the permissions are unknown, so the tap is ignored.
                // When commenting is not allowed, the text `updateCommentStatusText` put on
                // `tvComment` is shown as the reason.
                if (noteDetail?.commentState == null) return
                if (noteDetail?.commentState?.canComment != 1) {
                    ToastUtil.showInfo(binding.tvComment.text)
                    return
                }
                // Review gate used by several actions. Only `state` 1 gives an empty message and
                // lets the action go on; states 2 and 0 each get their own toast, and any other
                // value a generic one.
                val msg = if (noteDetail?.state == 1) {
                    ""
                } else if (noteDetail?.state == 2) {
                    "作品审核未通过，无法执行该操作"
                } else if (noteDetail?.state == 0) {
                    "作品审核中，请稍后再试"
                } else {
                    "无法执行该操作"
                }
                if (msg.isNotEmpty()) {
                    ToastUtil.showInfo(msg)
                    return
                }

                // Reset to -1 so that `onSendClick` creates a top-level comment and not a reply to
                // an earlier row.
                curReplyPosition = -1
                binding.keyboardBar.getEtChat().hint = "说点好听的吧～"
                binding.keyboardBar.getEtChat().isFocusable = true
                binding.keyboardBar.getEtChat().isFocusableInTouchMode = true
                binding.keyboardBar.getEtChat().requestFocus()
                KeyboardUtils.showSoftInput(binding.keyboardBar.getEtChat())
                return
            }

            R.id.tv_zan_icon, R.id.tv_store_icon -> {
                if (noteDetail == null) return
                val msg = if (noteDetail?.state == 1) {
                    ""
                } else if (noteDetail?.state == 2) {
                    "作品审核未通过，无法执行该操作"
                } else if (noteDetail?.state == 0) {
                    "作品审核中，请稍后再试"
                } else {
                    "无法执行该操作"
                }
                if (msg.isNotEmpty()) {
                    ToastUtil.showInfo(msg)
                    return
                }
                // Posts the requested state and a predicted count, for example liked with
                // `thumbsupCount` 7 posts state 0 and 6. The views are not touched here; they
                // change only through the event handlers below. A null count throws on `!!`.
                if (v?.id == R.id.tv_zan_icon) {
                    if (noteDetail?.thumbsup == 1) {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1,
                                noteDetail?.id,
                                0,
                                noteDetail?.thumbsupCount!! - 1
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1,
                                noteDetail?.id,
                                1,
                                noteDetail?.thumbsupCount!! + 1
                            )
                        )
                    }
                } else {
                    if (noteDetail?.collected == 1) {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2,
                                noteDetail?.id,
                                0,
                                noteDetail?.collectedCount!! - 1
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2,
                                noteDetail?.id,
                                1,
                                noteDetail?.collectedCount!! + 1
                            )
                        )
                    }
                }
            }

            R.id.tv_comment_icon -> {
                if (noteDetail == null) return
                // Scrolls to the comment title's current top inside the scroll view.
                binding.nestedScrollView.smoothScrollTo(0, binding.tvCommentTitle.top)
            }

            R.id.tv_focus, R.id.tv_focus2 -> {
                if (noteDetail == null) return
                // Unfollowing asks for confirmation first. Following posts `NoteActionEvent(0,
                // authorId, 1)` right away. The button state updates in `onFocusUpdateEvent`.
                if (noteDetail?.author != null && noteDetail?.author?.focused == 1) {
                    val dialog = CenterDialog()
                    dialog.setContent("确定取消关注吗？")
                    dialog.setRightDismiss(true)
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onRight(view: View) {
                            EventBus.getDefault().post(
                                NoteActionEvent(
                                    0,
                                    noteDetail?.author?.id,
                                    0
                                )
                            )
                        }

                        override fun onLeft(view: View) {
                        }
                    })
                    dialog.show(supportFragmentManager, "focusUser")
                } else {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            0,
                            noteDetail?.author?.id,
                            1
                        )
                    )
                }
            }

            R.id.iv_more -> {
                if (noteDetail == null) return
                val moreOperationDialog = MoreOperationDialog()
                // `isOwn` compares the logged-in author with the note's author. `isPoint` marks a
                // report.
                moreOperationDialog.isOwn = author != null && author?.id == noteDetail?.author?.id
                moreOperationDialog.isPoint = noteDetail?.categoryType == 2
                moreOperationDialog.setListener(object : MoreOperationDialog.OpListener {
                    override fun onSelect(op: Int) {
                        when (op) {
                            // This dialog numbers its options 1 WeChat, 2 WeChat moments, 3 QQ, 4
                            // Qzone, 5 copy link, 6 report, 7 comment permissions, 8 delete and 9
                            // font size.
                            1 -> {
                                shareToMedia(SHARE_MEDIA.WEIXIN)
                            }

                            2 -> {
                                shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
                            }

                            3 -> {
                                shareToMedia(SHARE_MEDIA.QQ)
                            }

                            4 -> {
                                shareToMedia(SHARE_MEDIA.QZONE)
                            }

                            5 -> {
                                val msg = if (noteDetail?.state == 1) {
                                    ""
                                } else if (noteDetail?.state == 2) {
                                    "作品审核未通过，无法执行该操作"
                                } else if (noteDetail?.state == 0) {
                                    "作品审核中，请稍后再试"
                                } else {
                                    "无法执行该操作"
                                }
                                if (msg.isNotEmpty()) {
                                    ToastUtil.showInfo(msg)
                                    return
                                }
                                // The link is `StaticValue.POSTS_DETAILS` with the note id
                                // appended.
                                val link = StringBuilder().apply {
                                    append(StaticValue.POSTS_DETAILS)
                                    append(noteDetail?.id)
                                }.toString()
                                AppUtils.copyToClipboard(this@ImageInfoDetailActivity, link)
                            }

                            6 -> {
                                // Report type 1 is used for a post. Comment reports use 3 and 4 in
                                // `showCommentOperatorDialog`.
                                val intent =
                                    Intent(this@ImageInfoDetailActivity, MyReportActivity::class.java)
                                intent.putExtra("id", noteDetail?.id)
                                intent.putExtra("type", 1)
                                startActivity(intent)
                            }

                            7 -> {
                                // When comments are fully closed, the permission dialog is not
                                // offered. Otherwise the preselected entry follows the same
                                // precedence as `updateCommentStatusText`: `notFocused` 1, then
                                // `notFans` 2, then `notSelf` 3, else 0.
                                if (noteDetail?.commentState?.all == 1) {
                                    ToastUtil.showInfo("评论功能已关闭")
                                    return
                                }
                                val checked = when {
                                    noteDetail?.commentState?.notFocused == 1 -> {
                                        1
                                    }

                                    noteDetail?.commentState?.notFans == 1 -> {
                                        2
                                    }

                                    noteDetail?.commentState?.notSelf == 1 -> {
                                        3
                                    }

                                    else -> {
                                        0
                                    }
                                }
                                val dialog = NotePublishAuthDialog()
                                dialog.setTitle(
                                    "谁可以评论该${if (noteDetail?.categoryType == 2) "研报" else "笔记"}"
                                )
                                dialog.setListener(object : NotePublishAuthDialog.SelectListener {
                                    override fun onSelect(index: Int) {
                                        // The chosen index is sent as the new permission type.
                                        setNoteCommentStatus(index)
                                    }
                                })
                                dialog.show(this@ImageInfoDetailActivity.supportFragmentManager, checked)
                            }

                            8 -> {
                                val dialog = CenterDialog()
                                dialog.setContent("确定要删除吗？")
                                dialog.setRightDismiss(true)
                                dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                                    override fun onRight(view: View) {
                                        deletePost()
                                    }

                                    override fun onLeft(view: View) {
                                    }
                                })
                                dialog.show(supportFragmentManager, "delete posts")
                            }

                            9 -> {
                                // The dialog starts from the current step. `FontSizeOpListener`
                                // receives this activity.
                                val dialog = ChangeFontSizeDialog()
                                dialog.type = fontSizeType
                                dialog.setListener(FontSizeOpListener(this@ImageInfoDetailActivity))
                                dialog.show(supportFragmentManager)
                            }
                        }
                    }
                })

                moreOperationDialog.show(supportFragmentManager)
            }

            R.id.tv_share_icon -> {
                if (noteDetail == null) return
                // `showNow` adds the fragment synchronously. Its numbering goes through
                // `onShareMenuSelect`, not the table above.
                val dialog = ShareDialog()
                dialog.setOpListener { op ->
                    onShareMenuSelect(op)
                }
                dialog.showNow(supportFragmentManager, "share dialog")
            }

            else -> {
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // Applies the first entry whose `noteId` matches, then stops. `loadDetail` posts this
        // event itself after loading, so this screen also handles its own broadcast.
        val postsInfos = event.noteInfos
        for (item in postsInfos) {
            if (item.noteId != noteDetail?.id) {
                continue
            }
            noteDetail?.thumbsup = item.thumbsup
            noteDetail?.thumbsupCount = item.thumbsupCount
            noteDetail?.collected = item.collected
            noteDetail?.collectedCount = item.collectedCount
            noteDetail?.commentCount = item.commentCount

            binding.tvZanIcon.text = Utils.getNumberString(noteDetail!!.thumbsupCount)
            binding.tvStoreIcon.text = Utils.getNumberString(noteDetail!!.collectedCount)
            binding.tvCommentIcon.text = Utils.getNumberString(noteDetail!!.commentCount)
            binding.tvZanIcon.isSelected = noteDetail?.thumbsup == 1
            binding.tvStoreIcon.isSelected = noteDetail?.collected == 1
            break
        }
    }

    /**
     * Share dialog numbering, which differs from the more-operations dialog: 3 is Qzone and 4 is
     * QQ here. Options 1 to 4 pass through `shareToMedia`'s review check, while 5 copies the link
     * directly.
     */
    private fun onShareMenuSelect(op: Int) {
        when (op) {
            1 -> {
                shareToMedia(SHARE_MEDIA.WEIXIN)
            }

            2 -> {
                shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE)
            }

            3 -> {
                shareToMedia(SHARE_MEDIA.QZONE)
            }

            4 -> {
                shareToMedia(SHARE_MEDIA.QQ)
            }

            5 -> {
                val link = StringBuilder().apply {
                    append(StaticValue.POSTS_DETAILS)
                    append(noteDetail?.id)
                }.toString()
                AppUtils.copyToClipboard(this@ImageInfoDetailActivity, link)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        if (noteDetail?.id == event.noteId) {
            noteDetail?.commentCount = event.commentCount
            binding.tvCommentIcon.text = Utils.getNumberString(noteDetail?.commentCount!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        if (noteDetail?.id == event.noteId) {
            noteDetail?.collected = event.collected
            noteDetail?.collectedCount = event.collectedCount
            binding.tvStoreIcon.text = Utils.getNumberString(noteDetail?.collectedCount!!)
            binding.tvStoreIcon.isSelected = noteDetail?.collected == 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        if (noteDetail != null) {
            if (event.noteId == noteDetail?.id) {
                finish()
            }
        }
    }

    /**
     * Extras are read before any request, because `loadDetail` and `loadCommentList` use `noteId`,
     * `commentId` and `refId`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noteId = intent.getStringExtra("id")
        scrollToComment = intent.getBooleanExtra("scrollToComment", false)
        commentId = intent.getIntExtra("commentId", 0)
        refId = intent.getIntExtra("refId", 0)
        println("id: $noteId, " + "scrollToComment: $scrollToComment")
        initEmoticonsKeyBoardBar()

        binding.ivBack.setOnClickListener(this)
        binding.llUserInfoTop.setOnClickListener(this)
        binding.rlUserInfo.setOnClickListener(this)
        binding.tvComment.setOnClickListener(this)
        binding.tvFocus.setOnClickListener(this)
        binding.tvFocus2.setOnClickListener(this)
        binding.ivMore.setOnClickListener(this)
        binding.tvShareIcon.setOnClickListener(this)
        binding.tvZanIcon.setOnClickListener(this)
        binding.tvStoreIcon.setOnClickListener(this)
        binding.tvCommentIcon.setOnClickListener(this)
        binding.tvShareTitle.setOnClickListener(this)

        // Only load-more is wired; page 1 is requested once from here.
        binding.layoutRefresh.setOnLoadMoreListener { refreshLayout ->
            onRefresh(refreshLayout)
        }

        val layoutManager = LinearLayoutManager(this)
        binding.rvComment.layoutManager = layoutManager

        adapter = CommentAdapter()
        adapter.setEmptyView(getEmptyView())
        adapter.adapterAnimation = AlphaInAnimation()
        binding.rvComment.adapter = adapter
        // An empty list is set first so that `loadCommentList` can append page 1 with `addData`.
        adapter.setList(ArrayList())

        // Long-press on the row body opens the operations dialog. Taps on more, reply, body,
        // expand and collapse go to `onItemChildClick`.
        adapter.addChildLongClickViewIds(R.id.rl_item)
        adapter.setOnItemChildLongClickListener { quickAdapter, view, position ->
            onItemChildLongClick(quickAdapter, view, position)
        }

        adapter.addChildClickViewIds(R.id.iv_more, R.id.iv_reply, R.id.rl_item, R.id.tv_open, R.id.tv_close)
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemChildClick(quickAdapter, view, position)
        }

        binding.nestedScrollView.setOnScrollChangeListener(
            View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        )

        // Both requests run at the same time and may finish in either order. That is why both
        // callbacks call `scrollToCommentIfReady`.
        if (!noteId.isNullOrEmpty()) {
            loadDetail()
            loadCommentList(true)
        } else {
            showFailMessage("获取详情失败")
        }

        // Shows a notice when the caller reports that the linked comment is gone.
        if (intent.getBooleanExtra("commentdel", false)) {
            ToastUtil.showInfo("原评论已不可见")
        }
    }

    /**
     * Fetches the note and, on success, marks it read, renders it, starts read tracking and
     * broadcasts its counts.
     */
    private fun loadDetail() {
        val service = ApiClient.create(ApiService::class.java)
        service.getPost(noteId)
            .enqueue(this, object : RealCallback<NoteListBean>(this) {
                override fun onStart(call: Call<BaseResult<NoteListBean>>) {
                }

                override fun onSuccess(note: NoteListBean?) {
                    // The response can arrive after the activity is closing, and building views
                    // then would be wasted work.
                    if (isDestroyedOrFinishing) return
                    if (note != null) {
                        NoteReadCache.markRead(NoteReadItem(note.id, System.currentTimeMillis()))
                        updateInfo(note)
                        // Notes of type 0 count as content-ready at once. Other types become ready
                        // when a WebView block calls `onPageFinished`.
                        if (note.categoryType == 0) {
                            contentLoaded = true
                        }
                        if (noteDetail != null) {
                            // `onResume` already set the clock before this response arrived.
                            // Resetting it here starts the reading time when the content is shown.
                            startReadMs = System.currentTimeMillis()
                            if (isLoggedIn) {
                                // Read action 5 is posted three times over a visit: with "" here,
                                // with the minimum seconds when the threshold is reached, and with
                                // the total duration in `finish`.
                                EventBus.getDefault().post(
                                    NoteActionEvent(5, noteDetail?.id, "")
                                )
                                // A threshold of 0 or below means no timer is run.
                                if (NoteReadCache.getMinReadSeconds() > 0) {
                                    startInterval()
                                }
                            }
                            // Broadcasts this note's fresh counts so other screens holding the
                            // same note can sync.
                            val postsInfos = mutableListOf<NoteInfo>()
                            postsInfos.add(NoteInfo(noteDetail!!.id, noteDetail!!.thumbsup, noteDetail!!.thumbsupCount, noteDetail!!.collected, noteDetail!!.collectedCount, noteDetail!!.commentCount, noteDetail!!.shareCount))
                            EventBus.getDefault().post(NoteInfoEvent(postsInfos))
                        }

                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    // For 404 the server message is shown, then the screen goes back after 1000 ms
                    // so the toast can be read first.
                    if (result?.statusCode == 404) {
                        ToastUtil.showInfo(result?.errorMessage)
                        DelayedRunner.runOnMainDelayed(
                            { onBackPressed() },
                            1000
                        )
                    } else {
                        showFailMessage("获取详情失败")
                    }
                }

                override fun onCompleted(call: Call<BaseResult<NoteListBean>>) {
                    // Runs after success or failure, so a failed detail leaves `noteDetail` null
                    // and the scroll never fires.
                    scrollToCommentIfReady()
                }

                override fun onError(error: ApiException) {
                    showFailMessage("获取详情失败")
                }
            })
    }

    private fun scrollToCommentIfReady() {
        // The flag is cleared before scheduling, so a second caller cannot queue another scroll.
        // The 200 ms delay means `tvCommentTitle.top` is read a while after the content views were
        // added, not in the same frame.
        if (scrollToComment && noteDetail != null && commentLoaded && contentLoaded) {
            scrollToComment = false
            DelayedRunner.runOnMainDelayed(
                { scrollToCommentView() },
                200
            )
        }
    }

    private fun scrollToCommentView() {
        binding.nestedScrollView.smoothScrollTo(0, binding.tvCommentTitle.top)
    }

    /**
     * Stores the note, fills both author headers and the toolbar, and appends one view per content
     * block to `llContent` in content order. The block type decides the view: 0 is text, 1 is an
     * image and 2 is HTML. The meta line and the report layout follow.
     */
    private fun updateInfo(note: NoteListBean) {
        noteDetail = note
        Glide.with(this@ImageInfoDetailActivity)
            .load(note.author.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(binding.ivHead)
        binding.tvName.text = note.author.alias
        Glide.with(this@ImageInfoDetailActivity)
            .load(note.author.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(binding.ivHead2)
        binding.tvName2.text = note.author.alias

        // The `!!` on `focused` and `isFan` requires both to be present in the response.
        FollowHelper.instance.setFocusState(binding.tvFocus, note.author?.focused!!, note.author?.isFan!!)
        // `tvFocus` in the top bar shows only to a logged-in viewer who is not the author, on a
        // report scrolled past 50 dp. `tvFocus2` in the card hides only for the note's own author.
        binding.tvFocus.visibility = if (author != null && author?.id != note.author.id && binding.nestedScrollView.scrollY >= DensityUtils.dip2px(this@ImageInfoDetailActivity, 50f) && note.categoryType == 2) View.VISIBLE else View.GONE
        FollowHelper.instance.setFocusState(binding.tvFocus2, note.author?.focused!!, note.author?.isFan!!)
        binding.tvFocus2.visibility = if (author != null && author?.id == note.author.id) View.GONE else View.VISIBLE

        // Counts here use `AppUtils.formatCount`, while the event handlers use
        // `Utils.getNumberString`.
        binding.tvZanIcon.text = AppUtils.formatCount(note.thumbsupCount)
        binding.tvStoreIcon.text = AppUtils.formatCount(note.collectedCount)
        binding.tvCommentIcon.text = AppUtils.formatCount(note.commentCount)
        binding.tvShareIcon.text = AppUtils.formatCount(note.shareCount)
        binding.tvZanIcon.isSelected = note.thumbsup == 1
        binding.tvStoreIcon.isSelected = note.collected == 1

        // The content is a JSON `PostContentBean` whose `detail` list holds the blocks. Null or
        // empty content adds no blocks, and the placeholder then stays until a later block hides
        // it.
        val contentJson = note.getContent()
        val imageDatas = ArrayList<ItemBean>()
        if (!contentJson.isNullOrEmpty()) {
            val postContentBean: PostContentBean =
                Gson().fromJson(contentJson, object : TypeToken<PostContentBean>() {}.type)
            for (detail in postContentBean.detail) {
                println(detail)
                // Text blocks with empty content are skipped. Sizes per step are 17, 18, 19 and 21
                // sp, each 4 sp below the title.
                if (detail.type == 0 && !detail.content.isNullOrEmpty()) {
                    val textView = TextView(this@ImageInfoDetailActivity)
                    textView.setTextColor(androidx.core.content.ContextCompat.getColor(this@ImageInfoDetailActivity, R.color.font_333))
                    textView.setLineSpacing(0f, 1.4f)
                    when (fontSizeType) {
                        0 -> {
                            textView.textSize = 17f
                        }

                        1 -> {
                            textView.textSize = 18f
                        }

                        2 -> {
                            textView.textSize = 19f
                        }

                        3 -> {
                            textView.textSize = 21f
                        }
                    }
                    binding.llContent.addView(textView)
                    // The text is set after the view is attached, with emoticon codes turned into
                    // spans.
                    SimpleCommonUtils.spannableEmoticonFilter(textView, detail.content)
                    hidePlaceHolder()
                    continue
                }
                if (detail.type == 1) {
                    // Images span the screen width minus 32 dp.
                    val itemWidth = AppUtils.getScreenSize(this@ImageInfoDetailActivity)[0] - DensityUtils.dip2px(this@ImageInfoDetailActivity, 32f)
                    // A block without stored size takes "width" and "height" from its URL query. A
                    // missing parameter throws on `!!` and a bad number on `toInt`; both are
                    // caught and leave the size at 0.
                    if (detail.width == 0 || detail.height == 0) {
                        try {
                            val uri = Uri.parse(detail.content)
                            val width = uri.getQueryParameter("width")!!.toInt()
                            detail.width = width
                            val height = uri.getQueryParameter("height")!!.toInt()
                            detail.height = height
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Height keeps the aspect ratio with integer math, for example 1080x720 at
                    // 1048 px wide gives 720*1048/1080 = 698.
                    val imageHeight = if (detail.width > 0 && detail.height > 0) {
                        detail.height * itemWidth / detail.width
                    } else {
                        0
                    }
                    val imageView = ImageView(this@ImageInfoDetailActivity)
                    // With no usable size, the image gets match-parent width and wrap-content
                    // height.
                    val params = if (imageHeight > 0) {
                        LinearLayout.LayoutParams(itemWidth, imageHeight)
                    } else {
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                    params.apply {
                        topMargin = DensityUtils.dip2px(this@ImageInfoDetailActivity, 10f)
                    }
                    binding.llContent.addView(imageView, params)
                    imageView.setBackgroundResource(R.drawable.bg_image_oval_8)
                    Glide.with(this@ImageInfoDetailActivity)
                        .load(detail.content)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(resources.getDimension(R.dimen.divider_8).toInt())))
                        .error(R.mipmap.img_load_error_big)
                        .into(imageView)

                    // `imageDatas` grows as blocks are processed. Clicks happen after rendering,
                    // so every handler and the JS bridge see the full list.
                    val itemBean = ItemBean(imageView, detail.content)
                    imageDatas.add(itemBean)
                    imageView.setOnClickListener {
                        showImagePreview(postContentBean, detail, imageDatas, it)
                    }
                    hidePlaceHolder()
                } else if (detail.type == 2) {
                    // HTML blocks need a template from the app config; without one they are
                    // skipped.
                    val htmlTemplate = BaseApplication.appConfig?.htmlTemplate ?: ""
                    if (htmlTemplate.isEmpty()) {
                        continue
                    }
                    val webView = WebView(this@ImageInfoDetailActivity)
                    webView.scrollBarSize = 0
                    webView.settings.setGeolocationEnabled(false)
                    webView.settings.setJavaScriptEnabled(true)
                    webView.settings.blockNetworkImage = false
                    webView.settings.allowFileAccess = true //设置可以访问文件
                    webView.settings.blockNetworkLoads = false
                    webView.settings.setAppCacheEnabled(true)
                    webView.settings.domStorageEnabled = true
                    webView.settings.databaseEnabled = true
                    webView.webChromeClient = object : WebChromeClient() {}
                    webView.webViewClient = object : WebViewClient() {
                        // Runs the ready steps on the UI thread. The first page that finishes
                        // hides the placeholder and marks the content loaded.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            val activity = this@ImageInfoDetailActivity
                            activity.runOnUiThread {
                                activity.hidePlaceHolder()
                                activity.contentLoaded = true
                                activity.scrollToCommentIfReady()
                            }
                        }

                        // Returning true stops any link in the HTML from loading inside this
                        // WebView.
                        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                            return true
                        }
                    }
                    // Page script reaches the bridge as "android" and calls `previewImageList`
                    // with an image URL.
                    webView.addJavascriptInterface(
                        JsImageBridge(
                            imageDatas,
                            this@ImageInfoDetailActivity
                        ), "android"
                    )
                    // Pixel sizes for the HTML body match the sp steps of the text blocks, with 18
                    // for any other step.
                    val fontSize = when (fontSizeType) {
                        0 -> {
                            17
                        }

                        1 -> {
                            18
                        }

                        2 -> {
                            19
                        }

                        3 -> {
                            21
                        }

                        else -> {
                            18
                        }
                    }
                    // The block HTML, after a body font-size style, replaces the "<!-- CONTENT
                    // -->" marker in the template.
                    val content = htmlTemplate.replace(
                        "<!-- CONTENT -->",
                        "<style>body{font-size: ${fontSize}px}</style>" + detail.content
                    )
                    Log.d("XXX", content)
                    webView.loadDataWithBaseURL(
                        null,
                        content,
                        "text/html", "UTF-8", null
                    )
                    binding.llContent.addView(webView)
                }
            }
        }
        binding.tvTitle.text = note.title
        binding.tvSummary.text = "摘要：${note.summary}"

        binding.tvDate.text = GetTimeAgo.getTimeAgo(note.createAt)

        // The meta line is the relative time plus the official label, or else province and public
        // tags. For example, tags "A\nB" give "time · A · B".
        var authInfo = GetTimeAgo.getTimeAgo(note.createAt)
        if (!note.author.official.isNullOrEmpty()) {
            authInfo = "$authInfo · ${note.author.official}"
        } else {
            if (!note.author.curProvince.isNullOrEmpty()) {
                authInfo = "$authInfo · ${note.author.curProvince}"
            }
            if (!note.author.publicTags.isNullOrEmpty()) {
                authInfo =
                    "$authInfo · ${note.author.publicTags.replace("\n", " · ")}"
            }
        }
        binding.tvDesc.text = authInfo
        // The source line shows only when `reprintSource` is non-empty.
        if (!note.reprintSource.isNullOrEmpty()) {
            binding.tvFrom.visibility = View.VISIBLE
            binding.tvFrom.text = "内容来源：${note.reprintSource}"
        } else {
            binding.tvFrom.visibility = View.GONE
        }

        // Reports show the report logo and label in the top bar until the user scrolls, and switch
        // to the report title and tag layouts.
        if (note.categoryType == 2) {
            Glide.with(this@ImageInfoDetailActivity)
                .load(R.mipmap.logo_point)
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.img_load_error)
                .into(binding.ivHead)
            binding.tvName.text = "研报"
            binding.llPointTitle.visibility = View.VISIBLE
            binding.llPointTag.visibility = View.VISIBLE
            binding.llNoteInfo.visibility = View.GONE
        }

        updateCommentStatusText()
    }

    /**
     * Picks the input hint by precedence: `all` closed, then `notFocused`, `notFans` and
     * `notSelf`. If commenting is disallowed but none of these flags is 1, the text stays as it
     * was.
     */
    private fun updateCommentStatusText() {
        noteDetail?.commentState?.let {
            if (it.canComment != 1) {
                if (it.all == 1) {
                    binding.tvComment.text = "评论功能已关闭"
                } else if (it.notFocused == 1) {
                    binding.tvComment.text = "作者仅允许TA关注的人评论"
                } else if (it.notFans == 1) {
                    binding.tvComment.text = "作者仅允许粉丝评论，快去关注TA吧"
                } else if (it.notSelf == 1) {
                    binding.tvComment.text = "作者仅允许自己评论"
                }
            } else {
                binding.tvComment.text = "说点什么吧..."
            }
        }
    }

    /**
     * Finds the position of the tapped block among the image blocks. That equals its index in
     * `imageDatas`, because both lists are filled with type-1 blocks in content order.
     */
    private fun showImagePreview(
        postContentBean: PostContentBean,
        detail: PostContentBean.Detail,
        imageDatas: java.util.ArrayList<ItemBean>,
        it: View?
    ) {
        val imageDetails = ArrayList<PostContentBean.Detail>()
        for (detail1 in postContentBean.detail) {
            if (detail1.type == 1) {
                imageDetails.add(detail1)
            }
        }
        val position = imageDetails.indexOf(detail)
        val urls = ArrayList<String>()
        for (dd in imageDetails) {
            urls.add(dd.content)
        }
        ImagePreviewView(this@ImageInfoDetailActivity)
            .setData(imageDatas, position).show()
    }

    /**
     * A refresh asks for page 1 and takes a new timestamp. Load-more asks for `pageIndex + 1` with
     * the stored `queryTime`. Both values are stored only on success, so a failed load-more
     * retries the same page.
     */
    private fun loadCommentList(refresh: Boolean) {
        var index = pageIndex + 1
        var time = this@ImageInfoDetailActivity.queryTime
        if (refresh) {
            index = 1
            time = Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        }
        val service = ApiClient.create(ApiService::class.java)
        service.getTopicComments(noteId, index, time, commentId)
            .enqueue(this, object : RealCallback<CommentListBean>(this) {
                override fun onStart(call: Call<BaseResult<CommentListBean>>) {
                }

                override fun onSuccess(commentListBean: CommentListBean?) {
                    pageIndex = index
                    this@ImageInfoDetailActivity.queryTime = time
                    val commentBeans = ArrayList<CommentResponseBean>()
                    var hasNext = false
                    if (commentListBean != null && commentListBean.items != null) {
                        commentBeans.addAll(commentListBean.items)
                        hasNext = commentListBean.isHasMore
                    }
                    // Footers are rebuilt each time. The "no more" footer is added only when the
                    // server reports no further page.
                    adapter.removeAllFooterView()
                    if (hasNext) {
                        binding.layoutRefresh.finishLoadMore()
                    } else {
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                        adapter.addFooterView(noMoreDataView)
                    }
                    // Each comment gives a type-0 row, followed by a type-2 expand row when
                    // `replyCount` is above 0. Reply rows (type 1) are inserted later by
                    // `loadReplyList`.
                    val list = ArrayList<CommentAdapterData>()
                    for (commentBean in commentBeans) {
                        list.add(
                            CommentAdapterData(
                                0,
                                commentBean,
                                ReplyResponseBean()
                            )
                        )
                        if (commentBean.replyCount > 0) {
                            list.add(
                                CommentAdapterData(
                                    2,
                                    commentBean,
                                    ReplyResponseBean()
                                )
                            )
                        }
                    }
                    adapter.addData(list)
                    // On page 1, finds the target comment. With a `refId` it expands the thread
                    // through the row at `i + 1`, which is the expand row when the comment has
                    // replies; otherwise it highlights the comment itself.
                    if (refresh && commentId > 0) {
                        for (i in adapter.data.indices) {
                            val item = adapter.getItem(i)
                            val comment = item.comment
                            if (comment.id == commentId) {
                                if (refId > 0) {
                                    loadReplyList(i + 1)
                                } else {
                                    comment.highLight = showHighLight
                                    showHighLight = false
                                }
                                break
                            }
                        }
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onCompleted(call: Call<BaseResult<CommentListBean>>) {
                    // Set after success or failure, so a failed comment load does not block the
                    // scroll.
                    commentLoaded = true

                    scrollToCommentIfReady()
                }

                override fun onError(error: ApiException) {
                    binding.layoutRefresh.finishLoadMore(false)
                }
            })
    }

    /**
     * Load-more is ignored until page 1 has loaded.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        if (pageIndex > 0) {
            loadCommentList(false)
        }
    }

    /**
     * Returns true in every case so the long press is consumed.
     */
    private fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (view.id != R.id.rl_item) {
            return true
        }
        showCommentOperatorDialog(position)
        return true
    }

    /**
     * Every comment-row action needs a logged-in user.
     */
    private fun onItemChildClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!isLoggedIn) {
            JumpPage.goToOneKeyLog(this@ImageInfoDetailActivity)
            return
        }
        when (view.id) {
            R.id.iv_more -> {
                showCommentOperatorDialog(position)
            }

            R.id.iv_reply, R.id.rl_item -> {
                // Replying uses the same permission check as the bottom input. The tapped position
                // is kept for `onSendClick`.
                if (noteDetail == null || noteDetail?.commentState == null) return
                if (noteDetail?.commentState?.canComment != 1) {
                    ToastUtil.showInfo(binding.tvComment.text)
                    return
                }
                curReplyPosition = position
                val item = adapter.getItem(position)
                // The hint names the comment author for type 0 and the reply author for type 1.
                // Other rows fall back to the default hint.
                if (item.type == 0 && item.comment != null && item.comment.user != null) {
                    binding.keyboardBar.getEtChat().hint = "回复@" + item.comment.user.alias
                } else if (item.type == 1 && item.replay != null && item.replay.user != null) {
                    binding.keyboardBar.getEtChat().hint = "回复@" + item.replay.user.alias
                } else {
                    binding.keyboardBar.getEtChat().hint = "说点好听的吧～"
                }
                binding.keyboardBar.getEtChat().isFocusable = true
                binding.keyboardBar.getEtChat().isFocusableInTouchMode = true
                binding.keyboardBar.getEtChat().requestFocus()
                KeyboardUtils.showSoftInput(binding.keyboardBar.getEtChat())
            }

            R.id.tv_open -> {
                // Tapping expand on the type-2 row loads the next replies in front of it.
                loadReplyList(position)
            }

            R.id.tv_close -> {
                val item = adapter.getItem(position)
                val list = adapter.data
                val delList = ArrayList<CommentAdapterData>()
                // Collapsing removes every reply row of this comment and resets its paging state,
                // so the next expand starts again from the first page.
                for (post in list) {
                    if (post.type == 1 && post.comment.id == item.comment.id) {
                        delList.add(post)
                    }
                }
                item.comment.hasMore = item.comment.replyCount > 0
                item.comment.openCount = 0
                item.comment.lastReplayId = 0
                item.comment.excpIds = ""
                // Replies posted in this session were never counted in `replyCount`, so collapsing
                // adds them back. For example, 5 plus 2 local rows gives 7, and `hasMore` is taken
                // from the count before this addition.
                item.comment.replyCount += ArrayList<CommentAdapterData>().apply {
                    for (post in adapter.data) {
                        if (post.type == 1 && post.comment.id == item.comment.id && post.replay.isLocal) {
                            this.add(post)
                        }
                    }
                }.size
                for (post in delList) {
                    adapter.remove(post)
                }
                // The expand row comes after its replies, so removing N of them moves it up by N.
                // For example, position 7 with 3 replies becomes 4.
                adapter.notifyItemChanged(position - delList.size)
            }

            else -> {
                return
            }
        }
    }

    private fun onScrollChanged(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Only for reports: past 50 dp the top bar shows the author and, when allowed, the follow
        // button; above that it shows the report logo and label again.
        if (noteDetail != null && noteDetail?.categoryType == 2) {
            if (scrollY >= DensityUtils.dip2px(this@ImageInfoDetailActivity, 50f)) {
                binding.tvName.text = noteDetail?.author?.alias
                Glide.with(this@ImageInfoDetailActivity)
                    .load(noteDetail?.author?.headImage)
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into(binding.ivHead)
                binding.tvFocus.visibility =
                    if (author != null && author?.id != noteDetail?.author?.id && binding.nestedScrollView.scrollY >= DensityUtils.dip2px(this@ImageInfoDetailActivity, 50f) && noteDetail?.categoryType == 2) View.VISIBLE else View.GONE
            } else {
                binding.tvName.text = "研报"
                Glide.with(this@ImageInfoDetailActivity)
                    .load(R.mipmap.logo_point)
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.img_load_error)
                    .into(binding.ivHead)
                binding.tvFocus.visibility = View.GONE
            }
        }
    }

    fun showCommentOperatorDialog(position: Int) {
        // Logged-out users compare as "0", so no row counts as theirs. The dialog offers 0 copy, 1
        // report and 2 delete.
        val userId = if (author == null) "0" else author?.id
        val item = adapter.getItem(position)
        val dialog = CommentOperatorDialog()
        dialog.setMine(
            if (item.type == 0) userId == item.comment.user.id else userId == item.replay.user.id
        )
        dialog.setListener(object : CommentOperatorDialog.OpListener {
            override fun onSelect(op: Int) {
                when (op) {
                    0 -> {
                        // Copies the comment or reply text, depending on the row type.
                        val clipboardManager = getSystemService("clipboard") as ClipboardManager
                        clipboardManager.setPrimaryClip(
                            ClipData.newPlainText(
                                "Label",
                                if (item.type == 0) item.comment.contentStr else item.replay.contentStr
                            )
                        )
                        showMessage("复制成功")
                    }

                    1 -> {
                        val intent = Intent(this@ImageInfoDetailActivity, MyReportActivity::class.java)
                        intent.putExtra(
                            "id",
                            if (item.type == 0) "" + item.comment.id else "" + item.replay.id
                        )
                        // Report type 3 is used for a comment and 4 for a reply, with the id sent
                        // as a string.
                        intent.putExtra("type", if (item.type == 0) 3 else 4)
                        startActivity(intent)
                    }

                    2 -> {
                        val centerDialog = CenterDialog()
                        centerDialog.setContent("确定删除吗？")
                        centerDialog.setRightDismiss(true)
                        centerDialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                            override fun onRight(view: View) {
                                // Top-level rows are deleted as comments, with all their replies;
                                // any other row as a single reply.
                                if (item.type == 0) {
                                    deleteComment(position)
                                } else {
                                    deletePostReply(position)
                                }
                            }

                            override fun onLeft(view: View) {
                            }
                        })
                        centerDialog.show(supportFragmentManager, "delete")
                    }
                }
            }
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * One field for all reply loads. It holds the start time of the most recently started one and
     * sets the minimum spinner time.
     */
    var lastRequestMs = 0L

    /**
     * `position` is the type-2 expand row. Paging uses `lastReplayId` as the cursor and `excpIds`
     * as the ids already shown; the literal 3 and `refId` are passed through as they are.
     */
    private fun loadReplyList(position: Int) {
        val item = adapter.getItem(position)
        val comment = item.comment
        val service = ApiClient.create(ApiService::class.java)
        service.getListPostReply(
            comment.lastReplayId,
            comment.id,
            3,
            refId,
            comment.excpIds
        )
            .enqueue(
                this,
                object :
                    RealCallback<BaseListResponseBean<ReplyResponseBean>>(this) {
                    override fun onStart(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>>) {
                        // The expand row shows a spinner while `isLoading` is true.
                        lastRequestMs = System.currentTimeMillis()
                        comment.isLoading = true
                        adapter.notifyItemChanged(position)
                    }

                    override fun onSuccess(commentListBean: BaseListResponseBean<ReplyResponseBean>) {
                        val commentBeans = ArrayList<ReplyResponseBean?>()
                        if (commentListBean.items != null) {
                            commentBeans.addAll(commentListBean.items)
                        }
                        // First page only: marks every reply up to and including `refId` for
                        // highlight and records their ids. For example, from an empty value,
                        // replies 11, 12, 13 with `refId` 12 give "11,12". When `refId` is not
                        // found, nothing is marked.
                        if (comment.lastReplayId == 0) {
                            var reachRefIndex = -1
                            for (i in commentBeans.indices) {
                                val reply = commentBeans[i]
                                if (reply?.id == refId) {
                                    reachRefIndex = i
                                    break
                                }
                            }
                            if (reachRefIndex >= 0) {
                                for (i in 0..reachRefIndex) {
                                    if (i > 0) {
                                        comment.excpIds = comment.excpIds + ","
                                    }
                                    val reply = commentBeans[i]
                                    comment.excpIds = comment.excpIds + reply?.id
                                    commentBeans[i]?.highLight = showHighLight
                                }
                            }
                            showHighLight = false
                        }
                        // Advances the cursor to the last reply received. An empty page leaves it
                        // unchanged.
                        if (commentBeans.size > 0) {
                            comment.lastReplayId =
                                commentBeans[commentBeans.size - 1]!!.id
                        }
                        comment.openCount += commentBeans.size
                        comment.hasMore = commentListBean.isHasMore
                        val data = java.util.ArrayList<CommentAdapterData>()
                        for (commentBean in commentBeans) {
                            data.add(
                                CommentAdapterData(
                                    1,
                                    comment,
                                    commentBean!!
                                )
                            )
                        }
                        // The spinner stays at least 500 ms. A response after 120 ms waits 380 ms
                        // more; one after 700 ms gives -200, which is clamped to 0.
                        var delay = 500 - (System.currentTimeMillis() - lastRequestMs)
                        if (delay < 0) {
                            delay = 0
                        }
                        DelayedRunner.runOnMainDelayed(
                            {
                                afterReplyLoaded(
                                    comment,
                                    position,
                                    data
                                )
                            },
                            delay.toInt()
                        )
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                        // On failure or error, only the spinner is cleared, after the same minimum
                        // delay.
                        var delay = 500 - (System.currentTimeMillis() - lastRequestMs)
                        if (delay < 0) {
                            delay = 0
                        }
                        DelayedRunner.runOnMainDelayed({
                            comment.isLoading = false
                            adapter.notifyItemChanged(position)
                        }, delay.toInt())
                    }

                    override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>>) {
                    }

                    override fun onError(error: ApiException) {
                        var delay = 500 - (System.currentTimeMillis() - lastRequestMs)
                        if (delay < 0) {
                            delay = 0
                        }
                        DelayedRunner.runOnMainDelayed({
                            comment.isLoading = false
                            adapter.notifyItemChanged(position)
                        }, delay.toInt())
                    }
                })
    }

    // Replies go in front of the expand row, which is then refreshed at its new position
    private fun afterReplyLoaded(
        comment: CommentResponseBean,
        position: Int,
        data: java.util.ArrayList<CommentAdapterData>
    ) {
        // Cleared before the refresh so the moved expand row redraws without its spinner.
        comment.isLoading = false
        adapter.addData(position, data)
        adapter.notifyItemChanged(position + data.size)
    }

    /**
     * Shows the top author bar and hides the loading and placeholder views. Text, image and loaded
     * HTML blocks all call it.
     */
    private fun hidePlaceHolder() {
        binding.llUserInfoTop.visibility = View.VISIBLE
        binding.loadingView.visibility = View.GONE
        binding.llPlaceholder.visibility = View.GONE
    }

    /**
     * Sets up emoticon input on the chat field and sends taps on the send button to `onSendClick`.
     */
    private fun initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(binding.keyboardBar.getEtChat())
        val emoticonAdapter = EmoticonAdapter()
        SimpleCommonUtils.addXhsPageSetEntity(
            emoticonAdapter,
            this@ImageInfoDetailActivity,
            createEmoticonClickListener(binding.keyboardBar.getEtChat())
        )
        binding.keyboardBar.setAdapter(emoticonAdapter)
        binding.keyboardBar.getEtChat().setOnSizeChangedListener { i, i1, i2, i3 ->
            printKeyboardSize(i, i1, i2, i3)
        }
        binding.keyboardBar.getBtnSend().setOnClickListener { v ->
            onSendClick(v)
        }
    }

    private fun printKeyboardSize(i: Int, i1: Int, i2: Int, i3: Int) {
        println("$i, $i1, $i2, $i3")
    }

    private fun onSendClick(v: View) {
        val text = binding.keyboardBar.getEtChat().text.toString().trim()
        println(text)
        //填写完成后隐藏面板
        binding.keyboardBar.hideKeyboard()
        // Sending needs a loaded note. A negative `curReplyPosition` creates a top-level comment,
        // otherwise a reply to that row.
        if (noteId == null || noteDetail == null) return
        if (curReplyPosition < 0) {
            createComment(noteId!!, text)
        } else {
            createPostReply(curReplyPosition, text)
            curReplyPosition = -1
        }
    }

    /**
     * The comment body is sent as a JSON array holding one type-0 `Detail`, the same shape as post
     * content.
     */
    private fun createComment(postId: String, text: String) {
        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = text
        val list = ArrayList<PostContentBean.Detail>()
        list.add(detail)
        val gson = Gson()
        val content = gson.toJson(list)
        val service = ApiClient.create(ApiService::class.java)
        service.createComment(postId, content)
            .enqueue(
                this,
                object : RealCallback<CreateCommentResponse>(this) {
                    override fun onStart(call: Call<BaseResult<CreateCommentResponse>>) {
                        showLoading()
                    }

                    override fun onSuccess(response: CreateCommentResponse?) {
                        val id = response?.id
                        // A missing or zero id counts as failure. `points` is dereferenced with
                        // `!!` and shown only when above 0.
                        if (id != null && id != 0) {
                            if (response?.points!! > 0) {
                                showMessage("回复成功，价值币+" + response?.points)
                            }
                            // Input is cleared and reset only on success, so the typed text
                            // survives a failure.
                            binding.keyboardBar.getEtChat().setText("")
                            binding.keyboardBar.getEtChat().clearFocus()
                            binding.keyboardBar.reset()
                            // The new comment is built locally from the logged-in author and the
                            // current time and inserted at the top, with no reload.
                            val commentResponseBean = CommentResponseBean()
                            commentResponseBean.id = id!!
                            commentResponseBean.user = author
                            commentResponseBean.createAt = Utils.getFormatDate(
                                System.currentTimeMillis(),
                                "yyyy-MM-dd HH:mm:ss"
                            )
                            commentResponseBean.content = gson.toJson(list)
                            commentResponseBean.postId = postId
                            adapter.addData(
                                0,
                                CommentAdapterData(
                                    0,
                                    commentResponseBean,
                                    ReplyResponseBean()
                                )
                            )
                            // Posts the count plus one; `onCommentUpdateEvent` applies it to the
                            // toolbar.
                            EventBus.getDefault().post(
                                CommentEvent(
                                    noteDetail?.id,
                                    noteDetail?.commentCount!! + 1
                                )
                            )
                        } else {
                            showFailMessage("评论失败")
                        }
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                        showFailMessage("评论失败")
                    }

                    override fun onCompleted(call: Call<BaseResult<CreateCommentResponse>>) {
                        dismissLoading()
                    }

                    override fun onError(error: ApiException) {
                        showFailMessage("评论失败")
                    }
                })
    }

    /**
     * Replying to a type-1 row sends the reply's comment id and its own id, and keeps it as
     * `refReply`. A type-0 row sends the comment id with 0.
     */
    private fun createPostReply(position: Int, text: String) {
        val item = adapter.getItem(position)
        var commentId = item.comment.id
        var id = 0
        var refReply: ReplyResponseBean? = null
        if (item.type == 1) {
            commentId = item.replay.commentId
            id = item.replay.id
            refReply = item.replay
        }
        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = text
        val list = ArrayList<PostContentBean.Detail>()
        list.add(detail)
        val gson = Gson()
        val content = gson.toJson(list)
        val service = ApiClient.create(ApiService::class.java)
        service.createPostReply(noteId, commentId, content, id)
            .enqueue(
                this,
                object : RealCallback<CreateCommentResponse>(this) {
                    override fun onStart(call: Call<BaseResult<CreateCommentResponse>>) {
                        showLoading()
                    }

                    override fun onSuccess(response: CreateCommentResponse?) {
                        if (response?.points!! > 0) {
                            showMessage("回复成功，价值币+" + response?.points)
                        }
                        // `points` and `id` are dereferenced with `!!`.
                        val replyId: Int = response?.id!!
                        val replyResponseBean = ReplyResponseBean()
                        replyResponseBean.commentId = commentId
                        replyResponseBean.content = content
                        replyResponseBean.user = author
                        replyResponseBean.id = replyId
                        replyResponseBean.refReply = refReply
                        replyResponseBean.createAt = Utils.getFormatDate(
                            System.currentTimeMillis(),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        // The local flag tells collapse and delete code that this reply is not
                        // counted in `replyCount`.
                        replyResponseBean.setLocal(true)
                        replyResponseBean.setPostId(noteId)
                        // When the thread was not loaded yet, the cursor becomes this reply. A
                        // later expand then skips the first-page `refId` logic in `loadReplyList`.
                        if (item.comment.lastReplayId == 0) {
                            item.comment.lastReplayId = replyId
                        }
                        // Inserted directly below the tapped row.
                        adapter.addData(
                            position + 1,
                            CommentAdapterData(1, item.comment, replyResponseBean)
                        )
                        binding.keyboardBar.getEtChat().setText("")
                        binding.keyboardBar.getEtChat().hint = "说点好听的吧～"
                        EventBus.getDefault().post(
                            CommentEvent(
                                noteDetail?.id,
                                noteDetail?.commentCount!! + 1
                            )
                        )
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                        showFailMessage("回复失败")
                    }

                    override fun onCompleted(call: Call<BaseResult<CreateCommentResponse>>) {
                        dismissLoading()
                    }

                    override fun onError(error: ApiException) {
                        showFailMessage("回复失败")
                    }
                })
    }

    /**
     * Deletes the comment at `position` on the server. On success it removes its row, then any
     * rows of the same comment.
     */
    internal fun deleteComment(position: Int) {
        val item = adapter.getItem(position)
        val comment = item.comment
        val service = ApiClient.create(ApiService::class.java)
        service.deleteComment(comment!!.id)
            .enqueue(
                this,
                object : RealCallback<OperationResponseBean>(this) {
                    override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                        showLoading()
                    }

                    override fun onSuccess(bean: OperationResponseBean?) {
                        showMessage("删除成功")
                        // For a top-level comment, the count drop covers the comment, its server
                        // replies and its local replies. For example, 10 - 1 - (3 + 1) = 5.
                        adapter.remove(item)
                        if (item.type == 0) {
                            val replySize = adapter.data.filter {
                                it.type == 1 &&
                                        it.replay.isLocal &&
                                        it.comment.id == item.comment.id
                            }.size
                            val commentIdReplySize = item.comment.replyCount + replySize
                            val list =
                                adapter.data.filter {
                                    it.type != 0 && it.comment.id == item.comment.id
                                }

                            // Rows are removed from `adapter.data` directly, which bypasses the
                            // adapter's own notifications, hence `notifyDataSetChanged`.
                            adapter.data.removeAll(list)
                            adapter.notifyDataSetChanged()
                            EventBus.getDefault().post(
                                CommentEvent(
                                    noteDetail?.id,
                                    noteDetail?.commentCount!! - 1 - commentIdReplySize
                                )
                            )
                        } else {
                            EventBus.getDefault().post(
                                CommentEvent(
                                    noteDetail?.id,
                                    noteDetail?.commentCount!! - 1
                                )
                            )
                        }
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                        showFailMessage("删除失败")
                    }

                    override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                        dismissLoading()
                    }

                    override fun onError(error: ApiException) {
                        showFailMessage("删除失败")
                    }
                })
    }

    /**
     * Deletes the reply at `position` and removes that row when the server confirms.
     */
    internal fun deletePostReply(position: Int) {
        val item = adapter.getItem(position)
        val service = ApiClient.create(ApiService::class.java)
        service.deletePostReply(item.replay.id)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    showMessage("删除成功")
                    // The row is read again at the same position when the response arrives.
                    val item2 = adapter.getItem(position)
                    // Replies loaded from the server were counted in `replyCount` and `openCount`;
                    // locally posted ones were not, so only the former are subtracted.
                    if (!item2.replay.isLocal) {
                        item2.comment.replyCount -= 1
                        item2.comment.openCount -= 1
                    }
                    adapter.removeAt(position)
                    EventBus.getDefault().post(
                        CommentEvent(
                            noteDetail?.id,
                            noteDetail?.commentCount!! - 1
                        )
                    )
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showFailMessage("删除失败")
                }
            })
    }

    /**
     * On success, broadcasts the deletion and closes. `onNoteDelEvent` would also finish on the
     * same event.
     */
    internal fun deletePost() {
        val service = ApiClient.create(ApiService::class.java)
        service.deletePost(noteDetail?.id)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    showMessage("删除成功")
                    EventBus.getDefault().post(NoteDelEvent(noteDetail?.id))
                    finish()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showFailMessage("删除失败")
                }
            })
    }

    /**
     * Only approved notes (`state` 1) can be shared. Install checks map Qzone to QQ and moments to
     * WeChat, because each share needs that app.
     */
    private fun shareToMedia(media: SHARE_MEDIA) {
        if (noteDetail?.state != 1) {
            val msg = if (noteDetail?.state == 2) {
                "作品审核未通过，无法执行该操作"
            } else if (noteDetail?.state == 0) {
                "作品审核中，请稍后再试"
            } else {
                "无法执行该操作"
            }
            ToastUtil.showInfo(msg)
            return
        }
        var check = media
        if (media == SHARE_MEDIA.QZONE) {
            check = SHARE_MEDIA.QQ
        }
        if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            check = SHARE_MEDIA.WEIXIN
        }
        if (UMShareAPI.get(this@ImageInfoDetailActivity).isInstall(
                this@ImageInfoDetailActivity,
                check
            )
        ) {
            // The share is recorded on the server before the share sheet opens, whatever the
            // share's outcome. The WeChat path gets 0 for chat and 1 for moments.
            sharePost(noteDetail?.id!!)
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareToWeChatWithThumb(
                    0,
                    if (media == SHARE_MEDIA.WEIXIN) {
                        0
                    } else {
                        1
                    },
                    noteDetail?.id,
                    noteDetail?.title,
                    noteDetail?.conentSummery,
                    noteDetail?.coverImage
                )
            } else {
                shareWebPageWithThumb(
                    0,
                    media,
                    noteDetail?.id,
                    noteDetail?.title,
                    noteDetail?.conentSummery,
                    noteDetail?.coverImage,
                )
            }
        } else {
            if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
            } else if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
            }
        }
    }

    /**
     * Failures are ignored. Success posts `ShareEvent`, and `onShareUpdateEvent` adds one to the
     * shown count.
     */
    private fun sharePost(id: String) {
        val service = ApiClient.create(ApiService::class.java)
        service.sharePost(id)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(id))
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onError(error: ApiException) {
                }
            })
    }

    /**
     * Sends the permission index chosen in the dialog. On success, reloads the state so the hint
     * text matches the server.
     */
    internal fun setNoteCommentStatus(type: Int) {
        val service = ApiClient.create(ApiService::class.java)
        service.setNoteCommentStatus(noteDetail?.id, type)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>?) {
                    showLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    loadNoteCommentStatus()
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "设置成功")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>?) {
                    dismissLoading()
                }

                override fun onError(error: ApiException?) {
                    showFailMessage(error?.msg)
                }
            })
    }

    /**
     * Replaces `commentState` and refreshes the hint. Failures keep the previous state.
     */
    private fun loadNoteCommentStatus() {
        val service = ApiClient.create(ApiService::class.java)
        service.getNoteCommentStatus(noteDetail?.id)
            .enqueue(this, object : RealCallback<CommentState>(this) {
                override fun onStart(call: Call<BaseResult<CommentState>>?) {
                }

                override fun onSuccess(state: CommentState?) {
                    if (state != null) {
                        noteDetail?.commentState = state
                        updateCommentStatusText()
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<CommentState>>?) {
                }

                override fun onError(error: ApiException?) {
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        // Following can change whether this viewer may comment, so the permissions are reloaded
        // too.
        if (noteDetail?.author?.id == event.userId) {
            noteDetail?.author?.focused = event.focused
            FollowHelper.instance.setFocusState(binding.tvFocus, noteDetail?.author?.focused!!, noteDetail?.author?.isFan!!)
            FollowHelper.instance.setFocusState(binding.tvFocus2, noteDetail?.author?.focused!!, noteDetail?.author?.isFan!!)
            loadNoteCommentStatus()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        // Like state and count are taken from the event.
        if (noteDetail?.id == event.noteId) {
            noteDetail?.thumbsup = event.thumbsup
            noteDetail?.thumbsupCount = event.thumbsupCount
            binding.tvZanIcon.text = Utils.getNumberString(noteDetail?.thumbsupCount!!)
            binding.tvZanIcon.isSelected = noteDetail?.thumbsup == 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        // Adds one to the share count locally instead of refetching.
        if (noteDetail != null && noteDetail?.id == event.noteId) {
            noteDetail!!.let {
                it.shareCount++
                binding.tvShareIcon.text = Utils.getNumberString(it.shareCount)
            }
        }
    }

    /**
     * Stops any running timer first, so at most one ticks. It then starts a one-second tick.
     */
    private fun startInterval() {
        if (interval != null) {
            interval?.stop()
        }
        interval = RxInterval(TimeUnit.SECONDS)
        interval?.setOnCountTickListener { tick: Int -> onIntervalTick(tick) }
        interval?.start()
    }

    private fun onIntervalTick(tick: Int) {
        // Uses the same duration formula as `finish`. For example, with a 10 s minimum, 4 s cached
        // and 6 s since resume, it fires and stops for good via `validRead`.
        val duration = ((System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f)
        if (duration >= NoteReadCache.getMinReadSeconds()
        ) {
            interval?.stop()
            validRead = true
            EventBus.getDefault().post(
                NoteActionEvent(5, noteDetail?.id, NoteReadCache.getMinReadSeconds().toString())
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops ticking and banks the running span, for example 12000 ms since `startReadMs` adds
        // 12000.
        interval?.stop()
        cacheReadMs += System.currentTimeMillis() - startReadMs
    }

    override fun onResume() {
        super.onResume()
        // Restarts the clock. The timer restarts only for a logged-in user with a loaded note
        // whose minimum was not yet reached.
        startReadMs = System.currentTimeMillis()
        if (isLoggedIn) {
            if (noteDetail != null && !validRead && NoteReadCache.getMinReadSeconds() > 0) {
                startInterval()
            }
        }
    }

    /**
     * Script bridge added to every HTML block. It shares the `imageDatas` list with the native
     * image views.
     */
    class JsImageBridge(
        private val imageDatas: ArrayList<ItemBean>,
        private val activity: ImageInfoDetailActivity
    ) {
        @Suppress("unused")
        @JavascriptInterface
        fun previewImageList(currentUrl: String?) {
            // `@JavascriptInterface` methods run off the UI thread, so the preview is shown
            // through `runOnUiThread`. The index is the first image whose URL matches, or -1 when
            // none does.
            activity.runOnUiThread {
                ImagePreviewView(activity)
                    .setData(imageDatas, imageDatas.indexOfFirst { it.imgUrl == currentUrl }).show()
            }
        }
    }

}
