/*
 * Extension functions that read the first and last visible adapter positions from a RecyclerView's
 * layout manager and jump to a position with a pixel offset. Only LinearLayoutManager and
 * StaggeredGridLayoutManager are handled; any other manager yields 0, or no scroll. With a
 * non-zero offset, the first-visible lookup walks the attached child views downward until one
 * crosses that offset line.
 */
package com.obnotro.common.view.tablayoutmedia

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 查找RecylerView第一个可见item的索引
 * @param [offset] 0 表示当前顶部可见， 无效使用[LinearLayoutManager.getPaddingTop ]等方案果，因此可以在使用处手动传递相应的参数
 */
fun RecyclerView.findFirstVisibleItemPosition(offset: Int = 0): Int {
    val manager = layoutManager
    return when {
        manager is LinearLayoutManager -> {
            if (offset == 0) {
                manager.findFirstVisibleItemPosition()
            } else {
                // Starting from the manager's first visible position, the scan picks the first
                // attached view whose top..bottom span contains the offset; for example, offset
                // 100 and a view spanning 80..160 at index 3 returns 3. If no view matches, the
                // starting position is returned.
                val startPosition = manager.findFirstVisibleItemPosition()
                var result = startPosition
                for (index in startPosition until manager.itemCount) {
                    val view = manager.findViewByPosition(index)
                    if (view != null) {
                        if (view.top <= offset && view.bottom >= offset) {
                            result = index
                            break
                        }
                    }
                }
                result
            }
        }
        manager is StaggeredGridLayoutManager -> {
            if (offset == 0) {
                // For staggered grids only the first span's entry is used, and an empty array
                // gives 0.
                manager.findFirstVisibleItemPositions(null).firstOrNull() ?: 0
            } else {
                val startPosition = manager.findFirstVisibleItemPositions(null).firstOrNull() ?: 0
                var result = startPosition
                for (position in startPosition until manager.itemCount) {
                    val view = manager.findViewByPosition(position)
                    if (view != null) {
                        if (view.top <= offset && view.bottom >= offset) {
                            result = position
                            break
                        }
                    }
                }
                result
            }
        }
        else -> 0
    }
}

/**
 * 查找RecylerView最后一个可见item的索引
 */
fun RecyclerView.findLastVisibleItemPosition(): Int {
    val manager = layoutManager
    return when (manager) {
        is LinearLayoutManager -> {
            manager.findLastVisibleItemPosition()
        }
        is StaggeredGridLayoutManager -> {
            // As with the first position, only the first span's last visible position is reported.
            manager.findLastVisibleItemPositions(null).firstOrNull() ?: 0
        }
        else -> 0
    }
}

/**
 * 滚动到指定位置并可以指定偏移值
 * @param offset 指定的偏移值，如果需要保证指定的position完全显示，请手动记算偏移值并使用
 */
fun RecyclerView.scrollToPosition(position: Int?, offset: Int = 0) {
    // Null or negative positions are ignored, and stopScroll ends any running fling so it cannot
    // move the list away from the requested position.
    if (position == null || position < 0) return
    stopScroll()
    when (val manager = layoutManager) {
        is LinearLayoutManager -> manager.scrollToPositionWithOffset(position, offset)
        is StaggeredGridLayoutManager -> manager.scrollToPositionWithOffset(position, offset)
        else -> {}
    }
}
