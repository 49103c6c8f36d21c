/*
 * Shows another member's profile screen: a collapsing header with the member's details and counts,
 * a row of content tabs, follow and blacklist actions, and note sharing. onCreate reuses or
 * creates the tab fragments, then getOwnAccountInfo loads the member by userId. On success,
 * updateUserInfo fills the header and, when the tab set no longer matches, rebuilds the pager
 * through initVp. Each tab fragment is then refreshed with a visibility mode. userDetail is the
 * shared state that the click handlers, the FocusEvent subscriber and the share path all read, and
 * most actions return early until it is loaded.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.UserHomeBinding2
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.ui.main.note.MyReportActivity
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.util.JumpPage
import app.core.util.DelayedRunner
import app.core.util.FollowHelper
import com.obrevan.jiazhiquan.utils.Share
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.MoreOperationDialog2
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.google.android.material.appbar.AppBarLayout
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import kotlin.math.abs
import app.ui.mine.FragmentIdInterface
import app.ui.mine.UserCollectionFragment
import app.ui.mine.UserPointFragment2
import app.ui.mine.UserPostsFragment
import app.ui.mine.UserThumbupsFragment
import app.ui.mine.UserTrendsFragment

/**
 * Serves as the click listener for the header views and as the Share receiver for note sharing
 * from its tabs.
 */
class UserHomeActivity : BaseActivity<UserHomeBinding2>(), View.OnClickListener, Share {

    /**
     * Stays null until the first successful getOwnAccountInfo; it is replaced on every refresh and
     * edited in place by focus events and the default description.
     */
    private var userDetail: AuthorBean? = null

    /**
     * Cleared by updateUserInfo when the tab set must change, so the next pass rebuilds the pager
     * exactly once.
     */
    private var hasVpInit = false
    private lateinit var pageAdapter: FragmentPagerAdapter


    /**
     * Titles and fragments are filled in parallel, so index i of tabIndicators names the fragment
     * at index i of tabFragments.
     */
    private val tabIndicators: ArrayList<String> = ArrayList()
    private val tabFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Rebuilds both lists from userDetail and attaches a new adapter, so it needs userDetail and
     * all five fragment fields to be non-null.
     */
    private fun initVp() {

        // Only the news and standpoint counts decide whether the two optional tabs appear; the
        // other three tabs are added every time.
        val showZixun = userDetail?.hasNews!! > 0
        val showYanbao = userDetail?.hasStandpoints!! > 0
        tabIndicators.clear()
        tabFragments.clear()

            if (showZixun) {
                tabIndicators.add("资讯")
                tabFragments.add(userInfoFragment!!)
            }

            tabIndicators.add("笔记")
            tabFragments.add(userTrendsFragment!!)

            if (showYanbao) {
                tabIndicators.add("研报")
                tabFragments.add(userPointFragment!!)
            }

        tabIndicators.add("收藏")
        tabFragments.add(userCollectionFragment!!)
        tabIndicators.add("赞过")
        tabFragments.add(userThumbupsFragment!!)

        // The divider views follow the tab count: 5 tabs (both optional tabs) show both, 4 tabs
        // show only vArch1, and 3 tabs hide both.
        binding.vArch0.visibility = if (tabIndicators.size > 4) View.VISIBLE else View.GONE
        binding.vArch1.visibility = if (tabIndicators.size > 3) View.VISIBLE else View.GONE

        // A fresh adapter over the shared lists, so later changes to the lists show up on its next
        // notify.
        pageAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            // FragmentPagerAdapter tags fragments with this id, so a stable per-fragment id lets
            // fragments restored by the FragmentManager attach to the right page after a rebuild.
            override fun getItemId(position: Int): Long {
                return (tabFragments[position] as FragmentIdInterface).fragmentId.toLong()
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabIndicators[position]
            }

            // POSITION_NONE makes the pager drop and re-add every page on notifyDataSetChanged,
            // which matters when a tab is inserted or removed ahead of others.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }
        binding.viewPager.adapter = pageAdapter
        pageAdapter.notifyDataSetChanged()
        // With 5 tabs the limit is 4, so every page stays alive and keeps its state while the user
        // swipes.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1
        // Regenerates the tab labels from getPageTitle each time the pager is rebuilt.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Id of the profile being shown, read from the "userId" extra; "0" when the extra is missing.
     */
    private var userId = "0"
    /**
     * Filled in onCreate from restored fragments or new instances; initVp dereferences them with
     * !!.
     */
    var userCollectionFragment: UserCollectionFragment? = null
    var userThumbupsFragment: UserThumbupsFragment? = null
    var userTrendsFragment: UserTrendsFragment? = null
    var userPointFragment: UserPointFragment2? = null
    var userInfoFragment: UserPostsFragment? = null

    override fun createBinding(): UserHomeBinding2 {
        return UserHomeBinding2.inflate(layoutInflater)
    }

    /**
     * The first when handles back for everyone and sends logged-out users to login for every other
     * view; only logged-in users reach the second when.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            else -> if (!isLoggedIn()) {
                JumpPage.goToOneKeyLog(this)
                return
            }
        }
        when (v?.id) {
            R.id.iv_more -> {
                if (userDetail == null) return
                // Choice 1 from the dialog opens a blacklist confirmation and choice 2 opens the
                // report screen.
                val limitDialog = MoreOperationDialog2(userDetail)
                // 更多操作弹出框，integer：1黑名单2投诉
                limitDialog.setOnCenterDialogClickListener { view, integer ->
                    if (integer == 1) {
                        val dialog = CenterDialog()
                        // The prompt and the action on confirm both depend on the current
                        // inBlackList flag, so one dialog serves both adding and removing.
                        dialog.setContent(getString(if (userDetail?.inBlackList == 1) R.string.cancel_black_tip else R.string.add_black_tip))
                        dialog.rightDismiss = true
                        dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                            override fun onRight(view: View) {
                                if (userDetail != null && userDetail?.inBlackList == 1) {
                                    removeblackUser()
                                } else {
                                    addblackUser()
                                }
                            }

                            override fun onLeft(view: View) {}
                        })
                        dialog.show(supportFragmentManager, "blackUser")
                    } else if (integer == 2) {
                        tousuUser()
                    }
                }
                limitDialog.showNow(supportFragmentManager, "more operation")
            }
            R.id.tv_focus -> {
                if (userDetail == null) return
                // When focused is 1 the user must confirm before the event with last argument 0 is
                // posted; otherwise the event with 1 is posted at once.
                if (userDetail!!.focused == 1) {
                    val dialog = CenterDialog()
                    dialog.setContent("确定取消关注吗？")
                    dialog.rightDismiss = true
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onRight(view: View) {
                            // The follow change is only broadcast here; the button redraws when a
                            // FocusEvent for this user reaches onFocusUpdateEvent.
                            EventBus.getDefault().post(
                                NoteActionEvent(
                                    0,
                                    userDetail?.id,
                                    0
                                )
                            )
                        }

                        override fun onLeft(view: View) {}
                    })
                    dialog.show(supportFragmentManager, "focusUser")
                } else
                    EventBus.getDefault().post(
                        NoteActionEvent(0, userDetail?.id, 1)
                    )
            }
            R.id.ll_fans -> {
                val privacySetting = userDetail?.privacySetting
                // The list stays closed if details or privacy settings are missing, the fans list
                // is marked hidden, or either side has blacklisted the other.
                if (userDetail == null || privacySetting == null || privacySetting!!.fansHidden == 1
                    || userDetail!!.inBlackList == 1 || userDetail!!.selfInBlackList == 1
                ) {
                    ToastUtil.showInfo("由于对方隐私设置，粉丝列表不可见")
                } else {
                    val intent = Intent(this, UserFansActivity::class.java)
                    intent.putExtra("userId", userId)
                    startActivity(intent)
                }

            }
            R.id.ll_focus -> {
                val privacySetting = userDetail?.privacySetting
                // Same gate as the fans list, but keyed on focusRecordsHidden.
                if (userDetail == null || privacySetting == null || privacySetting!!.focusRecordsHidden == 1
                    || userDetail!!.inBlackList == 1 || userDetail!!.selfInBlackList == 1
                ) {
                    ToastUtil.showInfo("由于对方隐私设置，关注列表不可见")
                } else {
                    val intent = Intent(this, UserFocusActivity::class.java)
                    intent.putExtra("userId", userId)
                    startActivity(intent)
                }
            }
        }
    }


    /**
     * Order matters: userId must be read before the fragments are created with it, and the
     * fragments must exist before the first load calls initVp.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        userId = intent.getStringExtra("userId")?:"0"

        binding.ivBack.setOnClickListener(this)
        binding.ivMore.setOnClickListener(this)
        binding.tvFocus.setOnClickListener(this)

        binding.llFans.setOnClickListener(this)
        binding.llFocus.setOnClickListener(this)

        // Fades the header info into the toolbar name and avatar as the app bar collapses.
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val maxOffset = appBarLayout!!.totalScrollRange
                val offset = abs(verticalOffset)
                // Below the top of llUserInfo the info block stays fully visible and the toolbar
                // copies stay hidden.
                if (offset < binding.llUserInfo.top) {
                    binding.tvNameNav.alpha = 0f
                    binding.ivHeadNav.alpha = 0f
                    binding.llUserInfo.alpha = 1f
                } else {
                    // Example: totalScrollRange 300, llUserInfo.top 100 and offset 200 give
                    // calDistance 200 and scale 0.5, so both layers sit at half opacity; at offset
                    // 300 the toolbar copies are fully opaque.
                    val calDistance = maxOffset - binding.llUserInfo.top
                    var scale =
                        (offset - binding.llUserInfo.top) * 1f / calDistance
                    binding.tvNameNav.alpha = scale
                    binding.ivHeadNav.alpha = scale
                    binding.llUserInfo.alpha = 1 - scale
                }
            }
        })

        // After recreation the FragmentManager already holds the old tab fragments; reusing them
        // keeps new duplicate instances from being made alongside them.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment is UserPostsFragment) userInfoFragment = fragment
            if (fragment is UserPointFragment2) userPointFragment = fragment
            if (fragment is UserTrendsFragment) userTrendsFragment = fragment
            if (fragment is UserCollectionFragment) userCollectionFragment = fragment
            if (fragment is UserThumbupsFragment) userThumbupsFragment = fragment
        }

        // userTrendsFragment is built with UserPostsFragment's type constant, the same one
        // userInfoFragment uses.
        if (userTrendsFragment == null) userTrendsFragment = UserTrendsFragment.newInstance(UserPostsFragment.TYPE_NORMAL, userId)
        // Each field gets a new instance only when no restored fragment of that type was found.
        if (userInfoFragment == null) userInfoFragment = UserPostsFragment.newInstance(UserPostsFragment.TYPE_NORMAL, userId)
        if (userPointFragment == null) userPointFragment = UserPointFragment2.newInstance(userId)
        if (userCollectionFragment == null) userCollectionFragment = UserCollectionFragment.newInstance(userId)
        if (userThumbupsFragment == null) userThumbupsFragment = UserThumbupsFragment.newInstance(userId)

        // Pull-to-refresh and the first load use the same request; its onCompleted ends the
        // refresh indicator.
        binding.layoutRefresh.setOnRefreshListener { getOwnAccountInfo() }
        getOwnAccountInfo()
    }

    /**
     * Reports a share to the server; on success it broadcasts ShareEvent with the post id, and
     * failures are ignored.
     */
    private fun postShare(postId: String) {
        val service: ApiService = ApiClient.create(ApiService::class.java)
        service.sharePost(postId)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {}
                override fun onSuccess(responseBean: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(postId))
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {}
                override fun onError(error: ApiException) {}
                override fun onFailed(result: BaseResult<*>?) {}
            })
    }

    /**
     * Keeps the follow button in sync with follow changes made anywhere, and ignores events for
     * other users or events that arrive before details load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        if (userDetail == null || userDetail!!.id != event.userId) return
        userDetail!!.focused = event.focused
        updateFocusInfo()
    }

    /**
     * Removes this member from the blacklist behind a loading indicator.
     */
    private fun removeblackUser() {
        val service: ApiService = ApiClient.create(ApiService::class.java)
        service.removeBlack(userId)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                    showLoading()
                }

                override fun onSuccess(responseBean: OperationResponseBean?) {
                    showMessage(getString(R.string.cancel_black_tip_s))
                    // autoRefresh starts the refresh layout's refresh, whose listener from
                    // onCreate reloads the profile so the flags and tabs reflect the new state.
                    binding.layoutRefresh.autoRefresh()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {}
                override fun onFailed(result: BaseResult<*>?) {}
            })
    }

    /**
     * Mirror of removeblackUser that adds the member to the blacklist, then reloads the same way.
     */
    private fun addblackUser() {
        val service: ApiService = ApiClient.create(ApiService::class.java)
        service.addBlack(userId)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                    showLoading()
                }

                override fun onSuccess(responseBean: OperationResponseBean?) {
                    showMessage(getString(R.string.add_black_tip_s))
                    binding.layoutRefresh.autoRefresh()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {}
                override fun onFailed(result: BaseResult<*>?) {}
            })
    }

    /**
     * Opens the report screen for this member, passing the id and report type 5.
     */
    private fun tousuUser() {
        val intent = Intent(this, MyReportActivity::class.java)
        intent.putExtra("id", userId)
        intent.putExtra("type", 5)
        startActivity(intent)
    }

    /**
     * Loads the member's profile and then drives every tab fragment's refresh from the result.
     */
    private fun getOwnAccountInfo() {
        val service: ApiService = ApiClient.create(ApiService::class.java)
        service.getMemberInfo(userId)
            .enqueue(this, object : RealCallback<AuthorBean?>(this) {
                override fun onStart(call: Call<BaseResult<AuthorBean?>>) {}

                override fun onSuccess(data: AuthorBean?) {
                    // updateUserInfo runs before the loop below, so a rebuilt tabFragments list is
                    // the one that gets refreshed.
                    userDetail = data
                    updateUserInfo()

                    // A blacklist in either direction puts every tab into "black" mode, whatever
                    // the privacy flags say.
                    val inBlack = userDetail?.inBlackList == 1 || userDetail?.selfInBlackList == 1

                    for (fragment in tabFragments) {
                        // The collection tab is "hidden" only when collectPostRecordsHidden is 1
                        // and the viewer, getAuthor, is not this member; owners always see "show".
                        if (fragment is UserCollectionFragment) {
                            fragment.refresh(
                                if (inBlack) "black" else {
                                    var type = 0
                                    val privacySetting = userDetail?.privacySetting
                                    if (privacySetting != null && privacySetting.collectPostRecordsHidden == 1) {
                                        if (userDetail?.id != getAuthor()?.id){
                                            type = 1
                                        } else {
                                            type = 0
                                        }
                                    } else {
                                        type = 0
                                    }
                                    if (type == 0) "show" else "hidden"
                                }
                            )
                            continue
                        }
                        // Same rule as the collection tab, keyed on likePostRecordsHidden.
                        if (fragment is UserThumbupsFragment) {
                            fragment.refresh(
                                if (inBlack) "black" else {
                                    var type = 0
                                    val privacySetting = userDetail?.privacySetting
                                    if (privacySetting != null && privacySetting.likePostRecordsHidden == 1) {
                                        if (userDetail?.id != getAuthor()?.id){
                                            type = 1
                                        } else {
                                            type = 0
                                        }
                                    } else {
                                        type = 0
                                    }
                                    if (type == 0) "show" else "hidden"
                                }
                            )
                            continue
                        }
                        (fragment as ReFreshListener).refresh(if (inBlack) "black" else "show")
                    }

                }

                // Runs after success or failure, so the pull-to-refresh spinner always stops.
                override fun onCompleted(call: Call<BaseResult<AuthorBean?>>) {
                    binding.layoutRefresh.finishRefresh()
                }

                override fun onError(error: ApiException) {}
                override fun onFailed(result: BaseResult<*>?) {
                    // On a 404 status the error message is shown and the screen closes after 1000
                    // ms, giving the toast time to appear.
                    if (result != null && result.statusCode == 404) {
                        ToastUtil.showInfo(result.errorMessage)
                        DelayedRunner.runOnMainDelayed({ onBackPressed() }, 1000)
                    }
                }
            })
    }

    /**
     * Does nothing once the activity is finishing or destroyed, since the response can arrive
     * after the user leaves.
     */
    private fun updateUserInfo() {
        if (userDetail == null || isDestroyedOrFinishing) return
        // Checks the current tabs against the counts: for example, if hasNews becomes 0 while a
        // "资讯" tab exists, the pager is rebuilt without it.
        if (userDetail?.hasNews!! > 0 && !tabIndicators.contains("资讯")) {
            hasVpInit = false
        } else if (userDetail?.hasNews!! == 0 && tabIndicators.contains("资讯")) {
            hasVpInit = false
        } else if (userDetail?.hasStandpoints!! > 0 && !tabIndicators.contains("研报")) {
            hasVpInit = false
        } else if (userDetail?.hasStandpoints!! == 0 && tabIndicators.contains("研报")) {
            hasVpInit = false
        }
        // On the first load hasVpInit is still false, so the pager is built here for the first
        // time.
        if (!hasVpInit) {
            hasVpInit = true
            initVp()
        }
        // The same avatar is loaded twice, once into the header and once into the collapsed
        // toolbar copy.
        Glide.with(this).load(userDetail?.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(binding.ivHead)

        Glide.with(this).load(userDetail?.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(binding.ivHeadNav)
        binding.tvName.setText(userDetail?.alias)
        binding.tvNameNav.setText(userDetail?.alias)
        // The fallback text is written back into userDetail, so later reads see it as well.
        if(userDetail?.description.isNullOrEmpty()){
            userDetail?.description = "这家伙很懒，什么都没有留下～"
        }
        binding.tvDes.setText(userDetail?.description)

        // Nullable numbers pass through toString, so a missing value shows as the text "null".
        binding.tvDays.setText(userDetail?.joinDays.toString())
        binding.tvZans.setText(userDetail?.thumbsupCount.toString())

        binding.tvFocusCount.setText(userDetail?.focusUserCount.toString())
        binding.tvFans.setText(userDetail?.fansCount.toString())

        // The more menu and the follow button are hidden when viewing your own profile (getAuthor
        // id equals userId).
        binding.ivMore.visibility = if (getAuthor()?.id == userId) View.GONE else View.VISIBLE

        // Called after the header fields so the follow button uses the newly loaded focused and
        // isFan values.
        updateFocusInfo()

        // The lock overlays follow the privacy flags only, unlike the tab refresh modes, which
        // also check whether the viewer owns the profile.
        if (tabIndicators.size > 1) {
            val collectHide = (userDetail?.privacySetting != null && userDetail?.privacySetting!!.collectPostRecordsHidden == 1)
            binding.rlCollectionLock.visibility = if (collectHide) View.VISIBLE else View.INVISIBLE

            val thumbupsHide = (userDetail?.privacySetting != null && userDetail?.privacySetting!!.likePostRecordsHidden == 1)
            binding.rlThumbupsLock.visibility = if (thumbupsHide) View.VISIBLE else View.INVISIBLE
        }
    }


    /**
     * Styles the follow button from the focused and isFan flags through FollowHelper; both must be
     * non-null.
     */
    private fun updateFocusInfo() {
        FollowHelper.getInstance().setupFollowView(
            binding.tvFocus, userDetail?.focused!!, userDetail?.isFan!!
        )
        binding.tvFocus.visibility = if (getAuthor()?.id == userId) View.GONE else View.VISIBLE
    }

    /**
     * Share callback from the tabs; it passes the note on to toNoteShare.
     */
    override fun onNoteShare(share_media: SHARE_MEDIA, note: NoteListBean) {
        toNoteShare(share_media, note)
    }

    override fun onUrlShare(share_media: SHARE_MEDIA, url: String, title: String, des: String) {

    }

    /**
     * Shares a note once the target app is confirmed installed, and records the share on the
     * server only for logged-in users.
     */
    private fun toNoteShare(media: SHARE_MEDIA, bean: NoteListBean) {
        // The install check works per app, so QZONE is checked as QQ and WEIXIN_CIRCLE as WEIXIN.
        var fakeMedia = when (media) {
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> {
                SHARE_MEDIA.QQ
            }

            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE -> {
                SHARE_MEDIA.WEIXIN
            }

            else -> {
                media
            }
        }
        // Only the QQ and WeChat groups get a toast here; a missing app for any other platform
        // returns without a message.
        if (!UMShareAPI.get(this).isInstall(this, fakeMedia)) {
            if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
                ToastUtil.showInfo("未安装QQ")
            } else if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showInfo("未安装微信")
            }
            return
        }
        if (isLoggedIn()) {
            postShare(bean.id)
        }

        // thumbnails is a comma-separated list; only the first entry is used, and the thumbnail
        // stays "" when the list is null or empty.
        val thumbnails = bean.thumbnails
        var thumbImage: String? = ""
        if (!thumbnails.isNullOrEmpty()) {
            try {
                thumbImage = thumbnails!!.split(",")[0]
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        //微信分享特殊处理
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // WeChat targets go through shareToWeChatWithThumb with 0 for WEIXIN and 1 for
            // WEIXIN_CIRCLE, and all other platforms use shareWebPageWithThumb with the media
            // itself.
            shareToWeChatWithThumb(
                0,
                if (media == SHARE_MEDIA.WEIXIN) 0 else 1,
                bean.id,
                bean.title,
                bean.summary,
                thumbImage
            )
        } else {
            shareWebPageWithThumb(
                0,
                media,
                bean.id,
                bean.title,
                bean.summary,
                thumbImage
            )
        }
    }
}
