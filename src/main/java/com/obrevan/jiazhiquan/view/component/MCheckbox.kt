/*
 * Renders a titled multiple-choice field with one row per entry in data.sources, and keeps the
 * chosen source values in data.value, which it edits in place. Each row tap adds or removes that
 * row's value. After that tap, update redraws every row's icon from the list, and the listener
 * gets the same data object through onSelect.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.ComponentData
import com.obrevan.jiazhiquan.bean.Source
import app.ui.binding.CheckboxComponentBinding
import app.widget.VerticalCenterImageSpan as IconSpan

class MCheckbox(context: Context, var data: ComponentData,listener:OpListener):MComponent(context) {

    interface OpListener{
        /**
         * Called after every row tap, including taps that left the selection unchanged because the
         * cap was reached.
         */
        fun onSelect(data: ComponentData)
    }
    private val viewBinding:CheckboxComponentBinding

    init {
        val inflater=LayoutInflater.from(context)
        viewBinding=CheckboxComponentBinding.inflate(inflater,this,true)
        // Both lists get empty ones here, so the !! dereferences in the click handler and in
        // update find a list.
        if (data.sources==null) data.sources=arrayListOf()
        if (data.value==null) data.value= arrayListOf()
        if (data.min>0) {
            // A minimum above zero marks the field as required. For label "Size", the text "Size
            // *" has length 6, and the star icon span covers range 5..6, the trailing asterisk.
            var span=SpannableString("${data.label} *")
            span.setSpan(
                IconSpan(
                    context, R.mipmap.icon_xing_red
                ), span.length - 1,
                span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            viewBinding.tvTitle.text=span
        }else{
            viewBinding.tvTitle.text=data.label
        }
        viewBinding.tvDes.text=data.description
        viewBinding.tvDes.visibility=if (data.description!=null&&data.description!!.isNotEmpty()) View.VISIBLE else View.GONE
        val sources=data.sources
        if (sources!=null&&sources.isNotEmpty()){
            for (source in sources) {
                val itemView=LayoutInflater.from(context).inflate(R.layout.view_component_checkbox_item,viewBinding.llItems,false)
                val itemTitle=itemView.findViewById<TextView>(R.id.tv_title)
                val itemCheckBox=itemView.findViewById<ImageView>(R.id.iv_checkbox)
                itemTitle.text=source.label
                itemCheckBox.setImageResource(if (data.value!!.contains(source.value)) R.mipmap.icon_component_checkbox_select else R.mipmap.icon_component_checkbox_normal)
                itemView.setOnClickListener{
                    if (data.value!!.contains(source.value)){
                        data.value!!.remove(source.value)
                    }else{
                        // Adding respects data.max. With max 2 and two values chosen, tapping a
                        // third row changes nothing, and a max of 0 or less blocks every
                        // selection.
                        if (data.value!!.size<data.max){
                            data.value!!.add(source.value)
                        }
                    }
                    update()
                    listener.onSelect(data)
                }
                viewBinding.llItems.addView(itemView)
            }
        }
    }

    override fun update() {
        val childCount=viewBinding.llItems.childCount
        for (i in 0 until childCount){
            val checkBox=viewBinding.llItems.getChildAt(i).findViewById<ImageView>(R.id.iv_checkbox)
            // Child i is taken to be the row built for sources[i]. This holds as long as llItems
            // only receives the rows added in the init loop, in source order.
            checkBox.setImageResource(if (data.value!!.contains(data.sources!![i].value)) R.mipmap.icon_component_checkbox_select else R.mipmap.icon_component_checkbox_normal)
        }
    }
}
