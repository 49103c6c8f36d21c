/*
 * Loads the image at a url as a bitmap with Glide and, once it arrives, writes it through
 * ImageWriter under a timestamped file name. A short toast then reports success or failure. The
 * two entry points do the same thing, and the object holds no state.
 */
package app.core.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.Toast
import app.util.ImageWriter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Saves pictures given by url (posters, images of web pages) to the phone's gallery.
 */
class ShareHelper private constructor() {

    companion object {
        private val INSTANCE = ShareHelper()

        @JvmStatic
        fun getInstance(): ShareHelper = INSTANCE

        @JvmStatic
        fun get(): ShareHelper = INSTANCE
    }

    /** Downloads the image and writes it to the gallery, then says whether that worked. */
    fun saveImage(context: Context, url: String?) {
        // A null or empty url returns silently, with no toast.
        if (url.isNullOrEmpty()) {
            return
        }
        // The callbacks use the application context, so the write and the toast still have a
        // context if the calling screen has gone by then.
        val appContext = context.applicationContext
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val ok = ImageWriter.writeBitmapToMediaStore(
                    appContext, resource, "image_" + System.currentTimeMillis() + ".jpg"
                )
                Toast.makeText(appContext, if (ok) "已保存到相册" else "保存失败", Toast.LENGTH_SHORT).show()
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show()
            }

            // Nothing to release here, because the bitmap is only used inside onResourceReady.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    fun saveImageToGallery(context: Context, url: String?) = saveImage(context, url)
}
