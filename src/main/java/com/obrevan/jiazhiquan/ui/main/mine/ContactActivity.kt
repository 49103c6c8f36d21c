/*
 * Shows customer-service contact details from the application config and lets the user dial the
 * phone number or copy either email address. onCreate fills the text views and hides each row
 * whose value is null or empty. onClick reads the values back from those views, so dialing and
 * copying act on what the config supplied.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.os.Bundle
import android.view.View
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.base.BaseApplication
import app.ui.binding.ContactBinding
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.util.Utils

class ContactActivity : BaseActivity<ContactBinding>(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.head.tvTitle.text = "联系我们"
        binding.head.layoutBack.setOnClickListener(this)
        binding.llPhone.setOnClickListener(this)
        binding.tvCopy.setOnClickListener(this)
        binding.tvCopy2.setOnClickListener(this)
        // When appConfig is null the block is skipped, and the views keep whatever text and
        // visibility the layout defines.
        BaseApplication.appConfig?.apply {
            binding.tvPhone.text = csPhone
            binding.tvEmail.text = csEmail
            binding.tvEmail2.text = companyEmail
            // A null or empty value hides the row. vLine follows the phone and vLine2 the service
            // email, while no separator is toggled here for the company email row.
            binding.llPhoneC.visibility = if (csPhone?.isNotEmpty() == true) View.VISIBLE else View.GONE
            binding.vLine.visibility = if (csPhone?.isNotEmpty() == true) View.VISIBLE else View.GONE
            binding.llEmailC.visibility = if (csEmail?.isNotEmpty() == true) View.VISIBLE else View.GONE
            binding.vLine2.visibility = if (csEmail?.isNotEmpty() == true) View.VISIBLE else View.GONE
            binding.llEmailC2.visibility = if (companyEmail?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.layout_back -> onBackPressed()
                R.id.ll_phone -> {
                    val phone = binding.tvPhone.text.toString()
                    // The empty check stops a dial attempt when no number was set.
                    if (phone.isNotEmpty()) {
                        Utils.callPhone(this, phone)
                    }
                }

                R.id.tv_copy -> {
                    val email = binding.tvEmail.text.toString()
                    if (email.isNotEmpty()) {
                        AppUtils.copyToClipboard(this, email)
                    }
                }

                // Copies the company email, the second address, rather than the service email
                // above.
                R.id.tv_copy2 -> {
                    val email = binding.tvEmail2.text.toString()
                    if (email.isNotEmpty()) {
                        AppUtils.copyToClipboard(this, email)
                    }
                }
            }
        }
    }

    override fun createBinding(): ContactBinding {
        return ContactBinding.inflate(layoutInflater)
    }
}
