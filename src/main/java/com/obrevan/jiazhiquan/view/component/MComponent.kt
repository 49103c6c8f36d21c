/*
 * Every subclass lays out its children top to bottom and must supply update, which callers invoke
 * to refresh it.
 */
package com.obrevan.jiazhiquan.view.component

import android.content.Context
import android.widget.LinearLayout

/**
 * Base of the creator-form components: a vertical row that redraws itself from its data in
 * update().
 */
abstract class MComponent(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
    }

    abstract fun update()
}
