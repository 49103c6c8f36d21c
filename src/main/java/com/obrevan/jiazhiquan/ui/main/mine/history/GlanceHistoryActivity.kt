/*
 * Shows the browse history as two pager tabs, each backed by a fragment, lets the user clear the
 * first tab's records on the server, and shares notes through the Umeng social SDK. onCreate
 * builds a fragment list and a title list that the pager adapter, the clear dialog and the clear
 * callback all index by position, so the two lists must stay the same length and in the same
 * order. Clearing runs from the dialog to clearPostViewRecords, and on success the matching
 * fragment refreshes. Sharing enters through onNoteShare, checks that the target app is installed,
 * reports the share to the server when logged in, then hands the note to the Share helpers.
 */
package com.obrevan.jiazhiquan.ui.main.mine.history

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import app.ui.binding.ActivityGlanceHistoryBinding
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.utils.Share
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import app.ui.mine.history.GlHistoryInfoFragment
import app.ui.mine.history.HistoryTrendsFragment

class GlanceHistoryActivity : BaseActivity<ActivityGlanceHistoryBinding>(), View.OnClickListener,Share {

    /**
     * All three are assigned in onCreate, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pageAdapter : FragmentPagerAdapter
    private lateinit var tabFragments : ArrayList<Fragment>
    private lateinit var tabIndicators : ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.run {
            head.layoutBack.setOnClickListener(this@GlanceHistoryActivity)
            head.tvTitle.setText(R.string.my_browse_history)
            head.tvRight.setText(R.string.clear_history)
            head.tvRight.setOnClickListener(this@GlanceHistoryActivity)
            tabIndicators = arrayListOf("笔记","资讯/研报")
            tabFragments = ArrayList()
            tabFragments.add(HistoryTrendsFragment.newInstance())
            tabFragments.add(GlHistoryInfoFragment.newInstance())
            // After recreation the pager reuses the restored fragments, so the list must hold them.
            supportFragmentManager.fragments.forEach {
                if (it is HistoryTrendsFragment) tabFragments[0] = it
                if (it is GlHistoryInfoFragment) tabFragments[1] = it
            }
            pageAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return tabFragments[position]
                }
                override fun getCount(): Int {
                    return tabFragments.size
                }
                override fun getPageTitle(position: Int): CharSequence {
                    return tabIndicators[position]
                }
            }
            // With two tabs this is 1, so the pager keeps the tab that is not visible alive
            // instead of destroying it when the user switches tabs.
            viewPager.offscreenPageLimit = tabFragments.size - 1
            viewPager.adapter = pageAdapter
        }
    }

    override fun createBinding(): ActivityGlanceHistoryBinding {
        return ActivityGlanceHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Dispatches on the view id. A null view matches neither branch and does nothing.
     */
    override fun onClick(v: View?) {
        if(v?.id == R.id.layout_back){
            onBackPressed()
        }else if(v?.id == R.id.tv_right){
            // The confirmation text and the clear action are both fixed to tab 0, whichever tab is
            // currently showing. The left button's handler is empty.
            val dialog = CenterDialog()
            dialog.setContent("确定要清空${tabIndicators[0]}历史吗？")
            dialog.setRightDismiss(true)
            dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                override fun onLeft(v: View) {
                }
                override fun onRight(v: View) {
                    clearPostViewRecords(0)
                }
            })
            dialog.show(supportFragmentManager, "clear")
        }
    }

    private fun clearPostViewRecords(idx: Int) {
        // The server flag is 1 for index 0 and 0 for any other index, so idx 1 sends 0. idx also
        // selects the fragment that is refreshed and the tab label used in the failure message.
        val t = idx == 0
        val call = ApiClient.create(ApiService::class.java).clearPostViewRecords(if (t) 1 else 0)
        call.enqueue(this, object : RealCallback<OperationResponseBean>(this) {
            // The fragment at idx must implement ReFreshListener, or this cast throws
            // ClassCastException; an empty string is passed to refresh.
            override fun onSuccess(bean: OperationResponseBean?) {
                (tabFragments[idx] as ReFreshListener).refresh("")
            }

            // A failure reported by the server and a request error both show the same message,
            // which names the tab being cleared.
            override fun onFailed(result: BaseResult<*>?) {
                showFailMessage("清空${tabIndicators[idx]}历史失败")
            }

            override fun onError(error: ApiException) {
                showFailMessage("清空${tabIndicators[idx]}历史失败")
            }

            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
            }
        })
    }

    override fun onNoteShare(shareMedia: SHARE_MEDIA, note: NoteListBean) {
        toNoteShare(shareMedia, note)
    }

    private fun toNoteShare(shareMedia: SHARE_MEDIA, note: NoteListBean) {
        // QZONE and WEIXIN_CIRCLE need the QQ and WeChat apps
        var media = shareMedia
        // Only the install check uses the mapped base app, so QZONE checks for QQ. The original
        // shareMedia still drives the toasts and the choice of share path below.
        when (shareMedia) {
            SHARE_MEDIA.QZONE -> media = SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN_CIRCLE -> media = SHARE_MEDIA.WEIXIN
            else -> {
            }
        }
        val umShareAPI = UMShareAPI.get(this)
        // If the app is missing, a toast is shown for the QQ or WeChat family and the method
        // returns before reporting or sharing. Other media return silently.
        if (!umShareAPI.isInstall(this, media)) {
            if (shareMedia == SHARE_MEDIA.QQ || shareMedia == SHARE_MEDIA.QZONE) {
                ToastUtil.showInfo("未安装QQ")
            } else if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showInfo("未安装微信")
            }
            return
        }
        // The server record is made only for logged-in users. Sharing continues either way and
        // does not wait for that request to finish.
        if (isLoggedIn) {
            postShare(note.id)
        }
        val thumbnails = note.thumbnails
        var ossUrl = ""
        // Only the first comma-separated thumbnail is used, so "a.jpg,b.jpg" gives "a.jpg". A null
        // or empty value leaves ossUrl as "".
        if (!thumbnails.isNullOrEmpty()) {
            try {
                val split = note.thumbnails.split(",")
                ossUrl = split[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The WeChat path passes 0 for WEIXIN and 1 for WEIXIN_CIRCLE. All other media go to the
        // web-page share with the caller's shareMedia unchanged.
        if (shareMedia == SHARE_MEDIA.WEIXIN || shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareToWeChatWithThumb(
                0, if (shareMedia == SHARE_MEDIA.WEIXIN) 0 else 1, note.id,
                note.title,
                note.summary, ossUrl
            )
        } else {
            shareWebPageWithThumb(
                0, shareMedia, note.id,
                note.title, note.summary, ossUrl
            )
        }
    }

    /**
     * On success, this posts a ShareEvent carrying the post id to the default EventBus so that
     * subscribers can react. Failures and errors are ignored, so the user's share still goes
     * ahead.
     */
    private fun postShare(postId: String) {
        val call = ApiClient.create(ApiService::class.java).sharePost(postId)
        call.enqueue(this, object : RealCallback<OperationResponseBean>(this) {
            override fun onSuccess(bean: OperationResponseBean?) {
                EventBus.getDefault().post(ShareEvent(postId))
            }

            override fun onFailed(result: BaseResult<*>?) {
            }

            override fun onError(error: ApiException) {
            }

            override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
            }

            override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
            }
        })
    }

    override fun onUrlShare(
        shareMedia: SHARE_MEDIA,
        url: String,
        title: String,
        des: String
    ) {
    }
}
