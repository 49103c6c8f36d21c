/*
 * Shows a paged list of one user's notes, fetched from listPostByUser with the last note id as the
 * cursor for the next page. init wires the list, adapter, load-more listener and back-to-top
 * button. refresh either shows an empty-state message or starts a fresh load, and it keeps the
 * keyword for later if the view is not ready yet. Load-more appends pages through
 * loadUserData(false). EventBus handlers patch counts on matching items or remove deleted ones,
 * including after this fragment's own postDelete. A userId of "0" makes the request use
 * authorBean's id when authorBean is set.
 */
package app.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.SimpleItemAnimator
import app.base.BaseFragment
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.ScrollEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import app.core.util.DelayedRunner
import app.note.flow.MultiNoteAdapter
import app.ui.binding.FragmentNoteInfoBinding
import app.ui.note.ReFreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.dialog.NoteDelDialog
import com.obrevan.jiazhiquan.view.dialog.XCenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

class UserPointFragment2 : BaseFragment<FragmentNoteInfoBinding>(), ReFreshListener,
    FragmentIdInterface {

    companion object {
        /**
         * Stores userId in the arguments, where init reads it back; updateUserId later rewrites
         * the same key.
         */
        fun newInstance(userId: String): UserPointFragment2 {
            val fragment = UserPointFragment2()
            val b = Bundle().apply {
                putString("userId", userId)
            }
            fragment.arguments = b
            return fragment
        }
    }

    private val TAG = "PointFragment"

    /**
     * Assigned only in init, so refresh and updateUserId check isAdded before they touch it.
     */
    private lateinit var adapter: MultiNoteAdapter


    /**
     * "0" is a special value: the adapter's edit flag is set from it, the request sends editable
     * 0, and the request uses authorBean's id instead when authorBean is set.
     */
    private var userId: String = "0"

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentNoteInfoBinding.inflate(inflater, container, false)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores the id written by onSaveInstanceState; updateUserId also writes it into the
        // arguments, so init's read of the arguments gives the same value.
        savedInstanceState?.let {
            userId = it.getString("userId", "0")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    /**
     * Set for 300 ms after a show or hide starts; scroll callbacks that arrive in that window
     * cannot start the opposite animation.
     */
    private var isAniming = false

    /**
     * Scroll offset past which the back-to-top button appears; initEmptyLayout replaces it with
     * three times the refresh layout's height, so an 800 px layout gives 2400.
     */
    var maxHeight = 6000

    override fun init() {
        super.init()

        arguments?.let {
            userId = it.getString("userId", "0")
        }

        viewBinding.backTop.setOnClickListener {
            onBackToTopClick(it)
        }

        viewBinding.refreshLayout.setOnLoadMoreListener(this::onRefresh)

        viewBinding.recyclerView.layoutManager = OffsetLinearLayoutManager(requireContext())
        // Built after userId is read from the arguments, so the edit flag matches the current id.
        adapter = MultiNoteAdapter(userId == "0")


        // A View can have only one parent, and these views may still be attached from an earlier
        // view hierarchy; adding them again without removing them would throw
        // IllegalStateException.
        if (noMoreView.parent != null) {
            val parent: ViewGroup = noMoreView.parent as ViewGroup
            parent.removeView(noMoreView)
        }

        if (emptyView.parent != null) {
            val parent: ViewGroup = emptyView.parent as ViewGroup
            parent.removeView(emptyView)
        }

        adapter.setEmptyView(emptyView)
        // Kept off until the first request completes (onCompleted turns it on), so the placeholder
        // does not flash before any data arrives.
        adapter.isUseEmpty = false

        adapter.setOnItemClickListener(this::onItemClick)

        // Only these two child ids reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_state, R.id.iv_op)
        adapter.setOnItemChildClickListener(this::onItemChildClick)
        adapter.adapterAnimation = AlphaInAnimation()
        viewBinding.recyclerView.adapter = adapter
        (viewBinding.recyclerView.itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)


        // Posted so it runs after layout, when measuredHeight is no longer zero.
        viewBinding.refreshLayout.post {
            initEmptyLayout()
        }

        viewBinding.recyclerView.setOnScrollChangeListener(this::onListScrolled)

        // Pull-down refresh is off; new data comes only from load-more paging or an explicit
        // refresh() call.
        viewBinding.refreshLayout.setEnableRefresh(false)

        // apply a refresh that arrived before the view was ready
        if (refreshKeyword.isNotEmpty()) {
            refresh(refreshKeyword)
            // Cleared so the buffered keyword is applied only once.
            refreshKeyword = ""
        }
    }

    /**
     * Only note items react; a note with type 1 opens the video detail screen, any other type
     * opens the image detail screen, and both receive the note id.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as MultiNoteAdapterItem

        if (item.type == MultiNoteAdapter.TYPE_NOTE) {
            val note = item.note
            var intent = Intent(context, ImageInfoDetailActivity::class.java)
            if (note.type == 1) {
                intent = Intent(context, VideoInfoDetailActivity::class.java)
            }
            intent.putExtra("id", note.id)
            startActivity(intent)
        }

    }

    /**
     * Deletion takes two dialogs: the op menu, then a confirmation whose right button deletes. The
     * item is read from position when the right button is pressed, not when the menu opened.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

        when (view.id) {
            R.id.iv_op -> {

                val dialog = NoteDelDialog()
                dialog.setListener(object : NoteDelDialog.OpListener {
                    override fun onSelect() {
                        val deleteDialog = CenterDialog()
                        deleteDialog.setRightDismiss(true)
                        deleteDialog.setContent("确定要删除吗？")
                        deleteDialog.setOnCenterDialogClickListener(object :
                            OnCenterDialogClickListener {
                            override fun onLeft(view: View) {
                            }

                            override fun onRight(view: View) {
                                val item = adapter.getItem(position) as MultiNoteAdapterItem
                                postDelete(item.note.id)
                            }
                        })
                        deleteDialog.show(childFragmentManager, "delete posts")
                    }
                })
                dialog.show(childFragmentManager)
            }

            R.id.tv_state -> {
                val item = adapter.getItem(position) as MultiNoteAdapterItem
                // Only state 2 shows the refusal reason; taps on other states do nothing. The left
                // button text is set empty.
                if (item.note.state == 2) {
                    val dialog = XCenterDialog().setTitle("审核未通过原因").setContent(item.note.refuseReason).setLeftBtnTxt("")
                        .setRightBtnTxt("我知道了")
                    dialog.show(childFragmentManager)
                }
            }

        }

    }

    /**
     * The posted runnable can run after the fragment is detached, and requireContext would throw
     * then, hence the isAdded check.
     */
    private fun initEmptyLayout() {
        if (!isAdded) {
            return
        }
        val layoutContent: View? = emptyView.findViewById(R.id.layout_content)

        Utils.setMargin(
            layoutContent,
            0,
            DensityUtils.dip2px(requireContext(), 100f),
            0,
            0
        )

        maxHeight = viewBinding.refreshLayout.measuredHeight * 3

    }


    // show the back-to-top button once the list is scrolled past maxHeight
    private fun onListScrolled(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val lm: OffsetLinearLayoutManager = viewBinding.recyclerView.layoutManager as OffsetLinearLayoutManager

        // The offset comes from OffsetLinearLayoutManager; the scroll values passed to this
        // listener are not used.
        if (lm.getScrollOffset() > maxHeight) {
            showArch()
        } else {
            hideArch()
        }
    }


    /**
     * isRefresh clears the cursor and scrolls to the top so the first page replaces the list;
     * otherwise the page is requested after lastId and appended.
     */
    private fun loadUserData(isRefresh: Boolean) {
        if (isRefresh) {
            lastId = ""
            viewBinding.recyclerView.scrollToPosition(0)
        }

        val id = if (userId == "0" && authorBean != null) {
            authorBean.id
        } else {
            userId
        }

        val editable = if (userId != "0") 1 else 0
        ApiClient.create(ApiService::class.java)
            .listPostByUser(id, lastId, 2, editable)
            .enqueue(this, object : RealCallback<NoteRecommendResponseBean>(requireContext()) {

                override fun onSuccess(bean: NoteRecommendResponseBean?) {
                    val noteList: MutableList<NoteListBean> = ArrayList()
                    // A null response or null items gives an empty page, and lastId then stays the
                    // same. For a page ending with id "abc", the next request sends "abc".
                    if (bean != null && bean.items != null) {

                        noteList.addAll(bean.items)
                        if (noteList.size > 0) {
                            lastId = noteList[noteList.size - 1].id
                        }

                    }

                    // The footer is removed first, so at most one no-more footer is shown.
                    adapter.removeAllFooterView()
                    // A null bean takes the else branch, so load-more stays enabled.
                    if (bean != null && !bean.isHasMore) {
                        viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                        adapter.addFooterView(noMoreView)
                    } else {
                        viewBinding.refreshLayout.finishLoadMore()
                    }

                    val dataList: MutableList<MultiNoteAdapterItem> = ArrayList()
                    for (bean in noteList) {
                        val type: Int = MultiNoteAdapter.TYPE_NOTE
                        dataList.add(MultiNoteAdapterItem(type, bean))

                    }

                    // setList replaces the whole list; addData appends the page to the end.
                    if (isRefresh) {
                        adapter.setList(dataList)
                    } else {
                        adapter.addData(dataList)
                    }


                }

                // Marks the load-more as failed and leaves the list unchanged; onFailed does the
                // same.
                override fun onError(error: ApiException) {
                    viewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onFailed(result: BaseResult<*>?) {
                    viewBinding.refreshLayout.finishLoadMore(false)
                }

                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                }

                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean>>) {
                    // From here on an empty result shows emptyView.
                    adapter.isUseEmpty = true
                }

            })
    }


    /**
     * The note is not removed from this list directly; the NoteDelEvent posted on success reaches
     * onNoteDelEvent, which removes it here and in any other subscriber.
     */
    private fun postDelete(noteId: String) {
        ApiClient.create(ApiService::class.java)
            .deletePost(noteId)
            .enqueue(this, object : RealCallback<OperationResponseBean>(requireContext()) {

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    hideLoading()
                }

                override fun onError(error: ApiException) {
                    showFailedToast("删除失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showFailedToast("删除失败")
                }

                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    showSuccessToast("删除成功")
                    EventBus.getDefault().post(NoteDelEvent(noteId))
                }
            })
    }


    /**
     * Does nothing while the button is visible or an animation window is open; the flag is cleared
     * 300 ms later.
     */
    private fun showArch() {
        if (viewBinding.backTop.visibility == View.GONE && !isAniming) {
            viewBinding.backTop.visibility = View.VISIBLE

            if (viewBinding.backTop.animation != null) {
                viewBinding.backTop.animation.reset()
            }
            isAniming = true
            viewBinding.backTop.animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_in)
            DelayedRunner.runOnMainDelayed({ clearAnimingAfterShow() }, 300)
        }
    }

    private fun clearAnimingAfterShow() {
        this.isAniming = false
    }

    /**
     * Sets GONE right after attaching the exit animation, and blocks new toggles for 300 ms.
     */
    private fun hideArch() {
        if (viewBinding.backTop.visibility == View.VISIBLE && !isAniming) {
            if (viewBinding.backTop.animation != null) {
                viewBinding.backTop.animation.reset()
            }
            isAniming = true
            viewBinding.backTop.animation =
                AnimationUtils.loadAnimation(requireContext(), R.anim.translate_dialog_out)
            viewBinding.backTop.visibility = View.GONE
            DelayedRunner.runOnMainDelayed({ clearAnimingAfterHide() }, 300)
        }
    }

    private fun clearAnimingAfterHide() {
        this.isAniming = false
    }


    /**
     * Ignored unless the layout is idle or in a load-more phase. During a load-more, the load is
     * ended as failed and the jump waits 300 ms; when idle, the jump is immediate. Both paths post
     * ScrollEvent.
     */
    private fun onBackToTopClick(view: View) {
        if (viewBinding.refreshLayout.state != RefreshState.None && viewBinding.refreshLayout.state != RefreshState.Loading && viewBinding.refreshLayout.state != RefreshState.LoadReleased && viewBinding.refreshLayout.state != RefreshState.LoadFinish) {
            return
        }

        viewBinding.recyclerView.stopScroll()
        if (viewBinding.refreshLayout.state != RefreshState.None) {

            viewBinding.refreshLayout.finishLoadMore(false)

            DelayedRunner.runOnMainDelayed({ scrollToTopDelayed() }, 300)

            return
        }

        viewBinding.recyclerView.scrollToPosition(0)

        EventBus.getDefault().post(ScrollEvent())
    }

    private fun scrollToTopDelayed() {
        viewBinding.recyclerView.scrollToPosition(0)

        EventBus.getDefault().post(ScrollEvent())
    }

    /**
     * Cursor for paging: the id of the last note received; empty means the first page.
     */
    private var lastId: String = ""

    /**
     * Registered as the load-more listener, so it appends the next page rather than reloading.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadUserData(false)

    }


    /**
     * Keyword from a refresh call made before the view was ready; init applies it.
     */
    private var refreshKeyword = ""

    /**
     * "nologin" and "black" show the empty layout with a message and clear the list. Any other
     * keyword must be an integer: "12" sets the total count to 12 and starts a fresh load, and a
     * non-numeric keyword throws NumberFormatException.
     */
    override fun refresh(keyword: String) {
        if (!isAdded || viewBinding == null) {
            refreshKeyword = keyword
            return
        }

        if ("nologin" == keyword) {
            viewBinding.layoutEmpty.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.tvEmpty.text = "请登录后查看~"
            adapter.setList(ArrayList())
        } else if ("black" == keyword) {
            viewBinding.layoutEmpty.visibility = View.VISIBLE
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.tvEmpty.text = "暂无相关内容"
            adapter.setList(ArrayList())
        } else {
            viewBinding.layoutEmpty.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.VISIBLE

            adapter.setTotalCount(keyword.toInt())
            loadUserData(true)
        }
    }

    override var fragmentId: Long = 2L

    /**
     * The id goes into the arguments too, so a recreated fragment reads it. If the fragment is not
     * added, nothing else happens. Otherwise the list is cleared and the empty view hidden, and no
     * load starts until the next refresh. requireArguments throws if no arguments were set.
     */
    fun updateUserId(userId: String) {
        this.userId = userId
        requireArguments().putString("userId", userId)

        if (!isAdded) {
            return
        }
        adapter.setCanEdit(userId == "0")
        adapter.removeAllFooterView()
        adapter.isUseEmpty = false
        adapter.setList(ArrayList())
    }

    /**
     * Saves userId for onCreateView to restore.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("userId", userId)
    }

    /**
     * For each incoming note, finds the first matching note item by id, copies its like, collect
     * and comment state, and redraws that row; ids not in the list are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        val list = event.noteInfos

        for (note in list) {
            var targetItem: MultiNoteAdapterItem? = null
            for (item in adapter.data) {
                if (item.type == MultiNoteAdapter.TYPE_NOTE && item.note.id == note.noteId) {
                    targetItem = item
                    break
                }
            }

            if (targetItem != null) {
                targetItem.note.thumbsup = note.thumbsup
                targetItem.note.thumbsupCount = note.thumbsupCount

                targetItem.note.collected = note.collected
                targetItem.note.collectedCount = note.collectedCount

                targetItem.note.commentCount = note.commentCount

                val index = adapter.data.indexOf(targetItem)
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Updates only the like state and count of the first matching note, then redraws that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        val targetItem: MultiNoteAdapterItem? = adapter.data.find {
            it.type == MultiNoteAdapter.TYPE_NOTE && it.note.id == event.noteId
        }

        if (targetItem != null) {
            targetItem.note.thumbsup = event.thumbsup
            targetItem.note.thumbsupCount = event.thumbsupCount

            val index = adapter.data.indexOf(targetItem)
            adapter.notifyItemChanged(index)
        }


    }

    /**
     * Removes the first note item with the deleted id; nothing happens if it is absent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        val targetItem: MultiNoteAdapterItem? = adapter.data.find {
            it.type == MultiNoteAdapter.TYPE_NOTE && it.note.id == event.noteId
        }
        if (targetItem != null) {
            val index = adapter.data.indexOf(targetItem)
            adapter.removeAt(index)
        }
    }


}
