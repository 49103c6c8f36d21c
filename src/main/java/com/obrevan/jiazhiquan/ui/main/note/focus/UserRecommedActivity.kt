/*
 * Shows a paged list of recommended users with pull-to-refresh and load-more, and lets each row be
 * followed or unfollowed. loadData fetches pages of 20 and either replaces or appends the
 * adapter's list, keeping pageIndex as the count of pages loaded so far. Follow taps go to
 * focusUser or unFocusUser depending on the row's current focused flag. On success these update
 * that row in place and post a FocusEvent so other listeners can sync the same user's follow
 * state.
 */
package com.obrevan.jiazhiquan.ui.main.note.focus

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.ActivityUserRecommendBinding
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.UserRecommendResponseBean
import app.core.util.FollowHelper
import com.obrevan.jiazhiquan.util.JumpPage
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.util.Utils
import com.makeramen.roundedimageview.RoundedImageView
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * Registers itself as the click listener for the header's back button, handled in onClick.
 */
class UserRecommedActivity : BaseActivity<ActivityUserRecommendBinding>(), View.OnClickListener {
    private lateinit var adapter: UserAdapter

    //当前页索引
    private var pageIndex = 0

    override fun createBinding(): ActivityUserRecommendBinding {
        return ActivityUserRecommendBinding.inflate(layoutInflater)
    }

    /**
     * Wires the refresh callbacks and the adapter, then starts the first load as a refresh.
     */
    override fun initView() {
        super.initView()
        binding.head.layoutBack.setOnClickListener(this)
        binding.head.tvTitle.text = "推荐"
        binding.refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
        val layoutManager = LinearLayoutManager(this)
        binding.list.layoutManager = layoutManager
        adapter = UserAdapter()
        adapter.setEmptyView(emptyView)
        // The empty view stays hidden until the first request finishes (onCompleted turns it on),
        // so the list is not shown as empty while page 1 is still loading.
        adapter.isUseEmpty = false
        binding.list.adapter = adapter
        // Only the follow button is registered for child clicks, so the when below needs no other
        // branch.
        adapter.addChildClickViewIds(R.id.tv_follow)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.tv_follow -> {
                    // focused == 1 means the user is already followed, so a tap on a followed row
                    // unfollows and any other value follows.
                    if (adapter.getItem(position).focused == 1) {
                        unFocusUser(position)
                    } else {
                        focusUser(position)
                    }
                }
            }
        }
        // A tap anywhere else on the row opens that user's home page by id.
        adapter.setOnItemClickListener { _, _, position ->
            JumpPage.goToHomePage(this, adapter.getItem(position).id)
        }
        (binding.list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Posted so it runs after layout, when the refresh layout's height is known. For example,
        // a height of 1000 px gives the empty content a top margin of 300 px.
        binding.refresh.post {
            // 空布局内容下移到刷新控件高度的30%处
            val height = binding.refresh.height
            Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, (height * 0.3).toInt(), 0, 0)
        }
        loadData(true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> {
                onBackPressed()
            }
        }
    }

    /**
     * pageIndex counts pages already loaded, and the server page is 1-based. After a refresh
     * pageIndex is 0, so page 1 is requested; success makes it 1, and the next load-more asks for
     * page 2.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            pageIndex = 0
        }
        val apiService = ApiClient.create(ApiService::class.java)
        val request = apiService.getRecommendUsers(pageIndex + 1, 20)
        request.enqueue(this, object : RealCallback<UserRecommendResponseBean>(this) {
            override fun onStart(call: Call<BaseResult<UserRecommendResponseBean>>?) {

            }

            override fun onSuccess(bean: UserRecommendResponseBean?) {
                // The rest of success handling runs only when items is present.
                if (bean?.items != null) {
                    // pageIndex only advances after a page actually arrives, so a failed request
                    // repeats the same page next time.
                    pageIndex++
                    adapter.removeAllFooterView()
                    // Footers are cleared first so the no-more footer is never stacked twice
                    // across loads.
                    if (!bean.isHasMore) {
                        adapter.addFooterView(noMoreView)
                        if (refresh) {
                            binding.refresh.finishRefreshWithNoMoreData()
                        } else {
                            binding.refresh.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (refresh) {
                            binding.refresh.finishRefresh()
                        } else {
                            binding.refresh.finishLoadMore()
                        }
                    }
                    if (refresh) {
                        // A refresh replaces the whole list, while load-more appends the new page
                        // after the existing rows.
                        adapter.setList(bean.items)
                    } else {
                        adapter.addData(bean.items)
                    }
                }
            }

            override fun onCompleted(call: Call<BaseResult<UserRecommendResponseBean>>?) {
                // After the first call completes, an empty result can show the empty view.
                adapter.isUseEmpty = true
            }

            // Passing false ends the refresh or load-more animation as failed, so the user can
            // pull again.
            override fun onError(error: ApiException?) {
                if (refresh) {
                    binding.refresh.finishRefresh(false)
                } else {
                    binding.refresh.finishLoadMore(false)
                }
            }

            override fun onFailed(result: BaseResult<*>?) {
                if (refresh) {
                    binding.refresh.finishRefresh(false)
                } else {
                    binding.refresh.finishLoadMore(false)
                }
            }
        })
    }

    /**
     * The bean and position are captured before the request, and onSuccess mutates that same
     * object. If the list is refreshed while the call is in flight, the position may point at a
     * different row.
     */
    private fun focusUser(position: Int) {
        val bean = adapter.getItem(position)
        val request = ApiClient.create(ApiService::class.java)
            .focusUser(adapter.getItem(position).id)
        request.enqueue(this, object : RealCallback<OperationResponseBean>(this) {
            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {

            }

            override fun onSuccess(bean0: OperationResponseBean?) {
                // Rebinding the row lets FollowHelper redraw the button from the new focused
                // value. The event carries the user id and the new state (1).
                bean.focused = 1
                adapter.notifyItemChanged(position)
                EventBus.getDefault().post(FocusEvent(bean.id, 1))
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {

            }

            override fun onError(error: ApiException) {

            }

            // Server-side failures surface the server's error message; transport errors in onError
            // are silent.
            override fun onFailed(result: BaseResult<*>?) {
                ToastUtil.showInfo(result?.errorMessage)
            }

        })
    }

    /**
     * Mirror of focusUser. On success focused becomes 0 and a FocusEvent with state 0 is posted.
     */
    private fun unFocusUser(position: Int) {
        val bean = adapter.getItem(position)
        val request = ApiClient.create(ApiService::class.java)
            .unFocusUser(bean.id)
        request.enqueue(this, object : RealCallback<OperationResponseBean>(this) {
            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {

            }

            override fun onSuccess(bean0: OperationResponseBean?) {
                bean.focused = 0
                adapter.notifyItemChanged(position)
                EventBus.getDefault().post(FocusEvent(bean.id, 0))
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {

            }

            override fun onError(error: ApiException) {

            }

            override fun onFailed(result: BaseResult<*>?) {
                ToastUtil.showInfo(result?.errorMessage)
            }
        })
    }

    /**
     * Binds one AuthorBean per row using a single item layout.
     */
    class UserAdapter :
        BaseQuickAdapter<AuthorBean, BaseViewHolder>(R.layout.view_adapter_user_list_item) {

        override fun convert(baseViewHolder: BaseViewHolder, authorBean: AuthorBean) {
            val head = baseViewHolder.getView<RoundedImageView>(R.id.iv_head)
            // Shows a placeholder while the avatar loads, and falls back to the default head icon
            // if loading fails.
            Glide.with(context).load(authorBean.headImage).placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default)
                .into(head)
            baseViewHolder.setText(R.id.tv_nick_name, authorBean.alias)
            val dec = authorBean.recommendDesc
            baseViewHolder.setText(
                R.id.tv_dec,
                if (TextUtils.isEmpty(dec)) context.getString(R.string.user_dec_empty) else dec
            )
            val followView = baseViewHolder.getView<TextView>(R.id.tv_follow)
            // The follow button's look comes from both focused and isFan, so a mutual follow can
            // render differently from a one-way follow.
            FollowHelper.getInstance().updateFollowView(followView, authorBean.focused, authorBean.isFan)
        }
    }
}
