/*
 * A creator-home card that lists inspiration items and offers a "more" entry leading to
 * CreatorInspirationActivity. Each constructor inflates the binding into this layout and wires the
 * "more" tap, so the view is usable however it is created. setData stores the space ids, builds a
 * fresh adapter of style-tagged items and shows "more" only when there are items. The tap handler
 * reads the ids at click time, so they are 0 unless setData ran first.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiAdapterData
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemInspirationContentData
import app.creator.adapter.CreatorItem3ListAdapter
import app.ui.binding.CreatorHomeItemBinding3
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemInspirationData

class CreatorItem3PageView : LinearLayout {
    var viewBinding: CreatorHomeItemBinding3
    /**
     * Both ids stay 0 until setData runs, and are sent as extras when "more" is tapped.
     */
    var spaceId = 0
    var subSpaceId = 0

    constructor(context: Context?) : super(context) {
        viewBinding = CreatorHomeItemBinding3.inflate(LayoutInflater.from(this.context), this, true)
        viewBinding.more.setOnClickListener { v -> openInspirationActivity(this, v) }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = CreatorHomeItemBinding3.inflate(LayoutInflater.from(this.context), this, true)
        viewBinding.more.setOnClickListener { v -> openInspirationActivity(this, v) }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = CreatorHomeItemBinding3.inflate(LayoutInflater.from(this.context), this, true)
        viewBinding.more.setOnClickListener { v -> openInspirationActivity(this, v) }
    }

    /**
     * Each call installs a new layout manager and adapter, replacing whatever an earlier call set
     * up.
     */
    fun setData(data: CreatorHomeItemInspirationData, spaceId: Int, userId: String) {
        this.spaceId = spaceId
        subSpaceId = data.id
        viewBinding.list.layoutManager = LinearLayoutManager(context)
        val adapter = CreatorItem3ListAdapter(false, userId)
        viewBinding.list.adapter = adapter
        adapter.setEmptyView(getEmptyView())
        val list = ArrayList<MultiAdapterData<CreatorHomeItemInspirationContentData>>()
        // Null or empty contents leave the list empty, so the adapter shows the empty view. Every
        // item carries the card's single style, so three contents with style 2 give three items
        // all tagged 2.
        if (data.contents != null && data.contents
                .isNotEmpty()
        ) for (temp in data.contents) {
            list.add(MultiAdapterData(data.style, temp))
        }
        adapter.setList(list)
        // The "more" entry is only shown when there is content to browse
        viewBinding.more.visibility = if (list.isEmpty()) GONE else VISIBLE
    }

    fun getEmptyView(): View {
        // A new view is inflated on each call with no parent, so one view is never shared by two
        // adapters.
        val emptyView = inflate(context, R.layout.view_empty, null)
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)
        tvEmpty.text = "暂无相关内容"
        return emptyView
    }

    companion object {
        /**
         * The ids are read from the page when the tap happens, so the latest setData values are
         * sent.
         */
        private fun openInspirationActivity(page: CreatorItem3PageView, v: View?) {
            val intent = Intent(page.context, CreatorInspirationActivity::class.java)
            intent.putExtra("spaceId", page.spaceId)
            intent.putExtra("subSpaceId", page.subSpaceId)
            page.context.startActivity(intent)
        }
    }
}
