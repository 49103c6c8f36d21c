/*
 * Lets the user pick a video cover by dragging a thumb along a strip of frames taken from the
 * video. setupCovers must be called first: it stores the listener and the aspect ratio, adds eight
 * equal-width image slots, then fills them from a background thread. The thumb's width comes from
 * the stored ratio in onSizeChanged, and each touch moves the thumb and reports its position as a
 * fraction of the free travel. The caller shows the matching frame on the thumb by calling
 * setDragBitmap.
 */
package com.obrevan.jiazhiquan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Cover picker of a video: a strip of frames taken evenly over the video and a thumb that is
 * dragged along it. Each move reports the thumb position as a fraction 0..1 of the video.
 */
class ChangeCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Number of frames in the strip; each slot gets an equal layout weight.
     */
    private val frameCount = 8
    private val strip = LinearLayout(context)
    private val thumb = ImageView(context)
    private var listener: ((Float) -> Unit)? = null
    /**
     * Height divided by width of the video; onSizeChanged uses it for the thumb's width.
     */
    private var ratio = 1f

    init {
        strip.orientation = LinearLayout.HORIZONTAL
        addView(strip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        thumb.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(thumb, LayoutParams(0, LayoutParams.MATCH_PARENT, Gravity.START))
    }

    /**
     * Fills the strip from the video at path (duration in ms, ratio = height / width) and reports
     * drags to listener.
     */
    fun setupCovers(path: String, duration: Int, ratio: Float, listener: (Float) -> Unit) {
        this.listener = listener
        // A zero or negative ratio falls back to 1, which makes the thumb square and keeps the
        // division in onSizeChanged away from zero.
        this.ratio = if (ratio > 0) ratio else 1f
        strip.removeAllViews()
        // The worker thread keeps these exact views, so it fills the slots made by this call.
        val views = ArrayList<ImageView>()
        for (i in 0 until frameCount) {
            val iv = ImageView(context)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            strip.addView(iv, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            views.add(iv)
        }
        Thread {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                for (i in 0 until frameCount) {
                    // Samples start at 0 and are spaced evenly, so the last one falls before the
                    // end; with an 8000 ms video, slot 3 reads 8000 * 1000 * 3 / 8 = 3,000,000 µs.
                    // The 1000L forces long arithmetic so long durations do not overflow int.
                    val timeUs = duration * 1000L * i / frameCount
                    // OPTION_CLOSEST_SYNC returns the key frame nearest the requested time, which
                    // may differ a little from that time.
                    val frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    // Bitmaps are decoded off the main thread, and the image view is then set
                    // through post on the UI thread.
                    post { views[i].setImageBitmap(frame) }
                }
            } catch (e: Exception) {
                // An unreadable file leaves the strip empty; the thumb still works.
            } finally {
                // Runs on success and after a failure alike, so the retriever's native resources
                // are always freed.
                retriever.release()
            }
        }.start()
    }

    /** Shows the frame at the thumb's position on the thumb. */
    fun setDragBitmap(bitmap: Bitmap?) {
        thumb.setImageBitmap(bitmap)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val lp = thumb.layoutParams
        // A frame with the video's proportions at the strip's height would be h / ratio wide; for
        // h = 100 and ratio 1.5 that is 66 px, capped at the strip's full width.
        lp.width = Math.min(w, (h / ratio).toInt())
        thumb.layoutParams = lp
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // The free travel of the thumb, kept at least 1 so the fraction below never
                // divides by zero when the thumb fills the view.
                val range = (width - thumb.width).coerceAtLeast(1)
                // Centres the thumb under the finger, clamped so it stays within the strip.
                val x = (event.x - thumb.width / 2f).coerceIn(0f, range.toFloat())
                thumb.translationX = x
                // For example, with a 600 px view and a 60 px thumb the range is 540; a touch at x
                // = 300 puts the thumb at 270 and reports 0.5.
                listener?.invoke(x / range)
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
