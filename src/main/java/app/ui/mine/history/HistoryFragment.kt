/*
 * Shows one of three paged lists, chosen by the "type" argument: browse history, collected items
 * or thumbs-up notes, in a pull-to-refresh RecyclerView backed by a RecommendAdapter. init wires
 * refresh and load-more to the loader for the current type. Each loader fetches a page using the
 * shared lastId cursor, keeps only qualifying rows, and either replaces (refresh) or appends
 * (load-more) adapter data while finishing the refresh layout and toggling the no-more footer. In
 * collection mode two tabs switch contentType between notes and topics, and their callbacks drop
 * replies that arrive after the tab changed. Row clicks open detail screens, child clicks post
 * NoteActionEvent or open share and topic screens, and the @Subscribe handlers patch matching note
 * rows on the main thread.
 */
package app.ui.mine.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.RecommendAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.CollectionResponseBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ThumbsupResponseBean
import com.obrevan.jiazhiquan.http.bean.response.TopicFocusedResponseBean
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.http.ApiException
import app.core.NoteReadCache
import app.core.Router
import app.base.BaseFragment
import app.ui.binding.HistoryFragmentBinding
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import app.main.home.recommend.RecommendAdapter
import app.core.util.AppUtils
import app.core.util.ShareHost
import androidx.core.content.ContextCompat
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class HistoryFragment : BaseFragment<HistoryFragmentBinding>(), View.OnClickListener {
    private var type = 0 // 普通历史 0，收藏1，点赞2
    /**
     * Only read on the collection path: loadCollectionData and the collection and topic callbacks
     * check it to pick or discard a request.
     */
    private var contentType = 0 // 笔记0，话题1

    /**
     * Paging cursor shared by every loader. It is reset to 0 on refresh and set to the id of the
     * last raw item of each successful page, so the next load-more asks for items after it.
     * Because one field serves every list, a tab switch goes through a refresh that resets it
     * first.
     */
    private var lastId = 0
    /**
     * Created in init. Loaders and event handlers that run before init would hit an uninitialized
     * lateinit.
     */
    private lateinit var adapter: RecommendAdapter

    /**
     * Asks the server to clear browse history. On success it reloads history from the first page
     * so the view shows the new state. Both error paths only show a failure toast and leave the
     * current rows in place.
     */
    private fun clearPostViewRecords() {
        ApiClient.create(ApiService::class.java)
            .clearPostViewRecords(-1)
            .enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    loadHistoryData(true)
                }

                override fun onError(error: ApiException) {
                    showFailedToast("清空浏览历史失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailedToast("清空浏览历史失败")
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

            })
    }

    /**
     * Loads a page of collected topics for the topic tab. Load-more is disabled while the request
     * is in flight, so a second page can't be requested with the same lastId. onCompleted
     * re-enables it and turns on the empty view.
     */
    private fun getMInTopics(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = 0
        }
        ApiClient.create(ApiService::class.java)
            .getListTopicFocused(lastId)
            .enqueue(this, object : RealCallback<TopicFocusedResponseBean>(requireContext()) {
                override fun onStart(call: Call<BaseResult<TopicFocusedResponseBean>>?) {
                    viewBinding.refreshLayout.setEnableLoadMore(false)
                }

                override fun onCompleted(call: Call<BaseResult<TopicFocusedResponseBean>>?) {
                    viewBinding.refreshLayout.setEnableLoadMore(true)
                    adapter.isUseEmpty = true
                }

                override fun onSuccess(bean: TopicFocusedResponseBean?) {
                    // If the notes tab was chosen before this reply arrived, the topics are
                    // discarded. A pending load-more is still finished so its indicator stops; a
                    // refresh is not finished here.
                    if (contentType != 1) {
                        if (!isRefresh) {
                            viewBinding.refreshLayout.finishLoadMore()
                        }
                        return
                    }

                    // Unwraps each item to its topic, but the cursor takes the id of the outer
                    // item, not the topic. For item ids [40, 31, 27], lastId becomes 27.
                    val list = ArrayList<CircleListBean>()
                    if (bean?.items != null) {
                        for (item in bean.items) {
                            list.add(item.topic)
                        }
                        if (bean.items.size > 0) {
                            lastId = bean.items[bean.items.size - 1].id
                        }
                    }

                    // Drops any earlier no-more footer before deciding again, so only one footer
                    // is added per page.
                    adapter.removeAllFooterView()

                    // A null bean counts as "more may exist": the layout finishes normally and no
                    // footer is shown.
                    if (bean != null && !bean.isHasMore) {
                        adapter.addFooterView(noMoreView)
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

                    val mInfos = ArrayList<RecommendAdapterItem>()

                    for (item in list) {
                        mInfos += RecommendAdapterItem(RecommendAdapter.TYPE_TOPIC, item)
                    }
                    // Refresh replaces the whole list; load-more appends after the current rows.
                    if (isRefresh) {
                        adapter.setList(mInfos)
                    } else {
                        adapter.addData(mInfos)
                    }

                }

                // A failed refresh empties the list, so the empty view shows instead of stale
                // rows. A failed load-more keeps what is already shown.
                override fun onError(error: ApiException?) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                        adapter.setList(ArrayList())
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                // Same handling as onError, for a failure result from the server.
                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                        adapter.setList(ArrayList())
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }
            })

    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): HistoryFragmentBinding {
        return HistoryFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Reads the list type, wires the tabs, clear button, refresh listeners, adapter and click
     * handlers, then starts the first load. The tabs row is made visible only in collection mode.
     */
    override fun init() {
        super.init()
        if (arguments != null) {
            // A missing "type" key falls back to 0, which is browse history.
            type = requireArguments().getInt("type", 0)
        }
        if (type == TYPE_COLLECTION) {
            viewBinding.typesBinding.root.visibility = View.VISIBLE
        }

        viewBinding.typesBinding.tvType.setOnClickListener(this)
        viewBinding.typesBinding.tvType2.setOnClickListener(this)
        viewBinding.clearBinding.tvClear.setOnClickListener(this)


        // Pull-down and pull-up both dispatch on type. Any value other than collection or
        // thumbs-up, including an unknown one, falls back to browse history.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                if (type == TYPE_COLLECTION) {
                    loadCollectionData(true)
                } else if (type == TYPE_ZAN) {
                    loadThumbsupData(true)
                } else {
                    loadHistoryData(true)
                }

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (type == TYPE_COLLECTION) {
                    loadCollectionData(false)
                } else if (type == TYPE_ZAN) {
                    loadThumbsupData(false)
                } else {
                    loadHistoryData(false)
                }
            }
        })
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = RecommendAdapter(mUserId)
        adapter.setEmptyView(emptyView)
        // The empty view stays hidden until the first request completes, so it doesn't flash
        // before data arrives. Each loader's onCompleted turns it on.
        adapter.isUseEmpty = false

        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.recyclerView.adapter = adapter
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Topic rows open the circle detail screen with the topic id; a topic row whose topic is
        // null does nothing. Note rows open the note detail screen.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val info = item.note
            if (item.type == RecommendAdapter.TYPE_TOPIC) {
                val label = item.topic
                if (label != null) {
                    val intent = Intent(requireContext(), CircleDetailActivity::class.java)
                    intent.putExtra("id", label.id)
                    startActivity(intent)
                }
            } else if (item.type == RecommendAdapter.TYPE_NOTE) {
                // For a note of type 1, every loaded note row of type 1 is stored in
                // NoteReadCache.noteList, in adapter order, before navigating. For example, rows
                // [type 1 A, type 0 B, type 1 C] store [A, C].
                if (info.type == 1) {
                    val videoList = adapter.data.filter {
                        it.type == RecommendAdapter.TYPE_NOTE && it.note.type == 1
                    }
                    NoteReadCache.noteList = videoList.map { it.note }
                }
                // The source tag passed to the detail screen follows this fragment's list type.
                // History and any other type map to TYPE_USER_HISTORY.
                val from = when (type) {
                    TYPE_COLLECTION -> {
                        VideoNoteDetailActivity.TYPE_USER_COLLECTION
                    }

                    TYPE_ZAN -> {
                        VideoNoteDetailActivity.TYPE_USER_THUMBUPS
                    }
                    else -> {
                        VideoNoteDetailActivity.TYPE_USER_HISTORY
                    }
                }
                // Passes authorBean's id when authorBean is present, otherwise the string "0".
                Router.instance.gotoNoteDetail(requireContext(), info,
                    from, if (authorBean != null) authorBean.id else "0")

            }

        }

        // Only views with these ids are delivered to the child click listener below.
        adapter.addChildClickViewIds(
            R.id.rl_user_info, R.id.tv_focus, R.id.tv_label_topic, R.id.ll_comment,
            R.id.tv_comment, R.id.tv_share, R.id.tv_zan, R.id.tv_store
        )
        adapter.setOnItemChildClickListener { _, view, position ->
            if (!isLog) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.rl_user_info -> {
                    val data = adapter.getItem(position)
                    val info = data.note
                    JumpPage.goToHomePage(context, info.author.id)
                }
                R.id.tv_comment -> {

                    val item = adapter.getItem(position)
                    // Follows the same path as a note row click, with an extra trailing true.
                    // Topic rows ignore this button.
                    if (item.type == RecommendAdapter.TYPE_NOTE) {
                        val info = item.note
                        if (info.type == 1) {
                            val videoList = adapter.data.filter {
                                it.type == RecommendAdapter.TYPE_NOTE && it.note.type == 1
                            }
                            NoteReadCache.noteList = videoList.map { it.note }
                        }
                        val from = when (type) {
                            TYPE_COLLECTION -> {
                                VideoNoteDetailActivity.TYPE_USER_COLLECTION
                            }

                            TYPE_ZAN -> {
                                VideoNoteDetailActivity.TYPE_USER_THUMBUPS
                            }
                            else -> {
                                VideoNoteDetailActivity.TYPE_USER_HISTORY
                            }
                        }
                        Router.instance.gotoNoteDetail(requireContext(), info,
                            from, if (authorBean != null) authorBean.id else "0", true)
                    }

                }
                R.id.tv_focus -> {

                    val data = adapter.getItem(position)
                    val info = data.note
                    // Posts a focus action for the author instead of changing anything here. This
                    // handler changes no row itself; rows are updated in onFocusUpdateEvent.
                    EventBus.getDefault().post(NoteActionEvent(0, info.author.id, 1))

                }
                R.id.tv_label_topic -> {

                    val data = adapter.getItem(position)
                    val info = data.note
                    // Only the note's first topic is opened; a note with a null or empty topic
                    // list does nothing.
                    if (info.topics != null && info.topics.isNotEmpty()) {
                        Router.instance.goToTopicDetail(requireContext(), info.topics[0].id)
                    }

                }

                R.id.tv_share -> {
                    val data = adapter.getItem(position)
                    val info = data.note
                    // The dialog reports a target code, which shareNote maps to a share action.
                    // showNow attaches the dialog to the child fragment manager right away.
                    val shareDialog = ShareDialog()
                    shareDialog.setOpListener {
                        shareNote(info, it)
                    }
                    shareDialog.showNow(childFragmentManager, "more operation")

                }

                R.id.tv_store -> {
                    val data = adapter.getItem(position)
                    val info = data.note
                    // Toggles collection. A collected note (collected == 1) posts state 0 with the
                    // count minus one; otherwise it posts state 1 with the count plus one. For
                    // example, collected 1 with count 5 posts NoteActionEvent(2, id, 0, 4). The
                    // row itself is not changed here.
                    if (info.collected == 1) {
                        EventBus.getDefault().post(NoteActionEvent(2, info.id, 0, info.collectedCount - 1))
                    } else {
                        EventBus.getDefault().post(NoteActionEvent(2, info.id, 1, info.collectedCount + 1))
                    }
                }
                R.id.tv_zan -> {

                    val data = adapter.getItem(position)
                    val info = data.note
                    // Same toggle as tv_store, for thumbs-up and with 1 as the first argument. For
                    // example, thumbsup 0 with count 3 posts NoteActionEvent(1, id, 1, 4).
                    if (info.thumbsup == 1) {
                        EventBus.getDefault().post(NoteActionEvent(1, info.id, 0, info.thumbsupCount - 1))
                    } else {
                        EventBus.getDefault().post(NoteActionEvent(1, info.id, 1, info.thumbsupCount + 1))
                    }

                }
            }
        }


        // Posted so it runs after layout, when refreshLayout has a measured height. Called
        // directly in init, it could read a height of 0.
        viewBinding.refreshLayout.post {
            adjustEmptyViewMargin()
        }

        // Starts the first load for the chosen type. Collection starts on the notes tab because
        // contentType begins at 0.
        when (type) {
            TYPE_COLLECTION -> loadCollectionData(true)
            TYPE_ZAN -> loadThumbsupData(true)
            else -> loadHistoryData(true)
        }
    }

    /**
     * Pushes the empty view's content down by 30% of the refresh layout's height. A 1000 px layout
     * gives a 300 px top margin, since (1000 * 0.3).toInt() is 300.
     */
    private fun adjustEmptyViewMargin() {
        val height = viewBinding.refreshLayout.height
        Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, (height * 0.3).toInt(), 0, 0)
    }

    /**
     * 点赞列表
     */
    private fun loadThumbsupData(isRefresh: Boolean) {
        //笔记
        if (isRefresh) {
            lastId = 0
        }

        // Uses lastId as the cursor and authorBean's id, or "0" without it. Unlike the collection
        // path, contentType is not consulted.
        ApiClient.create(ApiService::class.java).myThumbsup(lastId, -1, if (authorBean != null) authorBean.id else "0")
            .enqueue(this, object : RealCallback<ThumbsupResponseBean>(requireContext()) {
                override fun onStart(call: Call<BaseResult<ThumbsupResponseBean>>) {
                }

                override fun onCompleted(call: Call<BaseResult<ThumbsupResponseBean>>) {
                    adapter.isUseEmpty = true
                }

                override fun onSuccess(bean: ThumbsupResponseBean?) {

                    val list = ArrayList<NoteListBean>()
                    if (bean?.items != null) {
                        if (bean.items.size > 0) {
                            // The cursor comes from the last raw item even if filtering later
                            // drops it, so paging moves past rows that are not shown. For items
                            // [12, 9, 7] where 7 has categoryType 0, lastId becomes 7 but only 12
                            // and 9 are shown.
                            lastId = bean.items[bean.items.size - 1].id
                        }
                        for (item in bean.items) {
                            // Copies the record id onto the post before the record wrapper is
                            // dropped, since only the post reaches the adapter.
                            item.post.recordId = item.id
                            list.add(item.post)
                        }
                    }

                    adapter.removeAllFooterView()

                    if (bean != null && !bean.isHasMore) {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        adapter.addFooterView(noMoreView)
                    } else {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh()
                        } else {
                            viewBinding.refreshLayout.finishLoadMore()
                        }
                    }

                    val mInfos = ArrayList<RecommendAdapterItem>()
                    for (item in list) {
                        // Only posts with categoryType 1 become note rows. A page where none
                        // qualify still advances the cursor and may leave the list unchanged.
                        if (item.categoryType == 1) {
                            mInfos += RecommendAdapterItem(RecommendAdapter.TYPE_NOTE, item)
                        }
                    }
                    if (isRefresh) {
                        adapter.setList(mInfos)
                    } else {
                        adapter.addData(mInfos)
                    }
                }

                // A failure only stops the refresh or load-more indicator; rows already shown
                // stay.
                override fun onError(error: ApiException) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * 收藏列表
     */
    private fun loadCollectionData(isRefresh: Boolean) {

        // The topic tab is served by getMInTopics with its own callback; only the notes tab
        // continues below.
        if (contentType == 1) {
            getMInTopics(isRefresh)
            return
        }
        //笔记
        if (isRefresh) {
            lastId = 0
        }

        ApiClient.create(ApiService::class.java)
            .myCollection(lastId, -1, if (authorBean != null) authorBean.id else "0")
            .enqueue(this, object : RealCallback<CollectionResponseBean>(requireContext()) {
                override fun onStart(call: Call<BaseResult<CollectionResponseBean>>) {
                }

                override fun onCompleted(call: Call<BaseResult<CollectionResponseBean>>) {
                    adapter.isUseEmpty = true
                }

                override fun onSuccess(bean: CollectionResponseBean?) {
                    // Discards the reply if the topic tab was chosen while the request was in
                    // flight, but still stops a pending load-more.
                    if (contentType != 0) {
                        if (!isRefresh) {
                            viewBinding.refreshLayout.finishLoadMore()
                        }
                        return
                    }

                    val list = ArrayList<NoteListBean>()
                    if (bean?.items != null) {
                        if (bean.items.size > 0) {
                            lastId = bean.items[bean.items.size - 1].id
                        }
                        for (item in bean.items) {
                            item.post.recordId = item.id
                            list.add(item.post)
                        }
                    }

                    adapter.removeAllFooterView()

                    if (bean != null && !bean.isHasMore) {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        adapter.addFooterView(noMoreView)
                    } else {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh()
                        } else {
                            viewBinding.refreshLayout.finishLoadMore()
                        }
                    }

                    val mInfos = ArrayList<RecommendAdapterItem>()
                    for (item in list) {
                        if (item.categoryType == 1) {
                            mInfos += RecommendAdapterItem(RecommendAdapter.TYPE_NOTE, item)
                        }
                    }
                    if (isRefresh) {
                        adapter.setList(mInfos)
                    } else {
                        adapter.addData(mInfos)
                    }
                }

                override fun onError(error: ApiException) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * 浏览记录
     */
    private fun loadHistoryData(isRefresh: Boolean) {

        if (isRefresh) {
            lastId = 0
        }

        // Browse history reuses the collection response shape and the same filtering and paging
        // steps.
        ApiClient.create(ApiService::class.java)
            .myBrowseHistory(lastId, -1)
            .enqueue(this, object : RealCallback<CollectionResponseBean>(requireContext()) {
                override fun onStart(call: Call<BaseResult<CollectionResponseBean>>) {
                }

                override fun onCompleted(call: Call<BaseResult<CollectionResponseBean>>) {
                    adapter.isUseEmpty = true
                    // The clear bar is shown only while the adapter holds rows when this callback
                    // runs, so an empty history hides it.
                    viewBinding.clearBinding.root.isVisible = adapter.data.isNotEmpty()
                }

                override fun onSuccess(bean: CollectionResponseBean?) {

                    val list = ArrayList<NoteListBean>()
                    if (bean?.items != null) {
                        if (bean.items.size > 0) {
                            lastId = bean.items[bean.items.size - 1].id
                        }
                        for (item in bean.items) {
                            item.post.recordId = item.id
                            list.add(item.post)
                        }
                    }

                    adapter.removeAllFooterView()

                    if (bean != null && !bean.isHasMore) {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        adapter.addFooterView(noMoreView)
                    } else {
                        if (isRefresh) {
                            viewBinding.refreshLayout.finishRefresh()
                        } else {
                            viewBinding.refreshLayout.finishLoadMore()
                        }
                    }

                    val mInfos = ArrayList<RecommendAdapterItem>()
                    for (item in list) {
                        if (item.categoryType == 1) {
                            mInfos += RecommendAdapterItem(RecommendAdapter.TYPE_NOTE, item)
                        }
                    }
                    if (isRefresh) {
                        adapter.setList(mInfos)
                    } else {
                        adapter.addData(mInfos)
                    }
                }

                override fun onError(error: ApiException) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * Maps the dialog's target code to an action. Codes 1 to 4 hand the note to the host activity
     * through ShareHost, each with a different SHARE_MEDIA target. Code 5 copies
     * StaticValue.POSTS_DETAILS followed by the note id to the clipboard. Other codes do nothing.
     * The host activity must implement ShareHost, or the cast throws ClassCastException.
     */
    private fun shareNote(info: NoteListBean, to: Int) {
        when (to) {
            1 -> {
                (activity as ShareHost).shareNote(SHARE_MEDIA.WEIXIN, info)
            }
            2 -> {
                (activity as ShareHost).shareNote(SHARE_MEDIA.WEIXIN_CIRCLE, info)
            }
            3 -> {
                (activity as ShareHost).shareNote(SHARE_MEDIA.QZONE, info)
            }
            4 -> {
                (activity as ShareHost).shareNote(SHARE_MEDIA.QQ, info)
            }
            5 -> {
                AppUtils.copyToClipboard(
                    requireContext(),
                    StaticValue.POSTS_DETAILS + info.id
                )
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clearing needs confirmation. Only the right button starts clearPostViewRecords; the
            // left button does nothing.
            R.id.tv_clear -> {
                val centerDialog = CenterDialog()
                centerDialog.setContent("确定要清空浏览历史吗？")
                centerDialog.setRightDismiss(true)
                centerDialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                    override fun onRight(view: View) {
                        clearPostViewRecords()
                    }

                    override fun onLeft(view: View) {

                    }

                })
                centerDialog.show(childFragmentManager, "clear")


            }

            R.id.tv_type -> {
                // Tapping the tab that is already active is ignored, so it doesn't reload.
                if (contentType == 0) {
                    return
                }
                contentType = 0
                viewBinding.typesBinding.tvType.setTextColor(ContextCompat.getColor(requireContext(), com.luck.picture.lib.R.color.blue))
                viewBinding.typesBinding.tvType.setBackgroundResource(R.drawable.bg_label_selected)
                viewBinding.typesBinding.tvType2.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_b2))
                viewBinding.typesBinding.tvType2.setBackgroundResource(R.drawable.bg_label_normal)
                // Before loading, this hides the empty view, removes the footer and empties the
                // list. That keeps the other tab's rows and a premature empty view off screen
                // while the new request runs.
                adapter.isUseEmpty = false
                adapter.removeAllFooterView()
                adapter.setList(ArrayList())
                loadCollectionData(true)
            }

            R.id.tv_type2 -> {
                if (contentType == 1) {
                    return
                }
                contentType = 1
                viewBinding.typesBinding.tvType2.setTextColor(ContextCompat.getColor(requireContext(), com.luck.picture.lib.R.color.blue))
                viewBinding.typesBinding.tvType2.setBackgroundResource(R.drawable.bg_label_selected)
                viewBinding.typesBinding.tvType.setTextColor(ContextCompat.getColor(requireContext(), R.color.font_b2))
                viewBinding.typesBinding.tvType.setBackgroundResource(R.drawable.bg_label_normal)
                adapter.isUseEmpty = false
                adapter.removeAllFooterView()
                adapter.setList(ArrayList())
                // Goes to getMInTopics, because contentType is now 1.
                loadCollectionData(true)
            }
        }
    }

    /**
     * These list-type constants match the values read from the "type" argument in init.
     */
    companion object {
        val TYPE_NORMAL = 0
        val TYPE_COLLECTION = 1
        val TYPE_ZAN = 2

        /**
         * @param type 列表类型：普通0，收藏1，点赞2
         */
        fun newInstance(type: Int): HistoryFragment {
            // The type is stored in arguments under "type", which init reads.
            val selectById = HistoryFragment()
            val args = Bundle()
            args.putInt("type", type)
            selectById.arguments = args
            return selectById
        }
    }

    /**收藏数量更新通知 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        // Updates the first note row with this id and redraws only that position. Topic rows are
        // skipped, and if no row matches nothing is notified.
        val mInTopics: List<RecommendAdapterItem> = adapter.data
        var position = -1
        for (item in mInTopics) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == event.noteId) {
                item.note.collected = event.collected
                item.note.collectedCount = event.collectedCount
                position = adapter.data.indexOf(item)
                break
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    /**评论数量更新通知 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        // Same search as onCollectedUpdateEvent, but copies only commentCount.
        val mInTopics: List<RecommendAdapterItem> = adapter.data
        var position = -1
        for (item in mInTopics) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == event.noteId) {
                item.note.commentCount = event.commentCount
                position = adapter.data.indexOf(item)
                break
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    /**关注更新通知 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        val mInTopics: List<RecommendAdapterItem> = adapter.data
        // Every note by this author is updated, not just the first, since one author can have
        // several rows. The whole list is then redrawn because several positions may have changed.
        for (item in mInTopics) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.author.id == event.userId) {
                item.note.author.focused = event.focused
                item.note.author.unFocusToFocus = event.focused
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**笔记删除通知 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        val mInTopics: List<RecommendAdapterItem> = adapter.data
        var position = -1
        for (item in mInTopics) {
            // Removes at most one row: the first note with the deleted id.
            if (item.type == RecommendAdapter.TYPE_NOTE && event.noteId == item.note.id) {
                position = adapter.data.indexOf(item)
                break
            }
        }
        if (position >= 0) {
            adapter.removeAt(position)
        }
    }

    /**笔记信息更新事件 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // Each info updates the first row with its note id; infos with no matching row are
        // skipped. A single notifyDataSetChanged at the end redraws the list once for the whole
        // batch.
        for (item in event.noteInfos) {
            for (note in adapter.data) {
                if (note.type == RecommendAdapter.TYPE_NOTE && note.note.id == item.noteId) {
                    note.note.thumbsup = item.thumbsup
                    note.note.thumbsupCount = item.thumbsupCount
                    note.note.collected = item.collected
                    note.note.collectedCount = item.collectedCount
                    note.note.commentCount = item.commentCount
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**分享更新通知 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        val mInfos: List<RecommendAdapterItem> = adapter.data
        var position = -1
        for (item in mInfos) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == event.noteId) {
                // Adds one to the local share count for each event instead of taking a count from
                // the event, so two events for the same note add 2.
                item.note.shareCount += 1
                position = adapter.data.indexOf(item)
                break
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    /**点赞数量更新通知 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        // Copies the thumbs-up state and count from the event into the first matching note row,
        // then redraws only that position.
        val mInTopics: List<RecommendAdapterItem> = adapter.data
        var position = -1
        for (item in mInTopics) {
            if (item.type == RecommendAdapter.TYPE_NOTE && item.note.id == event.noteId) {
                item.note.thumbsup = event.thumbsup
                item.note.thumbsupCount = event.thumbsupCount
                position = adapter.data.indexOf(item)
                break
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }

    }

}
