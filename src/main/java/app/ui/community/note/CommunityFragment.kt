/*
 * Hosts a two-page ViewPager of CommunityNoteFragment2 and FocusFragment, with a MagicIndicator
 * tab strip above it and a search icon that opens SearchActivity. init builds a label list and a
 * fragment list that must line up by index, since the pager adapter and the navigator adapter each
 * read one of them, then calls initTab to bind the strip to the pager. The page can be changed by
 * a title click, by switch, or by an ActionEvent, which always returns to page 0. A switch call
 * made before the fragment is added is parked in tabPos until init runs.
 */
package app.ui.community.note

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import com.obrevan.jiazhiquan.eventbus.ActionEvent
import app.ui.binding.CommunityFragmentBinding
import app.ui.note.focus.FocusFragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.widget.indicator.MainSelectText
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunityFragment : BaseFragment<CommunityFragmentBinding>(), View.OnClickListener {

    companion object {
        fun newInstance(): CommunityFragment {
            return CommunityFragment()
        }
    }

    private lateinit var tabIndicators: List<String>
    private lateinit var tabFragments: ArrayList<Fragment>
    /**
     * Pending page from switch; -1 means none, and init resets it to -1 once applied so it is used
     * at most once.
     */
    private var tabPos = -1

    /**
     * Being sticky, the most recent ActionEvent is also delivered at registration time, so this
     * handler needs viewBinding to be ready by then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: ActionEvent) {
        viewBinding.viewPager.currentItem = 0
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): CommunityFragmentBinding {
        return CommunityFragmentBinding.inflate(inflater, container, false)
    }

    override fun init() {
        super.init()
        viewBinding.ivSearch.setOnClickListener(this)
        tabIndicators = listOf("笔记", "关注")
        tabFragments = arrayListOf(CommunityNoteFragment2.newInstance(),FocusFragment.newInstance())
        // With two tabs this is 1, so the page not on screen stays alive instead of being
        // destroyed when swiping.
        viewBinding.viewPager.offscreenPageLimit = tabIndicators.size - 1
        // FragmentPagerAdapter keeps the instances from tabFragments; getCount must match
        // tabIndicators.size, or titles and pages will drift apart.
        viewBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

        }
        initTab()
        // Apply a tab position requested before the fragment was added
        if (tabPos >= 0) {
            viewBinding.viewPager.setCurrentItem(tabPos)
            tabPos = -1
        }
    }

    private fun initTab() {
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabIndicators.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(requireContext())
                indicator.roundRadius = 15f
                indicator.lineWidth = DensityUtils.dip2px(requireContext(), 12f).toFloat()
                // MODE_EXACTLY keeps the underline at the fixed lineWidth of 12 units rather than
                // stretching to the title width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtils.dip2px(requireContext(), 4f).toFloat()
                indicator.setColors(Color.parseColor("#0E0F18"))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val title = tabIndicators[index]
                return MainSelectText(requireContext()).apply {
                    normalColor = Color.parseColor("#b2b2b2")
                    selectedColor = Color.parseColor("#111111")
                    text = title
                    _mNormalTextSize = 16F
                    _mSelectTextSize = 24F
                    // Clicking a title moves the pager, and ViewPagerHelper.bind then carries the
                    // page change back to the strip.
                    setOnClickListener {
                        viewBinding.viewPager.setCurrentItem(index)
                    }
                }
            }

        }
        viewBinding.indicator.navigator = commonNavigator
        ViewPagerHelper.bind(viewBinding.indicator, viewBinding.viewPager)
        // Always starts on page 0; init may then override this with a pending tabPos.
        viewBinding.viewPager.setCurrentItem(0)
    }

    /**
     * Only the search icon is registered, so other ids fall through silently.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_search -> {
                startActivity(Intent(requireContext(), SearchActivity::class.java))
            }
        }
    }

    fun switch(pos: Int, categoryType: Int) {
        println(categoryType)
        // When added, this relies on viewBinding already being set; otherwise the position waits
        // for init, and a later call before then overwrites an earlier one.
        if (isAdded) {
            viewBinding.viewPager.setCurrentItem(pos)
        } else {
            tabPos = pos
        }
    }

}
