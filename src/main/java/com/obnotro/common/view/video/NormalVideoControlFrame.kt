/*
 * A control overlay for a video player that builds a single set of buttons, time labels, a seek
 * bar and a full-screen button, then lays them out with constraints. updateUIByPlayState hides
 * every widget and then shows the group that belongs to the given play state. Button clicks go to
 * the nearest ancestor that implements IVideoPlayer or IVideoDisplay, which is looked up at click
 * time by walking up the view tree. The frame therefore only acts when it is attached inside such
 * views, and its buttons get listeners only after initialize has been called.
 */
package com.obnotro.common.view.video

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.video.IVideoPlayer.PlayStateEnum
import com.obnotro.common.widget.dsl.positioning
import com.obnotro.common.widget.dsl.*

class NormalVideoControlFrame(context: Context) : ConstraintLayout(context), IVideoControlLayer {
    // Each list groups the widgets shown for a play state, and allWidgets holds all nine added to
    // the layout so every state change can reset them first. One view may belong to several
    // groups, for example videoMuteBtn in both playing and paused.
    private val allWidgets by lazy { mutableListOf<View>() }
    private val normalWidgets by lazy { mutableListOf<View>() }
    private val playingWidgets by lazy { mutableListOf<View>() }
    private val pausedWidgets by lazy { mutableListOf<View>() }
    private val loadingWidgets by lazy { mutableListOf<View>() }
    override val videoPlayBtn: View = VideoPlayBtn(context)
    override val videoPauseBtn: View = VideoPauseBtn(context)
    // Resume uses the same button class as play, but it is a separate instance so it can carry its
    // own click listener and visibility.
    override val videoResumeBtn: View = VideoPlayBtn(context)
    override val videoLoadingView: View = VideoLoadingView(context)
    override val videoMuteBtn: View = VideoMuteBtn(context)
    override val videoNowTimeView: TextView = context.videoTimeView()
    override val videoTotalTimeView: TextView = context.videoTimeView()
    override val videoSeekBar: SeekBar = context.videoSeekBar()
    override val fullScreenBtn: ImageView = context.videoFullScreenBtn()
    override val videoProgressBar: ProgressBar? = null
    override val backBtn: ImageView? = null
    override val videoStopBtn: View? = null

    override var controlViewVisible: Boolean
        get() = visibility == View.VISIBLE
        set(toVisible) {
            if (toVisible) {
                ObnotroUIUtil.visible(this)
            } else {
                ObnotroUIUtil.inVisible(this)
            }
        }

    // Nearest ancestor acting as the player
    override val videoPlayerIns: IVideoPlayer?
        get() {
            // The walk starts at the direct parent and climbs until it finds an IVideoPlayer. It
            // returns null when the frame is detached or no ancestor qualifies, and in that case
            // the click handlers do nothing.
            var current: ViewParent? = parent
            while (current != null) {
                if (current is IVideoPlayer) {
                    return current
                }
                current = current.parent
            }
            return null
        }

    // Nearest ancestor acting as the display
    override val videoDisplayIns: IVideoDisplay?
        get() {
            var current: ViewParent? = parent
            while (current != null) {
                if (current is IVideoDisplay) {
                    return current
                }
                current = current.parent
            }
            return null
        }

    init {
        // addAll and allWidgets must list the same views, because a widget added here but missing
        // from allWidgets would never be hidden on a state change.
        addAll(
            videoLoadingView,
            videoPauseBtn,
            videoResumeBtn,
            videoPlayBtn,
            videoMuteBtn,
            videoNowTimeView,
            videoTotalTimeView,
            videoSeekBar,
            fullScreenBtn
        )
        allWidgets.apply {
            clear()
            add(videoLoadingView)
            add(videoPauseBtn)
            add(videoResumeBtn)
            add(videoPlayBtn)
            add(videoMuteBtn)
            add(videoNowTimeView)
            add(videoTotalTimeView)
            add(videoSeekBar)
            add(fullScreenBtn)
        }
        normalWidgets.apply {
            clear()
            add(videoPlayBtn)
        }
        playingWidgets.apply {
            clear()
            add(videoPauseBtn)
            add(videoMuteBtn)
            add(videoNowTimeView)
            add(videoTotalTimeView)
            add(videoSeekBar)
            add(fullScreenBtn)
        }
        pausedWidgets.apply {
            clear()
            add(videoResumeBtn)
            add(videoMuteBtn)
            add(videoNowTimeView)
            add(videoTotalTimeView)
            add(videoSeekBar)
            add(fullScreenBtn)
        }
        loadingWidgets.apply {
            clear()
            add(videoLoadingView)
        }
        positioning {
            center_parent(videoLoadingView)
            center_parent(videoPlayBtn)
            center_parent(videoPauseBtn)
            center_parent(videoResumeBtn)
            start_to_start_of_parent(videoMuteBtn, 5.dp.toInt())
            bottom_to_bottom_of_parent(videoMuteBtn, 5.dp.toInt())
            end_to_end_of_parent(fullScreenBtn, 5.dp.toInt())
            bottom_to_bottom_of_parent(fullScreenBtn, 5.dp.toInt())
            // The time labels are anchored to the mute and full-screen buttons, and the seek bar
            // is centred between the two labels. Moving either corner button therefore shifts the
            // whole bottom row.
            start_to_end_of(videoNowTimeView, videoMuteBtn)
            center_vertical_of(videoNowTimeView, videoMuteBtn)
            end_to_start_of(videoTotalTimeView, fullScreenBtn)
            center_vertical_of(videoTotalTimeView, fullScreenBtn)
            center_horizontal_of(videoSeekBar, videoNowTimeView, videoTotalTimeView)
            center_vertical_of(videoSeekBar, videoNowTimeView)
        }
    }

    override fun initialize() {
        videoPlayBtn.setOnClickListener {
            videoPlayerIns?.playVideo()
        }
        videoPauseBtn.setOnClickListener {
            videoPlayerIns?.pauseVideo(true)
        }
        videoResumeBtn.setOnClickListener {
            videoPlayerIns?.resumeVideo(true)
        }
        videoMuteBtn.setOnClickListener {
            (videoMuteBtn as? VideoMuteBtn)?.also {
                it.isMuted = !it.isMuted
                videoPlayerIns?.videoPlayMute(it.isMuted)
            }
        }
        fullScreenBtn.setOnClickListener {
            (context as? Activity)?.also {
                videoDisplayIns?.enterFullScreen(it)
            }
        }
    }

    override fun updateUIByPlayState(playState: PlayStateEnum) {
        // Every state starts from all widgets hidden, so each branch only names what it shows. For
        // example, PLAYING ends with pause, mute, both times, the seek bar and full-screen
        // visible.
        allWidgets.forEach {
            ObnotroUIUtil.hide(it)
        }
        when (playState) {
            PlayStateEnum.STATE_NORMAL -> normalWidgets.forEach { ObnotroUIUtil.visible(it) }
            PlayStateEnum.STATE_ON_PREPARING, PlayStateEnum.STATE_ON_LOADING -> loadingWidgets.forEach { ObnotroUIUtil.visible(it) }
            // PREPARED shows nothing, because the loading view was already hidden above, and the
            // overlay stays empty until the next state arrives.
            PlayStateEnum.STATE_PREPARED -> loadingWidgets.forEach { ObnotroUIUtil.hide(it) }
            PlayStateEnum.STATE_PLAYING -> playingWidgets.forEach { ObnotroUIUtil.visible(it) }
            PlayStateEnum.STATE_PAUSED, PlayStateEnum.STATE_PAUSED_BY_OTHER -> pausedWidgets.forEach { ObnotroUIUtil.visible(it) }
            PlayStateEnum.STATE_STOPPED, PlayStateEnum.STATE_COMPLETED -> normalWidgets.forEach { ObnotroUIUtil.visible(it) }
            PlayStateEnum.STATE_ERROR -> normalWidgets.forEach { ObnotroUIUtil.visible(it) }
            else -> {}
        }
    }

    override fun inflateVideoData(data: VideoPlayData) {

    }
}
