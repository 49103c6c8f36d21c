/*
 * A form row for a single-choice field described by a ComponentData. Tapping the row opens an
 * MSelectionDialog over the data's sources. The dialog reports the pick back through onSelect,
 * which stores it in the data, redraws the row and passes the data to the owner's listener.
 * selectedPos is shared with the dialog so it can mark the current choice.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.widget.VerticalCenterImageSpan as IconSpan
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.ComponentData
import com.obrevan.jiazhiquan.bean.Source
import app.ui.binding.ViewComponentSelectionBinding

class MSelection(context: Context, var data: ComponentData, var listener: OpListener) :
    MComponent(context),MSelectionDialog.OpListener {

    private var viewBinding = ViewComponentSelectionBinding.inflate(LayoutInflater.from(context),this,true)

    fun interface OpListener{
        fun onSelect(data: ComponentData)
    }

    /**
     * Index into data.sources of the current choice, given to the dialog as its preselection; -1
     * means nothing chosen yet.
     */
    var selectedPos:Int = -1

    init {
        // Both lists are created when missing, so later code can search sources and refill value
        // without null branches.
        if(data.sources == null){
            data.sources = arrayListOf()
        }
        if(data.value==null){
            data.value = arrayListOf()
        }

        viewBinding.containerLayout.setOnClickListener {
            if(!data.sources.isNullOrEmpty()){
                println(data.sources)
                println(selectedPos)
                val label = if(data.labelFixed.isNullOrEmpty()){
                    data.label
                }else{
                    data.labelFixed
                }
                val dialog = MSelectionDialog(label!!, data.sources!!, selectedPos)
                dialog.setListener(this)
                dialog.show((context as AppCompatActivity).supportFragmentManager)
            }
        }

        //设置title
        val label = if(data.labelFixed.isNullOrEmpty()){
            data.label
        }else{
            data.labelFixed
        }

        if(data.min>0){
            val sb = SpannableString("$label *")
            // The span covers only the last character, so for a label "Name" the text "Name *" has
            // its star at index 5 drawn as the red icon.
            sb.setSpan(IconSpan(context,R.mipmap.icon_xing_red),sb.length-1,sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            viewBinding.titleText.text = sb
        }else{
            viewBinding.titleText.text = label
        }

        //设置默认数据
        if(!data.value.isNullOrEmpty()){
            // Only the first stored value is matched against source values; if none matches, the
            // row shows neither the placeholder nor a choice.
            val s = data.sources?.firstOrNull { it.value == data.value!![0] }
            if(s!=null){
                // This goes through onSelect, so the listener is already called once during
                // construction.
                onSelect(data.sources!!.indexOf(s),s)
            }
        }else{
            viewBinding.contentText.text = data.placeholder
        }

        //左对齐方式
        if(!data.labelFixed.isNullOrEmpty()){
            viewBinding.contentText.gravity = Gravity.LEFT
        }
    }

    /**
     * 选项回调
     */
    override fun onSelect(pos: Int, source: Source) {
        selectedPos = pos
        viewBinding.contentText.text = source.label
        viewBinding.contentText.setTextColor(ContextCompat.getColor(context, R.color.font_333))
        // The stored value is replaced, not appended, so the list holds exactly one entry after a
        // pick.
        data.value?.clear()
        data.value?.add(source.value)
        listener.onSelect(data)
    }

    fun select(name: String){
        val s = data.sources!!.firstOrNull { it.label == name }
        if(s!=null){
            selectedPos = data.sources!!.indexOf(s)
            onSelect(selectedPos,s!!)
        }else{
            // When no source has that label, the dialog opens instead so the user can choose by
            // hand.
            showSelect()
        }
    }

    fun showSelect(){
        viewBinding.containerLayout.performClick()
    }

    override fun update() {

    }

}
