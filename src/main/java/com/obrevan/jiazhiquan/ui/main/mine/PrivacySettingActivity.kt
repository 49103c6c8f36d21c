/*
 * Loads the privacy setting once, shows it, and turns each tap into a full new setting sent to the
 * server. setting holds the last value the server confirmed. A tap builds a changed copy of it,
 * and only a successful update shows the copy and replaces setting. Scope rows go through
 * PrivacySelectDialog first, while the recommend and watermark images flip at once. A change of
 * the recommendation switch is also written to MMKV and posted on EventBus.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.view.View
import app.ui.binding.ActivityPrivacySettingBinding
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.eventbus.RecommendEvent
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.PrivacySetting
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.view.dialog.PrivacySelectDialog
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * Privacy settings: who may see the user's thumbs-up, collections, follows and fans (0 public,
 * 1 private), personal recommendation (0 on, 1 off) and the picture watermark (1 on). Every change
 * sends all six values; the screen shows a value only once the server has taken it.
 */
class PrivacySettingActivity : BaseActivity<ActivityPrivacySettingBinding>(), View.OnClickListener {

    /**
     * Null until loadSetting succeeds.
     */
    private var setting: PrivacySetting? = null

    override fun createBinding(): ActivityPrivacySettingBinding {
        return ActivityPrivacySettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "隐私设置"
        binding.head.layoutBack.setOnClickListener(this)
        binding.thumbupsLayout.setOnClickListener(this)
        binding.collectionsLayout.setOnClickListener(this)
        binding.focusLayout.setOnClickListener(this)
        binding.fansLayout.setOnClickListener(this)
        binding.recommendImage.setOnClickListener(this)
        binding.watermarkImage.setOnClickListener(this)
        loadSetting()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.layout_back) {
            onBackPressed()
            return
        }
        // With no loaded setting there is nothing to copy from, so every tap except back is
        // dropped.
        val current = setting ?: return
        when (v?.id) {
            // Each lambda copies current and changes one field, so the other five go out
            // unchanged.
            R.id.ll_thumbups -> selectScope(current.likePostRecordsHidden) { copy(current).apply { likePostRecordsHidden = it } }
            R.id.ll_collections -> selectScope(current.collectPostRecordsHidden) { copy(current).apply { collectPostRecordsHidden = it } }
            R.id.ll_focus -> selectScope(current.focusRecordsHidden) { copy(current).apply { focusRecordsHidden = it } }
            R.id.ll_fans -> selectScope(current.fansHidden) { copy(current).apply { fansHidden = it } }
            // Flips the value: 0 becomes 1, and any other value becomes 0.
            R.id.iv_recommend -> updateSetting(copy(current).apply { personalRecommend = if (current.personalRecommend == 0) 1 else 0 })
            // Watermark 1 becomes 0, and any other value becomes 1.
            R.id.iv_watermark -> updateSetting(copy(current).apply { watermark = if (current.watermark == 1) 0 else 1 })
        }
    }

    /**
     * Opens the dialog with type as the current value; a selection passes through changed and goes
     * straight to updateSetting.
     */
    private fun selectScope(type: Int, changed: (Int) -> PrivacySetting) {
        val dialog = PrivacySelectDialog()
        dialog.setListener(object : PrivacySelectDialog.SelectListener {
            override fun onSelect(type: Int) {
                updateSetting(changed(type))
            }
        })
        dialog.show(supportFragmentManager, type)
    }

    /**
     * A field-by-field copy, so edits to the result never reach setting before the server accepts
     * them.
     */
    private fun copy(s: PrivacySetting): PrivacySetting {
        val c = PrivacySetting()
        c.likePostRecordsHidden = s.likePostRecordsHidden
        c.collectPostRecordsHidden = s.collectPostRecordsHidden
        c.focusRecordsHidden = s.focusRecordsHidden
        c.fansHidden = s.fansHidden
        c.personalRecommend = s.personalRecommend
        c.watermark = s.watermark
        return c
    }

    /**
     * Replaces setting and redraws all six values; a selected image means recommend on (0) or
     * watermark on (1).
     */
    private fun show(s: PrivacySetting) {
        setting = s
        binding.thumbupsText.text = scopeText(s.likePostRecordsHidden)
        binding.collectionText.text = scopeText(s.collectPostRecordsHidden)
        binding.focusText.text = scopeText(s.focusRecordsHidden)
        binding.fansText.text = scopeText(s.fansHidden)
        binding.recommendImage.isSelected = s.personalRecommend == 0
        binding.watermarkImage.isSelected = s.watermark == 1
    }

    /**
     * 1 reads as private, and every other value as public.
     */
    private fun scopeText(hidden: Int): String = if (hidden == 1) "仅自己可见" else "公开"

    /**
     * On error or failure the message is shown and setting stays null, so the rows cannot be
     * changed.
     */
    private fun loadSetting() {
        ApiClient.create(ApiService::class.java).getMyPrivacySetting()
            .enqueue(this, object : RealCallback<PrivacySetting>(this) {
                override fun onStart(call: Call<BaseResult<PrivacySetting>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<PrivacySetting>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showMessage(error.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showMessage(result?.errorMessage)
                }

                override fun onSuccess(data: PrivacySetting?) {
                    if (data != null) show(data)
                }
            })
    }

    /**
     * On failure the screen keeps showing the old values, since setting changes only in onSuccess.
     */
    private fun updateSetting(s: PrivacySetting) {
        ApiClient.create(ApiService::class.java).updateMyPrivacySetting(
            s.likePostRecordsHidden,
            s.collectPostRecordsHidden,
            s.focusRecordsHidden,
            s.fansHidden,
            s.personalRecommend,
            s.watermark
        ).enqueue(this, object : RealCallback<OperationResponseBean>(this) {
            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                showLoading()
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                dismissLoading()
            }

            override fun onError(error: ApiException) {
                showMessage("设置失败")
            }

            override fun onFailed(result: BaseResult<*>?) {
                showMessage("设置失败")
            }

            override fun onSuccess(bean: OperationResponseBean?) {
                // the feed reads the recommendation switch the same way as after its own query
                if (s.personalRecommend != setting?.personalRecommend) {
                    MMKV.defaultMMKV().encode("RECOMMEND_CLOSE", s.personalRecommend == 1)
                    EventBus.getDefault().post(RecommendEvent(s.personalRecommend == 0))
                }
                show(s)
            }
        })
    }
}
