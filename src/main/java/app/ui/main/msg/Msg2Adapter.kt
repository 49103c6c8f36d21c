/*
 * Binds a message-category row: an icon loaded with a placeholder, the title, the relative
 * creation time, a preview of the latest message and a new-message dot.
 */
package app.ui.main.msg

import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.MsgType
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.makeramen.roundedimageview.RoundedImageView

class Msg2Adapter : BaseQuickAdapter<MsgType, BaseViewHolder>(R.layout.adapter_msg2_item) {
    override fun convert(holder: BaseViewHolder, item: MsgType) {
        val riv_icon = holder.getView<RoundedImageView>(R.id.riv_icon)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_date = holder.getView<TextView>(R.id.tv_date)
        val tv_content = holder.getView<TextView>(R.id.tv_content)
        val v_notice_new = holder.getView<View>(R.id.v_notice_new)

        Glide.with(context).load(item.icon).placeholder(R.mipmap.img_load_placeholder)
            .centerCrop().into(riv_icon)

        // A null or empty title or createAt becomes empty text, and only a non-empty createAt is
        // passed to GetTimeAgo.
        tv_title.text = if (item.title.isNullOrEmpty()) "" else item.title
        tv_date.text = if (item.createAt.isNullOrEmpty())
            ""
        else
            GetTimeAgo.getTimeAgo(item.createAt)

        // An empty lastMsg shows a fixed no-messages placeholder instead of a blank line.
        tv_content.text = if (item.lastMsg.isNullOrEmpty()) "暂无消息" else item.lastMsg
        // count only toggles the dot: any value above zero shows it, and zero or a negative value
        // hides it.
        v_notice_new.visibility = if (item.count <= 0) View.GONE else View.VISIBLE
    }
}
