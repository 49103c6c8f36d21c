/*
 * Slide-in settings panel that inflates its layout into itself, turns taps on menu rows into type
 * codes for a SelectListener, and then hides itself. show(true) makes the view visible, fades the
 * background in over 300 ms and slides the content in. show(false) fades the background out,
 * slides the content out and sets GONE once the fade ends or is cancelled. One isAnimationing
 * flag, cleared only by the fade's listener, makes either call do nothing while a fade runs.
 */
package com.obrevan.jiazhiquan.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.obrevan.jiazhiquan.R
import app.ui.binding.SettingDialogBinding
import app.ui.mine.SettingDialog

class SettingDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    var viewBinding : SettingDialogBinding;
    private var listener:SelectListener? = null

    private val animationDuration = 300L // 动画持续时间

    init {
        // Passing true attaches the inflated views as children of this LinearLayout.
        viewBinding = SettingDialogBinding.inflate(LayoutInflater.from(context), this, true)

        // The content and background ids match no branch in onClick, so tapping them only hides
        // the panel.
        viewBinding.llContent.setOnClickListener(this)
        viewBinding.flBg.setOnClickListener(this)
        viewBinding.tvHistory.setOnClickListener(this)
        viewBinding.tvDraft.setOnClickListener(this)
        viewBinding.tvReport.setOnClickListener(this)
        viewBinding.tvBlack.setOnClickListener(this)
        viewBinding.tvSetting.setOnClickListener(this)
        viewBinding.tvAbout.setOnClickListener(this)
        viewBinding.tvAddr.setOnClickListener(this)
    }

    /**
     * The codes sent come from SettingDialog's constants, not this class's companion. Every click
     * ends in show(false), even when no listener is set. The hide is skipped if a fade is still
     * running.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_history -> listener?.onSelect(SettingDialog.TYPE_HISTORY)
            R.id.tv_draft -> listener?.onSelect(SettingDialog.TYPE_DRAFT)
            R.id.tv_addr -> listener?.onSelect(SettingDialog.TYPE_ADDR)
            R.id.tv_black -> listener?.onSelect(SettingDialog.TYPE_BLACK)
            R.id.tv_report -> listener?.onSelect(SettingDialog.TYPE_REPORT)
            R.id.tv_about -> listener?.onSelect(SettingDialog.TYPE_ABOUT)
            R.id.tv_setting -> listener?.onSelect(SettingDialog.TYPE_SETTING)
        }
        show(false)
    }

    interface SelectListener {
        fun onSelect(type:Int)
    }

    fun setListener(listener:SelectListener){
        this.listener = listener
    }

    /**
     * These are sequential codes: history 0, draft 1, addr 2, black 3, report 4, about 5, setting
     * 6.
     */
    companion object {
        val TYPE_HISTORY = 0;
        val TYPE_DRAFT = TYPE_HISTORY + 1
        val TYPE_ADDR = TYPE_DRAFT + 1
        val TYPE_BLACK = TYPE_ADDR + 1
        val TYPE_REPORT = TYPE_BLACK + 1
        val TYPE_ABOUT = TYPE_REPORT + 1

        val TYPE_SETTING = TYPE_ABOUT  + 1
    }

    /**
     * Set when a fade starts, and cleared in that fade's end or cancel callback.
     */
    private var isAnimationing = false

    fun show(show:Boolean){
        if(show){
            // A repeated show(true) during either fade returns here and starts nothing.
            if(isAnimationing){
                return
            }
            isAnimationing = true
            // The view is made visible before the fade starts so that the fade can be seen.
            visibility = View.VISIBLE
            // 背景透明度动画
            val alphaAnimator = ObjectAnimator.ofFloat(viewBinding.flBg, "alpha", 0f, 1f).apply {
                duration = animationDuration
            }
            alphaAnimator.start()
            alphaAnimator.addListener(object :Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    isAnimationing = false
                }

                override fun onAnimationCancel(animation: Animator?) {
                    isAnimationing = false
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }
            })
            // 内容动画
            viewBinding.llContent.animation =
                AnimationUtils.loadAnimation(context, R.anim.slide_in_right)
        }else{
            // A hide requested during the 300 ms fade-in is dropped, so the panel stays open.
            if(isAnimationing){
                return
            }
            isAnimationing = true
            // 背景透明度动画
            ObjectAnimator.ofFloat(viewBinding.flBg, "alpha", 1f, 0f).apply {
                duration = animationDuration
            }.run {
                start()
                addListener(object :Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator?) {
                    }

                    // The view becomes GONE only after the fade, so the slide-out stays visible
                    // meanwhile.
                    override fun onAnimationEnd(animation: Animator?) {
                        isAnimationing = false
                        visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        isAnimationing = false
                        visibility = View.GONE
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }
                })
            }
            // Clearing first drops any slide-in still attached before the slide-out replaces it.
            viewBinding.llContent.clearAnimation()
            viewBinding.llContent.animation =
                AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
        }
    }

}
