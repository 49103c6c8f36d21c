/*
 * Drives a bottom sheet that lists a note's comments and their replies, and lets the user post,
 * reply to, copy, report and delete them. Callers set `activity`, `authorBean` and `note` with
 * `setData` (and optionally `setHighLightData`), then call `show()`. `show()` loads the first
 * comment page and fetches the note's comment permissions, which `updateComment` turns into the
 * input bar's hint and enabled state. Comment and reply rows share one `CommentAdapter`: type 0
 * rows are top-level comments and type 1 rows are replies that point back to their parent comment
 * object. Count changes are posted as `CommentEvent`s on EventBus, which this view also receives
 * while attached to keep its header count in step.
 */
package com.obrevan.jiazhiquan.ui.main.note.note.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obrevan.emoticons.adapter.EmoticonAdapter
import com.obrevan.emoticons.emoji.EmojiEmoticon
import com.obrevan.emoticons.entity.EmoticonImage
import com.obrevan.emoticons.listener.EmoticonClickListener
import com.obrevan.emoticons.utils.KeyboardUtils
import com.obrevan.emoticons.widget.FuncLayout
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.CommentAdapterData
import app.ui.binding.ViewNoteVideoCommentBinding
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.CommentState
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.CommentResponseBean
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ReplyResponseBean
import com.obrevan.jiazhiquan.ui.main.mine.ReportActivity
import app.core.ui.comment.CommentAdapter
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.StaticValue
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.CommentOperatorDialog
import com.obrevan.jiazhiquan.widget.BottomDragView
import com.google.gson.Gson
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.ArrayList

class VideoCommentView : BottomDragView {
    /**
     * Host activity used to enqueue requests and show dialogs; calls cast it to `BaseActivity` for
     * the loading indicator, so it must be set through `setData` before any request runs.
     */
    var activity: AppCompatActivity? = null
    /**
     * Note whose comments are shown; `note!!.id` is dereferenced on load-more, send and every
     * count update, so most actions need it set.
     */
    var note: NoteListBean? = null
    /**
     * Signed-in user; null means no session, in which case row clicks redirect to login and the
     * user id compared in `showCommentOpDialog` becomes "0".
     */
    var authorBean: AuthorBean? = null
    /**
     * Comment id set by `setHighLightData` and sent with every comment-page request.
     */
    internal var commentId = 0
    /**
     * Reply id set by `setHighLightData`; sent with reply-page requests, and on a first reply page
     * the replies up to and including this id are marked as shown.
     */
    internal var refId = 0
    var listener: OpListener? = null
    var clistener: ContainerScrollListener? = null
    /**
     * Number of comment pages already loaded; a request asks for `pageIndex + 1`, and a refresh
     * resets it to 0.
     */
    internal var pageIndex = 0
    /**
     * Time the latest reply request started, used to keep its loading state visible for at least
     * 500 ms.
     */
    var startMs: Long = 0

    lateinit var viewBinding: ViewNoteVideoCommentBinding

    /**
     * Adapter position of the row being replied to, or -1 when the send button should post a new
     * top-level comment.
     */
    private var curReplyPositon = -1
    /**
     * Whether the next first page of replies should highlight the referenced replies; it is
     * cleared after one first page is handled and set again by `setHighLightData`.
     */
    internal var showHighLight = true

    lateinit var emptyView: View
    lateinit var noMoreView: View
    lateinit var adapter: CommentAdapter
    /**
     * Time boundary for paging; a non-refresh load sends this value, and a refresh sends the
     * current time in its place.
     */
    internal lateinit var queryTime: String

    /**
     * The three constructors run the same setup; only the superclass constructor they call
     * differs.
     */
    constructor(context: Context) : super(context) {
        // Inflates the layout into the drag container from `BottomDragView` and hands it the list
        // so the container can coordinate dragging with list scrolling.
        viewBinding = ViewNoteVideoCommentBinding.inflate(LayoutInflater.from(context), container, true)
        container.setRecyclerView(viewBinding.recyclerView)
        // While the keyboard or emoji panel is open the container is marked interrupted, and it is
        // released when the panel closes, so typing does not fight with dragging the sheet.
        viewBinding.keyBoard.addOnFuncKeyBoardListener(object : FuncLayout.OnFuncKeyBoardListener {
            override fun onFuncClose() {
                container.setInterrupted(false)
            }

            override fun onFuncPop(height: Int) {
                container.setInterrupted(true)
            }
        })
        viewBinding.backIcon.setOnClickListener { hide() }
        // Load-more always fetches the next page with `refresh = false`, which keeps `pageIndex`
        // and `queryTime`.
        viewBinding.refreshLayout.setOnLoadMoreListener { refreshLayout -> loadCommentList(note?.id!!, false) }
        // The empty view is created once here and its top margin is adjusted after layout further
        // down.
        emptyView = inflate(context, R.layout.view_empty, null)
        noMoreView = inflate(context, R.layout.view_no_more_data, null)
        initEmoticonsKeyBoardBar()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CommentAdapter()
        adapter.setEmptyView(emptyView)
        // Starts with the empty view off so it does not show before the first response.
        adapter.isUseEmpty = false
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.recyclerView.adapter = adapter
        adapter.addChildLongClickViewIds(R.id.rl_item)
        // Returning true consumes the long press so it does not also fire as a click.
        adapter.setOnItemChildLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.rl_item) {
                showCommentOpDialog(position)
            }
            true
        }
        // Registers the child views whose taps reach the listener below; `tv_open` and `tv_close`
        // expand and collapse a comment's replies.
        adapter.addChildClickViewIds(R.id.iv_more, R.id.iv_reply, R.id.rl_item, R.id.tv_open, R.id.tv_close)
        adapter.setOnItemChildClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (authorBean == null) {
                JumpPage.goToOneKeyLog(context)
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.iv_more -> showCommentOpDialog(position)
                R.id.rl_item, R.id.iv_reply -> {
                    // Replying is only allowed when the sheet is fully open (`hasShown()` checks
                    // for container scroll 0).
                    if (!hasShown()) {
                        return@setOnItemChildClickListener
                    }
                    // Until `getNoteCommentStatus` has stored a state, taps on comment rows are
                    // ignored.
                    if (note?.commentState == null) {
                        return@setOnItemChildClickListener
                    }
                    // When commenting is not allowed, a toast names the first restriction flag
                    // set, checked in the order all-closed, not-followed, not-a-fan, self-only; if
                    // none is set nothing is shown, and in every case the reply is blocked.
                    if (note!!.commentState!!.canComment != 1) {
                        if (note!!.commentState!!.all == 1) {
                            ToastUtil.showInfo("评论功能已关闭")
                        } else if (note!!.commentState!!.notFocused == 1) {
                            ToastUtil.showInfo("作者仅允许TA关注的人评论")
                        } else if (note!!.commentState!!.notFans == 1) {
                            ToastUtil.showInfo("作者仅允许粉丝评论，快去关注TA吧")
                        } else if (note!!.commentState!!.notSelf == 1) {
                            ToastUtil.showInfo("作者仅允许自己评论")
                        }
                        return@setOnItemChildClickListener
                    }
                    // Remembered so the send button turns the next message into a reply to this
                    // row rather than a new comment.
                    curReplyPositon = position
                    val itemData = adapter.getItem(position)
                    // The hint names the author of the tapped row: the comment author for type 0,
                    // the reply author for type 1, and a generic prompt if either is missing.
                    if (itemData.type == 0 && itemData.comment != null && itemData.comment.user != null) {
                        viewBinding.keyBoard.etChat.hint = "回复@" + itemData.comment.user.alias
                    } else if (itemData.type == 1 && itemData.replay != null && itemData.replay.user != null) {
                        viewBinding.keyBoard.etChat.hint = "回复@" + itemData.replay.user.alias
                    } else {
                        viewBinding.keyBoard.etChat.hint = "说点好听的吧～"
                    }
                    // The input is made focusable before focus is requested so the soft keyboard
                    // can open on it.
                    viewBinding.keyBoard.etChat.isFocusable = true
                    viewBinding.keyBoard.etChat.isFocusableInTouchMode = true
                    viewBinding.keyBoard.etChat.requestFocus()
                    KeyboardUtils.openSoftKeyboard(viewBinding.keyBoard.etChat)
                }
                // Collapses the replies of the tapped row's parent comment by removing every type
                // 1 row that points to the same comment id.
                R.id.tv_close -> {
                    val curData = adapter.getItem(position)
                    val data_rm: MutableList<CommentAdapterData> = ArrayList()
                    for (commentAdapterData in adapter.data) {
                        if (commentAdapterData.type == 1 && commentAdapterData.comment.id == curData.comment.id) {
                            data_rm.add(commentAdapterData)
                        }
                    }
                    // Resets the paging state of the comment so the next expand starts again from
                    // the first reply page with no excluded ids.
                    curData.comment.hasMore = curData.comment.replyCount > 0
                    curData.comment.openCount = 0
                    curData.comment.lastReplayId = 0
                    curData.comment.excpIds = ""
                    // Local replies added in this session are folded back into `replyCount` before
                    // their rows are removed; for example 4 server replies plus 2 local ones give
                    // 6.
                    curData.comment.replyCount = curData.comment.replyCount + adapter.data.filter {
                        it.type == 1 && it.comment.id == curData.comment.id && it.replay.isLocal
                    }.size

                    data_rm.forEach {
                        adapter.remove(it)
                    }
                    // If the tapped row is the last of the removed replies directly after its
                    // parent, this index is the parent's; e.g. tapped position 7 with 3 rows
                    // removed refreshes row 4.
                    adapter.notifyItemChanged(position - data_rm.size)
                }
                R.id.tv_open -> getReplyList(position)
            }
        }

        // Deferred until after layout so the height is known; the empty content is pushed down by
        // 30% of the list height, e.g. 300 px for a 1000 px tall area.
        viewBinding.refreshLayout.post {
            val h = viewBinding.refreshLayout.height
            Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, (h * 0.3).toInt(), 0, 0)
        }

        adapter.setList(ArrayList())
        // Reports container scroll with the container height to `clistener`, so the owner can
        // follow how far the sheet is dragged.
        container.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            clistener?.onScrollChange(container.measuredHeight, scrollY)
        }
        // Paging starts from "0" until a refresh supplies a real time.
        queryTime = "0"
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewNoteVideoCommentBinding.inflate(LayoutInflater.from(context), container, true)
        container.setRecyclerView(viewBinding.recyclerView)
        viewBinding.keyBoard.addOnFuncKeyBoardListener(object : FuncLayout.OnFuncKeyBoardListener {
            override fun onFuncClose() {
                container.setInterrupted(false)
            }

            override fun onFuncPop(height: Int) {
                container.setInterrupted(true)
            }
        })
        viewBinding.backIcon.setOnClickListener { hide() }
        viewBinding.refreshLayout.setOnLoadMoreListener { refreshLayout -> loadCommentList(note?.id!!, false) }
        emptyView = inflate(context, R.layout.view_empty, null)
        noMoreView = inflate(context, R.layout.view_no_more_data, null)
        initEmoticonsKeyBoardBar()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CommentAdapter()
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.recyclerView.adapter = adapter
        adapter.addChildLongClickViewIds(R.id.rl_item)
        adapter.setOnItemChildLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.rl_item) {
                showCommentOpDialog(position)
            }
            true
        }
        adapter.addChildClickViewIds(R.id.iv_more, R.id.iv_reply, R.id.rl_item, R.id.tv_open, R.id.tv_close)
        adapter.setOnItemChildClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (authorBean == null) {
                JumpPage.goToOneKeyLog(context)
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.iv_more -> showCommentOpDialog(position)
                R.id.rl_item, R.id.iv_reply -> {
                    if (!hasShown()) {
                        return@setOnItemChildClickListener
                    }
                    if (note?.commentState == null) {
                        return@setOnItemChildClickListener
                    }
                    if (note!!.commentState!!.canComment != 1) {
                        if (note!!.commentState!!.all == 1) {
                            ToastUtil.showInfo("评论功能已关闭")
                        } else if (note!!.commentState!!.notFocused == 1) {
                            ToastUtil.showInfo("作者仅允许TA关注的人评论")
                        } else if (note!!.commentState!!.notFans == 1) {
                            ToastUtil.showInfo("作者仅允许粉丝评论，快去关注TA吧")
                        } else if (note!!.commentState!!.notSelf == 1) {
                            ToastUtil.showInfo("作者仅允许自己评论")
                        }
                        return@setOnItemChildClickListener
                    }
                    curReplyPositon = position
                    val itemData = adapter.getItem(position)
                    if (itemData.type == 0 && itemData.comment != null && itemData.comment.user != null) {
                        viewBinding.keyBoard.etChat.hint = "回复@" + itemData.comment.user.alias
                    } else if (itemData.type == 1 && itemData.replay != null && itemData.replay.user != null) {
                        viewBinding.keyBoard.etChat.hint = "回复@" + itemData.replay.user.alias
                    } else {
                        viewBinding.keyBoard.etChat.hint = "说点好听的吧～"
                    }
                    viewBinding.keyBoard.etChat.isFocusable = true
                    viewBinding.keyBoard.etChat.isFocusableInTouchMode = true
                    viewBinding.keyBoard.etChat.requestFocus()
                    KeyboardUtils.openSoftKeyboard(viewBinding.keyBoard.etChat)
                }
                R.id.tv_close -> {
                    val curData = adapter.getItem(position)
                    val data_rm: MutableList<CommentAdapterData> = ArrayList()
                    for (commentAdapterData in adapter.data) {
                        if (commentAdapterData.type == 1 && commentAdapterData.comment.id == curData.comment.id) {
                            data_rm.add(commentAdapterData)
                        }
                    }
                    curData.comment.hasMore = curData.comment.replyCount > 0
                    curData.comment.openCount = 0
                    curData.comment.lastReplayId = 0
                    curData.comment.excpIds = ""
                    curData.comment.replyCount = curData.comment.replyCount + adapter.data.filter {
                        it.type == 1 && it.comment.id == curData.comment.id && it.replay.isLocal
                    }.size

                    data_rm.forEach {
                        adapter.remove(it)
                    }
                    adapter.notifyItemChanged(position - data_rm.size)
                }
                R.id.tv_open -> getReplyList(position)
            }
        }

        viewBinding.refreshLayout.post {
            val h = viewBinding.refreshLayout.height
            Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, (h * 0.3).toInt(), 0, 0)
        }

        adapter.setList(ArrayList())
        container.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            clistener?.onScrollChange(container.measuredHeight, scrollY)
        }
        queryTime = "0"
    }

    /**
     * Same setup as the other constructors, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        viewBinding = ViewNoteVideoCommentBinding.inflate(LayoutInflater.from(context), container, true)
        container.setRecyclerView(viewBinding.recyclerView)
        viewBinding.keyBoard.addOnFuncKeyBoardListener(object : FuncLayout.OnFuncKeyBoardListener {
            override fun onFuncClose() {
                container.setInterrupted(false)
            }

            override fun onFuncPop(height: Int) {
                container.setInterrupted(true)
            }
        })
        viewBinding.backIcon.setOnClickListener { hide() }
        viewBinding.refreshLayout.setOnLoadMoreListener { refreshLayout -> loadCommentList(note?.id!!, false) }
        emptyView = inflate(context, R.layout.view_empty, null)
        noMoreView = inflate(context, R.layout.view_no_more_data, null)
        initEmoticonsKeyBoardBar()
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CommentAdapter()
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.recyclerView.adapter = adapter
        adapter.addChildLongClickViewIds(R.id.rl_item)
        adapter.setOnItemChildLongClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (view.id == R.id.rl_item) {
                showCommentOpDialog(position)
            }
            true
        }
        adapter.addChildClickViewIds(R.id.iv_more, R.id.iv_reply, R.id.rl_item, R.id.tv_open, R.id.tv_close)
        adapter.setOnItemChildClickListener { baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (authorBean == null) {
                JumpPage.goToOneKeyLog(context)
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.iv_more -> showCommentOpDialog(position)

                R.id.rl_item,
                R.id.iv_reply -> {
                    if (!hasShown()) {
                        return@setOnItemChildClickListener
                    }
                    if (note?.commentState == null) {
                        return@setOnItemChildClickListener
                    }
                    if (note!!.commentState!!.canComment != 1) {
                        if (note!!.commentState!!.all == 1) {
                            ToastUtil.showInfo("评论功能已关闭")
                        } else if (note!!.commentState!!.notFocused == 1) {
                            ToastUtil.showInfo("作者仅允许TA关注的人评论")
                        } else if (note!!.commentState!!.notFans == 1) {
                            ToastUtil.showInfo("作者仅允许粉丝评论，快去关注TA吧")
                        } else if (note!!.commentState!!.notSelf == 1) {
                            ToastUtil.showInfo("作者仅允许自己评论")
                        }
                        return@setOnItemChildClickListener
                    }
                    curReplyPositon = position
                    val itemData = adapter.getItem(position)
                    if (itemData.type == 0 && itemData.comment != null && itemData.comment.user != null) {
                        viewBinding.keyBoard.etChat.hint = "回复@" + itemData.comment.user.alias
                    } else if (itemData.type == 1 && itemData.replay != null && itemData.replay.user != null) {
                        viewBinding.keyBoard.etChat.hint = "回复@" + itemData.replay.user.alias
                    } else {
                        viewBinding.keyBoard.etChat.hint = "说点好听的吧～"
                    }
                    viewBinding.keyBoard.etChat.isFocusable = true
                    viewBinding.keyBoard.etChat.isFocusableInTouchMode = true
                    viewBinding.keyBoard.etChat.requestFocus()
                    KeyboardUtils.openSoftKeyboard(viewBinding.keyBoard.etChat)
                }
                R.id.tv_close -> {
                    val curData = adapter.getItem(position)
                    val data_rm: MutableList<CommentAdapterData> = ArrayList()
                    for (commentAdapterData in adapter.data) {
                        if (commentAdapterData.type == 1 && commentAdapterData.comment.id == curData.comment.id) {
                            data_rm.add(commentAdapterData)
                        }
                    }
                    curData.comment.hasMore = curData.comment.replyCount > 0
                    curData.comment.openCount = 0
                    curData.comment.lastReplayId = 0
                    curData.comment.excpIds = ""
                    curData.comment.replyCount = curData.comment.replyCount + adapter.data.filter {
                        it.type == 1 && it.comment.id == curData.comment.id && it.replay.isLocal
                    }.size
                    data_rm.forEach {
                        adapter.remove(it)
                    }
                    adapter.notifyItemChanged(position - data_rm.size)
                }
                R.id.tv_open -> getReplyList(position)
            }
        }

        viewBinding.refreshLayout.post {
            val h = viewBinding.refreshLayout.height
            Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, (h * 0.3).toInt(), 0, 0)
        }

        adapter.setList(ArrayList())
        container.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            clistener?.onScrollChange(container.measuredHeight, scrollY)
        }
        queryTime = "0"
    }
    
    /**
     * Posts a new top-level comment, then shows it at the top of the list without reloading.
     */
    private fun createComment(postId: String, content: String) {
        // The body is sent as a JSON array holding one detail of type 0 with the typed text.
        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = content
        val arrayList = ArrayList<PostContentBean.Detail>()
        arrayList.add(detail)
        val gson = Gson()
        val json = gson.toJson(arrayList)

        ApiClient.create(ApiService::class.java).createComment(postId, json)
            .enqueue(activity, object : RealCallback<CreateCommentResponse>(context) {
                // Shows and hides the host's loading indicator around the request; `activity` must
                // be a `BaseActivity` for these casts.
                override fun onStart(call: Call<BaseResult<CreateCommentResponse>>) {
                    (activity as BaseActivity<*>).showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<CreateCommentResponse>>) {
                    (activity as BaseActivity<*>).dismissLoading()
                }

                override fun onError(error: ApiException) {
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, error.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, result?.errorMessage)
                }

                override fun onSuccess(response: CreateCommentResponse?) {
                    val id = response?.id

                    // A returned id of 0 or a missing id is treated as failure.
                    if (id != null && id != 0) {
                        // Reward points are only announced when the response reports more than
                        // zero.
                        if (response?.points!! > 0) {
                            ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "回复成功，价值币+${response!!.points}")
                        }
                        viewBinding.keyBoard.etChat.setText("")

                        // Builds the new comment locally from the returned id, the current user,
                        // the current time and the same JSON that was sent.
                        val commentListBean = CommentResponseBean()
                        commentListBean.id = id!!
                        commentListBean.user = authorBean
                        commentListBean.createAt = Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
                        commentListBean.content = gson.toJson(arrayList)
                        commentListBean.postId = postId
                        // Scrolls to the top before inserting at index 0 so the new comment is in
                        // view.
                        viewBinding.recyclerView.scrollToPosition(0)
                        adapter.addData(0, CommentAdapterData(0, commentListBean, ReplyResponseBean()))
                        // Raises the note's count by one; `onCommentUpdateEvent` updates this
                        // view's header from the same event.
                        EventBus.getDefault().post(CommentEvent(note?.id!!, note?.commentCount!! + 1))
                    } else {
                        ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, "评论失败")
                    }
                }
            })
    }

    /**
     * Sends a reply to the row at `position`; the parent comment id and target reply id come from
     * that row.
     */
    private fun createPostReply(position: Int, content: String) {
        var curData = adapter.getItem(position)
        var postId = curData.comment.postId
        var commentId = curData.comment.id
        var remarkId = 0
        var curReplyData: ReplyResponseBean? = null
        // For a reply row the reply's own `commentId` is the parent and its id becomes `remarkId`;
        // for a comment row `remarkId` stays 0 and no reply is passed on.
        if (curData.type == 1) {
            commentId = curData.replay.commentId
            remarkId = curData.replay.id
            curReplyData = curData.replay
        }

        val detail = PostContentBean.Detail()
        detail.type = 0
        detail.content = content
        val arrayList = ArrayList<PostContentBean.Detail>()
        arrayList.add(detail)
        val json = Gson().toJson(arrayList)

        // Row data, position and the sent JSON go to `CreatePostReplyCallback`, which handles the
        // response.
        ApiClient.create(ApiService::class.java).createPostReply(postId, commentId, json, remarkId)
            .enqueue(activity, CreatePostReplyCallback(commentId, json, this, curReplyData, postId, curData, position, context))
    }

    /**
     * Deletes the comment of the row at `position` and removes it and its reply rows from the
     * list.
     */
    internal fun deleteComment(position: Int) {
        val curData = adapter.getItem(position)
        val commentListBean = curData.comment
        ApiClient.create(ApiService::class.java).deleteComment(commentListBean.id).enqueue(activity, object : RealCallback<OperationResponseBean>(context) {
            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                (activity as BaseActivity<*>).showLoading()
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                (activity as BaseActivity<*>).dismissLoading()
            }

            override fun onError(error: ApiException) {
                ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, error.msg)
            }

            override fun onFailed(result: BaseResult<*>?) {
                ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, result?.errorMessage)
            }

            // `curData` is the object captured before the request, so removal finds the row by
            // identity even if positions have shifted.
            override fun onSuccess(bean: OperationResponseBean?) {
                ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "删除成功")
                adapter.remove(curData)
                if (curData.type == 0) {

                    // The count to subtract includes all hidden server replies plus local replies;
                    // for example `replyCount` 5 and 2 local replies lower the note count by 1 + 7
                    // = 8.
                    val rm = adapter.data.filter { it.type == 1 && it.replay.isLocal && it.comment.id == curData.comment.id }
                    val rmsize = rm.size + curData.comment.replyCount
                    // Removes every non-comment row that points to the deleted comment, expanded
                    // or not, then redraws the whole list.
                    val rm2 = adapter.data.filter { it.type != 0 && it.comment.id == curData.comment.id }
                    adapter.data.removeAll(rm2)
                    adapter.notifyDataSetChanged()
                    EventBus.getDefault().post(CommentEvent(note?.id!!, note?.commentCount!! - 1 - rmsize))
                } else {
                    // For a type 1 row only one is subtracted from the note count.
                    EventBus.getDefault().post(CommentEvent(note?.id!!, note?.commentCount!! - 1))
                }
            }
        })
    }

    /**
     * Deletes the reply shown at `position` and removes its row.
     */
    internal fun deletePostReply(position: Int) {
        val item = adapter.getItem(position)
        ApiClient.create(ApiService::class.java).deletePostReply(item.replay.id).enqueue(activity, object : RealCallback<OperationResponseBean>(context) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    (activity as BaseActivity<*>).showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    (activity as BaseActivity<*>).dismissLoading()
                }

                override fun onError(error: ApiException) {
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, error.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, result?.errorMessage)
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    ToastUtil.showOnMainThread(ToastUtil.TYPE_SUCCESS, "删除成功")
                    // The row is read again at `position` when the response arrives.
                    val getData = adapter.getItem(position)
                    // Only server replies are counted in `replyCount` and `openCount`, so only
                    // those are decremented; local replies were never added to them.
                    if (!getData.replay.isLocal) {
                        getData.comment.replyCount = getData.comment.replyCount - 1
                        getData.comment.openCount = getData.comment.openCount - 1
                    }
                    adapter.removeAt(position)
                    // The note count drops by one for the removed reply.
                    EventBus.getDefault().post(CommentEvent(note?.id, note?.commentCount!! - 1))
                }
            })
    }

    /**
     * Loads the next page of replies for the comment of the row at `position` and inserts them at
     * that position.
     */
    internal fun getReplyList(position: Int) {
        val curData = adapter.getItem(position)
        val comment = curData.comment
        // Pages of 3 replies, after the cursor `lastReplayId` (0 for the first page), skipping the
        // ids in `excpIds`.
        ApiClient.create(ApiService::class.java)
            .getListPostReply(comment.lastReplayId, comment.id, 3, refId, comment.excpIds)
            .enqueue(activity, object : RealCallback<BaseListResponseBean<ReplyResponseBean?>>(context) {
                // Marks the comment as loading and redraws its row so the loading state appears at
                // once.
                override fun onStart(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean?>>>) {
                    startMs = System.currentTimeMillis()
                    comment.isLoading = true
                    adapter.notifyItemChanged(position)
                }

                override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<ReplyResponseBean?>>>) {

                }

                // On error or failure only the loading state is cleared, after the same minimum
                // 500 ms wait as on success.
                override fun onError(error: ApiException) {
                    // Remaining wait to reach 500 ms since start, e.g. a response after 120 ms
                    // waits 380 ms, and one after 700 ms gives -200, clamped to 0.
                    var dur = 500 - (System.currentTimeMillis() - startMs)
                    if (dur < 0) {
                        dur = 0
                    }
                    DelayedRunner.runOnMainDelayed({
                        comment.isLoading = false
                        adapter.notifyItemChanged(position)
                    }, dur.toInt())
                }

                override fun onFailed(result: BaseResult<*>?) {
                    var dur = 500 - (System.currentTimeMillis() - startMs)
                    if (dur < 0) {
                        dur = 0
                    }
                    DelayedRunner.runOnMainDelayed({
                        comment.isLoading = false
                        adapter.notifyItemChanged(position)
                    }, dur.toInt())
                }

                // Null `items` is treated as an empty page.
                override fun onSuccess(commentListBean: BaseListResponseBean<ReplyResponseBean?>) {
                    val beans: MutableList<ReplyResponseBean?> = ArrayList()
                    if (commentListBean.items != null) {
                        beans.addAll(commentListBean.items)
                    }
                    
                    // On the first page, mark every reply up to the referenced one as shown and highlight them
                    if (comment.lastReplayId == 0) {
                        // `idx` is the index of the reply whose id equals `refId`, or -1 if it is
                        // not on this page.
                        var idx = -1
                        for (i in beans.indices) {
                            val bean = beans[i]
                            if (bean == null) {
                                continue
                            }
                            if (bean.id == refId) {
                                idx = i
                                break
                            }
                        }
                        // Appends the ids of replies 0 through `idx`, joined by commas, to
                        // `excpIds`; starting from an empty value with ids 11, 12, 13 and `refId`
                        // 12 this yields "11,12".
                        if (idx >= 0) {
                            var i = 0
                            while (i <= idx) {
                                if (i > 0) {
                                    comment.excpIds = comment.excpIds + ","
                                }
                                comment.excpIds = comment.excpIds + beans[i]?.id
                                // Those replies are highlighted only while `showHighLight` is
                                // still true.
                                beans[i]?.highLight = showHighLight
                                i++
                            }
                        }
                        // Cleared after any first page, whether or not the referenced reply was
                        // found.
                        showHighLight = false
                    }
                    
                    // The last reply's id becomes the cursor for the next page; an empty page
                    // leaves the cursor unchanged.
                    if (beans.size > 0) {
                        comment.lastReplayId = beans[beans.size - 1]!!.id
                    }
                    // `openCount` tracks how many server replies are expanded, and `hasMore`
                    // controls whether more can be opened.
                    comment.openCount += beans.size
                    comment.hasMore = commentListBean.isHasMore
                    
                    // Each reply row holds the same parent `comment` object, so later changes to
                    // its counters show through every row of that comment.
                    val newData: MutableList<CommentAdapterData> = ArrayList()
                    for (bean in beans) {
                        newData.add(CommentAdapterData(1, comment, bean!!))
                    }
                    var dur = 500 - (System.currentTimeMillis() - startMs)
                    if (dur < 0) {
                        dur = 0
                    }
                    // Insertion waits out the rest of the 500 ms so the loading state is not a
                    // brief flicker.
                    DelayedRunner.runOnMainDelayed({
                        comment.isLoading = false
                        // Inserting at `position` pushes the tapped row down by the page size,
                        // e.g. position 4 and 3 replies put it at 7, which is the row then
                        // refreshed.
                        adapter.addData(position, newData)
                        adapter.notifyItemChanged(position + newData.size)
                    }, dur.toInt())
                }
            })
    }

    /**
     * Sets up the emoticon panel and the send button of the input bar; called during construction,
     * before the adapter exists.
     */
    private fun initEmoticonsKeyBoardBar() {
        //表情输入监听
        SimpleCommonUtils.initEmoticonsEditText(viewBinding.keyBoard.etChat)
        // This local `adapter` is the emoticon adapter and shadows the comment list adapter field
        // inside this method.
        val adapter = EmoticonAdapter()

        SimpleCommonUtils.addXhsPageSetEntity(adapter, context, object :
            EmoticonClickListener<Any> {
            override fun onEmoticonClick(o: Any?, actionType: Int, isDelBtn: Boolean) {
                // The delete key removes input through `delClick`; other keys insert an emoji or
                // image text at the cursor.
                if (isDelBtn) {
                    SimpleCommonUtils.delClick(viewBinding.keyBoard.etChat)
                } else {
                    if (o == null) {
                        return
                    }
                    var content: String? = null
                    // Taps of type `EMOTICON_CLICK_BIGIMAGE` insert nothing here.
                    if (actionType == StaticValue.EMOTICON_CLICK_BIGIMAGE) {
                        if (o is EmoticonImage) {
                        }
                    } else {
                        if (o is EmojiEmoticon) {
                            content = o.emoji
                        } else if (o is EmoticonImage) {
                            content = o.text()
                        }
                        if (TextUtils.isEmpty(content)) {
                            return
                        }
                        // Inserts at the cursor rather than appending, so emoticons land where the
                        // user is typing.
                        val index = viewBinding.keyBoard.etChat.selectionStart
                        val editable = viewBinding.keyBoard.etChat.text
                        editable?.insert(index, content)
                    }
                }
            }
        })


        viewBinding.keyBoard.setAdapter(adapter)
        // Sends a new comment when no reply target is set; otherwise sends a reply and clears the
        // target so the next message is a new comment again.
        viewBinding.keyBoard.btnSend.setOnClickListener {
            // The text is read before `reset()` is called on the keyboard.
            val content = viewBinding.keyBoard.etChat.getText().toString()
            println(content)
            viewBinding.keyBoard.reset()
            if (curReplyPositon < 0) {
                createComment(note?.id!!, content)
            } else {
                createPostReply(curReplyPositon, content)
                curReplyPositon = -1
            }
        }

        // Input and emoji button start disabled and are enabled by `updateComment` once commenting
        // is allowed.
        viewBinding.keyBoard.etChat.isEnabled = false
        viewBinding.keyBoard.mBtnFace.isEnabled = false

        // Leaving the field empty drops any reply target and restores the generic hint, so a later
        // send posts a top-level comment.
        viewBinding.keyBoard.etChat.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                if (viewBinding.keyBoard.etChat.text == null || viewBinding.keyBoard.etChat.text!!.isEmpty()) {
                    curReplyPositon = -1
                    viewBinding.keyBoard.etChat.hint = "说点好听的吧～"
                }
            }
        }
    }

    /**
     * Requests a page of top-level comments; `refresh` restarts from page 1 bounded by the current
     * time.
     */
    private fun loadCommentList(postId: String, refresh: Boolean) {
        var dueTime = queryTime
        // A refresh resets paging, takes the current time as the time bound and scrolls the list
        // to the top.
        if (refresh) {
            pageIndex = 0
            dueTime = Utils.getFormatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
            viewBinding.recyclerView.scrollToPosition(0)
        }
        // Asks for `pageIndex + 1` together with the highlight `commentId`; the time bound used is
        // handed to `LoadCommentListCallback`.
        ApiClient.create(ApiService::class.java).getTopicComments(postId, pageIndex + 1, dueTime, commentId)
            .enqueue(activity, LoadCommentListCallback(refresh, this, dueTime!!, context))
    }

    /**
     * Applies `note.commentState` to the input bar: enabled with a prompt when commenting is
     * allowed, otherwise a hint naming the restriction.
     */
    private fun updateComment() {
        if (note?.commentState == null) {
            return
        }
        // Flags are checked in the same order as the tap toast; when `canComment` is not 1 but no
        // flag is set, the final branch still enables input.
        if (note?.commentState != null && note?.commentState!!.canComment == 1) {
            viewBinding.keyBoard.etChat.hint = "说点什么吧..."
            viewBinding.keyBoard.etChat.isEnabled = true
            viewBinding.keyBoard.mBtnFace.isEnabled = true
        } else if (note?.commentState != null && note?.commentState!!.all == 1) {
            viewBinding.keyBoard.etChat.hint = "评论功能已关闭"
        } else if (note?.commentState != null && note?.commentState!!.notFocused == 1) {
            viewBinding.keyBoard.etChat.hint = "作者仅允许TA关注的人评论"
        } else if (note?.commentState != null && note?.commentState!!.notFans == 1) {
            viewBinding.keyBoard.etChat.hint = "作者仅允许粉丝评论，快去关注TA吧"
        } else if (note?.commentState != null && note?.commentState!!.notSelf == 1) {
            viewBinding.keyBoard.etChat.hint = "作者仅允许自己评论"
        } else {
            viewBinding.keyBoard.etChat.hint = "说点什么吧..."
            viewBinding.keyBoard.etChat.isEnabled = true
            viewBinding.keyBoard.mBtnFace.isEnabled = true
        }
        // A note with no comments yet opens the keyboard straight away when input is enabled.
        if (note?.commentCount == 0 && viewBinding.keyBoard.etChat.isEnabled) {
            viewBinding.keyBoard.etChat.requestFocus()
            KeyboardUtils.openSoftKeyboard(viewBinding.keyBoard.etChat)
        }
    }

    /**
     * Fetches the current comment permissions for the note; errors and failures are ignored,
     * leaving input as `show()` left it.
     */
    private fun getNoteCommentStatus() {
        ApiClient.create(ApiService::class.java).getNoteCommentStatus(note?.id)
            .enqueue(activity, object : RealCallback<CommentState>(context) {
                override fun onStart(call: Call<BaseResult<CommentState>>?) {}
                override fun onCompleted(call: Call<BaseResult<CommentState>>?) {}
                override fun onError(error: ApiException?) {}
                override fun onFailed(result: BaseResult<*>?) {}
                // Stores the state on the note, where the row tap handler also reads it, then
                // updates the input bar.
                override fun onSuccess(state: CommentState?) {
                    if (state != null) {
                        note?.commentState = state
                        updateComment()
                    }
                }
            })
    }

    /**
     * Opens copy, report and delete options for the row at `position`; only allowed while the
     * sheet is fully open.
     */
    fun showCommentOpDialog(position: Int) {
        if (!hasShown()) {
            return
        }
        val d = adapter.getItem(position)
        val dialog = CommentOperatorDialog()
        // "0" stands for no signed-in user in the owner comparison below.
        val uid = if (authorBean == null) "0" else authorBean!!.id

        // Marks the row as the user's own when the current id equals the author of the comment
        // (type 0) or the reply (type 1).
        dialog.setMine(
            if (d.type == 0) uid == d.comment.user.id else uid == d.replay.user.id
        )

        dialog.setListener(object : CommentOperatorDialog.OpListener {
            override fun onSelect(index: Int) {
                // Index 0 copies the row text, 1 opens the report screen and 2 asks for delete
                // confirmation.
                when (index) {
                    0 -> AppUtils.copyToClipboard(
                        context, if (d.type == 0) d.comment.contentStr else d.replay.contentStr
                    )
                    1 -> {
                        val i = Intent(context, ReportActivity::class.java)
                        i.putExtra("type", ReportActivity.TYPE_CONTENT_REPORT)
                        i.putExtra("targetId", if (d.type == 0) "" + d.comment.id else "" + d.replay.id)
                        // Report target type is 3 for a comment and 4 for a reply, with the
                        // matching id as a string.
                        i.putExtra("targetType", if (d.type == 0) 3 else 4)
                        context.startActivity(i)
                    }
                    2 -> {
                        val dialog = CenterDialog()
                        dialog.setContent("确定删除吗？")
                        dialog.setRightDismiss(true)
                        // `CommentOpClickListener` receives the row data, this view and the
                        // position to run the delete when confirmed.
                        dialog.setOnCenterDialogClickListener(
                            CommentOpClickListener(d, this@VideoCommentView, position)
                        )
                        dialog.show(activity?.supportFragmentManager!!, "delete")
                    }
                }
            }
        })
        // Needs `activity` to be set, as its fragment manager is dereferenced with `!!`.
        dialog.show(activity?.supportFragmentManager!!)
    }

    /**
     * The sheet counts as fully shown only when the container is scrolled to 0.
     */
    fun hasShown(): Boolean {
        return container.scrollY == 0
    }

    /**
     * Clears the backdrop color of `vBg`.
     */
    fun hideMask() {
        vBg.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Clearing the note makes the next `setData` treat its note as new and empty the list.
     */
    fun reLoadComment() {
        note = null
    }

    /**
     * Binds the host, user and note; the comment list is emptied only when the note is absent or
     * its id changes, so reopening the same note keeps loaded rows.
     */
    fun setData(activity: AppCompatActivity, authorBean: AuthorBean, note: NoteListBean) {
        this.activity = activity
        this.authorBean = authorBean
        if (this.note == null || this.note?.id != note.id) {
            adapter.removeAllFooterView()
            adapter.isUseEmpty = false
            adapter.setList(ArrayList())
        }
        this.note = note
    }

    /**
     * Sets the comment and reply to locate and re-arms highlighting for the next first page of
     * replies.
     */
    fun setHighLightData(commentId: Int, refId: Int) {
        showHighLight = true
        this.commentId = commentId
        this.refId = refId
    }

    /**
     * Opens the sheet, schedules a comment refresh 200 ms later, resets the input bar and fetches
     * comment permissions.
     */
    override fun show() {
        super.show()
        // Reloads when the list is empty or the empty view is still off; since loaded data does
        // not set `isUseEmpty` here, a kept list can be reloaded too.
        if (adapter.data.isEmpty() || !adapter.isUseEmpty) {
            DelayedRunner.runOnMainDelayed({ loadCommentList(note?.id!!, true) }, 200)
        }
        // Input stays disabled until `getNoteCommentStatus` returns and `updateComment` enables
        // it.
        viewBinding.keyBoard.etChat.hint = "说点好听的吧～"
        viewBinding.keyBoard.etChat.isEnabled = false
        viewBinding.keyBoard.mBtnFace.isEnabled = false
        if (note != null) {
            viewBinding.totalCommentText.text = "${note?.commentCount}条评论"
        }
        getNoteCommentStatus()
    }

    /**
     * Lets the owner react after the sheet has finished hiding.
     */
    override fun onHided() {
        super.onHided()
        listener?.onHide()
    }

    /**
     * Subscribes to `CommentEvent` while attached; the matching unregister below keeps
     * registration paired with the window lifecycle.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Applies count changes for this note only, both its own and those posted elsewhere, to the
     * stored note and the header text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        if (note != null) {
            if (note!!.id == event.noteId) {
                note?.commentCount = event.commentCount
                viewBinding.totalCommentText.text = "${note?.commentCount}条评论"
            }
        }
    }

    /**
     * Told when the sheet has hidden.
     */
    interface OpListener {
        fun onHide()
    }

    /**
     * Receives the container height and its current vertical scroll as the sheet is dragged.
     */
    interface ContainerScrollListener {
        fun onScrollChange(containerH: Int, scrollY: Int)
    }
}
