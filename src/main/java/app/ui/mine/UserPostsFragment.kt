/*
 * Shows one user's notes as a paged list, chosen by the "type" argument: their own posts, the
 * notes they collected, or the notes they liked. An outside call to refresh starts a first page,
 * and the load-more listener asks for the next page. All three loaders share the lastId cursor,
 * the adapter and the no-more footer, and they fill the list in the same way. Taps on a row do not
 * change the row. They post NoteActionEvent or open screens, and the @Subscribe methods change
 * rows later when update events arrive.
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
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import app.ui.binding.FragmentNoteInfoBinding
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
import app.ui.find.InfoPointAdapter
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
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
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * The FragmentIdInterface id depends on the list type, so listType must already hold the "type"
 * argument before fragmentId is read.
 */
class UserPostsFragment : BaseFragment<FragmentNoteInfoBinding>(), ReFreshListener, FragmentIdInterface {
    /**
     * Created in init; the loaders and event handlers use it, so they must not run before init.
     */
    private lateinit var adapter: InfoPointAdapter
    private val tag = "InfoFragment"
    /**
     * One of TYPE_NORMAL, TYPE_COLLECTION or TYPE_ZAN. It is read from the arguments or the saved
     * state and chooses the loader, the texts and fragmentId.
     */
    private var listType = 0
    /**
     * "0" means no user was passed. In that case the loaders ask for getAuthorBean()'s id, and the
     * adapter is built with a true flag.
     */
    private var userId = "0"
    /**
     * Holds a refresh keyword that arrived before the view existed; init replays it once and then
     * clears it.
     */
    private var pendingKeyword: String = ""

    /**
     * Example: listType TYPE_ZAN gives 40 and TYPE_COLLECTION gives 30; any other type gives 0.
     * Values assigned to the property are not kept, because the getter never reads the backing
     * field.
     */
    override var fragmentId: Long = 0
        get() = when (listType) {
            TYPE_COLLECTION -> 30L
            TYPE_ZAN -> 40L
            else -> 0L
        }

    /**
     * Paging cursor shared by all three loaders. It is empty for the first page, and after each
     * page it holds the id of the last item received.
     */
    private var lastId = ""

    /**
     * Types 1 to 4 send the note through the host activity, which must implement Share or the cast
     * throws ClassCastException. Type 5 copies POSTS_DETAILS followed by the note id to the
     * clipboard, and any other type does nothing.
     */
    private fun shareNote(note: NoteListBean, type: Int) {
        when (type) {
            1 -> {
                val shareHost = activity as Share
                shareHost.onNoteShare(SHARE_MEDIA.WEIXIN, note)
            }
            2 -> {
                val shareHost = activity as Share
                shareHost.onNoteShare(SHARE_MEDIA.WEIXIN_CIRCLE, note)
            }
            3 -> {
                val shareHost = activity as Share
                shareHost.onNoteShare(SHARE_MEDIA.QZONE, note)
            }
            4 -> {
                val shareHost = activity as Share
                shareHost.onNoteShare(SHARE_MEDIA.QQ, note)
            }
            5 -> {
                //拷贝分享链接到剪贴板
                AppUtils.copyToClipboard(requireContext(), StaticValue.POSTS_DETAILS + note.id)
            }
        }
    }

    /**
     * With refresh set, the cursor is cleared and the no-more state is reset before the request,
     * so the first page is asked for again.
     */
    private fun loadCollectionData(refresh: Boolean) {
        if (refresh) {
            lastId = ""
            viewBinding.refreshLayout.resetNoMoreData()
        }

        // A user id of "0" is replaced by getAuthorBean()'s id when that bean exists; otherwise
        // the id is sent as it stands.
        val uid = if ("0" == userId && getAuthorBean() != null) {
            getAuthorBean().id
        } else {
            userId
        }

        // The cursor sent here is the id of the last collection record, not the id of a post. The
        // request is enqueued with this fragment as its first argument.
        ApiClient.create(ApiService::class.java).myCollection(lastId, 0, uid).enqueue(this, object : RealCallback<CollectionResponseBean>(requireContext()) {
            override fun onStart(call: Call<BaseResult<CollectionResponseBean>>) {

            }

            override fun onSuccess(bean: CollectionResponseBean?) {
                val data = ArrayList<NoteListBean>()
                if (bean != null) {
                    // A null bean or null items still runs the footer and list steps below with an
                    // empty list, so a refresh then clears the list.
                    if (bean.items != null){
                        if (bean.items.size > 0){
                            // Example: with three records whose ids are 7, 9 and 12, the cursor
                            // becomes "12". An empty page leaves the old cursor in place.
                            lastId =  bean.items[bean.items.size -1].id.toString()
                        }
                        for (collectBean in bean.items){
                                // The list shows only the post inside each record; the record
                                // itself is used only for the cursor.
                                data.add(collectBean.post)
                        }
                    }
                }
                // Old footers are removed first so that at most one no-more footer stays after
                // each page.
                adapter.removeAllFooterView()
                // Only a non-null bean that says there is no more data ends paging. A null bean
                // only finishes the current load, so load-more can be tried again.
                if (bean != null && !bean.isHasMore) {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    adapter.addFooterView(getNoMoreView())
                } else {
                    viewBinding.refreshLayout.finishLoadMore()
                }
                // A refresh replaces the rows, and load-more appends to them.
                if (refresh) {
                    adapter.setList(data)
                } else {
                    adapter.addData(data)
                }
            }

            override fun onFailed(bean: BaseResult<*>?) {
                viewBinding.refreshLayout.finishLoadMore(false)
            }

            override fun onCompleted(call: Call<BaseResult<CollectionResponseBean>>) {
                // The empty view is enabled only after the first request ends, so an empty list
                // shows no empty view while that request is still running.
                adapter.isUseEmpty = true
            }

            override fun onError(ex: ApiException) {
                // A false result marks the load as failed, so the same cursor is sent again on the
                // next load-more.
                viewBinding.refreshLayout.finishLoadMore(false)
            }

        })
    }

    /**
     * Same flow as loadCollectionData for liked notes: reset on refresh, choose the uid, set the
     * cursor from the last record, then show the post from each record.
     */
    private fun loadThumbsupData(refresh: Boolean) {
        if (refresh) {
            lastId = ""
            viewBinding.refreshLayout.resetNoMoreData()
        }

        val uid = if ("0" == userId && getAuthorBean() != null) {
            getAuthorBean().id
        } else {
            userId
        }

        ApiClient.create(ApiService::class.java).myThumbsup(lastId, 0, uid).enqueue(this, object : RealCallback<ThumbsupResponseBean>(requireContext()) {
            override fun onSuccess(bean: ThumbsupResponseBean?) {
                val data = ArrayList<NoteListBean>()
                if (bean != null) {
                    if (bean.items != null){
                        if (bean.items.size > 0){
                            // The cursor is the id of the last like record, not the post's id.
                            lastId = bean.items[bean.items.size -1].id.toString()
                        }
                        for (collectBean in bean.items){
                            data.add(collectBean.post)
                        }
                    }
                }
                adapter.removeAllFooterView()
                if (bean != null && !bean.isHasMore) {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    adapter.addFooterView(getNoMoreView())
                } else {
                    viewBinding.refreshLayout.finishLoadMore()
                }
                if (refresh) {
                    adapter.setList(data)
                } else {
                    adapter.addData(data)
                }
            }

            override fun onStart(call: Call<BaseResult<ThumbsupResponseBean>>) {
            }

            override fun onCompleted(call: Call<BaseResult<ThumbsupResponseBean>>) {
                adapter.isUseEmpty = true
            }

            override fun onFailed(bean: BaseResult<*>?) {
                viewBinding.refreshLayout.finishLoadMore(false)
            }

            override fun onError(ex: ApiException) {
                viewBinding.refreshLayout.finishLoadMore(false)
            }

        })
    }

    /**
     * Same flow as the other loaders, but the items are posts themselves, so the cursor is the id
     * of the last post.
     */
    private fun loadUserNotes(refresh: Boolean) {
        if (refresh) {
            lastId = ""
            viewBinding.refreshLayout.resetNoMoreData()
        }

        val uid = if ("0" == userId && getAuthorBean() != null) {
            getAuthorBean().id
        } else {
            userId
        }

        // The argument order here is uid, cursor, then 0, which differs from the collection and
        // like calls.
        ApiClient.create(ApiService::class.java).listPostByUser(uid, lastId, 0).enqueue(this, object : RealCallback<NoteRecommendResponseBean>(requireContext()) {
            override fun onSuccess(bean: NoteRecommendResponseBean?) {
                val data = ArrayList<NoteListBean>()
                if (bean != null) {
                    if (bean.items != null){
                        data.addAll(bean.items)
                        if (data.size > 0) {
                            lastId = data[data.size - 1].id
                        }
                    }
                }
                adapter.removeAllFooterView()
                if (bean != null && !bean.isHasMore) {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    adapter.addFooterView(getNoMoreView())
                } else {
                    viewBinding.refreshLayout.finishLoadMore()
                }
                if (refresh) {
                    adapter.setList(data)
                } else {
                    adapter.addData(data)
                }
            }

            override fun onFailed(bean: BaseResult<*>?) {
                viewBinding.refreshLayout.finishLoadMore(false)
            }

            override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                adapter.isUseEmpty = true
            }

            override fun onError(ex: ApiException) {
                viewBinding.refreshLayout.finishLoadMore(false)
            }

            override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {

            }

        })
    }

    /**
     * When visible is true, the "clear invalid items" bar is shown in place of the empty text, in
     * both the empty view and the no-more footer. INVISIBLE is used so both layouts keep their
     * space when hidden.
     */
    fun showEmptyView(visible: Boolean) {
        val emptyLayout: LinearLayout = getEmptyView().findViewById(R.id.ll_empty)
        val clearLayout: LinearLayout = getEmptyView().findViewById(R.id.ll_clear)
        if (visible) {
            emptyLayout.visibility = View.INVISIBLE
            clearLayout.visibility = View.VISIBLE
        } else {
            emptyLayout.visibility = View.VISIBLE
            clearLayout.visibility = View.INVISIBLE
        }

        val clearTip: TextView = clearLayout.findViewById(R.id.tv_clear_tip)
        val content: String
        // Collection and like lists can hold notes and reports, so their tip names both. The posts
        // list names notes only.
        if (listType != TYPE_NORMAL) {
            content = "因作者删除等原因，部分资讯/研报已失效"
        } else {
            content = "因作者删除等原因，部分资讯已失效"
        }
        clearTip.text = content

        // Each call sets the click listener again, replacing the previous one. After the user
        // confirms, NoteActionEvent(4, "", listType, 0) is posted with the current list type.
        clearLayout.findViewById<TextView>(R.id.tv_clear).setOnClickListener {
            val dialog = NoteClearDialog()
            dialog.setTitle(if (listType != TYPE_NORMAL) "清理失效资讯/研报" else "清理失效资讯")
            dialog.setContent(if (listType != TYPE_NORMAL) "清理后，将清除该列表中所有失效资讯/研报" else "清理后，将清除该列表中所有失效资讯")
            dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                override fun onRight(v: View) {
                    EventBus.getDefault().post(NoteActionEvent(4, "", listType, 0))
                }

                override fun onLeft(v: View) {

                }

            })

            dialog.show(childFragmentManager, "centerDialog")
        }

        // The empty view is set on the adapter again after it is changed.
        adapter.setEmptyView(getEmptyView())

        // noMoreView
        val noMoreTip: TextView = getNoMoreView().findViewById(R.id.tv_empty)
        val listClearLayout: LinearLayout = getNoMoreView().findViewById(R.id.ll_clear)
        if (visible) {
            noMoreTip.visibility = View.INVISIBLE
            listClearLayout.visibility = View.VISIBLE
        } else {
            noMoreTip.visibility = View.VISIBLE
            listClearLayout.visibility = View.INVISIBLE
        }

        // Both branches give the same text as content for every list type.
        listClearLayout.findViewById<TextView>(R.id.tv_clear_tip).text = when (listType) {
            TYPE_NORMAL -> {
                "因作者删除等原因，部分资讯已失效"
            }
            else -> {
                content
            }
        }

        listClearLayout.findViewById<TextView>(R.id.tv_clear).setOnClickListener { view ->
            val dialog = NoteClearDialog()
            dialog.setTitle(if (listType != TYPE_NORMAL) "清理失效资讯/研报" else "清理失效资讯")
            dialog.setContent(if (listType != TYPE_NORMAL) "清理后，将清除该列表中所有失效资讯/研报" else "清理后，将清除该列表中所有失效资讯")
            dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                override fun onRight(v: View) {
                    EventBus.getDefault().post(NoteActionEvent(4, "", listType, 0))
                }

                override fun onLeft(v: View) {

                }

            })
            dialog.show(childFragmentManager, "centerDialog")
        }
    }

    /**
     * Called from outside the fragment. If it comes before the fragment is added, the keyword is
     * stored and init runs it later. "nologin" and "black" only show the overlay text. Any other
     * keyword reloads the first page of the current type; the keyword itself is not sent to any
     * loader.
     */
    override fun refresh(keyword: String) {
        if (!isAdded || viewBinding == null) {
            pendingKeyword = keyword
            return
        }
        // The overlay covers the list and does not change the adapter rows.
        if ("nologin" == keyword) {
            viewBinding.emptyLayout.visibility = View.VISIBLE
            viewBinding.emptyText.text = "请登录后查看~"
        } else
            if ("black" == keyword) {
                viewBinding.emptyLayout.visibility = View.VISIBLE
                viewBinding.emptyText.text = if (listType == TYPE_COLLECTION) "暂无相关内容" else "暂无相关内容"
            } else {
                viewBinding.emptyLayout.visibility = View.GONE
                //默认刷新的时候滚动到顶部
                viewBinding.recyclerView.layoutManager?.scrollToPosition(0)
                // The same dispatch by type as the load-more listener, but with refresh set to
                // true.
                if (listType == TYPE_COLLECTION) {
                    loadCollectionData(true)
                } else if (listType == TYPE_ZAN) {
                    loadThumbsupData(true)
                } else {
                    loadUserNotes(true)
                }

            }
    }

    /**
     * The order matters: the arguments must be read before the adapter and texts that depend on
     * them are built, and the pending keyword is replayed only after the adapter is attached.
     */
    override fun init() {
        super.init()
        if (arguments != null) {
            // Defaults are TYPE_NORMAL and "0" when the keys are missing. Arguments, when present,
            // override values restored in onCreateView.
            listType = requireArguments().getInt("type", TYPE_NORMAL)
            userId = requireArguments().getString("userId", "0")
        }

        // Load-more sends refresh as false, so each loader keeps the cursor and appends rows.
        viewBinding.refreshLayout.setOnLoadMoreListener {
            if (listType == TYPE_COLLECTION) {
                loadCollectionData(false)
            } else if (listType == TYPE_ZAN) {
                loadThumbsupData(false)
            } else {
                loadUserNotes(false)
            }
        }

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)

        // The flag is true only when no user id was given.
        adapter = InfoPointAdapter("0" == userId)
        // A list with no user shows the general text. Otherwise the text names the list type.
        // Example: userId "5" with TYPE_ZAN gives the "liked nothing yet" text.
        val emptyText =
                if ("0" == userId) {
                    "暂无相关内容"
                } else if (listType == TYPE_COLLECTION) {
                    "TA还没有收藏过资讯/研报"
                } else if (listType == TYPE_ZAN) {
                    "TA还没有赞过资讯/研报"
                } else {
                    "TA还没有发布过资讯"
                }
        //noMoreView和emptyView复用前先从原父布局移除
        if (getNoMoreView().parent != null) {
            (getNoMoreView().parent as ViewGroup).removeView(getNoMoreView())
        }
        // Android throws IllegalStateException when adding a view that already has a parent, so
        // the shared views are detached from any earlier parent before the adapter takes them.
        val emptyView = getEmptyView(emptyText)
        if (emptyView.parent != null) {
            (emptyView.parent as ViewGroup).removeView(emptyView)
        }
        adapter.setEmptyView(emptyView)
        // Kept off until the first request finishes (see onCompleted), so the empty text does not
        // show while loading.
        adapter.isUseEmpty = false
        adapter.setOnItemClickListener(OnItemClickListener { _, view, position ->
            val note = adapter.data[position]

            // A note with type 1 opens the video detail screen, and any other type opens the image
            // detail screen.
            var intent: Intent = if (note.type == 1) {
                Intent(context, VideoInfoDetailActivity::class.java)
            } else {
                Intent(context, ImageInfoDetailActivity::class.java)
            }

            intent.putExtra("id", note.id)
            startActivity(intent)
        })

        // Only these view ids produce child clicks; the two when blocks below handle each id.
        adapter.addChildClickViewIds(R.id.tv_shares_label, R.id.tv_comment, R.id.tv_share, R.id.tv_focus, R.id.tv_zan, R.id.tv_store, R.id.iv_head, R.id.tv_nick_name)
        adapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The tag label opens search without needing a login. Every other child click
                // needs isLog(), or it goes to the login screen and returns.
                R.id.tv_shares_label -> {
                    //跳过去搜索界面
                    val info: NoteListBean = adapter.getItem(position)
                    val intent = Intent(requireContext(), SearchActivity::class.java)
                    intent.putExtra("keyword", info.resourceName)
                    startActivity(intent)
                }
                else -> if (!isLog()) {
                    JumpPage.goToOneKeyLog(requireContext())
                    return@OnItemChildClickListener
                }
            }

            when (view.id) {
                // Posts the liked state and count the user asked for. This handler does not change
                // the note; the row changes when an update event comes back. Example: thumbsup 1
                // and count 5 post NoteActionEvent(1, id, 0, 4).
                R.id.tv_zan -> {
                    val note = adapter.getItem(position)
                    if (note.thumbsup == 1) {
                        EventBus.getDefault().post(NoteActionEvent(1, note.id, 0, note.thumbsupCount - 1))
                    } else {
                        EventBus.getDefault().post(NoteActionEvent(1, note.id, 1, note.thumbsupCount + 1))
                    }
                }
                // Same toggle for collecting, with action code 2. Example: collected 0 and count 2
                // post (2, id, 1, 3).
                R.id.tv_store -> {
                    val note = adapter.getItem(position)
                    if (note.collected == 1) {
                        EventBus.getDefault().post(NoteActionEvent(2, note.id, 0, note.collectedCount - 1))
                    } else {
                        EventBus.getDefault().post(NoteActionEvent(2, note.id, 1, note.collectedCount + 1))
                    }
                }
                // Opens the same screen as a row tap, but asks it to scroll to the comments.
                R.id.tv_comment -> {
                    //跳转到资讯详情
                    val note = adapter.data[position]

                    var intent: Intent = if (note.type == 1) {
                        Intent(context, VideoInfoDetailActivity::class.java)
                    } else {
                        Intent(context, ImageInfoDetailActivity::class.java)
                    }
                    intent.putExtra("id", note.id)
                    intent.putExtra("scrollToComment", true)
                    startActivity(intent)
                }
                // The note is captured now, so a later share uses this row even if the list
                // changes before the user picks a target.
                R.id.tv_share -> {
                    val note = adapter.getItem(position)
                    val dialog = ShareDialog()
                    dialog.setOpListener(object : ShareDialog.OnOperationListener {
                        override fun onShare(type: Int) {
                            shareNote(note, type)
                        }
                    })
                    dialog.showNow(childFragmentManager, "more operation")
                }
                // Unfollowing asks the user first and posts only after the right button. Following
                // posts at once. Both use the author's id, not the note's id.
                R.id.tv_focus -> {
                    val note = adapter.getItem(position)
                    if (note.author.focused == 1) {
                        val dialog = CenterDialog()
                        dialog.setContent("确定取消关注吗？")
                        dialog.setRightDismiss(true)
                        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                            override fun onRight(v: View) {
                                EventBus.getDefault().post(NoteActionEvent(0, note.author.id, 0))
                            }

                            override fun onLeft(v: View) {
                            }

                        })
                        dialog.show(childFragmentManager, "focusUser")
                    } else {
                        EventBus.getDefault().post(NoteActionEvent(0, note.author.id, 1))
                    }
                }
            }
        })
        //动画
        adapter.adapterAnimation = AlphaInAnimation()
        // The adapter is attached after all listeners are set, so no row can appear without its
        // handlers.
        viewBinding.recyclerView.adapter = adapter
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        //空布局内容距顶部100dp
        Utils.setMargin(getEmptyView().findViewById(R.id.layout_content),
                0, DensityUtils.dip2px(context, 100f), 0, 0)

        // Pull-to-refresh is turned off, so the first page loads only through refresh().
        viewBinding.refreshLayout.setEnableRefresh(false)

        // Replays a refresh that came before the view existed. It runs at the end so the loaders
        // find the adapter and listeners ready.
        if (pendingKeyword.isNotEmpty()) {
            refresh(pendingKeyword)
            pendingKeyword = ""
        }
    }

    /**
     * Restores the type and user from saved state, using the same keys as newInstance, before the
     * base class builds the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (savedInstanceState != null) {
            listType = savedInstanceState.getInt("type", TYPE_NORMAL)
            userId = savedInstanceState.getString("userId", "0")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Saves the current type and user under the keys read back in onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", listType)
        outState.putString("userId", userId)
    }

    /**
     * Inflated without attaching to the container; the fragment system adds the root view itself.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNoteInfoBinding {
        return FragmentNoteInfoBinding.inflate(inflater, container, false)
    }

    /**
     * event bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        // Only the first note with a matching id is updated, and only that row is redrawn. If no
        // note matches, nothing happens.
        var index = -1
        for (note in adapter.data) {
            if (note.id == event.noteId) {
                note.collected = event.collected
                note.collectedCount = event.collectedCount
                index = adapter.data.indexOf(note)
                break
            }
        }
        if (index >= 0)
            adapter.notifyItemChanged(index)
    }

    /**
     * Same single-row update as onCollectedUpdateEvent, but only for the comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        var index = -1
        for (note in adapter.data) {
            if (note.id == event.noteId) {
                note.commentCount = event.commentCount
                index = adapter.data.indexOf(note)
                break
            }
        }
        if (index >= 0)
            adapter.notifyItemChanged(index)
    }

    /**
     * One author can have many rows, so every matching note is updated and the whole list is
     * redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        adapter.data.forEachIndexed { index, note ->
            if (note.author.id == event.userId) {
                note.author.focused = event.focused
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes the first row whose id matches the deleted note. It does nothing if the note is not
     * in this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        var index = -1
        for (note in adapter.data) {
            if (event.noteId == note.id) {
                index = adapter.data.indexOf(note)
                break
            }
        }
        if (index >= 0) {
            adapter.removeAt(index)
        }
    }

    /**
     * Applies many updates at once. Each entry changes only the first matching note, and the whole
     * list is redrawn once at the end, even if nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        for (noteInfo in event.noteInfos) {
            for (note in adapter.data) {
                if (note.id == noteInfo.noteId) {
                    note.thumbsup = noteInfo.thumbsup
                    note.thumbsupCount = noteInfo.thumbsupCount
                    note.collected = noteInfo.collected
                    note.collectedCount = noteInfo.collectedCount
                    note.commentCount = noteInfo.commentCount
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Same single-row update as onCollectedUpdateEvent, for the liked state and like count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        var index = -1
        for (note in adapter.data) {
            if (note.id == event.noteId) {
                note.thumbsup = event.thumbsup
                note.thumbsupCount = event.thumbsupCount
                index = adapter.data.indexOf(note)
                break
            }
        }
        if (index >= 0)
            adapter.notifyItemChanged(index)
    }

    companion object {
        /**
         * These values are stored under "type" and compared in every dispatch by list type.
         */
        val TYPE_NORMAL = 0  // 发布列表

        val TYPE_COLLECTION = 1 // 收藏列表

        val TYPE_ZAN = 2 // 点赞列表

        /**
         * Puts the user id and type in the arguments, under the keys that init reads back.
         */
        fun newInstance(type: Int, userId: String): UserPostsFragment {
            val fragment = UserPostsFragment()
            val bundle = Bundle()
            bundle.putString("userId", userId)
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
