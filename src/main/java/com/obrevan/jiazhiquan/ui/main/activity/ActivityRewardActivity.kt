/*
 * Shows a paged list of activity rewards from the server and lets the user act on each one.
 * loadData pages through results, keeping the id of the last item received in lastId as the
 * cursor. A refresh replaces the list and a load-more appends to it, and the refresh layout and
 * footer show whether more pages exist. Tapping an item opens the activity's web page, opens a
 * virtual-goods link, shows an existing shipping address, or chains an address picker and a
 * confirm dialog into exchangeRewards, which reloads from the first page on success. The top bar
 * opens a search screen and a code dialog whose returned image URL is saved once storage write
 * permission is held.
 */
package com.obrevan.jiazhiquan.ui.main.activity

import app.activity.adapter.ActivityRewardAdapter
import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ActivityActivityRewardBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.ActivityRewardBean
import com.obrevan.jiazhiquan.http.bean.AddressListBean
import com.obrevan.jiazhiquan.http.bean.response.ActivityRewardResponse
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.permission.PermissionCallback
import com.obrevan.jiazhiquan.permission.PermissionManager
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.util.JumpPage
import app.core.util.ShareHelper
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.AddrSelectDialog
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

class ActivityRewardActivity : BaseActivity<ActivityActivityRewardBinding>(), View.OnClickListener {

    /**
     * Paging cursor holding the id of the last item received; 0 requests the first page. It is
     * reset on refresh and advanced only when a page has items, so an empty page leaves it
     * unchanged.
     */
    private var lastId = 0

    /**
     * Assigned in initView before the first loadData call, so every callback below can use it.
     */
    private lateinit var adapter: ActivityRewardAdapter

    /**
     * With refresh true the cursor is reset and the result replaces the list; with false the page
     * after lastId is appended.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            lastId = 0
        }
        ApiClient.create(ApiService::class.java)
            .getActivityRewards(null, lastId)
            .enqueue(this, object :
                RealCallback<ActivityRewardResponse?>(this) {
                override fun onStart(call: Call<BaseResult<ActivityRewardResponse?>>?) {
                }

                // The empty view stays disabled until a request completes, so it is not shown
                // before any data has arrived.
                override fun onCompleted(call: Call<BaseResult<ActivityRewardResponse?>>?) {
                    adapter.isUseEmpty = true
                }

                override fun onSuccess(result: ActivityRewardResponse?) {
                    // Collects the page into a fresh list; a null result or null items field gives
                    // an empty list.
                    val items = ArrayList<ActivityRewardBean>()
                    if (result != null) {
                        result.items?.let{ items.addAll(it) }
                    }
                    if (items.size > 0) {
                        // For a page with ids 40, 39, 38, lastId becomes 38 and the next load-more
                        // passes 38.
                        lastId = items[items.size - 1].id
                    }
                    // Removing footers first keeps at most one no-more footer after repeated
                    // loads.
                    adapter.removeAllFooterView()
                    // A null result takes the else branch and is treated as if more data may
                    // exist.
                    if (result != null && !result.isHasMore) {
                        adapter.addFooterView(noMoreView)
                        if (refresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (refresh) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    // setList replaces all data while addData appends to what is already shown.
                    if (refresh) {
                        adapter.setList(items)
                    } else {
                        adapter.addData(items)
                    }
                }

                // A failed refresh clears the list and marks the refresh as failed. A failed
                // load-more keeps the loaded items and lastId, so the next load-more asks for the
                // same page again.
                override fun onFailed(result: BaseResult<*>?) {
                    if (refresh) {
                        adapter.setList(ArrayList())
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }

                // Handled the same way as onFailed.
                override fun onError(ex: ApiException?) {
                    if (refresh) {
                        adapter.setList(ArrayList())
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    override fun initView() {
        super.initView()

        binding.tvTitle.text = "活动奖励"
        binding.ivBack.setOnClickListener(this)
        binding.ivKefu.setOnClickListener(this)
        binding.ivSearch.setOnClickListener(this)
        binding.refreshLayout.setOnLoadMoreListener {
            loadData(false)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ActivityRewardAdapter()
        // The empty view is attached now but kept disabled until the first request completes.
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        // Only these two child views pass their clicks to the listener below.
        adapter.addChildClickViewIds(R.id.tv_title, R.id.tv_op)
        adapter.setOnItemChildClickListener(object :
            OnItemChildClickListener {
            override fun onItemChildClick(
                baseAdapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // position indexes the adapter's data, so the bean is the tapped row.
                val bean: ActivityRewardBean = adapter.getItem(position)
                when (view.id) {
                    R.id.tv_title -> {
                        Router.instance.gotoH5Url(
                            this@ActivityRewardActivity,
                            bean.activityName,
                            bean.url
                        )
                    }
                    R.id.tv_op -> {
                        // goodsType 1 acts only when the order is virtual with virtualType 1,
                        // opening virtualData as a web page. goodsType 2 either shows the saved
                        // address when receiveState is 1 or starts address selection. Any other
                        // goodsType does nothing.
                        if (bean.goodsType == 1) {
                            if (bean.orderInfo != null) {
                                if (bean.orderInfo?.isVirtual == 1) {
                                    if (bean.orderInfo?.virtualType == 1) {
                                        // 链接
                                        JumpPage.goToH5(
                                            this@ActivityRewardActivity,
                                            bean.orderInfo?.virtualData,
                                            "商品兑换"
                                        )
                                    }
                                }
                            }
                        } else if (bean.goodsType == 2) {
                            // 兑换实物
                            if (bean.receiveState == 1) {
                                // 填写了地址，直接展示地址
                                val addrDialog = RewardOrderInfoDialog()
                                addrDialog.orderInfo = bean.orderInfo
                                addrDialog.show(supportFragmentManager)
                            } else {
                                // 未填写地址，弹出地址选择
                                val selectAddr = AddrSelectDialog()
                                // The confirm dialog is created only after an address is picked.
                                // The exchange runs only when it is confirmed, with bean and
                                // address captured by these closures.
                                selectAddr.setListener(object : AddrSelectDialog.OpListener {
                                    override fun onSelect(address: AddressListBean) {
                                        val dialog = RewardAddrConfrimDialog()
                                        dialog.setAddress(address)
                                        dialog.setListener(object : RewardAddrConfrimDialog.OpListener {
                                            override fun ok() {
                                                exchangeRewards(bean.id, address)
                                            }
                                        })
                                        dialog.show(supportFragmentManager)
                                    }
                                })
                                selectAddr.show(supportFragmentManager)
                            }
                        }
                    }
                }
            }
        })
        binding.recyclerView.adapter = adapter
        // 空布局内容下移列表高度的30%
        binding.refreshLayout.post {
            val height = binding.refreshLayout.height
            val view = emptyView.findViewById<View>(R.id.layout_content)
            val margin = height * 0.3
            Utils.setMargin(view, 0, margin.toInt(), 0, 0)
        }
        // First load; it also starts the cursor at 0.
        loadData(true)
    }

    override fun createBinding(): ActivityActivityRewardBinding {
        return ActivityActivityRewardBinding.inflate(layoutInflater);
    }

    /**
     * Handles the top bar views registered in initView; other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_search -> startActivity(Intent(this, ActivityRewardSearchActivity::class.java))
            R.id.iv_kefu -> {
                val dialog = RewardCodeInputDialog()
                dialog.setListener(object : RewardCodeInputDialog.CodeListener {
                    override fun onCode(url: String?) {
                        savePic(url);
                    }
                })
                dialog.show(supportFragmentManager);
            }
        }
    }

    /**
     * Kept in a field because onRequestPermissionsResult reads it later, after the permission
     * prompt returns.
     */
    var savePosterUrl: String? = null
    private fun savePic(url: String?) {
        savePosterUrl = url
        // A null or empty URL does nothing.
        if (!savePosterUrl.isNullOrEmpty()) {
            if (PermissionManager.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ShareHelper.get().saveImage(this, savePosterUrl)
            } else {
                PermissionManager.getInstance().requestPermission(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionCallback {
                        override fun onGranted() {
                            ShareHelper.get().saveImage(this@ActivityRewardActivity, savePosterUrl)
                        }

                        override fun onDenied(permission: String) {
                            ToastUtil.showInfo("请打开读写手机存储权限")
                            AppUtils.openAppSettings(this@ActivityRewardActivity)
                        }
                    })
            }
        }
    }

    /**
     * Ignores requestCode and the result arrays and re-checks the storage write permission
     * directly. It then either saves the stored URL or asks the user to open settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (PermissionManager.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ShareHelper.get().saveImage(this, savePosterUrl)
        } else {
            ToastUtil.showInfo("请打开读写手机存储权限")
            AppUtils.openAppSettings(this)
        }
    }

    /**
     * Sends the reward id with the chosen address fields. A loading indicator is shown in onStart
     * and dismissed in onCompleted, and errors are shown as toasts. On success the list reloads
     * from the first page so the reward's new state is shown.
     */
    fun exchangeRewards(id: Int, address: AddressListBean) {
        ApiClient.create(ApiService::class.java).exchangeRewards(id, address.province, address.city, address.area, address.detail, address.consignee, address.mobile).enqueue(this, object: RealCallback<OperationResponseBean?>(this) {
            override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>?) {
                dismissLoading()
            }

            override fun onError(ex: ApiException?) {
                ToastUtil.showInfo(ex?.msg)
            }

            override fun onFailed(result: BaseResult<*>?) {
                ToastUtil.showInfo(result?.errorMessage)
            }

            override fun onStart(call: Call<BaseResult<OperationResponseBean?>>?) {
                showLoading()
            }

            override fun onSuccess(result: OperationResponseBean?) {
                loadData(true)
            }
        })
    }

}
