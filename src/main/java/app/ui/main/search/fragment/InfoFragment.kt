package app.ui.main.search.fragment

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import c.a0.a.d0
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
import app.ui.main.note.ReFreshListener
import app.note.flow.MultiNoteAdapter
import e.e.a.b.a.r
import e.e.a.b.a.t.a
import e.t.a.b.d.a.f_2
import e.t.a.b.d.d.h_2
import e.w.a.a0
import e.w.a.i0
import p.d_2

class InfoFragment : BaseFragment<FragmentNoteInfoBinding>(), ReFreshListener {

    private val TAG = "InfoFragment"

    /**
     * Count of pages loaded for the current keyword. Requests ask for pageIndex + 1, and it only
     * rises on success, so a failed load-more retries the same page.
     */
    private var pageIndex = 0

    private var keyword: String = ""

    private fun getData(isRefresh: Boolean) {
        // A refresh restarts from the first page, e.g. after three loads a refresh asks for page 1
        // again.
        if (isRefresh) {
            pageIndex = 0
        }

        i0.a(ApiService::class.java).searchPost(keyword, "0", pageIndex + 1).g(this,
            DataCallback(
                isRefresh,
                this,
                requireContext()
            )
        )
    }

    private fun onItemClick(quickAdapter: r<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as MultiNoteAdapterItem
        // Only note items open a detail screen; other item types ignore the click.
        if (item.type == MultiNoteAdapter.noteType) {
            val note = item.note
            var intent = Intent(context, ImageInfoDetailActivity::class.java)
            // Type 1 opens the video screen; every other type opens the image screen.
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
        // For example, a 1000 px tall refresh layout gives a 300 px top margin.
        Utils.setMargin(content, 0, (height * 0.3).toInt(), 0, 0)
    }

    override fun refresh(keyword: String) {
        // The keyword is stored before the isAdded check, so a keyword given before attach is
        // picked up by init().
        this.keyword = keyword
        if (!isAdded) {
            return
        }
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.l0()
    }

    private lateinit var adapter: MultiNoteAdapter

    override fun init() {
        super.init()
        viewBinding.refreshLayout.P(object : h_2 {
            override fun m(refreshLayout: f_2) {
                Log.d(TAG, "onRefresh")
                getData(true)
            }

            override fun q(refreshLayout: f_2) {
                Log.d(TAG, "onLoadMore")
                getData(false)
            }
        })
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = MultiNoteAdapter()
        adapter.setEmptyView(emptyView)
        // The empty view stays hidden until the first request completes, so no empty placeholder
        // shows before any result.
        adapter.setUseEmpty(false)
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            onItemClick(
                quickAdapter,
                view,
                position
            )
        }
        adapter.adapterAnimation = a()
        viewBinding.recyclerView.setAdapter(adapter)
        (viewBinding.recyclerView.itemAnimator as d0).Y(false)

        // Posted so the margin uses the measured height; before layout the height is still 0.
        viewBinding.refreshLayout.post {
            adjustEmptyViewMargin()
        }

        // Loads at once only when refresh() already supplied a keyword.
        if (keyword.isNotEmpty()) {
            viewBinding.refreshLayout.l0()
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

    class DataCallback(
        val refresh: Boolean,
        val fragment: InfoFragment,
        context: Context
    ) :
        RealCallback<NoteRecommendResponseBean>(context) {
        override fun onSuccess(noteRecommendResponseBean: NoteRecommendResponseBean?) {
            // Incremented before parsing, so a success with a null body still counts the page.
            fragment.pageIndex++
            val noteList = ArrayList<NoteListBean>()
            if (noteRecommendResponseBean != null) {
                val items = noteRecommendResponseBean.items
                if (items != null) {
                    noteList.addAll(items)
                }
            }
            // Cleared first so at most one no-more footer is attached.
            fragment.adapter.removeAllFooterView()
            // A null body adds no footer and is handled as an empty page with more to come.
            if (noteRecommendResponseBean != null && !noteRecommendResponseBean.isHasMore) {
                fragment.adapter.addFooterView(fragment.noMoreView)
                if (refresh) {
                    fragment.viewBinding.refreshLayout.r0()
                } else {
                    fragment.viewBinding.refreshLayout.j0()
                }
            } else if (refresh) {
                fragment.viewBinding.refreshLayout.v()
            } else {
                fragment.viewBinding.refreshLayout.Y()
            }
            val data1 = ArrayList<MultiNoteAdapterItem>()
            for (note in noteList) {
                val noteFlag = MultiNoteAdapter.noteType
                data1.add(MultiNoteAdapterItem(noteFlag, note))
            }
            if (refresh) {
                fragment.adapter.setList(data1)
            } else {
                fragment.adapter.addData(data1)
            }
        }

        override fun onError(error: a0) {
            // A failed refresh drops stale results; a failed load-more keeps what is shown.
            if (refresh) {
                fragment.adapter.setList(ArrayList())
                fragment.viewBinding.refreshLayout.b0(false)
            } else {
                fragment.viewBinding.refreshLayout.r(false)
            }
        }

        override fun onFailed(baseResult: BaseResult<*>?) {
            if (refresh) {
                fragment.adapter.setList(ArrayList())
                fragment.viewBinding.refreshLayout.b0(false)
            } else {
                fragment.viewBinding.refreshLayout.r(false)
            }
        }

        override fun onStart(call: d_2<BaseResult<NoteRecommendResponseBean>>) {
            fragment.viewBinding.refreshLayout.n0(false)
        }

        override fun onCompleted(call: d_2<BaseResult<NoteRecommendResponseBean>>) {
            fragment.viewBinding.refreshLayout.n0(true)
            fragment.adapter.setUseEmpty(true)
        }
    }
}
