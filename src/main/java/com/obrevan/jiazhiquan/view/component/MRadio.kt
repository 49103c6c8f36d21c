/*
 * Shows a titled single-choice list built from data.sources, with the chosen source value kept in
 * data.value. The constructor adds one inflated row per source, in order, and marks rows whose
 * value is already in data.value. Tapping an unselected row replaces data.value with that row's
 * value, refreshes every row's icon through update() and then calls the listener. update() assumes
 * the item layout holds exactly one child per source, in the same order.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import app.widget.VerticalCenterImageSpan as IconSpan
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.ComponentData
import app.ui.binding.RadioComponentBinding

class MRadio(
    context: Context,
    var data: ComponentData,
    listener: OpListener
) : MComponent(context) {
    interface OpListener {
        fun onSelect(data: ComponentData)
    }

    private val viewBinding: RadioComponentBinding

    init {
        viewBinding = RadioComponentBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        if (data.sources == null) {
            data.sources = ArrayList()
        }
        if (data.value == null) {
            data.value = ArrayList()
        }
        // As in the text field, a min above zero adds the red star icon in place of the trailing
        // "*".
        if (data.min > 0) {
            val spannableString = SpannableString("${data.label} *")
            val imageSpan = IconSpan(context, R.mipmap.icon_xing_red)
            spannableString.setSpan(
                imageSpan,
                spannableString.length - 1,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            viewBinding.titleText.text = spannableString
        } else {
            viewBinding.titleText.text = data.label
        }
        viewBinding.descText.text = data.description
        // An empty or null description hides the description line entirely, so it takes up no
        // space.
        viewBinding.descText.visibility =
            if (data.description == null || data.description!!.isEmpty()) GONE else VISIBLE
        if (data.sources != null && data.sources!!.isNotEmpty()) {
            for (source in data.sources!!) {
                val itemView = LayoutInflater.from(context).inflate(
                    R.layout.view_component_radio_item,
                    viewBinding.itemsLayout,
                    false
                )
                val titleView = itemView.findViewById<TextView>(R.id.tv_title)
                val ivView = itemView.findViewById<ImageView>(R.id.iv_radio)
                titleView.text = source.label
                ivView.setImageResource(
                    if (data.value!!.contains(source.value)) R.mipmap.icon_component_radio_select
                    else R.mipmap.icon_component_radio_normal
                )
                itemView.setOnClickListener{
                    // Tapping the selected row again neither clears it nor calls the listener, so
                    // a choice cannot be undone by tapping.
                    if (this@MRadio.data.value!!.contains(source.value)) return@setOnClickListener
                    // Clearing first keeps at most one value in the list, which makes the choice
                    // single-select.
                    this@MRadio.data.value?.clear()
                    this@MRadio.data.value?.add(source.value)
                    update()
                    listener.onSelect(this@MRadio.data)
                }
                viewBinding.itemsLayout.addView(itemView)
            }
        }
    }

    override fun update() {
        // Child index i is matched to sources[i]. This holds because the constructor adds only
        // source rows, in the order of sources.
        for (index in 0 until viewBinding.itemsLayout.childCount) {
            val ivView: ImageView = viewBinding.itemsLayout.getChildAt(index).findViewById(R.id.iv_radio)
            ivView.setImageResource(
                if (data.value!!.contains(data.sources!![index].value)) R.mipmap.icon_component_radio_select
                else R.mipmap.icon_component_radio_normal
            )
        }
    }
}
