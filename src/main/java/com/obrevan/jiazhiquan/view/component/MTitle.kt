/*
 * Shows a section heading built from data.label, with a description line below it. The heading
 * does not change after it is built, so update does nothing.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.view.LayoutInflater
import com.obrevan.jiazhiquan.bean.ComponentData
import app.ui.binding.ViewComponentTitleBinding

class MTitle(context: Context, var data: ComponentData) : MComponent(context) {
    private val viewBinding: ViewComponentTitleBinding

    init {
        viewBinding =
            ViewComponentTitleBinding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.titleText.text = data.label
        viewBinding.descriptionText.text = data.description
        // The description line is hidden when there is no description text.
        viewBinding.descriptionText.visibility =
            if (data.description.isNullOrEmpty()) GONE else VISIBLE;
    }


    override fun update() {

    }
}
