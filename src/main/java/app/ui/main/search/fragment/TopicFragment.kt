/*
 * Shows topic search results for a keyword as a paged list with pull-to-refresh and load-more. A
 * keyword arrives through refresh(), which stores it and starts an automatic refresh; if the
 * fragment is not yet added, init starts the search instead when the stored keyword is non-empty.
 * loadData asks the API for page pageIndex + 1 and counts loaded pages in pageIndex. On the
 * request callback, onStart disables load-more and onCompleted re-enables it. A refresh replaces
 * the adapter list, a load-more appends to it, and tapping a row opens CircleDetailActivity for
 * that topic.
 */
package app.ui.main.search.fragment

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import app.ui.binding.CircleSearchBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity
import app.ui.note.ReFreshListener
import app.note.flow.MultiNoteAdapter
import com.obrevan.jiazhiquan.util.Utils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

class TopicFragment : BaseFragment<CircleSearchBinding>(), ReFreshListener {
    private lateinit var adapter: MultiNoteAdapter
    /**
     * An empty value means init does not start a search by itself.
     */
    private var keyword = ""
    /**
     * Number of pages loaded so far; the next request asks for pageIndex + 1.
     */
    private var pageIndex = 0

    companion object {
        fun newInstance(): TopicFragment {
            return TopicFragment()
        }
    }

    override fun init() {
        super.init()
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                loadData(false)
            }
        })
        val mLinearLayoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.layoutManager = mLinearLayoutManager
        adapter = MultiNoteAdapter()
        adapter.setEmptyView(emptyView)
        // The empty view stays hidden until the first request completes, so a blank list is not
        // shown as "no results" before any search.
        adapter.isUseEmpty = false
        viewBinding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, pos ->
            val intent = Intent(context, CircleDetailActivity::class.java)
            val data = adapter.getItem(
                pos
            )
            // topic is read null-safely, so a row without a topic starts the activity with a null
            // "id" extra.
            intent.putExtra("id", data.topic?.id)
            startActivity(intent)
        }
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Push the empty view's content down to 30% of the list height
        viewBinding.refreshLayout.post {
            // The height is read inside post so it is taken after the layout has been measured.
            val h = viewBinding.refreshLayout.height
            // For example, a refresh layout 1000 px tall gives the empty view's content a top
            // margin of 300 px.
            Utils.setMargin(
                this.emptyView.findViewById(R.id.layout_content),
                0,
                (h * 0.3).toInt(),
                0,
                0
            )
        }
        // Picks up a keyword stored by refresh() before the fragment was added.
        if (keyword.isNotEmpty()) {
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // A refresh restarts paging, so it always requests page 1.
        if (isRefresh) {
            pageIndex = 0
        }
        ApiClient.create(ApiService::class.java)
            .searchTopic(keyword, pageIndex + 1).enqueue(
                this,
                object : RealCallback<BaseListResponseBean<CircleListBean>?>(requireContext()) {
                    override fun onSuccess(data: BaseListResponseBean<CircleListBean>?) {
                        val items: MutableList<MultiNoteAdapterItem> = ArrayList()
                        if (data != null && data.items != null) {
                            // Incremented only when items are present. For example, from 0 a
                            // refresh requests page 1 and leaves pageIndex at 1, so the next
                            // load-more requests page 2. A response with null items leaves
                            // pageIndex unchanged, so the next load-more asks for the same page
                            // again.
                            pageIndex++
                            for (bean in data.items) {
                                val item = MultiNoteAdapterItem(
                                    MultiNoteAdapter.TYPE_SEARCH_TOPIC,
                                    bean
                                )
                                items.add(item)
                            }
                        }
                        // Clears any earlier "no more" footer, so at most one is attached.
                        adapter.removeAllFooterView()
                        // A null response is not treated as the last page; it finishes normally
                        // and load-more stays available.
                        if (data != null && !data.isHasMore) {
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
                        if (isRefresh) {
                            // A refresh replaces the whole list, while a load-more appends the new
                            // page.
                            adapter.setList(items)
                        } else {
                            adapter.addData(items)
                            adapter.notifyDataSetChanged()
                        }
                    }

                    override fun onCompleted(call: Call<BaseResult<BaseListResponseBean<CircleListBean>?>>) {
                        // Undoes the disable done in onStart, so a second load cannot begin while
                        // one is in flight.
                        viewBinding.refreshLayout.setEnableLoadMore(true)
                        adapter.isUseEmpty = true
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                        // A failed refresh clears the old results and marks the refresh
                        // unsuccessful. A failed load-more keeps the loaded rows and pageIndex, so
                        // retrying asks for the same page.
                        if (isRefresh) {
                            adapter.setList(ArrayList())
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    // Same handling as onFailed.
                    override fun onError(exception: ApiException) {
                        if (isRefresh) {
                            adapter.setList(ArrayList())
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else {
                            viewBinding.refreshLayout.finishLoadMore(false)
                        }
                    }

                    override fun onStart(call: Call<BaseResult<BaseListResponseBean<CircleListBean>?>>) {
                        viewBinding.refreshLayout.setEnableLoadMore(false)
                    }
                })
    }

    override fun refresh(keyword: String) {
        // The keyword is stored before the isAdded check, so a call made before the fragment is
        // attached is not lost.
        this.keyword = keyword
        if (!isAdded) {
            return
        }
        // Jumps back to the top so the new results start in view.
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    override fun getViewBinding(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): CircleSearchBinding {
        return CircleSearchBinding.inflate(layoutInflater, container, false)
    }
}
