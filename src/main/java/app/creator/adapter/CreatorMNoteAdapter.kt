/*
 * Binds note entries into one row layout showing the title or summary, a relative creation time,
 * an optional thumbnail with a video marker, and a review-state tag. As in the card list adapters,
 * position comes from data.indexOf(item) and drives an optional top margin, the corner shape and
 * the divider. Tapping the state tag routes to showRefuseReason, which opens a dialog only for
 * refused notes that carry a reason.
 */
package app.creator.adapter

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.view.dialog.XCenterDialog

/**
 * When topMargin is true, only the first row gets 12dp of space above it.
 */
class CreatorMNoteAdapter(var topMargin: Boolean = false) :
    BaseQuickAdapter<NoteListBean, BaseViewHolder>(R.layout.adapter_creator_m_note_item) {


    /**
     * Casts the adapter's context to AppCompatActivity to get the fragment manager that shows the
     * dialog. The left button text is set to an empty string and the right one to a confirm label.
     */
    private fun showRefuseReason(item: NoteListBean, adapter: CreatorMNoteAdapter, v: View) {
        // state 状态（2=审核未通过）
        if (item.state == 2 && !item.refuseReason.isNullOrEmpty()) {
            XCenterDialog().setTitle("审核未通过原因").setContent(item.refuseReason).setLeftBtnTxt("")
                .setRightBtnTxt("我知道了")
                .show((adapter.context as AppCompatActivity).supportFragmentManager)
        }
    }


    override fun convert(holder: BaseViewHolder, item: NoteListBean) {
        val rootView = holder.getView<LinearLayout>(R.id.ll_root)
        if (topMargin) {
            (rootView.layoutParams as RecyclerView.LayoutParams).topMargin = if (data.indexOf(item) == 0) {
                // Rows other than the first are reset to 0, because recycled views keep their old
                // margins.
                DensityUtils.dip2px(context, 12f)
            } else 0
        }

        // Same corner rule as the card lists: a lone row is fully rounded, the first is rounded at
        // the top, the last at the bottom, and the rest are plain white.
        if (data.size == 1) {
            rootView.setBackgroundResource(R.drawable.bg_white_oval_8)
        } else {
            if (data.indexOf(item) == 0) rootView.setBackgroundResource(R.drawable.bg_white_top_oval_8) else if (data.indexOf(
                    item
                ) == data.size - 1
            ) rootView.setBackgroundResource(R.drawable.bg_white_bottom_oval_8) else rootView.setBackgroundColor(
                Color.WHITE
            )
        }

        holder.getView<View>(R.id.v_line).visibility =
            if (data.indexOf(item) == data.size - 1) View.GONE else View.VISIBLE

        // Uses summary when title is null or empty.
        holder.setText(R.id.tv_title, if (item.title.isNullOrEmpty()) item.summary else item.title)
        holder.setText(R.id.tv_date, GetTimeAgo.getTimeAgo(item.createAt))


        val fl_post = holder.getView<FrameLayout>(R.id.fl_post)
        // With no thumbnail the whole frame is gone, and the video icon is not touched.
        if (item.thumbnails.isNullOrEmpty()) {
            fl_post.visibility = View.GONE
        } else {
            fl_post.visibility = View.VISIBLE
            Glide.with(context).load(item.thumbnails).placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.img_load_error).centerCrop().into(holder.getView<ImageView>(R.id.iv_post))

            // The icon shows if either isVideo or type equals 1.
            holder.getView<ImageView>(R.id.iv_video).visibility =
                if (item.isVideo == 1 || item.type == 1) View.VISIBLE else View.GONE
        }

        // state 状态（-1=已删除、0=审核中、2=审核未通过）
        val tv_state = holder.getView<TextView>(R.id.tv_state)
        // Only states -1, 0 and 2 get text, color and background; for 2, the underline background
        // marks the tag that opens the refusal dialog.
        if (item.state == -1) {
            tv_state.text = "已删除"
            tv_state.setTextColor(Color.parseColor("#999999"))
            tv_state.setBackgroundResource(0)
        } else if (item.state == 0) {
            tv_state.text = "审核中"
            tv_state.setTextColor(Color.parseColor("#4477FF"))
            tv_state.setBackgroundResource(0)
        } else if (item.state == 2) {
            tv_state.text = "审核未通过"
            tv_state.setTextColor(Color.parseColor("#FF2929"))
            tv_state.setBackgroundResource(R.drawable.bg_underline_red)
        } else {
            tv_state.text = ""
        }
        // Set for every row; showRefuseReason itself checks for state 2 and a non-empty reason.
        tv_state.setOnClickListener { showRefuseReason(item, this, it) }

    }
}
