/*
 * Reads its starting kind from the arguments, then fires three independent requests: the balance,
 * the seven-day totals and the daily list. The tab texts switch the kind and reload only the daily
 * list, while the balance and totals load once per init. Each response writes straight into its
 * view, and the list callback drops answers for a kind that is no longer selected.
 */
package app.creator.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiCall
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.DataCenterInComeBaseInfoData
import com.obrevan.jiazhiquan.http.bean.response.DataCenterInComeInfoData
import com.obrevan.jiazhiquan.http.bean.response.InComeResponseBean

/**
 * The income tab ("收益数据") of the data centre: the balance, the income of the last 7 days by
 * kind (content, read, reward), and the daily list of one kind - "type" 0 all income, 1 read
 * income, 2 reward income.
 */
class CreatorStatisticsFragment : BaseFragment<ViewBinding>() {

    companion object {
        /**
         * The only way to pass the starting kind; init reads it back from the "type" argument and
         * falls back to 0.
         */
        fun newInstance(type: Int): CreatorStatisticsFragment {
            val fragment = CreatorStatisticsFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The kind shown now. Tab clicks change it, and list callbacks compare against it to discard
     * old answers.
     */
    private var type = 0
    /**
     * The window in days, sent with every request and printed in the totals text.
     */
    private val days = 7
    private val adapter = CreatorStasticsListAdapter()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_creator_income_rest, container, false)
        // ViewBinding has a single method, so this lambda wraps the inflated root; views are then
        // found by id from it.
        return ViewBinding { root }
    }

    override fun init() {
        type = arguments?.getInt("type", 0) ?: 0
        val root = viewBinding.root
        val list = root.findViewById<RecyclerView>(R.id.rv_list)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Tab order matches the kinds (index 0 all, 1 read, 2 reward), so a tab's index is stored
        // as type directly.
        val tabs = listOf<TextView>(root.findViewById(R.id.tv_type0), root.findViewById(R.id.tv_type1), root.findViewById(R.id.tv_type2))
        tabs.forEachIndexed { index, tab ->
            tab.isSelected = index == type
            tab.setOnClickListener {
                // type is updated before loadDatas, so both the request and its stale-answer check
                // use the new kind.
                type = index
                tabs.forEachIndexed { i, t -> t.isSelected = i == type }
                loadDatas()
            }
        }
        loadBaseInfo(root.findViewById(R.id.tv_balance))
        loadInfo(root.findViewById(R.id.tv_info))
        loadDatas()
    }

    private fun loadBaseInfo(balanceText: TextView) {
        ApiClient.create(ApiService::class.java).getDataCenterInComeBaseInfo()
            .enqueue(this, object : RealCallback<DataCenterInComeBaseInfoData>(requireContext()) {
                override fun onSuccess(data: DataCenterInComeBaseInfoData?) {
                    if (data == null) return
                    // The balance gets two decimals; the tip, when present, goes on a second line.
                    balanceText.text = "当前余额 ${String.format("%.2f", data.balance)}" +
                        if (data.tip.isNullOrEmpty()) "" else "\n${data.tip}"
                }

                // This callback does nothing on failure or error, so the text stays as laid out.
                override fun onFailed(result: BaseResult<*>?) {}
                override fun onError(e: ApiException?) {}
            })
    }

    private fun loadInfo(infoText: TextView) {
        ApiClient.create(ApiService::class.java).getDataCenterInComeInfo(0, 0, days)
            .enqueue(this, object : RealCallback<DataCenterInComeInfoData>(requireContext()) {
                override fun onSuccess(data: DataCenterInComeInfoData?) {
                    if (data == null) return
                    infoText.text = "近${days}日 内容收益 ${String.format("%.2f", data.content)}  阅读收益 " +
                        "${String.format("%.2f", data.read)}  打赏收益 ${String.format("%.2f", data.reward)}"
                }

                override fun onFailed(result: BaseResult<*>?) {}
                override fun onError(e: ApiException?) {}
            })
    }

    private fun loadDatas() {
        val api = ApiClient.create(ApiService::class.java)
        // Captured before the call so the callback can compare the kind it asked for with the one
        // selected when the answer arrives. For example, if it asked for 1 and the user tapped 2
        // meanwhile, the answer for 1 is dropped.
        val requestType = type
        val call: ApiCall<BaseResult<InComeResponseBean>> = when (requestType) {
            1 -> api.getDataCenterInComeReadDatas(0, 0, days, null, null, 0)
            2 -> api.getDataCenterInComeRewardDatas(0, 0, days, null, null, 0)
            else -> api.getDataCenterInComeDatas(0, 0, days, null, null, 0)
        }
        call.enqueue(this, object : RealCallback<InComeResponseBean>(requireContext()) {
            override fun onSuccess(data: InComeResponseBean?) {
                if (requestType != type || viewBinding == null) return
                // A null body or null items empties the list rather than keeping the previous
                // kind's rows.
                adapter.setList(data?.items ?: ArrayList())
            }

            override fun onFailed(result: BaseResult<*>?) {
                // Failures and errors both show an empty list.
                adapter.setList(ArrayList())
            }

            override fun onError(e: ApiException?) {
                adapter.setList(ArrayList())
            }
        })
    }
}
