/*
 * Holds three centred dialog fragments of the cash-out flow, which share one window setup and one
 * money format. Each one is set up through setters, or through show, before it is shown. Its
 * values are read when the view is created. Each dialog reports the user's choice through its own
 * listener interface and then dismisses itself.
 */
package com.obrevan.jiazhiquan.ui.main.creator.income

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
import app.ui.binding.CashoutPlatformAddBinding
import app.ui.binding.CashoutPlatformSelectBinding
import app.ui.binding.DialogCashoutCalcInfoBinding
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.response.IncomeCalcCashoutData
import java.util.Locale

/** Centres a dialog's window over a dimmed screen, as the app's other centred dialogs. */
private fun DialogFragment.centreWindow() {
    // Called from onCreateView, by which time the fragment has created its dialog. A null window
    // leaves everything unchanged.
    dialog?.window?.let { window ->
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        attributes.windowAnimations = R.style.centerDialogAnimation
        attributes.dimAmount = 0.25f
        window.attributes = attributes
        // A transparent background leaves the layout's own background as the visible card.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

/**
 * Two decimals with a fixed locale, so the decimal separator does not depend on the device. For
 * example, 3.456 gives 3.46.
 */
private fun money(value: Float): String = String.format(Locale.CHINA, "%.2f", value)

/**
 * Shows the cash-out account already set for a platform; "edit" hands its login name on to
 * change it.
 */
class SelectAccountDialog : DialogFragment() {

    interface OnSelectListener {
        fun onSelect(loginName: String)
    }

    private var uName: String? = null
    private var loginName: String = ""
    private var listener: OnSelectListener? = null

    fun setUName(uName: String?) {
        this.uName = uName
    }

    fun setLoginName(loginName: String) {
        this.loginName = loginName
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        centreWindow()
        val binding = CashoutPlatformSelectBinding.inflate(inflater, container, false)
        // Without a uName only the login name shows. Otherwise the two are joined by two spaces.
        binding.tvAccount.text = if (uName.isNullOrEmpty()) loginName else "$uName  $loginName"
        binding.tvEdit.setOnClickListener {
            // Edit reports the current login name and closes. What follows is up to the listener.
            listener?.onSelect(loginName)
            // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    fun show(manager: FragmentManager) {
        show(manager, SelectAccountDialog::class.java.name)
    }
}

/**
 * Asks for the login name of the cash-out account (pre-filled with the current one) and hands a
 * non-empty entry on.
 */
class AddAccountDialog : DialogFragment() {

    interface OnConfirmListener {
        fun onConfirm(loginName: String)
    }

    private var uName: String? = null
    private var loginName: String = ""
    private var listener: OnConfirmListener? = null

    fun setUName(uName: String?) {
        this.uName = uName
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        centreWindow()
        val binding = CashoutPlatformAddBinding.inflate(inflater, container, false)
        if (!uName.isNullOrEmpty()) {
            binding.tvTip.text = "请输入${uName}的提现账号"
        }
        // The login name comes from show, which sets it before the view exists. It is empty when
        // nothing was passed.
        binding.et.setText(loginName)
        binding.tvOk.setOnClickListener {
            val input = binding.et.text.toString().trim()
            // Surrounding spaces are trimmed. A blank entry keeps the dialog open and calls
            // nothing.
            if (input.isNotEmpty()) {
                listener?.onConfirm(input)
                dismissAllowingStateLoss()
            }
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    fun show(loginName: String, manager: FragmentManager) {
        // Set before the fragment is shown so that onCreateView finds it.
        this.loginName = loginName
        show(manager, AddAccountDialog::class.java.name)
    }
}

/**
 * Preview of a cash-out: amount, fee, tax and the amount paid out; OK goes on with the cash-out.
 */
class CalcInfoDialog : DialogFragment() {

    interface OpListener {
        fun cashout()
    }

    private var data: IncomeCalcCashoutData? = null
    private var listener: OpListener? = null

    fun setData(data: IncomeCalcCashoutData) {
        this.data = data
    }

    fun setOpListener(listener: OpListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        centreWindow()
        val binding = DialogCashoutCalcInfoBinding.inflate(inflater, container, false)
        // Without data the amount fields keep the layout's texts, but OK still works.
        data?.let {
            binding.tvAmount.text = money(it.amount)
            binding.tvFeeAmount.text = money(it.feeAmount)
            binding.tvTaxAmount.text = money(it.taxAmount)
            binding.tvTransAmount.text = money(it.transAmount)
            // Rates arrive as fractions, so a feeRate of 0.006 shows as 0.60 and a minimum of 1
            // shows as 1.00. A hidden rate shows as empty text.
            binding.tvFeeinfo.text = if (it.isFeeRateHidden) "" else
                "费率${money(it.feeRate * 100)}%，最低${money(it.feeMinAmount)}元"
            binding.tvTaxRate.text = if (it.isTaxRateHidden) "" else "${money(it.taxRate * 100)}%"
        }
        binding.tvOk.setOnClickListener {
            // OK only reports through the listener. The cash-out itself is left to the caller.
            listener?.cashout()
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    fun show(manager: FragmentManager) {
        show(manager, CalcInfoDialog::class.java.name)
    }
}
