/*
 * BaseQuickAdapter fills one row layout per DataCenterContentListData item. The date is shown as
 * given, and the count is formatted by whether it has a fractional part.
 */
package app.creator.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.response.DataCenterContentListData

/**
 * Rows of the statistics list of the data centre: one day's date and its count (whole counts
 * without decimals, others with two).
 */
class CreatorStasticsListAdapter :
    BaseQuickAdapter<DataCenterContentListData, BaseViewHolder>(R.layout.adapter_creator_stastics_list_item) {

    override fun convert(holder: BaseViewHolder, item: DataCenterContentListData) {
        holder.setText(R.id.tv_date, item.date)
        val count = item.count
        holder.setText(
            R.id.tv_des,
            if (count == Math.floor(count.toDouble()).toFloat()) count.toLong().toString() else String.format("%.2f", count)
        )
    }
}
