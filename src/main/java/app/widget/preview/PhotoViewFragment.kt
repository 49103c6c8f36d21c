/*
 * Shows one preview image in a zoomable photo view and turns gestures into calls on the owning
 * ImagePreviewView. bind must run before the view is created: onViewCreated loads previewItem's
 * imageUrl, and the drag listener ignores input while the host or the item's view is null. Taps
 * hide the preview, a long press asks for the save dialog, and a mostly downward drag at scale 1
 * shrinks and fades the image until release.
 */
package app.widget.preview

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentPhotoViewBinding
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.widget.imgpreview.ImagePreviewView
import kotlin.math.abs

class PhotoViewFragment : Fragment() {

    /**
     * Assigned in onCreateView, and reading it earlier throws, which is why updateItem returns
     * when view is null.
     */
    private lateinit var viewBinding: FragmentPhotoViewBinding
    private var imagePreview: ImagePreviewView? = null
    private var previewItem: ImagePreviewView.ItemBean? = null

    companion object {
        fun newInstance(): PhotoViewFragment {
            val fragment = PhotoViewFragment()
            return fragment
        }
    }

    /**
     * Only stores the references. No image loads until onViewCreated or updateItem.
     */
    fun bind(preview: ImagePreviewView, data: ImagePreviewView.ItemBean) {
        imagePreview = preview
        previewItem = data
    }

    fun updateItem(item: ImagePreviewView.ItemBean) {
        // Skipped when the fragment isn't attached, because viewBinding and requireContext aren't
        // available then. Before the view exists only previewItem is kept, for onViewCreated.
        if (isAdded) {
            previewItem = item
            if (view == null) return
            Glide.with(requireContext())
                .load(previewItem?.imageUrl)
                .error(R.mipmap.img_load_error)
                .into(viewBinding.photoView)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPhotoViewBinding.inflate(inflater, container, false)
        viewBinding.photoView.setOnPhotoTapListener { view, x, y -> onPhotoTap(view, x, y) }
        viewBinding.photoView.setOnClickListener { onImageClick(it) }
        // Returns true to consume the long press. The save dialog is skipped while the host's
        // showEdit is set.
        viewBinding.photoView.setOnLongClickListener {
            imagePreview?.let { preview ->
                if (!preview.showEdit) {
                    preview.showSaveDialog()
                }
            }
            true
        }

        // These locals are captured by the drag listener and keep their values across its calls
        // for this view.
        var isDraging = false
        val maxDragDistance = 2000 * 1.0f //最大滑动的高度距离
        var offsetX = 0 //滑动到X坐标
        var offsetY = 0//滑动到y坐标
        viewBinding.photoView.setOnMatrixChangeListener { rect -> onMatrixChanged(rect) }
        viewBinding.photoView.setOnViewDragListener { dx, dy ->
            if (imagePreview == null || previewItem?.view == null) {
                return@setOnViewDragListener
            }
            //只有在没有放大情况下允许上下移动
            if (viewBinding.photoView.scale == 1f || isDraging) {
                if (dx == 100000000f && dy == 100000000f) {//处理松手后的动画回弹
                    isDraging = false
                    viewBinding.photoView.setAllowParentInterceptOnEdge(true)
                    //拖动距离超过最大距离的20%时关闭页面,否则复原
                    if (offsetY / maxDragDistance > 0.2f) {
                        // For example, offsetY 500 gives 0.25 and hides the preview from that
                        // offset, while offsetY 300 gives 0.15 and restores the image.
                        imagePreview?.animateHide(offsetX, offsetY, viewBinding.photoView.scale)
                    } else {
                        imagePreview?.setBackgroundAlpha(1.0f)
                        // Also undoes the 0.1 minimum scale that was set when the drag began.
                        viewBinding.photoView.minimumScale = 1f
                        viewBinding.photoView.scale = 1f
                        viewBinding.photoView.scrollTo(0, 0)
                    }
                } else {
                    if (isDraging) {//执行拖体效果
                        // Scrolling by the negated deltas moves the image with the finger, so
                        // dragging down makes scrollY negative.
                        viewBinding.photoView.scrollBy((-dx).toInt(), (-dy).toInt())
                        offsetX = viewBinding.photoView.scrollX
                        // A positive scrollY counts as zero, so only downward distance fades the
                        // image.
                        offsetY = if (viewBinding.photoView.scrollY > 0) {
                            0
                        } else {
                            viewBinding.photoView.scrollY
                        }
                        offsetY = abs(offsetY)
                        // For example, offsetY 400 gives 1 - 400/2000 = 0.8, which is used as both
                        // the background alpha and the scale. Past 1800 the value is held at 0.1.
                        val value = 1 - offsetY / maxDragDistance
                        val alpha = if (value < 0.1) {
                            0.1f
                        } else {
                            value
                        }
                        imagePreview?.setBackgroundAlpha(alpha)
                        viewBinding.photoView.scale = alpha
                    } else if (dy > 0 && abs(dy) > abs(dx)) {//以向下滑动为主时,开始进行拖动
                        isDraging = true
                        // Keeps the parent from taking the gesture and lets the scale shrink to
                        // 0.1.
                        viewBinding.photoView.setAllowParentInterceptOnEdge(false)
                        viewBinding.photoView.minimumScale = 0.1f
                    }
                }
            }
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the item that was bound before the view existed. On failure the error image is
        // shown.
        Glide.with(requireContext())
            .load(previewItem?.imageUrl)
            .error(R.mipmap.img_load_error)
            .into(viewBinding.photoView)
    }

    private fun onPhotoTap(view: ImageView, x: Float, y: Float) {
        // Hides from a zero offset, unlike the drag release, which passes its offsets.
        imagePreview?.animateHide(0, 0, viewBinding.photoView.scale)
    }

    private fun onImageClick(view: View) {
        imagePreview?.animateHide(0, 0, viewBinding.photoView.scale)
    }

    private fun onMatrixChanged(rect: RectF) {
    }
}
