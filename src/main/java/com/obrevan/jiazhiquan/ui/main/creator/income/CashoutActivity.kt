/*
 * Lets the user withdraw income to the first payout account in a list that the launching screen
 * supplies. The caller must set accountData before starting the activity, and initView moves it
 * into data. A text watcher normalizes the typed amount and calls check, which validates it
 * against the limits in data and enables or disables the apply button. Apply converts the amount
 * to hundredths and calls calc; the breakdown dialog then leads to cashout, which opens
 * CashoutResultActivity. The account dialogs call setPlatform, which updates the local login name
 * only after the server succeeds.
 */
package com.obrevan.jiazhiquan.ui.main.creator.income

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.obrevan.emoticons.utils.KeyboardUtils
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.CashoutBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.IncomeCalcCashoutData
import com.obrevan.jiazhiquan.http.bean.response.IncomeCheckCashoutData
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call
import java.util.Locale

class CashoutActivity : BaseActivity<CashoutBinding>(), View.OnClickListener {
    /**
     * Assigned once in initView. Every handler reads only platforms[0], and initView has already
     * checked that platforms is non-empty, so reading it before initView runs would throw.
     */
    lateinit var data: IncomeCheckCashoutData

    /**
     * Static handoff from the launching screen. Because initView sets it back to null, a second
     * instance that starts without a new value finds null and finishes.
     */
    companion object {
        // Read and cleared in init()
        var accountData: IncomeCheckCashoutData? = null
    }

    override fun createBinding() = CashoutBinding.inflate(layoutInflater)

    /**
     * The early return after finish() skips every listener setup, so no handler can run against an
     * unset data.
     */
    override fun initView() {
        super.initView()
        accountData.let {
            if (it != null && !it.platforms.isNullOrEmpty()) {
                data = it
                accountData = null
            } else {
                finish()
                return
            }
        }

        binding.head.tvTitle.text = "提现"

        binding.head.layoutBack.setOnClickListener(this)
        binding.tvApply.setOnClickListener(this)
        binding.llPlatform.setOnClickListener(this)
        binding.tvCashall.setOnClickListener(this)
        binding.ivInputClear.setOnClickListener(this)

        binding.etInput.addTextChangedListener(object : TextWatcher {
            // Each correction changes the text, which runs this watcher again, so the early
            // returns let that nested run do the final check.
            override fun afterTextChanged(editable: Editable?) {
                val amount = editable.toString()
                // A lone "." becomes "0." with the cursor placed after both characters.
                if (amount == ".") {
                    binding.etInput.setText("0.")
                    binding.etInput.setSelection(2)
                    return
                }
                // drop a leading zero unless it starts a decimal
                if (amount.length > 1) {
                    // "05" becomes "5", while "0.5" is kept.
                    if (amount.startsWith("0") && !amount.startsWith("0.")) {
                        binding.etInput.setText(amount.substring(1))
                        binding.etInput.setSelection(binding.etInput.text?.length!!)
                        return
                    }
                }
                // keep at most two decimal places
                val idx = amount.indexOf(".")
                // With "1.234", idx is 1 and three decimals remain, so delete(4, 5) gives "1.23".
                // Longer tails lose one digit per pass as the edit re-runs the watcher.
                if (idx > 0) {
                    if (amount.length - idx - 1 > 2) {
                        editable?.delete(idx + 3, idx + 4)
                    }
                }
                check()
            }

            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int,
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        // Draws the account label and sets the initial button state for an empty input.
        updataPlatform()
        check()

        DelayedRunner.runOnMainDelayed({
            KeyboardUtils.showKeyboard(binding.etInput)
        }, 200)
    }

    /**
     * A bound account shows its login name in parentheses with only a leading icon. An unbound one
     * shows an add prompt plus a trailing red icon.
     */
    private fun updataPlatform() {
        val logined = data.platforms!![0].loginName.isNullOrEmpty().not()
        binding.tvAccount.text = if (logined) {
            "支付宝（${data.platforms!![0].loginName}）"
        } else {
            "添加支付宝账号"
        }
        if (logined) {
            binding.tvAccount.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.mipmap.icon_zfb_small),
                null,
                null,
                null
            )
        } else {
            binding.tvAccount.setCompoundDrawablesWithIntrinsicBounds(
                getDrawable(R.mipmap.icon_zfb_small), null, getDrawable(R.mipmap.icon_mi_red), null
            )
        }
    }

    override fun onClick(v: View?) {
        // The keyboard is hidden first for every click, whatever the view.
        hideKeyboard()

        when (v?.id) {
            R.id.layout_back -> onBackPressed()
            R.id.ll_platform -> {
                // With no login name, the add dialog opens with an empty prefill. Otherwise the
                // select dialog opens, and it can lead on to the add dialog.
                if (data.platforms!![0].loginName.isNullOrEmpty()) {
                    showAddDialog("")
                } else {
                    showSelectDialog()
                }
            }
            R.id.tv_cashall -> {
                // Locale.US keeps "." as the decimal separator, which the watcher and toBigDecimal
                // expect. setText runs the watcher, so check follows.
                binding.etInput.setText(String.format(Locale.US, "%.2f", data.currentAmount))
                binding.etInput.setSelection(binding.etInput.text?.length!!)
            }
            R.id.tv_apply -> {
                if (data.platforms!![0].loginName.isNullOrEmpty()) {
                    // Applying with no bound account acts like tapping the account row, which
                    // starts the add flow.
                    binding.llPlatform.performClick()
                } else {
                    var amount = binding.etInput.text.toString()
                    // Completes a trailing point, turning "12." into "12.0", before parsing.
                    if (amount.endsWith(".")) {
                        amount += "0"
                    }
                    // sent in hundredths of the entered amount
                    amount = amount.toBigDecimal().movePointRight(2).toInt().toString()
                    // The same hundredths value is captured and later passed to cashout.
                    calc(data.platforms!![0].platform!!, amount.toInt())
                }
            }
            R.id.iv_input_clear -> {
                binding.etInput.setText("")
            }
        }
    }

    /**
     * Keeps the clear icon, tip text, tip colour and apply button in step with the current input.
     * It runs on every text change and once at start.
     */
    private fun check() {
        var amount = binding.etInput.text.toString()
        if (amount.endsWith(".")) {
            amount += "0"
        }
        // INVISIBLE hides the icon but keeps its layout space.
        binding.ivInputClear.visibility = if (amount.isEmpty()) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        val hasInput = amount.isNotEmpty()
        var validInput = true
        if (hasInput) {
            // Zero, over the balance, over the single-payout maximum or under the minimum makes
            // the input invalid.
            if (amount.toFloat() == 0f || amount.toFloat() > data.currentAmount || amount.toFloat() > data.maxCashoutAmount || amount.toFloat() < data.minCashoutAmount) {
                validInput = false
                amount.toFloat().let {
                    binding.tvCashall.visibility = View.GONE
                    binding.tvTip.setTextColor(ContextCompat.getColor(this, R.color.red_FF4545))
                    // The tip messages are chosen in order: minimum first, then balance, then
                    // maximum. With a minimum of 10, a balance of 5 and input 3, the minimum
                    // message shows.
                    if (it < data.minCashoutAmount) {
                        binding.tvTip.text =
                            "每次提现最少${String.format("%.2f", data.minCashoutAmount)}元"
                    } else if (it > data.currentAmount) {
                        binding.tvTip.text = "输入金额超过可提现金额"
                    } else if (it > data.maxCashoutAmount) {
                        binding.tvTip.text =
                            "单笔最高提现${String.format("%.2f", data.maxCashoutAmount)}元"
                    }
                }
            }
        }
        // A valid or empty input restores the black available-balance tip and the cash-all link.
        if (validInput) {
            binding.tvCashall.visibility = View.VISIBLE
            binding.tvTip.text = "可提现￥${String.format("%.2f", data.currentAmount)}，"
            binding.tvTip.setTextColor(ContextCompat.getColor(this, R.color.font_333))
        }
        // The enabled flag and the background are driven by the same condition, so the button
        // looks the way it behaves.
        binding.tvApply.isEnabled = hasInput && validInput
        binding.tvApply.setBackgroundResource(if (hasInput && validInput) R.drawable.bg_btn_enable else R.drawable.bg_btn_disable)
    }

    /**
     * Shows the current account. Choosing it opens the add dialog prefilled with that login name.
     */
    private fun showSelectDialog() {
        val dialog = SelectAccountDialog()
        dialog.setUName(data.platforms!![0].getuName())
        dialog.setLoginName(data.platforms!![0].loginName!!)
        dialog.setOnSelectListener(object : SelectAccountDialog.OnSelectListener {
            override fun onSelect(loginName: String) {
                showAddDialog(loginName)
            }
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * The parameter only prefills the dialog. The name passed to onConfirm is whatever the user
     * confirmed, and it goes to setPlatform.
     */
    private fun showAddDialog(loginName: String) {
        val dialog = AddAccountDialog()
        dialog.setUName(data.platforms!![0].getuName())
        dialog.setOnConfirmListener(object : AddAccountDialog.OnConfirmListener {
            override fun onConfirm(loginName: String) {
                setPlatform(data.platforms!![0].platform!!, loginName)
            }
        })
        dialog.show(loginName, supportFragmentManager)
    }

    /**
     * The local loginName changes only after the server accepts it, then the label is redrawn.
     * Failures show the message in a failure toast.
     */
    private fun setPlatform(platform: String, account: String) {
        ApiClient.create(ApiService::class.java).setCashoutPlatform(platform, account)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>?) {
                    showLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    data.platforms!![0].loginName = account
                    updataPlatform()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                }

                override fun onError(error: ApiException?) {
                    showFailMessage(error?.msg)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>?) {
                    dismissLoading()
                }
            })
    }

    /**
     * Requests the payout breakdown for the amount in hundredths. A null result shows nothing.
     * Confirming in CalcInfoDialog sends the same platform and amount to cashout.
     */
    private fun calc(platform: String, amount: Int) {
        ApiClient.create(ApiService::class.java).calcCashout(platform, amount)
            .enqueue(this, object : RealCallback<IncomeCalcCashoutData>(this) {
                override fun onStart(call: Call<BaseResult<IncomeCalcCashoutData>>?) {
                    showLoading()
                }

                // Here data is the response, which shadows the activity's field of the same name.
                override fun onSuccess(data: IncomeCalcCashoutData?) {
                    data?.let {
                        val dialog = CalcInfoDialog()
                        dialog.setData(it)
                        dialog.setOpListener(object : CalcInfoDialog.OpListener {
                            override fun cashout() {
                                this@CashoutActivity.cashout(platform, amount)
                            }
                        })
                        dialog.show(supportFragmentManager)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                }

                override fun onError(error: ApiException?) {
                    showFailMessage(error?.msg)
                }

                override fun onCompleted(call: Call<BaseResult<IncomeCalcCashoutData>>?) {
                    dismissLoading()
                }
            })
    }

    /**
     * Loading shows on start and is dismissed in onCompleted.
     */
    private fun cashout(platform: String, amount: Int) {
        ApiClient.create(ApiService::class.java).cashout(platform, amount)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>?) {
                    showLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    val intent = Intent(this@CashoutActivity, CashoutResultActivity::class.java)
                    // The extra carries the amount in hundredths as an Int.
                    intent.putExtra("amount", amount)
                    startActivity(intent)
                    finish()
                }

                override fun onFailed(result: BaseResult<*>?) {
                    // A server-reported failure still opens the result screen, but without the
                    // amount extra, and closes this one.
                    startActivity(Intent(this@CashoutActivity, CashoutResultActivity::class.java))
                    finish()
                }

                override fun onError(error: ApiException?) {
                    // A transport or parse error only shows a message, and the user stays on this
                    // screen.
                    showFailMessage(error?.msg)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>?) {
                    dismissLoading()
                }
            })
    }
}
