/*
 * Each row gets one UserInviteListBean: Glide loads its headImage into riv_head, and rows follow
 * the adapter's data order.
 */
package com.obrevan.jiazhiquan.ui.main.mine.invite

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.response.UserInviteListBean

/** Rows of "my invitations": the invited user's avatar and name (tapping them opens the profile). */
class MInviteAdapter : BaseQuickAdapter<UserInviteListBean, BaseViewHolder>(R.layout.adapter_m_invite_item) {

    override fun convert(holder: BaseViewHolder, item: UserInviteListBean) {
        holder.setText(R.id.tv_name, item.nickname)
        Glide.with(context).load(item.headImage)
            .into(holder.getView<ImageView>(R.id.riv_head))
        // Only the last row hides its v_line divider. With 3 rows, positions 0 and 1 keep the
        // divider and position 2 drops it.
        holder.setGone(R.id.v_line, holder.layoutPosition == data.size - 1)
    }
}
