/*
 * Shows topic categories as a column of tabs beside a paged topic list, with a keyword search that
 * overlays a second list. onCreate reads the mode from the intent. loadTypes then fetches the
 * categories, builds the tabs and calls loadData, which shows the shared selectedTopics (tab -3),
 * followed topics (tab -2, cursor paging) or a server page for the chosen category. In select
 * mode, tapping an item's publish button toggles it in selectedTopics, up to 10. Otherwise a
 * picker dialog runs, its media is stored in MMKV, and NotePublishActivity starts with that topic
 * as the only selection. Search input is filtered, capped in width and debounced before searchData
 * runs.
 */
package com.obrevan.jiazhiquan.ui.main.note

import app.ui.note.TopicAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.emoticons.utils.KeyboardUtils
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.bean.MMedias
import app.core.util.AppUtils
import app.core.util.DelayedRunner
import app.core.util.JsonUtils
import app.core.util.ToastUtil
import app.ui.binding.ActivityTopicSelectBinding
import app.draft.db.DraftManager
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.TopicType
import com.obrevan.jiazhiquan.http.bean.response.BaseListResponseBean
import com.obrevan.jiazhiquan.http.bean.response.TopicFocusedResponseBean
import com.obrevan.jiazhiquan.http.bean.response.TopicResponseBean
import com.obrevan.jiazhiquan.ui.main.circle.CircleDetailActivity
import app.ui.find.ImageSourceDialog as PublishSelectDialog
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.obrevan.jiazhiquan.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.tencent.mmkv.MMKV
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.rxjava3.disposables.Disposable
import retrofit2.Call
import java.util.ArrayList

class TopicSelectActivity : BaseActivity<ActivityTopicSelectBinding>(), View.OnClickListener {

    /**
     * Set from the "type" intent extra. TYPE_SELECT makes the publish button toggle selectedTopics
     * and adds the local -3 tab; any other value opens the publish picker instead.
     */
    private var type = 0 // 普通选择 1:添加

    /**
     * Id of the highlighted tab. The value -1 means none is chosen yet, so loadTypes picks a
     * default. The value -3 shows the local selection, -2 is served by getMInTopics, and any other
     * id is sent to getAllListTopics.
     */
    private var topicType = -1 // 类型

    // 全部
    private var pageIndex = 0
    /**
     * Main list adapter. loadData and getMInTopics fill it, or it is set directly to
     * selectedTopics on the -3 tab. The search click handler also refreshes it so its rows show
     * the current selection.
     */
    private lateinit var allAdapter: TopicAdapter
    /**
     * Cursor for the followed-topics feed: the id of the last entry of the previous response. It
     * is reset to 0 on refresh and sent unchanged to getListTopicFocused.
     */
    private var lastId = 0

    /**
     * Count of search result pages loaded so far. searchData requests pageIndex1 + 1 and raises it
     * only when a response has a non-null items field.
     */
    private var pageIndex1 = 0

    // 搜索
    private var disposable: Disposable? = null
    /**
     * Current search text after trimming, filtering and width capping. searchData compares each
     * response's key with it so that results for outdated text are ignored.
     */
    private var keyword = ""
    /**
     * Adapter of the search overlay list. initSearch builds it without the second constructor
     * argument that allAdapter receives.
     */
    private lateinit var searchAdapter: TopicAdapter

    // 选中的话题
    companion object {
        /**
         * Value of the "type" extra that turns on multi-select mode.
         */
        const val TYPE_SELECT = 1
        /**
         * Held in the companion object, so the list outlives any single instance of this activity.
         * onCreate clears it unless the screen opens in select mode, and the media picker
         * callbacks replace it with the one chosen topic.
         */
        var selectedTopics = ArrayList<CircleListBean>()
    }

    override fun createBinding(): ActivityTopicSelectBinding {
        return ActivityTopicSelectBinding.inflate(layoutInflater)
    }

    /**
     * The order of steps matters. Extras are read first, then the selection is cleared or kept,
     * which decides the starting tab. Views and adapters are set up before loadTypes, because its
     * callback calls loadData and uses the lateinit allAdapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getIntExtra("type", 0)
        topicType = intent.getIntExtra("topicType", -1)
        // Outside select mode any selection left over from an earlier screen is dropped, so this
        // screen starts empty.
        if (type != TYPE_SELECT) {
            selectedTopics.clear();
        }
        // When topics are already chosen, the screen opens on the -3 tab. Because topicType is
        // then no longer -1, loadTypes keeps this tab instead of picking a default.
        if (!selectedTopics.isEmpty()) {
            topicType = -3
        }
        binding.titleText.text = if (type == TYPE_SELECT) {
            "添加话题"
        } else {
            "话题"
        }
        // Sets the counter's visibility and its n/10 text before any list loads.
        updateTotal()
        binding.backButton.setOnClickListener(this)
        binding.clearButton.setOnClickListener(this)
        // Must run before loadTypes: its success path reaches loadData, which reads allAdapter,
        // and a lateinit property throws if it is read before assignment.
        initAll()
        initSearch()
        // Network fetch of the categories. Its success path builds the tabs and performs the first
        // loadData(true).
        loadTypes()
    }

    /**
     * Rebuilds the tab column from scratch. Each tab stores its numeric id as text in its hint,
     * and refreshTypes parses that hint back to decide which tab is highlighted.
     */
    private fun createTypes(types: List<TopicType>) {
        binding.typesLayout.removeAllViews()
        for (type in types) {
            val tv = TextView(this)
            tv.text = type.name
            // The hint is used only to store the id. refreshTypes reads it with Integer.parseInt,
            // so it must stay a plain integer string.
            tv.hint = type.id.toString()
            tv.gravity = Gravity.CENTER
            tv.setTextColor(ContextCompat.getColor(this, R.color.font_b2))
            // A tap switches topicType, reloads from the first page, and then repaints every tab
            // so that only the new one is highlighted.
            tv.setOnClickListener {
                topicType = type.id
                loadData(true)
                refreshTypes()
            }
            // Each tab is full width with a fixed height of 44dp.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(this, 44f)
            )
            binding.typesLayout.addView(tv, params)
        }
        // Applies the highlight for the current topicType, which loadTypes may already have set
        // before calling this.
        refreshTypes()
    }

    /**
     * Sets up the main list. Refresh and load-more gestures go to loadData. Row child clicks
     * either open the topic detail or select or publish. The empty view is positioned once the
     * layout has a height.
     */
    private fun initAll() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                loadData(false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                loadData(true)
            }
        })
        val layoutManager = LinearLayoutManager(this)
        binding.allRecycler.layoutManager = layoutManager
        (binding!!.allRecycler.getItemAnimator() as SimpleItemAnimator?)!!.setSupportsChangeAnimations(
            false
        )
        // isUseEmpty stays false until the first request completes, so the empty view is not shown
        // while the first page is still loading.
        allAdapter = TopicAdapter(type, true)
        allAdapter.setEmptyView(emptyView)
        allAdapter.isUseEmpty = false
        binding.allRecycler.adapter = allAdapter
        // Only these three child views report clicks: ll_info and tv_des2 open the detail page,
        // and tv_publish selects or publishes.
        allAdapter.addChildClickViewIds(R.id.tv_publish, R.id.ll_info, R.id.tv_des2)
        allAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item = allAdapter.getItem(position)
                val id = view.id
                if (id == R.id.ll_info || id == R.id.tv_des2) {
                    // Only items with a positive id open the detail page.
                    if (item.getId() > 0) {
                        val intent = Intent(this, CircleDetailActivity::class.java)
                        intent.putExtra("id", item.getId())
                        startActivity(intent)
                    }
                } else if (id == R.id.tv_publish) {
                    // Both selecting and publishing require a login. Without one, the user is sent
                    // to the login page and nothing else changes.
                    if (!isLoggedIn()) {
                        JumpPage.goToOneKeyLog(this)
                        return@setOnItemChildClickListener
                    }
                    if (type == TYPE_SELECT) {
                        // Membership depends on CircleListBean equality. Tapping a selected item
                        // removes it; tapping an unselected one adds it unless 10 are already
                        // chosen. Example: with 10 selected, tapping a new item only shows the
                        // toast, while tapping one of the 10 drops the count to 9.
                        if (selectedTopics.contains(item)) {
                            selectedTopics.remove(item)
                        } else {
                            if (selectedTopics.size >= 10) {
                                ToastUtil.showInfo("最多添加10个话题")
                                return@setOnItemChildClickListener
                            }
                            selectedTopics.add(item)
                        }
                        updateTotal()
                        // Only this row is rebound because only its selection state changed.
                        // Change animations were turned off above, so the rebind shows no
                        // crossfade.
                        allAdapter.notifyItemChanged(position);
                    } else {
                        val dialog = PublishSelectDialog()
                        // The draft count is looked up only when authorId is present, and it is
                        // passed to the dialog.
                        if (!authorId.isNullOrEmpty()) {
                            dialog.setDraftCount(DraftManager.getInstance().countByUser(authorId).toInt())
                        }
                        dialog.setOpListener(object : PublishSelectDialog.OpListener {
                            // The dialog reports 1 for video, 2 for images and 3 for the draft
                            // list. The parameter name hides the activity's type field inside this
                            // callback.
                            override fun onSelect(type: Int) {
                                when (type) {
                                    1 -> {
                                        choiceVideo(item)
                                    }

                                    2 -> {
                                        choiceImage(item)
                                    }

                                    3 -> {
                                        startActivity(
                                            Intent(
                                                this@TopicSelectActivity,
                                                DraftActivity2::class.java
                                            )
                                        )
                                    }
                                }
                            }
                        })
                        dialog.show(supportFragmentManager)
                    }
                }
            }
        // Posted so that it runs after layout, when the height is known. Example: a list 1000px
        // high pushes the empty content down by 300px.
        binding!!.refreshLayout.post { // 空视图内容下移列表高度的30%
            val top = (binding.refreshLayout.height * 0.3).toInt()
            Utils.setMargin(emptyView.findViewById<View>(R.id.layout_content), 0, top, 0, 0)
        }
    }

    /**
     * Sets up search. A text watcher cleans and caps the input and then debounces it into
     * toSearch. The second refresh layout pages results through searchData using the current
     * keyword.
     */
    private fun initSearch() {
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // setText calls inside this method trigger the watcher again, so a single edit can
            // pass through here more than once.
            override fun afterTextChanged(s: Editable?) {
                var text: String = s.toString().trim()
                val newInput = AppUtils.filterSpecialChars(text)
                // If filtering removed characters, the cleaned text is written back and this pass
                // stops. The setText call triggers a new pass with text that already passes the
                // filter.
                if (newInput.length < text.length) {
                    binding.searchEdit.setText(newInput)
                    val editable = binding.searchEdit.text
                    if (editable != null) {
                        binding.searchEdit.setSelection(editable.length)
                    }
                    return
                }
                // The input is capped at a display width of 48, as measured by
                // AppUtils.getDisplayWidth. The loop removes one trailing char at a time, or two
                // when the last char is a surrogate, so a surrogate pair such as an emoji is never
                // split.
                var width: Int = AppUtils.getDisplayWidth(text)
                while (width > 48) {
                    var resultStr: String = text.substring(0, text.length - 1)
                    if (Character.getType(text[text.length - 1]) == Character.SURROGATE.toInt()) {
                        resultStr = text.substring(0, resultStr.length - 1)
                    }
                    text = resultStr
                    width = AppUtils.getDisplayWidth(resultStr)
                    // The shortened text is written back only once it fits, and the cursor is
                    // moved to its end.
                    if (width <= 48) {
                        binding.searchEdit.setText(resultStr)
                        binding.searchEdit.setSelection(resultStr.length)
                    }
                }
                // Reached with a width of at most 48, either directly or after truncation.
                if (width <= 48) {
                    keyword = text
                    // The clear button and the search overlay both follow whether any keyword
                    // remains.
                    binding.clearButton.visibility =
                        if (keyword.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    binding.searchLayout.visibility =
                        if (keyword.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                    // In select mode on the -3 tab, the main list is reset to selectedTopics while
                    // the overlay is open, so it reflects toggles made in the search results.
                    if (type == TYPE_SELECT && binding.searchLayout.visibility == View.VISIBLE && topicType == -3) {
                        allAdapter.setList(selectedTopics);
                    }

                    // Empty text cancels any pending debounced search and clears the results
                    // instead of sending a query.
                    if (keyword.isNullOrEmpty()) {
                        disposable?.dispose()
                        searchAdapter.setList(ArrayList())
                    } else {
                        toSearch(keyword)
                    }
                }
            }
        })
        // Pull gestures rerun the current keyword. A refresh starts again at page 1.
        binding.secondRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onLoadMore")
                searchData(false, keyword)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                Log.d("BaseFragment", "onRefresh")
                searchData(true, keyword)
            }
        })
        val layoutManager = LinearLayoutManager(this)
        binding.resultRecycler.layoutManager = layoutManager
        (binding!!.resultRecycler.getItemAnimator() as SimpleItemAnimator?)!!.setSupportsChangeAnimations(
            false
        )
        // Built without the second argument given to allAdapter. Rows here use the same mode for
        // select versus publish.
        searchAdapter = TopicAdapter(type)
        binding.resultRecycler.adapter = searchAdapter
        // tv_des2 is not registered here, unlike in the main list, so only ll_info opens the
        // detail page.
        searchAdapter.addChildClickViewIds(R.id.tv_publish, R.id.ll_info)
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
                val item = searchAdapter.getItem(position)
                val id = view.id
                if (id == R.id.ll_info) {
                    if (item.getId() > 0) {
                        val intent = Intent(this, CircleDetailActivity::class.java)
                        intent.putExtra("id", item.getId())
                        startActivity(intent)
                    }
                } else if (id == R.id.tv_publish) {
                    if (!isLoggedIn()) {
                        JumpPage.goToOneKeyLog(this)
                        return@setOnItemChildClickListener
                    }
                    // Same toggle rule and 10-item cap as in the main list, using the same shared
                    // selectedTopics.
                    if (type == TYPE_SELECT) {
                        if (selectedTopics.contains(item)) {
                            selectedTopics.remove(item)
                        } else {
                            if (selectedTopics.size >= 10) {
                                ToastUtil.showInfo("最多添加10个话题")
                                return@setOnItemChildClickListener
                            }
                            selectedTopics.add(item)
                        }
                        updateTotal()
                        // On the -3 tab the main list is replaced with the updated selection. On
                        // other tabs it is only rebound so its rows show the toggle.
                        if (topicType == -3) {
                            allAdapter.setList(selectedTopics);
                        } else {
                            allAdapter.notifyDataSetChanged()
                        }
                        // Only the tapped result row changes, so only that row is rebound.
                        searchAdapter.notifyItemChanged(position);
                    } else {
                        val dialog = PublishSelectDialog()
                        if (!authorId.isNullOrEmpty()) {
                            dialog.setDraftCount(DraftManager.getInstance().countByUser(authorId).toInt())
                        }
                        dialog.setOpListener(object : PublishSelectDialog.OpListener {
                            override fun onSelect(type: Int) {
                                when (type) {
                                    1 -> {
                                        choiceVideo(item)
                                    }

                                    2 -> {
                                        choiceImage(item)
                                    }

                                    3 -> {
                                        startActivity(
                                            Intent(
                                                this@TopicSelectActivity,
                                                DraftActivity2::class.java
                                            )
                                        )
                                    }
                                }
                            }
                        })
                        dialog.show(supportFragmentManager)
                    }
                }
            }
        // Moves the overlay's empty content down by 30% of the list height once the layout is
        // measured, as is done for the main list.
        binding!!.secondRefreshLayout.post { // 空视图内容下移列表高度的30%
            val top = (binding.secondRefreshLayout.height * 0.3).toInt()
            Utils.setMargin(emptyViewAlt.findViewById<View>(R.id.layout_content), 0, top, 0, 0)
        }
    }

    /**
     * Compares each tab's hint id with topicType. The matching tab gets a white background, dark
     * text and fake bold; all others get the page background and light text. If no id matches, no
     * tab is highlighted.
     */
    private fun refreshTypes() {
        for (i in 0 until binding.typesLayout.childCount) {
            val child = binding.typesLayout.getChildAt(i) as TextView
            val id = Integer.parseInt(child.hint.toString())
            child.setBackgroundColor(
                if (id == topicType) {
                    ContextCompat.getColor(this, R.color.white)
                } else {
                    ContextCompat.getColor(this, R.color.page_bg)
                }
            )
            child.setTextColor(
                if (id == topicType) {
                    ContextCompat.getColor(this, R.color.font_333)
                } else {
                    ContextCompat.getColor(this, R.color.font_b2)
                }
            )
            child.paint.isFakeBoldText = id == topicType
        }
    }

    /**
     * Routes clicks by view id. The back and finish ids both go through onBackPressed. The clear
     * id empties the search box, and the watcher then hides the overlay and clears the results.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.tv_finish -> {
                onBackPressed()
            }

            R.id.iv_clear_input -> {
                binding.searchEdit.setText("")
            }

            else -> {}
        }
    }

    /**
     * Back first closes the search overlay: it hides the overlay, clears the text, which also
     * clears the results through the watcher, and hides the keyboard. Only a second back leaves
     * the activity.
     */
    override fun onBackPressed() {
        if (binding.searchLayout.visibility == View.VISIBLE) {
            binding.searchLayout.visibility = View.GONE
            binding.searchEdit.setText("")
            KeyboardUtils.hideKeyboard(binding.searchEdit)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Errors and failures only show a toast. No tabs are built and no list load starts until a
     * success arrives.
     */
    private fun loadTypes() {
        ApiClient.create(ApiService::class.java).topicTypes()
            .enqueue(this, object : RealCallback<List<TopicType>>(this) {
                override fun onError(exception: ApiException?) {
                    ToastUtil.showInfo(exception?.msg)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    ToastUtil.showInfo(result?.errorMessage)
                }

                override fun onSuccess(result: List<TopicType>?) {
                    val teams: ArrayList<TopicType> = ArrayList()
                    // In select mode a local -3 tab is placed before the server categories. It
                    // lists the topics already chosen.
                    if (type == TYPE_SELECT) {
                        teams.add(TopicType(-3, "已添加"))
                    }
                    if (!result.isNullOrEmpty()) {
                        teams.addAll(result)
                    }
                    // Picks a default tab only when none was preset. In select mode (type 1) it
                    // takes index 1, skipping the local tab; otherwise it takes index 0. Example:
                    // server tabs [5, 8] in select mode give [-3, 5, 8] and topicType 5. With no
                    // server tabs the list is [-3] and topicType becomes -3.
                    if (topicType == -1 && !teams.isNullOrEmpty()) {
                        topicType =
                            teams[if (type == 1 && teams.size > 1) 1 else 0].id
                    }
                    createTypes(teams)
                    // The first data load happens here, after topicType is settled.
                    loadData(true)
                }

                override fun onStart(d: Call<BaseResult<List<TopicType>>>?) {
                }

                override fun onCompleted(d: Call<BaseResult<List<TopicType>>>?) {
                }
            })
    }

    /**
     * Dispatches on topicType. Tab -3 is served locally, tab -2 goes to getMInTopics, and every
     * other tab is page-paged from the server. refresh is true for the first page and false to
     * append.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            // A refresh re-enables load-more, which an earlier no-more-data state may have turned
            // off.
            binding.refreshLayout.resetNoMoreData()
        }
        // The -3 tab needs no request. It shows selectedTopics directly, marks that there is no
        // more data, and allows the empty view.
        if (topicType == -3) {
            allAdapter.setList(selectedTopics)
            binding.refreshLayout.finishRefreshWithNoMoreData()
            allAdapter.isUseEmpty = true
            return
        } else if (topicType == -2) { // 已关注
            getMInTopics(refresh)
            return
        } else if (refresh) {
            pageIndex = 0
        }
        // Requests page pageIndex + 1 with a page size of 20; the last argument is 1 in select
        // mode and 0 otherwise. Example: after two loaded pages pageIndex is 2, so load-more asks
        // for page 3.
        val call =
            ApiClient.create(ApiService::class.java).getAllListTopics(
                pageIndex + 1,
                20,
                topicType,
                if (type == TYPE_SELECT) 1 else 0
            )
        call.enqueue(this, object : RealCallback<TopicResponseBean>(this) {
            override fun onSuccess(t: TopicResponseBean?) {
                val teams = ArrayList<CircleListBean>()
                // pageIndex advances only when the items field is non-null, so a response without
                // it makes the next load-more request the same page again.
                if (t != null && t.items != null) {
                    pageIndex++
                    teams.addAll(t.items)
                }
                // The footer is rebuilt on each response. The no-more footer is added only when
                // the adapter already holds at least 20 items, counted before this response's
                // items are applied.
                allAdapter.removeAllFooterView()
                if (t != null && !t.isHasMore) {
                    if (allAdapter.data.size >= 20) {
                        allAdapter.addFooterView(noMoreDataView)
                    }
                    if (refresh) {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (refresh) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
                // A refresh replaces the list and a load-more appends to it.
                if (refresh) {
                    allAdapter.setList(teams)
                } else {
                    allAdapter.addData(teams)
                }
            }

            // An error during refresh empties the list so the empty view can show. A failed
            // load-more keeps the rows already shown.
            override fun onError(exception: ApiException?) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh(false)
                    allAdapter.setList(ArrayList())
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

            override fun onStart(d: Call<BaseResult<TopicResponseBean>>?) {
            }

            // Runs after each request, so the empty view is allowed from the first completion
            // onward.
            override fun onCompleted(d: Call<BaseResult<TopicResponseBean>>?) {
                allAdapter.isUseEmpty = true
            }

            // A failure result is handled the same way as an error.
            override fun onFailed(result: BaseResult<*>?) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh(false)
                    allAdapter.setList(ArrayList())
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        })
    }

    /**
     * Followed topics use cursor paging. lastId 0 asks for the start, and each response's last
     * entry id becomes the next cursor. Entries wrap their topic, which is unwrapped through
     * .topic.
     */
    private fun getMInTopics(refresh: Boolean) {
        if (refresh) {
            lastId = 0
        }
        val call =
            ApiClient.create(ApiService::class.java).getListTopicFocused(
                lastId
            )
        call.enqueue(this, object : RealCallback<TopicFocusedResponseBean>(this) {
            override fun onSuccess(t: TopicFocusedResponseBean?) {
                val teams = ArrayList<CircleListBean>()
                if (t != null && t.items != null) {
                    for (item in t.items) {
                        teams.add(item.topic)
                    }
                    // The cursor moves only when entries arrived, so an empty page leaves it
                    // unchanged.
                    if (t.items.size > 0) {
                        lastId = t.items[t.items.size - 1].id
                    }
                }
                allAdapter.removeAllFooterView()
                // Unlike loadData, this path never adds the no-more footer; it only finishes the
                // refresh layout.
                if (t != null && !t.isHasMore) {
                    if (refresh) {
                        binding.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    if (refresh) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }
                if (refresh) {
                    allAdapter.setList(teams)
                } else {
                    allAdapter.addData(teams)
                }
            }

            // On error a refresh clears the list and a load-more keeps the current rows.
            override fun onError(exception: ApiException?) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh(false)
                    allAdapter.setList(ArrayList())
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

            override fun onStart(d: Call<BaseResult<TopicFocusedResponseBean>>?) {
            }

            override fun onCompleted(d: Call<BaseResult<TopicFocusedResponseBean>>?) {
                allAdapter.isUseEmpty = true
            }

            override fun onFailed(result: BaseResult<*>?) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh(false)
                    allAdapter.setList(ArrayList())
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        })
    }

    /**
     * Debounce: each call cancels the pending run and schedules searchData(true, key) 200 ms
     * later. Typing several characters quickly therefore sends one request, for the final text.
     */
    fun toSearch(key: String) {
        disposable?.dispose()
        disposable = DelayedRunner.runInBackgroundDelayed(Runnable {
            searchData(true, key)
        }, 200)
    }

    /**
     * Pages search results for key. refresh resets pageIndex1 so the request asks for page 1. The
     * third request argument is the screen mode.
     */
    private fun searchData(refresh: Boolean, key: String) {
        if (refresh) {
            pageIndex1 = 0
        }
        val call =
            ApiClient.create(ApiService::class.java).searchTopic(
                key, pageIndex1 + 1, type
            )
        call.enqueue(
            this,
            object : RealCallback<BaseListResponseBean<CircleListBean>>(this) {
                // Allows the overlay's empty view once any search request completes.
                override fun onCompleted(d: Call<BaseResult<BaseListResponseBean<CircleListBean>>>?) {
                    searchAdapter.isUseEmpty = true
                }

                // An error only ends the refresh or load-more animation and leaves the shown
                // results unchanged.
                override fun onError(exception: ApiException?) {
                    if (refresh) {
                        binding.secondRefreshLayout.finishRefresh(false)
                    } else {
                        binding.secondRefreshLayout.finishLoadMore(false)
                    }
                }

                override fun onSuccess(t: BaseListResponseBean<CircleListBean>?) {
                    // A response whose key no longer equals keyword is ignored completely,
                    // including the finish calls below, so a slow older query cannot overwrite
                    // newer results.
                    if (key != keyword) {
                        return
                    }

                    val teams = ArrayList<CircleListBean>()
                    if (t != null && t.items != null) {
                        pageIndex1++
                        teams.addAll(t.items)
                    }
                    if (t != null && !t.isHasMore) {
                        if (refresh) {
                            binding.secondRefreshLayout.finishRefreshWithNoMoreData()
                        } else {
                            binding.secondRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    } else {
                        if (refresh) {
                            binding.secondRefreshLayout.finishRefresh()
                        } else {
                            binding.secondRefreshLayout.finishLoadMore()
                        }
                    }
                    // In select mode, page one gets the keyword itself as its first entry when no
                    // title matches it exactly. That entry is a new CircleListBean with only its
                    // title set. Example: "abc" with results "abcd" and "xabc" gives [abc, abcd,
                    // xabc].
                    if (refresh) { // 如果是第一页最前面显示搜索的关键词
                        if (type == TYPE_SELECT) {
                            val bean = teams.firstOrNull { it.title == keyword }
                            if (bean == null) {
                                val tmp = CircleListBean()
                                tmp.title = keyword
                                teams.add(0, tmp)
                            }
                        }
                    }
                    // Entries with disabled equal to 1 are dropped after paging has been counted,
                    // so a page can show fewer rows than the server returned.
                    val list = teams.filter { it.disabled != 1 }
                    if (refresh) {
                        searchAdapter.setList(list)
                    } else {
                        searchAdapter.addData(list)
                    }
                }

                override fun onFailed(result: BaseResult<*>?) {
                    if (refresh) {
                        binding.secondRefreshLayout.finishRefresh(false)
                    } else {
                        binding.secondRefreshLayout.finishLoadMore(false)
                    }
                }

                override fun onStart(d: Call<BaseResult<BaseListResponseBean<CircleListBean>>>?) {
                }
            })
    }

    /**
     * The counter is visible only in select mode. The count is drawn in #333333 at zero and in
     * #3D72FF otherwise; for example, three selections show "3/10" with a blue 3.
     */
    private fun updateTotal() {
        binding.totalText.visibility = if (type == TYPE_SELECT) View.VISIBLE else View.GONE
        var str = "<font color='#333333'>${selectedTopics.size}</font>/10"
        if (selectedTopics.size > 0) {
            str = "<font color='#3D72FF'>${selectedTopics.size}</font>/10"
        }
        binding.totalText.text = Html.fromHtml(str)
    }

    /**
     * Every touch, including taps on list rows, hides the keyboard before normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        KeyboardUtils.hideKeyboard(this)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Checks the picked video: duration must be 5 s to 10 min (values in ms), and the longer side
     * divided by the shorter must not exceed 7/3 ≈ 2.33. Example: 1920x1080 gives 1.78 and passes;
     * 2560x1080 gives 2.37 and is rejected. On success the media goes to MMKV and the publish
     * screen opens.
     */
    private class ChooseVideoCallback(
        private val bean: CircleListBean,
        private val activity: TopicSelectActivity,
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            // Only the first entry is used; choiceVideo limits the picker to one item.
            val media = result[0]
            val duration = media.getDuration()
            if (duration < 5 * 1000) { // 5秒
                ToastUtil.showInfo("视频时长不能小于5秒钟")
                return
            }
            if (duration > 600 * 1000) { // 600秒->10分钟
                ToastUtil.showInfo("视频时长不能大于10分钟")
                return
            }
            val videoWidth = media.width
            val videoHeight = media.height
            // Square videos take the else branch, where the ratio is 1.
            if (videoWidth > videoHeight) { // 宽比高长
                val ratio = 1.0f * videoWidth / videoHeight
                if (ratio > 7.0f / 3) { // 7:3
                    ToastUtil.showInfo("暂不支持该尺寸的视频")
                    return
                }
            } else { // 高比宽长
                val ratio = 1.0f * videoHeight / videoWidth
                if (ratio > 7.0f / 3) { // 7:3
                    ToastUtil.showInfo("暂不支持该尺寸的视频")
                    return
                }
            }
            val realPath = media.getRealPath()
            println("选择的视频地址为：$realPath")
            println("时常：$duration")
            println("videoWidth: $videoWidth, videoHeight: $videoHeight")
            val mediaElement = MMedia(realPath, videoWidth, videoHeight, duration)
            val medias = MMedias(listOf(mediaElement))
            // The media reaches the publish flow through this MMKV key as JSON, not through the
            // intent. The topic is passed through selectedTopics, which is reduced to just this
            // bean.
            MMKV.defaultMMKV().encode("select_media", JsonUtils.toJson(medias))
            selectedTopics.clear()
            selectedTopics.add(bean)
            val intent = Intent(activity.baseContext, NotePublishActivity::class.java)
            intent.putExtra("type", NotePublishActivity.TYPE_VIDEO)
            intent.putExtra("fromTopicSelect", true)
            activity.startActivity(intent)
        }

        override fun onCancel() {
        }
    }

    /**
     * Keeps every picked image, up to the 9 allowed by choiceImage, using its available path and
     * size, with no duration or ratio checks. It then makes the same MMKV and selection handoff as
     * the video callback, but in image mode.
     */
    private class ChooseImageCallback(
        private val bean: CircleListBean,
        private val activity: TopicSelectActivity,
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(results: ArrayList<LocalMedia>) {
            val medias: ArrayList<MMedia> = ArrayList()
            for (i in results.indices) {
                val media = results[i]
                val realPath = media.getAvailablePath()
                println("图片地址：$realPath")
                println("imageWidth: " + media.width + ", imageHeight: " + media.height)
                medias.add(MMedia(realPath, media.width, media.height))
            }
            val medias1 = MMedias(medias)
            MMKV.defaultMMKV().encode("select_media", JsonUtils.toJson(medias1))
            selectedTopics.clear()
            selectedTopics.add(bean)
            val intent = Intent(activity.baseContext, NotePublishActivity::class.java)
            intent.putExtra("type", NotePublishActivity.TYPE_IMAGE)
            intent.putExtra("fromTopicSelect", true)
            activity.startActivity(intent)
        }

        override fun onCancel() {
        }
    }

    /**
     * Opens the gallery for one video, with a camera entry. The result goes to ChooseVideoCallback
     * bound to this topic.
     */
    private fun choiceVideo(topic: CircleListBean) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
            .setMaxSelectNum(1)
            .forResult(ChooseVideoCallback(topic, this))
    }

    /**
     * Opens the gallery for up to 9 images, including GIFs and an original-size option. Picked
     * files pass through the compress and sandbox engines before ChooseImageCallback receives
     * them.
     */
    private fun choiceImage(topic: CircleListBean) {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .isPreviewImage(true)
            .setImageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
            .setMaxSelectNum(9)
            .isGif(true)
            .isOriginalControl(true)
            .isDirectReturnSingle(true)
            .setCompressEngine(ImageFileCompressEngine()) // 压缩引擎
            .setSandboxFileEngine(MSandboxFileEngine()) // 自定义沙箱地址
            .forResult(ChooseImageCallback(topic, this))
    }
}
