/*
 * Shows a paged list of notes titled 研报, with pull-to-refresh, load-more and a back-to-top button,
 * and keeps it in step with EventBus events. loadData requests pages with a cursor made of the
 * last note id, a page number and the refresh timestamp, and fills MultiNoteAdapter with the
 * results. Scrolling compares the layout manager's offset against maxHeight to show or hide the
 * button. maxHeight is set from the measured refresh layout. The four subscribers patch or remove
 * adapter rows in place when a note is deleted, liked, read or updated elsewhere.
 */
package com.obrevan.jiazhiquan.ui.main.home3

import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation

import androidx.recyclerview.widget.LinearLayoutManager

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.MultiNoteAdapterItem
import com.obrevan.jiazhiquan.bean.NoteReadItem
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.http.bean.response.NoteRecommendResponseBean
import com.obrevan.jiazhiquan.ui.main.note.info.ImageInfoDetailActivity
import com.obrevan.jiazhiquan.ui.main.note.info.VideoInfoDetailActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.widget.OffsetLinearLayoutManager

import app.core.NoteReadCache
import com.obrevan.jiazhiquan.eventbus.NoteDelEvent
import com.obrevan.jiazhiquan.eventbus.NoteInfoEvent
import com.obrevan.jiazhiquan.eventbus.NoteReadEvent
import com.obrevan.jiazhiquan.eventbus.ThumbsupEvent
import app.core.util.DelayedRunner
import app.note.flow.MultiNoteAdapter
import app.ui.binding.PointBinding

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call

class PointActivity : BaseActivity<PointBinding>(), View.OnClickListener {
    /**
     * 研报适配器
     */
    private lateinit var adapter: MultiNoteAdapter

    /**
     * True while the back-to-top button's show or hide animation runs. It is cleared 300 ms later
     * so scroll callbacks don't restart the animation.
     */
    private var isAniming = false
    /**
     * Epoch seconds taken at the last successful refresh. It is sent with every load-more so all
     * pages of one refresh share the same timestamp.
     */
    private var time = 0
    private var pageIndex = 0

    /**
     * True from the moment the update tip starts sliding in until its slide-out ends. It blocks a
     * second tip.
     */
    private var tiping = false

    /**
     * Id of the last note received. It is the cursor for the next load-more.
     */
    private var lastId = ""

    /**
     * 收起回到顶部按钮
     */
    private fun hideArch() {
        // The let block yields View.VISIBLE, so this branch runs only while the button is shown
        // and not animating.
        if (binding.ivArch.visibility == View.GONE.let { View.VISIBLE }
            && !isAniming
        ) {
            if (binding.ivArch.animation != null) {
                binding.ivArch.animation.reset()
            }
            isAniming = true
            binding.ivArch.setAnimation(
                AnimationUtils.loadAnimation(
                    this@PointActivity, R.anim.translate_dialog_out
                )
            )
            // The view is set GONE right after attaching the exit animation, and the isAniming
            // flag covers the transition.
            binding.ivArch.visibility = View.GONE
            DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
        }
    }

    /**
     * 收起更新提示
     */
    private fun hideUpdateTip() {
        val t0 = DensityUtils.dip2px(this, -40f).toFloat()
        val t1 = DensityUtils.dip2px(this, 60f).toFloat()
        // Slides the tip from 60 dp down back up to -40 dp, the reverse of showUpdateTip.
        // fillAfter keeps it parked off-screen.
        val trans = TranslateAnimation(0f, 0f, t1, t0)
        trans.duration = 300
        trans.fillAfter = true
        trans.interpolator = DecelerateInterpolator()
        val listener: Animation.AnimationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                tiping = false
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }
        trans.setAnimationListener(listener)
        binding.tvUpdateTip.startAnimation(trans)
    }

    private fun loadData(isRefresh: Boolean, isDrag: Boolean) {
        // Cursor values for this request. A refresh overrides them, but the fields change only in
        // onSuccess.
        var aLastId: String? = lastId
        var requestTime = time
        if (isRefresh) {
            pageIndex = 0
            // A refresh starts a new timestamp. For example, the first call asks for page 1 with
            // an empty id, and on success pageIndex becomes 1, so the next load-more asks for page
            // 2 with the same time.
            requestTime = (System.currentTimeMillis() / 1000).toInt()
            // Clears the no-more state left by a previous last page so load-more works again after
            // a refresh.
            binding.layoutRefresh.resetNoMoreData()
            aLastId = ""
        }
        ApiClient.create(ApiService::class.java).getInfoList(
            aLastId, "0", pageIndex + 1, requestTime,
            2
        ).enqueue(
            this, object : RealCallback<NoteRecommendResponseBean?>(this) {
                override fun onSuccess(bean: NoteRecommendResponseBean?) {
                    val items: MutableList<NoteListBean> = ArrayList()
                    if (bean != null && bean.items != null) {
                        items.addAll(bean.items)
                        if (items.size > 0) {
                            // The last item's id becomes the cursor. An empty page keeps the
                            // previous cursor but still advances pageIndex.
                            lastId = items[items.size - 1].id
                        }
                        time = requestTime
                        pageIndex++
                    }
                    // Footers are removed on every success, so at most one no-more footer is
                    // shown.
                    adapter.removeAllFooterView()
                    // A null bean skips this branch and finishes normally, so loading stays
                    // enabled.
                    if (bean != null && !bean.isHasMore) { //没有更多
                        adapter.addFooterView(noMoreDataView)

                        if (isRefresh) {
                            binding.layoutRefresh.finishRefreshWithNoMoreData() // 完成刷新
                        } else {
                            binding.layoutRefresh.finishLoadMoreWithNoMoreData() // 完成加载
                        }
                    } else {
                        if (isRefresh) {
                            binding.layoutRefresh.finishRefresh() // 完成刷新
                        } else {
                            binding.layoutRefresh.finishLoadMore() // 完成加载
                        }
                    }
                    val datas: MutableList<MultiNoteAdapterItem> = java.util.ArrayList()
                    for (bean in items) {
                        val item: MultiNoteAdapterItem =
                            MultiNoteAdapterItem(MultiNoteAdapter.TYPE_NOTE, bean)
                        // Marks notes already in NoteReadCache by matching id.
                        item.isRead = (NoteReadCache.readItems.stream()
                            .anyMatch { d: NoteReadItem -> d.id == bean.id })
                        datas.add(item)
                    }
                    if (isRefresh) {
                        // A refresh replaces the whole list, and load-more appends to it.
                        adapter.setList(datas)
                    } else {
                        adapter.addData(datas)
                    }
                }

                // A failed result keeps the current rows and only ends the refresh or load
                // indicator as unsuccessful.
                override fun onFailed(result: BaseResult<*>?) {
                    if (isRefresh) {
                        binding.layoutRefresh.finishRefresh(false) // 完成刷新
                    } else {
                        binding.layoutRefresh.finishLoadMore(false) // 完成加载
                    }
                }

                override fun onError(error: ApiException) {
                    if (isRefresh) {
                        // On an error during refresh the list is cleared, so the empty view can
                        // show.
                        adapter.setList(ArrayList())
                        binding.layoutRefresh.finishRefresh(false) // 完成刷新
                    } else {
                        binding.layoutRefresh.finishLoadMore(false) // 完成加载
                    }
                }

                override fun onStart(call: Call<BaseResult<NoteRecommendResponseBean?>>) {}
                override fun onCompleted(call: Call<BaseResult<NoteRecommendResponseBean?>>) {
                    dismissLoading()
                    // The empty view is enabled only after the first response. It was disabled in
                    // initView so it can't show before data arrives.
                    adapter.isUseEmpty = true
                }
            })
    }

    private fun showArch() {
        if (binding.ivArch.visibility == View.GONE
            && !isAniming
        ) {
            // The view is made visible before the enter animation is attached so the animation
            // plays on a visible view.
            binding.ivArch.visibility = View.VISIBLE
            if (binding.ivArch.animation != null) {
                binding.ivArch.animation.reset()
            }
            isAniming = true
            binding.ivArch.setAnimation(
                AnimationUtils.loadAnimation(
                    this@PointActivity,
                    R.anim.translate_dialog_in
                )
            )

            DelayedRunner.runOnMainDelayed({ isAniming = false }, 300)
        }
    }


    /**
     * 显示更新
     */
    private fun showUpdateTip(msg: String) {
        // Ignored while a tip is already on screen.
        if (tiping) {
            return
        }
        tiping = true
        binding.tvUpdateTip.text = msg
        val t0 = DensityUtils.dip2px(this, -40f).toFloat()
        val t1 = DensityUtils.dip2px(this, 60f).toFloat()
        // Slides from -40 dp to 60 dp. After it ends, the tip waits 1000 ms and then hideUpdateTip
        // slides it back.
        val trans = TranslateAnimation(0f, 0f, t0, t1)
        trans.duration = 300
        trans.fillAfter = true
        trans.interpolator = DecelerateInterpolator()

        val listener: Animation.AnimationListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                DelayedRunner.runOnMainDelayed({ hideUpdateTip() }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }
        trans.setAnimationListener(listener)
        binding.tvUpdateTip.startAnimation(trans)
    }


    override fun initView() {
        super.initView()

        binding.head.tvTitle.text = "研报"
        binding.head.layoutBack.setOnClickListener(this)


        //回到顶部按钮
        binding.ivArch.setOnClickListener(this)

        //设置下拉刷新和上拉加载
        binding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Both gestures pass true for isDrag, and the first load in initView passes false.
                loadData(true, true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(false, true)
            }
        })


        // OffsetLinearLayoutManager is used because the scroll listener reads its scrollOffset.
        binding.rvList.layoutManager = OffsetLinearLayoutManager(this)

        //研报列表
        adapter = MultiNoteAdapter()
        adapter.setEmptyView(emptyView)
        // Kept off until the first request completes (see onCompleted).
        adapter.isUseEmpty = false

        adapter.setOnItemClickListener { _, _, position: Int ->
            val item = adapter.getItem(position)
            if (item.type == MultiNoteAdapter.TYPE_NOTE) {
                val receive = item.note
                var intent = Intent(this, ImageInfoDetailActivity::class.java)
                // Notes of type 1 open the video detail screen, and every other type opens the
                // image detail screen. Both get the note id as "id".
                if (receive.type == 1) {
                    intent = Intent(this, VideoInfoDetailActivity::class.java)
                }
                intent.putExtra("id", receive.id)
                startActivity(intent)
            }
        }

        binding.rvList.adapter = adapter


        // Posted so it runs after layout, when measuredHeight is known.
        binding.layoutRefresh.post(Runnable {
            // 空白页内容的顶部边距为刷新布局高度的 0.3
            val parentHeight = binding.layoutRefresh.measuredHeight
            Utils.setMargin(
                emptyView.findViewById<View>(R.id.layout_content),
                0,
                (parentHeight * 0.3).toInt(),
                0,
                0
            )
            // The threshold is three layout heights. For example, a 2000 px layout gives a 600 px
            // empty-view margin and a maxHeight of 6000.
            val tipdingHeight = (parentHeight * 3)
            maxHeight = tipdingHeight
            println(tipdingHeight)
        })

        binding.rvList.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val manager = binding.rvList.layoutManager as OffsetLinearLayoutManager
            // The button appears once the list has scrolled past maxHeight and hides again below
            // it.
            if (manager.scrollOffset > maxHeight) {
                showArch()
            } else {
                hideArch()
            }
        })

        // First load with the refresh cursor, so it starts at page 1.
        loadData(true, false)
    }

    /**
     * Default threshold used until the posted measurement replaces it.
     */
    var maxHeight = 3000 * 2

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> {
                onBackPressed()
            }

            R.id.iv_arch -> {
                println("state: ${binding.layoutRefresh.state}")

                // Back-to-top only acts when idle or in a load-more phase. During any pull-down
                // refresh state the click is ignored.
                if (binding.layoutRefresh.state == RefreshState.None
                    || binding.layoutRefresh.state == RefreshState.Loading
                    || binding.layoutRefresh.state == RefreshState.LoadReleased
                    || binding.layoutRefresh.state == RefreshState.LoadFinish
                ) {
                } else {
                    return
                }
                // Stops any fling so it can't fight the jump below.
                binding.rvList.stopScroll()
                if (binding.layoutRefresh.state != RefreshState.None) {
                    // Ends the pending load-more as failed and waits 300 ms before moving the
                    // list.
                    binding.layoutRefresh.finishLoadMore(false) // 完成加载
                    DelayedRunner.runOnMainDelayed({
                        (binding.rvList.layoutManager as LinearLayoutManager)
                            .scrollToPositionWithOffset(0, -maxHeight / 3)
                        DelayedRunner.runOnMainDelayed(
                            {
                                binding.rvList.smoothScrollToPosition(0)
                            },
                            50
                        )
                    }, 300)
                } else {
                    (binding.rvList.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(0, -maxHeight / 3)
                    DelayedRunner.runOnMainDelayed(
                        {
                            binding.rvList.smoothScrollToPosition(0)
                        }, 50
                    )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteDelEvent(event: NoteDelEvent) {
        var i = -1
        // Finds the first note row with the deleted id. Non-note rows are skipped, and nothing
        // happens if no row matches.
        for (noteListBean in adapter.data) {
            if (noteListBean.type == MultiNoteAdapter.TYPE_NOTE) {
                if (noteListBean.note.id == event.noteId) {
                    i = adapter.data.indexOf(noteListBean)
                    break
                }
            }
        }
        if (i >= 0) {
            adapter.removeAt(i)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteInfoUpdateEvent(event: NoteInfoEvent) {
        // For each updated note, copies the five counters and flags into the first matching row
        // and redraws only that row.
        event.noteInfos.forEach { noteInfo ->
            for (item in adapter.data) {
                if (item.type == MultiNoteAdapter.TYPE_NOTE) {
                    if (item.note.id == noteInfo.noteId) {
                        item.note.thumbsup = noteInfo.thumbsup
                        item.note.thumbsupCount = noteInfo.thumbsupCount
                        item.note.collected = noteInfo.collected
                        item.note.collectedCount = noteInfo.collectedCount
                        item.note.commentCount = noteInfo.commentCount
                        val i = adapter.data.indexOf(item)
                        adapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteReadUpdateEvent(event: NoteReadEvent) {
        // Matches on note id without checking the row type. Only the first match is marked read
        // and redrawn.
        val item = adapter.data.stream().filter { it: MultiNoteAdapterItem -> it.note.id == event.noteId }
            .findFirst().orElse(null)
        if (item != null) {
            item.isRead = true
            adapter.notifyItemChanged(adapter.data.indexOf(item))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThumbsupUpdateEvent(event: ThumbsupEvent) {
        var index = -1
        // Updates the like state of the first matching note row, then redraws it if one was found.
        for (noteSessionBean in adapter.data) {
            if (noteSessionBean.type == MultiNoteAdapter.TYPE_NOTE) {
                if (noteSessionBean.note.id == event.noteId) {
                    noteSessionBean.note.thumbsup = event.thumbsup
                    noteSessionBean.note.thumbsupCount = event.thumbsupCount
                    index = adapter.data.indexOf(noteSessionBean)
                    break
                }
            }
        }

        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Inflates the view binding that the base activity uses as binding.
     */
    override fun createBinding(): PointBinding {
        return PointBinding.inflate(layoutInflater)
    }
}
