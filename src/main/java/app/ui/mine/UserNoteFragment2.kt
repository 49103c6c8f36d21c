/*
 * Shows one user's published notes as a paged list, either the signed-in user's own or another
 * user's, and keeps each row in step with likes, collects, comments, shares and deletions
 * broadcast over EventBus. refresh picks an empty state or starts loadUserData, which pages by a
 * lastId cursor and fills RecommendAdapter through setList or addData. Row taps open detail, topic
 * or profile screens, share dialogs or a delete dialog; like and collect taps only post a
 * NoteActionEvent, and the rows change later when a matching event comes back. A back-to-top
 * button fades in and out by scroll offset, and getRvContentHeight reports a height to the hosting
 * layout.
 */
package app.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.NoteReadCache as DataHolder
import app.core.Router
import app.base.BaseFragment
import app.ui.binding.MineNoteBinding
import com.obrevan.jiazhiquan.eventbus.BackToTopEvent
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import app.main.home.recommend.RecommendAdapter
import app.ui.note.ReFreshListener
import app.utils.ClipboardUtil
import com.obrevan.jiazhiquan.utils.HandlerUtils as HandlerUtil
import com.obrevan.jiazhiquan.utils.Share
import app.core.util.ToastUtil
import app.widget.ContentHeightProvider as RvContentHeightInterface
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.bean.RecommendAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.NoteDelDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.dialog.XCenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class UserNoteFragment2 : BaseFragment<MineNoteBinding>(), ReFreshListener, FragmentIdInterface,
    RvContentHeightInterface {

    /**
     * Created in init and used by every later method, so init must have run before refresh,
     * updateUserId or any event handler touches the list.
     */
    private lateinit var adapter: RecommendAdapter
    /**
     * True for 300 ms after showArch or hideArch starts an animation, so scroll callbacks that
     * follow cannot restart it on every frame.
     */
    private var isAniming = false
    /**
     * Empty views are inflated lazily and then reused, so the same View is passed to setEmptyView
     * on every refresh.
     */
    private var _noLoginEmptyView: View? = null
    private var _userNoteEmptyView: View? = null
    // "0" 表示当前登录用户自己
    private var userId: String = "0"
    /**
     * Scroll offset above which the back-to-top button is shown; it can be changed from outside.
     */
    var maxHeight = 6000
    override var fragmentId = 1L

    /**
     * Keyword from a refresh call made before the view existed; init replays it once and then
     * clears it.
     */
    private var refreshKeyword = ""
    /**
     * "black" and "noLogin" show their empty view at once over an empty list. Any other keyword
     * hides the empty view and reloads from the start, because onCompleted turns the empty view
     * back on only after the request ends, so it does not flash while loading.
     */
    override fun refresh(keyword: String) {
        // Called before attachment or before the binding exists, the keyword is only stored and
        // nothing is loaded.
        if (!isAdded || viewBinding == null) {
            refreshKeyword = keyword
            return
        }
        if (keyword == "black") {
            adapter.setEmptyView(getUserNoteEmptyView())
            adapter.isUseEmpty = true
            adapter.setList(mutableListOf())
        } else if (keyword == "noLogin") {
            adapter.setEmptyView(getNoLoginEmptyView())
            adapter.isUseEmpty = true
            adapter.setList(mutableListOf())
        } else {
            adapter.setEmptyView(getUserNoteEmptyView())
            adapter.isUseEmpty = false
            loadUserData(true)
        }
    }

    /**
     * Tapping the login text starts the one-key login flow.
     */
    private fun getNoLoginEmptyView(): View {
        if (_noLoginEmptyView == null) {
            _noLoginEmptyView =
                View.inflate(context, R.layout.view_mine_note_nologin, null)
            val tvToLogin = _noLoginEmptyView?.findViewById<TextView>(R.id.tv_to_login)
            tvToLogin?.setOnClickListener {
                JumpPage.goToOneKeyLog(requireContext())
            }
        }
        return _noLoginEmptyView!!
    }

    /**
     * The tip text and the publish button's visibility are read from userId only on the first
     * inflation, so an id changed later leaves them as they were.
     */
    private fun getUserNoteEmptyView(): View {
        if (_userNoteEmptyView == null) {
            _userNoteEmptyView =
                View.inflate(context, R.layout.view_user_note_empty, null)
            val tvTip = _userNoteEmptyView?.findViewById<TextView>(R.id.tv_tip)
            // The first tip is for the signed-in user's own list and the second is for someone
            // else's.
            tvTip?.text = if (userId == "0") "去发布你的第一篇笔记吧" else "TA还没有发布笔记哦"
            val tvPublish = _userNoteEmptyView?.findViewById<TextView>(R.id.tv_publish)
            tvPublish?.setOnClickListener {
                Router.instance.gotoUrl(requireContext(), "app://publish", mUserId)
            }
            tvPublish?.visibility = if (userId == "0") View.VISIBLE else View.GONE
        }
        return _userNoteEmptyView!!
    }

    /**
     * Also writes the id into the arguments so init and a recreated fragment read the new value;
     * requireArguments throws if the fragment was created without arguments. When attached, the
     * list, footer and empty view are cleared, but nothing is reloaded until refresh is called.
     */
    fun updateUserId(userId: String) {
        this.userId = userId
        requireArguments().putString("userId", userId)
        if (isAdded) {
            // Rows can be edited only on the signed-in user's own list, where userId is "0".
            adapter.isCanEdit = userId == "0"
            adapter.removeAllFooterView()
            adapter.isUseEmpty = false
            adapter.setList(mutableListOf())
        }
    }

    override fun init() {
        super.init()
        if (arguments != null) {
            userId = requireArguments().getString("userId", "0")
        }
        // Back-to-top button. Taps are ignored while the refresh layout is in any state other than
        // idle or a load-more phase, such as a pull-to-refresh.
        viewBinding.archImage.setOnClickListener {
            if (viewBinding.refreshLayout.state != RefreshState.None && viewBinding.refreshLayout.state != RefreshState.Loading
                && viewBinding.refreshLayout.state != RefreshState.LoadReleased
                && viewBinding.refreshLayout.state != RefreshState.LoadFinish) {
                return@setOnClickListener
            }
            viewBinding.recyclerView.stopScroll()
            // During a load-more, the load is closed as failed and the jump waits 300 ms so it
            // does not clash with the footer closing.
            if (viewBinding.refreshLayout.state != RefreshState.None) {
                viewBinding.refreshLayout.finishLoadMore(false)
                HandlerUtil.postDelayed({
                    viewBinding.recyclerView.scrollToPosition(0)
                    EventBus.getDefault().post(BackToTopEvent())
                }, 300)
            } else {
                viewBinding.recyclerView.scrollToPosition(0)
                EventBus.getDefault().post(BackToTopEvent())
            }
        }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            loadUserData(false)
        }

        viewBinding.recyclerView.layoutManager = OffsetLinearLayoutManager(requireContext())
        // The second argument lets rows be edited only when the list is the user's own; it is set
        // again in updateUserId.
        adapter = RecommendAdapter(null, userId == "0", false, false, false, false, false)
        // The no-more and empty views may still belong to another parent, and Android throws if a
        // view with a parent is added again, so they are detached first.
        getNoMoreView().parent?.let {
            (it as ViewGroup).removeView(getNoMoreView())
        }
        getEmptyView().parent?.let {
            (it as ViewGroup).removeView(getEmptyView())
        }
        adapter.isUseEmpty = false
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.recyclerView.adapter = adapter
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // For a note of type 1, all type-1 notes in the list, in list order, are put in
        // DataHolder.noteList before detail opens; other types leave that list as it was.
        adapter.setOnItemClickListener { adapterRef, view, position ->
            val item: RecommendAdapterItem = adapter.getItem(position)
            val note: NoteListBean = item.getNote()
            if (note.getType() == 1) {
                DataHolder.noteList = adapter.data.filter {
                    return@filter (it as RecommendAdapterItem).note.type == 1
                }.map {
                    return@map (it as RecommendAdapterItem).note
                }
            }
            Router.instance.gotoNoteDetail(requireContext(), note, VideoNoteDetailActivity.TYPE_USER_PUBLISH, userId)
        }
        adapter.addChildClickViewIds(
            R.id.rl_user_info,
            R.id.iv_op,
            R.id.tv_label_topic,
            R.id.tv_state,
            R.id.tv_share,
            R.id.tv_zan,
            R.id.tv_store,
            R.id.tv_comment
        )
        // Every child tap needs a login; without one the user goes to login and nothing else runs.
        adapter.setOnItemChildClickListener { adapterRef, view, position ->
            if (!isLog()) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }
            // The five interaction buttons need an approved note (state 1). State 2 shows the
            // rejected message, state 0 the under-review message and any other value a generic
            // one. The profile, menu and state views skip this check.
            when(view.id){
                R.id.tv_comment,R.id.tv_label_topic,R.id.tv_share,R.id.tv_store,R.id.tv_zan -> {
                    val item: RecommendAdapterItem = adapter.getItem(position)
                    val note: NoteListBean = item.getNote()
                    if (note.getState() !== 1) {
                        ToastUtil.showInfo(
                            if (note.getState() === 2) "作品审核未通过，无法执行该操作" else if (note.getState() === 0) "作品审核中，请稍后再试" else "无法执行该操作"
                        )
                        return@setOnItemChildClickListener
                    }
                }
            }
            when (view.id) {
                R.id.rl_user_info -> {
                    val item: RecommendAdapterItem = adapter.getItem(position)
                    val note: NoteListBean = item.getNote()
                    // Opens the author's home page only when viewing someone else's list whose
                    // owner is not the author; on one's own list it does nothing.
                    if (userId != "0" && userId != note.getAuthor()?.getId()) {
                        JumpPage.goToHomePage(context, note.getAuthor().getId())
                    }
                }
                // Deletion takes two steps: the menu dialog, then a confirm dialog. The note is
                // read again by the position from the tap, and its row goes away only when a
                // NoteDelEvent arrives.
                R.id.iv_op -> {
                    val dialog = NoteDelDialog()
                    dialog.setListener(object : NoteDelDialog.OpListener {
                        override fun onSelect() {
                            val centerDialog = CenterDialog()
                            centerDialog.setContent("确定要删除吗？")
                            centerDialog.setRightDismiss(true)
                            centerDialog.setOnCenterDialogClickListener(object :
                                OnCenterDialogClickListener {
                                override fun onLeft(view: View) {}
                                override fun onRight(view: View) {
                                    val item: RecommendAdapterItem = adapter.getItem(position)
                                    val note: NoteListBean = item.getNote()
                                    postDelete(note.getId())
                                }
                            })
                            centerDialog.show(childFragmentManager, "delete posts")
                        }
                    })
                    dialog.show(childFragmentManager)
                }
                // Only posts the toggled state with a predicted count, action 1. Example: thumbsup
                // 1 and count 10 post (1, id, 0, 9); thumbsup 0 and count 10 post (1, id, 1, 11).
                // The row itself changes only on a ThumbsupEvent or NoteInfoEvent.
                R.id.tv_zan -> {
                    val item: RecommendAdapterItem = adapter.getItem(position)
                    val note: NoteListBean = item.getNote()
                    if (note.getThumbsup() == 1) {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1,
                                note.getId(),
                                0,
                                note.getThumbsupCount() - 1
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1,
                                note.getId(),
                                1,
                                note.getThumbsupCount() + 1
                            )
                        )
                    }
                }
                // The same toggle for collecting, with action 2. Example: collected 0 and count 3
                // post (2, id, 1, 4).
                R.id.tv_store -> {
                    val item: RecommendAdapterItem = adapter.getItem(position)
                    val note: NoteListBean = item.getNote()
                    if (note.getCollected() == 1) {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2,
                                note.getId(),
                                0,
                                note.getCollectedCount() - 1
                            )
                        )
                    } else {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2,
                                note.getId(),
                                1,
                                note.getCollectedCount() + 1
                            )
                        )
                    }
                }
                // Same as the row click, but passes true as an extra flag to the detail route.
                R.id.tv_comment -> {
                    val item: RecommendAdapterItem = adapter.getItem(position)
                    val note: NoteListBean = item.getNote()
                    if (note.getType() == 1) {
                        DataHolder.noteList = adapter.data.filter {
                            return@filter (it as RecommendAdapterItem).note.type == 1
                        }.map {
                            return@map (it as RecommendAdapterItem).note
                        }
                    }
                    Router.instance.gotoNoteDetail(requireContext(), note, VideoNoteDetailActivity.TYPE_USER_PUBLISH, userId,true)
                }
                R.id.tv_share -> {
                    val item: RecommendAdapterItem = adapter.getItem(position)
                    val note: NoteListBean = item.getNote()
                    val dialog = ShareDialog()
                    // Options 1 to 4 share through the host activity, which must implement Share
                    // or the cast throws; option 5 copies the detail link, the POSTS_DETAILS
                    // prefix plus the note id.
                    dialog.setOpListener {
                        when (it) {
                            1 -> (activity as Share).share(SHARE_MEDIA.WEIXIN, note)
                            2 -> (activity as Share).share(SHARE_MEDIA.WEIXIN_CIRCLE, note)
                            3 -> (activity as Share).share(SHARE_MEDIA.QZONE, note)
                            4 -> (activity as Share).share(SHARE_MEDIA.QQ, note)
                            5 -> ClipboardUtil.copy(
                                requireContext(),
                                StaticValue.POSTS_DETAILS + note.getId()
                            )
                        }
                    }

                    dialog.showNow(childFragmentManager, "more operation")
                }
                // The state label responds only for a rejected note (state 2) and shows the reason
                // the server returned.
                R.id.tv_state -> {
                    val item: RecommendAdapterItem = adapter.getItem(position)
                    val note: NoteListBean = item.getNote()
                    if (note.getState() !== 2) return@setOnItemChildClickListener
                    XCenterDialog().setTitle("审核未通过原因")
                        .setContent(note.getRefuseReason()).setLeftBtnTxt("")
                        .setRightBtnTxt("我知道了").show(childFragmentManager)
                }
                R.id.tv_label_topic -> {
                    val item: RecommendAdapterItem = adapter.getItem(position)
                    val note: NoteListBean = item.getNote()
                    // Only the first topic is opened; a note without topics does nothing.
                    if (note.topics != null && note.topics.size > 0) {
                        Router.instance.goToTopicDetail(
                            requireContext(),
                            note.topics.get(0).getId()
                        )
                    }
                }
            }
        }
        // The offset comes from OffsetLinearLayoutManager, not from the scroll values passed in.
        // Every scroll event calls showArch or hideArch, and their guards make repeat calls do
        // nothing.
        viewBinding.recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val layoutManager: OffsetLinearLayoutManager =
                viewBinding.recyclerView.layoutManager as OffsetLinearLayoutManager

            if (layoutManager.getScrollOffset() > maxHeight) {
                showArch()
            } else {
                hideArch()
            }
        }
        // Replays a refresh that arrived before the view was ready.
        if (refreshKeyword.isNotEmpty()) {
            refresh(refreshKeyword)
            refreshKeyword = ""
        }
    }

    /**
     * Paging cursor: the id of the last note received, empty to request the first page.
     */
    private var lastId = ""
    /**
     * On refresh, clears the cursor, jumps to the top and re-enables load-more before sending the
     * request.
     */
    private fun loadUserData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = ""
            viewBinding.recyclerView.scrollToPosition(0)
            viewBinding.refreshLayout.resetNoMoreData()
        }
        // For the user's own list, the server is asked with the signed-in author's id when
        // authorBean is available; otherwise the literal "0" is sent.
        val authorId = if (userId == "0") {
            if (authorBean != null)
                authorBean.getId()
            else
                userId
        } else {
            userId
        }
        // The last argument is 1 when viewing another user and 0 for one's own list.
        ApiClient.create(ApiService::class.java).listPostByUser(authorId, lastId, 1, if (userId!="0") 1 else 0)
            .enqueue(this, object :
                RealCallback<NoteRecommendResponseBean?>(
                    requireContext()
                ) {
                // Turns the empty view back on for both refresh and load-more once the request is
                // over, whatever the result.
                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean?>>) {
                    adapter.isUseEmpty = true
                }

                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean?>>) {

                }

                override fun onSuccess(data: NoteRecommendResponseBean?) {
                    // A reply that arrives after the fragment is detached is dropped.
                    if (!isAdded) return
                    val list: MutableList<NoteListBean> = mutableListOf()
                    if (data?.getItems() != null) {
                        list.addAll(data.getItems())
                        // An empty page leaves lastId as it was, so the next load-more asks from
                        // the same cursor.
                        if (list.size > 0) {
                            lastId = list.get(list.size - 1).getId()
                        }
                    }
                    // Footers are cleared on every reply, so at most one no-more footer is ever
                    // shown.
                    adapter.removeAllFooterView()
                    // A null body counts as having more data, so the layout just finishes and
                    // load-more stays on.
                    if (data != null && !data.isHasMore) {
                        //没有更多数据
                        if (!adapter.data.isEmpty() || !list.isEmpty())
                            adapter.addFooterView(getNoMoreView())
                        // The layout is closed in the mode that started the request, so the
                        // refresh or load-more spinner that is running is the one that stops.
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh()
                        } else {
                            viewBinding.refreshLayout.finishLoadMore()
                        }
                    }
                    val listAdapterItem: MutableList<RecommendAdapterItem> = mutableListOf()
                    for (note in list) {
                        listAdapterItem.add(
                            RecommendAdapterItem(
                                RecommendAdapter.TYPE_NOTE,
                                note
                            )
                        )
                    }

                    // A refresh replaces the list and a load-more appends to it. Example: with 20
                    // rows shown and a page of 10, load-more gives 30 rows, and lastId becomes the
                    // id of the tenth new note.
                    if (isRefresh) {
                        adapter.setList(listAdapterItem)
                    } else {
                        adapter.addData(listAdapterItem)
                    }
                }

                // On a failed refresh the list is cleared only while the empty view is still off;
                // the layout is then closed as failed so it can be pulled again.
                override fun onFailed(data: BaseResult<*>?) {
                    if (isRefresh) {
                        if (!adapter.isUseEmpty) {
                            adapter.setList(mutableListOf())
                        }
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                // Network or parse errors are handled the same way as server failures.
                override fun onError(h: ApiException) {
                    if (isRefresh) {
                        if (!adapter.isUseEmpty) {
                            adapter.setList(mutableListOf())
                        }
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * Shows a loading overlay from onStart to onCompleted. On success it posts NoteDelEvent, which
     * onNoteDelEvent here and any other subscriber use to remove the note.
     */
    private fun postDelete(noteId: String) {
        ApiClient.create(ApiService::class.java).deletePost(
            noteId
        )
            .enqueue(this, object : RealCallback<OperationResponseBean?>(requireContext()) {
                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                    hideLoading()
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                    showLoading()
                }

                override fun onSuccess(data: OperationResponseBean?) {
                    showSuccessToast("删除成功")
                    EventBus.getDefault().post(NoteDelEvent(noteId))
                }

                override fun onFailed(data: BaseResult<*>?) {
                    showFailedToast("删除失败")
                }

                override fun onError(h: ApiException) {
                    showFailedToast("删除失败")
                }
            })
    }

    private fun hideArch() {
        // Acts only when the button is visible and no animation is running; any old animation is
        // reset before the exit animation is set and the view hidden.
        if (viewBinding.archImage.visibility == View.VISIBLE && !isAniming) {
            if (viewBinding.archImage.animation != null) {
                viewBinding.archImage.animation.reset()
            }
            isAniming = true
            viewBinding.archImage.animation = AnimationUtils.loadAnimation(
                requireContext(), R.anim.translate_dialog_out
            )
            viewBinding.archImage.visibility = View.GONE
            HandlerUtil.postDelayed({
                isAniming = false
            }, 300)
        }
    }

    private fun showArch() {
        // Mirror of hideArch: acts only when hidden and idle, makes the view visible first, then
        // starts the enter animation.
        if (viewBinding.archImage.visibility == View.GONE && !isAniming) {
            viewBinding.archImage.visibility = View.VISIBLE
            if (viewBinding.archImage.animation != null) {
                viewBinding.archImage.animation.reset()
            }
            isAniming = true
            viewBinding.archImage.animation = AnimationUtils.loadAnimation(
                requireContext(), R.anim.translate_dialog_in
            )
            HandlerUtil.postDelayed({
                isAniming = false
            }, 300)
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MineNoteBinding {
        return MineNoteBinding.inflate(inflater, container, false)
    }

    /**
     * Returns 0 when detached. An empty list reports a fixed 88 + 250 dp in pixels. Otherwise it
     * returns the scroll range plus 50 dp, but only when that is shorter than the RecyclerView.
     * Example: range 900 px plus 150 px (50 dp at density 3) gives 1050, returned when the view
     * measures 1500 and replaced by 0 when it measures 1000.
     */
    override fun getRvContentHeight(): Int {
        if (!isAdded) return 0
        return if (adapter.data.isEmpty()) {
            DensityUtils.dip2px(requireContext(), 88 + 250f)
        } else {
            val height = viewBinding.recyclerView.computeVerticalScrollRange() + DensityUtils.dip2px(
                requireContext(), 50f
            )
            if (height < viewBinding.recyclerView.measuredHeight) height else 0
        }
    }

    /**
     * Finds the first note row with the event's id, copies the collect state and count into it and
     * redraws only that row; ids not in the list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        var updatePos = -1
        for (item in adapter.data) {
            item as RecommendAdapterItem
            if (item.type == RecommendAdapter.TYPE_NOTE && item.getNote()
                    .getId() == event.noteId
            ) {
                item.note.collected = event.collected
                item.note.collectedCount = event.collectedCount
                updatePos = adapter.data.indexOf(item)
                break
            }
        }
        if (updatePos >= 0) {
            adapter.notifyItemChanged(updatePos)
        }
    }

    /**
     * Same lookup as the collect handler, but only the comment count is copied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        var updatePos = -1
        for (item in adapter.data) {
            item as RecommendAdapterItem
            if (item.type == RecommendAdapter.TYPE_NOTE && item.getNote()
                    .getId() == event.noteId
            ) {
                item.note.commentCount = event.commentCount
                updatePos = adapter.data.indexOf(item)
                break
            }
        }
        if (updatePos >= 0) {
            adapter.notifyItemChanged(updatePos)
        }
    }

    /**
     * A userId from saved state replaces the one in the arguments, and it is restored before the
     * base class builds the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("userId", "0")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        /**
         * The id goes into the arguments so it survives recreation; init reads it with "0" as the
         * default.
         */
        fun newInstance(userId: String): UserNoteFragment2 {
            val fragment = UserNoteFragment2()
            val bundle = Bundle()
            bundle.putString("userId", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Removes the first row whose note id matches; other fragments that show the same note get the
     * same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        var delPos = -1
        for (item in adapter.data) {
            item as RecommendAdapterItem
            if (item.type == RecommendAdapter.TYPE_NOTE && item.getNote()
                    .getId() == event.noteId
            ) {
                delPos = adapter.data.indexOf(item)
                break
            }
        }
        if (delPos >= 0) {
            adapter.removeAt(delPos)
        }
    }

    /**
     * A batch update: for each entry, the first matching row gets all five like, collect and
     * comment fields and is redrawn; entries with no row are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        for (info in event.noteInfos) {
            for (item in adapter.data) {
                item as RecommendAdapterItem
                if (item.type == RecommendAdapter.TYPE_NOTE && item.getNote()
                        .getId() == info.noteId
                ) {
                    item.note.thumbsup = info.thumbsup
                    item.note.thumbsupCount = info.thumbsupCount
                    item.note.collected = info.collected
                    item.note.collectedCount = info.collectedCount
                    item.note.commentCount = info.commentCount
                    val updatePos = adapter.data.indexOf(item)
                    adapter.notifyItemChanged(updatePos)
                    break
                }
            }
        }
    }

    /**
     * Saves the current id, which may have changed through updateUserId since the arguments were
     * set; onCreateView reads it back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("userId", userId)
    }

    /**
     * The event carries only the note id, so the share count is raised by one here instead of
     * being copied from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        var updatePos = -1
        for (item in adapter.data) {
            item as RecommendAdapterItem
            if (item.type == RecommendAdapter.TYPE_NOTE && item.getNote()
                    .getId() == event.noteId
            ) {
                item.note.shareCount = item.note.shareCount + 1
                updatePos = adapter.data.indexOf(item)
                break
            }
        }
        if (updatePos >= 0) {
            println("pos: $updatePos")
            adapter.notifyItemChanged(updatePos)
        }
    }

    /**
     * Copies the like state and count from the event into the first matching row, so the predicted
     * counts posted by tv_zan taps show up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        var updatePos = -1
        for (item in adapter.data) {
            item as RecommendAdapterItem
            if (item.type == RecommendAdapter.TYPE_NOTE && item.getNote()
                    .getId() == event.noteId
            ) {
                item.note.thumbsup = event.thumbsup
                item.note.thumbsupCount = event.thumbsupCount
                updatePos = adapter.data.indexOf(item)
                break
            }
        }
        if (updatePos >= 0) {
            adapter.notifyItemChanged(updatePos)
        }
    }
}
