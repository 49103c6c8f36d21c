/*
 * Shows a paged feed of recommended notes in a pull-to-refresh list, fetching each page from
 * recommendPost with a cursor made of the last item's id and a seconds timestamp kept between
 * calls. init wires the refresh layout's two gestures to getData, builds InfoAdapter with its
 * click handlers and starts the first refresh; refresh() lets a host scroll to the top and trigger
 * that refresh again. Taps on a row's buttons open screens, show dialogs or post a NoteActionEvent
 * on EventBus. The @Subscribe methods apply flags and counts carried by incoming events to rows
 * already in the adapter and redraw them.
 */
package app.note.info

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.animation.AlphaInAnimation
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
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.utils.Share
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.util.ArrayList
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity

/**
 * @Description  信息
 */
class InfoFragment : BaseFragment<FragmentNoteInfoBinding>(), ReFreshListener {
    private val TAG = "InfoFragment"

    private lateinit var adapter: InfoAdapter

    /**
     * Sent on load-more so the next page continues after this item; a refresh sends an empty id
     * instead. It only changes in onSuccess, and only when the page is non-empty.
     */
    private var lastId: String = ""                 // 列表最后一条的唯一标识符
    /**
     * Seconds timestamp of the last successful request, starting at 0. Load-more sends it back
     * unchanged, so every page fetched after a refresh carries that refresh's timestamp.
     */
    private var time: Int = 0


    companion object {
        /**
         * Plain factory with no arguments; the fragment reads nothing from a bundle.
         */
        fun newInstance(): InfoFragment {
            return InfoFragment()
        }
    }

    /**
     * 获取数据
     */
    private fun getData(isRefresh: Boolean) {
        Log.d(TAG, "getData")
        // Works on local copies so a failed request leaves lastId and time untouched and a retry
        // asks for the same page. On refresh the timestamp is the current time in seconds, e.g.
        // 1700000000123 ms becomes 1700000000, and the id is cleared to start from the top.
        var id = lastId
        var lastTime = time
        if (isRefresh) {
            lastTime = (System.currentTimeMillis() / 1000).toInt()
            id = ""
        }

        // The GUID argument is empty when isLog() is true and StaticValue.GUID_VALUE otherwise;
        // the other three arguments are fixed at 0.
        val call = ApiClient.create(ApiService::class.java)
            .recommendPost(
                id, lastTime, 0, if (isLog()) "" else StaticValue.GUID_VALUE,
                0, 0
            )
        // The callback is built with requireContext(), so getData must only run while the fragment
        // is attached.
        call.enqueue(this, object : RealCallback<NoteRecommendResponseBean>(requireContext()) {
            override fun onSuccess(result: NoteRecommendResponseBean?) {
                // The timestamp is committed only here, on success, which pairs it with the lastId
                // set just below.
                time = lastTime
                val beans = ArrayList<NoteListBean>()
                if (result != null) {
                    beans.addAll(result.items)
                    if (beans.size > 0) {
                        lastId = beans[beans.size - 1].id
                    }
                }
                // Cleared on every response so at most one noMoreView footer is ever attached.
                adapter.removeAllFooterView()
                // A null result falls into the else branch and finishes normally, so the list
                // still allows loading more; only an explicit isHasMore of false shows the footer
                // and stops further loading.
                if (result != null && !result.isHasMore) {
                    adapter.addFooterView(noMoreView)
                    if (isRefresh)
                        viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                    else
                        viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    if (isRefresh)
                        viewBinding.refreshLayout.finishRefresh()
                    else
                        viewBinding.refreshLayout.finishLoadMore()
                }
                // Refresh replaces the whole list, load-more appends; an empty or null result
                // therefore clears the list on refresh but changes nothing on load-more.
                if (isRefresh)
                    adapter.setList(beans)
                else
                    adapter.addData(beans)
            }

            // Re-enables load-more and turns on the empty view. Because init sets isUseEmpty to
            // false, the empty view cannot appear before the first response arrives.
            override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                viewBinding.refreshLayout.setEnableLoadMore(true)
                adapter.isUseEmpty = true
            }

            // Finishing with false marks the gesture as failed; cursor and timestamp stay as they
            // were.
            override fun onFailed(errorArgs: BaseResult<*>?) {
                if (isRefresh)
                    viewBinding.refreshLayout.finishRefresh(false)
                else
                    viewBinding.refreshLayout.finishLoadMore(false)
            }

            override fun onError(e: ApiException) {
                if (isRefresh)
                    viewBinding.refreshLayout.finishRefresh(false)
                else
                    viewBinding.refreshLayout.finishLoadMore(false)
            }

            // Disables pull-up while a request runs, so a load-more cannot start a second request
            // alongside it; onCompleted turns it back on.
            override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                viewBinding.refreshLayout.setEnableLoadMore(false)
            }
        })

    }

    override fun init() {
        super.init()
        // Both gestures go through getData, differing only in the isRefresh flag.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d(TAG, "onRefresh")
                getData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d(TAG, "onLoadMore")
                getData(false)
            }

        })
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Passes the id of authorBean, or "0" when it is null.
        adapter = InfoAdapter(if (authorBean == null) "0" else authorBean.id, true)
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false

        // Type 1 opens the video detail screen and any other type the image detail screen, each
        // receiving the note id under "id".
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as NoteListBean
            var intent = Intent(context, ImageInfoDetailActivity::class.java)
            if (bean.type == 1) {
                intent = Intent(context, VideoInfoDetailActivity::class.java)
            }
            intent.putExtra("id", bean.id)
            startActivity(intent)
        }
        adapter.addChildClickViewIds(
            R.id.tv_shares_label, R.id.tv_comment, R.id.tv_share, R.id.tv_focus,
            R.id.tv_zan, R.id.tv_store, R.id.iv_head, R.id.tv_nick_name
        )
        // The share label opens search with the note's resourceName and needs no login. Every
        // other child view requires isLog(); otherwise the login page opens and the handler
        // returns before the when below.
        adapter.setOnItemChildClickListener { adapter, view, position ->

            if (view.id == R.id.tv_shares_label) {
                val bean: NoteListBean = (adapter.getItem(position) as NoteListBean?)!!
                val intent = Intent(
                    requireContext(),
                    SearchActivity::class.java
                )
                intent.putExtra("keyword", bean.resourceName)
                startActivity(intent)

            } else {
                // 检查登录
                if (!isLog()) {
                    JumpPage.goToOneKeyLog(requireContext())
                    return@setOnItemChildClickListener
                }
            }

            when (view.id) {
                R.id.tv_comment -> {         //评论
                    // Same screen choice as a row tap, with scrollToComment set so the detail
                    // screen can jump to comments.
                    val bean: NoteListBean = (adapter.data[position] as NoteListBean?)!!
                    var intent = Intent(context, ImageInfoDetailActivity::class.java)
                    if (bean.type == 1) {
                        intent = Intent(context, VideoInfoDetailActivity::class.java)
                    }
                    intent.putExtra("id", bean.id)
                    intent.putExtra("scrollToComment", true)
                    startActivity(intent)
                }

                R.id.iv_head, R.id.tv_nick_name -> {
                    val bean: NoteListBean = (adapter.getItem(position) as NoteListBean?)!!
                    JumpPage.goToHomePage(context, bean.author.id)
                }

                // When focused is 1, a confirmation dialog is shown and a NoteActionEvent with
                // third argument 0 is posted only from the right button; otherwise one with 1 is
                // posted at once. The row itself is not changed here; its flag changes only
                // through onFocusUpdateEvent.
                R.id.tv_focus -> {        //关注
                    val bean: NoteListBean = (adapter.getItem(position) as NoteListBean?)!!
                    if (bean.author.focused == 1) {
                        val dialog =
                            CenterDialog()
                        dialog.setContent("确定取消关注吗？")
                        dialog.setRightDismiss(true)
                        dialog.setOnCenterDialogClickListener(object :
                            OnCenterDialogClickListener {
                            override fun onLeft(view: View) {

                            }

                            override fun onRight(view: View) {
                                EventBus.getDefault().post(
                                    NoteActionEvent(
                                        0,
                                        bean.author.id,
                                        0
                                    )
                                )
                            }
                        })
                        dialog.show(childFragmentManager, "focusUser")

                    } else
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                0,
                                bean.author.id,
                                1
                            )
                        )
                }
                R.id.tv_share -> {      // 分享

                    val bean: NoteListBean = (adapter.getItem(position) as NoteListBean?)!!
                    // Codes 1 to 5 choose WeChat, WeChat moments, QZone, QQ or copying a link; any
                    // other value does nothing. The host activity must implement Share, or the
                    // cast throws ClassCastException.
                    val dialog =
                        ShareDialog()
                    dialog.setOpListener { which ->
                        when {
                            which == 1 -> {
                                val share =
                                    activity as Share
                                share.onNoteShare(
                                    SHARE_MEDIA.WEIXIN,
                                    bean
                                )
                            }
                            which == 2 -> {
                                val share =
                                    activity as Share
                                share.onNoteShare(
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                                    bean
                                )
                            }
                            which == 3 -> {
                                val share =
                                    activity as Share
                                share.onNoteShare(
                                    SHARE_MEDIA.QZONE,
                                    bean
                                )
                            }
                            which == 4 -> {
                                val share =
                                    activity as Share
                                share.onNoteShare(
                                    SHARE_MEDIA.QQ,
                                    bean
                                )
                            }
                            which == 5 -> {
                                // The copied text is StaticValue.POSTS_DETAILS followed directly
                                // by the note id.
                                AppUtils.copyToClipboard(
                                    requireContext(),
                                    StaticValue.POSTS_DETAILS + bean.id
                                )
                            }
                        }
                    }
                    // showNow commits the dialog transaction synchronously rather than scheduling
                    // it.
                    dialog.showNow(childFragmentManager, "more operation")
                }
                R.id.tv_store -> {       // 收藏
                    val bean: NoteListBean = (adapter.getItem(position) as NoteListBean?)!!
                    // Posts the toggled state together with the expected new count, e.g. collected
                    // 1 with count 5 posts 0 and 4, while collected 0 with count 5 posts 1 and 6.
                    // The row is redrawn only when a CollectedEvent or NoteInfoEvent comes back.
                    if (bean.collected == 1) {
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2, bean.id, 0,
                                bean.collectedCount - 1
                            )
                        )
                    } else
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                2, bean.id, 1,
                                bean.collectedCount + 1
                            )
                        )
                }

                R.id.tv_zan -> {       // 点赞
                    val bean: NoteListBean = (adapter.getItem(position) as NoteListBean?)!!
                    // Same toggle as collecting: thumbsup 1 with count 8 posts 0 and 7; otherwise
                    // 1 and 9.
                    if (bean.thumbsup == 1) {      // 取消点赞
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1, bean.id, 0,
                                bean.thumbsupCount - 1
                            )
                        )
                    } else
                        EventBus.getDefault().post(
                            NoteActionEvent(
                                1, bean.id, 1,
                                bean.thumbsupCount + 1
                            )
                        )
                }
            }
        }
        adapter.adapterAnimation = AlphaInAnimation()
        // 关闭条目变更动画
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator)
            .setSupportsChangeAnimations(false)
        viewBinding.recyclerView.adapter = adapter

        // Posted so it runs after layout, when the refresh layout has a height; the empty view's
        // content gets a top margin of 30% of it, e.g. 1000 px gives 300 px.
        viewBinding.refreshLayout.post {
            Utils.setMargin(
                emptyView.findViewById<View?>(R.id.layout_content),
                0,
                (viewBinding.refreshLayout.height * 0.3).toInt(), 0, 0
            )
        }
        // The first load uses the refresh path, so time is set to the current time rather than
        // staying 0.
        getData(true)
    }

    /**
     * The keyword is not used; autoRefresh fires onRefresh, which calls getData(true).
     */
    override fun refresh(keyword: String) {
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNoteInfoBinding {
        return FragmentNoteInfoBinding.inflate(inflater, container, false);
    }

    // 收藏数量更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        // Stops at the first row with a matching id and redraws only that row; an unknown note id
        // changes nothing.
        var index = -1
        for (data in adapter.data) {
            if (data.id == event.noteId) {
                data.collected = event.collected
                data.collectedCount = event.collectedCount
                index = adapter.data.indexOf(data)
                break
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    // 评论数量更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        // Same lookup as for collections, updating only the comment count.
        var index = -1
        for (data in adapter.data) {
            if (data.id == event.noteId) {
                data.commentCount = event.commentCount
                index = adapter.data.indexOf(data)
                break
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    //关注
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        // Unlike the other handlers it keeps scanning, because several rows can share an author,
        // and then redraws the whole list.
        for (data in adapter.data) {
            if (data.author.id == event.userId) {
                data.author.focused = event.focused
            }
        }
        adapter.notifyDataSetChanged()
    }

    //删除夹贴
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        // removeAt drops the row from the adapter's data and notifies the removal; an id not in
        // the list is ignored.
        var index = -1
        for (data in adapter.data) {
            if (event.noteId == data.id) {
                index = adapter.data.indexOf(data)
                break
            }
        }
        if (index >= 0) {
            adapter.removeAt(index)
        }
    }

    //点赞收藏评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // For each info, only the first row with that note id is updated, so the cost is infos
        // times rows; one full redraw follows after all updates.
        for (infoBean in event.noteInfos) {
            for (data in adapter.data) {
                if (data.id == infoBean.noteId) {
                    data.thumbsup = infoBean.thumbsup
                    data.thumbsupCount = infoBean.thumbsupCount
                    data.collected = infoBean.collected
                    data.collectedCount = infoBean.collectedCount
                    data.commentCount = infoBean.commentCount
                    break
                }
            }
        }
        adapter.notifyDataSetChanged()
    }

    // 点赞数量更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        // Same single-row lookup, updating the like flag and count together.
        var index = -1
        for (data in adapter.data) {
            if (data.id == event.noteId) {
                data.thumbsup = event.thumbsup
                data.thumbsupCount = event.thumbsupCount
                index = adapter.data.indexOf(data)
                break
            }
        }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }
}
