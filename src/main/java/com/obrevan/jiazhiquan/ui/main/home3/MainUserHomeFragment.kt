/*
 * Shows a user's profile page: a collapsing header with avatar, counts, follow button and cover
 * image, above a tab pager of that user's content. `init` wires the click, scroll and
 * pull-to-refresh listeners, builds the pager, then calls `loadUserInfo`, which also runs on every
 * refresh. A successful load stores the profile in `mUserDetail`, redraws the header through
 * `updateUserInfo`, and pushes a refresh argument to each tab fragment. Follow actions go out as
 * EventBus events, and `FocusEvent` updates the stored profile. Block and unblock calls end by
 * starting a pull-to-refresh, so the page reloads through the same path.
 */
package com.obrevan.jiazhiquan.ui.main.home3

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import app.ui.binding.UserHomeBinding
import com.obrevan.jiazhiquan.eventbus.FocusEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.ScrollEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.ui.main.MainActivity3
import app.ui.mine.FragmentIdInterface
import com.obrevan.jiazhiquan.ui.main.mine.ReportActivity
import com.obrevan.jiazhiquan.ui.main.mine.UserFansActivity
import com.obrevan.jiazhiquan.ui.main.mine.UserFocusActivity
import app.ui.mine.UserNoteFragment2
import app.ui.mine.UserPointFragment3
import app.ui.note.ReFreshListener
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.util.JumpPage
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.MoreOperationDialog2
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.imgpreview.ImagePreviewView
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import com.google.android.material.appbar.AppBarLayout
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import kotlin.math.abs

/**
 * Must be hosted by `MainActivity3`, because the scroll listener, `updateUserInfo` and the back
 * button cast `activity` to it.
 */
class MainUserHomeFragment : BaseFragment<UserHomeBinding>(), View.OnClickListener {
    /**
     * Id of the profile being shown, empty until `updateUserId` sets it. It is compared with
     * `getAuthorBean()?.id` to hide the follow and more buttons on one's own profile.
     */
    var userId = "";
    private val mTabTitles = ArrayList<String>()
    private val mTabFragments = ArrayList<Fragment>()
    /**
     * Reused from `childFragmentManager` when one was restored there; otherwise `init` creates it.
     */
    var userNoteFragment: UserNoteFragment2? = null
    private lateinit var mPagerAdapter: FragmentPagerAdapter
    /**
     * Profile from the last successful load, or null before one arrives. It is changed in place:
     * `updateUserInfo` may set its description, and `onFocusUpdateEvent` changes `focused`.
     */
    private var mUserDetail: AuthorBean? = null

    private var mIsFristPointTab = false

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = UserHomeBinding.inflate(inflater, container, false)

    override fun init() {
        super.init()

        viewBinding.ivBack.setOnClickListener(this)
        viewBinding.ivMore.setOnClickListener(this)
        viewBinding.llFocus.setOnClickListener(this)
        viewBinding.llMfans.setOnClickListener(this)
        viewBinding.llMfocus.setOnClickListener(this)
        viewBinding.ivHead.setOnClickListener(this)
        viewBinding.tvCreator.setOnClickListener(this)
        viewBinding.tvJob.setOnClickListener(this)
        viewBinding.tvDes.setOnClickListener(this)


        // `verticalOffset` runs from 0 (expanded) down to `-totalScrollRange` (collapsed).
        // Scrolling `flBg` by its negation moves the cover up together with the bar.
        viewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            viewBinding.flBg.scrollTo(0, -verticalOffset)
            appBarLayout?.let {
                //阈值
                val alphaValue = 1.0f * abs(verticalOffset) / it.totalScrollRange
                // `mutate()` gives this view its own drawable state, so the alpha change does not
                // reach other views that share the same resource.
                viewBinding.statusBar.background.mutate().alpha = (alphaValue * 255).toInt()
                viewBinding.llNav.background.mutate().alpha = (alphaValue * 255).toInt()
                viewBinding.tvNickName2.alpha = alphaValue
                viewBinding.ivBack.setImageResource(
                    if (alphaValue > 0.5) {
                        R.mipmap.icon_back
                    } else {
                        R.mipmap.icon_userhome_back
                    }
                )
                viewBinding.ivMore.setImageResource(
                    if (alphaValue > 0.5) {
                        R.mipmap.icon_circle_more
                    } else {
                        R.mipmap.icon_userhome_more
                    }
                )
                // Read by `isDarkStateBar`.
                darkStateBar = alphaValue > 0.5
                // The status bar style follows the scroll only when the host reports this page as
                // shown and there is a cover. Without a cover, `updateUserInfo` sets the style
                // once.
                if ((activity as MainActivity3).isUserHomePage() && hasCover) {
                    //有封面
                    Utils.setAndroidNativeLightStatusNavigationBar(
                        activity,
                        alphaValue > 0.5,
                        false
                    )
                }
            }
        })

        //下拉刷新监听
        viewBinding.layoutRefresh.setOnMultiListener(object : com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            override fun onHeaderMoving(
                header: com.scwang.smart.refresh.layout.api.RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                extendHeight: Int,
            ) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, extendHeight)
                // The cover scales with the pull distance. For example, an offset of 100 px on a
                // 400 px tall `flBg` gives 1 + 200/400 = 1.5.
                val refreshPercent = 1 + (2.0f * offset / viewBinding.flBg.measuredHeight)
                viewBinding.flBg.scaleX = refreshPercent;
                viewBinding.flBg.scaleY = refreshPercent
            }
        })

        // After state restoration the child manager already holds the notes fragment. Reusing it
        // avoids adding a second copy; if several match, the last one wins.
        childFragmentManager.fragments.forEachIndexed { index, fragment ->
            if (fragment is UserNoteFragment2) {
                userNoteFragment = fragment
            }
        }

        if (userNoteFragment == null) {
            // A new instance gets whatever `userId` holds now, which is empty if `updateUserId`
            // has not been called yet.
            userNoteFragment = UserNoteFragment2.newInstance(userId)
        }

        // Must run after the lookup above, because `setupViewPager` dereferences
        // `userNoteFragment` with `!!`.
        setupViewPager()

        //下拉操作 加载用户信息
        viewBinding.layoutRefresh.setOnRefreshListener {
            loadUserInfo()
        }

        loadUserInfo()
    }

    /**
     * 用户信息
     */
    private fun loadUserInfo() {
        // When not logged in, the refresh spinner is stopped and no request is made, so the header
        // stays empty.
        if (!isLog()) {
            viewBinding.layoutRefresh.finishRefresh()
            return
        }
        ApiClient.create(ApiService::class.java)
            .getMemberInfo(userId, 0)
            .enqueue(this, object : RealCallback<AuthorBean>(requireContext()) {
                override fun onSuccess(data: AuthorBean?) {
                    mUserDetail = data
                    updateUserInfo()

                    // A block in either direction makes every tab show its blocked state. Without
                    // a block, the notes tab reloads and the point tab gets the viewpoint count.
                    // Every tab fragment must implement ReFreshListener, or the cast fails.
                    data?.let {
                        // `inBlackList` and `selfInBlackList` are the two block directions; a
                        // value of 1 in either one counts.
                        val isInBlackList = data.inBlackList == 1 || data.selfInBlackList == 1
                        mTabFragments.forEach { fragment ->
                            val arg = if (isInBlackList) {
                                "black"
                            } else if (fragment is UserNoteFragment2) {
                                "refresh"
                            } else if (fragment is UserPointFragment3) {
                                data.standpointCount.toString()
                            } else {
                                ""
                            }
                            (fragment as ReFreshListener).refresh(arg)
                        }
                    }
                }

                // Ends the spinner started by a pull gesture or by `autoRefresh`.
                override fun onCompleted(call: Call<BaseResult<AuthorBean>>) {
                    viewBinding.layoutRefresh.finishRefresh()
                }

                override fun onError(error: ApiException) {

                }

                override fun onStart(call: Call<BaseResult<AuthorBean>>) {

                }

                override fun onFailed(result: BaseResult<*>?) {
                    // Only a 404 failure shows the server message; every other failure leaves the
                    // page as it was.
                    if (result?.statusCode == 404) {
                        ToastUtil.showInfo(result.errorMessage)
                    }
                }
            })
    }

    /**
     * 设置viewpager
     */
    private fun setupViewPager() {
        // Both lists are cleared and refilled together, so index i of `mTabTitles` always labels
        // index i of `mTabFragments`.
        mTabTitles.clear()
        mTabFragments.clear()
        mTabTitles.add("笔记")
        // Only the notes tab is added here, so the pager has one page and the tab strip below
        // stays hidden.
        mTabFragments.add(userNoteFragment!!)

        mPagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return mTabFragments[position]
            }

            // `FragmentPagerAdapter` uses this id to tag and find its fragments again, so every
            // tab fragment must implement `FragmentIdInterface`, or the cast throws.
            override fun getItemId(position: Int): Long {
                val fragment = mTabFragments[position]
                return (fragment as FragmentIdInterface).fragmentId
            }

            override fun getCount(): Int {
                return mTabFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTabTitles[position]
            }

            // `POSITION_NONE` makes the ViewPager treat every page as changed on
            // `notifyDataSetChanged` and ask the adapter for it again.
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }
        viewBinding.viewPager.adapter = mPagerAdapter
        mPagerAdapter.notifyDataSetChanged()
        viewBinding.viewPager.offscreenPageLimit = mTabFragments.size - 1
        // The title indicator is built and bound to the pager only when there is more than one
        // tab.
        if (mTabTitles.size > 1) {
            viewBinding.flTab.visibility = View.VISIBLE
            val commonNavigator = XCommonNavigator(requireContext())
            commonNavigator.setAdapter(
                CommonTitleAdapter(
                    requireContext(), viewBinding.viewPager,
                    mTabTitles
                )
            )
            viewBinding.indicator.navigator = commonNavigator
            ViewPagerHelper.bind(viewBinding.indicator, viewBinding.viewPager)
        } else {
            viewBinding.flTab.visibility = View.GONE
        }
        if (mTabTitles.size > 1 && mIsFristPointTab) {
            mIsFristPointTab = false
            viewBinding.viewPager.currentItem = 1
        }
    }


    /**
     * Both flags feed `isDarkStateBar`. `hasCover` is set in `updateUserInfo` from `bgImage`, and
     * the scroll listener reads it as well.
     */
    var darkStateBar = false
    var hasCover = false

    /**
     * 更新用户信息
     */
    private fun updateUserInfo() {
        // The network callback can arrive after the fragment is detached. Glide's fragment request
        // and `requireContext` need an attached fragment, so such calls return early.
        if (mUserDetail == null || !isAdded) {
            return
        }

        com.bumptech.glide.Glide.with(this@MainUserHomeFragment)
            .load(mUserDetail?.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(viewBinding.ivHead)

        viewBinding.tvNickName.text = mUserDetail?.alias
        viewBinding.tvNickName2.text = mUserDetail?.alias
        viewBinding.tvCreator.visibility = if (mUserDetail?.superior == 1) View.VISIBLE else View.GONE

        val tagStr = mUserDetail?.jobInfo?.publicLabel
        viewBinding.tvJob.visibility = if ( !TextUtils.isEmpty(tagStr)) View.VISIBLE else View.GONE

        if (mUserDetail?.jobInfo != null) {
            viewBinding.tvJob.text = tagStr
        }

        if (mUserDetail?.description.isNullOrEmpty()) {
            // The placeholder is written into `mUserDetail` itself, so any later read of
            // `description` sees the placeholder too.
            mUserDetail?.description = "这家伙很懒，什么都没有留下～"
        }
        viewBinding.tvDes.text = mUserDetail?.description
        // These `!!` require the server to send all four counts; a null count throws here.
        viewBinding.tvThumbsCount.text = AppUtils.formatCount(mUserDetail?.thumbsupCount!!)
        viewBinding.tvFocusCount.text = AppUtils.formatCount(mUserDetail?.focusUserCount!!)
        viewBinding.tvFansCount.text = AppUtils.formatCount(mUserDetail?.fansCount!!)
        viewBinding.tvNoteCount.text = AppUtils.formatCount(mUserDetail?.diaryCount!!)

        updateFollowButton()

        viewBinding.ivMore.visibility =
            if (getAuthorBean() != null && getAuthorBean()?.id == userId) View.GONE else View.VISIBLE

        // Whether a cover exists depends only on `bgImage` being non-empty. This choice sets the
        // gradient backgrounds here and the image in `updateCoverLayout`.
        hasCover = !mUserDetail?.bgImage.isNullOrEmpty()
        // With no cover the status bar helper receives true, in line with `isDarkStateBar`, which
        // returns true whenever `hasCover` is false.
        if (!hasCover) {
            viewBinding.vCoverTop.setBackgroundResource(0)
            viewBinding.llInfoC.setBackgroundResource(0)
            if ((activity as MainActivity3).isUserHomePage()) {
                Utils.setAndroidNativeLightStatusNavigationBar(activity, true, false)
            }
        } else {
            viewBinding.vCoverTop.setBackgroundResource(R.drawable.bg_userhome_cover_top)
            viewBinding.llInfoC.setBackgroundResource(R.drawable.bg_userhome_cover_bottom)
            if ((activity as MainActivity3).isUserHomePage()) {
                Utils.setAndroidNativeLightStatusNavigationBar(activity, false, false)
            }
        }

        // Posted so that `llInfoC` has been laid out with the new text before `updateCoverLayout`
        // reads its `measuredHeight`.
        viewBinding.llInfoC.post {
            updateCoverLayout()
        }

    }

    private fun updateCoverLayout() {
        // The cover spans the info block plus the status bar. For example, a 600 px block plus a
        // 72 px status bar gives a 672 px `flBg`.
        viewBinding.flBg.layoutParams.height = viewBinding.llInfoC.measuredHeight + Utils.getStatusBarHeight(requireContext())
        // Each reload replaces the child view, so repeated refreshes never stack image views.
        viewBinding.flBg.removeAllViews()
        val imageView = ImageView(requireContext())
        viewBinding.flBg.addView(
            imageView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        if (hasCover) {
            com.bumptech.glide.Glide.with(this@MainUserHomeFragment)
                .load(mUserDetail?.bgImage)
                .centerCrop()
                .into(imageView)
        } else {
            imageView.setBackgroundResource(R.drawable.bg_userhome_cover_bottom)
        }


    }

    /**
     * 更新关注按钮
     */
    private fun updateFollowButton() {
        // There are four cases. Following and followed gives mutual, following only gives
        // followed, followed only gives follow back, and neither shows the plain follow label with
        // the plus icon. Only the last two use the active background.
        mUserDetail?.let {
            val focused = it.focused
            val isFan = it.isFan
            if (focused == 1 && isFan == 1) {
                viewBinding.tvFocus.text = "互关"
                viewBinding.llFocus.setBackgroundResource(R.drawable.bg_btn_unfocus2)
                viewBinding.ivAddFocus.visibility = View.GONE
            } else if (focused == 1) {
                viewBinding.tvFocus.text = "已关注"
                viewBinding.llFocus.setBackgroundResource(R.drawable.bg_btn_unfocus2)
                viewBinding.ivAddFocus.visibility = View.GONE
            } else if (isFan == 1) {
                viewBinding.tvFocus.text = "回关"
                viewBinding.llFocus.setBackgroundResource(R.drawable.bg_btn_focus)
                viewBinding.ivAddFocus.visibility = View.GONE
            } else {
                viewBinding.tvFocus.text = "关注"
                viewBinding.llFocus.setBackgroundResource(R.drawable.bg_btn_focus)
                viewBinding.ivAddFocus.visibility = View.VISIBLE
            }
        }
        // Hidden on one's own profile, whatever the follow state.
        viewBinding.llFocus.visibility =
            if (getAuthorBean() != null && getAuthorBean()?.id == userId) View.GONE else View.VISIBLE
    }

    /**
     * Switches the page to another user. Before the fragment is added, only the id is stored, and
     * `init` uses it later. Once added, the header is expanded through `ScrollEvent` when this
     * fragment is subscribed, the first tab is selected, and the profile is reloaded.
     */
    fun updateUserId(userId: String) {
        this.userId = userId
        userNoteFragment?.updateUserId(userId)
        if (isAdded) {
            EventBus.getDefault().post(ScrollEvent())
            viewBinding.viewPager.currentItem = 0
            loadUserInfo()
        }
    }

    /**
     * Two passes. The first handles actions that need no login (back, avatar preview) and returns
     * early for a guest on every other view. The second handles the actions that require login;
     * back and avatar fall into its empty `else`.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_creator, R.id.tv_job, R.id.tv_des->{
                System.out.println("111")
            }

            R.id.iv_back -> {
                (activity as MainActivity3).switchTab(0)
            }

            // With no avatar URL the click does nothing; otherwise the avatar opens in a
            // full-screen preview starting at index 0.
            R.id.iv_head -> {
                if (mUserDetail?.headImage.isNullOrEmpty()) {
                    return
                }
                val items = ArrayList<ImagePreviewView.ItemBean>()
                items.add(ImagePreviewView.ItemBean(viewBinding.ivHead, mUserDetail?.headImage!!))
                ImagePreviewView(requireContext()).setData(items, 0)
                    .withMore().show()
            }

            else -> {
                // A guest is sent to the login page, and the second `when` is never reached.
                if (!isLog()) {
                    JumpPage.goToOneKeyLog(activity)
                    return
                }
            }
        }
        when (v?.id) {
            R.id.iv_more -> {
                // The more dialog needs a loaded profile; before the first load the click is
                // ignored.
                val operationDialog = MoreOperationDialog2(mUserDetail ?: return)
                operationDialog.setOnCenterDialogClickListener { v, i ->
                    when (i) {
                        // Option 1 toggles the block, and option 2 opens the report page.
                        1 -> {
                            //拉黑
                            val dialog = CenterDialog()
                            // Only `inBlackList` decides whether to offer blocking or unblocking;
                            // `selfInBlackList` is not considered here.
                            dialog.setContent(getString(if ((mUserDetail?.inBlackList ?: 0) != 1) R.string.add_black_tip else R.string.cancel_black_tip))
                            dialog.setRightDismiss(true)
                            dialog.setOnCenterDialogClickListener(object :OnCenterDialogClickListener{
                                override fun onLeft(v: View) {}

                                override fun onRight(v: View) {
                                    if (mUserDetail?.inBlackList != 1) {
                                        addBlackUser()
                                    } else {
                                        removeBlackUser()
                                    }
                                }
                            })
                            dialog.show(childFragmentManager,"blackUser")

                        }
                        2 -> {
                            //举报
                            reportUser()
                        }
                    }
                }
                operationDialog.showNow(childFragmentManager, "more operation")
            }
            R.id.ll_focus -> {
                // Unfollowing asks for confirmation and following does not. Both only post a
                // `NoteActionEvent` with 0 or 1. The button itself changes when a matching
                // `FocusEvent` arrives.
                if ((mUserDetail ?: return).focused == 1) {
                    val dialog = CenterDialog()
                    dialog.setContent("确定取消关注吗？")
                    dialog.setRightDismiss(true)
                    dialog.setOnCenterDialogClickListener(object :OnCenterDialogClickListener{
                        override fun onLeft(v: View) {}

                        override fun onRight(v: View) {
                            EventBus.getDefault().post(NoteActionEvent(0, mUserDetail?.id, 0))
                        }
                    })
                    dialog.show(childFragmentManager, "focusUser")
                } else {
                    EventBus.getDefault().post(NoteActionEvent(0, mUserDetail?.id, 1))
                }
            }
            R.id.ll_mfans -> {
                // The fan list is refused when the privacy settings are missing, when fans are
                // hidden, or when either side has blocked the other.
                if (mUserDetail?.privacySetting == null || mUserDetail?.privacySetting?.fansHidden == 1 || mUserDetail?.inBlackList == 1 || mUserDetail?.selfInBlackList == 1) {
                    ToastUtil.showInfo("由于对方隐私设置，粉丝列表不可见")
                    return
                }

                val intent = Intent(requireContext(), UserFansActivity::class.java)
                intent.putExtra("userId", userId)
                startActivity(intent)
            }
            R.id.ll_mfocus -> {

                // Same rule as the fan list, using `focusRecordsHidden`.
                if (mUserDetail?.privacySetting == null || mUserDetail?.privacySetting?.focusRecordsHidden == 1 || mUserDetail?.inBlackList == 1 || mUserDetail?.selfInBlackList == 1) {
                    ToastUtil.showInfo("由于对方隐私设置，关注列表不可见")
                    return
                }

                val intent = Intent(requireContext(), UserFocusActivity::class.java)
                intent.putExtra("userId", userId)
                startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * On success the header snaps open without animation, and `autoRefresh` fires the refresh
     * listener. The reload then sends "black" to every tab.
     */
    private fun addBlackUser() {
        ApiClient.create(ApiService::class.java)
            .addBlack(userId)
            .enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {
                override fun onSuccess(data: OperationResponseBean?) {
                    showSuccessToast(getString(R.string.add_black_tip_s))
                    viewBinding.appBar.setExpanded(true, false)
                    viewBinding.layoutRefresh.autoRefresh()
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    // The loading dialog covers the span from start to completion of the request.
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    hideLoading()
                }

                override fun onError(error: ApiException) {

                }

                override fun onFailed(result: BaseResult<*>?) {

                }
            })
    }

    /**
     * Mirror of `addBlackUser`: on success the page reloads, and the tabs receive their normal
     * arguments again unless the other side still blocks.
     */
    private fun removeBlackUser() {
        ApiClient.create(ApiService::class.java)
            .removeBlack(userId)
            .enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {
                override fun onSuccess(data: OperationResponseBean?) {
                    showSuccessToast(getString(R.string.cancel_black_tip_s))
                    viewBinding.appBar.setExpanded(true, false)
                    viewBinding.layoutRefresh.autoRefresh()
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    hideLoading()
                }

                override fun onError(error: ApiException) {

                }

                override fun onFailed(result: BaseResult<*>?) {

                }
            })
    }

    /**
     * Opens the report page for this user as a user complaint, passing `userId` as the target.
     */
    private fun reportUser() {
        val intent = Intent(requireContext(), ReportActivity::class.java)
        intent.putExtra("type",ReportActivity.TYPE_USER_COMPLAINT)
        intent.putExtra("targetId", userId)
        intent.putExtra("targetType", 5)
        startActivity(intent)
    }

    /**
     * True when the header is more than half collapsed, or whenever there is no cover. For
     * example, an expanded header with a cover gives false.
     */
    fun isDarkStateBar(): Boolean {
        return darkStateBar || !hasCover
    }

    /**
     * Applied only when the event's user is the one shown, and only the `focused` field changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusUpdateEvent(event: FocusEvent) {
        mUserDetail?.let {
            if (it.id == event.userId) {
                it.focused = event.focused
                updateFollowButton()
            }
        }
    }

    /**
     * Expands the header with animation, for example when `updateUserId` switches profiles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveScrollEvent(event: ScrollEvent) {
        viewBinding.appBar.setExpanded(true, true)
    }


    companion object {
        /**
         * Takes no arguments, so the caller must supply the profile through `updateUserId`.
         */
        fun newInstance(): MainUserHomeFragment {
            return MainUserHomeFragment()
        }
    }
}
