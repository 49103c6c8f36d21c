/*
 * Shows the current user's drafts of type 1 in a list and lets the user reopen or delete them.
 * init wires the adapter and then calls loadData, which reads drafts on a background thread and
 * hands the list to updateAdapter on the main thread. A click stores the chosen draft as JSON
 * under the MMKV key draft_data before starting TrendsPublishActivity, so that activity can read
 * it from there. Deletion goes through a confirm dialog, and a DraftEvent triggers a reload when
 * it concerns a draft already listed.
 */
package app.draft.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.obrevan.jiazhiquan.R
import app.base.BaseFragment
import app.ui.binding.DraftTrendsBinding
import app.draft.db.DraftManager
import com.obrevan.jiazhiquan.eventbus.DraftEvent
import app.core.util.DelayedRunner
import app.core.util.JsonUtils
import com.obrevan.jiazhiquan.http.bean.DraftBean
import com.obrevan.jiazhiquan.ui.main.circle.TrendsPublishActivity
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DraftTrendsFragment : BaseFragment<DraftTrendsBinding>() {

    private lateinit var adapter: DraftTrendsAdapter

    companion object {
        fun newInstance(): DraftTrendsFragment = DraftTrendsFragment()
    }

    private fun loadData() {
        // The database read stays off the main thread, and only the adapter update is posted back,
        // because views may only be touched on main.
        DelayedRunner.runInBackground {
            val list = DraftManager.getInstance().loadByUserAndType(authorBean.id, 1)
            println(list)
            DelayedRunner.runOnMain { updateAdapter(list) }
        }
    }

    private fun updateAdapter(list: List<DraftBean>) {
        adapter.setList(list)
        adapter.isUseEmpty = true
        // The tip shows only while at least one draft is listed, so an empty result hides it.
        viewBinding.tvTip.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val draftBean = adapter.data[position]
        // The draft must be written before the activity starts because it is handed over through
        // MMKV, not the intent; each later click overwrites the same key.
        MMKV.defaultMMKV().encode("draft_data", JsonUtils.toJson(draftBean))
        startActivity(Intent(context, TrendsPublishActivity::class.java))
    }

    private fun onDeleteClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.iv_del) {
            val dialog = CenterDialog()
            dialog.setRightDismiss(true)
            dialog.setContent("确定要删除这条草稿？")
            dialog.setOnCenterDialogClickListener(object : OnCenterDialogClickListener {
                override fun onRight(view: View) {
                    // The item is fetched and deleted from storage before removeAt, since removing
                    // it first would shift the next draft into this position.
                    DraftManager.getInstance().delete(this@DraftTrendsFragment.adapter.getItem(position))
                    this@DraftTrendsFragment.adapter.removeAt(position)
                    // This is rechecked after removal because deleting the last draft empties the
                    // list.
                    viewBinding.tvTip.visibility =
                        if (this@DraftTrendsFragment.adapter.data.isEmpty()) View.GONE else View.VISIBLE
                }

                override fun onLeft(view: View) {}
            })
            dialog.show(childFragmentManager, "delete")
        }
    }

    // Push the empty view's content down by 30% of the list height
    private fun adjustEmptyViewMargin() {
        val height = viewBinding.rvList.height
        Utils.setMargin(emptyView.findViewById<View>(R.id.layout_content), 0, (height * 0.3).toInt(), 0, 0)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DraftTrendsBinding =
        DraftTrendsBinding.inflate(inflater, container, false)

    override fun init() {
        super.init()

        viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        adapter = DraftTrendsAdapter().apply {
            setEmptyView(this@DraftTrendsFragment.emptyView)
            setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
            addChildClickViewIds(R.id.iv_del)
            setOnItemChildClickListener { adapter, view, position -> onDeleteClick(adapter, view, position) }
            adapterAnimation = AlphaInAnimation()
        }

        viewBinding.rvList.adapter = adapter
        (viewBinding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Posting defers the margin until the list has been laid out, since before that its height
        // is 0. For example, a list 1000 px tall gives a 300 px top margin.
        viewBinding.rvList.post { adjustEmptyViewMargin() }

        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDraftUpdateEvent(event: DraftEvent) {
        // Only drafts already shown cause a reload, so an event whose id is not in the list is
        // ignored. The list scrolls back to the top before the new data is loaded.
        if (adapter.data.any { it.id == event.id }) {
            viewBinding.rvList.scrollToPosition(0)
            loadData()
        }
    }
}
