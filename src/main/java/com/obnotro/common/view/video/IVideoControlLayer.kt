/*
 * Contract for a control overlay: it exposes its widgets, switches them by play state, and reaches
 * the player and display it drives through videoPlayerIns and videoDisplayIns. Nullable widget
 * members may be absent in an implementation.
 */
package com.obnotro.common.view.video

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

interface IVideoControlLayer {
    //播放器UI展示
    fun initialize()
    fun updateUIByPlayState(playState: IVideoPlayer.PlayStateEnum)
    //播放器数据填充
    fun inflateVideoData(data: VideoPlayData)
    var controlViewVisible: Boolean
    val videoPlayBtn: View
    val videoPauseBtn: View
    val videoResumeBtn: View
    val videoProgressBar: ProgressBar?
    val videoLoadingView: View
    val videoStopBtn: View?
    val videoMuteBtn: View
    val videoNowTimeView: TextView
    val videoTotalTimeView: TextView
    val videoSeekBar: SeekBar
    val fullScreenBtn: ImageView
    val backBtn: ImageView?
    val videoPlayerIns: IVideoPlayer?
    val videoDisplayIns: IVideoDisplay?
}
