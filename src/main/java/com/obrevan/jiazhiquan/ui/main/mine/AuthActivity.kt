/*
 * Shows the system permissions screen: on creation, the album and camera rows are labelled on or
 * off from the current permission checks, and the settings button opens the app's system settings
 * page. The labels are set only in onCreate, so a change made in settings shows only once the
 * activity is created again.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.os.Bundle
import android.view.View

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.AuthActivityBinding
import app.core.util.AppUtils

import com.luck.picture.lib.permissions.PermissionChecker
class AuthActivity : BaseActivity<AuthActivityBinding>(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.head.apply {
            tvTitle.text = "系统权限"
            layoutBack.setOnClickListener(this@AuthActivity)
        }

        binding.tvAlbum.text = if (PermissionChecker.isCheckReadImages(this)) "已开启" else "未开启"
        binding.tvCamera.text = if (PermissionChecker.isCheckCamera(this)) "已开启" else "未开启"

        binding.tvSetting.setOnClickListener {
            AppUtils.openAppSettings(this)
        }
    }

    override fun createBinding(): AuthActivityBinding {
        return AuthActivityBinding.inflate(layoutInflater)
    }

    /**
     * Only the back button is registered with this listener, so it is the only id handled.
     */
    override fun onClick(v: View?) {
        when(v?.id) {

            R.id.layout_back -> {
                onBackPressed()
            }
        }
    }

}
