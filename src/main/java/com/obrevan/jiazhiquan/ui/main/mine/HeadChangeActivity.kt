/*
 * Offers two paths to a new head image, and both end in updateHeadImage. Tapping a default head
 * sends its URL directly. A gallery or camera pick is compressed and cropped through
 * PictureSelector, sent through uploadFile, and the returned URL is passed on. Only a successful
 * updateHeadImage writes the new URL into the cached author and closes the screen; any failure
 * shows a message and leaves the screen open. loadDefaultHeads runs once from initView and fills
 * the grid, marking the current head.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.http.ApiClient
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.MImageCropEngine
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.tencent.mmkv.MMKV
import app.ui.binding.HeadChangeBinding
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import java.io.File

/**
 * Changes the user's head image: one of the server's default heads, or a picture from the album or
 * camera (cropped, uploaded to dir "member", then set). The cached "info" is updated on success, so
 * the screens that read it show the new head when they resume.
 */
class HeadChangeActivity : BaseActivity<HeadChangeBinding>(), View.OnClickListener {

    /**
     * Holds the default head URLs and which one is marked; the click handler below shares and
     * changes that selection.
     */
    private val headAdapter = DefaultHeadAdapter()

    override fun createBinding(): HeadChangeBinding {
        return HeadChangeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "更换头像"
        binding.head.layoutBack.setOnClickListener(this)
        binding.flSelectImg.setOnClickListener(this)
        binding.flSelectCamera.setOnClickListener(this)

        binding.rvList.layoutManager = GridLayoutManager(this, 4)
        binding.rvList.adapter = headAdapter
        // The mark moves before the request is sent, so it stays on the tapped head even if the
        // update fails.
        headAdapter.setOnItemClickListener { _, _, position ->
            val url = headAdapter.getItem(position)
            headAdapter.selected = url
            headAdapter.notifyDataSetChanged()
            updateHeadImage(url)
        }
        loadDefaultHeads()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> onBackPressed()
            R.id.fl_select_img -> choiceImage()
            R.id.fl_select_camera -> openCamera()
        }
    }

    /**
     * Errors are ignored here: without a response the grid stays empty and no message is shown.
     */
    private fun loadDefaultHeads() {
        ApiClient.create(ApiService::class.java)
            .getDefaultHeads()
            .enqueue(this, object : RealCallback<List<String>>(this) {
                override fun onStart(call: Call<BaseResult<List<String>>>) {}

                override fun onCompleted(call: Call<BaseResult<List<String>>>) {}

                override fun onError(error: ApiException) {}

                override fun onFailed(result: BaseResult<*>?) {}

                override fun onSuccess(heads: List<String>?) {
                    // The default-head block is shown only when the server offers some.
                    val list = heads ?: emptyList()
                    binding.llDefaultHead.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                    // selected is set before setList, so the first bind already marks the head
                    // whose URL equals the current one.
                    headAdapter.selected = author?.headImage
                    headAdapter.setList(list)
                }
            })
    }

    // 从相册选图，压缩、裁剪后上传
    private fun choiceImage() {
        // Single image, with no camera tile in the grid because the camera has its own button;
        // results come back already compressed and cropped.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MSandboxFileEngine())
            .setCropEngine(MImageCropEngine(this, 1))
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // A cancelled or empty pick does nothing; with one image allowed, only
                    // result[0] is used.
                    if (!result.isNullOrEmpty()) {
                        uploadFile(result[0].availablePath)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    // 拍照，压缩、裁剪后上传
    private fun openCamera() {
        // Uses the same compress, sandbox and crop engines as the gallery, so both paths hand
        // uploadFile the same kind of file.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MSandboxFileEngine())
            .setCropEngine(MImageCropEngine(this, 1))
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    if (!result.isNullOrEmpty()) {
                        uploadFile(result[0].availablePath)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Uploads the file as one multipart part with dir "member" and isImage "1", then hands a
     * non-empty returned URL on to updateHeadImage.
     */
    private fun uploadFile(filePath: String) {
        val file = File(filePath)
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
        val part: MultipartBody.Part = MultipartBody.Part.createFormData("", file.name, requestBody)
        val params: MutableMap<String, String> = HashMap()
        params["dir"] = "member"
        params["isImage"] = "1"
        ApiClient.create(ApiService::class.java)
            .uploadFile(params, part)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading("上传中…")
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showMessage("更新头像失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showMessage("更新头像失败")
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    // A success with a null bean or an empty url still counts as a failure.
                    if (bean != null && !bean.url.isNullOrEmpty()) {
                        updateHeadImage(bean.url)
                    } else {
                        showMessage("更新头像失败")
                    }
                }
            })
    }

    /**
     * Sends url as the new head. On success it updates the cache and closes the screen; on error
     * or failure it shows a message and keeps the screen open.
     */
    private fun updateHeadImage(url: String) {
        ApiClient.create(ApiService::class.java)
            .updateHeadImage(url)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showMessage("更新头像失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showMessage("更新头像失败")
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    // Without a cached author nothing is written, but the success message and
                    // finish still follow.
                    val author = getAuthor()
                    if (author != null) {
                        author.headImage = url
                        // The whole author is stored again as JSON under "info", the key the other
                        // screens read it from.
                        MMKV.defaultMMKV().encode("info", Gson().toJson(author))
                    }
                    showMessage("更新成功")
                    finish()
                }
            })
    }

    /** The server's default heads; the current one is marked as selected. */
    private class DefaultHeadAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_head_default) {
        /**
         * URL of the marked head; null marks none.
         */
        var selected: String? = null

        override fun convert(holder: BaseViewHolder, item: String) {
            Glide.with(context).load(item)
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.icon_user_head_default)
                .into(holder.getView(R.id.iv_head))
            // Only the item equal to selected shows the mark and all others are hidden, so a
            // rebind clears the old mark.
            holder.setGone(R.id.fl_selected, item != selected)
        }
    }
}
