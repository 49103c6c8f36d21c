/*
 * Lets the user choose a cover frame from a local video and saves it as a JPEG. onCreate reads the
 * media record from MMKV. A one-shot pre-draw listener then sizes the TextureView and registers
 * for its surface. When the surface is ready, a player is built on a background thread and a cover
 * strip is set up whose drags seek the player. Frames the player renders feed the strip's drag
 * thumbnail. Confirming saves the shown frame in the background, stores its path under
 * "video_post" and closes the screen.
 */
package com.obrevan.jiazhiquan.ui.main.note

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.aliyun.svideosdk.player.AliyunISVideoPlayer
import com.aliyun.svideosdk.player.impl.AliyunSVideoPlayerCreator
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.base.BaseActivity
import com.obrevan.jiazhiquan.bean.MMedia
import app.ui.binding.VideoPostSelectBinding
import app.core.util.DelayedRunner
import app.core.util.JsonUtils
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.Utils
import com.obrevan.jiazhiquan.view.RoundOutlineProvider
import com.tencent.mmkv.MMKV
import java.io.File

class VideoCoverSelectActivity : BaseActivity<VideoPostSelectBinding>(), View.OnClickListener,
    TextureView.SurfaceTextureListener {
        
        
    /**
     * Assigned only in onCreate; without saved JSON the activity finishes before the surface
     * listener is registered, so no callback reads it unset.
     */
    private lateinit var media:MMedia
    private var mSurface: Surface? = null
    private var aliIsPlayer: AliyunISVideoPlayer? = null
    /**
     * Stays false until the first rendered frame, so drags on the cover strip before then do not
     * seek.
     */
    private var playerPrepared = false

    override fun createBinding(): VideoPostSelectBinding = VideoPostSelectBinding.inflate(layoutInflater)


    private fun seekByProgress(s: Float) {
        if (playerPrepared) {
            // The fraction scales the duration in its own unit; for example a duration of 10000
            // and s = 0.25 seek to 2500.
            val pos = (media.duration * s).toLong()
            aliIsPlayer?.seek(pos)
        }
    }

    private fun resizeLayout() {
        val videoWidth = media.width
        val videoHeight = media.height

        val lp = binding.textureView.layoutParams
        val videoAspect = videoWidth.toFloat() / videoHeight.toFloat()
        val containerWidth = binding.textureView.width.toFloat()
        val containerHeight = binding.textureView.height.toFloat()
        val containerAspect = containerWidth / containerHeight

        // Example: a 1920x1080 video has aspect 1.78; in a 1000x1500 view (0.67) it fits the
        // width, giving 1000x562, with truncation by toInt.
        if (videoAspect >= containerAspect) {
            // Video is wider → fit width
            lp.width = binding.textureView.width
            lp.height = (binding.textureView.width / videoAspect).toInt()
        } else {
            // Video is taller → fit height
            lp.height = binding.textureView.height
            lp.width = (binding.textureView.height * videoAspect).toInt()
        }

        binding.textureView.layoutParams = lp
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Keeps a later surface callback from building a second player; after the surface is
        // destroyed the field is null again, so a new player is created.
        if (aliIsPlayer != null) return
        val p=media.localPath
        if (p.isNullOrEmpty()) return

        mSurface = Surface(surface)
        // mSurface is set first because initPlayer reads it on the background thread.
        DelayedRunner.runInBackground {
            initPlayer()
        }

        // The third argument is the height-to-width ratio, e.g. 1920/1080 = 1.78 for a portrait
        // 1080x1920 video.
        binding.coverView.setupCovers(
            media.localPath,
            media.duration.toInt(),
            1.0f * media.height / media.width
        ){
            seekByProgress(it)
        }
    }

    // Returns the cover image folder, emptied of earlier files
    private fun getSandboxPath(): String {
        val customFile = File(getExternalFilesDir("")!!.absolutePath, "video_post_image")
        if (!customFile.exists()) {
            customFile.mkdirs()
        }
        val files = customFile.listFiles()
        // Deleting old files means each save leaves only the newest cover in the folder.
        files.forEach {
            it.delete()
        }
        return customFile.absolutePath + File.separator
    }

    private fun saveCoverInBackground(bitmap: Bitmap?) {
        val path = save(bitmap)
        // The result is posted back to the main thread because onCoverSaved touches dialogs and
        // navigation.
        DelayedRunner.runOnMain {
            onCoverSaved(path)
        }
    }

    private fun onCoverSaved(path: String?) {
        dismissLoading()
        if (path != null) {
            val mmkv=MMKV.defaultMMKV()
            mmkv.encode("video_post",path)
            onBackPressed()
        } else {
            showFailMessage("处理失败")
        }
    }

    private fun initPlayer() {
        aliIsPlayer = AliyunSVideoPlayerCreator.createPlayer()
        aliIsPlayer?.init(this@VideoCoverSelectActivity)
        // Uses the view size after the pre-draw resize, since the listener is only registered
        // there.
        aliIsPlayer?.setDisplaySize(binding.textureView.width, binding.textureView.height)
        aliIsPlayer?.setDisplay(mSurface)
        aliIsPlayer?.setSource(media.localPath)
    }

    /**
     * Writes the frame the TextureView showed when confirm was tapped, taken on the main thread,
     * i.e. the last seek position, at view size, not the video's full resolution.
     */
    fun save(bitmap: Bitmap?): String? {
        try {
            if (bitmap != null) {
                val file =
                    File(getSandboxPath() + "video_post_${System.currentTimeMillis()}.jpg")
                file.createNewFile()
                return if (Utils.saveBitmap(bitmap, file)) {
                    file.absolutePath
                } else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_back,
            R.id.iv_close,
            -> {
                onBackPressed()
            }

            R.id.iv_ok -> {
                showLoading()
                // The frame is copied here on the main thread; only the file writing moves to the
                // background.
                val bitmap = binding.textureView.bitmap
                DelayedRunner.runInBackground {
                    saveCoverInBackground(bitmap)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Context.getColor(int) needs API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.navigationBarColor = getColor(R.color.black)
        }
        Utils.setAndroidNativeLightStatusBar(this, false)
        binding.head.ivBack.setImageResource(R.mipmap.icon_back_white)
        binding.head.tvTitle.text = "设置封面"
        binding.head.tvTitle.setTextColor(
            ContextCompat.getColor(this, R.color.white)
        )
        binding.head.layoutBack.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.ivOk.setOnClickListener(this)
        val mmkv=MMKV.defaultMMKV()
        val mediaJson=mmkv.decodeString("mmedia",null)
        if (mediaJson.isNullOrEmpty()){
            finish()
            return
        }
        media=JsonUtils.fromJson(mediaJson,MMedia::class.java)
        println(media.toString())

        binding.textureView.outlineProvider = RoundOutlineProvider(DensityUtils.dip2px(this, 8.0f).toFloat())
        binding.textureView.clipToOutline = true
        // Layout sizes are known at pre-draw. The listener removes itself so the resize runs once,
        // and returning true lets the frame draw.
        binding.textureView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

            override fun onPreDraw(): Boolean {
                binding.textureView.surfaceTextureListener = this@VideoCoverSelectActivity
                resizeLayout()
                val observer = binding.textureView.viewTreeObserver
                if (observer.isAlive) observer.removeOnPreDrawListener(this)
                return true
            }
        })
        // The loading dialog stays up until the first frame arrives in onSurfaceTextureUpdated.
        showLoading()
    }


    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    /**
     * Releases the player and the Surface wrapper. Returning false tells TextureView not to
     * release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        aliIsPlayer?.run {
            stop()
            release()
        }
        aliIsPlayer = null
        mSurface?.release()
        mSurface= null
        return false
    }

    /**
     * Runs for every rendered frame, including after each seek, so the drag thumbnail follows the
     * current position.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        dismissLoading()
        playerPrepared = true
        binding.coverView.setDragBitmap(binding.textureView.bitmap)
    }

}
