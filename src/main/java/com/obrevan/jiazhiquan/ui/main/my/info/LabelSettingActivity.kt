/*
 * Edits the two label flags. initView wires two toggles and fills the screen from the base
 * activity's author. A toggle sends updateLabel with one flag flipped and the other unchanged. On
 * success reloadAccount fetches the account, writes it to MMKV "info", reloads the cached author
 * and redraws through show. The flags change only inside show, so the screen keeps its old state
 * when either request fails.
 */
package com.obrevan.jiazhiquan.ui.main.my.info

import app.ui.binding.ActivityLabelSettingBinding
import com.google.gson.Gson
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.tencent.mmkv.MMKV
import retrofit2.Call

/**
 * The public label made of the user's job and organisation: the switch shows or hides the label
 * (jobHidden), "select" adds or drops the organisation (orgHidden). After a change the account is
 * read again, so the cached "info" holds the label the server now shows.
 */
class LabelSettingActivity : BaseActivity<ActivityLabelSettingBinding>() {

    /**
     * 0 means shown and 1 means hidden, for the job label and for the organisation. show sets both
     * from the account.
     */
    private var jobHidden = 0
    private var orgHidden = 0

    override fun createBinding(): ActivityLabelSettingBinding {
        return ActivityLabelSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "标签设置"
        binding.head.layoutBack.setOnClickListener { onBackPressed() }
        // With jobHidden 0 and orgHidden 1, a tap sends updateLabel(1, 1). The switch's look
        // changes only after the account has been reloaded.
        binding.switchImage.setOnClickListener { updateLabel(if (jobHidden == 0) 1 else 0, orgHidden) }
        binding.select.setOnClickListener { updateLabel(jobHidden, if (orgHidden == 0) 1 else 0) }
        show(author)
    }

    private fun show(author: AuthorBean?) {
        val setting = author?.jobInfo?.setting
        binding.job.text = setting?.job ?: ""
        binding.org.text = setting?.org ?: ""
        // Missing job, org or label values show as empty text.
        binding.label.text = author?.jobInfo?.publicLabel ?: ""
        jobHidden = setting?.jobHidden ?: 0
        orgHidden = setting?.orgHidden ?: 0
        // Selected means shown. The select text also follows orgHidden, reading 显示机构 when
        // orgHidden is 0.
        binding.switchImage.isSelected = jobHidden == 0
        binding.select.isSelected = orgHidden == 0
        binding.select.text = if (orgHidden == 0) "显示机构" else "不显示机构"
    }

    private fun updateLabel(job: Int, org: Int) {
        ApiClient.create(ApiService::class.java).updateLabel(job, org)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    // On failure the flags and views stay as they were.
                    showMessage("设置失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showMessage("设置失败")
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    reloadAccount()
                }
            })
    }

    private fun reloadAccount() {
        ApiClient.create(ApiService::class.java).getOwnAccountInfo()
            .enqueue(this, object : RealCallback<AuthorBean>(this) {
                override fun onStart(call: Call<BaseResult<AuthorBean>>) {}

                override fun onCompleted(call: Call<BaseResult<AuthorBean>>) {}

                override fun onError(error: ApiException) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onSuccess(data: AuthorBean?) {
                    if (data != null) {
                        // The cache is written before loadAuthorFromCache, so the reloaded author
                        // is the new account, and then show redraws from the same data.
                        MMKV.defaultMMKV().encode("info", Gson().toJson(data))
                        loadAuthorFromCache()
                        show(data)
                    }
                }
            })
    }
}
