/*
 * Builds the fixed overview card. It inflates its binding, sets the title and at once requests the
 * creator overview, so every new instance makes one network call. The response fills four text
 * views in order. Failures and errors are ignored, which leaves the layout's initial texts in
 * place.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.CreatorHomeItem1Binding
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.CreatorOverviewBean

/**
 * Creator home card of content type 1 (the server item carries no data for it): the creator
 * overview it loads itself - total reads, fans, comments and the balance that can be cashed out.
 */
class CreatorHomeItem1View(context: Context?) : LinearLayout(context) {
    private val binding = CreatorHomeItem1Binding.inflate(LayoutInflater.from(getContext()), this, true)

    init {
        binding.tvTitle.text = "数据概览"
        ApiClient.create(ApiService::class.java).getCreatorOverview()
            .enqueue(getContext() as? LifecycleOwner, object : RealCallback<CreatorOverviewBean>(getContext()) {
                override fun onSuccess(data: CreatorOverviewBean?) {
                    // A null result leaves all four figures as the layout set them.
                    if (data == null) return
                    binding.tvItem0.text = data.readCount.toString()
                    binding.tvItem1.text = data.fansCount.toString()
                    binding.tvItem2.text = data.commentCount.toString()
                    // The balance gets two decimals in the default locale, so 12.5 shows as 12.50.
                    binding.tvItem3.text = String.format("%.2f", data.balance)
                }

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onError(error: ApiException?) {}
            })
    }
}
