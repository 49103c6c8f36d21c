/*
 * Hosts three tab pages in a ViewPager that is driven by a custom tab layout, and has a search
 * icon that opens SearchActivity. init fills the title and fragment lists before the adapter and
 * tab layout are attached. The adapter then swaps each list entry for the fragment the
 * FragmentManager actually attaches. Tapping the tab that is already showing reaches refreshTab,
 * which asks the current page to reload through ReFreshListener.
 */
package app.ui.note

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.ui.find.FindFragment
import app.note.info.InfoFragment
import app.ui.binding.NoteFragmentBinding
import app.ui.note.focus.FocusFragment
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.ui.main.search.SearchActivity

class NoteFragment2 : BaseFragment<NoteFragmentBinding>(), View.OnClickListener {

    /**
     * One fragment per tab, in the same order as the titles; instantiateItem overwrites each entry
     * with the fragment the pager really displays.
     */
    private val tabFragments = ArrayList<Fragment>()
    private var tabIndicators: List<String>? = null

    override fun init() {
        super.init()
        viewBinding.ivSearch.setOnClickListener(this)

        tabIndicators = listOf("关注", "笔记", "市场")
        tabFragments!!.add(FocusFragment.newInstance())
        tabFragments!!.add(FindFragment.newInstance())
        tabFragments!!.add(InfoFragment.newInstance())

        // With three titles the limit is 2, so every page stays alive once it has been created.
        viewBinding.viewPager.offscreenPageLimit = tabIndicators!!.size - 1
        viewBinding.viewPager.adapter = object : androidx.fragment.app.FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments!![position]
            }

            override fun getCount(): Int {
                return tabFragments!!.size
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                // super.instantiateItem can return a fragment that already exists in
                // childFragmentManager, such as one restored after recreation, instead of the one
                // from getItem; storing it keeps refreshTab aimed at the attached instance.
                tabFragments[position] = fragment
                return fragment
            }
        }

        viewBinding.tabLayout.setTitles(tabIndicators)
        viewBinding.tabLayout.setViewPage(viewBinding.viewPager)
        viewBinding.tabLayout.setListener { this.refreshTab(it) }

        // start on the second tab without animation
        viewBinding.viewPager.setCurrentItem(1, false)
    }

    companion object {

        fun newInstance(): NoteFragment2 {
            return NoteFragment2()
        }
    }

    override fun onClick(v: View?) {
        // Ignores a null view.
        v ?: return
        when(v.id) {
            R.id.iv_search -> {
                startActivity(Intent(requireContext(), SearchActivity::class.java))
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ): NoteFragmentBinding? {
        return NoteFragmentBinding.inflate(inflater, container, false)
    }


    // selecting the tab that is already shown refreshes its content
    private fun refreshTab(position: Int) {
        // Acts only when the tapped position equals the page already shown; every tab fragment
        // must implement ReFreshListener for the cast below to succeed.
        if (viewBinding.viewPager.currentItem == position) {
            (tabFragments[position] as ReFreshListener).refresh()
        }
    }
}
