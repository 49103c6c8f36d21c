/*
 * Shows a bottom-anchored dialog for choosing between two privacy options, stored in `type` as 0
 * or 1. `onCreateView` styles the window and wires the three clickable views to `onClick`.
 * `onViewCreated` calls `update` to colour the current choice. A tap on either option records it,
 * recolours both labels, reports `type` through `SelectListener` and closes the dialog. The OK
 * view only closes it.
 */
package com.obrevan.jiazhiquan.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.obrevan.jiazhiquan.R

import app.ui.binding.DialogPrivacySelectBinding

class PrivacySelectDialog : DialogFragment(), View.OnClickListener {

    private var listener: SelectListener? = null
    /**
     * Selected option: 0 for the public view, 1 for the private view. Any other value leaves both
     * labels in the unselected colour.
     */
    private var type = 0
    private lateinit var viewBinding: DialogPrivacySelectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is restyled before the content is inflated, so the sheet spans the full
        // width, hugs its content and slides in at the bottom over a light dim.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.apply {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.bottomDialogAnimation
            lp.dimAmount = 0.25f
            attributes = lp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        viewBinding = DialogPrivacySelectBinding.inflate(layoutInflater)
        viewBinding.tvPublic.setOnClickListener(this)
        viewBinding.tvPrivate.setOnClickListener(this)
        viewBinding.tvOk.setOnClickListener(this)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        update()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Closing through OK returns early, so the listener is not called and the previous
            // `type` stands.
            R.id.tv_ok -> {
                dismissAllowingStateLoss()
                return
            }
            R.id.tv_public -> type = 0
            R.id.tv_private -> type = 1
        }
        // The labels are recoloured before the listener runs, although the dialog is dismissed
        // right after.
        update()
        listener?.onSelect(type)
        dismissAllowingStateLoss()
    }

    fun setListener(listener: SelectListener) {
        this.listener = listener
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, "PrivacySelectDialog")
    }

    /**
     * `show` commits a fragment transaction that runs later, so `type` is already set when
     * `onViewCreated` calls `update`.
     */
    fun show(fragmentManager: FragmentManager, type: Int) {
        show(fragmentManager, "PrivacySelectDialog")
        this.type = type
    }

    /**
     * Needs `viewBinding`, so calling this before `onCreateView` throws for an uninitialized
     * lateinit property. The chosen label gets the accent colour and the other gets the default
     * text colour.
     */
    fun update() {
        viewBinding.tvPublic.setTextColor(Color.parseColor(if (type == 0) "#3D72FF" else "#333333"))
        viewBinding.tvPrivate.setTextColor(Color.parseColor(if (type == 1) "#3D72FF" else "#333333"))
    }

    interface SelectListener {
        fun onSelect(type: Int)
    }

}
