/*
 * Hosts the four bottom-bar tabs as child fragments, each created on first use and then hidden and
 * shown rather than replaced; curPosition and curFragment track the tab on screen. showFragment is
 * the single switch point: it runs the transaction and updates the tab highlight, status bar,
 * bottom bar colour and unread dot. Taps arrive through onClick, outside requests through
 * selectTabByType, and reloads through refreshTab, whose spinner is cleared by a LoadStateEvent
 * from EventBus. The unread dot is also refreshed on resume, on push events and on login changes.
 */
package app.main.home.recommend

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.activity.adapter.ActivityFragment
import app.base.BaseFragment
import app.core.Router
import app.ui.binding.FragmentMainHomeBinding
import app.ui.find.MainFragment
import app.ui.main.msg.MsgFragment
import app.ui.mine.ProfileFragment
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.eventbus.PushEvent
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.UnreadResponseBean
import com.obrevan.jiazhiquan.ui.main.MainActivity3
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoCommentView
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * Page 0 of MainActivity3: the bottom bar (home, activities, publish, messages, mine) over the
 * content of the selected tab, and the video comment panel that slides over it.
 */
class MainHomeFragment : BaseFragment<FragmentMainHomeBinding>(), View.OnClickListener {

    companion object {
        /**
         * The tab positions; they also index tabs() and tabIcon(), and they are the state numbers
         * LoadStateEvent carries.
         */
        const val TAB_INDEX = 0
        const val TAB_ACTIVITY = 1
        const val TAB_MESSAGE = 2
        const val TAB_MINE = 3

        fun get(): MainHomeFragment {
            return MainHomeFragment()
        }
    }

    /**
     * Each tab fragment is kept once made. After recreation, init finds them again by their
     * class-name tag, so no duplicates are added.
     */
    private var mainFragment: MainFragment? = null
    private var activityFragment: ActivityFragment? = null
    var msgFragment: MsgFragment? = null
    private var profileFragment: ProfileFragment? = null

    /** 0 home, 1 activities, 2 messages, 3 mine. */
    private var curPosition = TAB_INDEX
    private var curFragment: Fragment? = null

    /** This page is the one MainActivity3 shows. */
    val isTop: Boolean
        get() = isAdded && !isHidden && (activity as? MainActivity3)?.isUserHomePage() == false

    /** On the video tab the page is black. */
    val isDarkStatusBar: Boolean
        get() = curPosition == TAB_INDEX && mainFragment?.isVideoTab() == true

    /** Status bar content is light while the page is dark. */
    val isLightStatusBar: Boolean
        get() = isDarkStatusBar

    val isTransparentBar: Boolean
        get() = !isDarkStatusBar

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainHomeBinding {
        return FragmentMainHomeBinding.inflate(inflater, container, false)
    }

    override fun init() {
        super.init()
        val fm = childFragmentManager
        // Child fragments survive recreation in the fragment manager, and picking them up by tag
        // before showFragment keeps it from adding a second copy.
        mainFragment = fm.findFragmentByTag(MainFragment::class.java.name) as MainFragment?
        activityFragment = fm.findFragmentByTag(ActivityFragment::class.java.name) as ActivityFragment?
        msgFragment = fm.findFragmentByTag(MsgFragment::class.java.name) as MsgFragment?
        profileFragment = fm.findFragmentByTag(ProfileFragment::class.java.name) as ProfileFragment?
        for (v in listOf(viewBinding.flTab0, viewBinding.flTab1, viewBinding.flTab2, viewBinding.flTab3, viewBinding.flPublish)) {
            v.setOnClickListener(this)
        }
        // On a new instance curPosition is still TAB_INDEX, so the home tab opens first.
        showFragment(curPosition)
    }

    fun getMainFragment(): MainFragment? {
        return mainFragment
    }

    fun lightStatusBarFlag(): Boolean {
        return !isDarkStatusBar
    }

    /** The back key first closes the comment panel. */
    fun canBack(): Boolean {
        // The back key is taken only while the comment panel shows, and goBack then hides it.
        return isAdded && viewBinding.commentView.visibility == View.VISIBLE
    }

    fun goBack() {
        viewBinding.commentView.hide()
    }

    /** The tab that Router's types ask for: toIndex (subType activities: the activities tab), toCommunity, toMessage, toMy. */
    fun selectTabByType(type: String, subType: String?) {
        when (type) {
            "toIndex", "toCommunity" -> if (subType == "activities") {
                showFragment(TAB_ACTIVITY)
            } else {
                showFragment(TAB_INDEX)
                mainFragment?.selectTabByType(subType ?: "")
            }
            "toMessage" -> {
                showFragment(TAB_MESSAGE)
                // Refreshes only when the message fragment already has a view. On its first show
                // the commit has not run yet, so it has none.
                if (msgFragment?.view != null) msgFragment?.refresh("")
            }
            "toMy" -> showFragment(TAB_MINE)
        }
    }

    /** The bottom bar turns black with the video tab. */
    fun refreshContent() {
        if (isAdded) {
            viewBinding.llBottomNav.setBackgroundColor(if (isDarkStatusBar) Color.BLACK else Color.WHITE)
        }
    }

    fun setContainerScrollListener(listener: VideoCommentView.ContainerScrollListener) {
        viewBinding.commentView.clistener = listener
    }

    /** Tabs 0, 1 and 3 open for everyone; messages and publish need a login. A second tap on the shown tab reloads it. */
    override fun onClick(v: View) {
        val position = when (v.id) {
            R.id.fl_tab0 -> TAB_INDEX
            R.id.fl_tab1 -> TAB_ACTIVITY
            R.id.fl_tab2 -> TAB_MESSAGE
            R.id.fl_tab3 -> TAB_MINE
            else -> -1
        }
        if ((position == TAB_MESSAGE || position == -1) && !isLog()) {
            JumpPage.goToOneKeyLog(requireContext())
        } else if (position == -1) {
            Router.instance.gotoUrl(requireActivity(), "app://publish", getMUserId())
        } else if (position == curPosition) {
            refreshTab()
        } else {
            showFragment(position)
        }
    }

    /** Shows the tab's fragment, made once and then hidden and shown again. */
    fun showFragment(position: Int) {
        // Set first, because isDarkStatusBar, progressBar and the bar colour below all read
        // curPosition.
        curPosition = position
        val ft = childFragmentManager.beginTransaction()
        // Hiding the previous fragment instead of removing it keeps its view and state for the
        // next visit. On the first call curFragment is null, so nothing is hidden.
        curFragment?.let { ft.hide(it) }
        val fragment: Fragment = when (position) {
            TAB_ACTIVITY -> activityFragment ?: ActivityFragment.newInstance().also { activityFragment = it }
            TAB_MESSAGE -> msgFragment ?: MsgFragment.newInstance().also { msgFragment = it }
            TAB_MINE -> profileFragment ?: ProfileFragment.newInstance().also { profileFragment = it }
            else -> mainFragment ?: MainFragment.newInstance().also { mainFragment = it }
        }
        // The class-name tag matches the lookup in init; a fragment that is already added is only
        // shown again.
        if (fragment.isAdded) ft.show(fragment) else ft.add(R.id.content_container, fragment, fragment.javaClass.name)
        curFragment = fragment
        // commit runs later on the main thread, so the new fragment's view does not exist yet when
        // the lines below run.
        ft.commit()
        mainFragment?.noteListFragment = this
        tabs().forEachIndexed { i, tab -> tab.isSelected = i == position }
        Utils.setAndroidNativeLightStatusBar(activity, position != TAB_MINE)
        (activity as MainActivity3).setViewPagerCanScroll(isDarkStatusBar)
        refreshContent()
        if (isLog()) {
            getUnReadCount()
        }
    }

    private fun tabs() = listOf(viewBinding.flTab0, viewBinding.flTab1, viewBinding.flTab2, viewBinding.flTab3)

    /**
     * The home tab has two progress bars, chosen by whether the page is dark at the moment of the
     * call.
     */
    private fun progressBar(position: Int) = when (position) {
        TAB_ACTIVITY -> viewBinding.pbTab1
        TAB_MESSAGE -> viewBinding.pbTab2
        TAB_MINE -> viewBinding.pbTab3
        else -> if (isDarkStatusBar) viewBinding.pbTab01 else viewBinding.pbTab0
    }

    private fun tabIcon(position: Int) = listOf(viewBinding.ivTab0, viewBinding.ivTab1, viewBinding.ivTab2, viewBinding.ivTab3)[position]

    /** The shown tab reloads; its icon turns into a progress bar until the tab reports LoadStateEvent (MsgFragment reports none). */
    private fun refreshTab() {
        // Messages gets no spinner because no event would bring its icon back.
        if (curPosition != TAB_MESSAGE) {
            tabIcon(curPosition).visibility = View.INVISIBLE
            progressBar(curPosition).visibility = View.VISIBLE
        }
        (curFragment as? ReFreshListener)?.refresh("tab")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadStateEvent(event: LoadStateEvent) {
        // Only states 0 to 3 are tab positions, and other values are ignored, which keeps
        // tabIcon's list index in range.
        if (event.state in TAB_INDEX..TAB_MINE) {
            tabIcon(event.state).visibility = View.VISIBLE
            progressBar(event.state).visibility = View.GONE
            // pbTab0 is hidden as well because the page may have turned dark or light since
            // refreshTab picked a bar.
            if (event.state == TAB_INDEX) viewBinding.pbTab0.visibility = View.GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushUpdateEvent(event: PushEvent) {
        if (isLog()) {
            getUnReadCount()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isLog()) {
            getUnReadCount()
        }
    }

    override fun onLogUpdate() {
        super.onLogUpdate()
        if (isLog()) {
            getUnReadCount()
        } else {
            // After logout the dot is hidden directly, with no request.
            viewBinding.ivNoticeNew.visibility = View.GONE
        }
    }

    /** The dot on the messages tab. */
    private fun getUnReadCount() {
        // start, error, failure and completion are overridden with empty bodies, so this
        // background poll does nothing beyond updating the dot.
        ApiClient.create(ApiService::class.java).getUnreadMessageCount().enqueue(
            this,
            object : RealCallback<UnreadResponseBean>(requireContext()) {
                override fun onStart(call: Call<BaseResult<UnreadResponseBean>>) {
                }

                override fun onSuccess(result: UnreadResponseBean?) {
                    // The answer may arrive after the fragment is detached, and isAdded guards the
                    // binding access. Any non-zero hasUnreadMsg shows the dot.
                    if (isAdded) {
                        viewBinding.ivNoticeNew.visibility =
                            if (result != null && result.hasUnreadMsg != 0) View.VISIBLE else View.GONE
                    }
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<UnreadResponseBean>>) {
                }
            })
    }
}
