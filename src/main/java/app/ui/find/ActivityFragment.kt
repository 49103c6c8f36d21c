/*
 * Shows a pull-to-refresh list of activities in one of three modes, chosen by the "type" argument:
 * all activities, the user's ongoing ones, or the user's ended ones. init reads the type, wires
 * refresh to the matching loader, sets up the adapter and click handling, then runs the first
 * load. Each loader enqueues an API call whose callback fills the adapter, ends the refresh with
 * success or failure, and hides loading. Only after that first response may the empty view appear.
 * In the two personal modes, the counts are written into a hosting MyActivityActivity's tab
 * titles, and login changes either refresh or clear the list.
 */
package app.ui.find

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.Activity
import com.obrevan.jiazhiquan.ui.main.home.MyActivityActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import app.base.BaseFragment
import app.ui.binding.Activity2FragmentBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

class ActivityFragment : BaseFragment<Activity2FragmentBinding>() {

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_MY_ING = 1
        const val TYPE_MY_END = 2
        /**
         * The type goes into the arguments Bundle, which init reads back. A value other than the
         * three constants makes both the first load and refresh do nothing.
         */
        fun newInstance(type: Int): ActivityFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = ActivityFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Stays TYPE_ALL when the fragment has no arguments.
     */
    private var type = 0
    private lateinit var adapter: ActivityAdapter

    override fun init() {
        super.init()
        if (arguments != null) {
            type = requireArguments().getInt("type")
        }

        // A pull-to-refresh re-runs the loader for the current type and replaces the whole list.
        viewBinding.layoutRoot.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                when (type) {
                    TYPE_ALL -> loadAllActivities()
                    TYPE_MY_ING -> loadMyIngActivities()
                    TYPE_MY_END -> loadMyEndActivities()
                }
            }

            // Left empty, so load-more adds nothing.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

        })

        viewBinding.rv.setLayoutManager(LinearLayoutManager(requireContext()))
        adapter = ActivityAdapter()
        val emptyView = getEmptyView("暂无活动")
        adapter.setEmptyView(emptyView)
        // Hidden until a loader's onCompleted turns it on, so the empty view is not shown before
        // the first response arrives.
        adapter.isUseEmpty = false
        // Users who are not logged in go to the one-key login page and nothing else happens. A
        // positive id opens the activity's URL in a web page with its title. Ids 0 and -1, the
        // rows loadAllActivities appends, open MyActivityActivity.
        adapter.setOnItemClickListener { _, view, position ->
            if (!isLog) {
                JumpPage.goToOneKeyLog(requireContext())
                return@setOnItemClickListener
            }
            val activity = adapter.getItem(position)
            if (activity.getId() > 0) {
                JumpPage.goToH5(requireContext(), activity.getUrl(), activity.getStitle())
            } else {
                val intent = Intent(requireContext(), MyActivityActivity::class.java)
                startActivity(intent)
            }
        }
        viewBinding.rv.setAdapter(adapter)
        // Posted so it runs after the RecyclerView's pending layout. It gives the empty view's
        // layout_content a 100dp top margin.
        viewBinding.rv.post {
            Utils.setMargin(
                getEmptyView().findViewById<View>(R.id.layout_content),
                0,
                DensityUtils.dip2px(
                    requireContext(),
                    100f
                ),
                0,
                0
            )
        }

        // First load, using the same dispatch as onRefresh.
        when (type) {
            TYPE_ALL -> {
                loadAllActivities()

            }

            TYPE_MY_ING -> {
                loadMyIngActivities()

            }

            TYPE_MY_END -> {
                loadMyEndActivities()

            }
        }
    }

    /**
     * The all-activities mode ignores login changes. On login, autoRefresh triggers onRefresh
     * above. On logout, the list is cleared and this mode's tab (0 for ongoing, 1 for ended) is
     * reset to a count of 0.
     */
    override fun onLogUpdate() {
        super.onLogUpdate()
        if (type == TYPE_ALL) {
            return  //全部不需要刷新
        }
        if (isLog) {
            viewBinding.layoutRoot.autoRefresh()
        } else {
            adapter.setList(ArrayList<Activity>())
            if (activity is MyActivityActivity) {
                (activity as MyActivityActivity).updateTabTitle(
                    if (type == TYPE_MY_ING) 0 else 1,
                    if (type == TYPE_MY_ING) "进行中(0)" else "已结束(0)"
                )
            }
        }
    }

    /**
     * The callback's onStart shows loading, and onCompleted hides it after either success or
     * failure.
     */
    private fun loadMyIngActivities() {
        ApiClient.create(ApiService::class.java).getMyIngActivitys().enqueue(this,
            object : RealCallback<List<Activity?>?>(requireContext()) {
                override fun onStart(call: Call<BaseResult<List<Activity?>?>>) {
                    showLoading()
                }

                // Null or empty data becomes an empty list, so the tab title still updates, to a
                // count of 0.
                override fun onSuccess(data: List<Activity?>?) {
                    val activities = ArrayList<Activity?>()
                    if (data != null && data.isNotEmpty()) {
                        activities.addAll(data)
                    }
                    if (this@ActivityFragment.activity is MyActivityActivity) {
                        (this@ActivityFragment.activity as MyActivityActivity).updateTabTitle(0, "进行中(${activities.size})")
                    }
                    // Refresh ends as successful here, and as failed in onFailed and onError.
                    viewBinding.layoutRoot.finishRefresh(true)
                    adapter.setList(activities as List<Activity>)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    viewBinding.layoutRoot.finishRefresh(false)
                }

                override fun onError(error: ApiException) {
                    viewBinding.layoutRoot.finishRefresh(false)
                }

                override fun onCompleted(call: Call<BaseResult<List<Activity?>?>>) {
                    hideLoading()
                    // Turned on only after a response, so an empty result now shows the empty
                    // view.
                    adapter.isUseEmpty = true
                }
            })
    }

    private fun loadMyEndActivities() {
        ApiClient.create(ApiService::class.java).getMyEndActivitys().enqueue(this,
            object : RealCallback<List<Activity?>?>(requireContext()) {
                // Unlike the other two loaders, this one shows no loading indicator at start,
                // though onCompleted still calls hideLoading.
                override fun onStart(call: Call<BaseResult<List<Activity?>?>>) {
                }

                override fun onSuccess(data: List<Activity?>?) {
                    val activities = ArrayList<Activity?>()
                    if (data != null && data.isNotEmpty()) {
                        activities.addAll(data)
                    }
                    // Writes to tab index 1, where the ongoing loader writes to index 0.
                    if (this@ActivityFragment.activity is MyActivityActivity) {
                        (this@ActivityFragment.activity as MyActivityActivity).updateTabTitle(1, "已结束(${activities.size})")
                    }
                    viewBinding.layoutRoot.finishRefresh(true)
                    adapter.setList(activities as List<Activity>)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    viewBinding.layoutRoot.finishRefresh(false)
                }

                override fun onError(error: ApiException) {
                    viewBinding.layoutRoot.finishRefresh(false)
                }

                override fun onCompleted(call: Call<BaseResult<List<Activity?>?>>) {
                    hideLoading()
                    adapter.isUseEmpty = true
                }
            })
    }

    /**
     * Loads every activity and appends the special rows that ActivityAdapter draws as the "mine"
     * and empty entries.
     */
    private fun loadAllActivities() {
        ApiClient.create(ApiService::class.java).getActivitys().enqueue(this,
            object : RealCallback<List<Activity?>?>(requireContext()) {
                override fun onStart(call: Call<BaseResult<List<Activity?>?>>) {
                    showLoading()
                }

                override fun onSuccess(data: List<Activity?>?) {
                    val activities: MutableList<Activity?> = ArrayList<Activity?>()
                    if (data != null && data.isNotEmpty()) {
                        activities.addAll(data)
                    }
                    // Entry with id 0 shows the "mine" row; id -1 shows the empty row
                    val activity = Activity()
                    activities.add(activity)

                    // A size of 1 means the server returned nothing, so an id -1 row follows the
                    // id 0 row. For example, 0 results give [mine, empty], while 3 results give
                    // [a, b, c, mine].
                    if (activities.size == 1) {
                        val con = Activity()
                        con.setId(-1)
                        activities.add(con)
                    }
                    viewBinding.layoutRoot.finishRefresh(true)
                    // Every success leaves the list with at least one row.
                    adapter.setList(activities as List<Activity>)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    viewBinding.layoutRoot.finishRefresh(false)
                }

                override fun onError(error: ApiException) {
                    viewBinding.layoutRoot.finishRefresh(false)
                }

                override fun onCompleted(call: Call<BaseResult<List<Activity?>?>>) {
                    hideLoading()
                    // Set here too, but the list from onSuccess always has at least one row.
                    adapter.isUseEmpty = true
                }
            })
    }

    /**
     * Inflates without attaching to the parent.
     */
    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): Activity2FragmentBinding {
        return Activity2FragmentBinding.inflate(inflater, parent, false)
    }
}
