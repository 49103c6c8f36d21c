/*
 * Hosts two pages in a ViewPager2 with a TabLayout. The fragments are created once into a list,
 * and the FragmentStateAdapter hands out those same instances by position. TabLayoutMediator
 * labels each tab from the title at the same index.
 */
package com.obrevan.jiazhiquan.ui.main.my

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.binding.HeadTabBinding
import app.ui.releasenote.ReleaseNoteFragment
import app.ui.releasenote.ReleaseTrendFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity

/**
 * The user's own releases in two tabs: notes and trends.
 */
class MyReleaseActivity : BaseActivity<HeadTabBinding>() {

    override fun createBinding(): HeadTabBinding = HeadTabBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "我的发布"
        binding.head.layoutBack.setOnClickListener { onBackPressed() }

        // titles and fragments must stay the same length and in the same order, because both are
        // read by the same position.
        val titles = listOf(getString(R.string.bottom_bar_note), getString(R.string.trend))
        val fragments = listOf<Fragment>(ReleaseNoteFragment.newInstance(), ReleaseTrendFragment.newInstance())
        // A limit of 1 keeps the other tab's page built while this one is shown.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }
}
