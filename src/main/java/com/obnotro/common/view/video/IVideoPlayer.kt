/*
 * Contract for a video player. It covers the playback commands and their play-state and speed
 * enums, plus a Callback through which a host hears about player changes and clicks.
 */
package com.obnotro.common.view.video

import androidx.lifecycle.LifecycleOwner

interface IVideoPlayer {
    /**
     * Each value sets exactly one of isNormal, isSlow and isFast; for example X_3 plays at 3f and
     * counts as fast.
     */
    enum class PlaySpeedEnum(
        val speedValue: Float,
        val isNormal: Boolean,
        val isSlow: Boolean,
        val isFast: Boolean
    ) {
        X_0_5(0.5f, false, true, false),
        X_1(1f, true, false, false),
        X_2(2f, false, false, true),
        X_3(3f, false, false, true)
    }
    /**
     * FullScreenVideoControlFrame maps these states onto its widget groups; PREPARING and LOADING
     * share the loading view.
     */
    enum class PlayStateEnum {
        STATE_NORMAL,
        STATE_ON_PREPARING,
        STATE_ON_LOADING,
        STATE_PREPARED,
        STATE_PLAYING,
        STATE_PAUSED,
        STATE_PAUSED_BY_OTHER,
        STATE_STOPPED,
        STATE_COMPLETED,
        STATE_ERROR
    }
    interface Callback{
        fun updateVideoPlayerIns(playerIns: IVideoPlayer?)
        fun onPlayingStateUpdated(isPlaying: Boolean)
        fun onVideoPlayBtnClicked()
        fun showPlayWithoutWifiTip(isFirstTip: Boolean)
        val lifecycleOwnerIns: LifecycleOwner?
    }

    fun inflateVideo(data: VideoPlayData)
    fun handleBackPress(): Boolean
    fun getCurrentPlayState(): PlayStateEnum
    fun playVideo()
    fun isVideoPlaying(): Boolean
    /**
     * FullScreenVideoControlFrame passes true for byUser when its pause or resume button is
     * clicked.
     */
    fun pauseVideo(byUser: Boolean)
    fun resumeVideo(byUser: Boolean)

    fun videoPlaySpeed(speed: PlaySpeedEnum)
    fun videoPlayMute(mute: Boolean)
    fun stopVideo()
    val inFullScreen: Boolean

    fun prepareVideo(autoPlay: Boolean)

}
