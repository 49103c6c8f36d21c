/*
 * Fills one note row from a NoteListBean. It sets the title and builds a description from the
 * author, the relative time, and either the likes or the reprint source. On one's own rows it adds
 * a review label, and it shows the first picture as a cover when there is one. Rows are recycled,
 * so each view's visibility is set on every bind.
 */
package app.ui.find

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.util.GetTimeAgo

/**
 * News and standpoint rows (a user's posts, the browse history): title, author and time, and the
 * first picture (with a play mark on videos) as the cover. isMine: one's own posts, with the
 * review state and the operation button.
 */
class InfoPointAdapter(private val isMine: Boolean = false) :
    BaseQuickAdapter<NoteListBean, BaseViewHolder>(R.layout.adapter_info_point) {

    override fun convert(holder: BaseViewHolder, item: NoteListBean) {
        holder.setText(R.id.tv_title, item.title)
        // A missing author gives an empty name, and the line then starts with a space.
        val author = item.author?.alias ?: ""
        // Standpoints (category 2) show the likes; news show where they were reprinted from.
        var des = author + " " + GetTimeAgo.getTimeAgo(item.createAt)
        // For example, a standpoint by alias X with 12 likes reads "X <time ago> 12赞".
        if (item.categoryType == 2) {
            des += " " + item.thumbsupCount + "赞"
        } else if (!item.reprintSource.isNullOrEmpty()) {
            des += " 来自" + item.reprintSource
        }
        holder.setText(R.id.tv_des, des)
        // The second description line and the total count are always hidden in this adapter.
        holder.setGone(R.id.tv_des2, true)
        holder.setGone(R.id.tv_total_count, true)

        holder.setGone(R.id.iv_op, !isMine)
        val state = holder.getView<TextView>(R.id.tv_state)
        // The label shows only on one's own rows, and only for state 0 or 2; for other states it
        // stays hidden and its text is left as it was.
        state.visibility = if (isMine && (item.state == 0 || item.state == 2)) View.VISIBLE else View.GONE
        if (item.state == 0) {
            state.text = "审核中"
            state.setTextColor(Color.parseColor("#4477FF"))
        } else if (item.state == 2) {
            state.text = "审核未通过"
            state.setTextColor(Color.parseColor("#FF2929"))
        }

        // thumbnails is a comma-separated list. The first non-blank entry is the cover, so
        // ",a.jpg,b.jpg" gives a.jpg; a null or all-blank value gives no cover.
        val cover = item.thumbnails?.split(",")?.firstOrNull { it.isNotBlank() }
        holder.setGone(R.id.fl_cover, cover == null)
        // The play mark shows only for type 1, and only when the cover frame is visible.
        holder.setGone(R.id.iv_play, item.type != 1)
        // With a cover the title takes at least two lines; without one, a single line.
        holder.getView<TextView>(R.id.tv_title).minLines = if (cover == null) 1 else 2
        if (cover != null) {
            Glide.with(context).load(cover).placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.img_load_error).into(holder.getView<ImageView>(R.id.iv_cover))
        }
    }
}
