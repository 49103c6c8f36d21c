/*
 * A statistics screen with four titled tabs, each a fragment in a ViewPager linked to a magic
 * indicator. The "tab" extra picks the starting page. The "type" extra reaches only the fragment
 * of that starting tab, and only when it is tab 0 or 1. Every page is kept alive after the first
 * load.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.CreatorStasticsBinding
import app.creator.adapter.CreatorStasticsFragment
import app.creator.adapter.CreatorStasticsFragment2
import app.creator.adapter.CreatorNoteStatsFragment
import app.creator.adapter.CreatorStatisticsFragment
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper
class CreatorStasticsActivity : BaseActivity<CreatorStasticsBinding>(), View.OnClickListener {
    private lateinit var pageAdapter: FragmentPagerAdapter
    /**
     * Titles and fragments are parallel lists: title i labels fragment i, so both must stay the
     * same length and order.
     */
    private lateinit var tabIndicators: ArrayList<String>
    private lateinit var tabFragments: ArrayList<Fragment>

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "数据中心"
        binding.head.layoutBack.setOnClickListener(this)
        tabIndicators = arrayListOf("内容数据", "收益数据", "粉丝数据", "作品分析")
        tabFragments = ArrayList()
        // With tab=1 and type=2, the first fragment gets 0 and the second gets 2. With tab=3, both
        // get 0.
        val tab = intent.getIntExtra("tab", 0)
        // The "type" extra only applies to the tab that is opened first
        val type0 = if (tab == 0) intent.getIntExtra("type", 0) else 0
        tabFragments.add(CreatorStasticsFragment.newInstance(type0))
        val type1 = if (tab == 1) intent.getIntExtra("type", 0) else 0
        tabFragments.add(CreatorStatisticsFragment.newInstance(type1))
        tabFragments.add(CreatorStasticsFragment2.newInstance())
        tabFragments.add(CreatorNoteStatsFragment.newInstance())

        // getItem hands back the instances built above rather than creating new ones per call.
        pageAdapter = object :
            FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabIndicators[position]
            }
        }
        // With four tabs the limit is 3, so all pages stay alive and keep their state while
        // swiping.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1
        binding.viewPager.adapter = pageAdapter
        val commonNavigator = XCommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = CommonTitleAdapter(this, binding.viewPager, tabIndicators)
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        // Page 0 is already current, so only a positive tab moves the pager.
        if (intent != null) {
            val tab = intent.getIntExtra("tab", 0)
            if (tab > 0) binding.viewPager.currentItem = tab
        }
    }

    override fun createBinding() = CreatorStasticsBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> onBackPressed()
        }
    }

    /**
     * The keyboard is hidden on every touch before normal dispatch goes on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        hideKeyboard()
        return super.dispatchTouchEvent(ev)
    }
}
