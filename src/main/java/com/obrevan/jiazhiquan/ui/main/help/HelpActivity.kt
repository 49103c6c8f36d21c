/*
 * Shows the FAQ categories as tabs. initView reads an optional categoryId extra and requests the
 * tab list. A non-empty response is copied into datas and used to build one HelpFragment per tab,
 * each created with its tab index. The pager then opens on the tab whose id matches categoryId, or
 * on the first tab. getData gives index-based access to the stored tabs. The header back button,
 * customer service and report actions start other screens.
 */
package com.obrevan.jiazhiquan.ui.main.help

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.HelpBinding2
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.FqaTabBean
import app.help.fqa.HelpFragment
import com.obrevan.jiazhiquan.ui.main.mine.ContactActivity
import com.obrevan.jiazhiquan.ui.main.mine.ReportActivity
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import net.lucode.hackware.magicindicator.ViewPagerHelper
import retrofit2.Call

class HelpActivity : BaseActivity<HelpBinding2>(), View.OnClickListener {
    /**
     * These three lateinit fields are set only in initData, so reading them before a successful
     * load throws.
     */
    private lateinit var pageAdapter: FragmentPagerAdapter
    private lateinit var tabFragments: ArrayList<Fragment>
    private lateinit var tabIndicators: ArrayList<String>
    /**
     * Backs getData; it is cleared before each refill so that a repeated load does not append
     * duplicate tabs.
     */
    private val datas = ArrayList<FqaTabBean>()
    /**
     * A null or empty value means no tab is preselected.
     */
    var categoryId: String? = null

    override fun initView() {
        super.initView()
        categoryId = intent.getStringExtra("categoryId")

        binding.head.tvTitle.text = "常见问题"
        binding.head.layoutBack.setOnClickListener(this)
        binding.tvKefu.setOnClickListener(this)
        binding.tvReport.setOnClickListener(this)
        loadData()
    }

    override fun createBinding(): HelpBinding2 {
        return HelpBinding2.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> {
                onBackPressed()
            }

            R.id.tv_kefu -> {
                startActivity(Intent(this, ContactActivity::class.java))
            }

            R.id.tv_report -> {
                startActivity(Intent(this, ReportActivity::class.java))
            }
        }
    }

    private fun loadData() {
        ApiClient.create(ApiService::class.java).getFqaTabs().enqueue(this, object :
            RealCallback<List<FqaTabBean>>(this@HelpActivity) {
            override fun onSuccess(data: List<FqaTabBean>?) {
                // A null or empty list leaves the screen without tabs and keeps datas unchanged.
                if (data != null && data.isNotEmpty()) {
                    datas.clear()
                    datas.addAll(data)
                    initData(data)
                }
            }

            override fun onCompleted(call: Call<BaseResult<List<FqaTabBean>>>?) {
                dismissLoading()
            }

            override fun onError(error: ApiException?) {
                showFailMessage(error?.msg)
            }

            override fun onFailed(result: BaseResult<*>?) {
                showFailMessage(result?.errorMessage)
            }

            override fun onStart(call: Call<BaseResult<List<FqaTabBean>>>?) {
                showLoading()
            }
        })
    }

    private fun initData(data: List<FqaTabBean>) {
        // Defaults to the first tab; each tab id is compared as a string, so for ids [3, 8, 12]
        // and categoryId "8" the page is 1, and if several tabs match, the last match wins.
        var foucsPage = 0
        if (!categoryId.isNullOrEmpty()) {
            data.forEach {
                if (it.id.toString() == categoryId) {
                    foucsPage = data.indexOf(it)
                }
            }
        }
        tabIndicators = arrayListOf()
        tabFragments = arrayListOf()
        data.forEach {
            tabIndicators.add(it.name)
            // Each fragment gets its list index, not its category id, which lines up with the
            // positions getData expects.
            tabFragments.add(HelpFragment.newInstance(data.indexOf(it)))
        }
        pageAdapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return tabFragments[position]
                }

                override fun getCount(): Int {
                    return tabFragments.size
                }

                override fun getPageTitle(position: Int): CharSequence {
                    return tabIndicators[position]
                }

                override fun getItemId(position: Int): Long {
                    return position.toLong()
                }

                // POSITION_NONE reports every page as changed, so notifyDataSetChanged rebuilds
                // the pages instead of reusing old ones.
                override fun getItemPosition(obj: Any): Int {
                    return POSITION_NONE
                }
            }
        binding.viewPager.setAdapter(pageAdapter)
        pageAdapter.notifyDataSetChanged()
        // The limit is one less than the tab count, so with 4 tabs all pages stay loaded while
        // swiping.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1
        val commonNavigator = XCommonNavigator(this@HelpActivity)
        commonNavigator.setAdapter(CommonTitleAdapter(this@HelpActivity, binding.viewPager, tabIndicators))
        binding.indicator.setNavigator(commonNavigator)
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)
        // A single tab needs no indicator, so it is hidden when there is one tab or none.
        binding.indicator.visibility = if (tabIndicators.size <= 1) View.GONE else View.VISIBLE
        // The focused page is applied only after the adapter and indicator are bound, so the
        // selection shows in both.
        binding.viewPager.currentItem = foucsPage
    }

    /**
     * Returns null when pos is past the last index; for example, with 3 tabs, pos 3 gives null.
     */
    fun getData(pos: Int): FqaTabBean? {
        if (pos > datas.size - 1) {
            return null
        }
        return datas[pos]
    }
}
