/*
 * Shows the creator's income account and starts the cash-out flow. Every onResume fetches the
 * account balances and renders them with two decimals, with the available amount highlighted when
 * it is positive. The apply button first asks the server whether cash-out is allowed. It then
 * either hands the returned data to CashoutActivity through that class's accountData field before
 * starting it, or shows a check dialog with that data. Help entries appear only when the cached
 * help code list contains their code. Both requests show the loading indicator in onStart and
 * dismiss it in onCompleted.
 */
package com.obrevan.jiazhiquan.ui.main.creator.income

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ActivityIncomeAccountBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.IncomeAccountInfoData
import com.obrevan.jiazhiquan.http.bean.response.IncomeCheckCashoutData
import app.creator.income.tip.CashoutCheckTipDialog as CashoutCheckDialog
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

/**
 * Instruction:  收益账户
 */
class IncomeAccountActivity : BaseActivity<ActivityIncomeAccountBinding>(), View.OnClickListener {
    /**
     * Holds the last successful account info response; it is assigned only in loadAccountInfo's
     * success path and stays null until then.
     */
    var accountInfo: IncomeAccountInfoData? = null

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "收益账户"
        binding.head.tvRight.text = "明细"
        binding.head.root.setBackgroundColor(Color.WHITE)
        binding.head.tvRight.setTextColor(ContextCompat.getColor(this, R.color.font_333))
        binding.head.layoutBack.setOnClickListener(this)
        binding.head.layoutRight.setOnClickListener(this)
        binding.tvApply.setOnClickListener(this)
        binding.help0.setOnClickListener(this)
        binding.help1.setOnClickListener(this)
        binding.accountUnuseful.setOnClickListener(this)
        binding.helpLayout.setOnClickListener(this)

        // All three help entries start hidden so each becomes visible only when its code is found;
        // if helpCodes is null they all stay hidden.
        binding.help0.visibility = View.GONE
        binding.help1.visibility = View.GONE
        binding.helpLayout.visibility = View.GONE
        if (NoteReadCache.helpCodes != null) {
            // fi is reused for all three lookups; only whether a match exists matters, and the
            // matched entry itself is not read.
            var fi = NoteReadCache.helpCodes.firstOrNull { f ->
                f.code == "5"
            }
            if (fi != null) {
                binding.help0.visibility = View.VISIBLE
            }
            fi = NoteReadCache.helpCodes.firstOrNull { f ->
                f.code == "6"
            }
            if (fi != null) {
                binding.help1.visibility = View.VISIBLE
            }
            fi = NoteReadCache.helpCodes.firstOrNull { f ->
                f.code == "7"
            }
            if (fi != null) {
                binding.helpLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun createBinding(): ActivityIncomeAccountBinding {
        return ActivityIncomeAccountBinding.inflate(layoutInflater)
    }

    /**
     * Routes taps by view id; the help branches pass the codes "5", "6" and "7", the same codes
     * initView checks before showing help entries.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> {
                onBackPressed()
            }

            R.id.layout_right -> {
                startActivity(
                    Intent(
                        this@IncomeAccountActivity,
                        CashoutHistoryActivity::class.java
                    )
                )
            }

            R.id.tv_apply -> {
                checkCashout()
            }

            R.id.iv_help_0 -> {
                Router.instance.gotoHelpByCode(this, "5")
            }

            R.id.iv_help_1 -> {
                Router.instance.gotoHelpByCode(this, "6")
            }

            R.id.ll_help -> {
                Router.instance.gotoHelpByCode(this, "7")
            }
        }
    }

    /**
     * Sends checkCashout with a null argument; success with data leads to either the cash-out
     * screen or the dialog, and every failure path ends in showFailMessage.
     */
    private fun checkCashout() {
        ApiClient.create(ApiService::class.java).checkCashout(null).enqueue(
            this,
            object : RealCallback<IncomeCheckCashoutData>(this@IncomeAccountActivity) {
                override fun onSuccess(data: IncomeCheckCashoutData?) {
                    if (data != null) {
                        // Only available == 1 opens the cash-out screen; any other value, for
                        // example 0, shows the check dialog with the same response instead.
                        if (data.available == 1) {
                            // The response reaches CashoutActivity through this field rather than
                            // through the Intent, so it must be assigned before startActivity.
                            CashoutActivity.accountData = data
                            startActivity(
                                Intent(
                                    this@IncomeAccountActivity,
                                    CashoutActivity::class.java
                                )
                            )
                        } else {
                            val dialog = CashoutCheckDialog()
                            dialog.data = data
                            dialog.show(supportFragmentManager)
                        }
                    } else {
                        // A null body on success is treated as a failure, and the generic message
                        // is shown in a failure toast.
                        showFailMessage("系统异常")
                    }
                }

                override fun onCompleted(call: Call<BaseResult<IncomeCheckCashoutData>>?) {
                    dismissLoading()
                }

                override fun onError(error: ApiException?) {
                    showFailMessage(error?.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                }

                override fun onStart(call: Call<BaseResult<IncomeCheckCashoutData>>?) {
                    showLoading()
                }
            })
    }

    /**
     * Fetches the account figures and writes the balance, available, frozen and total income
     * values into the four text views.
     */
    private fun loadAccountInfo() {
        ApiClient.create(ApiService::class.java).getIncomeAccountInfo().enqueue(
            this,
            object : RealCallback<IncomeAccountInfoData>(this@IncomeAccountActivity) {
                override fun onSuccess(data: IncomeAccountInfoData?) {
                    if (data != null) {
                        accountInfo = data
                        // "%.2f" always shows two decimals, so a balance of 3.5 is displayed as
                        // "3.50".
                        binding.account.text = "%.2f".format(data.balance)
                        binding.accountUsable.text = "%.2f".format(data.availableBalance)
                        binding.accountUnuseful.text = "%.2f".format(data.frozenBalance)
                        binding.accountTotal.text = "%.2f".format(data.totalIncome)
                        // The colour is chosen by comparing with 0.0f: an available balance of
                        // 0.01 is shown in blue, while 0 or less uses font_333.
                        binding.accountUsable.setTextColor(
                            ContextCompat.getColor(
                                this@IncomeAccountActivity,
                                if (data.availableBalance > 0.0f) R.color.blue else R.color.font_333
                            )
                        )
                    }
                }

                // Errors from this request are only toasted through ToastUtil, and the previously
                // shown figures stay on screen.
                override fun onError(error: ApiException?) {
                    ToastUtil.showInfo(error?.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onCompleted(call: Call<BaseResult<IncomeAccountInfoData>>?) {
                    dismissLoading()
                }

                override fun onStart(call: Call<BaseResult<IncomeAccountInfoData>>?) {
                    showLoading()
                }
            })
    }


    /**
     * Reloading on every resume refreshes the figures after returning from the cash-out or history
     * screens.
     */
    override fun onResume() {
        super.onResume()
        loadAccountInfo()
    }
}
