/*
 * Shows the outcome of a cashout request, based on the "amount" int extra. A positive amount
 * counts as success and is shown in yuan. Zero, a negative value or a missing extra (which
 * defaults to 0) switches the text, icon, text size and button styling to the failure version. The
 * button closes the screen in both cases.
 */
package com.obrevan.jiazhiquan.ui.main.creator.income

import android.graphics.Color
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ActivityCashoutResultBinding
import androidx.core.content.ContextCompat

/**
 * 提现结果
 */
class CashoutResultActivity : BaseActivity<ActivityCashoutResultBinding>() {
    override fun initView() {
        super.initView()
        binding.tvOk.setOnClickListener {
            finish()
        }
        val amount = intent.getIntExtra("amount", 0)
        if (amount > 0) {
            // The amount is in fen and is divided by 100 as a float, so 1234 is shown as "12.34元".
            binding.tvAmount.text = String.format("%.2f元", amount / 100.0f)
            binding.tvTip.text = "已提交提现申请\n5个工作日内到账"
            binding.tvOk.setBackgroundResource(R.drawable.bg_blue_oval_6)
            binding.tvAmount.textSize = 30.0f
            binding.ivIcon.setImageResource(R.mipmap.icon_cashout_success)
            binding.tvOk.setTextColor(Color.WHITE)
            binding.tvOk.text = "完成"
        } else {
            binding.tvAmount.text = "提现失败，请重试"
            binding.tvTip.text = "您的可提现金额或提现条件已发生变更，\n请重新尝试提现！"
            binding.tvOk.setBackgroundResource(R.drawable.bg_blue_border_oval_6)
            // The failure message is a sentence rather than a number, so it uses a smaller text
            // size than the 30 used for a successful amount.
            binding.tvAmount.textSize = 18.0f
            binding.ivIcon.setImageResource(R.mipmap.icon_cashout_failed)
            binding.tvOk.setTextColor(ContextCompat.getColor(this@CashoutResultActivity, R.color.blue))
            binding.tvOk.text = "关闭"
        }
    }

    override fun createBinding(): ActivityCashoutResultBinding {
        return ActivityCashoutResultBinding.inflate(layoutInflater)
    }
}
