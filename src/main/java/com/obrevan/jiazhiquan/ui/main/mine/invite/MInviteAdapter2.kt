/*
 * Each row gets one PartnerInviteListBean. nickname, createAt and income are written as the server
 * sends them, with no formatting, and Glide loads headImage into riv_head.
 */
package com.obrevan.jiazhiquan.ui.main.mine.invite

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.response.PartnerInviteListBean

/** Rows of the partner invitations: the invited user's avatar, name, date and the income earned. */
class MInviteAdapter2 : BaseQuickAdapter<PartnerInviteListBean, BaseViewHolder>(R.layout.adapter_m_invite_item2) {

    override fun convert(holder: BaseViewHolder, item: PartnerInviteListBean) {
        holder.setText(R.id.tv_name, item.nickname)
        holder.setText(R.id.tv_date, item.createAt)
        holder.setText(R.id.tv_state_s, item.income)
        Glide.with(context).load(item.headImage)
            .into(holder.getView<ImageView>(R.id.riv_head))
        // Only the row whose layoutPosition equals data.size - 1 hides its v_line divider, so the
        // list ends without a trailing line.
        holder.setGone(R.id.v_line, holder.layoutPosition == data.size - 1)
    }
}
