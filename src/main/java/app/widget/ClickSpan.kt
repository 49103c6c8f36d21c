/*
 * A clickable text span that passes clicks to an optional listener and draws its text with no
 * underline and a transparent background.
 */
package app.widget

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat

class ClickSpan constructor(private val context: Context, private val clickListener: OnSpanClickListener?) :
    ClickableSpan() {

    interface OnSpanClickListener {
        fun onClick(view: View?)
    }

    override fun onClick(widget: View) {
        clickListener?.onClick(widget)
    }

    /**
     * super is not called, so the paint's text color stays as it is.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.bgColor = ContextCompat.getColor(context, android.R.color.transparent)
        ds.isUnderlineText = false
    }
}
