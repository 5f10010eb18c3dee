/*
 * Contract for a view that enters and leaves full screen.
 */
package com.obnotro.common.view.video

import android.app.Activity

interface IVideoDisplay {

    /**
     * 进入全屏时候，需要执行一些操作
     */
    fun enterFullScreen(activity: Activity)

    /**
     * 退出全屏时候，需要处理一些事件
     */
    fun exitFullScreen()

}
