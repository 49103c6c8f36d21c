/*
 * Shows a form field with a title and a content line, and writes the user's choice back into the
 * shared ComponentData. A field with labelFixed set works as a toggle: updateTitle fills the
 * content line and shows the select icon, and each tap flips the stored value and notifies the
 * OpListener. Other fields only show the first stored value, or the placeholder, through update.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.ComponentData
import app.ui.binding.TextComponentBinding

class MText(context: Context, var data: ComponentData, var listener: OpListener?) :
    MComponent(context) {
    private val viewBinding: TextComponentBinding

    init {
        viewBinding = TextComponentBinding.inflate(LayoutInflater.from(context), this, true)
        // Makes both lists non-null so the later data.value?.clear() and add() calls really change
        // the list.
        if (data.sources == null) data.sources = ArrayList()
        if (data.value == null) data.value = ArrayList()
        viewBinding.titleText.text =
            if (data.labelFixed.isNullOrEmpty()) data.label else data.labelFixed
        // A non-empty labelFixed starts the field as a toggle with the placeholder shown and the
        // icon hidden. Otherwise the stored value is shown.
        if (!data.labelFixed.isNullOrEmpty()) {
            updateTitle("")
            initOp()
        } else {
            update()
        }
    }

    private fun initOp() {
        // Toggles the stored "true"/"false" selection value
        viewBinding.selectText.setOnClickListener {
            // Only a first entry of exactly "true" counts as selected. An empty list or any other
            // string counts as unselected.
            val select = data.value?.isNotEmpty() == true && data.value!![0] == "true"
            // Replaces the whole list with a single entry, so for example ["true"] becomes
            // ["false"].
            data.value?.clear()
            data.value?.add(if (select) "false" else "true")
            // Picks the icon from the old state, so each stored value gets the same icon that
            // updateTitle shows for it.
            viewBinding.selectText.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(if (select) selected else noselect), null, null, null
            )
            println(data)
            listener?.onSelectChage()
        }
    }


    override fun update() {
        viewBinding.selectText.visibility = GONE
        if (data.value.isNullOrEmpty()) {
            viewBinding.contentText.text = data.placeholder
            viewBinding.contentText.setTextColor(ContextCompat.getColor(context, R.color.font_b2))
        } else {
            viewBinding.contentText.text = data.value!![0]
            viewBinding.contentText.setTextColor(ContextCompat.getColor(context, R.color.font_333))
        }
    }


    fun updateTitle(title: String) {
        if (title.isEmpty()) {
            viewBinding.contentText.text = data.placeholder
            viewBinding.contentText.setTextColor(ContextCompat.getColor(context, R.color.font_b2))
        } else {
            viewBinding.contentText.text = title
            viewBinding.contentText.setTextColor(ContextCompat.getColor(context, R.color.font_333))
        }
        // The toggle icon is shown only while there is a non-empty title.
        viewBinding.selectText.setVisibility(if (title.isNotEmpty()) VISIBLE else GONE);

        val select = data.value?.isNotEmpty() == true && data.value!![0] == "true"
        viewBinding.selectText.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(if (select) noselect else selected), null, null, null
        )


    }

    companion object {
        val selected = R.mipmap.icon_label_select_selected;
        val noselect = R.mipmap.icon_label_select_noraml;
    }

    interface OpListener {
        fun onSelectChage()
    }
}
