/*
 * Tracks the previous touch point during interception and, on each move, tells the parent whether
 * it may take the gesture. It then leaves the actual intercept decision to RecyclerView's own
 * handling.
 */
package com.priritia.sonkwoandroid.mall.kit

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Lets the parent intercept only vertical drags, keeping horizontal drags for this list.
 */
class RecyclerViewLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

  private var startX = 0F

  private var startY = 0F

  override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {

    if (e?.action == MotionEvent.ACTION_DOWN) {
      startX = e.x
      startY = e.y
    }

    if (e?.action == MotionEvent.ACTION_MOVE) {
      val endX = e.x
      val endY = e.y
      val distanceX = abs(endX - startX)
      val distanceY = abs(endY - startY)
      // The comparison is made per move step. For example, dx 12 and dy 5 blocks the parent, while
      // equal distances let it intercept.
      if (distanceX > distanceY) {
        parent?.requestDisallowInterceptTouchEvent(true)
      } else {
        parent?.requestDisallowInterceptTouchEvent(false)
      }
      // Resetting the start point makes the next move measure only its own step, not the whole
      // drag.
      startX = endX
      startY = endY
    }

    return super.onInterceptTouchEvent(e)
  }
}
