/*
 * Shows the notes returned by a keyword search in a list that supports pull-to-refresh and
 * load-more. A caller passes in the keyword through refresh, which starts the refresh layout. The
 * layout's listener then calls loadData, which fetches one page, replaces or appends adapter rows
 * and closes the refresh or load-more state. Clicks on a row or its buttons open note detail, open
 * the author's home page, show a share dialog, or post a NoteActionEvent. Shown flags and counts
 * change only when EventBus delivers one of the subscribed events. Each handler finds the row by
 * note id, then redraws or removes it.
 */
package app.ui.main.search.fragment

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.StaticValue
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.ShareDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import com.chad.library.adapter.base.animation.AlphaInAnimation
import app.core.Router
import app.base.BaseFragment
import app.ui.binding.FragmentNoteInfoBinding
import app.note.flow.MultiNoteAdapter
import app.core.util.ShareHost
import app.core.util.AppUtils
import app.ui.note.ReFreshListener
import com.obrevan.jiazhiquan.eventbus.CollectedEvent
import com.obrevan.jiazhiquan.eventbus.CommentEvent
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.NoteActionEvent
import com.obrevan.jiazhiquan.eventbus.ShareEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

/**
 * Implements ReFreshListener so a parent can push a new search keyword into this list.
 */
class NoteListFragment: BaseFragment<FragmentNoteInfoBinding>(), ReFreshListener {

  companion object Factory {
    fun newInstance(): NoteListFragment {
      return NoteListFragment()
    }
  }

  private val TAG: String = "InfoFragment"

  private lateinit var adapter: MultiNoteAdapter
  /**
   * Number of pages loaded so far. Each request asks for pageIndex + 1, so resetting it to 0 makes
   * the next fetch page 1.
   */
  private var pageIndex = 0
  /**
   * Empty until refresh supplies a keyword; init starts a load only when this is non-empty.
   */
  private var keyword: String = ""

  /**
   * The keyword is saved before the isAdded check, so a call made before the fragment is attached
   * is kept, and init auto-refreshes with it later.
   */
  override fun refresh(keyword: String) {
    this.keyword = keyword
    if (!isAdded) {
      return
    }
    // Jumps to the top so the new results are seen from their first row. autoRefresh then leads to
    // onRefresh and loadData(true).
    viewBinding.recyclerView.scrollToPosition(0)
    viewBinding.refreshLayout.autoRefresh()
  }

  override fun init() {
    super.init()

    // A pull maps to loadData(true) and a scroll past the end maps to loadData(false).
    viewBinding.refreshLayout.setOnRefreshLoadMoreListener(object :
      OnRefreshLoadMoreListener {
      override fun onRefresh(refreshLayout: RefreshLayout) {
        Log.d(TAG, "onRefresh")
        loadData(true)
      }

      override fun onLoadMore(refreshLayout: RefreshLayout) {
        Log.d(TAG, "onLoadMore")
        loadData(false)
      }
    })

    viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
    adapter = MultiNoteAdapter()
    // The empty view stays hidden until onCompleted sets isUseEmpty, so it does not flash before
    // the first response.
    adapter.setEmptyView(emptyView)
    adapter.isUseEmpty = false
    adapter.setOnItemClickListener { _, _, position ->
      val note = adapter.getItem(position).note
      Router.instance.gotoNoteDetail(requireContext(), note, false)
    }


    // Only these view ids are passed to the child click listener below.
    adapter.addChildClickViewIds(R.id.rl_user_info,R.id.tv_comment,R.id.tv_share,R.id.tv_zan,R.id.tv_store)
    adapter.setOnItemChildClickListener { _, view, position ->
      if (!isLog) {
        JumpPage.goToOneKeyLog(requireContext())
        return@setOnItemChildClickListener;
      }

      when(view.id) {
        R.id.rl_user_info -> {
          val note = adapter.getItem(position).note
          JumpPage.goToHomePage(context,note.author.id)
        }
        R.id.tv_comment -> {
          val note = adapter.getItem(position).note
          Router.instance.gotoNoteDetail(requireContext(), note,true)
        }
        R.id.tv_share -> {
          val note = adapter.getItem(position).note
          // The dialog reports an option code. Codes 1 to 4 share through the hosting activity,
          // which must implement ShareHost or the cast throws. Code 5 copies
          // StaticValue.POSTS_DETAILS followed by the note id.
          var dialog = ShareDialog()
          dialog.setOpListener {
            when (it) {
              1 -> { (activity as ShareHost).share(SHARE_MEDIA.WEIXIN,note) }
              2 -> { (activity as ShareHost).share(SHARE_MEDIA.WEIXIN_CIRCLE,note) }
              3 -> { (activity as ShareHost).share(SHARE_MEDIA.QZONE,note) }
              4 -> { (activity as ShareHost).share(SHARE_MEDIA.QQ,note) }
              5 -> {
                val note = adapter.getItem(position).note
                AppUtils.copyToClipboard(requireContext(),StaticValue.POSTS_DETAILS+note.id)
              }
            }
          }
          // showNow commits the dialog transaction at once instead of queueing it.
          dialog.showNow(childFragmentManager,"more operation")
        }
        R.id.tv_store -> {
          val note = adapter.getItem(position).note;
          // Posts the toggled state with the count moved by one; for example, collected 1 with
          // count 5 posts 0 and 4. The row is not changed here, only when a CollectedEvent or
          // NoteInfoEvent arrives.
          if (note.collected == 1) {
            // 取消收藏
            EventBus.getDefault().post(NoteActionEvent(2,note.id,0,note.collectedCount - 1))
          } else {
            // 收藏
            EventBus.getDefault().post(NoteActionEvent(2,note.id,1,note.collectedCount + 1))
          }
        }
        R.id.tv_zan -> {
          val note = adapter.getItem(position).note;
          // Same toggle pattern for thumbs-up, posted with first argument 1 instead of 2.
          if (note.thumbsup == 1) {
            // 取消点赞
            EventBus.getDefault().post(NoteActionEvent(1,note.id,0,note.thumbsupCount - 1))
          } else {
            // 点赞
            EventBus.getDefault().post(NoteActionEvent(1,note.id,1,note.thumbsupCount + 1))
          }
        }
      }

    }

    // Posted so the refresh layout has been measured. For example, a height of 1000 px gives the
    // empty content a 300 px top margin.
    viewBinding.refreshLayout.post {
      // 空布局内容下移刷新区域高度的 30%
      val ph = viewBinding.refreshLayout.height
      Utils.setMargin(
        emptyView.findViewById(R.id.layout_content),
        0, (ph * 0.3).toInt(), 0, 0
      )
    }
    // Rows fade in. The following line disables change animations, so notifyItemChanged from the
    // event handlers redraws a row in place.
    adapter.adapterAnimation = AlphaInAnimation()
    viewBinding.recyclerView.adapter = adapter

    (viewBinding.recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(
      false
    )
    // Covers a keyword set by refresh before the view existed.
    if (keyword.length > 0) {
      viewBinding.refreshLayout.autoRefresh()
    }
  }


  /**
   * Refresh resets paging and replaces the list; load-more appends the next page.
   */
  private fun loadData(isRefresh: Boolean) {
    if (isRefresh) {
      pageIndex = 0
    }

    // Requests page pageIndex + 1; the "2" argument is passed through as is.
    ApiClient.create(ApiService::class.java).searchPost(keyword, "2",pageIndex + 1)
      .enqueue(this,object:RealCallback<NoteRecommendResponseBean>(requireContext()) {
        override fun onSuccess(bean: NoteRecommendResponseBean?) {
          // Incremented on every success, even with a null bean, so the next load-more asks for
          // the following page.
          pageIndex++
          val result = ArrayList<NoteListBean>()
          if (bean!=null&&bean.items!=null){
            result.addAll(bean.items)
          }
          // Cleared first so the no-more footer is never added twice.
          adapter.removeAllFooterView()
          // A null bean is treated as "more may follow", so paging stays enabled.
          if (bean != null && !bean.isHasMore) {
            adapter.addFooterView(noMoreView)
            if (isRefresh) {
              viewBinding.refreshLayout.finishRefreshWithNoMoreData()
            } else {
              viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
          } else {
            if (isRefresh) {
              viewBinding.refreshLayout.finishRefresh()
            } else {
              viewBinding.refreshLayout.finishLoadMore()
            }
          }

          val newData = ArrayList<MultiNoteAdapterItem>()
          for (item in result) {
            newData.add(MultiNoteAdapterItem(MultiNoteAdapter.TYPE_NOTE, item))
          }
          // On a refresh, setList replaces all rows; on a load-more, addData appends after the
          // existing ones.
          if (isRefresh) {
            adapter.setList(newData)
          } else {
            adapter.addData(newData)
          }
        }

        // Re-enables the pull disabled in onStart; from now on an empty result shows the empty
        // view.
        override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
          viewBinding.refreshLayout.setEnableRefresh(true)
          adapter.isUseEmpty = true
        }

        // A failed refresh clears the list and marks the refresh as failed. A failed load-more
        // keeps the rows already shown.
        override fun onError(error: ApiException) {
          if (isRefresh) {
            adapter.setList(ArrayList<MultiNoteAdapterItem>())
            viewBinding.refreshLayout.finishRefresh(false)
          } else {
            viewBinding.refreshLayout.finishLoadMore(false)
          }
        }

        // Server-reported failure is handled the same way as onError.
        override fun onFailed(result: BaseResult<*>?) {
          if (isRefresh) {
            adapter.setList(ArrayList<MultiNoteAdapterItem>())
            viewBinding.refreshLayout.finishRefresh(false)
          } else {
            viewBinding.refreshLayout.finishLoadMore(false)
          }
        }

        // Disables pulling while the request is in flight, so a second refresh cannot overlap it.
        override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
          viewBinding.refreshLayout.setEnableRefresh(false)
        }
      })

  }

  /**
   * 收藏操作通知
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCollectedUpdateEvent(event: CollectedEvent) {
    // Scans rows linearly and updates only the first note row with a matching id; -1 means no row
    // matched and nothing is redrawn.
    var index = -1
    for (item in adapter.data) {
      if (item.type == MultiNoteAdapter.TYPE_NOTE) {
        val all = item
        if (all.note.id.equals(event.noteId)) {
          all.note.collected = event.collected
          all.note.collectedCount = event.collectedCount
          index = adapter.data.indexOf(all)
          break
        }
      }
    }
    if (index >= 0) {
      adapter.notifyItemChanged(index)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onCommentUpdateEvent(event: CommentEvent) {
    // Same lookup as the collect handler, copying only commentCount.
    var index = -1
    for (item in adapter.data) {
      if (item.type == MultiNoteAdapter.TYPE_NOTE) {
        val all = item
        if (all.note.id.equals(event.noteId)) {
          all.note.commentCount = event.commentCount
          index = adapter.data.indexOf(all)
          break
        }
      }
    }
    if (index >= 0) {
      adapter.notifyItemChanged(index)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onNoteDelEvent(event: NoteDelEvent) {
    // Removes the matching row from the adapter and redraws the list around it.
    var index = -1
    for (item in adapter.data) {
      if (item.type == MultiNoteAdapter.TYPE_NOTE) {
        val noteAll = item
        if (noteAll.note.id.equals(event.noteId)) {
          index = adapter.data.indexOf(noteAll)
          break
        }
      }
    }
    if (index >= 0) {
      adapter.removeAt(index)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
    // For each info entry, the first matching row gets all five fields and is redrawn at once.
    // Entries with no matching row are ignored.
    for (i in event.noteInfos) {
      for (item in adapter.data) {
        val type = item.type
        if (type == MultiNoteAdapter.TYPE_NOTE) {
          val note = item
          if (note.note.id.equals(i.noteId)) {
            note.note.thumbsup = i.thumbsup
            note.note.thumbsupCount = i.thumbsupCount
            note.note.collected = i.collected
            note.note.collectedCount = i.collectedCount
            note.note.commentCount = i.commentCount
            val index = adapter.data.indexOf(note)
            adapter.notifyItemChanged(index)
            break
          }
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onShareUpdateEvent(event: ShareEvent) {
    var index = -1
    for (item in adapter.data) {
      if (item.type == MultiNoteAdapter.TYPE_NOTE) {
        val noteAll = item
        if (noteAll.note.id.equals(event.noteId)) {
          // Adds one to the local count, whatever the event carries beyond the note id.
          noteAll.note.shareCount = noteAll.note.shareCount + 1
          index = adapter.data.indexOf(noteAll)
          break
        }
      }
    }
    if (index >= 0) {
      adapter.notifyItemChanged(index)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
    // Same lookup as the collect handler, copying the thumbs-up flag and count.
    var index = -1
    for (item in adapter.data) {
      if (item.type == MultiNoteAdapter.TYPE_NOTE) {
        val noteAll = item
        if (noteAll.note.id.equals(event.noteId)) {
          noteAll.note.thumbsup = event.thumbsup
          noteAll.note.thumbsupCount = event.thumbsupCount
          index = adapter.data.indexOf(noteAll)
          break
        }
      }
    }
    if (index >= 0) {
      adapter.notifyItemChanged(index)
    }
  }

  /**
   * attachToParent is false because the fragment framework adds the returned root to the container
   * itself.
   */
  override fun getViewBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): FragmentNoteInfoBinding  {
    return FragmentNoteInfoBinding.inflate(inflater, container, false)
  }
}
