/*
 * Binds each reward record to a row in the reward list. The row shows the activity name, the goods
 * image, the goods title, the state text and the dates. receiveState and goodsType choose the
 * state colour, whether the expiry date and the action button show, and how that button looks.
 */
package app.activity.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.ActivityRewardBean
import com.bumptech.glide.Glide

class ActivityRewardAdapter : BaseQuickAdapter<ActivityRewardBean, BaseViewHolder>(R.layout.adapter_activity_reward_item) {

    override fun convert(holder: BaseViewHolder, item: ActivityRewardBean) {
        holder.setText(R.id.tv_title, item.activityName)

        // Glide shows the placeholder while the image loads and the error image if it fails; the
        // image is center-cropped to fit the view.
        Glide.with(context)
            .load(item.goodsThumbnail)
            .placeholder(R.mipmap.img_load_placeholder)
            .error(R.mipmap.img_load_error)
            .centerCrop()
            .into(holder.getView<ImageView>(R.id.riv_goods))

        holder.setText(R.id.tv_goods_name, item.goodsTitle)
        holder.setText(R.id.tv_state, item.stateName)
        // A receiveState of 2 shows the state in grey; any other value shows it in blue.
        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(context,
            if (item.receiveState == 2) R.color.font_999 else com.luck.picture.lib.R.color.blue))
        holder.setText(R.id.tv_date, "领取时间：${item.createAt}")
        holder.setText(R.id.tv_date2, "过期时间：${item.expiredAt}")
        // The expiry date shows only when receiveState is 2.
        holder.setGone(R.id.tv_date2, !(item.receiveState == 2))
        // The action button hides when receiveState is 2 or goodsType is 0.
        holder.setGone(R.id.tv_op, item.receiveState == 2 || item.goodsType == 0)

        if (item.goodsType == 1) {
            holder.setText(R.id.tv_op, "去兑换")
            holder.setTextColor(R.id.tv_op, ContextCompat.getColor(context, com.obrevan.emoticons.R.color.white))
            holder.setBackgroundResource(R.id.tv_op, R.drawable.bg_blue_oval)
        } else if (item.goodsType == 2) {
            // For goodsType 2, a receiveState of 1 gives a bordered grey button for shipping info.
            // Other states get the same blue button as goodsType 1.
            if (item.receiveState == 1) {
                holder.setText(R.id.tv_op, "收货信息")
                holder.setTextColor(R.id.tv_op, ContextCompat.getColor(context, R.color.font_333))
                holder.setBackgroundResource(R.id.tv_op, R.drawable.bg_label_oval_border_999)
            } else {
                holder.setText(R.id.tv_op, "去兑换")
                holder.setTextColor(R.id.tv_op, ContextCompat.getColor(context, com.obrevan.emoticons.R.color.white))
                holder.setBackgroundResource(R.id.tv_op, R.drawable.bg_blue_oval)
            }
        }
    }
}
