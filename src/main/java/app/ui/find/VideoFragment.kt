/*
 * Handles the result of one page request for the video note list. It removes duplicate items and
 * decides whether more pages exist. It then updates the footer and the refresh layout's finish
 * state, and either replaces the adapter's list (refresh) or appends to it (load more). The
 * callback reads and writes the fragment's lastId, curPlayPosition, targetNoteId, loading flag and
 * adapter. The two TypeToken subclasses at the end capture PostContentBean as a type for Gson.
 */
package app.ui.find

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.google.gson.reflect.TypeToken
import app.ui.binding.FragmentVideoBinding
import app.core.util.DelayedRunner
import app.main.home.recommend.RecommendAdapter
import com.obrevan.jiazhiquan.http.ApiException
import retrofit2.Call

class VideoFragment {
    /**
     * isRefresh is fixed per request and picks every branch below: replace versus append, and
     * finishRefresh versus finishLoadMore.
     */
    class VideoLoadCallback(
        private val isRefresh: kotlin.Boolean,
        private val fragment: VideoFragment,
        context: android.content.Context?
    ) : RealCallback<NoteRecommendResponseBean?>(context) {
        private val binding: FragmentVideoBinding
            get() = fragment.viewBinding as FragmentVideoBinding

        override fun onSuccess(bean: NoteRecommendResponseBean?) {
            val items: kotlin.MutableList<NoteListBean?> = ArrayList()
            if (bean != null && bean.items != null && !bean.items.isEmpty()) {
                // The paging cursor is the id of the last raw item, taken before duplicates are
                // dropped.
                fragment.lastId = bean.items.get(bean.items.size - 1).id
                val set: kotlin.MutableSet<kotlin.Long?> = HashSet()
                // set.add returns false for an id already seen, so only the first occurrence of
                // each id survives; ids 5, 7, 5 become 5, 7. A null item throws here.
                items.addAll(bean.items.stream().filter({ t -> set.add(t!!.id) })
                    .collect(java.util.stream.Collectors.toList<NoteListBean?>()))
            }
            val resultList: kotlin.MutableList<NoteListBean?> = ArrayList()
            // 下拉刷新时，数据直接填入，不做数据是否重复的判断
            if (isRefresh) {
                resultList.addAll(items)
            } else {
                // 上拉加载更多时，需要做去重处理
                for (item in items) {
                    // On load more, an item is dropped when any existing note-type entry has the
                    // same id; entries of other types with that id do not block it.
                    if (fragment.pageAdapter.data.stream()
                            .noneMatch({ temp -> temp!!.type == RecommendAdapter.noteItemType() && temp.id == item!!.id })
                    ) {
                        resultList.add(item)
                    }
                }
            }

            // The end of the list is forced when nothing new arrived or no item has categoryType
            // 1. For example, a page whose items are all categoryType 2 stops paging.
            if (resultList.isEmpty() || resultList.stream()
                    .noneMatch({ item -> item!!.categoryType == 1 })
            ) {
                // 如果列表中没有 categoryType 为 1 的 item，则强制认为列表加载完成
                if (bean != null) {
                    bean.isHasMore = false
                }
            }
            kotlin.io.println("add item count : " + resultList.size)

            // The footer is cleared on every success, so the no-more footer is never stacked
            // twice.
            fragment.pageAdapter.removeAllFooterView()

            // A null bean falls into the else branch and re-enables load more.
            if (bean != null && !bean.isHasMore) {
                // 禁用上拉加载功能
                fragment.setDragLoadMore(false)
                // The no-more footer is shown only when the list will not be empty.
                if (!fragment.pageAdapter
                        .data.isEmpty() || !resultList.isEmpty()
                ) {
                    val noMoreView: View = fragment.getNoMoreView()
                    fragment.pageAdapter.addFooterView(noMoreView)
                }
                if (isRefresh) {
                    binding.layoutRefresh.finishRefreshWithNoMoreData()
                } else {
                    binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                }
            } else {
                // 启动上拉加载功能
                fragment.setDragLoadMore(true)
                if (isRefresh) {
                    binding.layoutRefresh.finishRefresh()
                } else {
                    binding.layoutRefresh.finishLoadMore()
                }
            }


            if (isRefresh) {
                // Before replacing the list, the item at the current play position is notified
                // with false, and play position resets to 0.
                fragment.onItemChildAction(
                    false,
                    fragment.curPlayPosition,
                    null
                )
                fragment.curPlayPosition = 0
                (binding.rvList.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(0, -10)
                binding.rvList.smoothScrollToPosition(0)
                fragment.pageAdapter.setList(resultList)
            } else {
                // This is computed before addData, because the old data size marks the last item.
                // With 10 items playing index 9, the list scrolls to index 10 after 300 ms.
                var allowScrollToNextIfHasPlay: kotlin.Boolean =
                    fragment.hasMore && !resultList.isEmpty() && fragment.curPlayPosition == fragment.pageAdapter
                        .data.size - 1
                fragment.pageAdapter.addData(resultList)
                if (allowScrollToNextIfHasPlay) {
                    DelayedRunner.runOnMainDelayed(
                        {
                            binding.rvList.smoothScrollToPosition(
                                fragment.curPlayPosition + 1
                            )
                        },
                        300
                    )
                }
            }
        }

        override fun onError(error: ApiException) {
            if (isRefresh) {
                // On a failed refresh, the list is emptied only while the empty view is still
                // disabled.
                if (!fragment.pageAdapter.isUseEmpty) {
                    fragment.pageAdapter.setList(ArrayList<NoteListBean?>())
                }
                binding.layoutRefresh.finishRefresh(false)
            } else {
                binding.layoutRefresh.finishLoadMore(false)
            }
        }

        /**
         * Mirrors onError: the refresh or load is finished as unsuccessful.
         */
        override fun onFailed(result: BaseResult<*>?) {
            if (isRefresh) {
                if (!fragment.pageAdapter.isUseEmpty) {
                    fragment.pageAdapter.setList(ArrayList<NoteListBean?>())
                }
                binding.layoutRefresh.finishRefresh(false)
            } else {
                binding.layoutRefresh.finishLoadMore(false)
            }
        }

        override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean?>>) {
        }

        override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean?>>) {
            fragment.setLoading(false)
            // The empty view is enabled only after the first load completes.
            fragment.pageAdapter.isUseEmpty = true
            if (isRefresh) {
                // A pending target note is consumed once per refresh, and LoadStateEvent(0) is
                // posted.
                if (fragment.targetNoteId.isNotEmpty()) {
                    fragment.targetNoteId=("")
                    org.greenrobot.eventbus.EventBus.getDefault()
                        .post(com.obrevan.jiazhiquan.eventbus.LoadStateEvent(0))
                }
            }
        }
    }

    class PostContentOnPageToken :
        TypeToken<PostContentBean>()

    class PostContentOnInitToken :
        TypeToken<PostContentBean>()
}
