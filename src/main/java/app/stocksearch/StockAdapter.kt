/*
 * Binds stock or sector search results; the row layout is picked from type once, at construction,
 * and convert branches on the same value. Type 0 fills name, display code and label, while other
 * types show the name with a leading "#". For either type, the select button turns grey with "已关联"
 * when the item is in RelationSearchActivity.selectedStocks, and blue with "关联" otherwise.
 */
package app.stocksearch

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.response.StockResponseBean
import com.obrevan.jiazhiquan.ui.main.relation.RelationSearchActivity

/**
 * Search results of the stock link screen: type 0 lists stocks, type 1 lists sectors. Each row's
 * button says whether the item is among the screen's selected stocks.
 */
class StockAdapter(private val type: Int) : BaseQuickAdapter<StockResponseBean, BaseViewHolder>(
    if (type == 0) R.layout.view_stock_item else R.layout.view_sector_item
) {
    override fun convert(holder: BaseViewHolder, item: StockResponseBean) {
        if (type == 0) {
            holder.setText(R.id.tv_title, item.name)
            holder.setText(R.id.tv_code, item.codeDisplay)
            holder.setText(R.id.tv_stock_name, item.label)
        } else {
            holder.setText(R.id.tv_title, "#" + item.name)
        }
        // contains compares with the bean's equals, so whether a freshly loaded result counts as
        // selected depends on how StockResponseBean defines equality.
        val selected = RelationSearchActivity.selectedStocks.contains(item)
        val select = holder.getView<TextView>(R.id.tv_select)
        select.setTextColor(ContextCompat.getColor(context, if (selected) R.color.font_999 else R.color.blue))
        select.text = if (selected) "已关联" else "关联"
    }
}
