/*
 * Binds each message row: title and content that collapse when empty, an optional linked post with
 * a thumbnail, a relative time and a swipe-to-delete button. Deleting takes two taps. The first
 * tap only relabels the button, and the second reports the item to the optional listener passed to
 * the constructor.
 */
package app.ui.main.msg

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.MessageListBean
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.widget.SwipeLayout2

/**
 * 消息列表
 */
class NoticeAdapter(
        var listener: OpListener? = null
) :
        BaseQuickAdapter<MessageListBean, BaseViewHolder>(R.layout.adapter_notice_item) {
    override fun convert(holder: BaseViewHolder, item: MessageListBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvContent = holder.getView<TextView>(R.id.tv_content)

        tvTitle.setText(item.title)
        tvContent.setText(item.content)

        if (item.title.isNullOrEmpty()) tvTitle.visibility = View.GONE else tvTitle.visibility = View.VISIBLE

        if (item.content.isNullOrEmpty()) tvContent.visibility = View.GONE else tvContent.visibility = View.VISIBLE

        // 链接属性
        val llLink = holder.getView<View>(R.id.ll_link)
        // The link block is shown only when the message carries a post and is hidden otherwise.
        val post = item.post

        if (post == null) {
            llLink.visibility = View.GONE
        } else {
            // The placeholder and the error image are both the default link icon, so a thumbnail
            // that is missing or fails to load still shows an icon.
            Glide.with(context).load(post.thumbnail).placeholder(R.mipmap.icon_link_default).error(R.mipmap.icon_link_default)
                .centerCrop().into(holder.getView<ImageView>(R.id.iv_post_mage))
            holder.setText(R.id.tv_link_des, post.title)
            llLink.visibility = View.VISIBLE
        }

        holder.setText(R.id.tv_time, GetTimeAgo.getTimeAgo(item.createAt))


        // 滑动删除
        val swipeLayout2 = holder.getView<SwipeLayout2>(R.id.swipe)
        holder.setText(R.id.tv_delete, "删除")
        // Holders are reused for other rows, so each bind stores this item's id, calls reset and
        // replaces the listener; the callbacks below capture this bind's holder and item.
        swipeLayout2.itemId = item.id
        swipeLayout2.reset()
        swipeLayout2.setListener(object : SwipeLayout2.OpListener {
            override fun onOpen(swipeLayout2: SwipeLayout2?) {

            }

            override fun onClose(swipeLayout2: SwipeLayout2?) {
                // Closing restores the plain label, so after the layout reopens the next tap again
                // only arms the deletion.
                holder.setText(R.id.tv_delete, "删除")
            }

            override fun onDelClick(swipeLayout2: SwipeLayout2?) {
                val tvDelete = holder.getView<TextView>(R.id.tv_delete)
                // The label doubles as state: while "删除" shows, a tap changes it to "删除该消息"; a tap
                // while any other text shows calls onDelete with this item.
                if (tvDelete.text == "删除") {
                    tvDelete.setText("删除该消息")
                } else {
                    listener?.onDelete(item)
                }
            }

        })
    }

    /**
     * onDelete is called only from the second, confirming tap on the delete button.
     */
    interface OpListener {

        /**
         * 删除操作
         */
        fun onDelete(item: MessageListBean)

    }
}
