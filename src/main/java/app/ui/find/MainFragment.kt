/*
 * Builds the home screen's tabbed pager from a comma-and-pipe tab config string, falling back to a
 * fixed three-tab layout when the config is unusable. updateTabs fills two parallel lists of
 * titles and page fragments plus the focus, recommend, video and start indexes, and every other
 * method uses those indexes to reach a page. Scroll and selection callbacks switch the tab bar and
 * system bars between a dark video theme and a light theme. The video page gets manual
 * onPause/onResume from this fragment's lifecycle and visibility changes. A privacy-setting
 * request writes an MMKV flag and posts a RecommendEvent, which updates the recommend tab title
 * and refreshes that page.
 */
package app.ui.find

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseApplication
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.PrivacySetting
import com.obrevan.jiazhiquan.http.bean.response.IndexCusTabBean
import com.obrevan.jiazhiquan.ui.main.MainActivity3
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoCommentView
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import com.tencent.mmkv.MMKV
import com.obrevan.jiazhiquan.http.ApiException
import app.base.BaseFragment
import app.core.util.AppUtils
import app.h5.bridge.H5WebFragment
import app.main.home.recommend.MainHomeFragment
import app.main.home.recommend.RecommendFragment
import com.obrevan.jiazhiquan.ui.main.home.VideoFragment
import app.ui.binding.FragmentMainBinding
import app.ui.note.ReFreshListener
import app.ui.note.focus.FocusFragment
import com.obrevan.jiazhiquan.eventbus.AppConfigEvent
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent
import com.obrevan.jiazhiquan.eventbus.RecommendEvent
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.obrevan.jiazhiquan.http.ApiClient
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class MainFragment : BaseFragment<FragmentMainBinding>(), View.OnClickListener, ReFreshListener {

    companion object {
        fun newInstance(): MainFragment {
            return MainFragment()
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentMainBinding {
        return FragmentMainBinding.inflate(inflater, root, false)
    }

    /**
     * Titles and page fragments are parallel lists: index i of one always matches index i of the
     * other, and updateTabs rebuilds both together.
     */
    private lateinit var tabIndicators: ArrayList<String>
    private lateinit var tabFragments: ArrayList<Fragment>

    var noteListFragment: MainHomeFragment? = null

    var isRecommend:Boolean = false

    var navAdapter: CommonTitleAdapter? = null
    /**
     * Start page chosen by updateTabs or by selectTabByType before the view is attached; -1 means
     * none pending.
     */
    private var selectPos: Int = -1
    private var focusPos: Int = -1
    private var recommendPos: Int = -1
    private var videoPos: Int = -1

    /**
     * Last config applied by updateTabs; an identical config is skipped so pages are not rebuilt.
     */
    private var preAppIndexPageTabConfig: String = ""

    override fun init() {
        super.init()
        viewBinding.ivSearch.setOnClickListener(this)


        // Personal recommendation counts as on only when logged in and the MMKV flag
        // "RECOMMEND_CLOSE" has not been set to true by PrivacySettingCallback.
        isRecommend =
            if (MMKV.defaultMMKV().decodeBool("RECOMMEND_CLOSE", false)
                    .not() && isLog()
            ) true else false

        tabIndicators = arrayListOf()
        tabFragments = arrayListOf()

        viewBinding.viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-add every page, which
            // updateTabs needs after replacing the fragment list.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }

            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }
        }

        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The cover hides while swiping from the page before the video tab with any
                // nonzero offset, or while on the video tab with less than half a page of offset.
                viewBinding.tabCover.visibility =
                    if ((position == videoPos - 1 && positionOffset != 0f)
                        || (position == videoPos && positionOffset < 0.5f)
                    ) {
                        View.GONE
                    } else View.VISIBLE

                // The theme follows whichever page covers more of the screen. With videoPos 2,
                // position 1 and offset 0.7 give the video theme. Position 0 and offset 0.6 give
                // the theme of tab 1.
                if (position == videoPos - 1 && positionOffset > 0.5f
                    || (position == videoPos && positionOffset < 0.5f)
                ) {
                    updateTabTheme(videoPos)
                } else {

                    if (positionOffset > 0.5f) {
                        updateTabTheme(position + 1)
                    } else {
                        updateTabTheme(position)
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The outer pager (the author's page) scrolls on the video tab only. Interruption is
                // only changed when the video tab is not the last tab.
                (activity as MainActivity3).setViewPagerCanScroll(videoPos == position)
                if (videoPos < tabFragments.size - 1) {
                    viewBinding.viewPager.setNeedInterrupted(videoPos == position)
                }
                updateTabTheme(position)

                // The video page is paused and resumed by hand on every selection, with dark bars
                // and a black navigation bar while it shows and light bars and a white navigation
                // bar otherwise.
                if (position == videoPos) {
                    Utils.setAndroidNativeLightStatusNavigationBar(activity, false, false)
                    activity?.window?.navigationBarColor = Color.BLACK
                    tabFragments[videoPos].onResume()
                } else {
                    Utils.setAndroidNativeLightStatusNavigationBar(activity, true, true)
                    activity?.window?.navigationBarColor = Color.WHITE
                    tabFragments[videoPos].onPause()
                }
                navAdapter?.refreshTabs()

                (noteListFragment)?.refreshContent()
            }
        })

        updateTabs()

        if (isLog()) {
            fetchRecommendState()
        }
    }

    /**
     * The first call creates the tab adapter and navigator and binds them to the pager. Later
     * calls only replace titles and custom tab data. They then move currentItem between pages 0
     * and 1, and updateTabs sets the final page right after.
     */
    private fun initTab() {
        val data=ArrayList<IndexCusTabBean>()
        BaseApplication.appConfig?.indexCusTabs?.let {
            data.addAll(it)
        }
        if (navAdapter == null) {
            navAdapter = CommonTitleAdapter(requireContext(), viewBinding.viewPager, tabIndicators,data)
            //设置高度
            navAdapter?.setIndicatorHeight(DensityUtils.dip2px(context, 2f))
            navAdapter?.setSelectedTextSize(17f)
            navAdapter?.setNormalTextSize(23f)
            navAdapter?.setSelectedColor(ContextCompat.getColor(requireContext(), R.color.font_333))
            navAdapter?.setNormalColor(ContextCompat.getColor(requireContext(), R.color.font_999))
            navAdapter?.setSelectedBold(true)
            navAdapter?.setAdjustMode(true)
            navAdapter?.setShowIndicator(true)

            val navigator = XCommonNavigator(requireContext())
            navigator.adapter = navAdapter

            viewBinding.indicator.navigator = navigator
            ViewPagerHelper.bind(viewBinding.indicator, viewBinding.viewPager)
        } else {
            navAdapter?.titles = tabIndicators
            navAdapter?.tabItems=data
            navAdapter?.notifyDataSetChanged()
            if (viewBinding.viewPager.currentItem == 0) {
                viewBinding.viewPager.currentItem = 1
            } else {
                viewBinding.viewPager.currentItem = 0
            }
        }
    }

    /**
     * Only called while logged in. The result goes to PrivacySettingCallback, which updates the
     * flag read at init and posts the event handled by onRecommendEvent.
     */
    private fun fetchRecommendState() {
        ApiClient.create(ApiService::class.java).myPrivacySetting
            .enqueue(this, PrivacySettingCallback(requireContext()))
    }

    /**
     * A nested, non-inner class, so it keeps no reference to the fragment. It reports through MMKV
     * and EventBus instead.
     */
    class PrivacySettingCallback(
        context: Context?
    ) : RealCallback<PrivacySetting?>(context) {
        override fun onStart(call: Call<BaseResult<PrivacySetting?>>?) {
        }

        override fun onSuccess(response: PrivacySetting?) {
            // A null response changes nothing. A personalRecommend of 1 stores the close flag and
            // posts a RecommendEvent with false, and 0 clears the flag and posts true.
            if (response != null) {
                MMKV.defaultMMKV()
                    .encode("RECOMMEND_CLOSE", response.personalRecommend == 1)
                EventBus.getDefault()
                    .post(
                        RecommendEvent(
                            response.personalRecommend == 0
                        )
                    )
            }
        }

        override fun onFailed(result: BaseResult<*>?) {
        }

        override fun onError(error: ApiException?) {
        }

        override fun onCompleted(call: Call<BaseResult<PrivacySetting?>>?) {
        }
    }

    fun isVideoTab(): Boolean {
        return isAdded && viewBinding.viewPager.currentItem == videoPos
    }

    fun isNoteListTop(): Boolean {
        return noteListFragment?.isTop ?: false
    }

    fun isRecommendTab(): Boolean {
        // The Elvis binds tighter than &&, so this is true only when added, on the recommend page,
        // and noteListFragment exists and reports being at the top.
        return isAdded && viewBinding.viewPager.currentItem == recommendPos && noteListFragment?.isTop ?: false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the tab bar and stops paging, and portrait restores both.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            viewBinding.navLayout.visibility = View.VISIBLE
            viewBinding.viewPager.setDisableScroll(false)
        } else {
            viewBinding.navLayout.visibility = View.GONE
            viewBinding.viewPager.setDisableScroll(true)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        println("onHiddenChanged")
        if (isVideoTab() && !hidden) {
            Utils.setAndroidNativeLightStatusNavigationBar(activity, false, false)
        }

        // Assumes updateTabs has run so videoPos indexes tabFragments; -1 would throw here.
        if (hidden) {
            tabFragments[videoPos].onPause()
        } else {
            tabFragments[videoPos].onResume()
        }
    }

    fun onSeekEvent(ev: MotionEvent) {
        if (isVideoTab()) {
            (tabFragments[videoPos] as VideoFragment).onSeekEvent(ev)
        }
    }

    fun selectTabByType(subType: String) {
        // "diary" maps to the recommend tab, and unknown types are ignored. Before attach, the
        // index is kept in selectPos instead of being applied.
        val pos = when (subType) {
            "focus" -> {
                focusPos
            }
            "diary" -> {
                recommendPos
            }
            "video" -> {
                videoPos
            }
            else -> -1
        }
        if (pos < 0) {
            return
        } else if (isAdded) {
            viewBinding.viewPager.currentItem = pos
        } else {
            selectPos = pos
        }
    }


    override fun onLogUpdate() {
        super.onLogUpdate()

        // After login, the privacy state is fetched again and outer paging follows the current
        // tab. After logout, outer paging is locked, recommendation is treated as off, and the
        // recommend page is refreshed.
        if (isLog()) {
            fetchRecommendState()
            (activity as MainActivity3).setViewPagerCanScroll(isVideoTab())
        } else {
            (activity as MainActivity3).setViewPagerCanScroll(false)
            isRecommend = false
            tabIndicators[recommendPos] = "发现"
            navAdapter?.updateTitle(recommendPos, tabIndicators[recommendPos])
            (tabFragments[recommendPos] as ReFreshListener).refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        // Only forwarded while attached, since tabFragments is filled during init.
        if (isAdded) {
            tabFragments[videoPos].onPause()
        }
    }

    /**
     * EventBus delivers these handlers on the main thread, so they may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppConfigChangeEvent(event: AppConfigEvent) {
        println("===== onAppConfigChangeEvent")
        updateTabs()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecommendEvent(event: RecommendEvent) {
        // The change is computed before the field is overwritten. The new value is kept even when
        // detached, but the title update and refresh run only on a real change while attached.
        val isChange = isRecommend != event.isRecommend
        isRecommend = event.isRecommend
        if (!isAdded) {
            return
        } else if (isChange) {
            println("======== isChange ======= isRecommend: $isRecommend")
            tabIndicators[recommendPos] = if (isRecommend == true && isLog()) "发现" else "发现"
            navAdapter?.updateTitle(recommendPos, tabIndicators[recommendPos])
            (tabFragments[recommendPos] as ReFreshListener).refresh()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        // Tabs are redrawn only once the network is available again.
        if (AppUtils.isNetworkAvailable()) {
            navAdapter?.refreshTabs()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isAdded) {
            tabFragments[videoPos].onResume()
        }
    }

    fun setCommentScrollListener(listener: VideoCommentView.ContainerScrollListener) {
        // Wraps the caller's listener so the tab bar hides while the comment list is scrolled and
        // reappears at rest. For example, 0 and 10 give 10, so it is GONE, and 0 and 0 give
        // VISIBLE. The caller's listener is called afterwards.
        noteListFragment?.setContainerScrollListener(object : VideoCommentView.ContainerScrollListener {
            override fun onScrollChange(oldScrollY: Int, newScrollY: Int) {
                viewBinding.navLayout.visibility = if (oldScrollY + newScrollY > 0) View.GONE else View.VISIBLE
                listener.onScrollChange(oldScrollY, newScrollY)
            }
        })
    }

    /** The video comment panel of the home page, over the video tab. */
    fun getCommentPanel(): VideoCommentView? = noteListFragment?.viewBinding?.commentView

    fun upDateNavAlpha(alpha: Float) {
        // viewBinding exists only while attached, hence the guard.
        if (isAdded) {
            (viewBinding.navLayout)?.alpha = alpha
        }
    }

    /**
     * Tab last themed by updateTabTheme; -1 makes the first call always apply.
     */
    private var tabPos = -1


    fun updateTabTheme(pos: Int) {
        // onPageScrolled calls this on every scroll frame, so repeats for the same tab return
        // early instead of restyling the bar.
        if (tabPos == pos) {
            return
        }
        tabPos = pos
        // The video tab gets white text, a 60%-alpha white unselected color, highlight and the
        // light search icon. Every other tab gets the dark font colors and the normal icon.
        if (tabPos == videoPos) {
            navAdapter?.selectedColor = Color.WHITE
            navAdapter?.normalColor = Color.parseColor("#99FFFFFF")
            navAdapter?.indicatorColor = Color.WHITE
            navAdapter?.setSelectedHighlight(true)
            viewBinding.ivSearch.setImageResource(R.mipmap.icon_home_search_v)
        } else {
            navAdapter?.selectedColor = ContextCompat.getColor(requireContext(), R.color.font_333)
            navAdapter?.normalColor = ContextCompat.getColor(requireContext(), R.color.font_999)
            navAdapter?.indicatorColor = ContextCompat.getColor(requireContext(), R.color.font_333)
            navAdapter?.setSelectedHighlight(false)
            viewBinding.ivSearch.setImageResource(R.mipmap.icon_home_search)
        }
        navAdapter?.selectTab(pos)
    }


    override fun refresh(keyword: String) {
        if (isAdded) {
            (tabFragments[viewBinding.viewPager.currentItem] as ReFreshListener).refresh(keyword)
        }
    }

    fun updateTabs() {
        try {
            // Reads the tab config and custom tab beans from the app config, and uses the built-in
            // default string when the config is empty.
            var appIndexPageTabConfig="";
            var indexCusTabBeans=ArrayList<IndexCusTabBean>();
             BaseApplication.appConfig?.let {
                 appIndexPageTabConfig=it.appIndexPageTabConfig
                 it.indexCusTabs?.let {list->indexCusTabBeans.addAll(list)  }
             }
            // Tabs separated by ',', followed by '|' and the tab selected at start
            if (appIndexPageTabConfig.isEmpty()) {
                appIndexPageTabConfig = "FOCUS,RECOMMEND,VIDEOPOST|RECOMMEND"
            }
            // The new config is recorded before parsing, so a config that fails and falls back is
            // not parsed again until it changes.
            if (preAppIndexPageTabConfig == appIndexPageTabConfig) {
                return
            } else {
                preAppIndexPageTabConfig = appIndexPageTabConfig
            }

            tabIndicators.clear()
            tabFragments.clear()

            // The default "FOCUS,RECOMMEND,VIDEOPOST|RECOMMEND" gives tabs FOCUS, RECOMMEND and
            // VIDEOPOST and start tab RECOMMEND, so selectPos 1, focusPos 0, recommendPos 1 and
            // videoPos 2. A config without '|' throws here and takes the fallback.
            val tabArr = appIndexPageTabConfig.split("|")[0].split(",")
            val selectedFragment = appIndexPageTabConfig.split("|")[1]
            val allTabStr = arrayListOf<String>()
            // WEB_ tokens stay only when a custom tab bean has the same id. The three built-in
            // names always stay, and any other token is dropped.
            tabArr.forEach {
                if (it.startsWith("WEB_")) {
                    if(indexCusTabBeans.any { bean-> bean.id == it}){
                        allTabStr.add(it)
                    }
                } else if (it == "FOCUS" || it == "RECOMMEND" || it == "VIDEOPOST") {
                    allTabStr.add(it)
                }
            }
            selectPos = allTabStr.indexOf(selectedFragment)
            focusPos = allTabStr.indexOf("FOCUS")
            recommendPos = allTabStr.indexOf("RECOMMEND")
            videoPos = allTabStr.indexOf("VIDEOPOST")

            // All three built-in tabs and the start tab must be present, because the rest of the
            // class indexes them directly. A missing one throws to reach the fallback.
            if (selectPos < 0 || focusPos < 0 || recommendPos < 0 || videoPos < 0) {
                throw IllegalAccessException()
            }
            allTabStr.forEach {
                 if (it.startsWith("WEB_")) {
                     indexCusTabBeans.find { bean-> bean.id == it }?.let {
                         tabIndicators.add(it.id)
                         tabFragments.add(H5WebFragment.newInstance(it.data))
                     }
                } else {
                    when (it) {
                        "FOCUS" ->{
                            tabIndicators.add("关注")
                            tabFragments.add(FocusFragment.newInstance())
                        }

                        "RECOMMEND" -> {
                            tabIndicators.add("发现")
                            tabFragments.add(RecommendFragment.newInstance().apply {
                                parentMainFragment = this@MainFragment
                            })
                        }
                        "VIDEOPOST" -> {
                            tabIndicators.add("视频")
                            tabFragments.add(VideoFragment.newInstance().apply {
                                parentMainFragment = this@MainFragment
                            })
                        }
                        else -> {
                            throw IllegalAccessException()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            tabIndicators.clear()
            tabFragments.clear()

            tabIndicators.add("关注")
            tabIndicators.add(if (isRecommend && isLog()) "发现" else "发现")
            tabIndicators.add("视频")

            tabFragments.add(FocusFragment.newInstance())

            tabFragments.add(RecommendFragment.newInstance().apply {
                parentMainFragment = this@MainFragment
            })

            val videoFragment = VideoFragment.newInstance().apply {
                parentMainFragment = this@MainFragment
            }
            tabFragments.add(videoFragment)

            selectPos = 1
            focusPos = 0
            recommendPos = 1
            videoPos = 2
        }


        viewBinding.viewPager.adapter?.notifyDataSetChanged()
        // With N tabs, N-1 offscreen pages keep every page alive. For example, 3 tabs give a limit
        // of 2.
        viewBinding.viewPager.offscreenPageLimit = tabIndicators.size - 1
        initTab()

        // A start index of 0 or -1 both land on page 0. selectPos is then cleared so a later call
        // does not reuse it.
        if (selectPos > 0) {
            viewBinding.viewPager.currentItem = selectPos
        } else {
            viewBinding.viewPager.currentItem = 0
        }
        selectPos = -1
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_search -> {
                startActivity(Intent(requireContext(), SearchActivity::class.java))
            }
        }
    }

}
