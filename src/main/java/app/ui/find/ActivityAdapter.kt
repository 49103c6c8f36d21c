/*
 * Binds each Activity to one row, using its id to pick which view shows: the rounded thumbnail for
 * positive ids, the "mine" row for 0 and the empty row for -1. The thumbnail's height is set to
 * keep the width-to-height ratio read from the image URL, across the screen width minus 32dp. The
 * image is then loaded with Glide, with a placeholder while it loads.
 */
package app.ui.find

import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.Activity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.makeramen.roundedimageview.RoundedImageView
import app.core.util.AppUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
class ActivityAdapter : BaseQuickAdapter<Activity, BaseViewHolder>(R.layout.adapter_activity) {

    override fun convert(holder: BaseViewHolder, item: Activity) {
        val iv = holder.getView<RoundedImageView>(R.id.riv)
        val llMine = holder.getView<LinearLayout>(R.id.ll_mine)
        val llEmpty = holder.getView<LinearLayout>(R.id.ll_empty)
        iv.setVisibility(if (item.getId() > 0) View.VISIBLE else View.GONE)
        llMine.setVisibility(if (item.getId() == 0) View.VISIBLE else View.GONE)
        llEmpty.setVisibility(if (item.getId() == -1) View.VISIBLE else View.GONE)

        // Thumbnail URL carries its size as "width"/"height" query parameters
        var tw = 1074
        // These defaults remain when the URL has no such parameters. If only width parses and
        // height fails, the parsed width is kept with the default 540 height.
        var th = 540
        try {
            val uri = Uri.parse(item.getThumbnail())
            // A missing parameter makes !! throw, and a non-numeric one makes toInt throw; the
            // catch below absorbs both.
            tw = uri.getQueryParameter("width")!!.toInt()
            th = uri.getQueryParameter("height")!!.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val layoutParams = iv.getLayoutParams()
        // Integer arithmetic multiplies before dividing. For example, on a 1080px screen at
        // density 3, 32dp is 96px, so (1080 - 96) * 540 / 1074 = 494px.
        layoutParams.height = (AppUtils.getScreenSize(context)[0] - DensityUtils.dip2px(
            context,
            32f
        )) * th / tw

        Glide.with(context).load(item.getThumbnail())
            .placeholder(R.mipmap.img_load_placeholder)
            .centerCrop()
            .into(iv)
    }
}
