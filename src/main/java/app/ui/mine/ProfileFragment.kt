/*
 * Shows the signed-in user's own profile screen: a collapsing header with avatar, cover, badges
 * and counters, a creator statistics strip, a randomly chosen topic card and a pager of the user's
 * content. refreshUserInfo is the hub. onResume, onHiddenChanged, pull-to-refresh (through
 * onRefreshAction) and the network event all call it. It either resets the views to a signed-out
 * state or requests member info; the result is cached as JSON in MMKV under "info" and then drawn
 * by bindAuthorInfo. Shared fields such as hasCover, darkStateBar, needRefreshList and
 * refreshKeyword decide the status-bar text colour, whether tab fragments reload, and whether a
 * LoadStateEvent is posted when a refresh asked for through refresh(keyword) ends. Clicks go
 * through onClick to other screens or dialogs.
 */
package app.ui.mine

import android.Manifest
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
import app.base.BaseFragment
import com.obrevan.jiazhiquan.eventbus.SaveEvent
import app.core.Router
import com.obrevan.jiazhiquan.permission.PermissionCallback
import com.obrevan.jiazhiquan.permission.PermissionManager
import app.core.util.AppUtils
import app.core.util.ImagePickerEngine
import app.core.util.ShareHelper
import app.core.util.ShareHost
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.eventbus.NetStateChangeEvent
import com.obrevan.jiazhiquan.eventbus.PermissionChangeEvent
import com.obrevan.jiazhiquan.eventbus.ScrollEvent
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import app.ui.binding.ProfileBinding
import app.ui.mine.invite.PosterDialog
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.response.CreatorOverviewBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.bean.response.TopicResponseBean
import com.obrevan.jiazhiquan.ui.main.creator.CreatorActivity
import com.obrevan.jiazhiquan.ui.main.creator.CreatorStasticsActivity
import com.obrevan.jiazhiquan.ui.main.creator.income.IncomeAccountActivity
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
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.ChoiceImageDialog
import com.obrevan.jiazhiquan.view.dialog.MineBgChangeDialog
import com.obrevan.jiazhiquan.view.dialog.MineInviteDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.imgpreview.ImagePreviewView
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.tencent.mmkv.MMKV
import com.umeng.socialize.bean.SHARE_MEDIA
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

/**
 * Implements View.OnClickListener for every header view wired in init, PosterDialog.OpListener so
 * the poster dialog can hand back a URL to save, and ReFreshListener so a host can trigger a
 * pull-to-refresh from outside.
 */
class ProfileFragment : BaseFragment<ProfileBinding>(), View.OnClickListener, PosterDialog.OpListener,
    ReFreshListener {
    /**
     * Set in init, either to a UserNoteFragment2 restored by childFragmentManager or to a new one;
     * setupViewPager dereferences it with !!, so init must assign it first.
     */
    var noteFragment: UserNoteFragment2? = null
    /**
     * Created afresh for each poster request in the invite dialog; loadInvitePoster fills in its
     * URL when the response arrives, and does nothing if this is still null.
     */
    var posterDialog: PosterDialog? = null
    /**
     * Kept in a field because the permission callback and onPermissionChangeEvent run later and
     * read this value, not the argument passed to onSave.
     */
    var savePosterUrl: String? = null
    /**
     * Becomes true once bindAuthorInfo or the signed-out branch of refreshUserInfo has run;
     * onNetStateChangeEvent only retries while it is still false.
     */
    var userInfoLoaded = false
    /**
     * True only when the loaded author has a non-empty bgImage; set by bindAuthorInfo and cleared
     * in the signed-out branch. It drives the cover drawables, the status-bar colour and the
     * choice of image in setCoverImage.
     */
    var hasCover = false
    var darkStateBar = false  //false表示应该显示浅色状态栏文字，true时显示深色文字
    private var hasLoadedCover = false

    /**
     * Built lazily on first use and then reused, so its listener is attached only once.
     */
    var choiceImageDialog: ChoiceImageDialog? = null
    /**
     * The topic last picked at random by loadTopicData; the topic card and the publish button both
     * need it to be non-null before they navigate.
     */
    var recommendTopic: CircleListBean? = null
    /**
     * Parallel to tabFragments: index i holds the title of the fragment at index i. setupViewPager
     * clears and refills both together.
     */
    private val tabIndicators: ArrayList<String> = ArrayList()
    private val tabFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Starts true, so the first successful member-info load refreshes the tab fragments. It is set
     * back to true on pull-to-refresh and when signed out, and cleared after one such refresh, so
     * plain resumes do not reload the lists.
     */
    var needRefreshList = true
    /**
     * Non-empty only while a refresh started through refresh(keyword) is still running; whichever
     * path finishes that refresh clears it and posts LoadStateEvent(3) once.
     */
    private var refreshKeyword = ""

    /**
     * Fills the creator strip (reads, comments, fans, balance). A null body resets all four to
     * "--", while failures and errors leave the previous values on screen.
     */
    private fun loadCreatorOverview() {
        ApiClient.create(ApiService::class.java)
            .creatorOverview
            .enqueue(this, object : RealCallback<CreatorOverviewBean>(
                requireContext()
            ) {
                override fun onSuccess(data: CreatorOverviewBean?) {
                    if (data != null) {
                        viewBinding.tvReadCount.text = AppUtils.formatCount(data.getReadCount())
                        viewBinding.tvCommentCount.text =
                            AppUtils.formatCount(data.getCommentCount())
                        viewBinding.tvFanCount.text = AppUtils.formatCount(data.getFansCount())
                        // Always two decimal places, for example a balance of 12.5 shows as
                        // "12.50"; String.format uses the default locale, so the decimal mark
                        // follows the device language.
                        viewBinding.tvBalance.text = String.format("%.2f", data.getBalance())
                    } else {
                        viewBinding.tvReadCount.text = "--"
                        viewBinding.tvCommentCount.text = "--"
                        viewBinding.tvFanCount.text = "--"
                        viewBinding.tvBalance.text = "--"
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onError(ex: ApiException?) {}

                override fun onCompleted(call: Call<BaseResult<CreatorOverviewBean>>?) {}

                override fun onStart(call: Call<BaseResult<CreatorOverviewBean>>?) {}
            })
    }

    /**
     * Returns at once while the fragment is hidden, so onResume of a hidden tab does no network
     * work. The topic card is reloaded whether or not the user is signed in.
     */
    private fun refreshUserInfo() {
        if (isHidden) {
            return
        }
        println("============== getOwnAccountInfo")
        loadTopicData()
        // Signed-out branch: resets every header view to placeholder text and zero counts, shows
        // the default cover, tells each tab fragment "noLogin" and finishes the refresh itself,
        // because no request is made that could finish it.
        if (!isLog()) {
            hasCover = false
            viewBinding.vCover.setBackgroundResource(0)
            viewBinding.llInfoC.setBackgroundResource(0)
            // Set so that the first successful load after the next sign-in reloads the tab lists.
            needRefreshList = true
            userInfoLoaded = true
            viewBinding.tvReal.text = "登录价值圈"
            viewBinding.tvAlias.text = "登录价值圈"
            viewBinding.tvOfficial.visibility = View.GONE
            viewBinding.tvJob.visibility = View.GONE
            viewBinding.tvCreator.visibility = View.GONE
            viewBinding.tvIp.visibility = View.GONE
            viewBinding.tvDes.text = "登录后可体验更多内容～"
            viewBinding.tvPoints.text = "登录可查看价值币余额"
            viewBinding.tvScoreCount.text = "0"
            viewBinding.tvFocusCount.text = "0"
            viewBinding.tvFansCount.text = "0"
            viewBinding.tvNoteCount.text = "0"

            viewBinding.ivHead.setImageResource(R.mipmap.icon_user_head_default)
            viewBinding.ivEdit.visibility = View.GONE

            viewBinding.tvReadCount.text = "--"
            viewBinding.tvCommentCount.text = "--"
            viewBinding.tvFanCount.text = "--"
            viewBinding.tvBalance.text = "--"
            Utils.setAndroidNativeLightStatusBar(activity, true)
            // Posted so that llInfoC has been measured before initCoverView reads its height.
            viewBinding.llInfoC.post(Runnable { this.initCoverView() })
            viewBinding.appBarLayout.setExpanded(true, false)
            viewBinding.refreshLayout.finishRefresh()

            // Every tab fragment must implement ReFreshListener, or this cast throws.
            for (fragment in tabFragments) {
                (fragment as ReFreshListener).refresh("noLogin")
            }
            // Mirrors the completion handling of the signed-in request, so a caller of
            // refresh(keyword) gets its LoadStateEvent on this path too.
            if (refreshKeyword.isNotEmpty()) {
                refreshKeyword = ""
                EventBus.getDefault().post(LoadStateEvent(3))
            }
            return
        } else {
            // The creator overview runs as its own request, in parallel with the member-info
            // request below.
            loadCreatorOverview()
            viewBinding.ivEdit.visibility = View.VISIBLE
        }
        // Asks for the current authorBean's id, or "0" when none is held yet. The success path
        // stores the JSON, calls setAuthorInfo, then bindAuthorInfo, in that order.
        ApiClient.create(ApiService::class.java)
            .getMemberInfo(if (authorBean != null) authorBean.id else "0", 1)
            .enqueue(this, object : RealCallback<AuthorBean>(
                context
            ) {
                override fun onSuccess(authorInfoBean: AuthorBean?) {
                    val json = Gson().toJson(authorInfoBean)
                    MMKV.defaultMMKV().encode("info", json)
                    setAuthorInfo()
                    bindAuthorInfo()
                    // The stand-point fragment is handed the count as a string, while the note
                    // fragment gets the fixed keyword "refresh". Tab fragments of any other type
                    // are skipped.
                    if (needRefreshList && authorInfoBean != null) {
                        needRefreshList = false
                        for (fragment in tabFragments) {
                            if (fragment is UserNoteFragment2) {
                                fragment.refresh("refresh")
                            } else if (fragment is UserPointFragment3) {
                                fragment.refresh(authorInfoBean.getStandpointCount().toString())
                            }
                        }
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onError(ex: ApiException) {}

                // Finishing the pull-to-refresh and posting the pending LoadStateEvent happen here
                // rather than in onSuccess, so they are not tied to the outcome of the request.
                override fun onCompleted(call: Call<BaseResult<AuthorBean>>) {
                    viewBinding.refreshLayout.finishRefresh()
                    if (refreshKeyword.isNotEmpty()) {
                        refreshKeyword = ""
                        EventBus.getDefault().post(LoadStateEvent(3))
                    }
                }

                override fun onStart(call: Call<BaseResult<AuthorBean>>) {}
            })
    }

    /**
     * Used for the signed-out state. The back frame gets the header height plus the status-bar
     * height, so the cover also fills the area under the status bar; its old children are replaced
     * with a plain drawable.
     */
    private fun initCoverView() {
        if (!isAdded) {
            return
        }
        val lp = viewBinding.frameBack.getLayoutParams()
        lp.height =
            viewBinding.llInfoC.getMeasuredHeight() + Utils.getStatusBarHeight(requireContext())
        viewBinding.frameBack.removeAllViews()
        val imageView = ImageView(requireContext())
        imageView.setBackgroundResource(R.drawable.bg_userhome_cover_bottom)
        viewBinding.frameBack.addView(
            imageView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * 顶部View透明渐变
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is 0 when the bar is fully expanded and grows negative as it collapses,
        // so the cover scrolls up in step with the header.
        viewBinding.frameBack.scrollTo(0, -verticalOffset)
        if (appBarLayout != null) {
            val totalScrollRange = appBarLayout.totalScrollRange
            // The fade spans the scroll range minus 160dp. For example, with a range of 600px and
            // dip2px giving 480px, the distance is 120px: an offset of -60 gives alpha 0.5, and
            // -120 or beyond gives 1. If the distance is zero or negative, the check below never
            // passes and alpha stays 1.
            val markerOffsetDistance =
                totalScrollRange - DensityUtils.dip2px(requireContext(), 160f)
            var alpha = 1f
            val abs = Math.abs(verticalOffset)
            if (abs < markerOffsetDistance) {
                alpha = abs * 1.0f / markerOffsetDistance
            }

            // mutate() gives each view its own drawable state, so changing the alpha does not
            // spread to other users of the same background resource.
            viewBinding.vTitle.getBackground().mutate().setAlpha((255 * alpha).toInt())
            viewBinding.llNav.getBackground().mutate().setAlpha((255 * alpha).toInt())
            viewBinding.tvAlias.setAlpha(alpha)

            // Past the halfway point the title bar is mostly opaque, so the second set of icons is
            // used. The same 0.5 threshold also switches nav clickability and darkStateBar.
            viewBinding.ivEdit.setImageResource(if (alpha > 0.5f) R.mipmap.icon_mine_edit2 else R.mipmap.icon_mine_edit)
            viewBinding.ivSetting.setImageResource(if (alpha > 0.5f) R.mipmap.icon_mine_setting2 else R.mipmap.icon_mine_setting)
            viewBinding.llNav.setClickable(alpha < 0.5f)
            darkStateBar = alpha.toDouble() > 0.5
            if (hasCover) {  // 没有封面时不调整状态栏
                Utils.setAndroidNativeLightStatusBar(
                    getActivity(),
                    alpha.toDouble() > 0.5
                )
            }
        }
    }

    /**
     * Moves the head block a little as the card row scrolls. itemWidth here is the row's scroll
     * range, content width minus visible width. For example, with 1500px of content, a visible
     * width of 1000 and 12dp at 36px, scrollX 250 gives 250/500*36 = 18, and flHead is scrolled to
     * -18.
     */
    private fun onHeaderScroll(
        screenWidth: Int, view: View?,
        scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int
    ) {
        val itemWidth = viewBinding.hScrollContent.getWidth() - screenWidth
        val x = scrollX * 1.0f / itemWidth * DensityUtils.dip2px(requireContext(), 12f)
        viewBinding.flHead.scrollTo(-x.toInt(), 0)
    }

    /**
     * Setting needRefreshList before the reload makes a manual pull also refresh the tab
     * fragments, not only the header.
     */
    private fun onRefreshAction(it: RefreshLayout) {
        needRefreshList = true
        refreshUserInfo()
    }

    /**
     * Rebuilds the tab lists from scratch. Only the note tab is added, so the indicator branch
     * below takes the hidden path.
     */
    private fun setupViewPager() {
        if (authorBean != null) {
            val hasPoint: Int = authorBean?.hasStandpoints!!
        }

        tabIndicators.clear()
        tabFragments.clear()
        tabIndicators.add("笔记")
        tabFragments.add(noteFragment!!)
        pageAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            // The cast requires every tab fragment to implement FragmentIdInterface.
            // FragmentPagerAdapter tags fragments by this id, so two tabs must not share one.
            override fun getItemId(position: Int): Long {
                val fragment = tabFragments[position]
                return (fragment as FragmentIdInterface).fragmentId
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabIndicators[position]
            }

            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
            // instead of keeping stale ones.
            override fun getItemPosition(`object`: Any): Int {
                return PagerAdapter.POSITION_NONE
            }
        }
        viewBinding.vpContent.setAdapter(pageAdapter)
        pageAdapter.notifyDataSetChanged()
        // With a single tab this asks for 0; ViewPager raises values below 1 to its default of 1.
        viewBinding.vpContent.setOffscreenPageLimit(tabFragments.size - 1)

        // A tab strip is built and bound to the pager only when there is more than one tab to
        // choose from.
        if (tabIndicators.size > 1) {
            viewBinding.vIndicatorWrapper.setVisibility(View.VISIBLE)
            val commonNavigator = XCommonNavigator(requireContext())
            val adapter = CommonTitleAdapter(requireContext(), viewBinding.vpContent, tabIndicators)
            commonNavigator.setAdapter(adapter)
            viewBinding.vIndicator.setNavigator(commonNavigator)
            ViewPagerHelper.bind(viewBinding.vIndicator, viewBinding.vpContent)
        } else {
            viewBinding.vIndicatorWrapper.setVisibility(View.GONE)
        }
        viewBinding.vpContent.setCurrentItem(0)
    }

    /**
     * Dark status-bar text is wanted when the header has faded in past half, or when there is no
     * cover image to contrast with.
     */
    val isDarkTextMode: Boolean
        get() = darkStateBar || !hasCover

    /**
     * The poster dialog is shown before this request returns. On success the URL is pushed into
     * whichever posterDialog is current, and failures leave the dialog without a poster.
     */
    private fun loadInvitePoster() {
        ApiClient.create(ApiService::class.java)
            .invitePoster
            .enqueue(this, object : RealCallback<String>(
                requireContext()
            ) {
                override fun onSuccess(response: String?) {
                    println(response)
                    if (posterDialog != null) {
                        posterDialog!!.setPosterUrl(response)
                    }
                }

                override fun onError(ex: ApiException?) {
                }

                override fun onCompleted(call: Call<BaseResult<String>>?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onStart(call: Call<BaseResult<String>>?) {
                }
            })
    }

    /**
     * Picks one topic uniformly at random from the returned items on every call, so the card can
     * change on each resume. An empty or null list hides the card.
     */
    private fun loadTopicData() {
        ApiClient.create(ApiService::class.java).getAllListTopics(
            1, 100, -1, 1, 0
        )
            .enqueue(this, object : RealCallback<TopicResponseBean>(
                requireContext()
            ) {
                override fun onSuccess(response: TopicResponseBean?) {
                    if (response != null && !response.items.isNullOrEmpty()) {
                        viewBinding.llTopic.visibility = View.VISIBLE
                        recommendTopic =
                            response.items[(0 until response.items.size).random()]
                        viewBinding.tvTopicTitle.text = recommendTopic?.title
                        viewBinding.tvTopicHot.text =
                            AppUtils.formatCount(recommendTopic?.hot!!) + "热度"
                    } else {
                        viewBinding.llTopic.visibility = View.GONE
                    }
                }

                override fun onError(ex: ApiException?) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }

                override fun onCompleted(call: Call<BaseResult<TopicResponseBean>>?) {
                }

                override fun onStart(call: Call<BaseResult<TopicResponseBean>>?) {
                }
            })
    }

    /**
     * Writes authorBean to the same "info" MMKV key that refreshUserInfo fills, so changes made
     * locally (the head image, the default description) are kept in that store.
     */
    private fun saveAuthorInfo() {
        val json = Gson().toJson(authorBean)
        MMKV.defaultMMKV().encode("info", json)
    }

    /**
     * The dialog is created once and reused. Its picker callbacks both lead to uploadFile.
     */
    private fun showChoiceImageDialog() {
        if (choiceImageDialog == null) {
            choiceImageDialog = ChoiceImageDialog()
            choiceImageDialog!!.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                override fun onLeft(view: View) {
                    PictureSelector.create(requireContext())
                        .openCamera(SelectMimeType.ofImage())
                        .setSandboxFileEngine(MeSandboxFileEngine())
                        .setCropEngine(ImagePickerEngine())
                        .forResult(LeftPickCallback(this@ProfileFragment))
                }

                override fun onRight(view: View) {
                    PictureSelector.create(requireContext())
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .isDisplayCamera(false)
                        .setMaxSelectNum(1)
                        .setCropEngine(ImagePickerEngine())
                        .forResult(RightPickCallback(this@ProfileFragment))
                }
            })
        }
        // a dialog that is added but not hidden is already on screen
        if (choiceImageDialog != null) {
            if (!choiceImageDialog!!.isHidden && choiceImageDialog!!.isAdded) {
                return
            }
        }
        choiceImageDialog?.showNow(childFragmentManager, "choice_image")
    }

    /**
     * Sends the new avatar URL. Only if authorBean is present is the local copy updated, the
     * avatar reloaded, a SaveEvent posted and the info re-saved. Loading is shown for the length
     * of this request.
     */
    private fun updateHeadImage(url: String) {
        ApiClient.create(ApiService::class.java)
            .updateHeadImage(url)
            .enqueue(this, object : RealCallback<OperationResponseBean>(
                requireContext()
            ) {
                override fun onSuccess(response: OperationResponseBean?) {
                    if (authorBean != null) {
                        authorBean!!.headImage = url
                        Glide.with(requireContext())
                            .load(authorBean!!.headImage)
                            .placeholder(R.mipmap.img_load_placeholder)
                            .error(R.mipmap.icon_user_head_default)
                            .into(viewBinding.ivHead)
                        EventBus.getDefault().post(SaveEvent(true, url))
                        saveAuthorInfo()
                    }
                }

                override fun onError(ex: ApiException) {
                    showFailedToast("更新头像失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailedToast("更新头像失败")
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    hideLoading()
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }
            })
    }

    /**
     * Marks the info as loaded even when authorBean is null, which stops onNetStateChangeEvent
     * from retrying after an empty success.
     */
    private fun bindAuthorInfo() {
        userInfoLoaded = true
        if (authorBean == null) {
            return
        }
        Glide.with(requireContext()).load(authorBean!!.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(viewBinding.ivHead)
        viewBinding.tvReal.text = authorBean!!.alias
        viewBinding.tvAlias.text = authorBean!!.alias

        /** 认证标识按照 先[官方认证]其次[达人认证] 的优先级进行显示  */
        if (TextUtils.isEmpty(authorBean!!.official)) {
            viewBinding.tvOfficial.visibility = View.GONE
            viewBinding.tvCreator.visibility = if (authorBean!!.superior == 1) View.VISIBLE else View.GONE
            viewBinding.tvJob.visibility = if (authorBean!!.jobInfo == null || TextUtils.isEmpty(
                    authorBean!!.jobInfo!!.publicLabel
                )
            ) View.GONE else View.VISIBLE
            if (authorBean!!.jobInfo != null) {
                viewBinding.tvJob.text = authorBean!!.jobInfo!!.publicLabel
            }
        } else {
            viewBinding.tvOfficial.visibility = View.VISIBLE
            viewBinding.tvOfficial.text = authorBean!!.official

            viewBinding.tvCreator.visibility = View.GONE
            viewBinding.tvJob.visibility = View.GONE
        }

        // The placeholder is written into authorBean itself, not just the view, so a later
        // saveAuthorInfo also stores it.
        if (authorBean!!.description.isNullOrEmpty()) {
            authorBean!!.description = "这家伙很懒，什么都没有留下～"
        }
        viewBinding.tvDes.text = authorBean!!.description

        authorBean?.curProvince = ""
        viewBinding.tvIp.visibility =
            if (authorBean?.curProvince.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!authorBean?.curProvince.isNullOrEmpty()) {
            viewBinding.tvIp.text = "IP：" + authorBean?.curProvince
        }

        viewBinding.tvScoreCount.text = AppUtils.formatCount(authorBean!!.thumbsupCount)
        viewBinding.tvFocusCount.text = AppUtils.formatCount(authorBean!!.focusUserCount)
        viewBinding.tvFansCount.text = AppUtils.formatCount(authorBean!!.fansCount)
        viewBinding.tvNoteCount.text = AppUtils.formatCount(authorBean!!.diaryCount)
        viewBinding.tvPoints.text = "价值币：" + authorBean!!.points

        // 是否 含背景 自定义点
        val needBgCover = !authorBean!!.bgImage.isNullOrEmpty()
        hasCover = needBgCover
        if (!needBgCover) {
            viewBinding.vCover.setBackgroundResource(0)
            viewBinding.llInfoC.setBackgroundResource(0)
            Utils.setAndroidNativeLightStatusBar(activity, true)
        } else {
            viewBinding.vCover.setBackgroundResource(R.drawable.bg_userhome_cover_top)
            viewBinding.llInfoC.setBackgroundResource(R.drawable.bg_userhome_cover_bottom)
            Utils.setAndroidNativeLightStatusBar(activity, false)
        }
        // Posted so the back frame is sized after llInfoC has been laid out with the new text and
        // badges.
        viewBinding.llInfoC.post(Runnable { this.setCoverImage() })
    }

    /**
     * Same sizing as initCoverView, but the new ImageView gets the user's bgImage, center-cropped
     * by Glide, when hasCover is true. Otherwise it shows the default bottom drawable. Returns
     * early if the fragment is no longer added, since the post can run after detach.
     */
    private fun setCoverImage() {
        if (!isAdded) {
            return
        }
        val lp = viewBinding.frameBack.getLayoutParams()
        lp.height =
            viewBinding.llInfoC.getMeasuredHeight() + Utils.getStatusBarHeight(requireContext())
        viewBinding.frameBack.removeAllViews()
        val imageView: ImageView = ImageView(requireContext())
        viewBinding.frameBack.addView(
            imageView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        if (hasCover) {
            Glide.with(requireContext()).load(authorBean?.bgImage).centerCrop()
                .into(imageView)
        } else {
            imageView.setBackgroundResource(R.drawable.bg_userhome_cover_bottom)
        }
    }

    /**
     * The upload and the head update are chained. Only a non-empty returned URL triggers
     * updateHeadImage, and each request shows and hides the loading view on its own.
     */
    private fun uploadFile(url: String) {
        // Sends the picked file as a multipart part with an empty form-field name, plus the "dir"
        // and "isImage" fields. A null or empty URL in the response stops the chain without a
        // toast.
        val thumFile = File(url)
        val requestFile = RequestBody.create(MediaType.parse("image/*"), thumFile)
        val body = MultipartBody.Part.createFormData("", thumFile.name, requestFile)
        val params: MutableMap<String, String> = HashMap()
        params.put("dir", "member")
        params.put("isImage", "1")
        ApiClient.create(ApiService::class.java)
            .uploadFile(params, body)
            .enqueue(this, object : RealCallback<OperationResponseBean>(
                requireContext()
            ) {
                override fun onSuccess(response: OperationResponseBean?) {
                    if (response != null && !TextUtils.isEmpty(response.getUrl())) {
                        updateHeadImage(response.getUrl())
                    }
                }

                override fun onError(ex: ApiException) {
                    showFailedToast("更新头像失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailedToast("更新头像失败")
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    hideLoading()
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }
            })
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        return ProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Stores the keyword, then starts an animated refresh only when the refresh layout is idle and
     * the fragment is visible; the fourth argument false asks for a real refresh, so
     * onRefreshAction runs. Otherwise the keyword is cleared and LoadStateEvent(3) is posted at
     * once. When the fragment is not added, nothing is posted and the keyword stays set.
     */
    override fun refresh(keyword: String) {
        refreshKeyword = keyword
        if (isAdded) {
            if (viewBinding.refreshLayout.getState() == RefreshState.None && !isHidden()) {
                viewBinding.appBarLayout.setExpanded(true, true)
                viewBinding.refreshLayout.autoRefresh(0, 300, 1f, false)
            } else {
                refreshKeyword = ""
                EventBus.getDefault().post(LoadStateEvent(3))
            }
        }
    }

    /**
     * Camera result handler: takes the first item's available path and uploads it; an empty result
     * list is ignored.
     */
    private class LeftPickCallback(fragment: ProfileFragment) : OnResultCallbackListener<LocalMedia?> {
        private val fragment: ProfileFragment

        init {
            this.fragment = fragment
        }

        override fun onResult(result: ArrayList<LocalMedia?>) {
            if (!result.isEmpty()) {
                val localMedia = result[0]
                val path = localMedia?.getAvailablePath()
                fragment.uploadFile(path!!)
            }
        }

        override fun onCancel() {
        }
    }

    /**
     * Gallery result handler. With setMaxSelectNum(1) the list holds at most one item, and only
     * the first is used.
     */
    private class RightPickCallback(fragment: ProfileFragment) : OnResultCallbackListener<LocalMedia?> {
        private val fragment: ProfileFragment

        init {
            this.fragment = fragment
        }

        override fun onResult(result: ArrayList<LocalMedia?>) {
            if (!result.isEmpty()) {
                val localMedia = result[0]
                val path = localMedia?.getAvailablePath()
                fragment.uploadFile(path!!)
            }
        }

        override fun onCancel() {
        }
    }

    /**
     * Saves the poster at once if write permission is already held. Otherwise it asks for
     * permission, and on denial shows a toast and opens the app settings. Null or empty URLs are
     * ignored, but they still overwrite savePosterUrl.
     */
    override fun onSave(url: String?) {
        savePosterUrl = url
        if (!url.isNullOrEmpty()) {
            if (PermissionManager.getInstance().hasPermission(
                    getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ShareHelper.getInstance().saveImage(requireContext(), savePosterUrl)
            } else {
                // The cast requires the fragment's context to be an AppCompatActivity.
                PermissionManager.getInstance().requestPermission(
                    context as AppCompatActivity,
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : PermissionCallback {
                        override fun onGranted() {
                            ShareHelper.getInstance()
                                .saveImage(requireContext(), savePosterUrl)
                        }

                        override fun onDenied(permission: String?) {
                            ToastUtil.showInfo("请打开读写手机存储权限")
                            AppUtils.openAppSettings(context)
                        }
                    })
            }
        }
    }

    /**
     * Wires listeners, sizes the scrolling card row and builds the pager. setupViewPager must come
     * after noteFragment is resolved, and the refresh listener is attached last.
     */
    override fun init() {
        super.init()
        viewBinding.tvPoints.setOnClickListener(this)
        viewBinding.llInfoC.setOnClickListener(this)
        viewBinding.llMfans.setOnClickListener(this)
        viewBinding.llMfocus.setOnClickListener(this)
        viewBinding.ivSetting.setOnClickListener(this)
        viewBinding.ivEdit.setOnClickListener(this)
        viewBinding.tvMineStore.setOnClickListener(this)
        viewBinding.tvMineThumbup.setOnClickListener(this)
        viewBinding.tvMineComment.setOnClickListener(this)
        viewBinding.tvMineHistory.setOnClickListener(this)
        viewBinding.tvMineDraft.setOnClickListener(this)
        viewBinding.llCreatorC.setOnClickListener(this)
        viewBinding.tvMineInvite.setOnClickListener(this)
        viewBinding.tvMineReport.setOnClickListener(this)
        viewBinding.flScoreC.setOnClickListener(this)
        viewBinding.ivHead.setOnClickListener(this)
        viewBinding.tvReal.setOnClickListener(this)
        viewBinding.tvDes.setOnClickListener(this)
        viewBinding.llMenu.setOnClickListener(this)
        viewBinding.llNav.setOnClickListener(this)
        viewBinding.tvAlias.setOnClickListener(this)
        viewBinding.tvJob.setOnClickListener(this)
        viewBinding.tvCreator.setOnClickListener(this)
        viewBinding.tvDes.setOnClickListener(this)
        viewBinding.tvTopicPublish.setOnClickListener(this)
        viewBinding.llTopic.setOnClickListener(this)
        viewBinding.llCreatorRead.setOnClickListener(this)
        viewBinding.llCreatorComment.setOnClickListener(this)
        viewBinding.llCreatorFans.setOnClickListener(this)
        viewBinding.llCreatorIncome.setOnClickListener(this)

        viewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(
                appBarLayout,
                verticalOffset
            )
        })
        viewBinding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight)
                // Scales the cover by twice the pull distance relative to its height. For example,
                // a 600px frame pulled 150px gives 1 + 300/600 = 1.5, and 0 offset gives 1.
                val scale = 1 + offset * 2.0f / viewBinding.frameBack.getMeasuredHeight()
                viewBinding.frameBack.setScaleX(scale)
                viewBinding.frameBack.setScaleY(scale)
            }
        })
        // 初始化滚动卡片标签
        val screenWidth = AppUtils.getScreenSize(requireContext())[0] - DensityUtils.dip2px(
            requireContext(),
            16f
        )
        val itemWidth = screenWidth / 5
        for (i in 0 until viewBinding.hScrollContent.getChildCount()) {
            viewBinding.hScrollContent.getChildAt(i).getLayoutParams().width = itemWidth
        }
        viewBinding.hScrollView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
            onHeaderScroll(
                screenWidth,
                view,
                scrollX,
                scrollY,
                oldScrollX,
                oldScrollY
            )
        }

        // 初始化ViewPager
        val fragments = childFragmentManager.getFragments()
        for (fragment in fragments) {
            if (fragment is UserNoteFragment2) {
                noteFragment = fragment as UserNoteFragment2
            }
        }
        if (noteFragment == null) {
            noteFragment = UserNoteFragment2.newInstance("0")
        }
        setupViewPager()
        viewBinding.refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout -> this.onRefreshAction(refreshLayout) }
    }

    /**
     * Assigned only in setupViewPager, so reading it before init has run throws.
     */
    private lateinit var pageAdapter: FragmentPagerAdapter


    override fun onClick(view: View?) {
        // Signed-out users may still open settings and the topic card; every other tap goes to the
        // login screen.
        if (!isLog() && view?.id != R.id.iv_setting && view?.id != R.id.ll_topic) {
            JumpPage.goToOneKeyLog(requireContext())
            return
        }


        when (view?.id) {
            R.id.tv_des, R.id.tv_job, R.id.tv_creator -> println("111")

            R.id.iv_edit -> startActivity(Intent(requireContext(), MyInfoActivity::class.java))

            R.id.iv_setting -> startActivity(
                Intent(
                    requireContext(),
                    SettingActivity::class.java
                )
            )

            // The four history entries open the same activity, told apart only by the "type"
            // extra: 3, 1, 0 and 2.
            R.id.tv_mine_history -> startActivity(
                Intent(
                    requireContext(),
                    HistoryActivity::class.java
                ).putExtra("type", 3)
            )

            R.id.tv_mine_thumbup -> startActivity(
                Intent(
                    requireContext(),
                    HistoryActivity::class.java
                ).putExtra("type", 1)
            )

            R.id.tv_mine_comment -> startActivity(
                Intent(
                    requireContext(),
                    HistoryActivity::class.java
                ).putExtra("type", 0)
            )

            R.id.tv_mine_store -> startActivity(
                Intent(
                    requireContext(),
                    HistoryActivity::class.java
                ).putExtra("type", 2)
            )

            R.id.ll_mfocus -> startActivity(Intent(requireContext(), MyFollowActivity::class.java))

            R.id.ll_mfans -> startActivity(Intent(requireContext(), MyFansActivity::class.java))

            R.id.fl_score_c -> startActivity(Intent(requireContext(), ScoreActivity::class.java))

            R.id.ll_creator_c -> startActivity(Intent(requireContext(), CreatorActivity::class.java))

            // Both the header block and the nav bar open the background-change dialog. init makes
            // llNav clickable only while the header is less than half faded.
            R.id.ll_info_c, R.id.ll_nav -> {
                val dialog = MineBgChangeDialog()
                dialog.setListener(object : MineBgChangeDialog.OpListener {
                    override fun onSelect() {
                        startActivity(Intent(requireContext(), BgChangeActivity::class.java))
                    }
                })
                dialog.show(childFragmentManager)
            }


            // These three shortcuts open the same statistics activity, using a "tab" extra, a
            // "type" extra or no extra.
            R.id.ll_creator_fans -> startActivity(
                Intent(
                    context,
                    CreatorStasticsActivity::class.java
                )
                    .putExtra("tab", 2)
            )

            R.id.ll_creator_comment -> startActivity(
                Intent(
                    context,
                    CreatorStasticsActivity::class.java
                )
                    .putExtra("type", 2)
            )

            R.id.ll_creator_read -> startActivity(
                Intent(
                    context,
                    CreatorStasticsActivity::class.java
                )
            )

            R.id.ll_creator_income -> {
                startActivity(Intent(context, IncomeAccountActivity::class.java))
            }


            // Preview opens only when a head image URL exists; it offers a change-head action that
            // launches HeadChangeActivity.
            R.id.iv_head -> {
                if (authorBean != null && !TextUtils.isEmpty(authorBean!!.headImage)) {
                    val list = ArrayList<ImagePreviewView.ImageItemBean>()
                    list.add(ImagePreviewView.ImageItemBean(viewBinding.ivHead, authorBean!!.headImage))
                    ImagePreviewView(requireContext())
                        .withChangeHead()
                        .setChangeHeadListener(object : ImagePreviewView.ChangeHeadListener {
                            override fun onChangeHead() {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        HeadChangeActivity::class.java
                                    )
                                )
                            }
                        })
                        .showImages(list, 0)
                        .show()
                }
            }

            R.id.tv_mine_invite -> {
                val dialog: MineInviteDialog?
                dialog = MineInviteDialog()
                dialog.setListener(object : MineInviteDialog.OpListener {
                    override fun onSelect(type: Int) {
                        // Each choice needs a non-empty invite URL, including the poster and
                        // invite-page choices that do not use it.
                        if (authorBean == null) return
                        if (TextUtils.isEmpty(authorBean!!.userInviteUrl)) return
                        val p_title = "邀请你加入价值圈App"
                        val p_des = "年轻人潮流理财方式分享社区"
                        val platform: SHARE_MEDIA?
                        when (type) {
                            // Types 0 to 3 share the same title and text through the host
                            // activity, differing only in the SHARE_MEDIA target. This requires
                            // the activity to implement ShareHost.
                            0 -> {
                                platform = SHARE_MEDIA.WEIXIN
                                (activity as ShareHost).shareUrl(
                                    platform, authorBean!!.userInviteUrl,
                                    p_title, p_des
                                )
                                return
                            }

                            1 -> {
                                platform = SHARE_MEDIA.WEIXIN_CIRCLE
                                (activity as ShareHost).shareUrl(
                                    platform, authorBean!!.userInviteUrl,
                                    p_title, p_des
                                )
                                return
                            }

                            2 -> {
                                platform = SHARE_MEDIA.QQ
                                (activity as ShareHost).shareUrl(
                                    platform, authorBean!!.userInviteUrl,
                                    p_title, p_des
                                )
                                return
                            }

                            3 -> {
                                platform = SHARE_MEDIA.QZONE
                                (activity as ShareHost).shareUrl(
                                    platform, authorBean!!.userInviteUrl,
                                    p_title, p_des
                                )
                                return
                            }

                            // Copies a message with the invite URL appended on a new line.
                            4 -> AppUtils.copyToClipboard(
                                requireContext(),
                                "邀请你加入价值圈-年轻人潮流理财方式分享社区❤️点击👇👇注册登录App，成为我的专属邀请好友吧\n" +
                                        authorBean!!.userInviteUrl
                            )

                            // A new PosterDialog replaces any earlier one, with this fragment as
                            // listener, so its onSave reaches this class.
                            5 -> {
                                posterDialog = PosterDialog()
                                if (posterDialog != null) {
                                    posterDialog!!.setOpListener(this@ProfileFragment)
                                }
                                if (posterDialog != null) {
                                    posterDialog!!.show(childFragmentManager)
                                }
                                loadInvitePoster()
                            }

                            // userInviteIdentity == 1 selects MInviteActivity2; any other value
                            // opens MInviteActivity.
                            6 -> {
                                if (authorBean!!.userInviteIdentity == 1) {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            MInviteActivity2::class.java
                                        )
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            requireContext(),
                                            MInviteActivity::class.java
                                        )
                                    )
                                }
                            }
                        }
                    }
                })
                dialog.show(childFragmentManager)
            }

            R.id.tv_mine_draft -> {
                startActivity(Intent(requireContext(), DraftActivity2::class.java))
            }

            R.id.tv_mine_report -> {
                startActivity(Intent(requireContext(), ReportActivity::class.java))
            }

            // Opens the publish page through the router with the recommended topic's id in the
            // query and mUserId passed along.
            R.id.tv_topic_publish -> {
                if (recommendTopic != null) {
                    Router.instance
                        .gotoUrl(
                            requireContext(),
                            "app://publish?topicIds=" + recommendTopic?.id,
                            mUserId
                        )
                }
            }

            R.id.ll_topic -> {
                if (recommendTopic != null) {
                    Router.instance.goToTopicDetail(requireContext(), recommendTopic?.id!!)
                }
            }
        }
    }

    /**
     * Coming back into view reloads the profile; being hidden does nothing here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            println("onHiddenChanged show")
            refreshUserInfo()
        }
    }

    /**
     * Retries the profile load only when the network is up, nothing has been bound yet, and the
     * user is signed in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetStateChangeEvent(event: NetStateChangeEvent) {
        // 网络状态变化
        if (AppUtils.isNetworkAvailable() && !userInfoLoaded && isLog()) {
            refreshUserInfo()
        }
    }

    /**
     * Re-checks write permission on this event; if granted, it saves the last poster URL,
     * otherwise it points the user to the app settings.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPermissionChangeEvent(event: PermissionChangeEvent) {
        if (PermissionManager.getInstance()
                .hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            ShareHelper.getInstance().saveImage(requireContext(), savePosterUrl)
        } else {
            ToastUtil.showInfo("请打开读写手机存储权限")
            AppUtils.openAppSettings(getContext())
        }
    }

    /**
     * Fully expands the collapsing header, with animation, whenever a ScrollEvent arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveScrollEvent(event: ScrollEvent) {
        viewBinding.appBarLayout.setExpanded(true, true)
    }

    /**
     * Reloads on every resume; refreshUserInfo itself skips the work while the fragment is hidden.
     */
    override fun onResume() {
        super.onResume()
        println("onResume")
        refreshUserInfo()
    }

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }
}
