/*
 * Centres its window, shows the QR image from the app config when a url is set, and passes that
 * url to CodeListener when tvOk is tapped; tvCancel and ivClose only dismiss. The private
 * centreWindow here is scoped to this file, which is why an identical helper can exist in the
 * neighbouring dialog's file in the same package.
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
import app.ui.binding.WxKefuDialogBinding
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseApplication

/** Centres a dialog's window over a dimmed screen, as the app's other centred dialogs. */
private fun DialogFragment.centreWindow() {
    dialog?.window?.let { window ->
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes.gravity = Gravity.CENTER
        attributes.windowAnimations = R.style.centerDialogAnimation
        attributes.dimAmount = 0.25f
        window.attributes = attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

/**
 * Shows the customer-service WeChat QR code (from the app config); "save" hands its url on.
 */
class RewardCodeInputDialog : DialogFragment() {

    interface CodeListener {
        fun onCode(url: String?)
    }

    private var listener: CodeListener? = null

    fun setListener(listener: CodeListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        centreWindow()
        val binding = WxKefuDialogBinding.inflate(inflater, container, false)
        // Null when appConfig itself is null.
        val url = BaseApplication.appConfig?.wxcsQRCodeUrl
        // Glide is asked to load only a non-empty url; otherwise the image view keeps its layout
        // default.
        if (!url.isNullOrEmpty()) {
            Glide.with(this).load(url).into(binding.ivCode)
        }
        binding.tvOk.setOnClickListener {
            // The url is passed on as read, so a null or empty value still reaches the listener.
            listener?.onCode(url)
            dismissAllowingStateLoss()
        }
        binding.tvCancel.setOnClickListener { dismissAllowingStateLoss() }
        // All three buttons dismiss with state loss allowed, so taps after the host has saved its
        // state don't throw.
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    fun show(manager: FragmentManager) {
        show(manager, RewardCodeInputDialog::class.java.name)
    }
}
