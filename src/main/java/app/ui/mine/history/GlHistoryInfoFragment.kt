/*
 * Shows the user's browse history as a paged, pull-to-refresh list of notes and routes taps on
 * each row to detail screens, profiles, share targets or EventBus actions. `init` wires the
 * refresh layout and the `InfoPointAdapter`, then starts the first load; every load goes through
 * `getData`, whose `GetDataCallback` fills the adapter and closes the refresh or load-more
 * gesture. `lastId` is the paging cursor shared by `getData` and the callback. The `@Subscribe`
 * handlers patch rows in place when like, collect, comment, follow or delete updates arrive on the
 * main thread.
 */
package app.ui.mine.history

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.CollectionResponseBean
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.umeng.socialize.bean.SHARE_MEDIA
import app.base.BaseFragment
import app.ui.binding.FragmentNoteInfoBinding
import app.ui.note.ReFreshListener
import app.ui.find.InfoPointAdapter
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.utils.Share
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.ArrayList

class GlHistoryInfoFragment: BaseFragment<FragmentNoteInfoBinding>(),ReFreshListener{
    private val TAG="InfoFragment"
    private lateinit var adapter: InfoPointAdapter
    /**
     * Paging cursor: the id of the last history item received, sent with the next request; 0 means
     * start from the beginning.
     */
    private var lastId = 0

    /**
     * A refresh resets the cursor to 0 so the first page is fetched again. A load-more keeps the
     * current `lastId` so the server returns the items after it.
     */
    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = 0
        }
        ApiClient.create(ApiService::class.java)
            .myBrowseHistory(lastId, 0)
            .enqueue(this, GetDataCallback(isRefresh, this, requireContext()))
    }


    /**
     * Applies one page response to the fragment. `isRefresh` decides whether the list is replaced
     * or appended and which refresh-layout gesture is closed. It writes the fragment's `lastId`
     * and adapter directly.
     */
    private class GetDataCallback(
        private val isRefresh: Boolean,
        private val fragment: GlHistoryInfoFragment,
        context: Context?
    ) : RealCallback<CollectionResponseBean?>(context) {
        /**
         * Load-more is switched off while a request is in flight, so a second page cannot be
         * requested at the same time. `onCompleted` switches it back on.
         */
        override fun onStart(call: Call<BaseResult<CollectionResponseBean?>>) {
            fragment.viewBinding.refreshLayout.setEnableLoadMore(false)
        }

        /**
         * The history entries wrap notes, so only each entry's `post` is put into the adapter
         * list.
         */
        override fun onSuccess(bean: CollectionResponseBean?) {
            val list = ArrayList<NoteListBean>()
            if (bean != null && bean.items != null) {
                // For an empty page the cursor stays where it was. Otherwise it moves to the id of
                // the last entry, for example entries with ids 40, 37 and 35 give `lastId` = 35
                // for the next load-more.
                if (bean.items.size > 0) {
                    fragment.lastId = bean.items[bean.items.size - 1].id
                }
                for (postsBean in bean.items) {
                    list.add(postsBean.post)
                }
            }
            // Any old "no more" footer is removed first, so footers never stack up across pages,
            // and a refresh that has more data drops the footer.
            fragment.adapter.removeAllFooterView()
            // Only an explicit `false` counts as the end of the list. A null `bean` or a null
            // `isHasMore` falls through to a normal finish and leaves load-more possible.
            if (bean != null && bean.isHasMore == false) {
                val footView: View = fragment.getNoMoreView()
                fragment.adapter.addFooterView(footView)
                if (isRefresh) {
                    fragment.viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    fragment.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                if (isRefresh) {
                    fragment.viewBinding.refreshLayout.finishRefresh()
                } else {
                    fragment.viewBinding.refreshLayout.finishLoadMore()
                }
            }
            // `setList` replaces the whole list on refresh; `addData` appends the page after the
            // existing rows on load-more.
            if (isRefresh) {
                fragment.adapter.setList(list)
            } else {
                fragment.adapter.addData(list)
            }
        }

        /**
         * The gesture is closed with `false` to mark failure. The list, footer and `lastId` are
         * left untouched, so a retry asks for the same page again.
         */
        override fun onError(error: ApiException) {
            if (isRefresh) {
                fragment.viewBinding.refreshLayout.finishRefresh(false)
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore(false)
            }
        }

        override fun onFailed(result: BaseResult<*>?) {
            if (isRefresh) {
                fragment.viewBinding.refreshLayout.finishRefresh(false)
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore(false)
            }
        }

        /**
         * This runs after success or failure. The empty view is only allowed from here on, because
         * `init` turns it off; without that, the empty view would show before the first response
         * arrives.
         */
        override fun onCompleted(call: Call<BaseResult<CollectionResponseBean?>>) {
            fragment.viewBinding.refreshLayout.setEnableLoadMore(true)
            fragment.adapter.isUseEmpty = true
        }
    }


    /**
     * `view.id` picks the tapped child view. Only the ids registered with `addChildClickViewIds`
     * in `init` reach this method.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_comment ->                 //评论
                {
                    // The same detail screens as `onItemClick` are opened, with an extra flag that
                    // asks the screen to scroll to the comments.
                    val bean: NoteListBean =
                        this.adapter.data.get(position)
                    var intent: Intent =
                        Intent(this.context, ImageInfoDetailActivity::class.java)
                    if (bean.getType() == 1) {
                        intent = Intent(this.context, VideoInfoDetailActivity::class.java)
                    }
                    intent.putExtra("id", bean.getId())
                    intent.putExtra("scrollToComment", true)
                    startActivity(intent)
                }
            R.id.tv_zan ->                 //点赞
                {
                    val item: NoteListBean =
                        this.adapter.getItem(position)


                    // The like state is flipped by posting an action with the opposite state and a
                    // count of ±1. For example, liked with 5 likes posts state 0 with count 4. The
                    // row itself is not changed here; it only changes when an update event reaches
                    // the subscribers below.
                    if (item.getThumbsup() == 1) {
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(
                                    1,
                                    item.getId(),
                                    0,
                                    item.getThumbsupCount() - 1
                                )
                            )
                    } else {
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(
                                    1,
                                    item.getId(),
                                    1,
                                    item.getThumbsupCount() + 1
                                )
                            )
                    }
                }
            R.id.tv_store ->                 //收藏
                {
                    val item: NoteListBean =
                        this.adapter.getItem(position)
                    // Same toggle pattern as likes, but with action kind 2 and the collected flag
                    // and count.
                    if (item.getCollected() == 1) {
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(
                                    2,
                                    item.getId(),
                                    0,
                                    item.getCollectedCount() - 1
                                )
                            )
                    } else {
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(
                                    2,
                                    item.getId(),
                                    1,
                                    item.getCollectedCount() + 1
                                )
                            )
                    }
                }
            R.id.tv_focus ->                 //关注
                {
                    val item: NoteListBean =
                        this.adapter.getItem(position)
                    //关注或者取消关注
                    if (item.getAuthor().getFocused() == 1) {
                        val dialog: CenterDialog = CenterDialog()
                        dialog.setContent("确定取消关注吗？")
                        dialog.setRightDismiss(true)
                        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                            override fun onRight(v: View) {
                                EventBus.getDefault().post(
                                    NoteActionEvent(
                                        0,
                                        item.getAuthor().getId(),
                                        0
                                    )
                                )
                            }

                            override fun onLeft(view: View) {
                            }
                        })
                        dialog.show(getChildFragmentManager(), "focusUser")
                    } else {
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(
                                    0,
                                    item.getAuthor().getId(),
                                    1
                                )
                            )
                    }
                }
            // The avatar and the nickname both open the author's home page.
            R.id.iv_head, R.id.tv_nick_name -> {
                val noteListBean: NoteListBean =
                    this.adapter.getItem(position)
                JumpPage.goToHomePage(this.context, noteListBean.getAuthor().getId())
            }
            R.id.tv_share ->                 //更多
                {
                    val note: NoteListBean =
                        this.adapter.getItem(position)
                    val dialog: ShareDialog = ShareDialog()
                    // The dialog reports the chosen operation code, and `onShareSelected` turns
                    // that code into a share target or a copy.
                    dialog.setOpListener { type ->
                        this@GlHistoryInfoFragment.onShareSelected(note, type)
                    }
                    dialog.showNow(getChildFragmentManager(), "more operation")
                }
        }


    }

    /**
     * Type 1 opens the video detail screen; any other type falls back to the image detail screen.
     * Only the note id is passed along.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean: NoteListBean =
            this.adapter.data.get(position)
        var intent: Intent

            intent = Intent(
                context,
                ImageInfoDetailActivity::class.java
            )

        if (bean.type==1) {
            intent = Intent(
                context,
                VideoInfoDetailActivity::class.java
            )
        }
        intent.putExtra("id", bean.id)
        startActivity(intent)


    }

    /**
     * `keyword` is not used. `autoRefresh` triggers the listener's `onRefresh`, which calls
     * `getData(true)`; scrolling to the top first keeps the refreshed first page in view.
     */
    override fun refresh(keyword: String) {
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun init() {
        super.init()
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d(TAG, "onLoadMore")
                getData(false)
            }


            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d(TAG, "onRefresh")
                getData(true)
            }
        })
        viewBinding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        adapter = InfoPointAdapter()
        // The empty view is attached but kept hidden until the first request completes (see
        // `onCompleted`).
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        adapter.setOnItemClickListener({ quickAdapter,v,pos ->onItemClick(quickAdapter,v,pos)})
        adapter.addChildClickViewIds(
            R.id.tv_comment, R.id.tv_share,
            R.id.tv_focus, R.id.tv_zan, R.id.tv_store, R.id.tv_nick_name, R.id.iv_head
        )
        adapter.setOnItemChildClickListener { quickAdapter,childview,pos ->  onItemChildClick(quickAdapter, childview, pos)}
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.recyclerView.setAdapter(adapter)
        // Turning off change animations stops `notifyItemChanged` from cross-fading a row each
        // time an event updates it. The cast requires the RecyclerView to keep a
        // `SimpleItemAnimator` subclass, such as the default one.
        val itemAnimator: SimpleItemAnimator = viewBinding.recyclerView.getItemAnimator() as SimpleItemAnimator
        itemAnimator.setSupportsChangeAnimations(false)
        // This is posted so it runs after layout, when `refreshLayout` has a measured height. Run
        // earlier, the height would still be 0.
        viewBinding.refreshLayout.post(Runnable { this@GlHistoryInfoFragment.adjustEmptyViewMargin() })
        // The first page is loaded straight away, as a refresh.
        getData(true)
    }

    /**
     * The empty view's content is pushed down by 30% of the list height. For example, a height of
     * 1000 px gives a top margin of (1000 * 0.3).toInt() = 300 px.
     */
    private fun adjustEmptyViewMargin() {
        val distance: Int = viewBinding.refreshLayout.getHeight()
        Utils.setMargin(
            emptyView.findViewById(R.id.layout_content), 0,
            (distance * 0.3).toInt(), 0, 0
        )
    }

    /**
     * 分享
     */
    private fun onShareSelected(note: NoteListBean, operation: Int) {
        // Codes 1–4 share through the host activity, which must implement `Share` or the cast
        // throws. Code 5 copies the note's detail URL, built as the `POSTS_DETAILS` prefix plus
        // the note id. Any other code does nothing.
        when (operation) {
            1 -> (getActivity() as Share).share(
                SHARE_MEDIA.WEIXIN,note)
            2 -> (getActivity() as Share).share(
                SHARE_MEDIA.WEIXIN_CIRCLE,note)
            3 -> (getActivity() as Share).share(SHARE_MEDIA.QZONE,note)
            4 -> (getActivity() as Share).share(SHARE_MEDIA.QQ,note)
            5 -> {
                val url: String = StaticValue.POSTS_DETAILS.toString() + note.getId()
                AppUtils.copyToClipboard(requireContext(), url)
            }
        }
    }

    /**
     * Only the first row whose note id matches is updated, and only that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(messageWrap: CollectedEvent) {
        for (bean in adapter.data) {
            if (bean.getId() == messageWrap.noteId) {
                bean.setCollected(messageWrap.collected)
                bean.setCollectedCount(messageWrap.collectedCount)
                val index: Int = adapter.data.indexOf(bean)
                adapter.notifyItemChanged(index)
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(messageWrap: CommentEvent) {
        for (bean in adapter.data) {
            if (bean.getId() == messageWrap.noteId) {
                bean.setCommentCount(messageWrap.commentCount)
                val index: Int = adapter.data.indexOf(bean)
                adapter.notifyItemChanged(index)
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        for (bean in adapter.data) {
            if (bean.getAuthor().getId() == event.userId) {
                bean.getAuthor().setFocused(event.focused)
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        for (bean in adapter.data) {
            if (event.noteId == bean.getId()) {
                val indexOf: Int = adapter.data.indexOf(bean)
                adapter.removeAt(indexOf)
                break
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // Each incoming note is matched against the list, and the first matching row takes its
        // like, collect and comment values. Incoming notes with no row are ignored. A single full
        // redraw then follows, instead of one redraw per row.
        for (noteInfo in event.noteInfos) {
            for (bean in adapter.data) {
                if (bean.getId() == noteInfo.getNoteId()) {
                    bean.setThumbsup(noteInfo.getThumbsup())
                    bean.setThumbsupCount(noteInfo.getThumbsupCount())
                    bean.setCollected(noteInfo.getCollected())
                    bean.setCollectedCount(noteInfo.getCollectedCount())
                    bean.setCommentCount(noteInfo.getCommentCount())
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(messageWrap: ThumbsupEvent) {
        for (bean in adapter.data) {
            if (bean.getId() == messageWrap.noteId) {
                bean.setThumbsup(messageWrap.thumbsup)
                bean.setThumbsupCount(messageWrap.thumbsupCount)
                val index: Int = adapter.data.indexOf(bean)
                adapter.notifyItemChanged(index)
                break
            }
        }
    }

    companion object {
        fun newInstance():GlHistoryInfoFragment{
            return GlHistoryInfoFragment()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentNoteInfoBinding {
        // `attachToRoot` is `false` because the fragment framework adds the returned root view to
        // `container` itself.
        return FragmentNoteInfoBinding.inflate(inflater, container, false)
    }
}
