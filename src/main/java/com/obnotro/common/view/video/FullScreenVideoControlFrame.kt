/*
 * Full-screen overlay of video controls that creates its own widgets, positions them with a
 * ConstraintSet, and shows a different group of them for each player state. It never holds a
 * reference to the player or display; it finds them by walking up its view parents each time one
 * is needed. So clicks only reach a player once the frame sits under an ancestor implementing that
 * interface. initialize() must be called to attach the click handlers. updateUIByPlayState first
 * hides everything in allWidgets and then shows the group filled in init for the given state.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.hide
import com.obnotro.common.utils.ObnotroUIUtil.inVisible
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.widget.dsl.*

class FullScreenVideoControlFrame : ConstraintLayout, IVideoControlLayer {

    constructor(context: Context) : super(context)


    //更新时间，播放按钮，暂停按钮，静音按钮，全屏按钮，SeekBar
    override val videoPlayBtn: View = VideoPlayBtn(context)
    override val videoPauseBtn: View = VideoPauseBtn(context)
    // Same widget type as videoPlayBtn but a separate instance: this one resumes rather than
    // starts playback, and only the paused group shows it.
    override val videoResumeBtn: View = VideoPlayBtn(context)
    // This frame has no progress bar or stop button, so both members are null.
    override val videoProgressBar: ProgressBar? = null
    override val videoLoadingView: View = VideoLoadingView(context)
    override val videoStopBtn: View? = null
    override val videoSeekBar = context.videoSeekBar()
    override val videoMuteBtn: View = VideoMuteBtn(context)
    override val videoNowTimeView = context.videoTimeView()
    override val videoTotalTimeView = context.videoTimeView()
    override val fullScreenBtn = context.videoFullScreenBtn()
    override val backBtn = context.videoBackBtn()

    // Reads true only for View.VISIBLE; setting false goes through inVisible rather than hide.
    override var controlViewVisible: Boolean
        get() = this.visibility == View.VISIBLE
        set(toVisible) {
            if (toVisible) {
                this.let(ObnotroUIUtil::visible)
            } else {
                this.let(ObnotroUIUtil::inVisible)
            }
        }

    // Recomputed on every read: returns the nearest ancestor implementing IVideoPlayer, or null
    // when detached or none is found.
    override val videoPlayerIns: IVideoPlayer?
        get() {
            var callIns: ViewParent? = parent
            while (callIns != null) {
                if (callIns is IVideoPlayer) {
                    return callIns
                }
                callIns = callIns.parent
            }
            return null
        }

    // Same parent walk as videoPlayerIns, looking for the nearest IVideoDisplay ancestor.
    override val videoDisplayIns: IVideoDisplay?
        get() {
            var callIns: ViewParent? = parent
            while (callIns != null) {
                if (callIns is IVideoDisplay) {
                    return callIns
                }
                callIns = callIns.parent
            }
            return null
        }

    // Widgets hidden at the start of every state update; backBtn is not in it, so state updates
    // never hide or show the back button.
    private val allWidgets: MutableList<View> by lazy {
        ArrayList()
    }
    private val normalWidgets: MutableList<View> by lazy {
        ArrayList()
    }
    private val playingWidgets: MutableList<View> by lazy {
        ArrayList()
    }
    private val pausedWidgets: MutableList<View> by lazy {
        ArrayList()
    }
    private val loadingWidgets: MutableList<View> by lazy {
        ArrayList()
    }

    init {
        // The widgets must be children before set.clone(this) below, so the constraints applied at
        // the end can reach them.
        addAll(
            videoLoadingView,
            videoPauseBtn,
            videoResumeBtn,
            videoPlayBtn,
            videoMuteBtn,
            videoNowTimeView,
            videoTotalTimeView,
            videoSeekBar,
            fullScreenBtn,
            backBtn
        )

        allWidgets.clear()
        allWidgets.add(videoLoadingView)
        allWidgets.add(videoPauseBtn)
        allWidgets.add(videoResumeBtn)
        allWidgets.add(videoPlayBtn)
        allWidgets.add(videoMuteBtn)
        allWidgets.add(videoNowTimeView)
        allWidgets.add(videoTotalTimeView)
        allWidgets.add(videoSeekBar)
        allWidgets.add(fullScreenBtn)

        // Shown for NORMAL, STOPPED, COMPLETED and ERROR: only the centred play button.
        normalWidgets.clear()
        normalWidgets.add(videoPlayBtn)


        // The playing and paused groups differ only in the centre button: pause while playing,
        // resume while paused.
        playingWidgets.clear()
        playingWidgets.add(videoPauseBtn)
        playingWidgets.add(videoMuteBtn)
        playingWidgets.add(videoNowTimeView)
        playingWidgets.add(videoTotalTimeView)
        playingWidgets.add(videoSeekBar)
        playingWidgets.add(fullScreenBtn)

        //显示播放按钮
        pausedWidgets.clear()
        pausedWidgets.add(videoResumeBtn)
        pausedWidgets.add(videoMuteBtn)
        pausedWidgets.add(videoNowTimeView)
        pausedWidgets.add(videoTotalTimeView)
        pausedWidgets.add(videoSeekBar)
        pausedWidgets.add(fullScreenBtn)

        loadingWidgets.clear()
        loadingWidgets.add(videoLoadingView)

        //布局约束：中间按钮居中，底部为静音/时间/进度条/全屏，左上角为返回
        val set = ConstraintSet()
        set.clone(this)
        set.center_parent(videoLoadingView)
        set.center_parent(videoPlayBtn)
        set.center_parent(videoPauseBtn)
        set.center_parent(videoResumeBtn)
        // Margins are given in dp and converted to whole pixels.
        set.start_to_start_of_parent(videoMuteBtn, 5.dp.toInt())
        set.bottom_to_bottom_of_parent(videoMuteBtn, 5.dp.toInt())
        set.end_to_end_of_parent(fullScreenBtn, 5.dp.toInt())
        set.bottom_to_bottom_of_parent(fullScreenBtn, 5.dp.toInt())
        set.start_to_end_of(videoNowTimeView, videoMuteBtn)
        set.center_vertical_of(videoNowTimeView, videoMuteBtn)
        set.end_to_start_of(videoTotalTimeView, fullScreenBtn)
        set.center_vertical_of(videoTotalTimeView, fullScreenBtn)
        // The seek bar is centred between the current-time and total-time views, which are
        // themselves pinned beside the mute and full-screen buttons.
        set.center_horizontal_of(videoSeekBar, videoNowTimeView, videoTotalTimeView)
        set.center_vertical_of(videoSeekBar, videoNowTimeView)
        set.top_to_top_of_parent(backBtn, 15.dp.toInt())
        set.start_to_start_of_parent(backBtn, 5.dp.toInt())
        set.applyTo(this)
    }

    // Each handler looks up the player or display at click time, so a click before the frame is
    // attached does nothing.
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
            // Only acts when the widget really is a VideoMuteBtn. The flag is flipped before the
            // call, so a button at isMuted = false calls videoPlayMute(true).
            val ins = videoMuteBtn as? VideoMuteBtn
            ins?.let {
                it.isMuted = !it.isMuted
                videoPlayerIns?.videoPlayMute(it.isMuted)
            }
        }
        // In this frame the full-screen button leaves full screen, the same as the back button.
        fullScreenBtn.setOnClickListener {
            videoDisplayIns?.exitFullScreen()
        }
        backBtn.setOnClickListener {
            videoDisplayIns?.exitFullScreen()
        }
    }

    // Example: PLAYING hides all nine widgets in allWidgets and then shows the six in
    // playingWidgets, leaving the play, resume and loading views hidden.
    override fun updateUIByPlayState(playState: IVideoPlayer.PlayStateEnum) {
        allWidgets.forEach {
            it.let(ObnotroUIUtil::hide)
        }
        when (playState) {
            IVideoPlayer.PlayStateEnum.STATE_NORMAL -> {
                normalWidgets.forEach {
                    it.let(ObnotroUIUtil::visible)
                }
            }

            IVideoPlayer.PlayStateEnum.STATE_ON_PREPARING,
            IVideoPlayer.PlayStateEnum.STATE_ON_LOADING -> {
                loadingWidgets.forEach {
                    it.let(ObnotroUIUtil::visible)
                }
            }


            // All widgets are already hidden at this point, so PREPARED leaves every widget in
            // allWidgets hidden.
            IVideoPlayer.PlayStateEnum.STATE_PREPARED -> {
                loadingWidgets.forEach {
                    it.let(ObnotroUIUtil::hide)
                }
            }

            IVideoPlayer.PlayStateEnum.STATE_PLAYING -> {
                playingWidgets.forEach {
                    it.let(ObnotroUIUtil::visible)
                }
            }

            IVideoPlayer.PlayStateEnum.STATE_PAUSED,
            IVideoPlayer.PlayStateEnum.STATE_PAUSED_BY_OTHER
            -> {
                pausedWidgets.forEach {
                    it.let(ObnotroUIUtil::visible)
                }
            }

            IVideoPlayer.PlayStateEnum.STATE_STOPPED,
            IVideoPlayer.PlayStateEnum.STATE_COMPLETED
            -> {
                normalWidgets.forEach {
                    it.let(ObnotroUIUtil::visible)
                }
            }

            IVideoPlayer.PlayStateEnum.STATE_ERROR -> {
                normalWidgets.forEach {
                    it.let(ObnotroUIUtil::visible)
                }
            }
        }
    }

    override fun inflateVideoData(data: VideoPlayData) {

    }
}
