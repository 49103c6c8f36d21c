/*
 * Hosts two tabs for one user, labelled "笔记" and "资讯/研报", each backed by a child fragment built
 * with the TYPE_ZAN type. Both children sit in one container and are toggled with hide/show. A
 * keyword passed to refresh decides whether a lock overlay with a message appears, or whether the
 * children refresh and the per-tab totals load. A keyword that arrives before the view exists is
 * stored and replayed at the end of init. The selected tab and the user id go into the saved state
 * bundle, and an event bus message can ask the server to purge invalid entries, after which the
 * totals reload.
 */
package app.ui.mine

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import app.ui.binding.FragmentCzBinding
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.StatisticBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import app.ui.mine.UserTrendsFragment
import app.ui.mine.UserTrendsFragment as TrendsTypes

//用户赞过
class UserThumbupsFragment : BaseFragment<FragmentCzBinding>() , ReFreshListener ,View.OnClickListener,FragmentIdInterface{
    private val TAG = "UserCZFragment"
    /**
     * "0" is the default when no id was passed; loadThumbsupStsData then falls back to
     * authorBean's id.
     */
    private var userId: String="0"

    /**
     * 0 赞过的笔记
     * 1 赞过的资讯
     */
    private var curPosition = 0

    companion object {
        /**
         * userId 用户id
         */
        fun newInstance(userId: String): UserThumbupsFragment {
            // The id goes into the arguments under "userId", the key init reads back.
            val y = UserThumbupsFragment()
            val args = Bundle()
            args.putString("userId", userId)
            y.arguments = args
            return y
        }
    }
    override var fragmentId: Long=4L

    /**
     * Holds a keyword that arrived while the fragment was not added or had no binding; a later
     * call overwrites it, so only the last one is replayed, and empty means nothing is pending.
     */
    private var refreshKeyword = ""
    /**
     * "nologin" and "black" show the lock with their messages, and "show" hides it, reloads totals
     * and forwards the keyword to both children. Any other value shows the private-list message.
     */
    override fun refresh(keyword: String) {
        if (this.isAdded&&viewBinding!=null){
            if ("nologin"==keyword){//未登录
                viewBinding.lock.visibility = View.VISIBLE
                viewBinding.tip.text = "请登录后查看~"
            }else if ("black"==keyword){//黑名单
                viewBinding.lock.visibility = View.VISIBLE
                viewBinding.tip.text = "暂无相关内容"
            }else if ("show"==keyword){//正常显示
                viewBinding.lock.visibility = View.GONE
                loadThumbsupStsData()
                userInfoFragment.refresh(keyword)
                userTrendsFragment.refresh(keyword);
            }else{
                viewBinding.lock.visibility = View.VISIBLE
                viewBinding.tip.text = "该用户已将赞过列表设为私密"
            }
        }else{
            this.refreshKeyword = keyword
        }
    }
    /**
     * The children must be assigned before switch and the replayed refresh run, because both touch
     * the lateinit child fields.
     */
    override fun init() {
        super.init()
        viewBinding.tvTab0.setOnClickListener(this)
        viewBinding.tvTab1.setOnClickListener(this)
        if(arguments!=null){
            userId = requireArguments().getString("userId", "0");
        }
        // Reusing the children that the fragment manager restored by tag keeps a second pair from
        // being stacked into the container after recreation.
        if (childFragmentManager.fragments.isNotEmpty()&&childFragmentManager.findFragmentByTag(UserTrendsFragment::class.java.name)!=null
            &&childFragmentManager.findFragmentByTag(UserPostsFragment::class.java.name)!=null
            &&childFragmentManager.findFragmentByTag(UserTrendsFragment::class.java.name)!=null){
                userInfoFragment=   childFragmentManager.findFragmentByTag(UserPostsFragment::class.java.name)as UserPostsFragment;
                userTrendsFragment= childFragmentManager.findFragmentByTag(UserTrendsFragment::class.java.name)as UserTrendsFragment;
        }else{
            userInfoFragment =  UserPostsFragment.newInstance(UserPostsFragment.TYPE_ZAN,userId);
            userTrendsFragment= UserTrendsFragment.newInstance(UserTrendsFragment.TYPE_ZAN,userId)
            // Both children go into the same container in one transaction, and switch decides
            // which one is visible.
            childFragmentManager.beginTransaction().add(R.id.fg_container,userTrendsFragment,UserTrendsFragment::class.java.name)
                .add(R.id.fg_container,userInfoFragment, UserPostsFragment::class.java.name).commit()
        }
        // Applies the tab restored from saved state, or tab 0 on first creation.
        switch(curPosition)
        if(refreshKeyword.isNotEmpty()){
            refresh(refreshKeyword)
            refreshKeyword = ""
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_tab0 -> {
                switch(0)
            }
            R.id.tv_tab1 -> {
                switch(1)
            }
        }

    }

    /**
     * Tab 0 highlights tvTab0 in blue and shows userTrendsFragment, while tab 1 highlights tvTab1
     * and shows userInfoFragment. Any other value only updates curPosition.
     * commitAllowingStateLoss keeps a switch after state saving from throwing.
     */
    fun switch(pos: Int){
        this.curPosition = pos
        when (pos) {
            0 -> {
                viewBinding.tvTab0.setTextColor(Color.parseColor("#3D72FF"))
                viewBinding.tvTab1.setTextColor(Color.parseColor("#94959F"))
                childFragmentManager.beginTransaction().hide(userInfoFragment)
                    .show(userTrendsFragment)
                    .commitAllowingStateLoss()
            }
            1 -> {
                viewBinding.tvTab0.setTextColor(Color.parseColor("#94959F"))
                viewBinding.tvTab1.setTextColor(Color.parseColor("#3D72FF"))
                childFragmentManager.beginTransaction().show(userInfoFragment)
                    .hide(userTrendsFragment)
                    .commitAllowingStateLoss()
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reads the same keys that onSaveInstanceState writes, with "0" as the id fallback.
        if (savedInstanceState!=null) {
            curPosition = savedInstanceState.getInt("position")
            userId = savedInstanceState.getString("userId", "0");
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReqFocusEvent(event: NoteActionEvent) {
        // Action 4 with the TYPE_ZAN list asks to purge invalid thumb-ups of event.arg2; other
        // list types are ignored.
        if(event.type== 4&&event.arg1==UserTrendsFragment.TYPE_ZAN){
            clearInvalidThumbups(event.arg2)
        }

    }
    /**
     * Sends the type to the server and, on success, reloads the totals so the tab counts reflect
     * the purge. The start, completion, error and failure callbacks do nothing.
     */
    private fun clearInvalidThumbups(type:Int){
        val apiService: ApiService = ApiClient.create(ApiService::class.java)
        apiService.clearInvalidThumbups(type).enqueue(this,object :
            RealCallback<OperationResponseBean>(requireContext()){
            override fun onSuccess(t: OperationResponseBean?) {
                //刷新赞过统计
                loadThumbsupStsData()
            }
            override fun onStart(call: Call<BaseResult<OperationResponseBean?>>) {}
            override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>) {}
            override fun onError(error: ApiException) {}
            override fun onFailed(result: BaseResult<*>?) {}
        })
    }
    /**
     * Keys must match those read in onCreateView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", curPosition)
        outState.putString("userId", userId);
    }
    //统计总数
    private fun loadThumbsupStsData(){
        // When userId is "0", uses authorBean's id if authorBean is non-null, otherwise keeps "0".
        val useridTemp =   if("0"==userId){
            if(null==authorBean)  userId  else  authorBean.getId()
        }else{
            userId;
        }
        val apiService: ApiService = ApiClient.create(ApiService::class.java)
        apiService.getThumbStsData(useridTemp).enqueue(this,object : RealCallback<List<StatisticBean>>(requireContext()) {
            // A null list changes nothing, and entries with a null statistic or a type other than
            // 0 or 1 are skipped. Each label shows invalid plus valid, so 3 invalid and 5 valid
            // gives "笔记· 8". The child is told whether any invalid entries exist.
            override fun onSuccess(t: List<StatisticBean>?) {
                if(t!=null){
                    for (statisticBean in t) {
                        if(statisticBean.statistic!=null){
                            when (statisticBean.type) {
                                0 -> {
                                    // Type 0 feeds the second tab and userInfoFragment.
                                    viewBinding.tvTab1.setText(
                                        "资讯/研报· "+(statisticBean.statistic.getInvalidCount() +statisticBean.statistic.getValidCount())
                                    )
                                    userInfoFragment.showEmptyView(statisticBean.statistic.getInvalidCount() > 0)
                                }
                                1 -> {
                                    // Type 1 feeds the first tab and userTrendsFragment.
                                    viewBinding.tvTab0.setText(
                                        "笔记· "+( statisticBean.statistic.getInvalidCount() +statisticBean.statistic.getValidCount())
                                    )
                                    userTrendsFragment.updateEmptyView(statisticBean.statistic.getInvalidCount() > 0)
                                }
                                else -> {}
                            }
                        }
                    }
                }
            }

            // These callbacks are empty, so a failed load leaves the previous labels in place.
            override fun onStart(call: Call<BaseResult<List<StatisticBean>>>) {}
            override fun onCompleted(call: Call<BaseResult<List<StatisticBean>>>) {}
            override fun onError(error: ApiException) {}
            override fun onFailed(result: BaseResult<*>?) {}
        })
    }
    // 子fragment实例
    private lateinit var  userInfoFragment : UserPostsFragment
    /**
     * Both children are assigned only in init; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var  userTrendsFragment : UserTrendsFragment
    /**
     * Inflates without attaching to the container, leaving attachment to the fragment framework.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) : FragmentCzBinding = FragmentCzBinding.inflate(inflater, container, false)

}
