/*
 * Receives image-tap data from page script as JSON. It rebuilds the shared preview list from the
 * image URLs and opens an image preview at the given index on the UI thread.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.util.Log
import android.webkit.JavascriptInterface
import app.core.util.JsonUtils
import app.h5.bridge.ImageChecker
import com.obrevan.jiazhiquan.bean.CheckImageBean
import com.obrevan.jiazhiquan.widget.imgpreview.ImagePreviewView

internal class JsImageBridge(private val imageDatas: ArrayList<ImagePreviewView.ItemBean>, private val activity: ImageInfoDetailActivity) : ImageChecker {
    /**
     * JavaScript calls this on a WebView background thread, so the preview is posted with
     * runOnUiThread before any view is touched.
     */
    @JavascriptInterface
    override fun checkImage(data: String?) {
        if (data.isNullOrEmpty()) {
            return
        }
        Log.d("H5", data)
        try {
            val checkImageBean: CheckImageBean = JsonUtils.fromJson(data, CheckImageBean::class.java)
            // The list is cleared first, so each call replaces the previous images instead of
            // appending to them.
            imageDatas.clear()
            if (checkImageBean.getImages() != null) {
                for (url in checkImageBean.getImages()) {
                    imageDatas.add(ImagePreviewView.ItemBean(null, url))
                }
            }
            activity.runOnUiThread(Runnable { showImagePreview(imageDatas, activity, checkImageBean) })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    companion object {
        private fun showImagePreview(imageDatas: ArrayList<ImagePreviewView.ItemBean>, activity: ImageInfoDetailActivity, checkImageBean: CheckImageBean) {
            // An empty or missing image list opens no preview.
            if (imageDatas.size > 0) {
                ImagePreviewView(activity).setup(imageDatas, checkImageBean.getIndex()).show()
            }
        }
    }
}
