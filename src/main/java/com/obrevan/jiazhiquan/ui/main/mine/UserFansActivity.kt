/*
 * Shows a paged list of the fans of the user whose id arrives in the "userId" intent extra, with
 * pull-to-refresh and load-more. onCreate wires the refresh layout and the FansAdapter, then
 * starts the first load. loadData fetches one page through anyFans and either replaces or appends
 * the adapter's data. The lastId field carries the paging cursor between calls: each successful
 * non-empty page stores its last item's id, and a refresh starts again from 0. Follow taps are
 * posted on the EventBus as NoteActionEvent, and FocusEvent messages handled on the main thread
 * update the matching row in place.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.UserFansBinding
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

import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList

class UserFansActivity : BaseActivity<UserFansBinding>(), View.OnClickListener {

    private lateinit var adapter: FansAdapter
    /**
     * Cursor for the next load-more request; it keeps its old value when a page comes back empty
     * or null.
     */
    private var lastId: Int = 0
    private var userId: String = "0"


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("userId").toString()
        binding.head.tvTitle.text = "粉丝列表"
        binding.head.ivBack.setOnClickListener(this)
        binding.refreshLayout.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    loadData(true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    loadData(false)
                }
            })

        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = linearLayoutManager
        // With no author the id "0" is used, so the follow button hides only for a user whose
        // id is "0".
        val authorId: String = if (author == null) "0" else author.id
        adapter = FansAdapter(authorId)
        adapter.apply {
            setEmptyView(this@UserFansActivity.getEmptyView())
            // Keeps the empty view hidden until the first request finishes, so a blank list is not
            // shown as an empty result while still loading; onCompleted turns it back on.
            isUseEmpty = false
        }
        binding.recyclerView.adapter = adapter
        // Registers tv_follow so that its taps reach the child click listener below instead of the
        // row click listener.
        adapter.addChildClickViewIds(R.id.tv_follow)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FollowListBean
            if (view.id == R.id.tv_follow) {
                // A user not yet followed is followed at once, with last argument 1; a followed
                // user (focused == 1) must first confirm in a dialog, and only its right button
                // posts the same event with 0.
                if (item.user.focused != 1) {
                    EventBus.getDefault().post(NoteActionEvent(0, item.user.id, 1))
                } else {
                    val dialog = CenterDialog()
                    dialog.content = getString(R.string.cancel_follow_tip)
                    dialog.rightDismiss = true
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onRight(view: View) {
                            EventBus.getDefault()
                                .post(NoteActionEvent(0, item.user.id, 0))
                        }

                        override fun onLeft(view: View) {

                        }
                    })
                    dialog.show(supportFragmentManager, "unFocusUser")
                }
            }
        }
        // Tapping anywhere else on a row opens that fan's home page.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as FollowListBean
            JumpPage.goToHomePage(this, item.user.id)
        }
        // Offset the empty view's content by 30% of the refresh layout's height once it is laid out
        binding.refreshLayout.post {
            val height = binding.refreshLayout.height
            Log.d("BaseActivity", "layoutRefresh height:$height")
            Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, (height * 0.3).toInt(), 0, 0)
        }
        // The initial load runs as a refresh, so the cursor sent is 0.
        loadData(true)
    }

    /**
     * Only the first row whose user id matches is changed, and only that row is redrawn; an id not
     * in the list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        var itemIndex = -1
        for (bean in adapter.data) {
            if (bean.user.id == event.userId) {
                bean.user.focused = event.focused
                itemIndex = adapter.data.indexOf(bean)
                break
            }
        }
        if (itemIndex >= 0) {
            adapter.notifyItemChanged(itemIndex)
        }
    }

    /**
     * isRefresh picks the cursor, how the refresh layout is finished, and whether the page
     * replaces or extends the list. For example, after a page whose last item has id 57, load-more
     * sends 57, while pull-to-refresh sends 0.
     */
    private fun loadData(isRefresh: Boolean) {
        val lastId = if (isRefresh) 0 else lastId
        ApiClient.create(ApiService::class.java).anyFans(lastId, "", userId).enqueue(this, object : RealCallback<FollowResponseBean>(this) {
            override fun onStart(call: Call<BaseResult<FollowResponseBean>>) {
                // Load-more is blocked while a request is in flight, so a second page request
                // cannot start with the same cursor; onCompleted re-enables it.
                binding.refreshLayout.setEnableLoadMore(false)
            }

            override fun onSuccess(result: FollowResponseBean?) {
                val list = ArrayList<FollowListBean>()
                result?.let {
                    list.addAll(it.items)
                    if (list.size > 0) {
                        this@UserFansActivity.lastId = list[list.size - 1].id
                    }
                }
                adapter.apply {
                    // Footers are cleared first, so the no-more footer is never added twice across
                    // pages.
                    removeAllFooterView()
                    // A null result takes the ordinary finish path, so paging stays open and the
                    // next load-more retries with the same cursor.
                    if (result != null && !result.isHasMore) {
                        addFooterView(this@UserFansActivity.getNoMoreView())
                        if (isRefresh) {
                            binding.refreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else if (isRefresh) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
                // A refresh replaces all rows; load-more appends the page after the existing ones.
                if (isRefresh) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
            }

            // Passing false marks the refresh or load-more as failed; the rows already shown are
            // kept.
            override fun onFailed(result: BaseResult<*>?) {
                if (isRefresh) {
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

            override fun onError(error: ApiException) {
                if (isRefresh) {
                    binding.refreshLayout.finishRefresh(false)
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

            override fun onCompleted(call: Call<BaseResult<FollowResponseBean>>) {
                adapter.apply {
                    // From now on an empty list shows the empty view.
                    isUseEmpty = true
                }
                binding.refreshLayout.setEnableLoadMore(true)
            }

        })

    }

    /**
     * authorId is compared against each row's user id to decide whether the row's follow button is
     * shown.
     */
    class FansAdapter(val authorId: String) :
        BaseQuickAdapter<FollowListBean, BaseViewHolder>(R.layout.view_adapter_user_list_item) {
        override fun convert(baseViewHolder: BaseViewHolder, item: FollowListBean) {
            val headView = baseViewHolder.getView<RoundedImageView>(R.id.iv_head)
            // The placeholder shows while the image loads, and the default head image replaces it
            // if loading fails.
            Glide.with(context).load(item.user.headImage)
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default).into(headView)
            baseViewHolder.setText(R.id.tv_nick_name, item.user.alias)
            val descText = item.user.description
            baseViewHolder.setText(
                R.id.tv_dec,
                if (TextUtils.isEmpty(descText)) context.getString(R.string.user_dec_empty) else descText
            )
            val followView = baseViewHolder.getView<TextView>(R.id.tv_follow)
            // The button's state is set from both focused and isFan, before its visibility is
            // decided below.
            FollowHelper.instance.setFollowStatus(followView, item.user.focused, item.user.isFan)
            // The author's own entry has no follow button
            if (authorId == item.user.id) {
                followView.visibility = View.GONE
            } else {
                followView.visibility = View.VISIBLE
            }
        }
    }

    override fun createBinding(): UserFansBinding {
        return UserFansBinding.inflate(layoutInflater)
    }

}
