/*
 * Builds its screen from a plain layout wrapped in a ViewBinding lambda. It then issues two
 * requests for one note without waiting between them: the note itself, for its title, and the
 * 7-day info, for the counts text. Only the counts request shows the loading dialog and reports
 * failures; the title request stays silent. Without a postId the screen closes before any request
 * is made.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.HeadBinding
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.DataCenterMNoteInfoData
import retrofit2.Call

/**
 * Statistics of one note of the creator (extra "postId"): its title and the counts of the last
 * 7 days (reads, valid reads, likes, comments, collections, shares, rewards and income).
 */
class CreatorMNoteStasticsActivity : BaseActivity<ViewBinding>() {

    private lateinit var titleText: TextView
    private lateinit var statsText: TextView

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_creator_m_note_stastics_rest, null)
        // The binding's root is just the inflated view. No generated binding class is involved, so
        // each view is looked up by id.
        return ViewBinding { root }
    }

    override fun initView() {
        super.initView()
        val head = HeadBinding.bind(binding.root.findViewById(R.id.head))
        head.tvTitle.text = "作品数据"
        head.layoutBack.setOnClickListener { onBackPressed() }
        titleText = binding.root.findViewById(R.id.tv_note_title)
        statsText = binding.root.findViewById(R.id.tv_des)
        val postId = intent.getStringExtra("postId")
        // Returning right after finish stops both requests from running with a null or empty id.
        if (postId.isNullOrEmpty()) {
            finish()
            return
        }
        val api = ApiClient.create(ApiService::class.java)
        api.getDataCenterMNotePost(postId).enqueue(this, object : RealCallback<NoteListBean>(this) {
            override fun onSuccess(data: NoteListBean?) {
                // A null note leaves the title empty.
                titleText.text = data?.title ?: ""
            }

            override fun onFailed(result: BaseResult<*>?) {}
            override fun onError(error: ApiException?) {}
            override fun onStart(call: Call<BaseResult<NoteListBean>>?) {}
            override fun onCompleted(call: Call<BaseResult<NoteListBean>>?) {}
        })
        api.getDataCenterMNoteInfo(7, postId).enqueue(this, object : RealCallback<DataCenterMNoteInfoData>(this) {
            override fun onSuccess(data: DataCenterMNoteInfoData?) {
                if (data == null) return
                // Reads add fan and non-fan reads, and a missing part counts as 0, so 120 fan and
                // 30 other reads show 150. Valid reads are cut to a whole number. Reward and
                // income get two decimals.
                statsText.text = "阅读 ${(data.read?.fans ?: 0) + (data.read?.normal ?: 0)}\n有效阅读 ${data.validRead.toInt()}\n点赞 ${data.thumbsup}\n" +
                    "评论 ${data.comment}\n收藏 ${data.collection}\n分享 ${data.share}\n" +
                    "打赏 ${String.format("%.2f", data.reward)}\n收益 ${String.format("%.2f", data.amount)}"
                // The text is shown only after it is filled. A null response leaves its visibility
                // unchanged.
                statsText.visibility = View.VISIBLE
            }

            override fun onFailed(result: BaseResult<*>?) {
                showFailMessage(result?.errorMessage)
            }

            override fun onError(error: ApiException?) {
                showFailMessage(error?.msg)
            }

            // Loading shows when the counts request starts and is dismissed when it completes,
            // whatever the outcome.
            override fun onStart(call: Call<BaseResult<DataCenterMNoteInfoData>>?) {
                showLoading()
            }

            override fun onCompleted(call: Call<BaseResult<DataCenterMNoteInfoData>>?) {
                dismissLoading()
            }
        })
    }
}
