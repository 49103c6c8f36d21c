/*
 * Shows a user's collected items as two child lists, notes and posts, switched by two tabs, with a
 * lock overlay and tip that cover them when the list is not to be shown. refresh() either loads
 * the per-type counts and refreshes both children or shows the lock; if it comes before the view
 * is ready, the keyword is kept and replayed at the end of init(). init() reuses or creates the
 * children under class-name tags, then applies the current tab. The tab index and user id are
 * saved in onSaveInstanceState and read back in onCreateView before the base class builds the
 * view.
 */
package app.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import app.ui.binding.FragmentCzBinding
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.StatisticBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class UserCollectionFragment : BaseFragment<FragmentCzBinding>(), ReFreshListener,
    View.OnClickListener, FragmentIdInterface {

    private val TAG = "UserCZFragment"
    /**
     * "0" makes loadCollectionStsData query the inherited authorBean's id, when that is present,
     * instead of this value.
     */
    private var userId: String = "0"

    /**
     * 0 shows the notes list (tab0) and 1 the posts list (tab1).
     */
    private var curPosition: Int = 0

    /**
     * Both children are assigned only in init(); switchTab and the "show" branch of refresh() use
     * them.
     */
    private lateinit var userInfoFragment: UserPostsFragment //资讯文章
    private lateinit var userTrendsFragment: UserTrendsFragment //笔记

    override var fragmentId: Long = 3L
    /**
     * Keyword from a refresh() that came while the fragment was not added or had no binding;
     * init() replays it once and then clears it.
     */
    private var refreshKeyword: String = ""

    /**
     * Only "show" unlocks and reloads; "nologin" and "black" each set their own tip, and any other
     * keyword, including an unknown one, shows the private-list tip.
     */
    override fun refresh(keyword: String) {
        if (isAdded && viewBinding != null) {
            when (keyword) {
                "show" -> {
                    viewBinding.lock.visibility = android.view.View.GONE
                    // The counts request runs before the children refresh, and its reply later
                    // sets the tab labels and the children's empty-view flags.
                    loadCollectionStsData()
                    userInfoFragment.refresh(keyword)
                    userTrendsFragment.refresh(keyword)
                }

                "nologin" -> {
                    viewBinding.lock.visibility = android.view.View.VISIBLE
                    viewBinding.tip.text = "请登录后查看~"
                }

                "black" -> {
                    viewBinding.lock.visibility = android.view.View.VISIBLE
                    viewBinding.tip.text = "暂无相关内容"
                }

                else -> {
                    viewBinding.lock.visibility = android.view.View.VISIBLE
                    viewBinding.tip.text = "该用户已将收藏列表设为私密"
                }
            }
        } else {
            refreshKeyword = keyword
        }
    }

    override fun init() {
        super.init()

        viewBinding.tab0.setOnClickListener(this)
        viewBinding.tab1.setOnClickListener(this)

        if (arguments != null) {
            userId = requireArguments().getString(USER_ID, "0")
        }

        // After a restore the child manager already holds the old children, so isFirst is true
        // only when it has none.
        var isFirst =
            childFragmentManager.fragments == null || childFragmentManager.fragments.isEmpty()
        if (!isFirst) {
            val fragment2 =
                childFragmentManager.findFragmentByTag(UserPostsFragment::class.java.name)
            val fragment3 =
                childFragmentManager.findFragmentByTag(UserTrendsFragment::class.java.name)

            // Reuse the restored children only when both added tagged fragments exist. If either
            // is missing, new instances are built and added, so a lookup that resolves is never
            // mixed with fresh ones.
            if (fragment2 == null || fragment3 == null) {
                isFirst = true
            }
        }

        // Both tags resolved above, so these casts find the restored children.
        if (!isFirst) {
            userInfoFragment =
                childFragmentManager.findFragmentByTag(UserPostsFragment::class.java.name) as UserPostsFragment;
            userTrendsFragment =
                childFragmentManager.findFragmentByTag(UserTrendsFragment::class.java.name) as UserTrendsFragment;
        } else {
            // Both children get the collection type and the same userId, so they list this user's
            // collections.
            userInfoFragment = UserPostsFragment.newInstance(
                UserPostsFragment.TYPE_COLLECTION,
                userId
            )
            userTrendsFragment =
                UserTrendsFragment.newInstance(UserTrendsFragment.TYPE_COLLECTION, userId)

            // 一堆的fragment一次添加都完成
            childFragmentManager.beginTransaction().add(
                R.id.fg_container,
                userTrendsFragment, UserTrendsFragment::class.java.name
            )
                .add(
                    R.id.fg_container,
                    userInfoFragment, UserPostsFragment::class.java.name
                )
                .commit()

        }
        // Applies curPosition, which may be a restored value; the hide/show transaction is queued
        // after the add transaction.
        switchTab(curPosition)

        // A refresh that arrived early, for example refresh("nologin") before the fragment was
        // added, takes effect here with the children in place.
        if (refreshKeyword.length > 0) {
            refresh(refreshKeyword)
            refreshKeyword = ""
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCzBinding {
        return FragmentCzBinding.inflate(inflater, container, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores the tab and user id written by onSaveInstanceState under the same keys.
        if (savedInstanceState != null) {
            curPosition = savedInstanceState.getInt("position")
            userId = savedInstanceState.getString(USER_ID, "0")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReqFocusEvent(event: NoteActionEvent) {
        // Action 4 with the collection list type clears invalid collections. event.arg2 is passed as
        // the type to clear.
        if (event!!.type == 4 && event.arg1 == UserTrendsFragment.TYPE_COLLECTION) {
            clearInvalidCollections(event.arg2)
        }
    }

    // 清除指定类型的无效收藏
    private fun clearInvalidCollections(type: Int) {
        // Only onSuccess acts: it reloads the counts so labels and empty-view flags match the
        // cleared list; errors and failures are silently dropped.
        ApiClient.create(ApiService::class.java)
            .clearInvalidCollections(type)
            .enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {
                override fun onSuccess(data: OperationResponseBean?) {
                    loadCollectionStsData()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {}

                override fun onError(error: ApiException) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {}
            })
    }

    private fun loadCollectionStsData() {
        // For example, with userId "0" and authorBean present, the counts of authorBean.id are
        // requested.
        val targetUserId =
            if ("0" == userId && authorBean != null) authorBean.id else userId
        ApiClient.create(ApiService::class.java)
            .getColStsData(targetUserId)
            .enqueue(this, object : RealCallback<List<StatisticBean>>(requireContext()) {
                // Type 0 updates tab1 and the posts child, type 1 updates tab0 and the notes
                // child; other types and entries with a null statistic are skipped. With
                // validCount 5 and invalidCount 2 the label shows 7 and the child's flag is true.
                override fun onSuccess(data: List<StatisticBean>?) {
                    if (data != null) {
                        for (bean in data) {
                            if (bean.statistic != null) {
                                when (bean.type) {
                                    0 -> {
                                        viewBinding.tab1.text =
                                            "资讯/研报\u00B7 " + (bean.statistic.validCount + bean.statistic.invalidCount)
                                        userInfoFragment.showEmptyView(
                                            bean.statistic.invalidCount > 0
                                        )
                                    }

                                    1 -> {
                                        viewBinding.tab0.text =
                                            "笔记\u00B7 " + (bean.statistic.validCount + bean.statistic.invalidCount)
                                        userTrendsFragment.updateEmptyView(
                                            bean.statistic.invalidCount > 0
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onCompleted(call: Call<BaseResult<List<StatisticBean>>>) {}

                override fun onError(error: ApiException) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onStart(call: Call<BaseResult<List<StatisticBean>>>) {}
            })
    }

    /**
     * Same keys that onCreateView reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", curPosition)
        outState.putString(USER_ID, userId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_tab0 -> switchTab(0)
            R.id.tv_tab1 -> switchTab(1)
        }
    }

    /**
     * Position 0 shows the notes child and hides the posts child, 1 does the reverse; any other
     * value only changes curPosition. commitAllowingStateLoss lets the switch run even after state
     * has been saved.
     */
    fun switchTab(position: Int) {
        curPosition = position
        when (position) {
            0 -> {
                viewBinding.tab0.setTextColor(Color.parseColor("#3D72FF"))
                viewBinding.tab1.setTextColor(Color.parseColor("#94959F"))
                childFragmentManager.beginTransaction()
                    .hide(userInfoFragment)
                    .show(userTrendsFragment).commitAllowingStateLoss()
            }

            1 -> {
                viewBinding.tab0.setTextColor(Color.parseColor("#94959F"))
                viewBinding.tab1.setTextColor(Color.parseColor("#3D72FF"))
                childFragmentManager.beginTransaction()
                    .show(userInfoFragment)
                    .hide(userTrendsFragment).commitAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val USER_ID = "userId"
        /**
         * Passes userId under the same key that init() reads from the arguments.
         */
        fun newInstance(userId: String): UserCollectionFragment {
            val fragment = UserCollectionFragment()
            val args = Bundle()
            args.putString(USER_ID, userId)
            fragment.arguments = args
            return fragment
        }
    }
}
