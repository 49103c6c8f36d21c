/*
 * Opens the PictureSelector gallery for images or for a single video and turns the picks into
 * MMedia records. It stores the records as JSON in the default MMKV under "select_media" and then
 * starts NotePublishActivity with a type constant and the caller's extra string. Both methods
 * write the same key, so each confirmed selection overwrites the previous one. Video picks must
 * pass duration and aspect checks first; a failure shows a toast and leaves the stored value
 * untouched.
 */
package com.obrevan.jiazhiquan.ui.h5

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.obrevan.jiazhiquan.bean.MMedia
import com.obrevan.jiazhiquan.bean.MMedias
import com.obrevan.jiazhiquan.ui.main.note.NotePublishActivity
import com.obrevan.jiazhiquan.util.GlideEngine
import com.obrevan.jiazhiquan.util.ImageFileCompressEngine
import com.obrevan.jiazhiquan.util.MSandboxFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.mmkv.MMKV
import app.core.util.JsonUtils
import app.core.util.ToastUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
class H5Helper {

    //选择图片 并前往图片发布界面
    fun choiceImage(activity: AppCompatActivity, extra: String) {
        // Allows up to nine images, with camera capture offered. The compression and sandbox
        // engines are set only on this image path.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(9)
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine(MSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Each pick becomes an MMedia of its available path and pixel size, in selection
                // order. The JSON is written before startActivity, so the value is already stored
                // when the intent goes out.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    val list = mutableListOf<MMedia>()
                    for (index in result.indices) {
                        val media = result[index]
                        println("图片地址：${media.getAvailablePath()}")
                        println("imageWidth: ${media.width}, imageHeight: ${media.height}")
                        list.add(MMedia(media.getAvailablePath(), media.width, media.height))
                    }
                    val selected = MMedias(list)
                    MMKV.defaultMMKV().encode("select_media", JsonUtils.toJson(selected))
                    val intent = Intent(activity, NotePublishActivity::class.java)
                    intent.putExtra("type", NotePublishActivity.TYPE_IMAGE)
                    intent.putExtra("extra", extra)
                    activity.startActivity(intent)
                }

                // Cancelling stores nothing and opens no screen.
                override fun onCancel() {

                }

            })
    }

    //选择视频
    fun choiceVideo(activity: AppCompatActivity, extra: String) {
        // Limited to one video, with no compression or sandbox engine, unlike choiceImage.
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .isDisplayCamera(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Reads only the first item, relying on the single-selection limit.
                    val media = result[0]
                    // Duration is compared in milliseconds. Anything under 5,000 or over 600,000
                    // is rejected.
                    val time = media.getDuration()
                    //视频时长不能小于5秒
                    if (time < 5 * 1000) {
                        ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, "视频时长不能小于5秒钟")
                        return
                    }
                    //视频时长不能大于10分钟
                    if (time > 10 * 1000 * 60) {
                        ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, "视频时长不能大于10分钟")
                        return
                    }
                    //长边与短边之比最大为21:9
                    if (media.width > media.height) { //横向视频
                        if (media.width * 1.0F / media.height > 21f / 9) {
                            ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, "暂不支持该尺寸的视频")
                            return
                        }
                    } else { //竖向视频
                        if (media.height * 1.0F / media.width > 21f / 9) {
                            ToastUtil.showOnMainThread(ToastUtil.TYPE_FAIL, "暂不支持该尺寸的视频")
                            return
                        }
                    }
                    // Uses getRealPath, where choiceImage uses getAvailablePath. It also stores
                    // the duration as a fourth MMedia argument.
                    val real = media.getRealPath()
                    println("选择的视频地址为：$real")
                    println("时常：$time")
                    println("videoWidth: ${media.width}, videoHeight: ${media.height}")
                    val selected = MMedias(listOf(MMedia(real, media.width, media.height, time)))
                    MMKV.defaultMMKV().encode("select_media", JsonUtils.toJson(selected))
                    val intent = Intent(activity, NotePublishActivity::class.java)
                    intent.putExtra("type", NotePublishActivity.TYPE_VIDEO)
                    intent.putExtra("extra", extra)
                    activity.startActivity(intent)
                }

                // As with images, cancelling leaves MMKV unchanged and starts nothing.
                override fun onCancel() {
                }

            })

    }

}
