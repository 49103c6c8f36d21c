/*
 * Shows a paged list of the users that the user passed in the "userId" extra follows, loaded from
 * the server with pull-to-refresh and load-more. onCreate wires the refresh layout and
 * FollowAdapter and then calls loadData(true). loadData fetches the page after lastId and then
 * either replaces or appends the rows. Tapping a row's follow button posts a NoteActionEvent, and
 * FocusEvent deliveries patch the matching row's focused value in place.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.UserFocusBinding
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import app.core.util.FollowHelper
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.FollowListBean
import com.obrevan.jiazhiquan.http.bean.response.FollowResponseBean
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class UserFocusActivity : BaseActivity<UserFocusBinding>(), View.OnClickListener {

    /**
     * Cursor for load-more: the id of the last item in the most recent non-empty page. A refresh
     * ignores it and sends 0.
     */
    private var lastId = 0
    private lateinit var adapter: FollowAdapter
    private var userId = "0"

    override fun createBinding(): UserFocusBinding {
        return UserFocusBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The template turns a missing extra into the text "null" rather than a Kotlin null.
        userId = "${intent.getStringExtra("userId")}"
        binding.head.tvTitle.text = "关注列表"
        binding.head.ivBack.setOnClickListener(this)
        binding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false)
            }
        })
        val linearLayoutManager = LinearLayoutManager(this)
        binding.rvList.layoutManager = linearLayoutManager
        // This id goes to the adapter, which hides the follow button on the row whose user has it.
        val authorId = if (author == null) "0" else author.id
        adapter = FollowAdapter(authorId)
        adapter.setEmptyView(emptyView)
        // Keeps the empty view hidden until the first request finishes, so an empty list does not
        // flash before data arrives. onCompleted turns it on.
        adapter.isUseEmpty = false
        binding.rvList.adapter = adapter
        // Without registering tv_follow, the child click listener below would never fire for it.
        adapter.addChildClickViewIds(R.id.tv_follow)
        adapter.setOnItemChildClickListener { _, view2, position ->
            val followBean = adapter.getItem(position)
            if (view2.id == R.id.tv_follow) {
                // When focused is not 1, a follow request is posted at once with 1 as the last
                // argument. Unfollowing first asks for confirmation, then posts 0.
                if (followBean.user.focused != 1) {
                    EventBus.getDefault().post(NoteActionEvent(0, followBean.user.id, 1))
                } else {
                    val cancelFollowDialog = CenterDialog()
                    cancelFollowDialog.setContent(getString(R.string.cancel_follow_tip))
                    cancelFollowDialog.setRightDismiss(true)
                    cancelFollowDialog.setOnCenterDialogClickListener(object :
                        OnCenterDialogClickListener {
                        override fun onRight(view: View) {
                            EventBus.getDefault().post(NoteActionEvent(0, followBean.user.id, 0))
                        }

                        override fun onLeft(view: View) {}
                    })
                    cancelFollowDialog.show(supportFragmentManager, "unFocusUser")
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            JumpPage.goToHomePage(this, adapter.getItem(position).user.id)
        }
        // Push the empty view's content down by 30% of the refresh layout's height
        binding.layoutRefresh.post {
            // Inside post the layout has been measured, so height is real. For example, a height
            // of 1000 px gives a 300 px top margin.
            val layoutHeight = binding.layoutRefresh.height
            Log.d("BaseActivity", "layoutRefresh height:$layoutHeight")
            Utils.setMargin(
                getEmptyView().findViewById(R.id.layout_content),
                0,
                (layoutHeight * 0.3).toInt(),
                0,
                0
            )
        }
        loadData(true)
    }

    private fun loadData(isRefresh: Boolean) {
        // A local that shadows the field, so a refresh always asks for the first page while the
        // stored cursor stays as it was.
        val lastId = if (isRefresh) 0 else this.lastId
        val apiService = ApiClient.create(
            ApiService::class.java
        )
        apiService.anyFocusUsers(lastId, "", userId)
            .enqueue(this, object : RealCallback<FollowResponseBean>(this) {

                override fun onSuccess(item: FollowResponseBean?) {
                    val data = ArrayList<FollowListBean>()
                    if (item != null) {
                        data.addAll(item.getItems())
                        if (data.size > 0) {
                            // The cursor only moves when the page has items, so an empty page
                            // leaves the next load-more at the same position.
                            this@UserFocusActivity.lastId = data[data.size - 1].getId()
                        }
                    }
                    // Clearing the footers first means noMoreView is never stacked twice. It is
                    // re-added only when the server reports no more data. A null response takes
                    // the normal finish path.
                    adapter.removeAllFooterView()
                    if (item != null && !item.isHasMore()) {
                        adapter.addFooterView(noMoreView)
                        if (isRefresh) {
                            binding.layoutRefresh.finishRefreshWithNoMoreData()
                        } else {
                            binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (isRefresh) {
                            binding.layoutRefresh.finishRefresh()
                        } else {
                            binding.layoutRefresh.finishLoadMore()
                        }
                    }
                    if (isRefresh) {
                        // A refresh replaces the whole list, while a load-more appends the new
                        // page to the rows already shown.
                        adapter.setList(data)
                    } else {
                        adapter.addData(data)
                    }
                }

                // Passing false ends the refresh or load-more as failed, and the rows already
                // shown stay as they are.
                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        binding.layoutRefresh.finishRefresh(false)
                    } else {
                        binding.layoutRefresh.finishLoadMore(false)
                    }
                }

                // Handled the same way as onFailed: the pending refresh or load-more ends as
                // failed and the list is left untouched.
                override fun onError(error: ApiException) {
                    if (isRefresh) {
                        binding.layoutRefresh.finishRefresh(false)
                    } else {
                        binding.layoutRefresh.finishLoadMore(false)
                    }
                }

                override fun onStart(call: Call<BaseResult<FollowResponseBean>>) {
                    // Turning load-more off while a request is in flight keeps a second page
                    // request from starting before this one ends. onCompleted turns it back on.
                    binding.layoutRefresh.setEnableLoadMore(false)
                }

                override fun onCompleted(call: Call<BaseResult<FollowResponseBean>>) {
                    // From here on an empty list shows the empty view.
                    adapter.isUseEmpty = true
                    binding.layoutRefresh.setEnableLoadMore(true)
                }
            })
    }


    /**
     * Binds each FollowListBean to one row. authorId decides which row hides its follow button.
     */
    class FollowAdapter(var authorId: String) :
        BaseQuickAdapter<FollowListBean, BaseViewHolder>(
            R.layout.view_adapter_user_list_item
        ) {

        override fun convert(helper: BaseViewHolder, item: FollowListBean) {
            // Rows whose user is null get no data set.
            if (item.user == null) return
            helper.getView<RoundedImageView>(
                R.id.iv_head
            ).also {
                // Glide shows the placeholder while loading and the default head icon if the load
                // fails.
                Glide.with(context).load(item.user.headImage).placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default).into(it)
            }
            helper.setText(R.id.tv_nick_name, item.user.alias)
            val des = item.user.description
            helper.setText(
                R.id.tv_dec,
                if (TextUtils.isEmpty(des)) context.getString(R.string.user_dec_empty) else des
            )
            val tvFollow = helper.getView<TextView>(
                R.id.tv_follow
            )
            // The button's look is chosen by FollowHelper from both the focused value and isFan.
            FollowHelper.getInstance().setFollowState(tvFollow, item.user.focused, item.user.isFan)
            // The button is hidden on the row whose user id equals authorId, which is "0" when
            // author is null.
            tvFollow.visibility = if (authorId == item.user.id) View.GONE else View.VISIBLE
        }
    }


    /**
     * Only the header's back button is registered with this listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
        }
    }

    /**
     * Delivered on the main thread because it changes adapter data and notifies the RecyclerView.
     * Only the first row with a matching user id is updated, and only that row is redrawn. When no
     * row matches, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        var position = -1
        for (item in adapter.data) {
            if (item.user.id == event.userId) {
                item.user.focused = event.focused
                position = adapter.data.indexOf(item)
                break
            }
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position)
        }
    }

}
