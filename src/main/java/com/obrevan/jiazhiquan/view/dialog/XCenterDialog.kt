/*
 * Builds a centred confirm dialog with a title, a content text and two buttons. Chained setters
 * only store values in fields, and `onViewCreated` copies them onto the inflated views. For that
 * reason they must be called before the transaction started by `show` runs. A tap on either button
 * reports which one was pressed through `OpListener`, then the dialog is dismissed. Tapping
 * outside does not close it.
 */
package com.obrevan.jiazhiquan.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.obrevan.jiazhiquan.R

import app.ui.binding.DialogXCenterBinding

class XCenterDialog : DialogFragment(), View.OnClickListener {

    private lateinit var viewBinding: DialogXCenterBinding
    private var title: String = ""
    private var content: String = ""
    /**
     * An empty string here hides the left button and its divider in `onViewCreated`. That turns
     * the dialog into a single-button notice.
     */
    private var leftBtnTxt: String = "取消"
    private var rightBtnTxt: String = "确定"
    /**
     * Holds a colour resource id, not a colour value, and is resolved through `resources.getColor`
     * when the view is created.
     */
    private var rightBtnColorResId = R.color.font_333
     /**
      * Also a colour resource id. It is applied last in `onViewCreated`, so it colours spannable
      * content too.
      */
     private var contentTextColor: Int = R.color.font_333
    private var listener: OpListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.run {
            // Edits the window's current layout params in place.
            attributes.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                windowAnimations = R.style.centerDialogAnimation
                dimAmount = 0.25f
            }
            // Assigning the params back through the window setter is what makes the edited params
            // take effect.
            attributes = attributes
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCanceledOnTouchOutside(false)
        viewBinding = DialogXCenterBinding.inflate(layoutInflater)
        viewBinding.tvLeft.setOnClickListener(this)
        viewBinding.tvRight.setOnClickListener(this)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvTitle.text = title
        viewBinding.tvContent.text = content
        viewBinding.tvLeft.text = leftBtnTxt
        viewBinding.tvRight.text = rightBtnTxt
        viewBinding.tvRight.setTextColor(resources.getColor(rightBtnColorResId))
        // Styled content replaces the plain string set just above. `LinkMovementMethod` lets
        // clickable spans respond to taps, and the transparent highlight hides the tap flash. The
        // long-click handler returns true so long presses are consumed.
        if (contentSpannableStringBuilder != null) {
            viewBinding.tvContent.text = contentSpannableStringBuilder
            viewBinding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.tvContent.setHighlightColor(Color.TRANSPARENT)
            viewBinding.tvContent.setOnLongClickListener { true }
        }
        if (leftBtnTxt.isEmpty()) {
            viewBinding.tvLeft.visibility = View.GONE
            viewBinding.vLine.visibility = View.GONE
        }

        viewBinding.tvContent.setTextColor(resources.getColor(contentTextColor))

    }

    /**
     * The listener gets `false` for the left button and `true` for the right. The dialog is
     * dismissed even when no listener is set.
     */
    override fun onClick(v: View?) {
        listener?.let {
            when (v?.id) {
                R.id.tv_left -> it.onClick(false)
                R.id.tv_right -> it.onClick(true)
            }
        }
        dismissAllowingStateLoss()
    }

    fun setListener(listener: OpListener): XCenterDialog {
        this.listener = listener
        return this
    }

    fun setTitle(title: String): XCenterDialog {
        this.title = title
        return this
    }

    fun setContent(content: String): XCenterDialog {
        this.content = content
        return this
    }


    fun setContentTextColor(colorResId: Int): XCenterDialog {
        this.contentTextColor = colorResId
        return this
    }

    /**
     * When set, this takes priority over the plain `content` string.
     */
    private var contentSpannableStringBuilder: SpannableStringBuilder? = null
    fun setContent(content: SpannableStringBuilder): XCenterDialog {
        this.contentSpannableStringBuilder = content
        return this
    }

    fun setLeftBtnTxt(txt: String): XCenterDialog {
        this.leftBtnTxt = txt
        return this
    }

    fun setRightBtnTxt(txt: String): XCenterDialog {
        this.rightBtnTxt = txt
        return this
    }

    fun setRightBtnColor(rightBtnColorResId: Int): XCenterDialog {
        this.rightBtnColorResId = rightBtnColorResId
        return this
    }


    /**
     * The class name is used as the fragment tag.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, XCenterDialog::class.java.name)
    }

    interface OpListener {
        fun onClick(right: Boolean)
    }

}
