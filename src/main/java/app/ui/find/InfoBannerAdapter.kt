/*
 * Loads each banner bean's imageUrl with Glide into the banner library's holder. The picture is
 * cropped to the frame and given rounded corners of 4 dp, converted to pixels for the device's
 * density. One placeholder image covers both loading and failure.
 */
package app.ui.find

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/** The news banner (news tab and news screen): the banner pictures with rounded corners. */
class InfoBannerAdapter(datas: List<BannerResponseBean?>) : BannerImageAdapter<BannerResponseBean?>(datas) {

    override fun onBindView(holder: BannerImageHolder, data: BannerResponseBean?, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The transformations run in the listed order, so the corners are rounded on the cropped
        // picture; if the order were reversed, the crop could cut the rounded corners away.
        Glide.with(holder.itemView).load(data?.imageUrl)
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dip2px(holder.itemView.context, 4f)))
            .placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.img_load_placeholder)
            .into(holder.imageView)
    }
}
