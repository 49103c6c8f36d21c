/*
 * Binds six ImageView switches to MMKV booleans. The switch at list index i uses the key
 * notice_setting_i. Its selected state mirrors the stored value, and each tap flips it and writes
 * it back at once.
 */
package com.obrevan.jiazhiquan.ui.main.my

import android.widget.ImageView
import app.ui.binding.ActivitySettingNoticeBinding
import com.obrevan.jiazhiquan.base.BaseActivity
import com.tencent.mmkv.MMKV

/**
 * Notice settings: six on/off switches (on by default). The server has no call for them, so each
 * one is kept on the device under "notice_setting_<index>".
 */
class NoticeSettingActivity : BaseActivity<ActivitySettingNoticeBinding>() {

    override fun createBinding(): ActivitySettingNoticeBinding {
        return ActivitySettingNoticeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "通知设置"
        binding.head.layoutBack.setOnClickListener { onBackPressed() }
        val switches = listOf(
            binding.ivSwitch0, binding.ivSwitch1, binding.ivSwitch2,
            binding.ivSwitch3, binding.ivSwitch4, binding.ivSwitch5
        )
        // The list order fixes the keys: reordering the switches would make them read each other's
        // stored values.
        switches.forEachIndexed { index, view -> bindSwitch(view, "notice_setting_$index") }
    }

    private fun bindSwitch(view: ImageView, key: String) {
        // A key that was never written reads as true, so on first use every switch shows as
        // selected.
        view.isSelected = MMKV.defaultMMKV().decodeBool(key, true)
        view.setOnClickListener {
            view.isSelected = !view.isSelected
            MMKV.defaultMMKV().encode(key, view.isSelected)
        }
    }
}
