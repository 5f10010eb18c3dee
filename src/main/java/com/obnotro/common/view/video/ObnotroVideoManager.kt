/*
 * Wraps GSYVideoManager's static playback calls and swallows any exception they throw, so callers
 * can pause, resume or release without guarding. It also holds a process-wide one-shot flag that
 * tracks whether the non-WiFi playback tip has been shown.
 */
package com.obnotro.common.view.video

import com.shuyu.gsyvideoplayer.GSYVideoManager

object ObnotroVideoManager {
    private var nonWiFiPlayTip = false

    val anyVideoPlaying: Boolean
        get() = try {
            // Any failure to query the manager counts as not playing.
            GSYVideoManager.instance().isPlaying
        } catch (_: Exception) {
            false
        }

    /**
     * 当前存在视频播放时，停止视频播放
     */
    fun stopIfPlaying() {
        if (anyVideoPlaying) {
            stopAllVideo()
        }
    }

    /**
     * 当前存在视频播放时，暂停视频播放
     */
    fun pauseIfPlaying() {
        if (anyVideoPlaying) {
            pauseCurrentVideo()
        }
    }

    fun resumeCurrentPlay() {
        try {
            GSYVideoManager.onResume()
        } catch (_: Exception) {
        }
    }

    private fun pauseCurrentVideo() {
        try {
            GSYVideoManager.onPause()
        } catch (_: Exception) {
        }
    }

    /**
     * 停止视频播放
     */
    private fun stopAllVideo() {
        try {
            GSYVideoManager.releaseAllVideos()
        } catch (_: Exception) {
        }
    }

    fun getNoticedPlayWithoutWiFiTip(): Boolean {
        nonWiFiPlayTip.let {
            // Returns false on the first call and true on every later call, because the flag is
            // set and never reset.
            nonWiFiPlayTip = true
            return it
        }
    }
}
