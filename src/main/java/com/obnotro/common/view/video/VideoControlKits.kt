/*
 * Context extension factories that build the player's control widgets in code: full-screen and
 * back buttons, a time label, a seek bar and a cover image. Each widget gets a generated id, its
 * layout params and its styling. The time label, seek bar and cover start hidden through
 * ObnotroUIUtil.hide, so callers must show them when needed.
 */
package com.obnotro.common.view.video

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.buildShapeOval
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.library_common.R

/**
 * 视频全屏按钮创建
 */
fun Context.videoFullScreenBtn(): ImageView =
    AppCompatImageView(this).apply {
        // A generated id lets other views reference this one in layout constraints.
        id = View.generateViewId()
        // A fixed 38dp square, with the icon centred inside without scaling up.
        layoutParams = FrameParams(false, false, 38.dp.toInt(), 38.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(R.drawable.ic_video_full_screen))
    }

fun Context.videoBackBtn(): ImageView =
    AppCompatImageView(this).apply {
        id = View.generateViewId()
        // 42dp square, slightly larger than the full-screen button.
        layoutParams = FrameParams(false, false, 42.dp.toInt(), 42.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(R.drawable.bsc_ic_back_white_18))
    }


/**
 * 创建视频时间文字视图
 */
fun Context.videoTimeView(): TextView =
    AppCompatTextView(this).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams().apply {
            // In ConstraintLayout, this minimum applies only when the width is set to match
            // constraints.
            matchConstraintMinWidth = 30.dp.toInt()
        }
        includeFontPadding = false
        // The later CENTER assignment replaces this, so the text is centred.
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.bsc_color_white))
        text = ""
        gravity = Gravity.CENTER
        ObnotroUIUtil.hide(this)
    }

/**
 * 创建视频进度条视图
 */
fun Context.videoSeekBar(): SeekBar =
    SeekBar(this).apply {

        // Both the 3dp track height and the 11dp thumb are converted to pixels once, up front.
        val height = 3.dp.toInt()
        val thumbSize = 11.dp.toInt()

        id = View.generateViewId()
        val params = ConstraintParams(true)

        // 此处分别针对安卓10及以下、安卓10及以上设置方法不同
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // These public setters exist only from Android 10, which is why the branch uses the
            // SDK check.
            maxHeight = height
            minHeight = height
        } else {
            try {
                // Below Android 10, the private ProgressBar height fields are set through
                // reflection so the track is drawn 3dp high.
                var filed = ProgressBar::class.java.getDeclaredField("mMinHeight")
                filed.isAccessible = true
                filed.set(this@apply, height)

                filed = ProgressBar::class.java.getDeclaredField("mMaxHeight")
                filed.isAccessible = true
                filed.set(this@apply, height)
            } catch (_: Exception) {
                // If reflection fails, the view itself is limited to 3dp through its constraint
                // params instead.
                params.matchConstraintMinHeight = height
                params.matchConstraintMaxHeight = height
            }
        }

        layoutParams = params
        background = null
        // With max at 100, progress values are percentages from 0 to 100.
        max = 100
        // With splitTrack false, the track is drawn continuously under the thumb instead of
        // leaving a gap around it.
        splitTrack = false
        progressDrawable = resources.getCompatDrawable(R.drawable.bg_video_seek_progress)
        // The thumb is an 11dp white oval.
        thumb = buildShapeOval(R.color.bsc_color_white).apply {
            setSize(
                thumbSize,
                thumbSize
            )
        }
        ObnotroUIUtil.hide(this)
    }


/**
 * 创建视频封面图视图
 */
fun Context.videoCoverView(): ImageView =
    AppCompatImageView(this).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, true)
        // CENTER_CROP fills the view and crops whatever overflows, and the image stays empty until
        // a drawable is set.
        scaleType = ImageView.ScaleType.CENTER_CROP
        setImageDrawable(null)
        ObnotroUIUtil.hide(this)
    }
