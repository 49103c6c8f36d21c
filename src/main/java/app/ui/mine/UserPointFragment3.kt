/*
 * Shows one user's published notes in a paged list, with like, collect, comment, share, delete and
 * review-status actions on each row and a back-to-top button that appears after deep scrolling.
 * Loading starts from refresh(), which either shows a not-logged-in or blacklist placeholder or
 * resets the list and calls loadUserData(true). Load-more calls loadUserData(false), which passes
 * the last loaded note id as a cursor. Row counters change only in the EventBus subscriber
 * methods, which find rows by note id and redraw them. userId "0" means the viewer's own page: it
 * enables editing and switches the queried id to authorBean.
 */
package app.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.NoteDelDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.dialog.XCenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.umeng.socialize.bean.SHARE_MEDIA
import app.base.BaseFragment
import app.core.NoteReadCache
import app.core.Router
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ScrollEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.utils.Share
import app.core.util.ToastUtil
import app.note.flow.MultiNoteAdapter
import app.ui.binding.FragmentNoteInfoBinding
import app.ui.note.ReFreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A userId of "0" marks the viewer's own page. It is kept in the arguments bundle and in saved
 * state so it survives recreation.
 */
class UserPointFragment3 : BaseFragment<FragmentNoteInfoBinding?>(),
    ReFreshListener, FragmentIdInterface {
    private var userId = "0"
    /**
     * Scroll offset in pixels beyond which the back-to-top button appears. The 6000 default
     * applies only until initEmptyViewMargin replaces it with three screen heights.
     */
    var maxHeight = 6000
    /**
     * A keyword that refresh() received before the view existed. init() replays it and then clears
     * it; a later early call overwrites an earlier one.
     */
    private var refreshKeyword = ""
    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentNoteInfoBinding {
        return FragmentNoteInfoBinding.inflate(inflater, container, false)
    }

    /**
     * Runs from a posted runnable, so the fragment may already be detached; isAdded stops
     * requireContext() from throwing. It pushes the empty view's content 100dp down and sets
     * maxHeight after layout, e.g. a refresh layout measured at 800px gives a threshold of 2400px.
     */
    private fun initEmptyViewMargin() {
        if (!isAdded) return
        Utils.setMargin(
            emptyView.findViewById(R.id.layout_content),
            0,
            DensityUtils.dip2px(requireContext(), 100f),
            0,
            0
        )
        maxHeight = viewBinding!!.refreshLayout.measuredHeight * 3
    }

    override fun init() {
        super.init()
        // Arguments win over the value onCreateView restored; a missing key falls back to "0", the
        // own-page value.
        if (arguments != null) userId = requireArguments().getString("userId", "0")
        viewBinding!!.arch.setOnClickListener { backToTopClick(it) }
        // Only load-more is wired here; a full reload comes through refresh(). Each page request
        // continues from lastId.
        viewBinding!!.refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout -> loadUserData(false) }
        viewBinding!!.recyclerView.layoutManager =
            OffsetLinearLayoutManager(requireContext())
        // The first flag is true only on the own page, the same rule updateUserId applies through
        // setCanEdit.
        adapter =
            MultiNoteAdapter(
                "0" == userId,
                isUserPage = true
            )
        // A View can have only one parent, and adding one that still has a parent throws
        // IllegalStateException. These shared views are detached first so they can be reattached
        // when the view is rebuilt.
        if (noMoreView.parent != null) {
            (noMoreView.parent as ViewGroup).removeView(noMoreView)
        }
        if (emptyView.parent != null) {
            (emptyView.parent as ViewGroup).removeView(emptyView)
        }
        adapter.setEmptyView(emptyView)
        // The empty view stays off until the first response arrives, when onCompleted enables it.
        // This keeps "empty" from flashing before any data is loaded.
        adapter.isUseEmpty = false
        adapter.adapterAnimation = AlphaInAnimation()
        viewBinding!!.recyclerView.adapter = adapter
        (viewBinding!!.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter.setOnItemClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val note =
                adapter.getItem(position).note
            // For type 1 notes, every type 1 note in the current list is copied into NoteReadCache
            // in list order before navigating. For example, the list [type1 A, type2 B, type1 C]
            // stores [A, C].
            if (note.type == 1) {
                val noteInfoResultList = adapter.data.filter { it: MultiNoteAdapterItem -> it.note.type == 1 }
                NoteReadCache.noteList = noteInfoResultList
                    .map { it: MultiNoteAdapterItem -> it.note }
            }
            Router.instance
                .gotoNoteDetail(requireContext(), note, VideoNoteDetailActivity.TYPE_USER_PUBLISH, userId)
        }
        adapter.addChildClickViewIds(
            R.id.rl_user_info,
            R.id.iv_op,
            R.id.tv_state,
            R.id.tv_share,
            R.id.tv_zan,
            R.id.tv_store,
            R.id.tv_comment
        )
        // Every child action requires login; a guest is sent to the one-key login screen and
        // nothing else runs.
        adapter.setOnItemChildClickListener { quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int ->

            if (!isLog()) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }
            when (view.id) {
                // The share, comment, like and collect actions need note.state == 1. State 2,
                // state 0 and any other value each show a different toast and stop the click.
                R.id.tv_share, R.id.tv_comment, R.id.tv_zan, R.id.tv_store -> {
                    val note =
                        adapter.getItem(position).note
                    if (note.state != 1) {
                        var msg = ""
                        if (note.state == 2) {
                            msg = "作品审核未通过，无法执行该操作"
                        } else if (note.state == 0) {
                            msg = "作品审核中，请稍后再试"
                        } else {
                            msg = "无法执行该操作"
                        }
                        ToastUtil.showInfo(msg)
                        return@setOnItemChildClickListener
                    }
                }

                else -> {

                }
            }
            when (view.id) {
                R.id.tv_state -> {
                    val noteInfo =
                        adapter.getItem(position).note
                    // The rejection-reason dialog opens only for state 2; other states ignore the
                    // tap. An empty left-button text is passed so only the single acknowledge
                    // button is used.
                    if (noteInfo.state != 2) return@setOnItemChildClickListener
                    XCenterDialog()
                        .setTitle("审核未通过原因")
                        .setContent(noteInfo.refuseReason)
                        .setLeftBtnTxt("")
                        .setRightBtnTxt("我知道了")
                        .show(childFragmentManager)
                }
                R.id.iv_op -> {
                    // Deleting takes two dialogs: choose the option, then confirm. The row is read
                    // by its position when the user confirms, not when the menu opens.
                    val delDialog = NoteDelDialog()
                    delDialog.setListener(object : NoteDelDialog.OpListener {
                        override fun onSelect() {
                            val centerDialog = CenterDialog()
                            centerDialog.setContent("确定要删除吗？")
                            centerDialog.setRightDismiss(true)
                            centerDialog.setOnCenterDialogClickListener(object :
                                OnCenterDialogClickListener {
                                override fun onRight(view: View) {
                                    val bean =
                                        adapter.getItem(position).note
                                    // Only the request is sent here; the row is removed later by
                                    // onNoteDelEvent, after postDelete posts NoteDelEvent on
                                    // success.
                                    postDelete(bean.id)
                                }

                                override fun onLeft(view: View) {}
                            })
                            centerDialog.show(childFragmentManager, "delete posts")
                        }
                    })
                    delDialog.show(childFragmentManager)
                }
                R.id.rl_user_info -> {
                    val note =
                        adapter.getItem(position).note
                    // Opens the author's home page only on another user's page, and only when the
                    // author is someone other than that page's user. On the own page ("0") the tap
                    // does nothing.
                    if ("0" != userId && userId != note.author?.id) {
                        JumpPage.goToHomePage(context, note.author.id)
                    }
                }
                R.id.tv_share -> {
                    val note =
                        adapter.getItem(position).note
                    val shareDialog = ShareDialog()
                    // Options 1 to 4 forward the note to the host activity's Share for four
                    // different platforms, and option 5 copies POSTS_DETAILS followed by the note
                    // id. The host activity must implement Share, or the cast throws
                    // ClassCastException.
                    shareDialog.setOpListener { `val`: Int ->
                        when (`val`) {
                            1 -> (activity as Share).share(
                                SHARE_MEDIA.WEIXIN,
                                note
                            )
                            2 -> (activity as Share).share(
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                note
                            )
                            3 -> (activity as Share).share(
                                SHARE_MEDIA.QZONE,
                                note
                            )
                            4 -> (activity as Share).share(
                                SHARE_MEDIA.QQ,
                                note
                            )
                            5 -> AppUtils.copyToClipboard(
                                requireContext(),
                                StaticValue.POSTS_DETAILS + note.id
                            )
                        }
                    }
                    shareDialog.showNow(childFragmentManager, "more operation")
                }
                R.id.tv_zan -> {
                    val note =
                        adapter.getItem(position).note
                    // The row is not changed here. The event carries action 1 for this button, the
                    // note id, the toggled flag and the adjusted count. For example, an already
                    // liked note with thumbsupCount 5 posts flag 0 and count 4; an unliked one
                    // posts flag 1 and count 6.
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
                R.id.tv_store -> {
                    val note =
                        adapter.getItem(position).note
                    // Same toggle as the like branch, but with action 2 and the collected fields.
                    // For example, collectedCount 3 with collected 0 posts flag 1 and count 4.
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
                R.id.tv_comment -> {
                    val note =
                        adapter.getItem(position).note
                    // Fills NoteReadCache the same way as the row click. It then opens the detail
                    // screen with a trailing true, which the row click does not pass.
                    if (note.type == 1) {
                        val typeBeanResultList = adapter.data.filter { it: MultiNoteAdapterItem -> it.note.type == 1 }
                        NoteReadCache.noteList = typeBeanResultList
                            .map { it: MultiNoteAdapterItem -> it.note }
                    }
                    Router.instance.gotoNoteDetail(
                        requireContext(),
                        note,
                        VideoNoteDetailActivity.TYPE_USER_PUBLISH,
                        userId,
                        true
                    )
                }
            }
        }
        // The View scroll callback's own coordinates are passed on but not used. onScrolled reads
        // the offset from the layout manager instead.
        viewBinding!!.recyclerView.setOnScrollChangeListener { _: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrolled(
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }
        viewBinding!!.refreshLayout.post(Runnable { //布局完成后再取高度
            initEmptyViewMargin()
        })
        viewBinding!!.refreshLayout.setEnableLoadMore(true)
        // Replays a refresh that arrived before the view was ready, so the first load happens only
        // once the adapter exists.
        if (refreshKeyword.length > 0) {
            refresh(refreshKeyword)
            refreshKeyword = ""
        }
    }

    /**
     * Paging cursor: the id of the last note received. An empty value asks for the first page.
     */
    private var lastId = ""
    /**
     * With isRefresh true, this clears the cursor, jumps to the top and re-enables load-more
     * before the request, then replaces the list. Otherwise it appends the next page to the list.
     */
    private fun loadUserData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = ""
            viewBinding!!.recyclerView.scrollToPosition(0)
            viewBinding!!.refreshLayout.resetNoMoreData()
        }
        // On the own page the request uses authorBean's id when it is available; otherwise it
        // sends userId as it stands.
        val queryUserId: String = if ("0" == userId && authorBean != null) {
            authorBean!!.id
        } else {
            userId
        }
        // The last request argument is 1 whenever userId is not "0", and 0 on the own page.
        val isMy = "0" != userId
        ApiClient.create(ApiService::class.java).listPostByUser(
            queryUserId,
            lastId,
            2,
            if (isMy) 1 else 0
        ).enqueue(this, object : RealCallback<NoteRecommendResponseBean>(requireContext()) {
            override fun onError(error: ApiException) {
                // Both error paths close the load-more spinner as failed and leave the list and
                // the cursor unchanged, so the next load-more asks for the same page again.
                viewBinding!!.refreshLayout.finishLoadMore(false)
            }
            override fun onFailed(result: BaseResult<*>?) {
                viewBinding!!.refreshLayout.finishLoadMore(false)
            }
            override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {

            }

            override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                // Runs after success or failure, so from the first response on an empty list shows
                // the empty view.
                adapter.isUseEmpty = true
            }

            override fun onSuccess(bean: NoteRecommendResponseBean?) {
                val results: MutableList<NoteListBean> = ArrayList()
                if (bean != null && bean.items != null) {
                    results.addAll(bean.items)
                    // The cursor advances only when the page has items. An empty page keeps the
                    // old lastId.
                    if (results.size > 0) lastId = results[results.size - 1].id
                }
                // Footers are cleared first so the no-more footer is never added twice over
                // repeated loads.
                adapter.removeAllFooterView()
                // A null body counts as having more data: load-more just finishes and stays
                // enabled.
                if (bean != null && !bean.isHasMore) {
                    viewBinding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                    adapter.addFooterView(noMoreView)
                } else {
                    viewBinding!!.refreshLayout.finishLoadMore()
                }
                // Every received note is wrapped as TYPE_NOTE, which is the only type the event
                // subscribers match on.
                val data: MutableList<MultiNoteAdapterItem> = ArrayList()
                for (i in results.indices) {
                    val item = results[i]
                    val multiTypeAdapter = MultiNoteAdapter.TYPE_NOTE
                    data.add(MultiNoteAdapterItem(multiTypeAdapter, item))
                }
                if (isRefresh) {
                    adapter.setList(data)
                } else {
                    adapter.addData(data)
                }
            }
        })
    }

    /**
     * Loading UI brackets the request. Success only posts NoteDelEvent, so this list and any other
     * subscriber remove the note the same way.
     */
    private fun postDelete(noteId: String) {
        ApiClient.create(ApiService::class.java).deletePost(noteId).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(requireContext()) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    hideLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    showSuccessToast("删除成功")
                    EventBus.getDefault().post(NoteDelEvent(noteId))
                }

                override fun onError(error: ApiException) {
                    showFailedToast("删除失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailedToast("删除失败")
                }
            })
    }

    /**
     * Blocks a new show or hide for 300ms after one starts, so fast scroll callbacks cannot toggle
     * the button back and forth during the animation.
     */
    private var isAniming = false
    private fun showArch() {
        // Visibility is set before the enter animation is attached, so the button animates in
        // while visible.
        if (viewBinding!!.arch.visibility == View.GONE && !isAniming) {
            viewBinding!!.arch.visibility = View.VISIBLE
            viewBinding!!.arch.animation
                ?.reset()
            isAniming = true
            viewBinding!!.arch.animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_in)
            DelayedRunner.runOnMainDelayed(
                Runnable { isAniming = false },
                300
            )
        }
    }

    private fun hideArch() {
        if (viewBinding!!.arch.visibility == View.VISIBLE && !isAniming) {
            viewBinding!!.arch.getAnimation()
                ?.reset()
            isAniming = true
            viewBinding!!.arch.animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_out)
            // The exit animation is attached before the view is set to GONE.
            viewBinding!!.arch.visibility = View.GONE
            DelayedRunner.runOnMainDelayed(
                Runnable { isAniming = false },
                300
            )
        }
    }

    /**
     * Acts only when the refresh layout is idle or in a load-more state, so a tap during
     * pull-to-refresh is ignored. During load-more it cancels the load as failed and waits 300ms
     * before scrolling to the top and posting ScrollEvent; when idle it does both at once.
     */
    private fun backToTopClick(view: View?) {
        if (viewBinding!!.refreshLayout.getState() == RefreshState.None || viewBinding!!.refreshLayout.getState() == RefreshState.Loading || viewBinding!!.refreshLayout.getState() == RefreshState.LoadReleased || viewBinding!!.refreshLayout.getState() == RefreshState.LoadFinish
        ) {
            viewBinding!!.recyclerView.stopScroll()
            if (viewBinding!!.refreshLayout.getState() != RefreshState.None) {
                viewBinding!!.refreshLayout.finishLoadMore(false)
                DelayedRunner.runOnMainDelayed(Runnable {
                    viewBinding!!.recyclerView.scrollToPosition(
                        0
                    )
                    EventBus.getDefault().post(ScrollEvent())
                }, 300)
            } else {
                viewBinding!!.recyclerView.scrollToPosition(0)
                EventBus.getDefault().post(ScrollEvent())
            }
        }
    }

    private fun onScrolled(x: Int, y: Int, oldX: Int, oldY: Int) {
        val layoutManager =
            viewBinding!!.recyclerView.layoutManager as OffsetLinearLayoutManager
        // The offset comes from the custom layout manager, not from the callback arguments. For
        // example, with maxHeight 2400, an offset of 2500 shows the button and 2400 hides it.
        val currentItemV = layoutManager.getScrollOffset()
        if (currentItemV > maxHeight) {
            showArch()
        } else {
            hideArch()
        }
    }

    /**
     * The keyword does three jobs: "nologin" or "black" shows a placeholder and clears the list,
     * and any other value must be empty or a decimal integer, since toInt() throws
     * NumberFormatException otherwise. An empty keyword gives a total count of 0. For example,
     * "12" sets the count to 12 and reloads from the first page.
     */
    override fun refresh(keyword: String) {
        if (isAdded && viewBinding != null) {
            val isNoLogin = keyword == "nologin"
            if (isNoLogin) {
                //未登陆
                viewBinding!!.emptyLayout.visibility = View.VISIBLE
                viewBinding!!.recyclerView.visibility = View.GONE
                viewBinding!!.emptyText.text = "请登录后查看~"
                adapter.setList(ArrayList())
            } else if ("black" == keyword) {
                //黑名单
                viewBinding!!.emptyLayout.visibility = View.VISIBLE
                viewBinding!!.recyclerView.visibility = View.GONE
                viewBinding!!.emptyText.text = "暂无相关内容"
                adapter.setList(ArrayList())
            } else {
                viewBinding!!.emptyLayout.visibility = View.GONE
                viewBinding!!.recyclerView.visibility = View.VISIBLE
                adapter.setTotalCount(if (keyword.length == 0) 0 else keyword.toInt())
                loadUserData(true)
            }
        } else {
            refreshKeyword = keyword
        }
    }

    /**
     * Writes into the existing arguments, so the fragment must have been created with arguments,
     * as newInstance does. This clears the list and footers and hides the empty view, but starts
     * no request; data comes back on the next refresh().
     */
    fun updateUserId(userId: String) {
        this.userId = userId
        requireArguments().putString("userId", userId)
        if (isAdded) {
            adapter.setCanEdit("0" == userId)
            adapter.removeAllFooterView()
            adapter.isUseEmpty = false
            adapter.setList(ArrayList())
        }
    }

    private lateinit var adapter: MultiNoteAdapter

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("userId", userId)
    }

    /**
     * The id saved in onSaveInstanceState is restored before the binding is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        if (savedInstanceState != null) {
            userId = savedInstanceState.getString("userId", "0")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Every subscriber finds the first row whose note id matches and whose type is TYPE_NOTE, and
     * returns quietly if there is none. Unlike the others, this one adds one to the share count
     * instead of copying a value from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        val pos = adapter.data.indexOfFirst {
            it.note.id == event.noteId && it.type == MultiNoteAdapter.TYPE_NOTE
        }
        if (pos == -1) return
        val result = adapter.data[pos]
        result.note.shareCount++
        System.out.println("pos: " + pos)
        adapter.notifyItemChanged(pos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        val pos = adapter.data.indexOfFirst {
            it.note.id == event.noteId && it.type == MultiNoteAdapter.TYPE_NOTE
        }
        if (pos == -1) return
        val result = adapter.data[pos]
        result.note.collected = event.collected
        result.note.collectedCount = event.collectedCount
        // indexOf(result) gives the same index as pos, because result was read from pos just
        // above.
        adapter.notifyItemChanged(adapter.data.indexOf(result))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        val pos = adapter.data.indexOfFirst {
            it.note.id == event.noteId && it.type == MultiNoteAdapter.TYPE_NOTE
        }
        if (pos == -1) return
        val result = adapter.data[pos]
        result.note.thumbsup = event.thumbsup
        result.note.thumbsupCount = event.thumbsupCount
        adapter.notifyItemChanged(adapter.data.indexOf(result))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        val pos = adapter.data.indexOfFirst {
            it.note.id == event.noteId && it.type == MultiNoteAdapter.TYPE_NOTE
        }
        if (pos == -1) return
        val result = adapter.data[pos]
        result.note.commentCount = event.commentCount
        adapter.notifyItemChanged(adapter.data.indexOf(result))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        val pos = adapter.data.indexOfFirst {
            it.note.id == event.noteId && it.type == MultiNoteAdapter.TYPE_NOTE
        }
        if (pos == -1) return
        adapter.removeAt(pos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        for (info in event.noteInfos) {
            val result = adapter.data.firstOrNull {
                it.note.id == info.noteId && it.type == MultiNoteAdapter.TYPE_NOTE
            } ?: continue
            result.note.thumbsup = info.thumbsup
            result.note.thumbsupCount = info.thumbsupCount
            result.note.collected = info.collected
            result.note.collectedCount = info.collectedCount
            result.note.commentCount = info.commentCount
            adapter.notifyItemChanged(adapter.data.indexOf(result))
        }
    }

    /**
     * Fixed id 3 for this fragment, returned through FragmentIdInterface.
     */
    override var fragmentId: Long = 3L

    companion object {
        /**
         * Stores userId in the arguments, where init() and updateUserId later read and write it;
         * pass "0" for the viewer's own page.
         */
        fun newInstance(userId: String): UserPointFragment3 {
            val args = UserPointFragment3()
            val b = Bundle()
            b.putString("userId", userId)
            args.arguments = b
            return args
        }
    }
}
