/*
 * Contract for a display that also owns the current play state and the control, info and render
 * layers. Only the render layer is declared non-null.
 */
package com.obnotro.common.view.video

interface IVideoPresentation: IVideoDisplay {
    //当前的播放状态
    fun getPlayState(): IVideoPlayer.PlayStateEnum
    fun setPlayState(state: IVideoPlayer.PlayStateEnum)

    /**
     * 初始化播放器控制层
     */
    fun initVideoControlFrame()
    /**
     * 播放状态更新
     */
    fun onPlayStateUpdated(playState: IVideoPlayer.PlayStateEnum)

    val videoControlFrameIns: IVideoControlLayer?
    val videoInfoFrameIns: IVideoInfoLayer?

    val videoRenderFrameIns: IVideoRenderLayer

}
