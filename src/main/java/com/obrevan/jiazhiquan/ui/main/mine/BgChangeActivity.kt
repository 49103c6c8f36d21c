package com.obrevan.jiazhiquan.ui.main.mine

import android.view.View
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.databinding.ActivityBgchangeBinding
import com.obrevan.jiazhiquan.http.ApiService
import com.obrevan.jiazhiquan.http.BaseResult
import com.obrevan.jiazhiquan.http.RealCallback
import com.obrevan.jiazhiquan.http.bean.response.OperationResponseBean
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.MImageCropEngine
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.luck.picture.lib.entity.LocalMedia
import e.o.a.a.i.q_2
import e.o.a.a.j.i_2
import e.o.a.a.p.c0
import e.w.a.a0
import e.w.a.i0
import m.d0
import m.e0
import m.j0
import p.d_2
import java.io.File
import java.util.HashMap

/**
 * Lets the user pick a new home background from the album or camera, or reset it. Every path ends
 * in a call to updateHomeBg.
 */
class BgChangeActivity : BaseActivity<ActivityBgchangeBinding>(), View.OnClickListener {
    override fun init() {
        super.init()
        mb.head.tvTitle.text = "更换背景"
        mb.head.layoutBack.setOnClickListener(this)
        mb.selectImgLayout.setOnClickListener(this)
        mb.selectCameraLayout.setOnClickListener(this)
        mb.reset.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back -> onBackPressed()
            R.id.fl_select_img -> choiceImage()
            R.id.fl_select_camera -> openCamera()
            // Reset goes straight to updateHomeBg with an empty URL, skipping upload. Other pick
            // paths reach updateHomeBg only after uploadFile succeeds.
            R.id.tv_reset -> updateHomeBg("")
        }
    }

    override fun getViewBinding(): ActivityBgchangeBinding {
        return ActivityBgchangeBinding.inflate(layoutInflater)
    }

    // 从相册选图，压缩、裁剪后上传
    private fun choiceImage() {
        q_2.b(this)
            .j(i_2.c())
            .l(false)
            .l0(GlideEngine.createGlideEngine())
            .r0(1)
            .Z(ImageFileCompressEngine())// 压缩
            .Q0(MSandboxFileEngine())// 自定义沙盒文件处理
            .a0(MImageCropEngine(this, 1))// 裁剪
            .forResult(object : c0<LocalMedia> {
                override fun a(result: java.util.ArrayList<LocalMedia>) {
                    // Only the first item is used. An empty or null result does nothing, the same
                    // as cancel.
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
        q_2.b(this)
            .i(i_2.c())
            .s(ImageFileCompressEngine())// 压缩
            .K(MSandboxFileEngine())
            .t(MImageCropEngine(this, 1))// 裁剪
            .forResult(object : c0<LocalMedia> {
                override fun a(result: java.util.ArrayList<LocalMedia>) {

                    // Same handling as the album path: the first item is uploaded, and an empty
                    // result is ignored.
                    if (!result.isNullOrEmpty()) {

                        uploadFile(result[0].availablePath)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Sends the new home background URL. An empty string comes from the reset button. Success
     * shows a message and closes the screen. Both failure paths show the same error text.
     */
    private fun updateHomeBg(url: String) {
        i0
            .a(ApiService::class.java)
            .updateHomeBg(url)
            .g(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: d_2<BaseResult<OperationResponseBean>>) {
                    showLoading()
                }

                override fun onCompleted(call: d_2<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: a0) {
                    showError("更新失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showError("更新失败")
                }

                override fun onSuccess(bean: OperationResponseBean?) {
                    showMessage("更新成功")
                    finish()
                }
            })
    }

    /**
     * Uploads the chosen image as multipart form data with dir=member and isImage=1, then sets the
     * home background. A null response body counts as failure, so the background never changes
     * without a returned URL.
     */
    private fun uploadFile(filePath: String) {
        val file: File = File(filePath)
        val requestBody: j0 = j0.create(d0.d("image/*"), file)
        val part: e0.b_2 =
            e0.b_2.e(
                "",
                file.getName(),
                requestBody
            )
        val params: MutableMap<String?, String?> = HashMap<String?, String?>()
        params.put("dir", "member")
        params.put("isImage", "1")
        i0
            .a(ApiService::class.java)
            .uploadFile(params, part)
            .g(this, object : RealCallback<OperationResponseBean>(this) {
                override fun onStart(call: d_2<BaseResult<OperationResponseBean>>) {
                    showLoading("上传中…")
                }

                override fun onCompleted(call: d_2<BaseResult<OperationResponseBean>>) {
                    dismissLoading()
                }

                override fun onError(error: a0) {
                    showError("更新失败")
                }

                override fun onFailed(result: BaseResult<*>?) {
                    showError("更新失败")
                }

                override fun onSuccess(operationResponseBean: OperationResponseBean?) {
                    if (operationResponseBean != null) {
                        // The URL returned by the upload is passed to updateHomeBg, so a
                        // successful upload leads to a second request and the screen closes only
                        // when that one succeeds.
                        updateHomeBg(operationResponseBean.url)
                    } else {
                        showError("更新失败")
                    }
                }
            })
    }
}
