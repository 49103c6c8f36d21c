/*
 * Shows the creator verification screen: each time it resumes with a logged-in user, it fetches
 * the list of verification types and rebuilds the content as one item view per type, or as a
 * single disabled layout. Item callbacks send type 1 to face verification. That path needs
 * READ_PHONE_STATE, reads meta info from ZIMFacade, asks the server for a certify id, runs the SDK
 * verify, and reports the outcome, which reloads the list. Other types open
 * CreatorAuthFormActivity. Scrolling fades the nav bar in over the first 300 px, and authListData
 * carries the expanded item across reloads.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ActivityCreatorAuthBinding
import com.obrevan.jiazhiquan.eventbus.PermissionChangeEvent
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AliCertifyBean
import com.obrevan.jiazhiquan.http.bean.response.CreatorAuthData
import com.obrevan.jiazhiquan.http.bean.response.CreatorAuthDataItem
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.permission.PermissionManager
import com.obrevan.jiazhiquan.permission.PermissionsResultAction
import app.core.Router
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.CreatorAuthItemView
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class CreatorAuthActivity : BaseActivity<ActivityCreatorAuthBinding>() {

    /**
     * Holds the last list from the server; loadData reads its open item before replacing it, so
     * the expanded section survives a reload.
     */
    private var authListData: CreatorAuthData? = null
    /**
     * One shared listener is passed to every item view that initItemView builds.
     */
    private val opListener = AuthOpListener()
    /**
     * Holds the status bar style last applied; it starts true, so the first updateNav(0f), which
     * passes false, does trigger an update.
     */
    private var curIsDark = true

    /**
     * Receives the actions of each item view; reAuth and toAuth send logged-out users to login
     * first.
     */
    private inner class AuthOpListener : CreatorAuthItemView.OpListener {
        override fun reAuth(data: CreatorAuthDataItem) {
            if (!isLoggedIn()) {
                JumpPage.goToOneKeyLog(this@CreatorAuthActivity)
                return
            }
            val intent = Intent(this@CreatorAuthActivity, CreatorAuthFormActivity::class.java)
            intent.putExtra("type", data.type)
            intent.putExtra("title", data.title)
            startActivity(intent)
        }

        /**
         * Keeps one section open by collapsing every child whose type differs from the tapped
         * item. The cast expects content to hold only item views, as initItemView builds them when
         * the data is not disabled.
         */
        override fun onExpand(data: CreatorAuthDataItem) {
            var i = 0
            val count = binding.content.childCount
            while (i < count) {
                val view =
                    binding.content.getChildAt(i) as CreatorAuthItemView
                if (view.data.type != data.type) {
                    view.expand(false)
                }
                i++
            }
        }

        override fun toAuth(data: CreatorAuthDataItem) {
            if (!isLoggedIn()) {
                JumpPage.goToOneKeyLog(this@CreatorAuthActivity)
                return
            }
            // Type 1 is face verification; every other type goes to the form screen, which also
            // receives the job field.
            if (data.type == 1) {
                // 人脸认证
                if (PermissionManager.getInstance().hasPermission(
                        this@CreatorAuthActivity, Manifest.permission.READ_PHONE_STATE
                    )
                ) {
                    aliAuth()
                } else {
                    // The result arrives in PhonePermissionCallback; a later PermissionChangeEvent
                    // is handled by onPermissionChangeEvent.
                    PermissionManager.getInstance().requestPermissions(
                        this@CreatorAuthActivity, arrayOf(
                            Manifest.permission.READ_PHONE_STATE
                        ),
                        PhonePermissionCallback(this@CreatorAuthActivity),
                    )
                }
            } else {
                val intent = Intent(this@CreatorAuthActivity, CreatorAuthFormActivity::class.java)
                intent.putExtra("type", data.type)
                intent.putExtra("title", data.title)
                intent.putExtra("job", data.job)
                startActivity(intent)
            }
        }

        /**
         * On grant it starts the face flow on the given activity; on denial it shows a toast and
         * opens the app settings page.
         */
        inner class PhonePermissionCallback constructor(val activity: CreatorAuthActivity) :
            PermissionsResultAction() {
            override fun onDenied(permission: String?) {
                ToastUtil.showInfo("请打开读写手机存储权限")
                AppUtils.openAppSettings(activity)
            }

            override fun onGranted() {
                activity.aliAuth()
            }
        }
    }

    override fun createBinding(): ActivityCreatorAuthBinding {
        return ActivityCreatorAuthBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.backImage.setOnClickListener { v: View? -> onBackPressed() }
        // Posted so the scroll view has been measured. The content then gets a minimum height of
        // the scroll view height less 400 dp, e.g. 2000 px at 3x density gives 2000 - 1200 = 800
        // px.
        binding.scrollView.post(Runnable {
            binding.content.minimumHeight = (binding.scrollView.measuredHeight
                    - DensityUtils.dip2px(this, 400f))
        })
        // Starts fully transparent, matching scroll position 0.
        updateNav(0f)
        binding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val total = 300
            var alpha = 1f
            if (scrollY < total) {
                alpha = scrollY * 1f / total
            }
            println("scrollY: $scrollY, total: $total, alpha: $alpha")
            updateNav(alpha)
        })
    }

    /**
     * Replaces all children. disabled == 1 yields one disabled layout; otherwise it adds one item
     * view per item in server order, each given isCreateAuth and the shared listener.
     */
    private fun initItemView(data: CreatorAuthData) {
        binding.content.removeAllViews()
        if (data.disabled == 1) {
            LayoutInflater.from(this).inflate(
                R.layout.view_creator_auth_item_disable, binding.content, true
            )
        } else {
            for (item in data.items) {
                binding.content.addView(
                    CreatorAuthItemView(
                        this, item, data.isCreateAuth, opListener
                    )
                )
            }
        }
    }

    private fun loadData() {
        showLoading()
        val api = ApiClient.create(ApiService::class.java)
        val call = api.creatorAuthDataList
        call.enqueue(this, object : RealCallback<CreatorAuthData>(this) {
            override fun onSuccess(bean: CreatorAuthData?) {
                if (bean != null) {
                    // Turns null items into an empty list, so the !! accesses below and on later
                    // reloads find a list.
                    if (bean.items == null) {
                        bean.items = ArrayList()
                    }
                    // Takes the type of the first open item in the previous list; it stays -1 on
                    // the first load or when nothing was open.
                    var oldAuthType = -1
                    if (authListData != null) {
                        for (item in authListData!!.items!!) {
                            if (item.isOpen && oldAuthType == -1) {
                                oldAuthType = item.type
                            }
                        }
                    }
                    authListData = bean
                    // With nothing open before, it opens type 1 unless that item's state is 2; if
                    // no such item exists, nothing is expanded.
                    if (oldAuthType == -1) {
                        val item = authListData!!.items!!.firstOrNull{
                            it.type == 1 && it.state != 2
                        }
                        if (item != null) {
                            oldAuthType = item.type
                        }
                    }
                    // Sets the open flag again by type, because the new items come from a fresh
                    // response.
                    for (item in authListData!!.items!!) {
                        if (item.type == oldAuthType) {
                            item.isOpen = true
                        }
                    }
                    initItemView(authListData!!)
                } else {
                    ToastUtil.showInfo("系统异常")
                }
            }

            override fun onError(error: ApiException) {
                ToastUtil.showInfo(error.msg)
            }

            override fun onFailed(result: BaseResult<*>?) {
                ToastUtil.showInfo(result?.errorMessage)
            }

            override fun onStart(call: Call<BaseResult<CreatorAuthData>>) {
            }

            override fun onCompleted(call: Call<BaseResult<CreatorAuthData>>) {
                dismissLoading()
            }
        })
    }

    /**
     * Acts only when the style changes, so scrolling does not post a task for every event. The
     * update runs 50 ms later on the main thread and reads curIsDark at that moment, so the latest
     * value wins.
     */
    private fun setAndroidNativeLightStatusBar(dark: Boolean) {
        if (curIsDark != dark) {
            curIsDark = dark
            DelayedRunner.runOnMainDelayed(
                {
                    Utils.setAndroidNativeLightStatusBar(
                        this@CreatorAuthActivity, curIsDark
                    )
                }, 50
            )
        }
    }

    /**
     * 提交认证状态
     */
    private fun updateAuthState(certifyId: String, success: Boolean) {
        val api = ApiClient.create(ApiService::class.java)
        // The outcome is sent as T or F. On success the list is reloaded, so the item shows its
        // new state.
        val call = api.updateAuthState("", certifyId, if (success) "T" else "F")
        call.enqueue(this, object : RealCallback<OperationResponseBean>(this) {
            override fun onSuccess(bean: OperationResponseBean?) {
                loadData()
            }

            override fun onError(error: ApiException) {
                ToastUtil.showInfo(error.msg)
            }

            override fun onFailed(result: BaseResult<*>?) {
                ToastUtil.showInfo(result?.errorMessage)
            }

            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                showLoading()
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                dismissLoading()
            }
        })
    }

    private fun updateItemView(data: CreatorAuthDataItem) {
        var i = 0
        val count = binding.content.childCount
        while (i < count) {
            val view = binding.content.getChildAt(i) as CreatorAuthItemView
            if (view.data.type == data.type) {
                view.update()
            }
            i++
        }
    }

    private fun updateNav(alpha: Float) {
        // The 0 to 1 alpha maps to 0 to 255; mutate keeps the change off other users of the same
        // drawable.
        binding.nav.background.mutate().alpha = (alpha * 255).toInt()
        binding.title.alpha = alpha
        // Above 0.5 the bar is mostly opaque, so it switches to the non-white back icon and the
        // light status bar style.
        binding.backImage.setImageResource(if (alpha > 0.5) R.mipmap.icon_back else R.mipmap.icon_back_white)
        setAndroidNativeLightStatusBar(alpha > 0.5)
    }

    /**
     * Collects device meta info from the ZIM SDK, then requests a certify id for it.
     */
    private fun aliAuth() {
        val metaInfos = ZIMFacade.getMetaInfos(this)
        println(metaInfos)
        getCertifyId(metaInfos)
    }

    private fun getCertifyId(metaInfos: String) {
        showLoading()
        val aiService = ApiClient.create(
            ApiService::class.java
        )
        val call = aiService.getAliCertifyId(metaInfos)
        call.enqueue(this, object : RealCallback<AliCertifyBean>(this) {
            // A non-null bean leads to the SDK verify step with the returned certify id; a null
            // bean only shows a toast.
            override fun onSuccess(bean: AliCertifyBean?) {
                println("certifyId: " + bean?.certifyId)
                if (bean != null) {
                    toAuth(bean.certifyId)
                } else {
                    ToastUtil.showInfo("服务异常")
                }
            }

            override fun onError(error: ApiException) {
                ToastUtil.showInfo(error.msg)
            }

            override fun onFailed(result: BaseResult<*>?) {
                ToastUtil.showInfo(result?.errorMessage)
            }

            override fun onStart(call: Call<BaseResult<AliCertifyBean>>) {}
            override fun onCompleted(call: Call<BaseResult<AliCertifyBean>>) {
                dismissLoading()
            }
        })
    }

    /**
     * Runs the SDK verification. Code 1000 counts as success; any other code, including a null
     * response, counts as failure. Both outcomes go to updateAuthState with the same certify id.
     */
    fun toAuth(certifyId: String) {
        ZIMFacadeBuilder.create(this).verify(certifyId, true) { response ->
            if (null != response && 1000 == response.code) {
                println("认证成功, code: " + response.code + ", reason: " + response.reason)
                ToastUtil.showInfo("认证成功")
                updateAuthState(certifyId, true)
            } else {
                println("认证失败, code: " + response?.code + ", reason: " + response?.reason)
                // 跳转人脸验证失败结果页面
                if (response?.code != 1003) {
                    Router.instance.goToCreatorAuthResultActivity(
                        this,
                        false, "人脸验证失败，请稍后重试"
                    )
                }
                updateAuthState(certifyId, false)
            }
            // This is the value the lambda returns to the SDK callback.
            true
        }
    }

    /**
     * This handler re-checks the permission when a PermissionChangeEvent arrives. It starts the face
     * check if the permission is now granted, otherwise it sends the user to settings again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionChangeEvent(event: PermissionChangeEvent) {
        if (PermissionManager.getInstance().hasPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            aliAuth()
        } else {
            ToastUtil.showInfo("请打开读写手机存储权限")
            AppUtils.openAppSettings(this)
        }
    }

    /**
     * Reloads on every resume, so coming back from the form, the result page or settings refreshes
     * the list; logged-out users get no load.
     */
    public override fun onResume() {
        super.onResume()
        if (isLoggedIn()) {
            loadData()
        }
    }
}
