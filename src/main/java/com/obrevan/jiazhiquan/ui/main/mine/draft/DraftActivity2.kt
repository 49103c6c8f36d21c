/*
 * Lists the current user's saved drafts and lets the user reopen or delete them. Drafts are read
 * from DraftManager on a background thread and passed to the adapter on the main thread. Tapping a
 * row stores that draft as JSON in MMKV and opens NotePublishActivity. The delete icon asks for
 * confirmation before removing the draft from both storage and the list. A DraftEvent for a draft
 * already on screen triggers a reload.
 */
package com.obrevan.jiazhiquan.ui.main.mine.draft

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.animation.AlphaInAnimation
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.DraftBinding
import app.draft.db.DraftManager
import com.obrevan.jiazhiquan.eventbus.DraftEvent
import com.obrevan.jiazhiquan.http.bean.DraftBean
import com.obrevan.jiazhiquan.ui.main.note.NotePublishActivity
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.DelayedRunner
import app.core.util.JsonUtils
import com.obrevan.jiazhiquan.view.dialog.CenterDialog
import com.obrevan.jiazhiquan.view.interfaces.OnCenterDialogClickListener
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DraftActivity2 : BaseActivity<DraftBinding>(), View.OnClickListener {
    private lateinit var adapter: DraftAdapter2

    override fun onClick(v: View?) {
        if (v?.id == R.id.layout_back) onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //头布局
        binding.head.layoutBack.setOnClickListener(this)
        binding.head.tvTitle.text = "草稿箱"

        binding.rvList.layoutManager = LinearLayoutManager(this)
        adapter = DraftAdapter2()
        adapter.setEmptyView(emptyView);
        // The chosen draft reaches NotePublishActivity only through the MMKV key draft_data,
        // because the Intent carries no extras.
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val draftBean = adapter.getItem(position)
            //保存缓存
            MMKV.defaultMMKV().encode("draft_data", JsonUtils.toJson(draftBean))
            val intent = Intent(
                this,
                NotePublishActivity::class.java
            )
            startActivity(intent)
        }
        // Child clicks fire only for ids registered here, so the delete icon must be listed for
        // the listener below to see it.
        adapter.addChildClickViewIds(R.id.iv_del)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            if (view.id == R.id.iv_del) {
                val centerDialog = CenterDialog()
                centerDialog.setRightDismiss(true)
                centerDialog.setContent("确定要删除这条草稿？")
                centerDialog.setOnCenterDialogClickListener(object :
                    OnCenterDialogClickListener {
                    override fun onRight(v: View) {
                        // Storage is deleted first, because after removeAt the same position would
                        // return a different item or none at all.
                        DraftManager.getInstance().delete(adapter.getItem(position))
                        adapter.removeAt(position)
                        // Same rule as showDrafts: the tip is visible only while at least one
                        // draft remains.
                        binding.tvTip.visibility =
                            if (adapter.data.isEmpty()) View.GONE else View.VISIBLE
                    }

                    override fun onLeft(v: View) {}
                })
                centerDialog.show(supportFragmentManager, "delete")
            }
        }

        adapter.adapterAnimation = AlphaInAnimation()
        binding.rvList.adapter = adapter
        (binding.rvList.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false

        // Posted so it runs after layout. Before layout the list height is 0, and the margin would
        // be 0 too.
        binding.rvList.post{ adjustContentMargin() }
        loadData()
    }

    // Pushes the empty view's content down by 30% of the list height
    private fun adjustContentMargin() {
        val height = binding.rvList.height
        val emptyMin = height*0.3
        Utils.setMargin(emptyView.findViewById(R.id.layout_content), 0, emptyMin.toInt(), 0, 0)
    }

    private fun loadData(){
        // The query runs off the main thread. queryDrafts then posts its result back, because the
        // adapter and views must be updated on the main thread.
        DelayedRunner.runInBackground { queryDrafts() }
    }

    private fun queryDrafts(){
        val drafts = DraftManager.getInstance().loadByUser(author.id)
        DelayedRunner.runOnMain{showDrafts(drafts)}
    }

    private fun showDrafts(drafts: List<DraftBean>){
        adapter.setList(drafts)
        adapter.isUseEmpty = true;
        binding.tvTip.visibility = if (drafts.isEmpty()) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDraftUpdateEvent(event: DraftEvent){
        // Only an event whose id matches a listed draft reloads the list, so an event for a draft
        // that is not shown yet is ignored.
        val draftExist = adapter.data.any { it.id == event.id }
        if(draftExist) {
            // Jumps back to the first row before the fresh data replaces the list.
            binding.rvList.scrollToPosition(0)
            loadData()
        }
    }


    override fun createBinding(): DraftBinding= DraftBinding.inflate(layoutInflater)

}
