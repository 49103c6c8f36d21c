/*
 * Shows the current user's real-name verification details, fetched from the server. initView sets
 * the header title and back button, then calls loadData. loadData sends the request and fills the
 * name, number and status fields when data arrives. A loading indicator is shown when the request
 * starts and dismissed when it completes. Errors and failed results both go to showFailMessage.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.CreatorAuthInfoBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthInfoBean
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

class CreatorAuthInfoActivity : BaseActivity<CreatorAuthInfoBinding>() {

    override fun createBinding(): CreatorAuthInfoBinding {
        return CreatorAuthInfoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        binding.headBinding.tvTitle.text = "实名认证信息"
        binding.headBinding.layoutBack.setOnClickListener {
            onBackPressed()
        }

        loadData()
    }

    private fun loadData() {
        ApiClient.create(ApiService::class.java)
            .getAuthInfo()
            .enqueue(this, object : RealCallback<AuthInfoBean?>(this) {
                override fun onSuccess(data: AuthInfoBean?) {
                    // A null body leaves the fields as they were inflated, rather than clearing
                    // them.
                    if (data != null) {
                        binding.nameText.text = data.name
                        binding.numberText.text = data.code
                        // Only auth == 1 counts as completed; any other value, such as 0 or 2,
                        // shows the not-completed label.
                        binding.stateText.text =  if(data.auth == 1) "已完成" else "未完成"
                    }
                }

                override fun onStart(call: Call<BaseResult<AuthInfoBean?>?>?) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<AuthInfoBean?>?>?) {
                    dismissLoading()
                }

                // Errors are shown as a failure toast; a null or empty message shows nothing.
                override fun onError(e: ApiException?) {
                    showFailMessage(e?.msg)
                }

                // This path carries a result object instead of an exception, so its errorMessage
                // is shown.
                override fun onFailed(baseResult: BaseResult<*>?) {
                    showFailMessage(baseResult?.errorMessage)
                }

            })
    }
}
