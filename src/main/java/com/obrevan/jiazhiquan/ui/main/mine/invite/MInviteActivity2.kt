/*
 * Shows a partner's invite summary plus one paged list that switches between two tabs. Tab 0 pages
 * through getPartnerInviteList and tab 1 through getPartnerInviteDateList, and both feed the same
 * adapter. initView loads the summary and the first page for the current type, and the refresh
 * layout's load-more pulls the next page for whichever type is active. A tab click changes type,
 * rewrites the column headers and slides the highlight; only when that animation ends is page one
 * of the new tab reloaded. Both loaders share pageIndex and capture type when a request starts, so
 * a load-more answer that arrives after a tab switch is dropped.
 */
package com.obrevan.jiazhiquan.ui.main.mine.invite

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.InviteActivityBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.PartnerInviteInfoBean
import com.obrevan.jiazhiquan.http.bean.response.PartnerInviteListBean
import com.obrevan.jiazhiquan.http.bean.response.PartnerInviteListResponse
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

class MInviteActivity2 :
    BaseActivity<InviteActivityBinding>(), View.OnClickListener {

    /**
     * Width of one tab's highlight, half the background's measured width. It stays 0 until the
     * post in initView runs after layout.
     */
    private var bgWidth = 0
    /**
     * Selected tab: 0 for the left tab (getPartnerInviteList), 1 for the right tab
     * (getPartnerInviteDateList).
     */
    private var type = 0
    /**
     * True while the highlight slide runs; onClick ignores tab taps until slide's animation ends.
     */
    private var animationing = false

    /**
     * Count of pages already appended, so the next request asks for pageIndex + 1; it is shared by
     * both tabs.
     */
    private var pageIndex = 0

    private lateinit var adapter: MInviteAdapter2

    /**
     * Fetches one page of the left-tab list. With refresh it restarts from page 1 and replaces the
     * adapter data; otherwise it appends the next page.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) pageIndex = 0
        // Snapshot of the tab at request time, compared in onSuccess to detect a tab switch while
        // the call was in flight.
        val requestType = type
        ApiClient.create(ApiService::class.java).getPartnerInviteList(pageIndex + 1).enqueue(this, object :
            RealCallback<PartnerInviteListResponse>(this) {
            override fun onStart(call: Call<BaseResult<PartnerInviteListResponse>>?) {

            }

            override fun onSuccess(response: PartnerInviteListResponse?) {
                // Only load-more answers are checked. If the user switched tabs meanwhile, the
                // footer spinner is stopped and the page is discarded without touching pageIndex
                // or the adapter.
                if (!refresh && requestType != type) {
                    binding.layoutRefresh.finishLoadMore()
                    return
                }
                val list: MutableList<PartnerInviteListBean> = ArrayList()
                if (response != null && response.items != null) {
                    // pageIndex only advances when items arrive, so a null body makes the next
                    // load-more ask for the same page again.
                    pageIndex++
                    list.addAll(response.items)
                }
                adapter.removeAllFooterView()
                // 检查是否有更多数据，有的话使用上拉加载，没有的话使用完成加载
                if (response == null || response.isHasMore) {
                    if (refresh) {
                        binding.layoutRefresh.finishRefresh()
                    } else {
                        binding.layoutRefresh.finishLoadMore()
                    }
                } else {
                    if (refresh) {
                        binding.layoutRefresh.finishRefreshWithNoMoreData()
                    } else {
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    }
                }
                // Refresh replaces the whole list, while load-more appends after the existing
                // rows.
                if (refresh) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
            }

            // On a failed refresh the list is emptied so stale rows from the other tab do not
            // remain; the false argument marks the refresh or load as unsuccessful.
            override fun onFailed(result: BaseResult<*>?) {
                if (refresh) {
                    adapter.setList(ArrayList())
                    binding.layoutRefresh.finishRefresh(false)
                } else {
                    binding.layoutRefresh.finishLoadMore(false)
                }
            }

            // Handled the same way as onFailed: a refresh clears the list, and a load-more only
            // stops its footer.
            override fun onError(exception: ApiException?) {
                if (refresh) {
                    adapter.setList(ArrayList())
                    binding.layoutRefresh.finishRefresh(false)
                } else {
                    binding.layoutRefresh.finishLoadMore(false)
                }
            }

            // Runs after success or failure. Enabling the empty view here means it can appear only
            // once a first answer has come back (initView starts with it off). The column title
            // row is hidden whenever the list is empty.
            override fun onCompleted(call: Call<BaseResult<PartnerInviteListResponse>>?) {
                adapter.isUseEmpty = true
                binding.flTitle.visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * Same paging flow as loadData, but it calls getPartnerInviteDateList for the right tab;
     * pageIndex, stale-tab checks and adapter handling are identical.
     */
    private fun loadData2(refresh: Boolean) {
        if (refresh) pageIndex = 0
        val requestType = type
        ApiClient.create(ApiService::class.java).getPartnerInviteDateList(pageIndex + 1).enqueue(this, object :
            RealCallback<PartnerInviteListResponse>(this) {
            override fun onStart(call: Call<BaseResult<PartnerInviteListResponse>>?) {

            }

            override fun onSuccess(response: PartnerInviteListResponse?) {
                // Drops a load-more page that returns after the user has left this tab, just as
                // loadData does.
                if (!refresh && requestType != type) {
                    binding.layoutRefresh.finishLoadMore()
                    return
                }
                val list: MutableList<PartnerInviteListBean> = ArrayList()
                // Advances the shared page counter only when a page actually arrives.
                if (response != null && response.items != null) {
                    pageIndex++
                    list.addAll(response.items)
                }
                adapter.removeAllFooterView()
                // 检查是否有更多数据，有的话使用上拉加载，没有的话使用完成加载
                if (response == null || response.isHasMore) {
                    if (refresh) {
                        binding.layoutRefresh.finishRefresh()
                    } else {
                        binding.layoutRefresh.finishLoadMore()
                    }
                } else {
                    if (refresh) {
                        binding.layoutRefresh.finishRefreshWithNoMoreData()
                    } else {
                        binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    }
                }
                if (refresh) {
                    println(list)
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
            }

            // Failure handling mirrors loadData.
            override fun onFailed(result: BaseResult<*>?) {
                if (refresh) {
                    adapter.setList(ArrayList())
                    binding.layoutRefresh.finishRefresh(false)
                } else {
                    binding.layoutRefresh.finishLoadMore(false)
                }
            }

            override fun onError(exception: ApiException?) {
                if (refresh) {
                    adapter.setList(ArrayList())
                    binding.layoutRefresh.finishRefresh(false)
                } else {
                    binding.layoutRefresh.finishLoadMore(false)
                }
            }

            // Shows the empty view from now on and hides the header row when nothing is listed.
            override fun onCompleted(call: Call<BaseResult<PartnerInviteListResponse>>?) {
                adapter.isUseEmpty = true
                binding.flTitle.visibility = if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    /**
     * Fills the summary counters once from getPartnerInviteInfo. A null bean, a failure or an
     * error leaves the texts unchanged.
     */
    private fun loadInfo() {
        ApiClient.create(ApiService::class.java).getPartnerInviteInfo().enqueue(this, object : RealCallback<PartnerInviteInfoBean>(this) {
            override fun onStart(call: Call<BaseResult<PartnerInviteInfoBean>>?) {

            }

            override fun onSuccess(bean: PartnerInviteInfoBean?) {
                if (bean != null) {
                    binding.inviteCountText.setText(bean.inviteCount)
                    binding.inviteIncomeText.setText(bean.inviteIncome)
                    binding.inviteSettlementText.setText(bean.inviteSettlement)
                    binding.activeCostText.setText("当前邀请单价: " + bean.activeCost)
                    // The unit-price line is hidden when activeCost is null or empty, so the
                    // prefix is never shown alone.
                    binding.activeCostText.visibility = if (bean.getActiveCost().isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }

            override fun onFailed(result: BaseResult<*>?) {
            }

            override fun onError(exception: ApiException?) {
            }

            override fun onCompleted(call: Call<BaseResult<PartnerInviteInfoBean>>?) {

            }
        })
    }

    /**
     * Moves the highlight horizontally from one tab slot to another. The offset is the tab index
     * times bgWidth; with a 600px background, bgWidth is 300, so going from 0 to 1 moves from x=0
     * to x=300.
     */
    private fun slide(arch: View, fromType: Int, toType: Int, listener: SlideEndListener) {
        val fromX = fromType * bgWidth
        val toX = toType * bgWidth
        println(StringBuilder().append(fromX).append(", ").append(toX).toString())
        animationing = true
        val animation = TranslateAnimation(fromX.toFloat(), toX.toFloat(), 0f, 0f)
        animation.duration = 300
        // fillAfter keeps the view drawn at the end offset, because a TranslateAnimation does not
        // move the view's real position.
        animation.fillAfter = true
        animation.interpolator = DecelerateInterpolator()
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Releases the click guard, then runs the caller's follow-up (the reload of the new
            // tab).
            override fun onAnimationEnd(animation: Animation) {
                animationing = false
                listener.onEnd()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        arch.startAnimation(animation)
    }

    /**
     * Layout shown by the adapter when the list is empty, once isUseEmpty is enabled.
     */
    private fun getPriEmptyView(): View {
        return View.inflate(this, R.layout.view_m_invite_empty, null)
    }

    override fun createBinding(): InviteActivityBinding {
        return InviteActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Passing false to Utils.setAndroidNativeLightStatusBar; the navigation bar color is set
        // only on API 23 and above.
        Utils.setAndroidNativeLightStatusBar(this, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.window.navigationBarColor = Color.parseColor("#333333")
        }
        binding.titleText.setText("我的邀请（合作版）")
        binding.ivBack.setOnClickListener(this)
        binding.tvTypeLeft.setOnClickListener(this)
        binding.tvTypeRight.setOnClickListener(this)
        // The sliding background covers one of the two type tabs
        binding.flTypeBackground.post {
            bgWidth = binding.flTypeBackground.measuredWidth / 2
            val layoutParams = binding.vTypeBg.layoutParams
            layoutParams.width = bgWidth
            binding.vTypeBg.layoutParams = layoutParams
        }
        // The next page comes from the endpoint that matches the tab selected at scroll time.
        binding.layoutRefresh.setOnLoadMoreListener { refreshLayout ->
            if (type == 1) {
                loadData2(false)
            } else {
                loadData(false)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = MInviteAdapter2()
        adapter.setEmptyView(getPriEmptyView())
        // The empty view is kept off until the first request completes, so it does not flash
        // before data arrives.
        adapter.isUseEmpty = false
        adapter.addChildClickViewIds(R.id.ll_user_info)
        // Taps on a row's ll_user_info open that user's home page; rows without a userId do
        // nothing.
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.ll_user_info) {
                    val entity = this@MInviteActivity2.adapter.getItem(position)
                    val userId = entity.getUserId()
                    if (userId.isNullOrEmpty()) return
                    Router.instance.goToUserHomePage(this@MInviteActivity2, userId)
                }
            }
        })
        binding.recyclerView.adapter = adapter
        // The summary and the first page are requested independently; the list starts on the tab
        // held in type, which is 0 here.
        loadInfo()
        if (type == 1) {
            loadData2(true)
        } else {
            loadData(true)
        }
    }

    /**
     * Callback run by slide once the highlight animation finishes.
     */
    interface SlideEndListener {
        fun onEnd()
    }

    override fun onClick(v: View?) {
        when (v?.id ?: -1) {
            R.id.iv_back -> onBackPressed()
            R.id.tv_type_left -> {
                // Taps are ignored during an animation, and also when the tapped tab is already
                // selected.
                if (animationing) return
                if (type == 0) return
                type = 0
                binding.titleLeftText.setText("头像/昵称/激活时间")
                binding.titleRightText.setText("状态/邀请收益")
                binding.tvTypeLeft.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.tvTypeRight.setTextColor(ContextCompat.getColor(this, R.color.font_999))
                // Headers and colors change at once, but the list reloads only when the slide
                // ends, so each tab switch makes a single request.
                slide(binding.vTypeBg, 1, 0, object : SlideEndListener {
                    override fun onEnd() {
                        loadData(true)
                    }
                })
            }
            R.id.tv_type_right -> {
                if (animationing) return
                if (type == 1) return
                type = 1
                binding.titleLeftText.setText("日期")
                binding.titleRightText.setText("获利邀请数/邀请收益")
                binding.tvTypeLeft.setTextColor(ContextCompat.getColor(this, R.color.font_999))
                binding.tvTypeRight.setTextColor(ContextCompat.getColor(this, R.color.white))
                // Slides from the left slot to the right one, then loads page one of the date
                // list.
                slide(binding.vTypeBg, 0, 1, object : SlideEndListener {
                    override fun onEnd() {
                        loadData2(true)
                    }
                })
            }
        }
    }
}
