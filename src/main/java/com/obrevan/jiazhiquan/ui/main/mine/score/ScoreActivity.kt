/*
 * Shows the user's points balance, the day's point-earning tasks and a paged two-column grid of
 * goods that can be redeemed with points. Each onResume fires three independent requests: the
 * balance, the task list and the first goods page. Pull-to-refresh and load-more both go through
 * loadScoreGoods, which shares the pageIndex counter with its own callbacks. A publish task opens
 * a source dialog that leads to drafts, an image picker or a video picker. The chosen media is
 * stored as JSON in MMKV under "select_media" before NotePublishActivity is started with a type
 * extra, and a scroll listener fades the top bar in as the page scrolls.
 */
package com.obrevan.jiazhiquan.ui.main.mine.score

import app.ui.main.mine.score.ScoreGoodsAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.bean.MMedias
import app.ui.binding.ScoreActivityBinding
import app.draft.db.DraftManager
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.ScoreGoods
import com.obrevan.jiazhiquan.http.bean.response.ScoreGoodsResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ScoreResponseBean
import com.obrevan.jiazhiquan.http.bean.response.ScoreTaskResponseBean
import app.ui.find.ImageSourceDialog
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2
import com.obrevan.jiazhiquan.ui.main.note.NotePublishActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import app.core.util.JsonUtils
import com.obrevan.jiazhiquan.util.JumpPage
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.obrevan.jiazhiquan.util.StaticValue
import app.core.util.ToastUtil
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.dialog.XCenterDialog
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import retrofit2.Call

/**
 * Implements View.OnClickListener so that the back, rules, detail and history views can share one
 * onClick that dispatches on view id.
 */
class ScoreActivity : BaseActivity<ScoreActivityBinding>(), View.OnClickListener {

    /**
     * Counts the goods pages appended since the last refresh. A refresh resets it to 0, and each
     * request asks for pageIndex + 1, so the first request is for page 1. It only goes up when a
     * response carries a non-null items list.
     */
    private var pageIndex = 0
    /**
     * Assigned in onCreate, which runs before onResume or any refresh callback can call
     * loadScoreGoods and touch it.
     */
    private lateinit var adapter: ScoreGoodsAdapter

    override fun createBinding(): ScoreActivityBinding {
        return ScoreActivityBinding.inflate(layoutInflater)
    }

    /**
     * Ids not listed here, and a null view, fall through the when and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            R.id.tv_score_des ->
                JumpPage.goToH5(this, StaticValue.POINTS_RULES, "价值币说明")

            R.id.tv_detail ->
                startActivity(Intent(this, ScoreDetailActivity::class.java))

            R.id.tv_history ->
                startActivity(Intent(this, ScoreHistoryActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener(this)
        binding.tvScoreDes.setOnClickListener(this)
        binding.tvDetail.setOnClickListener(this)
        binding.tvHistory.setOnClickListener(this)
        // Refresh restarts the goods from page 1, and load-more appends the next page after
        // pageIndex.
        binding.layoutRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadScoreGoods(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadScoreGoods(false)
            }
        })
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        val decoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The cast holds because the layout manager set just above is a GridLayoutManager.
                val lp: GridLayoutManager.LayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
                val spanIndex = lp.spanIndex
                val position = parent.getChildAdapterPosition(view)
                outRect.bottom = DensityUtils.dip2px(this@ScoreActivity, 10f)
                // With two spans, adapter positions 0 and 1 form the first row, so only that row
                // gets a 10dp top gap. Every later row is spaced by the 10dp bottom offset of the
                // row above it.
                if (position == 0 || position == 1) {
                    outRect.top = DensityUtils.dip2px(this@ScoreActivity, 10f)
                } else {
                    outRect.top = 0
                }
                // An even spanIndex is the left column and gets 16dp on the outer left and 5dp on
                // the inner side, while the right column mirrors this. Two inner 5dp offsets add
                // up to a 10dp gutter, with 16dp at each screen edge.
                if (spanIndex % 2 == 0) {
                    outRect.left = DensityUtils.dip2px(this@ScoreActivity, 16f)
                    outRect.right = DensityUtils.dip2px(this@ScoreActivity, 5f)
                } else {
                    outRect.left = DensityUtils.dip2px(this@ScoreActivity, 5f)
                    outRect.right = DensityUtils.dip2px(this@ScoreActivity, 16f)
                }
            }
        }
        binding.recyclerView.addItemDecoration(decoration)

        adapter = ScoreGoodsAdapter()
        // The empty view stays disabled until a goods request finishes, because onCompleted later
        // sets isUseEmpty to true. This keeps the placeholder from showing over a grid that simply
        // has not loaded yet.
        adapter.setEmptyView(getEmptyView())
        adapter.isUseEmpty = false
        // Opens the goods detail H5 page by appending the item's id to the GOODS_DETAIL base URL.
        adapter.setOnItemClickListener { _, _, position ->
            val goods = adapter.getItem(position)
            JumpPage.goToH5(
                this,
                StaticValue.GOODS_DETAIL + goods.id,
                "商品详情"
            )
        }
        binding.recyclerView.adapter = adapter
        // Posted so it runs after layout, when layoutRefresh has a measured height. It then pushes
        // the empty view's content down by 30% of that height, so a 1000px refresh layout gives a
        // 300px top margin.
        binding.layoutRefresh.post {
            var h = binding.layoutRefresh.height
            val emptyView = getEmptyView()
            Utils.setMargin(
                emptyView.findViewById(R.id.layout_content),
                0,
                (h * 0.3).toInt(),
                0,
                0
            )
        }
        binding.nestedScrollView.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // 随滚动距离改变标题栏背景透明度和图标颜色
                var alpha = scrollY * 255f / (binding.llTaskC.top - DensityUtils.dip2px(
                    this@ScoreActivity,
                    48f
                ))
                // The ratio maps scrolling onto 0–255, reaching 255 when scrollY equals llTaskC's
                // top minus 48dp. For example, a distance of 510px with scrollY 255 gives 127.5,
                // which is truncated here to 127.
                alpha = alpha.toInt().toFloat()
                // Only the upper bound is clamped, so scrolling past the threshold holds the bar
                // fully opaque.
                if (alpha > 255) alpha = 255f
                // Drawable.mutate() gives this view its own drawable state, so changing the alpha
                // does not alter other views that share the same background resource.
                binding.llTop.background.mutate().alpha = alpha.toInt()

                // Above 150 the bar is mostly opaque, so dark icons and text are used and the
                // status-bar helper is passed true. Below that the header shows through, so white
                // icons are used and the helper is passed false.
                if (alpha > 150) {
                    binding.ivBack.setImageResource(R.mipmap.icon_score_back)
                    binding.tvNavTitle.setTextColor(Color.BLACK)
                    binding.tvHistory.setTextColor(Color.BLACK)
                    Utils.setAndroidNativeLightStatusBar(this@ScoreActivity, true)
                } else {
                    binding.ivBack.setImageResource(R.mipmap.icon_score_back_white)
                    binding.tvNavTitle.setTextColor(Color.WHITE)
                    binding.tvHistory.setTextColor(Color.WHITE)
                    Utils.setAndroidNativeLightStatusBar(this@ScoreActivity, false)
                }

            }

        })
        // Sets the starting state to match scrollY 0: a fully transparent bar with the white-icon
        // status-bar setting.
        Utils.setAndroidNativeLightStatusBar(this, false)
        binding.llTop.background.mutate().alpha = 0
    }

    /**
     * All three sections reload every time the screen returns to the foreground, for example after
     * publishing from a task. The balance and completion flags are fetched again, and the goods
     * list restarts from page 1.
     */
    override fun onResume() {
        super.onResume()
        loadTotalPoints()
        loadScoreTasks()
        loadScoreGoods(true)
    }

    /**
     * Only a successful, non-null result updates tvScore. Failures and errors leave the previously
     * shown balance in place.
     */
    private fun loadTotalPoints() {
        ApiClient.create(ApiService::class.java).totalPoints.enqueue(
            this,
            object : RealCallback<ScoreResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<ScoreResponseBean>>) {

                }

                override fun onSuccess(model: ScoreResponseBean?) {
                    model?.let {
                        binding.tvScore.text = model.points.toString()
                    }
                }

                override fun onFailed(baseResult: BaseResult<*>?) {

                }

                override fun onCompleted(call: Call<BaseResult<ScoreResponseBean>>) {
                }

                override fun onError(apiException: ApiException) {

                }

            })
    }

    private fun loadScoreTasks() {
        ApiClient.create(ApiService::class.java).scoreTasks.enqueue(
            this,
            object : RealCallback<ScoreTaskResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<ScoreTaskResponseBean>>) {
                }

                override fun onSuccess(model: ScoreTaskResponseBean?) {
                    model?.let {
                        // The font tags colour the two numbers blue, and Html.fromHtml renders
                        // them into styled text.
                        val des =
                            "今日已赚<font color='#3D72FF'>${model.todayGained}</font>, 最高可赚<font color='#3D72FF'>${model.maxGain}</font>"
                        binding.tvTaskDes.text = Html.fromHtml(des)
                        // The rows are cleared before rebuilding, so the repeated calls from
                        // onResume do not stack duplicate task rows.
                        binding.llTask.removeAllViews()
                        model.tasks?.forEach { data ->
                            val taskView: View =
                                View.inflate(this@ScoreActivity, R.layout.view_score_task, null)
                            val logo = taskView.findViewById<ImageView>(R.id.iv_logo)
                            val title = taskView.findViewById<TextView>(R.id.tv_title)
                            val score = taskView.findViewById<TextView>(R.id.tv_score)
                            val desc = taskView.findViewById<TextView>(R.id.tv_des)
                            val btnView = taskView.findViewById<LinearLayout>(R.id.ll_go)
                            val btnText = taskView.findViewById<TextView>(R.id.tv_go)
                            val btnIcon = taskView.findViewById<ImageView>(R.id.iv_go)
                            val lineView = taskView.findViewById<View>(R.id.v_line)
                            // Only the type "POST" counts as a publish task. Any other type gets
                            // the comment icon and label and, further down, the comment flow.
                            if (data.getType() == "POST") {
                                logo.setImageResource(R.mipmap.icon_score_task_publish)
                                btnText.text = "去发布"
                            } else {
                                logo.setImageResource(R.mipmap.icon_score_task_comment)
                                btnText.text = "去评论"
                            }
                            title.text = data.name
                            score.text = "+" + data.points
                            desc.text = data.description
                            // indexOf returns the first equal element, so the divider is hidden on
                            // the last row when the tasks are distinct under equals.
                            if (model.tasks.indexOf(data) == model.tasks.size - 1) {
                                lineView.visibility = View.INVISIBLE
                            }
                            // A completed task gets a grey "done" button with its icon hidden and
                            // no click listener, so tapping it does nothing.
                            if (data.completed) {
                                btnText.text = "今日已完成"
                                btnView.setBackgroundResource(R.drawable.bg_gray_oval_b2)
                                btnIcon.visibility = View.GONE
                            } else {
                                btnView.setOnClickListener { v ->
                                    if (data.getType() == "POST") {
                                        val dialog = ImageSourceDialog()
                                        // Draft counts are looked up only when there is a
                                        // non-empty author id. Otherwise the dialog keeps whatever
                                        // count it starts with.
                                        if (!getAuthorId().isNullOrEmpty()) {
                                            val draftCount =
                                                DraftManager.getInstance()
                                                    .countByUser(getAuthorId()).toInt()
                                            dialog.setDraftCount(draftCount)
                                        }
                                        dialog.setOnSelectListener(object :
                                            ImageSourceDialog.OnSelectListener {
                                            override fun onSelect(type: Int) {
                                                // 1 视频，2 图片，3 草稿箱
                                                when (type) {
                                                    3 -> startActivity(
                                                        Intent(
                                                            this@ScoreActivity,
                                                            DraftActivity2::class.java
                                                        )
                                                    )

                                                    // Values other than 1, 2 and 3 fall through the when
                                                    // and do nothing.
                                                    2 -> chooseImage()
                                                    1 -> chooseVideo()
                                                }
                                            }
                                        })
                                        dialog.show(supportFragmentManager)
                                    } else {
                                        // Comment tasks ask for confirmation first. Only the right
                                        // button, which reports click true, routes to the
                                        // community diary URL and passes the author id along.
                                        val dialog = XCenterDialog()
                                        dialog.setLeftBtnTxt("再看看")
                                        dialog.setRightBtnTxt("前往")
                                        dialog.setTitle("将要前往首页")
                                        dialog.setContent("去评论，获取价值币奖励")
                                        dialog.setListener(object : XCenterDialog.OpListener {
                                            override fun onClick(click: Boolean) {
                                                if (click) {
                                                    Router.instance
                                                        .gotoUrl(
                                                            this@ScoreActivity,
                                                            "app://community/diary",
                                                            getAuthorId()
                                                        )
                                                }
                                            }
                                        })
                                        dialog.show(supportFragmentManager)
                                    }
                                }
                            }
                            // Rows are appended in the order the server returned them.
                            binding.llTask.addView(taskView)
                        }
                    }
                }

                override fun onFailed(baseResult: BaseResult<*>?) {

                }

                override fun onCompleted(call: Call<BaseResult<ScoreTaskResponseBean>>) {
                }

                override fun onError(apiException: ApiException) {

                }

            })
    }

    /**
     * As a trace: a refresh sets pageIndex to 0 and requests page 1, a successful response with
     * items raises it to 1, and the next load-more requests page 2.
     */
    private fun loadScoreGoods(isRefresh: Boolean) {
        if (isRefresh) pageIndex = 0
        ApiClient.create(ApiService::class.java).getScoreGoods(pageIndex + 1).enqueue(
            this,
            object : RealCallback<ScoreGoodsResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<ScoreGoodsResponseBean>>) {

                }

                override fun onSuccess(model: ScoreGoodsResponseBean?) {
                    // A null model or null items leaves pageIndex unchanged, so the next load-more
                    // asks for the same page again. A non-null but empty list still counts as a
                    // page.
                    val goods: MutableList<ScoreGoods> = ArrayList()
                    if (null != model) {
                        model.items?.let {
                            goods.addAll(it)
                            pageIndex++
                        }
                    }
                    // The footer is removed on every response and re-added only when the server
                    // reports no more data, so at most one "no more" footer is shown.
                    adapter.removeAllFooterView()
                    // A null model is treated as "has more" and finishes normally, so load-more
                    // stays enabled.
                    if (model != null && !model.isHasMore) {
                        val emptyView = getNoMoreView()
                        adapter.addFooterView(emptyView)
                        if (isRefresh) binding.layoutRefresh.finishRefreshWithNoMoreData() else binding.layoutRefresh.finishLoadMoreWithNoMoreData()
                    } else {
                        if (isRefresh) binding.layoutRefresh.finishRefresh() else binding.layoutRefresh.finishLoadMore()
                    }
                    // A refresh replaces the whole list, while load-more appends to what is
                    // already shown.
                    if (isRefresh) adapter.setList(goods) else adapter.addData(goods)

                }

                // Passing false marks the refresh or load-more as failed. pageIndex is not
                // touched, so a retry requests the same page.
                override fun onFailed(baseResult: BaseResult<*>?) {
                    if (isRefresh) binding.layoutRefresh.finishRefresh(false) else binding.layoutRefresh.finishLoadMore(
                        false
                    )
                }

                // From the first time this callback runs, the empty view is allowed to show
                // whenever the adapter has no items.
                override fun onCompleted(call: Call<BaseResult<ScoreGoodsResponseBean>>) {
                    adapter.isUseEmpty = true
                }

                override fun onError(apiException: ApiException) {
                    if (isRefresh) binding.layoutRefresh.finishRefresh(false) else binding.layoutRefresh.finishLoadMore(
                        false
                    )
                }

            })
    }

    /**
     * Opens the gallery for a single video with camera capture enabled. The clip is checked for
     * duration, then for aspect ratio, before it is handed on.
     */
    private fun chooseVideo() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {

                }

                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // Only the first element is read, which matches the maximum of one selection.
                    val media = result[0]
                    val duration = media.getDuration()
                    // The duration is compared in milliseconds, so a clip is accepted only if it
                    // runs from 5,000 to 600,000 ms, that is, 5 seconds to 10 minutes.
                    if (duration < 5 * 1000) {
                        ToastUtil.showInfo("视频时长不能小于5秒钟")
                        return
                    }
                    if (duration > 10 * 60 * 1000) {
                        ToastUtil.showInfo("视频时长不能大于10分钟")
                        return
                    }
                    // The long side divided by the short side may not exceed 7/3, about 2.33. For
                    // example, 1920×1080 gives 1.78 and is accepted, while 2560×1080 gives 2.37
                    // and is rejected. A square clip takes the else branch with a ratio of 1.
                    if (media.getWidth() > media.getHeight()) {
                        //视频宽度大于高度，为横版
                        val value = media.getWidth() * 1f / media.getHeight()
                        if (value > 7f / 3) {
                            ToastUtil.showInfo("暂不支持该尺寸的视频")
                            return
                        }
                    } else {
                        //视频宽度等于或小于高度,为竖版
                        val value = media.getHeight() * 1f / media.getWidth()
                        if (value > 7f / 3) {
                            ToastUtil.showInfo("暂不支持该尺寸的视频")
                            return
                        }
                    }
                    val path = media.getRealPath()
                    System.out.println("选择的视频地址为：" + path)
                    System.out.println("时常：" + duration)
                    System.out.println("videoWidth: " + media.getWidth() + ", videoHeight: " + media.getHeight())
                    // Besides the path and size, the video entry carries the duration, which the
                    // image entries built in chooseImage leave out.
                    val pic: MMedia = MMedia(path, media.getWidth(), media.getHeight(), duration)
                    val medias: MMedias? = MMedias(listOf(pic))
                    // The selection travels through MMKV rather than the intent, so it is written
                    // before the activity starts, and the intent carries only the media type.
                    MMKV.defaultMMKV()
                        .encode("select_media", JsonUtils.toJson(medias))
                    val intent = Intent(baseContext, NotePublishActivity::class.java)
                    intent.putExtra("type", NotePublishActivity.TYPE_VIDEO)
                    startActivity(intent)
                }
            })
    }

    /**
     * Opens the gallery for up to 9 images, allowing GIFs, the original-quality toggle and direct
     * return for a single pick. Compression and sandbox copying are delegated to the given
     * engines.
     */
    private fun chooseImage() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .isPreviewImage(true)
            .isGif(true)
            .isOriginalControl(true)
            .isDirectReturnSingle(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(9)
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val pics: MutableList<MMedia> = ArrayList()
                    for (i in result.indices) {
                        val media = result[i]
                        // getAvailablePath is used here, whereas the video flow reads getRealPath.
                        // Each image keeps only its path and size, with no duration.
                        val path = media.getAvailablePath()
                        System.out.println("图片地址：$path")
                        System.out.println("imageWidth: " + media.getWidth() + ", imageHeight: " + media.getHeight())
                        pics.add(MMedia(path, media.getWidth(), media.getHeight()))
                    }
                    val medias: MMedias? = MMedias(pics)
                    // Both pickers write the same "select_media" key, so whichever selection is
                    // made last replaces the earlier one.
                    MMKV.defaultMMKV()
                        .encode("select_media", JsonUtils.toJson(medias))
                    val intent = Intent(baseContext, NotePublishActivity::class.java)
                    intent.putExtra("type", NotePublishActivity.TYPE_IMAGE)
                    startActivity(intent)
                }

                override fun onCancel() {
                }

            })
    }
}
