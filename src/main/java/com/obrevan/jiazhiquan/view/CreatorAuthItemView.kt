/*
 * Renders one collapsible authentication entry from a CreatorAuthDataItem and passes its button
 * taps to an OpListener supplied by the owner. The constructor inflates the layout, wires the
 * clicks, sets the title colour and open state, then calls update, which fills the conditions
 * text, buttons and refusal message from data. The view and its owner share the same data object:
 * expand writes isOpen back into it, so the open state is kept on the item rather than only in the
 * view.
 */
package com.obrevan.jiazhiquan.view

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.response.CreatorAuthDataItem
import com.obrevan.jiazhiquan.ui.main.mine.CreatorAuthInfoActivity
import app.ui.binding.CreatorAuthItemBinding

class CreatorAuthItemView(
    context: Context,
    var data: CreatorAuthDataItem,
    var creatorAuth: Boolean = false,//是否实名认证了
    var listener: OpListener
) : LinearLayout(context), View.OnClickListener {

    /**
     * Assigned once in init before anything else uses it, so expand and update are safe to call
     * from the rest of init.
     */
    private lateinit var viewBinding: CreatorAuthItemBinding

    init {
        viewBinding = CreatorAuthItemBinding.inflate(LayoutInflater.from(context), this, true)

        viewBinding.llTitle.setOnClickListener(this)
        viewBinding.tvAuth.setOnClickListener(this)
        viewBinding.tvReAuth.setOnClickListener(this)
        viewBinding.tvInfo.setOnClickListener(this)

        // Both start hidden, and update then shows them only when the data calls for it.
        viewBinding.tvReAuth.visibility = View.GONE
        viewBinding.tvAuthErrMsg.visibility = View.GONE


        // The title is grey (font_999) only for point (5) or occupation (6) entries while
        // creatorAuth is false. For example, type 6 without creatorAuth is grey, and type 1 is
        // always font_333.
        viewBinding.tvTitle.setTextColor(ContextCompat.getColor(context, if (creatorAuth || (data.type!=TYPE_OCCUPATION_AUTH && data.type!= TYPE_POINT_AUTH)) R.color.font_333 else R.color.font_999))
        expand(data.isOpen)
        viewBinding.tvTitle.text = data.title
        viewBinding.tvDes.text = data.description
        update()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_title -> {
                // The open flag lives on the data item, and onExpand fires only when the entry
                // opens, not when it closes.
                data.isOpen = !data.isOpen
                expand(data.isOpen)
                if (data.isOpen)
                    listener.onExpand(data)
            }
            R.id.tv_auth -> {
                listener.toAuth(data)
            }
            R.id.tv_re_auth -> {
                // Taps on the re-auth label do nothing unless canReAuth is 1.
                if (data.canReAuth == 1) {
                    listener.reAuth(data)
                }
            }
            R.id.tv_info -> {
                context.startActivity(Intent(context, CreatorAuthInfoActivity::class.java))
            }
        }
    }

    /**
     * Keeps data.isOpen in step with the screen: the content is visible and the arrow points up
     * only while open.
     */
    fun expand(isOpen: Boolean) {
        data.isOpen = isOpen
        viewBinding.llContent.visibility = if (isOpen) View.VISIBLE else View.GONE
        viewBinding.ivArrow.setImageResource(if (isOpen) R.mipmap.icon_arrow_up_gray else R.mipmap.icon_arrow_down_gray)
    }

    /**
     * Public so the owner can refresh the views after changing fields of data. It leaves the
     * title, description and open state alone.
     */
    fun update() {
        if (data.conditions.isNullOrEmpty()) {
            viewBinding.tvCondition.visibility = View.GONE
        } else {
            viewBinding.tvCondition.visibility = View.VISIBLE
            // Builds an HTML list with one line per condition, each ending in a coloured status.
            // For example, states 1 and 0 give the heading, then the first condition marked 已完成 in
            // blue and the second marked 未完成 in red.
            var text = "申请条件：<br/>"
            data.conditions?.forEach {
                text += it.content
                // Only state 1 counts as done, and any other value shows as not done.
                if (it.state == 1)
                    text += "（<font color='#3D72FF'>已完成</font>）"
                else
                    text += "（<font color='#FF4545'>未完成</font>）"
                text += "<br/>"
            }
            viewBinding.tvCondition.text = Html.fromHtml(text)
        }
        // The button stays enabled for any value of disabled other than 1.
        viewBinding.tvAuth.isEnabled = data.disabled != 1
        viewBinding.tvAuth.text = data.btnText
        viewBinding.tvAuthErrMsg.text = data.refuseReason
        viewBinding.tvAuthErrMsg.visibility = if (data.refuseReason.isNullOrEmpty()) View.GONE else View.VISIBLE

        viewBinding.tvReAuth.text = data.reAuthLabel
        // The re-auth label shows only for occupation entries (type 6) that have a non-empty
        // label.
        if (data.type == TYPE_OCCUPATION_AUTH && !data.reAuthLabel.isNullOrEmpty()) {
            viewBinding.tvReAuth.visibility = View.VISIBLE
        } else {
            viewBinding.tvReAuth.visibility = View.GONE
        }
        // The info link appears only for type 1 entries whose state is 2.
        viewBinding.tvInfo.visibility = if (data.type == TYPE_AUTH && data.state == 2) View.VISIBLE else View.GONE

    }


    companion object {
        const val TYPE_AUTH = 1
        const val TYPE_CREATOR_AUTH = 2
        const val TYPE_GOOD_CREATOR_AUTH = 3
        const val TYPE_GOOD_CREATOR_AUTH2 = 4
        const val TYPE_POINT_AUTH = 5
        const val TYPE_OCCUPATION_AUTH = 6
    }

    interface OpListener {
        fun toAuth(data: CreatorAuthDataItem)
        fun reAuth(data: CreatorAuthDataItem)
        fun onExpand(data: CreatorAuthDataItem)
    }
}
