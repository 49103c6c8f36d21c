/*
 * Shows note search results for a keyword as a paged list with pull-to-refresh and load-more.
 * refresh(keyword) stores the keyword and triggers the refresh layout, whose listener calls
 * getData. getData sends the search request with DataCallback as the callback. DataCallback
 * advances pageIndex, then replaces or appends the adapter's items and finishes the refresh
 * layout's state. Load-more is switched off while a request is running. The empty view stays
 * hidden until a request completes.
 */
package app.ui.main.search.fragment

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
import com.obrevan.jiazhiquan.util.Utils
import app.base.BaseFragment
import app.ui.binding.FragmentNoteInfoBinding
import app.ui.note.ReFreshListener
import app.note.flow.MultiNoteAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

class InfoFragment : BaseFragment<FragmentNoteInfoBinding>(), ReFreshListener {

    private val TAG = "InfoFragment"

    /**
     * Counts the pages loaded so far, and the request asks for pageIndex + 1. For example, a
     * refresh resets it to 0 and requests page 1, and success raises it to 1. The next load-more
     * then requests page 2.
     */
    private var pageIndex = 0

    /**
     * Kept on the fragment so init can start loading when refresh was called before the view
     * existed.
     */
    private var keyword: String = ""

    private fun getData(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 0
        }

        // The page number is only advanced in DataCallback.onSuccess, so a failed load-more asks
        // for the same page again next time.
        ApiClient.create(ApiService::class.java).searchPost(keyword, "0", pageIndex + 1).enqueue(this,
            DataCallback(
                isRefresh,
                this,
                requireContext()
            )
        )
    }

    /**
     * Only TYPE_NOTE items react to clicks. A note of type 1 opens the video detail screen, any
     * other type opens the image detail screen, and both receive the note id as the "id" extra.
     */
    private fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        if (item.type == MultiNoteAdapter.TYPE_NOTE) {
            val note = item.note
            var intent = Intent(context, ImageInfoDetailActivity::class.java)
            if (note.type == 1) {
                intent = Intent(context, VideoInfoDetailActivity::class.java)
            }
            intent.putExtra("id", note.id)
            startActivity(intent)
        }
    }

    // Pushes the empty view's content down by 30% of the refresh layout's height
    private fun adjustEmptyViewMargin() {
        val height = viewBinding.refreshLayout.height
        val content = emptyView.findViewById<View>(R.id.layout_content)
        Utils.setMargin(content, 0, (height * 0.3).toInt(), 0, 0)
    }

    /**
     * The keyword is stored even when the fragment isn't added. init then starts the load itself
     * when the keyword is not empty.
     */
    override fun refresh(keyword: String) {
        this.keyword = keyword
        if (!isAdded) {
            return
        }
        // Scrolls to the top first so the refresh header is visible when the automatic refresh
        // starts.
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    private lateinit var adapter: MultiNoteAdapter

    override fun init() {
        super.init()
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
        adapter = MultiNoteAdapter()
        adapter.setEmptyView(emptyView)
        // Hides the empty view so it doesn't flash before the first result arrives. onCompleted
        // turns it back on.
        adapter.isUseEmpty = false
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClick(
                quickAdapter,
                view,
                position
            )
        }
        adapter.adapterAnimation = AlphaInAnimation()
        viewBinding.recyclerView.setAdapter(adapter)
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Posted so the refresh layout has been laid out and its height is no longer zero when the
        // margin is computed.
        viewBinding.refreshLayout.post {
            adjustEmptyViewMargin()
        }

        if (keyword.isNotEmpty()) {
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNoteInfoBinding {
        return FragmentNoteInfoBinding.inflate(inflater, container, false)
    }

    companion object {
        fun newInstance(): InfoFragment {
            return InfoFragment()
        }
    }

    /**
     * Keeps a reference to the fragment and works directly on its adapter, view binding and paging
     * state.
     */
    class DataCallback(
        val refresh: Boolean,
        val fragment: InfoFragment,
        context: Context
    ) :
        RealCallback<NoteRecommendResponseBean>(context) {
        override fun onSuccess(noteRecommendResponseBean: NoteRecommendResponseBean?) {
            // Incremented even when the page holds no items.
            fragment.pageIndex++
            val noteList = ArrayList<NoteListBean>()
            if (noteRecommendResponseBean != null) {
                val items = noteRecommendResponseBean.items
                if (items != null) {
                    noteList.addAll(items)
                }
            }
            // The footer is cleared on every success and the no-more view is added back only when
            // the server reports no further pages.
            fragment.adapter.removeAllFooterView()
            // A null response skips this branch and finishes normally, so load-more stays
            // possible.
            if (noteRecommendResponseBean != null && !noteRecommendResponseBean.isHasMore) {
                fragment.adapter.addFooterView(fragment.noMoreView)
                if (refresh) {
                    fragment.viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    fragment.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else if (refresh) {
                fragment.viewBinding.refreshLayout.finishRefresh()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore()
            }
            val data1 = ArrayList<MultiNoteAdapterItem>()
            for (note in noteList) {
                val noteFlag = MultiNoteAdapter.TYPE_NOTE
                data1.add(MultiNoteAdapterItem(noteFlag, note))
            }
            // A refresh replaces the whole list, while a load-more appends to it.
            if (refresh) {
                fragment.adapter.setList(data1)
            } else {
                fragment.adapter.addData(data1)
            }
        }

        /**
         * A failed refresh clears the list and marks the refresh as failed. A failed load-more
         * keeps the existing items.
         */
        override fun onError(error: ApiException) {
            if (refresh) {
                fragment.adapter.setList(ArrayList())
                fragment.viewBinding.refreshLayout.finishRefresh(false)
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore(false)
            }
        }

        /**
         * Handles a failed result the same way onError does.
         */
        override fun onFailed(baseResult: BaseResult<*>?) {
            if (refresh) {
                fragment.adapter.setList(ArrayList())
                fragment.viewBinding.refreshLayout.finishRefresh(false)
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore(false)
            }
        }

        override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
            // Stops the user from triggering a load-more while this request is still running.
            fragment.viewBinding.refreshLayout.setEnableLoadMore(false)
        }

        override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
            // Re-enables load-more. From now on, an empty list shows the empty view.
            fragment.viewBinding.refreshLayout.setEnableLoadMore(true)
            fragment.adapter.isUseEmpty = true
        }
    }
}
