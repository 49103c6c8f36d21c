/*
 * Shows a creator's follower-growth statistics for a chosen day range, either as a chart or as a
 * paged list. init wires the click handlers and sizes the selection highlight after layout, then
 * starts loadFansInfo. Its onCompleted calls rangeSelect, which for type 0 calls loadFansDatas, so
 * each summary fetch is followed by a series fetch. Picking a range in onClick updates rangeType1
 * and runs typeSelect, which restarts the same chain. showList builds every list and empty state
 * from the shared fields datas, pageIndex, listShowAll and showPieListType.
 */
package app.creator.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Router
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import app.core.util.AppUtils
import app.ui.binding.CreatorStatisticsBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.DataCenterContentListData
import com.obrevan.jiazhiquan.http.bean.response.DataCenterFansInfoData
import com.obrevan.jiazhiquan.util.DensityUtils
import app.widget.ViewShadowHelper
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

class CreatorStasticsFragment2 : BaseFragment<CreatorStatisticsBinding>(), View.OnClickListener {
    /**
     * typeSelect turns this index into days (7, 30 or 90) and styles the range buttons from it.
     * onClick returns early when the tapped index is already selected, so that tap reloads
     * nothing.
     */
    var rangeType1 = 0; // 0近7日 1近30日 2近90日
    /**
     * rangeSelect only highlights the type-0 tab and fetches the series when this is 0.
     */
    var type = 0
    /**
     * showList reads this to decide whether the chart or the list container is visible.
     */
    var showPieListType = 0 // 展示饼状图0，list1
    /**
     * Zero-based count of extra pages: showList shows (pageIndex + 1) * 30 items. It is reset to 0
     * by loadFansDatas and by tapping "收起".
     */
    var pageIndex = 0// 页码

    lateinit var adapter: CreatorStasticsListAdapter
    /**
     * When false, showList also drops entries whose count is 0f.
     */
    var listShowAll = true // 列表是否展开全部


    /**
     * Passed to both requests. It starts at 7 to match the initial rangeType1 of 0.
     */
    var days = 7

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment takes no arguments.
         */
        fun newInstance(): CreatorStasticsFragment2 {
            val f = CreatorStasticsFragment2()
            f.arguments = Bundle()
            return f
        }
    }

    /**
     * Full series from the latest loadFansDatas. It is cleared before each request and filled in
     * onSuccess, and showList and hasValidDatas filter from it.
     */
    var datas = arrayListOf<DataCenterContentListData>()

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CreatorStatisticsBinding {
        return CreatorStatisticsBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        super.init()
        viewBinding.llPieType.setOnClickListener(this)
        viewBinding.llListType.setOnClickListener(this)
        viewBinding.tvListTypeCheckbox.setOnClickListener(this)
        viewBinding.tvListOp.setOnClickListener(this)
        viewBinding.tvType10.setOnClickListener(this)
        viewBinding.tvType11.setOnClickListener(this)
        viewBinding.tvType12.setOnClickListener(this)

        viewBinding.llType0.setOnClickListener(this)


        viewBinding.ivTitleInfoHelp.setOnClickListener(this)

        viewBinding.rvList.layoutManager = LinearLayoutManager(requireContext())
        adapter = CreatorStasticsListAdapter()
        viewBinding.rvList.adapter = adapter
        // Posting defers this until after layout, so llType0 has non-zero measured sizes. The
        // highlight is 14dp larger on every side. For example, with llType0 at 200x100 px and 14dp
        // = 42 px, it becomes 284 x 183 px, including the minus one below. The first fetch is
        // started from here, so it happens after sizing.
        viewBinding.llType0.post {
            val topWidth: Int = viewBinding.llType0.measuredWidth
            val topHeight: Int = viewBinding.llType0.measuredHeight

            // 设置新的宽度和高度
            val newWidth = topWidth + DensityUtils.dip2px(requireContext(), 14f) * 2
            val newHeight =
                topHeight + DensityUtils.dip2px(requireContext(), 14f) * 2 - 1

            // 获取 llTypeSelect 的布局参数
            val layoutParams =
                viewBinding.llTypeSelect.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = newWidth
            layoutParams.height = newHeight
            layoutParams.topMargin = DensityUtils.dip2px(requireContext(), 10f)
            layoutParams.gravity = Gravity.LEFT

            // 应用新的布局参数
            viewBinding.llTypeSelect.layoutParams = layoutParams
            ViewShadowHelper.applyShadowColor(
                viewBinding.llTypeSelect, 0,
                DensityUtils.dip2px(requireContext(), 4f),
                Color.parseColor("#20000000"), DensityUtils.dip2px(requireContext(), 14f), 0, 0
            )

            loadFansInfo()
        }
        // The help icon stays hidden unless the cached help codes contain "3", the same code that
        // onClick passes to the router. It also stays hidden if helpCodes is null.
        viewBinding.ivTitleInfoHelp.visibility = View.GONE
        NoteReadCache.helpCodes?.find { it.code == "3" }?.let {
            viewBinding.ivTitleInfoHelp.visibility = View.VISIBLE
        }

    }


    /**
     * Gives the selected range button white text on the dark oval and the other two the gray
     * style. It then sets days and reloads the summary, whose onCompleted leads through
     * rangeSelect to a series reload as well.
     */
    @SuppressLint("SetTextI18n")
    fun typeSelect() {
        viewBinding.tvType10.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType1 == 0) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )
        viewBinding.tvType11.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType1 == 1) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )
        viewBinding.tvType12.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (rangeType1 == 2) com.obrevan.emoticons.R.color.white else R.color.font_333
            )
        )

        viewBinding.tvType10.setBackgroundResource(if (rangeType1 == 0) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.tvType11.setBackgroundResource(if (rangeType1 == 1) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)
        viewBinding.tvType12.setBackgroundResource(if (rangeType1 == 2) R.drawable.bg_black_oval_33 else R.drawable.bg_gray_oval_f6)

        // For example, rangeType1 1 gives 30. Any value other than 1 or 2 falls back to 7.
        days = if (rangeType1 == 2) 90 else if (rangeType1 == 1) 30 else 7

        loadFansInfo()

    }

    /**
     * Colors the type-0 name and count blue when selected. It moves the highlight back to a 10dp
     * top margin on the left and refetches the series.
     */
    @SuppressLint("SetTextI18n")
    fun rangeSelect() {
        viewBinding.tvType0Name.setTextColor(if (type == 0) Color.parseColor("#3D72FF") else Color.parseColor(
            "#999999"
        ))
        viewBinding.tvType0Count.setTextColor(if (type == 0) Color.parseColor("#3D72FF") else Color.parseColor(
            "#333333"
        ))

        if (type == 0) {
            val layoutParams =
                viewBinding.llTypeSelect.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = DensityUtils.dip2px(requireContext(), 10f)
            layoutParams.gravity = Gravity.LEFT
            viewBinding.llTypeSelect.layoutParams = layoutParams
            loadFansDatas()
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            // Switches to chart mode. showList then recomputes the empty state for that mode.
            R.id.ll_pie_type -> {
                showPieListType = 0
                viewBinding.statisticsView.visibility = View.VISIBLE
                viewBinding.llList.visibility = View.GONE

                viewBinding.tvPieType.setTextColor(Color.parseColor("#333333"))
                viewBinding.tvListType.setTextColor(Color.parseColor("#999999"))

                viewBinding.vPieType.visibility = View.VISIBLE
                viewBinding.vListType.visibility = View.GONE

                showList()
            }

            R.id.ll_list_type -> {
                showPieListType = 1
                viewBinding.statisticsView.visibility = View.GONE
                viewBinding.llList.visibility = View.VISIBLE

                viewBinding.tvPieType.setTextColor(Color.parseColor("#999999"))
                viewBinding.tvListType.setTextColor(Color.parseColor("#333333"))

                viewBinding.vPieType.visibility = View.GONE
                viewBinding.vListType.visibility = View.VISIBLE
                showList()
            }

            // Toggles the zero-count filter and swaps the checkbox icon. pageIndex is kept, so the
            // visible page count stays the same.
            R.id.tv_list_type_checkbox -> {
                listShowAll = !listShowAll

                viewBinding.tvListTypeCheckbox.setCompoundDrawablesWithIntrinsicBounds(
                    resources.getDrawable(
                        if (listShowAll) {
                            R.mipmap.icon_creator_stastics_checkbox_select
                        } else {
                            R.mipmap.icon_creator_stastics_checkbox_normal
                        }
                    ), null, null, null
                )

                showList()
            }

            // The button's text, set by showList, decides the action: "收起" collapses to the first
            // page, and any other text reveals one more page of 30.
            R.id.tv_list_op -> {
                if (viewBinding.tvListOp.text == "收起") {
                    pageIndex = 0
                } else {
                    pageIndex++
                }

                showList()

            }

            // The early return skips restyling and both requests when the current range is tapped
            // again.
            R.id.type_1_0 -> {
                if (rangeType1 == 0) {
                    return
                }
                rangeType1 = 0
                typeSelect()
            }

            R.id.type_1_1 -> {
                if (rangeType1 == 1) {
                    return
                }
                rangeType1 = 1
                typeSelect()

            }

            R.id.type_1_2 -> {
                if (rangeType1 == 2) {
                    return
                }
                rangeType1 = 2
                typeSelect()
            }

            // Opens help for code "3", the code that also makes this icon visible in init.
            R.id.iv_title_info_help -> {
                Router.instance.gotoHelpByCode(requireContext(), "3")
            }
        }
    }


    // 更新列表显示
    private fun showList() {
        // Filters datas by isValid, and by non-zero count when listShowAll is false, then shows
        // the first (pageIndex + 1) * 30 entries. For example, with 75 valid entries and pageIndex
        // 1, 60 are shown and the button reads "展开更多". With pageIndex 2, all 75 fit within 90, so
        // everything is shown and the button reads "收起".
        val list = arrayListOf<DataCenterContentListData>()
        if (!listShowAll) {
            list.addAll(datas.filter { it.count != 0f && it.isValid() })
        } else {
            list.addAll(datas.filter { it.isValid() })
        }

        if (list.size <= (pageIndex + 1) * 30) {
            adapter.setList(list)
        } else {
            adapter.setList(
                list.subList(
                    0,
                    (pageIndex + 1) * 30
                )
            )
        }

        // The button only appears when the filtered list exceeds one page of 30. Its text and
        // arrow depend on whether the adapter holds fewer items than the filtered list.
        viewBinding.tvListOp.visibility =
            if (list.size > 30) View.VISIBLE else View.GONE
        viewBinding.tvListOp.text =
            if (adapter.data.size < list.size) "展开更多" else "收起"

        viewBinding.tvListOp.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            resources.getDrawable(
                if (adapter.data.size < list.size) {
                    R.mipmap.icon_creator_stastics_down
                } else {
                    R.mipmap.icon_creator_stastics_up
                }
            ), null
        )

        // The header row hides whenever the adapter shows nothing, including in chart mode.
        viewBinding.llTop.visibility =
            if (adapter.data.isEmpty()) View.GONE else View.VISIBLE

        // List mode bases its empty state on the filtered adapter contents. Chart mode uses
        // hasValidDatas instead, which ignores the zero-count filter.
        if (showPieListType == 1) {
            viewBinding.statisticsView.visibility = View.GONE
            viewBinding.llList.visibility = View.VISIBLE
            viewBinding.tvDataEmpty.visibility = if (adapter.data.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            viewBinding.llList.visibility = View.GONE
            viewBinding.statisticsView.visibility =
                if (hasValidDatas()) View.VISIBLE else View.GONE
            viewBinding.tvDataEmpty.visibility = if (hasValidDatas()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun loadFansInfo() {
        // Requests the summary for days. A null result leaves the previous count and tips in
        // place, and the error and failure handlers do nothing. onCompleted hides the loading
        // indicator and calls rangeSelect, which chains the series fetch.
        ApiClient.create(ApiService::class.java).getDataCenterFansInfo(days)
            .enqueue(this, object : RealCallback<DataCenterFansInfoData>(
                requireContext()
            ) {
                override fun onSuccess(data: DataCenterFansInfoData?) {
                    if (data == null) {
                        return
                    }
                    viewBinding.tvType0Count.text = AppUtils.formatCount(data.count)
                    viewBinding.tvTip.text = data.tips
                }

                override fun onError(e: ApiException?) {

                }

                override fun onCompleted(call: Call<BaseResult<DataCenterFansInfoData>>?) {
                    hideLoading()
                    rangeSelect()
                }

                override fun onStart(call: Call<BaseResult<DataCenterFansInfoData>>?) {
                    showLoading()
                }

                override fun onFailed(result: BaseResult<*>?) {

                }
            })
    }

    /**
     * True when at least one entry in datas passes isValid, regardless of count or listShowAll.
     */
    private fun hasValidDatas(): Boolean {
        val ds = arrayListOf<DataCenterContentListData>()
        ds.addAll(datas.filter { it.isValid() })
        return ds.isNotEmpty()
    }


    /**
     * 粉丝新增
     */
    private fun loadFansDatas() {
        // The chart, datas and pageIndex are reset before the request, so no stale points remain
        // and the list restarts at its first page.
        viewBinding.statisticsView.setDatas(null)
        datas.clear()
        pageIndex = 0
        ApiClient.create(ApiService::class.java).getDataCenterFansDatas(days)
            .enqueue(this, object : RealCallback<List<DataCenterContentListData>>(
                requireContext()
            ) {
                override fun onSuccess(data: List<DataCenterContentListData>?) {
                    // Every item's title is overwritten with the fixed label "新增粉丝量" before it is
                    // stored.
                    if (!data.isNullOrEmpty()) {
                        data!!.forEach { dataCenterContentListData ->
                            dataCenterContentListData.title = "新增粉丝量"
                        }
                    }
                    if (data != null) {
                        datas.addAll(data)
                    }
                }

                override fun onError(e: ApiException?) {

                }

                // Hands datas, with whatever onSuccess added, to the chart and to showList. If
                // nothing was added, both show their empty state.
                override fun onCompleted(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    hideLoading()
                    viewBinding.statisticsView.setDatas(datas)
                    showList()
                }

                override fun onStart(call: Call<BaseResult<List<DataCenterContentListData>>>?) {
                    showLoading()
                }

                override fun onFailed(result: BaseResult<*>?) {

                }
            })
    }

}
