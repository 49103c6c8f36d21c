/*
 * Shows up to three images from a list of URLs in a row, loads them with Glide, and opens an
 * ImagePreviewView on a tap. setData must run first, because it fills imageUrls and imageDatas,
 * which onClick reads to decide whether to open the preview and what to show in it. Only the first
 * three URLs are displayed, and archView appears when the list has more.
 */
package com.obrevan.jiazhiquan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.widget.imgpreview.ImagePreviewView

import com.bumptech.glide.Glide
import app.ui.binding.GridImagesBinding

class GridImagesView : LinearLayout, View.OnClickListener {
    /**
     * Inflated and attached in every constructor, so it is ready before setData or onClick can
     * run.
     */
    lateinit var viewBinding: GridImagesBinding

    constructor(context: Context) : super(context) {
        viewBinding = GridImagesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        viewBinding = GridImagesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = GridImagesBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Copy of the URLs last passed to setData. onClick uses it only to check whether the list is
     * empty.
     */
    private val imageUrls = ArrayList<String>()
    /**
     * Pairs each shown ImageView with its URL in slot order for the preview, so it never holds
     * more than three entries.
     */
    private val imageDatas = ArrayList<ImagePreviewView.ItemBean>()

    override fun onClick(v: View?) {
        if (imageUrls.isEmpty())
            return
        // Any id other than the three listed leaves select at 0, which opens the preview on the
        // first image.
        var select = 0
        when (v?.id) {
            R.id.iv_type3_1_1 -> {
                select = 0
            }
            R.id.iv_type3_1_2 -> {
                select = 1
            }
            R.id.iv_type3_1_3 -> {
                select = 2
            }
        }
        // Each tap builds a new preview from the current imageDatas.
        ImagePreviewView(context)
            .setData(imageDatas, select, 1)
            .show()

    }

    /**
     * Resets every slot before filling, so a shorter list after a longer one leaves no stale
     * images showing. Unused slots stay INVISIBLE rather than GONE, so they keep their space in
     * the row. For example, two URLs show image1 and image2, keep image3 invisible and hide
     * archView, while five URLs fill all three slots and show archView. An empty list hides the
     * whole imageLayout.
     */
    fun setData(images: List<String>, coverWidth: Int, coverHeight: Int, isPreview: Boolean = true) {
        imageUrls.clear()
        imageUrls.addAll(images)
        imageDatas.clear()
        viewBinding.imageLayout.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
        viewBinding.image1.visibility = View.INVISIBLE
        viewBinding.image2.visibility = View.INVISIBLE
        viewBinding.image3.visibility = View.INVISIBLE
        viewBinding.archView.visibility = if (images.size > 3) View.VISIBLE else View.GONE
        if (images.size > 0) {
            viewBinding.image1.visibility = View.VISIBLE
            Glide.with(context)
                .load(images[0])
                .centerCrop()
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.img_load_error)
                .into(viewBinding.image1)
            // Entries are added in slot order, so index i in imageDatas matches images[i].
            imageDatas.add(ImagePreviewView.ItemBean(viewBinding.image1, images[0]))
        }
        if (images.size > 1) {
            viewBinding.image2.visibility = View.VISIBLE
            Glide.with(context)
                .load(images[1])
                .centerCrop()
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.img_load_error)
                .into(viewBinding.image2)
            imageDatas.add(ImagePreviewView.ItemBean(viewBinding.image2, images[1]))
        }
        if (images.size > 2) {
            viewBinding.image3.visibility = View.VISIBLE
            Glide.with(context)
                .load(images[2])
                .centerCrop()
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.img_load_error)
                .into(viewBinding.image3)
            imageDatas.add(ImagePreviewView.ItemBean(viewBinding.image3, images[2]))
        }

    }
}
