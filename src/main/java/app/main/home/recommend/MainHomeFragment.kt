package app.main.home.recommend

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.ui.binding.FragmentMainHomeBinding
import app.ui.find.MainFragment
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.ui.main.MainActivity3
import com.obrevan.jiazhiquan.ui.main.note.note.detail.VideoCommentView

/**
 * Page 0 of MainActivity3: the home content (MainFragment) above the bottom bar, and the video
 * comment panel that slides over it.
 */
class MainHomeFragment : BaseFragment<FragmentMainHomeBinding>() {

    companion object {
        fun get(): MainHomeFragment {
            return MainHomeFragment()
        }
    }

    private var mainFragment: MainFragment? = null

    /** This page is the one MainActivity3 shows. */
    val isTop: Boolean
        get() = isAdded && !isHidden && (activity as? MainActivity3)?.isUserHomePage() == false

    /** On the video tab the page is black. */
    val isDarkStatusBar: Boolean
        get() = mainFragment?.isVideoTab() == true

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
        mainFragment = childFragmentManager.findFragmentByTag(MainFragment::class.java.name) as MainFragment?
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance()
            childFragmentManager.beginTransaction()
                .add(R.id.content_container, mainFragment!!, MainFragment::class.java.name)
                .commit()
        }
        mainFragment?.noteListFragment = this
    }

    fun getMainFragment(): MainFragment? {
        return mainFragment
    }

    fun lightStatusBarFlag(): Boolean {
        return !isDarkStatusBar
    }

    /** The back key first closes the comment panel. */
    fun canBack(): Boolean {
        return isAdded && viewBinding.commentView.visibility == View.VISIBLE
    }

    fun goBack() {
        viewBinding.commentView.hide()
    }

    fun selectTabByType(type: String, subType: String?) {
        if (type == "toIndex" || type == "toCommunity") {
            mainFragment?.selectTabByType(subType ?: "")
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
}
