/*
 * The right button closes the activity's update dialog, if one is held, then starts the APK
 * download with the stored update info; the left button does nothing.
 */
package com.obrevan.jiazhiquan.ui.main

import android.view.View

import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener

import com.vector.update_app.UpdateAppBean
class VersionDismissClickListener(
    private val mActivity: MainActivity2,
    private val mUpdateInfo: UpdateAppBean //更新的内容
) : OnCenterDialogClickListener {
    override fun onRight(view: View) {
        //立即更新
        mActivity.updateDialog?.dismissAllowingStateLoss()
        mActivity.toDownloadApk(mUpdateInfo)
    }

    override fun onLeft(view: View) {
        //不做处理
    }
}
