/*
 * Binds a mixed recommendation feed into a RecyclerView, one layout per item type. Each
 * RecommendAdapterItem reports a type; the init block maps each type to a layout, and convert
 * fills that layout from the item's fields. The constructor flags apply to every row. They decide
 * whether note and user rows show follow buttons, review state, top comments, topic labels and the
 * user header. Views are recycled between rows, so each branch first resets the visibility, text
 * or icons a previous bind may have left, then sets the current values. Clicks open InfoActivity
 * or RecommendTopicActivity directly; all other navigation goes through Router.
 */
package app.main.home.recommend

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.bean.RecommendAdapterItem
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import com.obrevan.jiazhiquan.http.bean.CircleListBean
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.ui.main.home3.InfoActivity
import com.obrevan.jiazhiquan.ui.main.topic.RecommendTopicActivity
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.view.UserRecommendView
import com.obrevan.jiazhiquan.widget.CornerFrameLayout
import com.makeramen.roundedimageview.RoundedImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.yalantis.ucrop.util.DensityUtil
import app.core.Router
import app.core.util.AppUtils

import java.util.Optional

/**
 * Feed adapter whose constructor flags are read on every bind and can be reassigned, since they
 * are vars. mUserId is compared with author and user ids to hide follow buttons on the viewer's
 * own content. isCanEdit shows the review state label and the iv_op view and hides follow buttons.
 * topMargin=false lets note rows set their own top margin. inTopic hides the topic label and
 * allows a third content line. The adapter starts with null data, so rows appear only once data is
 * supplied.
 */
class RecommendAdapter(
    var mUserId: String?,
    var isCanEdit: Boolean = false,
    var topMargin: Boolean = true,
    var inTopic: Boolean = false,
    var showComment: Boolean = false,
    var showFocus: Boolean = true,
    var showUserInfo: Boolean = true
) : BaseMultiItemQuickAdapter<RecommendAdapterItem, BaseViewHolder>(null) {

    /**
     * View type ids. Each item's type must equal one of these to get the matching layout and
     * branch in convert.
     */
    companion object {
        val TYPE_RECOMMEND_INFO = 0
        val TYPE_RECOMMEND_TOPIC = 1
        val TYPE_RECOMMEND_ACTIVIY = 3
        val TYPE_FOCUS_USER = 4
        val TYPE_FOCUS_EMPTY = 5
        val TYPE_NOTE = 6
        val TYPE_RECOMMEND_INFO_PLACEHOLDER = 7
        val TYPE_RECOMMEND_TOPIC_PLACEHOLDER = 8
        val TYPE_NOTE_PLACEHOLDER = 9
        val TYPE_TOPIC = 10
        var TYPE_FOCUS_USER_NOTE = 11
    }

    /**
     * Registers the layout for each view type. The library inflates that layout when a holder of
     * the type is created, so a type added to convert also needs an entry here.
     */
    init {
        addItemType(TYPE_RECOMMEND_INFO, R.layout.adapter_main_list_item_info)
        addItemType(TYPE_RECOMMEND_TOPIC, R.layout.adapter_main_list_item_topic)
        addItemType(TYPE_RECOMMEND_ACTIVIY, R.layout.adapter_main_list_item_activity)
        addItemType(TYPE_FOCUS_USER, R.layout.adapter_item_user_recommend)
        addItemType(TYPE_FOCUS_EMPTY, R.layout.adapter_main_list_item_empty)
        addItemType(TYPE_NOTE, R.layout.adapter_main_list_item_note)
        addItemType(
            TYPE_RECOMMEND_INFO_PLACEHOLDER,
            R.layout.adapter_main_list_item_info_placeholder
        )
        addItemType(
            TYPE_RECOMMEND_TOPIC_PLACEHOLDER,
            R.layout.adapter_main_list_item_topic_placeholder
        )
        addItemType(TYPE_NOTE_PLACEHOLDER, R.layout.adapter_main_list_item_note_placeholder)
        addItemType(TYPE_TOPIC, R.layout.adapter_item_topic_card)
        addItemType(TYPE_FOCUS_USER_NOTE, R.layout.adapter_recommend_focus_user_note)
    }

    /**
     * Chooses a branch by the holder's view type, not by the item, so the item's type and the
     * holder's type must agree. Branches read item fields that belong to their own type, such as
     * infos, topics, note or userInfo.
     */
    override fun convert(holder: BaseViewHolder, item: RecommendAdapterItem) {
        when (holder.itemViewType) {
            TYPE_RECOMMEND_INFO -> {
                // Listeners are set on every bind, replacing the listener from the previous item
                // bound to this recycled holder.
                holder.getView<TextView>(R.id.tv_info_more).setOnClickListener {
                    context.startActivity(Intent(context, InfoActivity::class.java))
                }
                // The size check runs at click time against the captured item, so clicking a row
                // that holds fewer than three infos does nothing. Entries are cast to
                // NoteListBean, and any other element type would throw.
                holder.getView<TextView>(R.id.tv_info_item0).setOnClickListener {
                    if (item.infos.size == 3) {
                        Router.instance
                            .gotoNoteDetail(context, item.infos[0] as NoteListBean, true)
                    }
                }
                holder.getView<TextView>(R.id.tv_info_item1).setOnClickListener {
                    if (item.infos.size == 3) {
                        Router.instance
                            .gotoNoteDetail(context, item.infos[1] as NoteListBean, true)
                    }
                }
                holder.getView<TextView>(R.id.tv_info_item2).setOnClickListener {
                    if (item.infos.size == 3) {
                        Router.instance
                            .gotoNoteDetail(context, item.infos[2] as NoteListBean, true)
                    }
                }
                // Titles are filled only when exactly three infos exist. Any other count,
                // including zero or four, leaves the three lines blank.
                if (item.infos.size == 3) {
                    holder.setText(
                        R.id.tv_info_item0,
                        (item.infos[0] as NoteListBean).title
                    )
                    holder.setText(
                        R.id.tv_info_item1,
                        (item.infos[1] as NoteListBean).title
                    )
                    holder.setText(
                        R.id.tv_info_item2,
                        (item.infos[2] as NoteListBean).title
                    )
                    // Only the first line's leading icon depends on isTop; it picks the pinned
                    // icon over the ordinary one.
                    holder.getView<TextView>(R.id.tv_info_item0)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            context.resources.getDrawable(
                                if ((item.infos[0] as NoteListBean).isTop) {
                                    R.mipmap.icon_info_top
                                } else {
                                    R.mipmap.icon_info_item
                                }
                            ), null, null, null
                        )
                } else {
                    // Clears text a recycled holder may still show from an earlier item.
                    holder.setText(R.id.tv_info_item0, "")
                    holder.setText(R.id.tv_info_item1, "")
                    holder.setText(R.id.tv_info_item2, "")
                }
            }

            // With a header layout present the header sits above this row, so no gap is added;
            // otherwise the row gets an 8dp top margin.
            TYPE_RECOMMEND_TOPIC -> {
                (holder.getView<FrameLayout>(R.id.fl_root).layoutParams as RecyclerView.LayoutParams).topMargin =
                    if (hasHeaderLayout()) 0 else DensityUtils.dip2px(context, 8f)
                holder.getView<TextView>(R.id.tv_topic_more)
                    .setOnClickListener {
                        context.startActivity(
                            Intent(
                                context,
                                RecommendTopicActivity::class.java
                            )
                        )
                    }
                // Each of the three topic slots opens its topic by id, but only when the item
                // holds exactly three topics at click time.
                holder.getView<LinearLayout>(R.id.ll_topic_item_0)
                    .setOnClickListener {
                        if (item.topics.size == 3) {
                            Router.instance
                                .goToTopicDetail(context, (item.topics[0] as CircleListBean).id)
                        }
                    }
                holder.getView<LinearLayout>(R.id.ll_topic_item_1)
                    .setOnClickListener {
                        if (item.topics.size == 3) {
                            Router.instance
                                .goToTopicDetail(context, (item.topics[1] as CircleListBean).id)
                        }
                    }
                holder.getView<LinearLayout>(R.id.ll_topic_item_2)
                    .setOnClickListener {
                        if (item.topics.size == 3) {
                            Router.instance
                                .goToTopicDetail(context, (item.topics[2] as CircleListBean).id)
                        }
                    }
                // Fills title, read count and icon for each slot from topics 0 to 2. Every entry
                // must be a CircleListBean for the casts to succeed.
                if (item.topics.size == 3) {
                    holder.setText(
                        R.id.tv_topic_item_0,
                        (item.topics[0] as CircleListBean).title
                    )
                    holder.setText(
                        R.id.tv_topic_item_1,
                        (item.topics[1] as CircleListBean).title
                    )
                    holder.setText(
                        R.id.tv_topic_item_2,
                        (item.topics[2] as CircleListBean).title
                    )
                    // The read count goes through AppUtils.formatCount and then gets a fixed
                    // suffix appended.
                    holder.setText(
                        R.id.tv_topic_item_des_0,
                        AppUtils.formatCount((item.topics[0] as CircleListBean).readCount).toString() + "看过"
                    )
                    holder.setText(
                        R.id.tv_topic_item_des_1,
                        AppUtils.formatCount((item.topics[1] as CircleListBean).readCount).toString() + "看过"
                    )
                    holder.setText(
                        R.id.tv_topic_item_des_2,
                        AppUtils.formatCount((item.topics[2] as CircleListBean).readCount).toString() + "看过"
                    )
                    // A hotIcon of exactly 1 selects the hot icon; any other value gets the
                    // default topic icon.
                    holder.getView<TextView>(R.id.tv_topic_item_0)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                context,
                                if ((item.topics[0] as CircleListBean).hotIcon == 1) {
                                    R.mipmap.icon_recommend_topic_hot
                                } else {
                                    R.mipmap.icon_topic_item
                                }
                            ), null, null, null
                        )
                    holder.getView<TextView>(R.id.tv_topic_item_1)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                context,
                                if ((item.topics[1] as CircleListBean).hotIcon == 1) {
                                    R.mipmap.icon_recommend_topic_hot
                                } else {
                                    R.mipmap.icon_topic_item
                                }
                            ), null, null, null
                        )
                    holder.getView<TextView>(R.id.tv_topic_item_2)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                context,
                                if ((item.topics[2] as CircleListBean).hotIcon == 1) {
                                    R.mipmap.icon_recommend_topic_hot
                                } else {
                                    R.mipmap.icon_topic_item
                                }
                            ), null, null, null
                        )
                } else {
                    // Without exactly three topics, texts are cleared and all icons are reset to
                    // the default. A recycled row then keeps no earlier title or hot icon.
                    holder.setText(R.id.tv_topic_item_0, "")
                    holder.setText(R.id.tv_topic_item_1, "")
                    holder.setText(R.id.tv_topic_item_2, "")
                    holder.setText(R.id.tv_topic_item_des_0, "")
                    holder.setText(R.id.tv_topic_item_des_1, "")
                    holder.setText(R.id.tv_topic_item_des_2, "")
                    holder.getView<TextView>(R.id.tv_topic_item_0)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                context,
                                R.mipmap.icon_topic_item
                            ), null, null, null
                        )
                    holder.getView<TextView>(R.id.tv_topic_item_1)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                context,
                                R.mipmap.icon_topic_item
                            ), null, null, null
                        )
                    holder.getView<TextView>(R.id.tv_topic_item_2)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                context,
                                R.mipmap.icon_topic_item
                            ), null, null, null
                        )
                }
            }

            // Loads the activity thumbnail with a center crop. A null activity passes a null model
            // to Glide.
            TYPE_RECOMMEND_ACTIVIY -> {
                Glide.with(context).load(item.activity?.thumbnail).centerCrop()
                    .into(holder.getView<ImageView>(R.id.riv_post))
                holder.setText(R.id.tv_title, item.activity?.title)
                // item.activity and its hot value must be non-null here, because the !! throws
                // otherwise.
                holder.setText(R.id.tv_hot,
                    AppUtils.formatCount(item.activity?.hot!!).toString() + "热度")
            }

            // Shows one page of five suggested users. idx 1 selects users 5 to 9, and any other
            // idx selects users 0 to 4.
            TYPE_FOCUS_USER -> {
                var start = 0
                var end = 5
                if (item.idx == 1) {
                    start = 5
                    end = 10
                }
                val users = item.users
                val list = holder.getView<LinearLayout>(R.id.ll_user_recommend)
                // Old child views are removed first so a recycled holder never shows another
                // item's users.
                list.removeAllViews()
                // A short list leaves the row empty instead of showing a partial page. For
                // example, 7 users with idx 1 gives end 10, which exceeds 7, so nothing is added;
                // with idx 0 users 0 to 4 are shown.
                if (users.size < end) {
                    return
                }
                // A new UserRecommendView is created for each user on every bind.
                for (i in start until end) {
                    val userView = UserRecommendView(context)
                    userView.setData(users[i])
                    list.addView(userView)
                }
            }

            TYPE_FOCUS_EMPTY -> {}
            // Binds one note card: optional hot-discussion topic, author header, follow buttons,
            // review state, title, summary, counters, up to three top comments and either a video
            // cover or up to three images.
            TYPE_NOTE -> {
                val container = holder.getView(R.id.ll_root) as LinearLayout
                // When topMargin is true the margin is left as it is. Otherwise the first entry of
                // data gets no gap and every later one gets 8dp. indexOf matches by equals, so
                // duplicate items all take the first match's position.
                if (!topMargin) {
                    (container.layoutParams as RecyclerView.LayoutParams).topMargin =
                        if (data.indexOf(item) == 0) 0 else DensityUtils.dip2px(context, 8f)
                }

                // The topic block and its divider line are hidden whenever the item has no
                // hotDiscussInfo.
                holder.setGone(R.id.ll_topic, item.hotDiscussInfo == null)
                holder.setGone(R.id.v_topic_line, item.hotDiscussInfo == null)
                // Sets the title and formatted heat text only when both hotDiscussInfo and its
                // topic are non-null.
                Optional.ofNullable(item.hotDiscussInfo).map { it.topic }.ifPresent { topic ->
                    holder.setText(R.id.tv_topic_title, topic.title)
                    val count = AppUtils.formatCount(topic.hot).toString() + "热度"
                    holder.setText(R.id.tv_topic_hot, count)
                }

                val note = item.note
                // A missing author is replaced in place on the note with an empty AuthorBean, so
                // the author reads below do not need null checks.
                if (note.author == null) {
                    note.author = AuthorBean()
                }
                Glide.with(context).load(note.author.headImage).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default).into(holder.getView<ImageView>(R.id.iv_head))
                holder.setText(R.id.tv_nick_name, note.author.alias)

                // Builds the description line as the time-ago text plus one or more parts joined
                // with a dot separator. An official title replaces both province and tags.
                // Otherwise province and tags are appended when present, and newlines inside tags
                // become separators. For example, province X and tags "a\nb" give "<time> · X · a
                // · b".
                var str = GetTimeAgo.getTimeAgo(note.createAt)
                if (note.author.official.isNullOrEmpty().not()) {
                    str += " · ${note.author.official}"
                } else {
                    if (note.author.curProvince.isNullOrEmpty().not()) {
                        str += " · ${note.author.curProvince}"
                    }
                    if (note.author.publicTags.isNullOrEmpty().not()) {
                        str += " · ${note.author.publicTags.replace("\n", " · ")}"
                    }
                }
                holder.setText(R.id.tv_des, str)

                // tv_date and rl_user_info are toggled oppositely. With showUserInfo the full
                // header is shown and the standalone date is hidden, and without it only the date
                // remains.
                holder.setText(R.id.tv_date, GetTimeAgo.getTimeAgo(note.createAt))
                holder.setGone(R.id.tv_date, showUserInfo)
                holder.setGone(R.id.rl_user_info, !showUserInfo)
                // Follow controls never appear on the viewer's own note. They are also hidden when
                // showFocus is false or the list is editable.
                val isMe = item.note.author.id == mUserId
                // The follow button is also hidden once focused is 1.
                holder.setGone(
                        R.id.tv_focus,
                        isMe || !showFocus || isCanEdit || item.note.author.focused == 1
                )
                // The already-followed label is hidden when unFocusToFocus is 0, regardless of
                // focused.
                holder.setGone(
                        R.id.tv_focused,
                        isMe || !showFocus || isCanEdit || item.note.author.unFocusToFocus == 0
                )
                // isFan 1 swaps both labels to their mutual-follow wording.
                holder.setText(R.id.tv_focus, if (item.note.author.isFan == 1) "回关" else "关注")
                holder.setText(
                        R.id.tv_focused,
                        if (item.note.author.isFan == 1) "互关" else "已关注"
                )
                // Review state is shown only in editable lists. State 0 and state 2 each get their
                // own text and colour, and state 2 also gets a red underline background.
                if (isCanEdit) {
                    val state = holder.getView<TextView>(R.id.tv_state)
                    if (note.state == 0) {
                        state.text = "审核中"
                        state.setTextColor(Color.parseColor("#4477FF"))
                        state.setBackgroundResource(0)
                    } else if (note.state == 2) {
                        state.text = "审核未通过"
                        state.setTextColor(Color.parseColor("#FF2929"))
                        state.setBackgroundResource(R.drawable.bg_underline_red)
                    } else {
                        // Other states only clear the text. The colour and background from an
                        // earlier bind of this holder are left as they were.
                        state.text = ""
                    }
                }
                // The iv_op view is shown only in editable lists.
                holder.setGone(R.id.iv_op, !isCanEdit)
                holder.getView<TextView>(R.id.tv_title).text = note.title
                // A null or empty title hides the title view entirely instead of leaving a blank
                // line.
                holder.setGone(
                        R.id.tv_title,
                        note.title == null || note.title.isEmpty()
                )
                // Read notes use a lighter colour for title and summary.
                holder.setTextColor(
                        R.id.tv_title, ContextCompat.getColor(
                        context, if (item.isRead) R.color.font_b2 else R.color.font_333
                )
                )
                val contentView = holder.getView(R.id.tv_content) as TextView
                // The summary gets 3 lines when no topic label is shown and 2 otherwise. The
                // condition matches the one that hides tv_label_topic further down.
                contentView.maxLines =
                    if (inTopic || (item.note.topics.isNullOrEmpty() || item.hotDiscussInfo != null)) 3 else 2
                SimpleCommonUtils.spannableEmoticonFilter(contentView, note.summary)
                holder.setGone(R.id.tv_content, note.summary.isNullOrEmpty())
                holder.setTextColor(
                        R.id.tv_content, ContextCompat.getColor(
                        context, if (item.isRead) R.color.font_b2 else R.color.font_333
                )
                )
                // Each counter shows its action word at zero and the formatted count otherwise.
                holder.setText(
                        R.id.tv_zan,
                        if (note.thumbsupCount == 0) "点赞" else AppUtils.formatCount(note.thumbsupCount)
                )
                holder.setText(
                        R.id.tv_store,
                        if (note.collectedCount == 0) "收藏" else AppUtils.formatCount(note.collectedCount)
                )
                holder.setText(
                        R.id.tv_comment,
                        if (note.commentCount == 0) "评论" else AppUtils.formatCount(note.commentCount)
                )
                holder.setText(
                        R.id.tv_share,
                        if (note.shareCount == 0) "分享" else AppUtils.formatCount(note.shareCount)
                )
                (holder.getView<View>(R.id.tv_zan)).isSelected = note.thumbsup == 1
                (holder.getView<View>(R.id.tv_store)).isSelected = note.collected == 1
                // The topic label is hidden inside a topic, when the note has no topics, or when
                // the hot-discussion block already shows a topic.
                holder.setGone(R.id.tv_label_topic, inTopic || (item.note.topics.isNullOrEmpty() || item.hotDiscussInfo != null))
                // The label text is always the first topic's title and is set even when the label
                // stays hidden.
                if (item.note.topics.isNullOrEmpty().not()) {
                    holder.setText(R.id.tv_label_topic, item.note.topics[0].title)
                }
                // The comment block shows only if showComment is set and the note has at least one
                // top comment.
                val topComments = item.note.topComments
                holder.setGone(
                        R.id.ll_comment,
                        !showComment || topComments.isNullOrEmpty()
                )
                // All three comment lines are hidden first so a recycled holder shows only this
                // note's comments.
                holder.setGone(R.id.tv_comment_0, true)
                holder.setGone(R.id.tv_comment_1, true)
                holder.setGone(R.id.tv_comment_2, true)
                // Up to three comments are shown in order, each as the alias with a colon in a
                // fixed colour, followed by the parsed content. Further comments are ignored.
                if (showComment && topComments.isNullOrEmpty().not()) {
                    if (topComments.size > 0) {
                        holder.setGone(R.id.tv_comment_0, false)
                        SimpleCommonUtils.spannableEmoticonFilter(
                                holder.getView<TextView>(R.id.tv_comment_0),
                                "${topComments[0].alias}：",
                                topComments[0].parseContent(),
                                Color.parseColor("#7580BF")
                        )
                    }
                    if (topComments.size > 1) {
                        holder.setGone(R.id.tv_comment_1, false)
                        SimpleCommonUtils.spannableEmoticonFilter(
                                holder.getView<TextView>(R.id.tv_comment_1),
                                "${topComments[1].alias}：",
                                topComments[1].parseContent(),
                                Color.parseColor("#7580BF")
                        )
                    }
                    if (topComments.size > 2) {
                        holder.setGone(R.id.tv_comment_2, false)
                        SimpleCommonUtils.spannableEmoticonFilter(
                                holder.getView<TextView>(R.id.tv_comment_2),
                                "${topComments[2].alias}：",
                                topComments[2].parseContent(),
                                Color.parseColor("#7580BF")
                        )
                    }
                }
                // The video cover and the image grid are both hidden first, and at most one of
                // them is shown again below.
                val imagesLayout = holder.getView<FrameLayout>(R.id.fl_images)
                val videoLayout =
                    holder.getView<CornerFrameLayout>(R.id.cfl_video)
                val videoImage = holder.getView<ImageView>(R.id.videoPost)
                videoLayout.visibility = View.GONE
                imagesLayout.visibility = View.GONE
                // Falls back to the width and height query parameters of the thumbnails URI when
                // the stored cover size has a zero. A missing or non-numeric parameter throws, and
                // the exception is caught and printed. A value already assigned before the failure
                // stays in place.
                var coverWidth = note.coverWidth
                var coverHeight = note.coverHeight
                if (coverWidth == 0 || coverHeight == 0) {
                    try {
                        val uri = Uri.parse(note.thumbnails)
                        coverWidth = uri.getQueryParameter("width")?.toInt()!!
                        coverHeight = uri.getQueryParameter("height")?.toInt()!!
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Type 1 with a non-empty thumbnails value is shown as a video cover; every other
                // note uses the image grid.
                if (note.type == 1 && note.thumbnails.isNullOrEmpty().not()) {
                    // Size the video cover from its aspect ratio within the available width
                    var videoWidth = DensityUtils.dip2px(context, 280f)
                    var windowWidth =
                        AppUtils.getScreenSize(context)[0] - DensityUtils.dip2px(context, 44f)
                    // videoWidth ends up as the layout height and windowWidth as the layout width.
                    // Without a known size the cover keeps those defaults, the full available
                    // width by the 280dp value.
                    if (coverWidth > 0 && coverHeight > 0) {
                        // Landscape covers fill the available width, and the height follows the
                        // ratio. For example, with windowWidth 948 and a 1920x1080 cover, the
                        // height is 1080*948/1920, which is 533 in integer math.
                        if (coverWidth > coverHeight) {
                            videoWidth = coverHeight * windowWidth / coverWidth
                        } else {
                            // Portrait or square covers keep the 280dp value as height, and the
                            // width follows the ratio. For example, with a height of 840 and a
                            // 720x1280 cover, w is 472. That fits within 948, so the size becomes
                            // 472x840.
                            val w = videoWidth * coverWidth / coverHeight
                            // If that width exceeds the available width, the width stays at the
                            // available width and the height is rescaled by the ratio instead.
                            if (w > windowWidth) {
                                videoWidth = coverHeight * windowWidth / coverWidth
                            } else {
                                windowWidth = w
                            }
                        }
                    }
                    videoLayout.layoutParams.width = windowWidth
                    videoLayout.layoutParams.height = videoWidth
                    Glide.with(context).load(note.thumbnails).into(videoImage)
                    videoLayout.visibility = View.VISIBLE
                    videoLayout.setRadius(DensityUtil.dip2px(context, 4f).toFloat())
                } else {
                    // Splits thumbnails on commas and drops blank entries. Kept entries are not
                    // trimmed.
                    val thumbList: MutableList<String> =
                        ArrayList()
                    if (note.thumbnails.isNullOrEmpty().not()) {
                        for (t in note.thumbnails.split(",")) {
                            if (t.trim().length > 0) {
                                thumbList.add(t)
                            }
                        }
                    }
                    val iv0 = holder.getView<RoundedImageView>(R.id.iv_image_0)
                    val iv1 = holder.getView<RoundedImageView>(R.id.iv_image_1)
                    val iv2 = holder.getView<RoundedImageView>(R.id.iv_image_2)
                    val radius = DensityUtils.dip2px(context, 4f).toFloat()
                    // Rounds only the outer corners of the strip. A single image is rounded on all
                    // corners, two images on their left and right sides, and three or more on the
                    // first image's left and the third image's right. The arguments run top-left,
                    // top-right, bottom-left, bottom-right.
                    if (thumbList.size == 1) {
                        iv0.cornerRadius = radius
                    } else if (thumbList.size == 2) {
                        iv0.setCornerRadius(radius, 0f, radius, 0f)
                        iv1.setCornerRadius(0f, radius, 0f, radius)
                    } else if (thumbList.size >= 3) {
                        iv0.setCornerRadius(radius, 0f, radius, 0f)
                        iv1.cornerRadius = 0f
                        iv2.setCornerRadius(0f, radius, 0f, radius)
                    }
                    // Hiding uses setVisible, which leaves unused slots invisible but still taking
                    // space, so the shown images keep their positions.
                    holder.setVisible(R.id.iv_image_0, false)
                    holder.setVisible(R.id.iv_image_1, false)
                    holder.setVisible(R.id.iv_image_2, false)
                    imagesLayout.visibility =
                        if (thumbList.isEmpty()) View.GONE else View.VISIBLE
                    if (thumbList.size > 0) {
                        holder.setVisible(R.id.iv_image_0, true)
                        Glide.with(context).load(thumbList[0]).centerCrop()
                                .placeholder(R.mipmap.img_load_placeholder)
                                .error(R.mipmap.img_load_error)
                                .into(holder.getView<ImageView>(R.id.iv_image_0))
                        // Each image opens the image note detail at its own index, 0, 1 or 2.
                        holder.getView<ImageView>(R.id.iv_image_0)
                                .setOnClickListener {
                                    Router.instance
                                            .gotoImageNoteDetail(context, note, 0)
                                }
                    }
                    if (thumbList.size > 1) {
                        holder.setVisible(R.id.iv_image_1, true)
                        Glide.with(context).load(thumbList[1]).centerCrop()
                                .placeholder(R.mipmap.img_load_placeholder)
                                .error(R.mipmap.img_load_error)
                                .into(holder.getView<ImageView>(R.id.iv_image_1))
                        holder.getView<ImageView>(R.id.iv_image_1)
                                .setOnClickListener {
                                    Router.instance
                                            .gotoImageNoteDetail(context, note, 1)
                                }
                    }
                    if (thumbList.size > 2) {
                        holder.setVisible(R.id.iv_image_2, true)
                        Glide.with(context).load(thumbList[2]).centerCrop()
                                .placeholder(R.mipmap.img_load_placeholder)
                                .error(R.mipmap.img_load_error)
                                .into(holder.getView<ImageView>(R.id.iv_image_2))
                        holder.getView<ImageView>(R.id.iv_image_2)
                                .setOnClickListener {
                                    Router.instance
                                            .gotoImageNoteDetail(context, note, 2)
                                }
                    }
                    // Counts images beyond the three shown. For example, five thumbnails show
                    // "+2", and three or fewer hide the badge.
                    val extra = thumbList.size - 3
                    holder.setText(R.id.tv_image_count, "+$extra")
                    holder.setGone(R.id.tv_image_count, extra <= 0)
                }
            }

            // Placeholder types are static layouts, so nothing is bound.
            TYPE_RECOMMEND_INFO_PLACEHOLDER -> {}
            TYPE_RECOMMEND_TOPIC_PLACEHOLDER -> {}
            TYPE_NOTE_PLACEHOLDER -> {}
            // Rows of this type are drawn as one rounded card by position in the whole data list.
            // The first row gets an 8dp top margin and the others none.
            TYPE_TOPIC -> {
                (holder.getView(R.id.ll_root) as LinearLayout).layoutParams.apply {
                    (this as RecyclerView.LayoutParams).topMargin =
                        if (data.indexOf(item) == 0) DensityUtils.dip2px(context, 8f) else 0
                }
                // A single-item list is rounded on all sides, the first row on top, the last on
                // the bottom, and middle rows are plain white. Positions come from indexOf, so
                // rows of other types in data shift them.
                if (data.size == 1) {
                    holder.getView<LinearLayout>(R.id.ll_root)
                        .setBackgroundResource(R.drawable.bg_white_oval_8)
                } else if (data.indexOf(item) == 0) {
                    holder.getView<LinearLayout>(R.id.ll_root)
                        .setBackgroundResource(R.drawable.bg_white_top_oval_8)
                } else if (data.indexOf(item) == data.size - 1) {
                    holder.getView<LinearLayout>(R.id.ll_root)
                        .setBackgroundResource(R.drawable.bg_white_bottom_oval_8)
                } else {
                    holder.getView<LinearLayout>(R.id.ll_root).setBackgroundColor(Color.WHITE)
                }
                // The default topic logo shows while the thumbnail loads. A null topic passes a
                // null model to Glide.
                Glide.with(context).load(item.topic?.thumbnail)
                    .placeholder(R.mipmap.logo_topic_default)
                    .into(holder.getView<ImageView>(R.id.iv_head))
                // toString turns a null title into the text "null" rather than an empty label.
                holder.setText(R.id.tv_name, item.topic?.title.toString())
                // item.topic and its readCount must be non-null here, because the !! throws
                // otherwise.
                holder.setText(
                    R.id.tv_des,
                    AppUtils.formatCount(item.topic?.readCount!!).toString() + "看过"
                )
                // The info block sits 14dp from the top in the first row and 6dp in later rows.
                // The modified params are reassigned so the view picks them up.
                holder.getView<LinearLayout>(R.id.ll_info).apply {
                    val params = layoutParams as LinearLayout.LayoutParams
                    params.topMargin =
                        if (data.indexOf(item) == 0) DensityUtils.dip2px(context, 14f) else DensityUtils.dip2px(
                            context,
                            6f
                        )
                    layoutParams = params
                }
            }

            // Binds a followed user's header, follow controls and up to three of that user's posts
            // as cover thumbnails.
            TYPE_FOCUS_USER_NOTE -> {
                Glide.with(context).load(item.userInfo.headImage)
                    .placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default)
                    .into(holder.getView<ImageView>(R.id.iv_head))
                holder.setText(R.id.tv_nick_name, item.userInfo.alias)
                // Same join rules as the note header, but without a time prefix. A separator is
                // inserted only between two non-empty parts, and an empty result hides tv_des.
                var des = ""
                if (item.userInfo.official.isNullOrEmpty().not()) {
                    des += item.userInfo.official
                } else {
                    if (item.userInfo.curProvince.isNullOrEmpty().not()) {
                        des += item.userInfo.curProvince
                    }
                    if (item.userInfo.publicTags.isNullOrEmpty().not()) {
                        if (des.isNotEmpty()) {
                            des += " · "
                        }
                        des += item.userInfo.publicTags.replace("\n", " · ")
                    }
                }
                holder.setText(R.id.tv_des, des)
                holder.setGone(R.id.tv_des, des.isEmpty())
                // Same hiding rules as the note follow buttons, applied to userInfo.
                holder.setGone(R.id.tv_focus, item.userInfo.id == mUserId || !showFocus || isCanEdit || item.userInfo.focused == 1)
                holder.setGone(R.id.tv_focused, item.userInfo.id == mUserId || !showFocus || isCanEdit || item.userInfo.unFocusToFocus == 0)
                holder.setText(
                    R.id.tv_focus,
                    if (item.userInfo.isFan == 1) "回关" else "关注"
                )
                holder.setText(
                    R.id.tv_focused,
                    if (item.userInfo.isFan == 1) "互关" else "已关注"
                )

                // Null or empty posts become an empty list, which hides the image strip below.
                var notes = item.userInfo.posts
                if (notes.isNullOrEmpty()) {
                    notes = arrayListOf<NoteListBean>()
                }
                val iv0 = holder.getView<RoundedImageView>(R.id.iv_image_0)
                val iv1 = holder.getView<RoundedImageView>(R.id.iv_image_1)
                val iv2 = holder.getView<RoundedImageView>(R.id.iv_image_2)
                val radius = DensityUtils.dip2px(context, 4f).toFloat()
                // Outer-corner rounding by post count, as in the note image grid.
                if (notes.size == 1) {
                    iv0.cornerRadius = radius
                } else if (notes.size == 2) {
                    iv0.setCornerRadius(radius, 0f, radius, 0f)
                    iv1.setCornerRadius(0f, radius, 0f, radius)
                } else if (notes.size >= 3) {
                    iv0.setCornerRadius(radius, 0f, radius, 0f)
                    iv1.cornerRadius = 0f
                    iv2.setCornerRadius(0f, radius, 0f, radius)
                }

                // Slots are reset to invisible before reuse so earlier posts never remain. Only
                // the enclosing fl_images is gone when there are no posts.
                holder.setVisible(R.id.fl_note_0, false)
                holder.setVisible(R.id.fl_note_1, false)
                holder.setVisible(R.id.fl_note_2, false)
                holder.setGone(R.id.fl_images, notes.isEmpty())

                if (notes.size > 0) {
                    val note = notes[0]
                    // Each slot shows only the first comma-separated thumbnail of its post. A null
                    // thumbnails value becomes an empty string, so Glide shows its error image.
                    val image = note.thumbnails?.split(",")?.getOrNull(0) ?: ""
                    holder.setVisible(R.id.fl_note_0, true)
                    Glide.with(context).load(image).centerCrop()
                        .placeholder(R.mipmap.img_load_placeholder)
                        .error(R.mipmap.img_load_error)
                        .into(holder.getView<ImageView>(R.id.iv_image_0))
                    // The play icon shows only for type 1 posts.
                    holder.setGone(R.id.iv_play_0, note.type != 1)
                    // Each thumbnail opens its own post in note detail, passing true as in the
                    // other note detail calls.
                    holder.getView<ImageView>(R.id.iv_image_0)
                        .setOnClickListener { Router.instance.gotoNoteDetail(context, note, true) }
                }

                if (notes.size > 1) {
                    val note = notes[1]
                    val image = note.thumbnails?.split(",")?.getOrNull(0) ?: ""
                    holder.setVisible(R.id.fl_note_1, true)
                    Glide.with(context).load(image).centerCrop()
                        .placeholder(R.mipmap.img_load_placeholder)
                        .error(R.mipmap.img_load_error)
                        .into(holder.getView<ImageView>(R.id.iv_image_1))
                    holder.setGone(R.id.iv_play_1, note.type != 1)
                    holder.getView<ImageView>(R.id.iv_image_1)
                        .setOnClickListener { Router.instance.gotoNoteDetail(context, note, true) }
                }

                if (notes.size > 2) {
                    val note = notes[2]
                    val image = note.thumbnails?.split(",")?.getOrNull(0) ?: ""
                    holder.setVisible(R.id.fl_note_2, true)
                    Glide.with(context).load(image).centerCrop()
                        .placeholder(R.mipmap.img_load_placeholder)
                        .error(R.mipmap.img_load_error)
                        .into(holder.getView<ImageView>(R.id.iv_image_2))
                    holder.setGone(R.id.iv_play_2, note.type != 1)
                    holder.getView<ImageView>(R.id.iv_image_2)
                        .setOnClickListener { Router.instance.gotoNoteDetail(context, note, true) }
                }

            }
        }
    }


}
