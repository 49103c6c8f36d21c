/*
 * Builds the creator home screen: it fetches the creator's home data, shows the profile header,
 * and fills a container with one card view per content section the server returns. On startup,
 * initView wires the click and scroll listeners, then starts the home-data request and, if nothing
 * is cached yet, the help-code request. The screen also starts the publish flow: a source dialog
 * opens either the video or the image picker, and the chosen media are stored as JSON in MMKV
 * under "select_media" before NotePublishActivity is launched. MMKV also holds the flag that keeps
 * the auth tip hidden after the user closes it.
 */
package com.obrevan.jiazhiquan.ui.main.creator

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import app.core.NoteReadCache
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.bean.MMedias
import app.draft.db.DraftManager
import app.ui.binding.CreatorBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.HelpCodeBean
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeData
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import app.ui.find.ImageSourceDialog
import com.obrevan.jiazhiquan.ui.main.mine.CreatorAuthActivity
import com.obrevan.jiazhiquan.ui.main.mine.draft.DraftActivity2
import com.obrevan.jiazhiquan.ui.main.note.NotePublishActivity
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import app.core.util.AppUtils
import app.core.util.JsonUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.tencent.mmkv.MMKV
import retrofit2.Call

class CreatorActivity : BaseActivity<CreatorBinding>(), View.OnClickListener {

    override fun initView() {
        super.initView()
        binding.backImage.setOnClickListener(this)
        binding.applyAuthText.setOnClickListener(this)
        binding.tipCloseImage.setOnClickListener(this)
        // The second scroll value is the vertical offset, which is measured against the
        // container's top. For example, a top of 400 and a scroll of 200 give a ratio of 0.5, so
        // the title is half opaque and the nav background alpha is 127; anything past the
        // container is capped at 1.
        binding.scrollView.setOnScrollChangeListener { scrollView, i, i1, i2, i3 ->
            // Fade the title bar in as the content scrolls up to the container
            val ratio = i1 * 1f / binding.containerLayout.top
            val alpha = if(ratio > 1) 1.0f else ratio
            binding.titleLayout.alpha = alpha
            // mutate() gives this view its own drawable state, so changing the alpha does not
            // carry over to other users of the same background resource.
            binding.navLayout.background.mutate().alpha = (alpha * 255).toInt()
        }
        // The nav background starts fully transparent, so before any scrolling only the content
        // shows through the bar.
        binding.navLayout.background.mutate().alpha = 0

        loadHomeData()
        loadHelpCodes()
    }

    /**
     * The loading indicator shows from the request's start until it completes. Errors and failed
     * results are ignored silently, and a null payload leaves the screen unchanged.
     */
    fun loadHomeData() {
        ApiClient.create(ApiService::class.java)
            .creatorHomeData
            .enqueue(this, object : RealCallback<CreatorHomeData>(this) {
                override fun onSuccess(data: CreatorHomeData?) {
                    data?.let { renderHomeData(it) }
                }

                override fun onStart(call: Call<BaseResult<CreatorHomeData>>?) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<CreatorHomeData>>?) {
                    dismissLoading()
                }

                override fun onError(error: ApiException?) {}

                override fun onFailed(result: BaseResult<*>?) {}
            })
    }

    private fun loadHelpCodes() {
        // Help codes are cached globally, only fetch them once
        if(!NoteReadCache.helpCodes.isNullOrEmpty()) return
        ApiClient.create(ApiService::class.java)
            .loadHelpCodesInfo("1,2,3,4,5,6,7,8,9")
            .enqueue(this, object : RealCallback<List<HelpCodeBean?>?>(this) {
                override fun onStart(call: Call<BaseResult<List<HelpCodeBean?>?>>) {
                }

                override fun onSuccess(data: List<HelpCodeBean?>?) {
                    NoteReadCache.helpCodes = data
                }

                override fun onCompleted(call: Call<BaseResult<List<HelpCodeBean?>?>>) {
                }

                override fun onError(error: ApiException) {
                }

                override fun onFailed(result: BaseResult<*>?) {
                }
            })
    }

    /**
     * Header fields are filled only when userInfo is present. The section cards are rebuilt only
     * when spaceDetails is non-empty, so a null or empty list keeps whatever cards were shown
     * before.
     */
    private fun renderHomeData(data: CreatorHomeData) {
        val userInfo = data.userInfo
        if(userInfo != null) {
            Glide.with(this)
                .load(userInfo.headImage)
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default)
                .into(binding.userHeadImage)
            binding.userNameText.text = userInfo.alias
            val day = userInfo.joinDays
            // The description string combines the raw join-day count with the fan count after
            // AppUtils.formatCount has formatted it.
            val fans = AppUtils.formatCount(userInfo.fansCount)
            binding.userDesText.text = "加入价值圈${day}天 · ${fans}粉丝"

            if(userInfo.tips.isNullOrEmpty()) {
                binding.tipLayout.visibility = View.GONE
            } else {
                binding.tipText.text = userInfo.tips
                val kv = MMKV.defaultMMKV()
                // The tip shows only when the server sends text and the user has not closed it
                // before; the iv_tip_close handler in onClick sets this flag.
                val hide = kv.decodeBool("hide_creator_auth_tip", false)
                binding.tipLayout.visibility = if(hide) View.GONE else View.VISIBLE
            }
        }

        val spaceDetails = data.spaceDetails
        if(!spaceDetails.isNullOrEmpty()) {
            // Clearing first stops a repeat load from stacking duplicate cards under the old ones.
            binding.containerLayout.removeAllViews()

            for(spaceDetail in spaceDetails) {
                // Content types 0 to 5 each map to their own card view, and any other value is
                // skipped. Type 1 receives no data, type 2 is dropped when it has no activity card
                // details, and type 3 also receives authorId.
                when(spaceDetail.contentType) {
                    0 -> {
                        val view = CreatorHomeItem0View(this)
                        view.setData(spaceDetail)
                        binding.containerLayout.addView(view)
                    }
                    1 -> {
                        val view = CreatorHomeItem1View(this)
                        binding.containerLayout.addView(view)
                    }
                    2 -> {
                        if(spaceDetail.activityCardDetails != null) {
                            val view = CreatorHomeItem2View(this)
                            view.setData(spaceDetail)
                            binding.containerLayout.addView(view)
                        }
                    }
                    3 -> {
                        val view = CreatorHomeItem3View(this)
                        view.setData(spaceDetail, authorId)
                        binding.containerLayout.addView(view)
                    }
                    4 -> {
                        val view = CreatorHomeItem4View(this)
                        view.data = spaceDetail
                        binding.containerLayout.addView(view)
                    }
                    5 -> {
                        val view = CreatorHomeItem5View(this)
                        view.setData(spaceDetail)
                        binding.containerLayout.addView(view)
                    }
                }
            }
        }
    }

    override fun createBinding(): CreatorBinding {
        return CreatorBinding.inflate(layoutInflater)
    }

    /**
     * Clicks are dispatched by view id. Closing the tip hides it now and also persists the hide
     * flag that renderHomeData checks on later loads.
     */
    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.tv_apply_auth -> {
                startActivity(Intent(this, CreatorAuthActivity::class.java))
            }
            R.id.iv_tip_close -> {
                binding.tipLayout.visibility = View.GONE
                val kv = MMKV.defaultMMKV()
                kv.encode("hide_creator_auth_tip", true)
            }
        }
    }

    /**
     * The draft count is looked up and shown only when authorId is non-empty. The dialog's
     * selection type picks the flow: 1 opens the video picker, 2 the image picker, and 3 the draft
     * list.
     */
    fun showPublishMenu() {
        val dialog = ImageSourceDialog()
        if(!authorId.isNullOrEmpty()) {
            val draftCount = DraftManager.getInstance().countByUser(authorId).toInt()
            dialog.setDraftCount(draftCount)
        }
        dialog.setOnSelectListener(object : ImageSourceDialog.OnSelectListener {
            override fun onSelect(type: Int) {
                when (type) {
                    1 -> {
                        pickVideo()
                    }
                    2 -> {
                        pickImages()
                    }
                    3 -> {
                        startActivity(Intent(this@CreatorActivity, DraftActivity2::class.java))
                    }
                }
            }
        })
        dialog.show(supportFragmentManager)
    }

    /**
     * The picker is limited to one video, so the first result is the chosen item.
     */
    private fun pickVideo() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val item = result[0]
                    val duration = item.duration
                    // Duration is in milliseconds, so only clips from 5,000 ms to 600,000 ms pass.
                    if(duration < 5 * 1000) {
                        showFailMessage("视频时长不能小于5秒钟")
                        return
                    } else if(duration > 10 * 60 * 1000) {
                        showFailMessage("视频时长不能大于10分钟")
                        return
                    }
                    // The longer side divided by the shorter side must not exceed 7/3 (about
                    // 2.33). For example, 1920x1080 gives 1.78 and passes, while 2560x1080 gives
                    // 2.37 and is rejected. A square video goes to the else branch with a ratio of
                    // 1.
                    if(item.width > item.height) {
                        if(item.width * 1f / item.height > 7f / 3) {
                            showFailMessage("暂不支持该尺寸的视频")
                            return
                        }
                    } else {
                        if(item.height * 1f / item.width > 7f / 3) {
                            showFailMessage("暂不支持该尺寸的视频")
                            return
                        }
                    }
                    val realPath = item.realPath
                    println("选择的视频地址为：${realPath}")
                    println("时常：${duration}")
                    println("videoWidth: ${item.width}, videoHeight: ${item.height}")
                    // The video uses realPath and includes its duration. The image flow uses path
                    // and omits duration.
                    val mMedia = MMedia(realPath, item.width, item.height, duration)
                    val mMedias = MMedias(listOf(mMedia))
                    val kv = MMKV.defaultMMKV()
                    // The media list reaches the publish screen through MMKV rather than the
                    // intent; only the type constant goes in the extras.
                    kv.encode("select_media", JsonUtils.toJson(mMedias))
                    val intent = Intent(baseContext, NotePublishActivity::class.java)
                    intent.putExtra("type", NotePublishActivity.TYPE_VIDEO)
                    startActivity(intent)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Up to nine images, GIFs included, can be chosen. Picked files pass through the compress and
     * sandbox engines, and isDirectReturnSingle returns a single selection without a separate
     * confirm step.
     */
    private fun pickImages() {
        val chooseModel = SelectMimeType.ofImage()
        PictureSelector.create(this)
            .openGallery(chooseModel)
            .isDisplayCamera(true)
            .isPreviewImage(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(9)
            .isGif(true)
            .isOriginalControl(true)
            .isDirectReturnSingle(true)
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val list = ArrayList<MMedia>()
                    // Every selected item keeps its picker path and reported size, and the order
                    // of the list follows the order of the result.
                    for(each in result) {
                        val mPath = each.path
                        println("图片地址：$mPath")
                        println("imageWidth: ${each.width}, imageHeight: ${each.height}")
                        list.add(MMedia(mPath, each.width, each.height))
                    }
                    val mMedias = MMedias(list)
                    val kv = MMKV.defaultMMKV()
                    // Storing under the same "select_media" key as the video flow overwrites any
                    // earlier selection.
                    kv.encode("select_media", JsonUtils.toJson(mMedias))
                    val intent = Intent(baseContext, NotePublishActivity::class.java)
                    intent.putExtra("type", NotePublishActivity.TYPE_IMAGE)
                    startActivity(intent)
                }

                override fun onCancel() {}
            })
    }

    /**
     * The server is told to close the card identified by the view's activity card code, which is
     * null when the view has no data or details. Only a successful response removes that exact
     * view from the container; failures leave it in place without telling the user.
     */
    fun closeActivityCard(view: CreatorHomeItem2View) {
        ApiClient.create(ApiService::class.java)
            .closeCreatorActivity(view.data?.activityCardDetails?.code)
            .enqueue(this, object : RealCallback<OperationResponseBean?>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean?>>?) {

                }

                override fun onSuccess(data: OperationResponseBean?) {
                    binding.containerLayout.removeView(view)
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean?>>?) {}

                override fun onError(error: ApiException?) {}

                override fun onFailed(result: BaseResult<*>?) {}
            })
    }
}
