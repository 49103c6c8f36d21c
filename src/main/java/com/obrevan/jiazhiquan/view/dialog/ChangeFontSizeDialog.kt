/*
 * Shows a bottom-anchored dialog where the user picks one of four font-size slots or cancels. A
 * tap on a slot stores its index in type, recolours the four labels and slides the highlight view
 * vTypeBg from the old slot to the new one. When the slide ends, the index is reported through
 * OpListener. On creation, one posted step sizes the highlight to a quarter of its container, and
 * a second posted step replays a click on the current type to place the highlight. Set type and
 * the listener before show so that this replay uses them.
 */
package com.obrevan.jiazhiquan.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogChangeFontSizeBinding
import com.obrevan.jiazhiquan.R

/**
 * 修改字号的dialog
 * */
class ChangeFontSizeDialog : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView, so it must not be read before that runs.
     */
    private lateinit var viewBinding: DialogChangeFontSizeBinding

    /**
     * Width of one slot in pixels, and also the x step between slots. It stays 0 until the posted
     * measurement in onViewCreated runs; for example, a 1000 px container gives 250.
     */
    var bgWidth = 0

    /**
     * 动画是否正在播放中
     * */
    private var animationing = false

    /**
     * Stays null unless setListener is called; while null, selections are not reported.
     */
    private var listener: OpListener? = null

    /**
     * 当前选中的档位（0~3）
     * */
    var type = 0

    /**
     * As a fun interface it lets setListener take a Kotlin lambda.
     */
    fun interface OpListener {
        /**
         * 选择后的回调
         * */
        fun onSelect(type: Int)
    }

    /**
     * 滑动结束的监听
     * */
    interface SlideEndListener {
        fun onEnd()
    }

    /**
     * Offsets are measured from the highlight's layout position at slot 0, so each slide is fully
     * given by the two slot indices.
     */
    private fun slide(fromType: Int, toType: Int, listener: SlideEndListener?) {
        viewBinding.tvType0.setTextColor(ContextCompat.getColor(requireContext(), if (toType == 0) R.color.font_333 else R.color.font_999))
        viewBinding.tvType1.setTextColor(ContextCompat.getColor(requireContext(), if (toType == 1) R.color.font_333 else R.color.font_999))
        viewBinding.tvType2.setTextColor(ContextCompat.getColor(requireContext(), if (toType == 2) R.color.font_333 else R.color.font_999))
        viewBinding.tvType3.setTextColor(ContextCompat.getColor(requireContext(), if (toType == 3) R.color.font_333 else R.color.font_999))

        // With bgWidth 250, going from slot 1 to slot 3 animates x from 250 to 750.
        val fromX = fromType * bgWidth
        val toX = toType * bgWidth
        println("$fromX, $toX")
        animationing = true
        TranslateAnimation(fromX.toFloat(), toX.toFloat(), 0F, 0F)
            .apply {
                duration = 200
                // The layout position never changes, so fillAfter is what keeps the highlight
                // drawn at the target slot after the animation.
                fillAfter = true
                interpolator = DecelerateInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    // The selection is reported only here, 200 ms after the tap, not at click
                    // time.
                    override fun onAnimationEnd(animation: Animation?) {
                        animationing = false
                        listener?.onEnd()
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }

                })
                viewBinding.vTypeBg.startAnimation(this)
            }
    }

    /**
     * Each slot branch saves the previous type before overwriting it, because slide needs both
     * ends. The callback reads type when the animation ends, not when the tap happened.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_type0 -> {
                val fromType = type
                type = 0
                slide(fromType, 0, object : SlideEndListener {
                    override fun onEnd() {
                        listener?.onSelect(type)
                    }
                })
            }
            R.id.tv_type1 -> {
                val fromType = type
                type = 1
                slide(fromType, 1, object : SlideEndListener {
                    override fun onEnd() {
                        listener?.onSelect(type)
                    }
                })
            }
            R.id.tv_type2 -> {
                val fromType = type
                type = 2
                slide(fromType, 2, object : SlideEndListener {
                    override fun onEnd() {
                        listener?.onSelect(type)
                    }
                })
            }
            R.id.tv_type3 -> {
                val fromType = type
                type = 3
                slide(fromType, 3, object : SlideEndListener {
                    override fun onEnd() {
                        listener?.onSelect(type)
                    }
                })
            }
            R.id.tv_cancel -> {
                // The state-loss variant lets the dismiss go through even after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Makes the dialog full width, docked at the bottom, with a light 0.25 dim. The
        // transparent ColorDrawable(0) replaces the default window background, so only the
        // inflated layout's own look shows.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.BOTTOM
                windowAnimations = R.style.bottomDialogAnimation
                dimAmount = 0.25f
                setAttributes(this)
            }
            setBackgroundDrawable(ColorDrawable(0))
        }
        viewBinding = DialogChangeFontSizeBinding.inflate(layoutInflater)
        viewBinding.apply {
            tvType0.setOnClickListener(this@ChangeFontSizeDialog)
            tvType1.setOnClickListener(this@ChangeFontSizeDialog)
            tvType2.setOnClickListener(this@ChangeFontSizeDialog)
            tvType3.setOnClickListener(this@ChangeFontSizeDialog)
            tvCancel.setOnClickListener(this@ChangeFontSizeDialog)
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Width is only known after layout, hence the post; bgWidth and the highlight's width are
        // set together.
        viewBinding.flTypeBg.post {
            bgWidth = viewBinding.flTypeBg.measuredWidth / 4
            viewBinding.vTypeBg.layoutParams = viewBinding.vTypeBg.layoutParams.apply {
                width = bgWidth
            }
        }
        // Replays a click for the current type. fromType then equals toType, so the highlight
        // appears at that slot without moving and onSelect fires once with the initial value. Any
        // type outside 0 to 3 matches no branch, so nothing is clicked.
        viewBinding.vTypeBg.post {
            when (type) {
                0 -> {
                    viewBinding.tvType0.performClick()
                }
                1 -> {
                    viewBinding.tvType1.performClick()
                }
                2 -> {
                    viewBinding.tvType2.performClick()
                }
                3 -> {
                    viewBinding.tvType3.performClick()
                }
            }
        }
    }

    fun setListener(listener: OpListener) {
        this.listener = listener
    }

    fun show(fragmentManager: FragmentManager) {
        // The class name serves as the fragment tag.
        this.show(fragmentManager, ChangeFontSizeDialog::class.java.name)
    }
}
