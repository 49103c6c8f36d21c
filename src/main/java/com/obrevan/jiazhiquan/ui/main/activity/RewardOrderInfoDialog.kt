/*
 * Shows a reward order's consignee, address and shipping details in a centered dialog that a touch
 * outside does not close. The caller assigns orderInfo and then calls show. onCreateView styles
 * the window, inflates the layout, fills it from orderInfo and registers this dialog as the click
 * listener for the close and copy views. onClick then either dismisses the dialog or copies the
 * shipping number.
 */
package com.obrevan.jiazhiquan.ui.main.activity

import android.graphics.Color
import android.graphics.Paint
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
import app.ui.binding.DialogRewardOrderInfoBinding
import com.obrevan.jiazhiquan.http.bean.ActivityRewardOrderInfoBean
import app.core.util.AppUtils

class RewardOrderInfoDialog : DialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogRewardOrderInfoBinding

    /**
     * Read only in onCreateView and onClick, so it must be assigned before the view is created;
     * when it is null, the fields keep their layout defaults.
     */
    var orderInfo: ActivityRewardOrderInfoBean? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissAllowingStateLoss()
            }
            R.id.tv_copy -> {
                // Copies the shipping number from orderInfo; when orderInfo is null, null is
                // passed on.
                AppUtils.copyToClipboard(context, orderInfo?.shippingNo)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val win = dialog?.window
        // Zero decor padding together with a MATCH_PARENT width lets the content span the full
        // window width.
        win?.decorView?.setPadding(0, 0, 0, 0)
        val lp = win?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        lp?.windowAnimations = com.luck.picture.lib.R.style.centerDialogAnimation
        lp?.dimAmount = 0.25f
        win?.attributes = lp
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)

        binding = DialogRewardOrderInfoBinding.inflate(layoutInflater)

        binding.close.setOnClickListener(this)
        binding.copy.setOnClickListener(this)

        orderInfo?.let {
            // Assigning the flags replaces every other paint flag, so underline is the only one
            // left set.
            binding.copy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            binding.name.text = it.consignee
            binding.phone.text = it.mobile
            // Parts are joined with no separator, e.g. "A", "B", "C" gives "ABC"; a null part
            // appears as the text "null".
            binding.area.text = "${it.province}${it.city}${it.area}"
            binding.detail.text = it.detail
            binding.sendCorp.text = it.shippingCorp
            binding.sendSn.text = it.shippingNo
            // Without a shipping number only the "not shipped" hint is shown
            if (it.shippingNo.isNullOrEmpty()){
                binding.sendNoContainer.visibility = View.GONE
                binding.sendCorpContainer.visibility = View.GONE
                binding.noSend.visibility = View.VISIBLE
            } else{
                binding.sendNoContainer.visibility = View.VISIBLE
                binding.sendCorpContainer.visibility = View.VISIBLE
                binding.noSend.visibility = View.GONE
            }
        }
        return binding.root
    }

    fun show(fragmentManager: FragmentManager) {
        // Uses the class's qualified name as the fragment tag.
        show(
            fragmentManager, RewardOrderInfoDialog::class.java.name
        )
    }

}
