/*
 * A video player view for a share-detail screen that plays a URL through an AliPlayer drawing onto
 * a TextureView, with a control panel, seek bar, thin progress bar and author info laid over it. A
 * URL given before the surface exists is held and played once onSurfaceTextureAvailable fires;
 * otherwise setData prepares it at once, and auto-play starts playback. Player callbacks drive the
 * UI: position reports update the time labels and both bars, the first rendered frame hides the
 * cover, and completion pauses and shows the controls. Taps on the video toggle the control panel,
 * which hides itself after five seconds unless paused, and button taps are passed to
 * MPlayerListener. destory releases the timer, surface and player.
 */
package com.obrevan.jiazhiquan.ui.main.note.info

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoBean
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.obrevan.jiazhiquan.R
import com.obrevan.jiazhiquan.http.bean.AuthorBean
import app.ui.binding.ViewMplayerInfoBinding
import app.core.util.DateUtils
import app.core.util.DelayedRunner
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.disposables.Disposable

//分享详情用的播放器
class MInfoPlayerView : FrameLayout, TextureView.SurfaceTextureListener, IPlayer.OnErrorListener,
    IPlayer.OnPreparedListener, IPlayer.OnLoadingStatusListener, IPlayer.OnSeekCompleteListener,
    IPlayer.OnCompletionListener, IPlayer.OnInfoListener, IPlayer.OnRenderingStartListener,
    SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Inflated and attached to this view in each constructor, so every child view exists before
     * any listener is wired.
     */
    private var viewBinding: ViewMplayerInfoBinding
    /**
     * Created once per view instance and released only in destory; nothing here creates it again.
     */
    private var aliPlayer: AliPlayer
    /**
     * Non-null while the TextureView's surface is usable. setData plays at once only when it is
     * set, and the auto-hide timer checks it before hiding the controls.
     */
    private var mSurface: Surface? = null
    /**
     * Holds a URL that arrived before the surface was ready. A later setData call replaces it, and
     * it is cleared after being prepared.
     */
    private var waitToPlayUrl: String? = null
    private var isPause = false //当前是否是暂停状态
    private var isFullScreen = false //当前是否是全屏状态
    /**
     * Gets navigation and button events. While it is null those taps do nothing.
     */
    var listener: MPlayerListener? = null
    /**
     * Handle of the pending auto-hide task. Every scheduler disposes it first, so at most one hide
     * is pending.
     */
    var timer: Disposable? = null
    /**
     * Read by orientationChange to decide whether the portrait layout keeps the author info
     * visible.
     */
    var isUserInfoShown = false//是否显示用户信息
    /**
     * Set when the user taps pause, so outside start() calls do not resume playback. It is cleared
     * by tapping play or by setData when the surface is ready.
     */
    private var userPause = false

    //用来防止进度条拖拽时显示不准的问题
    private var isSeeking = false
    /**
     * Target position in ms taken from the last user drag; -1 means the bar was touched but not
     * moved.
     */
    private var toSeekMS = 0L

    /**
     * Each of the three constructors does the same setup: it wires every control's clicks to
     * onClick and makes this view every player listener. With auto-play on, prepare alone starts
     * playback.
     */
    constructor(context: Context) : super(context) {
        viewBinding = ViewMplayerInfoBinding.inflate(LayoutInflater.from(getContext()), this, true)
        viewBinding.textureView.surfaceTextureListener = this
        viewBinding.backMp.setOnClickListener(this)
        viewBinding.moreMp.setOnClickListener(this)
        viewBinding.pause.setOnClickListener(this)
        viewBinding.full.setOnClickListener(this)
        viewBinding.headMp.setOnClickListener(this)
        viewBinding.nickNameMp.setOnClickListener(this)
        viewBinding.pauseSmall.setOnClickListener(this)
        viewBinding.small.setOnClickListener(this)
        viewBinding.backMp2.setOnClickListener(this)
        aliPlayer = AliPlayerFactory.createAliPlayer(getContext())
        aliPlayer.apply {
            setOnErrorListener(this@MInfoPlayerView)
            setOnPreparedListener(this@MInfoPlayerView)
            setOnLoadingStatusListener(this@MInfoPlayerView)
            setOnSeekCompleteListener(this@MInfoPlayerView)
            setOnInfoListener(this@MInfoPlayerView)
            setOnRenderingStartListener(this@MInfoPlayerView)
            setOnCompletionListener(this@MInfoPlayerView)
            isAutoPlay = true//自动播放
        }
        viewBinding.seekBar.setOnSeekBarChangeListener(this)
        // A tap on the video goes to onClick, which shows or hides the control panel.
        viewBinding.textureView.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = ViewMplayerInfoBinding.inflate(LayoutInflater.from(getContext()), this, true)
        viewBinding.textureView.surfaceTextureListener = this
        viewBinding.backMp.setOnClickListener(this)
        viewBinding.moreMp.setOnClickListener(this)
        viewBinding.pause.setOnClickListener(this)
        viewBinding.full.setOnClickListener(this)
        viewBinding.headMp.setOnClickListener(this)
        viewBinding.nickNameMp.setOnClickListener(this)
        viewBinding.pauseSmall.setOnClickListener(this)
        viewBinding.small.setOnClickListener(this)
        viewBinding.backMp2.setOnClickListener(this)
        aliPlayer = AliPlayerFactory.createAliPlayer(getContext())
        aliPlayer.apply {
            setOnErrorListener(this@MInfoPlayerView)
            setOnPreparedListener(this@MInfoPlayerView)
            setOnLoadingStatusListener(this@MInfoPlayerView)
            setOnSeekCompleteListener(this@MInfoPlayerView)
            setOnInfoListener(this@MInfoPlayerView)
            setOnRenderingStartListener(this@MInfoPlayerView)
            setOnCompletionListener(this@MInfoPlayerView)
            isAutoPlay = true//自动播放
        }
        viewBinding.seekBar.setOnSeekBarChangeListener(this)
        viewBinding.textureView.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        viewBinding = ViewMplayerInfoBinding.inflate(LayoutInflater.from(getContext()), this, true)
        viewBinding.textureView.surfaceTextureListener = this
        viewBinding.backMp.setOnClickListener(this)
        viewBinding.moreMp.setOnClickListener(this)
        viewBinding.pause.setOnClickListener(this)
        viewBinding.full.setOnClickListener(this)
        viewBinding.headMp.setOnClickListener(this)
        viewBinding.nickNameMp.setOnClickListener(this)
        viewBinding.pauseSmall.setOnClickListener(this)
        viewBinding.small.setOnClickListener(this)
        viewBinding.backMp2.setOnClickListener(this)
        aliPlayer = AliPlayerFactory.createAliPlayer(getContext())
        aliPlayer.apply {
            setOnErrorListener(this@MInfoPlayerView)
            setOnPreparedListener(this@MInfoPlayerView)
            setOnLoadingStatusListener(this@MInfoPlayerView)
            setOnSeekCompleteListener(this@MInfoPlayerView)
            setOnInfoListener(this@MInfoPlayerView)
            setOnRenderingStartListener(this@MInfoPlayerView)
            setOnCompletionListener(this@MInfoPlayerView)
            isAutoPlay = true//自动播放
        }
        viewBinding.seekBar.setOnSeekBarChangeListener(this)
        viewBinding.textureView.setOnClickListener(this)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The Surface is kept so destory can release it and so setData knows playback can begin at
        // once.
        mSurface = Surface(surface)
        aliPlayer.setSurface(mSurface)
        // Play the url that arrived before the surface was ready
        if (waitToPlayUrl != null) {
            val source = UrlSource()
            source.uri = waitToPlayUrl
            aliPlayer.setDataSource(source)
            // Auto-play starts playback once preparation finishes, so no start() call is needed
            // here.
            aliPlayer.prepare()
            waitToPlayUrl = null
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Lets the player adapt its rendering to the new texture size.
        aliPlayer.surfaceChanged()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The player is detached before returning true, which lets the TextureView release the
        // texture while nothing draws into it.
        aliPlayer.setSurface(null)
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    fun setData(url: String) {
        if (mSurface == null) {
            waitToPlayUrl = url
        } else {
            userPause = false
            val source = UrlSource()
            source.uri = url
            aliPlayer.setDataSource(source)
            aliPlayer.prepare()
        }
    }

    /**
     * While paused, the centre button shows a play icon: the large one in full screen and the
     * medium one otherwise. The small bottom button also switches to play.
     */
    fun pause() {
        isPause = true
        viewBinding.pause.visibility = View.VISIBLE
        viewBinding.pause.setImageResource(if (isFullScreen) R.mipmap.icon_video_play else R.mipmap.icon_video_play_m)
        viewBinding.pauseSmall.setImageResource(R.mipmap.icon_play_small)
        aliPlayer.pause()
    }

    /**
     * Does nothing after a user pause, so only a tap on play resumes. In full screen the centre
     * button is hidden during playback.
     */
    fun start() {
        if (userPause) {
            return
        }
        isPause = false
        viewBinding.pause.visibility = if (isFullScreen) GONE else VISIBLE
        viewBinding.pause.setImageResource(if (isFullScreen) R.mipmap.icon_video_pause else R.mipmap.icon_video_pause_m)
        viewBinding.pauseSmall.setImageResource(R.mipmap.icon_pause_small)
        aliPlayer.start()
    }

    fun stop() {
        // Only the thin progress bar is reset; the seek bar and time labels keep their last
        // values.
        aliPlayer.stop()
        viewBinding.progressBar.progress = 0
    }


    //重新播放
    fun reStart() {
        // Used when the seek bar is at 100. It seeks to zero and then starts, and unlike start()
        // it ignores userPause.
        isPause = false
        viewBinding.pause.setVisibility(if (isFullScreen) GONE else VISIBLE)
        viewBinding.pause.setImageResource(R.mipmap.icon_video_pause_m)
        viewBinding.pauseSmall.setImageResource(R.mipmap.icon_pause_small)

        aliPlayer.seekTo(0)
        aliPlayer.start()
    }

    //适配横竖屏显示
    fun orientationChange(full: Boolean) {
        isFullScreen = full
        viewBinding.statusBar.visibility = if (full) VISIBLE else GONE
        viewBinding.moreMp.visibility = if (full) GONE else VISIBLE
        viewBinding.userInfoMp.visibility = if (full || isUserInfoShown) VISIBLE else INVISIBLE
        viewBinding.full.setImageResource(if (full) R.mipmap.icon_minfoplayer_small else R.mipmap.icon_minfoplayer_full)
        if (full) {
            viewBinding.currentTime.visibility = GONE
            viewBinding.durationTime.visibility = GONE
            viewBinding.full.visibility = GONE
            viewBinding.pause.visibility = if (isPause) VISIBLE else GONE
            viewBinding.progressBar.visibility = INVISIBLE
            viewBinding.bottomOp.visibility = VISIBLE
            viewBinding.pause.setImageResource(R.mipmap.icon_video_play)
        } else {
            viewBinding.currentTime.visibility = VISIBLE
            viewBinding.durationTime.visibility = VISIBLE
            viewBinding.full.visibility = VISIBLE
            viewBinding.pause.visibility = VISIBLE
            if (viewBinding.control.visibility != VISIBLE) {
                viewBinding.progressBar.visibility = VISIBLE
            }
            viewBinding.progressBar.visibility = VISIBLE
            viewBinding.bottomOp.visibility = GONE
            viewBinding.pause.setImageResource(R.mipmap.icon_video_play_m)

        }
    }

    /**
     * INVISIBLE rather than GONE, so hiding and showing the author info does not shift the layout.
     */
    fun showUserInfo() {
        isUserInfoShown = true
        viewBinding.userInfoMp.visibility = VISIBLE
    }

    fun hideUserInfo() {
        isUserInfoShown = false
        viewBinding.userInfoMp.visibility = INVISIBLE
    }

    fun updateUserInfo(author: AuthorBean) {

    }

    fun setCover(thumbnail: String) {
        // The cover stays on screen until onRenderingStart reports the first frame.
        Glide.with(this)
            .load(thumbnail).into(viewBinding.coverM)
    }

    /**
     * 设置用户数据
     */
    fun setUserInfo(author: AuthorBean) {
        // Shows a placeholder while the avatar loads and a default head image if loading fails.
        Glide.with(this)
            .load(author.headImage).placeholder(R.mipmap.img_load_placeholder).error(R.mipmap.icon_user_head_default)
            .into(viewBinding.headMp)
        viewBinding.nickNameMp.text = author.alias
    }

    fun clearScreen() {
        aliPlayer.clearScreen()
    }

    private fun hideCtrl() {//控制面板的显示与隐藏
        // Cancels any pending hide first so the timer cannot run again on a panel that is already
        // hidden.
        timer?.dispose()
        viewBinding.control.visibility = INVISIBLE
        // In portrait the second back button and the thin progress bar take the hidden panel's
        // place; in full screen neither is shown.
        if (!isFullScreen) {
            viewBinding.backMp2.visibility = VISIBLE
        }
        listener?.onCtrlShow(false)
        if (!isFullScreen) {
            viewBinding.progressBar.visibility = VISIBLE
        }
    }

    private fun showCtrl() {
        // Cancels the pending hide so the panel stays up; callers reschedule with timeToHideCtrl
        // when needed.
        timer?.dispose()
        viewBinding.control.visibility = VISIBLE
        viewBinding.backMp2.visibility = GONE
        listener?.onCtrlShow(true)
        viewBinding.progressBar.visibility = INVISIBLE
    }

    private fun timeToHideCtrl() {//启动定时器
        timer?.dispose()
        // The check runs when the 5000 ms delay ends. If playback is paused then, or the surface
        // is gone, the panel stays visible.
        timer = DelayedRunner.runOnMainDelayed({
            if (mSurface != null && !isPause) {
                hideCtrl()
            }
        }, 5000)
    }

    fun destory() {
        // The timer is disposed first so no delayed task can touch the views after the surface and
        // player are released.
        timer?.dispose()
        mSurface?.release()
        mSurface = null
        aliPlayer.release()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back_mp, R.id.iv_back_mp2 -> listener?.onBack()
            R.id.iv_more_mp -> listener?.onMore()
            R.id.iv_pause, R.id.iv_pause_small -> {
                if (isPause) {
                    userPause = false
                    // A value of 100 means the position reached the duration, so playback starts
                    // again from zero instead of resuming at the end.
                    if (viewBinding.seekBar.progress == 100) {
                        reStart()
                    } else {
                        start()
                    }
                    // Only resuming schedules the auto-hide; pausing leaves the panel as it is.
                    timeToHideCtrl()
                } else {
                    userPause = true
                    pause()
                }
            }

            R.id.iv_full, R.id.iv_samll -> listener?.onFullScreen()
            R.id.iv_head_mp, R.id.tv_nick_name_mp -> listener?.onUserInfo()
            R.id.textureView -> {
                // The panel is INVISIBLE when hidden, so a tap shows it and schedules its hide; a
                // tap on the visible panel hides it at once.
                if (viewBinding.control.visibility == INVISIBLE) {
                    showCtrl()
                    timeToHideCtrl()
                } else {
                    hideCtrl()
                }
            }

            R.id.tv_focus_mp -> listener?.onFocus()
        }
    }

    override fun onPrepared() {
    }

    override fun onError(info: ErrorInfo?) {
        if (info != null) {
            // Errors are only printed to standard output; the UI does not change.
            System.out.println("======== ${info.code}, ${info.msg}, ${info.extra}")
        }
    }

    override fun onLoadingBegin() {
    }

    override fun onLoadingProgress(percent: Int, extraPercent: Float) {

    }

    override fun onLoadingEnd() {
    }

    override fun onRenderingStart() {
        // The first frame is on screen, so the cover image placed by setCover is removed.
        viewBinding.coverM.visibility = GONE
    }

    override fun onCompletion() {//播放完成
        // pause() sets isPause, so the auto-hide timer leaves the panel up and the next tap on
        // play sees progress 100 and replays.
        pause()
        showCtrl()
    }

    override fun onSeekComplete() {
        // With the seek done, onInfo may drive the seek bar again.
        isSeeking = false
    }

    @SuppressLint("SetTextI18n")
    override fun onInfo(bean: InfoBean?) {
        if (bean?.code == InfoCode.CurrentPosition) {
            // extraValue is the position in ms. For example 30000 of a 120000 duration gives 30000
            // * 100 / 120000 = 25 percent.
            val progressDuration =
                (bean.extraValue * 100 / aliPlayer.duration).toInt()
            viewBinding.currentTime.text = DateUtils.formatDuration(bean.extraValue)
            viewBinding.durationTime.text = DateUtils.formatDuration(aliPlayer.duration)
            viewBinding.time.text =
                DateUtils.formatDuration(bean.extraValue) + " / " + DateUtils.formatDuration(aliPlayer.duration)
            viewBinding.progressBar.progress = progressDuration
            // The thin bar always follows playback, but the seek bar is left alone while the user
            // is dragging or a seek is still pending.
            if (!isSeeking) {
                viewBinding.seekBar.progress = progressDuration
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags are recorded, because onInfo's own updates to the bar also trigger this
        // callback.
        if (fromUser) {
            // Percent to ms: a 120000 ms duration at progress 40 gives 120000 * 40 * 0.01 = 48000.
            val dp = ((aliPlayer.duration * progress).toDouble() * 0.01).toLong()
            System.out.println(dp)
            toSeekMS = dp
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isSeeking = true
        // Resetting to -1 lets onStopTrackingTouch tell a real drag from a plain touch, and
        // showCtrl cancels the auto-hide during the drag.
        toSeekMS = -1
        showCtrl()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Seeks to the position captured by the last user drag; if the bar was only touched
        // without moving, toSeekMS stays -1 and no seek is made. Accurate mode lands on
        // the exact millisecond rather than the nearest keyframe.
        if (toSeekMS >= 0) {
            aliPlayer.seekTo(toSeekMS, IPlayer.SeekMode.Accurate);
        } else {
            // No seek is issued, so onSeekComplete will not clear the flag; it is cleared here
            // instead.
            isSeeking = false
        }
        // Restarts the five-second hide after the drag ends.
        timeToHideCtrl()
    }

    /**
     * Callbacks for the hosting screen. onCtrlShow reports each change in the control panel's
     * visibility.
     */
    public interface MPlayerListener {
        fun onBack()
        fun onMore()
        fun onFullScreen()
        fun onUserInfo()
        fun onCtrlShow(isShown: Boolean)
        fun onFocus()
    }


}
