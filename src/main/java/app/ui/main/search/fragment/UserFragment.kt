/*
 * Shows paged user search results for a keyword, with pull-to-refresh and load-more driving a
 * `BaseQuickAdapter` list. A call to `refresh` stores the keyword and starts the layout's
 * auto-refresh, which calls `loadData(true)`. Load-more calls `loadData(false)`. `keyword`,
 * `pageIndex` and the adapter are the state shared across these calls. Follow taps are not applied
 * to the list directly: they post a `NoteActionEvent` on `EventBus`, and the rows change only when
 * a `FocusEvent` arrives in `onFocusUpdateEvent`.
 */
package app.ui.main.search.fragment

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseFragment
import app.ui.binding.SearchUserFragmentBinding
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import app.core.util.FollowHelper
import app.ui.note.ReFreshListener
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.response.UserRecommendResponseBean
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

class UserFragment : BaseFragment<SearchUserFragmentBinding>(), ReFreshListener {

    private lateinit var adapter: UserAdapter
    private var keyword = ""

    companion object {

        fun newInstance() = UserFragment()
    }

    /**
     * The keyword is saved before the `isAdded` check, so a call made before the fragment is
     * attached is not lost: `init` later starts an auto-refresh when the stored keyword is
     * non-empty.
     */
    override fun refresh(keyword: String) {
        this.keyword = keyword
        if (!isAdded) return
        viewBinding.recyclerView.scrollToPosition(0)
        viewBinding.refreshLayout.autoRefresh()
    }

    private val tag = "UserFragment"
    private var pageIndex = 0

    /**
     * `pageIndex` counts pages loaded so far, and the request asks for `pageIndex + 1` with a page
     * size of 20. A refresh resets it to 0 and asks for page 1; after that succeeds, it is 1 and
     * the next load-more asks for page 2.
     */
    private fun loadData(isRefresh: Boolean) {
        if (isRefresh) pageIndex = 0

        ApiClient.create(ApiService::class.java)
            .searchUsers(keyword, pageIndex + 1, 20)
            .enqueue(this, object : RealCallback<UserRecommendResponseBean>(requireContext()) {
                override fun onStart(call: Call<BaseResult<UserRecommendResponseBean>>?) {
                }

                override fun onSuccess(result: UserRecommendResponseBean?) {
                    // A null result or null item list finishes the refresh or load-more as a
                    // failure and returns, clearing the rows on a refresh.
                    if (result == null || result.items == null) {
                        if (isRefresh) {
                            adapter.setList(ArrayList())
                            viewBinding.refreshLayout.finishRefresh(false)
                        } else viewBinding.refreshLayout.finishLoadMore(false)
                        return
                    }
                    // The page counter advances only on a usable result, so a failed load-more
                    // asks for the same page again next time.
                    pageIndex += 1
                    // The footer is cleared on every successful response, and the no-more view is
                    // added back only when the server reports no further pages.
                    adapter.removeAllFooterView()
                    if (!result.isHasMore) {
                        adapter.addFooterView(noMoreView)
                        if (isRefresh) viewBinding.refreshLayout.finishRefreshWithNoMoreData()
                        else viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        if (isRefresh) viewBinding.refreshLayout.finishRefresh()
                        else viewBinding.refreshLayout.finishLoadMore()
                    }

                    // A refresh replaces the rows, while a load-more appends them and then rebinds
                    // the whole list. `convert` picks each row's background from its position, so
                    // the row that used to be last must be redrawn to lose its bottom-corner
                    // style.
                    if (isRefresh) adapter.setList(result.items)
                    else {
                        adapter.addData(result.items)
                        adapter.notifyDataSetChanged()
                    }
                }

                // Failure and error handling match the null-result path: a failed refresh empties
                // the list, while a failed load-more leaves the loaded rows in place.
                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        adapter.setList(ArrayList())
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else viewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onError(e: ApiException?) {
                    if (isRefresh) {
                        adapter.setList(ArrayList())
                        viewBinding.refreshLayout.finishRefresh(false)
                    } else viewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onCompleted(call: Call<BaseResult<UserRecommendResponseBean>>?) {
                    // The empty view is switched on only after the first request finishes, having
                    // been turned off in `init`, so it does not appear before any data has been
                    // fetched.
                    adapter.isUseEmpty = true
                }
            })
    }

    override fun init() {
        super.init()
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d(tag, "onRefresh")
                loadData(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d(tag, "onLoadMore")
                loadData(false)
            }
        })

        val mLayoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.layoutManager = mLayoutManager
        // `authId` lets the adapter hide the follow button on the row whose id matches it; the
        // fallback is "0" when `authorBean` is null.
        val authId = if (authorBean != null) authorBean.id else "0"
        adapter = UserAdapter(authId)
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        viewBinding.recyclerView.adapter = adapter
        adapter.addChildClickViewIds(R.id.tv_follow)

        // Child clicks first require `isLog()`; if it fails, `JumpPage.goToOneKeyLog` is opened
        // and nothing else happens.
        adapter.setOnItemChildClickListener { _, view, i ->
            if (!isLog()) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemChildClickListener
            }

            val user = adapter.getItem(i)
            when (view.id) {
                R.id.tv_follow -> {
                    // When `focused` is 1, a confirmation dialog appears, and the event with 0 as
                    // its last argument is posted only from the right button. For any other
                    // `focused` value, the event with 1 is posted at once.
                    if (user.focused == 1) {
                        val dialog = CenterDialog()
                        dialog.setContent("确定取消关注吗？")
                        dialog.setRightDismiss(true)
                        dialog.setOnCenterDialogClickListener(object :
                            OnCenterDialogClickListener {
                            override fun onLeft(view: View) {}

                            override fun onRight(view: View) {
                                EventBus.getDefault()
                                    .post(
                                        NoteActionEvent(
                                            0,
                                            user.id,
                                            0
                                        )
                                    )
                            }
                        })
                        dialog.show(childFragmentManager, "focusUser")
                    } else {
                        EventBus.getDefault()
                            .post(
                                NoteActionEvent(
                                    0,
                                    user.id,
                                    1
                                )
                            )
                    }
                }
            }
        }

        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            JumpPage.goToHomePage(requireContext(), bean.id)
        }

        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // This is posted so it runs after layout, when the height is known. The empty view's
        // content gets a top margin of 30% of that height; a 1000px layout gives 300px.
        viewBinding.refreshLayout.post {
            val height = viewBinding.refreshLayout.height
            Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0,
                (height * 0.3).toInt(), 0, 0)
        }

        // This covers a keyword set through `refresh` before the view existed.
        if (keyword.isNotEmpty()) {
            viewBinding.refreshLayout.autoRefresh()
        }
    }

    class UserAdapter(var authId: String) :
        BaseQuickAdapter<AuthorBean, BaseViewHolder>(R.layout.view_adapter_user_list_item_card) {

        override fun convert(baseViewHolder: BaseViewHolder, author: AuthorBean) {
            // 设置边框和背景色
            val llRoot = baseViewHolder.getView<LinearLayout>(R.id.ll_root)
            // The background is chosen from the row's place in the data. A single row is rounded
            // on all sides; with three rows, the first gets top corners, the middle plain white,
            // and the last bottom corners.
            when {
                data.size == 1 -> llRoot.setBackgroundResource(R.drawable.bg_white_oval_8)
                data.indexOf(author) == 0 -> llRoot.setBackgroundResource(R.drawable.bg_white_top_oval_8)
                data.indexOf(author) == data.size - 1 -> llRoot.setBackgroundResource(R.drawable.bg_white_bottom_oval_8)
                else -> llRoot.setBackgroundColor(Color.WHITE)
            }

            // 设置头像
            val headImage = baseViewHolder.getView<RoundedImageView>(R.id.iv_head)
            Glide.with(context)
                .load(author.headImage)
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default)
                .into(headImage)

            // 设置昵称
            baseViewHolder.setText(R.id.tv_nick_name, author.alias)

            // 设置描述
            baseViewHolder.setText(
                R.id.tv_dec,
                if (TextUtils.isEmpty(author.description)) context.getString(R.string.user_dec_empty)
                else author.description
            )

            // 设置是否关注
            val tvFollow = baseViewHolder.getView<TextView>(R.id.tv_follow)
            FollowHelper.getInstance()
                .updateFollowView(tvFollow, author.focused, author.isFan)
            // The follow button is hidden on the row whose id equals `authId` and shown on every
            // other row.
            tvFollow.visibility = if (author.id == authId) View.GONE else View.VISIBLE
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchUserFragmentBinding {
        return SearchUserFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * This runs on the main thread, so it can change adapter data. Every row whose id matches
     * `event.userId` takes the new `focused` value, and the whole list is then rebound so the
     * follow views update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        adapter.data.forEach {
            if (it.id == event.userId) it.focused = event.focused
        }

        adapter.notifyDataSetChanged()
    }
}
