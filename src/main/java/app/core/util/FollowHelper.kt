/*
 * Stateless singleton whose methods restyle a TextView or animate a View in place. Every
 * three-argument follow setter funnels into setFollowState, and every two-argument setter funnels
 * into setJoinState, so each button's text, selected state and background come from one place.
 * Note that setFollowState with two arguments is the join setter, not the follow one.
 */
package app.core.util

import android.view.View
import android.widget.TextView
import com.obrevan.jiazhiquan.R

/**
 * Shows follow and join states on buttons and plays the small icon animations of the like,
 * collect and follow actions.
 */
class FollowHelper private constructor() {

    companion object {
        @JvmField
        val instance = FollowHelper()

        @JvmStatic
        fun getInstance(): FollowHelper = instance
    }

    /**
     * User follow button: 互关 when both follow each other, 已关注 when followed, 回关 when only the
     * other user follows, else 关注.
     */
    fun setFollowState(view: TextView, focused: Int, isFan: Int) {
        // The checks run in order, so focused == 1 with isFan == 1 picks the mutual label first.
        // Values other than 1 count as false: focused 2 with isFan 1 gives the follow-back label.
        view.text = when {
            focused == 1 && isFan == 1 -> "互关"
            focused == 1 -> "已关注"
            isFan == 1 -> "回关"
            else -> "关注"
        }
        // The selected state and the background depend only on focused, so the follow-back case
        // still looks like an unfollowed button.
        view.isSelected = focused == 1
        view.setBackgroundResource(if (focused == 1) R.drawable.bg_btn_unfocus2 else R.drawable.bg_btn_focus)
    }

    fun setFollowView(view: TextView, focused: Int, isFan: Int) = setFollowState(view, focused, isFan)

    fun setFollowStatus(view: TextView, focused: Int, isFan: Int) = setFollowState(view, focused, isFan)

    fun setFocusState(view: TextView, focused: Int, isFan: Int) = setFollowState(view, focused, isFan)

    fun setFocusStatus(view: TextView, focused: Int, isFan: Int) = setFollowState(view, focused, isFan)

    fun setupFollowView(view: TextView, focused: Int, isFan: Int) = setFollowState(view, focused, isFan)

    fun updateFollowState(view: TextView, focused: Int, isFan: Int) = setFollowState(view, focused, isFan)

    fun updateFollowView(view: TextView, focused: Int, isFan: Int) = setFollowState(view, focused, isFan)

    fun updateFocus(view: TextView, focused: Int, isFan: Int) = setFollowState(view, focused, isFan)

    /** Circle button: 已加入 once joined (focused == 1), else 加入. */
    fun setJoinState(view: TextView, joined: Int) {
        view.text = if (joined == 1) "已加入" else "加入"
        view.isSelected = joined == 1
        view.setBackgroundResource(if (joined == 1) R.drawable.bg_btn_unfocus2 else R.drawable.bg_btn_focus)
    }

    /**
     * This two-argument overload shows the join state despite its name, not the follow state.
     */
    fun setFollowState(view: TextView, focused: Int) = setJoinState(view, focused)

    fun setFocusStatus(view: TextView, focused: Int) = setJoinState(view, focused)

    fun updateFocus(view: TextView, focused: Int) = setJoinState(view, focused)

    /** Shows the "followed" tick, then fades it out. */
    fun showFocused(view: View) {
        // Cancelling first stops any running tick animation. Its end actions then do not run, so
        // alpha and scale are reset here before the view grows from zero scale.
        view.animate().cancel()
        view.alpha = 1f
        view.scaleX = 0f
        view.scaleY = 0f
        view.visibility = View.VISIBLE
        // Grows to full size in 300 ms, waits 800 ms, then fades out over 300 ms. At the end it
        // hides the view and restores alpha, so the next show starts visible.
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).withEndAction {
            view.animate().alpha(0f).setStartDelay(800).setDuration(300).withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
            }.start()
        }.start()
    }

    /** Bounces an icon that has just been switched on (liked, collected). */
    fun startScaleAnim(view: View, selected: Boolean) {
        // Only switching an icon on gets a bounce; switching it off leaves the view as it is.
        if (!selected) {
            return
        }
        view.animate().cancel()
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(150).start()
        }.start()
    }

    fun updateIcon(view: View, selected: Boolean) = startScaleAnim(view, selected)
}
