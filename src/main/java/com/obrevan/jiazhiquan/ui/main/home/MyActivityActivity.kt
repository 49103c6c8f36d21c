/*
 * Hosts two activity lists, running and ended, in a ViewPager with a tab indicator whose titles
 * come from a CommonTitleAdapter. initView builds the pager, then the title adapter and the
 * navigator, and binds the indicator to the pager. updateTabTitle later rewrites one tab's title
 * through that same adapter, so it must not be called before initView has run.
 */
package com.obrevan.jiazhiquan.ui.main.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.binding.ActivityMyBinding
import app.ui.find.ActivityFragment
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper

/**
 * "My activities": the activities one takes part in, in two tabs, running and ended; each tab's
 * title carries its count once its list has loaded.
 */
class MyActivityActivity : BaseActivity<ActivityMyBinding>() {

    /**
     * Set in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var titleAdapter: CommonTitleAdapter

    override fun createBinding(): ActivityMyBinding = ActivityMyBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "我的活动"
        binding.head.layoutBack.setOnClickListener { finish() }
        val fragments = listOf<Fragment>(
            ActivityFragment.newInstance(ActivityFragment.TYPE_MY_ING),
            ActivityFragment.newInstance(ActivityFragment.TYPE_MY_END)
        )
        // Only the shown tab's fragment is resumed and the other stays started, so resume-time
        // work runs for the visible list alone.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size
        }
        // Titles line up with the fragments list by index: 0 running, 1 ended.
        titleAdapter = CommonTitleAdapter(this, binding.viewPager, arrayListOf("进行中", "已结束"))
        titleAdapter.setAdjustMode(true)
        titleAdapter.setShowIndicator(true)
        val navigator = XCommonNavigator(this)
        navigator.adapter = titleAdapter
        binding.indicator.navigator = navigator
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
    }

    /** Sets the title of tab index (0 running, 1 ended), e.g. "进行中(3)". */
    fun updateTabTitle(index: Int, title: String) {
        titleAdapter.updateTitle(index, title)
    }
}
