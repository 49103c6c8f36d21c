/*
 * Lets the user pick up to five stocks or sectors to link, combining a two-tab search pager, a
 * hot-stock list loaded from the server, a locally stored search history and a list of current
 * picks. Typing in the search box switches between the result pager and the history/hot panel.
 * After a 200 ms pause it sends the trimmed query to every page fragment. Every toggle of a pick
 * goes through updateSelectStocks, which redraws the finish button, the picked list and the hot
 * list so their labels agree. History is kept as JSON under the MMKV key "stock_search" and
 * mirrored in historyBeans.
 */
package com.obrevan.jiazhiquan.ui.main.relation

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obrevan.emoticons.utils.KeyboardUtils
import app.core.util.DelayedRunner
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import app.stocksearch.BlockSearchFragment
import app.stocksearch.StockSearchFragment2
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ActivitySearchRelationBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.SearchHistoryBean
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import io.reactivex.rxjava3.disposables.Disposable
import net.lucode.hackware.magicindicator.ViewPagerHelper
import retrofit2.Call

class RelationSearchActivity : BaseActivity<ActivitySearchRelationBinding>(), View.OnClickListener {

    /**
     * In-memory copy of the stored history. The tag adapter is built over this same list, so after
     * any change notifyDataChanged must be called for the chips to redraw.
     */
    private val historyBeans = arrayListOf<SearchHistoryBean>()
    /**
     * Appended to by getHotStocks and never cleared here; updateHotStocks renders straight from
     * it.
     */
    private var hotStocks = arrayListOf<StockResponseBean>()
    private lateinit var tabIndicators: ArrayList<String>
    private lateinit var tabFragments: ArrayList<Fragment>
    private lateinit var pageAdapter: FragmentPagerAdapter
    /**
     * Handle of the pending debounced search. It is disposed before each new schedule and in
     * onPause, so at most one search is ever waiting.
     */
    private var disposable: Disposable? = null

    companion object {
        /**
         * Kept in the companion object, so the picks belong to the class rather than to one
         * activity instance and remain after this screen closes. contains and remove on this list
         * depend on StockResponseBean's equals.
         */
        var selectedStocks: ArrayList<StockResponseBean> = arrayListOf()
    }

    override fun createBinding() = ActivitySearchRelationBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        tabIndicators = arrayListOf("股票", "板块")
        tabFragments = arrayListOf<Fragment>()
        tabFragments.add(StockSearchFragment2.newInstance())
        tabFragments.add(BlockSearchFragment.newInstance())
        // getItem returns the prebuilt instances from tabFragments, so toSearch can reach the same
        // fragment objects the pager shows.
        pageAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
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
        // With two tabs this gives a limit of 1, so both pages stay alive and neither is recreated
        // when the user switches tabs.
        binding.viewPage.offscreenPageLimit = tabFragments.size - 1
        binding.viewPage.adapter = pageAdapter
        val commonNavigator = XCommonNavigator(this)
        commonNavigator.isAdjustMode = true
        val commonNavigatorAdapter = CommonTitleAdapter(this, binding.viewPage, tabIndicators)
        commonNavigatorAdapter.setTextSize(14f)
        commonNavigatorAdapter.setSelectedIndex(0)
        commonNavigator.adapter = commonNavigatorAdapter
        binding.indicator.navigator = commonNavigator
        // Binds the indicator to the pager so that swipes and tab taps keep each other in sync.
        ViewPagerHelper.bind(binding.indicator, binding.viewPage)

        binding.headBinding.tvTitle.text = "关联股票/板块"
        binding.clearInput.setOnClickListener(this)
        binding.headBinding.layoutBack.setOnClickListener(this)
        binding.headBinding.tvFinish.setOnClickListener(this)

        binding.clear.setOnClickListener(this)
        // Hides the keyboard on Done and returns false, so the action is not consumed and the
        // default handling still runs.
        binding.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideKeyboard(this@RelationSearchActivity)
            }
            return@setOnEditorActionListener false
        }
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Non-empty text, even whitespace only, shows the result pager. A query of "  " shows
            // results but sends "" to the search, because only the argument is trimmed.
            override fun afterTextChanged(s: Editable?) {
                val showSearch = !s.isNullOrEmpty()
                binding.clearInput.visibility = if (showSearch) View.VISIBLE else View.INVISIBLE
                binding.result.visibility = if (showSearch) View.VISIBLE else View.INVISIBLE
                binding.searchScroll.visibility = if (showSearch) View.INVISIBLE else View.VISIBLE
                timerToSearch(s.toString().trim())
            }

        })
        // Each chip's delete button removes the position captured when that view was built,
        // persists the shortened list, then hides the history section once it is empty.
        binding.flowLayout.adapter = object : TagAdapter<SearchHistoryBean>(historyBeans) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: SearchHistoryBean?
            ): View {
                val inflate = layoutInflater.inflate(R.layout.view_search_history_item, null)
                val tv_content = inflate.findViewById<TextView>(R.id.tv_content)
                val iv_del = inflate.findViewById<ImageView>(R.id.iv_del)
                tv_content.text = t?.record
                iv_del.setOnClickListener {
                    historyBeans.removeAt(position)
                    saveHistory()
                    binding.searchLocal.visibility =
                        if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                    binding.flowLayout.visibility =
                        if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                    binding.flowLayout.adapter.notifyDataChanged()
                }
                return inflate
            }
        }
        // Putting the record into the input fires afterTextChanged, which in turn schedules the
        // debounced search.
        binding.flowLayout.setOnTagClickListener { view, position, parent ->
            val record = historyBeans[position].record
            binding.searchInput.setText(record)
            return@setOnTagClickListener false
        }
        // Focuses the input only when nothing is picked yet, so a returning user sees their picks
        // first.
        if (selectedStocks.isEmpty()) {
            binding.searchInput.requestFocus()
        }
        // Passing null toggles nothing. It only draws the button text, the picked list and the hot
        // list from the current selectedStocks.
        updateSelectStocks(null)
        loadLocalSearch()
        getHotStocks()
    }

    override fun onPause() {
        super.onPause()
        // Cancels a search still waiting, so it cannot refresh fragments after the screen has been
        // left.
        disposable?.dispose()
    }

    // Runs the search 200 ms after the last input change; a newer change cancels the pending one.
    private fun timerToSearch(search: String) {
        disposable?.dispose()
        disposable = DelayedRunner.runOnMainDelayed({
            toSearch(search)
        }, 200)
    }

    /**
     * Jumps to the first tab without animation, then sends the same query to every fragment, not
     * just the visible one.
     */
    private fun toSearch(search: String) {
        binding.viewPage.setCurrentItem(0, false)
        tabFragments.forEach {
            // Every page fragment must implement ReFreshListener; any other fragment here makes
            // this cast throw ClassCastException.
            val fragment = it as ReFreshListener
            fragment.refresh(search)
        }
    }

    private fun getHotStocks() {
        // Only onSuccess does anything. On error or failure the hot section keeps whatever
        // updateHotStocks last drew, and before any success that is hidden, since the list is
        // empty.
        ApiClient.create(ApiService::class.java).getHotStocks()
            .enqueue(
                this,
                object : RealCallback<List<StockResponseBean>>(this@RelationSearchActivity) {
                    override fun onSuccess(data: List<StockResponseBean>?) {
                        // A null payload leaves hotStocks and the view unchanged.
                        data?.let {
                            hotStocks.addAll(it)
                            updateHotStocks()
                        }
                    }

                    override fun onCompleted(call: Call<BaseResult<List<StockResponseBean>>>?) {

                    }

                    override fun onError(e: ApiException?) {

                    }

                    override fun onFailed(result: BaseResult<*>?) {

                    }

                    override fun onStart(call: Call<BaseResult<List<StockResponseBean>>>?) {

                    }
                })
    }

    /**
     * Rebuilds every row from scratch on each call. Each row's label and colour reflect whether
     * the bean is in selectedStocks at the time of the call.
     */
    public fun updateHotStocks() {
        binding.recommendContent.removeAllViews()
        hotStocks.forEach { bean ->
            val view = LayoutInflater.from(this).inflate(R.layout.view_stock_item_hot, null)
            view.findViewById<TextView>(R.id.tv_title).text = bean.name
            view.findViewById<TextView>(R.id.tv_code).text = bean.getCodeDisplay()
            view.findViewById<TextView>(R.id.tv_stock_name).text = bean.label
            view.findViewById<View>(R.id.v_line).setBackgroundColor(Color.WHITE)
            val tv_select = view.findViewById<TextView>(R.id.tv_select)
            if (selectedStocks.contains(bean)) {
                tv_select.setTextColor(ContextCompat.getColor(this, R.color.font_999))
                tv_select.text = "已关联"
            } else {
                tv_select.setTextColor(ContextCompat.getColor(this, R.color.blue))
                tv_select.text = "关联"
            }
            tv_select.setOnClickListener {
                // Tapping toggles the pick. That redraw calls back into this method, so the row's
                // label flips.
                updateSelectStocks(bean)
            }
            binding.recommendContent.addView(view)
        }
        // The whole recommendation section is hidden when there are no rows.
        binding.recommend.visibility =
            if (binding.recommendContent.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * Adds or removes one bean, then redraws everything that shows the selection. With five
     * already picked, tapping an unpicked bean shows a toast and adds nothing, while tapping a
     * picked one removes it. Passing null only redraws.
     */
    public fun updateSelectStocks(bean: StockResponseBean?) {
        bean?.let {
            if (selectedStocks.contains(it)) {
                selectedStocks.remove(it)
            } else {
                if (selectedStocks.size < 5) {
                    selectedStocks.add(it)
                } else {
                    ToastUtil.showInfo("最多选择5个股票/板块")
                }
            }
        }
        println(selectedStocks)
        binding.headBinding.tvFinish.text = "完成(${selectedStocks.size})"
        // Finish is disabled at zero picks, so the button text "(0)" cannot be tapped.
        binding.headBinding.tvFinish.isEnabled = selectedStocks.isNotEmpty()
        updateSelectedStocks()
        updateHotStocks()
    }

    /**
     * Redraws the picked list and the "n/5" counter. Beans with type 1 use the sector layout with
     * a "#" prefix on the name; every other type uses the stock layout with code and label.
     */
    public fun updateSelectedStocks() {
        binding.selectCount.text = "已选择(${selectedStocks.size}/5)"
        binding.selectedStocks.removeAllViews()
        selectedStocks.forEach { bean ->
            if (bean.type == 1) {
                val view = LayoutInflater.from(this).inflate(R.layout.view_sector_item, null)
                view.findViewById<TextView>(R.id.tv_title).text = "#${bean.name}"
                val tv_select = view.findViewById<TextView>(R.id.tv_select)
                // Every bean here comes from selectedStocks, so the label is always the linked
                // state.
                if (selectedStocks.contains(bean)) {
                    tv_select.setTextColor(ContextCompat.getColor(this, R.color.font_999))
                    tv_select.text = "已关联"
                } else {
                    tv_select.setTextColor(ContextCompat.getColor(this, R.color.blue))
                    tv_select.text = "关联"
                }
                tv_select.setOnClickListener {
                    // Tapping a picked row removes it through updateSelectStocks, and the row
                    // disappears on the next redraw.
                    updateSelectStocks(bean)
                }
                binding.selectedStocks.addView(view)
            } else {
                val view = LayoutInflater.from(this).inflate(R.layout.view_stock_item, null)
                view.findViewById<TextView>(R.id.tv_title).text = bean.name
                view.findViewById<TextView>(R.id.tv_code).text = bean.getCodeDisplay()
                view.findViewById<TextView>(R.id.tv_stock_name).text = bean.label
                val tv_select = view.findViewById<TextView>(R.id.tv_select)
                if (selectedStocks.contains(bean)) {
                    tv_select.setTextColor(ContextCompat.getColor(this, R.color.font_999))
                    tv_select.text = "已关联"
                } else {
                    tv_select.setTextColor(ContextCompat.getColor(this, R.color.blue))
                    tv_select.text = "关联"
                }
                tv_select.setOnClickListener {
                    updateSelectStocks(bean)
                }
                binding.selectedStocks.addView(view)
            }
        }
        binding.selected.visibility =
            if (binding.selectedStocks.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * A missing or empty stored string leaves historyBeans as it is. A JSON value of null makes
     * Gson return null, which result?.let skips. In every case the section's visibility and the
     * chips are refreshed afterwards.
     */
    private fun loadLocalSearch() {
        MMKV.defaultMMKV().decodeString("stock_search")?.let {
            if (it.isEmpty()) {
                return@let
            }
            val result = Gson().fromJson<List<SearchHistoryBean>>(
                it,
                object : TypeToken<List<SearchHistoryBean>>() {}.type
            )
            result?.let {
                historyBeans.addAll(it)
            }
        }
        binding.searchLocal.visibility =
            if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
        binding.flowLayout.visibility =
            if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
        binding.flowLayout.adapter.notifyDataChanged()
    }

    private fun saveHistory() {
        // Writes the whole list, replacing whatever was stored under the key before.
        val json = Gson().toJson(historyBeans)
        MMKV.defaultMMKV().encode("stock_search", json)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Finish and back share the same path. The picks need no hand-off here, because they
            // already live in the companion list.
            R.id.layout_back, R.id.tv_finish -> {
                onBackPressed()
            }
            R.id.iv_clear -> {
                CenterDialog().apply {
                    setContent("确定清空历史吗？")
                    setRightDismiss(true)
                    setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onLeft(view: View) {

                        }

                        // Clears the in-memory list and removes the key, rather than storing an
                        // empty array, then hides the history section.
                        override fun onRight(view: View) {
                            historyBeans.clear()
                            MMKV.defaultMMKV().remove("stock_search")
                            binding.searchLocal.visibility =
                                if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                            binding.flowLayout.visibility =
                                if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                            binding.flowLayout.adapter.notifyDataChanged()
                        }
                    })
                    show(supportFragmentManager, "clear history")
                }
            }
            R.id.iv_clear_input -> {
                // Clearing the text fires afterTextChanged, which brings the history/hot panel
                // back and schedules a search with an empty query.
                binding.searchInput.setText("")
                binding.searchInput.requestFocus()
            }
        }
    }

    /**
     * Hides the keyboard on every touch event, including moves, before normal dispatch. A tap on
     * the input itself still reaches the view afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtils.hideKeyboard(this)
        return super.dispatchTouchEvent(ev)
    }
}
