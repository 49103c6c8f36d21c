/*
 * Displays one image note with its comment thread and handles every reader action on it. Opening
 * starts two independent requests, one for the note detail and one for the first comment page.
 * scrollToComment runs after each of them finishes, so the optional jump to the comments waits for
 * both. Likes, favorites, follows and circle membership are not changed here directly: they are
 * posted as NoteActionEvent values, and counts and icons change only when the matching events
 * reach the subscriber methods at the end. Comment rows form one flat adapter list in which each
 * comment can be followed by its loaded replies and an expand row, and the reply, collapse and
 * delete code all depend on that order. Reading time is summed across pause and resume, then
 * reported when a configured minimum is reached and again on finish.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.bean.NoteInfo
import com.obrevan.jiazhiquan.bean.NoteReadItem
import app.ui.binding.ImageNoteDetailBinding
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
import com.obrevan.jiazhiquan.ui.main.mine.ReportActivity
import app.core.ui.comment.CommentAdapter
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity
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
import com.obrevan.emoticons.adapter.EmoticonAdapter
import com.obrevan.emoticons.utils.KeyboardUtils
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

import java.util.concurrent.TimeUnit

class ImageNoteDetailActivity : BaseActivity<ImageNoteDetailBinding>(), View.OnClickListener {
    /**
     * Read from the "id" extra in onCreate. The detail, comment page and reply requests use this
     * value, while actions taken after the detail arrives use noteDetail?.id.
     */
    private var noteId: String? = null // 笔记id
    private lateinit var adapter: CommentAdapter
    /**
     * Null until loadDetail succeeds. Most click handlers return early while it is null, and the
     * event subscribers below keep its counters in step with the icons.
     */
    private var noteDetail: NoteListBean? = null
    /**
     * One-shot request to jump to the comments. scrollToComment clears it when it schedules the
     * scroll, so later completions do not scroll again.
     */
    private var scrollToComment = false
    /**
     * Target comment id from the intent. It is sent with every comment page request, and when it
     * is positive the first page is searched for it.
     */
    private var commentId = 0 // 指定评论
    /**
     * Target reply id from the intent. When it is positive and the target comment is found, that
     * comment's replies are opened automatically and the replies up to this one are highlighted.
     */
    private var refId = 0 // 指定评论的回复
    private var hideCircle = false
    /**
     * Wall-clock time of the latest resume, or of the detail arriving. Elapsed reading time is the
     * current time minus this value plus cacheReadMs.
     */
    private var startReadMs: Long = 0
    /**
     * Sum, in milliseconds, of the visible periods that ended at earlier pauses.
     */
    private var cacheReadMs: Long = 0
    /**
     * Set once the minimum reading time has been reached, so onResume does not start the ticker
     * again after that report.
     */
    var validRead: Boolean = false
    /**
     * One-second ticker that checks the reading time. Each startInterval call replaces it, and
     * onPause stops it.
     */
    var interval: RxInterval? = null
    /**
     * Index of the image to show first, from the intent. The banner is set to this index plus one,
     * and the dot at this index is highlighted.
     */
    private var imagePos = 0

    /**
     * Set when the comment list request completes, on success or failure; scrollToComment waits
     * for it.
     */
    private var showHighLight = false // 评论列表已加载完毕
    /**
     * Last comment page that loaded successfully. It stays 0 until the first success, which keeps
     * the load-more listener idle before then.
     */
    private var pageIndex = 0 // 第一页为1
    /**
     * Start time of the most recent reply request. It is a single field, so overlapping reply
     * requests share the latest value when computing their 300 ms minimum loading time.
     */
    var startMs: Long = 0
    /**
     * Adapter index of the row being answered, or -1 when the send button should create a
     * top-level comment.
     */
    private var curReplyPositon = -1 // 当前回复的评论在列表里的位置
    /**
     * True until the first highlight has been applied, either to the target comment or to the
     * replies up to the target reply. Both paths set it to false, so later loads mark nothing.
     */
    private var commentLoaded = true
    /**
     * Stored as a string under NOTE_FONT_SIZE_TYPE and applied in initView.
     */
    private var fontSizeType = 1 // 0、小 1、中（默认） 2、大 3、巨大
    /**
     * Timestamp sent with every comment page. A refresh replaces it with the current time, and
     * later pages reuse it, so all pages of one listing share the same query time.
     */
    private var queryTime = "0"

    override fun createBinding(): ImageNoteDetailBinding {
        return ImageNoteDetailBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Applies the saved font size to the title, body and topic text. The font-size dialog calls it
     * again after it saves the new type.
     */
    override fun initView() {
        super.initView()
        // A missing or empty stored value falls back to "1", the default middle size; the stored
        // string is then parsed with toInt.
        fontSizeType = MMKV.defaultMMKV().decodeString("NOTE_FONT_SIZE_TYPE").run {
            if (isNullOrEmpty()) "1" else this
        }.toInt()
        // The title is always 4 sp larger than the body and topic text; for example, type 2 gives
        // 23 sp and 19 sp. A type outside 0 to 3 leaves the sizes from the layout.
        when (fontSizeType) {
            0 -> {
                binding.titleText.setTextSize(21f)
                binding.contentText.setTextSize(17f)
                binding.topicText.setTextSize(17f)
            }

            1 -> {
                binding.titleText.setTextSize(22f)
                binding.contentText.setTextSize(18f)
                binding.topicText.setTextSize(18f)
            }

            2 -> {
                binding.titleText.setTextSize(23f)
                binding.contentText.setTextSize(19f)
                binding.topicText.setTextSize(19f)
            }

            3 -> {
                binding.titleText.setTextSize(25f)
                binding.contentText.setTextSize(21f)
                binding.topicText.setTextSize(21f)
            }
        }
    }

    /**
     * Reports the total reading time whenever the activity finishes with a logged-in user and a
     * loaded note. This is separate from the minimum-time report sent by the ticker.
     */
    override fun finish() {
        super.finish()
        if (isLoggedIn && noteDetail != null) {
            // Seconds as a float: time since startReadMs plus the stored earlier periods. For
            // example, 10 s before a pause plus 5 s since the resume gives 15.0, sent as the
            // string "15.0".
            val t =
                ((System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f)
            // 5: 上报阅读时长
            EventBus.getDefault()
                .post(NoteActionEvent(5, noteDetail?.id, t.toString() + ""))
        }
    }

    /**
     * Reads the launch extras and wires the click targets and the comment adapter. When an id is
     * present it then starts the detail request and the first comment page request together.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noteId = intent.getStringExtra("id")
        scrollToComment = intent.getBooleanExtra("scrollToComment", false)
        commentId = intent.getIntExtra("commentId", 0)
        refId = intent.getIntExtra("refId", 0)
        hideCircle = intent.getBooleanExtra("hideCircle", false)
        imagePos = intent.getIntExtra("imagePos", 0)
        println("id: $noteId, scrollToComment: $scrollToComment")

        initEmoticonsKeyBoardBar()
        binding.backButton.setOnClickListener(this)
        binding.rlUserInfo.setOnClickListener(this)
        binding.commentText.setOnClickListener(this)
        binding.tvFocus.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
        binding.shareIcon.setOnClickListener(this)
        binding.zanIcon.setOnClickListener(this)
        binding.storeIcon.setOnClickListener(this)
        binding.commentIcon.setOnClickListener(this)
        // Load-more pages only after a first page has loaded, since pageIndex stays 0 until then.
        // loadCommentList(false) then asks for pageIndex + 1.
        binding.refreshLayout.setOnLoadMoreListener { r ->
            if (pageIndex > 0) {
                loadCommentList(false)
            }
        }

        val layoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = layoutManager

        // Rows are CommentAdapterData items: type 0 for a comment, 1 for a loaded reply, and 2 for
        // the expand row that follows a comment with replies. The reply, collapse and delete
        // handlers below rely on that order.
        adapter = CommentAdapter()
        adapter.setEmptyView(emptyView)
        adapter.adapterAnimation = AlphaInAnimation()
        binding.rvList.adapter = adapter
        adapter.setList(ArrayList())
        // A long press on a row opens the same copy/report/delete dialog as the more icon.
        adapter.addChildLongClickViewIds(R.id.rl_item)
        adapter.setOnItemChildLongClickListener { host, v, pos ->
            if (v.id == R.id.rl_item) {
                showCommentOpDialog(pos)
            }
            true
        }
        adapter.addChildClickViewIds(
            R.id.iv_more,
            R.id.iv_reply,
            R.id.rl_item,
            R.id.tv_open,
            R.id.tv_close
        )
        // Every child click needs a logged-in user; otherwise the login page opens and nothing
        // else happens.
        adapter.setOnItemChildClickListener { host, v, pos ->

            if (!isLoggedIn) {
                JumpPage.goToOneKeyLog(this)
                return@setOnItemChildClickListener
            }
            when (v.id) {


                R.id.iv_more -> {
                    showCommentOpDialog(pos)
                }

                // Collapses the replies of one comment. The tapped row is the expand row, which
                // sits after its loaded replies, so getItem(pos).comment is the parent comment.
                R.id.tv_close -> {
                    val commentAdapterData = adapter.getItem(pos)
                    // Collects the loaded replies before any state changes, because they are
                    // removed further down.
                    val replies = adapter.data.filter {
                        it.type == 1 && it.comment.id == commentAdapterData.comment.id
                    }
                    // Resets the paging state that getReplyList uses (cursor, opened count and
                    // excluded ids), so the next expand starts again from the first batch.
                    commentAdapterData.comment.hasMore = commentAdapterData.comment.replyCount > 0
                    commentAdapterData.comment.openCount = 0
                    commentAdapterData.comment.lastReplayId = 0
                    commentAdapterData.comment.excpIds = ""
                    // createPostReply does not raise replyCount for replies sent from this screen,
                    // and deletePostReply does not lower it for them. Those local replies are
                    // therefore added to replyCount here, before their rows are removed.
                    commentAdapterData.comment.replyCount += adapter.data.filter {
                        it.type == 1
                                && it.comment.id == commentAdapterData.comment.id
                                && it.replay.isLocal
                    }.size
                    replies.forEach {
                        adapter.remove(it)
                    }
                    // After n replies that came before it are removed, the expand row has moved up
                    // by n. For example, with the comment at 4, replies at 5 to 7 and the expand
                    // row at 8, the expand row ends up at 8 - 3 = 5.
                    adapter.notifyItemChanged(pos - replies.size)
                }

                // Tapping the reply icon or the row itself starts an answer to that comment or
                // reply. The text is typed into the shared input bar, and the send button reads
                // curReplyPositon.
                R.id.iv_reply, R.id.rl_item -> {
                    if (noteDetail == null || noteDetail?.commentState == null) {
                        return@setOnItemChildClickListener
                    }
                    // The toast shows whatever updateComment last put in commentText, which is the
                    // reason commenting is blocked.
                    if (noteDetail?.commentState?.canComment != 1) {
                        ToastUtil.showInfo(binding.commentText.text)
                        return@setOnItemChildClickListener
                    }

                    // Kept as an adapter index; the send button in initEmoticonsKeyBoardBar passes
                    // it to createPostReply.
                    curReplyPositon = pos
                    val commentAdapterData = adapter.getItem(pos)
                    // The hint names the author of the comment for type 0 or of the reply for type
                    // 1. The expand row, and rows without a user, get the default hint.
                    if (commentAdapterData.type == 0 && commentAdapterData.comment != null && commentAdapterData.comment.user != null) {
                        binding.keyBoard.getEtChat()
                            .setHint("回复@" + commentAdapterData.comment.user.alias)
                    } else if (commentAdapterData.type == 1 && commentAdapterData.replay != null && commentAdapterData.replay.user != null) {
                        binding.keyBoard.getEtChat()
                            .setHint("回复@" + commentAdapterData.replay.user.alias)
                    } else {
                        binding.keyBoard.getEtChat().setHint("说点好听的吧～")
                    }
                    // Same focus-then-show-keyboard sequence as the comment button in onClick.
                    binding.keyBoard.getEtChat().isFocusable = true
                    binding.keyBoard.getEtChat().isFocusableInTouchMode = true
                    binding.keyBoard.getEtChat().requestFocus()
                    KeyboardUtils.showKeyboard(binding.keyBoard.getEtChat())
                }

                // Loads the next batch of replies for this expand row's comment and inserts them
                // above the row.
                R.id.tv_open -> {
                    getReplyList(pos)
                }
            }
        }

        // Without an id neither request is made, so the screen keeps its placeholders and shows
        // the failure message.
        if (noteId.isNullOrEmpty()) {
            showFailMessage("获取详情失败")
        } else {
            loadDetail()
            loadCommentList(true)
        }

        // The caller sets this extra when the target comment is no longer visible. Only a notice
        // is shown; the note still loads.
        if (intent.getBooleanExtra("commentdel", false)) {
            ToastUtil.showInfo("原评论已不可见")
        }
    }

    /**
     * A login change can change who may comment, so the comment permission is fetched again.
     */
    override fun updateLogState() {
        super.updateLogState()
        getNoteCommentStatus()
    }

    /**
     * A tick computes now minus startReadMs plus cacheReadMs. Once cacheReadMs holds the period
     * that just ended, a tick while paused would count that time twice, so the ticker is stopped
     * here.
     */
    override fun onPause() {
        super.onPause()
        interval?.stop()
        // Adds the time elapsed since the last resume to the earlier visible periods. It is added
        // back in finish() and in the tick check.
        cacheReadMs +=
            System.currentTimeMillis() - startReadMs
    }

    /**
     * Restarts the clock for the new visible period. The ticker resumes only for a logged-in user
     * with a loaded note whose minimum has not been reached, and only when a positive minimum is
     * configured.
     */
    override fun onResume() {
        super.onResume()
        startReadMs = System.currentTimeMillis()
        if (isLoggedIn && noteDetail != null && !validRead) {
            if (NoteReadCache.getMinReadSeconds() > 0) {
                startInterval()
            }
        }
    }

    /**
     * Any running ticker is stopped first, so at most one ticker checks the time. Each tick
     * recomputes the whole reading time instead of counting ticks.
     */
    private fun startInterval() {
        interval?.stop()
        interval =
            RxInterval(TimeUnit.SECONDS)
        interval?.setOnCountTickListener {
            val t =
                ((System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f)
            // Example: with a 30 s minimum, 20 s before a pause plus 10 s since the resume reach
            // 30.0 and trigger the report. The value sent is the minimum itself, not the measured
            // time.
            if (t >= NoteReadCache.getMinReadSeconds()) {
                // Stopping the ticker and setting validRead ends the checks and keeps onResume
                // from starting the ticker again.
                interval?.stop()
                validRead = true
                // 5: 上报阅读时长
                EventBus.getDefault()
                    .post(
                        NoteActionEvent(
                            5,
                            noteDetail?.id,
                            NoteReadCache.getMinReadSeconds().toString() + ""
                        )
                    )
            }
        }
        interval?.start()
    }

    /**
     * Back is handled first. Every other target needs login before its own case runs, and most
     * cases also return while the detail is still loading.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
        }
        if (v?.id != R.id.iv_back && !isLoggedIn) {
            JumpPage.goToOneKeyLog(this)
            return
        }
        when (v?.id) {
            R.id.rl_user_info -> {
                if (noteDetail == null) {
                    return
                }
                // Opens the author's home page, or calls the home page helper with null when the
                // note has no author.
                noteDetail?.author?.let {
                    JumpPage.goToHomePage(this, it.id)
                } ?: JumpPage.goToHomePage(this, null)
            }

            R.id.ll_topic -> {
                if (noteDetail == null) {
                    return
                }
                JumpPage.goToCircleHomePage(this, noteDetail!!.topicId)
            }

            // Following posts action 0 with value 1 at once; unfollowing asks for confirmation and
            // then posts value 0. The button itself is redrawn by onFocusUpdateEvent.
            R.id.tv_focus, R.id.tv_focus2 -> {
                if (noteDetail == null) {
                    return
                }
                if (noteDetail?.author?.focused == 1) {
                    val dialog = CenterDialog()
                    dialog.setContent("确定取消关注吗？")
                    dialog.setRightDismiss(true)
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onRight(view: View?) {
                            val userId = noteDetail?.author?.id
                            // 0: 关注用户
                            EventBus.getDefault()
                                .post(NoteActionEvent(0, userId, 0))
                        }

                        override fun onLeft(view: View?) {


                        }

                    })
                    dialog.show(supportFragmentManager, "focusUser")
                } else {
                    val userId = noteDetail?.author?.id
                    EventBus.getDefault()
                        .post(NoteActionEvent(0, userId, 1))
                }
            }

            R.id.iv_more -> {
                if (noteDetail == null) {
                    return
                }
                val dialog = MoreOperationDialog()
                // Owner-only options in the dialog depend on isOwn, which compares the logged-in
                // author id with the note author id.
                val isOwn = (author != null && author!!.id == noteDetail?.author?.id)
                dialog.isOwn = isOwn
                dialog.setListener(object : MoreOperationDialog.OpListener {
                    override fun onSelect(which: Int) {
                        when (which) {
                            1 -> {
                                //分享微信
                                toShare(SHARE_MEDIA.WEIXIN)
                            }

                            2 -> {
                                // 分享微信朋友圈
                                toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
                            }

                            3 -> {
                                //分享qq
                                toShare(SHARE_MEDIA.QQ)
                            }

                            4 -> {
                                // 分享qq空间
                                toShare(SHARE_MEDIA.QZONE)
                            }

                            5 -> {
                                //复制链接
                                if (noteDetail?.state != 1) {
                                    // Only a note whose state is 1 can have its link copied. State
                                    // 2 and state 0 get their own messages, and any other state
                                    // gets a generic one; the same check guards sharing, likes,
                                    // favorites and commenting.
                                    val s = when (noteDetail?.state) {
                                        2 -> "作品审核未通过，无法执行该操作"
                                        0 -> "作品审核中，请稍后再试"
                                        else -> "无法执行该操作"
                                    }
                                    ToastUtil.showInfo(s)
                                    return
                                }
                                AppUtils.copyToClipboard(
                                    this@ImageNoteDetailActivity,
                                    StaticValue.POSTS_DETAILS + noteDetail?.id
                                )
                            }

                            6 -> {
                                //举报
                                val intent = Intent(
                                    this@ImageNoteDetailActivity,
                                    ReportActivity::class.java
                                )
                                intent.putExtra("type", ReportActivity.TYPE_CONTENT_REPORT)
                                intent.putExtra("targetId", noteDetail?.id)
                                intent.putExtra("targetType", 1)
                                startActivity(intent)
                            }

                            7 -> {
                                // 谁可以评论该笔记
                                val allDisable = noteDetail?.commentState?.all == 1
                                // When all is 1, comments are closed entirely and the picker is
                                // not shown.
                                if (allDisable) {
                                    ToastUtil.showInfo("评论功能已关闭")
                                    return
                                }
                                // The current setting is derived from the flags in this order, and
                                // the first match wins: notFocused gives 1, notFans 2, notSelf 3,
                                // none 0. It preselects the option in the picker, and the chosen
                                // type is passed to setNoteCommentStatus.
                                var authType = 0

                                when {
                                    noteDetail?.commentState?.notFocused == 1 -> {
                                        authType = 1
                                    }

                                    noteDetail?.commentState?.notFans == 1 -> {
                                        authType = 2
                                    }

                                    noteDetail?.commentState?.notSelf == 1 -> {
                                        authType = 3
                                    }
                                }

                                val dialog2 = NotePublishAuthDialog()
                                dialog2.setTitle("谁可以评论该笔记")
                                dialog2.setListener(object : NotePublishAuthDialog.SelectListener {
                                    override fun onSelect(type: Int) {
                                        setNoteCommentStatus(type)
                                    }
                                })
                                dialog2.show(
                                    supportFragmentManager,
                                    authType
                                )
                            }

                            8 -> {
                                // 删除笔记
                                val dialog = CenterDialog()
                                dialog.setContent("确定要删除吗？")
                                dialog.setRightDismiss(true)
                                dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                                    // postDelete shows its own progress and finishes the activity
                                    // on success.
                                    override fun onRight(view: View?) {
                                        postDelete()
                                    }

                                    override fun onLeft(view: View?) {
                                    }
                                })
                                dialog.show(
                                    supportFragmentManager,
                                    "delete posts"
                                )
                            }

                            9 -> {
                                //字体大小
                                val dialog =
                                    ChangeFontSizeDialog()
                                dialog.type = fontSizeType
                                dialog.setListener(object : ChangeFontSizeDialog.OpListener {
                                    override fun onSelect(type: Int) {
                                        fontSizeType = type
                                        MMKV.defaultMMKV().encode("NOTE_FONT_SIZE_TYPE", type.toString())
                                        // initView() is run again to re-apply the text sizes for the
                                        // newly chosen type, read back from the saved value.
                                        initView()
                                    }
                                })
                                dialog.show(supportFragmentManager)
                            }
                        }
                    }
                })
                dialog.show(supportFragmentManager)
            }

            // Share sheet. Its option numbers differ from the more-operations dialog: here 3 is
            // QZONE and 4 is QQ.
            R.id.tv_share_icon -> {
                if (noteDetail == null) {
                    return
                }
                val dialog = ShareDialog()
                dialog.setOpListener {
                    when (it) {
                        1 -> {
                            toShare(SHARE_MEDIA.WEIXIN)
                        }

                        2 -> {
                            // 分享微信朋友圈
                            toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
                        }

                        3 -> {
                            // 分享qq空间
                            toShare(SHARE_MEDIA.QZONE)
                        }

                        4 -> {
                            //分享qq
                            toShare(SHARE_MEDIA.QQ)
                        }

                        5 -> {
                            //复制链接
                            AppUtils.copyToClipboard(
                                this@ImageNoteDetailActivity,
                                StaticValue.POSTS_DETAILS + noteDetail?.id
                            )
                        }
                    }
                }
                // showNow adds the dialog fragment at once instead of through a later commit.
                dialog.showNow(supportFragmentManager, "share dialog")
            }


            // Like toggle: posts action 1 with the new state and the count moved by one. For
            // example, a liked note with 12 likes posts value 0 and count 11. The icon is not
            // changed here.
            R.id.tv_zan_icon -> {
                if (noteDetail == null) {
                    return
                }
                if (noteDetail?.state != 1) {
                    val s = when (noteDetail?.state) {
                        2 -> "作品审核未通过，无法执行该操作"
                        0 -> "作品审核中，请稍后再试"
                        else -> "无法执行该操作"
                    }
                    ToastUtil.showInfo(s)
                    return
                }
                val ziaded = noteDetail?.thumbsup == 1
                // 1: 点赞
                if (ziaded) {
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
            }

            // Favorite toggle, same pattern as the like: action 2 with the new state and the
            // adjusted count, applied to the icon by the event subscribers.
            R.id.tv_store_icon -> {
                if (noteDetail == null) {
                    return
                }
                if (noteDetail?.state != 1) {
                    val s = when (noteDetail?.state) {
                        2 -> "作品审核未通过，无法执行该操作"
                        0 -> "作品审核中，请稍后再试"
                        else -> "无法执行该操作"
                    }
                    ToastUtil.showInfo(s)
                    return
                }
                val favored = noteDetail?.collected == 1
                // 2: 收藏
                if (favored) {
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

            // Only scrolls to the comment header; it does not open the input.
            R.id.tv_comment_icon -> {
                if (noteDetail == null) {
                    return
                }
                binding.scrollView.smoothScrollTo(
                    0,
                    binding.commentTip.top
                )
            }

            // The permission check runs before the review-state check, so a blocked user sees the
            // permission reason even for a note that is still in review.
            R.id.tv_comment -> {
                if (noteDetail == null || noteDetail?.commentState == null) {
                    return
                }
                val canComment = noteDetail?.commentState?.canComment == 1
                if (!canComment) {
                    ToastUtil.showInfo(binding.commentText.text)
                    return
                }

                if (noteDetail?.state != 1) {
                    val s = when (noteDetail?.state) {
                        2 -> "作品审核未通过，无法执行该操作"
                        0 -> "作品审核中，请稍后再试"
                        else -> "无法执行该操作"
                    }
                    ToastUtil.showInfo(s)
                    return
                }
                // -1 makes the send button create a top-level comment instead of a reply.
                curReplyPositon = -1
                binding.keyBoard.getEtChat().setHint("说点好听的吧～")
                binding.keyBoard.getEtChat().isFocusable = true
                binding.keyBoard.getEtChat().isFocusableInTouchMode = true
                binding.keyBoard.getEtChat().requestFocus()
                KeyboardUtils.showKeyboard(binding.keyBoard.getEtChat())
            }

            R.id.tv_topic_focus -> {
                if (!isLoggedIn) {
                    JumpPage.goToOneKeyLog(this)
                    return
                }
                if (noteDetail == null) {
                    return
                }
                // A joined user must confirm before leaving, and leaving posts action 3 with value
                // 0.
                val joined = noteDetail!!.topicJoined == 1
                if (joined) {
                    val dialog = CenterDialog()
                    dialog.setContent("确定退出圈子吗？")
                    dialog.setRightString("退出")
                    dialog.setRightDismiss(true)
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onRight(view: View?) {
                            // 3: 加入/退出圈子
                            EventBus.getDefault()
                                .post(
                                    NoteActionEvent(
                                        3,
                                        noteDetail?.topicId.toString(),
                                        0
                                    )
                                )
                        }

                        override fun onLeft(view: View?) {


                        }

                    })
                    dialog.show(supportFragmentManager, "blackUser")
                } else {
                    // This branch runs only when topicJoined is not 1, so the expression is 0 xor
                    // 1 = 1, a join request.
                    EventBus.getDefault()
                        .post(
                            NoteActionEvent(
                                3,
                                noteDetail?.topicId.toString(),
                                (if (noteDetail!!.topicJoined == 1) 1 else 0) xor 1
                            )
                        )
                }
            }

        }
    }

    /**
     * Checks the note state, confirms the target app is installed, counts the share on the server,
     * then hands off to the platform-specific helper.
     */
    private fun toShare(media: SHARE_MEDIA) {
        if (noteDetail == null || noteDetail?.state != 1) {
            val s = when (noteDetail?.state) {
                2 -> "作品审核未通过，无法执行该操作"
                0 -> "作品审核中，请稍后再试"
                else -> "无法执行该操作"
            }
            ToastUtil.showInfo(s)
            return
        }
        // The install check uses the base app of each family: WEIXIN_CIRCLE is checked as WEIXIN
        // and QZONE as QQ.
        val target = when (media) {
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                SHARE_MEDIA.WEIXIN
            }

            SHARE_MEDIA.QZONE -> {
                SHARE_MEDIA.QQ
            }

            else -> {
                media
            }
        }
        val isInstall = UMShareAPI.get(this).isInstall(this, target)
        if (!isInstall) {
            if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
                return
            }
            if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
                return
            }
            // Any other media with no app installed returns without a message.
            return
        }
        // The share counter request is sent before the share itself starts, whether or not the
        // user then completes the share.
        postShare(noteDetail?.id!!)
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // The helper receives 0 for WEIXIN and 1 for WEIXIN_CIRCLE as its scene argument.
            // Every other media goes through shareWebPageWithThumb.
            val scene = if (media == SHARE_MEDIA.WEIXIN) {
                0
            } else {
                1
            }
            shareToWeChatWithThumb(
                0,
                scene,
                noteDetail?.id,
                noteDetail?.title,
                noteDetail?.conentSummery,
                noteDetail?.coverImage
            )
            return
        }
        shareWebPageWithThumb(
            0,
            media,
            noteDetail?.id,
            noteDetail?.title,
            noteDetail?.conentSummery,
            noteDetail?.coverImage
        )
    }

    /**
     * Sets the comment bar text from the permission state. The same text is the toast shown when a
     * comment or reply is refused, so those toasts show what this method last wrote.
     */
    private fun updateComment() {
        noteDetail?.run {
            // Nothing changes while no permission state is known.
            val commentState = commentState ?: return
            if (commentState.canComment == 1) {
                binding.commentText.text = "说点什么吧..."
            } else {
                // When commenting is blocked, the first set flag in this order decides the text:
                // all, notFocused, notFans, notSelf. If none is set, the previous text stays.
                if (commentState.all == 1) {
                    binding.commentText.text = "评论功能已关闭"
                } else if (commentState.notFocused == 1) {
                    binding.commentText.text = "作者仅允许TA关注的人评论"
                } else if (commentState.notFans == 1) {
                    binding.commentText.text = "作者仅允许粉丝评论，快去关注TA吧"
                } else if (commentState.notSelf == 1) {
                    binding.commentText.text = "作者仅允许自己评论"
                }
            }
        }


    }

    /**
     * Fetches who may comment, stores it in noteDetail and then redraws the bar. Failures are
     * ignored and the old state is kept.
     */
    private fun getNoteCommentStatus() {
        val service = ApiClient.create(
            ApiService::class.java
        )
        // With no detail loaded, the id passed is null.
        service.getNoteCommentStatus(noteDetail?.id)
            .enqueue(this, object : RealCallback<CommentState?>(this) {
                override fun onStart(call: Call<BaseResult<CommentState?>>?) {
                }


                override fun onSuccess(data: CommentState?) {
                    if (data != null) {
                        noteDetail?.commentState = data
                        updateComment()
                    }
                }

                override fun onCompleted(call: Call<BaseResult<CommentState?>>?) {
                }

                override fun onError(error: ApiException?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }
            })
    }

    /**
     * Sends the chosen permission type. On success it fetches the status again instead of deriving
     * it locally, so the bar shows what the server stored.
     */
    private fun setNoteCommentStatus(commentPermission: Int) {
        val service = ApiClient.create(
            ApiService::class.java
        )
        service.setNoteCommentStatus(noteDetail?.id, commentPermission)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>?) {
                    showLoading()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                }

                // The success toast is shown right after the refetch starts; the bar updates when
                // that refetch returns.
                override fun onSuccess(data: OperationResponseBean?) {
                    getNoteCommentStatus()
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "设置成功")
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>?) {
                    dismissLoading()
                }

                override fun onError(error: ApiException?) {
                    showFailMessage(error?.msg)
                }
            })
    }

    /**
     * Binds a loaded note to the header, action bar, image banner, text, labels and topics. It
     * also stores the note in noteDetail, which the click handlers and subscribers read
     * afterwards.
     */
    private fun updateInfo(data: NoteListBean) {
        noteDetail = data
        val imgList = ArrayList<String>()
        Glide.with(this).load(data.author.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default).into(binding.avatar)
        binding.nickNameText.text = data.author.alias
        // The subtitle is the relative time followed by either the official title, or the province
        // and public tags, each joined with " · ". Tags on separate lines become further " · "
        // separators, so tags "A\nB" give "<time> · A · B".
        var descText = GetTimeAgo.getTimeAgo(data.createAt)
        if (!data.author.official.isNullOrEmpty()) {
            descText += " · ${data.author.official}"
        } else {
            if (!data.author.curProvince.isNullOrEmpty()) {
                descText += " · ${data.author.curProvince}"
            }
            if (!data.author.publicTags.isNullOrEmpty()) {
                descText += " · ${data.author.publicTags!!.replace("\n", " · ")}"
            }
        }
        binding.descText.text = descText
        FollowHelper.instance.updateFollowView(
            binding.tvFocus,
            data.author.focused,
            data.author.isFan
        )
        // The follow button is hidden on the user's own note.
        val isMe = author != null && author?.id == data.author.id
        binding.tvFocus.visibility = if (isMe) View.GONE else View.VISIBLE
        binding.zanIcon.text = AppUtils.formatCount(data.thumbsupCount)
        binding.storeIcon.text = AppUtils.formatCount(data.collectedCount)
        binding.commentIcon.text = AppUtils.formatCount(data.commentCount)
        binding.shareIcon.text = AppUtils.formatCount(data.shareCount)
        binding.zanIcon.isSelected = data.thumbsup == 1
        binding.storeIcon.isSelected = data.collected == 1
        // content is the JSON form of PostContentBean. Detail items of type 1 are image URLs, kept
        // in order, and items of type 0 are text pieces joined with no separator.
        var content = ""
        if (!data.content.isNullOrEmpty()) {
            val bean: PostContentBean =
                Gson().fromJson(data.content, object : TypeToken<PostContentBean>() {}.type)

            // 1: 图片
            bean.detail.filter { it.type == 1 }.forEach {
                // One dot view is added per image, in the same order as the banner pages.
                imgList.add(it.content)
                addDot()
            }
            // 0: 文字
            bean.detail.filter { it.type == 0 }.forEach {
                if (!it.content.isNullOrEmpty()) {
                    content += it.content
                }
            }
        }
        // When the note lacks cover dimensions, they are read from the width and height query
        // parameters of the first image URL. A missing or non-numeric parameter throws, and the
        // exception is caught and printed.
        if ((data.coverWidth == 0 || data.coverHeight == 0) && imgList.isNotEmpty()) {
            try {
                val uri = Uri.parse(imgList[0])
                data.coverWidth = uri.getQueryParameter("width")!!.toInt()
                data.coverHeight = uri.getQueryParameter("height")!!.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The banner width is the screen width minus 32 dp, and its height defaults to that same
        // value.
        var l = AppUtils.getScreenSize(this)[0] - DensityUtils.dip2px(this, 32f)
        if (data.coverWidth > 0 && data.coverHeight > 0) {
            // The height keeps the cover's aspect ratio, capped at 1.5 times the width. For
            // example, width 1000 with an 800 by 600 cover gives 750, while an 800 by 1600 cover
            // would give 2000 and is cut to 1500. The integer division rounds down.
            l = if (l * data.coverHeight / data.coverWidth <= l * 1.5f) {
                l * data.coverHeight / data.coverWidth
            } else {
                (l * 1.5f).toInt()
            }
        }
        binding.banner.layoutParams.height = l
        // The banner follows this activity's lifecycle, and the true argument to setAdapter turns
        // on looping.
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(object : BannerImageAdapter<String>(imgList) {
                override fun onBindView(holder: BannerImageHolder, url: String, position: Int, size: Int) {
                    Glide.with(holder.itemView).load(url).into(holder.imageView)
                }
            }, true)
            .setIndicator(RectangleIndicator(this))
        // Page changes only recolor the dots, using the position the banner reports.
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                updateDot(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Each preview item is built from the banner view and one image URL, in image order.
        val picList: ArrayList<ImagePreviewView.ItemBean> =
            ArrayList()
        imgList.forEach {
            picList.add(
                ImagePreviewView.ItemBean(
                    binding.banner,
                    it
                )
            )
        }

        // Tapping a page opens a full-screen preview at that position. The watermark text is the
        // author's alias only when the author's watermark flag is 0; otherwise it is empty.
        binding.banner.setOnBannerListener { _, position ->
            ImagePreviewView(this@ImageNoteDetailActivity)
                .setData(
                    picList,
                    position
                ).withWaterMark(
                    if (data.author != null && data.author.watermark == 0) {
                        data.author.alias
                    } else {
                        ""
                    }
                ).setPageChangeListener(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Swiping in the preview moves the banner to the same image without
                        // animation, using the same +1 offset as the initial selection below, and
                        // recolors the dots.
                        binding.banner.setCurrentItem(position + 1, false)
                        updateDot(position)
                    }
                }).show()
        }
        // The banner item index is the image index plus one, as in the preview callback, while the
        // dots use the image index directly.
        binding.banner.setCurrentItem(imagePos + 1, false)
        updateDot(imagePos)
        // Dots are hidden for zero or one image, and the banner is hidden when there are no
        // images.
        binding.llDot.visibility = if (imgList.size <= 1) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.banner.visibility =
            if (imgList.isEmpty()) View.GONE else View.VISIBLE
        binding.titleText.text = data.title
        binding.titleText.visibility =
            if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The body is rendered through the emoticon filter, and an empty body hides its view.
        SimpleCommonUtils.spannableEmoticonFilter(binding.contentText, content)
        binding.contentText.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        // Old labels are cleared first, so calling updateInfo again does not stack them.
        binding.stocksLayout.removeAllViews()
        if (!data.resourceNames.isNullOrEmpty()) {
            binding.stocksLayout.visibility = View.VISIBLE
            val size = data.resourceNames.size

            // One label per resource name. The type text is filled only when resourceTypes has an
            // entry at the same index, and tapping a label opens a search for its name.
            for (i in 0 until size) {
                val view =
                    LayoutInflater.from(this)
                        .inflate(
                            R.layout.view_label_stock,
                            binding.stocksLayout,
                            false
                        )
                val tvType = view.findViewById<TextView>(R.id.tv_type)
                val tvName = view.findViewById<TextView>(R.id.tv_name)
                tvName.text = data.resourceNames[i]
                if (!data.resourceTypes.isNullOrEmpty() && data.resourceTypes.size > i) {
                    tvType.text = data.resourceTypes[i]
                }
                view.setOnClickListener {
                    val intent = Intent(
                        this,
                        SearchActivity::class.java
                    )
                    intent.putExtra("keyword", data.resourceNames[i])
                    startActivity(intent)
                }
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                params.leftMargin = DensityUtils.dip2px(this, 5f)
                params.bottomMargin = DensityUtils.dip2px(this, 5f)
                binding.stocksLayout.addView(view, params)
            }


        } else {
            binding.stocksLayout.visibility = View.GONE
        }
        // Topics are rendered together with the note state.
        if (data.topics.isNullOrEmpty()) {
            binding.topicText.visibility = View.GONE
        } else {
            binding.topicText.visibility = View.VISIBLE
            SimpleCommonUtils.spannableTopicFilter(
                binding.topicText,
                "",
                data.topics,
                data.state
            )
        }
        // Called last, so the comment bar uses the commentState of the note just stored.
        updateComment()
    }

    /**
     * Adds one 8 dp dot view with 4 dp margins on each side to the indicator row.
     */
    private fun addDot() {
        val view = View(this)
        view.setBackgroundResource(R.drawable.bg_dot_normal_img)
        val params = LinearLayout.LayoutParams(
            DensityUtils.dip2px(this, 8f),
            DensityUtils.dip2px(this, 8f)
        )
        params.leftMargin = DensityUtils.dip2px(this, 4f)
        params.rightMargin = DensityUtils.dip2px(this, 4f)
        binding.llDot.addView(view, params)
    }

    /**
     * Gives the dot at position the selected background and every other dot the normal one. A
     * position outside the dot count leaves all dots normal.
     */
    private fun updateDot(position: Int) {
        for (i in 0 until binding.llDot.childCount) {
            binding.llDot.getChildAt(i).setBackgroundResource(
                if (i == position) R.drawable.bg_dot_select_banner else R.drawable.bg_dot_normal_banner
            )
        }
    }

    /**
     * Fetches the note. On success it binds the note, starts the reading measurement and
     * broadcasts the counters; after any outcome it gives scrollToComment a chance to run.
     */
    private fun loadDetail() {
        val service = ApiClient.create(
            ApiService::class.java
        )
        service.getPost(noteId)
            .enqueue(this, object : RealCallback<NoteListBean?>(this) {
                override fun onStart(call: Call<BaseResult<NoteListBean?>>) {

                }

                // A 404 shows the server message and leaves the screen after one second. Any other
                // failure shows only a generic message, and the placeholders stay.
                override fun onFailed(result: BaseResult<*>?) {
                    if (result != null && result.statusCode == 404) {
                        ToastUtil.showInfo(result.errorMessage)
                        DelayedRunner.runOnMainDelayed(
                            {
                                onBackPressed()
                            },
                            1000
                        )
                    } else {
                        showFailMessage("获取详情失败")
                    }
                }

                override fun onError(error: ApiException) {
                    showFailMessage("获取详情失败")
                }

                override fun onSuccess(data: NoteListBean?) {
                    // The response can arrive after the user has left, so binding into a destroyed
                    // or finishing activity is skipped.
                    if (isDestroyedOrFinishing) {
                        return
                    }
                    if (data != null) {
                        // The note is recorded as read in NoteReadCache, with the current time, as
                        // soon as it loads, before any minimum time is reached.
                        NoteReadCache.markRead(NoteReadItem(data.id, System.currentTimeMillis()))
                        updateInfo(data)
                        binding.llUserInfo.visibility = View.VISIBLE
                        binding.llUserInfoPlaceholder.visibility = View.GONE
                        binding.llPlaceholder.visibility = View.GONE
                        binding.skeletonView.visibility = View.GONE
                        if (noteDetail != null) {
                            // The reading clock restarts once content is on screen, so time spent
                            // waiting for the response is not counted in this period.
                            startReadMs = System.currentTimeMillis()
                            // Action 5 with no duration reports the open. The timed reports come
                            // later, from the ticker and from finish.
                            if (isLoggedIn) {
                                // 5: 上报阅读
                                EventBus.getDefault()
                                    .post(
                                        NoteActionEvent(
                                            5,
                                            noteDetail?.id,
                                            ""
                                        )
                                    )
                                // The ticker starts only when a positive minimum is configured;
                                // otherwise only the open and finish reports are sent.
                                if (NoteReadCache.getMinReadSeconds() > 0) {
                                    startInterval()
                                }
                            }
                            // Broadcasts the fresh counters so other screens showing this note can
                            // update. The values come from noteDetail and are read with !!.
                            val items = ArrayList<NoteInfo>()
                            items.add(
                                NoteInfo(
                                    noteDetail?.id!!,
                                    noteDetail?.thumbsup!!,
                                    noteDetail?.thumbsupCount!!,
                                    noteDetail?.collected!!,
                                    noteDetail?.collectedCount!!,
                                    noteDetail?.commentCount!!,
                                    noteDetail?.shareCount!!
                                )
                            )
                            EventBus.getDefault().post(NoteInfoEvent(items))
                        }
                    }
                }

                // Runs after success and failure alike. scrollToComment itself checks that the
                // detail is bound and the comment list has completed.
                override fun onCompleted(call: Call<BaseResult<NoteListBean?>>) {
                    scrollToComment()
                }
            })
    }

    /**
     * Counts a share on the server. Only a successful call posts a ShareEvent, which
     * onShareUpdateEvent turns into +1 on the share icon; failures are silent.
     */
    private fun postShare(postId: String) {
        val service = ApiClient.create(
            ApiService::class.java
        )
        service.sharePost(postId).enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
            override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
            }

            override fun onFailed(result: BaseResult<*>?) {
            }

            override fun onSuccess(data: OperationResponseBean?) {
                EventBus.getDefault().post(ShareEvent(postId))
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
            }

            override fun onError(error: ApiException) {
            }
        })
    }

    /**
     * Deletes the note after confirmation. On success it posts NoteDelEvent so other screens can
     * drop the note, then finishes.
     */
    private fun postDelete() {
        val service = ApiClient.create(
            ApiService::class.java
        )
        service.deletePost(noteDetail?.id)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                    showLoading()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onSuccess(data: OperationResponseBean?) {
                    showMessage("删除成功")
                    EventBus.getDefault().post(NoteDelEvent(noteDetail?.id))
                    finish()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showFailMessage("删除失败")
                }
            })
    }

    /**
     * Loads the next batch of replies for the comment whose expand row is at position, and inserts
     * them just above that row. lastReplayId is the paging cursor and excpIds a comma-separated id
     * list built during the first batch; both are sent with every request.
     */
    private fun getReplyList(position: Int) {
        val comment = adapter.getItem(position)
        val data = comment.comment
        val service = ApiClient.create(
            ApiService::class.java
        )
        // refId is sent with every batch, not only the first.
        service.getListPostReply(data.lastReplayId, data.id, 3, refId, data.excpIds)
            .enqueue(this, object : RealCallback<BaseListResponseBean<ReplyResponseBean>>(this) {
                override fun onStart(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>>) {
                    // The expand row shows a loading state through data.isLoading until one of the
                    // delayed blocks below clears it.
                    startMs = System.currentTimeMillis()
                    data.isLoading = true
                    adapter.notifyItemChanged(position)
                }

                override fun onError(error: ApiException) {
                    // Loading is shown for at least 300 ms. For example, a response after 120 ms
                    // waits 180 ms more, while one after 450 ms gives -150, which is clamped to 0.
                    val d: Long = 300 -
                            (System.currentTimeMillis() - startMs)
                    DelayedRunner.runOnMainDelayed(
                        {
                            data.isLoading = false
                            adapter.notifyItemChanged(position) // 先结束loading
                        },
                        if (d < 0) 0 else d.toInt()
                    )
                }

                override fun onSuccess(commentListBean: BaseListResponseBean<ReplyResponseBean>) {
                    val list = ArrayList<ReplyResponseBean?>()
                    if (commentListBean.items != null) {
                        list.addAll(commentListBean.items)
                    }

                    // Only the first batch, while the cursor is still 0, is searched for the
                    // target reply.
                    if (data.lastReplayId == 0) {
                        // 如果是第一次查询子评论，且 list包括了高亮的id,处理期望中标记的高亮对象
                        var highLightedIndex = -1
                        for (i in 0 until list.size) {
                            if (list[i]?.id == refId) {
                                highLightedIndex = i
                                break
                            }
                        }
                        // Every reply up to and including the target is appended to excpIds,
                        // comma-separated, and marked with the current commentLoaded value. For
                        // example, ids 11, 12 and 13 with refId 12 append 11 and 12 and mark those
                        // two.
                        if (highLightedIndex >= 0) {
                            for (i in 0..highLightedIndex) {
                                if (i > 0) {
                                    data.excpIds += ","
                                }
                                data.excpIds += list[i]?.id
                                list[i]?.highLight = commentLoaded
                                if (i == highLightedIndex) {
                                    break
                                }
                            }
                        }
                        // Cleared after the first batch even when the target was not found, so no
                        // later batch highlights anything.
                        commentLoaded = false
                    }

                    // The last reply of the batch becomes the cursor for the next request; an
                    // empty batch keeps the old cursor.
                    if (list.size > 0) {
                        data.lastReplayId = list[list.size - 1]!!.id
                    }

                    // openCount grows by the batch size and hasMore takes the server's flag. Both
                    // live on the parent comment, which the expand row shares.
                    data.openCount += list.size
                    data.hasMore = commentListBean.isHasMore

                    // Each reply row wraps the same parent comment object; the collapse and delete
                    // code use it to find all replies of one comment.
                    val adapterList = ArrayList<CommentAdapterData>()
                    list.forEach {
                        adapterList.add(
                            CommentAdapterData(
                                1,
                                data,
                                it!!
                            )
                        )
                    }
                    val d: Long = 300 -
                            (System.currentTimeMillis() - startMs)
                    DelayedRunner.runOnMainDelayed(
                        {
                            data.isLoading = false
                            // Inserting at position puts the batch above the expand row, which
                            // moves to position plus the batch size. That row is then refreshed so
                            // its loading state ends.
                            adapter.addData(position, adapterList)
                            adapter.notifyItemChanged(position + adapterList.size)
                        },
                        if (d < 0) 0 else d.toInt()
                    )
                }

                override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>>) {

                }

                // Same delayed reset of the loading state as onError, with no rows added.
                override fun onFailed(result: BaseResult<*>?) {
                    val d: Long = 300 -
                            (System.currentTimeMillis() - startMs)
                    DelayedRunner.runOnMainDelayed(
                        {
                            data.isLoading = false
                            adapter.notifyItemChanged(position) // 先结束loading
                        },
                        if (d < 0) 0 else d.toInt()
                    )

                }
            })
    }
    /**
     * Deletes one reply after confirmation and removes its row.
     */
    private fun deletePostReply(position: Int) {
        val item = adapter.getItem(position)
        val service = ApiClient.create(
            ApiService::class.java
        )
        service.deletePostReply(item.replay.id)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                    showLoading()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onSuccess(data: OperationResponseBean?) {
                    showMessage("删除成功")
                    val replayComment = adapter.getItem(position)
                    // Only replies that came from the server are counted in replyCount and
                    // openCount, so those two are lowered only for such replies.
                    if (!replayComment.replay.isLocal) {
                        replayComment.comment.replyCount = replayComment.comment.replyCount - 1
                        replayComment.comment.openCount--
                    }
                    // The row removed is whatever sits at position when the response arrives.
                    adapter.removeAt(position)
                    // The note's comment total drops by one for each deleted reply.
                    EventBus.getDefault()
                        .post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! - 1))
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showFailMessage("删除失败")
                }
            })
    }

    /**
     * Requests one page of top-level comments and appends its rows. The page number and query time
     * are written back only on success, so a failed page is requested again on the next load-more.
     */
    private fun loadCommentList(refresh: Boolean) {
        var index = pageIndex + 1
        var queryTime = queryTime
        // A refresh always asks for page 1 with the current time as the query time.
        if (refresh) {
            index = 1
            queryTime = Utils.getFormatDate(
                System.currentTimeMillis(),
                "yyyy-MM-dd HH:mm:ss"
            )
        }
        // Page and time are copied into vals, so the callback commits exactly the values this
        // request used.
        val finalIndex = index
        val finalTime = queryTime
        val service = ApiClient.create(ApiService::class.java)
        // commentId is sent with every page request.
        service.getTopicComments(noteId, finalIndex, finalTime, commentId)
            .enqueue(this, object : RealCallback<CommentListBean?>(this) {


                override fun onStart(call: Call<BaseResult<CommentListBean?>>) {
                }

                // A failure ends the load-more animation as failed and leaves the paging state
                // unchanged.
                override fun onFailed(result: BaseResult<*>?) {
                    binding.refreshLayout.finishLoadMore(false)
                }

                override fun onError(error: ApiException) {
                    binding.refreshLayout.finishLoadMore(false)
                }

                override fun onSuccess(data: CommentListBean?) {
                    pageIndex = finalIndex
                    this@ImageNoteDetailActivity.queryTime = finalTime
                    val list = ArrayList<CommentResponseBean>()
                    // A response without items ends paging.
                    val hasMore = if (data?.items != null) {
                        list.addAll(data.items)
                        data.isHasMore
                    } else {
                        false
                    }
                    // The no-more footer is removed first and added back only on the last page, so
                    // at most one footer is present.
                    adapter.removeAllFooterView()
                    if (hasMore) {
                        binding.refreshLayout.finishLoadMore()
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        adapter.addFooterView(noMoreView)
                    }
                    // Each comment becomes a type 0 row, followed by a type 2 expand row when it
                    // has replies. For example, comments A (2 replies) and B (none) give the rows
                    // A, expand(A), B.
                    val adapterList = ArrayList<CommentAdapterData>()
                    // 0: 评论 2: 展开回复
                    list.forEach {
                        adapterList.add(
                            CommentAdapterData(
                                0,
                                it,
                                ReplyResponseBean()
                            )
                        )
                        if (it.replyCount > 0) {
                            adapterList.add(
                                CommentAdapterData(
                                    2,
                                    it,
                                    ReplyResponseBean()
                                )
                            )
                        }
                    }

                    adapter.addData(adapterList)

                    // After the first page, the whole list is searched for the target comment,
                    // using each row's comment id.
                    if (refresh) {
                        if (commentId > 0) {
                            var highLightedIndex = -1
                            for (i in 0 until adapter.data.size) {
                                val comment = adapter.getItem(i).comment
                                if (comment.id == commentId) {
                                    highLightedIndex = i
                                    break
                                }
                            }
                            // If the target is not in the list, nothing is highlighted. The return
                            // leaves onSuccess only; onCompleted still runs.
                            if (highLightedIndex < 0) {
                                return
                            }

                            if (refId > 0) {
                                // With a target reply, the row after the comment is passed to
                                // getReplyList as its expand row, which then highlights the
                                // replies up to the target. This needs the comment to have
                                // replies, so that its expand row directly follows it.
                                getReplyList(highLightedIndex + 1)
                            } else {
                                // Without a target reply the comment itself is highlighted, and
                                // only once.
                                val comment = adapter.getItem(highLightedIndex).comment
                                comment.highLight = commentLoaded
                                commentLoaded = false
                            }
                        }
                    }
                }

                // Marks the comment list as done even on failure, so the pending scroll can run.
                override fun onCompleted(call: Call<BaseResult<CommentListBean?>>) {
                    showHighLight = true
                    scrollToComment()
                }
            })
    }

    /**
     * Posts a top-level comment. Once the server returns an id, the comment is inserted at the top
     * of the list without reloading.
     */
    private fun createComment(postId: String, content: String) {
        // The text is wrapped as a one-element JSON list of type 0 details, the same shape as note
        // content.
        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = content
        val detailList = java.util.ArrayList<PostContentBean.Detail>()
        detailList.add(detail)
        val gson = Gson()
        val contentJson = gson.toJson(detailList)
        val service = ApiClient.create(
            ApiService::class.java
        )
        service.createComment(postId, contentJson)
            .enqueue(this, object : RealCallback<CreateCommentResponse?>(this) {
                override fun onStart(call: Call<BaseResult<CreateCommentResponse?>>) {
                    showLoading()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("评论失败")
                }

                override fun onSuccess(data: CreateCommentResponse?) {
                    // A missing or zero id counts as failure, even though the call itself
                    // succeeded.
                    if (data?.id != null && data.id != 0) {
                        // The points message appears only when the server granted points.
                        if (data.points > 0) {
                            showMessage("回复成功，价值币+" + data.points)
                        }
                        binding.keyBoard.getEtChat().setText("")
                        binding.keyBoard.getEtChat().clearFocus()
                        binding.keyBoard.clearInput()
                        // The local row uses the logged-in author as its user and the current
                        // time, formatted like server dates.
                        val responseBean = CommentResponseBean()
                        responseBean.id = data.id
                        responseBean.user = author
                        responseBean.createAt = Utils.getFormatDate(
                            System.currentTimeMillis(),
                            "yyyy-MM-dd HH:mm:ss"
                        )
                        responseBean.content = gson.toJson(detailList)
                        responseBean.postId = postId
                        adapter.addData(
                            0,
                            CommentAdapterData(
                                0,
                                responseBean,
                                ReplyResponseBean()
                            )
                        )
                        // The icon's comment total changes through a CommentEvent, which
                        // onCommentUpdateEvent handles.
                        EventBus.getDefault()
                            .post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! + 1))
                    } else {
                        showFailMessage("评论失败")
                    }
                }

                override fun onCompleted(call: Call<BaseResult<CreateCommentResponse?>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showFailMessage("评论失败")
                }
            })
    }

    /**
     * Posts a reply to the row at position and inserts it directly below that row.
     */
    private fun createPostReply(position: Int, content: String) {
        val adapterData = adapter.getItem(position)
        // This local commentId shadows the field of the same name, and the field is not changed.
        // For a reply row, the reply's own commentId and id become the target comment and parent;
        // for a comment row the parent is 0.
        var commentId = adapterData.comment.id
        var parentId = 0
        var refReply: ReplyResponseBean? = null
        if (adapterData.type == 1) {
            commentId = adapterData.replay.commentId
            parentId = adapterData.replay.id
            refReply = adapterData.replay
        }

        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = content
        val detailList = java.util.ArrayList<PostContentBean.Detail>()
        detailList.add(detail)
        val gson = Gson()
        val contentJson = gson.toJson(detailList)
        val service = ApiClient.create(
            ApiService::class.java
        )
        service.createPostReply(noteId, commentId, contentJson, parentId)
            .enqueue(this, object : RealCallback<CreateCommentResponse?>(this) {
                override fun onStart(call: Call<BaseResult<CreateCommentResponse?>>) {
                    showLoading()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("回复失败")
                }

                // data is read with !!, and the local reply is built from the text that was sent,
                // not from the server response.
                override fun onSuccess(data: CreateCommentResponse?) {
                    if (data!!.points > 0) {
                        showMessage("回复成功，价值币+" + data.points)
                    }
                    val responseBean = ReplyResponseBean()
                    responseBean.commentId = commentId
                    responseBean.content = contentJson
                    responseBean.user = author
                    responseBean.id = data.id
                    responseBean.refReply = refReply
                    responseBean.createAt = Utils.getFormatDate(
                        System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    // Marked local, so deletePostReply and the collapse handler treat it as not
                    // counted in replyCount.
                    responseBean.isLocal = true
                    responseBean.postId = noteId

                    // A first local reply on a comment whose replies were never opened becomes the
                    // cursor. The next getReplyList call then no longer counts as a first batch.
                    if (adapterData.comment.lastReplayId == 0) {
                        adapterData.comment.lastReplayId = data.id
                    }

                    // Inserted directly below the tapped row, so an expand row below it shifts
                    // down by one.
                    adapter.addData(
                        position + 1,
                        CommentAdapterData(
                            1,
                            adapterData.comment,
                            responseBean
                        )
                    )
                    binding.keyBoard.getEtChat().setText("")
                    binding.keyBoard.getEtChat().setHint("说点好听的吧～")
                    // Every reply raises the note's comment total by one.
                    EventBus.getDefault()
                        .post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! + 1))
                }

                override fun onCompleted(call: Call<BaseResult<CreateCommentResponse?>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showFailMessage("回复失败")
                }
            })
    }

    /**
     * Deletes a comment. For a top-level comment it also drops all its reply and expand rows and
     * lowers the note total by the comment plus its replies.
     */
    private fun deleteComment(position: Int) {
        val commentAdapterData = adapter.getItem(position)
        val data = commentAdapterData.comment
        val service = ApiClient.create(
            ApiService::class.java
        )
        service.deleteComment(data!!.id).enqueue(
            this,
            object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                    showLoading()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onSuccess(data: OperationResponseBean?) {
                    showMessage("删除成功")
                    adapter.remove(commentAdapterData)
                    if (commentAdapterData.type == 0) {
                        // Replies to subtract: the server's replyCount plus local replies still in
                        // the list. For example, total 20, replyCount 4 and one local reply give
                        // 20 - 1 - 5 = 14.
                        val replyCount =
                            adapter.data.filter { it.type == 1 && it.replay.isLocal && it.comment.id == commentAdapterData.comment.id }
                                .size + commentAdapterData.comment.replyCount
                        // 移除其他回复项
                        val replies =
                            adapter.data.filter { it.type != 0 && it.comment.id == commentAdapterData.comment.id }
                        // Rows of types 1 and 2 for this comment are removed straight from the
                        // data list, so the whole list is redrawn afterwards.
                        adapter.data.removeAll(replies)
                        adapter.notifyDataSetChanged()
                        EventBus.getDefault()
                            .post(
                                CommentEvent(
                                    noteDetail?.id,
                                    noteDetail?.commentCount!! - 1 - replyCount
                                )
                            )
                    } else {
                        EventBus.getDefault()
                            .post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! - 1))
                    }
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showFailMessage("删除失败")
                }
            })
    }

    /**
     * Opens the copy/report/delete dialog for the row at position, which can be a comment (type 0)
     * or a reply.
     */
    fun showCommentOpDialog(position: Int) {
        // A logged-out user is compared as the string "0" against the row author's id.
        val id = if (author == null) "0" else author!!.id
        val commentAdapterData = adapter.getItem(position)
        val dialog = CommentOperatorDialog()
        // Marks the row as the user's own when the author id of its comment or reply matches; the
        // dialog's options depend on this flag.
        dialog.setMine(
            if (commentAdapterData.type == 0) {
                id == commentAdapterData.comment.user.id
            } else {
                id == commentAdapterData.replay.user.id
            }
        )
        dialog.setListener(object : CommentOperatorDialog.OpListener {
            override fun onSelect(which: Int) {
                // Option 0 copies the text of the comment or reply, 1 opens the report screen, and
                // 2 asks for confirmation and then deletes.
                if (which == 0) {
                    val clipboard: ClipboardManager = getSystemService(
                        CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val clip: ClipData = ClipData.newPlainText(
                        "Label",
                        if (commentAdapterData.type == 0
                        ) commentAdapterData.comment.contentStr
                        else commentAdapterData.replay.contentStr
                    )
                    clipboard.setPrimaryClip(clip)
                    showMessage("复制成功")
                } else if (which == 1) {
                    val intent = Intent(
                        this@ImageNoteDetailActivity,
                        ReportActivity::class.java
                    )
                    intent.putExtra("type", ReportActivity.TYPE_CONTENT_REPORT)
                    intent.putExtra(
                        "targetId",
                        if (commentAdapterData.type ==
                            0
                        ) "" + commentAdapterData.comment.id else "" + commentAdapterData.replay.id
                    )
                    // Reports use targetType 3 for a comment and 4 for a reply, with the id sent
                    // as a string.
                    intent.putExtra(
                        "targetType",
                        if (commentAdapterData.type ==
                            0
                        ) 3 else 4
                    )
                    startActivity(intent)
                } else if (which == 2) {
                    val dialog = CenterDialog()
                    dialog.setContent("确定删除吗？")
                    dialog.setRightDismiss(true)
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onRight(view: View?) {
                            // Comments and replies use different delete calls. The row index is
                            // the one captured when this dialog opened.
                            if (commentAdapterData.type == 0) {
                                deleteComment(position)
                            } else {
                                deletePostReply(position)
                            }
                        }

                        override fun onLeft(view: View?) {
                        }
                    })
                    dialog.show(supportFragmentManager, "delete")
                }
            }
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * Sets up the emoticon input bar shared by comments and replies; the send button chooses
     * between them using curReplyPositon.
     */
    private fun initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(binding.keyBoard.getEtChat())
        val adapter = EmoticonAdapter()
        SimpleCommonUtils.addXhsPageSetEntity(
            adapter, this,
            createEmoticonClickListener(binding.keyBoard.getEtChat())
        )
        binding.keyBoard.setAdapter(adapter)
        binding.keyBoard.getEtChat().setOnSizeChangedListener { w, h, oldw, oldh ->

        }
        // Sends the trimmed text only when both the id and the detail are present. A reply
        // position is reset to -1 after use, so the next send is a comment unless a row is tapped
        // again.
        binding.keyBoard.getBtnSend().setOnClickListener { b ->
            val contentEt = binding.keyBoard.getEtChat().text.toString().trim()
            binding.keyBoard.hideKeyBoard()
            if (noteId != null && noteDetail != null) {
                if (curReplyPositon < 0) {
                    createComment(noteId!!, contentEt)
                } else {
                    createPostReply(curReplyPositon, contentEt)
                    curReplyPositon = -1
                }
            }
        }
    }

    /**
     * Scrolls once, when the intent asked for it, the detail is bound and the comment list has
     * completed. Both request completions call it, so whichever finishes last triggers the scroll.
     */
    private fun scrollToComment() {
        if (scrollToComment && noteDetail != null && showHighLight) {
            scrollToComment = false
            // commentTip.top is read when the delayed task runs, 200 ms later, not at call time.
            DelayedRunner.runOnMainDelayed(
                {
                    binding.scrollView.smoothScrollTo(
                        0,
                        binding.commentTip.top
                    )
                }, 200
            )
        }
    }

    /**
     * Each subscriber updates noteDetail and the icons only when the event concerns this note, or
     * for follows its author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        if (noteDetail?.id == event.noteId) {
            noteDetail?.collected = event.collected
            noteDetail?.collectedCount = event.collectedCount
            binding.storeIcon.text = Utils.getNumberString(noteDetail?.collectedCount!!)
            binding.storeIcon.isSelected = noteDetail?.collected == 1
        }
    }

    /**
     * Only the number changes; the comment list itself is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        if (noteDetail?.id == event.noteId) {
            noteDetail?.commentCount = event.commentCount
            binding.commentIcon.text = Utils.getNumberString(noteDetail?.commentCount!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        // A follow change can change whether the user may comment, so the permission is fetched
        // again.
        if (noteDetail?.author?.id == event.userId) {
            noteDetail?.author?.focused = event.focused
            FollowHelper.instance.updateFollowView(
                binding.tvFocus,
                noteDetail?.author?.focused!!,
                noteDetail?.author?.isFan!!
            )
            getNoteCommentStatus()
        }
    }

    /**
     * Closes this screen when this note is deleted anywhere, including by postDelete here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        if (noteDetail != null && event.noteId == noteDetail?.id) {
            finish()
        }
    }

    /**
     * Applies the first entry for this note from a batch of counters and ignores the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        for (info in event.noteInfos) {
            if (info.noteId != noteDetail?.id) {
                continue
            }
            noteDetail?.thumbsup = info.thumbsup
            noteDetail?.thumbsupCount = info.thumbsupCount
            noteDetail?.collected = info.collected
            noteDetail?.collectedCount = info.collectedCount
            noteDetail?.commentCount = info.commentCount
            binding.zanIcon.text = Utils.getNumberString(noteDetail?.thumbsupCount!!)
            binding.storeIcon.text = Utils.getNumberString(noteDetail?.collectedCount!!)
            binding.commentIcon.text = Utils.getNumberString(noteDetail?.commentCount!!)
            binding.zanIcon.isSelected = noteDetail?.thumbsup == 1
            binding.storeIcon.isSelected = noteDetail?.collected == 1
            break
        }
    }

    /**
     * Each ShareEvent for this note adds exactly one; postShare posts one event per successful
     * share request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        if (noteDetail != null && noteDetail?.id == event.noteId) {
            noteDetail!!.shareCount = noteDetail!!.shareCount + 1
            binding.shareIcon.text = Utils.getNumberString(noteDetail!!.shareCount)
        }
    }

    /**
     * Like state and count coming from elsewhere replace the local values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        if (noteDetail?.id == event.noteId) {
            noteDetail?.thumbsup = event.thumbsup
            noteDetail?.thumbsupCount = event.thumbsupCount
            binding.zanIcon.text = Utils.getNumberString(noteDetail?.thumbsupCount!!)
            binding.zanIcon.isSelected = noteDetail?.thumbsup == 1
        }
    }

}
