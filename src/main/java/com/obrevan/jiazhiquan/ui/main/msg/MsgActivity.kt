/*
 * Shows a paged, pull-to-refresh list of messages for one subtype taken from the launching intent,
 * and lets the user open authors and linked posts, change focus on a user, and reply to a
 * message's comment. initView reads the intent, wires the refresh layout and row clicks, builds
 * the adapter, and starts the first load. loadData pages forward using lastId, the id of the last
 * item received; a refresh resets it to 0, replaces the list and calls setRead with the newest
 * item's id. Tapping reply stores the row in msgRepPosition and opens the keyboard bar, whose send
 * button passes that position and the trimmed text to createPostReply. Focus changes go out as
 * NoteActionEvent, and rows are updated only when a FocusEvent comes back.
 */
package com.obrevan.jiazhiquan.ui.main.msg

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ActivityMsgBinding
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.PushEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.MessageListBean
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.http.bean.response.CreateCommentResponse
import com.obrevan.jiazhiquan.http.bean.response.MessageListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.obrevan.emoticons.adapter.EmoticonAdapter
import com.obrevan.emoticons.utils.KeyboardUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import app.ui.main.msg.MsgAdapter

class MsgActivity : BaseActivity<ActivityMsgBinding>() {

    /**
     * Paging cursor: 0 asks for the first page, otherwise the id of the last item in the most
     * recent non-empty page; a page with no items leaves it unchanged.
     */
    private var lastId = 0

    /**
     * Read from the "subType" extra (default 0) and sent with both the list request and the
     * mark-read request.
     */
    private var subType = 0

    /**
     * Adapter position of the row whose reply button was tapped last; the send button reads it,
     * and it keeps its value until the next reply tap.
     */
    private var msgRepPosition = 0

    /**
     * Assigned in initView; onFocusUpdateEvent and the loadData callbacks use it, so they rely on
     * initView having run first.
     */
    private lateinit var adapter: MsgAdapter

    override fun createBinding(): ActivityMsgBinding = ActivityMsgBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        // Must be set before loadData(true) at the end of initView, because the request sends it.
        subType = intent.getIntExtra("subType", 0)
        val title = intent.getStringExtra("title")
        binding?.head?.tvTitle?.text = title

        binding?.head?.ivBack?.setOnClickListener { onBackPressed() }

        // Pull-down restarts from the first page and replaces the list; pull-up appends the page
        // after lastId.
        binding?.layoutRefresh?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })

        initEmoticonsKeyBoardBar()

        binding?.recyclerView?.layoutManager = LinearLayoutManager(this)
        // Falls back to the string "0" when author is null.
        val id = author?.id ?: "0"
        adapter = MsgAdapter(id)
        adapter.setEmptyView(emptyView)
        // The empty view stays hidden until the first list call completes (onCompleted turns it
        // on), so the placeholder does not show before any data arrives.
        adapter.isUseEmpty = false
        binding?.recyclerView?.adapter = adapter
        // Only these child views reach the listener below; a view id missing from this list never
        // gets to the when branches.
        adapter.addChildClickViewIds(R.id.iv_head, R.id.tv_nick_name, R.id.tv_focus, R.id.ll_link, R.id.tv_reply)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = adapter.getItem(position)
                when (view.id) {
                    R.id.iv_head, R.id.tv_nick_name -> {
                        JumpPage.goToHomePage(this@MsgActivity, item.user.id)
                    }
                    R.id.tv_reply -> {
                        showKeyboard(position)
                    }
                    R.id.tv_focus -> {
                        // A focused value of 1 asks for confirmation before posting the event with
                        // 0 as its last argument; any other value posts with 1 at once. The row
                        // itself only changes when a FocusEvent arrives.
                        if (1 == item.user.focused) {
                            val dialog = CenterDialog()
                            dialog.setContent("确定取消关注吗？")
                            dialog.setRightDismiss(true)
                            dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener{
                                override fun onLeft(view: View) {

                                }

                                override fun onRight(view: View) {
                                    EventBus.getDefault().post(NoteActionEvent(0, item.user.id, 0))
                                }

                            })
                            dialog.show(supportFragmentManager, "focusUser")
                        } else {
                            EventBus.getDefault().post(NoteActionEvent(0, item.user.id, 1))
                        }
                    }
                    R.id.ll_link -> {
                        // Rows without a post ignore link taps; this return leaves
                        // onItemChildClick.
                        if (null == item.post) return
                        // categoryType 0 or 2 opens an info detail screen and any other value
                        // opens a note detail screen; contentType 1 picks the video screen,
                        // anything else the image one. For example, categoryType 1 with
                        // contentType 1 opens VideoNoteDetailActivity with the post id and type 0.
                        if (0 == item.post.categoryType || 2 == item.post.categoryType) {
                            val intent = if (1 == item.post.contentType) {
                                Intent(this@MsgActivity, VideoInfoDetailActivity::class.java)
                            } else {
                                Intent(this@MsgActivity, ImageInfoDetailActivity::class.java)
                            }
                            intent.putExtra("id", item.post.id)
                            startActivity(intent)
                        } else {
                            val intent = if (1 == item.post.contentType) {
                                Intent(this@MsgActivity, VideoNoteDetailActivity::class.java)
                            } else {
                                Intent(this@MsgActivity, ImageNoteDetailActivity::class.java)
                            }
                            intent.putExtra("id", item.post.id)
                            intent.putExtra("type", 0)
                            startActivity(intent)
                        }
                    }
                }
            }
        })

        // Posted so layoutRefresh has been measured first; its height is still 0 before layout.
        binding?.layoutRefresh?.post { adjustContentMargin(this) }
        loadData(true)
    }

    // 空视图内容距顶部为刷新区域高度的30%
    private fun adjustContentMargin(activity: MsgActivity) {
        val height = activity.binding.layoutRefresh.height
        val emptyView = activity.emptyView
        val contentLayout = emptyView.findViewById<View>(R.id.layout_content)
        // toInt truncates toward zero: a height of 1000 gives 300, and 1001 gives 300 (300.3).
        val topMargin = (height * 0.3).toInt()
        Utils.setMargin(contentLayout, 0, topMargin, 0, 0)
    }

    /**
     * Connects the emoticon panel to the chat field and wires the send button, which sends the
     * trimmed text for the row in msgRepPosition, then clears the field and resets the bar right
     * away, without waiting for the request result.
     */
    private fun initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(binding?.layoutKeyBoard?.etChat)
        val emoticonAdapter = EmoticonAdapter()
        SimpleCommonUtils.addXhsPageSetEntity(emoticonAdapter, this, createEmoticonClickListener(binding?.layoutKeyBoard?.etChat))
        binding?.layoutKeyBoard?.setAdapter(emoticonAdapter)
        binding?.layoutKeyBoard?.etChat?.setOnSizeChangedListener { width, height, oldWidth, oldHeight ->
            onKeyboardSizeChanged(width, height, oldWidth, oldHeight)
        }
        binding?.layoutKeyBoard?.btnSend?.setOnClickListener {
            val replyText = binding?.layoutKeyBoard?.etChat?.text.toString().trim()
            println(replyText)
            createPostReply(msgRepPosition, replyText)
            binding?.layoutKeyBoard?.etChat?.setText("")
            binding?.layoutKeyBoard?.reset()
        }
    }

    /**
     * Stores the position before opening the keyboard so that a later send replies to this row.
     * The field is made focusable and given focus before the soft keyboard is opened.
     */
    fun showKeyboard(position: Int) {
        msgRepPosition = position
        binding?.layoutKeyBoard?.etChat?.isFocusable = true // 设置输入框可聚集
        binding?.layoutKeyBoard?.etChat?.isFocusableInTouchMode = true // 设置输入框可触摸
        binding?.layoutKeyBoard?.etChat?.requestFocus() // 请求获取焦点
        KeyboardUtils.openSoftKeyboard(binding!!.layoutKeyBoard.etChat)
    }

    /**
     * Runs on the main thread because it changes adapter data and redraws the list. Rows with a
     * null user are skipped; every matching row for that user is updated, then the whole list is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        adapter.data.forEach {
            if (null != it.user && it.user.id == event.userId) {
                it.user.setFocused(event.focused)
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun loadData(isRefresh: Boolean) {
        // When logged out, no request is sent; the spinner for the current gesture is just
        // stopped.
        if (!isLoggedIn()) {
            if (isRefresh) binding.layoutRefresh.finishRefresh()
            else binding.layoutRefresh.finishLoadMore()
            return
        }
        if (isRefresh) {
            lastId = 0
        }
        ApiClient.create(ApiService::class.java).getMessageList(lastId, 1, subType)
            .enqueue(this, object : RealCallback<MessageListResponseBean>(this) {
                override fun onSuccess(bean: MessageListResponseBean?) {
                    // If the response or its items are null, this stays empty, so a refresh clears
                    // the list and a load-more adds nothing.
                    val datas = ArrayList<MessageListBean>()
                    if (null != bean && null != bean.items) {
                        datas.addAll(bean.items)
                        if (datas.size > 0) {
                            // For example, a page with ids 50, 49 and 48 sets lastId to 48 for the
                            // next load-more.
                            lastId = datas[datas.size - 1].id
                        }
                        // 刷新时以最新一条消息标记已读
                        if (isRefresh && bean.items.size > 0) {
                            setRead(bean.items[0].id)
                        }
                    }
                    // Removed on every success so there is at most one no-more footer; it comes
                    // back only when isHasMore is false. A null response is handled as if more
                    // data remained.
                    adapter.removeAllFooterView()
                    if (null != bean && !bean.isHasMore) {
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
                    // A refresh replaces the list; a load-more appends to it.
                    if (isRefresh) {
                        adapter.setList(datas)
                    } else {
                        adapter.addData(datas)
                    }
                }

                // Both failure paths stop the spinner with a failure flag and leave the list and
                // lastId unchanged, so the next load-more asks for the same page again.
                override fun onError(error: ApiException) {
                    if (isRefresh) {
                        binding.layoutRefresh.finishRefresh(false)
                    } else {
                        binding.layoutRefresh.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        binding.layoutRefresh.finishRefresh(false)
                    } else {
                        binding.layoutRefresh.finishLoadMore(false)
                    }
                }

                override fun onStart(call: Call<BaseResult<MessageListResponseBean>>) {
                }

                override fun onCompleted(call: Call<BaseResult<MessageListResponseBean>>) {
                    // Turns the empty view on once a list call has completed, and closes any
                    // loading indicator.
                    adapter.isUseEmpty = true
                    dismissLoading()
                }
            })
    }

    /**
     * Sends the mark-read request with 1, the message id and subType; on success it posts
     * PushEvent for other subscribers, and failures are ignored.
     */
    private fun setRead(messageId: Int) {
        ApiClient.create(ApiService::class.java).setAllMessageRead(1, messageId, subType)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(PushEvent())
                }

                override fun onFailed(result: BaseResult<*>?) {

                }

                override fun onError(error: ApiException) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }
            })
    }

    /**
     * Builds a one-item text reply for the row at position and sends it; rows missing either a
     * post or a comment are ignored without feedback.
     */
    fun createPostReply(position:Int, content:String) {
        val item = adapter.getItem(position)
        if (item.post == null || item.comment == null) return
        val postId = item.post.id // 内容ID
        val targetId: Int
        val parentId: Int
        // A comment of type 0 becomes the target, with parentId 0. Otherwise the comment becomes
        // the parent and its reference becomes the target, or 0 if it has no reference. For
        // example, comment 7 of type 1 that references 3 gives targetId 3 and parentId 7.
        if (item.comment.type == 0) {
            targetId = item.comment.id
            parentId = 0
        } else {
            targetId = if (item.comment.reference != null) {
                item.comment.reference.id
            } else {
                0
            }
            parentId = item.comment.id
        }
        val contentDetail = PostContentBean.Detail()
        contentDetail.type = 0 // 类型：0文本
        contentDetail.content = content // 文本内容
        val contents = ArrayList<PostContentBean.Detail>()
        contents.add(contentDetail)
        val gson = Gson()
        // The content is sent as a JSON array holding the single text detail.
        val contentJson = gson.toJson(contents)
        ApiClient.create(ApiService::class.java)
            .createPostReply(postId, targetId, contentJson, parentId)
            .enqueue(this, object : RealCallback<CreateCommentResponse>(this) {
                override fun onSuccess(response: CreateCommentResponse?) {
                    // A positive points value is appended to the success message; null or 0 shows
                    // the plain one. The list is not reloaded after a reply.
                    val points = response?.points
                    if (points != null && points > 0) {
                        showMessage("回复成功，价值币+$points")
                    } else {
                        showMessage("回复成功")
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    // On failure, the server's error message is shown in a failure toast (none if it
                    // is null).
                    showFailMessage(result?.errorMessage)
                }

                override fun onError(error: ApiException) {
                    // Exceptions show a fixed failure text instead of a server message.
                    showFailMessage("回复失败")
                }

                override fun onStart(call: Call<BaseResult<CreateCommentResponse>>) {
                    // The loading indicator opened here is closed in onCompleted.
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<CreateCommentResponse>>) {
                    dismissLoading()
                }
            })
    }

    /**
     * The call site passes the new width and height first and the old ones second; the values are
     * only printed.
     */
    private fun onKeyboardSizeChanged(oringinWidth: Int, oriiginHeight: Int, newWidth: Int, newHeight: Int) {
        println("$oringinWidth, $oriiginHeight, $newWidth, $newHeight")
    }
}
