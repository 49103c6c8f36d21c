/*
 * Binds each points-shop item to a list row: it loads the first usable thumbnail with a
 * rounded-corner transform, and shows the name and the points cost. It also shows the price,
 * converted from fen to yuan and drawn with strikethrough. convert runs for each row as the list
 * binds it, and calls fenToYuan for the price text.
 */
package app.ui.main.mine.score

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.ScoreGoods
import com.obrevan.jiazhiquan.util.DensityUtils

import app.core.util.RoundedBitmapTransform

import java.math.RoundingMode
import java.text.DecimalFormat

class ScoreGoodsAdapter : BaseQuickAdapter<ScoreGoods, BaseViewHolder>(R.layout.adapter_score_goods) {
    override fun convert(holder: BaseViewHolder, item: ScoreGoods) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        val thumbnails = item.thumbnails
        val images = ArrayList<String>()
        if (thumbnails != null) {
            // thumbnails is a comma-separated list. Entries that are empty or only whitespace are
            // dropped, and kept entries are added untrimmed, so "a.jpg, ,b.jpg" yields "a.jpg" and
            // "b.jpg", and only images[0] is loaded.
            for (image in thumbnails.split(",")) {
                if (image.replace("\\s".toRegex(), "").isNotEmpty()) {
                    images.add(image)
                }
            }
        }
        if (images.isNotEmpty()) {
            // The 10dp radius is converted to pixels for the current screen density before it is
            // passed to the transform.
            val radius = DensityUtils.dip2px(context, 10f)
            val transform = RoundedBitmapTransform(context, radius.toFloat())
            transform.setSquareCorners(false, false, true, true)
            Glide.with(context)
                .load(images[0])
                .centerCrop()
                .transform(transform)
                .into(ivCover)
        }

        holder.setText(R.id.tv_name, item.name)
        holder.setText(R.id.tv_score, item.points.toString())
        val tv = holder.getView<TextView>(R.id.tv_money)
        // If the conversion returns an empty string, the row shows only the 元 suffix.
        tv.text = fenToYuan(item.price) + "元"
        tv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * 分转元的函数
     */
    fun fenToYuan(price: String?): String {
        // Divides by 100 and formats with at most two decimals, rounding half-up and dropping
        // trailing zeros: "1999" gives "19.99", "150" gives "1.5", "1000" gives "10". Null, empty
        // or non-numeric input returns "" once the parse exception is caught.
        try {
            if (price != null && price.isNotEmpty()) {
                val decimalFormat = DecimalFormat("0.##")
                decimalFormat.roundingMode = RoundingMode.HALF_UP
                val yuanMoney = price.toFloat() / 100f
                return decimalFormat.format(yuanMoney)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }
}
