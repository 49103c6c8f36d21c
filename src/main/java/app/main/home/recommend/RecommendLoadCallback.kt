/*
 * Handles the response to the recommended-notes request for RecommendFragment, writing directly
 * into its fields, adapter and refresh layout. A refresh stores the hot discussion and hot
 * activity, shifts their positions to fit the topic row, and rebuilds the list as banner header,
 * topic row and notes, possibly showing the update tip. Load-more appends only notes not already
 * listed. Both paths update lastId, the footer and the no-more state, then insert the hot items.
 * onCompleted lifts the first-load restrictions and signals keyword refreshes.
 */
package app.main.home.recommend

import android.content.Context
import android.view.View
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.eventbus.LoadStateEvent
import com.obrevan.jiazhiquan.bean.RecommendAdapterItem
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.ApiException
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

/**
 * isRefresh chooses between replacing the list and appending to it; showTip is true for
 * user-pulled refreshes.
 */
class RecommendLoadCallback(
    private val isRefresh: Boolean,
    private val fragment: RecommendFragment,
    private val showTip: Boolean,
    context: Context
): RealCallback<NoteRecommendResponseBean>(context) {

    override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
    }

    override fun onSuccess(bean: NoteRecommendResponseBean?) {
        // 1 when a topic row will lead the list, 0 otherwise, based on recommendTopics as
        // loadTopicData left it.
        val topCount = if (fragment.recommendTopics.isEmpty()) 0 else 1 // 占位
        println("topCount: $topCount")
        if (isRefresh && bean != null) {
            fragment.hotDiscussInfo = bean.hotDiscussInfo
            fragment.hotDiscussPos = bean.hotDiscussPos
            fragment.hotActivityInfo = bean.hotActivityInfo
            fragment.hotActivityPos = bean.hotActivityPos

            if (fragment.hotDiscussInfo == null) {
                fragment.hotDiscussPos = -1
            }
            if (fragment.hotActivityInfo == null) {
                fragment.hotActivityPos = -1
            }
            println("hotDiscussPos: ${fragment.hotDiscussPos}")
            println("hotActivityPos: ${fragment.hotActivityPos}")

            if (fragment.hotActivityPos >= 0) {
                // Positions are shifted by topCount - 1: a position of 5 stays 5 with a topic row
                // and becomes 4 without one.
                fragment.hotActivityPos += (topCount - 1) // 占位个数
            }
            if (fragment.hotDiscussPos >= 0) {
                fragment.hotDiscussPos += (topCount - 1) // 占位个数
            }
            if (fragment.hotActivityPos == fragment.hotDiscussPos && fragment.hotActivityPos >= 0) {
                // When both items land on the same index, the activity moves one later (both 5 →
                // discussion 5, activity 6).
                fragment.hotActivityPos ++ // 防止冲突
            }

            println("hotDiscussPos: ${fragment.hotDiscussPos}")
            println("hotActivityPos: ${fragment.hotActivityPos}")
        }

        val beans = ArrayList<NoteListBean>()
        if (bean != null && !bean.items.isNullOrEmpty()) {
            // The cursor comes from the last raw item, before duplicates are dropped.
            fragment.lastId = bean.items[bean.items.size - 1].id
            val tmp = HashSet<String>()
            beans.addAll(bean.items.filter {
                // HashSet.add returns false for an id already seen, so only the first copy of each
                // id is kept.
                tmp.add(it.id)
            })
        }

        val filterBeans = ArrayList<NoteListBean>()
        if (isRefresh) {
            filterBeans.addAll(beans)
        } else {
            // Load-more drops notes that are already listed as TYPE_NOTE items.
            for (data in beans) {
                val temp = fragment.adapter.data.find {
                    it.type == RecommendAdapter.TYPE_NOTE && it.getNote().id == data.id
                }
                if (temp == null) {
                    filterBeans.add(data)
                }
            }
        }

        // 没有 categoryType 为 1 的内容时，停止分页
        if (filterBeans.find { it.categoryType == 1 } == null && bean != null) {
            // An empty filtered page also ends paging, since find returns null.
            bean.isHasMore = false
        }

        println("add item count : ${filterBeans.size}")
        // The footer is rebuilt on every response, and the no-more view is added only when there
        // is nothing more to load.
        fragment.adapter.removeAllFooterView()
        if (bean != null && !bean.isHasMore) {
            val errorView = fragment.getNoMoreView()
            fragment.adapter.addFooterView(errorView)
            if (isRefresh) {
                fragment.viewBinding.refreshLayout.finishRefreshWithNoMoreData()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else {
            if (isRefresh) {
                fragment.viewBinding.refreshLayout.finishRefresh()
            } else {
                fragment.viewBinding.refreshLayout.finishLoadMore()
            }
        }

        val datas = ArrayList<RecommendAdapterItem>()


        if (isRefresh) {
            // Without banners, the header is removed; otherwise the banner view is attached once
            // and its data refreshed.
            if (fragment.banners.isEmpty()) {
                fragment.adapter.removeAllHeaderView()
            } else {
                if (!fragment.adapter.hasHeaderLayout()) {
                    fragment.adapter.setHeaderView(fragment.bannerView)
                }
                fragment.bannerView.setDatas(fragment.banners)
            }

            if (fragment.recommendTopics.isNotEmpty()) {
                val topicItem = RecommendAdapterItem(
                    RecommendAdapter.TYPE_RECOMMEND_TOPIC,
                    ArrayList<NoteListBean>(),
                    fragment.recommendTopics
                )
                datas.add(topicItem)
            }
        }

        for (data in filterBeans) {
            val item = RecommendAdapterItem(
                RecommendAdapter.TYPE_NOTE, data
            )
            // Read state comes from NoteReadCache.readItems, matched by id.
            val isRead = NoteReadCache.readItems.find { it.id == data.id } != null
            item.setRead(isRead)
            datas.add(item)
        }

        if (isRefresh) {
            if (showTip && fragment.parentMainFragment?.isRecommendTab() == true) {
                // The count leaves out the topic row: a topic row plus 10 notes gives 11 items and
                // the tip text reports 10.
                fragment.showUpdateTip("更新${datas.size - topCount}条内容")
            }
            fragment.adapter.setList(datas)

        } else {
            fragment.adapter.addData(datas)
        }

        // When the activity comes after the discussion, the discussion is inserted first, so the
        // activity's index counts it. The else branch inserts the activity first. On load-more the
        // stored positions are reused, and the checks in addHot* skip an item still at its index.
        if (fragment.hotActivityPos > fragment.hotDiscussPos) {
            fragment.addHotTopic(fragment.hotDiscussPos)
            fragment.addHotActivity(fragment.hotActivityPos)
        } else {
            fragment.addHotActivity(fragment.hotActivityPos)
            fragment.addHotTopic(fragment.hotDiscussPos)
        }
    }

    override fun onError(error: ApiException) {
        if (isRefresh) {
            // Only while the placeholders are showing (isUseEmpty still false) does a failed
            // refresh clear the list, so the empty view can appear after onCompleted; later
            // failures keep the current list.
            if (!fragment.adapter.isUseEmpty) {
                fragment.adapter.setList(ArrayList())
            }
            fragment.viewBinding.refreshLayout.finishRefresh(false)
        } else {
            fragment.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Same handling as onError.
     */
    override fun onFailed(result: BaseResult<*>?) {
        if (isRefresh) {
            if (!fragment.adapter.isUseEmpty) {
                fragment.adapter.setList(ArrayList())
            }
            fragment.viewBinding.refreshLayout.finishRefresh(false)
        } else {
            fragment.viewBinding.refreshLayout.finishLoadMore(false)
        }
    }

    override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
        // Turns on the empty view, refresh and load-more, and hides the skeleton, all of which
        // init() kept off until the first request completed.
        fragment.adapter.isUseEmpty = true

        fragment.viewBinding.refreshLayout.setEnableRefresh(true)
        fragment.viewBinding.refreshLayout.setEnableLoadMore(true)

        fragment.viewBinding.skeleton.visibility = View.GONE
        // Clears the keyword from refresh(keyword) and posts LoadStateEvent(0); plain refreshes
        // post nothing.
        if (isRefresh && fragment.refreshKeyword.isNotEmpty()) {
            fragment.refreshKeyword = ""
            EventBus.getDefault().post(LoadStateEvent(0))
        }
    }


}
