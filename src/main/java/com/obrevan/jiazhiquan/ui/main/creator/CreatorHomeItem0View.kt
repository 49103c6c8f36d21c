/*
 * Turns one server card into a title above a row of equal-width figures, each showing its value on
 * top of its key. The layout is inflated once, in init. Every call to setData rebuilds the row and
 * keeps the item, which callers can read back through data.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemData

/** Creator home card of content type 0: its title and the figures of its dataDetails (value over key). */
class CreatorHomeItem0View(context: Context?) : LinearLayout(context) {
    private var itemData: CreatorHomeItemData? = null
    val data: CreatorHomeItemData?
        get() = itemData
    private val titleText: TextView
    private val itemsLayout: LinearLayout

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.view_creator_home_item_0_rest, this, true)
        titleText = findViewById(R.id.tv_title)
        itemsLayout = findViewById(R.id.ll_items)
    }

    fun setData(data: CreatorHomeItemData) {
        itemData = data
        titleText.text = data.title
        // Clearing first stops a second setData from adding to the previous item's figures. A null
        // dataDetails leaves the row empty.
        itemsLayout.removeAllViews()
        data.dataDetails?.forEach {
            val item = TextView(context)
            item.gravity = Gravity.CENTER
            item.text = "${it.value}\n${it.key}"
            // A width of zero with weight 1 shares the row evenly, so three details get a third of
            // the width each.
            itemsLayout.addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
