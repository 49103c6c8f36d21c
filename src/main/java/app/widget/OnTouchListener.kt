/*
 * A callback that receives a nullable MotionEvent and returns nothing.
 */
package app.widget

import android.view.MotionEvent

interface OnTouchListener {

    fun onTouch(ev: MotionEvent?)
}
