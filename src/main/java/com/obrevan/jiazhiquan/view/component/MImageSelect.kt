/*
 * Shows an image field with three fixed square slots backed by data.value, a list of image strings
 * edited in place. The first slot doubles as the add button until the list reaches data.max.
 * Tapping it hands this view to the listener's add, and the caller passes chosen images back
 * through addData, which redraws and reports onAdd. Delete icons remove an entry, redraw and
 * report onDel, so the list is the only state the slots reflect.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.ComponentData
import app.ui.binding.ViewComponentImageSelectBinding
import com.obrevan.jiazhiquan.util.DensityUtils
import app.widget.VerticalCenterImageSpan as IconSpan

class MImageSelect(context: Context,var data: ComponentData,var listener:OpListener):MComponent(context) {
    private val viewBinding:ViewComponentImageSelectBinding
    init {
        val inflater=LayoutInflater.from(context)
        viewBinding=ViewComponentImageSelectBinding.inflate(inflater,this,true)
        if (data.sources==null) data.sources=arrayListOf()
        if (data.value==null) data.value= arrayListOf()
        // There are exactly three slots, so max is clamped into 1..3: a max of 5 becomes 3 and 0
        // becomes 1. Both update and the delete handlers rely on this range.
        if (data.max>3) data.max=3
        if (data.max<1) data.max=1
        if (data.min>0) {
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
        // This is posted so the row has been measured, since before layout measuredWidth is 0.
        // Each slot gets a third of the width left after subtracting 20dp: a 340px row at density
        // 2 gives (340 - 40) / 3 = 100px squares.
        viewBinding.llItems.post {
            val itemWidth=(viewBinding.llItems.measuredWidth-DensityUtils.dip2px(context,20f))/3
            viewBinding.flItem1.layoutParams.width=itemWidth
            viewBinding.flItem1.layoutParams.height=itemWidth
            viewBinding.flItem2.layoutParams.width=itemWidth
            viewBinding.flItem2.layoutParams.height=itemWidth
            viewBinding.flItem3.layoutParams.width=itemWidth
            viewBinding.flItem3.layoutParams.height=itemWidth
        }
        viewBinding.flItem1.setOnClickListener{
            // The add icon in slot 1 is only visible while fewer than max images are held, so a
            // tap on slot 1 while it shows an image does nothing.
            if (viewBinding.ivAdd1.visibility==View.VISIBLE){
                listener.add(this)
            }
        }
        viewBinding.ivDel1.setOnClickListener{
            // Slot 1 shows an image and its delete icon only when the list is full, and then it
            // holds the last entry, index max - 1.
            data.value?.removeAt(data.max-1)
            update()
            listener.onDel(data)
        }
        viewBinding.ivDel2.setOnClickListener{
            // Slot 2 shows the only entry when there is one, and otherwise index max - 2. For
            // example, max 3 with [a, b] shows b in slot 2, so index 1 is removed.
            if (data.value?.size==1){
                data.value?.clear()
            }else{
                data.value?.removeAt(data.max-2)
            }
            update()
            listener.onDel(data)
        }
        viewBinding.ivDel3.setOnClickListener{
            // Slot 3 is only shown with max 3 and always holds the first entry, index 0.
            data.value?.removeAt(data.max-3)
            update()
            listener.onDel(data)
        }
        update()
    }

    /**
     * New images are appended after the existing entries, so they move toward the first slot on
     * the next update.
     */
    fun addData(images:List<String>){
        data.value?.addAll(images)
        update()
        listener.onAdd(data)
    }

    // The last image goes into the first slot, the first image into the last filled slot
    override fun update() {
        Glide.with(context).load("").into(viewBinding.iv1)
        Glide.with(context).load("").into(viewBinding.iv2)
        Glide.with(context).load("").into(viewBinding.iv3)
        // Slots fill from the right. With max 3 and [a, b], slot 1 keeps the add icon, slot 2
        // shows b and slot 3 shows a. A list with more entries than max matches none of the inner
        // branches.
        when(data.max){
            1->{
                viewBinding.flItem2.visibility=View.INVISIBLE
                viewBinding.flItem3.visibility=View.INVISIBLE
                // With max 1, the single slot switches between the add icon and the one image.
                if (data.value?.size==0){
                    viewBinding.ivAdd1.visibility=View.VISIBLE
                    viewBinding.ivDel1.visibility=View.GONE
                }else{
                    viewBinding.ivAdd1.visibility=View.GONE
                    viewBinding.ivDel1.visibility=View.VISIBLE
                    Glide.with(context).load(data.value!![0]).into(viewBinding.iv1)
                }
            }
            2->{
                viewBinding.flItem3.visibility=View.INVISIBLE
                if (data.value?.size==0){
                    viewBinding.ivAdd1.visibility=View.VISIBLE
                    viewBinding.ivDel1.visibility=View.GONE
                    viewBinding.flItem2.visibility=View.INVISIBLE
                }else if (data.value?.size==1){
                    viewBinding.ivAdd1.visibility=View.VISIBLE
                    viewBinding.ivDel1.visibility=View.GONE
                    viewBinding.flItem2.visibility=View.VISIBLE
                    Glide.with(context).load(data.value!![0]).into(viewBinding.iv2)
                }else if (data.value?.size==2){
                    viewBinding.ivAdd1.visibility=View.GONE
                    viewBinding.ivDel1.visibility=View.VISIBLE
                    viewBinding.flItem2.visibility=View.VISIBLE
                    Glide.with(context).load(data.value!![1]).into(viewBinding.iv1)
                    Glide.with(context).load(data.value!![0]).into(viewBinding.iv2)
                }
            }
            else->{
                if (data.value?.size==0){
                    viewBinding.ivAdd1.visibility=View.VISIBLE
                    viewBinding.ivDel1.visibility=View.GONE
                    viewBinding.flItem2.visibility=View.INVISIBLE
                    viewBinding.flItem3.visibility=View.INVISIBLE
                }else if (data.value?.size==1){
                    viewBinding.ivAdd1.visibility=View.VISIBLE
                    viewBinding.ivDel1.visibility=View.GONE
                    viewBinding.flItem2.visibility=View.VISIBLE
                    viewBinding.flItem3.visibility=View.INVISIBLE
                    Glide.with(context).load(data.value!![0]).into(viewBinding.iv2)
                }else if (data.value?.size==2){
                    viewBinding.ivAdd1.visibility=View.VISIBLE
                    viewBinding.ivDel1.visibility=View.GONE
                    viewBinding.flItem2.visibility=View.VISIBLE
                    viewBinding.flItem3.visibility=View.VISIBLE
                    Glide.with(context).load(data.value!![1]).into(viewBinding.iv2)
                    Glide.with(context).load(data.value!![0]).into(viewBinding.iv3)
                }else if (data.value?.size==3){
                    viewBinding.ivAdd1.visibility=View.GONE
                    viewBinding.ivDel1.visibility=View.VISIBLE
                    viewBinding.flItem2.visibility=View.VISIBLE
                    viewBinding.flItem3.visibility=View.VISIBLE
                    Glide.with(context).load(data.value!![2]).into(viewBinding.iv1)
                    Glide.with(context).load(data.value!![1]).into(viewBinding.iv2)
                    Glide.with(context).load(data.value!![0]).into(viewBinding.iv3)
                }
            }
        }
    }

    interface OpListener{
        fun add(imageSelector:MImageSelect)
        /**
         * onDel and onAdd receive the same data object after its list has changed and the slots
         * have been redrawn.
         */
        fun onDel(data:ComponentData)
        fun onAdd(data:ComponentData)
    }

}
