/*
 * A dialog fragment that lays out its window centred, fills an address card from the
 * AddressListBean set before showing, and reports OK through OpListener. The address and the
 * listener live only in fields, not in arguments or saved state, so both must be set on the
 * instance before show.
 */
package com.obrevan.jiazhiquan.ui.main.activity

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
import app.ui.binding.DialogRewardAddrConfirmBinding
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.AddressListBean

/** Centres a dialog's window over a dimmed screen, as the app's other centred dialogs. */
private fun DialogFragment.centreWindow() {
    // On a null dialog or window the block is skipped and the default window layout stays.
    dialog?.window?.let { window ->
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        attributes.windowAnimations = R.style.centerDialogAnimation
        attributes.dimAmount = 0.25f
        window.attributes = attributes
        // Transparent, so only the inflated layout's own background shows, without the default
        // dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

/**
 * Shows the delivery address picked for a reward; OK confirms the exchange to it.
 */
class RewardAddrConfrimDialog : DialogFragment() {

    interface OpListener {
        fun ok()
    }

    private var address: AddressListBean? = null
    private var listener: OpListener? = null

    fun setAddress(address: AddressListBean) {
        this.address = address
    }

    fun setListener(listener: OpListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        centreWindow()
        val binding = DialogRewardAddrConfirmBinding.inflate(inflater, container, false)
        address?.let {
            binding.name.text = it.consignee
            binding.phone.text = it.mobile
            // Null parts are dropped before joining: province A, city null and area C give "A C".
            binding.area.text = listOfNotNull(it.province, it.city, it.area).joinToString(" ")
            binding.detail.text = it.detail
        }
        binding.ok.setOnClickListener {
            // The listener runs first, while the dialog is still attached; allowing state loss
            // lets the dismiss go through even after the host has saved its state.
            listener?.ok()
            dismissAllowingStateLoss()
        }
        binding.cancel.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    fun show(manager: FragmentManager) {
        show(manager, RewardAddrConfrimDialog::class.java.name)
    }
}
