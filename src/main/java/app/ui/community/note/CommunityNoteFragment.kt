/*
 * Shows a two-column staggered feed of notes loaded page by page from the recommend call, filtered
 * by a row of category labels built from a cached config. Three things start a refresh: the first
 * init, a pull, and a label tap. A refresh resets the paging cursor (a seconds timestamp and the
 * last note id), while load-more reuses it, and only a successful response writes the cursor back
 * to the fields. Scrolling past maxHeight slides in a back-to-top image, and tapping it jumps to
 * the top and expands the app bar. While that jump is pending, isSrollToUp makes request callbacks
 * return early.
 */
package app.ui.community.note

import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseFragment
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.note.flow.NoteFlowAdapter
import app.ui.binding.FragmentCommunityNoteBinding
import app.widget.OnTouchListener as OnTouchEvent
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.AppConfig
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.tencent.mmkv.MMKV
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class CommunityNoteFragment : BaseFragment<FragmentCommunityNoteBinding>(), View.OnClickListener {

    companion object {
        fun newInstance(): CommunityNoteFragment {
            return CommunityNoteFragment()
        }
    }



    private lateinit var manager: StaggeredGridLayoutManager

    private lateinit var adapter: NoteFlowAdapter
    /**
     * Id of the last note on the most recent non-empty successful page, sent as the paging cursor;
     * a refresh sends "" instead.
     */
    private var lastId: String? = null
    /**
     * Seconds timestamp fixed at the last refresh and reused by every load-more, so all pages of
     * one session share it.
     */
    private var time: Int = 0
    /**
     * Selected category; refreshLabel highlights the label whose hint equals its value, and
     * loadData sends that value.
     */
    private var categroy: NoteValueBean? = null
    /**
     * Set for 300 ms after showArch or hideArch starts an animation, so scroll events during that
     * time cannot restart or reverse it.
     */
    private var isAniming = false
    /**
     * True while a back-to-top jump is pending; it blocks repeat taps and makes onSuccess, onError
     * and onFailed return early.
     */
    private var isSrollToUp: Boolean = false
    /**
     * Scroll offset in pixels beyond which the back-to-top image shows; onHiddenChanged replaces
     * it with three times the content container height, e.g. 800 px gives 2400.
     */
    private var maxHeight: Int = 6000

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentCommunityNoteBinding.inflate(inflater, container, false)

    /**
     * Passed to coordinatorLayout.setTouchEvent; it ignores every event it receives.
     */
    inner class TouchEventListener : OnTouchEvent {
        override fun onTouch(event: MotionEvent?) {
            // Touch events need no handling here
        }
    }

    override fun init() {
        super.init()
        viewBinding.archImage.setOnClickListener(this)
        viewBinding.coordinatorLayout.setTouchEvent(TouchEventListener())
        viewBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll event; for example, offset 2500 with maxHeight 2400 calls
                // showArch. The visibility and isAniming guards make repeated calls no-ops.
                if (recyclerView.computeVerticalScrollOffset() > maxHeight) {
                    showArch()
                } else {
                    hideArch()
                }
            }
        })
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
        manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no gap handling, the layout manager does not move items between spans to fill gaps
        // after scrolling.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        viewBinding.recyclerView.layoutManager = manager
        viewBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                rect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // spanIndex is 0 for the left column and 1 for the right.
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val column = params.spanIndex

                val position = parent.getChildAdapterPosition(view)
                rect.bottom = DensityUtils.dip2px(context, 10F)
                // Only the first two adapter positions get a 10dp top gap. Every item gets a 10dp
                // bottom gap, so vertical spacing is not doubled.
                if (position == 0 || position == 1) {
                    rect.top = DensityUtils.dip2px(context, 10F)
                } else {
                    rect.top = 0
                }
                //表示是左侧一列

                if (column % 2 == 0) {
                    rect.left = DensityUtils.dip2px(context, 12F)
                    rect.right = DensityUtils.dip2px(context, 3F)
                } else {
                    rect.left = DensityUtils.dip2px(context, 3F)
                    rect.right = DensityUtils.dip2px(context, 12F)
                }
            }
        })
        adapter = NoteFlowAdapter()
        adapter.setEmptyView(getEmptyView())
        // Keeps the empty view hidden until the first response; onCompleted switches it on.
        adapter.isUseEmpty = false
        adapter.adapterAnimation = com.chad.library.adapter.base.animation.AlphaInAnimation()
        viewBinding.recyclerView.adapter = adapter
        // Change animations are turned off so items updated in place are not cross-faded.
        viewBinding.recyclerView.itemAnimator.let {
            (it as SimpleItemAnimator).setSupportsChangeAnimations(false)
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as MultiNoteAdapterItem
        }

        adapter.addChildClickViewIds(R.id.tv_zan, R.id.iv_head, R.id.tv_nick_name)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (!isLog()) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.tv_zan -> {
                }
                R.id.iv_head -> {
                }
                R.id.tv_nick_name -> {
                }
            }
        }

        // The label list always starts with an entry of value 0, followed by the mainTypes parsed
        // from the JSON cached under "note_title_list". If that entry is absent or fails to parse,
        // the exception is caught and only the default label remains.
        val list = mutableListOf<NoteValueBean>()
        categroy = NoteValueBean().apply {
            label = "全部"
            value = 0
        }
        list.add(categroy!!)
        try {
            val mmkv = MMKV.defaultMMKV().decodeString("note_title_list")
            if (!TextUtils.isEmpty(mmkv)) {
                val mainTypes = Gson().fromJson(mmkv, AppConfig::class.java).mainTypes
                mainTypes.forEach {
                    list.add(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        list.forEach {
            createLabel(it)
        }
        // Labels are highlighted only after all of them exist; then the first page is requested
        // for the default category.
        refreshLabel()
        loadData(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_arch -> {
                if (isSrollToUp) return
                System.out.println("state: " + viewBinding.refreshLayout.state)
                // Acts only when the refresh layout is idle or in a load-more state; during a
                // pull-to-refresh the tap does nothing.
                if (viewBinding.refreshLayout.state == RefreshState.None
                    || viewBinding.refreshLayout.state == RefreshState.Loading
                    || viewBinding.refreshLayout.state == RefreshState.LoadReleased
                    || viewBinding.refreshLayout.state == RefreshState.LoadFinish
                ) {
                    isSrollToUp = true
                    viewBinding.coordinatorLayout.stopNestedScroll()
                    viewBinding.recyclerView.stopScroll()
                    // A load-more in progress is first finished as failed. The jump and the flag
                    // reset wait 300 ms, and meanwhile that request's callbacks return early
                    // because isSrollToUp is still true.
                    if (viewBinding.refreshLayout.state != RefreshState.None){
                        viewBinding.refreshLayout.finishLoadMore(false)
                        DelayedRunner.runOnMainDelayed({
                            viewBinding.recyclerView.scrollToPosition(0)
                            viewBinding.appBar.setExpanded(true, true)
                            isSrollToUp = false
                        },300)
                    }else{
                        viewBinding.recyclerView.scrollToPosition(0)
                        viewBinding.appBar.setExpanded(true, true)
                        isSrollToUp = false
                    }
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Posting defers the sizing until after layout, so the measured heights are real values
        // rather than 0.
        if (!hidden) {
            viewBinding.refreshLayout.post {
                val height = viewBinding.refreshLayout.getMeasuredHeight()
                (viewBinding.recyclerContainer.layoutParams).height = height
                Utils.setMargin(
                    getEmptyView().findViewById<View>(R.id.layout_content),
                    0,
                    (height * 0.3).toInt(),
                    0,
                    0
                )
            }
            viewBinding.contentContainer.post {
                maxHeight = viewBinding.contentContainer.measuredHeight * 3
                println(maxHeight)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onNoteDelEvent(event: NoteDelEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        event.noteInfos.forEach { noteInfo ->
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        adapter.data.forEach { multiItem ->
        }
    }


    private fun hideArch() {
        // Hides only a visible image that is not mid-animation. The out animation is attached just
        // before the view is set GONE.
        if (viewBinding.archImage.visibility == View.VISIBLE && !isAniming) {
            if (viewBinding.archImage.animation != null) viewBinding.archImage.animation.reset()
            isAniming = true
            viewBinding.archImage.animation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.translate_dialog_out
            )
            viewBinding.archImage.visibility = View.GONE
            // Same 300 ms lock as in showArch.
            DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
        }

    }

    private fun refreshLabel() {
        (0 until viewBinding.autoNewLineLayout.childCount).forEach {
            // Each label's hint holds its category value as a string. When categroy is null the
            // comparison string is "null", so no label is highlighted.
            val text = viewBinding.autoNewLineLayout.getChildAt(it) as TextView
            if (text.hint == categroy?.value.toString()) {
                text?.setTextColor(Color.parseColor("#3D72FF"))
                text?.setBackgroundResource(R.drawable.bg_label_selected_home)
            } else {
                text?.setTextColor(Color.parseColor("#949BAA"))
                text?.setBackgroundResource(R.drawable.bg_label_normal_home)
            }
        }
    }

    private fun showArch() {
        if (viewBinding.archImage.visibility == View.GONE && !isAniming) {
            viewBinding.archImage.visibility = View.VISIBLE
            if (viewBinding.archImage.animation != null) viewBinding.archImage.animation?.reset()
            isAniming = true
            viewBinding.archImage.animation = AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.translate_dialog_in
            )
            DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
        }
    }

    private fun createLabel(data: NoteValueBean) {
        val text = TextView(requireContext())
        text.text = data.label
        // The hint carries the value so refreshLabel can find the selected label.
        text.hint = data.value.toString()
        text.setSingleLine()
        text.gravity = Gravity.CENTER
        text.setTextColor(Color.parseColor("#949BAA"))
        text.setBackgroundResource(R.drawable.bg_label_normal_home)
        // Four labels share the screen width minus 54dp; for example, a 1080 px screen at density
        // 3 gives (1080 - 162) / 4 = 229 px each.
        val width =
            (AppUtils.getScreenSize(requireContext())[0] - DensityUtils.dip2px(
                requireContext(),
                54F
            )) / 4
        val params = LinearLayout.LayoutParams(
            width, DensityUtils.dip2px(requireContext(), 32F)
        )
        params.leftMargin = DensityUtils.dip2px(requireContext(), 10F)
        params.topMargin = DensityUtils.dip2px(requireContext(), 10F)
        // Tapping a label selects its category, repaints the highlight and reloads from the first
        // page.
        text.setOnClickListener {
            categroy = data
            refreshLabel()
            loadData(true)
        }
        viewBinding.autoNewLineLayout.addView(text, params)
    }

    fun loadData(isRefresh: Boolean) {
        // Local copies shadow the fields. A failed or ignored request therefore leaves the stored
        // cursor untouched, and only onSuccess commits these values.
        var time = time
        var lastId = lastId
        if (isRefresh) {
            time = (System.currentTimeMillis() / 1000).toInt()
            // Clears the no-more-data state so load-more works again after a refresh.
            viewBinding.refreshLayout.resetNoMoreData()
            lastId = ""
        }
        // Sends the selected category value or 0, and sends the guest id only when not logged in,
        // with "" otherwise.
        var call = ApiClient.create(ApiService::class.java).recommendPost(
            lastId, time,
            if (categroy != null) categroy?.value!! else 0,
            if (isLog()) "" else StaticValue.GUID_VALUE,
            2, 0
        )
        call.enqueue(
            this,
            object : RealCallback<NoteRecommendResponseBean>(requireContext()) {
                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean?>>) {
                    hideLoading()
                    // After the first response the empty view is allowed; if no items exist, a
                    // full notify makes it appear.
                    adapter.isUseEmpty = true
                    if (adapter.data.isEmpty()) adapter.notifyDataSetChanged()
                }

                override fun onError(error: ApiException) {
                    if (isSrollToUp) return
                    if (isRefresh) {
                        // A failed refresh clears the list, so the empty view shows; a failed
                        // load-more keeps the loaded items.
                        adapter.setList(mutableListOf())
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else viewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (isSrollToUp) return
                    if (isRefresh) {
                        adapter.setList(mutableListOf())
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else viewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean?>>) {
                }

                override fun onSuccess(result: NoteRecommendResponseBean?) {
                    if (isSrollToUp) return
                    this@CommunityNoteFragment.time = time
                    val list = mutableListOf<NoteListBean>()
                    result?.let {
                        list.addAll(it.items)
                        // An empty page leaves lastId unchanged, so the next load-more repeats the
                        // same cursor.
                        if (list.size > 0) this@CommunityNoteFragment.lastId = list[list.size - 1].id
                    }
                    // The no-more footer is removed on every success and re-added only when the
                    // server reports no more items.
                    adapter.removeAllFooterView()
                    // Only an explicit false ends paging; a null result falls through and is
                    // treated as more available.
                    if (result != null && result.isHasMore == false) {
                        val footer = getNoMoreView()
                        adapter.addFooterView(footer)
                        if (isRefresh) viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                        else viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        if (isRefresh) viewBinding.refreshLayout.finishRefresh() else viewBinding.refreshLayout.finishLoadMore()
                    }
                    val items = list.map { MultiNoteAdapterItem(NoteFlowAdapter.TYPE_NOTE, it) }
                    // A refresh replaces the list; a load-more appends to it.
                    if (isRefresh) adapter.setList(items) else adapter.addData(items)
                }
            }
        )
    }

}
