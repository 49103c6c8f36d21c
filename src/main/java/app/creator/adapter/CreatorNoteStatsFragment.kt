/*
 * Lists the user's notes with their statistics, filtered by a content tab and a search word, and
 * paged by a cursor. Every fetch goes through loadData. A refresh comes from init, a tab change, a
 * search or clearing the input; it resets the cursor and replaces the list. A load-more from the
 * refresh layout appends the next page instead. Each request is built from the shared state: the
 * cursor lastId, the tab rangeType and the search box text. Tapping a row opens that note's detail
 * screen, passing its id.
 */
package app.creator.adapter

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.ui.binding.CreatorStasticsBinding4
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteResponseBean
import com.obrevan.jiazhiquan.ui.main.creator.CreatorMNoteStasticsActivity
import com.obrevan.jiazhiquan.ui.main.creator.CreatorStasticsActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call

class CreatorNoteStatsFragment : BaseFragment<CreatorStasticsBinding4>(), View.OnClickListener {
    /**
     * The selected tab, from 0 to 3. Only the tab clicks change it, and each change then calls
     * updateTabs.
     */
    var rangeType = 0 // 0:全部 1:图文 2:视频 3:研报
    lateinit var adapter: CreatorMNoteAdapter
    /**
     * The paging cursor: the id of the last note received, sent with the next request. An empty
     * string asks for the first page.
     */
    private var lastId: String = ""
    companion object {
        fun newInstance(): CreatorNoteStatsFragment {
            val fragment = CreatorNoteStatsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private fun loadData(isRefresh: Boolean) {
        // A refresh clears the cursor and scrolls back to the top. It also re-enables load-more if
        // an earlier page had reported no more data.
        if (isRefresh) {
            lastId = ""
            viewBinding.recyclerView.scrollToPosition(0)
            viewBinding.refreshLayout.resetNoMoreData()
        }
        // Tabs 1 and 2 share type 1 and differ only by duration. Tab 1 sends type 1 and duration
        // 2, tab 2 sends type 1 and duration 1, tab 3 sends type 2 and duration 0, and tab 0 sends
        // 0 and 0.
        val type = when (rangeType) {
            1, 2 -> {
                1
            }

            3 -> {
                2
            }

            else -> {
                0
            }
        }
        val duration = when (rangeType) {
            1 -> {
                2
            }

            2 -> {
                1
            }

            else -> {
                0
            }
        }
        // The current search text goes out with every request, including load-more, so paging
        // stays within the same search.
        val searchWord = viewBinding.etSearch.text.toString().trim()
        ApiClient.create(ApiService::class.java).getDataCenterNotes(
            lastId,
            searchWord,
            type,
            duration
        ).enqueue(this, object : RealCallback<NoteResponseBean>(requireContext()) {
            override fun onSuccess(data: NoteResponseBean?) {
                val items = arrayListOf<NoteListBean>()
                if (data != null && data.items != null) {
                    items.addAll(data.items)
                    // An empty page leaves lastId unchanged, so the next load-more asks from the
                    // same cursor.
                    if (items.size > 0) {
                        lastId = items[items.size - 1].id
                    }
                }
                // The footer is removed first so at most one no-more footer is shown. It is added
                // back only when the response says there is nothing more. A null body is treated
                // as more data being available.
                adapter.removeAllFooterView()
                if (data != null && !data.isHasMore) {
                    viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    adapter.addFooterView(noMoreView)
                } else {
                    viewBinding.refreshLayout.finishLoadMore()
                }
                // A refresh replaces the rows; a load-more appends them after the existing ones.
                if (isRefresh) {
                    adapter.setList(items)
                } else {
                    adapter.addData(items)
                }
            }

            override fun onError(error: ApiException) {
                viewBinding.refreshLayout.finishLoadMore(false)
            }

            override fun onCompleted(call: Call<BaseResult<NoteResponseBean>>) {
                // The empty view is enabled only once a request finishes, so it does not flash on
                // screen before the first response arrives.
                adapter.isUseEmpty = true
            }

            override fun onStart(call: Call<BaseResult<NoteResponseBean>>) {
            }

            override fun onFailed(result: BaseResult<*>?) {
                viewBinding.refreshLayout.finishLoadMore(false)
            }
        })
    }

    override fun init() {
        super.init()
        viewBinding.tvType00.setOnClickListener(this)
        viewBinding.tvType01.setOnClickListener(this)
        viewBinding.tvType02.setOnClickListener(this)
        viewBinding.tvType03.setOnClickListener(this)
        viewBinding.ivClearInput.setOnClickListener(this)

        // Only the load-more callback fetches; pull-down refresh is switched off, so refreshes
        // come from tabs, search and clear.
        viewBinding.refreshLayout.setEnableRefresh(false)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = CreatorMNoteAdapter(true)
        adapter.setEmptyView(createEmptyView())
        // Kept off until the first request completes; onCompleted switches it on.
        adapter.isUseEmpty = false
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent = Intent(requireContext(), CreatorMNoteStasticsActivity::class.java)
                intent.putExtra("postId", adapter.getItem(position).id)
                startActivity(intent)
            }
        })
        viewBinding.recyclerView.adapter = adapter
        viewBinding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only a non-blank search word triggers a refresh. The search action is consumed
                // either way, so a blank search does nothing. The host must be
                // CreatorStasticsActivity, because it is cast to hide the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content = viewBinding.etSearch.text.toString().trim()
                    if (content.length > 0) {
                        (activity as CreatorStasticsActivity).hideKeyboard()
                        loadData(true)
                    }
                    return true
                }
                return false
            }
        })
        viewBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear button shows only while the box has text. INVISIBLE keeps its space,
                // so the layout does not shift.
                viewBinding.ivClearInput.visibility = if (editable == null || editable.isEmpty()) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }
            }
        })
        // The first page loads with the default tab 0 and an empty search word.
        loadData(true)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_clear_input -> {
                // Emptying the text also hides the clear button through the text watcher. The
                // refresh that follows fetches without a search word.
                viewBinding.etSearch.setText("")
                loadData(true)
            }

            R.id.type_0_0 -> {
                // Tapping the tab that is already selected returns early, so it does not reload.
                if (rangeType == 0) {
                    return
                }
                rangeType = 0
                updateTabs()
            }
            R.id.type_0_1 -> {
                if (rangeType == 1) {
                    return
                }
                rangeType = 1
                updateTabs()
            }
            R.id.type_0_2 -> {
                if (rangeType == 2) {
                    return
                }
                rangeType = 2
                updateTabs()
            }
            R.id.type_0_3 -> {
                if (rangeType == 3) {
                    return
                }
                rangeType = 3
                updateTabs()
            }
        }
    }

    fun createEmptyView(): View {
        val view = LinearLayout.inflate(context, R.layout.view_empty, null)
        return view
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CreatorStasticsBinding4 {
        return CreatorStasticsBinding4.inflate(inflater, container, false)
    }

    fun updateTabs() {
        // The hint follows the tab, but the typed search text is kept, so the new tab's request
        // still filters by it.
        viewBinding.etSearch.hint = when (rangeType) {
            1 -> {
                "搜索图文笔记标题或摘要"
            }

            2 -> {
                "搜索视频笔记标题或摘要"
            }

            3 -> {
                "搜索研报标题或摘要"
            }

            else -> {
                "搜索全部内容标题或摘要"
            }
        }
        // The selected tab gets white text on a dark background; the other tabs get dark text on
        // gray.
        viewBinding.tvType00.setTextColor(ContextCompat.getColor(requireContext(),
            if (rangeType == 0) com.obrevan.emoticons.R.color.white else R.color.font_333))
        viewBinding.tvType01.setTextColor(ContextCompat.getColor(requireContext(),
            if (rangeType == 1) com.obrevan.emoticons.R.color.white else R.color.font_333))
        viewBinding.tvType02.setTextColor(ContextCompat.getColor(requireContext(),
            if (rangeType == 2) com.obrevan.emoticons.R.color.white else R.color.font_333))
        viewBinding.tvType03.setTextColor(ContextCompat.getColor(requireContext(),
            if (rangeType == 3) com.obrevan.emoticons.R.color.white else R.color.font_333))
        viewBinding.tvType00.setBackgroundResource(
            if (rangeType == 0) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.tvType01.setBackgroundResource(
            if (rangeType == 1) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.tvType02.setBackgroundResource(
            if (rangeType == 2) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.tvType03.setBackgroundResource(
            if (rangeType == 3) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)

        // Every tab change refreshes the list from the first page.
        loadData(true)
    }
}
