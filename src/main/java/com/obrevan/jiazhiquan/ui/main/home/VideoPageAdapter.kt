/*
 * Binds each NoteListBean to a full-screen video page and reports taps and progress-bar drags to
 * the host through two listeners. The host sets userId, fullScreen and the listeners. convert
 * reads fullScreen and inHome on every bind, so after setFullScreen the host must rebind pages for
 * the layout to change, while setUserId rebinds all pages by itself. Every bind resets visibility,
 * text, click handlers and progress, since a recycled holder keeps whatever an earlier note left
 * in it. The pause state is shared across all pages through paused and pausedItem.
 */
package com.obrevan.jiazhiquan.ui.main.home

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.NoteListBean
import com.obrevan.jiazhiquan.util.DensityUtils
import com.obrevan.jiazhiquan.util.GetTimeAgo
import com.obrevan.jiazhiquan.util.SimpleCommonUtils
import com.obrevan.jiazhiquan.util.Utils
import app.core.util.FollowHelper

/**
 * One full-screen page per video note (home video tab and video note detail). The player itself
 * is not in the page: the host moves its single MPlayerView into the shown page's fl_player.
 * showOpTop: the top bar (back, author) shows with the controls also in portrait (detail screen);
 * inHome: the page leaves room at the bottom for the home screen's bottom bar.
 */
class VideoPageAdapter(
    private var userId: String,
    private val showOpTop: Boolean,
    private val inHome: Boolean = false
) : BaseQuickAdapter<NoteListBean, BaseViewHolder>(R.layout.adapter_video_page_item) {

    /** Drags on a page's progress bar; the player ignores page touches meanwhile. */
    interface Listener {
        fun onDragStart()
        fun onDragEnd()
    }

    /** A tap on the page pauses or plays the video. */
    interface OnPlayStateListener {
        fun onPause()
        fun onResume()
    }

    /**
     * True in landscape: hides the op and content blocks and the status bar spacer, and shows the
     * author row of the top bar.
     */
    private var fullScreen = false
    private var paused = false
    /**
     * The note the last tap acted on; it is compared by identity, so a reloaded copy of the same
     * note counts as a different note.
     */
    private var pausedItem: NoteListBean? = null
    private var listener: Listener? = null
    private var onPlayStateListener: OnPlayStateListener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setOnPlayStateListener(listener: OnPlayStateListener) {
        onPlayStateListener = listener
    }

    fun isFullScreen(): Boolean = fullScreen

    fun setFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    fun isShowOpTop(): Boolean = showOpTop

    /** The logged-in user ("0" when nobody is): no follow button on one's own videos. */
    fun setUserId(userId: String) {
        this.userId = userId
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: NoteListBean) {
        val author = item.author
        // The op bar and the content block are hidden in full screen (landscape); the top bar
        // shows with the player's controls (the host's onCtrlShow), so a page starts without it.
        holder.setGone(R.id.ll_op, fullScreen)
        holder.setGone(R.id.ll_content, fullScreen)
        holder.setGone(R.id.ll_op_top, true)
        // The author row inside the top bar shows only in full screen.
        holder.setGone(R.id.ll_op_top_info, !fullScreen)
        holder.setGone(R.id.status_bar, fullScreen)
        // In home portrait the bottom padding is 50dp converted to pixels, e.g. 150 px at density
        // 3; full screen or the detail screen gets 0.
        holder.getView<View>(R.id.fl_content).setPadding(0, 0, 0, if (inHome && !fullScreen) DensityUtils.dip2px(context, 50f) else 0)
        // Cover on and loading view off, since a recycled page may have had its cover hidden by
        // the host.
        holder.setVisible(R.id.fl_cover, true)
        holder.setGone(R.id.v_loading, true)

        // The cover shows until the first frame is drawn (the host then hides fl_cover).
        val cover = holder.getView<FrameLayout>(R.id.fl_cover)
        // Reuses the ImageView added by an earlier bind; only a holder's first bind adds one,
        // filling the frame.
        val coverImage = cover.getChildAt(0) as? ImageView
            ?: ImageView(context).also { cover.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)) }
        Glide.with(context).load(item.thumbnails).fitCenter().into(coverImage)
        if (author != null) {
            // The same head image goes to both the op bar avatar and the top bar avatar.
            for (id in intArrayOf(R.id.riv_head, R.id.riv_head_top)) {
                Glide.with(context).load(author.headImage).placeholder(R.mipmap.img_load_placeholder)
                    .error(R.mipmap.icon_user_head_default).into(holder.getView<ImageView>(id))
            }
            holder.setText(R.id.tv_name, author.alias)
            holder.setText(R.id.tv_nick_name, author.alias)
            val tvFocus = holder.getView<TextView>(R.id.tv_focus)
            FollowHelper.getInstance().setFocusStatus(tvFocus, author.focused, author.isFan)
            // The follow button shows only when userId is not "0", is not the author, and the
            // author is not yet followed; e.g. userId "0" or author.focused == 1 hides it.
            val showFocus = userId != "0" && userId != author.id && author.focused != 1
            tvFocus.visibility = if (showFocus) View.VISIBLE else View.GONE
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.getView<View>(R.id.iv_focus).visibility = if (showFocus) View.VISIBLE else View.INVISIBLE
            holder.setGone(R.id.iv_focused, true)
        }
        holder.setText(R.id.tv_date, GetTimeAgo.getTimeAgo(item.createAt))
        holder.setText(R.id.tv_des, item.title)
        holder.setGone(R.id.tv_des, item.title.isNullOrEmpty())

        // The text starts folded; a tap unfolds it (with the fold button) and the button folds it.
        val folded = holder.getView<TextView>(R.id.tv_content_shouqi)
        val unfolded = holder.getView<TextView>(R.id.tv_content_zhankai)
        val foldButton = holder.getView<View>(R.id.iv_shouqi)
        // Both views get the same summary through the emoticon filter; they differ only in which
        // one is visible.
        SimpleCommonUtils.spannableEmoticonFilter(folded, item.summary)
        SimpleCommonUtils.spannableEmoticonFilter(unfolded, item.summary)
        folded.visibility = if (item.summary.isNullOrEmpty()) View.GONE else View.VISIBLE
        unfolded.visibility = View.GONE
        foldButton.visibility = View.GONE
        // Listeners are set anew on each bind, so they act on this bind's views.
        folded.setOnClickListener {
            folded.visibility = View.GONE
            unfolded.visibility = View.VISIBLE
            foldButton.visibility = View.VISIBLE
        }
        foldButton.setOnClickListener {
            folded.visibility = View.VISIBLE
            unfolded.visibility = View.GONE
            foldButton.visibility = View.GONE
        }

        // A flag of 1 means set; any other value leaves the icon unselected.
        holder.getView<View>(R.id.iv_zan).isSelected = item.thumbsup == 1
        holder.getView<View>(R.id.iv_store).isSelected = item.collected == 1
        // A zero count shows the action's label instead of a number.
        holder.setText(R.id.tv_zan, if (item.thumbsupCount == 0) "点赞" else Utils.getNumberString(item.thumbsupCount))
        holder.setText(R.id.tv_store, if (item.collectedCount == 0) "收藏" else Utils.getNumberString(item.collectedCount))
        holder.setText(R.id.tv_comment, if (item.commentCount == 0) "评论" else Utils.getNumberString(item.commentCount))
        holder.setText(R.id.tv_share, if (item.shareCount == 0) "分享" else Utils.getNumberString(item.shareCount))

        holder.getView<View>(R.id.fl_content).setOnClickListener {
            // Toggle per page: a tap on the paused page resumes, any other tap pauses. E.g.
            // tapping A pauses A, tapping A again resumes it, but tapping B while A is paused
            // sends onPause again.
            paused = !(paused && pausedItem === item)
            pausedItem = item
            if (paused) onPlayStateListener?.onPause() else onPlayStateListener?.onResume()
        }
        val progress = holder.getView<SeekBar>(R.id.sb_progress)
        progress.progress = 0
        progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Position changes are not acted on here; the adapter reports only the start and end
            // of a drag.
            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                listener?.onDragStart()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener?.onDragEnd()
            }
        })
    }
}
