/*
 * Contract for an info overlay over the video. It provides a cover image and tip views for volume,
 * light, speed and progress changes, and is refreshed by play state and play data.
 */
package com.obnotro.common.view.video

import android.view.View
import android.widget.ImageView

interface IVideoInfoLayer {
    //播放器UI展示
    fun updateUIByPlayState(playState: IVideoPlayer.PlayStateEnum)
    //播放器数据填充
    fun inflateVideoData(data: VideoPlayData)
    //get
    val videoCoverView: ImageView
    val videoPlayerIns: IVideoPlayer?
    val volumeModifyTipView: VolumeModifyTipView
    val lightModifyTipView: LightModifyTipView
    val speedPlayingTipView: View
    val videoProgressModifyTipView: VideoProgressModifyTipView
}
