/*
 * Lets the user set the home background from a gallery image or a camera photo, or send an empty
 * value through the reset button. A chosen image goes through PictureSelector with compression,
 * sandbox handling and cropping. uploadFile then sends it as a multipart request, and its success
 * handler passes the returned url to updateHomeBg. Two requests therefore run one after the other,
 * each with its own loading dialog, and the activity finishes only when the second one succeeds.
 */
package com.obrevan.jiazhiquan.ui.main.mine

import android.view.View
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import app.ui.binding.BgChangeBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.MImageCropEngine
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.obrevan.jiazhiquan.http.ApiException
import com.obrevan.jiazhiquan.http.ApiClient
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import java.io.File
import java.util.HashMap

class BgChangeActivity : BaseActivity<BgChangeBinding>(), View.OnClickListener {
    override fun initView() {
        super.initView()
        binding.head.tvTitle.text = "更换背景"
        binding.head.layoutBack.setOnClickListener(this)
        binding.selectImgLayout.setOnClickListener(this)
        binding.selectCameraLayout.setOnClickListener(this)
        binding.reset.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> onBackPressed()
            R.id.fl_select_img -> choiceImage()
            R.id.fl_select_camera -> openCamera()
            // Reset skips the picker and the upload, and sends an empty string straight to the
            // update request.
            R.id.tv_reset -> updateHomeBg("")
        }
    }

    override fun createBinding(): BgChangeBinding {
        return BgChangeBinding.inflate(layoutInflater)
    }

    // 从相册选图，压缩、裁剪后上传
    private fun choiceImage() {
        // Opens the gallery with the camera tile hidden and a limit of one image. The compress,
        // sandbox and crop engines are attached before forResult, and the first item's
        // availablePath is what gets uploaded.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(false)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .setCompressEngine(ImageFileCompressEngine())// 压缩
            .setSandboxFileEngine(MSandboxFileEngine())// 自定义沙盒文件处理
            .setCropEngine(MImageCropEngine(this, 1))// 裁剪
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // Only the first item is used; a null or empty list leaves the screen
                    // unchanged and sends no request.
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
        // Uses the same processing chain as choiceImage but captures from the camera, so no
        // selection limit or camera tile setting applies.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageFileCompressEngine())// 压缩
            .setSandboxFileEngine(MSandboxFileEngine())
            .setCropEngine(MImageCropEngine(this, 1))// 裁剪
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
     * Sends url to the background update endpoint. On success the activity closes; on an error or
     * a failed result it shows a message and stays open, so the user can retry.
     */
    private fun updateHomeBg(url: String) {
        ApiClient
            .create(ApiService::class.java)
            .updateHomeBg(url)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    showMessage("更新失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showMessage("更新失败")
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    showMessage("更新成功")
                    finish()
                }
            })
    }

    /**
     * Wraps the local file as a multipart image part with the dir and isImage fields, then uploads
     * it. The returned url feeds updateHomeBg, so a failed upload never reaches the update call.
     */
    private fun uploadFile(filePath: String) {
        val file: File = File(filePath)
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("image/*"), file)
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData(
                "",
                file.getName(),
                requestBody
            )
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        params.put("dir", "member")
        params.put("isImage", "1")
        ApiClient
            .create(ApiService::class.java)
            .uploadFile(params, part)
            .enqueue(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: Call<BaseResult<OperationResponseBean>>) {
                    showLoading("上传中…")
                }

                override fun onCompleted(call: Call<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: ApiException) {
                    // Both requests use the same failure text, so the message does not tell the
                    // user whether the upload or the update failed.
                    showMessage("更新失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showMessage("更新失败")
                }

                override fun onSuccess(operationResponseBean: OperationResponseBean?) {
                    // A successful response with no body counts as a failure, and no update
                    // request is sent.
                    if (operationResponseBean != null) {
                        updateHomeBg(operationResponseBean.url)
                    } else {
                        showMessage("更新失败")
                    }
                }
            })
    }
}
