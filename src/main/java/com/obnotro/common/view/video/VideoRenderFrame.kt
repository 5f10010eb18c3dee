/*
 * Makes a FrameLayout act as an IVideoRenderLayer and paints it black wherever its content doesn't
 * cover.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout

class VideoRenderFrame(context: Context) : FrameLayout(context), IVideoRenderLayer {

    init {
        background = ColorDrawable(Color.BLACK)
    }

}
