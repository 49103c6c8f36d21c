/*
 * Shows the member's profile screen: a header with avatar, name, description and counters, a pager
 * of the member's notes and, when the member has standpoints, a second tab of reports, plus menu
 * rows that open other screens. loadUserInfo is the central path and runs from init, onResume,
 * un-hiding, pull-to-refresh and network events. When logged out it fills in placeholders. When
 * logged in it fetches member info, caches it as JSON in MMKV under "info", and bindAuthorInfo
 * rebuilds the tabs if needed and fills the header. Changing the avatar chains image picking,
 * uploadFile, then updateHeadImage, which posts SaveEvent and rewrites the cache. External refresh
 * requests wait in refreshKeyword until a load ends, and are then answered with LoadStateEvent(3).
 */
package app.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.ui.main.creator.CreatorActivity
import com.obrevan.jiazhiquan.ui.main.mine.BgChangeActivity
import com.obrevan.jiazhiquan.ui.main.mine.HeadChangeActivity
import com.obrevan.jiazhiquan.ui.main.mine.ReportActivity
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2
import com.obrevan.jiazhiquan.ui.main.mine.history.HistoryActivity
import com.obrevan.jiazhiquan.ui.main.mine.invite.MInviteActivity
import com.obrevan.jiazhiquan.ui.main.mine.invite.MInviteActivity2
import com.obrevan.jiazhiquan.ui.main.mine.score.ScoreActivity
import com.obrevan.jiazhiquan.ui.main.my.MyFansActivity
import com.obrevan.jiazhiquan.ui.main.my.MyFollowActivity
import com.obrevan.jiazhiquan.ui.main.my.SettingActivity
import com.obrevan.jiazhiquan.ui.main.my.info.MyInfoActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.MeSandboxFileEngine
import com.obrevan.jiazhiquan.view.dialog.ChoiceImageDialog
import com.obrevan.jiazhiquan.view.dialog.MineBgChangeDialog
import com.obrevan.jiazhiquan.view.dialog.MineInviteDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.imgpreview.ImagePreviewView
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import com.google.android.material.appbar.AppBarLayout
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.mmkv.MMKV
import com.umeng.socialize.bean.SHARE_MEDIA
import app.base.BaseFragment
import app.ui.binding.MineFragmentBinding
import app.core.util.AppUtils
import app.core.util.ImagePickerEngine
import app.core.util.ShareHelper
import app.core.util.ShareHost
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent
import com.obrevan.jiazhiquan.eventbus.PermissionChangeEvent
import com.obrevan.jiazhiquan.eventbus.ScrollEvent
import com.obrevan.jiazhiquan.permission.PermissionCallback
import com.obrevan.jiazhiquan.permission.PermissionManager
import app.ui.mine.invite.PosterDialog
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.obrevan.jiazhiquan.eventbus.SaveEvent
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import net.lucode.hackware.magicindicator.ViewPagerHelper
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.abs

class MineFragment2 : BaseFragment<MineFragmentBinding>(), View.OnClickListener, PosterDialog.OpListener, ReFreshListener {

    /**
     * Assigned only inside initTabs, so any read before the first initTabs call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabPagerAdapter: FragmentPagerAdapter
    /**
     * Either recovered from childFragmentManager in init after recreation or created there;
     * initTabs dereferences both tab fragments with !!, so init must run before it.
     */
    var userNoteFragment2: UserNoteFragment2? = null
    var userPointFragment: UserPointFragment3? = null
    var posterDialog: PosterDialog? = null
    var savePosterUrl: String? = null
    /**
     * Set to true by the logged-out branch of loadUserInfo and by every bindAuthorInfo call;
     * onNetStateChangeEvent reloads only while it is still false.
     */
    var isUpdateUserInfo = false
    /**
     * False means the next loadUserInfo or bindAuthorInfo pass will call initTabs; it is cleared
     * whenever the wanted tab set no longer matches tabIndicators.
     */
    private var hasVpInit = false
    var choiceImageDialog: ChoiceImageDialog? = null
    private var tabIndicators = ArrayList<String>()
    private var tabFragments = ArrayList<Fragment>()

    /**
     * When true, the next successful member fetch passes the note and standpoint counts to the
     * child tabs once and then resets this flag; the logged-out path and pull-to-refresh set it
     * again.
     */
    var needRefreshList = true
    /**
     * Non-empty while a refresh requested through refresh() is pending; whichever loadUserInfo
     * path finishes first clears it and posts LoadStateEvent(3) so the requester knows loading is
     * done.
     */
    private var refreshKeyword: String = ""

    /**
     * Loads or resets the header depending on isLog(). The logged-out branch completes
     * synchronously and returns early, while the logged-in branch finishes asynchronously in the
     * RealCallback below.
     */
    private fun loadUserInfo() {
        if (!isLog()) {
            needRefreshList = true
            isUpdateUserInfo = true
            viewBinding.nickNameText.text = "登录云帆"
            viewBinding.nickName2Text.text = "登录云帆"
            viewBinding.jobLayout.visibility = View.GONE
            viewBinding.creatorLayout.visibility = View.GONE

            viewBinding.desText.text = "登录后可体验更多内容～"
            viewBinding.desImage.visibility = View.GONE

            viewBinding.scoresText.text = "登录可查看价值币余额"
            viewBinding.thumbsCountText.text = "0"
            viewBinding.focusCountText.text = "0"
            viewBinding.fansCountText.text = "0"
            viewBinding.headImage.setImageResource(R.mipmap.icon_user_head_default)
            viewBinding.editImage.visibility = View.GONE

            // Posted so that the header is sized only after infoCLayout has been laid out with the
            // placeholder texts, because resizeHeader reads measured sizes.
            viewBinding.infoCLayout.post { postHeaderResize(this) }


            // While logged out only the first tab is wanted, so a leftover second tab from an
            // earlier session forces initTabs to rebuild the list.
            if (tabIndicators.contains("研报")) {
                hasVpInit = false
            }
            if (!hasVpInit) {
                hasVpInit = true
                initTabs()
            }

            // Expands the header without animation, so the placeholder view starts fully open.
            viewBinding.appBar.setExpanded(true, false)

            // No request is made in this branch, so a running pull-to-refresh is stopped here
            // directly.
            viewBinding.refreshLayout.finishRefresh()

            // Every entry in tabFragments has to implement ReFreshListener. A tab that does not
            // will throw ClassCastException here.
            for (fragment in tabFragments) {
                (fragment as ReFreshListener).refresh("nologin")
            }

            // Settles a pending refresh() request in the same way onCompleted does for the
            // logged-in path.
            if (refreshKeyword.isNotEmpty()) {
                refreshKeyword = ""
                EventBus.getDefault().post(LoadStateEvent(3))
            }

            return
        }
        viewBinding.desImage.visibility = View.VISIBLE
        viewBinding.editImage.visibility = View.VISIBLE
        // Uses "0" as the member id when authorBean is null.
        ApiClient.create(ApiService::class.java).getMemberInfo(if (authorBean != null) authorBean!!.id else "0", 1)
            .enqueue(
                this,
                object : RealCallback<AuthorBean?>(context) {
                    // The response is cached as JSON under "info" before setAuthorInfo runs.
                    // bindAuthorInfo then works from authorBean, not from the bean parameter.
                    override fun onSuccess(bean: AuthorBean?) {
                        val json: String = Gson().toJson(bean)
                        MMKV.defaultMMKV().encode("info", json)
                        setAuthorInfo()

                        bindAuthorInfo()

                        // Only the first success after needRefreshList was set pushes counts. For
                        // example, diaryCount 12 and standpointCount 3 become refresh("12") on the
                        // notes tab and refresh("3") on the reports tab.
                        if (needRefreshList && bean != null) {
                            needRefreshList = false
                            for (fragment in tabFragments) {
                                if (fragment is UserNoteFragment2) {
                                    fragment.refresh(bean.diaryCount.toString())
                                } else if (fragment is UserPointFragment3) {
                                    fragment.refresh(bean.standpointCount.toString())
                                }
                            }
                        }
                    }

                    // Failures and errors leave the header exactly as it was last bound.
                    override fun onFailed(result: BaseResult<*>?) {

                    }

                    override fun onError(error: ApiException) {

                    }

                    override fun onStart(call: Call<BaseResult<AuthorBean?>>) {

                    }

                    // Mirrors the end of the logged-out branch: it stops the refresh header and
                    // answers any pending refresh() with LoadStateEvent(3).
                    override fun onCompleted(call: Call<BaseResult<AuthorBean?>>) {
                        viewBinding.refreshLayout.finishRefresh()

                        if (refreshKeyword.isNotEmpty()) {
                            refreshKeyword = ""
                            EventBus.getDefault().post(LoadStateEvent(3))
                        }

                    }

                })
    }

    /**
     * The resize runs two posts deep, first on infoCLayout and then on statusBar. Each step checks
     * isAdded, because the fragment can be detached before a posted runnable runs.
     */
    private fun postHeaderResize(fragment: MineFragment2) {
        if (!fragment.isAdded) {
            return
        }
        viewBinding.statusBar.post { resizeHeader(fragment) }
    }

    /**
     * Sizes bgFrame to cover the status bar and the whole info block, and puts a fresh, empty,
     * full-size ImageView into it.
     */
    private fun resizeHeader(fragment: MineFragment2) {
        if (!fragment.isAdded) {
            return
        }

        val param = viewBinding.bgFrame.layoutParams

        // For example, infoCLayout.top 200, a measured height of 300 and a status bar of 72 give a
        // frame 572 px tall.
        param.height = viewBinding.infoCLayout.top + viewBinding.infoCLayout.measuredHeight + viewBinding.statusBar.measuredHeight

        // Clearing the frame first keeps repeated resizes from stacking ImageViews.
        viewBinding.bgFrame.removeAllViews()

        val view = ImageView(requireContext())

        viewBinding.bgFrame.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Called for every AppBarLayout offset change. It moves the background with the collapse and
     * fades in the toolbar as the header scrolls away.
     */
    private fun updateHeaderAlpha(fragment: MineFragment2, layout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is 0 when fully expanded and negative while collapsing, so the negation
        // scrolls the frame down by the collapsed amount.
        viewBinding.bgFrame.scrollTo(0, -verticalOffset)

        if (layout != null) {
            // The fade finishes 160 dp before the bar is fully collapsed. For example, a
            // totalScrollRange of 900 px and 160 dp of 480 px at 3x density give a fadeRange of
            // 420 px.
            val fadeRange: Int = layout.totalScrollRange - DensityUtils.dip2px(requireContext(), 160f)

            val offset: Int = abs(verticalOffset)

            // With fadeRange 420, an offset of 210 gives a fraction of 0.5, and any offset of 420
            // or more gives 1. If fadeRange is 0 or negative, the comparison fails and fraction is
            // 1, so the division is never reached.
            val fraction = if (offset < fadeRange) offset * 1f / fadeRange else 1f

            (viewBinding.statusBar.background.mutate()).alpha = (255 * fraction).toInt()
            (viewBinding.navLayout.background.mutate()).alpha = (255 * fraction).toInt()
            viewBinding.nickName2Text.alpha = fraction

            // Past half opacity, the edit and settings icons switch to their second variants so
            // they stay visible against the now opaque toolbar.
            viewBinding.editImage.setImageResource(if (fraction > 0.5f) R.mipmap.icon_mine_edit2 else R.mipmap.icon_mine_edit)
            viewBinding.settingImage.setImageResource(if (fraction > 0.5f) R.mipmap.icon_mine_setting2 else R.mipmap.icon_mine_setting)

            // The nav bar accepts taps, which open the background dialog in onClick, only while it
            // is still mostly transparent.
            viewBinding.navLayout.isClickable = fraction < 0.5f

        }
    }


    /**
     * Sets needRefreshList so that the refreshed counts also reach the child tabs.
     */
    private fun onRefreshStart(fragment: MineFragment2, it: RefreshLayout) {

        needRefreshList = true
        loadUserInfo()
    }


    /**
     * Rebuilds the tab list and adapter from scratch. The second tab is added only when authorBean
     * reports hasStandpoints above 0, and a null authorBean means notes only.
     */
    private fun initTabs() {
        val hasStandpoints = if (authorBean != null) authorBean?.hasStandpoints!! > 0 else false

        tabIndicators.clear()
        tabFragments.clear()

        tabIndicators.add("笔记")
        // Relies on init having set userNoteFragment2; it throws a NullPointerException otherwise.
        tabFragments.add(userNoteFragment2!!)

        if (hasStandpoints) {
            tabIndicators.add("研报")
            tabFragments.add(userPointFragment!!)
        }

        tabPagerAdapter = object : FragmentPagerAdapter(
            childFragmentManager
        ) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getItemId(position: Int): Long {
                // FragmentPagerAdapter uses this id to tag and find existing fragments, so each
                // tab fragment must implement FragmentIdInterface or this cast throws.
                return (tabFragments[position] as FragmentIdInterface).fragmentId
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabIndicators[position]
            }

            // POSITION_NONE makes the ViewPager drop and re-query every page after
            // notifyDataSetChanged, so a rebuilt tab list replaces the old pages.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }
        }

        viewBinding.viewPager.adapter = tabPagerAdapter
        tabPagerAdapter.notifyDataSetChanged()
        // One tab gives 0, which ViewPager raises to its minimum of 1. Two tabs give 1, which
        // keeps both tabs alive.
        viewBinding.viewPager.offscreenPageLimit = tabFragments.size - 1

        // The title indicator is built and bound to the pager only when there is more than one
        // tab; otherwise the tab strip and its gap are hidden.
        if (tabIndicators.size > 1) {
            viewBinding.tabFrame.visibility = View.VISIBLE
            viewBinding.tabGapView.visibility = View.VISIBLE
            val navigator = XCommonNavigator(requireContext())
            navigator.adapter = CommonTitleAdapter(requireContext(), viewBinding.viewPager, tabIndicators)
            viewBinding.indicator.navigator = navigator
            ViewPagerHelper.bind(viewBinding.indicator, viewBinding.viewPager)
        } else {
            viewBinding.tabFrame.visibility = View.GONE
            viewBinding.tabGapView.visibility = View.GONE
        }

        // Every rebuild returns to the notes tab.
        viewBinding.viewPager.currentItem = 0
    }


    /**
     * Fetches the invite poster URL and hands it to the dialog, if one is still referenced. The
     * other callbacks are empty, so on failure the dialog simply gets no URL.
     */
    private fun fetchInvitePoster() {
        ApiClient.create(ApiService::class.java).invitePoster
            .enqueue(
                this,
                object : RealCallback<String?>(requireContext()) {
                    override fun onSuccess(bean: String?) {
                        println(bean)
                        posterDialog?.setPosterUrl(bean)
                    }

                    override fun onFailed(result: BaseResult<*>?) {}
                    override fun onError(error: ApiException?) {}
                    override fun onStart(call: Call<BaseResult<String?>>?) {}
                    override fun onCompleted(call: Call<BaseResult<String?>>?) {}
                })
    }

    /**
     * Writes under the same "info" key as loadUserInfo, so the cache follows local edits to
     * authorBean.
     */
    private fun saveUserInfoCache() {
        val json: String = Gson().toJson(authorBean)
        MMKV.defaultMMKV().encode("info", json)
    }

    /**
     * The dialog is created once and reused. Both the gallery and camera choices upload only the
     * first picked image and then go on to updateHeadImage().
     */
    private fun showChoiceImageDialog() {
        if (choiceImageDialog == null) {
            choiceImageDialog = ChoiceImageDialog()
                .apply {
                    setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onLeft(view: View) {
                            PictureSelector.create(this@MineFragment2.requireContext())
                                .openGallery(SelectMimeType.ofImage())
                                .setSandboxFileEngine(MeSandboxFileEngine())
                                .setCompressEngine(ImagePickerEngine())
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    override fun onCancel() {

                                    }

                                    // Only the first picked item is uploaded; a null item or path
                                    // fails at the !!.
                                    override fun onResult(result: ArrayList<LocalMedia?>) {
                                        if (result.isNotEmpty()) {
                                            val media: LocalMedia? = result[0]
                                            val compressPath = media?.path
                                            uploadFile(compressPath!!)
                                        }
                                    }
                                })
                        }

                        // The camera path uses the compression engine but no sandbox file engine,
                        // unlike the gallery path.
                        override fun onRight(view: View) {
                            PictureSelector.create(this@MineFragment2.requireContext())
                                .openCamera(SelectMimeType.ofImage())
                                .setCompressEngine(ImagePickerEngine())
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    override fun onCancel() {

                                    }

                                    override fun onResult(result: ArrayList<LocalMedia?>) {
                                        if (result.isNotEmpty()) {
                                            val media: LocalMedia? = result[0]
                                            val compressPath = media?.path
                                            uploadFile(compressPath!!)
                                        }
                                    }
                                })
                        }
                    })
                }
        }

        // Returns when the dialog is already added and not hidden, so a second tap does not show
        // it twice.
        if (choiceImageDialog?.isHidden != true && choiceImageDialog?.isAdded == true) {
            return
        }

        // showNow commits the transaction immediately, so isAdded is already true for the check
        // above on the next call.
        choiceImageDialog?.showNow(childFragmentManager, "choice_image")

    }

    /**
     * Second step of a head change: it tells the server the new URL and, only when authorBean is
     * present, updates the avatar view, announces the change with SaveEvent, and rewrites the
     * cache.
     */
    private fun updateHeadImage(headImage: String) {
        ApiClient.create(ApiService::class.java).updateHeadImage(headImage)
            .enqueue(
                this,
                object : RealCallback<OperationResponseBean?>(requireContext()) {
                    override fun onSuccess(bean: OperationResponseBean?) {
                        if (authorBean != null) {
                            authorBean!!.headImage = headImage
                            Glide.with(requireContext())
                                .load(authorBean!!.headImage)
                                .placeholder(R.mipmap.img_load_placeholder)
                                .error(R.mipmap.icon_user_head_default)
                                .into(viewBinding.headImage)
                            EventBus.getDefault().post(SaveEvent(true, headImage))

                            saveUserInfoCache()
                        }
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                        // Both failure paths show the same toast, and the avatar is left
                        // unchanged.
                        showFailedToast("更新头像失败")
                    }

                    override fun onError(error: ApiException) {
                        showFailedToast("更新头像失败")
                    }

                    override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                        // The loading indicator stays up from start to completion of the request.
                        showLoading()
                    }

                    override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                        hideLoading()
                    }

                })
    }

    @SuppressLint("SetTextI18n")
    private fun bindAuthorInfo() {
        // Set before the null check, so even a bind with no author data stops
        // onNetStateChangeEvent from reloading.
        isUpdateUserInfo = true

        if (authorBean == null) return

        // Forces a tab rebuild when the presence of the second tab no longer matches
        // hasStandpoints. For example, hasStandpoints 3 with only the notes tab shown rebuilds the
        // tabs, and so does 0 with both tabs shown.
        if (authorBean?.hasStandpoints!! > 0 && !tabIndicators.contains("研报")) {
            hasVpInit = false
        } else if (authorBean?.hasStandpoints!! == 0 && tabIndicators.contains("研报")) {
            hasVpInit = false
        }


        if (!hasVpInit) {
            hasVpInit = true
            initTabs()
        }


        Glide.with(requireContext())
            .load(authorBean!!.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(viewBinding.headImage)

        viewBinding.nickNameText.text = authorBean!!.alias
        viewBinding.nickName2Text.text = authorBean!!.alias
        // The creator badge shows only when superior equals 1.
        viewBinding.creatorLayout.visibility = if (authorBean!!.superior == 1) View.VISIBLE else View.GONE
        // The job row is visible only with a non-empty publicLabel, while its text is set whenever
        // jobInfo exists.
        viewBinding.jobLayout.visibility =
            if (authorBean!!.jobInfo != null && !(TextUtils.isEmpty(authorBean!!.jobInfo!!.publicLabel))) View.VISIBLE else View.GONE
        if (authorBean!!.jobInfo != null) {
            viewBinding.jobText.text = authorBean!!.jobInfo!!.publicLabel
        }

        // The default text is written into authorBean itself, so a later saveUserInfoCache call
        // persists it as the description.
        if (authorBean!!.description.isNullOrEmpty()) {
            authorBean!!.description = "这家伙很懒，什么都没有留下～"
        }

        viewBinding.desText.text = authorBean!!.description
        viewBinding.thumbsCountText.text = AppUtils.formatCount(authorBean!!.thumbsupCount)
        viewBinding.focusCountText.text = AppUtils.formatCount(authorBean!!.focusUserCount)
        viewBinding.fansCountText.text = AppUtils.formatCount(authorBean!!.fansCount)
        viewBinding.scoresText.text = "价值币：" + authorBean!!.points

        //设置背景图片
        viewBinding.infoCLayout.post { postBackgroundImage(this) }
    }

    private fun postBackgroundImage(fragment: MineFragment2) {
        if (!fragment.isAdded) {
            return
        }

        viewBinding.statusBar.post {
            loadBackgroundImage(fragment)
        }
    }

    /**
     * Same sizing as resizeHeader, but it also loads bgImage with center crop into the new
     * ImageView.
     */
    private fun loadBackgroundImage(fragment: MineFragment2) {
        if (!fragment.isAdded) {
            return
        }

        val param = viewBinding.bgFrame.layoutParams

        param.height = viewBinding.infoCLayout.top + viewBinding.infoCLayout.measuredHeight + viewBinding.statusBar.measuredHeight

        viewBinding.bgFrame.removeAllViews()

        val view = ImageView(requireContext())

        viewBinding.bgFrame.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        Glide.with(requireContext())
            .load(authorBean?.bgImage)
            .centerCrop()
            .into(view)
    }


    /**
     * First step of a head change: upload the file to the "member" dir as an image, then pass the
     * returned URL to updateHeadImage(). An empty URL ends the chain with no message.
     */
    private fun uploadFile(filePath: String) {
        val file = File(filePath)
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("image/*"), file!!)
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("", file?.name, requestBody)
        val map = HashMap<String, String>()
        // These form fields are sent next to the file part: dir "member" and isImage "1".
        map["dir"] = "member"
        map["isImage"] = "1"

        ApiClient.create(ApiService::class.java).uploadFile(map, part)
            .enqueue(
                this,
                object : RealCallback<OperationResponseBean?>(requireContext()) {
                    override fun onSuccess(bean: OperationResponseBean?) {
                        // A null bean or a null or empty url ends here with no toast and no second
                        // request.
                        if (bean != null && !bean?.url.isNullOrEmpty()) {
                            val url = bean!!.url
                            updateHeadImage(url!!)
                        }
                    }

                    override fun onFailed(result: BaseResult<*>?) {
                        showFailedToast("更新头像失败")
                    }

                    override fun onError(error: ApiException) {
                        showFailedToast("更新头像失败")
                    }

                    override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {
                        showLoading()
                    }

                    override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {
                        hideLoading()
                    }

                })

    }


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragmentBinding {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        return MineFragmentBinding.inflate(inflater, container, false);
    }

    companion object {
        fun newInstance(): MineFragment2 {
            return MineFragment2()
        }
    }

    /**
     * Called from outside to force a reload. If the refresh layout is already busy, the request is
     * answered at once with LoadStateEvent(3). Otherwise the header is expanded and autoRefresh
     * triggers the refresh listener and so loadUserInfo. When the fragment is not added, the
     * keyword is only stored and is answered when a later loadUserInfo call finishes.
     */
    override fun refresh(keyword: String) {
        refreshKeyword = keyword

        if (isAdded) {
            if (viewBinding.refreshLayout.state != RefreshState.None) {
                refreshKeyword = ""
                EventBus.getDefault().post(LoadStateEvent(3))
            } else {
                viewBinding.appBar.setExpanded(true, true)
                // autoRefresh arguments: no delay, a 300 ms animation, a drag rate of 1, and
                // animationOnly false, so the refresh listener really fires.
                viewBinding.refreshLayout.autoRefresh(0, 300, 1f, false)
            }
        }

    }

    /**
     * PosterDialog callback. A null or empty url does nothing. Otherwise the poster is saved to
     * the gallery, after asking for storage permission if needed, and a denial shows a toast and
     * opens the app settings.
     */
    override fun onSave(url: String?) {
        savePosterUrl = url
        if (!savePosterUrl.isNullOrEmpty()) {
            if (PermissionManager.getInstance().isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ShareHelper.getInstance().saveImageToGallery(requireContext(),savePosterUrl)

            } else {
                // Casts context to AppCompatActivity, so the host must be one.
                PermissionManager.getInstance().request(
                    context as AppCompatActivity,
                    arrayOf<String?>(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    ),
                    object : PermissionCallback {
                        override fun onGranted() {
                            ShareHelper.getInstance().saveImageToGallery(requireContext(),savePosterUrl)
                        }

                        override fun onDenied(url: String?) {
                            ToastUtil.showInfo("请打开读写手机存储权限")

                            AppUtils.openAppSettings(context)
                        }
                    })
            }
        }


    }

    /**
     * Wires the click targets, the header scroll effects and the pull-to-refresh behaviour, sets
     * up the tab fragments and starts the first load.
     */
    override fun init() {
        super.init()
        viewBinding.scoresText.setOnClickListener(this)
        viewBinding.infoCLayout.setOnClickListener(this)

        viewBinding.fansLayout.setOnClickListener(this)
        viewBinding.focusLayout.setOnClickListener(this)

        viewBinding.settingImage.setOnClickListener(this)
        viewBinding.editImage.setOnClickListener(this)

        viewBinding.mineStoreText.setOnClickListener(this)
        viewBinding.mineThumbupText.setOnClickListener(this)
        viewBinding.mineCommentText.setOnClickListener(this)
        viewBinding.mineHistoryText.setOnClickListener(this)
        viewBinding.mineDraftText.setOnClickListener(this)
        viewBinding.mineCreatorText.setOnClickListener(this)
        viewBinding.mineInviteText.setOnClickListener(this)
        viewBinding.mineReportText.setOnClickListener(this)


        viewBinding.thumbsLayout.setOnClickListener(this)


        viewBinding.headImage.setOnClickListener(this)
        viewBinding.nickNameText.setOnClickListener(this)
        viewBinding.desText.setOnClickListener(this)
        viewBinding.scoreCLayout.setOnClickListener(this)
        viewBinding.navLayout.setOnClickListener(this)
        viewBinding.nickName2Text.setOnClickListener(this)

        viewBinding.jobLayout.setOnClickListener(this)
        viewBinding.creatorLayout.setOnClickListener(this)
        viewBinding.desLayout.setOnClickListener(this)


        // Drives the background scroll and toolbar fade on every app bar offset change.
        viewBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset -> updateHeaderAlpha(this, appBar, verticalOffset) })

        viewBinding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)

                // Scales the background as the refresh header is pulled. For example, an offset of
                // 100 on a 600 px frame gives a scale of 1 + 200/600, about 1.33.
                val scaleValue = 1 + offset * 2f / viewBinding.bgFrame.measuredHeight

                viewBinding.bgFrame.scaleX = scaleValue
                viewBinding.bgFrame.scaleY = scaleValue
            }
        })

        // After recreation the pager's child fragments already exist in childFragmentManager, so
        // they are reused instead of creating duplicates.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is UserNoteFragment2) {
                userNoteFragment2 = fragment
            }
            if (fragment is UserPointFragment3) {
                userPointFragment = fragment
            }
        }

        // Fresh tab fragments start with "0" and get real counts through refresh() after the first
        // successful fetch.
        if (userNoteFragment2 == null) {
            userNoteFragment2 = UserNoteFragment2.newInstance("0")
        }
        if (userPointFragment == null) {
            userPointFragment = UserPointFragment3.newInstance("0")
        }


        // Pull-to-refresh and refresh() both end up in onRefreshStart.
        viewBinding.refreshLayout.setOnRefreshListener { onRefreshStart(this, it) }

        // Runs the first load; onResume will call loadUserInfo again when the fragment resumes.
        loadUserInfo()
    }


    override fun onClick(v: View?) {
        // While logged out, every click except settings goes to login instead.
        if (!isLog() && v?.id != R.id.iv_setting) {
            JumpPage.goToOneKeyLog(requireContext())
            return
        }

        if (v?.id == R.id.ll_des || v?.id == R.id.ll_job || v?.id == R.id.ll_creator) {
            println("111")
        } else if (v?.id == R.id.iv_edit) {
            startActivity(Intent(requireContext(), MyInfoActivity::class.java))
        } else if (v?.id == R.id.iv_setting) {
            startActivity(Intent(requireContext(), SettingActivity::class.java))

        } else if (v?.id == R.id.ll_mfans) {
            startActivity(Intent(requireContext(), MyFansActivity::class.java))

        } else if (v?.id == R.id.ll_mfocus) {
            startActivity(Intent(requireContext(), MyFollowActivity::class.java))

        } else if (v?.id == R.id.tv_scores) {
            startActivity(Intent(requireContext(), ScoreActivity::class.java))
        } else if (v?.id == R.id.tv_mine_store) {
            // The history screen is shared by the store, thumbs-up, comment and history rows,
            // which differ only in the "type" extra they send.
            val intent = Intent(requireContext(), HistoryActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)

        } else if (v?.id == R.id.tv_mine_thumbup) {
            val intent = Intent(requireContext(), HistoryActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        } else if (v?.id == R.id.tv_mine_comment) {
            val intent = Intent(requireContext(), HistoryActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        } else if (v?.id == R.id.tv_mine_history) {
            val intent = Intent(requireContext(), HistoryActivity::class.java)
            intent.putExtra("type", 3)
            startActivity(intent)
        } else if (v?.id == R.id.tv_mine_draft) {
            startActivity(Intent(requireContext(), DraftActivity2::class.java))

        } else if (v?.id == R.id.tv_mine_creator) {
            startActivity(Intent(requireContext(), CreatorActivity::class.java))

        } else if (v?.id == R.id.tv_mine_invite) {
            // The invite dialog does nothing for any choice unless authorBean has a non-empty
            // userInviteUrl.
            MineInviteDialog().setListener(object : MineInviteDialog.OpListener {
                override fun onSelect(position: Int) {
                    if (authorBean != null && !authorBean!!.userInviteUrl.isNullOrEmpty()) {
                        when (position) {
                            // Choices 0 to 3 share the invite link through the host activity,
                            // which must implement ShareHost or the cast throws. Each choice uses
                            // a different channel with the same title and text.
                            0 -> {
                                (activity as ShareHost).shareUrl(
                                    SHARE_MEDIA.WEIXIN,
                                    authorBean!!.userInviteUrl,
                                    "邀请你加入云帆App",
                                    "年轻人潮流理财方式分享社区"
                                )
                            }

                            1 -> {
                                (activity as ShareHost).shareUrl(
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                                    authorBean!!.userInviteUrl,
                                    "邀请你加入云帆App",
                                    "年轻人潮流理财方式分享社区"
                                )
                            }

                            2 -> {
                                (activity as ShareHost).shareUrl(
                                    SHARE_MEDIA.QQ,
                                    authorBean!!.userInviteUrl,
                                    "邀请你加入云帆App",
                                    "年轻人潮流理财方式分享社区"
                                )
                            }

                            3 -> {
                                (activity as ShareHost).shareUrl(
                                    SHARE_MEDIA.QZONE,
                                    authorBean!!.userInviteUrl,
                                    "邀请你加入云帆App",
                                    "年轻人潮流理财方式分享社区"
                                )
                            }

                            // Copies an invite text ending in the invite URL to the clipboard.
                            4 -> {
                                val invitePrefix = "邀请你加入云帆"
                                val invitePostfix = "-" + "年轻人潮流理财方式分享社区\u2764\uFE0F" +
                                        "点击\uD83D\uDC47\uD83D\uDC47注册登录App，" +
                                        "成为我的专属邀请好友吧\n" + authorBean!!.userInviteUrl
                                AppUtils.copyToClipboard(requireContext(), invitePrefix + invitePostfix)
                            }

                            // Each poster choice creates a new PosterDialog with this fragment as
                            // its listener, so onSave receives the save request. The poster URL is
                            // fetched after the dialog is shown.
                            5 -> {
                                posterDialog = PosterDialog()
                                posterDialog?.setOpListener(this@MineFragment2)
                                posterDialog?.show(childFragmentManager)

                                fetchInvitePoster()
                            }

                            6 -> {
                                // A userInviteIdentity of 1 opens MInviteActivity2; any other
                                // value opens MInviteActivity.
                                if (authorBean!!.userInviteIdentity == 1) {
                                    startActivity(Intent(requireContext(), MInviteActivity2::class.java))
                                } else {
                                    startActivity(Intent(requireContext(), MInviteActivity::class.java))
                                }
                            }
                        }
                    }
                }
            }).show(childFragmentManager)

        } else if (v?.id == R.id.tv_mine_report) {
            startActivity(Intent(requireContext(), ReportActivity::class.java))

        } else if (v?.id == R.id.ll_info_c || v?.id == R.id.ll_nav) {
            // Tapping the info block or the nav bar offers a background change, which opens
            // BgChangeActivity.
            MineBgChangeDialog()
                .apply {
                    setListener(object : MineBgChangeDialog.OpListener {
                        override fun onSelect() {
                            this@MineFragment2.startActivity(Intent(this@MineFragment2.requireContext(), BgChangeActivity::class.java))
                        }
                    })
                }.show(childFragmentManager)
        } else if (v?.id == R.id.iv_head && authorBean != null && !authorBean!!.headImage.isNullOrEmpty()) {

            val list = ArrayList<ImagePreviewView.ItemBean>()
            list.add(ImagePreviewView.ItemBean(viewBinding.headImage, authorBean!!.headImage))

            ImagePreviewView(requireContext())
                .withChangeHead()
                .setChangeHeadListener(object : ImagePreviewView.ChangeHeadListener {
                    override fun onChangeHead() {
                        startActivity(Intent(requireContext(), HeadChangeActivity::class.java))
                    }

                })
                .setData(list, 0)
                .show()
        }
    }

    /**
     * Refetches whenever the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadUserInfo()
        }
    }

    /**
     * Retries the load when the network comes back, but only while logged in and only if no info
     * has been bound yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        if (AppUtils.isNetworkAvailable() && !isUpdateUserInfo && isLog()) {
            loadUserInfo()
        }
    }

    /**
     * Handles a permission change by trying the poster save again with the last savePosterUrl, or
     * by pointing the user to settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionChangeEvent(event: PermissionChangeEvent) {
        if (PermissionManager.getInstance().isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ShareHelper.getInstance().saveImageToGallery(requireContext(),savePosterUrl)
        } else {
            ToastUtil.showInfo("请打开读写手机存储权限")

            AppUtils.openAppSettings(context)
        }
    }

    /**
     * Any ScrollEvent expands the header with animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveScrollEvent(event: ScrollEvent) {
        viewBinding.appBar.setExpanded(true, true)
    }

    /**
     * Refetches member info each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        loadUserInfo()
    }
}
