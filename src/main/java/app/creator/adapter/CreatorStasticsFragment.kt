/*
 * Shows a creator's content statistics: six summary counters, a fans-versus-non-fans pie chart,
 * and a per-item breakdown as a chart or a paged list. Changing the content or time filter runs
 * rangeSelect, which clears the counters, derives the query parameters and calls loadStasticsData.
 * That request fills the counters and pie, and its onCompleted calls typeSelect. typeSelect clears
 * the shared datas list and starts the one list request for the selected metric, whose onCompleted
 * pushes datas to chartView and calls showList. Clicking a metric tile calls typeSelect directly,
 * so the summary request is not repeated.
 */
package app.creator.adapter

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import app.core.util.AppUtils
import app.ui.binding.FragmentCreatorStatisticsBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.DataCenterContentInfoData
import com.obrevan.jiazhiquan.http.bean.response.DataCenterContentListData
import com.obrevan.jiazhiquan.util.DensityUtils
import app.widget.ViewShadowHelper
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call

/**
 * The fragment is its own click listener, and init registers every tappable view with it; onClick
 * then dispatches on the view id, so a view added to the layout has no effect until it is
 * registered in init and handled there.
 */
class CreatorStasticsFragment : BaseFragment<FragmentCreatorStatisticsBinding>(),
    View.OnClickListener {
    companion object {
        /**
         * The chosen metric index goes into the arguments under "type"; init reads it back with a
         * default of 0, so a fragment built without this factory starts on metric 0.
         */
        fun newInstance(type: Int): CreatorStasticsFragment {
            val creatorStasticsFragment = CreatorStasticsFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            creatorStasticsFragment.arguments = bundle
            return creatorStasticsFragment
        }
    }

    /**
     * Content filter index 0..3, set only by the type_0_x buttons; rangeSelect maps it to isVideo
     * and categoryType and hides metric tile 5 unless it is 0.
     */
    var rangeType0 = 0
    /**
     * Time filter index 0..2, set by the type_1_x buttons; rangeSelect maps it to days (0 → 7, 1 →
     * 30, 2 → 90).
     */
    var rangeType1 = 0
    var type = 0 //0：阅读量  1:获赞  2：评论  3：分享 （默认阅读量）
    var showPieListType = 0 //0：饼形图，1：列表展示
    /**
     * Query parameter derived from rangeType0 in rangeSelect (1 or 2 → 1, 3 → 2, otherwise 0) and
     * passed to every request; it is not meant to be set directly.
     */
    var isVideo = 0
    /**
     * Query parameter derived from rangeType0 in rangeSelect (1 → 2, 2 → 1, otherwise 0), sent
     * with isVideo and days on every request.
     */
    var categoryType = 0
    /**
     * Zero-based page of the list: showList shows the first (pageIndex + 1) * 30 entries,
     * typeSelect resets it to 0, and tv_list_op either advances it or sets it back to 0.
     */
    var pageIndex = 0
    /**
     * Created in init before any request is started, so showList can use it from every callback
     * that follows.
     */
    lateinit var adapter: CreatorStasticsListAdapter
    /**
     * When true the list shows every valid entry; when false it drops entries whose count is
     * exactly 0f. The checkbox in onClick toggles it.
     */
    var listShowAll = true
    var days = 7 //统计天数 默认7天
    /**
     * Shared accumulator for the current metric's entries; typeSelect clears it, each list
     * loader's onSuccess appends to it, and both the chart and showList read from it.
     */
    var datas = ArrayList<DataCenterContentListData>()
    /**
     * Decides chart-versus-empty-view visibility in chart mode; true as soon as one entry's
     * isValid() returns true, so an empty list gives false.
     */
    private fun hasValidDatas(): Boolean {
        return datas.any {
            it.isValid()
        }
    }

    /**
     * Loads the per-item data for metric 4, using the same callback pattern as the other list
     * loaders: spinner on start, append on success, then push to chart and list on completion.
     */
    private fun loadCollectionDatas() {
        ApiClient.create(ApiService::class.java)
            .getDataCenterContentCollectionDatas(isVideo, categoryType, days, null)
            .enqueue(this, object : RealCallback<List<DataCenterContentListData>>(
                requireContext()
            ) {
                override fun onSuccess(data: List<DataCenterContentListData>?) {
                    // takeIf skips a null or empty response; each returned entry gets the label
                    // shown for this metric before it is appended to datas.
                    data?.takeIf {
                        it.isNotEmpty()
                    }?.forEach {
                        it.title = "收藏量"
                    }
                    data?.let {
                        datas.addAll(it)
                    }
                }

                // On error or failure nothing is appended, but onCompleted still refreshes the
                // chart and list from whatever datas holds, which is empty after typeSelect.
                override fun onError(e: ApiException?) {}
                override fun onFailed(result: BaseResult<*>?) {}
                // Chart and list are refreshed only here, after the request finishes, so the views
                // never show a partly appended response.
                override fun onCompleted(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    hideLoading()
                    viewBinding.chartView.setDatas(datas)
                    showList()
                }

                // Loading is shown per request; hideLoading in onCompleted is the matching call.
                override fun onStart(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    showLoading()
                }

            })
    }

    /**
     * Loads the per-item data for metric 2; each entry gets the comment label and is appended to
     * datas.
     */
    private fun loadCommentDatas() {
        ApiClient.create(ApiService::class.java)
            .getDataCenterContentCommentDatas(isVideo, categoryType, days, null)
            .enqueue(this, object : RealCallback<List<DataCenterContentListData>>(
                requireContext()
            ) {
                override fun onSuccess(data: List<DataCenterContentListData>?) {
                    data?.takeIf {
                        it.isNotEmpty()
                    }?.forEach {
                        it.title = "评论量"
                    }
                    data?.let {
                        datas.addAll(it)
                    }
                }

                override fun onError(e: ApiException?) {}
                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    hideLoading()
                    viewBinding.chartView.setDatas(datas)
                    showList()
                }

                override fun onStart(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    showLoading()
                }

            })
    }

    /**
     * Loads the per-item data for metric 0; unlike the other loaders, it also derives each entry's
     * count from its read breakdown.
     */
    private fun loadReadDatas() {
        ApiClient.create(ApiService::class.java)
            .getDataCenterContentReadDatas(isVideo, categoryType, days, null)
            .enqueue(this, object : RealCallback<List<DataCenterContentListData>>(
                requireContext()
            ) {
                override fun onSuccess(data: List<DataCenterContentListData>?) {
                    data?.takeIf {
                        it.isNotEmpty()
                    }?.forEach { t->
                        t.title = "阅读量"
                        // When read is present, count is replaced by fans + normal, e.g. normal 12
                        // and fans 8 give 20f. Entries without read keep the count from the
                        // response, and that is the value showList's zero filter tests.
                        t.read?.let {
                            t.count = (it.normal + it.fans).toFloat()
                        }
                    }
                    data?.let {
                        datas.addAll(it)
                    }
                }

                override fun onError(e: ApiException?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                // Same completion step as the other loaders: chartView receives the whole datas
                // list, then showList filters and pages it for the list view.
                override fun onCompleted(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    hideLoading()
                    viewBinding.chartView.setDatas(datas)
                    showList()
                }

                override fun onStart(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    showLoading()
                }

            })
    }

    /**
     * Loads the per-item data for metric 3 and labels each entry with the share title.
     */
    private fun loadShareDatas() {
        ApiClient.create(ApiService::class.java)
            .getDataCenterContentShareDatas(isVideo, categoryType, days, null)
            .enqueue(this, object : RealCallback<List<DataCenterContentListData>>(
                requireContext()
            ) {
                override fun onSuccess(data: List<DataCenterContentListData>?) {
                    data?.takeIf {
                        it.isNotEmpty()
                    }?.forEach {
                        it.title = "分享量"
                    }
                    data?.let {
                        datas.addAll(it)
                    }
                }

                override fun onError(e: ApiException?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    hideLoading()
                    viewBinding.chartView.setDatas(datas)
                    showList()
                }

                override fun onStart(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    showLoading()
                }

            })
    }

    /**
     * Fetches the summary for the current isVideo, categoryType and days. It fills the six
     * counters, the tip text and the fans/non-fans pie, then hands over to typeSelect for the
     * per-item data.
     */
    private fun loadStasticsData() {
        ApiClient.create(ApiService::class.java).getDataCenterContentInfo(
            isVideo, categoryType, days
        ).enqueue(
            this,
            object : RealCallback<DataCenterContentInfoData>(requireContext()) {
                override fun onStart(call: Call<BaseResult<DataCenterContentInfoData>>?) {
                    showLoading()
                }

                // typeSelect is started from onCompleted, not onSuccess, so the per-item list for
                // the selected metric loads after this request ends even when the summary itself
                // failed.
                override fun onCompleted(call: Call<BaseResult<DataCenterContentInfoData>>?) {
                    hideLoading()
                    typeSelect()
                }

                // A null body leaves everything unchanged, including the "0" values rangeSelect
                // wrote into the counters.
                override fun onSuccess(data: DataCenterContentInfoData?) {
                    data?.let {
                        // The read counter shows fans + normal, the same sum the list loader uses
                        // for each entry's count.
                        it.read?.let { readData ->
                            val count = readData.fans + readData.normal
                            viewBinding.tvReadCount.text = AppUtils.formatCount(count)
                        }
                        viewBinding.tvThumbsupCount.text = AppUtils.formatCount(it.thumbsup)
                        viewBinding.tvCommentCount.text = AppUtils.formatCount(it.comment)
                        viewBinding.tvShareCount.text = AppUtils.formatCount(it.share)
                        viewBinding.tvCollectionCount.text = AppUtils.formatCount(it.collection)
                        viewBinding.tvVisitCount.text = AppUtils.formatCount(it.ppVisit)
                        viewBinding.tvTip.text = it.tip
                        // The pie is shown only when read exists and its total is positive, which
                        // also rules out a division by zero below; otherwise the empty placeholder
                        // takes its place.
                        if (it.read != null && it.read.fans + it.read.normal > 0) {
                            viewBinding.pieLayout.visibility = View.VISIBLE
                            viewBinding.pieEmptyView.visibility = View.GONE
                            // Non-fan share as a whole percent. Example: normal 30, fans 70 gives
                            // 30 * 100 / 100 = 30, so "70%" and "30%". Math.rint rounds halves to
                            // even, so normal 1, fans 199 gives 0.5 → 0, showing "100%" fans and
                            // "0%" non-fans.
                            val normalRate = Math.rint(
                                (it.read.normal * 100f / (it.read.fans + it.read.normal)).toDouble()).toFloat().toInt()
                            // Fans are shown as 100 minus the rounded non-fan figure, so the two
                            // labels always add up to 100.
                            viewBinding.tvFansPercent.text = "${100 - normalRate}%"
                            viewBinding.tvNormalPercent.text = "$normalRate%"
                            showPieChart(normalRate / 100f)
                        } else {
                            viewBinding.pieLayout.visibility = View.GONE
                            viewBinding.pieEmptyView.visibility = View.VISIBLE
                        }
                    }
                }

                // Failure and error both switch to the empty pie placeholder; the counters keep
                // their previous text.
                override fun onFailed(result: BaseResult<*>?) {
                    viewBinding.pieLayout.visibility = View.GONE
                    viewBinding.pieEmptyView.visibility = View.VISIBLE
                }

                override fun onError(e: ApiException?) {
                    viewBinding.pieLayout.visibility = View.GONE
                    viewBinding.pieEmptyView.visibility = View.VISIBLE

                }

            })
    }

    /**
     * Loads the per-item data for metric 1, using the same append-then-refresh callbacks as the
     * other list loaders.
     */
    private fun loadThumbupsDatas() {
        ApiClient.create(ApiService::class.java)
            .getDataCenterContentThumbsupDatas(isVideo, categoryType, days, null)
            .enqueue(this, object : RealCallback<List<DataCenterContentListData>>(
                requireContext()
            ) {
                override fun onSuccess(data: List<DataCenterContentListData>?) {
                    data?.takeIf {
                        it.isNotEmpty()
                    }?.forEach {
                        it.title = "获赞量"
                    }
                    data?.let {
                        datas.addAll(it)
                    }
                }

                override fun onError(e: ApiException?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    hideLoading()
                    viewBinding.chartView.setDatas(datas)
                    showList()
                }

                override fun onStart(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    showLoading()
                }

            })
    }

    /**
     * Loads the per-item data for metric 5. Unlike the other list calls, this request takes no
     * fourth argument.
     */
    private fun loadVisitDatas() {
        ApiClient.create(ApiService::class.java)
            .getDataCenterContentVisitDatas(isVideo, categoryType, days)
            .enqueue(this, object : RealCallback<List<DataCenterContentListData>>(
                requireContext()
            ) {
                override fun onSuccess(data: List<DataCenterContentListData>?) {
                    data?.takeIf {
                        it.isNotEmpty()
                    }?.forEach {
                        it.title = "主页访问量"
                    }
                    data?.let {
                        datas.addAll(it)
                    }
                }

                override fun onError(e: ApiException?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    hideLoading()
                    viewBinding.chartView.setDatas(datas)
                    showList()
                }

                override fun onStart(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    showLoading()
                }
            })
    }

    /**
     * Builds the visible list from datas: filters by validity (and nonzero count when listShowAll
     * is off), cuts it to the current page, updates the expand/collapse control and header, then
     * switches between list and chart views by showPieListType.
     */
    private fun showList() {
        val list = ArrayList<DataCenterContentListData>()
        // Both branches require isValid(); the second also drops entries with a count of exactly
        // 0f.
        if (listShowAll) {
            datas.forEach {
                if (it.isValid()) {
                    list.add(it)
                }
            }
        } else {
            datas.forEach {
                if (it.count != 0f && it.isValid()) {
                    list.add(it)
                }
            }
        }
        //页码从0开始
        if (list.size <= (pageIndex + 1) * 30) {
            // All of the list fits on the current page, e.g. 75 entries with pageIndex 2 (limit
            // 90), so it is shown in full.
            adapter.setList(list)
        } else {
            // Shows only the first (pageIndex + 1) * 30 entries. With 75 entries: pageIndex 0
            // shows 30, pageIndex 1 shows 60, pageIndex 2 shows all 75.
            adapter.setList(list.subList(0, (pageIndex + 1) * 30))
        }
        // The control is needed only when the filtered list is longer than one 30-entry page.
        viewBinding.tvListOp.visibility = if(list.size>30) View.VISIBLE else View.GONE
        // The label reads "expand more" while entries remain hidden and the collapse label once
        // all are shown. onClick compares this exact text to choose between resetting pageIndex
        // and advancing it, so both must change together.
        viewBinding.tvListOp.text = if (adapter.data.size < list.size) {
            "展开更多"
        } else {
            "收起"
        }
        viewBinding.tvListOp.setCompoundDrawablesWithIntrinsicBounds(
            null, null, resources.getDrawable(
                if (adapter.data.size < list.size) R.mipmap.icon_creator_stastics_down else R.mipmap.icon_creator_stastics_up
            ), null
        )

        // The header hides whenever the current page is empty, in either display mode.
        viewBinding.listHeader.visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
        // In list mode the empty view follows the paged adapter data. In chart mode it follows
        // hasValidDatas over all of datas, ignoring the zero-count filter and paging.
        if (showPieListType == 1) {
            viewBinding.chartView.visibility = View.GONE
            viewBinding.listLayout.visibility = View.VISIBLE
            viewBinding.emptyView.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        } else {
            viewBinding.listLayout.visibility = View.GONE
            viewBinding.chartView.visibility = if (hasValidDatas()) View.VISIBLE else View.GONE
            viewBinding.emptyView.visibility = if (hasValidDatas()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Inflates without attaching to the container, leaving attachment to the fragment machinery.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCreatorStatisticsBinding {
        return FragmentCreatorStatisticsBinding.inflate(inflater, container, false)
    }

    /**
     * Runs after a filter button changes rangeType0 or rangeType1: updates the button styles,
     * resets the counters, derives isVideo, categoryType and days, and starts a new summary load,
     * which then reloads the per-item data.
     */
    fun rangeSelect() {
        // INVISIBLE rather than GONE keeps tile 5's space, so the other tiles stay where they are.
        viewBinding.llType5.visibility = if (rangeType0==0) View.VISIBLE else View.INVISIBLE
        // Metric 5 cannot be selected while its tile is hidden, so the selection falls back to
        // metric 0; the typeSelect that loadStasticsData triggers then styles and loads metric 0.
        if (rangeType0 != 0 && type == 5) {
            type = 0
        }
        // Counters read "0" until the new summary arrives, and stay "0" if it returns no body.
        viewBinding.tvReadCount.text = "0"
        viewBinding.tvThumbsupCount.text = "0"
        viewBinding.tvCommentCount.text = "0"
        viewBinding.tvShareCount.text = "0"
        viewBinding.tvCollectionCount.text = "0"
        viewBinding.tvVisitCount.text = "0"
        // Each button in a row is white-on-dark when its index matches the row's selection and
        // dark-on-light otherwise, so exactly one button per row is highlighted.
        viewBinding.type00.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType0 == 0) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )
        viewBinding.type01.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType0 == 1) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )
        viewBinding.type02.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType0 == 2) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )
        viewBinding.type03.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType0 == 3) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )
        viewBinding.type10.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType1 == 0) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )
        viewBinding.type11.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType1 == 1) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )
        viewBinding.type12.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType1 == 2) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )
        // Backgrounds follow the same index match as the text colours above; a new button needs
        // both a colour line and a background line.
        viewBinding.type00.setBackgroundResource(if (rangeType0 == 0) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.type01.setBackgroundResource(if (rangeType0 == 1) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.type02.setBackgroundResource(if (rangeType0 == 2) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.type03.setBackgroundResource(if (rangeType0 == 3) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.type10.setBackgroundResource(if (rangeType1 == 0) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.type11.setBackgroundResource(if (rangeType1 == 1) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.type12.setBackgroundResource(if (rangeType1 == 2) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        // Example: rangeType0 2 gives isVideo 1 and categoryType 1; rangeType0 3 gives isVideo 2
        // and categoryType 0.
        isVideo = when (rangeType0) {
            1, 2 -> 1
            3 -> 2
            else -> 0
        }
        categoryType = when (rangeType0) {
            1 -> 2
            2 -> 1
            else -> 0
        }
        // Example: rangeType1 1 queries 30 days; any value other than 1 or 2 falls back to 7.
        days = when (rangeType1) {
            1 -> 30
            2 -> 90
            else -> 7
        }
        // Only the summary is requested here; its onCompleted calls typeSelect, which clears datas
        // and loads the list.
        loadStasticsData()
    }

    /**
     *
     *传入某部分占比
     */
    fun showPieChart(persent: Float) {
        // Takes the fraction of the first slice in 0..1. Values strictly between 0 and 0.03 are
        // raised to 0.03 and values strictly between 0.97 and 1 lowered to 0.97 (0.01 → 0.03, 0.99
        // → 0.97), so a tiny share still draws a visible slice. Exactly 0 or 1 is left as is,
        // drawing one full slice.
        var percents = persent
        if (percents < 0.03f && percents != 0f) {
            percents = 0.03f
        }
        if (percents > 0.97f && percents != 1f) {
            percents = 0.97f
        }
        // These chart settings are applied again on every call; the chart is left with no labels,
        // legend, hole, rotation or tap highlighting, so only the two coloured slices show.
        viewBinding.pieChart.setUsePercentValues(false)
        viewBinding.pieChart.description.isEnabled = false
        viewBinding.pieChart.setDrawEntryLabels(false) //文字区域
        viewBinding.pieChart.setDrawMarkers(false)
        viewBinding.pieChart.legend.isEnabled = false //图例
        viewBinding.pieChart.isDrawHoleEnabled = false //空心
        viewBinding.pieChart.setDrawCenterText(false) //中心文本
        viewBinding.pieChart.isRotationEnabled = false //旋转
        viewBinding.pieChart.isHighlightPerTapEnabled = false //选中
        // Two entries that sum to 1: the non-fan fraction first, then the rest, drawn in the two
        // colours in the same order.
        val pieEntries: MutableList<PieEntry> =
            ArrayList()
        pieEntries.add(PieEntry(percents))
        pieEntries.add(PieEntry(1f - percents))
        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#C0CAD6"))
        colors.add(Color.parseColor("#B7B8BA"))
        // The empty label does not appear, because the legend and entry labels are turned off
        // above.
        val set = PieDataSet(pieEntries, "")
        set.setDrawValues(false)
        set.setHighlightEnabled(false)
        // A 2dp gap separates the slices, converted to pixels for this device.
        set.setSliceSpace(DensityUtils.dip2px(context, 2f).toFloat())
        set.setColors(colors)
        val pieData = PieData(set)
        viewBinding.pieChart.data = pieData

        // Forces a redraw so the new data replaces the previous pie at once.
        viewBinding.pieChart.invalidate()
    }

    /**
     * Reads the starting metric, registers all click targets, sets up the list adapter, then
     * defers sizing of the detail box and the first data load until layout has measured the tiles.
     */
    override fun init() {
        super.init()
        // Without arguments, type keeps its default 0.
        if (arguments != null) {
            type = requireArguments().getInt("type", 0)
        }
        viewBinding.llPieType.setOnClickListener(this)
        viewBinding.llListType.setOnClickListener(this)

        viewBinding.tvListTypeCheckbox.setOnClickListener(this)
        viewBinding.tvListOp.setOnClickListener(this)

        viewBinding.type00.setOnClickListener(this)
        viewBinding.type01.setOnClickListener(this)
        viewBinding.type02.setOnClickListener(this)
        viewBinding.type03.setOnClickListener(this)
        viewBinding.type10.setOnClickListener(this)
        viewBinding.type11.setOnClickListener(this)
        viewBinding.type12.setOnClickListener(this)

        viewBinding.llType0.setOnClickListener(this)
        viewBinding.llType1.setOnClickListener(this)
        viewBinding.llType2.setOnClickListener(this)
        viewBinding.llType3.setOnClickListener(this)
        viewBinding.llType4.setOnClickListener(this)
        viewBinding.llType5.setOnClickListener(this)

        // The adapter must exist before any request is started, because each list callback ends in
        // showList, which uses it.
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = CreatorStasticsListAdapter()
        viewBinding.recyclerView.adapter = adapter

        // post runs after layout, so llType0 already has a measured size here; the first summary
        // load starts at the end of this block and therefore after the detail box has been sized.
        viewBinding.llType0.post {
            // 详情框大小=类型项大小+四周各14dp
            val pieSize = viewBinding.llType0.measuredWidth
            val pieDotSize = viewBinding.llType0.measuredHeight
            // Adds 14dp on each side of one tile. Example: a 300px tile at 3x density gives 300 +
            // 42 * 2 = 384px.
            val frameWidth = pieSize + DensityUtils.dip2px(requireContext(), 14f) * 2
            // Same 14dp padding on both edges, minus one pixel in height.
            val frameHeight = pieDotSize + DensityUtils.dip2px(requireContext(), 14f) * 2 - 1
            val lp = viewBinding.detailLayout.layoutParams as FrameLayout.LayoutParams
            lp.width = frameWidth
            lp.height = frameHeight
            lp.topMargin = DensityUtils.dip2px(requireContext(), 10f)
            lp.gravity = Gravity.LEFT
            viewBinding.detailLayout.layoutParams = lp
            // Applies a 4dp shadow with 14dp corner radius to the detail box using the given
            // translucent colour.
            ViewShadowHelper.applyShadowColor(
                viewBinding.detailLayout,
                0,
                DensityUtils.dip2px(requireContext(), 4f),
                Color.parseColor("#20000000"),
                DensityUtils.dip2px(requireContext(), 14f),
                0,
                0
            )
            // The first load uses whatever type came from the arguments and the default filters
            // (all content, 7 days).
            loadStasticsData()
        }
    }

    /**
     * Every branch that selects a value returns early when it is already selected, so a repeated
     * tap sends no request.
     */
    override fun onClick(v: View?) {
        // Chart/list mode taps and the list controls only change what showList displays from
        // datas, with no network call.
        when (v?.id) {
            R.id.ll_pie_type -> {
                showPieListType = 0
                viewBinding.chartView.visibility = View.VISIBLE
                viewBinding.listLayout.visibility = View.GONE
                viewBinding.tvPieType.setTextColor(Color.parseColor("#333333"))
                viewBinding.tvListType.setTextColor(Color.parseColor("#999999"))
                viewBinding.pieTypeIndicator.visibility = View.VISIBLE
                viewBinding.listTypeIndicator.visibility = View.GONE
                showList()
            }

            R.id.ll_list_type -> {
                showPieListType = 1
                viewBinding.chartView.visibility = View.GONE
                viewBinding.listLayout.visibility = View.VISIBLE
                viewBinding.tvPieType.setTextColor(Color.parseColor("#999999"))
                viewBinding.tvListType.setTextColor(Color.parseColor("#333333"))
                viewBinding.pieTypeIndicator.visibility = View.GONE
                viewBinding.listTypeIndicator.visibility = View.VISIBLE
                showList()
            }

            // Toggles the zero-count filter and swaps the checkbox icon to match; showList then
            // rebuilds the page from the same datas.
            R.id.tv_list_type_checkbox -> {
                listShowAll = !listShowAll
                viewBinding.tvListTypeCheckbox.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(
                        if (listShowAll) R.mipmap.icon_creator_stastics_checkbox_select
                        else R.mipmap.icon_creator_stastics_checkbox_normal
                    ), null, null, null
                )
                showList()
            }

            // The label showList set decides the action: the collapse label goes back to the first
            // page, any other label shows the next 30 entries.
            R.id.tv_list_op -> {
                if (viewBinding.tvListOp.text == "收起") {
                    pageIndex = 0
                } else {
                    pageIndex++
                }
                showList()
            }

            // Metric taps go straight to typeSelect; the counters and pie from the last summary
            // stay in place.
            R.id.ll_type_0 -> {
                if (type == 0) {
                    return
                }
                type = 0
                typeSelect()
            }

            R.id.ll_type_1 -> {
                if (type == 1) {
                    return
                }
                type = 1
                typeSelect()
            }

            R.id.ll_type_2 -> {
                if (type == 2) {
                    return
                }
                type = 2
                typeSelect()
            }

            R.id.ll_type_3 -> {
                if (type == 3) {
                    return
                }
                type = 3
                typeSelect()
            }

            R.id.ll_type_4 -> {
                if (type == 4) {
                    return
                }
                type = 4
                typeSelect()
            }

            R.id.ll_type_5 -> {
                if (type == 5) {
                    return
                }
                type = 5
                typeSelect()
            }

            // Filter taps go through rangeSelect, which reloads both the summary and the per-item
            // list.
            R.id.type_0_0 -> {
                if (rangeType0 == 0) {
                    return
                }
                rangeType0 = 0
                rangeSelect()
            }

            R.id.type_0_1 -> {
                if (rangeType0 == 1) {
                    return
                }
                rangeType0 = 1
                rangeSelect()
            }

            R.id.type_0_2 -> {
                if (rangeType0 == 2) {
                    return
                }
                rangeType0 = 2
                rangeSelect()
            }

            R.id.type_0_3 -> {
                if (rangeType0 == 3) {
                    return
                }
                rangeType0 = 3
                rangeSelect()
            }

            R.id.type_1_0 -> {
                if (rangeType1 == 0) {
                    return
                }
                rangeType1 = 0
                rangeSelect()
            }

            R.id.type_1_1 -> {
                if (rangeType1 == 1) {
                    return
                }
                rangeType1 = 1
                rangeSelect()
            }
            R.id.type_1_2 -> {
                if (rangeType1 == 2) {
                    return
                }
                rangeType1 = 2
                rangeSelect()
            }

            else -> {}
        }
    }

    /**
     * Resets and restyles for the current type, moves the detail box under the selected tile, and
     * starts that metric's list request. Types outside 0..5 match no branch, so datas stays empty
     * and nothing is loaded.
     */
    fun typeSelect() {
        // The chart and datas are cleared before the request starts, so entries from the previous
        // metric never mix with the new ones.
        viewBinding.chartView.setDatas(null)
        datas.clear()
        // Every metric change starts again on the first page of the list.
        pageIndex = 0
        // The fans/non-fans breakdown belongs to the read metric only, so it shows only when type
        // is 0.
        viewBinding.readRateLayout.visibility = if (type == 0)View.VISIBLE else View.GONE
        //顶部文字布局颜色
        viewBinding.tvReadTitle.setTextColor(Color.parseColor(if (type == 0) "#3D72FF" else "#999999"))
        viewBinding.tvThumbsupTitle.setTextColor(Color.parseColor(if (type == 1) "#3D72FF" else "#999999"))
        viewBinding.tvCommentTitle.setTextColor(Color.parseColor(if (type == 2) "#3D72FF" else "#999999"))
        viewBinding.tvShareTitle.setTextColor(Color.parseColor(if (type == 3) "#3D72FF" else "#999999"))
        viewBinding.tvCollectionTitle.setTextColor(Color.parseColor(if (type == 4) "#3D72FF" else "#999999"))
        viewBinding.tvVisitTitle.setTextColor(Color.parseColor(if (type == 5) "#3D72FF" else "#999999"))

        viewBinding.tvReadCount.setTextColor(Color.parseColor(if (type == 0) "#3D72FF" else "#333333"))
        viewBinding.tvThumbsupCount.setTextColor(Color.parseColor(if (type == 1) "#3D72FF" else "#333333"))
        viewBinding.tvCommentCount.setTextColor(Color.parseColor(if (type == 2) "#3D72FF" else "#333333"))
        viewBinding.tvShareCount.setTextColor(Color.parseColor(if (type == 3) "#3D72FF" else "#333333"))
        viewBinding.tvCollectionCount.setTextColor(Color.parseColor(if (type == 4) "#3D72FF" else "#333333"))
        viewBinding.tvVisitCount.setTextColor(Color.parseColor(if (type == 5) "#3D72FF" else "#333333"))

        // Tiles form a 3x2 grid: gravity picks the column (left, centre, right), and the top
        // margin picks the row, 10dp for the first row and an extra 72dp for the second.
        when (type) {
            0 -> {
                val lp = viewBinding.detailLayout.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = DensityUtils.dip2px(requireContext(), 10f)
                lp.gravity = Gravity.LEFT
                viewBinding.detailLayout.layoutParams = lp
                viewBinding.tvDetailTitle.text = "阅读量/粉丝阅读量/非粉丝阅读量"
                loadReadDatas()

            }
            // For metrics 1 to 5 the detail title copies the selected tile's title text; metric 0
            // uses a fixed combined title.
            1 -> {
                val lp = viewBinding.detailLayout.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = DensityUtils.dip2px(requireContext(), 10f)
                lp.gravity = Gravity.CENTER_HORIZONTAL
                viewBinding.detailLayout.layoutParams = lp
                viewBinding.tvDetailTitle.text = viewBinding.tvThumbsupTitle.text
                loadThumbupsDatas()

            }
            2 -> {
                val lp = viewBinding.detailLayout.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = DensityUtils.dip2px(requireContext(), 10f)
                lp.gravity = Gravity.RIGHT
                viewBinding.detailLayout.layoutParams = lp
                viewBinding.tvDetailTitle.text = viewBinding.tvCommentTitle.text
                loadCommentDatas()

            }
            // Metrics 3 to 5 are the second row, so the box moves down by the extra 72dp.
            3 -> {
                val lp = viewBinding.detailLayout.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = DensityUtils.dip2px(requireContext(), 10f) + DensityUtils.dip2px(requireContext(), 72f)
                lp.gravity = Gravity.LEFT
                viewBinding.detailLayout.layoutParams = lp
                viewBinding.tvDetailTitle.text = viewBinding.tvShareTitle.text
                loadShareDatas()

            }
            4 -> {
                val lp = viewBinding.detailLayout.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = DensityUtils.dip2px(requireContext(), 10f) + DensityUtils.dip2px(requireContext(), 72f)
                lp.gravity = Gravity.CENTER_HORIZONTAL
                viewBinding.detailLayout.layoutParams = lp
                viewBinding.tvDetailTitle.text = viewBinding.tvCollectionTitle.text
                loadCollectionDatas()

            }
            5 -> {
                val lp = viewBinding.detailLayout.layoutParams as FrameLayout.LayoutParams
                lp.topMargin = DensityUtils.dip2px(requireContext(), 10f) + DensityUtils.dip2px(requireContext(), 72f)
                lp.gravity = Gravity.RIGHT
                viewBinding.detailLayout.layoutParams = lp
                viewBinding.tvDetailTitle.text = viewBinding.tvVisitTitle.text
                loadVisitDatas()

            }
        }
    }

}
