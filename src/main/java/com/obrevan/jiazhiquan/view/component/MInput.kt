/*
 * Shows a titled single-line text field bound to a ComponentData and keeps the entered text in
 * data.value as its only element. The constructor fills in missing lists, builds the title, loads
 * any saved text and then attaches a watcher, so loading saved text notifies no one. Every later
 * edit goes through the watcher, which strips all whitespace, rewrites the field when anything was
 * stripped and then stores the result and calls the listener. update() pushes data.value back into
 * the field, and that also runs the watcher.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import app.widget.VerticalCenterImageSpan as IconSpan
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.ComponentData
import app.ui.binding.ComponentInputBinding

/**
 * The listener is optional, so edits are still stored in data.value when it is null.
 */
class MInput(
    context: Context,
    var data: ComponentData,
    var listener: OpListener?
) : MComponent(context) {
    interface OpListener {
        fun onTextChage(data: ComponentData)
    }

    private val viewBinding: ComponentInputBinding

    init {
        viewBinding =
            ComponentInputBinding.inflate(LayoutInflater.from(context), this, true)
        if (data.sources == null) {
            data.sources = java.util.ArrayList()
        }
        if (data.value == null) {
            data.value = java.util.ArrayList()
        }
        // A non-empty labelFixed wins over label. When labelFixed is null or empty, label is used.
        val title =
            if (data.labelFixed == null || data.labelFixed!!.isEmpty()) data.label else data.labelFixed

        // A min above zero marks the field as required. The trailing "*" is drawn as the red star
        // icon through an image span over that last character.
        if (data.min > 0) {
            val spannableString = SpannableString("${title} *")
            val imageSpan = IconSpan(context, R.mipmap.icon_xing_red)
            spannableString.setSpan(
                imageSpan,
                spannableString.length - 1,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            viewBinding.tvTitle.text = spannableString
        } else {
            viewBinding.tvTitle.text = title
        }
        if (data.value != null && data.value!!.isNotEmpty()) {
            // Only the first stored value is shown. This runs before the watcher is attached, so
            // it does not call the listener.
            viewBinding.etContent.setText(data.value!![0])
        }
        viewBinding.etContent.hint = data.placeholder
        // Caps the typed length at data.max characters.
        viewBinding.etContent.filters= arrayOf<InputFilter>(android.text.InputFilter.LengthFilter(data.max))
        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString().trim()
                val lastContet=content.replace("\\s".toRegex(), "").replace("\\n".toRegex(), "")
               // 不能输入`空格`和`空行`
                if (s==null||s.length!=lastContet.length){
                    val lastIndex=viewBinding.etContent.selectionEnd-1
                    viewBinding.etContent.setText(lastContet)
                    viewBinding.etContent.setSelection(lastIndex.coerceIn(0, lastContet.length))
                    return
                }
                // An empty field leaves data.value as an empty list, not a list holding "".
                this@MInput.data.value?.clear()
                if (lastContet.isNotEmpty()) {
                    this@MInput.data.value?.add(lastContet)
                }
                this@MInput.listener?.onTextChage(this@MInput.data)
            }
        })
    }

    override fun update() {
        // Does nothing while detached. When attached, setText goes through the watcher and
        // notifies the listener.
        if (!isAttachedToWindow) return
        viewBinding.etContent.setText(if (data.value == null || data.value!!.isEmpty()) "" else data.value!![0])
    }
}
