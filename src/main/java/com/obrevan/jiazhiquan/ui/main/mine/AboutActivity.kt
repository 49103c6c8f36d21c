/*
 * Shows the about screen with its header, links to the agreement, privacy and contact pages, and
 * the installed version name, and checks for an app update when the version row is tapped. The
 * check compares the installed version code with the server's minimum and latest versions and
 * picks a cache directory for the download. It then shows an UpdateDialog, which is forced when
 * the app is below the minimum and optional when it is only behind the latest. Confirming in the
 * dialog starts a download; progress is pushed to the forced dialog, and the finished APK goes to
 * installApk. The updateDialog field is the state that the check and the download callbacks share.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.content.FileProvider

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.AboutBinding
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.OkGoUpdateHttpUtil
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.UpdateResponseBean
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.UpdateDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.service.DownloadService

import com.vector.update_app.UpdateAppManager
import com.vector.update_app.UpdateDialogFragment
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient

import retrofit2.Call

import java.io.File

class AboutActivity : BaseActivity<AboutBinding>(), View.OnClickListener {

    /**
     * Holds the dialog from the most recent check that found an update; download callbacks read it
     * to show progress and reset it, and each new check replaces it.
     */
    private var updateDialog: UpdateDialog? = null

    /**
     * The request is enqueued tied to this activity, and only onSuccess acts; start, completion,
     * failure and error callbacks do nothing.
     */
    private fun checkVersion() {
        val apiService = ApiClient.create(ApiService::class.java)
        apiService.checkVersion().enqueue(
            this,
            object : RealCallback<UpdateResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<UpdateResponseBean>>) {}

                override fun onCompleted(call: Call<BaseResult<UpdateResponseBean>>) {
                }

                override fun onSuccess(bean: UpdateResponseBean?) {
                    // A null body ends the check with no dialog and no message.
                    if (bean == null) return
                    Log.d("BaseActivity", "checkVersion success $bean")
                    val versionCode: Int = Utils.getVersionCode(this@AboutActivity)
                    val minVersion = bean.getMinVersion()
                    val latestVersion = bean.getLatestVersion()
                    // Empty version strings leave 0 here, so an empty minimum never forces an
                    // update and an empty latest never offers one.
                    var minVer = 0
                    var latestVer = 0
                    if (!TextUtils.isEmpty(minVersion)) minVer = minVersion.toInt()
                    if (!TextUtils.isEmpty(latestVersion)) latestVer = latestVersion.toInt()
                    var updatePath = ""
                    // External cache is preferred when storage is mounted or not removable; if
                    // getExternalCacheDir returns null the !! throws, the catch leaves the path
                    // empty, and the internal cache is used instead.
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()) {
                        try {
                            updatePath = this@AboutActivity.getExternalCacheDir()!!.absolutePath
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (TextUtils.isEmpty(updatePath)) {
                            updatePath = this@AboutActivity.cacheDir.absolutePath
                        }
                    } else {
                        updatePath = this@AboutActivity.cacheDir.absolutePath
                    }
                    Log.d("BaseActivity", "path: $updatePath")
                    val updateAppBean = UpdateAppBean()
                    updateAppBean.setApkFileUrl(bean.download)
                    updateAppBean.setNewVersion(latestVersion)
                    updateAppBean.setTargetPath(updatePath)
                    updateAppBean.setHttpManager(OkGoUpdateHttpUtil())
                    // Example with installed code 5: min 6 and latest 8 forces the update; min 3
                    // and latest 8 offers it optionally; min 3 and latest 5 only shows the
                    // up-to-date toast.
                    if (minVer > versionCode) {  //强制更新
                        updateDialog = UpdateDialog()
                        updateDialog?.setForce(true)
                        updateDialog?.setContent(bean.getDescription())
                        updateDialog?.setOnCenterDialogClickListener(object :
                            OnCenterDialogClickListener {
                            override fun onLeft(view: View) {}
                            // The forced dialog is not dismissed on confirm, so it stays visible
                            // to show download progress; the left button does nothing.
                            override fun onRight(view: View) {
                                toDownloadApk(updateAppBean)
                            }
                        })
                        updateDialog?.show(
                            this@AboutActivity.supportFragmentManager,
                            "update"
                        )
                    } else if (versionCode < latestVer) {
                        updateDialog = UpdateDialog()
                        updateDialog?.setForce(false)
                        updateDialog?.setContent(bean.getDescription())
                        updateDialog?.setOnCenterDialogClickListener(object :
                            OnCenterDialogClickListener {
                            override fun onLeft(view: View) {}
                            override fun onRight(view: View) {
                                // The optional dialog is dismissed before downloading, and
                                // onProgress only updates forced dialogs, so no progress is shown
                                // in this case.
                                updateDialog?.dismissAllowingStateLoss()
                                toDownloadApk(updateAppBean)
                            }
                        })
                        updateDialog?.show(
                            this@AboutActivity.supportFragmentManager,
                            "update"
                        )
                    } else {
                        ToastUtil.showInfo("已是最新版本")
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {}
                override fun onError(error: ApiException) {}
            }
        )
    }

    /**
     * Opens the system installer for the APK. From Android N, file URIs given to other apps raise
     * FileUriExposedException, so a FileProvider content URI with a read grant is used. The
     * authority packageName plus ".fileProvider" must match the provider declared in the manifest.
     */
    private fun installApk(file: File) {
        val intent = Intent("android.intent.action.VIEW")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(
                this,
                packageName + ".fileProvider",
                file
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(file)
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    /**
     * Only a toast is shown, and no second download starts, when the download service is already
     * running or the library's own update dialog is showing. Dialog and toast work is posted with
     * runOnUiThread because the download callbacks are not assumed to run on the main thread.
     */
    private fun toDownloadApk(updateAppBean: UpdateAppBean) {
        if (DownloadService.isRunning || UpdateDialogFragment.isShow) {
            runOnUiThread { showUpdatingToast() }
        } else {
            runOnUiThread { showStartDownloadToast() }
            UpdateAppManager.download(this, updateAppBean, object : DownloadService.DownloadCallback {
                override fun onProgress(progress: Float, total: Long) {
                    if (updateDialog != null) {
                        // Progress goes only to a forced dialog, passed through unchanged;
                        // optional updates download with no visible progress.
                        if (updateDialog!!.isForce()) {
                            runOnUiThread { updateProgress(this@AboutActivity, progress) }
                        }
                    }
                }

                override fun onInstallAppAndAppOnForeground(file: File): Boolean {
                    return true
                }
                // Resets the dialog on the UI thread, then launches the installer with the
                // downloaded file.
                override fun onFinish(file: File): Boolean {
                    runOnUiThread { resetDialog(this@AboutActivity) }
                    installApk(file)
                    return true
                }
                override fun setMax(status: Long) {}

                override fun onStart() {}

                // On failure, shows the failure message and resets the dialog.
                override fun onError(msg: String) {
                    runOnUiThread { onDownloadFailed(this@AboutActivity) }
                }
            })
        }
    }

    /**
     * These helpers act on the given activity's updateDialog and do nothing when it is null.
     */
    private fun resetDialog(ctx: AboutActivity) {
        ctx.updateDialog?.reset()
    }
    private fun updateProgress(ctx: AboutActivity, progress: Float) {
        ctx.updateDialog?.setProgress(progress)
    }
    private fun onDownloadFailed(ctx: AboutActivity) {
        ctx.showFailMessage("下载失败")
        ctx.updateDialog?.reset()
    }

    /**
     * Sends the back button and the four rows to onClick and shows the installed version name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.head.apply {
            tvTitle.text = "关于我们"
            layoutBack.setOnClickListener(this@AboutActivity)
        }

        binding.apply {
            agreementLayout.setOnClickListener(this@AboutActivity)
            contactLayout.setOnClickListener (this@AboutActivity)
            privacyLayout.setOnClickListener(this@AboutActivity)
            versionLayout.setOnClickListener(this@AboutActivity)

            versionText.text = Utils.getSoftVersionName()
        }
    }

    override fun createBinding(): AboutBinding {
        return AboutBinding.inflate(layoutInflater)
    }

    /**
     * Routes clicks by view id, and unlisted ids are ignored; every tap on the version row sends a
     * new network check.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> {
                onBackPressed()
            }
            R.id.ll_argeement -> {
                JumpPage.goToH5(this, StaticValue.AGREEMENT, "服务协议")
            }
            R.id.ll_privacy -> {
                JumpPage.goToH5(this, StaticValue.PRIVACY_POLICY, "隐私政策")
            }
            R.id.ll_contact -> {
                startActivity(Intent(this, ContactActivity::class.java))
            }
            R.id.ll_version -> {
                checkVersion()
            }
        }
    }

    companion object {
        private fun showUpdatingToast() {
            ToastUtil.showInfo("app正在更新")
        }

        private fun showStartDownloadToast() {
            ToastUtil.showInfo("开始下载")
        }
    }
}
