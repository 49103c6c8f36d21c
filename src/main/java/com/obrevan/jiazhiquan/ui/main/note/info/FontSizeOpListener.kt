/*
 * Applies a chosen font-size step to the note detail screen. It records the step on the activity,
 * saves it in MMKV as a string, and then resizes the title, the summary and each TextView or
 * WebView that sits directly inside the content container. Steps 0 to 3 give body sizes of 17, 18,
 * 19 and 21. Any other value is still saved but changes no view.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.util.Log
import android.webkit.WebView
import android.widget.TextView
import com.obrevan.jiazhiquan.view.dialog.ChangeFontSizeDialog
import com.tencent.mmkv.MMKV

internal class FontSizeOpListener(private val activity: ImageInfoDetailActivity) : ChangeFontSizeDialog.OpListener {
    override fun onSelect(type: Int) {
        activity.fontSizeType = type
        // The step is stored as text under this key, so step 2 is saved as "2" and must be parsed
        // back from a string.
        MMKV.defaultMMKV()
            .encode("NOTE_FONT_SIZE_TYPE", activity.fontSizeType.toString())
        val binding = activity.binding
        // In every branch the title is the body size plus 4 and the summary is the body size minus
        // 2, so step 3 gives 25, 19 and 21. TextView sizes set this way are in sp.
        when (type) {
            0 -> {
                binding.tvTitle.textSize = 21f
                binding.tvSummary.textSize = 15f
                // Only direct children are visited, so views nested inside child layouts keep
                // their old size.
                val contentCount = binding.llContent.childCount
                for (i in 0 until contentCount) {
                    val view = binding.llContent.getChildAt(i)
                    if (view is TextView) {
                        view.textSize = 17f
                    } else if (view is WebView) {
                        // WebView text is resized by calling the page script's setFontSize with a
                        // px string; the callback only logs the result.
                        view.evaluateJavascript("javascript:setFontSize(\"17px\")") { result: String? -> Log.d("xxx", "setFontSize result: $result") }
                    }
                }
            }
            1 -> {
                binding.tvTitle.textSize = 22f
                binding.tvSummary.textSize = 16f
                val contentCount = binding.llContent.childCount
                for (i in 0 until contentCount) {
                    val view = binding.llContent.getChildAt(i)
                    if (view is TextView) {
                        view.textSize = 18f
                    } else if (view is WebView) {
                        view.evaluateJavascript("javascript:setFontSize(\"18px\")") { result: String? -> Log.d("xxx", "setFontSize result: $result") }
                    }
                }
            }
            2 -> {
                binding.tvTitle.textSize = 23f
                binding.tvSummary.textSize = 17f
                val contentCount = binding.llContent.childCount
                for (i in 0 until contentCount) {
                    val view = binding.llContent.getChildAt(i)
                    if (view is TextView) {
                        view.textSize = 19f
                    } else if (view is WebView) {
                        view.evaluateJavascript("javascript:setFontSize(\"19px\")") { result: String? -> Log.d("xxx", "setFontSize result: $result") }
                    }
                }
            }
            3 -> {
                binding.tvTitle.textSize = 25f
                binding.tvSummary.textSize = 19f
                val contentCount = binding.llContent.childCount
                for (i in 0 until contentCount) {
                    val view = binding.llContent.getChildAt(i)
                    if (view is TextView) {
                        view.textSize = 21f
                    } else if (view is WebView) {
                        view.evaluateJavascript("javascript:setFontSize(\"21px\")") { result: String? -> Log.d("xxx", "setFontSize result: $result") }
                    }
                }
            }
        }
    }
}
