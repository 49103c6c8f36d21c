/*
 * Shows one user's notes as a two-column staggered feed, loading that user's own posts, collected
 * notes or liked notes depending on the type argument. init builds the list and adapter and hooks
 * up load-more; refresh either shows a tip for the "nologin" and "black" keywords or reloads the
 * first page, and load-more appends later pages. All three loaders share the lastId cursor, which
 * a refresh clears and each successful page advances, and they drive the same footer and
 * empty-view state. A refresh that arrives before the view exists is stored and replayed at the
 * end of init. showClear turns the empty view and end-of-list footer into a clearing prompt whose
 * confirmation posts a NoteActionEvent on the default EventBus.
 */
package app.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.CollectionResponseBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ThumbsupResponseBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.NoteClearDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import app.base.BaseFragment
import app.ui.binding.FragmentNoteFlowBinding
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import app.ui.note.ReFreshListener
import app.note.flow.NoteFlowAdapter
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import app.ui.find.SpaceItemDecoration
import app.ui.mine.UserNoteFragment
import app.ui.mine.UserNoteFragment as NoteListType

class UserNoteFragment : BaseFragment<FragmentNoteFlowBinding>(), ReFreshListener,
    FragmentIdInterface {

    /**
     * List kinds accepted by newInstance and stored in type; any other value falls through to the
     * user's own posts in refresh, refreshData and fragmentId.
     */
    companion object {
        val TYPE_NORMAL = 0
        val TYPE_COLLECTION = 1
        val TYPE_ZAN = 2

        /**
         * Stores both values under the same "userId" and "type" keys that init reads back and
         * onSaveInstanceState writes, so the three places must keep these keys in step.
         */
        fun newInstance(type: Int, userId: String): UserNoteFragment {
            val args = Bundle()
            args.putString("userId", userId)
            args.putInt("type", type)
            val fragment = UserNoteFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Defaults mean the user's own posts for userId "0"; with "0" each loader sends authorBean.id
     * instead when authorBean is non-null.
     */
    private var type: Int = 0
    private var userId = "0"
    private lateinit var manager: StaggeredGridLayoutManager
    private lateinit var adapter: NoteFlowAdapter
    /**
     * Paging cursor sent with every request: empty for the first page, then the id of the last
     * item of the most recent successful page.
     */
    private var lastId: String = ""

    /**
     * The getter ignores the stored value and derives the id from type each time, for example
     * TYPE_COLLECTION (1) gives 32, TYPE_ZAN (2) gives 42, and every other type gives 2.
     */
    override var fragmentId: Long = 2L
        get() {
            var id = 2L
            if (type == UserNoteFragment.TYPE_COLLECTION) {
                id = 32L
            } else if (type == UserNoteFragment.TYPE_ZAN) {
                id = 42L
            }
            return id
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores type and userId from the saved state so a recreated fragment loads the same
        // list, using the same defaults as the plain fields.
        savedInstanceState?.run {
            type = getInt("type", 0)
            userId = getString("userId", "0")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNoteFlowBinding {
        return FragmentNoteFlowBinding.inflate(inflater, container, false)
    }

    /**
     * Holds a refresh requested while the fragment is detached or has no binding; init replays it
     * once and then clears both fields.
     */
    private var refreshKeyword: String = ""
    private var refreshPending = false
    /**
     * The keyword only picks the tip to show; for any other keyword the reload ignores its text
     * and fetches page one of the list chosen by type.
     */
    override fun refresh(keyword: String) {
        if (!isAdded || viewBinding == null) {
            refreshKeyword = keyword
            refreshPending = true
            return
        }
        if ("nologin" == keyword) {
            viewBinding.ivFeatureLink.visibility = View.VISIBLE
            viewBinding.tvTip.text = "请登录后查看~"
        } else if ("black" == keyword) {
            viewBinding.ivFeatureLink.visibility = View.VISIBLE
            viewBinding.tvTip.text = "暂无相关内容"
        } else {
            viewBinding.ivFeatureLink.visibility = View.GONE
            // Jumps back to the top before reloading, because the reload replaces the whole list
            // and the old scroll position would point into the replaced data.
            viewBinding.llFlowLayoutContainer.layoutManager?.scrollToPosition(0)
            if (type == UserNoteFragment.TYPE_COLLECTION) {
                loadCollectionData(true)
            } else if (type == UserNoteFragment.TYPE_ZAN) {
                loadThumbsupData(true)
            } else {
                loadUserData(true)
            }
        }
    }

    override fun init() {
        super.init()
        // Reads the arguments from newInstance; when they are present they overwrite type and
        // userId, which the empty-view text and all three loaders depend on.
        arguments?.run {
            type = requireArguments().getInt("type", 0)
            userId = requireArguments().getString("userId", "0")
        }
        // Only load-more is wired here; pulling further loads the next page through refreshData
        // with isRefresh false.
        viewBinding.srlLayoutRefresh.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            this@UserNoteFragment.refreshData(
                refreshLayout
            )
        }

        // Two vertical spans; GAP_HANDLING_NONE stops the manager from moving items between
        // columns after layout, so cards keep their column while paging.
        manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        viewBinding.llFlowLayoutContainer.layoutManager = manager

        val space = DensityUtils.dip2px(context, 6f)
        val decoration = SpaceItemDecoration(space)
        viewBinding.llFlowLayoutContainer.addItemDecoration(decoration)

        adapter = NoteFlowAdapter()
        // Picks the empty-list message: "0" as userId wins over type, otherwise the text follows
        // the list kind, for example TYPE_ZAN with a real user id gives the liked-notes message.
        var notice: String = "TA还没有发布过笔记～"
        if ("0" == userId) {
            notice = "暂无相关内容"
        } else if (type == UserNoteFragment.TYPE_COLLECTION) {
            notice = "TA还没有收藏过笔记～"
        } else if (type == UserNoteFragment.TYPE_ZAN) {
            notice = "TA还没有赞过笔记～"
        }
        val emptyView = getEmptyView(notice)
        // A view can have only one parent, so the empty view is detached from any earlier
        // container before the adapter takes it.
        if (emptyView.parent != null) {
            (emptyView.parent as ViewGroup).removeView(emptyView)
        }
        adapter.setEmptyView(emptyView)
        // Keeps the empty view hidden until the first request finishes; each loader's onCompleted
        // switches it on, so an empty list does not flash the message before data arrives.
        adapter.isUseEmpty = false
        adapter.adapterAnimation = AlphaInAnimation()
        // After the adapter is attached, change animations are turned off so that item updates
        // redraw in place instead of cross-fading.
        viewBinding.llFlowLayoutContainer.adapter = adapter
        (viewBinding.llFlowLayoutContainer.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false

        adapter.setOnItemClickListener { adapter1, view, position ->
            onItemClick(
                adapter1, view, position
            )
        }
        // Only these child views report clicks to onItemChildClick; any other view inside an item
        // is handled by the item click listener.
        adapter.addChildClickViewIds(R.id.tv_zan, R.id.iv_head, R.id.tv_nick_name)
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            onItemChildClick(
                adapter1, view, position
            )
        }
        // Pushes the content of the view returned by getEmptyView() 100dp down from the top.
        Utils.setMargin(
            getEmptyView().findViewById(R.id.layout_content),
            0,
            DensityUtils.dip2px(context, 100f),
            0,
            0
        )
        viewBinding.srlLayoutRefresh.setEnableLoadMore(true)

        // Replays a refresh that arrived before the view was ready; it runs last so the adapter
        // and layout manager it uses already exist.
        if (refreshPending) {
            refreshPending = false
            refresh(refreshKeyword)
            refreshKeyword = ""
        }
    }

    /**
     * Load-more handler: calls the same loader as refresh for the current type, but with isRefresh
     * false so results are appended and the cursor is kept.
     */
    private fun refreshData(refreshLayout: RefreshLayout) {
        if (type == UserNoteFragment.TYPE_COLLECTION) {
            loadCollectionData(false)
        } else if (type == UserNoteFragment.TYPE_ZAN) {
            loadThumbsupData(false)
        } else {
            loadUserData(false)
        }
    }

    private fun loadUserData(isRefresh: Boolean) {
        // A refresh restarts paging: the cursor is cleared and the layout's no-more-data state is
        // reset so load-more works again.
        if (isRefresh) {
            lastId = ""
            viewBinding.srlLayoutRefresh.resetNoMoreData()
        }
        // The same id rule appears in all three loaders, so a change here must be repeated in
        // loadCollectionData and loadThumbsupData.
        val requestId = if ("0" == userId && null != authorBean) authorBean.id else userId
        ApiClient.create(ApiService::class.java)
            .listPostByUser(requestId, lastId, 2)
            .enqueue(this, object : RealCallback<NoteRecommendResponseBean>(requireContext()) {
                override fun onSuccess(bean: NoteRecommendResponseBean?) {
                    val data: MutableList<NoteListBean> = mutableListOf()
                    // A null bean or null items gives an empty page; the cursor stays where it
                    // was, so the next load-more repeats the same request.
                    if (bean == null || bean.items == null) {
                    } else {
                        data.addAll(bean.items)
                        if (data.size > 0) {
                            // The cursor is the id of the last note, for example a page ending
                            // with a note whose id is "57" makes the next request send "57".
                            lastId = data[data.size - 1].id
                        }
                    }
                    // Clears the old footer first so the end-of-list footer is never added twice
                    // across pages.
                    adapter.removeAllFooterView()
                    // Only an explicit isHasMore of false ends paging; a null bean finishes the
                    // load normally and leaves load-more enabled.
                    if (bean != null && !bean.isHasMore) {
                        viewBinding.srlLayoutRefresh.finishLoadMoreWithNoMoreData()
                        val noMoreView = getNoMoreView()
                        adapter.addFooterView(noMoreView)
                    } else {
                        viewBinding.srlLayoutRefresh.finishLoadMore()
                    }
                    val items = data.map { MultiNoteAdapterItem(NoteFlowAdapter.TYPE_NOTE, it) }
                    // A refresh replaces the whole list, while load-more appends the page to what
                    // is already shown.
                    if (isRefresh) adapter.setList(items) else adapter.addData(items)
                }

                // Failures only mark the load as failed; lastId and the shown items stay
                // unchanged, so the next load-more asks for the same page again.
                override fun onFailed(result: BaseResult<*>?) {
                    viewBinding.srlLayoutRefresh.finishLoadMore(false)
                }

                override fun onError(error: ApiException) {
                    viewBinding.srlLayoutRefresh.finishLoadMore(false)
                }

                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {}

                // Enables the empty view after every request, successful or not; this loader also
                // forces a redraw when the list is empty so the message appears without new data
                // arriving.
                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                    adapter.isUseEmpty = true
                    if (adapter.data.isEmpty()) {
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun loadCollectionData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = ""
            viewBinding.srlLayoutRefresh.resetNoMoreData()
        }
        val requestId = if ("0" == userId && null != authorBean) authorBean.id else userId

        ApiClient.create(ApiService::class.java)
            .myCollection(lastId, 2, requestId)
            .enqueue(this, object : RealCallback<CollectionResponseBean>(requireContext()) {
                override fun onSuccess(bean: CollectionResponseBean?) {
                    val data: MutableList<NoteListBean> = mutableListOf()
                    if (bean == null || bean.items == null) {
                    } else {
                        if (bean.items.size > 0) {
                            // Unlike the user list, the cursor here is the id of the collection
                            // record converted to a string, not the id of its post; the post of
                            // each record is what the adapter shows.
                            lastId = bean.items[bean.items.size - 1].id.toString()
                        }
                        for (item in bean.items) {
                            data.add(item.post)
                        }
                    }
                    adapter.removeAllFooterView()
                    if (bean != null && !bean.isHasMore) {
                        viewBinding.srlLayoutRefresh.finishLoadMoreWithNoMoreData()
                        val noMoreView = getNoMoreView()
                        adapter.addFooterView(noMoreView)
                    } else {
                        viewBinding.srlLayoutRefresh.finishLoadMore()
                    }
                    val items = data.map { MultiNoteAdapterItem(NoteFlowAdapter.TYPE_NOTE, it) }
                    if (isRefresh) adapter.setList(items) else adapter.addData(items)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    viewBinding.srlLayoutRefresh.finishLoadMore(false)
                }

                override fun onError(error: ApiException) {
                    viewBinding.srlLayoutRefresh.finishLoadMore(false)
                }

                override fun onStart(call: Call<BaseResult<CollectionResponseBean>>) {}

                override fun onCompleted(call: Call<BaseResult<CollectionResponseBean>>) {
                    // Enables the empty view after the request, with no extra redraw when the list
                    // is empty.
                    adapter.isUseEmpty = true
                }

            })
    }

    private fun loadThumbsupData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = ""
            viewBinding.srlLayoutRefresh.resetNoMoreData()
        }
        val requestId = if ("0" == userId && null != authorBean) authorBean.id else userId

        ApiClient.create(ApiService::class.java)
            .myThumbsup(lastId, 2, requestId)
            .enqueue(this, object : RealCallback<ThumbsupResponseBean>(requireContext()) {
                override fun onSuccess(bean: ThumbsupResponseBean?) {
                    val data: MutableList<NoteListBean> = mutableListOf()
                    if (bean == null || bean.items == null) {
                    } else {
                        if (bean.items.size > 0) {
                            // As with collections, paging uses the like record's id while each
                            // record's post is what the adapter shows.
                            lastId = bean.items[bean.items.size - 1].id.toString()
                        }
                        for (item in bean.items) {
                            data.add(item.post)
                        }
                    }
                    adapter.removeAllFooterView()
                    if (bean != null && !bean.isHasMore) {
                        viewBinding.srlLayoutRefresh.finishLoadMoreWithNoMoreData()
                        val noMoreView = getNoMoreView()
                        adapter.addFooterView(noMoreView)
                    } else {
                        viewBinding.srlLayoutRefresh.finishLoadMore()
                    }
                    val items = data.map { MultiNoteAdapterItem(NoteFlowAdapter.TYPE_NOTE, it) }
                    if (isRefresh) adapter.setList(items) else adapter.addData(items)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    viewBinding.srlLayoutRefresh.finishLoadMore(false)
                }

                override fun onError(error: ApiException) {
                    viewBinding.srlLayoutRefresh.finishLoadMore(false)
                }

                override fun onStart(call: Call<BaseResult<ThumbsupResponseBean>>) {}

                override fun onCompleted(call: Call<BaseResult<ThumbsupResponseBean>>) {
                    // Enables the empty view after the request, with no extra redraw when the list
                    // is empty.
                    adapter.isUseEmpty = true
                }
            })
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val flowItem: MultiNoteAdapterItem = this.adapter.getItem(position)
    }

    /**
     * Shows the clearing prompt in place of the normal message in both the empty view and the
     * end-of-list footer, or restores the normal message; INVISIBLE keeps the hidden row's space
     * so the layout does not jump. It uses adapter, so it must run after init.
     */
    fun showClear(show: Boolean) {
        val llContent = getEmptyView().findViewById<LinearLayout>(R.id.ll_empty)
        val llClear = getEmptyView().findViewById<LinearLayout>(R.id.ll_clear)
        llContent.visibility = if (show) View.INVISIBLE else View.VISIBLE
        llClear.visibility = if (show) View.VISIBLE else View.INVISIBLE
        llClear.findViewById<TextView>(R.id.tv_clear_tip).text = "因作者删除等原因，部分笔记已失效"
        llClear.findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            showClearDialogTop(
                it
            )
        }
        val emptyView = getEmptyView()
        // Sets the empty view on the adapter again so the changed visibility is shown.
        adapter.setEmptyView(emptyView)
        // 没有更多数据的各种状态
        val tvEmpty = getNoMoreView().findViewById<TextView>(R.id.tv_empty)
        val llClearTop = getNoMoreView().findViewById<LinearLayout>(R.id.ll_clear)
        tvEmpty.visibility = if (show) View.INVISIBLE else View.VISIBLE
        llClearTop.visibility = if (show) View.VISIBLE else View.INVISIBLE
        llClearTop.findViewById<TextView>(R.id.tv_clear_tip).text = "因作者删除等原因，部分笔记已失效"
        llClearTop.findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            showClearDialogBottom(
                it
            )
        }
    }

    /**
     * Opened from the clear button in the empty view; only the right-hand button acts, posting a
     * NoteActionEvent that carries this fragment's type.
     */
    private fun showClearDialogTop(view: View) {
        val dialog = NoteClearDialog()
        dialog.setTitle("清理失效笔记")
        dialog.setContent("清理后，将清除该列表中所有失效笔记")
        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
            override fun onLeft(view: View) {}

            override fun onRight(view: View) {
                // 清理用户笔记
                EventBus.getDefault()
                    .post(NoteActionEvent(4, "", type, 2))
            }
        })
        dialog.show(childFragmentManager, "centerDialog")
    }

    /**
     * Opened from the clear button in the end-of-list footer; it builds the same dialog and posts
     * the same event as showClearDialogTop.
     */
    private fun showClearDialogBottom(view: View) {
        val dialog = NoteClearDialog()
        dialog.setTitle("清理失效笔记")
        dialog.setContent("清理后，将清除该列表中所有失效笔记")
        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
            override fun onLeft(view: View) {}

            override fun onRight(view: View) {
                // 清理用户笔记
                EventBus.getDefault()
                    .post(NoteActionEvent(4, "", type, 2))
            }
        })
        dialog.show(
            childFragmentManager,
            "centerDialog"
        )
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so the handlers may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        val infoList = event.noteInfos
        for (info in infoList) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
    }

    /**
     * Writes type and userId under the keys onCreateView reads back, so a recreated fragment
     * restores the same list kind and user.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
        outState.putString("userId", userId)
    }

}
