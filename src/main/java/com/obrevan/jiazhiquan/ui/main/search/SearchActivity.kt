/*
 * Runs the search screen: a search box, a local history of up to six keywords stored as JSON in
 * MMKV, hot keywords and hot notes loaded from ApiService, and a pager of three result fragments.
 * Every way to search leads to toSearch. These are the IME search key, a history chip, a hot
 * keyword and a "keyword" intent extra. toSearch updates and saves the history, redraws the chips
 * and passes the keyword to every tab fragment. Focus on the box switches between the suggestion
 * panel (svSearch) and the results (llResult), and onBackPressed steps back through those states.
 * initView must build tabFragments and the history adapter before loadLocalSearch or toSearch run,
 * since both use them.
 */
package com.obrevan.jiazhiquan.ui.main.search

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.obrevan.emoticons.utils.KeyboardUtils
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.SearchBinding
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.SearchHistoryBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import app.ui.note.ReFreshListener
import app.ui.main.search.fragment.AllFragment as NoteFragment
import app.ui.main.search.fragment.TopicFragment
import app.ui.main.search.fragment.UserFragment
import com.obrevan.jiazhiquan.util.DensityUtils
import app.core.util.AppUtils
import com.obrevan.jiazhiquan.utils.Share
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.zhy.view.flowlayout.FlowLayout
import com.obrevan.jiazhiquan.widget.indicator.XCommonNavigator
import com.zhy.view.flowlayout.TagAdapter
import com.obrevan.jiazhiquan.widget.indicator.CommonTitleAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.makeramen.roundedimageview.RoundedImageView
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.tencent.mmkv.MMKV
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import net.lucode.hackware.magicindicator.ViewPagerHelper
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

//搜索首页
class SearchActivity : BaseActivity<SearchBinding>(), View.OnClickListener, Share {

    /**
     * Tab titles, index-aligned with tabFragments; read by both the pager adapter and the title
     * adapter.
     */
    private lateinit var tabIndicators: ArrayList<String>
    /**
     * Pages in order note, topic, user; assigned in initView, so reading it earlier throws because
     * it is lateinit.
     */
    private lateinit var tabFragments: ArrayList<Fragment>
    private lateinit var pageAdapter: FragmentPagerAdapter
    /**
     * Filled in initView, reusing a fragment the fragment manager already holds so a recreated
     * screen does not get a second instance.
     */
    private var noteFragment: NoteFragment? = null
    private var topicFragment: TopicFragment? = null
    private var userFragment: UserFragment? = null
    /**
     * The history TagAdapter is built over this same list, so each change here followed by
     * notifyDataChanged redraws the chips; newest entry first.
     */
    private val historyBeans = arrayListOf<SearchHistoryBean>()
    /**
     * Empty until the first toSearch call; onBackPressed uses it to put the last searched text
     * back into the box.
     */
    var lastSearchKeyword: String = ""


    //初始热门笔记
    private fun loadHotNote() {
        // Builds one row per hot note into llHotC; when the list is null or empty, or the call
        // fails, the section is left as it was.
        ApiClient.create(ApiService::class.java)
            .getSearchHotNotes()
            .enqueue(this, object : RealCallback<List<NoteListBean>>(this) {
                override fun onSuccess(noteListBeans: List<NoteListBean>?) {
                    if (noteListBeans?.isNotEmpty() == true) {
                        binding.llHot.visibility = View.VISIBLE
                        // Clearing first keeps a second successful load from stacking rows under
                        // the old ones.
                        binding.llHotC.removeAllViews()
                        for (i in noteListBeans.indices) {
                            val itemView = LayoutInflater.from(this@SearchActivity)
                                .inflate(R.layout.view_search_hotnote_item, null)
                            val tvNumb = itemView.findViewById<TextView>(R.id.tv_numb)
                            val ivPostImage = itemView.findViewById<RoundedImageView>(R.id.iv_postImage)
                            val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
                            // Rank is always two digits: i = 0 gives "01", i = 8 gives "09", i = 9
                            // gives "10".
                            tvNumb.text =
                                if (i > 8) (i + 1).toString() else "0" + (i + 1)
                            tvTitle.text = noteListBeans[i].title
                            // The first three ranks each get their own color; every later rank
                            // shares the fourth.
                            tvNumb.setTextColor(
                                Color.parseColor(
                                    when (i) {
                                        0 -> "#FF823D"
                                        1 -> "#FFB152"
                                        2 -> "#3D72FF"
                                        else -> "#808897"
                                    }
                                )
                            )
                            val thumbnails = noteListBeans[i].thumbnails
                            // thumbnails is comma-separated and only the first URL is shown, e.g.
                            // "a.jpg,b.jpg" loads a.jpg; with no thumbnails the image view keeps
                            // its layout default.
                            if (!thumbnails.isNullOrEmpty()) {
                                val s = thumbnails.split(",")[0]
                                Glide.with(this@SearchActivity)
                                    .load(s)
                                    .centerCrop()
                                    .into(ivPostImage)
                            }
                            // The index i is captured per row, so each click opens its own note
                            // through Router with the flag true.
                            itemView.setOnClickListener {
                                Router.instance.gotoNoteDetail(
                                    this@SearchActivity,
                                    noteListBeans[i],
                                    true
                                )
                            }
                            binding.llHotC.addView(itemView)
                        }
                    }
                }

                override fun onFailed(noteListResult: BaseResult<*>?) {
                }

                override fun onError(apiException: ApiException?) {
                }

                override fun onCompleted(call: Call<BaseResult<List<NoteListBean>>>?) {
                }

                override fun onStart(call: Call<BaseResult<List<NoteListBean>>>?) {
                }
            })
    }


    //热门搜索
    private fun loadHotSearch() {
        // Requests hot keywords with argument 0 and lays them out two per row in llHotSearch.
        ApiClient.create(ApiService::class.java)
            .getHotSearchKeywords(0)
            .enqueue(this, object : RealCallback<List<String>>(this) {
                override fun onSuccess(hotSearchResult: List<String>?) {
                    if (hotSearchResult?.isNotEmpty() == true) {
                        binding.tvHotSearch.visibility = View.VISIBLE
                        binding.llHotSearch.removeAllViews()
                        // i steps by two, so five keywords give rows (0,1), (2,3) and (4,
                        // nothing).
                        for (i in 0..hotSearchResult.lastIndex step 2) {
                            val itemView = LayoutInflater.from(this@SearchActivity)
                                .inflate(R.layout.view_search_hotsearch_item, null)
                            val tvItem0 = itemView.findViewById<TextView>(R.id.tv_item0)
                            val tvItem1 = itemView.findViewById<TextView>(R.id.tv_item1)
                            tvItem0.text = hotSearchResult[i]
                            tvItem0.setOnClickListener {
                                // Each cell starts a full search with its keyword, which also adds
                                // it to the history.
                                toSearch(hotSearchResult[i])
                            }
                            // The right cell is filled only when index i + 1 exists; for an odd
                            // count the last row's tvItem1 keeps its layout text and has no click
                            // handler.
                            if (!(i >= hotSearchResult.size - 1)) {
                                tvItem1.text = hotSearchResult[i + 1]
                                tvItem1.setOnClickListener {
                                    toSearch(hotSearchResult[i + 1])
                                }
                            }
                            binding.llHotSearch.addView(itemView)
                        }
                    }
                }

                override fun onFailed(hotSearchResult: BaseResult<*>?) {
                }

                override fun onError(apiException: ApiException?) {
                }

                override fun onCompleted(call: Call<BaseResult<List<String>>>?) {
                }

                override fun onStart(call: Call<BaseResult<List<String>>>?) {
                }
            })
    }


    //本地搜索历史记录
    private fun loadLocalSearch() {
        // Reads the list that saveHistory writes under "posts_search" and appends it to
        // historyBeans; called from initView after the flow adapter is set, because it calls
        // notifyDataChanged on it.
        var history = MMKV.defaultMMKV().decodeString("posts_search")
        if (!history.isNullOrEmpty()) {
            // The TypeToken carries the generic element type so Gson builds SearchHistoryBean
            // objects rather than maps.
            val histories = Gson().fromJson<List<SearchHistoryBean>>(
                history,
                object : TypeToken<List<SearchHistoryBean>>() {}.type
            )
            if (histories != null) {
                historyBeans.addAll(histories)
            }
        }
        // The history header and the chip area are hidden together whenever the list is empty.
        binding.llSearchLocal.visibility =
            if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutFlow.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutFlow.adapter.notifyDataChanged()
    }

    //帖子分享接口
    private fun postShare(postId: String) {
        // Reports one share of the post to the server; only on success is a ShareEvent with the id
        // posted on the default EventBus, and every other outcome is ignored.
        ApiClient.create(ApiService::class.java)
            .sharePost(postId)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(operationList: OperationResponseBean?) {
                    EventBus.getDefault().post(ShareEvent(postId))
                }

                override fun onFailed(baseOperationResult: BaseResult<*>?) {
                }

                override fun onError(apiException: ApiException) {}
                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                }
            })
    }


    /**
     * Serializes the whole list and overwrites the stored value; clearing all history removes the
     * key instead.
     */
    private fun saveHistory() {
        val toJson = Gson().toJson(historyBeans)
        MMKV.defaultMMKV().apply {
            encode("posts_search", toJson)
        }
    }

    private fun toNoteShare(media: SHARE_MEDIA, bean: NoteListBean) {
        // Maps each medium to the app that must be installed: QZONE is checked as QQ and
        // WEIXIN_CIRCLE as WEIXIN.
        val tempMedia = when (media) {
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
        // When the app is missing, the QQ pair and the WEIXIN pair each show a message, while any
        // other medium returns without one.
        if (!UMShareAPI.get(this).isInstall(this, tempMedia)) { //未安装该应用
            if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
                showFailMessage("未安装QQ")
            } else if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                showFailMessage("未安装微信")
            }
            return
        }
        // The server share count is reported only for logged-in users, but the share itself goes
        // ahead either way.
        if (isLoggedIn()) {
            postShare(bean.id)
        }
        // Stays empty when the note has no thumbnails; otherwise the first comma-separated URL is
        // used.
        var thumb = ""
        val thumbnails = bean.thumbnails
        if (!thumbnails.isNullOrEmpty()) {
            try {
                val s = thumbnails.split(",")[0]
                thumb = s
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // WEIXIN passes 0 and WEIXIN_CIRCLE passes 1 as the second argument; any other medium goes
        // to shareWebPageWithThumb with the medium itself. Both calls pass 0 first, then id,
        // title, summary and thumb.
        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareToWeChatWithThumb(
                0,
                if (media == SHARE_MEDIA.WEIXIN) {
                    0
                } else {
                    1
                },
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
     * 开始搜索
     * @param keyword 搜索词
     */
    private fun toSearch(keyword: String) {
        lastSearchKeyword = keyword
        // Removing any entry with the same text before inserting at index 0 keeps keywords unique
        // and moves a repeated one to the front.
        historyBeans.removeAll { it.record == keyword }
        historyBeans.add(0, SearchHistoryBean(keyword))
        // Keeps at most six entries: with seven, the sublist from index 6 to 7 holds the oldest,
        // which is dropped.
        if (historyBeans.size > 6) {
            val subList = historyBeans.subList(6, historyBeans.size)
            historyBeans.removeAll(subList)
        }
        saveHistory()
        binding.llSearchLocal.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutFlow.visibility = if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutFlow.adapter.notifyDataChanged()
        // Setting the text also fires the TextWatcher, so the clear-input button appears.
        binding.etSearch.setText(keyword)
        KeyboardUtils.hideSoftInput(this)
        // The pager jumps to the first tab without animation. Every tab is then told the new
        // keyword, so each tab in tabFragments must implement ReFreshListener or the cast fails.
        binding.viewPage.setCurrentItem(0, false)
        tabFragments.forEach {
            (it as ReFreshListener).refresh(keyword)
        }
    }


    override fun initView() {
        super.initView()

        // The fragment manager may already hold restored fragments; taking those keeps the pager
        // and tabFragments pointing at the same instances.
        supportFragmentManager.fragments.forEach {
            if (it is NoteFragment) {
                noteFragment = it
            }
            if (it is TopicFragment) {
                topicFragment = it
            }
            if (it is UserFragment) {
                userFragment = it
            }
        }

        // Only the kinds that were not found are created new.
        if (noteFragment == null) {
            noteFragment = NoteFragment.newInstance()
        }
        if (topicFragment == null) {
            topicFragment = TopicFragment.newInstance()
        }
        if (userFragment == null) {
            userFragment = UserFragment.newInstance()
        }

        tabIndicators = arrayListOf("笔记", "话题", "用户")
        tabFragments = arrayListOf(noteFragment!!, topicFragment!!, userFragment!!)
        pageAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence? {
                return tabIndicators[position]
            }

            override fun getItem(position: Int): Fragment {
                return tabFragments[position]
            }

            override fun getCount(): Int {
                return tabFragments.size
            }
        }
        // With three tabs the limit is 2, so the pager keeps every page rather than destroying
        // off-screen ones.
        binding.viewPage.offscreenPageLimit = tabFragments.size - 1
        binding.viewPage.adapter = pageAdapter
        val commonNavigator = XCommonNavigator(this)
        val commonTitleAdapter =
            CommonTitleAdapter(this, binding.viewPage, tabIndicators)
        // Sets 5 dp spacing between the tab titles.
        commonTitleAdapter.setItemSpacing(DensityUtils.dip2px(this, 5F))
        commonNavigator.adapter = commonTitleAdapter
        binding.indicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // A ColorDrawable with the default color and a 20 dp intrinsic width, drawn between
        // titles, gives a gap of that width.
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return DensityUtils.dip2px(this@SearchActivity, 20F)
            }
        }
        // Keeps the indicator in step with pager scrolling and page changes.
        ViewPagerHelper.bind(binding.indicator, binding.viewPage)

        binding.ivBack.setOnClickListener(this)
        binding.ivClear.setOnClickListener(this)
        binding.ivClearInput.setOnClickListener(this)
        // On the IME search action the trimmed text is searched; blank text is consumed without a
        // search, and other actions return false so default handling runs.
        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = binding.etSearch.text.toString().trim()
                    if (keyword.isNotEmpty()) {
                        toSearch(keyword)
                    }
                    return true
                }
                return false
            }
        })
        // The clear-input button is shown only while the box has text.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.ivClearInput.visibility =
                    if (s == null || s.isEmpty()) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // While the box has focus the suggestion panel shows and results are hidden; losing focus
        // reverses it.
        binding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            println("hasFocus: $hasFocus")
            binding.llResult.visibility = if (hasFocus) View.INVISIBLE else View.VISIBLE
            binding.svSearch.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }

        // Each chip's delete icon removes the entry at its position, saves, hides the section if
        // now empty and redraws.
        binding.layoutFlow.adapter = object : TagAdapter<SearchHistoryBean>(historyBeans) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                t: SearchHistoryBean?
            ): View {
                val inflate =
                    layoutInflater.inflate(R.layout.view_search_history_item, null)
                val tvContent = inflate.findViewById<TextView>(R.id.tv_content)
                val ivClose = inflate.findViewById<ImageView>(R.id.iv_del)
                tvContent.text = t?.record
                ivClose.setOnClickListener {
                    historyBeans.removeAt(position)
                    saveHistory()
                    binding.llSearchLocal.visibility =
                        if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                    binding.layoutFlow.visibility =
                        if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                    binding.layoutFlow.adapter.notifyDataChanged()
                }
                return inflate
            }
        }
        // Tapping a chip searches its keyword, which also moves it to the front of the history.
        binding.layoutFlow.setOnTagClickListener { _, position, _ ->
            toSearch(historyBeans[position].record)
            false
        }
        // Focus is requested first, so the screen opens on the suggestion panel.
        binding.etSearch.requestFocus()
        // Local history loads synchronously; the two network loads fill their sections when they
        // return.
        loadLocalSearch()
        loadHotSearch()
        loadHotNote()
        // A non-empty "keyword" extra runs a search right away; toSearch sets the box text again
        // itself.
        val keyword = intent.getStringExtra("keyword")
        if (!keyword.isNullOrEmpty()) {
            binding.etSearch.setText(keyword)
            toSearch(keyword)
        }
    }

    /**
     * Back works in three stages. If suggestions show over a non-empty box after a search, it
     * returns to the results with the last keyword. If the box still has text, it clears the box
     * through the clear-input button, which refocuses it. Otherwise it leaves the screen.
     */
    override fun onBackPressed() {
        if (binding.svSearch.visibility == View.VISIBLE && !binding.etSearch.text.isNullOrEmpty() && lastSearchKeyword.isNotEmpty()) {
            binding.svSearch.visibility = View.INVISIBLE
            binding.llResult.visibility = View.VISIBLE
            binding.etSearch.setText(lastSearchKeyword)
            KeyboardUtils.hideSoftInput(this)
            return
        }
        if (!binding.etSearch.text.isNullOrEmpty()) {
            binding.ivClearInput.performClick()
            return
        }
        super.onBackPressed()
    }

    /**
     * Back, clear-history and clear-input clicks arrive here; the three views are registered in
     * initView.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.iv_clear -> {
                // Clearing all history needs confirmation; only the right button acts, and the
                // left one does nothing.
                val centerDialog = CenterDialog()
                centerDialog.setContent("确定清空历史吗？")
                centerDialog.setRightDismiss(true)
                centerDialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                    override fun onLeft(view: View) {
                    }

                    override fun onRight(view: View) {
                        historyBeans.clear()
                        // Removes the stored key rather than saving an empty list, so the next
                        // loadLocalSearch finds nothing.
                        MMKV.defaultMMKV().remove("posts_search")
                        binding.llSearchLocal.visibility =
                            if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                        binding.layoutFlow.visibility =
                            if (historyBeans.isEmpty()) View.GONE else View.VISIBLE
                        binding.layoutFlow.adapter.notifyDataChanged()
                    }
                })
                centerDialog.show(supportFragmentManager, "clear history")

            }
            // Clearing the input refocuses the box and shows the keyboard, and the focus listener
            // then shows the suggestion panel.
            R.id.iv_clear_input -> {
                binding.etSearch.setText("")
                binding.etSearch.requestFocus()
                AppUtils.showSoftInput(binding.etSearch)
            }

        }
    }

    /**
     * A new intent carrying a non-empty "keyword" extra searches in place, the same way as in
     * initView.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val keyword = intent?.getStringExtra("keyword")
        if (!keyword.isNullOrEmpty()) {
            binding.etSearch.setText(keyword)
            toSearch(keyword)
        }
    }

    override fun createBinding(): SearchBinding {
        return SearchBinding.inflate(layoutInflater)
    }


    /**
     * Called through the Share interface; sharing logic lives in toNoteShare.
     */
    override fun onNoteShare(share_media: SHARE_MEDIA, note: NoteListBean) {
        toNoteShare(share_media, note)
    }

    override fun onUrlShare(share_media: SHARE_MEDIA, url: String, title: String, des: String) {
    }

}
