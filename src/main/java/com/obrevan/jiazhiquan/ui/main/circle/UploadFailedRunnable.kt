/*
 * On a failed video upload, shows a fixed failure message, then hides the loading indicator.
 */
package com.obrevan.jiazhiquan.ui.main.circle

class UploadFailedRunnable internal constructor(private val activity: TrendsPublishActivity) : Runnable {
    override fun run() {
        activity.showFailMessage("视频上传失败")
        activity.dismissLoading()
    }
}
