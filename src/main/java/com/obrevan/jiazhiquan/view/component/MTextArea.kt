/*
 * Shows a multi-line text input whose trimmed text is kept as the only entry of data.value. A star
 * image after the label marks the field when data.min is above zero. A counter shows the trimmed
 * length against data.max. The OpListener gets the same ComponentData after every edit.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.ComponentData
import app.ui.binding.TextAreaBinding
import app.widget.VerticalCenterImageSpan as VerticalImageSpan

class MTextArea(context: Context, data: ComponentData, listener: OpListener) :
    MComponent(context) {

    interface OpListener {
        public fun onTextChange(data: ComponentData);
    }

    private val viewBinding: TextAreaBinding

    init {
        viewBinding = TextAreaBinding.inflate(LayoutInflater.from(context), this, true)
        if (data.sources == null) data.sources = ArrayList()
        if (data.value == null) data.value = ArrayList()
        if (data.min > 0) {
            var string = SpannableString(data.label + " *");
            // The span replaces only the final "*" character, from length-1 to length, with the
            // red star image.
            string
                .setSpan(
                    VerticalImageSpan(
                        context, R.mipmap.icon_xing_red
                    ),
                    string.length - 1,
                    string.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                );
            viewBinding.tvTitle.text = string
        } else {
            viewBinding.tvTitle.text = data.label
        }

        if (!data.value.isNullOrEmpty()) {
            // The text is set before the watcher is added, so this starting text does not call the
            // listener.
            viewBinding.etContent.setText(data.value!![0])
        }

        viewBinding.etContent.hint = data.placeholder
        viewBinding.etContent.minLines = data.rows
        // The filter limits input to data.max characters. A max of 0 blocks all typing.
        viewBinding.etContent.filters = arrayOf(InputFilter.LengthFilter(data.max))
        viewBinding.tvTip.text = "0/${data.max}"

        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The counter counts the trimmed text, so "  ab " shows 2/max.
                val value = s.toString().trim()
                viewBinding.tvTip.setText("${value.length}/${data.max}")
                data.value?.clear()
                // Text that is empty or only whitespace leaves data.value as an empty list.
                if (value.length > 0) data.value?.add(value)
                listener.onTextChange(data)
            }
        })
    }

    override fun update() {

    }
}
