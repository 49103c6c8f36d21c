/*
 * Binds a NoteListBean to each row of the adapter_info_point layout through BaseQuickAdapter's
 * convert. canEdit is fixed at construction and switches between an author view with a
 * review-status label and a public view with the description line. totalCount can be changed by
 * callers and drives a count header shown only above the first row. The cover comes from
 * thumbnails: for type 1 the whole value is loaded, otherwise the first non-blank comma-separated
 * entry is used, and the title's minimum line count follows whether a cover is shown.
 */
package app.ui.find

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.makeramen.roundedimageview.RoundedImageView

class NoteListAdapter(private val canEdit: Boolean = false, var totalCount: Int = 0): BaseQuickAdapter<NoteListBean, BaseViewHolder>(R.layout.adapter_info_point){

    override fun convert(holder: BaseViewHolder, item: NoteListBean){

        holder.getView<TextView>(R.id.tv_total_count).apply {
            // For example, totalCount 5 shows "5个作品" only at position 0; with totalCount 0 it is
            // hidden on every row.
            visibility = if(totalCount > 0 && getItemPosition(item) == 0) View.VISIBLE else View.GONE
            text = "${totalCount}个作品"
        }
        holder.setText(R.id.tv_title, item.title)

        val tv_des = holder.getView<TextView>(R.id.tv_des)
        val tv_des2 = holder.getView<TextView>(R.id.tv_des2)
        // Category 2 appends the thumbs-up count; other categories append " 来自" and the reprint
        // source only when that source is non-empty.
        val desc = if(item.categoryType == 2){
            "${item.author.alias} ${GetTimeAgo.getTimeAgo(item.createAt)} ${item.thumbsupCount}赞"
        }else{
            "${item.author.alias} ${GetTimeAgo.getTimeAgo(item.createAt)}" +
                    if(item.reprintSource.isNullOrEmpty()) "" else " 来自${item.reprintSource}"
        }

        tv_des.text = desc
        // Both views get the same text; when canEdit is true, tv_des is hidden.
        tv_des2.text = desc

        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val iv_play = holder.getView<ImageView>(R.id.iv_play)

        val fl_cover = holder.getView<FrameLayout>(R.id.fl_cover)
        val iv_cover = holder.getView<RoundedImageView>(R.id.iv_cover)
        val ll_bottom = holder.getView<LinearLayout>(R.id.ll_bottom)
        val v_arch_bottom = holder.getView<View>(R.id.v_arch_bottom)
        if(canEdit){
            ll_bottom.visibility = View.VISIBLE
            v_arch_bottom.visibility = View.GONE
            tv_des.visibility = View.GONE
            val tv_state = holder.getView<TextView>(R.id.tv_state)
            // States 0 and 2 get distinct labels and styles; any other state only clears the text.
            if(item.state == 0){
                tv_state.text = "审核中"
                tv_state.typeface = Typeface.DEFAULT
                tv_state.setTextColor(Color.parseColor("#4477FF"))
                tv_state.setBackgroundResource(0)
            }else if(item.state == 2){
                tv_state.text = "审核未通过"
                tv_state.typeface = Typeface.DEFAULT_BOLD
                tv_state.setTextColor(Color.parseColor("#FF2929"))
                tv_state.setBackgroundResource(R.drawable.bg_underline_red)
            }else{
                tv_state.text = ""
            }
        }else{
            ll_bottom.visibility = View.GONE
            v_arch_bottom.visibility = View.VISIBLE
            tv_des.visibility = View.VISIBLE
        }

        iv_play.visibility = if(item.type == 1) View.VISIBLE else View.GONE
        // For video the cover is always shown and thumbnails is loaded as a single value.
        if(item.type == 1){//视频
            fl_cover.visibility = View.VISIBLE
            tv_title.minLines = 2
            Glide.with(context)
                .load(item.thumbnails)
                .placeholder(R.mipmap.img_load_placeholder)
                .error(R.mipmap.img_load_error)
                .into(iv_cover)
        }else{//图文
            val images = arrayListOf<String>()
            // Entries that are empty after removing whitespace are dropped, and kept entries are
            // added unchanged, so "a.jpg, ,b.jpg" yields "a.jpg" and "b.jpg" and the cover loads
            // "a.jpg".
            item.thumbnails?.split(",")?.forEach {
                if(it.replace("\\s".toRegex(), "").isNotEmpty())
                    images.add(it)
            }
            // With no usable image the cover is hidden and the title may shrink to one line.
            if(images.isEmpty()){
                fl_cover.visibility = View.GONE
                tv_title.minLines = 1
            }else{
                fl_cover.visibility = View.VISIBLE
                tv_title.minLines = 2

                Glide.with(context)
                    .load(images[0])
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.img_load_error)
                    .into(iv_cover)

            }
        }
    }
}
