/*
 * Runs the main screen: four bottom tabs whose fragments are created once and then hidden or
 * shown, and a publish overlay that animates open from the plus button and leads to the image
 * picker, the video picker or the draft box. Startup also prefetches phone auth, sets the activity
 * hot mark and checks for a newer version, then downloads, checks and installs the APK when the
 * user agrees. Note actions arriving over EventBus become follow, like, collect, topic and
 * view-report requests, and each success is rebroadcast as an event. Shared fields link the parts:
 * curPosition and curFragment track the tab, isAnimating serializes overlay animations, and
 * updateDialog connects the version check, the dialog buttons and the download callback.
 */
package com.obrevan.jiazhiquan.ui.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.obrevan.jiazhiquan.GlobalData
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.base.BaseApplication
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.bean.MMedias
import app.ui.binding.MainBinding
import app.draft.db.DraftManager
import com.obrevan.jiazhiquan.eventbus.ActionEvent
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.PushEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.obrevan.jiazhiquan.eventbus.TopicFocusEvent
import com.obrevan.jiazhiquan.eventbus.UpdateHotTipEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.OkGoUpdateHttpUtil
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.HelpCodeBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.UnreadResponseBean
import com.obrevan.jiazhiquan.http.bean.response.UpdateResponseBean
import com.obrevan.jiazhiquan.push.PushMessageBean
import app.activity.adapter.ActivityFragment
import app.ui.find.MainFragment
import com.obrevan.jiazhiquan.ui.main.mine.AboutActivity
import app.ui.mine.MineFragment2
import app.ui.mine.SettingDialog as MineMenuType
import com.obrevan.jiazhiquan.ui.main.mine.ReportActivity
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2
import com.obrevan.jiazhiquan.ui.main.mine.history.HistoryActivity
import app.ui.main.msg.MsgFragment as MsgFragment2
import com.obrevan.jiazhiquan.ui.main.my.AddressManagementActivity
import com.obrevan.jiazhiquan.ui.main.my.MyBlackListActivity
import com.obrevan.jiazhiquan.ui.main.my.SettingActivity
import com.obrevan.jiazhiquan.ui.main.note.NotePublishActivity
import com.obrevan.jiazhiquan.ui.splash.SplashActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.utils.ActivityUtils
import com.obrevan.jiazhiquan.utils.HandlerUtils
import com.obrevan.jiazhiquan.utils.Share
import com.obrevan.jiazhiquan.utils.ToastUtils
import com.obrevan.jiazhiquan.utils.fromJson
import com.obrevan.jiazhiquan.utils.parseDate
import com.obrevan.jiazhiquan.utils.toJson
import com.obrevan.jiazhiquan.view.SettingDialogView
import com.obrevan.jiazhiquan.view.dialog.ImpClickListener
import com.obrevan.jiazhiquan.view.dialog.UpdateDialog
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.service.DownloadService

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.UpdateDialogFragment
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient

import java.io.File
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

/**
 * 首页：底部Tab切换及笔记发布入口
 */
class MainActivity2 : BaseActivity<MainBinding>(), View.OnClickListener,
    SettingDialogView.SelectListener, Share {
    /**
     * Each tab fragment is created on its first selection in showFragment and kept afterwards, so
     * a null field means that tab has not been opened yet in this instance.
     */
    private var mainFragment: MainFragment? = null
    private var activityFragment: ActivityFragment? = null
    private var msgFragment: MsgFragment2? = null
    private var mineFragment: MineFragment2? = null

    /**
     * 当前Fragment顺序
     * 0：首页
     * 1：活动
     * 2: 消息
     * 3：我的
     */
    private var curPosition: Int = 0

    /**
     * 当前展示Fragment
     */
    private var curFragment: Fragment? = null

    /**
     * 是否正在执行动画
     */
    private var isAnimating: Boolean = false

    /**
     * 处理快速点击两次退出
     */
    var lastTime: Long = 0

    /**
     * 草稿箱数量
     */
    private var draftCount: Int = 0

    /**
     * Holds the last version dialog shown, so the click listeners can dismiss it and the download
     * callback can push progress into it and reset it; each check that shows a dialog replaces the
     * reference.
     */
    var updateDialog: UpdateDialog? = null

    /**
     * 保留数量，暂未使用
     */
    private var reservedCount: Int = 0

    private val TAG = "MainActivity2"
    /**
     * Length in milliseconds of every open and close animation of the publish overlay; onClick
     * delays the picker and draft launches by a literal 300 so they start after the close
     * animation, and those delays do not follow this value if it is changed.
     */
    private val animationDuration = 300L

    /**
     * 一键登录环境检测监听
     */
    var mCheckListener: TokenResultListener = object :
        TokenResultListener {
        // The SDK's JSON is parsed into TokenRet; only the support code starts prefetching, any
        // other code is ignored, and a parse failure is caught and printed.
        override fun onTokenSuccess(s1: String) {
            try {
                Log.i(TAG, "checkEnvAvailable：$s1")

                val rt = TokenRet.fromJson(s1)
                when (rt.code) {
                    "600024" -> {
                        // 终端支持认证
                        accelerateLoginPage()
                    }
                    else -> {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A failed environment check is only logged, and accelerateLoginPage is not called.
        override fun onTokenFailed(s: String) {
            Log.e(TAG, "checkEnvAvailable：$s")
        }
    }
    /**
     * Created in initPhoneAuth with mCheckListener as its result listener; until then it is null,
     * which the safe call in accelerateLoginPage tolerates.
     */
    private var phoneNumberAuthHelper: PhoneNumberAuthHelper? = null


    override fun createBinding() = MainBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 页面被系统重建时直接跳转闪屏页重新启动
        if (savedInstanceState != null) {
            ActivityUtils.launch(this, SplashActivity::class.java)
            // Returning here leaves the click listeners unset and no fragment added, so none of
            // the setup below runs for a recreated instance.
            return
        }
        // Every tab, both plus icons, both picker buttons, the dim background and the draft row
        // share onClick, which dispatches on the view id.
        binding.flTab0.setOnClickListener(this)
        binding.flTab1.setOnClickListener(this)
        binding.flTab2.setOnClickListener(this)
        binding.flTab3.setOnClickListener(this)
        binding.ivPublishAddBlack.setOnClickListener(this)
        binding.ivPublishAddWhite.setOnClickListener(this)
        binding.ivAddImage.setOnClickListener(this)
        binding.ivAddVideo.setOnClickListener(this)
        binding.vBg.setOnClickListener(this)
        binding.llPublishDraft.setOnClickListener(this)
        // curPosition is still 0 here, so the index tab is added and shown first.
        showFragment(curPosition)

        // Starts the asynchronous environment check; its result arrives later in mCheckListener.
        initPhoneAuth()
        // 初始化view
        initViews()
        // With a null BaseApplication.appConfig the comparison with 1 fails, so the hot mark stays
        // hidden.
        updateHotTip()
        checkAppVersion()

        // A launch carrying a push payload under msg is parsed as PushMessageBean JSON and opened
        // through JumpPage after the screen is set up; a missing or empty extra does nothing.
        val msg = intent.getStringExtra("msg")
        if (msg == null || msg.isEmpty()) {
        } else {
            val message = msg.fromJson(PushMessageBean::class.java)
            JumpPage.goToMsgPage(this, message)
        }
    }

    /**
     * 根据一键隐藏的日期判断是否显示活动hot标记
     *
     */
    fun updateHotTip() {
        // If the stored string names a day D, the mark stays hidden through D 23:59:59; from the
        // next moment on, activityHotIconInAppVisible == 1 decides again, just as when nothing was
        // ever stored.
        val hideDate = MMKV.defaultMMKV()
            .decodeString("PRE_HIDE_HOT_TIP_DATE")

        //从未有过一键隐藏操作
        if (hideDate == null || hideDate.isEmpty()) {
            binding.ivHotTip.visibility =
                if (BaseApplication.appConfig?.activityHotIconInAppVisible == 1) View.VISIBLE else View.GONE
        } else {
            //存在一键隐藏操作，判断当前是否超过了存储日期的当天结束
            val date = hideDate + " 23:59:59"
            // The stored value with " 23:59:59" appended has to be something parseDate accepts, so
            // whatever writes PRE_HIDE_HOT_TIP_DATE must store a day in that form.
            val endDate = parseDate(date)
            // The comparison uses the device clock in epoch milliseconds, so a clock set back
            // keeps the mark hidden longer.
            if (Date().time > endDate.time) {
                binding.ivHotTip.visibility =
                    if (BaseApplication.appConfig?.activityHotIconInAppVisible == 1) View.VISIBLE else View.GONE
            } else {
                binding.ivHotTip.visibility = View.GONE
            }
        }
    }

    /**
     * Called once from onCreate; only onSuccess does any work, so network errors and failed
     * results show no dialog at all.
     */
    private fun checkAppVersion() {
        ApiClient.create(ApiService::class.java).checkVersion().enqueue(
            this, object :
                RealCallback<UpdateResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<UpdateResponseBean>>) {
                }

                override fun onSuccess(result: UpdateResponseBean?) {
                    if (result == null) {
                        return
                    }
                    Log.d(TAG, "checkVersion success $result")
                    // Version codes compare as integers: with current 10, min "12" and latest "15"
                    // the forced dialog appears; with min "8" and latest "15" the optional one;
                    // with min "8" and latest "10" none. An empty string counts as 0 and so never
                    // triggers a dialog.
                    val currentCode = Utils.getVersionCode(this@MainActivity2)
                    val minVersion = result.minVersion
                    val latestVersion = result.latestVersion
                    val minV = if (!TextUtils.isEmpty(minVersion)) Integer.parseInt(minVersion) else 0
                    val latestV =
                        if (!TextUtils.isEmpty(latestVersion)) Integer.parseInt(latestVersion) else 0

                    //设置存放目录
                    var destinationPath: String
                    /** 判断是否有SDcard */
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() ||
                        !Environment.isExternalStorageRemovable()
                    ) {
                        // The app's external cache is preferred; when externalCacheDir is null the
                        // !! throws into the catch, which leaves the path empty so the public
                        // Downloads directory is used instead.
                        val cache: String
                        try {
                            cache = externalCacheDir!!.absolutePath
                            destinationPath = cache
                        } catch (e: Exception) {
                            e.printStackTrace()
                            destinationPath = ""
                        }

                        if (TextUtils.isEmpty(destinationPath)) {
                            destinationPath =
                                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
                        }
                    } else {
                        // Reached only when external storage is removable and not mounted; the APK
                        // then goes to the internal cache directory.
                        destinationPath = cacheDir.absolutePath
                    }
                    Log.d(TAG, "path: $destinationPath")

                    //设置版本更新参数
                    val updateApp = UpdateAppBean()
                    // The bean carries the download url, the version name, the target folder and
                    // OkGoUpdateHttpUtil as http manager; the same bean is captured by whichever
                    // click listener is attached and later passed to UpdateAppManager.download.
                    updateApp.apkFileUrl = result.download
                    updateApp.newVersion = latestVersion
                    updateApp.targetPath = destinationPath
                    updateApp.httpManager = OkGoUpdateHttpUtil()

                    // The minimum check comes first, so a build below both limits gets the forced
                    // dialog rather than the optional one.
                    if (minV > currentCode) {
                        updateDialog = UpdateDialog()
                        updateDialog?.let {
                            it.setForce(true)
                            it.setContent(result.description)
                            it.setOnCenterDialogClickListener(
                                VersionUpdateClickListener(
                                    this@MainActivity2,
                                    updateApp
                                )
                            )
                            it.show(supportFragmentManager, "update")
                        }
                    } else if (currentCode < latestV) {
                        // Optional dialog: the build meets the minimum but is older than the
                        // latest version.
                        updateDialog = UpdateDialog()
                        updateDialog?.let {
                            it.setForce(false)
                            it.setContent(result.description)
                            it.setOnCenterDialogClickListener(
                                VersionDismissClickListener(
                                    this@MainActivity2,
                                    updateApp
                                )
                            )
                            it.show(supportFragmentManager, "update")
                        }
                    }
                }

                override fun onError(throwable: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<UpdateResponseBean>>) {
                }
            }
        )
    }

    /**
     * Listener for the forced dialog: the left button finishes this activity and the right button
     * starts the download, the reverse of VersionDismissClickListener's mapping.
     */
    private class VersionUpdateClickListener(
        private val context: MainActivity2,
        private val updateApp: UpdateAppBean?
    ) : ImpClickListener {

        override fun onLeftClick(view: View) {
            context.finish()
        }

        override fun onRightClick(view: View) {
            if (updateApp == null) {
                return
            }
            context.toDownloadApk(updateApp)
        }
    }

    /**
     * Listener for the optional dialog: the left button downloads and the right button only
     * dismisses the dialog held in updateDialog.
     */
    private class VersionDismissClickListener(
        private val context: MainActivity2,
        private val updateApp: UpdateAppBean?
    ) : ImpClickListener {

        override fun onLeftClick(view: View) {
            if (updateApp == null) {
                return
            }
            context.toDownloadApk(updateApp)
        }

        override fun onRightClick(view: View) {
            context.updateDialog?.dismiss()
        }
    }

    /**
     * 开始下载
     */
    fun toDownloadApk(updateApp: UpdateAppBean) {
        // A second download is refused while the library's service is running or its own dialog
        // fragment is showing, so repeated taps only show a toast.
        if (DownloadService.isRunning || UpdateDialogFragment.isShow) {
            runOnUiThread { showUpdatingToast() }
            return
        }

        // DownloadService callbacks are not assumed to arrive on the main thread, which is why
        // every UI change below goes through runOnUiThread.
        runOnUiThread { showDownloadStartToast() }
        UpdateAppManager.download(
            this,
            updateApp,
            object : DownloadService.DownloadCallback {
                override fun onStart() {}

                /**
                 * APK下载中
                 *
                 * @param progress 进度
                 * @param total    总大小
                 */
                override fun onProgress(progress: Float, total: Long) {
                    // Progress reaches the dialog only for a forced update; an optional dialog
                    // never receives progress.
                    if (updateDialog != null && updateDialog!!.isForce) {
                        runOnUiThread { updateDialog?.setProgress(progress) }
                    }
                }

                /**
                 * APK下载完了
                 */
                override fun onFinish(file: File): Boolean {
                    // The reset is posted before the package check, so the dialog is reset whether
                    // the file is installed or rejected.
                    runOnUiThread {
                        updateDialog?.reset()
                    }//重置对话框
                    // A file that cannot be parsed as an APK, or whose package name differs from
                    // this app's, is reported as a failed download and not installed.
                    if (!isPackageOfThisApp(file)) {
                        runOnUiThread { showFailMessage("下载失败") }
                        return true
                    }
                    installApk(file)//安装APK
                    return true
                }

                override fun onInstallAppAndAppOnForeground(file: File): Boolean {
                    return true
                }

                // Shows the failure toast and resets the dialog together on the main thread.
                override fun onError(msg: String) {
                    runOnUiThread {
                        showFailMessage("下载失败")
                        updateDialog?.reset()
                    }
                }

                override fun setMax(total: Long) {

                }
            })
    }

    /**
     * 下载的APK是否为本应用的安装包（签名一致性由系统安装器校验）
     */
    private fun isPackageOfThisApp(apkFile: File): Boolean {
        // getPackageArchiveInfo returns null for a file that is not a readable APK, which counts
        // as not this app's package; only the package name is compared here.
        val archiveInfo = packageManager.getPackageArchiveInfo(apkFile.absolutePath, 0)
        return archiveInfo != null && archiveInfo.packageName == packageName
    }

    /**
     * 安装下载好的APK
     */
    private fun installApk(newApkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // FLAG_ACTIVITY_NEW_TASK starts the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "$packageName.fileProvider", newApkFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(newApkFile)
        }
        // This MIME type is what makes the system route the Intent to the package installer.
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    /**
     * 选择图片进行笔记发布
     */
    private fun chooseImage() {
        // The gallery allows up to 9 images with camera, preview, GIFs and an original-size
        // option; the configured compress and sandbox engines are applied by the picker before
        // onResult.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).isDisplayCamera(true).isPreviewImage(true).setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(9).isGif(true).isOriginalControl(true)
            .isDirectReturnSingle(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Each selected item becomes an MMedia holding its available path and pixel
                    // size, in selection order.
                    val list = ArrayList<MMedia>()
                    for (i in 0 until result.size) {
                        val localMedia = result[i]
                        val img = localMedia.getAvailablePath()
                        println("图片地址：$img")
                        println(localMedia.toString())
                        val width = localMedia.getWidth()
                        val height = localMedia.getHeight()
                        println("imageWidth: $width, imageHeight: $height")
                        list.add(MMedia(img, width, height))
                    }
                    val medias = MMedias(list)
                    val kv = MMKV.defaultMMKV()
                    // The media list reaches NotePublishActivity through the MMKV key select_media
                    // as JSON rather than in the Intent; only TYPE_IMAGE goes into the Intent, and
                    // each new selection overwrites the key.
                    kv.encode("select_media", medias.toJson())
                    val intent = Intent(baseContext, NotePublishActivity::class.java)
                    intent.putExtra(
                        "type",
                        NotePublishActivity.TYPE_IMAGE
                    )
                    startActivity(intent)
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * 选择视频进行笔记发布
     */
    private fun chooseVideo() {
        // Only one video can be picked, and onResult checks it before anything is stored.
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo()).isDisplayCamera(true).setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // With a limit of one, the first element is the chosen video.
                    val localMedia = result[0]
                    // Duration is in milliseconds: 5000 is 5 seconds and 600000 is 10 minutes, and
                    // a video of exactly 5 s or exactly 10 min still passes.
                    val duration = localMedia.getDuration()
                    if (duration < 5000) {
                        ToastUtils.show("视频时长不能小于5秒钟")
                        return
                    }
                    if (duration > 600000) {
                        ToastUtils.show("视频时长不能大于10分钟")
                        return
                    }
                    // The longer side divided by the shorter must not exceed about 2.33: 1920x1080
                    // gives 1.78 and passes, 2560x1080 gives 2.37 and is refused. A square video
                    // takes the else branch with ratio 1, and a shorter side of 0 gives Infinity
                    // and is refused.
                    if (localMedia.getWidth() > localMedia.getHeight()) {
                        if (localMedia.getWidth()
                                .toFloat() / localMedia.getHeight() > 2.3333333f
                        ) {
                            ToastUtils.show("暂不支持该尺寸的视频")
                            return
                        }
                    } else {
                        if (localMedia.getHeight()
                                .toFloat() / localMedia.getWidth() > 2.3333333f
                        ) {
                            ToastUtils.show("暂不支持该尺寸的视频")
                            return
                        }
                    }
                    // The video is handed over by getRealPath, while chooseImage uses
                    // getAvailablePath.
                    val videoPath = localMedia.getRealPath()
                    println("选择的视频地址为：$videoPath")
                    println("时常：$duration")
                    val videoWidth = localMedia.getWidth()
                    val videoHeight = localMedia.getHeight()
                    println("videoWidth: $videoWidth, videoHeight: $videoHeight")
                    val list = ArrayList<MMedia>()
                    // The duration is stored with the size under the same select_media key, and
                    // TYPE_VIDEO goes into the Intent.
                    list.add(MMedia(videoPath, videoWidth, videoHeight, duration))
                    val medias = MMedias(list)
                    val kv = MMKV.defaultMMKV()
                    kv.encode("select_media", medias.toJson())
                    val intent = Intent(baseContext, NotePublishActivity::class.java)
                    intent.putExtra(
                        "type",
                        NotePublishActivity.TYPE_VIDEO
                    )
                    startActivity(intent)
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 根据顺序切换界面
     *
     * @param position 切换的位置：
     * 0：首页 1：活动 2: 消息 3：我的，其他值按首页处理
     */
    fun showFragment(position: Int) {
        // The position is stored first, so onSaveInstanceState saves the tab just requested even
        // before the transaction commits.
        curPosition = position
        val ft = supportFragmentManager.beginTransaction()
        // Fragments are hidden and shown rather than replaced, so their views and state survive
        // tab switches.
        if (curFragment != null) {
            ft.hide(curFragment!!)
        }
        // Any value other than 1, 2 or 3 lands in the else branch and shows the index tab.
        when (position) {
            TAB_ACTIVITY -> {
                binding.ivTab0.isSelected = false
                binding.ivTab1.isSelected = true
                binding.ivTab2.isSelected = false
                binding.ivTab3.isSelected = false
                if (activityFragment != null) {
                    ft.show(activityFragment!!)
                } else {
                    activityFragment = ActivityFragment.newInstance()
                    // The tag is the class name, so the container holds one fragment per tab
                    // class.
                    ft.add(R.id.content_container, activityFragment!!, ActivityFragment::class.java.name)
                }
                curFragment = activityFragment
            }
            TAB_MESSAGE -> {
                binding.ivTab0.isSelected = false
                binding.ivTab1.isSelected = false
                binding.ivTab2.isSelected = true
                binding.ivTab3.isSelected = false
                if (msgFragment != null) {
                    ft.show(msgFragment!!)
                } else {
                    msgFragment = MsgFragment2.newInstance()
                    ft.add(R.id.content_container, msgFragment!!, MsgFragment2::class.java.name)
                }
                curFragment = msgFragment
            }
            TAB_MINE -> {
                binding.ivTab0.isSelected = false
                binding.ivTab1.isSelected = false
                binding.ivTab2.isSelected = false
                binding.ivTab3.isSelected = true
                if (mineFragment != null) {
                    ft.show(mineFragment!!)
                } else {
                    mineFragment = MineFragment2.newInstance()
                    ft.add(R.id.content_container, mineFragment!!, MineFragment2::class.java.name)
                }
                curFragment = mineFragment
            }
            else -> {
                binding.ivTab0.isSelected = true
                binding.ivTab1.isSelected = false
                binding.ivTab2.isSelected = false
                binding.ivTab3.isSelected = false
                if (mainFragment != null) {
                    ft.show(mainFragment!!)
                } else {
                    mainFragment = MainFragment.newInstance()
                    ft.add(R.id.content_container, mainFragment!!, MainFragment::class.java.name)
                }
                curFragment = mainFragment
            }
        }
        // The second argument is true for every tab except TAB_MINE.
        Utils.setAndroidNativeLightStatusBar(this, position != TAB_MINE)
        // commit only schedules the transaction, so hide and show take effect after this method
        // returns; committing after the state has been saved throws IllegalStateException, which
        // matters for calls from event handlers and delayed runnables.
        ft.commit()

        //请求未读消息数量
        if (isLoggedIn()) {
            // Every tab switch refreshes the unread dot while logged in.
            getUnReadCount()
        }

    }

    /**
     * 请求消息未读数量
     */
    private fun getUnReadCount() {
        // Only drives the message tab's dot: hasUnreadMsg above 0 shows it, 0, a negative value or
        // a null result hides it, and errors leave it as it was.
        ApiClient.create(ApiService::class.java).getUnreadMessageCount().enqueue(
            this,
            object : RealCallback<UnreadResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<UnreadResponseBean>>) {

                }

                override fun onSuccess(result: UnreadResponseBean?) {
                    if (result != null) {
                        binding.ivTab2UnreadIndicator.visibility =
                            if (result.hasUnreadMsg > 0) View.VISIBLE else View.GONE
                    } else {
                        binding.ivTab2UnreadIndicator.visibility = View.GONE
                    }
                }

                override fun onError(throwable: ApiException) {

                }

                override fun onFailed(result: BaseResult<*>?) {

                }

                override fun onCompleted(call: Call<BaseResult<UnreadResponseBean>>) {

                }
            }
        )
    }

    /**
     * 处理推送消息
     */
    private fun goToPageByNotification(customContentString: String?) {
        // A null or empty string does nothing at all.
        if (customContentString != null && !TextUtils.isEmpty(customContentString)) {
            val msgBean = Gson().fromJson(customContentString, PushMessageBean::class.java)
            val msgType = msgBean.type
            val msgContent = msgBean.getContent()
            if (msgType != null) {
                // POST, URL, TOPIC and POST_NEW open their page and return, and NONE returns
                // without action; a null or unrecognized type falls through to the message tab and
                // refreshes it.
                when (msgType) {
                    "POST" -> {
                        JumpPage.goToDetails(this, msgContent.getId())
                        return
                    }
                    "URL" -> {
                        JumpPage.goToH5(this, msgContent.getUrl(), msgContent.getTitle())
                        return
                    }
                    "TOPIC" -> {
                        JumpPage.goToCircleHomePage(this, msgContent.getTopicId())
                        return
                    }
                    "NONE" -> {
                        return
                    }
                    "POST_NEW" -> {
                        JumpPage.goToDetails(this, msgContent.getId())
                        return
                    }
                }
            }
            // msgFragment is assigned inside showFragment before it returns, so the !! below holds
            // even though the transaction commits later.
            showFragment(TAB_MESSAGE)
            msgFragment!!.refresh("")
        }
    }

    /**
     * Lets fragments recolor the bottom bar container llRoot; the argument is a color int, not a
     * resource id.
     */
    fun setBottomNavBackgroundColor(color: Int) {
        binding.llRoot.setBackgroundColor(color)
    }

    /**
     * 三秒后隐藏发布提示
     */
    fun hidePublisTip() {
        // Each call schedules its own hide, so calls close together each post a runnable and the
        // earliest one hides the tip.
        HandlerUtils.postDelayed({ binding.llPublishTip.visibility = View.GONE }, 3000)
    }

    /**
     * 三秒后展示发布提示，随后再延迟隐藏
     */
    fun showPublisTip() {
        // After a single call the tip appears 3 seconds later and disappears 3 seconds after that,
        // 6 seconds after the call.
        HandlerUtils.postDelayed({
            binding.llPublishTip.visibility = View.VISIBLE
            hidePublisTip()
        }, 3000)
    }

    /**
     * Called only from mCheckListener once the environment check reports support; both outcomes
     * are only logged.
     */
    private fun accelerateLoginPage() {
        phoneNumberAuthHelper?.accelerateLoginPage(
            5000,
            object : PreLoginResultListener {
                override fun onTokenSuccess(vendor: String) {
                    Log.e(
                        TAG, "预取号成功: $vendor"
                    )
                }

                override fun onTokenFailed(vendor: String, ret: String) {
                    Log.e(TAG, "预取号失败：, $ret")
                }
            }
        )
    }

    /**
     * getInstance binds mCheckListener, the SDK info is set next, and checkEnvAvailable then
     * reports back asynchronously to mCheckListener, which may call accelerateLoginPage.
     */
    private fun initPhoneAuth() {
        //获取对象
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mCheckListener)
        //设置秘钥
        phoneNumberAuthHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
        //检测网络环境
        phoneNumberAuthHelper?.checkEnvAvailable(2)
    }

    /**
     * 发布笔记选择框出现动画
     */
    private fun showPublish() {
        // isAnimating blocks a second open or close while one runs; only the background fade's end
        // or cancel callback clears it, and every other animation here shares its duration.
        if (isAnimating) return
        isAnimating = true

        // vBg becomes visible first; its visibility is the open flag that onClick and
        // onBackPressed read.
        binding.vBg.visibility = View.VISIBLE
        var anim1 = ObjectAnimator.ofFloat(binding.vBg, "alpha", 0F, 1F)
        anim1.duration = animationDuration
        anim1.start()
        // Added after start, the listener still gets the end callback, because the animator
        // finishes on later frames.
        anim1.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator?) {

                }

                override fun onAnimationEnd(p0: Animator?) {
                    isAnimating = false
                    //当前是否有草稿箱，有才展示
                    if (draftCount > 0) {
                        binding.llPublishDraft.visibility = View.VISIBLE
                    }
                    // The labels appear only once the background has fully faded in, and
                    // draftCount comes from the last onResume.
                    binding.llPublishText.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(p0: Animator?) {
                    isAnimating = false
                }

                override fun onAnimationStart(p0: Animator?) {

                }
            }
        )

        //加号页面的变化
        var scaleAnimation = ScaleAnimation(
            1F, 11F,
            1F, 11F,
            Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F
        )
        // The publish background grows to 11 times its size around its center; fillAfter keeps it
        // drawn at that size. View animations change only the drawing, not the bounds, so this
        // view and both plus icons keep their original touch areas.
        scaleAnimation.duration = animationDuration
        scaleAnimation.fillAfter = true
        binding.ivPublishBg.startAnimation(scaleAnimation)

        // The mask grows the same way while going from opaque to transparent.
        var animationSet = AnimationSet(true)
        animationSet.addAnimation(
            ScaleAnimation(
                1F, 11F,
                1F, 11F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F
            )
        )
        animationSet.addAnimation(AlphaAnimation(1F, 0F))
        animationSet.duration = animationDuration
        animationSet.fillAfter = true
        binding.ivPublishBgMask.startAnimation(animationSet)

        // The white plus turns 135 degrees and fades out while the black plus turns the same way
        // and fades in, so the visible icon switches to the black one; closePublish plays the
        // reverse.
        var rotate = AnimationSet(true)
        rotate.addAnimation(
            RotateAnimation(
                0F, 135F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F
            )
        )
        rotate.addAnimation(AlphaAnimation(1f, 0f))
        rotate.duration = animationDuration
        rotate.fillAfter = true
        binding.ivPublishAddWhite.startAnimation(rotate)

        var rotate2 = AnimationSet(true)
        rotate2.addAnimation(
            RotateAnimation(
                0F, 135F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F
            )
        )
        rotate2.addAnimation(AlphaAnimation(0f, 1f))
        rotate2.duration = animationDuration
        rotate2.fillAfter = true
        binding.ivPublishAddBlack.startAnimation(rotate2)

        //左图片的变化
        var propertyValuesHolder = PropertyValuesHolder.ofFloat("translationX", -DensityUtils.dip2px(this, 80f).toFloat())
        var propertyValuesHolder2 = PropertyValuesHolder.ofFloat("translationY", -DensityUtils.dip2px(this, 150f).toFloat())
        var propertyValuesHolder3 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.769f)
        var propertyValuesHolder4 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.769f)
        // The picker buttons use property animators, which change their real translation and
        // scale, so the touch areas follow them 80dp sideways and 150dp up at 1.769 times size;
        // the translation holders have only end values, so they animate from the current position.
        var animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivAddImage,
            propertyValuesHolder,
            propertyValuesHolder2,
            propertyValuesHolder3,
            propertyValuesHolder4
        )
        animator.duration = animationDuration
        animator.start()

        //右图片的变化
        var propertyValuesHolderR = PropertyValuesHolder.ofFloat("translationX", DensityUtils.dip2px(this, 80f).toFloat())
        var propertyValuesHolderR2 = PropertyValuesHolder.ofFloat("translationY", -DensityUtils.dip2px(this, 150f).toFloat())
        var propertyValuesHolderR3 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.769f)
        var propertyValuesHolderR4 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.769f)
        // The video button mirrors the image button with a positive X offset.
        var animatorR = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivAddVideo,
            propertyValuesHolderR,
            propertyValuesHolderR2,
            propertyValuesHolderR3,
            propertyValuesHolderR4
        )
        animatorR.duration = animationDuration
        animatorR.start()
    }

    /**
     * 发布笔记选择框消失动画
     */
    private fun closePublish(duration: Long = animationDuration) {
        // Uses the same guard as showPublish, so a close requested during the open animation is
        // dropped and the overlay stays open until another tap.
        if (isAnimating) return
        isAnimating = true

        // The labels hide at once rather than at the end, so they never show during the shrink.
        binding.llPublishDraft.visibility = View.GONE
        binding.llPublishText.visibility = View.GONE
        var anim1 = ObjectAnimator.ofFloat(binding.vBg, "alpha", 1F, 0F)
        anim1.duration = duration
        anim1.start()
        anim1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            // vBg goes GONE only at the end, so onClick and onBackPressed treat the overlay as
            // open until the fade completes.
            override fun onAnimationEnd(animation: Animator?) {
                binding.vBg.visibility = View.GONE
                isAnimating = false
            }

            override fun onAnimationCancel(animation: Animator?) {
                binding.vBg.visibility = View.GONE
                isAnimating = false
            }

            override fun onAnimationStart(animation: Animator?) {}
        })

        // These view animations start from 11x scale and 135 degrees, the end values that
        // fillAfter kept after showPublish.
        var animation1 = ScaleAnimation(
            11F, 1F, 11F, 1F,
            Animation.RELATIVE_TO_SELF, 0.5F,
            Animation.RELATIVE_TO_SELF, 0.5F
        )

        animation1.duration = duration
        animation1.fillAfter = true
        binding.ivPublishBg.startAnimation(animation1)

        var animation2 = AnimationSet(true)
        animation2.addAnimation(
            ScaleAnimation(
                11F, 1F, 11F, 1F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F
            )
        )
        animation2.addAnimation(AlphaAnimation(0F, 1F))
        animation2.duration = duration
        animation2.fillAfter = true
        binding.ivPublishBgMask.startAnimation(animation2)

        var animation3 = AnimationSet(true)
        animation3.addAnimation(
            RotateAnimation(
                135F, 0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F
            )
        )
        animation3.addAnimation(AlphaAnimation(0F, 1F))
        animation3.duration = duration
        animation3.fillAfter = true
        binding.ivPublishAddWhite.startAnimation(animation3)

        var animation4 = AnimationSet(true)
        animation4.addAnimation(
            RotateAnimation(
                135F, 0F, Animation.RELATIVE_TO_SELF,
                0.5F, Animation.RELATIVE_TO_SELF, 0.5F
            )
        )
        animation4.addAnimation(AlphaAnimation(1f, 0f))
        animation4.duration = duration
        animation4.fillAfter = true
        binding.ivPublishAddBlack.startAnimation(animation4)

        //左图片的变化
        var propertyValuesHolder = PropertyValuesHolder.ofFloat("translationX", 0f)
        var propertyValuesHolder2 = PropertyValuesHolder.ofFloat("translationY", 0f)
        var propertyValuesHolder3 = PropertyValuesHolder.ofFloat("scaleX", 1.769f, 1.0f)
        var propertyValuesHolder4 = PropertyValuesHolder.ofFloat("scaleY", 1.769f, 1.0f)
        // The translations run back to 0 from wherever the open left them, and the scale goes
        // explicitly from 1.769 to 1.
        var animator = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivAddImage,
            propertyValuesHolder,
            propertyValuesHolder2,
            propertyValuesHolder3,
            propertyValuesHolder4
        )
        animator.duration = duration
        animator.start()

        //右图片的变化
        var propertyValuesHolderR = PropertyValuesHolder.ofFloat("translationX", 0f)
        var propertyValuesHolderR2 = PropertyValuesHolder.ofFloat("translationY", 0f)
        var propertyValuesHolderR3 = PropertyValuesHolder.ofFloat("scaleX", 1.769f,1f)
        var propertyValuesHolderR4 = PropertyValuesHolder.ofFloat("scaleY", 1.769f,1f)
        var animatorR = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivAddVideo,
            propertyValuesHolderR,
            propertyValuesHolderR2,
            propertyValuesHolderR3,
            propertyValuesHolderR4
        )
        animatorR.duration = duration
        animatorR.start()
    }

    /**
     * 底部Tab切换及发布笔记选择框的点击处理
     *
     */
    override fun onClick(v: View) {
        println(v)
        // Two passes: tabs 0, 1 and 3 switch without login, while every other id, including the
        // message tab and all publish controls, needs login and otherwise opens one-key login and
        // returns. The tab ids match no branch in the second when.
        when (v.id) {
            R.id.fl_tab0 -> {
                showFragment(TAB_INDEX)
            }
            R.id.fl_tab1 -> {
                showFragment(TAB_ACTIVITY)
            }
            R.id.fl_tab3 -> {
                showFragment(TAB_MINE)
            }

            else ->
                if (!isLoggedIn()) {
                    JumpPage.goToOneKeyLog(this)
                    return
                }
        }
        when (v.id) {
            R.id.fl_tab2 ->
                showFragment(TAB_MESSAGE)
            // Tapping the dim background closes the overlay.
            R.id.v_bg ->
                closePublish()
            R.id.iv_publish_add_white,
            R.id.iv_publish_add_black -> {
                // vBg visibility decides whether the plus opens or closes the overlay.
                if (binding.vBg.visibility == View.VISIBLE) {
                    closePublish()
                } else {
                    showPublish()
                }

            }
            R.id.ll_publish_draft -> {
                closePublish()
                // The 300 ms delay equals animationDuration, so the draft box opens after the
                // close animation finishes.
                HandlerUtils.postDelayed({ openDraft() }, 300)
            }
            R.id.iv_add_image -> {
                // The picker buttons act only while the overlay is open; a tap on them otherwise
                // does nothing.
                if (binding.vBg.visibility == View.VISIBLE) {
                    closePublish()
                    HandlerUtils.postDelayed({ chooseImage() }, 300)
                }
            }
            R.id.iv_add_video -> {
                if (binding.vBg.visibility == View.VISIBLE) {
                    closePublish()
                    HandlerUtils.postDelayed({ chooseVideo() }, 300)
                }

            }
        }
    }

    /**
     * 跳转到草稿箱
     *
     */
    private fun openDraft() {
        val intent = Intent()
        intent.setClass(this, DraftActivity2::class.java)
        startActivity(intent)
    }

    /**
     * 横竖屏切换会调用onConfigurationChanged
     *
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Runs instead of recreation only for changes the manifest declares as handled;
        // resources.configuration already holds the new orientation here.
        super.onConfigurationChanged(newConfig)
        val orientation = resources.configuration.orientation
        val layoutParams = binding.fl.layoutParams as FrameLayout.LayoutParams
        // Portrait shows the bottom bar and divider and keeps fl 60dp above the bottom; landscape
        // hides both and lets fl reach the bottom edge.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.llRoot.visibility = View.VISIBLE
            binding.bottomTabLine.visibility = View.VISIBLE
            layoutParams.bottomMargin = DensityUtils.dip2px(this, 60F)
        } else {
            binding.llRoot.visibility = View.GONE
            binding.bottomTabLine.visibility = View.GONE
            layoutParams.bottomMargin = DensityUtils.dip2px(this, 0F)
        }
        // Assigning layoutParams again requests a layout pass, so the new margin takes effect.
        binding.fl.layoutParams = layoutParams
    }

    /**
     * 回退事件：发布框打开时先关闭，横屏时切回竖屏，
     * 1.5秒内连按两次返回桌面
     *
     */
    override fun onBackPressed() {
        // Checks run in order: an open overlay is closed first, then landscape returns to
        // portrait, and only then does the double press count.
        if (binding.vBg.visibility == View.VISIBLE) {
            closePublish()
            return
        }
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Pinning portrait triggers a configuration change, and the bottom bar comes back
            // through onConfigurationChanged when that change is handled here.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return
        }
        //获取第一次按下的时间
        val time = System.currentTimeMillis()
        // Example: a first press at t stores t and shows the toast; a press at t+1000 sends the
        // home Intent, while one at t+2000 stores the new time and shows the toast again.
        if (time - lastTime < 1500) {
            // Sending HOME moves the user to the launcher without finishing this activity.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        } else {
            lastTime = time
            ToastUtils.show("再按一次退出")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen: while logged in it refreshes the unread dot and the
        // draft count that showPublish uses and the draft label shows, then help codes are loaded
        // if missing.
        if (isLoggedIn()) {
            getUnReadCount()
            if (getAuthor() != null) {
                // The draft count is per user, looked up by the author id.
                draftCount = DraftManager.getInstance().countByUser(getAuthor().id).toInt()
                binding.tvDraftCount.text = "草稿箱·$draftCount"
            }
        }
        loadHelpCodesInfo()
    }

    /**
     * 保存当前选中的fragment
     *
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // curPosition is saved under position; onCreate restarts from the splash page whenever a
        // saved state exists.
        outState.putInt("position", curPosition)
    }

    override fun updateLogState() {
        super.updateLogState()
        // After the base class updates the login state, a logged-out user loses the unread dot; a
        // logged-in user keeps whatever the last request set.
        if (!isLoggedIn()) {
            binding.ivTab2UnreadIndicator.visibility = View.GONE
        }
    }

    private fun initViews() {
    }

    /**
     * 获取某分享平台分享链接，调用SDK分享
     * @param share_media   分享的平台
     * @param note    分享的笔记
     */
    override fun onNoteShare(share_media: SHARE_MEDIA, note: NoteListBean) {
        // QZONE and WEIXIN_CIRCLE are mapped to QQ and WEIXIN only for the install check, since
        // each pair shares one client app; sharing still uses the original platform.
        var shareMedia = share_media
        if (shareMedia === SHARE_MEDIA.QZONE) {
            shareMedia = SHARE_MEDIA.QQ
        } else if (shareMedia === SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareMedia = SHARE_MEDIA.WEIXIN
        }
        if (!UMShareAPI.get(this).isInstall(this, shareMedia)) {
            // The toast tests the original value, so a missing QQ client reports 未安装QQ for both QQ
            // and QZONE.
            if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
                ToastUtils.show("未安装QQ")
            } else if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtils.show("未安装微信")
            }
            return
        }
        // The share is reported before the share sheet opens and whether or not the user finishes
        // it; logged-out shares are not reported.
        if (isLoggedIn()) {
            postShare(note.getId())
        }
        var thumb: String = ""
        // Thumbnails is a comma-separated string and the first entry becomes the cover, so
        // "a.jpg,b.jpg" gives "a.jpg"; a null or empty value leaves thumb empty.
        if (!(note.getThumbnails()==null) && !note.getThumbnails().isEmpty()){
            try {
                thumb = note.getThumbnails().split(",")[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // For WEIXIN the second argument is 0 and for WEIXIN_CIRCLE it is 1; every other platform
        // goes through shareWebPageWithThumb with the platform itself.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareToWeChatWithThumb(
                0,
                if (share_media === SHARE_MEDIA.WEIXIN) 0 else 1,
                note.getId(),
                note.getTitle(),
                note.getSummary(),
                thumb
            )
        } else {
            shareWebPageWithThumb(
                0,
                share_media,
                note.getId(),
                note.getTitle(),
                note.getSummary(),
                thumb
            )
        }
    }

    /**
     * 分享H5连接
     *
     * @param share_media：平台标识
     * @param url：地址
     * @param title：标题
     * @param des：描述
     */

    override fun onUrlShare(share_media: SHARE_MEDIA, url: String, title: String, des: String) {
        // Same mapping as onNoteShare, but here the toast tests the mapped value, which is QQ for
        // QZONE; no share report is sent for a URL.
        var media = share_media
        if (media === SHARE_MEDIA.QZONE) {
            media = SHARE_MEDIA.QQ
        } else if (media === SHARE_MEDIA.WEIXIN_CIRCLE) {
            media = SHARE_MEDIA.WEIXIN
        }
        if (!UMShareAPI.get(this).isInstall(this, media)) {
            if (media == SHARE_MEDIA.QQ) {
                ToastUtils.show("未安装QQ")
            } else if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtils.show("未安装微信")
            }
            return
        }
        // WEIXIN passes 0 and WEIXIN_CIRCLE passes 1, as for notes; other platforms call shareUrl.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareUrlToWeChat(
                if (share_media === SHARE_MEDIA.WEIXIN) 0 else 1,
                url,
                title,
                des
            )
        } else {
            shareUrl(share_media, url, title, des)
        }
    }

    /**
     * 关闭和显示键盘时，暂无处理
     */
    fun showKeyboard(height: Int) {
    }

    override fun onSelect(index: Int) {
        // Every entry except TYPE_SETTING needs login, and a logged-out tap on any other entry
        // opens one-key login; an index matching no branch does nothing.
        if (isLoggedIn() || index == MineMenuType.TYPE_SETTING) {
            if (index == MineMenuType.TYPE_HISTORY) {
                startActivity(Intent(this, HistoryActivity::class.java))
            } else if (index == MineMenuType.TYPE_DRAFT) {
                startActivity(Intent(this, DraftActivity2::class.java))
            } else if (index == MineMenuType.TYPE_ADDR) {
                startActivity(Intent(this, AddressManagementActivity::class.java))
            } else if (index == MineMenuType.TYPE_BLACK) {
                startActivity(Intent(this, MyBlackListActivity::class.java))
            } else if (index == MineMenuType.TYPE_REPORT) {
                // 跳转到举报页面
                startActivity(Intent(this, ReportActivity::class.java))
            } else if (index == MineMenuType.TYPE_ABOUT) {
                // 跳转到关于页面
                startActivity(Intent(this, AboutActivity::class.java))
            } else if (index == MineMenuType.TYPE_SETTING) {
                // 跳转到设置页面
                startActivity(Intent(this, SettingActivity::class.java))
            }
        } else {
            JumpPage.goToOneKeyLog(this)
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Reached when an existing instance receives a new Intent; getIntent keeps the old Intent
        // because setIntent is not called. Only type picks the tab, and a missing or empty type
        // leaves the screen unchanged.
        val type = intent.getStringExtra("type")
        val subType = intent.getStringExtra("subType")
        val categoryType = intent.getIntExtra("categoryType", -2)
        Log.d(TAG, "onNewIntent type: $type")
        if (type == null || type.isEmpty()) {
            return
        }
        when (type) {
            "toIndex" -> {
                // subType activities picks the activity tab, while any other value, null included,
                // picks the index tab.
                if (subType == "activities") {
                    showFragment(TAB_ACTIVITY)
                } else {
                    showFragment(TAB_INDEX)
                }
            }
            "toMessage" -> {
                showFragment(TAB_MESSAGE)
                // msgFragment was just assigned by the preceding showFragment call.
                msgFragment!!.refresh("")
            }
            "toCommunity" -> {
                showFragment(TAB_INDEX)
            }
            "toMy" -> {
                showFragment(TAB_MINE)
            }
        }
    }

    /**
     * Sticky: an ActionEvent posted before this subscriber registers is still delivered on
     * registration, and it stays in EventBus's sticky cache, so each later registration receives
     * it again unless it is removed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onActionEvent(event: ActionEvent) {
        showFragment(TAB_INDEX)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushUpdateEvent(event: PushEvent) {
        // Each push event refreshes the unread dot while logged in.
        if (isLoggedIn()) {
            getUnReadCount()
        }
    }

    /**
     * 处理关注、点赞、收藏、话题关注及浏览上报请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReqFocusEvent(event: NoteActionEvent) {
        // Every request type needs login. Without it, the request is dropped, and the user is sent
        // to one-key login unless the request is a view report.
        if (!isLoggedIn()) {
            if (event.type != 5) {
                JumpPage.goToOneKeyLog(this)
            }
            return
        }
        // Type 0 follows when arg1 is 1 and unfollows otherwise, 1 likes, 2 collects, 3 follows a
        // topic and 5 reports reading time from arg3; type 4 and any other value are ignored.
        when (event.type) {
            0 -> {
                if (event.arg1 == 1) {
                    focusUser(event.id)
                } else {
                    unFocusUser(event.id)
                }
            }
            1 -> postThumbsup(event.id, event.arg1, event.arg2)
            2 -> postCollect(event.id, event.arg1, event.arg2)
            // Topic ids arrive as strings and are parsed to Int for the API.
            3 -> topicFocus(Integer.parseInt(event.id), event.arg1)
            5 -> viewReport(event.id, event.arg3)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateHotTipEvent(event: UpdateHotTipEvent) {
        // Lets other screens ask for the hot mark to be recomputed from the stored hide date.
        updateHotTip()
    }

    /**
     * 关注某用户
     * @param userId    被关注的用户的ID
     */
    private fun focusUser(userId: String) {
        // On success FocusEvent(userId, 1) is broadcast so subscribers can update their follow
        // state; a failed result shows the server's message, and a transport error is silent.
        ApiClient.create(ApiService::class.java).focusUser(userId).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onSuccess(result: OperationResponseBean?) {
                    EventBus.getDefault().post(FocusEvent(userId, 1))
                }

                override fun onError(throwable: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtils.show(result?.getErrorMessage())
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {

                }
            }
        )
    }

    /**
     * 取消对某用户的关注
     * @param userId    被取消关注的用户的ID
     */
    private fun unFocusUser(userId: String) {
        // Mirrors focusUser, broadcasting state 0 on success.
        ApiClient.create(ApiService::class.java).unFocusUser(userId).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onSuccess(result: OperationResponseBean?) {
                    EventBus.getDefault().post(FocusEvent(userId, 0))
                }

                override fun onError(throwable: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtils.show(result?.getErrorMessage())
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {

                }
            }
        )
    }

    /**
     * 关注或取消关注话题
     * @param topicId   话题ID
     * @param state     关注状态
     */
    private fun topicFocus(topicId: Int, state: Int) {
        // state is sent to the server and, on success, echoed unchanged in TopicFocusEvent.
        ApiClient.create(ApiService::class.java).topicFocus(topicId, state).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onSuccess(result: OperationResponseBean?) {
                    EventBus.getDefault().post(TopicFocusEvent(topicId, state))
                }

                override fun onError(throwable: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtils.show(result?.getErrorMessage())
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {

                }
            }
        )
    }

    /**
     * 浏览上报
     * @param postId
     * @param readSec
     */
    private fun viewReport(
        postId: String,
        readSec: String
    ) {
        // Returns without a request when logged out; every outcome of the request is ignored.
        if (!isLoggedIn()) {
            return
        }
        println(readSec)
        ApiClient.create(ApiService::class.java).viewReport(postId, readSec).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onSuccess(result: OperationResponseBean?) {
                }

                override fun onError(throwable: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }
            }
        )
    }

    /**
     * 对笔记进行点赞或取消点赞
     * @param postId    进行点赞或取消赞的笔记ID
     * @param thumbsup  0：取消赞 1：点赞
     */
    private fun postThumbsup(postId: String, thumbsup: Int, thumbsupCount: Int) {
        // Only postId and thumbsup reach the server; thumbsupCount is not sent and goes unchanged
        // into ThumbsupEvent.
        ApiClient.create(ApiService::class.java).postThumbsup(postId, thumbsup).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onSuccess(result: OperationResponseBean?) {
                    EventBus.getDefault().post(ThumbsupEvent(postId, thumbsup, thumbsupCount))
                }

                override fun onError(throwable: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtils.show(result?.getErrorMessage())
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {

                }
            }
        )
    }

    /**
     * 上报笔记分享
     * @param postId    被分享的笔记ID
     */
    private fun postShare(postId: String) {
        // ShareEvent is posted only after the server accepts the report; failures are silent.
        ApiClient.create(ApiService::class.java).sharePost(postId).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onSuccess(result: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(postId))
                }

                override fun onError(throwable: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }
            }
        )
    }

    /**
     * 对笔记进行收藏或取消
     * @param postId    收藏或取消收藏的笔记的ID
     * @param collected 0：取消收藏 1：收藏
     */
    private fun postCollect(postId: String, collected: Int, collectCount: Int) {
        // The API takes collected before postId, the reverse of this method's parameters;
        // collectCount travels only in CollectedEvent.
        ApiClient.create(ApiService::class.java).collectPost(collected, postId).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onSuccess(result: OperationResponseBean?) {

                    EventBus.getDefault()
                        .post(CollectedEvent(postId, collected, collectCount))
                }

                override fun onError(throwable: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtils.show(result?.getErrorMessage())
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {

                }
            }
        )
    }

    /**
     * onResume时加载帮助码配置，已加载过则跳过
     */
    private fun loadHelpCodesInfo() {
        // GlobalData.helpCodes works as a process-wide cache: a non-empty list skips the request,
        // while null or empty, including an empty reply, makes the next onResume request again.
        val helpCodes = GlobalData.helpCodes

        if (helpCodes != null && helpCodes.isNotEmpty()) {
            return
        }
        ApiClient.create(ApiService::class.java).loadHelpCodesInfo("1,2,3,4,5,6,7,8,9").enqueue(
            this,
            object : RealCallback<List<HelpCodeBean>>(this) {
                override fun onStart(call: Call<BaseResult<List<HelpCodeBean>>>) {

                }

                override fun onSuccess(result: List<HelpCodeBean>?) {
                    // Whatever arrives is stored, null included.
                    GlobalData.helpCodes = result
                }

                override fun onError(throwable: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<List<HelpCodeBean>>>) {

                }
            }
        )
    }

    private fun showDownloadStartToast() {
        ToastUtils.show("开始下载")
    }

    private fun showUpdatingToast() {
        ToastUtils.show("app正在更新")
    }

    /**
     * Tab indices used by showFragment and held in curPosition; they follow the order of the
     * bottom tabs fl_tab0 to fl_tab3.
     */
    companion object {
        /** 首页  */
        private const val TAB_INDEX = 0
        private const val TAB_ACTIVITY: Int = 1
        private const val TAB_MESSAGE = 2
        private const val TAB_MINE = 3
    }

}
