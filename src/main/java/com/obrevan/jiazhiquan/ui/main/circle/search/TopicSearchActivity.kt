/*
 * Drives a search screen for notes and circles: a search box, a saved list of recent keywords, a
 * list of recommended topics, and a two-tab pager of result fragments. A search is started from
 * the keyboard's search action, a history tag or a "keyword" intent extra, and each path ends in
 * toSearch, which pushes the keyword to both tab fragments. The keyword history lives in
 * historyBeans, is persisted as JSON in MMKV under "circle_search", and feeds the flow layout's
 * adapter directly. Recommended topics come from one network call and are rebuilt as plain views
 * whenever a TopicFocusEvent changes one of them.
 */
package com.obrevan.jiazhiquan.ui.main.circle.search

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.obrevan.emoticons.utils.KeyboardUtils
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.SearchTopicBinding
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.TopicFocusEvent
import app.core.util.FollowHelper
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.SearchHistoryBean
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity
import app.ui.note.ReFreshListener
import app.note.search.CircleSearchFragment
import app.note.search.NoteSearchFragment
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class TopicSearchActivity : BaseActivity<SearchTopicBinding>(), View.OnClickListener {
    /**
     * Newest first, at most six entries, and no repeated record after a keyboard search; the tag
     * adapter reads this same list, so every change must be followed by notifyDataChanged.
     */
    private val historyBeans = ArrayList<SearchHistoryBean>()
    /**
     * Replaced wholesale by each successful recommendation response and patched in place by focus
     * events; updateRecommedTopic renders it.
     */
    private var curRecommedTopics = ArrayList<CircleListBean>()

    private lateinit var tabFragments: ArrayList<Fragment>
    private lateinit var tabIndicators: ArrayList<String>
    private lateinit var pageAdapter: FragmentPagerAdapter

    override fun initView() {
        super.initView()
        tabIndicators = arrayListOf("笔记", "圈子")
        tabFragments = ArrayList()
        tabFragments.add(NoteSearchFragment.instance)
        tabFragments.add(CircleSearchFragment.newInstance())

        pageAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabIndicators[position]
            }
        }
        // With two tabs this is 1, so neither result fragment is torn down when the other tab is
        // shown, and both can take a refresh at any time.
        binding.viewPager.offscreenPageLimit = tabFragments.size - 1
        binding.viewPager.adapter = pageAdapter

        binding.backImage.setOnClickListener(this)
        binding.clearImage.setOnClickListener(this)

        binding.searchEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = binding.searchEdit.text.toString().trim()
                if (key.isNotEmpty()) {
                    // The key moves to the front instead of appearing twice. Example: with
                    // [a,b,c,d,e,f], searching "c" gives [c,a,b,d,e,f]; searching a new "g" gives
                    // [g,a,b,c,d,e,f], and the trim below drops "f" to keep six.
                    historyBeans.removeAll(historyBeans.filter { it.record == key })
                    val newRecord = SearchHistoryBean(key)
                    historyBeans.add(0, newRecord)
                    if (historyBeans.size > 6) {
                        historyBeans.removeAll(historyBeans.subList(6, historyBeans.size))
                    }
                    saveHistory()
                    binding.searchLocalLayout.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                    binding.flowLayout.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                    binding.flowLayout.adapter.notifyDataChanged()

                    toSearch(key)
                }
                // Returning true consumes the search action even when the trimmed text is empty,
                // so a blank search does nothing.
                true
            } else {
                false
            }
        }

        binding.searchEdit.setOnFocusChangeListener { _, hasFocus ->
            println("hasFocus: $hasFocus")
            // Focus in the box shows the history and recommendation panel and hides the results;
            // losing focus does the reverse.
            binding.resultLayout.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
            binding.searchScrollView.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }

        // The adapter holds historyBeans itself rather than a copy, which is why the rest of the
        // class mutates that list and only calls notifyDataChanged.
        binding.flowLayout.adapter = object : TagAdapter<SearchHistoryBean>(historyBeans) {
            override fun getView(parent: FlowLayout?, position: Int, bean: SearchHistoryBean?): View {
                val v: View = layoutInflater.inflate(R.layout.view_search_history_item, null)
                val tv = v.findViewById<TextView>(R.id.tv_content)
                val iv_del = v.findViewById<ImageView>(R.id.iv_del)
                tv.text = bean?.record
                iv_del.setOnClickListener {
                    // The position is the one captured when this tag view was built; it stays
                    // valid because every list change triggers notifyDataChanged, which rebuilds
                    // the tags.
                    historyBeans.removeAt(position)
                    saveHistory()
                    binding.searchLocalLayout.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                    binding.flowLayout.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                    binding.flowLayout.adapter.notifyDataChanged()
                }
                return v
            }
        }

        // Searching from a tag does not reorder or save history; only the keyboard path does.
        binding.flowLayout.setOnTagClickListener { view, position, parent ->
            val key = historyBeans[position].record
            toSearch(key!!)
            false
        }

        // The focus listener is already set, so taking focus here starts the screen on the history
        // and recommendation panel.
        binding.searchEdit.requestFocus()

        loadLocalSearch()
        getRecommedTopics()

        // An incoming keyword triggers a search straight away but is not added to the history.
        val keyword = intent.getStringExtra("keyword")
        if (keyword != null && keyword.isNotEmpty()) {
            binding.searchEdit.setText(keyword)
            toSearch(keyword)
        }
    }

    /**
     * Appends to historyBeans rather than replacing it, so it is meant to run once, from initView.
     * A missing or empty stored value leaves the list empty and both history views hidden.
     */
    private fun loadLocalSearch() {
        var localHistoryJson = MMKV.defaultMMKV().decodeString("circle_search")
        if (localHistoryJson != null && localHistoryJson.isNotEmpty()) {
            // The TypeToken keeps the element type, so Gson builds SearchHistoryBean objects
            // instead of generic maps.
            val type = object : TypeToken<List<SearchHistoryBean?>?>() {}.type
            val beans = Gson().fromJson<List<SearchHistoryBean>>(localHistoryJson, type)
            beans?.let { historyBeans.addAll(it) }
        }
        binding.searchLocalLayout.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
        binding.flowLayout.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
        binding.flowLayout.adapter.notifyDataChanged()
    }

    /**
     * Writes the whole current list under the same key that loadLocalSearch reads and the clear
     * dialog removes.
     */
    private fun saveHistory() {
        val json = Gson().toJson(historyBeans)
        MMKV.defaultMMKV().encode("circle_search", json)
    }

    /**
     * Writes the keyword back into the box, which matters when it comes from a tag.
     */
    private fun toSearch(keyword: String) {
        binding.searchEdit.setText(keyword)
        KeyboardUtils.hideSoftInput(this)

        // Results always open on the first tab, the notes tab, whichever tab was showing before.
        binding.viewPager.setCurrentItem(0, false)
        // Every tab fragment must implement ReFreshListener or this cast throws; both tabs are
        // refreshed so switching tabs shows results for the same keyword.
        for (fragment in tabFragments) {
            (fragment as ReFreshListener).refresh(keyword)
        }
    }

    /**
     * Only onSuccess does anything; on error or failure the recommendation section keeps whatever
     * it already shows, which is hidden until a first rendering.
     */
    private fun getRecommedTopics() {
        ApiClient.create(ApiService::class.java).getRecommendTopics().enqueue(this, object: RealCallback<List<CircleListBean>>(this){
            override fun onSuccess(datas: List<CircleListBean>?) {
                curRecommedTopics.clear()
                // A null body leaves the list empty, so the rebuild hides the section.
                datas?.let { curRecommedTopics.addAll(it) }
                updateRecommedTopic()
            }

            override fun onCompleted(call: Call<BaseResult<List<CircleListBean>>>) {
            }

            override fun onError(error: ApiException) {
            }

            override fun onFailed(res: BaseResult<*>?) {

            }

            override fun onStart(call: Call<BaseResult<List<CircleListBean>>>) {
            }
        })
    }

    /**
     * Rebuilds every row from curRecommedTopics on each call, so views never carry stale follow
     * state between updates.
     */
    fun updateRecommedTopic() {
        binding.recommendContentLayout.removeAllViews()
        curRecommedTopics.forEach { topic ->
            val item = LayoutInflater.from(this).inflate(R.layout.view_circle_home_hot_item, null)
            val ivAvater = item.findViewById<RoundedImageView>(R.id.iv_head)
            val tvName = item.findViewById<TextView>(R.id.tv_name)
            val tvDes = item.findViewById<TextView>(R.id.tv_des)
            val tvFocusStatus = item.findViewById<TextView>(R.id.tv_focus)


            Glide.with(this@TopicSearchActivity)
                .load(topic.thumbnail)
                .placeholder(R.mipmap.pic_error)
                .error(R.mipmap.pic_error)
                .into(ivAvater)
            tvName.text = topic.title
            // Joins the raw member count with the post count as formatted by
            // Utils.getNumberString.
            tvDes.text = topic.focusedCount.toString() + "成员 " + Utils.getNumberString(topic.postCount) + "笔记"

            FollowHelper.getInstance().setJoinState(tvFocusStatus, topic.getFocused())

            // action 3 toggles following of the topic
            tvFocusStatus.setOnClickListener {
                // Leaving a followed topic needs confirmation and posts a value of 0; the else
                // branch is only reached when getFocused() is not 1, so its expression always
                // posts 1. Neither branch changes topic locally; the row changes only when a
                // TopicFocusEvent arrives.
                if (topic.getFocused() == 1) {
                    val cd = CenterDialog()
                    cd.setContent("确定退出圈子吗？")
                    cd.setRightString("退出")
                    cd.setRightDismiss(true)
                    cd.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                        override fun onLeft(view: View) {
                        }

                        override fun onRight(view: View) {
                            EventBus.getDefault().post(
                                NoteActionEvent(3, topic.getId().toString(), 0))
                        }
                    })
                    cd.show(supportFragmentManager, "blackUser")
                } else
                    EventBus.getDefault().post(
                        NoteActionEvent(3, topic.getId().toString(), if (topic.getFocused() == 1) 0 else 1))
            }

            item.setOnClickListener {
                val intent = Intent(this@TopicSearchActivity, CircleDetailActivity::class.java)
                intent.putExtra("id", topic.id)
                startActivity(intent)
            }
            binding.recommendContentLayout.addView(item)
        }
        // The whole recommendation section is hidden when no topic produced a row.
        binding.recommendLayout.visibility = if (binding.recommendContentLayout.childCount > 0) View.VISIBLE else View.GONE
    }


    /**
     * Delivered on the main thread, so it can touch views directly. It updates every recommended
     * topic whose id matches and rebuilds the rows only when at least one matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTopicFocusUpdateEvent(event: TopicFocusEvent) {
        var needupdate = false
        curRecommedTopics.filter { it.getId() == event.id }.forEach {
            it.setFocused(event.focused)
            needupdate = true
        }
        if (needupdate)
            updateRecommedTopic()
    }

    override fun createBinding(): SearchTopicBinding {
        return SearchTopicBinding.inflate(layoutInflater)
    }

    /**
     * Matched by view id, so backImage and clearImage must carry iv_back and iv_clear for these
     * branches to run.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.iv_back-> {
                onBackPressed()
            }
            R.id.iv_clear-> {
                val cd = CenterDialog()
                cd.setContent("确定清空历史吗？")
                cd.setRightDismiss(true)
                cd.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                    override fun onLeft(view: View) {

                    }

                    override fun onRight(view: View) {
                        // Clears both the in-memory list and the stored key, then hides the
                        // history views through the same visibility checks used elsewhere.
                        historyBeans.clear()
                        MMKV.defaultMMKV().remove("circle_search")
                        binding.searchLocalLayout.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                        binding.flowLayout.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                        binding.flowLayout.adapter.notifyDataChanged()
                    }
                })
                cd.show(this.supportFragmentManager, "clear history")
            }
        }
    }
}
