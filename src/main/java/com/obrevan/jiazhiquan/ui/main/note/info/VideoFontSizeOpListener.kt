/*
 * Saves the reader's chosen font-size step and applies it at once to the video note activity's
 * title and content text. When the font-size dialog reports a choice, onSelect writes the step
 * into the activity's shared fontSizeType, stores it in MMKV under NOTE_FONT_SIZE_TYPE, then
 * resizes views through the activity's binding. The binding must therefore be inflated before a
 * choice arrives.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.widget.TextView
import com.obrevan.jiazhiquan.view.dialog.ChangeFontSizeDialog
import com.tencent.mmkv.MMKV

/**
 * 调整字体大小的监听.
 */
class VideoFontSizeOpListener(private val activity: VideoInfoDetailActivity) : ChangeFontSizeDialog.OpListener {
    /**
     * Types 0 to 3 pick sizes from smallest to largest. Any other type is still stored but leaves
     * the text sizes unchanged.
     */
    override fun onSelect(type: Int) {
        // The step is stored on the activity before any view changes, so it is recorded even when
        // the when below matches no branch.
        activity.fontSizeType = type
        // The value read back from the activity is saved as a string, so readers must parse it.
        MMKV.defaultMMKV().encode("NOTE_FONT_SIZE_TYPE", activity.fontSizeType.toString())

        when (type) {
            // Body text is always 4 sp smaller than the title, for example 21 and 17 here.
            0 -> {
                // The textSize property takes sp, so the user's system font scale still multiplies
                // these values.
                activity.binding.tvTitle.textSize = 21f
                // Only direct TextView children of llContent are resized; nested or non-text views
                // keep their size.
                for (index in 0 until activity.binding.llContent.childCount) {
                    val child = activity.binding.llContent.getChildAt(index)
                    if (child is TextView) {
                        child.textSize = 17f
                    }
                }
            }
            // Steps 1 and 2 each add 1 sp to both title and body and keep the 4 sp gap: 22/18,
            // then 23/19.
            1 -> {
                activity.binding.tvTitle.textSize = 22f
                for (index in 0 until activity.binding.llContent.childCount) {
                    val child = activity.binding.llContent.getChildAt(index)
                    if (child is TextView) {
                        child.textSize = 18f
                    }
                }
            }
            2 -> {
                activity.binding.tvTitle.textSize = 23f
                for (index in 0 until activity.binding.llContent.childCount) {
                    val child = activity.binding.llContent.getChildAt(index)
                    if (child is TextView) {
                        child.textSize = 19f
                    }
                }
            }
            // The largest step jumps by 2 sp, from 23 to 25 and from 19 to 21.
            3 -> {
                activity.binding.tvTitle.textSize = 25f
                for (index in 0 until activity.binding.llContent.childCount) {
                    val child = activity.binding.llContent.getChildAt(index)
                    if (child is TextView) {
                        child.textSize = 21f
                    }
                }
            }
        }
    }
}
