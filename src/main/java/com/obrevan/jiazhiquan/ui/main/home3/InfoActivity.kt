/*
 * Shows an information feed screen with a banner carousel, a row of author filter labels and a
 * paged list of notes for the selected author. initView wires the listeners and starts three
 * independent requests: loadBanner, loadCategory and loadData. The selected author is held in
 * categroy, and both refreshLabel and loadData read it. The paging cursor (pageIndex, lastId,
 * time) is reset on every refresh and moved forward on each successful page. A back-to-top arch
 * image appears once the list scrolls past maxHeight, and NoteReadEvent messages mark loaded rows
 * as read.
 */
package com.obrevan.jiazhiquan.ui.main.home3

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.bean.NoteReadItem
import app.ui.binding.InfoBinding
import com.obrevan.jiazhiquan.eventbus.NoteReadEvent
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
import app.note.flow.MultiNoteAdapter
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.find.InfoBannerAdapter

/**
 * Handles clicks for the back button, the search entry and the arch image, dispatched by view id
 * in onClick; binding is available from initView onward.
 */
class InfoActivity : BaseActivity<InfoBinding>(), View.OnClickListener {

    private lateinit var adapter: MultiNoteAdapter
    /**
     * Currently selected author filter; its id is compared with each label's hint, and when it is
     * null the feed request sends "0" instead.
     */
    private var categroy: AuthorBean? = null

    /**
     * Blocks showArch and hideArch for 300 ms after either starts, so that bursts of scroll
     * callbacks cannot restart the arch animation midway.
     */
    private var isAniming = false

    /**
     * Seconds timestamp fixed at the last refresh and reused for every load-more, so all pages of
     * one session are queried against the same moment.
     */
    private var time: Int = 0
    /**
     * Number of pages loaded successfully since the last refresh; the request asks for pageIndex +
     * 1.
     */
    private var pageIndex: Int = 0
    /**
     * Id of the last note received, sent as the cursor for the next load-more.
     */
    private var lastId: String = ""

    /**
     * Adds one 6dp dot with a 4dp left margin per banner entry; updateDot restyles these dots
     * later by index.
     */
    private fun addDot() {
        val v = View(this)
        v.setBackgroundResource(R.drawable.bg_dot_normal_img)

        val layoutParams = LinearLayout.LayoutParams(DensityUtils.dip2px(this, 6f), DensityUtils.dip2px(this, 6f))
        layoutParams.leftMargin = DensityUtils.dip2px(this, 4f)

        binding.dotLayout.addView(v, layoutParams)
    }

    /**
     * Builds one author label; the author id is stored in hint, which refreshLabel reads back to
     * find the selected label. Four labels fit a row, e.g. on a 1080px screen at 3x density: (1080
     * - 156) / 4 = 231px each.
     */
    private fun createLabel(author: AuthorBean) {
        val tv = TextView(this)
        tv.text = author.alias
        tv.hint = author.id
        tv.setSingleLine(true)
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.parseColor("#FF777777"))
        tv.setBackgroundResource(R.drawable.bg_label_normal_home)

        val labelW = (AppUtils.getScreenSize(this)[0] - DensityUtils.dip2px(this, 52f)) / 4

        val layoutParams = LinearLayout.LayoutParams(labelW, DensityUtils.dip2px(this, 32f))
        layoutParams.leftMargin = DensityUtils.dip2px(this, 8f)
        layoutParams.bottomMargin = DensityUtils.dip2px(this, 8f)

        // Tapping a label makes it the selection, restyles all labels and reloads the feed from
        // page one for that author.
        tv.setOnClickListener {
            categroy = author

            refreshLabel()

            loadData(true, false)
        }

        binding.autoNewLine.addView(tv, layoutParams)
    }

    /**
     * Returns if the arch is already hidden or an animation is running; resetting the attached
     * animation stops a running one before the out animation is set.
     */
    private fun hideArch() {
        if (binding.archImage.visibility != View.VISIBLE || isAniming) {
            return
        }

        if (binding.archImage.animation != null) {
            binding.archImage.animation.reset()
        }

        this.isAniming = true

        binding.archImage.animation = AnimationUtils.loadAnimation(this, R.anim.translate_dialog_out)
        binding.archImage.visibility = View.GONE

        DelayedRunner.runOnMainDelayed({
            this.isAniming = false
        }, 300)
    }

    /**
     * True from the start of showUpdateTip until the hide animation ends, so any tip requested
     * meanwhile is dropped.
     */
    private var tiping = false
    /**
     * Reverses the show motion, sliding from 60dp back to -40dp in 300 ms; fillAfter keeps the tip
     * at the off-screen end position.
     */
    private fun hideUpdateTip() {
        val from = DensityUtils.dip2px(this, -40f).toFloat()
        val to = DensityUtils.dip2px(this, 60f).toFloat()

        val hideAnim = TranslateAnimation(0f, 0f, to, from)
        hideAnim.duration = 300
        hideAnim.fillAfter = true
        hideAnim.interpolator = DecelerateInterpolator()
        hideAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                tiping = false
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })

        binding.updateTip.startAnimation(hideAnim)
    }

    // scroll offset beyond which the back-to-top arrow is shown
    private var maxHeight = 6000

    override fun createBinding(): InfoBinding {
        return InfoBinding.inflate(layoutInflater)
    }


    /**
     * Wires the header, refresh, list and scroll listeners first, then starts the initial loads;
     * isUseEmpty stays false until the first feed response completes, so the empty view does not
     * show before any data arrives.
     */
    override fun initView() {
        super.initView()

        binding.head.tvTitle.text = "资讯"
        binding.head.layoutBack.setOnClickListener(this)
        binding.archImage.setOnClickListener(this)

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->

        })

        // Pull-to-refresh reloads all three sources, while load-more only fetches the next feed
        // page with the saved cursor.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@InfoActivity.loadBanner()
                this@InfoActivity.loadCategory()
                this@InfoActivity.loadData(true, true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@InfoActivity.loadData(false, true)
            }
        })

        binding.list.layoutManager = OffsetLinearLayoutManager(this)
        adapter = MultiNoteAdapter()
        adapter.setEmptyView(this.emptyView)
        adapter.isUseEmpty = false
        // Only note rows react to a tap; note type 1 opens the video detail, any other type opens
        // the image detail, and both receive the note id.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if(item.type == MultiNoteAdapter.TYPE_NOTE){
                val note = item.note
                var intent = Intent(this, ImageInfoDetailActivity::class.java)
                if(note.type == 1){
                    intent = Intent(this, VideoInfoDetailActivity::class.java)
                }
                intent.putExtra("id", note.id)
                startActivity(intent)
            }

        }
        binding.list.adapter = adapter

        // Posted so that it runs after layout, when measuredHeight is real; the threshold becomes
        // three refresh-layout heights, e.g. 1800px tall gives 5400.
        binding.refreshLayout.post {
            Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, DensityUtils.dip2px(this, 50f), 0, 0)

            this.maxHeight = binding.refreshLayout.measuredHeight * 3

            println(maxHeight)
        }

        // Compares the accumulated list offset with maxHeight on every scroll; the guards in
        // showArch and hideArch make repeated calls harmless.
        binding.list.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val totalOffset = (binding.list.layoutManager as OffsetLinearLayoutManager).getScrollOffset()
            if (totalOffset > maxHeight) {
                showArch()
            } else {
                hideArch()
            }
        }

        loadBanner()
        loadCategory()

        loadData(true, false)
    }

    /**
     * A null or empty list hides the whole banner block. Otherwise height is two fifths of the
     * width, e.g. w = 984 gives 393.6, truncated to 393, and one dot is added per entry.
     */
    private fun initBanner(datas: List<BannerResponseBean>?) {
        if (datas.isNullOrEmpty()) {
            binding.bannerLayout.visibility = View.GONE

        } else {
            binding.bannerLayout.visibility = View.VISIBLE

            val w = AppUtils.getScreenSize(this)[0] - DensityUtils.dip2px(this, 32f)

            binding.dotLayout.removeAllViews()
            datas.forEach {
                addDot()
            }

            val layoutParams = binding.bannerLayout.layoutParams
            val h = (w / 5.0 * 2).toInt()
            layoutParams.height = h

            binding.banner.addBannerLifecycleObserver(this).setAdapter(InfoBannerAdapter(datas)).setIndicator(RectangleIndicator(this))
            binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // The page position indexes datas directly, so the title and the highlighted dot
                // follow the visible page.
                override fun onPageSelected(position: Int) {
                    binding.bannerTitle.text = datas[position].title
                    updateDot(position)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            // Only entries with a non-empty actionLink respond; a logged-out user is sent to login
            // instead of the link.
            binding.banner.setOnBannerListener(OnBannerListener<BannerResponseBean> { data, position ->
                val link = data?.actionLink
                if (!link.isNullOrEmpty()) {
                    if (!this.isLoggedIn()) {
                        JumpPage.goToOneKeyLog(this)
                        return@OnBannerListener
                    }

                    Router.instance.gotoUrl(this, link, getAuthorId())
                }
            })

            // Shows the first entry's title, with null turned into an empty string, and highlights
            // the first dot before any page change.
            val title = datas[0].title
            binding.bannerTitle.text = if (title.isNullOrEmpty()) {
                ""
            } else {
                title
            }
            updateDot(0)
        }
    }

    /**
     * Only a successful response touches the UI; errors and failures leave the current banner as
     * it is.
     */
    private fun loadBanner() {
        val service = ApiClient.create(ApiService::class.java).getBanners()
        service.enqueue(this, object : RealCallback<List<BannerResponseBean>>(this) {
            override fun onCompleted(call: Call<BaseResult<List<BannerResponseBean>>>?) {

            }

            override fun onSuccess(data: List<BannerResponseBean>?) {
                initBanner(data)
            }

            override fun onError(error: ApiException?) {

            }

            override fun onFailed(result: BaseResult<*>?) {

            }

            override fun onStart(call: Call<BaseResult<List<BannerResponseBean>>>?) {

            }
        })
    }

    /**
     * onSuccess rebuilds the labels and clears the selection when the list is empty or no longer
     * contains the selected id. onCompleted then selects a default with id "0" if nothing is
     * selected and restyles the labels.
     */
    private fun loadCategory() {
        val service = ApiClient.create(ApiService::class.java).getInfoUsers()
        service.enqueue(this, object : RealCallback<List<AuthorBean>>(this) {

            override fun onCompleted(call: Call<BaseResult<List<AuthorBean>>>?) {
                if (categroy == null) {
                    categroy = AuthorBean()
                    categroy?.id = "0"
                    categroy?.alias = "全部"
                }

                this@InfoActivity.refreshLabel()
            }

            override fun onSuccess(data: List<AuthorBean>?) {
                binding.autoNewLine.removeAllViews()
                if (data.isNullOrEmpty()) {
                    categroy = null
                    return
                }

                data.forEach {
                    createLabel(it)
                }

                if (categroy != null && !data.any { it.id == categroy?.id }) {
                    categroy = null
                }
            }

            override fun onError(error: ApiException?) {

            }

            override fun onFailed(result: BaseResult<*>?) {

            }

            override fun onStart(call: Call<BaseResult<List<AuthorBean>>>?) {

            }
        })
    }

    /**
     * A refresh resets the cursor to page 0, an empty lastId and the current time in seconds (e.g.
     * 5,432,100 ms gives 5432), while load-more reuses the saved lastId and time.
     */
    private fun loadData(isRefresh: Boolean, isDrag: Boolean) {
        var toLast = lastId
        var toTime = time
        if (isRefresh) {
            pageIndex = 0

            toLast = ""
            toTime = (System.currentTimeMillis() / 1000).toInt()

            // Re-enables load-more in case an earlier page had ended the list.
            binding.refreshLayout.resetNoMoreData()
        }

        // The first request after a refresh asks for page 1, because pageIndex was just set to 0.
        val service = ApiClient.create(ApiService::class.java).getInfoList(toLast, if(categroy != null) categroy?.id else "0", pageIndex + 1, toTime, 0)
        service.enqueue(this, object : RealCallback<NoteRecommendResponseBean>(this) {
            // From the first completed response onward, an empty list shows the empty view.
            override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                dismissLoading()

                adapter.isUseEmpty = true
            }

            override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {

            }

            // The cursor advances only when items is non-null, and lastId changes only when at
            // least one item arrived. For example, after a successful refresh pageIndex is 1, so
            // the next load-more asks for page 2.
            override fun onSuccess(data: NoteRecommendResponseBean?) {
                val dataList = ArrayList<NoteListBean>()
                if (data != null && data.items != null) {
                    val list = data.items
                    dataList.addAll(list)

                    if(dataList.size > 0){
                        this@InfoActivity.lastId = dataList[dataList.size - 1].id
                    }
                    this@InfoActivity.time = toTime
                    this@InfoActivity.pageIndex = this@InfoActivity.pageIndex + 1
                }

                // The no-more footer is removed and added again only when the server reports no
                // more data; the finish call matches whether this was a refresh or a load-more.
                adapter.removeAllFooterView()
                if (data != null && !data.isHasMore) {
                    adapter.addFooterView(this@InfoActivity.noMoreView)
                    if(isRefresh){
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    }else{
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if(isRefresh){
                        binding.refreshLayout.finishRefresh()
                    }else{
                        binding.refreshLayout.finishLoadMore()
                    }
                }

                // Wraps each note as a note row and marks it read if NoteReadCache holds an entry
                // with the same id.
                val items = ArrayList<MultiNoteAdapterItem>()
                for (i in dataList) {
                    val item = MultiNoteAdapterItem(MultiNoteAdapter.TYPE_NOTE, i)

                    val readItems: List<NoteReadItem> = NoteReadCache.readItems
                    item.isRead = readItems.any { it.id == i.id }

                    items.add(item)
                }

                // A refresh replaces the rows, while a load-more appends them after the existing
                // ones.
                if (isRefresh) {
                    adapter.setList(items)
                } else {
                    adapter.addData(items)
                }
            }

            // A failed refresh clears the list so the empty view can show; a failed load-more
            // keeps the loaded rows and only ends the loading state.
            override fun onError(error: ApiException?) {
                if (isRefresh) {
                    adapter.setList(ArrayList())
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

            // Same handling as onError for a response that arrived but reported failure.
            override fun onFailed(result: BaseResult<*>?) {
                if (isRefresh) {
                    adapter.setList(ArrayList())
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        })
    }

    /**
     * Casts every child of autoNewLine to TextView and styles it as selected (blue, bold) when its
     * hint equals the selected id, otherwise as normal grey.
     */
    private fun refreshLabel() {
        for (i in 0 until binding.autoNewLine.childCount) {
            val child = binding.autoNewLine.getChildAt(i)
            val tv = child as TextView

            var selected = false
            val id = tv.hint
            if (id == categroy?.id) {
                selected = true
            }

            if (selected) {
                tv.setTextColor(Color.parseColor("#FF3D72FF"))
                tv.setBackgroundResource(R.drawable.bg_label_selected_home)
                tv.typeface = Typeface.DEFAULT_BOLD

            } else {
                tv.setTextColor(Color.parseColor("#FF777777"))
                tv.setBackgroundResource(R.drawable.bg_label_normal_home)
                tv.typeface = Typeface.DEFAULT
            }
        }
    }

    /**
     * Mirrors hideArch; the view is made visible before the in animation is attached, so the
     * animation can be seen.
     */
    private fun showArch() {
        if (binding.archImage.visibility != View.GONE || isAniming) {
            return
        }

        binding.archImage.visibility = View.VISIBLE

        if (binding.archImage.animation != null) {
            binding.archImage.animation.reset()
        }

        this.isAniming = true

        binding.archImage.animation = AnimationUtils.loadAnimation(this, R.anim.translate_dialog_in)

        DelayedRunner.runOnMainDelayed({
            this.isAniming = false
        }, 300)
    }

    /**
     * Slides the tip from -40dp to 60dp in 300 ms, waits 1 s after the animation ends, then calls
     * hideUpdateTip; tiping blocks overlapping tips.
     */
    private fun showUpdateTip(tip: String) {
        if (tiping)
            return

        tiping = true
        binding.updateTip.text = tip

        val from = DensityUtils.dip2px(this, -40f).toFloat()
        val to = DensityUtils.dip2px(this, 60f).toFloat()

        val showAnim = TranslateAnimation(0f, 0f, from, to)
        showAnim.duration = 300
        showAnim.fillAfter = true
        showAnim.interpolator = DecelerateInterpolator()
        showAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                DelayedRunner.runOnMainDelayed({
                    this@InfoActivity.hideUpdateTip()
                }, 1000)
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })

        binding.updateTip.startAnimation(showAnim)
    }

    /**
     * Highlights the dot at position and hides the dot row when there are zero or one dots.
     */
    private fun updateDot(position: Int) {
        for (i in 0 until binding.dotLayout.childCount) {
            val child = binding.dotLayout.getChildAt(i)

            var bg = R.drawable.bg_dot_normal_banner_home
            if (i == position) {
                bg = R.drawable.bg_dot_select_banner_home
            }

            child.setBackgroundResource(bg)
        }

        binding.dotLayout.visibility = if (binding.dotLayout.childCount <= 1) View.GONE else View.VISIBLE
    }


    /**
     * Dispatches taps by view id; ids not listed fall through to the empty else branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> {
                onBackPressed()
            }

            R.id.ll_search -> {
                val intent = Intent(this, SearchActivity::class.java)
                startActivity(intent)
            }

            // The list only scrolls to the top while the refresh layout is idle or in a load-more
            // state; during a refresh the tap is ignored.
            R.id.iv_arch -> {

                println("state: ${binding.refreshLayout.state}")
                if (binding.refreshLayout.state == RefreshState.None ||
                    binding.refreshLayout.state == RefreshState.Loading ||
                    binding.refreshLayout.state == RefreshState.LoadReleased ||
                    binding.refreshLayout.state == RefreshState.LoadFinish) {
                    binding.list.stopScroll()
                    // During a load-more, the load is finished as failed first, and the scroll
                    // waits 300 ms for that to settle. The app bar then expands 50 ms after the
                    // scroll, in both branches.
                    if (binding.refreshLayout.state != RefreshState.None) {
                        binding.refreshLayout.finishLoadMore(false)

                        DelayedRunner.runOnMainDelayed({
                            binding.list.scrollToPosition(0)

                            DelayedRunner.runOnMainDelayed({
                                binding.appBar.setExpanded(true, true)
                            }, 50)
                        }, 300)
                    } else {

                        binding.list.scrollToPosition(0)

                        DelayedRunner.runOnMainDelayed({
                            binding.appBar.setExpanded(true, true)
                        }, 50)
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Runs on the main thread, marks the first loaded row whose note id matches and redraws only
     * that row; nothing happens if the note is not in the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteReadUpdateEvent(event: NoteReadEvent) {
        val item = adapter.data.firstOrNull { it.note.id == event.noteId }
        if(item != null){
            item.isRead = true
            adapter.notifyItemChanged(adapter.data.indexOf(item))
        }
    }

}
