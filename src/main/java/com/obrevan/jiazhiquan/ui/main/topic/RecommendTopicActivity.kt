/*
 * Shows recommended topics fetched in one request, and lets the user open a topic's circle page,
 * add a topic or share the page link. initView builds the adapter with its empty view held back,
 * then calls loadData. On success the callback fills the list and appends a footer that offers to
 * add a topic, and the empty view is only enabled once the request completes. Sharing and adding
 * both require login. Sharing maps the dialog's choice to a UMeng platform, checks that the client
 * app is installed, then uses the WeChat helper or the generic one.
 */
package com.obrevan.jiazhiquan.ui.main.topic

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.util.AppUtils
import app.ui.binding.RecommendTopicBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.response.TopicResponseBean
import com.obrevan.jiazhiquan.ui.main.note.TopicSelectActivity
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import retrofit2.Call

class RecommendTopicActivity : BaseActivity<RecommendTopicBinding>(), View.OnClickListener {
    /**
     * Created in initView before loadData runs; every network callback relies on it being
     * initialised.
     */
    private lateinit var adapter: RecommendTopicAdapter

    private fun loadData() {
        val service = ApiClient.create(ApiService::class.java)
        // onStart shows the loading indicator and onCompleted hides it.
        service.getAllListTopics(1, 100, -1, 1, 0).enqueue(this,
            object : RealCallback<TopicResponseBean?>(this) {
                override fun onSuccess(t: TopicResponseBean?) {
                    // A null body yields an empty list, so the adapter can fall back to its empty
                    // view.
                    val list = ArrayList<CircleListBean>()
                    if (t != null) {
                        list.addAll(t.items)
                    }
                    // Clearing footers first keeps a single "no more" footer if this success path
                    // runs again.
                    adapter.removeAllFooterView()
                    adapter.addFooterView(getMNoMoreView())
                    adapter.setList(list)
                }

                // Errors and failed results both replace the list with an empty one instead of
                // keeping stale items.
                override fun onError(e: ApiException?) {
                    adapter.setList(ArrayList<CircleListBean>())
                }

                override fun onFailed(t: BaseResult<*>?) {
                    adapter.setList(ArrayList<CircleListBean>())
                }

                override fun onStart(call: Call<BaseResult<TopicResponseBean?>>?) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<TopicResponseBean?>>?) {
                    // The empty view is switched on only here, so it cannot appear while the first
                    // request is still pending.
                    adapter.isUseEmpty = true
                    dismissLoading()
                }
            })
    }

    override fun initView() {
        super.initView()
        binding.ivBack.setOnClickListener(this)
        binding.ivShare.setOnClickListener(this)
        binding.rvList.setLayoutManager(LinearLayoutManager(this))
        adapter = RecommendTopicAdapter()
        adapter.setEmptyView(getEmptyView())
        // Held off until loadData completes; see onCompleted.
        adapter.isUseEmpty = false
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Reads through the activity's typed adapter field, the same adapter the listener
                // is attached to, so getItem returns a CircleListBean.
                val data = this@RecommendTopicActivity.adapter.getItem(position)
                JumpPage.goToCircleHomePage(this@RecommendTopicActivity, data.id)
            }
        })
        binding.rvList.setAdapter(adapter)
        loadData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.iv_share -> {
                // Guests are sent to login and get no share dialog.
                if (!isLoggedIn) {
                    JumpPage.goToOneKeyLog(this)
                    return
                }
                val dialog: ShareDialog = ShareDialog()
                dialog.setOpListener { type ->
                    handleShareSelect(type)
                }
                dialog.showNow(supportFragmentManager, "share dialog")
            }
        }
    }

    fun getMNoMoreView(): View {
        // Inflated without a parent, so each call creates a fresh footer view whose tv_more text
        // opens topic creation.
        val v: View = LinearLayout.inflate(this, R.layout.view_recommend_topic_nomore, null)
        v.findViewById<TextView>(R.id.tv_more).setOnClickListener { onAddTopicClick(this@RecommendTopicActivity, it) }
        return v
    }

    /**
     * Codes 1 to 4 pick a share platform and 5 copies the link; any other code is ignored.
     */
    private fun handleShareSelect(type: Int) {
        when (type) {
            1 -> toShare(SHARE_MEDIA.WEIXIN)
            2 -> toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
            3 -> toShare(SHARE_MEDIA.QZONE)
            4 -> toShare(SHARE_MEDIA.QQ)
            5 -> AppUtils.copyToClipboard(this, StaticValue.RECOMMEND_TOPIC)
        }
    }

    private fun toShare(share_media: SHARE_MEDIA) {
        // Client app that has to be installed for the chosen target
        var installType = share_media
        // Both QQ targets need the QQ app and both WeChat targets need the WeChat app; for
        // example, QZONE checks for QQ.
        when (share_media) {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> installType = SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> installType = SHARE_MEDIA.WEIXIN
            else -> {}
        }
        val api = UMShareAPI.get(this)
        // A platform outside these pairs that is not installed simply returns with no message.
        if (!(api.isInstall(this, installType))) {
            if (installType == SHARE_MEDIA.QQ) {
                showFailMessage("未安装QQ")
            } else if (installType == SHARE_MEDIA.WEIXIN) {
                showFailMessage("未安装微信")
            }
            return
        }
        // WEIXIN passes 0 and WEIXIN_CIRCLE passes 1 to shareUrlToWeChat; QQ and QZONE use the
        // generic shareUrl.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareUrlToWeChat(
                (if (share_media == SHARE_MEDIA.WEIXIN) 0 else 1),
                StaticValue.RECOMMEND_TOPIC,
                "价值圈App-精选话题",
                "年轻人都在讨论的价值圈精选话题"
            )
        } else {
            shareUrl(
                share_media,
                StaticValue.RECOMMEND_TOPIC,
                "价值圈App-精选话题",
                "年轻人都在讨论的价值圈精选话题"
            )
        }


    }

    companion object {
        /**
         * Takes the activity as a parameter and repeats the share button's login check before
         * opening TopicSelectActivity.
         */
        private fun onAddTopicClick(activity: RecommendTopicActivity, v: View?) {
            if (!activity.isLoggedIn) {
                JumpPage.goToOneKeyLog(activity)
                return
            }
            activity.startActivity(Intent(activity, TopicSelectActivity::class.java))
        }
    }

    /**
     * Supplies the view binding, inflated with this activity's layout inflater.
     */
    override fun createBinding(): RecommendTopicBinding {
        return RecommendTopicBinding.inflate(getLayoutInflater())
    }
}
