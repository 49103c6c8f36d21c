/*
 * Binds a list of inspiration entries into three row layouts, picked by the holder's item view
 * type, through a multi-type quick adapter. The init block registers one layout per type key.
 * convert then sets the row's position-based margins, corner shape and divider, and fills in the
 * image, text and labels for that type. Taps on a row or its button go to private handlers. These
 * open the entry's link through Router.instance.gotoUrl with the adapter's userId, but only when
 * the matching enabled flag is set and the link is non-empty.
 */
package app.creator.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.MultiAdapterData
import com.obrevan.jiazhiquan.http.bean.response.CreatorHomeItemInspirationContentData
import com.obrevan.jiazhiquan.util.DensityUtils
import app.core.Router

/**
 *  创作者首页item3 灵感
 */
class CreatorItem3ListAdapter(
    val needTBMargin: Boolean = false,
    val userId: String,
) : BaseMultiItemQuickAdapter<MultiAdapterData<CreatorHomeItemInspirationContentData>, BaseViewHolder>(
    null
) {

    /**
     * Keys that convert compares against holder.itemViewType to choose a binding branch; each must
     * match a layout registered in init.
     */
    companion object {
        val TYPE_0 = 0

        val TYPE_1 = 1

        val TYPE_2 = 2
    }


    /**
     * Pairs each type key with its layout, and convert relies on each layout's ids. All three
     * layouts need ll_root, tv_title, tv_hot and iv_post. The TYPE_0 and TYPE_1 layouts also need
     * v_line, tv_btn and three label views. The TYPE_2 layout also needs ll_container and tv_des.
     */
    init {
        addItemType(TYPE_0, R.layout.adapter_creator_item3_list_item)
        addItemType(TYPE_1, R.layout.adapter_creator_item3_list_item2)
        addItemType(TYPE_2, R.layout.adapter_creator_item3_list_item3)
    }


    /**
     * Row tap: navigates only when isContentEnabled is true and contentLink is neither null nor
     * empty; otherwise the tap does nothing.
     */
    private fun onContentClick(
        item: MultiAdapterData<CreatorHomeItemInspirationContentData>, adapter: CreatorItem3ListAdapter, v: View
    ) {
        if (item.data.isContentEnabled && !item.data.contentLink.isNullOrEmpty()) {
            Router.instance.gotoUrl(adapter.context, item.data.contentLink, adapter.userId)
        }
    }


    /**
     * Button tap for TYPE_0 rows, with the same gate as onContentClick but using isBtnEnabled and
     * btnLink.
     */
    private fun onBtnClickType0(
        item: MultiAdapterData<CreatorHomeItemInspirationContentData>, adapter: CreatorItem3ListAdapter, v: View
    ) {
        if (item.data.isBtnEnabled && !item.data.btnLink.isNullOrEmpty()) {
            Router.instance.gotoUrl(adapter.context, item.data.btnLink, adapter.userId)
        }
    }

    /**
     * Button tap for TYPE_1 rows; its checks and navigation are the same as onBtnClickType0.
     */
    private fun onBtnClickType1(
        item: MultiAdapterData<CreatorHomeItemInspirationContentData>, adapter: CreatorItem3ListAdapter, v: View
    ) {
        if (item.data.isBtnEnabled && !item.data.btnLink.isNullOrEmpty()) {
            Router.instance.gotoUrl(adapter.context, item.data.btnLink, adapter.userId)
        }
    }


    /**
     * The row's position is computed with data.indexOf(item), a search by equality in the backing
     * list, instead of the holder position; that index drives margins, corner shape and the
     * divider.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: MultiAdapterData<CreatorHomeItemInspirationContentData>) {


        // Selects which of the three branches below binds this row.
        val viewType = holder.itemViewType

        // Read before the type branch, so every registered layout must contain ll_root.
        val rootView = holder.getView<LinearLayout>(R.id.ll_root)
        // 设置 tb Margin
        if (needTBMargin) {
            (rootView.layoutParams as RecyclerView.LayoutParams).topMargin = if (data.indexOf(item) == 0) {
                // Only index 0 gets the 12dp top margin. Every other row is explicitly set to 0
                // because a recycled view keeps the margin from its previous binding.
                DensityUtils.dip2px(context, 12f)
            } else 0
            (rootView.layoutParams as RecyclerView.LayoutParams).bottomMargin =
                if (data.indexOf(item) == data.size - 1) {
                    // Mirrors the top-margin rule for the last row; with a single item, that row
                    // gets both margins.
                    DensityUtils.dip2px(context, 12f)
                } else 0
        }
        // The listener is replaced on each bind so it captures the item currently shown, not one
        // from an earlier binding of this view.
        rootView.setOnClickListener { onContentClick(item, this, it) }

        when (viewType) {
            TYPE_0 -> {
                // Corner shape by position: a lone item is rounded on all sides. With 3 items,
                // indexes 0, 1 and 2 get top-rounded, plain white and bottom-rounded.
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
                // The divider is hidden only under the last row.
                holder.getView<View>(R.id.v_line).visibility =
                    if (data.indexOf(item) == data.size - 1) View.GONE else View.VISIBLE

                // Shows the placeholder while loading and the error image on failure,
                // center-cropped into iv_post.
                Glide.with(context).load(item.data.banner).placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.img_load_error).centerCrop().into(holder.getView<ImageView>(R.id.iv_post))

                holder.setText(R.id.tv_title, item.data.title)
                // Fixed text prefix followed by the hot value as-is.
                holder.setText(R.id.tv_hot, "热度：${item.data.hot}")

                holder.setText(R.id.tv_btn, item.data.btnName)
                // A disabled button is set to gone, matching the isBtnEnabled check in
                // onBtnClickType0.
                holder.setGone(R.id.tv_btn, !item.data.isBtnEnabled)

                // Hide all three labels first so a recycled row never keeps labels from the item
                // it showed before.
                holder.setVisible(R.id.tv_label0, false)
                holder.setVisible(R.id.tv_label1, false)
                holder.setVisible(R.id.tv_label2, false)
                if (!item.data.label.isNullOrEmpty()) {
                    // Splits on the enumeration comma and shows at most three parts; "a、b、c、d"
                    // fills the labels with a, b and c, and d is dropped.
                    val label = item.data.label.split("、")
                    // split returns at least one element, so inside this non-empty branch the
                    // first label is always set.
                    if (label.isNotEmpty()) {
                        holder.setText(R.id.tv_label0, label[0])
                        holder.setVisible(R.id.tv_label0, true)
                    }
                    if (label.size > 1) {
                        holder.setText(R.id.tv_label1, label[1])
                        holder.setVisible(R.id.tv_label1, true)
                    }
                    if (label.size > 2) {
                        holder.setText(R.id.tv_label2, label[2])
                        holder.setVisible(R.id.tv_label2, true)
                    }
                }
                // Button taps go to the TYPE_0 handler.
                holder.getView<TextView>(R.id.tv_btn).setOnClickListener { onBtnClickType0(item, this, it) }

            }

            // Binds the same fields as TYPE_0 with its own layout and button handler.
            TYPE_1 -> {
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

                Glide.with(context).load(item.data.banner).placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.img_load_error).centerCrop().into(holder.getView<ImageView>(R.id.iv_post))

                holder.setText(R.id.tv_title, item.data.title)
                holder.setText(R.id.tv_hot, "热度：${item.data.hot}")

                holder.setText(R.id.tv_btn, item.data.btnName)
                holder.setGone(R.id.tv_btn, !item.data.isBtnEnabled)

                holder.setVisible(R.id.tv_label0, false)
                holder.setVisible(R.id.tv_label1, false)
                holder.setVisible(R.id.tv_label2, false)
                if (!item.data.label.isNullOrEmpty()) {
                    val label = item.data.label.split("、")
                    if (label.isNotEmpty()) {
                        holder.setText(R.id.tv_label0, label[0])
                        holder.setVisible(R.id.tv_label0, true)
                    }
                    if (label.size > 1) {
                        holder.setText(R.id.tv_label1, label[1])
                        holder.setVisible(R.id.tv_label1, true)
                    }
                    if (label.size > 2) {
                        holder.setText(R.id.tv_label2, label[2])
                        holder.setVisible(R.id.tv_label2, true)
                    }
                }

                // Button taps go to the TYPE_1 handler.
                holder.getView<TextView>(R.id.tv_btn).setOnClickListener { onBtnClickType1(item, this, it) }

            }

            // Has no divider, button or labels; shows a description line instead.
            TYPE_2 -> {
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

                (holder.getView<LinearLayout>(R.id.ll_container).layoutParams as LinearLayout.LayoutParams).bottomMargin =
                    if (data.indexOf(item) == data.size - 1) {
                        // The last row's inner container gets 12dp of bottom space; other rows are
                        // reset to 0 for recycled views.
                        DensityUtils.dip2px(context, 12f)
                    } else 0

                Glide.with(context).load(item.data.banner).placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.img_load_error).centerCrop().into(holder.getView<ImageView>(R.id.iv_post))

                holder.setText(R.id.tv_title, item.data.title)
                holder.setText(R.id.tv_des, item.data.content)
                // The description is gone when content is null or empty, so the row collapses
                // around the title.
                holder.setGone(R.id.tv_des, item.data.content.isNullOrEmpty())
                holder.setText(R.id.tv_hot, "热度：${item.data.hot}")
            }
        }


    }

}
