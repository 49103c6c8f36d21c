/*
 * Shows the inspiration items of one space as swipeable tabs. `initView` reads `spaceId` and
 * `subSpaceId` from the intent and calls `loadData`, which requests the data for `spaceId`. On
 * success, the header shows the title and `initData` builds one fragment per tab, hooks up the
 * indicator and selects the tab whose id matches `subSpaceId`. Each fragment is created with its
 * tab index and can read its data back through `getData`. `updateLogState` reloads only while the
 * user is logged in and no tab data has been stored.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.annotation.SuppressLint
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.CreatorInspirationBinding
import app.creator.adapter.CreatorInspirationFragment
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemInspirationData
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator

import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import net.lucode.hackware.magicindicator.ViewPagerHelper
import retrofit2.Call

class CreatorInspirationActivity : BaseActivity<CreatorInspirationBinding>() {
    private lateinit var pageAdapter: FragmentPagerAdapter
    private val tabIndicators = ArrayList<String>()

    private val tabFragments = ArrayList<Fragment>()

    /**
     * Filled only by `initData`, it is the source for `getData`, and while it is empty a login
     * update triggers a reload.
     */
    var tabDatas = ArrayList<CreatorHomeItemInspirationData>()

    var spaceId = 0
    var subSpaceId = 0

    override fun createBinding(): CreatorInspirationBinding {
        return CreatorInspirationBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.head.layoutBack.setOnClickListener(::onBackClick)
        // Both ids default to 0 when the intent has no such extra.
        spaceId = intent.getIntExtra("spaceId", 0)
        subSpaceId = intent.getIntExtra("subSpaceId", 0)
        loadData()
    }

    private fun loadData() {
        // A loading indicator is shown on start and dismissed on completion. Failure and error
        // callbacks do nothing, so `tabDatas` stays empty and a later login update can retry the
        // request.
        ApiClient.create(ApiService::class.java).getDataCenterInspirations(spaceId)
            .enqueue(this, object : RealCallback<CreatorHomeItemInspirationData>(this) {
                override fun onFailed(result: BaseResult<*>?) {

                }

                override fun onError(exception: ApiException?) {

                }

                override fun onStart(call: Call<BaseResult<CreatorHomeItemInspirationData>>?) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<CreatorHomeItemInspirationData>>?) {
                    dismissLoading()
                }

                override fun onSuccess(data: CreatorHomeItemInspirationData?) {
                    if (data != null) {
                        binding.head.tvTitle.text = data.title
                        // Without tabs, the item itself is shown as the only tab
                        if (data.tabs == null) {
                            data.tabs = ArrayList()
                            data.tabs.add(data)
                        }
                        initData(data.tabs)
                    }
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData(data: List<CreatorHomeItemInspirationData>) {
        tabDatas.clear()
        tabDatas.addAll(data)
        data.forEach {
            tabIndicators.add(it.title)
            // Each fragment gets its position in `data`, found with `indexOf`, which compares
            // elements by `equals`.
            tabFragments.add(CreatorInspirationFragment.newInstance(data.indexOf(it)))
        }

        pageAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabIndicators[position]
            }

            // Using the position as the item id means `FragmentPagerAdapter` names each fragment
            // by its tab index.
            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getItemPosition(`object`: Any): Int {
                // Treat every page as changed so pages are rebuilt on notifyDataSetChanged
                return POSITION_NONE
            }
        }
        binding.viewPager.adapter = pageAdapter
        pageAdapter.notifyDataSetChanged()
        // Keeps every tab loaded off screen. With one tab this is 0, which `ViewPager` raises to
        // its minimum of 1.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1
        val commonNavigator = XCommonNavigator(this)
        commonNavigator.adapter =
            CommonTitleAdapter(this, binding.viewPager, tabIndicators)
        binding.indicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
        // With a single tab, including the case where the item itself stands in as its only tab,
        // the indicator is hidden.
        binding.indicator.visibility = if (tabIndicators.size > 1) View.VISIBLE else View.GONE
        // Gives -1 when no tab matches, and 0 when the first tab matches. In both cases the pager
        // stays on page 0. For example, `subSpaceId` 7 matching the third tab gives 2, so the
        // pager opens on page 2.
        val pos = data.indexOfFirst { it.id == subSpaceId }
        if (pos > 0) {
            binding.viewPager.currentItem = pos
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun updateLogState() {
        super.updateLogState()
        // Reloads only when the earlier load stored nothing, such as after a failed request that
        // happened before the user logged in.
        if (isLoggedIn() && tabDatas.isEmpty()) {
            loadData()
        }
    }

    /**
     * Indexes straight into `tabDatas`, so `i` must be below the number of tabs stored by
     * `initData`.
     */
    fun getData(i: Int): CreatorHomeItemInspirationData {
        return tabDatas[i]
    }
}
