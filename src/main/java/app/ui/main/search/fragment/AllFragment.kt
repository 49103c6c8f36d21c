/*
 * Shows keyword search results for notes in a paged pull-to-refresh list and keeps each row in
 * step with note actions made elsewhere. refresh stores the keyword and, once the fragment is
 * added, triggers the refresh layout, whose callbacks call getData. getData requests page
 * pageIndex + 1, keeps only items with categoryType 1, and either replaces or appends the
 * adapter's rows. Taps on row children open other screens or post NoteActionEvent on the default
 * EventBus, while the @Subscribe methods receive update events on the main thread, patch the
 * matching NoteListBean in place and redraw rows. init must run before any of these, because it
 * assigns the lateinit adapter they all use.
 */
package app.ui.main.search.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.obrevan.jiazhiquan.R
import app.core.Router
import app.base.BaseFragment
import com.obrevan.jiazhiquan.bean.RecommendAdapterItem
import app.ui.binding.SearchAllBinding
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
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import app.main.home.recommend.RecommendAdapter
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.utils.Share
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * @ClassName AllFragment
 */
class AllFragment : BaseFragment<SearchAllBinding>(), ReFreshListener {

    /**
     * Factory with no arguments; the keyword arrives later through refresh.
     */
    companion object {
        fun newInstance(): AllFragment {
            return AllFragment()
        }
    }

    private val TAG = "AllFragment"

    /**
     * Created in init; getData, the click handlers and every subscriber read it, so none of them
     * may run before init.
     */
    private lateinit var adapter: RecommendAdapter
    /**
     * Number of pages loaded so far; the request asks for pageIndex + 1, so after a refresh
     * succeeds it is 1 and the next load-more asks for page 2.
     */
    private var pageIndex = 0
    /**
     * Search text sent with every request; while it is empty, init does not start a load.
     */
    private var keyword = ""

    /**
     * Pushes the empty view's content down by 30% of the refresh layout's height, e.g. a 1000 px
     * layout gives a 300 px top margin; init posts this call so the height is measured first,
     * since a zero height would give a zero margin.
     */
    private fun adjustEmptyViewMargin() {
        val height = viewBinding.refreshLayout.height
        Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, (height * 0.3).toInt(), 0, 0)
    }

    /**
     * Loads one page of results; isRefresh chooses between replacing the list and finishing the
     * refresh, or appending and finishing the load-more.
     */
    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            // Resetting here makes every refresh request page 1, whatever was loaded before.
            pageIndex = 0
        }
        // Sends the keyword and the next page number; the second argument is always null here.
        ApiClient.create(ApiService::class.java)
            .searchPost(keyword, null, pageIndex + 1)
            .enqueue(this, object : RealCallback<NoteRecommendResponseBean>(requireContext()) {
                // The empty view is switched on only here, so before the first request completes
                // an empty list shows no empty view; load-more, disabled in onStart, is enabled
                // again.
                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                    viewBinding.refreshLayout.setEnableLoadMore(true)
                    adapter.isUseEmpty = true
                }

                // onFailed below is handled the same way: a failed refresh clears the list so
                // results of an earlier keyword do not stay, while a failed load-more keeps what
                // is shown.
                override fun onError(error: ApiException) {
                    if (isRefresh) {
                        adapter.setList(ArrayList())
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        adapter.setList(ArrayList())
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onSuccess(bean: NoteRecommendResponseBean?) {
                    // Counted before the items are checked, so a page that yields no rows still
                    // advances the next request.
                    pageIndex++
                    val dataArr = ArrayList<NoteListBean>()
                    // A null bean or null items list gives an empty page rather than an exception.
                    if (bean != null && bean.items != null) {
                        dataArr.addAll(bean.items)
                    }
                    // Cleared on every success so at most one no-more footer exists.
                    adapter.removeAllFooterView()
                    // When the server reports no more pages the footer is added and the layout
                    // stops offering load-more; a null bean falls to the else branch and is
                    // treated as having more.
                    if (bean != null && !bean.isHasMore) {
                        adapter.addFooterView(getNoMoreView())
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
                    val list = ArrayList<RecommendAdapterItem>()
                    for (data in dataArr) {
                        // Only items whose categoryType is 1 become rows, all as TYPE_NOTE; others
                        // are dropped, so a page of 10 items with 3 of that type adds 3 rows.
                        if (data.categoryType == 1) {
                            //笔记
                            list.add(RecommendAdapterItem(RecommendAdapter.TYPE_NOTE, data))
                        }

                    }
                    // setList replaces the rows; addData appends after the rows already shown.
                    if (isRefresh) {
                        adapter.setList(list)
                    } else {
                        adapter.addData(list)
                    }
                }

                // Load-more stays disabled while the request runs, until onCompleted enables it.
                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }
            })
    }

    /**
     * Opens note detail for a whole-row tap; the item is read from the fragment's adapter field,
     * not the lambda parameter, and non-note rows are ignored.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: RecommendAdapterItem = this.adapter.getItem(position)
        if (item.type == RecommendAdapter.TYPE_NOTE) {
            //笔记详情
            val dataBean = item.note
            Router.instance.gotoNoteDetail(requireContext(), dataBean, false)
        }
    }

    /**
     * Handles taps on the child views registered in init; any such tap from a user who is not
     * logged in opens the login page instead and does nothing else.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!isLog()) {
            JumpPage.goToOneKeyLog(requireContext())
            return
        }
        // For focus, thumbs-up and store the row is not changed here; only a NoteActionEvent is
        // posted, and the row changes when a matching update event reaches the subscribers below.
        when (view.id) {
            R.id.rl_user_info -> {
                val dataBean: NoteListBean = this.adapter.getItem(position).note
                JumpPage.goToHomePage(context, dataBean.author.id)
            }
            R.id.tv_focus -> {
                val dataBean: NoteListBean = this.adapter.getItem(position).note
                //关注
                EventBus.getDefault().post(NoteActionEvent(0, dataBean.author.id, 1))
            }
            // Only the note's first topic is opened; a null or empty topic list makes the tap a
            // no-op.
            R.id.tv_label_topic -> {
                val dataBean: NoteListBean = this.adapter.getItem(position).note
                if (dataBean.topics != null && dataBean.topics.isNotEmpty()) {
                    //话题详情
                    Router.instance.goToTopicDetail(requireContext(), dataBean.topics[0].id)
                }
            }
            R.id.tv_comment -> {
                val item: RecommendAdapterItem = this.adapter.getItem(position)
                if (item.type == RecommendAdapter.TYPE_NOTE) {
                    //笔记详情
                    val dataBean = item.note
                    // Same screen as a row tap, but with the third argument true instead of false.
                    Router.instance.gotoNoteDetail(requireContext(), dataBean, true)
                }
            }
            R.id.tv_share -> {
                //分享
                val dataBean: NoteListBean = this.adapter.getItem(position).note
                val dialog = ShareDialog()
                // The dialog reports the chosen op, which shareNote maps to a share target or to
                // copying a link.
                dialog.setOpListener { op: Int ->
                    shareNote(
                        dataBean,
                        position,
                        op
                    )
                }
                dialog.showNow(childFragmentManager, "more operation")
            }
            R.id.tv_zan -> {
                val dataBean: NoteListBean = this.adapter.getItem(position).note
                // The event carries the new state and count: when thumbsup is 1 it sends 0 and
                // count minus one (5 becomes 4), otherwise 1 and count plus one (5 becomes 6).
                if (dataBean.thumbsup == 1) {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            1,
                            dataBean.id,
                            0,
                            dataBean.thumbsupCount - 1
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            1,
                            dataBean.id,
                            1,
                            dataBean.thumbsupCount + 1
                        )
                    )
                }
            }
            R.id.tv_store -> {
                val dataBean: NoteListBean = this.adapter.getItem(position).note
                // Same toggle as thumbs-up, applied to collected and collectedCount under first
                // argument 2.
                if (dataBean.collected == 1) {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            2,
                            dataBean.id,
                            0,
                            dataBean.collectedCount - 1
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            2,
                            dataBean.id,
                            1,
                            dataBean.collectedCount + 1
                        )
                    )
                }
            }
        }
    }

    /**
     * 分享笔记
     * @param op 1：微信 2：朋友圈 3：qq空间 4：qq 5：复制链接
     */
    private fun shareNote(dataBean: NoteListBean, position: Int, op: Int) {
        // Ops 1 to 4 cast the host activity to Share, so the host must implement it; op 5 copies
        // POSTS_DETAILS followed by the note id, read through the adapter at position rather than
        // from dataBean. Any other op does nothing.
        when (op) {
            1 -> (activity as Share).share(
                SHARE_MEDIA.WEIXIN,
                dataBean
            )
            2 -> (activity as Share).share(
                SHARE_MEDIA.WEIXIN_CIRCLE,
                dataBean
            )
            3 -> (activity as Share).share(
                SHARE_MEDIA.QZONE,
                dataBean
            )
            4 -> (activity as Share).share(
                SHARE_MEDIA.QQ,
                dataBean
            )
            5 -> AppUtils.copyToClipboard(
                requireContext(),
                StaticValue.POSTS_DETAILS + adapter.getItem(position).note.id
            )
        }
    }


    /**
     * The term is stored even when the fragment is not yet added, so init later picks it up and
     * loads it.
     */
    override fun refresh(keyword: String) {
        this.keyword = keyword
        if (!isAdded) return
        // Scrolls to the top first so the new first page is seen from its start; autoRefresh then
        // fires onRefresh, which calls getData(true).
        viewBinding.rvList.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun init() {
        super.init()
        // Both gestures end in getData; the flag decides whether the list is replaced or extended.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //下拉刷新
                Log.d(TAG, "onRefresh")
                getData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //上拉加载
                Log.d(TAG, "onLoadMore")
                getData(false)
            }
        })

        viewBinding.rvList.layoutManager = LinearLayoutManager(getContext())
        // Must be assigned before the autoRefresh below, since the refresh callback uses it.
        adapter = RecommendAdapter(getMUserId(), inTopic = true)
        val emptyView = getEmptyView()
        adapter.setEmptyView(emptyView)
        // Kept off until the first request completes, so the list does not show the empty view
        // while the first page loads.
        adapter.isUseEmpty = false
        adapter.adapterAnimation = AlphaInAnimation()
        // Change animations are turned off next so notifyItemChanged from the subscribers redraws
        // a row without a cross-fade.
        viewBinding.rvList.adapter = adapter
        (viewBinding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        // Only these child ids reach onItemChildClick; a new clickable view in the row must be
        // added here and handled there.
        adapter.addChildClickViewIds(
            R.id.rl_user_info,
            R.id.tv_focus,
            R.id.tv_label_topic,
            R.id.tv_comment,
            R.id.tv_share,
            R.id.tv_zan,
            R.id.tv_store
        )
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            onItemChildClick(
                adapter,
                view,
                position
            )
        }

        //先布局完成再设置上下间距
        viewBinding.refreshLayout.post { adjustEmptyViewMargin() }

        // Loads at once only if refresh supplied a keyword before the view existed.
        if (keyword.isNotEmpty()) {
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Each subscriber finds rows by note id, changes the shared NoteListBean in place, then
     * redraws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(collectedEvent: CollectedEvent) {
        // indexOfFirst both finds and updates the row, so only the first row with this note id
        // changes; with no match the index is -1 and nothing is redrawn.
        val index = adapter.data.indexOfFirst {
            if (it.type == RecommendAdapter.TYPE_NOTE) {
                if (it.note.id == collectedEvent.noteId) {
                    it.note.collected = collectedEvent.collected
                    it.note.collectedCount = collectedEvent.collectedCount
                    true
                } else false
            } else false
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(commentEvent: CommentEvent) {
        val index = adapter.data.indexOfFirst {
            if (it.type == RecommendAdapter.TYPE_NOTE) {
                if (it.note.id == commentEvent.noteId) {
                    it.note.commentCount = commentEvent.commentCount
                    true
                } else false
            } else false
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(focusEvent: FocusEvent) {

        // Every note by this author is updated, not just the first, so the whole list is redrawn.
        for (data in adapter.data) {
            if (data.type == RecommendAdapter.TYPE_NOTE) {
                if (data.note.author.id == focusEvent.userId) {
                    data.note.author.setFocused(focusEvent.focused)
                    data.note.author.unFocusToFocus = focusEvent.focused
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Passes the current user id to the adapter after login state changes and rebinds all rows
     * with it.
     */
    override fun onLogUpdate() {
        super.onLogUpdate()
        adapter.mUserId = getMUserId()
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(noteDelEvent: NoteDelEvent) {
        // Removes only the first row holding the deleted note; an unknown id leaves the list as
        // is.
        val index = adapter.data.indexOfFirst {
            it.type == RecommendAdapter.TYPE_NOTE && noteDelEvent.noteId == it.note.id
        }
        if (index >= 0) {
            adapter.removeAt(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(noteInfoEvent: NoteInfoEvent) {
        // For each info the inner break stops at the first row with that note id; one full redraw
        // follows all updates.
        for (infoBean in noteInfoEvent.noteInfos) {
            for (data in adapter.data) {
                if (data.type == RecommendAdapter.TYPE_NOTE) {
                    if (data.note.id == infoBean.noteId) {
                        data.note.thumbsup = infoBean.thumbsup
                        data.note.thumbsupCount = infoBean.thumbsupCount
                        data.note.collected = infoBean.collected
                        data.note.collectedCount = infoBean.collectedCount
                        data.note.commentCount = infoBean.commentCount
                        break
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(shareEvent: ShareEvent) {
        val index = adapter.data.indexOfFirst {
            if (it.type == RecommendAdapter.TYPE_NOTE) {
                if (it.note.id == shareEvent.noteId) {
                    // Each event adds exactly one share to the first matching row.
                    it.note.shareCount += 1
                    true
                } else false
            } else false
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(thumbsupEvent: ThumbsupEvent) {
        val index = adapter.data.indexOfFirst {
            if (it.type == RecommendAdapter.TYPE_NOTE) {
                if (it.note.id == thumbsupEvent.noteId) {
                    it.note.thumbsup = thumbsupEvent.thumbsup
                    it.note.thumbsupCount = thumbsupEvent.thumbsupCount
                    true
                } else false
            } else {
                false
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Inflated without attaching to the container.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): SearchAllBinding =
        SearchAllBinding.inflate(inflater, container, false)
}
