package com.obrevan.jiazhiquan.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obrevan.jiazhiquan.R
import app.ui.binding.DialogMoreOperationBinding

/**
 * Bottom-sheet menu of share and post actions. Each tapped row is reported to the listener as a
 * fixed code from 1 to 9, and the sheet then closes.
 */
class MoreOperationDialog : DialogFragment(), View.OnClickListener {

    interface OpListener {
        fun onSelect(type: Int)
    }

    private lateinit var viewBinding: DialogMoreOperationBinding

    private var listener: OpListener? = null

    var isOwn = false

    var isPoint = false

    var hideChangeSize = false

    override fun onClick(v: View?) {
        when (v?.id) {
            // Codes run 1 wechat, 2 wechat circle, 3 qq, 4 qq zone, 5 copy, 6 report, 7 auth, 8
            // delete, 9 change size. Callers switch on these numbers, so keep them stable.
            R.id.layout_wechat -> listener?.onSelect(1)
            R.id.layout_wechat_circle -> listener?.onSelect(2)
            R.id.layout_qq -> listener?.onSelect(3)
            R.id.layout_qq_zone -> listener?.onSelect(4)
            R.id.layout_copy -> listener?.onSelect(5)
            R.id.layout_report -> listener?.onSelect(6)
            R.id.layout_auth -> listener?.onSelect(7)
            R.id.layout_delete -> listener?.onSelect(8)
            R.id.layout_changesize -> listener?.onSelect(9)
        }
        // Every click closes the sheet, including cancel and ids not listed above, which report
        // nothing.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is styled before the binding is inflated. If the dialog or its window is
        // null, every step here is skipped and the default framing remains.
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.BOTTOM
        attributes?.windowAnimations = R.style.bottomDialogAnimation
        attributes?.dimAmount = 0.25f
        window?.attributes = attributes
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        viewBinding = DialogMoreOperationBinding.inflate(layoutInflater)
        viewBinding.layoutWechat.setOnClickListener(this)
        viewBinding.layoutWechatCircle.setOnClickListener(this)
        viewBinding.layoutQq.setOnClickListener(this)
        viewBinding.layoutQqZone.setOnClickListener(this)
        viewBinding.layoutCopy.setOnClickListener(this)
        viewBinding.layoutReport.setOnClickListener(this)
        viewBinding.layoutAuth.setOnClickListener(this)
        viewBinding.layoutDelete.setOnClickListener(this)
        viewBinding.layoutChangesize.setOnClickListener(this)

        viewBinding.tvCancel.setOnClickListener(this)

        // isOwn, hideChangeSize and isPoint are read only here, so they must be set before show();
        // later changes are not applied.
        if (isOwn) {
            viewBinding.rlReport.visibility = View.GONE
            viewBinding.rlEmpty.visibility = View.GONE
        } else {
            viewBinding.rlAuth.visibility = View.GONE
            viewBinding.rlDelete.visibility = View.GONE
        }

        if (hideChangeSize) {
            viewBinding.layoutChangesize.visibility = View.GONE
        }

        if (isPoint) {
            viewBinding.tvDelete.text = "删除研报"
        }
        return viewBinding.root
    }

    fun setListener(listener: OpListener) {
        this.listener = listener
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, MoreOperationDialog::class.java.name)
    }
}
