/*
 * Shows the drafts screen as a tabbed pager whose single tab, titled 笔记, holds a
 * DraftNoteFragment. onCreate fills two parallel lists, one of titles and one of fragments, and an
 * anonymous FragmentPagerAdapter reads both at the same position. They must therefore stay the
 * same length and order. Tapping the header's back area closes the screen.
 */
package com.obrevan.jiazhiquan.ui.main.mine.draft

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ActivityDraftBinding
import app.draft.adapter.DraftNoteFragment

class DraftActivity : BaseActivity<ActivityDraftBinding>(), View.OnClickListener {

    private lateinit var tabIndicators: ArrayList<String>
    /**
     * Fragments are built once in onCreate and handed out by getItem, so this list sets the page
     * count.
     */
    private lateinit var tabFragments: ArrayList<Fragment>
    private lateinit var pageAdapter: FragmentPagerAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //头布局
        binding.headBinding.layoutBack.setOnClickListener(this)
        binding.headBinding.tvTitle.text = "草稿箱"
        tabIndicators = arrayListOf("笔记")
        tabFragments = arrayListOf()
        tabFragments.add(DraftNoteFragment.newInstance())
        pageAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

            // Indexes tabIndicators by the pager position, so a fragment added without a matching
            // title would throw here.
            override fun getPageTitle(position: Int): CharSequence? {
                return tabIndicators[position]
            }
        }
        // With one fragment this is 0. ViewPager raises limits below 1 to 1, so adding tabs makes
        // this keep every other page alive.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1
        binding.viewPager.adapter = pageAdapter

    }

    override fun createBinding(): ActivityDraftBinding = ActivityDraftBinding.inflate(
        layoutInflater
    )

    override fun onClick(v: View?) {
        if (v?.id == R.id.layout_back) onBackPressed()
    }
}
