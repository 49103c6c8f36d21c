/*
 * The right button starts the APK download with the stored update info, without dismissing the
 * activity's update dialog itself; the left button does nothing.
 */
package com.obrevan.jiazhiquan.ui.main

import android.view.View

import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

import com.vector.update_app.UpdateAppBean
class VersionUpdateClickListener(
    private val mActivity: MainActivity2,
    private val mUpdateInfo: UpdateAppBean //更新的内容
) : OnCenterDialogClickListener {
    override fun onRight(view: View) {
        //立即更新
        mActivity.toDownloadApk(mUpdateInfo)
    }

    override fun onLeft(view: View) {
        //不做处理
    }
}
