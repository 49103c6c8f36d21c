/*
 * Builds a four-page ViewPager of comment and note lists with a matching tab indicator, then opens
 * on the page the "type" extra picks. As a ShareHost it receives note shares from those lists. For
 * each share it checks that the target app is installed and records the share with the server when
 * isLoggedIn is true. It then hands the note's title, summary and first thumbnail to the share
 * helpers.
 */
package com.obrevan.jiazhiquan.ui.main.mine.history

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.core.util.ShareHost
import app.core.util.ToastUtil
import app.ui.binding.HistoryBinding
import app.ui.mine.history.CommentFragment
import app.ui.mine.history.HistoryFragment
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * The user's own lists in four tabs: comments, thumbs-up, collections and browse history. The
 * "type" extra (0..3, in that order) picks the tab shown first; without it the history tab opens.
 * The lists hand their note shares to this screen.
 */
class HistoryActivity : BaseActivity<HistoryBinding>(), View.OnClickListener, ShareHost {

    /**
     * Index i titles tabFragments[i]; reordering one list without the other mislabels the tabs.
     */
    private val tabIndicators = arrayListOf("评论", "赞过", "收藏", "浏览记录")
    private val tabFragments = ArrayList<Fragment>()

    override fun createBinding(): HistoryBinding {
        return HistoryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.head.tvTitle.setText(R.string.my_browse_history)
        binding.head.layoutBack.setOnClickListener(this)

        tabFragments.add(CommentFragment.newInstance())
        tabFragments.add(HistoryFragment.newInstance(HistoryFragment.TYPE_ZAN))
        tabFragments.add(HistoryFragment.newInstance(HistoryFragment.TYPE_COLLECTION))
        tabFragments.add(HistoryFragment.newInstance(HistoryFragment.TYPE_NORMAL))

        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = tabFragments[position]

            override fun getCount(): Int = tabFragments.size

            override fun getPageTitle(position: Int): CharSequence = tabIndicators[position]
        }
        // A limit of 3 keeps all four pages alive, so switching tabs does not rebuild their lists.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1

        val navigator = XCommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = CommonTitleAdapter(this, binding.viewPager, tabIndicators)
        binding.indicator.navigator = navigator
        ViewPagerHelper.bind(binding.indicator, binding.viewPager)

        val type = intent.getIntExtra("type", tabFragments.size - 1)
        // The default of 3 opens history, and out-of-range values are clamped, e.g. 7 opens
        // history and -1 opens comments.
        binding.viewPager.currentItem = type.coerceIn(0, tabFragments.size - 1)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.layout_back) {
            onBackPressed()
        }
    }

    override fun onNoteShare(shareMedia: SHARE_MEDIA, note: NoteListBean) {
        // QZONE and WEIXIN_CIRCLE need the QQ and WeChat apps
        val media = when (shareMedia) {
            SHARE_MEDIA.QZONE -> SHARE_MEDIA.QQ
            SHARE_MEDIA.WEIXIN_CIRCLE -> SHARE_MEDIA.WEIXIN
            else -> shareMedia
        }
        // The install check uses the mapped app, so a missing app stops QZONE as well as QQ. Only
        // QQ and WEIXIN show a toast; any other missing target returns silently.
        if (!UMShareAPI.get(this).isInstall(this, media)) {
            if (media == SHARE_MEDIA.QQ) {
                ToastUtil.showInfo("未安装QQ")
            } else if (media == SHARE_MEDIA.WEIXIN) {
                ToastUtil.showInfo("未安装微信")
            }
            return
        }
        // The share is recorded only when isLoggedIn is true, and before the share itself runs,
        // whatever the outcome of that share.
        if (isLoggedIn) {
            postShare(note.id)
        }
        // The first comma-separated thumbnail is the share image.
        val ossUrl = if (note.thumbnails.isNullOrEmpty()) "" else note.thumbnails.split(",")[0]
        // Both WEIXIN targets go here; the second argument is 0 for WEIXIN and 1 for
        // WEIXIN_CIRCLE.
        if (media == SHARE_MEDIA.WEIXIN) {
            shareToWeChatWithThumb(
                0, if (shareMedia == SHARE_MEDIA.WEIXIN) 0 else 1, note.id,
                note.title, note.summary, ossUrl
            )
        } else {
            // Gets the unmapped shareMedia, so QZONE is shared as QZONE after the QQ check.
            shareWebPageWithThumb(0, shareMedia, note.id, note.title, note.summary, ossUrl)
        }
    }

    /**
     * Fire-and-forget: on success it posts ShareEvent with the note id, and failures and errors
     * are dropped without a message.
     */
    private fun postShare(postId: String) {
        ApiClient.create(ApiService::class.java).sharePost(postId)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(postId))
                }

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onError(error: ApiException) {}

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {}

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {}
            })
    }
}
