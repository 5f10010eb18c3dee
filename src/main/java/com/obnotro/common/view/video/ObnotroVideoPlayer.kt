/*
 * Maps the player interface onto GSY player calls and tracks progress through getPlayState and
 * setPlayState. inflateVideo sets up the URL, resets the state to normal and registers a lifecycle
 * observer on the delegate's owner. Host resume, pause and destroy then drive resumeVideo(false),
 * pauseVideo(false) and handleDestroy. Every state change is passed to the info and control layers
 * and reported to the delegate. A pause that comes from the lifecycle is marked
 * STATE_PAUSED_BY_OTHER, which is the only state the lifecycle resume will undo.
 */
package com.obnotro.common.view.video

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.shuyu.gsyvideoplayer.utils.CommonUtil

abstract class ObnotroVideoPlayer : AbsVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, fullScreen: Boolean?) : super(context, fullScreen)

    override fun onPlayStateUpdated(playState: IVideoPlayer.PlayStateEnum) {
        videoInfoFrameIns?.updateUIByPlayState(playState)
        videoControlFrameIns?.updateUIByPlayState(playState)
        when (playState) {
            IVideoPlayer.PlayStateEnum.STATE_NORMAL,
            IVideoPlayer.PlayStateEnum.STATE_STOPPED,
            IVideoPlayer.PlayStateEnum.STATE_COMPLETED,
            IVideoPlayer.PlayStateEnum.STATE_ERROR -> {
                // This runs after both layers have updated, so in idle, stopped, completed and
                // error states the controls end up visible whatever the control layer set.
                videoControlFrameIns?.controlViewVisible = true
            }

            else -> {}
        }

        // The delegate gets only a boolean, true just for STATE_PLAYING, so paused, preparing and
        // error states all report false.
        outerDelegate?.onPlayingStateUpdated(playState == IVideoPlayer.PlayStateEnum.STATE_PLAYING)
    }

    override fun inflateVideo(data: VideoPlayData) {
        super.inflateVideo(data)
        // The second argument is true and the remaining three are null.
        this.setUpLazy(data.videoUrl, true, null, null, null)
        setPlayState(IVideoPlayer.PlayStateEnum.STATE_NORMAL)
        // If the delegate, its owner or the lifecycle is null, no observer is registered and host
        // lifecycle events do not pause or resume this player.
        outerDelegate?.lifecycleOwnerIns?.lifecycle?.run {
            // Removing before adding keeps a single registration on this lifecycle when
            // inflateVideo runs more than once.
            removeObserver(uiHostLifecycleObserver)
            addObserver(uiHostLifecycleObserver)
        }
    }

    /**
     * 准备视频播放
     */
    override fun prepareVideo(autoPlay: Boolean) {

    }

    override fun playVideo() {
        // In these states startButtonLogic is not called and the delegate is not notified, so a
        // repeated play request leaves playback as it is.
        when (getPlayState()) {
            IVideoPlayer.PlayStateEnum.STATE_PLAYING,
            IVideoPlayer.PlayStateEnum.STATE_ON_PREPARING -> {
                /**
                 * GSYVideoView播放操作接口与暂停操作冲突
                 * 不做处理
                 */
            }

            else -> {
                // 当前用户非WIFI状态提醒
                val wifiConnected = try {
                    // A failed WiFi check counts as not connected, so the delegate is still asked
                    // to show the tip.
                    CommonUtil.isWifiConnected(context)
                } catch (_: Exception) {
                    false
                }
                if (!wifiConnected) {
                    // The argument is true only on the first non-WiFi play in the process, for
                    // example !false on the first call and !true afterwards, but the delegate is
                    // called each time.
                    outerDelegate?.showPlayWithoutWifiTip(
                        !ObnotroVideoManager.getNoticedPlayWithoutWiFiTip()
                    )
                }

                // Playback starts whether or not the tip was shown.
                startButtonLogic()

                // 回调上层事件
                outerDelegate?.onVideoPlayBtnClicked()
            }
        }


    }

    override fun pauseVideo(byUser: Boolean) {
        when (getPlayState()) {
            IVideoPlayer.PlayStateEnum.STATE_PLAYING -> {
                // Any exception from pausing is swallowed and leaves the state unchanged.
                runCatching {
                    onVideoPause()
                    // A user pause keeps whatever state onVideoPause sets, while a lifecycle pause
                    // is marked PAUSED_BY_OTHER so resumeVideo(false) can recognise it later.
                    if (byUser.not()) {
                        setPlayState(IVideoPlayer.PlayStateEnum.STATE_PAUSED_BY_OTHER)
                    }
                }
            }

            else -> {
                /**
                 * GSYVideoView暂无恢复播放，而是重新播放
                 * 因此不做处理
                 */
            }
        }
    }

    override fun resumeVideo(byUser: Boolean) {
        runCatching {
            (this.takeIf { byUser } ?: this.takeIf {
                // Without byUser, the player resumes only from PAUSED_BY_OTHER. For example, if
                // the user pauses and the host then goes to the background, onPause does nothing
                // because the state is not PLAYING, and onResume does not restart playback.
                when (getPlayState()) {
                    IVideoPlayer.PlayStateEnum.STATE_PAUSED_BY_OTHER -> true
                    else -> false
                }
            })?.apply { onVideoResume(false) }
        }.onFailure {

        }
    }

    override fun stopVideo() {
        runCatching {
            // Any exception from stopping is discarded.
            handleStopVideoPlay()
        }
    }

    override fun videoPlayMute(mute: Boolean) {
        setMutePlay(mute)
    }

    override fun videoPlaySpeed(speed: IVideoPlayer.PlaySpeedEnum) {
        setPlaySpeed(speed)
    }

    /**
     * 生命周期事件监听
     */
    private val uiHostLifecycleObserver = object : DefaultLifecycleObserver {

        /**
         * 生命周期执行到 resume 事件
         */
        override fun onResume(owner: LifecycleOwner) {
            // Only the player that isCurrentVideoPlayer reports acts here, so other player
            // instances observing the same owner skip the event.
            if (this@ObnotroVideoPlayer.isCurrentVideoPlayer().not()) {
                return
            }
            this@ObnotroVideoPlayer.resumeVideo(false)
        }

        /**
         * 生命周期执行到 pause 事件
         */
        override fun onPause(owner: LifecycleOwner) {
            if (this@ObnotroVideoPlayer.isCurrentVideoPlayer().not()) {
                return
            }
            this@ObnotroVideoPlayer.pauseVideo(false)
        }

        /**
         * 生命周期执行到 destroy 事件
         */
        override fun onDestroy(owner: LifecycleOwner) {
            // Destroy runs without the current-player check, so every player observing this owner
            // is torn down.
            this@ObnotroVideoPlayer.handleDestroy()
        }
    }

    override fun enterFullScreen(activity: Activity) {
        super.enterFullScreen(activity)
        // The delegate holds this instance only while in full screen and receives null when full
        // screen is exited.
        outerDelegate?.updateVideoPlayerIns(this)
    }

    override fun exitFullScreen() {
        super.exitFullScreen()
        outerDelegate?.updateVideoPlayerIns(null)
    }

    /**
     * 进入全屏时做事件拦截
     */
    override fun handleBackPress(): Boolean {
        // The back press is consumed only when in full screen, and it exits full screen instead of
        // leaving the screen.
        if (inFullScreen) {
            exitFullScreen()
            return true
        }
        return false
    }

    override fun clearLocalPlayData() {
        super.clearLocalPlayData()
        outerDelegate?.lifecycleOwnerIns?.lifecycle?.run {
            // After the play data is cleared, host lifecycle events no longer reach this player.
            removeObserver(uiHostLifecycleObserver)
        }
    }
}
