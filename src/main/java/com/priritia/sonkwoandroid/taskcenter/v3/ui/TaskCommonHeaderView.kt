/*
 * Draws a header strip for a task section group: a background image across the top at a fixed
 * width-to-height ratio, and a small title image centered at the bottom. inflate() chooses between
 * two modes. With a non-blank header image URL it loads that image, clears the view's own
 * background and hides the title. Otherwise it picks local drawables and a gradient color by task
 * type, shows the title and paints a gradient background. Type checks run exclusive, then daily,
 * then time-limit, so a group flagged with several types takes the first match.
 */
package com.priritia.sonkwoandroid.taskcenter.v3.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.RelativeParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.taskcenter.v3.TaskSectionGroupUIData

internal class TaskCommonHeaderView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttrs) {
  
  private val headerBg: ImageView
  private val taskTitle: ImageView
  
  init {
    // The view starts transparent; only the fallback branch of inflate() gives it a background.
    setBackgroundColor(context.resources.getCompatColor(R.color.transparent))
    headerBg = AppCompatImageView(context).apply {
      id = View.generateViewId()
      layoutParams = RelativeParams(true, true)
      scaleType = ImageView.ScaleType.FIT_XY
      setImageDrawable(null)
    }
    // With a ratio of 7.26, a wrapper 726 px wide is sized to 100 px tall, and headerBg fills it.
    val bgWrapper = AspectRatioLayout(context).apply {
      id = View.generateViewId()
      layoutParams = ConstraintParams(true)
      // width / height ratio of the header background
      setAspectRatio(7.26f, 0, false)
      addView(headerBg)
    }
    taskTitle = AppCompatImageView(context).apply {
      id = View.generateViewId()
      layoutParams = ConstraintParams(false, false, 115.dp.toInt(), 36.dp.toInt())
      scaleType = ImageView.ScaleType.FIT_XY
      setImageDrawable(null)
    }
    
    addAll(bgWrapper, taskTitle)
    
    ConstraintSet().apply {
      clone(this@TaskCommonHeaderView)
      top_to_top_of_parent(bgWrapper)
      fill_horizontal_of_parent(bgWrapper)
      
      // The title is anchored only to the parent's bottom and centered, independently of
      // bgWrapper.
      bottom_to_bottom_of_parent(taskTitle)
      center_horizontal_of_parent(taskTitle)
      
      applyTo(this@TaskCommonHeaderView)
    }
    
  }
  
  fun inflate(data: TaskSectionGroupUIData) {
    // A blank URL counts as absent, so it takes the fallback branch just as null does.
    val taskHeaderBg = data.taskHeaderBg?.takeIf(String::isNotBlank)
    if (taskHeaderBg != null) {
      // Clears any gradient that an earlier fallback call left, since the same view can be
      // inflated again with different data.
      setBackground(null)
      // Each branch sets the scale type itself, because the fallback branch switches it to
      // CENTER_INSIDE and a reused view would otherwise keep that.
      headerBg.scaleType = ImageView.ScaleType.FIT_XY
      headerBg.displayImage(taskHeaderBg)
      ObnotroUIUtil.hide(taskTitle)
    } else {
      // Start from the daily values; the daily and else branches restate them.
      var taskHeaderBgRes = R.drawable.daily_task_header_bg
      var cardMaskBgColorRes = R.color.color_E7FDFF
      when {
        data.isExclusiveTask -> {
          taskHeaderBgRes = R.drawable.exclusive_task_header_bg
          cardMaskBgColorRes = R.color.color_FEFEDE
        }
        
        data.isDailyTask -> {
          taskHeaderBgRes = R.drawable.daily_task_header_bg
          cardMaskBgColorRes = R.color.color_E7FDFF
        }
        
        data.isTimeLimitTask -> {
          taskHeaderBgRes = R.drawable.time_limit_task_header_bg
          cardMaskBgColorRes = R.color.color_FFF3FF
        }
        
        else -> {
          taskHeaderBgRes = R.drawable.daily_task_header_bg
          cardMaskBgColorRes = R.color.color_E7FDFF
        }
      }
      headerBg.scaleType = ImageView.ScaleType.CENTER_INSIDE
      ObnotroUIUtil.visible(taskTitle)
      // Uses the same precedence as the block above, so the title image always matches the chosen
      // header type.
      val taskTextBgRes = when {
        data.isExclusiveTask -> R.drawable.exclusive_task_text_bg
        data.isDailyTask -> R.drawable.daily_task_text_bg
        data.isTimeLimitTask -> R.drawable.time_limit_task_text_bg
        else -> R.drawable.daily_task_text_bg
      }
      // Both images are loaded from drawable resources, with no URL.
      taskTitle.displayImage(null, taskTextBgRes)
      headerBg.displayImage(null, taskHeaderBgRes)
      // The gradient runs top to bottom, from the type's color to white.
      background = buildShapeRectGradient(
        cardMaskBgColorRes, R.color.white, null, 0,
        GradientDrawable.Orientation.TOP_BOTTOM, 0f,
        floatArrayOf(
          10.dp,
          10.dp,
          0f, 0f
        )
      )
    }
  }
  
}
