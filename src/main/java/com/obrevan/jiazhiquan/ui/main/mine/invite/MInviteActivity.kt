/*
 * Shows the user's invite screen, with an invite count at the top and a paged list of invited
 * users below it. initView sets up the title bar, the load-more listener and the list adapter,
 * then starts two independent requests. loadInfo fills the count and can reveal the history
 * button. loadData fetches one page at a time and either replaces or appends the adapter's rows.
 * pageIndex is shared across calls and counts the pages already loaded, so each request asks for
 * pageIndex + 1.
 */
package com.obrevan.jiazhiquan.ui.main.mine.invite

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.MInviteBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.UserInviteInfoBean
import com.obrevan.jiazhiquan.http.bean.response.UserInviteListBean
import com.obrevan.jiazhiquan.http.bean.response.UserInviteListResponse
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import retrofit2.Call

class MInviteActivity : BaseActivity<MInviteBinding>() {

    private lateinit var adapter: MInviteAdapter

    /**
     * Pages loaded so far; 0 means none, so the next request asks for page 1.
     */
    private var pageIndex = 0

    override fun createBinding(): MInviteBinding {
        return MInviteBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        binding.titleBar.tvTitle.text = "我的邀请"
        binding.titleBar.layoutBack.setOnClickListener { onBackClick(it) }
        binding.titleBar.tvRight.text = "历史合作"
        binding.titleBar.tvRight.setTextColor(Color.parseColor("#333333"))
        binding.titleBar.tvRight.setOnClickListener { onHistoryClick(it) }
        // INVISIBLE keeps the button's space in the title bar; only loadInfo's response can make
        // it visible.
        binding.titleBar.tvRight.visibility = View.INVISIBLE

        // Loading more fetches the next page
        binding.refreshLayout.setOnLoadMoreListener { onRefresh(it) }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MInviteAdapter()
        // Child clicks reach the listener only for views registered here; the listener checks the
        // id again before opening the invited user's home page.
        adapter.addChildClickViewIds(R.id.ll_user_info)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ll_user_info) {
                val info = adapter.getItem(position)
                Router.instance.goToUserHomePage(this@MInviteActivity, info.userId)
            }
        }
        binding.recyclerView.adapter = adapter

        loadInfo()
        // true resets paging and replaces whatever the adapter holds.
        loadData(true)
    }

    private fun onBackClick(it: View) {
        onBackPressed()
    }

    private fun onHistoryClick(it: View) {
        startActivity(Intent(this, MInviteActivity2::class.java))
    }

    private fun onRefresh(it: RefreshLayout) {
        loadData(false)
    }

    /**
     * Errors and failures are ignored here, so the count keeps its layout text and the history
     * button stays hidden.
     */
    private fun loadInfo() {
        ApiClient.create(ApiService::class.java).getUserInviteInfo().enqueue(this, object:
            RealCallback<UserInviteInfoBean?>(this) {
            override fun onCompleted(call: Call<BaseResult<UserInviteInfoBean?>?>?) {}
            override fun onStart(call: Call<BaseResult<UserInviteInfoBean?>?>?) {}
            override fun onSuccess(bean: UserInviteInfoBean?) {
                bean?.let {
                    // The button is only ever switched on; a false flag leaves it hidden.
                    if (bean.isHistoryBtnDisplay) {
                        binding.titleBar.tvRight.visibility = View.VISIBLE
                    }
                    binding.tvInviteCount.text = bean.inviteCount.toString()
                }
            }
            override fun onError(e: ApiException?) {}
            override fun onFailed(result: BaseResult<*>?) {}
        })
    }

    private fun loadData(refresh: Boolean) {
        if (refresh) {
            pageIndex = 0
        }

        // Example: after two loaded pages pageIndex is 2, so page 3 is requested.
        ApiClient.create(ApiService::class.java).getUserInviteList(pageIndex + 1).enqueue(this, object:
            RealCallback<UserInviteListResponse?>(this) {
            override fun onCompleted(call: Call<BaseResult<UserInviteListResponse?>?>?) {}
            override fun onStart(call: Call<BaseResult<UserInviteListResponse?>?>?) {}
            override fun onSuccess(response: UserInviteListResponse?) {
                val lands = ArrayList<UserInviteListBean>()
                if (response != null && response.items != null) {
                    // pageIndex grows only when items come back, so a response with null items
                    // makes the next load ask for the same page again.
                    pageIndex ++
                    lands.addAll(response.items)
                }

                // A null response ends the load normally rather than with no more data, so the
                // user can still load more; isHasMore false stops further load-more.
                if (response != null && !response.isHasMore) {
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

                // Refresh replaces the list even when lands is empty, which clears it; load-more
                // appends.
                if (refresh) {
                    adapter.setList(lands)
                } else {
                    adapter.addData(lands)
                }
            }
            // Passing false marks the refresh or load attempt as failed, and pageIndex and the
            // adapter are left unchanged.
            override fun onError(e: ApiException?) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
            // Handled the same way as onError, so a failed result and an exception look alike to
            // the user.
            override fun onFailed(result: BaseResult<*>?) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        })
    }
}
