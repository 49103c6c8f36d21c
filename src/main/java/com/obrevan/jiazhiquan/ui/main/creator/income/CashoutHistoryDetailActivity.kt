/*
 * Shows the details of one cashout history entry. initView reads the "id" extra and passes it to
 * loadData, which fetches the detail through ApiService and shows a loading indicator between
 * onStart and onCompleted. On success it fills the subtitle and signed amount, clears llProps, and
 * adds one row per prop through addItem. Failures only show a message. Each row's copy and help
 * taps go to the companion helpers.
 */
package com.obrevan.jiazhiquan.ui.main.creator.income

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.core.Router
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ActivityCashoutHistoryDetailBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CashoutHistoryDetailData
import com.obrevan.jiazhiquan.http.bean.CashoutHistoryDetailDataProp

class CashoutHistoryDetailActivity : BaseActivity<ActivityCashoutHistoryDetailBinding>() {

    private fun addItem(prop: CashoutHistoryDetailDataProp) {
        // The layout depends on isHasCopy, and only the item2 layout gets a tv_copy listener, so
        // both layouts must provide tv_key, iv_help and tv_value for the lookups below.
        val view: View = if (prop.isHasCopy)
            View.inflate(this@CashoutHistoryDetailActivity, R.layout.activity_cashout_history_detail_item2, null).apply {
                findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                    copyValue(this@CashoutHistoryDetailActivity, prop, it)
                }
            }
        else
            View.inflate(this@CashoutHistoryDetailActivity, R.layout.activity_cashout_history_detail_item, null)
        val tvKey = view.findViewById<TextView>(R.id.tv_key)
        val ivHelp = view.findViewById<ImageView>(R.id.iv_help)
        val tvValue = view.findViewById<TextView>(R.id.tv_value)
        // When labelDesc is present it goes on a second line under the label, inside the same key
        // TextView.
        if (prop.labelDesc.isNullOrEmpty())
            tvKey.text = prop.label
        else
            tvKey.text = "${prop.label}\n${prop.labelDesc}"
        // The help icon is hidden when helpCode is null or empty. Its click listener is still
        // attached, but it can only be reached while the icon is visible.
        ivHelp.visibility = if (prop.helpCode.isNullOrEmpty()) View.GONE else View.VISIBLE
        ivHelp.setOnClickListener {
            openHelp(this@CashoutHistoryDetailActivity, prop, it)
        }
        tvValue.text = prop.value
        // Multi-line props may grow without limit, and all other props are clipped to a single
        // line.
        tvValue.maxLines = if (prop.isMultiple) Integer.MAX_VALUE else 1
        // Only the exact valueType "ERROR" turns the value red. Any other value, including null,
        // falls back to font_333.
        tvValue.setTextColor(when (prop.valueType) {
            "ERROR" -> ContextCompat.getColor(this@CashoutHistoryDetailActivity, R.color.red_FF4545)
            else -> ContextCompat.getColor(this@CashoutHistoryDetailActivity, R.color.font_333)
        })
        binding.llProps.addView(view)
    }

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "明细详情"
        binding.head.layoutBack.setOnClickListener {
            onBackPressed()
        }
        val id = intent.getStringExtra("id")
        // A missing or empty id closes the screen before any request is made, and the return stops
        // loadData from running on a finishing activity.
        if (null == id || id.isEmpty()) {
            finish()
            return
        }
        loadData(id)
    }

    override fun createBinding(): ActivityCashoutHistoryDetailBinding {
        return ActivityCashoutHistoryDetailBinding.inflate(layoutInflater)
    }

    fun loadData(id: String) {
        ApiClient.create(ApiService::class.java)
            .loadCashoutHistoryDetail(id)
            .enqueue(this, object : RealCallback<CashoutHistoryDetailData>(this) {
                override fun onSuccess(data: CashoutHistoryDetailData?) {
                    // A null payload leaves every view unchanged.
                    data?.let { detail ->
                        binding.tvSubTitle.text = detail.title
                        // Positive amounts get an explicit "+" sign
                        binding.tvAmount.text = "${if (detail.amount > 0) "+" else ""}${String.format("%.2f", detail.amount)}"
                        // Only positive amounts are blue. Zero and negative amounts use font_333.
                        binding.tvAmount.setTextColor(ContextCompat.getColor(this@CashoutHistoryDetailActivity, if (detail.amount > 0) R.color.blue else R.color.font_333))
                        // Old rows are removed before new ones are added, so a repeated load
                        // replaces the list instead of appending duplicates.
                        binding.llProps.removeAllViews()
                        if (!detail.props.isNullOrEmpty()) {
                            for (item in detail.props) {
                                addItem(item)
                            }
                        }
                    }
                }

                override fun onStart(call: retrofit2.Call<BaseResult<CashoutHistoryDetailData>>?) {
                    showLoading()
                }

                override fun onCompleted(call: retrofit2.Call<BaseResult<CashoutHistoryDetailData>>?) {
                    dismissLoading()
                }

                // On failure the server message is only shown in a failure toast; the rows are left as
                // they were.
                override fun onFailed(result: BaseResult<*>?) {
                    showFailMessage(result?.errorMessage)
                }

                // onError covers exceptions raised by the call and shows their msg, while onFailed
                // above covers results the server reported as failed.
                override fun onError(exception: ApiException?) {
                    showFailMessage(exception?.msg)
                }
            })
    }

    companion object {
        /**
         * Copies the row's value to the clipboard.
         */
        private fun copyValue(activity: CashoutHistoryDetailActivity, prop: CashoutHistoryDetailDataProp, view: View) {
            AppUtils.copyToClipboard(activity, prop.value)
        }

        private fun openHelp(activity: CashoutHistoryDetailActivity, prop: CashoutHistoryDetailDataProp, view: View) {
            // Opens the help page for the row's helpCode.
            Router.instance.gotoHelpByCode(activity, prop.helpCode)
        }
    }
}
