/*
 * Binds each banner bean's imageUrl into the banner library's image holder through Glide. The same
 * placeholder image is used while loading and when loading fails.
 */
package app.ui.community.note

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.response.BannerResponseBean
import com.youth.banner.holder.BannerImageHolder

/** The community banner: one picture per banner, cropped to the banner's frame. */
class BannerImageAdapter(datas: List<BannerResponseBean>) :
    com.youth.banner.adapter.BannerImageAdapter<BannerResponseBean>(datas) {

    override fun onBindView(holder: BannerImageHolder, data: BannerResponseBean, position: Int, size: Int) {
        // Set on every bind rather than once, because the banner reuses holders across positions.
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(holder.itemView).load(data.imageUrl).placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.img_load_placeholder).into(holder.imageView)
    }
}
