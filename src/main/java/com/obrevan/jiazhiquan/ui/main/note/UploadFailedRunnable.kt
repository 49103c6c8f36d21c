/*
 * When run, shows the video upload failure message on the activity and hides its loading
 * indicator.
 */
package com.obrevan.jiazhiquan.ui.main.note

class UploadFailedRunnable(val activity: NotePublishActivity) : Runnable {
    override fun run() {
        activity.showFailMessage("视频上传失败")
        activity.dismissLoading()
    }
}
