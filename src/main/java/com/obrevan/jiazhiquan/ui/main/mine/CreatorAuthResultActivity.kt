/*
 * Displays the outcome of a verification submission. The icon, title, tip and button label are all
 * chosen from the "result" boolean extra, which defaults to false, so a missing extra shows the
 * failure layout.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.CreatorAuthResultBinding

class CreatorAuthResultActivity : BaseActivity<CreatorAuthResultBinding>() {

    override fun createBinding(): CreatorAuthResultBinding {
        return CreatorAuthResultBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        val isSuccess = intent.getBooleanExtra("result", false)
        val tip = intent.getStringExtra("tip")
        binding.ivResult.setImageResource(if(isSuccess) R.mipmap.icon_auth_result_success else R.mipmap.icon_auth_result_failed)
        binding.tvResult.text = if(isSuccess) "提交成功" else "认证失败"
        // On failure the text comes from the "tip" extra, which is null if the caller did not set
        // it.
        binding.tvTip.text = if(isSuccess) "我们将在3个工作日内审核完毕，请留意系统通知" else tip
        binding.tvOk.text = if(isSuccess) "完成" else "返回"
        // Both outcomes simply close the screen.
        binding.tvOk.setOnClickListener {
            onBackPressed()
        }
    }
}
