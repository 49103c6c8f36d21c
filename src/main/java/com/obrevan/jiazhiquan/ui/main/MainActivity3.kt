/*
 * Runs the app's main screen: a two-page ViewPager with the home feed at index 0 and a user home
 * page at index 1, plus app-wide background work. In onCreate it builds the pages, then starts the
 * one-key-login environment check, the version check and the network listener. Note actions raised
 * elsewhere arrive as NoteActionEvent over EventBus and are sent to the server. On success they
 * are posted again as result events such as FocusEvent, ThumbsupEvent or CollectedEvent, so other
 * screens can update. Swiping and status-bar styling are recomputed from the current page, the
 * orientation, the login state and the user id whenever any of these change. Update dialogs and
 * download callbacks all share the single updateDialog field.
 */
package com.obrevan.jiazhiquan.ui.main

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.obrevan.jiazhiquan.R
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentPagerAdapter
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.base.BaseApplication
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.OkGoUpdateHttpUtil
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.HelpCodeBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.AppConfig
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.UpdateResponseBean
import com.obrevan.jiazhiquan.push.PushMessageBean
import com.obrevan.jiazhiquan.ui.splash.SplashActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.UpdateDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.vector.update_app.service.DownloadService
import app.core.NoteReadCache
import app.ui.binding.MainPagerBinding
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.obrevan.jiazhiquan.eventbus.TopicFocusEvent
import app.main.home.recommend.MainHomeFragment
import com.obrevan.jiazhiquan.ui.main.home3.MainUserHomeFragment
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.core.util.JsonUtils
import app.core.util.ShareHost
import app.core.util.ToastUtil
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.UpdateDialogFragment
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.io.File

class MainActivity3 : BaseActivity<MainPagerBinding>(), ShareHost {
    /**
     * 预取号管理类
     */
    private var phoneNumberAuthHelper: PhoneNumberAuthHelper? = null

    /**
     * 号码认证环境检查结果监听
     */
    var mCheckListener: TokenResultListener = object : TokenResultListener {
        override fun onTokenSuccess(s: String) {
            try {
                Log.i("BaseActivity", "checkEnvAvailable：$s")
                if ("600024" == TokenRet.fromJson(s).code) {
                    accelerateLoginPage()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTokenFailed(s: String) {
            Log.e("BaseActivity","checkEnvAvailable：$s")
        }
    }

    private fun accelerateLoginPage() {
        // Pre-loads the one-key login page with a timeout argument of 5000. Both outcomes are only
        // logged, so failure here changes nothing else.
        phoneNumberAuthHelper?.accelerateLoginPage(5000, object :
            PreLoginResultListener {
            override fun onTokenSuccess(vendor: String?) {
                Log.e("BaseActivity", "check: $vendor")
            }

            override fun onTokenFailed(vendor: String?, msg: String?) {
                Log.e("BaseActivity", "check: $msg")
            }
        })
    }

    /**
     * 初始化一键登录，判断网络环境是否支持号码认证
     */
    private fun checkOneKeyLog() {
        // The listener is handed over before checkEnvAvailable runs, which is what sends the check
        // result to mCheckListener.
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mCheckListener)
        phoneNumberAuthHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
        phoneNumberAuthHelper?.checkEnvAvailable(2)
    }

    /**
     * The swipe state last requested by the caller, before the login and user-id conditions are
     * applied. updateUserId reapplies it once the user id becomes known.
     */
    private var preCanScroll = false

    /**
     * lateinit: assigned only on the normal path of onCreate. Back handling, page callbacks and
     * onNewIntent all read it.
     */
    private lateinit var mainHomeFragment: MainHomeFragment

    private lateinit var mainUserHomeFragment: MainUserHomeFragment

    /**
     * Time in milliseconds of the last back press that showed the exit toast; used to detect a
     * second press within 1500 ms.
     */
    var lastTime: Long = 0
    /**
     * The order of this list fixes the page indices: 0 is the home fragment and 1 is the user
     * home. isUserHomePage, onBackPressed, onPageSelected and updateUserId all rely on index 1.
     */
    private val tabFragments = ArrayList<Fragment>()

    override fun createBinding(): MainPagerBinding {
        return MainPagerBinding.inflate(layoutInflater)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Swiping between pages is allowed in portrait only, and even then setViewPagerCanScroll
        // may still turn it off.
        setViewPagerCanScroll(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        if (isUserHomePage()) {
            Utils.setAndroidNativeLightStatusNavigationBar(
                this,
                mainUserHomeFragment.isDarkStateBar(),
                false
            )
        } else {
            // On the home page the bar is restyled only if the fragment reports a dark or a
            // transparent bar. If it reports neither, the bar is left as it is.
            if (mainHomeFragment.isDarkStatusBar) {
                Utils.setAndroidNativeLightStatusNavigationBar(
                    this,
                    !mainHomeFragment.isLightStatusBar,
                    !mainHomeFragment.isLightStatusBar
                )
            } else if (mainHomeFragment.isTransparentBar) {
                Utils.setAndroidNativeLightStatusNavigationBar(
                    this,
                    mainHomeFragment.lightStatusBarFlag(),
                   true
                )
            }
        }
    }

    override fun onBackPressed() {
        //横屏时返回先切回竖屏
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            if (binding.viewPager.currentItem == 1) {
                switchTab(0)
            } else if (mainHomeFragment.canBack()) {
                mainHomeFragment.goBack()
            } else {
                val currTime = System.currentTimeMillis()
                // Example: a first press at 10000 ms stores lastTime and shows the toast. A second
                // press at 11200 ms gives a gap of 1200 ms, which is under 1500, so the home
                // screen is launched.
                if (currTime - lastTime < 1500) {
                    // The activity is not finished here; starting the launcher only sends the app
                    // to the background.
                    val home = Intent(Intent.ACTION_MAIN)
                    home.addCategory(Intent.CATEGORY_HOME)
                    startActivity(home)
                } else {
                    lastTime = currTime
                    ToastUtil.showInfo("再按一次退出")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state means the system is recreating the activity. The app is restarted from
        // SplashActivity instead, and the return skips all setup below, so the fragment fields
        // stay unassigned.
        if (savedInstanceState != null) {
            AppUtils.relaunchAndExit(this, SplashActivity::class.java)
            return
        }
        mainHomeFragment = MainHomeFragment.get()
        mainUserHomeFragment = MainUserHomeFragment.newInstance()

        //写着tab要往里加数据
        tabFragments.clear()
        tabFragments.add(mainHomeFragment)
        tabFragments.add(mainUserHomeFragment)

        // With two pages the limit is 1, which keeps both fragments alive when switching tabs.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Moving to the user page pauses the home feed's inner fragment, and moving back
                // resumes it. This keeps the feed from playing or updating while hidden.
                if (position == 1) {
                    Utils.setAndroidNativeLightStatusNavigationBar(
                        this@MainActivity3,
                        mainUserHomeFragment.isDarkStateBar() || !mainUserHomeFragment.hasCover,
                        false
                    )
                    mainHomeFragment.getMainFragment()?.onPause()
                } else {
                    // On the home page both bar flags are the inverse of isVideoTab(), so a video
                    // tab gets the other bar style.
                    Utils.setAndroidNativeLightStatusNavigationBar(
                        this@MainActivity3,
                        !mainHomeFragment.getMainFragment()?.isVideoTab()!!,
                        !mainHomeFragment.getMainFragment()?.isVideoTab()!!
                    )
                    mainHomeFragment.getMainFragment()?.onResume()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        // Called after the adapter and listener are set up; it works on the configured pager.
        AppUtils.setViewPagerScroller(this, binding.viewPager)
        //初始化一键登录
        checkOneKeyLog()
        //检查版本更新
        checkVersion()
        //监听网络变换
        observerNet()
        //发布笔记奖励提示
        val appConfig = BaseApplication.appConfig
        // Example: points = 5 gives the tip "＋5" in the highlighted color. The tip appears about 3
        // s later and is hidden 3 s after that.
        if (appConfig != null && appConfig.points > 0) {
            val tip =
                "笔记发布成功可<font color='#749AFF'>＋" + BaseApplication.appConfig!!.points + "</font>价值币"
            // Html.fromHtml is needed so that the font color markup in the tip is rendered, not
            // shown as text.
            binding.tvTip.setText(Html.fromHtml(tip))
            showPublisTip()
        }
        val msg = intent.getStringExtra("msg")
        // A push payload in the "msg" extra is parsed as JSON. The jump runs after 100 ms, once
        // onCreate has returned.
        if (msg != null && msg.isNotEmpty()) {
            val messageBean = JsonUtils.fromJson<PushMessageBean>(
                msg,
                PushMessageBean::class.java
            )
            DelayedRunner.runOnMainDelayed({ JumpPage.goToMsgPage(this, messageBean) }, 100)
        }
    }

    private fun checkVersion() {
        ApiClient.create(ApiService::class.java).checkVersion().enqueue(this,
            object : RealCallback<UpdateResponseBean>(this) {
                override fun onSuccess(bean: UpdateResponseBean?) {
                    // The response is dropped if it is empty or if the activity is no longer
                    // usable, so no dialog is shown on a dead screen.
                    if (bean == null || isDestroyedOrFinishing() || !active) {
                        return
                    }
                    Log.d("BaseActivity", "checkVersion success $bean")
                    val versionCode: Int = Utils.getVersionCode(
                        this@MainActivity3
                    )
                    val minVersion = bean.getMinVersion()
                    val newVersion = bean.getLatestVersion()
                    // Empty version strings count as 0, so a missing field never triggers an
                    // update. A non-empty value must be all digits for toInt.
                    val minCode: Int =
                        if (!TextUtils.isEmpty(minVersion)) minVersion.toInt() else 0
                    val newCode: Int =
                        if (!TextUtils.isEmpty(newVersion)) newVersion.toInt() else 0
                    var path: String? = null
                    // Picks the download folder. If external storage is mounted or not removable,
                    // the external cache is used. If that fails, the public Downloads folder is
                    // used. Otherwise the internal cache is used.
                    path = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                        || !Environment.isExternalStorageRemovable()
                    ) {
                        path = try {
                            // externalCacheDir can be null; the !! then throws, and the catch
                            // turns that into an empty path, which selects the Downloads fallback.
                            externalCacheDir!!.absolutePath
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                            ""
                        }
                        if (TextUtils.isEmpty(path)) {
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                                .absolutePath
                        } else path
                    } else {
                        cacheDir.absolutePath
                    }
                    Log.d("BaseActivity", "path: $path")
                    val updateApp: com.vector.update_app.UpdateAppBean = com.vector.update_app.UpdateAppBean()
                    updateApp.setApkFileUrl(bean.getDownload())
                    updateApp.setNewVersion(newVersion)
                    updateApp.setTargetPath(path)
                    updateApp.setHttpManager(OkGoUpdateHttpUtil())
                    // Example: with installed code 10, minVersion "12" forces an update.
                    // minVersion "8" with latestVersion "11" offers an optional one. If both are
                    // 10 or lower, no dialog is shown. The forced check comes first, so it wins
                    // when both apply.
                    if (minCode > versionCode) {
                        updateDialog = UpdateDialog()
                        updateDialog?.setForce(true)
                        updateDialog?.setContent(bean.getDescription())
                        updateDialog?.setOnCenterDialogClickListener(
                            ForceUpdateClickListener(
                                this@MainActivity3,
                                updateApp
                            )
                        )
                        updateDialog?.show(supportFragmentManager, "update")
                    } else if (versionCode < newCode) {
                        updateDialog = UpdateDialog()
                        updateDialog?.setForce(false)
                        updateDialog?.setContent(bean.getDescription())
                        updateDialog?.setOnCenterDialogClickListener(
                            UpdateClickListener(
                                this@MainActivity3,
                                updateApp
                            )
                        )
                        updateDialog?.show(supportFragmentManager, "update")
                    }
                }

                override fun onCompleted(call: Call<BaseResult<UpdateResponseBean>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onStart(call: Call<BaseResult<UpdateResponseBean>>) {
                }
            })
    }

    /**
     * Only the most recent dialog is kept here. The click listeners and download callbacks read it
     * to show progress and to reset it.
     */
    private var updateDialog: UpdateDialog? = null

    /**
     * Forced update: right starts the download and the dialog stays to show progress; left does nothing.
     */
    private class ForceUpdateClickListener(
        private val activity: MainActivity3,
        private val updateApp: com.vector.update_app.UpdateAppBean
    ) : OnCenterDialogClickListener {
        override fun onLeft(view: View) {}

        override fun onRight(view: View) {
            activity.toDownloadApk(updateApp)
        }
    }

    /**
     * Optional update: right closes the dialog and starts the download; left does nothing.
     */
    private class UpdateClickListener(
        private val activity: MainActivity3,
        private val updateApp: com.vector.update_app.UpdateAppBean
    ) : OnCenterDialogClickListener {
        override fun onLeft(view: View) {}

        override fun onRight(view: View) {
            // The optional dialog is closed before downloading, so progress is never shown on it.
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the state
            // has been saved.
            activity.updateDialog?.dismissAllowingStateLoss()
            activity.toDownloadApk(updateApp)
        }
    }

    private fun installApk(newApkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, packageName + ".fileProvider", newApkFile)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(newApkFile)
        }
        // Using the APK MIME type is what sends the intent to the system package installer.
        intent.setDataAndType(
            uri,
            "application/vnd.android.package-archive"
        )
        startActivity(intent)
    }

    private fun loadAppConfig() {
        // Runs at most once per process: after a successful load the cached config makes later
        // calls return at once.
        if (BaseApplication.appConfig != null) {
            return
        }
        ApiClient.create(ApiService::class.java).getAppConfig().enqueue(this,
            object : RealCallback<AppConfig>(this) {
                override fun onSuccess(config: AppConfig?) {
                    if (config != null) {
                        // The config is kept in memory for this process and also stored as JSON in
                        // MMKV under the key "note_title_list".
                        BaseApplication.appConfig = config
                        MMKV.defaultMMKV()
                            .encode("note_title_list", JsonUtils.toJson(config))
                    }
                }

                override fun onCompleted(call: Call<BaseResult<AppConfig>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onStart(call: Call<BaseResult<AppConfig>>) {
                }
            })
    }

    private fun loadHelpCodesInfo() {
        // Skips the request while codes are cached. A null or empty result is stored as it is, so
        // the next resume or network change asks again.
        if (!NoteReadCache.helpCodes.isNullOrEmpty()) {
            return
        }
        ApiClient.create(ApiService::class.java).loadHelpCodesInfo("1,2,3,4,5,6,7,8,9").enqueue(
            this,
            object : RealCallback<List<HelpCodeBean>>(this) {
                override fun onSuccess(bean: List<HelpCodeBean>?) {
                    NoteReadCache.helpCodes = bean
                }

                override fun onCompleted(call: Call<BaseResult<List<HelpCodeBean>>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onStart(call: Call<BaseResult<List<HelpCodeBean>>>) {
                }
            })
    }

    private fun observerNet() {
        val intentFilter =
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION) //通过Action来获得网络的状态是否变化
        // Connectivity broadcasts go to NetworkChangeReceiver; onNetStateChangeEvent reacts on the
        // main thread when a NetStateChangeEvent is posted.
        registerReceiver(NetworkChangeReceiver(), intentFilter)
    }

    /**
     * @param media 社交平台
     */
    private fun toUrlShare(
        media: SHARE_MEDIA,
        url: String,
        title: String,
        des: String
    ) {
        // The install check works per client app: QZONE is checked as QQ, and WEIXIN_CIRCLE as
        // WEIXIN.
        val installMedia: SHARE_MEDIA = when (media) {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> SHARE_MEDIA.WEIXIN
            else -> media
        }
        // When the client is missing, only the QQ and WeChat families get a message. Any other
        // platform returns silently.
        if (!UMShareAPI.get(this).isInstall(this, installMedia)) {
            if (media === SHARE_MEDIA.QQ || media === SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
            } else if (media === SHARE_MEDIA.WEIXIN || media === SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
            }
            return
        }
        if (media === SHARE_MEDIA.WEIXIN || media === SHARE_MEDIA.WEIXIN_CIRCLE) {
            // Scene 0 is used for WEIXIN and 1 for WEIXIN_CIRCLE; every other platform goes
            // through shareUrl.
            val scene =
                if (media === SHARE_MEDIA.WEIXIN) 0 else 1
            shareUrlToWeChat(scene, url, title, des)
        } else {
            shareUrl(media, url, title, des)
        }
    }

    private fun toNoteShare(media: SHARE_MEDIA, bean: NoteListBean) {
        val installMedia: SHARE_MEDIA = when (media) {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> SHARE_MEDIA.WEIXIN
            else -> media
        }
        if (!UMShareAPI.get(this).isInstall(this, installMedia)) {
            if (media === SHARE_MEDIA.QQ || media === SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
            } else if (media === SHARE_MEDIA.WEIXIN || media === SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
            }
            return
        }
        // The share is reported to the server before the share sheet runs, so it is counted even
        // if the user cancels. Logged-out users are not reported.
        if (isLoggedIn()) postShare(bean.id)
        val img: String
        // Only the first of the comma-separated thumbnails is used, e.g. "a.jpg,b.jpg" gives
        // "a.jpg". With no thumbnails the image is "".
        img = if (bean.thumbnails != null && !bean.thumbnails.isEmpty()) {
            try {
                bean.thumbnails.split(",")[0]
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }
        if (media === SHARE_MEDIA.WEIXIN || media === SHARE_MEDIA.WEIXIN_CIRCLE) {
            val scene =
                if (media === SHARE_MEDIA.WEIXIN) 0 else 1
            // WeChat targets use the same 0/1 scene mapping as toUrlShare; all other platforms
            // share a web page with the thumbnail.
            shareToWeChatWithThumb(0, scene, bean.id, bean.title, bean.summary, img)
        } else {
            shareWebPageWithThumb(0, media, bean.id, bean.title, bean.summary, img)
        }
    }

    /**
     * 关注某人
     *
     * @param userId
     */
    private fun focusUser(userId: String) {
        ApiClient.create(ApiService::class.java).focusUser(userId).enqueue(
            this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    // A FocusEvent with 1 tells every subscriber that the user is now followed.
                    // unFocusUser posts 0 for the same id.
                    EventBus.getDefault().post(FocusEvent(userId, 1))
                }

                override fun onFailed(result: BaseResult<*>?) {
                    // Server-side failures are shown as a toast with the server's message.
                    // Transport errors go to onError, which shows nothing.
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }
            }
        )
    }

    private fun unFocusUser(userId: String) {
        ApiClient.create(ApiService::class.java).unFocusUser(userId).enqueue(
            this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(FocusEvent(userId, 0))
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }
            }
        )
    }

    /**
     * 点赞
     *
     * @param postId
     * @param isThumbsUp
     */
    private fun postThumbsup(postId: String, isThumbsUp: Int, thumbsupCount: Int) {
        ApiClient.create(ApiService::class.java).postThumbsup(postId, isThumbsUp).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    // The event passes on the state and count the caller supplied; nothing is
                    // taken from the server response.
                    EventBus.getDefault().post(ThumbsupEvent(postId, isThumbsUp, thumbsupCount))
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }
            })
    }

    /**
     * 收藏
     *
     * @param postId
     * @param isCollected
     */
    private fun postCollect(postId: String, isCollected: Int, collectCount: Int) {
        // The endpoint takes the state first and the id second, unlike the id-first order used for
        // thumbs-up.
        ApiClient.create(ApiService::class.java).collectPost(isCollected, postId).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(CollectedEvent(postId, isCollected, collectCount))
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }
            })
    }

    private fun viewReport(postId: String, readSec: String) {
        // Only logged-in users report read time. The result is ignored in every case, so a failed
        // report is lost.
        if (!isLoggedIn()) return
        Log.d("viewReport", "postId: $postId, readSec: $readSec")
        ApiClient.create(ApiService::class.java).viewReport(postId, readSec).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                }
            })
    }

    private fun postShare(postId: String) {
        ApiClient.create(ApiService::class.java).sharePost(postId).enqueue(
            this,
            object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    // ShareEvent is posted only after the server accepts the share.
                    EventBus.getDefault().post(ShareEvent(postId))
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }
            })
    }

    private fun downloadFailed() {
        showFailMessage("下载失败")
        // The dialog is reset whether it was forced or optional; for the optional one, which was
        // dismissed, reset only touches the stored instance.
        if (updateDialog != null) updateDialog?.reset()
    }

    private fun showStartDownloadToast() {
        ToastUtil.showInfo("开始下载")
    }

    private fun showUpdatingToast() {
        ToastUtil.showInfo("app正在更新")
    }

    private fun toDownloadApk(updateApp: com.vector.update_app.UpdateAppBean) {
        // Only one download runs at a time. If the library's download service or its own update
        // dialog is active, the user gets a toast and no second download starts.
        if (DownloadService.isRunning || UpdateDialogFragment.isShow) {
            runOnUiThread { showUpdatingToast() }
            return
        }
        runOnUiThread { showStartDownloadToast() }
        UpdateAppManager.download(this, updateApp, object : DownloadService.DownloadCallback {
            override fun onStart() {}
            override fun setMax(progress: Long) {}
            override fun onProgress(progress: Float, total: Long) {
                // Progress is pushed to the dialog only for a forced update, because only the
                // forced dialog is still showing while downloading.
                if (updateDialog != null && updateDialog!!.isForce()) runOnUiThread {
                    updateProgress(
                        progress
                    )
                }
            }

            // The UI is reset on the main thread and then the installer is started; returning true
            // is the value the library receives for this callback.
            override fun onFinish(apk: File): Boolean {
                runOnUiThread { resetDialog() }
                installApk(apk)
                return true
            }

            override fun onError(msg: String) {
                // On error the dialog is reset through downloadFailed, so the user can press
                // download again.
                runOnUiThread { downloadFailed() }
            }

            override fun onInstallAppAndAppOnForeground(apk: File): Boolean {
                return true
            }
        })
    }

    private fun updateProgress(progress: Float) {
        if (updateDialog != null) {
            updateDialog?.setProgress(progress)
        }
    }

    private fun resetDialog() {
        if (updateDialog != null) updateDialog?.reset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        // Caches are loaded only once the network is reported available. Both loaders return early
        // when their data is already cached.
        if (AppUtils.isNetworkAvailable()) {
            loadHelpCodesInfo()
            loadAppConfig()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val type = intent.getStringExtra("type")
        val subType = intent.getStringExtra("subType")
        // A "type" extra brings the home page to the front and selects the matching inner tab.
        // subType may be null, and without "type" nothing changes.
        if (type != null) {
            switchTab(0)
            mainHomeFragment.selectTabByType(type, subType)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReqFocusEvent(event: NoteActionEvent) {
        // A logged-out user is sent to one-key login for any action except type 5, the read-time
        // report, which is dropped silently.
        if (!isLoggedIn()) {
            if (event.type != 5) {
                JumpPage.goToOneKeyLog(this)
            }
            return
        }
        // Action codes: 0 follows the user when arg1 is 1 and unfollows otherwise, 1 is thumbs-up,
        // 2 is collect, 3 is topic follow and 5 is read time. Any other type does nothing.
        when (event.type) {
            0 -> if (event.arg1 == 1) {
                focusUser(event.id)
            } else {
                unFocusUser(
                    event.id
                )
            }

            1 -> postThumbsup(
                event.id,
                event.arg1,
                event.arg2
            )

            2 -> postCollect(
                event.id,
                event.arg1,
                event.arg2
            )

            3 -> topicFocus(
                event.id.toInt(),
                event.arg1
            )

            5 -> viewReport(
                event.id,
                event.arg3
            )
        }
    }

    /**
     * 更新话题状态
     *
     * @param postCategoryId 话题ID
     * @param focus          关注状态
     */
    private fun topicFocus(postCategoryId: Int, focus: Int) {
        ApiClient.create(ApiService::class.java).topicFocus(postCategoryId, focus).enqueue(
            this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    // Subscribers get the topic id and the new follow state only after the server
                    // accepts the change.
                    EventBus.getDefault().post(TopicFocusEvent(postCategoryId, focus))
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // These run on every resume, but each returns early once its data is cached, so the
        // requests stop after the first success.
        loadHelpCodesInfo()
        loadAppConfig()
    }

    fun isUserHomePage(): Boolean {
        return binding.viewPager.currentItem == 1
    }

    fun setViewPagerCanScroll(canScroll: Boolean) {
        // The raw request is saved first, so updateUserId can reapply it later.
        preCanScroll = canScroll
        var canScroll = canScroll
        if (isLoggedIn()) {
            // Example: portrait (true), logged in but with an empty user id, gives false. After
            // updateUserId("42") the saved true is reapplied and swiping is turned on.
            canScroll = canScroll && !mainUserHomeFragment.userId.isNullOrEmpty()
        } else {
            canScroll = false
        }
        binding.viewPager.setCanScroll(canScroll)
    }

    fun updateUserId(userId: String) {
        (tabFragments[1] as MainUserHomeFragment).updateUserId(userId)
        setViewPagerCanScroll(preCanScroll)
    }

    fun hidePublisTip() {
        // Hides the tip 3000 ms after this call; showPublisTip calls it once the tip is visible.
        DelayedRunner.runOnMainDelayed({ hideTipView() }, 3000)
    }

    fun showPublisTip() {
        // The tip appears 3000 ms after the call and is hidden 3000 ms after that.
        DelayedRunner.runOnMainDelayed({
            binding.flTip.setVisibility(View.VISIBLE)
            hidePublisTip()
        }, 3000)
    }

    private fun hideTipView() {
        binding.flTip.setVisibility(View.GONE)
    }

    /**
     * The ShareHost entry points simply delegate to the private share routines.
     */
    override fun onNoteShare(media: SHARE_MEDIA, bean: NoteListBean) {
        toNoteShare(media, bean)
    }

    /** The messages tab's reply box: what is sent replies to the message at position. */
    fun showKeyboard(position: Int) {
        val input = EditText(this)
        input.id = R.id.et_content
        // The text is trimmed before it is sent, so whitespace-only input is sent as "". Nothing
        // is sent if msgFragment is null.
        AlertDialog.Builder(this).setView(input).setPositiveButton("发送") { _, _ ->
            mainHomeFragment.msgFragment?.createPostReply(position, input.text.toString().trim())
        }.show()
    }

    fun switchTab(index: Int) {
        // Changing the page calls onPageSelected, which restyles the bars and pauses or resumes
        // the home feed.
        binding.viewPager.setCurrentItem(index)
    }

    override fun onUrlShare(media: SHARE_MEDIA, url: String, title: String, des: String) {
        toUrlShare(media, url, title, des)
    }
}
