/*
 * Loads a draft handed over through MMKV, shows its title, content and media, and lets the user
 * replace the media, save back to drafts or publish. Picker results come through the companion
 * functions into setMedia, which swaps the type and list and redraws through showMedia. Publishing
 * uploads the files one after another, collects their urls in order, then creates the post; on
 * success the stored draft and its media folder are removed. Saving instead copies the media into
 * a folder keyed by the save time.
 */
package com.obrevan.jiazhiquan.ui.main.circle

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.core.util.DraftFileUtils
import app.core.util.JsonUtils
import app.core.util.ToastUtil
import app.draft.db.DraftManager
import app.ui.binding.ImageSelectBinding
import app.ui.binding.TrendsPublishBinding
import app.ui.find.ImageSourceDialog
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.bean.MMedias
import com.obrevan.jiazhiquan.eventbus.DraftEvent
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.DraftBean
import com.obrevan.jiazhiquan.http.bean.PostContentBean
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.tencent.mmkv.MMKV
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Editor of a circle post ("trends"), opened from a draft whose type is not 0 (MMKV "draft_data").
 * The draft's circle is the post's topic; media can be replaced through the publish-select dialog.
 */
class TrendsPublishActivity : BaseActivity<TrendsPublishBinding>(), View.OnClickListener {

    /**
     * Both pickers take the activity and deliver into its setMedia. TYPE_IMAGE and TYPE_VIDEO are
     * the values stored in type and in a draft's mediaType.
     */
    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_VIDEO = 1

        fun triggerChoiceImage(activity: TrendsPublishActivity) {
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(9)
                .setCompressEngine(ImageFileCompressEngine())
                .setSandboxFileEngine(MSandboxFileEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        val list = ArrayList<MMedia>()
                        // getAvailablePath is the path the selector reports as usable; width and
                        // height are kept because createPost sends them with each image.
                        result.forEach { list.add(MMedia(it.getAvailablePath(), it.width, it.height)) }
                        // A pick replaces the whole list, so choosing images after a video drops
                        // the video.
                        activity.setMedia(TYPE_IMAGE, list)
                    }

                    override fun onCancel() {}
                })
        }

        fun triggerChoiceVideo(activity: TrendsPublishActivity) {
            PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofVideo())
                .isDisplayCamera(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        val media = result[0]
                        // Durations are in milliseconds: 5 * 1000 is 5 seconds and 600 * 1000 is
                        // 10 minutes. A 4000 ms clip is rejected here, and the previous media
                        // stays as it was.
                        if (media.getDuration() < 5 * 1000) {
                            ToastUtil.showInfo("视频时长不能小于5秒钟")
                            return
                        }
                        if (media.getDuration() > 600 * 1000) {
                            ToastUtil.showInfo("视频时长不能大于10分钟")
                            return
                        }
                        val list = ArrayList<MMedia>()
                        list.add(MMedia(media.getRealPath(), media.width, media.height, media.getDuration()))
                        activity.setMedia(TYPE_VIDEO, list)
                    }

                    override fun onCancel() {}
                })
        }
    }

    /**
     * Starts as an empty DraftBean, which stays in use when no draft was handed over; createPost
     * reads topic, noteType, authType and the stock code from it.
     */
    private var draft: DraftBean = DraftBean()
    private var type = TYPE_IMAGE
    private var medias: MMedias = MMedias(ArrayList())
    private lateinit var imageBinding: ImageSelectBinding

    override fun createBinding(): TrendsPublishBinding = TrendsPublishBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val kv = MMKV.defaultMMKV()
        val draftJson = kv.decodeString("draft_data", null)
        if (!draftJson.isNullOrEmpty()) {
            // Removed as soon as it is read, so a later opening without new data starts empty
            // instead of reloading this draft.
            kv.remove("draft_data")
            draft = JsonUtils.fromJson(draftJson, DraftBean::class.java)
            // mediaType must hold 0 or 1 to match TYPE_IMAGE or TYPE_VIDEO. saveDraft writes type
            // back into it, so a saved draft reopens in the same mode.
            type = draft.mediaType
            draft.medias?.let { medias = it }
            binding.etTitle.setText(draft.title ?: "")
            binding.etContent.setText(draft.content ?: "")
        }
        // Guards against a null datas from parsed JSON, since the code below indexes and iterates
        // it directly.
        if (medias.datas == null) medias.datas = ArrayList()
        // The image row is the first child of imageSelectView and is bound by hand; this must come
        // before showMedia, or the lateinit read throws.
        imageBinding = ImageSelectBinding.bind(binding.imageSelectView.getChildAt(0))
        imageBinding.flAdd.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivVideoDel.setOnClickListener(this)
        binding.tvDraft.setOnClickListener(this)
        binding.tvPublish.setOnClickListener(this)
        showMedia()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> finish()
            R.id.tv_draft -> saveDraft()
            R.id.tv_publish -> publish()
            R.id.iv_video_del -> setMedia(TYPE_IMAGE, ArrayList())
            R.id.fl_add -> {
                val dialog = ImageSourceDialog()
                author?.let { dialog.setDraftCount(DraftManager.getInstance().countByUser(it.id).toInt()) }
                dialog.setOpListener(TrendsPublishSelectListener(this))
                dialog.show(supportFragmentManager)
            }
        }
    }

    fun setMedia(type: Int, list: List<MMedia>) {
        this.type = type
        // A fresh ArrayList copies the caller's list, so later changes to that list don't reach
        // medias.
        medias = MMedias(ArrayList(list))
        showMedia()
    }

    private fun showMedia() {
        // The video view shows only for the video type with at least one item; the video type with
        // an empty list falls through to the image row.
        val video = type == TYPE_VIDEO && medias.datas.isNotEmpty()
        binding.flVideo.visibility = if (video) View.VISIBLE else View.GONE
        binding.imageSelectView.visibility = if (video) View.GONE else View.VISIBLE
        if (video) {
            val m = medias.datas[0]
            Glide.with(this).load(m.postPath ?: m.localPath).into(binding.ivVideoPost)
            return
        }
        imageBinding.llContainer.removeAllViews()
        // Square thumbnails a quarter of the screen wide: on a 1080-pixel screen each is 270 by
        // 270.
        val size = resources.displayMetrics.widthPixels / 4
        for (m in medias.datas) {
            val image = ImageView(this)
            image.layoutParams = LinearLayout.LayoutParams(size, size)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(this).load(m.localPath).into(image)
            imageBinding.llContainer.addView(image)
        }
    }

    private fun saveDraft() {
        val author = getAuthor()
        if (author == null) {
            showMessage("请先登录")
            return
        }
        // One timestamp serves as both the draft's updateTime and the key of its media folder;
        // createPost later deletes the folder by the same value.
        val updateTime = System.currentTimeMillis()
        val dir = DraftFileUtils.instance.getDraftNotePath(updateTime)
        val copied = ArrayList<MMedia>()
        for (m in medias.datas) {
            // Both the media file and its cover are copied; copyInto returns the original path for
            // anything it doesn't copy.
            copied.add(MMedia(copyInto(m.localPath, dir), m.width, m.height, m.duration, m.postPath?.let { copyInto(it, dir) }))
        }
        // The loaded draft object is reused, so its id and the fields not set here, such as topic,
        // noteType and authType, carry into the saved copy.
        draft.type = 1
        draft.userId = author.id
        draft.updateTime = updateTime
        draft.mediaType = type
        draft.title = binding.etTitle.text.toString()
        draft.content = binding.etContent.text.toString()
        draft.medias = MMedias(copied)
        DraftManager.getInstance().save(draft)
        DraftFileUtils.instance.clearInvalidDraft()
        EventBus.getDefault().post(DraftEvent(draft.id))
        ToastUtil.showSuccess("已保存到草稿箱")
        finish()
    }

    /**
     * Returns the copy's absolute path. It returns the original path instead when that path is
     * null or empty, the file is missing, the file already sits under dir, or the copy fails.
     */
    private fun copyInto(path: String?, dir: String): String? {
        if (path.isNullOrEmpty()) return path
        val src = File(path)
        // The prefix test keeps a file already in this folder from being copied again onto a
        // renamed duplicate of itself.
        if (!src.exists() || src.absolutePath.startsWith(dir)) return path
        var dst = File(dir, src.name)
        var n = 1
        // Name clashes get a counter prefix: if a.jpg exists, 1_a.jpg is tried, then 2_a.jpg,
        // until a free name is found.
        while (dst.exists()) dst = File(dir, "${n++}_${src.name}")
        return if (DraftFileUtils.instance.copyFile(src, dst)) dst.absolutePath else path
    }

    private fun publish() {
        if (binding.etTitle.text.toString().trim().isEmpty()) {
            showMessage("请输入标题")
            return
        }
        showLoading()
        val files = ArrayList<String>()
        // For a video the file goes first and its cover second; upload and createPost both rely on
        // that order.
        if (type == TYPE_VIDEO && medias.datas.isNotEmpty()) {
            files.add(medias.datas[0].localPath)
            medias.datas[0].postPath?.let { files.add(it) }
        } else {
            medias.datas.forEach { files.add(it.localPath) }
        }
        // An empty list reaches createPost at once with no urls, so only the text is published.
        upload(files, 0, ArrayList())
    }

    /**
     * Uploads one file per call and recurses from onSuccess, so requests run strictly one at a
     * time and urls keeps the order of files.
     */
    private fun upload(files: List<String>, position: Int, urls: ArrayList<String>) {
        if (position >= files.size) {
            createPost(urls)
            return
        }
        val file = File(files[position])
        val isImage = type != TYPE_VIDEO || position > 0
        val requestFile = RequestBody.create(MediaType.parse(if (isImage) "image/*" else "video/*"), file)
        val part = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val params = HashMap<String, String>()
        params["dir"] = "post"
        params["isImage"] = if (isImage) "1" else "0"
        ApiClient.create(ApiService::class.java).uploadFile(params, part)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(result: OperationResponseBean?) {
                    // A missing url is stored as an empty string, so each index still matches its
                    // file.
                    urls.add(result?.url ?: "")
                    upload(files, position + 1, urls)
                }

                override fun onFailed(response: BaseResult<*>?) {
                    // A failed upload stops the chain: neither the next upload nor createPost
                    // runs.
                    runOnUiThread(UploadFailedRunnable(this@TrendsPublishActivity))
                }

                override fun onError(e: ApiException?) {
                    runOnUiThread(UploadFailedRunnable(this@TrendsPublishActivity))
                }
            })
    }

    private fun createPost(urls: List<String>) {
        val content = PostContentBean()
        val detail = ArrayList<PostContentBean.Detail>()
        val text = PostContentBean.Detail()
        text.type = 0
        text.content = binding.etContent.text.toString()
        detail.add(text)
        // For a video, the first url is the video and the second, if any, its thumbnail; getOrNull
        // leaves the thumbnail null when no cover was uploaded.
        if (type == TYPE_VIDEO && urls.isNotEmpty()) {
            val video = PostContentBean.Video()
            video.url = urls[0]
            video.thumbnail = urls.getOrNull(1)
            video.width = medias.datas[0].width
            video.height = medias.datas[0].height
            content.video = video
        } else {
            urls.forEachIndexed { i, url ->
                val block = PostContentBean.Detail()
                block.type = 1
                block.content = url
                // Index i pairs each url with the local media it came from, which relies on upload
                // keeping the file order.
                block.width = medias.datas[i].width
                block.height = medias.datas[i].height
                detail.add(block)
            }
        }
        content.detail = detail
        // Swaps authType 1 and 3 and passes every other value through, so 2 stays 2.
        val permission = when (draft.authType) { 1 -> 3; 3 -> 1; else -> draft.authType }
        ApiClient.create(ApiService::class.java)
            .createPost(binding.etTitle.text.toString().trim(), draft.noteType, draft.topic?.title ?: "",
                JsonUtils.toJson(content), draft.stockResponseBean?.code ?: "", permission)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onSuccess(result: OperationResponseBean?) {
                    dismissLoading()
                    // Only a draft with an id is removed, together with the media folder keyed by
                    // the updateTime that saveDraft set.
                    if (draft.id != null) {
                        DraftManager.getInstance().delete(draft)
                        DraftFileUtils.instance.delDraftNotePath(draft.updateTime)
                        EventBus.getDefault().post(DraftEvent(draft.id))
                    }
                    ToastUtil.showSuccess("发布成功")
                    finish()
                }

                override fun onFailed(response: BaseResult<*>?) {
                    dismissLoading()
                    showMessage(response?.errorMessage ?: "发布失败")
                }

                override fun onError(e: ApiException?) {
                    dismissLoading()
                    showMessage("发布失败")
                }
            })
    }
}
