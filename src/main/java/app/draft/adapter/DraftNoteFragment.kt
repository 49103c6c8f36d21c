/*
 * Shows the current user's saved drafts in a two-column staggered grid and lets them reopen or
 * delete each one. init sets up the layout, spacing, adapter and click handlers, then calls
 * loadData. loadData queries DraftManager on a background thread and hands the list back to the
 * main thread for updateDraftList. Tapping a card stores that draft in MMKV before opening an
 * editor chosen by its type. The delete icon confirms through a dialog, then removes the draft
 * from both storage and the adapter.
 */
package app.draft.adapter

import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.BaseFragment
import app.core.util.DelayedRunner
import app.core.util.JsonUtils
import app.draft.db.DraftManager
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftNoteFlowAdapter
import com.obrevan.jiazhiquan.eventbus.DraftEvent
import app.ui.binding.FragmentDraftNoteBinding
import app.ui.note.ReFreshListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.DraftBean
import com.obrevan.jiazhiquan.ui.main.circle.TrendsPublishActivity
import com.obrevan.jiazhiquan.ui.main.note.NotePublishActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DraftNoteFragment : BaseFragment<FragmentDraftNoteBinding>(), ReFreshListener {
    private lateinit var manager: StaggeredGridLayoutManager
    private lateinit var adapter: DraftNoteFlowAdapter

    companion object {
        fun newInstance(): DraftNoteFragment {
            return DraftNoteFragment()
        }
    }

    private fun loadData() {
        DelayedRunner.runInBackground(Runnable {
            this.queryDrafts()
        })
    }

    private fun queryDrafts() {
        // Runs on a background thread and needs authorBean to be non-null, since the !! throws
        // otherwise; the result is posted to the main thread because the adapter and views may
        // only change there.
        val list = DraftManager.getInstance().loadByUser(authorBean!!.id)
        DelayedRunner.runOnMain(Runnable {
            this.updateDraftList(
                list
            )
        })
    }

    private fun updateDraftList(list: MutableList<DraftBean>) {
        adapter.setList(list)
        // The empty view is disabled in init so it does not flash before the first query; enabling
        // it here makes it appear only after a real result.
        adapter.isUseEmpty = true
        // The tip is hidden exactly when the list is empty, leaving the empty view alone on
        // screen.
        viewBinding.tvTip.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun handleItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val draftBean = adapter.getItem(position)
        // The draft is written as JSON under "draft_data" in the default MMKV store before the
        // activity starts, overwriting any earlier value under that key.
        MMKV.defaultMMKV().encode("draft_data", JsonUtils.toJson(draftBean))
        // Type 0 opens NotePublishActivity; every other type value goes to TrendsPublishActivity.
        if (draftBean.type == 0) {
            startActivity(Intent(this.context, NotePublishActivity::class.java))
        } else {
            startActivity(Intent(this.context, TrendsPublishActivity::class.java))
        }
    }

    private fun handleItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_del) {
            val centerDialog = CenterDialog()
            centerDialog.setRightDismiss(true)
            centerDialog.setContent("确定要删除这条草稿？")
            // The position is captured when the dialog opens. onRight uses this same index for
            // both the delete call and the removal.
            centerDialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                override fun onRight(view: View) {
                    DraftManager.getInstance()
                        .delete(adapter.getItem(position))
                    // The draft is deleted from storage before the row is removed, because
                    // getItem(position) must still return it; the tip is then re-evaluated against
                    // the remaining data.
                    adapter.removeAt(position)
                    viewBinding.tvTip.visibility =
                        if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
                }

                override fun onLeft(view: View) {
                }
            })
            centerDialog.show(this.childFragmentManager, "delete")
        }
    }

    /**
     * Pushes the empty view's content down by 30% of the list height: a 1000 px RecyclerView gives
     * a 300 px top margin. init posts this call so the height is already measured rather than 0.
     */
    private fun adjustEmptyViewMargin() {
        val height = viewBinding.recyclerView.height
        Utils.setMargin(
            emptyView.findViewById(R.id.layout_content),
            0,
            (height * 0.3).toInt(),
            0,
            0
        )
    }

    /**
     * The keyword is ignored; refreshing only scrolls the grid back to its first item.
     */
    override fun refresh(keyword: String) {
        viewBinding.recyclerView.scrollToPosition(0)
    }

    override fun init() {
        super.init()

        this.manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        this.manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE)
        viewBinding.recyclerView.setLayoutManager(this.manager)
        // Two-column spacing: the first row gets a top gap, and the outer edge of each column a wider margin
        val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
                val spanIndex: Int = (view.getLayoutParams() as StaggeredGridLayoutManager.LayoutParams).spanIndex
                val childAdapterPosition: Int = recyclerView.getChildAdapterPosition(view)
                rect.bottom = DensityUtils.dip2px(this@DraftNoteFragment.context, 10f)
                // Adapter positions 0 and 1 get a 10dp top gap; later items get none and rely on
                // the 10dp bottom gap between rows.
                if (childAdapterPosition == 0 || childAdapterPosition == 1) {
                    rect.top = DensityUtils.dip2px(this@DraftNoteFragment.context, 10f)
                } else {
                    rect.top = 0
                }
                // The even span (left column) gets 12dp on the outer left and 3dp inside; the
                // right column mirrors this, so the gap between columns totals 6dp.
                if (spanIndex % 2 == 0) {
                    rect.left = DensityUtils.dip2px(this@DraftNoteFragment.context, 12f)
                    rect.right = DensityUtils.dip2px(this@DraftNoteFragment.context, 3f)
                    return
                }
                rect.left = DensityUtils.dip2px(this@DraftNoteFragment.context, 3f)
                rect.right = DensityUtils.dip2px(this@DraftNoteFragment.context, 12f)
            }
        }
        viewBinding.recyclerView.addItemDecoration(itemDecoration)

        adapter = DraftNoteFlowAdapter(R.layout.adapter_item_draft_note)
        adapter.setEmptyView(emptyView)
        adapter.isUseEmpty = false
        adapter.adapterAnimation = AlphaInAnimation()


        viewBinding.recyclerView.setAdapter(adapter)
        (viewBinding.recyclerView.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        adapter.setOnItemClickListener(OnItemClickListener { baseQuickAdapter, view, position ->
            handleItemClick(baseQuickAdapter, view, position)
        })
        adapter.addChildClickViewIds(R.id.iv_del)
        adapter.setOnItemChildClickListener(OnItemChildClickListener { baseQuickAdapter, view, position ->
            handleItemChildClick(baseQuickAdapter, view, position)
        })
        viewBinding.recyclerView.post(Runnable { this.adjustEmptyViewMargin() })
        loadData()
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Scans the loaded list for the event's id. Only a match scrolls to the top and reloads, so
     * events for drafts not shown here, or events arriving before any data loads, are ignored.
     */
    fun onDraftUpdateEvent(draftEvent: DraftEvent) {
        var found = false
        var i = 0
        while (true) {
            if (i >= adapter.data.size) {
                break
            } else if (adapter.data[i].id == draftEvent.id) {
                found = true
                break
            } else {
                i++
            }
        }
        if (found) {
            viewBinding.recyclerView.scrollToPosition(0)
            loadData()
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): FragmentDraftNoteBinding {
        return FragmentDraftNoteBinding.inflate(layoutInflater, viewGroup, false)
    }
}
