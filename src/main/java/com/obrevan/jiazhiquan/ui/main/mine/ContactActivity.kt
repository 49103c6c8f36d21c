package com.obrevan.jiazhiquan.ui.main.mine

import android.os.Bundle
import android.view.View
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.base.BaseApplication
import app.ui.binding.ContactBinding
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.util.Utils

/**
 * Shows support phone and email values from the app config, and lets the user call or copy them.
 */
class ContactActivity : BaseActivity<ContactBinding>(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mb.head.tvTitle.text = "联系我们"
        mb.head.layoutBack.setOnClickListener(this)
        mb.llPhone.setOnClickListener(this)
        mb.tvCopy.setOnClickListener(this)
        mb.tvCopy2.setOnClickListener(this)
        // When appConfig is null, nothing is filled in and every row keeps its layout default
        // visibility.
        BaseApplication.appConfig?.apply {
            mb.tvPhone.text = csPhone
            mb.tvEmail.text = csEmail
            mb.tvEmail2.text = companyEmail
            // Each row and its divider are shown only when the value is non-null and non-empty. A
            // missing phone hides both the phone row and the first line.
            mb.llPhoneC.visibility = if (csPhone?.isNotEmpty() == true) View.VISIBLE else View.GONE
            mb.vLine.visibility = if (csPhone?.isNotEmpty() == true) View.VISIBLE else View.GONE
            mb.llEmailC.visibility = if (csEmail?.isNotEmpty() == true) View.VISIBLE else View.GONE
            mb.vLine2.visibility = if (csEmail?.isNotEmpty() == true) View.VISIBLE else View.GONE
            mb.llEmailC2.visibility = if (companyEmail?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.layout_back -> onBackPressed()
                R.id.ll_phone -> {
                    // The text is read back from the view rather than from appConfig, so the click
                    // does nothing when config was missing and the view is empty.
                    val phone = mb.tvPhone.text.toString()
                    if (phone.isNotEmpty()) {
                        Utils.callPhone(this, phone)
                    }
                }

                R.id.tv_copy -> {
                    val email = mb.tvEmail.text.toString()
                    if (email.isNotEmpty()) {
                        AppUtils.copyToClipboard(this, email)
                    }
                }

                R.id.tv_copy2 -> {
                    val email = mb.tvEmail2.text.toString()
                    if (email.isNotEmpty()) {
                        AppUtils.copyToClipboard(this, email)
                    }
                }
            }
        }
    }

    override fun getViewBinding(): ContactBinding {
        return ContactBinding.inflate(layoutInflater)
    }
}
