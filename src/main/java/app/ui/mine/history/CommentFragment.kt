/*
 * Shows a paged list of the user's comment history with pull-to-refresh and load-more, and opens
 * the related post or a user's home page on taps. init wires the refresh listener, adapter, empty
 * view and click handlers, then starts the first refresh. loadHistoryData requests a page from
 * lastId and hands the result to CommentCallback, which calls back into setLastId and getAdapter.
 * Because of that, adapter must be assigned in init before any load is started.
 */
package app.ui.mine.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.bean.MComment
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils

import app.base.BaseFragment
import app.core.util.ToastUtil
import app.ui.binding.HistoryCommentBinding

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient

class CommentFragment : BaseFragment<HistoryCommentBinding>() {

    companion object {
        fun newInstance(): CommentFragment {
            return CommentFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Paging cursor: the id of the last item from the latest non-empty page; 0 requests the first
     * page.
     */
    private var lastId = 0
    /**
     * Being lateinit, getAdapter throws if it is called before init assigns this.
     */
    private lateinit var adapter: CommentAdapter

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HistoryCommentBinding {
        return HistoryCommentBinding.inflate(inflater, container, false)
    }

    fun setLastId(id: Int) {
        lastId = id
    }

    fun getAdapter(): CommentAdapter {
        return adapter
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Reads from the fragment's adapter via this, because the parameter of the same name
        // shadows it.
        val item: MComment = this.adapter.getItem(position)
        if (item.postInfo != null) {
            var it: Intent
            // A categoryType of 0 or 2 opens an info detail screen; any other value opens a note
            // detail screen with extra "type" set to 0. In both cases, type 1 picks the video
            // activity and every other type picks the image one.
            if (item.postInfo.categoryType == 0 || item.postInfo.categoryType == 2) { //取出 信息详情页
                it = if (item.postInfo.type == 1) {
                    Intent(
                        requireContext(),
                        VideoInfoDetailActivity::class.java
                    )
                } else {
                    Intent(
                        requireContext(),
                        ImageInfoDetailActivity::class.java
                    )
                }
            } else {
                if (item.postInfo.type == 1) {
                    it = Intent(
                        requireContext(),
                        VideoNoteDetailActivity::class.java
                    )
                } else {
                    it = Intent(
                        requireContext(),
                        ImageNoteDetailActivity::class.java
                    )
                }
                it.putExtra("type", 0)
            }
            if (item.commentOrReply != null) {
                if (item.commentOrReply.type == 1) {
                    // A type-1 entry with commentId 0, or with neither ref nor isRefReply, only
                    // sends commentdel=true and no scroll target. Otherwise the parent commentId
                    // and this entry's id as refId are sent so the screen can scroll to it.
                    if (item.commentOrReply.commentId == 0 || (item.commentOrReply.ref == null && !item.commentOrReply.isRefReply)) {
                        it.putExtra("commentdel", true)
                    } else {
                        it.putExtra("commentId", item.commentOrReply.commentId)
                        it.putExtra("refId", item.commentOrReply.id)
                        it.putExtra("scrollToComment", true)
                    }
                } else {
                    // Any other type sends its own id as commentId.
                    it.putExtra("commentId", item.commentOrReply.id)
                    it.putExtra("scrollToComment", true)
                }
            }
            // The post id is sent in every branch that opens a screen.
            it.putExtra("id", item.postInfo.id)
            startActivity(it)
        } else {
            // Entries without postInfo open nothing and only show a toast.
            ToastUtil.showInfo("内容不可见")
        }
    }

    /**
     * Pushes the empty view's content down by 30% of the refresh layout's height; a height of 1000
     * px gives a top margin of 300. A height of 0 would give no margin.
     */
    private fun adjustEmptyViewMargin() {
        val height = viewBinding.refreshLayout.height
        val view = emptyView.findViewById<View>(R.id.layout_content)
        Utils.setMargin(
            view, 0, (height * 0.3).toInt(), 0, 0
        )
    }

    private fun loadHistoryData(isRefresh: Boolean) {
        if (isRefresh) {
            // A refresh resets the cursor so paging restarts from the first page, and the callback
            // then replaces the whole list.
            lastId = 0
        }
        ApiClient.create(ApiService::class.java).getMCommentList(
            lastId
        ).enqueue(this, CommentCallback(isRefresh,this,requireContext()))
    }

    override fun init() {
        super.init()
        viewBinding.refreshLayout
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadHistoryData(true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadHistoryData(false)
                }
            })
        viewBinding.rvList.setLayoutManager(LinearLayoutManager(requireContext()))
        adapter = CommentAdapter()
        val V = emptyView
        adapter.setEmptyView(V)
        //默认不显示 emptyView
        adapter.isUseEmpty = false
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.rvList.adapter = adapter
        val `is`: SimpleItemAnimator =
            viewBinding.rvList.getItemAnimator() as SimpleItemAnimator
        // With change animations off, item updates are redrawn in place instead of cross-fading.
        `is`.setSupportsChangeAnimations(false)
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>,
                                         view: View,
                                         position: Int ->
            onItemClick(
                adapter,
                view,
                position
            )
        }

        // These ids must match the branches of the when below; clicks on any other child view are
        // not delivered.
        adapter.addChildClickViewIds(R.id.tv_content_name,R.id.rl_user_info)
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                val data = getAdapter().getItem(position)
                when (view.id) {
                    R.id.rl_user_info -> {
                        if (data.commentOrReply != null && data.commentOrReply.user != null) {
                            JumpPage.goToHomePage(requireContext(),data.commentOrReply.user.id)
                        }
                    }
                    // The referenced user's page opens only when a ref user exists and commentId
                    // is positive. Otherwise the post author's page opens, if there is one.
                    R.id.tv_content_name -> if (data.commentOrReply != null && data.commentOrReply.ref != null && data.commentOrReply.ref.user != null && data.commentOrReply.commentId > 0) {
                        JumpPage.goToHomePage(requireContext(),data.commentOrReply.ref.user.id)
                    } else {
                        if (data.postInfo != null && data.postInfo.user != null){
                            JumpPage.goToHomePage(requireContext(),data.postInfo.user.id)
                        }
                    }
                }
            }
        })
        // Posting defers the call until after layout, so refreshLayout.height is already measured
        // rather than 0.
        viewBinding.refreshLayout.post { adjustEmptyViewMargin() }
        // Starts the first page load as a refresh.
        loadHistoryData(true)
    }
}
