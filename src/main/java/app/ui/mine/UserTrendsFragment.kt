/*
 * Shows one user's notes, collected notes or liked notes as a paged list in a pull-to-load-more
 * layout, and keeps the rows in step with note actions taken anywhere in the app. The type and
 * user id come from fragment arguments or saved state, and a userId of "0" stands for the
 * signed-in user's own profile. Each list type has its own load method that fetches one cursor
 * page through ApiClient, with lastId as the cursor. Row taps either navigate or post
 * NoteActionEvent on EventBus. The @Subscribe handlers then patch the matching NoteListBean in
 * place and redraw the changed rows.
 */
package app.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import app.ui.binding.TrendsSearchBinding
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.CollectionResponseBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ThumbsupResponseBean
import app.circle.CircleTrendsAdapter
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.utils.Share
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.NoteClearDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.http.ApiCall
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import app.ui.mine.UserTrendsFragment
import app.ui.mine.UserTrendsFragment as TrendsTypes

/**
 * Implements ReFreshListener so a parent can trigger a reload through refresh(), and
 * FragmentIdInterface so the list kind can be read from fragmentId.
 */
class UserTrendsFragment : BaseFragment<TrendsSearchBinding>(), ReFreshListener, FragmentIdInterface {

    companion object {

        const val TYPE_NORMAL = 0
        const val TYPE_COLLECTION = 1
        const val TYPE_ZAN = 2

        /**
         * Packs userId and type into the arguments bundle, so init() can read them back after the
         * fragment is recreated.
         */
        fun newInstance(type: Int, userId: String): UserTrendsFragment {
            val f = UserTrendsFragment()
            val b = Bundle()
            b.putString("userId", userId)
            b.putInt("type", type)
            f.arguments = b
            return f
        }

        /**
         * These getters return the same values as the TYPE_ constants; the detail intents compare
         * type against them.
         */
        val typeNormal: Int
            get() = TYPE_NORMAL
        val typeCollection: Int
            get() = TYPE_COLLECTION
        val typeZan: Int
            get() = TYPE_ZAN
    }
    private val TAG = "InfoFragment"
    /**
     * Selects both the loader method and the detail-page type code; it is read from arguments in
     * init and from saved state in onCreateView.
     */
    private var type = TYPE_NORMAL
    /**
     * "0" means the signed-in user's own page; see isMySelf and the substitution of authorBean.id
     * in each loader.
     */
    private var userId = "0"
    private lateinit var adapter: CircleTrendsAdapter

    /**
     * Pagination cursor. It is empty for the first page and otherwise holds the id of the last
     * item of the most recent successful page.
     */
    private var lastId = ""
    /**
     * Holds a keyword given to refresh() before the view existed; init replays it once and then
     * clears it.
     */
    private var refreshKeyword = ""
    override fun init() {
        super.init()
        // Arguments are optional here, so the defaults TYPE_NORMAL and "0" stay in place when none
        // were set.
        if (arguments != null) {
            type = requireArguments().getInt("type", TYPE_NORMAL)
            userId = requireArguments().getString("userId", "0")
        }
        viewBinding.layoutRefresh.setOnLoadMoreListener {
            onRefreshLoad(it)
        }
        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        // The third argument is true only for the user's own-notes list, not for the collection or
        // liked lists.
        adapter = CircleTrendsAdapter(CircleTrendsAdapter.TYPE_USER_HOME, true, type == TYPE_NORMAL)
        var hintStr = "暂无相关内容"
        // The specific hint text is used only when viewing another user, whose id is not "0"; your
        // own page keeps the generic text.
        if (!"0".equals(userId)) {
            hintStr = if (type == TYPE_COLLECTION) {
                "TA还没有收藏过笔记～"
            } else if (type == TYPE_ZAN) {
                "TA还没有赞过笔记～"
            } else {
                "TA还没有发布过笔记～"
            }
        }
        // A View can belong to only one parent, and Android throws if an attached view is added
        // again. The shared no-more and empty views are therefore detached from any earlier list
        // before this adapter reuses them.
        if (getNoMoreView().parent != null) {
            val parent = getNoMoreView().parent as ViewGroup
            parent.removeView(getNoMoreView())
        }
        val emptyView = getEmptyView(hintStr)
        if (emptyView.parent != null) {
            val parent = emptyView.parent as ViewGroup
            parent.removeView(emptyView)
        }
        adapter.setEmptyView(emptyView)
        // The empty view stays hidden until the first request completes, when onCompleted sets
        // isUseEmpty to true, so an empty state does not flash before data arrives.
        adapter.isUseEmpty = false
        adapter.setOnItemClickListener { a, v, position -> onItemClick(a, v, position) }

        // Only these ids reach onItemChildClick; a tap anywhere else in a row goes to onItemClick.
        adapter.addChildClickViewIds(
            R.id.tv_shares_label,
            R.id.tv_comment, R.id.tv_share, R.id.tv_focus, R.id.tv_zan, R.id.tv_store, R.id.iv_head, R.id.tv_topic_name, R.id.tv_nick_name
        )

        adapter.setOnItemChildClickListener { a, v, position -> onItemChildClick(a, v, position) }

        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.rvList.adapter = adapter
        (viewBinding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        Utils.setMargin(getEmptyView().findViewById(R.id.layout_content), 0, DensityUtils.dip2px(context, 100f), 0, 0)
        viewBinding.layoutRefresh.setEnableLoadMore(true)
        // Finishes a refresh() that arrived before the binding was ready, then clears the keyword
        // so it runs only once.
        if (refreshKeyword.isNotEmpty()) {
            refresh(refreshKeyword)
            refreshKeyword = ""
        }
    }

    /**
     * 0-用户笔记列表 1-收藏笔记列表 2-赞过笔记列表
     */
    public override var fragmentId: Long = 1L
        get() = if (type == TYPE_COLLECTION) 31L else if (type == TYPE_ZAN) 41L else 1L

    /**
     * Special keywords show a lock overlay instead of loading. Any other keyword hides the
     * overlay, scrolls to the top and reloads page one for the current type.
     */
    override fun refresh(keyword: String) {
        if (isAdded && viewBinding != null) {
            //提示未登录，请登录后查看
            if ("nologin" == keyword) {
                viewBinding.llLock.visibility = View.VISIBLE
                viewBinding.tvTip.text = "请登录后查看~"
            } else if ("black" == keyword) {
                viewBinding.llLock.visibility = View.VISIBLE
                viewBinding.tvTip.text = if (type == TYPE_COLLECTION) "暂无相关内容" else if (type == TYPE_COLLECTION) "暂无相关内容" else "暂无相关内容"
            } else {
                viewBinding.llLock.visibility = View.GONE
                val m = viewBinding.rvList.layoutManager
                m?.scrollToPosition(0)
                if (type == TYPE_COLLECTION) {
                    loadCollectionData(true)
                } else if (type == TYPE_ZAN) {
                    loadThumbsupData(true)
                } else {
                    loadUserData(true)
                }
            }
        } else {
            // The view is not ready yet, so the keyword is kept for init to replay.
            refreshKeyword = keyword
        }
    }

    /**
     * type and userId are written under the same keys as the arguments, so a restored fragment
     * keeps its list kind and owner.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
        outState.putString("userId", userId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores the values before calling super, so code that runs from the base class's view
        // creation sees the saved list kind and owner.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", TYPE_NORMAL)
            userId = savedInstanceState.getString("userId", "0")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private val isMySelf: Boolean
        get() = "0" == userId
    /**
     * position is the option index reported by ShareDialog. Indices 1 to 4 pick a SHARE_MEDIA
     * target, 5 copies the note link (POSTS_DETAILS plus the note id) to the clipboard, and any
     * other value does nothing. The host activity must implement Share, or the cast throws.
     */
    private fun shareNote(bean: NoteListBean, position: Int) {
        when (position) {
            1 -> (activity as Share).onNoteShare(SHARE_MEDIA.WEIXIN, bean)
            2 -> (activity as Share).onNoteShare(SHARE_MEDIA.WEIXIN_CIRCLE, bean)
            3 -> (activity as Share).onNoteShare(SHARE_MEDIA.QZONE, bean)
            4 -> (activity as Share).onNoteShare(SHARE_MEDIA.QQ, bean)
            5 -> AppUtils.copyToClipboard(requireContext(), StaticValue.POSTS_DETAILS + bean.id)
        }
    }

    /**
     * Runs as two passes. The first when handles navigation that needs no login and returns early.
     * Its else branch sends a logged-out user to login and returns. Only logged-in users reach the
     * second when, which handles the actions.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_head, R.id.tv_topic_name -> {
                val b = this.adapter.getItem(position)
                if (this.adapter.type == CircleTrendsAdapter.TYPE_RECOMMEND) {
                    JumpPage.goToCircleHomePage(context, b.topicId)
                } else JumpPage.goToHomePage(context, b.author.id)
                return
            }
            R.id.tv_nick_name -> {
                val b = this.adapter.getItem(position)
                if (this.adapter.type == CircleTrendsAdapter.TYPE_USER_HOME) {
                    JumpPage.goToCircleHomePage(context, b.topicId)
                } else JumpPage.goToHomePage(context, b.author.id)
                return
            }
            R.id.tv_shares_label -> {
                val b = this.adapter.getItem(position)
                val intent = Intent(requireContext(), SearchActivity::class.java)
                intent.putExtra("keyword", b.resourceName)
                startActivity(intent)
                return
            }
            else -> {
                if (!isLog()) {
                    JumpPage.goToOneKeyLog(requireContext())
                    return
                }
            }
        }
        // The action branches below only open pages or post NoteActionEvent and leave the bean
        // itself unchanged. A row changes only when a sync event reaches one of the subscribers at
        // the bottom.
        when (view.id) {
            R.id.tv_comment -> {
                val item = this.adapter.data[position]
                // Type 1 is a video note. It opens the video detail page with the owner id, a list
                // code (2 own, 3 collected, 4 liked) and only the video notes of the list in
                // NoteReadCache.
                if (item.type == 1) {
                    val video = Intent(context, VideoNoteDetailActivity::class.java)
                    video.putExtra("id", item.id)
                    // On your own page, the real id from authorBean replaces "0" when authorBean
                    // is present.
                    video.putExtra("userId", if (isMySelf && authorBean != null) authorBean!!.id else userId)
                    video.putExtra("type", if (type == UserTrendsFragment.typeNormal) 2 else (if (type == UserTrendsFragment.typeCollection) 3 else if (type == UserTrendsFragment.typeZan) 4 else 0))
                    val videoList: MutableList<NoteListBean> = java.util.ArrayList()
                    for (t in this.adapter.data) {
                        if (t.type == 1) {
                            videoList.add(t)
                        }
                    }
                    NoteReadCache.noteList = videoList
                    video.putExtra("scrollToComment", true)
                    startActivity(video)
                } else {
                    val image = Intent(context, ImageNoteDetailActivity::class.java)
                    image.putExtra("id", item.id)
                    image.putExtra("scrollToComment", true)
                    startActivity(image)
                }
            }
            R.id.tv_share -> {
                val bean = this.adapter.getItem(position)
                val dialog = ShareDialog().apply {
                    setOpListener {
                        shareNote(bean, it)
                    }
                }
                dialog.showNow(childFragmentManager, "more operation")
            }
            // The event carries the new state and an optimistic count. For example, liked with 10
            // likes posts NoteActionEvent(1, id, 0, 9), and not liked with 10 posts
            // NoteActionEvent(1, id, 1, 11).
            R.id.tv_zan -> {
                val bean = this.adapter.getItem(position)
                //取消赞
                if (bean.thumbsup == 1) {
                    EventBus.getDefault().post(NoteActionEvent(1, bean.id, 0, bean.thumbsupCount - 1))
                } else {
                    EventBus.getDefault().post(NoteActionEvent(1, bean.id, 1, bean.thumbsupCount + 1))
                }
            }
            R.id.tv_focus -> {
                val bean = this.adapter.getItem(position)
                // Unfollowing asks for confirmation first, and the event is posted only when the
                // right button is pressed. Following posts straight away. Action code 0 carries
                // the author id, not a note id.
                if (bean.author.focused == 1) {
                    val dialog = CenterDialog()
                    dialog.setContent("确定取消关注吗？")
                    dialog.setRightDismiss(true)
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onRight(v: View) {
                            EventBus.getDefault().post(NoteActionEvent(0, bean.author.id, 0))
                        }

                        override fun onLeft(v: View) {}
                    })
                    dialog.show(childFragmentManager, "focusUser")
                } else {
                    //加关注
                    EventBus.getDefault().post(NoteActionEvent(0, bean.author.id, 1))
                }
            }
            // Uses action code 2 with the same ±1 count rule as likes, based on collected and
            // collectedCount.
            R.id.tv_store -> {
                val bean = this.adapter.getItem(position)
                if (bean.collected == 1) {
                    EventBus.getDefault().post(NoteActionEvent(2, bean.id, 0, bean.collectedCount - 1))
                } else {
                    EventBus.getDefault().post(NoteActionEvent(2, bean.id, 1, bean.collectedCount + 1))
                }
            }
        }
    }

    /**
     * Works like the comment button, but without scrollToComment. The video page also gets lastId,
     * so it can keep loading from where this list's cursor stopped.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = this.adapter.data[position]
        if (bean.type == 1) {
            val intent = Intent(context, VideoNoteDetailActivity::class.java)
            intent.putExtra("id", bean.id)
            intent.putExtra("userId", if (isMySelf && authorBean != null) authorBean!!.id else userId)
            intent.putExtra("type", if (type == UserTrendsFragment.typeNormal) 2 else (if (type == UserTrendsFragment.typeCollection) 3 else if (type == UserTrendsFragment.typeZan) 4 else 0))
            NoteReadCache.noteList = this.adapter.data.filter { it.type == 1 }
            intent.putExtra("lastId", lastId)
            startActivity(intent)
        } else {
            val intent = Intent(context, ImageNoteDetailActivity::class.java)
            intent.putExtra("id", bean.id)
            startActivity(intent)
        }
    }

    /**
     * 加载更多
     */
    private fun onRefreshLoad(refreshLayout: RefreshLayout) {
        if (type == TYPE_COLLECTION) {
            loadCollectionData(false)
        } else if (type == TYPE_ZAN) {
            loadThumbsupData(false)
        } else {
            loadUserData(false)
        }
    }

    /**
     * After the user confirms, posts action code 4 with this list's type in the third slot, so the
     * handler knows which list to clear of invalid notes.
     */
    private fun onClearClickNoMore(tv: View) {
        val dialog = NoteClearDialog()
        dialog.setTitle("清理失效笔记")
        dialog.setContent("清理后，将清除该列表中所有失效笔记")
        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
            override fun onRight(v: View) {
                val event = NoteActionEvent(4, "", type, 1)
                EventBus.getDefault().post(event)
            }

            override fun onLeft(v: View) {}
        })
        dialog.show(childFragmentManager, "centerDialog")
    }

    private fun onClearClickEmpty(tv: View) {
        val dialog = NoteClearDialog()
        dialog.setTitle("清理失效笔记")
        dialog.setContent("清理后，将清除该列表中所有失效笔记")
        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
            override fun onRight(v: View) {
                val event = NoteActionEvent(4, "", type, 1)
                EventBus.getDefault().post(event)
            }

            override fun onLeft(v: View) {}
        })
        dialog.show(childFragmentManager, "centerDialog")
    }

    /**
     * isNotWarn true swaps the normal empty message for the clear-invalid-notes bar, in both the
     * empty view and the no-more footer. INVISIBLE keeps each hidden part's space, so the layout
     * does not jump. Both layouts must contain ll_clear, or the !! throws.
     */
    fun updateEmptyView(isNotWarn: Boolean) {
        val ll_layout = getEmptyView().findViewById<LinearLayout>(R.id.ll_empty)
        val ll_clear = getEmptyView().findViewById<LinearLayout>(R.id.ll_clear)
        ll_layout.visibility = if (isNotWarn) View.INVISIBLE else View.VISIBLE
        ll_clear!!.visibility = if (isNotWarn) View.VISIBLE else View.INVISIBLE
        ll_clear.findViewById<TextView>(R.id.tv_clear_tip).text = "因作者删除等原因，部分笔记已失效"
        ll_clear.findViewById<TextView>(R.id.tv_clear).setOnClickListener { v: View ->
            onClearClickEmpty(v)
        }
        // The empty view is set on the adapter again after its children are changed.
        adapter.setEmptyView(getEmptyView())
        val tvEmpty = getNoMoreView().findViewById<TextView>(R.id.tv_empty)
        val llClear = getNoMoreView().findViewById<LinearLayout>(R.id.ll_clear)
        tvEmpty.visibility = if (isNotWarn) View.INVISIBLE else View.VISIBLE
        llClear!!.visibility = if (isNotWarn) View.VISIBLE else View.INVISIBLE
        llClear.findViewById<TextView>(R.id.tv_clear_tip).text = "因作者删除等原因，部分笔记已失效"
        llClear.findViewById<TextView>(R.id.tv_clear).setOnClickListener { v: View ->
            onClearClickNoMore(v)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): TrendsSearchBinding {
        return TrendsSearchBinding.inflate(inflater, parent, false)
    }

    /**
     * For example, the first page returns notes with ids a and b, so lastId becomes b and the next
     * call asks for items after b. An empty page leaves lastId unchanged.
     */
    private fun loadUserData(isRefresh: Boolean) {
        // A refresh restarts from an empty cursor and re-enables load-more in case an earlier page
        // had disabled it.
        if (isRefresh) {
            lastId = ""
            viewBinding.layoutRefresh.resetNoMoreData()
        }
        // A local copy shadows the field, so replacing "0" with authorBean.id applies to this
        // request only and userId still marks the fragment as your own page.
        var userId = userId
        if ("0" == userId && authorBean != null) {
            userId = authorBean!!.id
        }
        val apiCall: ApiCall<BaseResult<NoteRecommendResponseBean>> =
            ApiClient.create(ApiService::class.java).listPostByUser(userId, lastId, 1)
        apiCall.enqueue(this, object : RealCallback<NoteRecommendResponseBean>(requireContext()) {
            public override fun onSuccess(responseBean: NoteRecommendResponseBean?) {
                val list: MutableList<NoteListBean> =
                    ArrayList()
                if (responseBean != null && responseBean.items != null) {
                    list.addAll(responseBean.items)
                    if (list.size > 0) {
                        lastId = list[list.size - 1].id
                    }
                }
                // The footer is removed on every response and added back only when the server
                // reports no more pages, so at most one no-more footer is ever shown. A null
                // response counts as having more, so loading can be tried again.
                adapter.removeAllFooterView()
                if (responseBean == null || responseBean.isHasMore) {
                    viewBinding.layoutRefresh.finishLoadMore()
                } else {
                    viewBinding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    adapter.addFooterView(getNoMoreView())
                }
                // A refresh replaces the whole list; loading more appends to it.
                if (isRefresh) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
            }

            // On failure or error the spinner stops as failed and lastId is not advanced, so the
            // next pull asks for the same page again.
            public override fun onFailed(result: BaseResult<*>?) {
                viewBinding.layoutRefresh.finishLoadMore(false)
            }
            public override fun onError(error: ApiException) {
                viewBinding.layoutRefresh.finishLoadMore(false)
            }
            public override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {}
            // This runs after success and after failure alike, so the empty state can appear once
            // any first response has come back.
            public override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                adapter.isUseEmpty = true
            }
        })
    }

    /**
     * The same paging flow as loadUserData, but for notes the user liked.
     */
    private fun loadThumbsupData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = ""
            viewBinding.layoutRefresh.resetNoMoreData()
        }
        var userId = userId
        if ("0" == userId && authorBean != null) {
            userId = authorBean!!.id
        }
        val apiCall: ApiCall<BaseResult<ThumbsupResponseBean>> =
            ApiClient.create(ApiService::class.java).myThumbsup(lastId, 1, userId)
        apiCall.enqueue(this, object : RealCallback<ThumbsupResponseBean>(requireContext()) {
            public override fun onSuccess(responseBean: ThumbsupResponseBean?) {
                val list: MutableList<NoteListBean> =
                    ArrayList()
                if (responseBean != null && responseBean.items != null) {
                    if (responseBean.items.size > 0) {
                        // The cursor is the id of the last like record, not of the note inside it.
                        // Each record's post is unwrapped into the list.
                        lastId = responseBean.items[responseBean.items.size - 1].id.toString()
                    }
                    for (b in responseBean.items) {
                        list.add(b.post)
                    }
                }
                adapter.removeAllFooterView()
                if (responseBean == null || responseBean.isHasMore) {
                    viewBinding.layoutRefresh.finishLoadMore()
                } else {
                    viewBinding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    adapter.addFooterView(getNoMoreView())
                }
                if (isRefresh) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
            }

            public override fun onFailed(result: BaseResult<*>?) {
                viewBinding.layoutRefresh.finishLoadMore(false)
            }
            public override fun onError(error: ApiException) {
                viewBinding.layoutRefresh.finishLoadMore(false)
            }
            public override fun onStart(call: Call<BaseResult<ThumbsupResponseBean>>) {}
            public override fun onCompleted(call: Call<BaseResult<ThumbsupResponseBean>>) {
                adapter.isUseEmpty = true
            }
        })
    }

    /**
     * The same paging flow as loadUserData, but for notes the user collected.
     */
    private fun loadCollectionData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = ""
            viewBinding.layoutRefresh.resetNoMoreData()
        }
        var userId = userId
        if ("0" == userId && authorBean != null) {
            userId = authorBean!!.id
        }
        val apiCall: ApiCall<BaseResult<CollectionResponseBean>> =
            ApiClient.create(ApiService::class.java).myCollection(lastId, 1, userId)
        apiCall.enqueue(this, object : RealCallback<CollectionResponseBean>(requireContext()) {
            public override fun onSuccess(responseBean: CollectionResponseBean?) {
                val list: MutableList<NoteListBean> =
                    ArrayList()
                if (responseBean != null && responseBean.items != null) {
                    if (responseBean.items.size > 0) {
                        // As with likes, the cursor is the last collection record's id, and each
                        // record's post is what the list shows.
                        lastId = responseBean.items[responseBean.items.size - 1].id.toString()
                    }
                    for (b in responseBean.items) {
                        list.add(b.post)
                    }
                }
                adapter.removeAllFooterView()
                if (responseBean == null || responseBean.isHasMore) {
                    viewBinding.layoutRefresh.finishLoadMore()
                } else {
                    viewBinding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    adapter.addFooterView(getNoMoreView())
                }
                if (isRefresh) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
            }

            public override fun onFailed(result: BaseResult<*>?) {
                viewBinding.layoutRefresh.finishLoadMore(false)
            }
            public override fun onError(error: ApiException) {
                viewBinding.layoutRefresh.finishLoadMore(false)
            }
            public override fun onStart(call: Call<BaseResult<CollectionResponseBean>>) {}
            public override fun onCompleted(call: Call<BaseResult<CollectionResponseBean>>) {
                adapter.isUseEmpty = true
            }
        })
    }

    /**
     * 笔记收藏状态同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        // Updates only the first row whose id matches and redraws just that row. If no row
        // matches, position stays -1 and nothing is redrawn.
        var position = -1
        run {
            for (bean in adapter.data) {
                if (bean.id == event.noteId) {
                    bean.collected = event.collected
                    bean.collectedCount = event.collectedCount
                    position = adapter.data.indexOf(bean)
                    break
                }
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * 笔记评论数同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        // Copies the new comment count into the first matching row and redraws only that row.
        var position = -1
        run {
            for (bean in adapter.data) {
                if (bean.id == event.noteId) {
                    bean.commentCount = event.commentCount
                    position = adapter.data.indexOf(bean)
                    break
                }
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * 作者关注状态同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        // An author can appear in many rows, so every row by that author gets the new follow state
        // and the whole list is redrawn.
        for (bean in adapter.data) {
            if (bean.author.id == event.userId) {
                bean.author.focused = event.focused
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 笔记删除后移出列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        // Finds the first row with the deleted note's id and removes it through the adapter, which
        // also notifies the RecyclerView. An unknown id leaves the list as it is.
        var position = -1
        run {
            for (bean in adapter.data) {
                if (event.noteId == bean.id) {
                    position = adapter.data.indexOf(bean)
                    break
                }
            }
        }
        if (position >= 0) {
            adapter.removeAt(position)
        }
    }

    /**
     * 笔记数据同步，需要更新列表笔记属性
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // Each incoming info updates the first row with the same id. Like, collection and comment
        // fields are copied together, and one full redraw follows all of them.
        for (b in event.noteInfos) {
            for (adapterBean in adapter.data) {
                if (adapterBean.id == b.noteId) {
                    adapterBean.thumbsup = b.thumbsup
                    adapterBean.thumbsupCount = b.thumbsupCount
                    adapterBean.collected = b.collected
                    adapterBean.collectedCount = b.collectedCount
                    adapterBean.commentCount = b.commentCount
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * 笔记点赞状态同步
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        // Copies the like state and count into the first matching row and redraws only that row,
        // for example after a like posted from the tv_zan button is applied.
        var position = -1
        run {
            for (bean in adapter.data) {
                if (bean.id == event.noteId) {
                    bean.thumbsup = event.thumbsup
                    bean.thumbsupCount = event.thumbsupCount
                    position = adapter.data.indexOf(bean)
                    break
                }
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }
}
