/*
 * A form row showing an on/off switch for a ComponentData whose first value holds the string
 * "true" or "false". A tap flips that string, redraws the icon through update and then hands the
 * data to the listener. update also runs once at the end of init, so the icon starts in the stored
 * state.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import app.widget.VerticalCenterImageSpan as IconSpan
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.ComponentData
import app.ui.binding.ViewComponentSwitchBinding

class MSwitch(context: Context, var data: ComponentData, listener: OpListener) :
    MComponent(context) {

    private var viewBinding = ViewComponentSwitchBinding.inflate(LayoutInflater.from(context), this, true)

    fun interface OpListener{
        fun onOpen(data: ComponentData)
    }

    init {
        if(data.sources == null){
            data.sources = arrayListOf()
        }
        if(data.value==null){
            data.value = arrayListOf()
        }
        // A required field (min above zero) gets a trailing star, which the span draws as a red
        // icon.
        if(data.min>0){
            val sb = SpannableString("${data.label} *")
            sb.setSpan(IconSpan(context,R.mipmap.icon_xing_red),sb.length-1,sb.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            viewBinding.tvTitle.text = sb
        }else{
            viewBinding.tvTitle.text = data.label
        }
        viewBinding.tvDes.text = data.description
        // The description line is hidden when null or empty, so it takes no space.
        viewBinding.tvDes.visibility = if(data.description.isNullOrEmpty()){
            GONE
        }else{
            VISIBLE
        }
        viewBinding.ivSwitch.setOnClickListener {
            // Only an exact "true" counts as on; an empty list or any other string is treated as
            // off, so a tap turns it on.
            if(!data.value.isNullOrEmpty() && "true" == data.value!![0]){
                data.value?.clear()
                data.value?.add("false")
                update()
                listener.onOpen(data)
            }else{
                data.value?.clear()
                data.value?.add("true")
                update()
                listener.onOpen(data)
            }
        }
        update()
    }

    override fun update() {
        viewBinding.ivSwitch.setImageResource(
            if(!data.value.isNullOrEmpty() && "true" == data.value!![0]){
                R.mipmap.icon_component_switch_on
            }else{
                R.mipmap.icon_component_switch_off
            }
        )
    }

}
