/*
 * Shows a community note feed with a banner carousel, up to three recommended topics, category
 * labels and a paged list. The list switches between a recommend feed (any category value other
 * than -1) and a latest feed (value -1). init wires the click, refresh and scroll listeners and
 * fires the first banner, topic and list requests; pull-to-refresh repeats all three, while
 * load-more only fetches the next list page. List pages go to RecommendCallback subclasses that
 * receive the fragment itself, which exposes lastId, adapter, refreshKeyword and refreshLayout
 * through RecommendCallback.Page. Main-thread EventBus handlers keep rows in step with likes,
 * favourites, comments, shares, reads and deletions, finding each row by note id, while the cursor
 * lastId, the recommend timestamp time and the selected category are the state that every load
 * reads.
 */
package app.ui.community.note

import android.graphics.Color
import android.graphics.Typeface
import android.content.Intent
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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import app.core.Router
import app.base.BaseFragment
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import app.ui.binding.CommunityNoteBinding
import app.ui.find.MainFragment.PrivacySettingCallback
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.NoteReadEvent
import com.obrevan.jiazhiquan.eventbus.RecommendEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean
import com.obrevan.jiazhiquan.http.bean.response.NoteValueBean
import app.ui.note.ReFreshListener
import app.note.flow.MultiNoteAdapter
import com.obrevan.jiazhiquan.ui.main.note.note.detail.ImageNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoNoteDetailActivity
import com.obrevan.jiazhiquan.ui.main.topic.RecommendTopicActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.utils.Share
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import android.content.Context
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import app.ui.find.RecommendCallback

class CommunityNoteFragment2 : BaseFragment<CommunityNoteBinding>(),View.OnClickListener,
    ReFreshListener, RecommendCallback.Page {
    /**
     * Paging cursor for list requests; loadLasterData clears this field to an empty string on
     * refresh, whereas loadRecomendData sends an empty local copy and leaves the field as it is.
     */
    override var lastId: String? = null
    /**
     * Timestamp in seconds sent with recommend requests; only RecommendPostCallback.onSuccess
     * writes it, so load-more pages reuse the time of the last refresh that succeeded.
     */
    private var time: Int = 0
    /**
     * Last recommend flag seen by onRecommendEvent; each new event is compared with it to decide
     * whether labels and list must be rebuilt.
     */
    private var isRecommend = false

    /**
     * True for 300 ms after showArch or hideArch starts an animation; during that time both return
     * early so the back-to-top image does not restart mid-animation.
     */
    private var isAniming = false

    // 是否正在提示
    private var tiping = false


    // 笔记列表适配器
    override val adapter = MultiNoteAdapter()

    /**
     * Scroll offset in pixels beyond which the back-to-top image shows; it starts at 6000 and
     * after the first layout becomes three times the refresh layout's measured height, e.g. 2000
     * px gives 6000.
     */
    private var maxHeight = 6000


    /**
     * Categories whose labels are shown, in the order createLabel added them; switchCategoryType
     * searches it by value.
     */
    private val categorys: ArrayList<NoteValueBean> = ArrayList()

    // 当前选择的分类
    private var category: NoteValueBean = NoteValueBean("发现", 0)

    /**
     * Recommended topics from the last successful request; onClick indexes it at 0 to 2, and each
     * topic row is visible only when that index exists.
     */
    private val topics = arrayListOf<CircleListBean>()

    // 刷新关键词
    override var refreshKeyword = ""
    override val refreshLayout get() = viewBinding.refreshLayout


    /**
     * Adds one 6 by 6 dp dot with 4 dp left spacing per banner page; updateDot later swaps its
     * background to mark the current page.
     */
    private fun addDot() {
        val dotImage = View(requireContext())
        dotImage.setBackgroundResource(R.drawable.bg_dot_normal_img)
        val layoutParams = LinearLayout.LayoutParams(DensityUtils.dip2px(
            requireContext(), 6f
        ), DensityUtils.dip2px(requireContext(), 6f))
        layoutParams.leftMargin = DensityUtils.dip2px(requireContext(), 4f)
        viewBinding.dotLayout.addView(dotImage, layoutParams)
    }
    /**
     * 添加标签
     */
    private fun createLabel(noteValueBean: NoteValueBean) {
        // The hint holds the category value as text, e.g. "-1", and refreshLabel matches labels to
        // the selected category by that hint rather than by the visible text.
        val textView = TextView(requireContext())
        textView.text = noteValueBean.label
        textView.hint = noteValueBean.value.toString()
        textView.isSingleLine = true
        textView.gravity =  Gravity.CENTER
        textView.setTextColor(Color.parseColor("#FF777777"))
        textView.setBackgroundResource(R.drawable.bg_label_normal_home)
        // 屏幕宽度
        val screenWidth: Int = AppUtils.getScreenSize(requireContext())[0]
        // Four labels fit per row: 52 dp is taken off the screen width and the rest split in four,
        // so on a 1080 px screen where 52 dp is 156 px each label is (1080 - 156) / 4 = 231 px
        // wide.
        val width = (screenWidth - DensityUtils.dip2px(requireContext(), 52f)) / 4
        val layoutParams = LinearLayout.LayoutParams(width, DensityUtils.dip2px(requireContext(), 32f))
        layoutParams.leftMargin = DensityUtils.dip2px(requireContext(), 8f)
        layoutParams.bottomMargin = DensityUtils.dip2px(requireContext(), 8f)
        // A tap selects this category, restyles all labels and starts a refreshing load on the
        // matching feed: -1 goes to the latest feed, any other value to the recommend feed.
        textView.setOnClickListener {
            category = noteValueBean
            refreshLabel()
            if (noteValueBean.value == -1){
                loadLasterData(isRefresh = true, isDrag = false)
            }else{
                loadRecomendData(isRefresh = true, isDrag = false)
            }
        }

        viewBinding.autoNewLineLayout.addView(textView, layoutParams)
    }



    /**
     * 初始化banner
     */
    private fun initBanner(b: List<BannerResponseBean>?) {
        // A null or empty list hides the whole banner area and leaves the banner widget untouched.
        if (b == null || b.isEmpty()) {
            viewBinding.bannerContainer.visibility = View.GONE
            return
        }

        viewBinding.bannerContainer.visibility = View.VISIBLE
        val screenWidth: Int = AppUtils.getScreenSize(context)[0]
        val imgWidth = screenWidth - DensityUtils.dip2px(context, 32f)

        // Dots are rebuilt from scratch on every call so repeated refreshes do not pile up extra
        // dots; there is one dot per banner item.
        viewBinding.dotLayout.removeAllViews()
        // 添加点
        for (i in b.indices) {
            addDot()
        }
        // Height is two fifths of the image width, e.g. an image width of 1000 px gives 1000 / 5.0
        // * 2 = 400 px.
        viewBinding.bannerContainer.layoutParams.height = (imgWidth / 5.0 * 2).toInt()

        viewBinding.banner.addBannerLifecycleObserver(this)
            .setAdapter(BannerImageAdapter(b))
            .setIndicator(RectangleIndicator(context))

        // Each page change shows that item's title and moves the highlighted dot; position indexes
        // the list b passed to this call.
        viewBinding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                viewBinding.title.text = b[position].title
                updateDot(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // 设置点击事件
        viewBinding.banner.setOnBannerListener { bannerData, position -> val data = bannerData as BannerResponseBean?
            if (!data?.actionLink.isNullOrEmpty()) {
                // Banner taps with a non-empty link require login; without it the one-key login
                // page opens instead and the link is not followed.
                if (!isLog) {
                    JumpPage.goToOneKeyLog(requireContext())
                    return@setOnBannerListener
                }
                Router.instance.gotoUrl(requireContext(), data?.actionLink, mUserId)
            }
        }

        // The first page's title and dot are set directly here so they show before any page change
        // is reported; a null or empty title becomes an empty string.
        val title: String? = b[0].title
        viewBinding.title.text = if (title.isNullOrEmpty()) "" else b[0].title
        updateDot(0)
    }

    /**
     * 加载banner数据
     */
    private fun loadBanner() {
        // Only onSuccess acts, so a failed or erroring banner request leaves the current banner as
        // it was.
        ApiClient.create(ApiService::class.java)
            .getBanners()
            .enqueue(this, object : RealCallback<List<BannerResponseBean>?>(requireContext()) {
                override fun onSuccess(data: List<BannerResponseBean>?) {
                    initBanner(data)
                }

                override fun onCompleted(call: Call<BaseResult<List<BannerResponseBean>?>>?) {}

                override fun onError(error: ApiException?) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onStart(call: Call<BaseResult<List<BannerResponseBean>?>>?) {}
            })
    }
    // 刷新标签
    private fun refreshLabel() {
        // Every child of autoNewLineLayout is cast to TextView, so only label views may live
        // there; the one whose hint equals the selected value turns bold with the selected
        // background, all others revert to the normal style.
        for (i in 0 until viewBinding.autoNewLineLayout.childCount) {
            val view = viewBinding.autoNewLineLayout.getChildAt(i) as TextView
            if (view.hint.toString() == category.value.toString()) {
                view.setTextColor(Color.parseColor("#FF3D72FF"))
                view.setBackgroundResource(R.drawable.bg_label_selected_home)
                view.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                view.setTextColor(Color.parseColor("#FF777777"))
                view.setBackgroundResource(R.drawable.bg_label_normal_home)
                view.setTypeface(Typeface.DEFAULT)
            }
        }
    }

    private fun showArch() {
        // Returns if the image is already showing or an animation is running; otherwise it makes
        // the image visible and plays the slide-in animation.
        if (viewBinding.archImage.visibility != View.GONE) {
            return
        }

        if (isAniming) {
            return
        }
        viewBinding.archImage.visibility = View.VISIBLE
        if (viewBinding.archImage.animation != null) {
            viewBinding.archImage.animation.reset()
        }
        isAniming = true
        viewBinding.archImage.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_in)
        // Releases the guard after 300 ms; show and hide calls in between are ignored.
        DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
    }

    /**
     * Mirror of showArch: acts only on a visible, idle image, sets the slide-out animation, hides
     * the image at once and releases the guard after 300 ms.
     */
    private fun hideArch() {
        if (viewBinding.archImage.visibility != View.VISIBLE) {
            return
        }
        if (isAniming) {
            return
        }
        if (viewBinding.archImage.animation != null) {
            viewBinding.archImage.animation.reset()
        }
        isAniming = true
        viewBinding.archImage.animation = AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_out)
        viewBinding.archImage.visibility = View.GONE
        DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
    }

    override fun showUpdateTip(tip: String) {
        // The flag is set here and cleared only when hideUpdateTip's animation ends, so a tip
        // arriving while one is on screen is dropped, not queued.
        if (tiping) {
            return
        }
        tiping = true
        viewBinding.updateTip.text = tip
        // Slides the tip from 32 dp above its place to 70 dp below over 300 ms; fillAfter keeps it
        // at the end position until hideUpdateTip moves it back.
        val startY = DensityUtils.dip2px(context, -32f)
        val endY = DensityUtils.dip2px(context, 70f)
        val animation = TranslateAnimation(0f, 0f, startY.toFloat(), endY.toFloat())
        animation.duration = 300
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The tip stays for one second after sliding in before it slides out.
                DelayedRunner.runOnMainDelayed({ hideUpdateTip() }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        viewBinding.updateTip.startAnimation(animation)
    }

    private fun hideUpdateTip() {
        // Runs from a delayed callback, so it does nothing once the fragment is no longer added.
        if (!isAdded) {
            return
        }
        // Reverse path of showUpdateTip: from 70 dp back to -32 dp over 300 ms.
        val endY = DensityUtils.dip2px(context, -32f)
        val startY = DensityUtils.dip2px(context, 70f)
        val animation = TranslateAnimation(0f, 0f, startY.toFloat(), endY.toFloat())
        animation.duration = 300
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                tiping = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        viewBinding.updateTip.startAnimation(animation)
    }

    /**
     * Picks the first category whose value equals categoryType; an unknown value or a detached
     * fragment leaves selection and list unchanged.
     */
    fun switchCategoryType(categoryType: Int) {
        var selectedCategory: NoteValueBean? = null
        for (tmpCategory in categorys) {
            if (tmpCategory.value == categoryType) {
                selectedCategory = tmpCategory
                break
            }
        }

        if (selectedCategory == null) {
            return
        }
        if (!isAdded) {
            return
        }
        category = selectedCategory
        refreshLabel()
        // Jumps the list to the top and rebinds row 0 before the refreshing load for the new
        // category starts.
        viewBinding.recyclerView.scrollToPosition(0)
        adapter.notifyItemChanged(0)
        if (selectedCategory.value == -1){
            loadLasterData(isRefresh = true, isDrag = false)
        }else{
            loadRecomendData(isRefresh = true, isDrag = false)
        }
    }

    /**
     * Highlights the dot at position and resets all others; the dot row is hidden when it has at
     * most one dot, so a single banner item shows no dots.
     */
    private fun updateDot(position: Int) {
        (0 until viewBinding.dotLayout.childCount).forEach {
            val view = viewBinding.dotLayout.getChildAt(it)
            view.setBackgroundResource(if (it == position) R.drawable.bg_dot_select_banner_home else R.drawable.bg_dot_normal_banner_home)
        }
        viewBinding.dotLayout.visibility = if (viewBinding.dotLayout.childCount <= 1) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.iv_arch -> {
                println("state: ${viewBinding.refreshLayout.state}")
                // Acts only when the refresh layout is idle or in one of the load-more states;
                // taps during pull-to-refresh states are ignored.
                if (viewBinding.refreshLayout.state != RefreshState.None
                    && viewBinding.refreshLayout.state != RefreshState.Loading
                    && viewBinding.refreshLayout.state != RefreshState.LoadReleased
                    && viewBinding.refreshLayout.state != RefreshState.LoadFinish) {
                    return
                }
                viewBinding.recyclerView.stopScroll()
                // A running load-more is finished as failed first, then the list jumps to the top
                // 300 ms later and the app bar expands 50 ms after that; when idle the same two
                // steps run without the 300 ms wait.
                if (viewBinding.refreshLayout.state != RefreshState.None) {
                    viewBinding.refreshLayout.finishLoadMore(false)
                    DelayedRunner.runOnMainDelayed({
                        viewBinding.recyclerView.scrollToPosition(0)
                        DelayedRunner.runOnMainDelayed( {
                            viewBinding.appBarLayout.setExpanded(true, true)
                        }, 50)
                    }, 300)
                } else {
                    viewBinding.recyclerView.scrollToPosition(0)
                    DelayedRunner.runOnMainDelayed( {
                        viewBinding.appBarLayout.setExpanded(true, true)
                    }, 50)
                }
            }

            // 话题
            R.id.ll_topic_item0 -> {
              // Topic rows are only made visible by getRecommedTopics for indices present in
              // topics.
              Router.instance.goToTopicDetail(requireContext(), topics[0].id)
            }
            R.id.ll_topic_item1 -> {
                Router.instance.goToTopicDetail(requireContext(), topics[1].id)
            }
            R.id.ll_topic_item2 -> {
                Router.instance.goToTopicDetail(requireContext(), topics[2].id)
            }
            R.id.tv_topic_more -> {
                startActivity(Intent(requireContext(), RecommendTopicActivity::class.java))
            }

        }
    }

    /**
     * After a login update a recommend flag of false is posted; onRecommendEvent rebuilds labels
     * and reloads only where that differs from the flag it last saw.
     */
    override fun onLogUpdate() {
        super.onLogUpdate()
        EventBus.getDefault().post(RecommendEvent(false))
    }

    /**
     * Rebuilds the labels from the fixed pair of values 0 and -1, then re-applies the selection;
     * the selected category itself is not reset, so a selected -1 stays selected.
     */
    fun initCategorys(recommend: Boolean) {
        viewBinding.autoNewLineLayout.removeAllViews()
        categorys.clear()
        categorys.add(NoteValueBean("发现", 0))
        categorys.add(NoteValueBean("最新", -1))

        for (value in categorys) {
            createLabel(value)
        }
        refreshLabel()
    }

    /**
     * On success the list is replaced, all three rows are hidden, then rows 0 to 2 are filled and
     * shown only while topics has that many entries; a null or empty result hides the whole topic
     * section, and errors leave it as it was.
     */
    private fun getRecommedTopics(){
        ApiClient.create(ApiService::class.java)
            .getRecommendTopics()
            .enqueue(this, object : RealCallback<List<CircleListBean>?>(requireContext()) {
                override fun onSuccess(data: List<CircleListBean>?) {
                    topics.clear()
                    if (!data.isNullOrEmpty()) {
                        topics.addAll(data)
                    }
                    viewBinding.topicItem0Layout.visibility = View.GONE
                    viewBinding.topicItem1Layout.visibility = View.GONE
                    viewBinding.topicItem2Layout.visibility = View.GONE
                    if (topics.size > 0) {
                        viewBinding.topicItem0TitleText.text = topics[0].title
                        viewBinding.topicItem0DescText.text = (AppUtils.formatCount(topics[0].postCount) + "笔记")
                        viewBinding.topicItem0Layout.visibility = View.VISIBLE
                    }
                    if (topics.size > 1) {
                        viewBinding.topicItem1TitleText.text = topics[1].title
                        viewBinding.topicItem1DescText.text = (AppUtils.formatCount(topics[1].postCount) + "笔记")
                        viewBinding.topicItem1Layout.visibility = View.VISIBLE
                    }
                    if (topics.size > 2) {
                        viewBinding.topicItem2TitleText.text = topics[2].title
                        viewBinding.topicItem2DescText.text = (AppUtils.formatCount(topics[2].postCount) + "笔记")
                        viewBinding.topicItem2Layout.visibility = View.VISIBLE
                    }
                    viewBinding.topicLayout.visibility = if (topics.size > 0) View.VISIBLE else View.GONE
                }

                override fun onCompleted(call: Call<BaseResult<List<CircleListBean>?>>) {}

                override fun onError(error: ApiException) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onStart(call: Call<BaseResult<List<CircleListBean>?>>) {}
            })
    }

    /**
     * Entry point for outside refresh requests; the keyword is stored first, so it is kept even
     * when the fragment is not added.
     */
    override fun refresh(keyword: String) {
        refreshKeyword = keyword
        if (!isAdded) {
            return
        }

        // While the layout is refreshing or loading, the keyword is dropped and LoadStateEvent(0)
        // is posted instead of starting another refresh.
        if (viewBinding.refreshLayout.state != RefreshState.None) {   // 非空闲状态
            refreshKeyword = ""
            EventBus.getDefault().post(LoadStateEvent(0))
            return
        }
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.appBarLayout.setExpanded(true, true)
        // autoRefresh runs the onRefresh listener set in init, which reloads banner, topics and
        // the first list page.
        viewBinding.refreshLayout.autoRefresh()
    }

    /**
     * Requests the privacy setting; PrivacySettingCallback handles the reply.
     */
    private fun getRecommendState() {
        ApiClient.create(ApiService::class.java)
            .getMyPrivacySetting()
            .enqueue(this, PrivacySettingCallback(requireContext()))
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CommunityNoteBinding {
        return CommunityNoteBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Requested again on every resume, but only for logged-in users.
        if (isLog) {
            getRecommendState()
        }
    }

    /**
     * 加载推荐笔记
     */
    fun loadRecomendData(isRefresh: Boolean, isDrag: Boolean){
        // Local copies shadow the fields so a refresh can send an empty cursor and a fresh time
        // without overwriting either field.
        var lastId = lastId
        var time = time


        if (isRefresh) {
            // Current time in whole seconds, e.g. 1,234,567 ms becomes 1234.
            time = (System.currentTimeMillis() / 1000).toInt()
            viewBinding.refreshLayout.resetNoMoreData()
            lastId = ""
        }
        // The callback is given the same time that was sent, so a successful page stores exactly
        // the time used for its request.
        ApiClient.create(ApiService::class.java)
            .recommendPost(lastId, time, category.value, StaticValue.GUID_VALUE, 1, 0)
            .enqueue(this, RecommendPostCallback(isRefresh, this, time, isDrag ,requireContext()))
    }

    /**
     * 加载最新笔记数据
     */
    fun loadLasterData(isRefresh: Boolean, isDrag: Boolean){
        // Unlike the recommend path, a refresh here clears the lastId field itself; this feed
        // sends no time.
        if (isRefresh) {
            lastId = ""
            viewBinding.refreshLayout.resetNoMoreData()
        }
        // Through the typealias the latest feed uses plain RecommendCallback, which is given no
        // time, so the time field stays untouched.
        ApiClient.create(ApiService::class.java)
            .latestPost(lastId, StaticValue.GUID_VALUE)
            .enqueue(this, LatestPostCallback(isRefresh , this, isDrag , requireContext()))
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareUpdateEvent(event: ShareEvent) {
        // Finds the first note row with this id; notes not in the list are ignored, and the share
        // count is raised by one locally rather than taken from the event.
        val posIndex = adapter.data.indexOfFirst { it.type == MultiNoteAdapter.TYPE_NOTE && it.note.id == event.noteId }
        if (posIndex < 0) {
            return
        }
        adapter.data[posIndex].note.shareCount = adapter.data[posIndex].note.shareCount + 1
        adapter.notifyItemChanged(posIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        // Liked state and count are copied from the event as given, not recomputed here.
        val posIndex = adapter.data.indexOfFirst { it.type == MultiNoteAdapter.TYPE_NOTE && it.note.id == event.noteId }
        if (posIndex < 0) {
            return
        }
        adapter.data[posIndex].note.thumbsup = event.thumbsup
        adapter.data[posIndex].note.thumbsupCount = event.thumbsupCount
        adapter.notifyItemChanged(posIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommentUpdateEvent(event: CommentEvent) {
        val posIndex = adapter.data.indexOfFirst { it.type == MultiNoteAdapter.TYPE_NOTE && it.note.id == event.noteId }
        if (posIndex < 0) {
            return
        }
        adapter.data[posIndex].note.commentCount = event.commentCount
        adapter.notifyItemChanged(posIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectedUpdateEvent(event: CollectedEvent) {
        val posIndex = adapter.data.indexOfFirst { it.type == MultiNoteAdapter.TYPE_NOTE && it.note.id == event.noteId }
        if (posIndex < 0) {
            return
        }
        adapter.data[posIndex].note.collected = event.collected
        adapter.data[posIndex].note.collectedCount = event.collectedCount
        adapter.notifyItemChanged(posIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // For each entry only the first matching note row is updated before the inner search
        // stops; entries for notes not in the list are skipped.
        for (item in event.noteInfos) {
            for (index in adapter.data.indices) {
                if (adapter.data[index].type == MultiNoteAdapter.TYPE_NOTE && adapter.data[index].note.id == item.noteId) {
                    adapter.data[index].note.thumbsup = item.thumbsup
                    adapter.data[index].note.thumbsupCount = item.thumbsupCount
                    adapter.data[index].note.collected = item.collected
                    adapter.data[index].note.collectedCount = item.collectedCount
                    adapter.data[index].note.commentCount = item.commentCount
                    adapter.notifyItemChanged(index)
                    break
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteReadUpdateEvent(event: NoteReadEvent) {
        // Marks the first item whose note id matches as read and stops; the row index is found
        // again with indexOf to rebind it.
        for (item in adapter.data) {
            if (item.note.id == event.noteId) {
                item.isRead = true
                adapter.notifyItemChanged(adapter.data.indexOf(item))
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        // Removing through the adapter updates both its data and the displayed rows.
        val posIndex = adapter.data.indexOfFirst { it.type == MultiNoteAdapter.TYPE_NOTE && it.note.id == event.noteId }
        if (posIndex < 0) {
            return
        }
        adapter.removeAt(posIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecommendEvent(event: RecommendEvent) {
        // The flag is recorded before the added check, so a later event compares against it even
        // if this one arrived while detached.
        val changed = isRecommend != event.isRecommend
        isRecommend = event.isRecommend;

        if (!isAdded) {
            return
        }

        if (changed){
            initCategorys(isRecommend)
        }

        // Only the category with value 0 reloads, and only when the flag changed or the adapter is
        // not in empty-view mode.
        if (category.value == 0){
            if (changed || !adapter.isUseEmpty) {
                viewBinding.recyclerView.scrollToPosition(0)
                loadRecomendData(isRefresh = true, isDrag = false)
            }
        }
    }

    override fun init() {
        super.init()

        viewBinding.archImage.setOnClickListener(this)
        viewBinding.topicItem0Layout.setOnClickListener(this)
        viewBinding.topicItem1Layout.setOnClickListener(this)
        viewBinding.topicItem2Layout.setOnClickListener(this)
        viewBinding.topicMoreText.setOnClickListener(this)
        viewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->

        })


        // Load-more keeps the cursor and appends from the current category's feed; refresh also
        // reloads banner and topics. Both pass isDrag true, unlike loads started by taps or init.
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if(category.value == -1){
                    loadLasterData(isRefresh = false, isDrag = true)
                }else{
                    loadRecomendData(isRefresh = false, isDrag = true)
                }
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                 loadBanner()
                getRecommedTopics()
                if(category.value == -1){
                    loadLasterData(isRefresh = true, isDrag = true)
                }else{
                    loadRecomendData(isRefresh = true, isDrag = true)
                }
            }
        })

        viewBinding.recyclerView.layoutManager = OffsetLinearLayoutManager(requireContext())

        // The empty view is attached but switched off here.
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        adapter.adapterAnimation = AlphaInAnimation()

        // After attaching the adapter, change animations are switched off so the many
        // notifyItemChanged calls from the event handlers rebind rows without the default
        // cross-fade.
        viewBinding.recyclerView.adapter = adapter

        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val item: MultiNoteAdapterItem = adapter.getItem(position)
            // Only note rows open a detail page: note type 1 opens the video detail screen, any
            // other type the image detail screen, with the note id as extra "id".
            if (item.type != MultiNoteAdapter.TYPE_NOTE) {
                return@setOnItemClickListener
            }
            val intent: Intent
            val note = item.note
            if (note.type == 1) {
                intent = Intent(context, VideoNoteDetailActivity::class.java)
            } else {
                intent = Intent(context, ImageNoteDetailActivity::class.java)
            }
            intent.putExtra("id", note.id)
            startActivity(intent)
        }

        // Clicks on any of these child views require login first.
        adapter.addChildClickViewIds(R.id.rl_user_info, R.id.tv_share, R.id.tv_zan, R.id.tv_store, R.id.tv_comment)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (!isLog) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }

            when (view.id) {
                R.id.tv_comment -> {
                    val item: MultiNoteAdapterItem = adapter.getItem(position)
                    if (item.type != MultiNoteAdapter.TYPE_NOTE) {
                        return@setOnItemChildClickListener
                    }
                    val intent: Intent
                    val note = item.note
                    if (note.type == 1) {
                        intent = Intent(context, VideoNoteDetailActivity::class.java)
                    } else {
                        intent = Intent(context, ImageNoteDetailActivity::class.java)
                    }
                    intent.putExtra("id", note.id)
                    // Same detail routing as an item tap, plus a flag asking the detail page to
                    // scroll to comments.
                    intent.putExtra("scrollToComment", true)
                    startActivity(intent)
                }
                R.id.tv_share -> {

                    val note = adapter.getItem(position).note
                    val dialog = ShareDialog()
                    // Options 1 to 4 share through the host activity, which must implement Share;
                    // option 5 copies a link built from POSTS_DETAILS and the note id.
                    dialog.setOpListener {
                        val host = activity
                        when (it) {
                            1 -> (host as Share).share(SHARE_MEDIA.WEIXIN, note)
                            2 -> (host as Share).share(SHARE_MEDIA.WEIXIN_CIRCLE, note)
                            3 -> (host as Share).share(SHARE_MEDIA.QZONE, note)
                            4 -> (host as Share).share(SHARE_MEDIA.QQ, note)
                            5 -> AppUtils.copyToClipboard(requireContext(), StaticValue.POSTS_DETAILS + note.id)
                        }
                    }
                    dialog.showNow(childFragmentManager, "more operation")
                }
                R.id.tv_store -> {
                    val note = adapter.getItem(position).note
                    // Posts the toggled state with the count moved by one, kind 2 for favourites;
                    // e.g. collected 1 with count 5 posts (2, id, 0, 4). No row is changed here.
                    if (note.collected == 1) {
                        EventBus.getDefault().post(NoteActionEvent(2, note.id, 0, note.collectedCount - 1))
                    } else {
                        EventBus.getDefault().post(NoteActionEvent(2, note.id, 1, note.collectedCount + 1))
                    }
                }
                R.id.tv_zan -> {
                    val note = adapter.getItem(position).note
                    // Same for thumbs-up with kind 1; e.g. not liked with count 0 posts (1, id, 1,
                    // 1).
                    if (note.thumbsup == 1) {
                        EventBus.getDefault().post(NoteActionEvent(1, note.id, 0, note.thumbsupCount - 1))
                    } else {
                        EventBus.getDefault().post(NoteActionEvent(1, note.id, 1, note.thumbsupCount + 1))
                    }
                }
                R.id.rl_user_info -> {
                                            val note = adapter.getItem(position).note
                                            // Opens the note author's home page.
                                            JumpPage.goToHomePage(context, note.author.id)
                }
            }
        }

        // Posted so it runs after layout, when measuredHeight is known; it also pushes the empty
        // view's content 50 dp down.
        viewBinding.refreshLayout.post(Runnable {
            Utils.setMargin(this.emptyView.findViewById<View>(R.id.layout_content), 0, DensityUtils.dip2px(requireContext(), 50f), 0, 0)
            maxHeight = viewBinding.refreshLayout.measuredHeight * 3
            println(maxHeight)
        })

        // The back-to-top image follows the layout manager's total scroll offset: shown above
        // maxHeight, hidden at or below it.
        viewBinding.recyclerView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val layoutManager = viewBinding.recyclerView.layoutManager as OffsetLinearLayoutManager
            if (layoutManager.scrollOffset > maxHeight) {
                showArch()
            } else {
                hideArch()
            }

        }

        // Labels are built before the first load so the selection has views to mark.
        this.initCategorys(false)
        // 首次请求
        this.loadBanner()
        getRecommedTopics() // 获取推荐主题

        // With the default category value 0 this first list load uses the recommend feed.
        if (category.value == -1){
            loadLasterData(isRefresh = true, isDrag = false)
        }else{
            loadRecomendData(isRefresh = true, isDrag = false)
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments.
         */
        fun newInstance(): CommunityNoteFragment2 = CommunityNoteFragment2()
    }

    /**
     * A page of the recommend feed. The request's time is kept for the load-more pages only once
     * the page has arrived (loadRecomendData does not write it).
     */
    private class RecommendPostCallback(
        isRefresh: Boolean,
        private val fragment: CommunityNoteFragment2,
        private val time: Int,
        isDrag: Boolean,
        context: Context
    ) : RecommendCallback(isRefresh, fragment, isDrag, context) {

        /**
         * The stored time is set before delegating to the base handling of the page.
         */
        override fun onSuccess(bean: NoteRecommendResponseBean?) {
            fragment.time = time
            super.onSuccess(bean)
        }
    }
}

/** A page of the latest notes (category -1) goes in as any feed page. */
private typealias LatestPostCallback = RecommendCallback
