/*
 * Shows one video note and its comments. onCreate reads the note id and jump targets from the
 * intent, then starts loadDetail and the first loadCommentList at the same time; scrollToComment
 * runs after each finishes and acts only once both are done. Likes, favourites, follows and read
 * reports are posted as NoteActionEvent on EventBus, and the @Subscribe handlers write the
 * returned counters back into noteDetail and the icons. Reading time is split into spans by
 * onResume and onPause using startReadMs and cacheReadMs. New comments and replies come from the
 * emoticon keyboard's send button, which uses curReplyPositon to choose between them.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import com.obrevan.jiazhiquan.bean.NoteInfo
import com.obrevan.jiazhiquan.bean.NoteReadItem
import app.ui.binding.InfoDetailVideoBinding
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.chad.library.adapter.base.animation.AlphaInAnimation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Receives clicks on the header and toolbar views through onClick, and the player's callbacks
 * through the overrides further down. Nearly every action first checks login state and noteDetail,
 * because both can be absent while the detail request is still running.
 */
class VideoInfoDetailActivity : BaseActivity<InfoDetailVideoBinding>(), View.OnClickListener,
    MInfoPlayerView.MPlayerListener {

    companion object {
        /**
         * Minimum time, in milliseconds, between the start of a reply request and the list update
         * in getReplyList. If a response arrives after 180 ms, the update waits another 320 ms, so
         * the loading state on the toggle row stays visible for at least this long.
         */
        private const val SCROLL_MIN_DELAY = 500
    }

    /**
     * Note id from the "id" extra. getPost, getTopicComments, createPostReply and the send button
     * all use it; onCreate loads nothing when it is null or empty.
     */
    private var noteId: String? = null

    /**
     * Stays null until loadDetail succeeds. Most handlers return early or skip their work while it
     * is null, and it holds the counters that the event handlers keep updating.
     */
    private var noteDetail: NoteListBean? = null

    /**
     * Adapter position of the row the next send replies to; -1 means the next send creates a
     * top-level comment. A reply or item click sets it, and a tap on tv_comment or a sent reply
     * resets it.
     */
    private var curReplyPositon = -1

    /**
     * One-shot flag from the "scrollToComment" extra. scrollToComment clears it when it scrolls,
     * so the jump happens at most once.
     */
    private var scrollToComment = false

    private lateinit var adapter: CommentAdapter

    /**
     * Comment id from the intent, 0 when absent. It is passed to getTopicComments, and after the
     * first page loads it is used to find that comment, highlight it or open its replies.
     */
    private var commentId = 0

    /**
     * Reply id to reveal inside the comment given by commentId, 0 when absent. getReplyList passes
     * it to the server and highlights every reply up to and including it on the first page.
     */
    private var refId = 0

    /**
     * Wall-clock start of the current reading span. onResume and a successful loadDetail reset it;
     * the ticker and finish() measure from it.
     */
    private var startReadMs = 0L

    /**
     * Milliseconds read in earlier spans; onPause adds to it. The ticker and finish() add it to
     * the current span to get the total reading time.
     */
    private var cacheReadMs = 0L

    /**
     * Lets the highlight be applied only once. Both getReplyList and loadCommentList set it to
     * false after their first use, so later pages and reloads are not highlighted.
     */
    private var showHighLight = true

    /**
     * Font size level 0..3, read from MMKV in initView().
     */
    internal var fontSizeType = 1

    /**
     * Set once the ticker reaches the minimum reading time. After that onResume does not start the
     * ticker again, so the threshold event is posted at most once per activity.
     */
    var validRead = false
    var interval: RxInterval? = null
    /**
     * Set when the comment request finishes, whether it succeeded or failed, so scrollToComment
     * does not wait forever on a failed request.
     */
    private var commentLoaded = false
    /**
     * Last comment page that loaded successfully; 0 before the first one. The load-more listener
     * does nothing while it is 0.
     */
    private var pageIndex = 0
    /**
     * Time stamp sent with page 1 and reused for every later page, so all pages are queried
     * against the same moment. It changes only when a refresh succeeds.
     */
    private var queryTime = "0"
    /**
     * Start of the current reply request. It is shared by all getReplyList calls, and the
     * minimum-delay calculation reads it.
     */
    var startMs = 0L
    /**
     * Stops any running ticker before creating a new one, so onResume and loadDetail never leave
     * two tickers counting. Each one-second tick works out the total reading time; once it reaches
     * NoteReadCache.getMinReadSeconds(), the ticker stops, validRead is set and a NoteActionEvent
     * carrying the minimum as a string is posted.
     */
    private fun startInterval() {
        interval?.stop()
        interval = RxInterval(TimeUnit.SECONDS)
        interval?.setOnCountTickListener {
            // Current span plus cached spans, in seconds. With cacheReadMs 4000 and 3500 ms since
            // startReadMs, this gives (3500 + 4000) / 1000 = 7.5; with a minimum of 5 the
            // threshold event fires on this tick.
            val readTime = (System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f
            if (readTime >= NoteReadCache.getMinReadSeconds()) {
                interval?.stop()
                validRead = true
                EventBus.getDefault().post(
                    NoteActionEvent(
                        5,
                        noteDetail?.id,
                        NoteReadCache.getMinReadSeconds().toString()
                    )
                )
            }
        }
        interval?.start()
    }

    /**
     * Sharing requires state 1. State 2 and state 0 each get their own toast and any other state
     * gets a generic one; the same three-way check is repeated for likes, favourites, commenting
     * and copying the link.
     */
    private fun toShare(target: SHARE_MEDIA) {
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
        var checkMedia = target
        // QZONE is checked against the QQ client and WEIXIN_CIRCLE against the WEIXIN client,
        // because UMShareAPI.isInstall is asked about the client app, not the share target.
        when (target) {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> checkMedia = SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> checkMedia = SHARE_MEDIA.WEIXIN
            else -> {}
        }
        val isInstall = UMShareAPI.get(this).isInstall(this, checkMedia)
        // Only the QQ and WEIXIN families get an install message; for any other target the method
        // returns without a toast.
        if (!isInstall) {
            if (target == SHARE_MEDIA.QQ || target == SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
            } else if (target == SHARE_MEDIA.WEIXIN || target == SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
            }
            return
        }
        // The share-count request goes out as soon as the install check passes and does not depend
        // on what the share call below does. Its success raises shareCount through ShareEvent.
        postShare(noteDetail?.id!!)
        if (target == SHARE_MEDIA.WEIXIN || target == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // 0 for WEIXIN and 1 for WEIXIN_CIRCLE; shareToWeChatWithThumb, which this class
            // inherits, receives it as its second argument.
            val type = if (target == SHARE_MEDIA.WEIXIN) {
                0
            } else {
                1
            }
            shareToWeChatWithThumb(
                0,
                type,
                noteDetail?.id,
                noteDetail?.title,
                noteDetail?.conentSummery,
                noteDetail?.coverImage
            )
        } else {
            shareWebPageWithThumb(
                0,
                target,
                noteDetail?.id,
                noteDetail?.title,
                noteDetail?.conentSummery,
                noteDetail?.coverImage
            )
        }
    }

    /**
     * Sets the comment bar's placeholder from commentState. canComment == 1 takes priority;
     * otherwise all == 1 wins, then the first of notFocused, notFans and notSelf that is set. If
     * no flag is set the text is left as it was, and a null commentState changes nothing.
     * tv_comment and reply clicks show this same text as the toast when commenting is refused.
     */
    private fun updateComment() {
        noteDetail?.commentState?.let {
            if (it.canComment == 1) {
                binding.tvComment.text = "说点什么吧..."
            } else {
                if (it.all == 1) {
                    binding.tvComment.text = "评论功能已关闭"
                } else {
                    if (it.notFocused == 1) {
                        binding.tvComment.text = "作者仅允许TA关注的人评论"
                    } else if (it.notFans == 1) {
                        binding.tvComment.text = "作者仅允许粉丝评论，快去关注TA吧"
                    } else if (it.notSelf == 1) {
                        binding.tvComment.text = "作者仅允许自己评论"
                    }
                }
            }
        }
    }

    /**
     * Stores the post, fills the header, counters and player, then builds the body from the JSON
     * in content. Text and image views are appended to llContent, not replacing what is already
     * there. updateComment runs last so the comment bar matches the loaded permissions.
     */
    private fun updateInfo(post: NoteListBean) {
        noteDetail = post
        // isMine is false when nobody is logged in, because getAuthor() is null then.
        noteDetail?.author?.isMine =
            getAuthor() != null && post.author.id == getAuthor()?.id
        Glide.with(this)
            .load(post.author.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(binding.ivHead)
        binding.tvNickName.text = post.author.alias
        binding.tvZanIcon.text = AppUtils.formatCount(post.thumbsupCount)
        binding.tvStoreIcon.text = AppUtils.formatCount(post.collectedCount)
        binding.tvCommentIcon.text = AppUtils.formatCount(post.commentCount)
        binding.tvShareIcon.text = AppUtils.formatCount(post.shareCount)
        binding.tvZanIcon.isSelected = post.thumbsup == 1
        binding.tvStoreIcon.isSelected = post.collected == 1

        binding.playerView.setUserInfo(post.author)
        // videoTmpUrl is played when present; the URL inside the parsed content is used only when
        // it is empty.
        if (!post.videoTmpUrl.isNullOrEmpty()) {
            binding.playerView.setData(post.videoTmpUrl!!)
        }
        if (!post.content.isNullOrEmpty()) {
            // content holds a JSON PostContentBean: a video with thumbnail and url, and a detail
            // list of typed blocks shown in order below.
            val type = object : TypeToken<PostContentBean>() {}.type
            val detail = Gson().fromJson<PostContentBean>(post.content, type)
            binding.playerView.setCover(detail.video.thumbnail)
            if (post.videoTmpUrl.isNullOrEmpty()) {
                binding.playerView.setData(detail.video.url)
            }
            val imgList = ArrayList<ImagePreviewView.ItemBean>()
            // Block type 0 is text, skipped when empty, and type 1 is an image; blocks of any
            // other type add nothing.
            for (inner in detail.detail) {
                if (inner.type == 0 && !inner.content.isNullOrEmpty()) {
                    val tv = TextView(this)
                    tv.setTextColor(ContextCompat.getColor(this, R.color.font_333))
                    tv.setLineSpacing(0f, 1.4f)
                    // Body text size in sp by fontSizeType: 0→17, 1→18, 2→19, 3→21. Any other
                    // value keeps the TextView's default size.
                    when (fontSizeType) {
                        0 -> tv.textSize = 17f
                        1 -> tv.textSize = 18f
                        2 -> tv.textSize = 19f
                        3 -> tv.textSize = 21f
                        else -> {

                        }
                    }
                    binding.llContent.addView(tv)
                    // The view is already in the layout when the helper fills its text from the
                    // block's content.
                    SimpleCommonUtils.spannableEmoticonFilter(tv, inner.content)
                } else if (inner.type == 1) {
                    // Image width is the screen width minus 32dp, in pixels.
                    val photoWidth = AppUtils.getScreenSize(this)[0] - DensityUtils.dip2px(this, 32f)
                    // When the block has no size, width and height are read from the image URL's
                    // query parameters. A missing parameter fails on !! and a non-numeric one
                    // fails in toInt; both are caught, and a width that parsed before the height
                    // failed keeps its new value.
                    if (inner.width == 0 || inner.height == 0) {
                        try {
                            val uri = Uri.parse(inner.content)
                            inner.width = uri.getQueryParameter("width")?.toInt()!!
                            inner.height = uri.getQueryParameter("height")?.toInt()!!
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Height follows the image's aspect ratio with integer division: a 1000×750
                    // image at photoWidth 1048 gives 1048 × 750 / 1000 = 786. If either dimension
                    // is still 0 the result is 0.
                    val photoHeight = if (inner.width > 0 && inner.height > 0) {
                        photoWidth * inner.height / inner.width
                    } else {
                        0
                    }
                    val iv = ImageView(this)
                    val params: LinearLayout.LayoutParams
                    // A known height gives an exact box; otherwise the view fills the width and
                    // wraps its content.
                    if (photoHeight > 0) {
                        params = LinearLayout.LayoutParams(photoWidth, photoHeight)
                    } else {
                        params =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                    }
                    params.topMargin = DensityUtils.dip2px(this, 10f)
                    binding.llContent.addView(iv, params)
                    iv.setBackgroundResource(R.drawable.bg_image_oval_8)
                    // The corner radius comes from the divider_8 dimension; a failed load shows
                    // the large error image.
                    Glide.with(this).load(inner.content)
                        .apply(
                            RequestOptions.bitmapTransform(RoundedCorners(resources.getDimension(R.dimen.divider_8).toInt()))
                        )
                        .error(R.mipmap.img_load_error_big)
                        .into(iv)
                    // imgList is filled in content order, the same order as the type 1 filter in
                    // the click handler, so index points at the matching entry in imgList.
                    imgList.add(ImagePreviewView.ItemBean(iv, inner.content))
                    iv.setOnClickListener {
                        val images = detail.detail.filter { it.type == 1 }
                        // indexOf searches the type 1 blocks for this block; the result is the
                        // start index passed to the preview.
                        val index = images.indexOf(inner)
                        val imageUrls = images.map { it.content }
                        ImagePreviewView(this).setData(
                            imgList,
                            index
                        ).show()
                    }
                }
            }
        }
        binding.tvTitle.text = post.title
        binding.tvDate.text = GetTimeAgo.getTimeAgo(post.createAt)

        // The resource label is hidden when resourceName is empty, otherwise shown with a leading
        // "#".
        if (post.resourceName.isNullOrEmpty()) {
            binding.tvSharesLabel.visibility = View.GONE
        } else {
            binding.tvSharesLabel.visibility = View.VISIBLE
            binding.tvSharesLabel.text = "#" + post.resourceName
        }
        // The source line is shown only when reprintSource is present.
        if (post.reprintSource.isNullOrEmpty()) {
            binding.tvInfoOrg.visibility = View.GONE
        } else {
            binding.tvInfoOrg.visibility = View.VISIBLE
            binding.tvInfoOrg.text = "内容来源：${post.reprintSource}"
        }
        updateComment()
    }

    // 1级评论
    private fun createComment(postId: String, content: String) {
        // The comment body is sent as a JSON array with a single text block (type 0), the same
        // block format as a note's content.
        val detail = PostContentBean.Detail().apply {
            type = 0
            this.content = content
        }
        val list = ArrayList<PostContentBean.Detail>()
        list.add(detail)
        val str = Gson().toJson(list)
        ApiClient.create(ApiService::class.java)
            .createComment(postId, str)
            .enqueue(this, object : RealCallback<CreateCommentResponse>(this) {

                // Success requires a non-null, non-zero id. The input is cleared and the keyboard
                // closed, a locally built comment row is inserted at position 0 of the list, and
                // CommentEvent carries commentCount + 1, which onCommentUpdateEvent writes back
                // into noteDetail.
                override fun onSuccess(data: CreateCommentResponse?) {
                    val commentId = data?.id
                    if (commentId != null && commentId != 0) {
                        // The reward toast appears only when the server reports more than 0
                        // points.
                        if (data?.points!! > 0) {
                            showMessage("回复成功，价值币+${data.points}")
                        }
                        binding.layoutKeyBoard.getEtChat().setText("")
                        binding.layoutKeyBoard.getEtChat().clearFocus()
                        binding.layoutKeyBoard.closeKeyboard()
                        val bean = CommentResponseBean()
                        bean.id = commentId!!
                        bean.user = getAuthor()
                        // The creation time is the device's current time in the same pattern used
                        // for queryTime.
                        bean.createAt = Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                        // content keeps the JSON array that was sent, not the plain text.
                        bean.content = str
                        bean.postId = postId
                        val r = ReplyResponseBean()
                        // The new comment row gets an empty ReplyResponseBean as its reply, like
                        // the comment rows built in loadCommentList.
                        adapter.addData(0, CommentAdapterData(0, bean, r))
                        EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! + 1))
                    } else {
                        showFailMessage("评论失败")
                    }
                }

                override fun onError(error: ApiException) {
                    showFailMessage("评论失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("评论失败")
                }

                override fun onStart(call: Call<BaseResult<CreateCommentResponse>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<CreateCommentResponse>>) {
                    dismissLoading()
                }
            })
    }

    // 多级评论
    private fun createPostReply(position: Int, content: String) {
        // The target depends on the tapped row. For a reply row (type 1) the new reply goes under
        // that reply's parent comment, with replyId and refReply pointing at the tapped reply. For
        // any other row type it goes under vm.comment with replyId 0 and no refReply.
        var vm = adapter.getItem(position)
        var commentId = vm.comment.id
        var replyId = 0
        var reply: ReplyResponseBean? = null
        if (vm.type == 1) {
            commentId = vm.replay.commentId
            replyId = vm.replay.id
            reply = vm.replay
        }
        val detail = PostContentBean.Detail().apply {
            type = 0
            this.content = content
        }
        val list = ArrayList<PostContentBean.Detail>()
        list.add(detail)
        val str = Gson().toJson(list)
        ApiClient.create(ApiService::class.java)
            .createPostReply(noteId, commentId, str, replyId)
            .enqueue(this, object : RealCallback<CreateCommentResponse>(this) {

                // Inserts the new reply directly below the tapped row, resets the input hint and
                // posts CommentEvent with commentCount + 1.
                override fun onSuccess(data: CreateCommentResponse?) {
                    if (data?.points!! > 0) {
                        showMessage("回复成功，价值币+${data.points}")
                    }
                    val id = data?.id!!
                    val r = ReplyResponseBean()
                    r.commentId = commentId
                    r.content = str
                    r.user = getAuthor()
                    r.id = id
                    r.refReply = reply
                    r.createAt = Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                    // isLocal marks replies created on this screen and not counted in
                    // comment.replyCount. deleteComment and the tv_close handler add them back
                    // into counts, and deletePostReply does not decrement replyCount for them.
                    r.isLocal = true
                    r.postId = noteId
                    // lastReplayId is set to the new id only while no page of replies has been
                    // loaded; later pages of getReplyList use lastReplayId as their cursor.
                    if (vm.comment.lastReplayId == 0) {
                        vm.comment.lastReplayId = id
                    }
                    // The row shares vm.comment, so changes to that comment's counters show in
                    // every row of its thread.
                    adapter.addData(position + 1, CommentAdapterData(1, vm.comment, r))
                    binding.layoutKeyBoard.getEtChat().setText("")
                    binding.layoutKeyBoard.getEtChat().setHint("说点好听的吧～")
                    EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! + 1))
                }

                override fun onError(error: ApiException) {
                    showFailMessage("回复失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("回复失败")
                }

                override fun onStart(call: Call<BaseResult<CreateCommentResponse>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<CreateCommentResponse>>) {
                    dismissLoading()
                }
            })
    }

    /**
     * Called from the op dialog for top-level comments (type 0). The server id comes from the
     * row's comment. On success the row is removed. If it was a comment row, every reply and
     * toggle row of that comment is removed as well, and the count drops by the comment plus its
     * replies.
     */
    internal fun deleteComment(position: Int) {
        val item = adapter.getItem(position)
        val bean = item.comment
        ApiClient.create(ApiService::class.java)
            .deleteComment(bean!!.id)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(data: OperationResponseBean?) {
                    showMessage("删除成功")
                    adapter.remove(item)
                    if (item.type == 0) {
                        // Counted before the rows are removed: the local replies still in the list
                        // plus the server's replyCount. Example: commentCount 20, replyCount 3 and
                        // one local reply gives 20 − 1 − 4 = 15 in the event below.
                        val replyCount = adapter.data
                            .filter { f -> f.type == 1 && f.replay.isLocal && f.comment.id == item.comment.id }
                            .size + item.comment.replyCount
                        // Matches every non-comment row (reply rows and the type 2 toggle row)
                        // that belongs to the deleted comment.
                        adapter.data
                            .filter { f -> f.type != 0 && f.comment.id == item.comment.id }
                            .apply {
                                // Removes directly from the adapter's backing list, so the whole
                                // list has to be refreshed afterwards.
                                adapter.data.removeAll(this)
                                adapter.notifyDataSetChanged()
                            }
                        EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! - 1 - replyCount))
                    } else {
                        EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! - 1))
                    }
                }

                override fun onError(error: ApiException) {
                    showFailMessage("删除失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }
            })
    }

    /**
     * Deletes the reply at position. The row is read again in the callback, so the counters and
     * removal apply to whatever row sits at position when the response arrives.
     */
    internal fun deletePostReply(position: Int) {
        val it = adapter.getItem(position)
        ApiClient.create(ApiService::class.java)
            .deletePostReply(it.replay.id)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(data: OperationResponseBean?) {
                    showMessage("删除成功")
                    val it = adapter.getItem(position)
                    // Replies loaded from the server are included in replyCount and openCount, so
                    // both drop by one; local replies were never counted there and leave them
                    // unchanged.
                    if (!it.replay.isLocal) {
                        it.comment.replyCount--
                        it.comment.openCount--
                    }
                    adapter.removeAt(position)
                    EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! - 1))
                }

                override fun onError(error: ApiException) {
                    showFailMessage("删除失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }
            })
    }

    /**
     * Opens the long-press and more menu for a comment or reply. isMine compares the logged-in
     * user's id, or "0" when logged out, with the author of the comment or reply. The selection
     * types are 0 copy, 1 report and 2 delete after confirmation; other types do nothing.
     */
    fun showCommentOpDialog(position: Int) {
        val author = getAuthor()
        val str = if (author == null) {
            "0"
        } else {
            author.id
        }
        val commentAdapterData = adapter.getItem(position)
        CommentOperatorDialog().apply {
            isMine = if (commentAdapterData.type == 0) {
                str == commentAdapterData.comment.user.id
            } else {
                str == commentAdapterData.replay.user.id
            }
            setListener(object : CommentOperatorDialog.OpListener {
                override fun onSelect(type: Int) {
                    when (type) {
                        0 -> {
                            val clipboard =
                                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            // Copies contentStr, not the JSON content field, choosing the
                            // comment's or the reply's text by row type.
                            val clip = ClipData.newPlainText(
                                "Label",
                                if (commentAdapterData.type == 0) commentAdapterData.comment.contentStr
                                else commentAdapterData.replay.contentStr
                            )
                            clipboard.setPrimaryClip(clip)
                            showMessage("复制成功")
                        }
                        1 -> {
                            val intent = Intent(this@VideoInfoDetailActivity, MyReportActivity::class.java)
                            intent.putExtra(
                                "id",
                                if (commentAdapterData.type == 0) "" + commentAdapterData.comment.id
                                else "" + commentAdapterData.replay.id
                            )
                            // Report type 3 is used for comments and 4 for replies; onMore reports
                            // the note itself with type 1.
                            intent.putExtra("type", if (commentAdapterData.type == 0) 3 else 4)
                            this@VideoInfoDetailActivity.startActivity(intent)
                        }
                        2 -> CenterDialog().apply {
                            setContent("确定删除吗？")
                            setRightDismiss(true)
                            setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                                override fun onRight(view: View) {
                                    // The row type at the time the dialog opened decides which
                                    // delete endpoint is called.
                                    if (commentAdapterData.type == 0) {
                                        deleteComment(position)
                                    } else {
                                        deletePostReply(position)
                                    }
                                }

                                override fun onLeft(view: View) {

                                }
                            })
                            show(supportFragmentManager, "delete")
                        }
                        else -> {

                        }
                    }
                }
            })
        }.show(supportFragmentManager)
    }

    override fun onBack() {
        // Goes through onBackPressed, so in landscape the player returns to portrait instead of
        // leaving the screen.
        onBackPressed()
    }

    /**
     * Reads the font level stored under NOTE_FONT_SIZE_TYPE as a string; missing or empty means 1.
     * The title gets 21, 22, 23 or 25 sp for levels 0 to 3, and updateInfo later reads the same
     * level for body text. A stored "2" gives a 23 sp title and 19 sp body text.
     */
    override fun initView() {
        super.initView()
        // Window.setNavigationBarColor with Context.getColor(int) is used only from API 23
        // upwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.navigationBarColor = getColor(R.color.bg_image_detail_bottom)
        }
        Utils.setAndroidNativeLightStatusBar(this, false)
        val str = MMKV.defaultMMKV().decodeString("NOTE_FONT_SIZE_TYPE") ?: ""
        fontSizeType =
            Integer.parseInt(str.ifEmpty { "1" })
        when (fontSizeType) {
            0 -> binding.tvTitle.textSize = 21f
            1 -> binding.tvTitle.textSize = 22f
            2 -> binding.tvTitle.textSize = 23f
            3 -> binding.tvTitle.textSize = 25f
            else -> {

            }
        }
    }

    override fun createBinding(): InfoDetailVideoBinding {
        return InfoDetailVideoBinding.inflate(layoutInflater)
    }

    /**
     * Goes full screen only in landscape while the player controls are hidden; in every other case
     * full screen is turned off.
     */
    override fun onCtrlShow(isShown: Boolean) {
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT && !isShown) {
            Utils.fullscreen(this, true)
        } else {
            Utils.fullscreen(this, false)
        }
    }

    /**
     * Stops and releases the player, then, if someone is logged in and the detail was loaded,
     * posts the reading time in seconds: the span since startReadMs plus cacheReadMs, as a string.
     */
    override fun finish() {
        super.finish()
        binding.playerView.stop()
        binding.playerView.destory()
        if (isLoggedIn() && noteDetail != null) {
            val readTime = (System.currentTimeMillis() - startReadMs + cacheReadMs) / 1000f
            EventBus.getDefault().post(
                NoteActionEvent(
                    5,
                    noteDetail?.id,
                    readTime.toString()
                )
            )
        }
    }

    /**
     * After login or logout, the note's comment permissions are fetched again for the current
     * user.
     */
    override fun updateLogState() {
        super.updateLogState()
        getNoteCommentStatus()
    }

    /**
     * In landscape, back only leaves full screen and requests portrait; the activity closes only
     * from portrait.
     */
    override fun onBackPressed() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            super.onBackPressed()
        } else {
            Utils.fullscreen(this, false)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onClick(v: View?) {
        // Header and nickname clicks do not require login but do require a loaded note; every
        // other view opens the login page when logged out.
        if (v?.id == R.id.iv_head || v?.id == R.id.tv_nick_name) {
            if (noteDetail == null) {
                return
            }
        } else if (!isLoggedIn()) {
            JumpPage.goToOneKeyLog(this)
            return
        }
        when (v?.id) {
            // Unfollow (focused == 1) needs confirmation in a dialog and then posts
            // NoteActionEvent(0, author id, 0); follow posts the same event with 1 right away.
            // onFocus repeats this logic for the player's button.
            R.id.tv_focus -> {
                if (noteDetail == null) {
                    return
                }
                if (noteDetail?.author?.focused == 1) {
                    CenterDialog().apply {
                        setContent("确定取消关注吗？")
                        setRightDismiss(true)
                        setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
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
                        show(supportFragmentManager, "focusUser")
                    }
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

            // Dialog types 1 to 4 map to WEIXIN, WEIXIN_CIRCLE, QZONE and QQ, and 5 copies the
            // note link. onMore numbers QQ as 3 and QZONE as 4.
            R.id.tv_share_icon -> {
                ShareDialog().apply {
                    setOpListener { type ->
                        when (type) {
                            1 -> toShare(SHARE_MEDIA.WEIXIN)
                            2 -> toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
                            3 -> toShare(SHARE_MEDIA.QZONE)
                            4 -> toShare(SHARE_MEDIA.QQ)
                            5 -> AppUtils.copyToClipboard(
                                this@VideoInfoDetailActivity,
                                StaticValue.POSTS_DETAILS + noteDetail?.id
                            )
                        }
                    }
                }.showNow(supportFragmentManager, "share dialog")
            }
            // Nothing is sent for notes not in state 1. The event carries the target state and an
            // expected count: with thumbsup 1 and count 10 it posts (1, id, 0, 9). The icon
            // changes only when ThumbsupEvent or NoteInfoEvent comes back.
            R.id.tv_zan_icon -> {
                if (noteDetail == null) {
                    return
                }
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
            }
            // Same pattern as likes with event type 2: with collected 0 and count 4 it posts (2,
            // id, 1, 5).
            R.id.tv_store_icon -> {
                if (noteDetail == null) {
                    return
                }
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
            R.id.tv_comment_icon -> {
                binding.scrollView.smoothScrollTo(0, binding.rvList.top)
            }
            // Needs loaded comment permissions, canComment == 1 and note state 1. It then clears
            // any reply target so the send creates a top-level comment, resets the hint, and
            // focuses the input with the soft keyboard open.
            R.id.tv_comment -> {
                if (noteDetail == null || noteDetail?.commentState == null) {
                    return
                }
                val canComment = noteDetail?.commentState?.canComment == 1
                if (!canComment) {
                    // The refusal toast shows the placeholder that updateComment chose, so the
                    // reason matches the comment bar.
                    ToastUtil.showInfo(binding.tvComment.text)
                    return
                }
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
                curReplyPositon = -1
                binding.layoutKeyBoard.getEtChat().setHint("说点好听的吧～")
                // The input is made focusable before requestFocus, since requestFocus has no
                // effect on a view that cannot take focus.
                binding.layoutKeyBoard.getEtChat().isFocusable = true
                binding.layoutKeyBoard.getEtChat().isFocusableInTouchMode = true
                binding.layoutKeyBoard.getEtChat().requestFocus()
                KeyboardUtils.openSoftKeyboard(binding.layoutKeyBoard.getEtChat())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // The event can carry several notes; only the first entry whose noteId matches this note
        // is applied, then the loop stops. The share count in the event is not read here.
        for (post in event.noteInfos) {
            if (post.noteId != noteDetail?.id) continue
            noteDetail?.thumbsup = post.thumbsup
            noteDetail?.thumbsupCount = post.thumbsupCount
            noteDetail?.collected = post.collected
            noteDetail?.collectedCount = post.collectedCount
            noteDetail?.commentCount = post.commentCount
            binding.tvZanIcon.text = Utils.getNumberString(noteDetail?.thumbsupCount!!)
            binding.tvStoreIcon.text = Utils.getNumberString(noteDetail?.collectedCount!!)
            binding.tvCommentIcon.text = Utils.getNumberString(noteDetail?.commentCount!!)
            binding.tvZanIcon.isSelected = noteDetail?.thumbsup == 1
            binding.tvStoreIcon.isSelected = noteDetail?.collected == 1
            break
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        // Applies the favourite state and count sent for this note; events for other notes are
        // ignored.
        if (noteDetail?.id == event.noteId) {
            noteDetail?.collected = event.collected
            noteDetail?.collectedCount = event.collectedCount
            binding.tvStoreIcon.text = Utils.getNumberString(noteDetail?.collectedCount!!)
            binding.tvStoreIcon.isSelected = noteDetail?.collected == 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        // Applies the like state and count sent for this note; events for other notes are ignored.
        if (noteDetail?.id == event.noteId) {
            noteDetail?.thumbsup = event.thumbsup
            noteDetail?.thumbsupCount = event.thumbsupCount
            binding.tvZanIcon.text = Utils.getNumberString(noteDetail?.thumbsupCount!!)
            binding.tvZanIcon.isSelected = noteDetail?.thumbsup == 1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        // Each ShareEvent for this note adds exactly one to shareCount instead of carrying a
        // total.
        if (noteDetail != null && noteDetail?.id == event.noteId) {
            noteDetail?.shareCount = noteDetail?.shareCount!! + 1
            binding.tvShareIcon.text = Utils.getNumberString(noteDetail?.shareCount!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        // Replaces commentCount with the absolute value in the event; the senders in this class
        // compute it from the current count.
        if (noteDetail?.id == event.noteId) {
            noteDetail?.commentCount = event.commentCount
            binding.tvCommentIcon.text = Utils.getNumberString(noteDetail?.commentCount!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        // Closes the screen when this note is deleted, whether here through postDelete or by any
        // other poster of NoteDelEvent.
        if (noteDetail != null) {
            if (event.noteId == noteDetail?.id) {
                finish()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait shows the comment bar, navigation bar and status bar and sizes the player to
        // 16:9 of the screen width; landscape hides them and lets the player fill the screen. A
        // 1080 px width gives (1080 × 9 / 16) = 607 px.
        val screenOrientation = resources.configuration.orientation
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.layoutKeyBoard.visibility = View.VISIBLE
            Utils.hideNavBar(this, false)
            binding.playerView.layoutParams.height = (AppUtils.getScreenSize(this)[0] * 9f / 16).toInt()
            binding.statusBar.visibility = View.VISIBLE
        } else {
            binding.layoutKeyBoard.visibility = View.GONE
            Utils.hideNavBar(this, true)
            binding.playerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.statusBar.visibility = View.GONE
        }
        binding.playerView.orientationChange(screenOrientation != Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the note id, the scroll flag, and the optional comment and reply ids that decide
        // which comment is highlighted or opened.
        noteId = intent.getStringExtra("id")
        scrollToComment = intent.getBooleanExtra("scrollToComment", false)
        commentId = intent.getIntExtra("commentId", 0)
        refId = intent.getIntExtra("refId", 0)
        println("id: $noteId, scrollToComment: $scrollToComment")
        initEmoticonsKeyBoardBar()
        binding.ivHead.setOnClickListener(this)
        binding.tvNickName.setOnClickListener(this)
        binding.tvComment.setOnClickListener(this)
        binding.tvShareIcon.setOnClickListener(this)
        binding.tvZanIcon.setOnClickListener(this)
        binding.tvStoreIcon.setOnClickListener(this)
        binding.tvCommentIcon.setOnClickListener(this)
        binding.tvSharesLabel.setOnClickListener(this)
        // Load-more does nothing until the first page has succeeded and set pageIndex above 0.
        binding.layoutRefresh.setOnLoadMoreListener {
            if (pageIndex > 0) {
                loadCommentList(false)
            }
        }

        // Starts the player at 16:9 of the screen width, the same height onConfigurationChanged
        // restores for portrait.
        binding.playerView.layoutParams.height = (AppUtils.getScreenSize(this)[0] * 9f / 16).toInt()
        binding.playerView.listener = this
        val layoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = layoutManager
        adapter = CommentAdapter()
        adapter.setEmptyView(emptyView)
        adapter.adapterAnimation = AlphaInAnimation()
        binding.rvList.adapter = adapter
        // The adapter starts with an empty list; rows come in through addData as pages and replies
        // arrive.
        adapter.setList(arrayListOf())
        adapter.addChildLongClickViewIds(R.id.rl_item)
        adapter.setOnItemChildLongClickListener { _, view, position ->
            if (view.id == R.id.rl_item) {
                showCommentOpDialog(position)
            }
            true
        }
        adapter.addChildClickViewIds(R.id.iv_more, R.id.iv_reply, R.id.rl_item, R.id.tv_open, R.id.tv_close)
        // Every child click, including expanding and collapsing replies, requires login;
        // logged-out users go to the login page.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (!isLoggedIn()) {
                JumpPage.goToOneKeyLog(this@VideoInfoDetailActivity)
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.iv_more -> {
                    showCommentOpDialog(position)
                }
                // Records the tapped row as the reply target and sets the hint to "回复@" plus the
                // comment or reply author's alias. Without a user it falls back to the default
                // hint.
                R.id.iv_reply, R.id.rl_item -> {
                    if (noteDetail == null || noteDetail?.commentState == null) {
                        return@setOnItemChildClickListener
                    }
                    val canComment = noteDetail?.commentState?.canComment == 1
                    if (!canComment) {
                        ToastUtil.showInfo(binding.tvComment.text)
                        return@setOnItemChildClickListener
                    }
                    curReplyPositon = position
                    val commentAdapterData = adapter.getItem(position)
                    if (commentAdapterData.type == 0 && commentAdapterData.comment != null && commentAdapterData.comment.user != null) {
                        binding.layoutKeyBoard.getEtChat().setHint("回复@" + commentAdapterData.comment.user.alias)
                    } else if (commentAdapterData.type == 1 && commentAdapterData.replay != null && commentAdapterData.replay.user != null) {
                        binding.layoutKeyBoard.getEtChat().setHint("回复@" + commentAdapterData.replay.user.alias)
                    } else {
                        binding.layoutKeyBoard.getEtChat().setHint("说点好听的吧～")
                    }
                    binding.layoutKeyBoard.getEtChat().isFocusable = true
                    binding.layoutKeyBoard.getEtChat().isFocusableInTouchMode = true
                    binding.layoutKeyBoard.getEtChat().requestFocus()
                    KeyboardUtils.openSoftKeyboard(binding.layoutKeyBoard.getEtChat())
                }
                R.id.tv_open -> {
                    // tv_open sits on the type 2 row, so getReplyList receives that row's position
                    // and inserts the replies just above it.
                    getReplyList(position)
                }
                // Collapses a thread by removing its reply rows and resetting the comment's paging
                // state, so the next tv_open starts from the first page again. Local replies are
                // folded into replyCount so they count once they are no longer shown as rows.
                R.id.tv_close -> {
                    val commentAdapterData = adapter.getItem(position)
                    val replies = adapter.data
                        .filter { it.type == 1 && it.comment.id == commentAdapterData.comment.id }
                    // hasMore is derived from replyCount before the local replies are added a few
                    // lines below.
                    commentAdapterData.comment.hasMore = commentAdapterData.comment.replyCount > 0
                    commentAdapterData.comment.openCount = 0
                    commentAdapterData.comment.lastReplayId = 0
                    commentAdapterData.comment.excpIds = ""
                    val comment = commentAdapterData.comment
                    comment.replyCount = comment.replyCount + adapter.data
                        .filter {
                            it.type == 1 && it.comment.id == commentAdapterData.comment.id && it.replay.isLocal
                        }
                        .size
                    for (reply in replies) {
                        adapter.remove(reply)
                    }
                    // The replies sat above the toggle row, so it moves up by their number: a
                    // toggle at 8 with three replies at 5 to 7 ends up at 5.
                    adapter.notifyItemChanged(position - replies.size)
                }
                else -> {

                }
            }
        }
        // Once the scroll passes the top of the comment list, the floating bar replaces the top
        // bar and the player shows the author info; scrolling back reverses this.
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY >= binding.rvList.top) {
                binding.layoutFloatBar.visibility = View.VISIBLE
                binding.layoutTopBar.visibility = View.INVISIBLE
                binding.playerView.showUserInfo()
            } else {
                binding.layoutFloatBar.visibility = View.INVISIBLE
                binding.layoutTopBar.visibility = View.VISIBLE
                binding.playerView.hideUserInfo()
            }
        })
        // The detail and the first comment page are requested together; each completion calls
        // scrollToComment, which waits until both are done.
        if (!noteId.isNullOrEmpty()) {
            loadDetail()
            loadCommentList(true)
        } else {
            showFailMessage("获取详情失败")
        }
        // When opened with "commentdel", a toast tells the user the original comment is no longer
        // visible.
        if (intent.getBooleanExtra("commentdel", false)) {
            ToastUtil.showInfo("原评论已不可见")
        }
    }

    /**
     * Loads the next page of up to 3 replies for the comment at position, with lastReplayId as the
     * cursor and excpIds as ids to exclude. position is the type 2 toggle row; the new rows go in
     * before it.
     */
    private fun getReplyList(position: Int) {
        val commentAdapterData = adapter.getItem(position)
        val comment = commentAdapterData.comment
        ApiClient.create(ApiService::class.java)
            .getListPostReply(comment.lastReplayId, comment.id, 3, refId, comment.excpIds)
            .enqueue(this, object : RealCallback<BaseListResponseBean<ReplyResponseBean>>(this) {
                override fun onSuccess(response: BaseListResponseBean<ReplyResponseBean>) {
                    val data = response
                    val list = ArrayList<ReplyResponseBean?>()
                    if (data.items != null) {
                        list.addAll(data.items)
                    }
                    // On the first page, every reply up to and including refId is highlighted and
                    // its id added to excpIds. Example: ids [41, 42, 57] with refId 42 and an
                    // empty excpIds gives "41,42". If refId is not on the page, nothing is marked,
                    // but showHighLight is still cleared.
                    if (comment.lastReplayId == 0) {
                        var lastReplyIndex = -1
                        for (i in 0 until list.size) {
                            if (list[i] != null && list[i]?.id == refId) {
                                lastReplyIndex = i
                                break
                            }
                        }
                        if (lastReplyIndex >= 0) {
                            for (i in 0..lastReplyIndex) {
                                if (i > 0) {
                                    comment.excpIds += ","
                                }
                                comment.excpIds += list[i]?.id
                                list[i]?.highLight = showHighLight
                            }
                        }
                        showHighLight = false
                    }
                    if (list.size > 0) {
                        // The last reply's id becomes the cursor for the next page; an empty page
                        // leaves the cursor unchanged.
                        comment.lastReplayId = list[list.size - 1]!!.id
                    }
                    // openCount counts the replies loaded from the server so far; hasMore follows
                    // the server's flag.
                    comment.openCount += list.size
                    comment.hasMore = data.isHasMore
                    val arr = ArrayList<CommentAdapterData>()
                    for (reply in list) {
                        arr.add(CommentAdapterData(1, comment, reply!!))
                    }
                    // 距离开始加载至少 SCROLL_MIN_DELAY 毫秒后再更新列表
                    val delay = (SCROLL_MIN_DELAY - (System.currentTimeMillis() - startMs)).coerceAtLeast(0L)
                    DelayedRunner.runOnMainDelayed({
                        comment.isLoading = false
                        // Rows are inserted at position, pushing the toggle row to position +
                        // arr.size, which is then refreshed to show the new hasMore and loading
                        // state.
                        adapter.addData(position, arr)
                        adapter.notifyItemChanged(position + arr.size)
                    }, delay.toInt())
                }

                override fun onError(error: ApiException) {
                    // 距离开始加载至少 SCROLL_MIN_DELAY 毫秒后再更新列表
                    val delay = (SCROLL_MIN_DELAY - (System.currentTimeMillis() - startMs)).coerceAtLeast(0L)
                    DelayedRunner.runOnMainDelayed({
                        comment.isLoading = false
                        adapter.notifyItemChanged(position)
                    }, delay.toInt())
                }

                override fun onFailed(result: BaseResult<*>?) {
                    // 距离开始加载至少 SCROLL_MIN_DELAY 毫秒后再更新列表
                    val delay = (SCROLL_MIN_DELAY - (System.currentTimeMillis() - startMs)).coerceAtLeast(0L)
                    DelayedRunner.runOnMainDelayed({
                        comment.isLoading = false
                        adapter.notifyItemChanged(position)
                    }, delay.toInt())
                }

                override fun onStart(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>>) {
                    // The start time is recorded and the toggle row marked as loading before the
                    // response arrives; all three outcomes clear the flag after the minimum delay.
                    startMs = System.currentTimeMillis()
                    comment.isLoading = true
                    adapter.notifyItemChanged(position)
                }

                override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>>) {

                }

            })
    }

    /**
     * Fetches the comment permissions for the loaded note and refreshes the comment bar; errors
     * and failures are ignored.
     */
    private fun getNoteCommentStatus() {
        ApiClient.create(ApiService::class.java)
            .getNoteCommentStatus(noteDetail?.id)
            .enqueue(this, object : RealCallback<CommentState>(this) {
                override fun onCompleted(call: Call<BaseResult<CommentState>>?) {
                }

                override fun onSuccess(data: CommentState?) {
                    if (data != null) {
                        noteDetail?.commentState = data
                        updateComment()
                    }
                }

                override fun onError(error: ApiException?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onStart(call: Call<BaseResult<CommentState>>?) {
                }

            })
    }

    /**
     * Sends the permission chosen in NotePublishAuthDialog. After success the status is fetched
     * again instead of being set locally, so the comment bar shows what the server stored.
     */
    internal fun setNoteCommentStatus(commentPermission: Int) {
        ApiClient.create(ApiService::class.java)
            .setNoteCommentStatus(noteDetail?.id, commentPermission)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>?) {
                    dismissLoading()
                }

                override fun onSuccess(data: OperationResponseBean?) {
                    // 重新获取设置结果
                    getNoteCommentStatus()
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "设置成功")
                }

                override fun onError(error: ApiException?) {
                    showFailMessage(error?.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>?) {
                    showLoading()
                }

            })
    }

    private fun loadCommentList(refresh: Boolean) {
        // A refresh requests page 1 with a new time stamp; otherwise the next page uses the stored
        // time stamp. These locals are written to the fields only on success, so a failed
        // load-more asks for the same page again.
        var curPageIndex = pageIndex + 1
        var queryTime = queryTime
        if (refresh) {
            curPageIndex = 1
            queryTime = Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        }
        ApiClient.create(ApiService::class.java)
            .getTopicComments(noteId, curPageIndex, queryTime, commentId)
            .enqueue(this, object : RealCallback<CommentListBean>(this) {
                override fun onSuccess(data: CommentListBean?) {
                    pageIndex = curPageIndex
                    this@VideoInfoDetailActivity.queryTime = queryTime
                    var hasMoreData = false
                    val list = ArrayList<CommentResponseBean>()
                    if (data != null && data.items != null) {
                        list.addAll(data.items)
                        hasMoreData = data.isHasMore
                    }
                    // Footers are cleared on every page; noMoreView is added back when the server
                    // reports no more data.
                    adapter.removeAllFooterView()
                    if (hasMoreData) {
                        binding.layoutRefresh.finishLoadMore()
                    } else {
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                        adapter.addFooterView(noMoreView)
                    }
                    val arr = ArrayList<CommentAdapterData>()
                    // Each comment becomes a type 0 row, followed by a type 2 toggle row when it
                    // has server replies.
                    for (comment in list) {
                        arr.add(CommentAdapterData(0, comment, ReplyResponseBean()))
                        if (comment.replyCount > 0) {
                            arr.add(CommentAdapterData(2, comment, ReplyResponseBean()))
                        }
                    }
                    adapter.addData(arr)
                    // Only on a refresh with a target comment. The type 0 row comes before its
                    // toggle row, so the first match is the comment row. With refId set, i + 1 is
                    // the toggle row added just after it; otherwise the comment itself is
                    // highlighted once.
                    if (refresh && commentId > 0) {
                        for (i in 0 until adapter.data.size) {
                            val comment = adapter.getItem(i).comment
                            if (comment.id == commentId) {
                                if (refId > 0) {
                                    getReplyList(i + 1)
                                } else {
                                    comment.highLight = showHighLight
                                    showHighLight = false
                                }
                                break
                            }
                        }
                    }
                }

                override fun onError(error: ApiException) {
                    binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onStart(call: Call<BaseResult<CommentListBean>>) {

                }

                override fun onCompleted(call: Call<BaseResult<CommentListBean>>) {
                    // Marks comments as loaded even after an error, so the one-time scroll is not
                    // blocked by a failed page.
                    commentLoaded = true
                    scrollToComment()
                }
            })
    }

    /**
     * Sets up the input and emoticon pages, and handles sending. The send button trims the text,
     * resets the keyboard panel, then sends a top-level comment when curReplyPositon is negative
     * or a reply to that row otherwise. Nothing is sent until both noteId and noteDetail are set.
     */
    private fun initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(binding.layoutKeyBoard.getEtChat())

        val emoticonAdapter = EmoticonAdapter()
        SimpleCommonUtils.addXhsPageSetEntity(
            emoticonAdapter,
            this,
            createEmoticonClickListener(binding.layoutKeyBoard.getEtChat())
        )
        binding.layoutKeyBoard.setAdapter(emoticonAdapter)
        binding.layoutKeyBoard.getEtChat().setOnSizeChangedListener { w, h, oldw, oldh -> println("$w, $h, $oldw, $oldh") }
        binding.layoutKeyBoard.getBtnSend().setOnClickListener {
            val contentStr = binding.layoutKeyBoard.getEtChat().text.toString().trim()
            println(contentStr)
            binding.layoutKeyBoard.reset()
            if (noteId != null && noteDetail != null) {
                if (curReplyPositon < 0) {
                    createComment(noteId!!, contentStr)
                } else {
                    createPostReply(curReplyPositon, contentStr)
                    // The reply target is cleared as soon as the request starts, so the next send
                    // creates a top-level comment unless another row is tapped.
                    curReplyPositon = -1
                }
            }
        }
    }

    /**
     * Logged-in users with a loaded note get the more menu; isOwn is true when the logged-in user
     * wrote the note. Types 1 to 4 share, 5 copies the link after the state check, 6 reports, 7
     * sets comment permissions, 8 deletes after confirmation and 9 picks the font level.
     */
    override fun onMore() {
        if (isLoggedIn()) {
            if (noteDetail == null) {
                return
            }
            // 更多
            MoreOperationDialog().apply {
                isOwn = if (getAuthor() == null) false else getAuthor()?.id == noteDetail?.author?.id
                setListener(object : MoreOperationDialog.OpListener {
                    override fun onSelect(type: Int) {
                        when (type) {
                            1 -> {
                                toShare(SHARE_MEDIA.WEIXIN)
                            }
                            2 -> {
                                toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
                            }
                            3 -> {
                                toShare(SHARE_MEDIA.QQ)
                            }
                            4 -> {
                                toShare(SHARE_MEDIA.QZONE)
                            }
                            5 -> {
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
                                AppUtils.copyToClipboard(
                                    this@VideoInfoDetailActivity,
                                    StaticValue.POSTS_DETAILS + noteDetail?.id
                                )
                            }
                            6 -> {
                                val intent = Intent(this@VideoInfoDetailActivity, MyReportActivity::class.java)
                                intent.putExtra("id", noteDetail?.id)
                                intent.putExtra("type", 1)
                                this@VideoInfoDetailActivity.startActivity(intent)
                            }
                            7 -> {
                                // Permissions cannot be changed while all == 1. The dialog's
                                // starting choice follows the same flag order as updateComment:
                                // notFocused 1, notFans 2, notSelf 3, otherwise 0.
                                if (noteDetail?.commentState?.all == 1) {
                                    ToastUtil.showInfo("评论功能已关闭")
                                    return
                                }
                                var index = if (noteDetail?.commentState?.notFocused == 1) {
                                    1
                                } else if (noteDetail?.commentState?.notFans == 1) {
                                    2
                                } else if (noteDetail?.commentState?.notSelf == 1) {
                                    3
                                } else {
                                    0
                                }
                                val dialog = NotePublishAuthDialog()
                                dialog.setTitle("谁可以评论该笔记")
                                dialog.setListener { setNoteCommentStatus(it) }
                                dialog.show(supportFragmentManager, index)
                                return
                            }
                            8 -> {
                                val dialog = CenterDialog()
                                dialog.setContent("确定要删除吗？")
                                dialog.setRightDismiss(true)
                                dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                                    override fun onRight(view: View) {
                                        postDelete()
                                    }

                                    override fun onLeft(view: View) {

                                    }
                                })
                                dialog.show(supportFragmentManager, "delete posts")
                                return
                            }
                            9 -> {
                                val dialog = ChangeFontSizeDialog()
                                dialog.type = fontSizeType
                                // The chosen level is stored in fontSizeType; initView and
                                // updateInfo are where the sizes are applied.
                                dialog.setListener { fontSizeType = it }
                                dialog.show(supportFragmentManager)
                                return
                            }
                            else -> {

                            }
                        }
                    }
                })
            }.show(supportFragmentManager)
        } else {
            JumpPage.goToOneKeyLog(this)
        }
    }

    override fun onFocus() {
        // Same follow and unfollow logic as the tv_focus click, reached from the player's button,
        // with a login check first.
        if (isLoggedIn()) {
            if (noteDetail?.author?.focused == 1) {
                CenterDialog().apply {
                    setContent("确定取消关注吗？")
                    setRightDismiss(true)
                    setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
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
                    show(supportFragmentManager, "focusUser")
                }
            } else {
                EventBus.getDefault().post(
                    NoteActionEvent(
                        0,
                        noteDetail?.author?.id,
                        1
                    )
                )
            }
        } else {
            JumpPage.goToOneKeyLog(this)
        }
    }

    override fun onFullScreen() {
        // Switches the requested orientation; onConfigurationChanged then resizes the player and
        // hides or shows the bars.
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onUserInfo() {
        if (noteDetail == null) {
            return
        }
    }

    override fun onPause() {
        super.onPause()
        // Stopping the ticker means no threshold check runs while the screen is paused.
        interval?.stop()
        // This adds the time since startReadMs to the cached total, which the ticker and finish()
        // add to the time since the next resume.
        cacheReadMs += System.currentTimeMillis() - startReadMs
        binding.playerView.pause()
    }

    /**
     * Starts a new reading span. The ticker restarts only for a logged-in user with a loaded note
     * that has not yet reached the threshold and only when the minimum is above 0. Until
     * loadDetail succeeds noteDetail is null, so loadDetail starts the first ticker.
     */
    override fun onResume() {
        super.onResume()
        binding.playerView.start()
        startReadMs = System.currentTimeMillis()
        if (isLoggedIn() && noteDetail != null) {
            if (!validRead && NoteReadCache.getMinReadSeconds() > 0) {
                startInterval()
            }
        }
    }

    private fun loadDetail() {
        ApiClient.create(ApiService::class.java).getPost(noteId)
            .enqueue(this, object : RealCallback<NoteListBean>(this) {
                override fun onStart(call: Call<BaseResult<NoteListBean>>) {
                    showLoading()
                }

                override fun onSuccess(data: NoteListBean?) {
                    // Results that arrive after the activity is destroyed or finishing are
                    // dropped.
                    if (isDestroyedOrFinishing) {
                        return
                    }
                    if (data != null) {
                        // Records the note as read in NoteReadCache, with the current time, before
                        // the views are filled.
                        NoteReadCache.markRead(NoteReadItem(data.id, System.currentTimeMillis()))
                        updateInfo(data)
                        if (noteDetail != null) {
                            // Time spent waiting for the detail is not counted, because the
                            // reading span restarts here.
                            startReadMs = System.currentTimeMillis()
                            if (isLoggedIn()) {
                                // Logged-in users post a read event with an empty value, then
                                // start the ticker when a positive minimum is set.
                                EventBus.getDefault()
                                    .post(NoteActionEvent(5, noteDetail?.id, ""))
                                if (NoteReadCache.getMinReadSeconds() > 0) {
                                    startInterval()
                                }
                            }
                            // Broadcasts the fetched counters; onNoteInfoUpdateEvent in this class
                            // also receives them.
                            EventBus.getDefault().post(
                                NoteInfoEvent(
                                    mutableListOf(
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
                                )
                            )
                        }
                    }
                }

                override fun onError(error: ApiException) {
                    showFailMessage("获取详情失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    // A 404 shows the server's message and goes back after one second; other
                    // failures show a generic error.
                    if (result?.statusCode == 404) {
                        ToastUtil.showInfo(result.errorMessage)
                        DelayedRunner.runOnMainDelayed({
                            onBackPressed()
                        }, 1000)
                    } else {
                        showFailMessage("获取详情失败")
                    }
                }

                override fun onCompleted(call: Call<BaseResult<NoteListBean>>) {
                    dismissLoading()
                    // Detail loading finished, successfully or not, so the pending scroll gets
                    // another chance.
                    scrollToComment()
                }
            })
    }

    /**
     * Needs the flag, a loaded note and a finished comment request; whichever of loadDetail or
     * loadCommentList finishes last triggers the scroll. The flag is cleared first, and the scroll
     * to the comment list runs after 200 ms.
     */
    private fun scrollToComment() {
        if (!scrollToComment) {
            return
        }
        if (noteDetail == null) {
            return
        }
        if (!commentLoaded) {
            return
        }
        scrollToComment = false
        DelayedRunner.runOnMainDelayed({
            binding.scrollView.smoothScrollTo(0, binding.rvList.top)
        }, 200)
    }

    /**
     * Reports a share; on success ShareEvent raises shareCount by one through onShareUpdateEvent.
     * Errors are ignored.
     */
    private fun postShare(postId: String) {
        ApiClient.create(ApiService::class.java)
            .sharePost(postId)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(data: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(postId))
                }

                override fun onError(error: ApiException) {

                }

                override fun onFailed(result: BaseResult<*>?) {

                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {

                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {

                }

            })
    }

    /**
     * Deletes the note. On success, NoteDelEvent is posted for other screens before this one
     * closes.
     */
    internal fun postDelete() {
        ApiClient.create(ApiService::class.java)
            .deletePost(noteDetail?.id)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(data: OperationResponseBean?) {
                    showMessage("删除成功")
                    EventBus.getDefault().post(NoteDelEvent(noteDetail?.id))
                    finish()
                }

                override fun onError(error: ApiException) {
                    showFailMessage("删除失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }
            })
    }
}
