/*
 * Shows another user's profile page: a collapsing header with avatar, cover, counts and follow
 * state, plus a pager of profile tabs that currently holds only the notes tab. The user id arrives
 * in the launching intent, and getOwnAccountInfo loads that user's details into userDetail, which
 * updateUserInfo and updateFocusInfo then draw. userDetail drives the actions too: follow, block,
 * report, and the fan and follow lists are each gated on its flags. The same load runs again on
 * pull-to-refresh and after a block change, and after each load every tab fragment receives a
 * refresh key.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import app.ui.mine.FragmentIdInterface
import app.ui.mine.UserNoteFragment2
import app.ui.mine.UserPointFragment3
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.UserHomeBinding
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.ScrollEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import com.obrevan.jiazhiquan.utils.Share
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.MoreOperationDialog2
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.imgpreview.ImagePreviewView
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.google.android.material.appbar.AppBarLayout
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * Acts as its own click listener for every header control, and implements Share so that note
 * shares raised inside the tabs are handled by toNoteShare.
 */
class UserHome2Activity : BaseActivity<UserHomeBinding>(), View.OnClickListener, Share {
    /**
     * 用户笔记fragment
     */
    var userNoteFragment: UserNoteFragment2? = null;

    /**
     * Built in initVp; getItemId relies on every fragment in tabFragments implementing
     * FragmentIdInterface.
     */
    private lateinit var pageAdapter: FragmentPagerAdapter
    /**
     * Kept parallel to tabFragments: the entry at index i is the title of the page at index i.
     */
    private val tabIndicators: ArrayList<String> = ArrayList()
    private val tabFragments: ArrayList<Fragment> = ArrayList()

    /**
     * Stays "0" when the intent carries no userId extra, and is sent as-is to every request and
     * child screen.
     */
    private var userId = "0"
    /**
     * Null until the first successful load; most click handlers return early or show a toast while
     * it is null.
     */
    private var userDetail: AuthorBean? = null
    /**
     * Set by updateUserInfo from bgImage; the offset listener reads it to decide whether to flip
     * the status bar icon colour while scrolling.
     */
    var hasCover = false

    /**
     * One-shot request to open the second tab; initVp clears it once used, so later rebuilds stay
     * on the first tab.
     */
    private var toPoint: Boolean = false

    override fun createBinding(): UserHomeBinding {
        return UserHomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getStringExtra("userId") == null) {
            userId = "0"
        } else {
            userId = intent.getStringExtra("userId").toString()
            // toPoint is only read when a userId extra is present, so an intent without a userId
            // never jumps tabs.
            toPoint = intent.getBooleanExtra("toPoint", false)
        }
        binding.ivBack.setOnClickListener(this)
        binding.ivMore.setOnClickListener(this)
        binding.llFocus.setOnClickListener(this)

        // 关注和粉丝点击
        binding.llMfans.setOnClickListener(this)
        binding.llMfocus.setOnClickListener(this)

        binding.ivHead.setOnClickListener(this)
        binding.tvJob.setOnClickListener(this)
        binding.tvCreator.setOnClickListener(this)
        binding.tvDes.setOnClickListener(this)

        // Starts with light status bar icons over the header; updateUserInfo switches them once it
        // knows whether a cover image exists.
        Utils.setAndroidNativeLightStatusBar(this, false)
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            binding.flBg.scrollTo(0, -offset)
            appBarLayout?.apply {
                val total = this.totalScrollRange
                // Fraction collapsed: with totalScrollRange 300 and offset -150, scale is 0.5,
                // which gives alpha 127 for the status bar and nav backgrounds; the icons switch
                // only once scale passes 0.5.
                val scale = Math.abs(offset) * 1f / total
                binding.statusBar.background.mutate().alpha = (255f * scale).toInt()
                binding.llNav.background.mutate().alpha = (255f * scale).toInt()
                binding.tvNickName2.alpha = scale
                binding.ivBack.setImageResource(if (scale > 0.5f) R.mipmap.icon_back else R.mipmap.icon_userhome_back)
                binding.ivMore.setImageResource(if (scale > 0.5f) R.mipmap.icon_circle_more else R.mipmap.icon_userhome_more)
                // Without a cover, updateUserInfo has already fixed dark icons on the plain
                // background, so they are left alone here.
                if (hasCover) {
                    Utils.setAndroidNativeLightStatusBar(this@UserHome2Activity, scale.toDouble() > 0.5)
                }
            }
        })

        binding.layoutRefresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                // Zooms the background as the header is pulled down: with offset 100 and a 400 px
                // tall flBg, scale is 1 + 200/400 = 1.5.
                val scale = 1 + offset * 2f / binding.flBg.measuredHeight
                binding.flBg.scaleX = scale
                binding.flBg.scaleY = scale
            }
        })

        // After recreation the fragment manager has already restored a UserNoteFragment2, so that
        // instance is reused instead of adding a second copy under the same pager.
        for (f in supportFragmentManager.fragments) {
            if (f is UserNoteFragment2)
                userNoteFragment = f
        }
        if (userNoteFragment == null)
            userNoteFragment = UserNoteFragment2.newInstance(userId)
        initVp()
        // Pull-to-refresh and the first load share getOwnAccountInfo, and its onCompleted ends the
        // refresh animation in both cases.
        binding.layoutRefresh.setOnRefreshListener {
            getOwnAccountInfo()
        }
        getOwnAccountInfo()
    }

    /**
     * Rebuilds the tab lists and a new adapter from scratch, so it can run again without
     * duplicating entries.
     */
    private fun initVp() {
        tabIndicators.clear()
        tabFragments.clear()
        tabIndicators.add("笔记")
        tabFragments.add(userNoteFragment!!)
        pageAdapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return tabFragments[position]
                }

                override fun getItemId(position: Int): Long {
                    return (tabFragments[position] as FragmentIdInterface).fragmentId
                }

                override fun getCount(): Int {
                    return tabFragments.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return tabIndicators[position]
                }

                override fun getItemPosition(`object`: Any): Int {
                    // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, which
                    // initVp depends on because it clears and refills the lists each time it
                    // runs.
                    return POSITION_NONE
                }
            }
        binding.viewPager.adapter = pageAdapter
        pageAdapter.notifyDataSetChanged()
        // With one tab this passes 0; ViewPager raises values below 1 to its default of 1.
        binding.viewPager.offscreenPageLimit = (tabFragments.size - 1)


        // The tab strip and indicator are only built when more than one tab exists; otherwise the
        // strip is hidden.
        if (tabIndicators.size > 1) {
            binding.flTab.visibility = View.VISIBLE
            val navigator = XCommonNavigator(this)
            navigator.adapter = CommonTitleAdapter(this, binding.viewPager, tabIndicators)
            binding.indicator.navigator = navigator
            ViewPagerHelper.bind(binding.indicator, binding.viewPager)
        } else {
            binding.flTab.visibility = View.GONE
        }

        if (tabIndicators.size > 1 && toPoint) {
            toPoint = false
            binding.viewPager.currentItem = 1
        }
    }

    /**
     * The first when handles the avatar, back and text views, which need no login. Every other id
     * must pass the login check before the second when runs its action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_des, R.id.tv_job, R.id.tv_creator -> {
                println("111")
            }
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_head -> {
                // The avatar preview opens only after details have loaded and headImage is
                // non-empty; otherwise the tap does nothing.
                val detail = userDetail ?: return
                val url = detail.headImage ?: return
                if (url.isEmpty()) return

                val images = ArrayList<ImagePreviewView.ItemBean>()
                images.add(ImagePreviewView.ItemBean(binding.ivHead, url))
                ImagePreviewView(
                    this
                ).bind(
                    images,
                    0
                ).withMore().show()
            }
            else -> {
                if (!isLoggedIn()) {
                    JumpPage.goToOneKeyLog(this)
                    return
                }
            }
        }
        when (v?.id) {
            R.id.iv_more -> {
                // Dialog type 1 means block or unblock, with the confirmation text chosen from the
                // current inBlackList flag. Type 2 opens the report screen.
                if (userDetail == null) return
                val dialog = MoreOperationDialog2(userDetail)
                dialog.setOnCenterDialogClickListener { _, type ->
                    if (type == 1) {
                        val centerDialog = CenterDialog()
                        centerDialog.content =
                            getString(if (userDetail?.inBlackList == 1) R.string.cancel_black_tip else R.string.add_black_tip)
                        centerDialog.isRightDismiss = true
                        centerDialog.setOnCenterDialogClickListener(object :
                            OnCenterDialogClickListener {
                            override fun onLeft(view: View?) {
                            }

                            override fun onRight(view: View?) {
                                // inBlackList is re-read when the user confirms, so the request
                                // matches the state shown in the dialog text.
                                if (userDetail?.inBlackList == 1) {
                                    removeblackUser()
                                } else {
                                    addblackUser()
                                }
                            }
                        })
                        centerDialog.show(supportFragmentManager, "blackUser")
                    } else if (type == 2) {
                        tousuUser()
                    }
                }
                dialog.showNow(supportFragmentManager, "more operation")
            }
            // The local val shadows the field. Follow changes are only posted here as
            // NoteActionEvent, with a last argument of 0 to unfollow and 1 to follow; this
            // screen's button changes only when onFocusUpdateEvent receives a FocusEvent.
            R.id.ll_focus -> {
                val userDetail = userDetail ?: return
                // Only unfollowing asks for confirmation; following is posted at once.
                if (userDetail.focused == 1) {
                    val dialog = CenterDialog()
                    dialog.content = "确定取消关注吗？"
                    dialog.isRightDismiss = true
                    dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onLeft(view: View?) {
                        }

                        override fun onRight(view: View?) {
                            EventBus.getDefault()
                                .post(NoteActionEvent(0, this@UserHome2Activity.userDetail?.id, 0))
                        }
                    })
                    dialog.show(supportFragmentManager, "focusUser")
                } else {
                    EventBus.getDefault()
                        .post(NoteActionEvent(0, userDetail.id, 1))
                }
            }
            R.id.ll_mfans -> {
                // The fan list opens only when details are loaded, privacySetting is present,
                // fansHidden is not 1 and neither side has blocked the other; any other case shows
                // the privacy toast.
                if (userDetail == null || userDetail!!.privacySetting == null || userDetail!!.privacySetting?.fansHidden == 1 || userDetail?.inBlackList == 1 || userDetail?.selfInBlackList == 1) {
                    ToastUtil.showInfo("由于对方隐私设置，粉丝列表不可见")
                    return
                }
                val intent = Intent(this, UserFansActivity::class.java)
                intent.putExtra("userId", userId)
                startActivity(intent)
            }
            R.id.ll_mfocus -> {
                // Same gate as the fan list, but it checks focusRecordsHidden.
                if (userDetail == null || userDetail!!.privacySetting == null || userDetail!!.privacySetting?.focusRecordsHidden == 1 || userDetail?.inBlackList == 1 || userDetail?.selfInBlackList == 1) {
                    ToastUtil.showInfo("由于对方隐私设置，关注列表不可见")
                    return
                }
                val intent = Intent(this, UserFocusActivity::class.java)
                intent.putExtra("userId", userId)
                startActivity(intent)
            }
        }
    }

    /**
     * 加入黑名单
     */
    private fun addblackUser() {
        // On success the app bar is expanded without animation and autoRefresh fires the refresh
        // listener. This reloads the profile, so inBlackList and the tab contents reflect the
        // block.
        ApiClient.create(ApiService::class.java)
            .addBlack(userId)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                    showLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    showMessage(getString(R.string.add_black_tip_s))
                    binding.appBar.setExpanded(true, false)
                    binding.layoutRefresh.autoRefresh()

                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }
            })
    }

    /**
     * 移除黑名单
     */
    private fun removeblackUser() {
        // Mirror of addblackUser: the same loading spinner and reload after success, with only the
        // endpoint and message changed.
        ApiClient.create(ApiService::class.java)
            .removeBlack(userId)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                    showLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    showMessage(getString(R.string.cancel_black_tip_s))
                    binding.appBar.setExpanded(true, false)
                    binding.layoutRefresh.autoRefresh()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }
            })
    }

    /**
     * 上报分享
     * @param postId 笔记id
     */
    private fun postShare(postId: String) {
        // Reports a share to the server and, only on success, posts ShareEvent with the note id;
        // every failure is ignored.
        ApiClient.create(ApiService::class.java)
            .sharePost(postId)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onSuccess(bean: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(postId))
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                }
            })
    }

    /**
     * 分享笔记
     * @param media 媒体
     * @param bean  笔记
     */
    private fun toNoteShare(media: SHARE_MEDIA, bean: NoteListBean) {
        // QZONE is checked as QQ and WEIXIN_CIRCLE as WEIXIN, because the install check looks at
        // the base target. For example, a moments share only needs WEIXIN to be installed.
        val wpMedia =
            if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
                SHARE_MEDIA.QQ
            } else if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                SHARE_MEDIA.WEIXIN
            } else {
                media
            }

        // The share is reported before the actual share call, and only for logged-in users; guests
        // can still share, but nothing is reported.
        if (UMShareAPI.get(this).isInstall(this, wpMedia)) {
            if (isLoggedIn()) {
                postShare(bean.id)
            }
        } else {
            // When the target is missing, the QQ and WEIXIN families get a toast and any other
            // media returns silently; either way nothing is shared.
            if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
                ToastUtil.showInfo("未安装QQ")
                return
            } else if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtil.showInfo("未安装微信")
                return
            }
            return
        }

        // Uses the first comma-separated thumbnail: "a.jpg,b.jpg" gives "a.jpg". It stays empty
        // when there are no thumbnails.
        var thumb: String = ""
        if (!bean.thumbnails.isNullOrEmpty()) {
            try {
                thumb = bean.thumbnails.split(",")[0]
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            // The second argument selects the scene: 0 for a chat share (WEIXIN) and 1 for
            // WEIXIN_CIRCLE.
            shareToWeChatWithThumb(
                0,
                if (media == SHARE_MEDIA.WEIXIN) 0 else 1,
                bean.id,
                bean.title,
                bean.summary,
                thumb
            )
        } else {
            shareWebPageWithThumb(
                0,
                media,
                bean.id,
                bean.title,
                bean.summary,
                thumb
            )
        }
    }

    /**
     * Opens the report screen with this profile's userId as the target.
     */
    private fun tousuUser() {
        val intent = Intent(this, ReportActivity::class.java)
        intent.putExtra("type", ReportActivity.TYPE_USER_COMPLAINT)
        intent.putExtra("targetId", userId)
        intent.putExtra("targetType", 5)
        startActivity(intent)

    }

    /**
     * Delivered on the main thread. Events for other users are dropped; a match updates focused in
     * place and redraws the button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        if (userDetail == null) return
        if (userDetail!!.id != event.userId) return
        userDetail!!.focused = event.focused
        updateFocusInfo()
    }

    /**
     * Any ScrollEvent fully expands the header with animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveScrollEvent(event: ScrollEvent) {
        binding.appBar.setExpanded(true, true)
    }

    /**
     * 更新关注状态
     */
    private fun updateFocusInfo() {
        // There are four states: both focused and isFan equal to 1, focused only, isFan only, or
        // neither. Only the last shows the add icon, and the two followed states use the unfocus
        // background.
        val isFan = userDetail?.isFan
        val focused = userDetail?.focused
        if (userDetail != null) {
            if (focused == 1 && isFan == 1) {
                binding.tvFocus.text = "互关"
                binding.llFocus.setBackgroundResource(R.drawable.bg_btn_unfocus2)
                binding.ivAddFocus.visibility = View.GONE
            } else if (focused == 1) {
                binding.tvFocus.text = "已关注"
                binding.llFocus.setBackgroundResource(R.drawable.bg_btn_unfocus2)
                binding.ivAddFocus.visibility = View.GONE
            } else if (isFan == 1) {
                binding.tvFocus.text = "回关"
                binding.llFocus.setBackgroundResource(R.drawable.bg_btn_focus)
                binding.ivAddFocus.visibility = View.GONE
            } else {
                binding.tvFocus.text = "关注"
                binding.llFocus.setBackgroundResource(R.drawable.bg_btn_focus)
                binding.ivAddFocus.visibility = View.VISIBLE
            }
        }
        val author = getAuthor()
        // The follow button is hidden when the viewer is looking at their own profile, and shown
        // to guests, since author is null for them.
        binding.llFocus.visibility =
            if (author == null || author.id != userId) View.VISIBLE else View.GONE
    }

    /**
     * 更新用户信息
     */
    private fun updateUserInfo() {
        // isDestroyedOrFinishing stops this from touching views or calling Glide.with after the
        // activity has gone, which can happen when a response arrives late.
        if (userDetail == null) return
        if (isDestroyedOrFinishing) return

        Glide.with(this)
            .load(userDetail?.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(binding.ivHead)
        binding.tvNickName.text = userDetail?.alias
        binding.tvNickName2.text = userDetail?.alias
        //官方
        if (userDetail?.official.isNullOrEmpty()) {
            binding.tvOffical.visibility = View.GONE
            if (userDetail?.superior == 1){
                binding.tvCreator.visibility = View.VISIBLE
            }else{
                binding.tvCreator.visibility = View.GONE
            }
            if (TextUtils.isEmpty(userDetail?.jobInfo?.publicLabel)) {
                binding.tvJob.visibility = View.GONE
            }else{
                binding.tvJob.visibility = View.VISIBLE
            }
            if (userDetail?.jobInfo != null) {
                binding.tvJob.text = userDetail?.jobInfo?.publicLabel
            }
        } else {
            binding.tvOffical.visibility = View.VISIBLE
            binding.tvOffical.text = userDetail?.official
            binding.tvCreator.visibility = View.GONE
            binding.tvJob.visibility = View.GONE
        }
        //简介
        if (userDetail?.description.isNullOrEmpty()) {
            // The placeholder is written back into userDetail, so later reads of description see
            // it as well.
            userDetail?.description = "这家伙很懒，什么都没有留下～"
        }
        binding.tvDes.text = userDetail?.description


        //ip
        userDetail?.curProvince = ""
        if (userDetail?.curProvince.isNullOrEmpty()) {
            binding.tvIp.visibility = View.GONE
        } else {
            binding.tvIp.visibility = View.VISIBLE
        }
        if (userDetail?.curProvince.isNullOrEmpty()) {
        } else {
            binding.tvIp.text = "IP：${userDetail?.curProvince}"
        }

        // Counts are shown through AppUtils.formatCount.
        binding.tvThumbsCount.text = AppUtils.formatCount(userDetail?.thumbsupCount!!)
        binding.tvFocusCount.text = AppUtils.formatCount(userDetail?.focusUserCount!!)
        binding.tvFansCount.text = AppUtils.formatCount(userDetail?.fansCount!!)
        binding.tvNoteCount.text = AppUtils.formatCount(userDetail?.diaryCount!!)

        updateFocusInfo()
        binding.ivMore.visibility = if (author == null || author.id != userId) View.VISIBLE else View.GONE

        // hasCover decides the status bar icon colour here and whether the background is loaded
        // from bgImage or drawn from a drawable.
        hasCover = !userDetail?.bgImage.isNullOrEmpty()
        if (!hasCover) {
            binding.vCoverTop.setBackgroundResource(0)
            binding.llInfoC.setBackgroundResource(0)
            Utils.setAndroidNativeLightStatusBar(this@UserHome2Activity, true)
        } else {
            binding.vCoverTop.setBackgroundResource(R.drawable.bg_userhome_cover_top)
            binding.llInfoC.setBackgroundResource(R.drawable.bg_userhome_cover_bottom)
            Utils.setAndroidNativeLightStatusBar(this@UserHome2Activity, false)
        }

        // Posted so that it runs after layout, when llInfoC has a real measured height. For
        // example, with a 600 px info block and a 72 px status bar, flBg becomes 672 px tall.
        binding.llInfoC.post {
            binding.flBg.layoutParams.height =
                binding.llInfoC.measuredHeight + Utils.getStatusBarHeight(this)
            // Clearing the old views keeps each reload from stacking another background image.
            binding.flBg.removeAllViews()
            val ivBg = ImageView(this)
            binding.flBg.addView(ivBg, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            if (hasCover)
                Glide.with(this).load(userDetail?.bgImage).centerCrop().into(ivBg)
            else
                ivBg.setBackgroundResource(R.drawable.bg_userhome_cover_bottom)
        }
    }

    /**
     * 获取用户信息
     */
    private fun getOwnAccountInfo() {
        // Loads the profile for userId. A success replaces userDetail even with null, and
        // updateUserInfo then returns early in that case.
        ApiClient.create(ApiService::class.java)
            .getMemberInfo(userId, 0)
            .enqueue(this, object : RealCallback<AuthorBean?>(this) {
                override fun onSuccess(bean: AuthorBean?) {
                    userDetail = bean
                    updateUserInfo()

                    if (bean != null) {
                        // If either side has blocked the other, every tab gets "black" instead of
                        // its usual refresh key. All tab fragments must implement ReFreshListener
                        // for this cast.
                        val blackUser = bean.inBlackList == 1 || bean.selfInBlackList == 1
                        // For example, with no block, UserNoteFragment2 gets "refresh" and
                        // UserPointFragment3 gets its standpointCount as text, such as "12".
                        for (f in tabFragments) {
                            (f as ReFreshListener).refresh(
                                if (blackUser) "black"
                                else
                                    if (f is UserNoteFragment2) "refresh"
                                    else if (f is UserPointFragment3) bean.standpointCount.toString()
                                    else ""
                            )
                        }
                    }
                }

                override fun onStart(call: Call<BaseResult<AuthorBean?>>) {
                }

                override fun onCompleted(call: Call<BaseResult<AuthorBean?>>) {
                    binding.layoutRefresh.finishRefresh()
                }

                override fun onError(error: ApiException) {

                }

                override fun onFailed(result: BaseResult<*>?) {
                    // Only a 404 is handled: the server message is shown and the screen closes
                    // after 1000 ms. Other failures leave the current state on screen.
                    if (result?.statusCode == 404) {
                        ToastUtil.showInfo(result.errorMessage)
                        DelayedRunner.runOnMainDelayed({
                            onBackPressed()
                        }, 1000)
                    }
                }
            })
    }



    /**分享回调*/
    override fun onNoteShare(media: SHARE_MEDIA, note: NoteListBean) = toNoteShare(media, note)

    override fun onUrlShare(media: SHARE_MEDIA, url: String, title: String, des: String) {
    }
}
