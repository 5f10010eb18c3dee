/*
 * Abstract player over StandardGSYVideoPlayer that keeps its own PlayStateEnum alongside the
 * library's integer state and sends gesture feedback for seek, volume and brightness to tip views
 * in videoInfoFrameIns. Control visibility runs through the single controlViewVisible flag of
 * videoControlFrameIns. A long press asks for double speed, and lifting or cancelling the touch
 * asks for normal speed. Entering fullscreen creates an OrientationUtils lazily; the stop and
 * clear paths release it, and clearing also tells the outer delegate. onPostInit builds the
 * control frame and hands the library's texture container, time views and seek bar over to the
 * render and control frames.
 */
package com.obnotro.common.view.video

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.utils.ObnotroUIUtil.hide
import com.obnotro.common.utils.ObnotroUIUtil.visible
import com.obnotro.common.view.video.IVideoPlayer.PlaySpeedEnum
import com.obnotro.common.view.video.IVideoPlayer.PlayStateEnum
import com.obnotro.common.widget.dsl.appScreenHeightPx
import com.obnotro.common.widget.dsl.appScreenWidthPx
import com.obnotro.library_common.R

/**
 * 视频播放器储存实现类
 */
abstract class AbsVideoPlayer : StandardGSYVideoPlayer, IVideoPlayer, IVideoPresentation {

    /**
     * Created only in enterFullScreen, and set back to null by handleStopVideoPlay and
     * clearLocalPlayData.
     */
    private var orientationUtil: OrientationUtils? = null

    private var videoPlayData: VideoPlayData? = null
    /**
     * Kept apart from the library's integer state; it is written by setPlayState and read through
     * getPlayState.
     */
    private var playState: IVideoPlayer.PlayStateEnum = IVideoPlayer.PlayStateEnum.STATE_NORMAL
    private var playSpeed: PlaySpeedEnum = PlaySpeedEnum.X_1

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, fullScreen: Boolean?) : super(context, fullScreen)

    override fun setPlayState(state: IVideoPlayer.PlayStateEnum) {
        this.playState = state
        // The auto-hide timer for the controls runs only while playing and is cancelled in every
        // other state. Exceptions are swallowed so onPlayStateUpdated is still reached.
        try {
            when (playState) {
                PlayStateEnum.STATE_PLAYING -> {
                    startDismissControlViewTimer()
                }
                else -> {
                    cancelDismissControlViewTimer()
                }
            }
        } catch (e: Exception) {
        }
        onPlayStateUpdated(state)
    }

    override fun getCurrentPlayState(): IVideoPlayer.PlayStateEnum {
        return getPlayState()
    }

    override val inFullScreen: Boolean get() {
        return isIfCurrentIsFullscreen
    }

    override fun isVideoPlaying(): Boolean {
        return getPlayState() == IVideoPlayer.PlayStateEnum.STATE_PLAYING
    }

    protected fun setMutePlay(mute: Boolean) {
        try {
            GSYVideoManager.instance()?.let {
                it.isNeedMute = mute
            }
        } catch (e: Exception) {
        }
    }

    protected fun setPlaySpeed(speed: PlaySpeedEnum) {
        // Asking for the current speed does nothing. A non-normal speed is applied only while
        // playing, but a return to normal always goes through, so a long press while paused
        // changes nothing. The speed tip shows for any non-normal speed.
        if (playSpeed == speed) return
        if (!speed.isNormal && !isVideoPlaying()) return
        playSpeed = speed
        GSYVideoManager.instance().setSpeed(speed.speedValue, true)
        videoInfoFrameIns?.speedPlayingTipView?.let {
            it.visibility = if (speed.isNormal) View.GONE else View.VISIBLE
        }
    }

    protected fun isCurrentVideoPlayer():Boolean{
        // This player counts as current only when the shared GSYVideoManager's listener is this
        // instance.
        return GSYVideoManager.instance().listener() == this
    }

    //需要特殊处理的界面UI更新逻辑
    override fun resolveUIState(state: Int) {

    }

    protected fun getMutePlay(): Boolean {
        return false
    }

    protected fun getPlaySpeed(): PlaySpeedEnum {
        return playSpeed
    }

    override fun getPlayState(): IVideoPlayer.PlayStateEnum {
        return playState
    }

    protected fun getVideoPlayData() = videoPlayData

    protected fun setVideoPlayData(videoPlayData: VideoPlayData?) {
        this.videoPlayData = videoPlayData
    }

    override fun inflateVideo(data: VideoPlayData) {
        videoPlayData = data
    }

    /**
     * 获取当前播放器所属的委托类
     */
    protected val outerDelegate get() = videoPlayData?.callback


    /**
     * 初始化上下文、屏幕尺寸及音频管理
     */
    final override fun init(context: Context) {
        mContext = context
        mScreenWidth = appScreenWidthPx
        mScreenHeight = appScreenHeightPx
        mAudioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * 该函数会在父类定义了
     */
    final override fun initInflate(context: Context?) {

    }

    final override fun onPrepared() {
        // STATE_PREPARED is reported before the library runs its own prepared handling.
        setPlayState(IVideoPlayer.PlayStateEnum.STATE_PREPARED)
        super.onPrepared()
    }

    final override fun setStateAndUi(state: Int) {
        // The library updates its UI first, then its state constant is mapped to the enum; for
        // example, CURRENT_STATE_PAUSE becomes STATE_PAUSED. Unmapped constants return early and
        // leave playState unchanged.
        super.setStateAndUi(state)
        val playState = when (state) {
            CURRENT_STATE_NORMAL -> IVideoPlayer.PlayStateEnum.STATE_NORMAL
            CURRENT_STATE_PREPAREING -> IVideoPlayer.PlayStateEnum.STATE_ON_PREPARING
            CURRENT_STATE_PLAYING -> IVideoPlayer.PlayStateEnum.STATE_PLAYING
            CURRENT_STATE_PLAYING_BUFFERING_START -> IVideoPlayer.PlayStateEnum.STATE_ON_LOADING
            CURRENT_STATE_PAUSE -> IVideoPlayer.PlayStateEnum.STATE_PAUSED
            CURRENT_STATE_AUTO_COMPLETE -> IVideoPlayer.PlayStateEnum.STATE_COMPLETED
            CURRENT_STATE_ERROR -> IVideoPlayer.PlayStateEnum.STATE_ERROR
            else -> return
        }
        this.setPlayState(playState)
    }

    final override fun touchLongPress(e: MotionEvent?) {
        super.touchLongPress(e)
        // Double speed is requested only for the length of the press; touchSurfaceUp and a
        // cancelled touch on the surface both ask for X_1 again.
        videoPlaySpeed(PlaySpeedEnum.X_2)
    }

    final override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        videoPlaySpeed(PlaySpeedEnum.X_1)
    }

    final override fun hideAllWidget() {
        // Hiding and tapping are reduced to the control frame's single visibility flag; each tap
        // inverts it.
        videoControlFrameIns?.controlViewVisible = false
    }

    final override fun onClickUiToggle(e: MotionEvent?) {
        videoControlFrameIns?.run {
            controlViewVisible = !controlViewVisible
        }
    }

    final override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {

        // The manager's listener is captured before the super call and kept only if it is another
        // AbsVideoPlayer that is not in fullscreen. After the library restores the normal view and
        // the orientation goes back to portrait, that player's cached play data is cleared.
        val preFullPlayer: AbsVideoPlayer? = (GSYVideoManager.instance().listener() as? AbsVideoPlayer)?.takeIf {
            !it.inFullScreen && it != this
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        orientationUtil?.backToProtVideo()
        preFullPlayer?.clearLocalPlayData()
    }

    final override fun showProgressDialog(
        deltaX: Float,
        seekTime: String?,
        seekTimePosition: Long,
        totalTime: String?,
        totalTimeDuration: Long
    ) {
        videoInfoFrameIns?.videoProgressModifyTipView?.let {
            it.let(ObnotroUIUtil::visible)
            // The percentage is seekTimePosition over totalTimeDuration, truncated; for example,
            // 30000 of 120000 gives 25.
            it.setValue(seekTime ?: "", totalTime ?: "",((seekTimePosition) * 100f / totalTimeDuration).toInt())
        }
    }

    final override fun dismissProgressDialog() {
        videoInfoFrameIns?.videoProgressModifyTipView?.let(ObnotroUIUtil::hide)
    }

    final override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        videoInfoFrameIns?.volumeModifyTipView?.let {
            it.let(ObnotroUIUtil::visible)
            it.setVolumeValue(volumePercent)
        }
    }

    final override fun dismissVolumeDialog() {
        videoInfoFrameIns?.volumeModifyTipView?.let(ObnotroUIUtil::hide)
    }

    final override fun showBrightnessDialog(percent: Float) {
        videoInfoFrameIns?.lightModifyTipView?.let {
            it.let(ObnotroUIUtil::visible)
            // The brightness fraction becomes a whole percentage; for example, 0.42 becomes 42.
            it.setLightValue((percent * 100).toInt())
        }
    }

    final override fun dismissBrightnessDialog() {
        videoInfoFrameIns?.lightModifyTipView?.let(ObnotroUIUtil::hide)
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // A cancelled touch on the render surface, which carries the surface_container id, also
        // resets to normal speed.
        if (event.action == MotionEvent.ACTION_CANCEL && v.id == R.id.surface_container) {
            videoPlaySpeed(PlaySpeedEnum.X_1)
        }
        return super.onTouch(v, event)
    }

    /**
     * 进入全屏模式
     */
    override fun enterFullScreen(activity: Activity) {
        // An OrientationUtils is made once, with isEnable set to false, and reused. resolveByClick
        // then rotates the screen before the library opens the fullscreen window.
        if (inFullScreen)return
        orientationUtil = orientationUtil ?: run {
            if (inFullScreen) {
                return@run null
            } else OrientationUtils(activity, this).apply {
                isEnable = false
            }
        }
        orientationUtil?.resolveByClick()
        startWindowFullscreen(activity, true, true)
    }

    /**
     * 推出全屏
     *退出全屏模式，不可直接调用
     */
    override fun exitFullScreen() {
        if (!inFullScreen)return
        // Leaving fullscreen is delegated to the manager's last listener, when that listener is an
        // AbsVideoPlayer, which clears its own fullscreen layout.
        val lastListener = gsyVideoManager.lastListener()
        if (lastListener is AbsVideoPlayer) {
            lastListener.clearFullscreenLayout()
        }
    }

    /**
     * 停止播放，各个播放器通用逻辑
     */
    protected fun handleStopVideoPlay() {
        // Each release step swallows its own exception so the player still ends in STATE_STOPPED
        // with orientationUtil cleared.
        try {
            releaseVideos()
        } catch (e: Exception) {
        }

        try {
            orientationUtil?.releaseListener()
        } catch (e: Exception) {
        }
        orientationUtil = null
        setPlayState(IVideoPlayer.PlayStateEnum.STATE_STOPPED)
    }

    open fun handleDestroy() {
        // The order matters: outerDelegate is read from videoPlayData, so clearing local data
        // before nulling videoPlayData is what lets the delegate receive
        // updateVideoPlayerIns(null).
        this.stopVideo()
        this.clearLocalPlayData()
        this.videoPlayData = null
    }


    /**
     * 清除所有涉及缓存播放信息的数据，以及橙子界面对象
     */
    open fun clearLocalPlayData() {
        try {
            this.orientationUtil?.releaseListener()
        } catch (e: Exception) {
        }
        orientationUtil = null
        // This reaches the delegate only while videoPlayData and its callback are set.
        outerDelegate?.updateVideoPlayerIns(null)
    }


    fun onPostInit() {

        //控制栏控件在这里添加
        this.initVideoControlFrame()

        //触摸类事件都统一设置到渲染部分
        val videoRenderFrame = this.videoRenderFrameIns as ViewGroup
        // The render frame takes the library's surface_container id, so onTouch's id check and the
        // library's click and touch handling treat it as the video surface.
        videoRenderFrame.id = R.id.surface_container
        videoRenderFrame.setOnClickListener(this)
        videoRenderFrame.setOnTouchListener(this)
        mTextureViewContainer = videoRenderFrame

        //控制栏部分的控件设置
        mCurrentTimeTextView = videoControlFrameIns?.videoNowTimeView
        mTotalTimeTextView = videoControlFrameIns?.videoTotalTimeView
        // The seek bar takes the library's progress id and reports seek and touch events to this
        // player.
        mProgressBar = videoControlFrameIns?.videoSeekBar?.apply {
            id = R.id.progress
            setOnSeekBarChangeListener(this@AbsVideoPlayer)
            setOnTouchListener(this@AbsVideoPlayer)
        }
        mBottomProgressBar = videoControlFrameIns?.videoProgressBar

        // The library's automatic fullscreen, touch widget, fullscreen animation and orientation
        // handling are switched off, and the controls hide after 3000 ms.
        setAutoFullWithSize(false)
        setIsTouchWiget(false)
        setShowFullAnimation(false)
        setNeedOrientationUtils(false)
        mDismissControlTime = 3000

        //切换全屏页面时，自动恢复
        if (inFullScreen) {
            ((GSYVideoManager.instance().listener() as? AbsVideoPlayer)?.videoPlayData)?.let {
                inflateVideo(it)
            }
        }
    }

}
