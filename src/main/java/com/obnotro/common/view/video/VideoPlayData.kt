package com.obnotro.common.view.video

/**
 * 关联的视频播放的数据
 * */
data class VideoPlayData(
    val videoUrl: String = "https://video.example/medium/sample.mp4",
    val coverImgUrl: String? = null,
    val callback: IVideoPlayer.Callback? = null,
)
