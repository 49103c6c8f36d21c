/*
 * Shows the signed-in user's profile header and a tabbed ViewPager of that user's content pages,
 * or a placeholder header when nobody is logged in. init collects or creates the five page
 * fragments, then getOwnAccountInfo either fills the logged-out state or requests member info from
 * the server. A successful response is cached in MMKV, after which updateUserInfo fills the
 * header. updateUserInfo and the logged-out branch clear hasVpInit when the current tab list no
 * longer matches the author's flags, and that makes initVp rebuild the tabs. Refreshes run on
 * pull-to-refresh, on every onResume and whenever the fragment becomes visible again.
 */
package app.ui.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import app.ui.binding.MineFragmentBinding2
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.ui.main.mine.score.ScoreActivity
import com.obrevan.jiazhiquan.ui.main.my.MyFansActivity
import com.obrevan.jiazhiquan.ui.main.my.MyFollowActivity
import com.obrevan.jiazhiquan.ui.main.my.info.MyInfoActivity
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.util.JumpPage
import com.tencent.mmkv.MMKV
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call
import kotlin.math.abs

class MineFragment : BaseFragment<MineFragmentBinding2>(),View.OnClickListener{
    companion object {
        fun newInstance(): MineFragment {
            val fragment = MineFragment()
            return fragment
        }
    }
    /**
     * These are filled in init, from restored children or from new instances, before
     * getOwnAccountInfo can reach initVp, which dereferences them with !!.
     */
    var userInfoFragment: UserPostsFragment? = null
    var userTrendsFragment: UserTrendsFragment? = null
    var userPointFragment: UserPointFragment2? = null
    var userCollectionFragment : UserCollectionFragment? = null
    var userThumbupsFragment: UserThumbupsFragment? = null

    // vp
    private lateinit var pageAdapter: FragmentPagerAdapter

    // 是否初始化过vp
    private var hasVpInit = false

    // tab titles and pages
    private val tabIndicators: ArrayList<String> = arrayListOf()
    /**
     * Kept parallel to tabIndicators, so the title at index i belongs to the page at index i;
     * initVp clears and refills both together.
     */
    private val tabFragments: ArrayList<Fragment> = arrayListOf()


    // 初始化vp
    private fun initVp() {
        // 是否有资讯、研报
        var hasPublish = if (getAuthorBean() != null && getAuthorBean()?.hasNews!! > 0) 1 else 0
        // Each flag is 1 only when an author bean exists and its count is above zero, so without a
        // bean both optional tabs are left out.
        var hasStand = if (getAuthorBean() != null && getAuthorBean()?.hasStandpoints!! > 0) 1 else 0
        tabIndicators.clear()
        tabFragments.clear()
        // 资讯
        if (hasPublish != 0){
            tabIndicators.add("资讯")
            tabFragments.add(userInfoFragment!!)
        }
        // 笔记
        tabIndicators.add("笔记")
        tabFragments.add(userTrendsFragment!!)
        // 研报
        if (hasStand != 0){
            tabIndicators.add("研报")
            tabFragments.add(userPointFragment!!)
        }
        // 收藏
        tabIndicators.add("收藏")
        tabFragments.add(userCollectionFragment!!)
        // 赞过
        tabIndicators.add("赞过")
        tabFragments.add(userThumbupsFragment!!)
        // These dividers depend on the tab count: five tabs show both, four show only vArch1, and
        // the three fixed tabs hide both.
        viewBinding.vArch0.visibility = if (tabIndicators.size > 4) View.VISIBLE else View.GONE
        viewBinding.vArch1.visibility = if (tabIndicators.size > 3) View.VISIBLE else View.GONE
        // A new adapter is built on every rebuild, and its methods read the shared lists, so what
        // it shows is whatever initVp has just put there.
        pageAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return tabFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getItemId(position: Int): Long {
               // FragmentPagerAdapter uses this id to tag and look up each page's fragment, so ids
               // stay tied to the page and not to its position when an optional tab comes or goes.
               // Every page must implement FragmentIdInterface.
               return (tabFragments[position] as FragmentIdInterface).fragmentId
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabIndicators[position]
            }

            override fun getItemPosition(`object`: Any): Int {
                // Returning POSITION_NONE makes the ViewPager drop and re-query every page on
                // notifyDataSetChanged, so a changed tab set is shown at once.
                return PagerAdapter.POSITION_NONE
            }
        }
        viewBinding.viewPager.adapter = pageAdapter
        pageAdapter.notifyDataSetChanged()
        // viewpager 设置
        viewBinding.viewPager.offscreenPageLimit = tabFragments.size - 1
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
    }


    // 上部信息
    private fun updateUserInfo(){
        val authorBean = getAuthorBean() ?: return
        // 是否需要初始化vp
        if(authorBean.hasNews!! > 0 && !tabIndicators.contains("资讯")){
            hasVpInit = false
        }else if (authorBean.hasNews!! == 0 && tabIndicators.contains("资讯")){
            hasVpInit = false
        }else if(authorBean.hasStandpoints!! > 0 && !tabIndicators.contains("研报")){
            hasVpInit = false
        }else if (authorBean.hasStandpoints!! == 0 && tabIndicators.contains("研报")){
            hasVpInit = false
        }
        if (!hasVpInit){
            hasVpInit = true
            initVp()
        }
        Glide.with(requireContext())
            .load(authorBean.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(viewBinding.ivHead)
        Glide.with(requireContext())
            .load(authorBean.headImage)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.icon_user_head_default)
            .into(viewBinding.ivHeadNav)
        viewBinding.tvName.text = authorBean.alias
        viewBinding.tvNameNav.text = authorBean.alias
        if (authorBean.description.isNullOrEmpty())
            // The default text is written into the bean itself, so later reads of this object see
            // it too.
            authorBean.description = "这家伙很懒，什么都没有留下～"
        viewBinding.tvDes.text = authorBean.description
        viewBinding.tvDays.text = authorBean.joinDays.toString()
        viewBinding.tvZans.text = authorBean.thumbsupCount.toString()
        viewBinding.tvFocus.text = authorBean.focusUserCount.toString()
        viewBinding.tvFans.text = authorBean.fansCount.toString()

        viewBinding.tvScores.text = "我的价值币："+authorBean.points
        viewBinding.tvExchange.visibility = View.VISIBLE
        // The lock overlays show only when the privacy flag is exactly 1. INVISIBLE keeps their
        // layout space, while the logged-out state uses GONE.
        viewBinding.rlCollectionLock.visibility = if (authorBean.privacySetting?.collectPostRecordsHidden == 1) View.VISIBLE else View.INVISIBLE
        viewBinding.rlThumbupsLock.visibility = if (authorBean.privacySetting?.likePostRecordsHidden == 1) View.VISIBLE else View.INVISIBLE
    }

    private fun getOwnAccountInfo() {
        // The logged-out branch resets every header field to placeholder values so no previous
        // user's data stays on screen.
        if (!isLog()){
            viewBinding.tvName.text = "登录价值圈"
            viewBinding.tvNameNav.text = "登录价值圈"

            viewBinding.tvDes.text = "登录后可体验更多内容～"

            viewBinding.tvScores.text = "登录可查看价值币余额"
            viewBinding.tvExchange.visibility = View.GONE
            viewBinding.tvDays.text = "0"
            viewBinding.tvZans.text = "0"
            viewBinding.tvFocus.text = "0"
            viewBinding.tvFans.text = "0"

            viewBinding.ivHead.setImageResource(R.mipmap.icon_my_head_pl)
            viewBinding.ivHeadNav.setImageResource(R.mipmap.icon_my_head_pl)
            viewBinding.rlCollectionLock.visibility = View.GONE
            viewBinding.rlThumbupsLock.visibility = View.GONE

            // An optional tab left over from a logged-in session forces a rebuild, so initVp can
            // recompute the tab set.
            if (tabIndicators.contains("资讯") || tabIndicators.contains("研报")){
                hasVpInit = false
            }
            if (!hasVpInit){
                hasVpInit = true
                initVp()
            }
            viewBinding.layoutRefresh.finishRefresh()

            // Each page must implement ReFreshListener, or this cast throws.
            tabFragments.forEach {
                (it as ReFreshListener).refresh("nologin")
            }
            return
        }
        // The id of the cached author bean is sent when one exists, otherwise "0".
        ApiClient.create(ApiService::class.java).getMemberInfo(if (getAuthorBean() != null) getAuthorBean().id else "0")
            .enqueue(this, object : RealCallback<AuthorBean>(context) {
                override fun onCompleted(call: Call<BaseResult<AuthorBean>>) {
                    // The refresh indicator is stopped and every page is told to reload with
                    // "show" once the call finishes.
                    viewBinding.layoutRefresh.finishRefresh()
                    tabFragments.forEach {
                        (it as ReFreshListener).refresh("show")
                    }
                }

                override fun onSuccess(bean: AuthorBean?) {
                    // The bean is stored as JSON under "info" before setAuthorInfo and
                    // updateUserInfo run.
                    MMKV.defaultMMKV().encode("info",Gson().toJson(bean))
                    setAuthorInfo()
                    updateUserInfo()
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {

                }

                override fun onStart(call: Call<BaseResult<AuthorBean>>) {

                }
            })
    }
    /**
     * Listeners and page fragments must be ready before the first getOwnAccountInfo call at the
     * end, because that call can build the pager.
     */
    override fun init() {
        super.init()
        viewBinding.llFocus.setOnClickListener(this)
        viewBinding.llFans.setOnClickListener(this)
        viewBinding.llScore.setOnClickListener(this)
        viewBinding.llInfoC.setOnClickListener(this)
        viewBinding.llInfoNavC.setOnClickListener(this)
        viewBinding.ivMore.setOnClickListener(this)

        viewBinding.appbar.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            // The header fades in proportion to how far the app bar has collapsed. An offset of
            // -150 with a scroll range of 300 gives 0.5, so the nav name and avatar are half
            // visible and the score row is half faded.
            val alpha = abs(verticalOffset) * 1.0f / totalScrollRange
            viewBinding.tvNameNav.alpha = alpha
            viewBinding.ivHeadNav.alpha = alpha
            viewBinding.llScore.alpha = 1-alpha
            viewBinding.vScoreBottom.alpha = 1-alpha
        }

        // 找fragment
        childFragmentManager.fragments.forEach {
            if (it is UserPostsFragment) userInfoFragment = it
            if (it is UserTrendsFragment) userTrendsFragment = it
            if (it is UserPointFragment2) userPointFragment = it
            if (it is UserCollectionFragment) userCollectionFragment = it
            if (it is UserThumbupsFragment) userThumbupsFragment = it
        }
        // Any page not restored is created fresh with id "0".
        if (userInfoFragment == null)  userInfoFragment = UserPostsFragment.newInstance(UserPostsFragment.TYPE_NORMAL, "0")
        if (userTrendsFragment == null)  userTrendsFragment = UserTrendsFragment.newInstance(UserTrendsFragment.TYPE_NORMAL,"0")
        if (userPointFragment == null)  userPointFragment = UserPointFragment2.newInstance("0")
        if (userCollectionFragment == null) userCollectionFragment = UserCollectionFragment.newInstance("0")
        if (userThumbupsFragment == null) userThumbupsFragment = UserThumbupsFragment.newInstance("0")

        viewBinding.layoutRefresh.setOnRefreshListener {
            getOwnAccountInfo()
        }
        getOwnAccountInfo()
    }

    override fun onClick(v: View?) {
        // Logged-out users are sent to login for every clickable view except iv_more. iv_more has
        // no branch below, so this method does nothing else for it.
        if (!isLog() && v?.id != R.id.iv_more){
            JumpPage.goToOneKeyLog(requireContext())
            return
        }

        when(v?.id){

            R.id.ll_info_c,
            R.id.ll_info_nav_c -> {
                startActivity(Intent(activity, MyInfoActivity::class.java))
            }
            R.id.ll_fans->{
                startActivity(Intent(activity, MyFansActivity::class.java))
            }
            R.id.ll_focus->{
                startActivity(Intent(activity, MyFollowActivity::class.java))

            }
            R.id.ll_score->{
                startActivity(Intent(activity, ScoreActivity::class.java))
            }
        }
    }

    /**
     * Becoming visible again, for example after a show/hide tab switch, reloads the account, just
     * as onResume does.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) getOwnAccountInfo()
    }

    override fun onResume() {
        super.onResume()
        getOwnAccountInfo()
    }
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): MineFragmentBinding2 {
        // attachToParent is false because the fragment's container adds the view itself.
        return MineFragmentBinding2.inflate(inflater,container,false)
    }
}
