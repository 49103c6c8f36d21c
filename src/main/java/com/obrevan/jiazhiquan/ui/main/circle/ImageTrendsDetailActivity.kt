/*
 * Shows one image note: it loads the note by the id from the intent, fills a banner of its images
 * with a row of dots, its text, author and topic, and lists paged comments under it with an
 * emoticon keyboard bar for posting. Requests go through ApiClient with RealCallback. Taps on
 * thumbs-up, collect, follow and topic join are only posted as NoteActionEvent, and the @Subscribe
 * handlers apply the ThumbsupEvent, CollectedEvent, FocusEvent, TopicFocusEvent, CommentEvent and
 * NoteInfoEvent messages to noteDetail and the counters. noteDetail is the shared state: it is set
 * only in updateInfo after loadDetail succeeds, and most actions return early while it is null.
 * Adapter rows use type 0 for a comment, 1 for a reply and 2 for an extra row after a comment that
 * has replies.
 */
package com.obrevan.jiazhiquan.ui.main.circle

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import app.ui.binding.CircleTrendsImageDetailBinding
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
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.util.DensityUtils
import app.core.util.FollowHelper
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.StaticValue
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.NoteMoreOperationDialog
import com.obrevan.jiazhiquan.view.dialog.NotePublishAuthDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.view.interfaces.OnConfirmResultDialogClickListener2
import com.obrevan.emoticons.adapter.EmoticonAdapter
import com.obrevan.emoticons.utils.KeyboardUtils
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.ArrayList

/**
 * Serves as the click listener for the header and bottom-bar views. It is also the result listener
 * of NoteMoreOperationDialog, which reports the chosen menu entry to onConfirm as an Int code,
 * together with whether the viewer owns the note.
 */
class ImageTrendsDetailActivity : BaseActivity<CircleTrendsImageDetailBinding>(),
    View.OnClickListener, OnConfirmResultDialogClickListener2<Int> {
    /**
     * Read from the "id" extra in onCreate. It keys the detail request, the comment pages and new
     * replies, while the other requests use noteDetail?.id.
     */
    private var noteId: String? = null
    /**
     * Created in onCreate before any request starts, so every callback that touches it runs after
     * it exists.
     */
    private lateinit var adapter: CommentAdapter
    /**
     * Null until loadDetail succeeds and updateInfo stores the result. The event handlers compare
     * incoming ids against it.
     */
    private var noteDetail: NoteListBean? = null
    /**
     * The adapter row that the next send replies to. -1 means the text in the keyboard bar goes
     * out as a new top-level comment; sendComment and the tv_comment branch both reset it to -1.
     */
    private var curReplyPositon = -1
    /**
     * One-shot flag from the "scrollToComment" extra. scrollToComment() clears it the first time
     * its conditions are met.
     */
    private var scrollToComment = false
    /**
     * Becomes true when the first comment request reaches onCompleted; it is one of the three
     * conditions scrollToComment waits for.
     */
    private var commentLoaded = false
    /**
     * Number of the last comment page that loaded successfully. 0 means none yet, which also keeps
     * the load-more listener from requesting anything.
     */
    private var pageIndex = 0
    /**
     * Timestamp sent with every comment page. It is fixed when page 1 is requested, so later pages
     * are queried against the same moment.
     */
    private var queryTime = "0"

    override fun createBinding(): CircleTrendsImageDetailBinding =
        CircleTrendsImageDetailBinding.inflate(layoutInflater)

    /**
     * Limited to API 23 and up because Context.getColor(int) exists only from that level.
     */
    override fun initView() {
        super.initView()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.navigationBarColor = getColor(R.color.bg_image_detail_bottom)
        }
    }

    /**
     * Codes from NoteMoreOperationDialog: 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QZONE, 4 QQ, 6 copy the
     * note link, 8 comment settings for the owner or a report for anyone else, and 9 delete. Any
     * other code does nothing.
     */
    override fun onConfirm(view: View?, content: Int?, isOwn: Boolean) {
        when (content) {
            1 -> toShare(SHARE_MEDIA.WEIXIN)
            2 -> toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
            3 -> toShare(SHARE_MEDIA.QZONE)
            4 -> toShare(SHARE_MEDIA.QQ)
            6 -> {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is StaticValue.POSTS_DETAILS followed by the note id.
                val clip = ClipData.newPlainText("Label", "${StaticValue.POSTS_DETAILS}${noteDetail?.id}")
                clipboard.setPrimaryClip(clip)
                showMessage("复制成功")
            }
            8 -> {
                if (isOwn) {
                    // When all comments are switched off, the owner only gets a toast and the
                    // permission dialog is not shown.
                    val canNotComment = noteDetail?.commentState?.all == 1
                    if (canNotComment) {
                        ToastUtil.showInfo("评论功能已关闭")
                        return
                    }
                    // Turns the current state into the option the dialog preselects: notFocused
                    // gives 1, notFans 2, notSelf 3, anything else 0. The first flag set wins, in
                    // that order.
                    val commentPermission = if (noteDetail?.commentState?.notFocused == 1) 1
                    else if (noteDetail?.commentState?.notFans == 1) 2
                    else if (noteDetail?.commentState?.notSelf == 1) 3
                    else 0
                    val dialog = NotePublishAuthDialog()
                    dialog.setTitle("谁可以评论该笔记")
                    dialog.setListener(object : NotePublishAuthDialog.SelectListener {
                        override fun onSelect(auth: Int) {
                            // options 1 and 3 are swapped before sending
                            val commentPermission = if (auth == 1) 3
                            else if (auth == 3) 1
                            else auth
                            // For example, picking option 1 sends 3, and options 0 and 2 pass
                            // through unchanged. setNoteCommentStatus then re-reads the state from
                            // the server.
                            setNoteCommentStatus(commentPermission)
                        }
                    })
                    dialog.show(supportFragmentManager, commentPermission)
                } else {
                    // Anyone other than the owner gets the report screen, with the note's id and
                    // type as extras.
                    val intent = Intent(this, MyReportActivity::class.java)
                    intent.putExtra("id", noteDetail?.id)
                    intent.putExtra("type", noteDetail?.type)
                    startActivity(intent)
                }
            }
            9-> {
                // Deletion needs confirmation: only the right button starts postDelete, and the
                // left one does nothing.
                val dialog = CenterDialog()
                dialog.setContent("确定要删除吗？")
                dialog.setRightDismiss(true)
                dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                    override fun onRight(view: View) {
                        postDelete()
                    }

                    override fun onLeft(view: View) {}
                })
                dialog.show(supportFragmentManager, "delete posts")
            }
        }
    }

    /**
     * After the base handling, fetches the comment state again so the comment hint is recomputed
     * for the current login state.
     */
    override fun updateLogState() {
        super.updateLogState()
        getNoteCommentStatus()
    }

    /**
     * Works in two passes. The first when handles the views usable without login; for every other
     * id it sends a logged-out user to the login page and stops. The second when then handles the
     * actions that need a login. None of the ids handled in the first pass appear in the second.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back-> {
                onBackPressed()
            }
            R.id.iv_head, R.id.tv_nick_name-> {
                if (noteDetail == null) return
                JumpPage.goToHomePage(this, noteDetail?.author?.id)
            }
            R.id.ll_topic-> {
                if (noteDetail == null) return
                // topicId is force-unwrapped here, so this branch expects a loaded note that has a
                // topic.
                JumpPage.goToCircleHomePage(this, noteDetail?.topicId!!)
            }
            R.id.tv_shares_label->{
                // Opens search with the note's resourceName as the keyword, the same text that
                // updateInfo shows after a '#' on this label.
                val intent = Intent(this, SearchActivity::class.java)
                intent.putExtra("keyword", noteDetail?.resourceName)
                startActivity(intent)
            }
            else -> {
                if (!isLoggedIn()){
                    JumpPage.goToOneKeyLog(this)
                    return
                }
            }
        }
        when (v?.id) {
            R.id.tv_comment -> {
                // Does nothing until the comment state has loaded. When commenting is not allowed,
                // the toast reuses the hint that updateComment put on tvComment.
                if (noteDetail?.commentState == null) return
                if (noteDetail?.commentState?.canComment != 1) {
                    ToastUtil.showInfo(binding.tvComment.text)
                    return
                }
                // Resetting to -1 makes the next send a top-level comment rather than a reply.
                curReplyPositon = -1
                binding.keyBoard.etChat.isFocusable = true
                binding.keyBoard.etChat.isFocusableInTouchMode = true
                binding.keyBoard.etChat.requestFocus()
                KeyboardUtils.openSoftKeyboard(binding.keyBoard.etChat)
            }
            R.id.tv_focus -> {
                if (noteDetail == null) return
                // Follow changes are posted as NoteActionEvent with kind 0 and the author id. The
                // third argument is the target state: 0 to unfollow, only after confirmation, and
                // 1 to follow at once. The button itself is redrawn here only through
                // onFocusUpdateEvent.
                val isFocus = noteDetail?.author?.focused == 1
                if (isFocus){
                    val dialog = CenterDialog()
                    dialog.setContent("确定取消关注吗？")
                    dialog.setRightDismiss(true)
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onRight(view: View) {
                            EventBus.getDefault().post(NoteActionEvent(0, noteDetail?.author?.id, 0))
                        }

                        override fun onLeft(view: View) {}
                    })
                    dialog.show(supportFragmentManager, "focusUser")
                }else{
                    EventBus.getDefault().post(NoteActionEvent(0, noteDetail?.author?.id, 1))
                }
            }
            R.id.iv_more -> {
                if (noteDetail == null)return
                val dialog = NoteMoreOperationDialog(1)
                dialog.setOnCenterDialogClickListener(this)
                // showNow attaches the dialog synchronously, so setIsOwn can be applied right
                // after it. Without a logged-in author, setIsOwn is not called.
                dialog.showNow(supportFragmentManager, "more operation")
                if (author != null) {
                    dialog.setIsOwn(author.id == noteDetail?.author?.id)
                }
            }
            R.id.tv_zan_icon -> {
                if (noteDetail == null)return
                // Kind 1 is thumbs-up. The event carries the new state and the count already
                // adjusted by one; for example, a liked note with 10 sends state 0 and 9. The
                // label changes when a ThumbsupEvent or NoteInfoEvent arrives.
                if (noteDetail?.thumbsup == 1){
                    EventBus.getDefault().post(NoteActionEvent(1, noteDetail?.id, 0, noteDetail?.thumbsupCount!!.minus(1)))
                }else{
                    EventBus.getDefault().post(NoteActionEvent(1, noteDetail?.id, 1, noteDetail?.thumbsupCount!!.plus(1)))
                }
            }
            R.id.tv_store_icon -> {
                if (noteDetail == null)return
                // Kind 2 is collect, built the same way as thumbs-up but from collectedCount.
                if (noteDetail?.collected == 1){
                    EventBus.getDefault().post(NoteActionEvent(2, noteDetail?.id, 0, noteDetail?.collectedCount!!.minus(1)))
                }else{
                    EventBus.getDefault().post(NoteActionEvent(2, noteDetail?.id, 1, noteDetail?.collectedCount!!.plus(1)))
                }
            }
            R.id.tv_topic_focus->{
                if (noteDetail == null)return
                // Kind 3 is joining or leaving the topic, keyed by the topic id as a string.
                // Leaving asks for confirmation first.
                val isFocus = noteDetail?.topicJoined == 1
                if (isFocus){
                    val dialog = CenterDialog()
                    dialog.setContent("确定退出圈子吗？")
                    dialog.setRightString("退出")
                    dialog.setRightDismiss(true)
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onRight(view: View) {
                            EventBus.getDefault().post(NoteActionEvent(3, noteDetail?.topicId.toString(), 0))
                        }

                        override fun onLeft(view: View) {}
                    })
                    dialog.show(supportFragmentManager, "blackUser")
                }else{
                    // In this branch topicJoined is not 1, so the state argument always evaluates
                    // to 1.
                    EventBus.getDefault().post(NoteActionEvent(3, noteDetail?.topicId?.toString() ?: "null", if (noteDetail?.topicJoined == 1) 0 else 1))
                }
            }
        }
    }

    /**
     * Each image gets one 8dp square with a 4dp margin on each side, so the dots sit 16dp apart
     * centre to centre. updateDot later swaps their backgrounds.
     */
    private fun addDot() {
        val imageView = View(this)
        imageView.setBackgroundResource(R.drawable.bg_dot_normal_img)
        val layoutParams = LinearLayout.LayoutParams(DensityUtils.dip2px(this, 8.0f), DensityUtils.dip2px(this, 8.0f))
        layoutParams.leftMargin = DensityUtils.dip2px(this, 4.0f)
        layoutParams.rightMargin = DensityUtils.dip2px(this, 4.0f)
        binding.dotLayout.addView(imageView, layoutParams)
    }

    /**
     * Wraps the text as a single type-0 detail and sends it as a JSON array with the post id.
     */
    private fun createComment(postId: String, content: String) {
        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = content
        val details = ArrayList<PostContentBean.Detail>()
        details.add(detail)
        val gs = Gson()
        val jsonContent = gs.toJson(details)
        val apiService = ApiClient.create(ApiService::class.java)
        // Inside apply, this is the post id string, which is why the activity is referred to with
        // the label this@ImageTrendsDetailActivity.
        postId.apply {
            apiService.createComment(
                this,
                jsonContent
            ).enqueue(this@ImageTrendsDetailActivity, object : RealCallback<CreateCommentResponse>(this@ImageTrendsDetailActivity){
                override fun onSuccess(bean: CreateCommentResponse?) {
                    val id = bean?.id
                    // An id of 0 or no id means the comment was not created.
                    if (id == null || id== 0){
                        showFailMessage("评论失败")
                        return
                    }
                    // On success, the input is cleared and the keyboard bar reset before the new
                    // comment is shown.
                    binding.keyBoard.etChat.setText("")
                    binding.keyBoard.etChat.clearFocus()
                    binding.keyBoard.reset()
                    // Builds the row locally from the returned id, the logged-in author and the
                    // current time instead of reloading the list. It is inserted as a type-0 row
                    // at the top.
                    val commentResponse = CommentResponseBean()
                    commentResponse.id = id!!
                    commentResponse.user = author
                    commentResponse.createAt =
                        Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                    commentResponse.content = gs.toJson(details)
                    commentResponse.postId = postId
                    adapter.addData(
                        0, CommentAdapterData(
                            0, commentResponse, ReplyResponseBean()
                        )
                    )

                    // Raises the note's comment count by one. onCommentUpdateEvent applies that
                    // count to commentIcon when the note id matches.
                    EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! + 1))
                }

                override fun onFailed(bean: BaseResult<*>?) {
                    showFailMessage("评论失败")
                }

                override fun onError(e: ApiException) {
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
    }

    /**
     * For a reply row (type 1), the reply goes to that row's parent comment and references the
     * reply's own id; for any other row it goes to the comment with reference id 0. For example,
     * replying to reply 55 under comment 7 sends comment 7 and id 55.
     */
    private fun createPostReply(position: Int, content: String) {
        val commentItem = adapter.getItem(position)
        var commentId = commentItem.comment.id
        var id = 0
        var refReply: ReplyResponseBean? = null
        if (commentItem.type.toInt() == 1) {
            commentId = commentItem.replay.commentId
            id = commentItem.replay.id
            refReply = commentItem.replay
        }
        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = content
        val details = ArrayList<PostContentBean.Detail>()
        details.add(detail)
        val gs = Gson()
        val jsonContent = gs.toJson(details)
        val apiService = ApiClient.create(ApiService::class.java)
        // noteId is passed as it is; sendComment calls this only when noteId is non-null.
        this.noteId.apply {
            apiService.createPostReply(
                this,
                commentId,
                jsonContent,
                id
            ).enqueue(this@ImageTrendsDetailActivity, object : RealCallback<CreateCommentResponse>(this@ImageTrendsDetailActivity){
                override fun onSuccess(bean: CreateCommentResponse?) {
                    val replyId =bean?.id
                    // The new reply is marked isLocal. deleteComment and deletePostReply use that
                    // flag to tell it apart from replies already counted in the comment's
                    // replyCount.
                    val replyResponseBean = ReplyResponseBean()
                    replyResponseBean.commentId = commentId
                    replyResponseBean.content = jsonContent
                    replyResponseBean.user = author
                    replyResponseBean.id = replyId!!
                    replyResponseBean.refReply = refReply
                    replyResponseBean.createAt =
                        Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                    replyResponseBean.isLocal = true
                    replyResponseBean.postId = noteId
                    // If no replies have been fetched yet, the new reply's id becomes the cursor
                    // that getReplyList continues from.
                    if (commentItem.comment.lastReplayId == 0) {
                        commentItem.comment.lastReplayId = replyId
                    }
                    // Inserted directly below the row that was replied to, sharing that row's
                    // comment object.
                    adapter.addData(
                        position + 1, CommentAdapterData(
                            1, commentItem.comment, replyResponseBean
                        )
                    )
                    binding.keyBoard.etChat.setText("")
                    EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! + 1))
                }

                override fun onFailed(bean: BaseResult<*>?) {
                    showFailMessage("回复失败")
                }

                override fun onError(e: ApiException) {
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
    }

    /**
     * Deletes by the row's comment id; the callback works on the row object captured here.
     */
    private fun deleteComment(position: Int) {
        val commentItem = adapter.getItem(position)
        val commentResponseBean = commentItem.comment
        val apiService = ApiClient.create(ApiService::class.java)
        apiService.deleteComment(commentResponseBean!!.id)
            .enqueue(this@ImageTrendsDetailActivity, object : RealCallback<OperationResponseBean>(this@ImageTrendsDetailActivity){
                override fun onSuccess(bean: OperationResponseBean?) {
                    showMessage("删除成功")
                    adapter.remove(commentItem)
                    // Deleting a top-level comment also drops every reply and type-2 row with the
                    // same comment id. commentCount drops by 1 for the comment, plus its
                    // replyCount, plus local replies not yet in replyCount; for example,
                    // replyCount 4 with one local reply lowers it by 6.
                    if (commentItem.type.toInt() == 0) {
                        val deleteList: MutableList<CommentAdapterData> =
                            adapter.data.filter {
                                it.type.toInt() == 1 && it.replay.isLocal
                                        && it.comment.id == commentItem.comment.id
                            }.toMutableList()
                        var count: Int = commentItem.comment.replyCount + deleteList.size
                        val deleteInnerList: List<CommentAdapterData> =
                            adapter.data.filter {
                                it.type.toInt() != 0 && it.comment.id == commentItem.comment.id
                            }
                        // Rows are removed from adapter.data directly, so notifyDataSetChanged is
                        // what redraws the list.
                        adapter.data.removeAll(deleteInnerList)
                        adapter.notifyDataSetChanged()
                        EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! - 1 - count))
                    } else {
                        // Deleting any other row type lowers the count by one only.
                        EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! - 1))
                    }
                }

                override fun onFailed(bean: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onError(e: ApiException) {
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
     * Deletes by the reply id of the row at position. The row is read again from the same position
     * when the response arrives.
     */
    private fun deletePostReply(position: Int) {
        val commentItem = adapter.getItem(position)
        ApiClient.create(ApiService::class.java)
            .deletePostReply(commentItem.replay.id)
            .enqueue(this@ImageTrendsDetailActivity, object : RealCallback<OperationResponseBean>(this@ImageTrendsDetailActivity){
                override fun onSuccess(bean: OperationResponseBean?) {
                    showMessage("删除成功")
                    val replyResponseBean = adapter.getItem(position)
                    // Only fetched replies were counted in replyCount and openCount. Local ones
                    // were never added to them, so only fetched replies decrement these counters.
                    if (!replyResponseBean.replay.isLocal) {
                        replyResponseBean.comment.replyCount = replyResponseBean.comment.replyCount - 1
                        replyResponseBean.comment.openCount--
                    }
                    adapter.removeAt(position)
                    EventBus.getDefault().post(CommentEvent(noteDetail?.id, noteDetail?.commentCount!! - 1))
                }

                override fun onFailed(bean: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onError(e: ApiException) {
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
     * Fetches the rules for who may comment on the note. Failures and an empty response leave the
     * previous state and hint in place.
     */
    private fun getNoteCommentStatus() {
        ApiClient.create(ApiService::class.java).getNoteCommentStatus(noteDetail?.id)
            .enqueue(this@ImageTrendsDetailActivity, object : RealCallback<CommentState>(this@ImageTrendsDetailActivity){
                override fun onSuccess(bean: CommentState?) {
                    if (bean != null) {
                        noteDetail?.commentState = bean
                        updateComment()
                    }
                }

                override fun onFailed(bean: BaseResult<*>?) {}

                override fun onError(e: ApiException?) {}

                override fun onStart(call: Call<BaseResult<CommentState>>?) {}

                override fun onCompleted(call: Call<BaseResult<CommentState>>?) {}
            })
    }

    /**
     * Start time of the latest reply request, set in onStart. The callbacks use it to keep the
     * loading view visible for at least 500 ms.
     */
    var startMs: Long = 0
    /**
     * Loads further replies for the comment of the row at position and inserts them before that
     * row. The comment's lastReplayId and id are passed so the request continues where the last
     * one stopped.
     */
    private fun getReplyList(position: Int) {
        val commentItem = adapter.getItem(position)
        val commentResponseBean = commentItem.comment
        ApiClient.create(ApiService::class.java).getListPostReply(
            commentResponseBean.lastReplayId,
            commentResponseBean.id, 3
        ).enqueue(this@ImageTrendsDetailActivity, object : RealCallback<BaseListResponseBean<ReplyResponseBean>>(this@ImageTrendsDetailActivity){
            override fun onSuccess(commentListBean: BaseListResponseBean<ReplyResponseBean>) {
                val list: MutableList<ReplyResponseBean> = ArrayList()
                if (commentListBean.items != null) {
                    list.addAll(commentListBean.items)
                }
                if (list.size > 0) {
                    // Moves the cursor to the last reply returned, so the next call continues
                    // after it. An empty page keeps the old cursor.
                    commentResponseBean.lastReplayId = list[list.size - 1].id
                }
                // openCount adds up the replies fetched so far, and hasMore mirrors the server
                // flag.
                commentResponseBean.openCount += list.size
                commentResponseBean.hasMore = commentListBean.isHasMore

                val list1: MutableList<CommentAdapterData> = ArrayList()
                for (i in list) {
                    list1.add(
                        CommentAdapterData(
                            1, commentResponseBean, i
                        )
                    )
                }
                // Waits out whatever is left of 500 ms since the request started. A response after
                // 120 ms is applied 380 ms later; one after 700 ms is applied at once.
                val cost = System.currentTimeMillis() - startMs
                val delayed = 500 - cost
                val delay = if (delayed < 0) 0L else delayed
                DelayedRunner.runOnMainDelayed({
                    // After insertion, the row that was at position has moved to position +
                    // list1.size, so that row is refreshed and its loading view hidden.
                    adapter.addData(position, list1)
                    adapter.notifyItemChanged(position + list1.size)
                    val loading =
                        binding.list.getChildAt(position + list1.size).findViewById<LinearLayout>(R.id.ll_loading)
                    loading.visibility = View.INVISIBLE
                }, delay.toInt())
            }

            // On failure nothing is inserted, so the loading view is hidden on the row still at
            // position, after the same minimum delay.
            override fun onFailed(bean: BaseResult<*>?) {
                val cost = System.currentTimeMillis() - startMs
                val delay = (500 - cost).let { if (it < 0) 0L else it }
                DelayedRunner.runOnMainDelayed({
                    val loading =
                        binding.list.getChildAt(position).findViewById<LinearLayout>(R.id.ll_loading)
                    loading.visibility = View.INVISIBLE
                }, delay.toInt())
            }

            override fun onError(e: ApiException) {
                val cost = System.currentTimeMillis() - startMs
                val delay = (500 - cost).let { if (it < 0) 0L else it }
                DelayedRunner.runOnMainDelayed({
                    val loading =
                        binding.list.getChildAt(position).findViewById<LinearLayout>(R.id.ll_loading)
                    loading.visibility = View.INVISIBLE
                }, delay.toInt())
            }

            // Shows the loading view on the row as soon as the request starts.
            override fun onStart(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>>) {
                startMs = System.currentTimeMillis()
                val loading =
                    binding.list.getChildAt(position).findViewById<LinearLayout>(R.id.ll_loading)
                loading.visibility = View.VISIBLE
            }

            override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean>>>) {}
        })
    }

    /**
     * Sets up the emoticon keyboard bar: the input field, emoticon pages whose clicks go into that
     * field, a size-change logger and the send button.
     */
    private fun initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(binding.keyBoard.etChat)
        val emoticonAdapter = EmoticonAdapter()
        SimpleCommonUtils.addXhsPageSetEntity(
            emoticonAdapter,
            this@ImageTrendsDetailActivity,
            createEmoticonClickListener(binding.keyBoard.etChat)
        )
        binding.keyBoard.setAdapter(emoticonAdapter)
        binding.keyBoard.etChat.setOnSizeChangedListener { w: Int, h: Int, oldw: Int, oldH: Int ->
            logSizeChanged(w, h, oldw, oldH)
        }
        binding.keyBoard.btnSend.setOnClickListener { view: View? ->
            sendComment(
                this@ImageTrendsDetailActivity,
                view
            )
        }
    }

    private fun logSizeChanged(w: Int, h: Int, oldw: Int, oldH: Int) {
        val str = "$w, $h, $oldw, $oldH"
        println(str)
    }

    /**
     * Sends the keyboard bar's text after closing the keyboard; nothing is sent until noteId and
     * noteDetail both exist. A non-negative curReplyPositon turns the send into a reply, and it is
     * reset so the next send is a comment again.
     */
    private fun sendComment(activity: ImageTrendsDetailActivity, view: View?) {
        val content = activity.binding.keyBoard.etChat.text.toString()
        println(content)
        activity.binding.keyBoard.closeKeyboard()
        if (activity.noteId != null && activity.noteDetail != null) {
            if (activity.curReplyPositon < 0) {
                activity.createComment(activity.noteId!!, content)
            } else {
                activity.createPostReply(activity.curReplyPositon, content)
                activity.curReplyPositon = -1
            }
        }
    }

    /**
     * A refresh starts at page 1 with the current time as the query date. Otherwise the page after
     * pageIndex is requested with the stored queryTime; for example, after page 2 has loaded, load
     * more asks for page 3 with the date from the refresh.
     */
    private fun loadCommentList(refresh: Boolean) {
        var page: Int = pageIndex + 1
        var queryDate: String = queryTime
        if (refresh) {
            page = 1
            queryDate =
                Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        }
        // Copied into vals so the callback commits exactly the page and date it requested.
        val newPage = page
        val newQueryDate = queryDate
        ApiClient.create(ApiService::class.java)
            .getTopicComments(this.noteId, newPage, newQueryDate)
            .enqueue(this, object : RealCallback<CommentListBean>(this) {
                override fun onStart(call: Call<BaseResult<CommentListBean>>) {
                }

                // finishLoadMore(false) ends the load-more state as failed. pageIndex stays
                // unchanged, so the next load-more asks for the same page.
                override fun onError(e: ApiException) {
                    binding.refreshLayout.finishLoadMore(false)
                }

                override fun onCompleted(call: Call<BaseResult<CommentListBean>>) {
                    commentLoaded = true
                    scrollToComment()
                }

                override fun onFailed(bean: BaseResult<*>?) {
                    binding.refreshLayout.finishLoadMore(false)
                }

                override fun onSuccess(bean: CommentListBean?) {
                    // The page and date are committed only here, on success.
                    pageIndex = newPage
                    queryTime = newQueryDate
                    val items: MutableList<CommentResponseBean> = ArrayList()
                    val hasMore: Boolean
                    if (bean != null && bean.items != null) {
                        items.addAll(bean.items)
                        hasMore = bean.isHasMore
                    } else {
                        hasMore = false
                    }
                    // The footer is rebuilt on every page: it is removed first, and the no-more
                    // view is added only once the server reports there is nothing more.
                    adapter.removeAllFooterView()
                    if (hasMore) {
                        binding.refreshLayout.finishLoadMore()
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        val no_more =
                            noMoreView
                        adapter.addFooterView(no_more)
                    }
                    val list: MutableList<CommentAdapterData> =
                        ArrayList()
                    // Each comment becomes a type-0 row, followed by a type-2 row if it has
                    // replies. For example, comment A with 0 replies and comment B with 2 give
                    // rows A/0, B/0, B/2. Replies themselves are not part of this list;
                    // getReplyList inserts them.
                    for (i in items) {
                        list.add(
                            CommentAdapterData(
                                0, i, ReplyResponseBean()
                            )
                        )
                        if (i.replyCount > 0) {
                            list.add(
                                CommentAdapterData(
                                    2, i, ReplyResponseBean()
                                )
                            )
                        }
                    }
                    // Appends to the rows already there; onCreate starts from an empty list and
                    // requests the refresh once.
                    adapter.addData(list)
                }
            })
    }

    /**
     * Fetches the note and hands it to updateInfo. The placeholder image is hidden once a
     * successful response arrives.
     */
    private fun loadDetail() {
        val apiService = ApiClient.create(ApiService::class.java)
        noteId.apply{
            apiService.getPost(this).enqueue(this@ImageTrendsDetailActivity, object : RealCallback<NoteListBean>(this@ImageTrendsDetailActivity){
                override fun onSuccess(bean: NoteListBean?) {
                    // The response can arrive after the screen is closing, so the views are left
                    // alone then.
                    if (isDestroyedOrFinishing()) return
                    binding.placeholderImage.visibility = View.GONE
                    if (bean != null) {
                        updateInfo(bean)
                    }
                }

                override fun onError(e: ApiException) {
                    showFailMessage("获取详情失败")
                }

                override fun onFailed(bean: BaseResult<*>?) {
                    // A 404 shows the server message and leaves the screen after 1000 ms; other
                    // failures just show a toast.
                    if (bean != null && bean.statusCode == 404) {
                        ToastUtil.showInfo(bean.errorMessage)
                        DelayedRunner.runOnMainDelayed({
                            onBackPressed()
                        }, 1000)
                    } else {
                        showFailMessage("获取详情失败")
                    }
                }

                override fun onStart(call: Call<BaseResult<NoteListBean>>) {}

                // scrollToComment does nothing while noteDetail is null, so only a loaded note can
                // trigger the scroll from here.
                override fun onCompleted(call: Call<BaseResult<NoteListBean>>) {
                    scrollToComment()
                }
            })
        }
    }

    /**
     * On success, announces the deletion with NoteDelEvent and closes the screen.
     */
    private fun postDelete() {
        ApiClient.create(ApiService::class.java).deletePost(noteDetail?.id)
            .enqueue(this@ImageTrendsDetailActivity, object : RealCallback<OperationResponseBean>(this@ImageTrendsDetailActivity){
                override fun onSuccess(bean: OperationResponseBean?) {
                    showMessage("删除成功")
                    EventBus.getDefault().post(NoteDelEvent(noteDetail?.id))
                    finish()
                }

                override fun onFailed(bean: BaseResult<*>?) {
                    showFailMessage("删除失败")
                }

                override fun onError(e: ApiException) {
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
     * Reports the share to the server with no feedback to the user. Only a successful report posts
     * ShareEvent with the post id.
     */
    private fun postShare(postId: String) {
        ApiClient.create(ApiService::class.java).sharePost(postId)
            .enqueue(this@ImageTrendsDetailActivity, object : RealCallback<OperationResponseBean>(this@ImageTrendsDetailActivity){
                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(postId))
                }

                override fun onFailed(bean: BaseResult<*>?) {
                }

                override fun onError(e: ApiException) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }
            })
    }

    /**
     * Both loadDetail and loadCommentList call this on completion, so the scroll follows whichever
     * finishes second. Clearing the flag keeps it from happening twice.
     */
    private fun scrollToComment() {
        if (this.scrollToComment && noteDetail != null && commentLoaded) {
            scrollToComment = false
            DelayedRunner.runOnMainDelayed({ scrollToCommentArea() }, 200)
        }
    }

    /**
     * Binds the whole note to the header, banner, text and topic views, and finishes by refreshing
     * the comment hint from noteDetail.commentState.
     */
    private fun updateInfo(noteDetail: NoteListBean) {
        this.noteDetail = noteDetail
        val pics: MutableList<String> = ArrayList()
        Glide.with(this)
            .load(noteDetail.author.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(binding.ivHead)
        binding.tvNickName.text = noteDetail.author.alias
        FollowHelper.instance.setFollowState(
            binding.tvFocus,
            noteDetail.author?.focused!!,
            noteDetail.author?.isFan!!
        )
        // The follow button is hidden when the viewer is the note's author.
        binding.tvFocus.visibility =
            if (author != null && author.id == noteDetail.author.id) View.GONE else View.VISIBLE
        binding.tvZanIcon.text = Utils.getNumberString(noteDetail.thumbsupCount)
        binding.tvStoreIcon.text = Utils.getNumberString(noteDetail.collectedCount)
        binding.commentIcon.text = Utils.getNumberString(noteDetail.commentCount)
        binding.tvZanIcon.isSelected = noteDetail.thumbsup == 1
        binding.tvStoreIcon.isSelected = noteDetail.collected == 1
        // content holds PostContentBean JSON. Type-1 details are image URLs for the banner, one
        // dot each, and type-0 details are text pieces joined in order. A null or empty content
        // leaves no images and empty text.
        var content = ""
        if (!(noteDetail.content == null || noteDetail.content.isEmpty())) {
            val gs = Gson()
            val obj = gs.fromJson<PostContentBean>(
                noteDetail.content,
                object : TypeToken<PostContentBean>() {}.type
            )
            println(obj)
            val picContents: MutableList<PostContentBean.Detail> =
                obj.detail.filter { i: PostContentBean.Detail -> i.type == 1 }.toMutableList()
            for (detail1 in picContents) {
                pics.add(detail1.content)
                addDot()
            }
            val textContents: MutableList<PostContentBean.Detail> =
                obj.detail.filter { i: PostContentBean.Detail -> i.type == 0 }.toMutableList()
            for (detail1 in textContents) {
                content += detail1.content
            }
        }
        // Without a stored cover size, the width and height query parameters of the first image
        // URL are used. If either is missing or not a number, the exception is caught and the size
        // stays 0.
        if (noteDetail.coverWidth == 0 || noteDetail.coverHeight == 0) {
            if (pics.isNotEmpty()) {
                try {
                    val uri = Uri.parse(pics[0])
                    val initialWidth: Int =
                        uri.getQueryParameter("width")?.toInt()!!
                    noteDetail.coverWidth = initialWidth
                    val initialHeight: Int =
                        uri.getQueryParameter("height")?.toInt()!!
                    noteDetail.coverHeight = initialHeight
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The banner height follows the cover ratio at the card width (screen width minus 32dp),
        // capped at 1.5 times that width; with no known ratio the banner is square. For example, a
        // width of 984 and a 1200x900 cover give 738, while a 1000x2000 cover gives 1968, capped
        // to 1476.
        val fWidth = AppUtils.getScreenSize(this)[0] - DensityUtils.dip2px(this, 32.0f)
        val scaleHeight = if (noteDetail.coverWidth > 0 && noteDetail.coverHeight > 0) {
            (fWidth * noteDetail.coverHeight / noteDetail.coverWidth).let { h ->
                h.coerceAtMost((fWidth * 1.5f).toInt())
            }
        } else {
            fWidth
        }
        binding.banner.layoutParams.height = scaleHeight
        binding.banner
            .addBannerLifecycleObserver(this)
            .setAdapter(object : BannerImageAdapter<String>(pics) {
                override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) {
                    Glide.with(holder.itemView).load(data).into(holder.imageView)
                }
            })
            .setIndicator(RectangleIndicator(this))
        // The banner's page changes drive the separate dot row built by addDot.
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, v: Float, i1: Int) {}
            override fun onPageSelected(position: Int) {
                updateDot(position)
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        // banner clicks do nothing
        binding.banner.setOnBannerListener { _: Any?, _: Int -> }
        // Starts with the first dot selected.
        updateDot(0)
        binding.dotLayout.visibility = if (pics.size <= 1) View.GONE else View.VISIBLE // 图片张数：一张或没图隐藏指示器
        binding.banner.visibility = if (pics.isEmpty()) View.GONE else View.VISIBLE
        binding.title.text = noteDetail.title
        binding.title.setVisibility(if (noteDetail.title.isNullOrEmpty()) View.GONE else View.VISIBLE)
        SimpleCommonUtils.spannableEmoticonFilter(binding.content, content)
        binding.date.text = GetTimeAgo.getTimeAgo(noteDetail.createAt)
        if (!noteDetail.resourceName.isNullOrEmpty()){
            binding.tvSharesLabel.visibility = View.VISIBLE
            binding.tvSharesLabel.text = "#${noteDetail.resourceName}"
        }else{
            binding.tvSharesLabel.visibility = View.GONE
        }
        // The "hideCircle" extra hides the topic row. Otherwise the row shows the topic image,
        // name, member and note counts and join state.
        if (intent.getBooleanExtra("hideCircle", false)) {
            binding.llTopic.visibility = View.GONE
        } else {
            binding.llTopic.visibility = View.VISIBLE
            Glide.with(this)
                .load(noteDetail.topicThumbnail)
                .placeholder(R.mipmap.icon_my_head_pl)
                .error(R.mipmap.icon_my_head_pl)
                .into(binding.topicHead)
            binding.topicName.text = noteDetail.topicName
            binding.topDes.text = "${noteDetail.topicMemberCount}成员 ${Utils.getNumberString(noteDetail.topicPostCount)}笔记"
            FollowHelper.instance.setJoinState(
                binding.tvTopicFocus,
                noteDetail.topicJoined
            )
        }
        updateComment()
    }

    /**
     * Scrolls the outer scroll view to the comment header's top position.
     */
    private fun scrollToCommentArea() {
        binding.scrollView.smoothScrollTo(0, binding.commentHeader.top)
    }

    /**
     * Sends the new permission value. On success it re-reads the comment state, so noteDetail and
     * the hint follow the server's result; errors show the server or exception message.
     */
    private fun setNoteCommentStatus(commentPermission: Int) {
        ApiClient.create(ApiService::class.java)
            .setNoteCommentStatus(noteDetail?.id, commentPermission)
            .enqueue(this@ImageTrendsDetailActivity, object : RealCallback<OperationResponseBean>(this@ImageTrendsDetailActivity){
                override fun onSuccess(bean: OperationResponseBean?) {
                    getNoteCommentStatus()
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "设置成功")
                }

                override fun onFailed(bean: BaseResult<*>?) {
                    showFailMessage(bean?.errorMessage)
                }

                override fun onError(e: ApiException?) {
                    showFailMessage(e?.msg)
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>?) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>?) {
                    dismissLoading()
                }
            })
    }

    /**
     * QQ and QZONE both check whether QQ is installed, and WEIXIN and WEIXIN_CIRCLE both check for
     * WeChat. The message and the share itself still use the original choice.
     */
    private fun toShare(share_media: SHARE_MEDIA) {
        var share = share_media
        when (share) {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> share = SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> share = SHARE_MEDIA.WEIXIN
            else -> {}
        }
        if (!UMShareAPI.get(this).isInstall(this, share)) {
            if (share_media === SHARE_MEDIA.QQ || share_media === SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
            } else if (share_media === SHARE_MEDIA.WEIXIN || share_media === SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
            }
            return
        }
        // The share is reported to the server before the share call is made.
        postShare(noteDetail?.id!!)
        if (share_media === SHARE_MEDIA.WEIXIN || share_media === SHARE_MEDIA.WEIXIN_CIRCLE) {
            // WEIXIN uses WXSceneSession and WEIXIN_CIRCLE uses WXSceneTimeline. QQ and QZONE go
            // through shareWebPageWithThumb with the original media.
            val scene = if (share_media === SHARE_MEDIA.WEIXIN) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
            shareToWeChatWithThumb(
                0, scene,
                noteDetail?.id,
                noteDetail?.title,
                noteDetail?.conentSummery,
                noteDetail?.coverImage
            )
        } else {
            shareWebPageWithThumb(
                0, share_media,
                noteDetail?.id,
                noteDetail?.title,
                noteDetail?.conentSummery,
                noteDetail?.coverImage
            )
        }
    }

    /**
     * Sets the comment bar hint from commentState. When commenting is not allowed, the first flag
     * set in the order all, notFocused, notFans, notSelf picks the text, and if none is set the
     * previous text stays. The tv_comment click shows this same text as its toast.
     */
    private fun updateComment() {
        val commentState = noteDetail?.commentState
        if (commentState != null) {
            if (commentState.canComment == 1) {
                binding.tvComment.text = "说点什么吧..."
            } else {
                if (commentState.all == 1) {
                    binding.tvComment.text = "评论功能已关闭"
                } else if (commentState.notFocused == 1) {
                    binding.tvComment.text = "作者仅允许TA关注的人评论"
                } else if (commentState.notFans == 1) {
                    binding.tvComment.text = "作者仅允许粉丝评论，快去关注TA吧"
                } else if (commentState.notSelf == 1) {
                    binding.tvComment.text = "作者仅允许自己评论"
                }
            }
        }
    }

    /**
     * Highlights the dot at position and resets the rest; a position past the last dot leaves them
     * all unselected.
     */
    private fun updateDot(position: Int) {
        val childCount = binding.dotLayout.childCount
        for (i in 0 until childCount) {
            binding.dotLayout.getChildAt(i).setBackgroundResource(
                if (i == position) R.drawable.bg_dot_select_banner else R.drawable.bg_dot_normal_banner
            )
        }
    }

    /**
     * Reads the extras, wires the views and the comment list, then starts the detail request and
     * the first comment page. The adapter is set before any request so the callbacks can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noteId = intent.getStringExtra("id")
        scrollToComment = intent.getBooleanExtra("scrollToComment", false)
        println("id: $noteId, scrollToComment: $scrollToComment")
        initEmoticonsKeyBoardBar()
        binding.ivBack.setOnClickListener(this)
        binding.ivHead.setOnClickListener(this)
        binding.tvNickName.setOnClickListener(this)
        binding.tvComment.setOnClickListener(this)
        binding.tvFocus.setOnClickListener(this)
        binding.ivMore.setOnClickListener(this)
        binding.tvZanIcon.setOnClickListener(this)
        binding.tvStoreIcon.setOnClickListener(this)
        binding.llTopic.setOnClickListener(this)
        binding.tvTopicFocus.setOnClickListener(this)
        binding.tvSharesLabel.setOnClickListener(this)
        // Load more does nothing until the first page has loaded.
        binding.refreshLayout.setOnLoadMoreListener {
            if (pageIndex > 0) {
                loadCommentList(false)
            }
        }
        val layoutManager = LinearLayoutManager(this)
        binding.list.layoutManager = layoutManager
        adapter = CommentAdapter()
        adapter.setEmptyView(emptyView)
        adapter.adapterAnimation = AlphaInAnimation()
        binding.list.adapter = adapter
        adapter.setList(ArrayList<CommentAdapterData>())
        // Without an id, the screen stays empty with an error toast and no requests are made.
        if (noteId.isNullOrEmpty()) {
            showFailMessage("获取详情失败")
            return
        }
        loadDetail()
        loadCommentList(true)
    }


    /**
     * Each handler below acts only on events for this note, its author or its topic, and updates
     * noteDetail together with the matching views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        if (noteDetail?.id == event.noteId) {
            noteDetail?.thumbsup = event.thumbsup
            noteDetail?.thumbsupCount = event.thumbsupCount
            binding.tvZanIcon.text = Utils.getNumberString(noteDetail?.thumbsupCount!!)
            binding.tvZanIcon.isSelected = noteDetail?.thumbsup == 1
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
    fun onFocusUpdateEvent(event: FocusEvent) {
        // Besides redrawing the follow button, a follow change for this author triggers a fresh
        // fetch of the comment state.
        if (noteDetail?.author?.id == event.userId) {
            noteDetail?.author?.focused = event.focused
            FollowHelper.instance.setFollowState(
                binding.tvFocus,
                noteDetail?.author?.focused!!,
                noteDetail?.author?.isFan!!
            )

            getNoteCommentStatus()
        }
    }

    /**
     * Any CommentEvent for this note, including those posted by this screen's own comment, reply
     * and delete calls, sets the shown count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        if (noteDetail?.id == event.noteId) {
            noteDetail?.commentCount = event.commentCount
            binding.commentIcon.text = Utils.getNumberString(noteDetail?.commentCount!!)
        }
    }

    /**
     * Closes the screen when a deletion of this note is announced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        if (noteDetail != null && event.noteId == noteDetail?.id){
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicFocusUpdateEvent(event: TopicFocusEvent) {
        if (noteDetail != null && noteDetail?.topicId!! == event.id) {
            noteDetail?.topicJoined = event.focused
            FollowHelper.instance.setJoinState(
                binding.tvTopicFocus,
                noteDetail?.topicJoined!!
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // Takes the first entry for this note and applies all of its counters and states at once.
        for (item in event.noteInfos) {
            if (item.noteId == noteDetail?.id) {
                noteDetail?.thumbsup = item.thumbsup
                noteDetail?.thumbsupCount = item.thumbsupCount
                noteDetail?.collected = item.collected
                noteDetail?.collectedCount = item.collectedCount
                noteDetail?.commentCount = item.commentCount
                binding.tvZanIcon.text = Utils.getNumberString(noteDetail?.thumbsupCount!!)
                binding.tvStoreIcon.text = Utils.getNumberString(noteDetail?.collectedCount!!)
                binding.commentIcon.text = Utils.getNumberString(noteDetail?.commentCount!!)
                binding.tvZanIcon.isSelected = noteDetail?.thumbsup == 1
                binding.tvStoreIcon.isSelected = noteDetail?.collected == 1
                break
            }
        }
    }

}
