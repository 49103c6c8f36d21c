/*
 * Binds activity items into four card layouts for the home activity list, on top of
 * BaseMultiItemQuickAdapter. The init block registers one layout per type constant, and the
 * library then calls convert for each row with the holder built from the layout matching the row's
 * itemViewType. Every card loads its thumbnail with Glide, opens the activity's url through
 * Router.gotoH5Url when tapped, and shows a status line. That status line comes from getStateStr
 * and hotText, and the constructor flag hideState decides which of the two is shown. dateFormat
 * builds the "活动时间" range used by every style except style0.
 */
package app.activity.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import app.core.Router
import com.obrevan.jiazhiquan.bean.MultiActivityAdapterItem
import app.core.util.AppUtils
import app.core.util.DateUtils
import com.obrevan.jiazhiquan.util.DensityUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.bumptech.glide.Glide
/**
 * 首页 活动列表管理
 */
class ActivityAdapter(var hideState: Boolean = false) : BaseMultiItemQuickAdapter<MultiActivityAdapterItem, BaseViewHolder>() {

    /**
     * Each item's type must equal one of these values for its layout to be chosen; the number does
     * not follow the name, so TYPE_STYLE1 is 4 while TYPE_STYLE2 is 2.
     */
    companion object {
        val TYPE_STYLE0 = 1
        val TYPE_STYLE2 = 2
        val TYPE_STYLE3 = 3
        val TYPE_STYLE1 = 4
    }

    /**
     * Pairs each type value with its layout, so every layout bound in convert must contain the
     * view ids looked up in the branch for its type.
     */
    init {
        addItemType(TYPE_STYLE0, R.layout.adapter_activity_item_style0)
        addItemType(TYPE_STYLE2, R.layout.adapter_activity_item_style2)
        addItemType(TYPE_STYLE3, R.layout.adapter_activity_item_style3)
        addItemType(TYPE_STYLE1, R.layout.adapter_activity_item_style1)
    }

    /**
     * Runs on every bind, including for recycled holders, so each branch sets every text,
     * visibility and listener it uses rather than relying on earlier values. hideState is read
     * here at bind time, so changing it only affects rows bound afterwards.
     */
    override fun convert(holder: BaseViewHolder, item: MultiActivityAdapterItem) {
        // Looked up before branching, so every registered layout needs an ll_root view, even
        // style3, which attaches its clicks to ll_item and ll_item2 instead.
        val root = holder.getView<LinearLayout>(R.id.ll_root)
        when (holder.itemViewType) {
            TYPE_STYLE0 -> {
                val riv = holder.getView<RoundedImageView>(R.id.riv)
                var sWidth = AppUtils.getScreenSize(context)[0]
                sWidth -= DensityUtils.dip2px(context, 28f)
                val params = riv.layoutParams
                //计算出条目的高度
                val height = sWidth * 180 / 358
                // The image is sized to a fixed 180:358 ratio of the reduced width using integer
                // division; for example, a reduced width of 716 gives 716 * 180 / 358 = 360.
                params.height = height
                Glide.with(context)
                        .load(item.activity.thumbnail)
                        .placeholder(R.mipmap.img_load_placeholder)
                        .centerCrop()
                        .into(riv)

                // The listener is replaced on each bind so that a recycled row opens the url of
                // the item it now shows.
                root.setOnClickListener {
                    Router.instance.gotoH5Url(context, item.activity.title, item.activity.url)
                }

                // With hideState off, the text is the state label followed by " | hotText" when
                // hotText is present, e.g. state 1 with hotText "热" gives "进行中 | 热". With
                // hideState on, only hotText is used. An empty result hides tv_state.
                var text = ""
                if (!hideState) {
                    text = "" + getStateStr(item.activity.state)
                    if (!item.activity.hotText.isNullOrEmpty()) {
                        text += " | ${item.activity.hotText}"
                    }
                } else {
                    if (!item.activity.hotText.isNullOrEmpty()) {
                        text += "${item.activity.hotText}"
                    }
                }
                holder.setText(R.id.tv_state, text)
                holder.setGone(R.id.tv_state, text.isEmpty())
            }
            TYPE_STYLE2 -> {
                val riv = holder.getView<RoundedImageView>(R.id.riv)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvDes = holder.getView<TextView>(R.id.tv_des)

                var sWidth = AppUtils.getScreenSize(context)[0]
                sWidth -= DensityUtils.dip2px(context, 28f)
                val params = riv.layoutParams
                //计算出条目的高度
                val height = sWidth * 128 / 362
                // Uses a 128:362 ratio; for example, a reduced width of 716 gives 91648 / 362 =
                // 253 after integer division.
                params.height = height
                Glide.with(context)
                        .load(item.activity.thumbnail)
                        .placeholder(R.mipmap.img_load_placeholder)
                        .centerCrop()
                        .into(riv)
                tvTitle.setText(item.activity.title)
                tvDes.setText("活动时间：${dateFormat(item.activity.startTime, item.activity.endTime)}")
                root.setOnClickListener {
                    Router.instance.gotoH5Url(context, item.activity.title, item.activity.url)
                }

                var text = ""
                if (!hideState) {
                    text = "" + getStateStr(item.activity.state)
                    if (!item.activity.hotText.isNullOrEmpty()) {
                        text += " | ${item.activity.hotText}"
                    }
                } else {
                    if (!item.activity.hotText.isNullOrEmpty()) {
                        text += "${item.activity.hotText}"
                    }
                }
                holder.setText(R.id.tv_state, text)
                holder.setGone(R.id.tv_state, text.isEmpty())
            }
            TYPE_STYLE3 -> {
                // Style3 lays out two activities side by side in one row: activity fills the first
                // card and the optional activity2 fills the second.
                val llItem1 = holder.getView<LinearLayout>(R.id.ll_item)
                val riv = holder.getView<RoundedImageView>(R.id.riv)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvDes = holder.getView<TextView>(R.id.tv_des)
                val tvDes11 = holder.getView<TextView>(R.id.tv_des11)
                val llItem2 = holder.getView<LinearLayout>(R.id.ll_item2)
                val riv2 = holder.getView<RoundedImageView>(R.id.riv2)
                val tvTitle2 = holder.getView<TextView>(R.id.tv_title2)
                val tvDes2 = holder.getView<TextView>(R.id.tv_des2)
                val tvDes22 = holder.getView<TextView>(R.id.tv_des22)

                var sWidth = AppUtils.getScreenSize(context)[0]
                sWidth -= DensityUtils.dip2px(context, 28f)
                val params = riv.layoutParams
                //计算出条目的高度
                val height = sWidth * 128 / 362
                params.height = height

                val params2 = riv2.layoutParams
                //第二个条目使用相同的高度
                params2.height = height


                Glide.with(context)
                        .load(item.activity.thumbnail)
                        .placeholder(R.mipmap.img_load_placeholder)
                        .centerCrop()
                        .into(riv)
                tvTitle.setText(item.activity.title)
                tvDes.setText("活动时间：${dateFormat(item.activity.startTime, item.activity.endTime)}")
                llItem1.setOnClickListener {
                    Router.instance.gotoH5Url(context, item.activity.title, item.activity.url)
                }
                // When hotText is shown in the extra line tvDes11, the title is limited to one
                // line; without that extra line it may take two.
                if (hideState) {
                    holder.setText(R.id.tv_state, item.activity.hotText)
                    holder.setGone(R.id.tv_state, item.activity.hotText.isNullOrEmpty())
                    tvDes11.visibility = View.GONE
                    tvTitle.setMaxLines(2)
                } else {
                    holder.setText(R.id.tv_state, getStateStr(item.activity.state))
                    if (item.activity.hotText.isNullOrEmpty()) {
                        tvDes11.visibility = View.GONE
                        tvTitle.setMaxLines(2)
                    } else {
                        tvDes11.setText(item.activity.hotText)
                        tvDes11.visibility = View.VISIBLE
                        tvTitle.setMaxLines(1)
                    }
                }

                // Reset on every bind so that a recycled row keeps no stale second card. INVISIBLE
                // rather than GONE keeps the slot's space, so the first card keeps its place when
                // activity2 is null.
                llItem2.visibility = View.INVISIBLE
                if (item.activity2 != null) {
                    Glide.with(context)
                            .load(item.activity2?.thumbnail)
                            .placeholder(R.mipmap.img_load_placeholder)
                            .centerCrop()
                            .into(riv2)
                    // From here on the second card mirrors the first card's rules, using the
                    // id-suffixed views and tv_state2.
                    tvTitle2.setText(item.activity2!!.title)
                    // The times are passed as they are, since dateFormat itself accepts nulls.
                    tvDes2.setText("活动时间：${dateFormat(item.activity2?.startTime, item.activity2?.endTime)}")

                    llItem2.visibility = View.VISIBLE
                    // Reads activity2 when tapped, not when bound, so it opens whatever activity2
                    // the item holds at that moment.
                    llItem2.setOnClickListener {
                        Router.instance.gotoH5Url(context, item.activity2!!.title, item.activity2!!.url)
                    }
                    if (hideState) {
                        holder.setText(R.id.tv_state2, item.activity2?.hotText)
                        holder.setGone(R.id.tv_state2, item.activity2?.hotText.isNullOrEmpty())
                        tvDes22.visibility = View.GONE
                        tvTitle2.setMaxLines(2)
                    } else {
                        holder.setText(R.id.tv_state2, getStateStr(item.activity2?.state!!))
                        if (item.activity2?.hotText.isNullOrEmpty()) {
                            tvDes22.visibility = View.GONE
                            tvTitle2.setMaxLines(2)
                        } else {
                            tvDes22.setText(item.activity2?.hotText)
                            tvDes22.visibility = View.VISIBLE
                            tvTitle2.setMaxLines(1)
                        }
                    }
                }

            }
            // Unlike the other styles, no image height is computed here, so the size comes from
            // the layout itself.
            TYPE_STYLE1 -> {
                val riv = holder.getView<RoundedImageView>(R.id.riv)
                val tvTitle = holder.getView<TextView>(R.id.tv_title)
                val tvDes = holder.getView<TextView>(R.id.tv_des)
                val tvDes2 = holder.getView<TextView>(R.id.tv_des2)

                Glide.with(context)
                        .load(item.activity.thumbnail)
                        .placeholder(R.mipmap.img_load_placeholder)
                        .centerCrop()
                        .into(riv)
                tvTitle.setText(item.activity.title)
                tvDes.setText("活动时间：${dateFormat(item.activity.startTime, item.activity.endTime)}")
                root.setOnClickListener {
                    Router.instance.gotoH5Url(context, item.activity.title, item.activity.url)
                }
                if (hideState) {
                    holder.setText(R.id.tv_state, item.activity.hotText)
                    holder.setGone(R.id.tv_state, item.activity.hotText.isNullOrEmpty())
                    tvDes2.visibility = View.GONE
                } else {
                    // In this branch tv_state shows the state label and is not hidden even when
                    // the label is empty, while hotText moves to tvDes2, which is hidden when
                    // hotText is empty.
                    holder.setText(R.id.tv_state, getStateStr(item.activity.state))
                    tvDes2.setText(item.activity.hotText)
                    tvDes2.visibility = if (item.activity.hotText.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    //活动状态
    private fun getStateStr(state: Int): String {
        // Maps state codes to labels: -1 ended, 0 about to start, 1 in progress. Any other code
        // yields an empty string, which in style0 and style2 can leave only " | hotText" as the
        // status text.
        return when (state) {
            -1 -> "已结束" //结束
            0 -> "即将开始" //预热
            1 -> "进行中" //进行中
            else -> ""
        }
    }

    /**
     * 时间格式化
     * startTime 开始时间
     * endTime 结束时间
     * 返回 MM.dd-MM.dd，任一为空时返回空串
     */
    private fun dateFormat(startTime: String?, endTime: String?): String {
        var timeRange = ""
        // Returns early when either time is missing, so the caller shows "活动时间：" with nothing
        // after it.
        if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) return ""
        val s = DateUtils.convertDateFormat(startTime, "MM.dd")
        val e = DateUtils.convertDateFormat(endTime, "MM.dd")
        // Joins the two converted values with a hyphen; if they convert to "03.01" and "03.15",
        // the result is "03.01-03.15".
        timeRange = "${s}-${e}"
        return timeRange
    }
}
