/*
 * Shows a pull-to-refresh, paged list of notes that match a keyword, and keeps that list in step
 * with note and author changes reported over EventBus. A search starts when refresh(keyword) or
 * init triggers the refresh layout, whose listener calls getData. getData sends searchPost and
 * hands the reply to SearchDataCallback, which fills the adapter and finishes the refresh layout.
 * Item and child clicks open detail pages, open profile pages, share, or post NoteActionEvent;
 * they do not change the items themselves. The fragment shares keyword, pageIndex and adapter with
 * the callback, and init must create the adapter before any callback or event handler reads it.
 */
package app.note.search

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.utils.Share
import app.core.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import app.base.BaseFragment
import app.ui.binding.TrendsSearchBinding
import app.ui.note.ReFreshListener
import app.circle.CircleTrendsAdapter
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

//动态搜索
class NoteSearchFragment: BaseFragment<TrendsSearchBinding>(), ReFreshListener {
    /**
     * Used only as the log tag in the refresh and load-more listener.
     */
    private val tag="InfoFragment"
    /**
     * Created in init and read by SearchDataCallback and by every event handler, so reading it
     * before init throws UninitializedPropertyAccessException.
     */
    lateinit var adapter:CircleTrendsAdapter
    /**
     * Stays empty until refresh(keyword) sets it; init starts a load only when it is non-empty.
     */
    private var keyword:String =""
    /**
     * Counts the pages loaded so far: getData resets it to 0 on refresh and
     * SearchDataCallback.onSuccess adds 1. The request asks for pageIndex + 1, so a refresh asks
     * for page 1, and after two successful loads a load-more asks for page 3.
     */
    var pageIndex: Int = 0

    /**
     * The getter builds a new fragment on each access, so two reads of instance give two different
     * fragments.
     */
    companion object Factory {
        val instance: NoteSearchFragment
            get() = NoteSearchFragment()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TrendsSearchBinding {
        return TrendsSearchBinding.inflate(inflater, container, false)
    }

    /**
     * Puts the empty view's content 30% of the refresh layout's height down, for example 300 px
     * for a 1000 px layout. The height is 0 until layout has run, which is why init posts this
     * call; emptyView!! throws if the base class has not set emptyView.
     */
    private fun setEmptyViewTopMargin() {
        val height = viewBinding.refreshLayout.height
        val layoutContent = emptyView!!.findViewById<View>(R.id.layout_content)
        Utils.setMargin(layoutContent, 0, (height * 0.3).toInt(), 0, 0)
    }

    /**
     * A refresh sets pageIndex to 0 before the request so that page 1 is fetched, while a
     * load-more keeps pageIndex and fetches the next page; the callback learns which case it is
     * from isRefresh.
     */
    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
        }
        ApiClient.create(ApiService::class.java).searchPost(keyword, "1",
            pageIndex + 1
        )
            .enqueue(this, SearchDataCallback(isRefresh, this, requireContext()))
    }



    /**
     * Notes with type 1 open the video detail screen and any other type opens the image detail
     * screen; the note id goes in the "id" extra.
     */
    private fun openNoteDetail(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val info = adapter.data[position]
        var intent = Intent(context, ImageNoteDetailActivity::class.java)
        if (info.type == 1) {
            intent = Intent(context, VideoNoteDetailActivity::class.java)
        }
        intent.putExtra("id", info.id)
        startActivity(intent)
    }

    //监听addChildClickViewIds添加的子view
    private fun onItemChildClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The first when handles the navigation ids. Its else branch returns early for users who
        // are not logged in, so the comment, share, follow, store and zan ids below all need a
        // login. Navigation ids also pass through the second when, but none of its branches match
        // them.
        when (view.id) {
            R.id.iv_head, R.id.tv_topic_name -> {
                val noteListBean: NoteListBean =
                    adapter.getItem(position)!!

                //圈子主页
                if (adapter.type == CircleTrendsAdapter.TYPE_RECOMMEND) {
                    JumpPage.goToCircleHomePage(
                        context,
                        noteListBean.topicId
                    )
                } else {
                    JumpPage.goToHomePage(
                        context,
                        noteListBean.getAuthor().id
                    )
                }
            }
            // The nickname always opens the author's home page, whatever the adapter type.
            R.id.tv_nick_name -> {
                val noteListBean: NoteListBean =
                    adapter.getItem(position)!!
                JumpPage.goToHomePage(
                    context,
                    noteListBean.getAuthor().id
                )
            }
            else -> {
                if (!isLog()) {
                    JumpPage.goToOneKeyLog(requireContext())
                    return
                }
            }
        }

        //事件类型 0:关注 1:点赞 2:收藏
        when (view.id) {
            // Chooses the activity the same way as openNoteDetail, and also sets scrollToComment
            // to true.
            R.id.tv_comment -> {
                val info = adapter.data[position]
                var intent = Intent(context, ImageNoteDetailActivity::class.java)
                if (info.type == 1) {
                    intent = Intent(context, VideoNoteDetailActivity::class.java)
                }
                intent.putExtra("id", info.id)
                intent.putExtra("scrollToComment", true)
                startActivity(intent)
            }
            R.id.tv_share -> {
                val noteListBean: NoteListBean =
                    adapter.getItem(position)!!
                val shareDialog = ShareDialog()
                // The dialog reports the chosen option as an Int, which shareNote maps to a share
                // target.
                shareDialog.setOpListener { item: Int ->
                    shareNote(noteListBean, item)
                }
                shareDialog.showNow(childFragmentManager, "more operation")
            }
            R.id.tv_focus -> {
                val noteListBean: NoteListBean =
                    adapter.getItem(position)!!
                // focused == 1 means the author is already followed. Unfollowing asks for
                // confirmation and onRight posts 0; following posts 1 at once. In both cases the
                // list is only updated in onFocusUpdateEvent, when a FocusEvent is delivered.
                if (noteListBean.getAuthor().focused == 1) {
                    val tipDialog =
                        CenterDialog()
                    tipDialog.setContent("确定取消关注吗？")
                    tipDialog.setRightDismiss(true)
                    tipDialog.setOnCenterDialogClickListener(object :
                        OnCenterDialogClickListener {
                        override fun onRight(v: View) {
                            EventBus.getDefault()
                                .post(
                                NoteActionEvent(
                                    0,
                                    noteListBean.getAuthor().id,
                                    0
                                )
                            )
                        }

                        override fun onLeft(v: View) {}
                    })
                    tipDialog.show(childFragmentManager, "focusUser")
                } else {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            0,
                            noteListBean.getAuthor().id,
                            1 //关注
                        )
                    )
                }
            }
            // Posts the opposite of the current collected state together with the count that state
            // would give. For example, collected 1 with count 5 posts 0 and 4. The item stays
            // unchanged until a CollectedEvent or NoteInfoEvent arrives.
            R.id.tv_store -> {
                val noteListBean: NoteListBean =
                    adapter.getItem(position)!!
                if (noteListBean.collected == 1) {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            2,
                            noteListBean.id,
                            0, //取消收藏
                            noteListBean.collectedCount - 1
                        )
                    )
                } else {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            2,
                            noteListBean.id,
                            1, //收藏
                            noteListBean.collectedCount + 1
                        )
                    )
                }
            }
            // Works the same way as the store branch: thumbsup 0 with count 9 posts 1 and 10, and
            // the item changes only when an event comes back.
            R.id.tv_zan -> {
                val noteListBean: NoteListBean =
                    adapter.getItem(position)!!
                if (noteListBean.thumbsup == 1) {
                    NoteActionEvent(
                        1,
                        noteListBean.id,
                        0, //取消点赞
                        noteListBean.thumbsupCount - 1
                    ).also {
                        EventBus.getDefault()
                            .post(it)
                    }
                } else {
                    EventBus.getDefault().post(
                        NoteActionEvent(
                            1,
                            noteListBean.id,
                            1, //点赞
                            noteListBean.thumbsupCount + 1
                        )
                    )
                }
            }
        }
    }


    /**
     * Options 1 to 4 share through the hosting activity to WEIXIN, WEIXIN_CIRCLE, QZONE and QQ,
     * option 5 copies POSTS_DETAILS plus the note id, and any other value does nothing. The
     * activity must implement Share, or the cast throws ClassCastException.
     */
    private fun shareNote(noteListBean: NoteListBean, op: Int) {
        if (op == 1) {
            (activity as Share).share(
                SHARE_MEDIA.WEIXIN,
                noteListBean
            )
        } else if (op == 2) {
            (activity as Share).share(
                SHARE_MEDIA.WEIXIN_CIRCLE,
                noteListBean
            )
        } else if (op == 3) {
            (activity as Share).share(
                SHARE_MEDIA.QZONE,
                noteListBean
            )
        } else if (op == 4) {
            (activity as Share).share(SHARE_MEDIA.QQ, noteListBean)
        } else if (op == 5) {
            //复制链接
            AppUtils.copyToClipboard(requireContext(), StaticValue.POSTS_DETAILS + noteListBean.id)
        }
    }
    
    /**
     * The keyword is stored before the isAdded check, so a call made before the fragment is
     * attached still makes init start the first search. Once attached, autoRefresh triggers
     * onRefresh, which calls getData(true).
     */
    override fun refresh(keyword: String) {
        this.keyword=keyword
        if (!isAdded){
            return
        }
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun init() {
        super.init()

        // Pull-down reloads from page 1 and pull-up fetches the next page; both go through
        // getData.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d(tag, "onRefresh")
                getData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d(tag, "onLoadMore")
                getData(false)
            }
        })

        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(context)) //设置线性布局管理器
        adapter = CircleTrendsAdapter(CircleTrendsAdapter.TYPE_RECOMMEND)
        adapter.setEmptyView(emptyView)
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            openNoteDetail(baseQuickAdapter, view, position)
        }
        // Only these view ids deliver clicks to onItemChildClick.
        adapter.addChildClickViewIds(
            R.id.tv_comment,
            R.id.tv_share,
            R.id.tv_focus,
            R.id.tv_zan,
            R.id.tv_store,  R.id.iv_head,
            R.id.tv_nick_name,
            R.id.tv_topic_name
        )
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onItemChildClick(baseQuickAdapter, view, position)
        }
        adapter.adapterAnimation = AlphaInAnimation()
        viewBinding.recyclerView.setAdapter(adapter)
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator?)!!.setSupportsChangeAnimations(false)
        // Posting defers the call until after layout, so the refresh layout's height is measured
        // and not 0.
        viewBinding.refreshLayout.post(object : Runnable {
            override fun run() {
                setEmptyViewTopMargin()
            }
        })
        // Covers a keyword set by refresh() before the view existed.
        val enableRefresh = keyword.isNotEmpty()
        if (enableRefresh) {
            viewBinding.refreshLayout.autoRefresh()
        }
    }


    /**
     * Updates every note by that author, since one author may have several notes in the list, then
     * redraws the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        for (noteListBean in adapter.data) {
            if (noteListBean.getAuthor().id == event.userId) {
                noteListBean.getAuthor().focused = event.focused
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        // Only the first note with the matching id is found; indexOf searches the list again for
        // its position, and removeAt removes that one row.
        var index = -1;
        for (noteListBean in adapter.data) {
            if (event.noteId != noteListBean.id) {
                continue
            }
            index = adapter.data.indexOf(noteListBean)
            break
        }

        if (index >= 0) {
            adapter.removeAt(index)
        }
    }

    /**
     * Copies the new comment count into the first matching note and redraws only that row; if no
     * note matches, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        var index = -1;
        for (noteListBean in adapter.data) {
            if (noteListBean.id != event.noteId) {
                continue
            }
            noteListBean.commentCount = event.commentCount
            index = adapter.data.indexOf(noteListBean)
            break
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * For each entry, only the first note with that id is updated, and the whole list is redrawn
     * once after all entries are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        for (noteInfo in event.noteInfos) {
            for (outer in adapter.data) {
                if (outer.id == noteInfo.noteId) {
                    outer.thumbsup = noteInfo.thumbsup
                    outer.thumbsupCount = noteInfo.thumbsupCount
                    outer.collected = noteInfo.collected
                    outer.collectedCount = noteInfo.collectedCount
                    outer.commentCount = noteInfo.commentCount
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Updates the collected state and count of the first matching note and redraws only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        var index = -1;
        for (noteListBean in adapter.data) {
            if (noteListBean.id != event.noteId) {
                continue
            }
            noteListBean.collected = event.collected
            noteListBean.collectedCount = event.collectedCount
            index = adapter.data.indexOf(noteListBean)
            break
        }

        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Works like onCollectedUpdateEvent, but for the thumbs-up state and count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        var index = -1;
        for (noteListBean in adapter.data) {
            if (noteListBean.id != event.noteId) {
                continue
            }
            noteListBean.thumbsup = event.thumbsup
            noteListBean.thumbsupCount = event.thumbsupCount
            index = adapter.data.indexOf(noteListBean)
            break
        }

        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }
}
