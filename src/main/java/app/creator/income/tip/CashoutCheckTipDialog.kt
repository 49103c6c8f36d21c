/*
 * Shows a centered cashout-check dialog that the user cannot dismiss by touching outside it,
 * filled from an IncomeCheckCashoutData the caller assigns to data before calling show.
 * onCreateView sizes and styles the window, then onViewCreated fills in the content. There the
 * flags pick either a two-row checklist (minimum amount and monthly count) or a plain message, and
 * in the message case the personal-auth flag swaps the close button for auth and cancel buttons.
 * onClick dismisses on close or cancel, and the auth button opens CreatorAuthActivity before
 * dismissing.
 */
package app.creator.income.tip

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.DialogCashoutCheckTipBinding
import com.obrevan.jiazhiquan.http.bean.response.IncomeCheckCashoutData
import com.obrevan.jiazhiquan.ui.main.mine.CreatorAuthActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.luck.picture.lib.R

class CashoutCheckTipDialog : DialogFragment(), View.OnClickListener {

    private lateinit var viewBinding: DialogCashoutCheckTipBinding


    /**
     * Read once in onViewCreated, so assign it before show or the dialog keeps only its layout
     * defaults.
     */
    var data: IncomeCheckCashoutData? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Sets full width, wrap height, centered placement, light dim and a transparent background
        // so only the inflated layout shows; done here because the dialog window already exists
        // when onCreateView runs.
        dialog?.window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            lp.windowAnimations = R.style.centerDialogAnimation
            lp.dimAmount = 0.25f
            attributes = lp
            setBackgroundDrawable(ColorDrawable(0x00000000))
        }
        dialog?.setCanceledOnTouchOutside(false)
        // All three buttons share onClick, which tells them apart by view id.
        viewBinding = DialogCashoutCheckTipBinding.inflate(layoutInflater)
        viewBinding.apply {
            tvClose.setOnClickListener(this@CashoutCheckTipDialog)
            tvCancel.setOnClickListener(this@CashoutCheckTipDialog)
            tvAuth.setOnClickListener(this@CashoutCheckTipDialog)
        }
        return viewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A flag counts as failed only when it equals 1, and any other value is treated as met.
        data?.let {
            viewBinding.apply {
                tvTitle.text = it.title
                (llContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                    // Either limit failed: show the per-condition checklist
                    if (it.minCashoutNotSatisfied == 1 || it.applyTimesNotSatisfied == 1) {
                        // The checklist branch uses narrower side margins (32dp) than the message
                        // branch (55dp).
                        leftMargin =
                            DensityUtils.dip2px(context, 32F)
                        rightMargin =
                            DensityUtils.dip2px(context, 32F)
                        llItem0.visibility = View.VISIBLE
                        llItem1.visibility = View.VISIBLE
                        // A row gets the failed icon and "#FF4545" text when its flag is 1,
                        // otherwise the success icon and "#333333"; both rows always show, so the
                        // user sees which limit passed and which failed.
                        ivItem0.setImageResource(
                            if (it.minCashoutNotSatisfied == 1) com.obrevan.jiazhiquan.R.mipmap.icon_creator_cashout_tip_failed
                            else com.obrevan.jiazhiquan.R.mipmap.icon_creator_cashout_tip_success
                        )
                        tvItem00.setTextColor(Color.parseColor(if (it.minCashoutNotSatisfied == 1) "#FF4545" else "#333333"))
                        // Amounts use two decimals, so a minCashoutAmount of 50.0 appears as 50.00
                        // inside the label.
                        tvItem00.text = "每次提现最少" + String.format(
                            "%.2f",
                            it.minCashoutAmount
                        ) + "元"
                        tvItem01.text = "(当前可提现" + String.format(
                            "%.2f",
                            it.currentAmount
                        ) + "元)"
                        ivItem1.setImageResource(
                            if (it.applyTimesNotSatisfied == 1) com.obrevan.jiazhiquan.R.mipmap.icon_creator_cashout_tip_failed
                            else com.obrevan.jiazhiquan.R.mipmap.icon_creator_cashout_tip_success
                        )
                        tvItem10.setTextColor(Color.parseColor(if (it.applyTimesNotSatisfied == 1) "#FF4545" else "#333333"))
                        // Counts are concatenated as they are, so maxCashoutTimes 2 puts a plain 2
                        // into the text.
                        tvItem10.text = "一个自然月最多提现" + it.maxCashoutTimes + "次"
                        tvItem11.text = "(本月已提" + it.currentCashoutTimes + "次)"
                    } else {
                        leftMargin =
                            DensityUtils.dip2px(context, 55F)
                        rightMargin =
                            DensityUtils.dip2px(context, 55F)
                        tvContent.visibility = View.VISIBLE
                        tvContent.text = it.content
                        // The auth buttons appear only in the message branch, so if the amount or
                        // count flag is also 1, the checklist wins and this flag is ignored.
                        if (it.personalAuthNotSatisfied == 1) {
                            tvClose.visibility = View.GONE
                            tvAuth.visibility = View.VISIBLE
                            tvCancel.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel,
            com.obrevan.jiazhiquan.R.id.tv_close -> {
                // dismissAllowingStateLoss avoids an exception when the click arrives after the
                // host has saved its state.
                dismissAllowingStateLoss()
            }
            com.obrevan.jiazhiquan.R.id.tv_auth -> {
                // The activity starts before the dialog dismisses, and the context is null-checked
                // because the fragment may already be detached.
                context?.startActivity(Intent(context, CreatorAuthActivity::class.java))
                dismissAllowingStateLoss()
            }
        }
    }

    fun show(fragmentManager: FragmentManager) {
        // The class name serves as the tag, so findFragmentByTag with that name finds the shown
        // dialog.
        show(fragmentManager, CashoutCheckTipDialog::class.java.name)
    }
}
