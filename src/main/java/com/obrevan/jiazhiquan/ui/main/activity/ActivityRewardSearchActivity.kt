/*
 * Searches activity rewards by keyword with paged loading, and lets the user open a reward's page
 * or claim it. A search action in the text field, or an "activityName" launch extra, calls
 * toSearch with refresh, which restarts from the first page. Pull-up load-more calls it again
 * without refresh and continues from the lastId cursor. Results go into the adapter, and the
 * refresh layout is told how each request ended. For an unclaimed physical reward, an address
 * dialog leads to a confirm dialog whose ok calls exchangeRewards, and a successful exchange
 * reruns the search from the first page.
 */
package com.obrevan.jiazhiquan.ui.main.activity

import app.activity.adapter.ActivityRewardAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.emoticons.utils.KeyboardUtils
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.core.Router
import app.ui.binding.ActivityRewardSearchBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.ActivityRewardBean
import com.obrevan.jiazhiquan.http.bean.AddressListBean
import com.obrevan.jiazhiquan.http.bean.response.ActivityRewardResponse
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.util.JumpPage
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.AddrSelectDialog
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call

class ActivityRewardSearchActivity : BaseActivity<ActivityRewardSearchBinding>(), View.OnClickListener {
    private lateinit var adapter: ActivityRewardAdapter
    /**
     * Paging cursor holding the id of the last item received, with 0 meaning the first page; it is
     * shared by all toSearch calls and changes only on a successful, non-empty page or on refresh.
     */
    private var lastId = 0

    /**
     * With refresh true the list is replaced and the cursor reset; with false the next page is
     * appended. Load-more passes the current trimmed text, which may be empty.
     */
    private fun toSearch(refresh: Boolean, keyword: String) {
        KeyboardUtils.hideSoftInput(this)
        println("keyword: $keyword")
        // Reset before the request is built so that refresh asks for the first page.
        if (refresh) lastId = 0

        ApiClient.create(ApiService::class.java).getActivityRewards(keyword, lastId).enqueue(
            this, object : RealCallback<ActivityRewardResponse>(this) {
                override fun onStart(call: Call<BaseResult<ActivityRewardResponse>>?) {
                }

                override fun onCompleted(call: Call<BaseResult<ActivityRewardResponse>>?) {
                    // The empty view is switched off at setup so nothing shows before the first
                    // search; turning it on after any finished request lets an empty result
                    // display it.
                    adapter.isUseEmpty = true
                }

                override fun onError(error: ApiException?) {
                    // Ends whichever state started this call, refresh or load-more, marked as
                    // failed.
                    if (refresh) binding.layoutRefresh.finishRefresh(false)
                    else binding.layoutRefresh.finishLoadMore(false)
                }

                // A failed result ends the layout state the same way as an error.
                override fun onFailed(result: BaseResult<*>?) {
                    if (refresh) binding.layoutRefresh.finishRefresh(false)
                    else binding.layoutRefresh.finishLoadMore(false)
                }

                override fun onSuccess(response: ActivityRewardResponse?) {
                    // Collecting into a fresh list turns a null response or null items into an
                    // empty list, so a refresh with no items clears the adapter.
                    val beans = ArrayList<ActivityRewardBean>()
                    if (response?.items != null) {
                        beans.addAll(response.items)
                    }
                    // An empty page leaves lastId unchanged, so a later load-more sends the same
                    // cursor again.
                    if (beans.size > 0) {
                        lastId = beans[beans.size - 1].id
                    }

                    // Footers are cleared first so pages never stack more than one "no more"
                    // footer.
                    adapter.removeAllFooterView()
                    // A null response takes the else branch and is treated as having more data.
                    if (response != null && !response.isHasMore) {
                        val footer = getNoMoreView()
                        adapter.addFooterView(footer)
                        if (refresh) binding.layoutRefresh.finishRefreshWithNoMoreData()
                        else binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        if (refresh) binding.layoutRefresh.finishRefresh()
                        else binding.layoutRefresh.finishLoadMore()
                    }

                    // Refresh replaces the list; load-more appends to it.
                    if (refresh) adapter.setList(beans)
                    else adapter.addData(beans)
                }
            })
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener(this)
        binding.ivClearInput.setOnClickListener(this)
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action searches, and only with non-empty trimmed text. True
                // is still returned for an empty keyword, so the action is consumed either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = binding.etSearch.text.toString().trim()
                    if (keyword.isNotEmpty()) toSearch(true, keyword)
                    return true
                }
                return false
            }
        })
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the field has text.
                binding.ivClearInput.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })
        binding.etSearch.requestFocus()
        // The result list is hidden while the search box has focus.
        binding.etSearch.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.rv.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
        }
        binding.layoutRefresh.setOnLoadMoreListener {
            val keyword = binding.etSearch.text.toString().trim()
            toSearch(false, keyword)
        }

        binding.rv.layoutManager = LinearLayoutManager(this)
        adapter = ActivityRewardAdapter()
        adapter.setEmptyView(getEmptyView())
        // Stays off until onCompleted so the empty view does not appear before any search.
        adapter.isUseEmpty = false
        // Only taps on these two child views reach the listener below.
        adapter.addChildClickViewIds(R.id.tv_title, R.id.tv_op)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                // Tapping the title opens the reward's web page with its activity name.
                R.id.tv_title -> Router.instance.gotoH5Url(this, item.activityName, item.url)
                R.id.tv_op -> {
                    // For goodsType 1, a page opens only when orderInfo exists, isVirtual is 1 and
                    // virtualType is 1; any other case does nothing.
                    if (item.goodsType == 1) { //虚拟物品
                        if (item.orderInfo != null) {
                            if (item.orderInfo.isVirtual == 1) {
                                if (item.orderInfo.virtualType == 1) {
                                    JumpPage.goToH5(this, item.orderInfo.virtualData, "商品兑换")
                                }
                            }
                        }
                    } else if (item.goodsType == 2) { //实物商品
                        // receiveState 1 shows the order info dialog; any other value starts
                        // address selection followed by confirmation.
                        if (item.receiveState == 1) { //已领取
                            val orderInfoDialog = RewardOrderInfoDialog()
                            orderInfoDialog.orderInfo = item.orderInfo
                            orderInfoDialog.show(supportFragmentManager)
                        } else {
                            val addrSelectOpListener =
                                object : AddrSelectDialog.OpListener {
                                    override fun onSelect(address: AddressListBean) {
                                        val addrConfirmOpListener =
                                            object : RewardAddrConfrimDialog.OpListener {
                                                override fun ok() {
                                                    // Uses the tapped item's id and the chosen address;
                                                    // the exchange runs only after both dialogs are
                                                    // passed.
                                                    exchangeRewards(item.id, address)
                                                }
                                            }
                                        val confirmDialog = RewardAddrConfrimDialog()
                                        confirmDialog.setAddress(address)
                                        confirmDialog.setListener(addrConfirmOpListener)
                                        confirmDialog.show(supportFragmentManager)
                                    }
                                }

                            val addrSelectDialog = AddrSelectDialog()
                            addrSelectDialog.setListener(addrSelectOpListener)
                            addrSelectDialog.show(supportFragmentManager)
                        }
                    }
                }
            }
        }
        binding.rv.adapter = adapter

        // Posted so the layout's height is known. The empty view's content gets a top margin of
        // 30% of it; for example, a height of 1000 px gives 300 px.
        binding.layoutRefresh.post {
            Utils.setMargin(
                getEmptyView().findViewById(R.id.layout_content),
                0,
                (binding.layoutRefresh.height * 0.3).toInt(),
                0,
                0
            )
        }

        // When the extra is non-empty, the field is filled, which also shows the clear button
        // through the watcher, and the first page is searched at once.
        val activityName = intent.getStringExtra("activityName")
        if (!activityName.isNullOrEmpty()) {
            binding.etSearch.setText(activityName)
            toSearch(true, activityName)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_clear_input -> {
                // Emptying the text hides the clear button through the watcher; focus and the
                // keyboard are then requested for new input.
                binding.etSearch.setText("")
                binding.etSearch.requestFocus()
                AppUtils.showSoftInput(binding.etSearch)
            }
        }
    }

    /**
     * Sends the reward id with the address fields while a loading indicator shows. Errors and
     * failures show a toast, and success searches again from the first page with the current text
     * so the list reflects the claim.
     */
    fun exchangeRewards(id: Int, address: AddressListBean) {
        ApiClient.create(ApiService::class.java).exchangeRewards(
            id,
            address.province,
            address.city,
            address.area,
            address.detail,
            address.consignee,
            address.mobile
        ).enqueue(
            this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>?) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>?) {
                    dismissLoading()
                }

                override fun onError(error: ApiException?) {
                    ToastUtil.showFail(error?.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showFail(result?.errorMessage)
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    val keyword = binding.etSearch.text.toString().trim()
                    toSearch(true, keyword)
                }
            })
    }

    /**
     * Inflates the view binding for this screen's layout.
     */
    override fun createBinding(): ActivityRewardSearchBinding {
        return ActivityRewardSearchBinding.inflate(layoutInflater)
    }
}
