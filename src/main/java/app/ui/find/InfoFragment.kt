/*
 * Runs a feed screen that combines a banner carousel, a grid of author labels used as a filter,
 * and a paged list of notes in a pull-to-refresh layout. The initial setup and every refresh start
 * three independent requests: banners, author labels and the first list page. Choosing a label
 * stores it in category and reloads the list. Each request sends the fragment's time, lastId and
 * pageIndex; a refresh resets them, and InfoListCallback advances them when a page arrives.
 * Scrolling past a threshold shows a floating button that returns to the top, and showUpdateTip
 * slides a short notice in and out.
 */
package app.ui.find

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

import app.base.BaseFragment
import app.core.Router
import com.obrevan.jiazhiquan.eventbus.NoteReadEvent
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.note.flow.MultiNoteAdapter
import app.ui.binding.InfoFragmentBinding

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import android.content.Context
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean

class InfoFragment : BaseFragment<InfoFragmentBinding>(), View.OnClickListener, RecommendCallback.Page {

    /**
     * Request time, in epoch seconds, of the listing being paged. A refresh sets a new one, and
     * later load-more requests reuse it.
     */
    private var time: Int = 0
    override lateinit var adapter: MultiNoteAdapter
    /**
     * The selected author label; null means the list is requested with category id "0".
     */
    private var category: AuthorBean? = null

    /**
     * Number of pages already loaded. Requests ask for pageIndex + 1, so after a refresh page 1 is
     * fetched.
     */
    private var pageIndex = 0
    override var lastId: String? = ""
    // No refresh here waits for a keyword.
    override var refreshKeyword = ""
    override val refreshLayout get() = viewBinding.layoutRefresh

    companion object {
        fun newInstance(): InfoFragment {
            return InfoFragment()
        }
    }


    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InfoFragmentBinding {
        return InfoFragmentBinding.inflate(inflater, container, false)
    }

    override fun init() {
        super.init()
        viewBinding.archImage.setOnClickListener(this)
        // The listener body is empty, so app bar offsets currently trigger nothing.
        viewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i -> })
        viewBinding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more keeps the current time and lastId cursor and fetches the next page.
                loadData(false, true)
            }

            // Pull-to-refresh reloads all three sources; only the list call resets paging state.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadBanner()
                loadCategory()
                loadData(true, true)
            }
        })
        viewBinding.list.layoutManager = OffsetLinearLayoutManager(requireContext())
        adapter = MultiNoteAdapter()
        adapter.setEmptyView(emptyView)
        // The empty view is attached but hidden from the start, so an empty first response does
        // not flash it.
        adapter.isUseEmpty = false
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Only note rows open a detail screen. A note of type 1 opens the video screen and any
            // other type opens the image screen; both receive the note id as "id".
            if (item.type == MultiNoteAdapter.TYPE_NOTE) {
                val note = item.note
                var intent: Intent = Intent(context, ImageInfoDetailActivity::class.java)
                if (note.type == 1) {
                    intent = Intent(context, VideoInfoDetailActivity::class.java)
                }
                intent.putExtra("id", note.id)
                startActivity(intent)
            }
        }
        viewBinding.list.adapter = adapter
        // Deferred until the refresh layout has been measured, since both steps need laid-out
        // views. The button threshold becomes three screen heights of the list area, for example
        // 1800 px measured gives 5400 px.
        viewBinding.layoutRefresh.post {
            Utils.setMargin(
                emptyView.findViewById(R.id.layout_content), 0,
                DensityUtils.dip2px(requireContext(), 50f), 0, 0
            )
            maxHeight = viewBinding.layoutRefresh.getMeasuredHeight() * 3
        }
        viewBinding.list.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val manager: OffsetLinearLayoutManager =
                viewBinding.list.layoutManager as OffsetLinearLayoutManager
            // The offset is the manager's scroll distance from the top. The button appears only
            // beyond maxHeight, and showArch/hideArch ignore repeated calls in the same state.
            if (manager.getOffset() > maxHeight) {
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
     * Fallback threshold in pixels, used until the post above replaces it with the measured value.
     */
    private var maxHeight = 6000

    private fun hideArch() {
        // Acts only on a visible button and not while another show/hide is locked. Any running
        // animation is reset first so the new one starts cleanly.
        if (viewBinding.archImage.getVisibility() == View.VISIBLE && !isAniming) {
            if (viewBinding.archImage.getAnimation() != null) {
                viewBinding.archImage.getAnimation().reset()
            }
            isAniming = true
            val outAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_out)
            viewBinding.archImage.setAnimation(outAnim)
            viewBinding.archImage.setVisibility(View.GONE)
            // Releases the lock after 300 ms on a timer, whether or not the animation has
            // finished.
            DelayedRunner.runOnMainDelayed(Runnable { isAniming = false }, 300)
        }
    }

    private fun showArch() {
        // Mirror of hideArch: the view is made visible before the enter animation is attached.
        if (viewBinding.archImage.getVisibility() == View.GONE && !isAniming) {
            viewBinding.archImage.setVisibility(View.VISIBLE)
            if (viewBinding.archImage.getAnimation() != null) {
                viewBinding.archImage.getAnimation().reset()
            }
            isAniming = true
            val animationDialogIn =
                AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_in)
            viewBinding.archImage.setAnimation(animationDialogIn)
            DelayedRunner.runOnMainDelayed(Runnable { isAniming = false }, 300)
        }
    }


    /**
     * Shared lock between showArch and hideArch that stops rapid scroll callbacks from restarting
     * the animation.
     */
    private var isAniming = false

    private fun loadCategory() {
        ApiClient.create(ApiService::class.java).infoUsers.enqueue(this, object :
            RealCallback<List<AuthorBean>>(requireContext()) {
            override fun onStart(call: Call<BaseResult<List<AuthorBean>>>?) {
            }

            // If no category is set when the request ends, a default with id "0" is created, so
            // the label with that id is highlighted. refreshLabel then restyles whichever labels
            // exist.
            override fun onCompleted(call: Call<BaseResult<List<AuthorBean>>>?) {
                if (category == null) {
                    category = AuthorBean()
                    category?.setId("0")
                    category?.setAlias("全部")
                }
                refreshLabel()
            }

            override fun onSuccess(datas: List<AuthorBean>?) {

                // Labels are rebuilt from scratch on every load, so earlier click listeners are
                // dropped.
                viewBinding.autoNewLineLayout.removeAllViews()

                if (datas != null && !datas.isEmpty()) {
                    for (bean in datas) {
                        createLabel(bean)
                    }
                    if (category != null) {
                        // none() is true when the current selection is missing from the new list.
                        // The selection is then cleared, so stale ids are not kept.
                        val haveFlag = datas.none { t -> t.id == category?.id }
                        if (haveFlag) {
                            category = null
                        }
                    }
                } else {
                    category = null
                }
            }

            override fun onError(e: ApiException?) {
            }

            override fun onFailed(result: BaseResult<*>?) {
            }
        })
    }


    /**
     * Delivered on the main thread, so the adapter can be changed directly. Only the first row
     * whose note id matches is marked read and redrawn, and an unknown id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteReadUpdateEvent(event: NoteReadEvent) {
        val item: MultiNoteAdapterItem = adapter.data.find {
            it.note.id == event.noteId
        } ?: return
        item.isRead = true

        adapter.notifyItemChanged(adapter.data.indexOf(item))
    }

    private fun loadData(isRefresh: Boolean, isDrag: Boolean) {
        // Non-refresh loads start from the stored cursor; a refresh replaces it with an empty
        // lastId and the current epoch second.
        var searchLastId = lastId
        var searchTime = time;
        if (isRefresh) {
            pageIndex = 0
            searchTime = (System.currentTimeMillis() / (1000)).toInt()
            // Clears the layout's "no more data" flag so load-more works again after reaching the
            // end before.
            viewBinding.layoutRefresh.resetNoMoreData()
            searchLastId = ""
        }

        // Category "0" is sent whenever no label is selected.
        val cid = if (category != null) category?.getId() else "0"
        // The callback receives searchTime rather than reading time later, so a successful page
        // stores the time it was actually requested with.
        ApiClient.create(ApiService::class.java).getInfoList(
            searchLastId,
            cid,
            pageIndex + 1,
            searchTime,
            0
        ).enqueue(
            this, InfoListCallback(
                isRefresh,
                this,
                searchTime,
                isDrag,
                requireContext()
            )
        )

    }

    private fun loadBanner() {
        ApiClient.create(ApiService::class.java).banners.enqueue(this, object :
            RealCallback<List<BannerResponseBean?>?>(requireContext()) {
            override fun onStart(call: Call<BaseResult<List<BannerResponseBean?>?>>?) {}
            // A null or empty list hides the banner block inside initBanner; errors leave the
            // current banner as it is.
            override fun onSuccess(datas: List<BannerResponseBean?>?) {
                initBanner(datas)
            }

            override fun onCompleted(call: Call<BaseResult<List<BannerResponseBean?>?>>?) {}
            override fun onError(e: ApiException?) {}
            override fun onFailed(result: BaseResult<*>?) {}
        })
    }

    private fun createLabel(author: AuthorBean) {
        var labelText: String? = null
        labelText = author.alias
        val tv = TextView(requireContext())
        tv.text = labelText
        // The author id is stored in the label's hint, and refreshLabel compares it with the
        // selected id to find the label to highlight.
        tv.hint = author.id
        tv.setSingleLine()
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.parseColor("#FF777777"))
        tv.setBackgroundResource(R.drawable.bg_label_normal_home)

        val screenWidth = AppUtils.getScreenSize(requireContext())[0]
        // Sizes four labels per row from the screen width minus 52dp of padding and margins. For
        // example, on a 1080 px screen where 52dp is 156 px, each label is (1080 - 156) / 4 = 231
        // px wide.
        val totalWith = (screenWidth - DensityUtils.dip2px(requireContext(), 52f)) / 4
        val params = LinearLayout.LayoutParams(totalWith, DensityUtils.dip2px(requireContext(), 32f))
        params.leftMargin = DensityUtils.dip2px(requireContext(), 8f)
        params.bottomMargin = DensityUtils.dip2px(requireContext(), 8f)
        // Clicking a label selects that author, restyles all labels and starts a fresh first-page
        // load.
        tv.setOnClickListener {
            category = author
            refreshLabel()
            loadData(true, false)
        }
        viewBinding.autoNewLineLayout.addView(tv, params)
    }

    /**
     * Every child is cast to TextView, so the label container must hold only labels made by
     * createLabel. With no selection, no hint matches and all labels get the normal style.
     */
    private fun refreshLabel() {
        val childCount = viewBinding.autoNewLineLayout.getChildCount()
        for (i in 0 until childCount) {
            val tv = viewBinding.autoNewLineLayout.getChildAt(i) as TextView
            val hint = tv.hint
            if (hint.equals(category?.id)) {
                tv.setTextColor(Color.parseColor("#FF3D72FF"))
                tv.setBackgroundResource(R.drawable.bg_label_selected_home)
                tv.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                tv.setTextColor(Color.parseColor("#FF777777"))
                tv.setBackgroundResource(R.drawable.bg_label_normal_home)
                tv.setTypeface(Typeface.DEFAULT)
            }
        }
    }

    override fun onClick(v: View?) {
        val vid = v?.id
        if (vid == R.id.ll_search) {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
            return
        }
        if (vid == R.id.iv_arch) {
            println("state: " + viewBinding.layoutRefresh.getState())
            // Acts only when the refresh layout is idle or in one of the load-more states; during
            // other states, such as a pull-to-refresh, the tap is ignored.
            if (!(viewBinding.layoutRefresh.getState() == RefreshState.None || viewBinding.layoutRefresh.getState() == RefreshState.Loading || viewBinding.layoutRefresh.getState() == RefreshState.LoadReleased || viewBinding.layoutRefresh.getState() == RefreshState.LoadFinish)
            ) {
                return
            }
            viewBinding.list.stopScroll()
            // A load-more in progress is first ended as unsuccessful, then the list waits 300 ms
            // before jumping to the top. In both branches the app bar expands 50 ms after the
            // scroll.
            if (viewBinding.layoutRefresh.getState() != RefreshState.None) {
                viewBinding.layoutRefresh.finishLoadMore(false)
                DelayedRunner.runOnMainDelayed(Runnable {
                    viewBinding.list.scrollToPosition(0)
                    DelayedRunner.runOnMainDelayed(Runnable {
                        viewBinding.appBar.setExpanded(true, true)
                    }, 50)
                }, 300)
            } else {
                viewBinding.list.scrollToPosition(0)
                DelayedRunner.runOnMainDelayed(Runnable {
                    viewBinding.appBar.setExpanded(true, true)
                }, 50)
            }
            return
        }
    }

    private fun initBanner(datas: List<BannerResponseBean?>?) {
        // A null or empty list hides the whole banner block and leaves the other banner state as
        // it is.
        if (datas == null || datas.isEmpty()) {
            viewBinding.bannerContainer.setVisibility(View.GONE)
            return
        } else {
            viewBinding.bannerContainer.setVisibility(View.VISIBLE)
        }
        val screenWidth = AppUtils.getScreenSize(context)[0]
        val bannerWidth = screenWidth - DensityUtils.dip2px(context, 32f)
        // One dot is created for each banner item, so the dot count equals the page count that
        // updateDot indexes into.
        viewBinding.dotLayout.removeAllViews()

        for (bean in datas) {
            addDot()
        }
        val params: ViewGroup.LayoutParams = viewBinding.bannerContainer.layoutParams
        // Keeps a 5:2 width-to-height ratio. For example, a 984 px banner width gives a height of
        // 984 / 5.0 * 2 = 393 px.
        params.height = (bannerWidth / 5.0 * 2).toInt()
        viewBinding.banner.addBannerLifecycleObserver(this)
            .setAdapter(InfoBannerAdapter(datas))
            .setIndicator(RectangleIndicator(context))
        viewBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            // The title and the highlighted dot follow the selected page index, which must be
            // inside datas.
            override fun onPageSelected(i: Int) {
                viewBinding.title.text = datas[i]!!.title
                updateDot(i)
            }

            override fun onPageScrollStateChanged(i: Int) {
            }
        })
        viewBinding.banner.setOnBannerListener(object : OnBannerListener<BannerResponseBean?> {
            override fun OnBannerClick(data: BannerResponseBean?, position: Int) {
                val actionLink = data?.getActionLink()
                // Only banners with a non-empty link react. A logged-in user is routed to the link
                // together with mUserId; otherwise the login page opens.
                if (actionLink != null && !actionLink.isEmpty()) {
                    if (isLog()) {
                        Router.instance.gotoUrl(requireContext(), data?.actionLink, mUserId)
                    } else {
                        JumpPage.goToOneKeyLog(requireContext())
                    }
                }
            }
        })
        // The first page's title is shown at once, before any page-change event arrives.
        viewBinding.title.text =
            if (datas[0]!!.title == null || datas[0]!!.title!!.isEmpty()) "" else datas[0]!!.title
        updateDot(0)
    }

    private fun addDot() {
        val dot = View(requireContext())
        dot.setBackgroundResource(R.drawable.bg_dot_normal_img)
        val params =
            LinearLayout.LayoutParams(
                DensityUtils.dip2px(requireContext(), 6f),
                DensityUtils.dip2px(requireContext(), 6f)
            )
        params.leftMargin = DensityUtils.dip2px(requireContext(), 4f)
        viewBinding.dotLayout.addView(dot, params)
    }

    /**
     * Only the dot at index gets the selected background. The row is hidden when it holds one dot
     * or fewer, since a single banner needs no indicator.
     */
    private fun updateDot(index: Int) {
        val dotCount: Int = viewBinding.dotLayout.getChildCount()
        for (i in 0 until dotCount) {
            viewBinding.dotLayout.getChildAt(i)
                .setBackgroundResource(if (i == index) R.drawable.bg_dot_select_banner_home else R.drawable.bg_dot_normal_banner_home)
        }
        viewBinding.dotLayout.setVisibility(if (viewBinding.dotLayout.getChildCount() <= 1) View.GONE else View.VISIBLE)
    }

    /**
     * True from the start of showUpdateTip until the hide animation ends; calls made during that
     * time are dropped.
     */
    private var tiping = false

    override fun showUpdateTip(count: String) {
        if (tiping) {
            return
        }
        tiping = true
        viewBinding.updateTip.text = count
        // Slides the tip from 40dp above its position to 60dp below it. fillAfter keeps it at the
        // end point, and the hide starts one second after the slide ends.
        val fromYDelta = DensityUtils.dip2px(context, -40f)
        val toYDelta = DensityUtils.dip2px(context, 60f)
        val translateAnimation = TranslateAnimation(
            0f,
            0f,
            fromYDelta.toFloat(),
            toYDelta.toFloat()
        )
        translateAnimation.duration = 300
        translateAnimation.fillAfter = true
        translateAnimation.interpolator = DecelerateInterpolator()
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                DelayedRunner.runOnMainDelayed(Runnable { hideUpdateTip() }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        viewBinding.updateTip.startAnimation(translateAnimation)
    }

    private fun hideUpdateTip() {
        // Skips the hide once the fragment is detached, because the dp conversions below need its
        // context.
        if (!isAdded) {
            return
        }
        val fromYDelta = DensityUtils.dip2px(context, -40f)
        val toYDelta = DensityUtils.dip2px(context, 60f)
        // Runs the show path in reverse, from 60dp back to -40dp, and clears tiping when it ends
        // so a new tip can be shown.
        val translateAnimation = TranslateAnimation(
            0f,
            0f,
            toYDelta.toFloat(),
            fromYDelta.toFloat()
        )
        translateAnimation.duration = 300
        translateAnimation.fillAfter = true
        translateAnimation.interpolator = DecelerateInterpolator()
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                tiping = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        viewBinding.updateTip.startAnimation(translateAnimation)
    }

    /**
     * A page of the info list: the cursor also keeps the time the request was sent with and the
     * page index. Load-more stays off while a page is on its way.
     */
    private class InfoListCallback(
        isRefresh: Boolean,
        private val fragment: InfoFragment,
        private val time: Int,
        isDrag: Boolean,
        context: Context
    ) : RecommendCallback(isRefresh, fragment, isDrag, context) {

        /**
         * Disables load-more as soon as the request starts, so a second page request cannot run
         * alongside it.
         */
        override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
            fragment.viewBinding.layoutRefresh.setEnableLoadMore(false)
        }

        /**
         * The fragment's time and page counter are updated before the base success handling runs,
         * so the next load-more asks for the following page with the same request time.
         */
        override fun onSuccess(bean: NoteRecommendResponseBean?) {
            fragment.time = time
            fragment.pageIndex++
            super.onSuccess(bean)
        }
    }
}
