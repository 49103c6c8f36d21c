/*
 * Binds each CircleListBean to a topic row showing its thumbnail with a placeholder, title,
 * formatted read count, optional description and an action button. The button depends on type and
 * on whether the topic is in the shared TopicSelectActivity.selectedTopics. A negative type hides
 * the button, 1 shows an add or added label, and any other value shows a publish label. Selection
 * is read only at bind time, so a row changes only when it is rebound.
 */
package app.ui.note

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.ui.main.note.TopicSelectActivity
import app.core.util.AppUtils

class TopicAdapter(val type: Int = -1, val showDes:Boolean = false) :
    BaseQuickAdapter<CircleListBean, BaseViewHolder>(R.layout.adapter_item_topic) {
    override fun convert(baseViewHolder: BaseViewHolder, circleListBean: CircleListBean) {
        Glide.with(context).load(circleListBean.thumbnail).placeholder(R.mipmap.logo_topic_default).into(baseViewHolder.getView<ImageView>(R.id.iv_head))
        baseViewHolder.setText(R.id.tv_name, circleListBean.title)
        baseViewHolder.setText(R.id.tv_des, "${AppUtils.formatCount(circleListBean.readCount)}看过")
        baseViewHolder.setText(R.id.tv_des2, circleListBean.description)
        // The description shows only when showDes is true and the text is non-empty; with showDes
        // false it is always gone.
        val gone = if(showDes) circleListBean.description.isNullOrEmpty() else true
        baseViewHolder.setGone(R.id.tv_des2, gone)

        baseViewHolder.getView<TextView>(R.id.tv_publish)?.apply {
            if(type == 1){
                // contains relies on CircleListBean equality to decide whether this topic is
                // already selected.
                text = if(TopicSelectActivity.selectedTopics.contains(circleListBean)) "已添加" else "添加"
            }else{
                text = "发布"
            }
            // Background and text colour follow selection for every type, even when the label
            // reads as publish.
            setBackgroundResource(if(TopicSelectActivity.selectedTopics.contains(circleListBean)) R.drawable.bg_btn_topic_added else R.drawable.bg_btn_topic_publish)
            setTextColor(Color.parseColor(if(TopicSelectActivity.selectedTopics.contains(circleListBean)) "#b2b2b2" else "#ffffff"))
            // The default type of -1 hides the button entirely.
            visibility = if(type < 0) View.GONE else View.VISIBLE
        }
    }
}
