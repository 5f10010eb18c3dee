/*
 * Lays out a RecyclerView's items in an endless loop, so that scrolling in either direction never
 * reaches an end. After the normal linear layout, extra children are filled beyond the last one,
 * with adapter positions wrapped modulo itemCount. Each scroll follows one order: fill views on
 * the side being revealed, shift every child by the delta, then recycle the children that have
 * left the bounds. The fill and recycle helpers share only the attached child list, which they
 * keep in screen order: index 0 is the first view shown and the last index is the last view shown.
 */
package com.obnotro.base.utils

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RepeatLayoutManager(val context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // The standard linear pass runs first and places the children that later steps use as
        // anchors; everything after it only adds views to that layout or shifts it.
        super.onLayoutChildren(recycler, state)
        //没有item或处于预布局时不做循环填充
        if (itemCount <= 0 || state.isPreLayout) {
            return
        }
        // The first visible child's size stands in for every item's size, so the fill target
        // assumes uniform items. For example, a width of 300 and 5 items asks for 1500 px of views
        // past the right edge.
        val firstChild = findViewByPosition(findFirstVisibleItemPosition()) ?: return
        if (orientation == HORIZONTAL) {
            //填充的宽度的期望值为item宽度*item数量
            fillHorizontal(firstChild.width * itemCount, recycler)
            // Centering example: width 1000, item width 600 and the first child spanning 0..600
            // give an offset of 600 - (1000-600)/2 = 400, which moves the second item to 200..800,
            // the middle of the screen.
            if (firstChild.width > width / 2) {
                // 如果item宽超过了屏幕的一半
                // 那么在布局时偏移，使下一个item居中显示
                scrollHorizontallyBy(firstChild.right - (width - firstChild.width) / 2, recycler, state)
            }
        } else {
            fillVertical(firstChild.height * itemCount, recycler)
            if (firstChild.height > height / 2) {
                scrollVerticallyBy(firstChild.bottom - (height - firstChild.height) / 2, recycler, state)
            }
        }
    }

    /**
     * 水平滑动
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Filling happens before the offset, so new views are attached to the current edge child
        // and already cover the dx about to be revealed. Returning the full dx reports every pixel
        // as consumed, so the list never stops at an end.
        fillHorizontal(dx, recycler)
        offsetChildrenHorizontal(-dx)
        recyclerChildView(dx > 0, recycler)
        return dx
    }

    /**
     * 垂直滑动
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        fillVertical(dy, recycler)
        offsetChildrenVertical(-dy)
        recyclerChildView(dy > 0, recycler)
        return dy
    }

    /**
     * 填充水平view
     *
     * @param dx       滑动的期望值，负数时，为右滑动
     * @param recycler 复用池
     */
    private fun fillHorizontal(dx: Int, recycler: RecyclerView.Recycler) {
        // Filling needs an existing child to position against, so it does nothing when there is
        // none.
        if (childCount == 0) {
            return
        }
        if (dx > 0) {
            // 从右边开始填充元素
            var start = getChildAt(childCount - 1) ?: return
            // 当前最右边item position
            var leftPos: Int
            // 修改后即将展示的item position
            var newLeftPos: Int
            // Views are appended until the last child reaches dx past the visible right edge.
            // After the shift by -dx, the area up to the visible right edge is then covered.
            while (start.right < width - paddingRight + dx) {
                leftPos = getPosition(start)
                // 往左滑动
                // 取下一个元素的position
                // 通过取模，最后一个元素之后回到第一个元素
                newLeftPos = (leftPos + 1) % itemCount
                if (newLeftPos < 0) {
                    newLeftPos += itemCount
                }
                val view = recycler.getViewForPosition(newLeftPos)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                // Each new view is laid out flush against the previous rightmost view and
                // top-aligned to paddingTop.
                val left = start.right
                val right = left + getDecoratedMeasuredWidth(view)
                val top = paddingTop
                val bottom = top + getDecoratedMeasuredHeight(view)
                layoutDecorated(view, left, top, right, bottom)
                start = view
            }
        } else {
            // 从左边开始填充元素
            var start = getChildAt(0) ?: return
            // 当前最左边item position
            var frontPos: Int
            // 修改后即将展示的item position
            var newFrontPos: Int
            // This mirrors the rightward fill: views are prepended until the first child's left
            // edge lies at or before paddingLeft + dx. Here dx is negative, so the fill reaches
            // |dx| beyond the left padding.
            while (start.left > paddingLeft + dx) {
                frontPos = getPosition(start)
                // 往右滑动
                newFrontPos = (frontPos - 1) % itemCount
                // 取模结果可能为负数，需要加上itemCount
                // 例如：
                // 我们有100个元素，当前为0下标的元素
                // -1加上100以后得到99
                // 即从第一个元素回到了最后一个元素
                if (newFrontPos < 0) {
                    newFrontPos += itemCount
                }
                val view = recycler.getViewForPosition(newFrontPos)
                // Inserting at index 0 keeps child order equal to screen order, which
                // recyclerChildView depends on.
                addView(view, 0)
                measureChildWithMargins(view, 0, 0)
                val right = start.left
                val left = right - getDecoratedMeasuredWidth(view)
                val top = paddingTop
                val bottom = top + getDecoratedMeasuredHeight(view)
                layoutDecorated(view, left, top, right, bottom)
                start = view
            }
        }
    }

    /**
     * 填充垂直view
     *
     * @param dy       滑动的期望值，负数时，为下滑动
     * @param recycler 复用池
     */
    private fun fillVertical(dy: Int, recycler: RecyclerView.Recycler) {
        if (childCount == 0) {
            return
        }
        if (dy > 0) {
            // 从底部开始填充元素
            var start = getChildAt(childCount - 1) ?: return
            // 当前最底部item position
            var topPos: Int
            // 修改后即将展示的item position
            var newTopPos: Int
            // This is the vertical form of the rightward fill: views are stacked below the last
            // child at paddingLeft until its bottom edge reaches dy past the bottom padding.
            while (start.bottom < height - paddingBottom + dy) {
                topPos = getPosition(start)
                // 往上滑动
                newTopPos = (topPos + 1) % itemCount
                if (newTopPos < 0) {
                    newTopPos += itemCount
                }
                val view = recycler.getViewForPosition(newTopPos)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                val left = paddingLeft
                val right = left + getDecoratedMeasuredWidth(view)
                val top = start.bottom
                val bottom = top + getDecoratedMeasuredHeight(view)
                layoutDecorated(view, left, top, right, bottom)
                start = view
            }
        } else {
            // 从顶部开始填充元素
            var start = getChildAt(0) ?: return
            // 第一个可见item position
            var topPos: Int
            // 修改后即将展示的item position
            var newTopPos: Int
            // Views are prepended above the first child until its top edge lies at or before
            // paddingTop + dy.
            while (start.top > paddingTop + dy) {
                topPos = getPosition(start)
                // 往下滑动
                newTopPos = (topPos - 1) % itemCount
                if (newTopPos < 0) {
                    newTopPos += itemCount
                }
                val view = recycler.getViewForPosition(newTopPos)
                addView(view, 0)
                measureChildWithMargins(view, 0, 0)
                val left = paddingLeft
                val right = left + getDecoratedMeasuredWidth(view)
                val bottom = start.top
                val top = bottom - getDecoratedMeasuredHeight(view)
                layoutDecorated(view, left, top, right, bottom)
                start = view
            }
        }
    }

    /**
     * 回收超出屏幕的view
     *
     * @param isSlidingToLeft 是否往左边滑动，dx<0时，传false；反之，传true
     * @param recycler        复用池
     */
    private fun recyclerChildView(isSlidingToLeft: Boolean, recycler: RecyclerView.Recycler) {
        // When content moves right or down, children leave at the far end, so the scan starts from
        // the last index.
        if (!isSlidingToLeft) {
            for (i in childCount - 1 downTo 0) {
                //从右往左获取view。注意不能正序获取，因为removeAndRecycleView会导致其后面的View整体迁移
                val child = getChildAt(i) ?: return
                // 子view并没有完全移出布局边界
                if (if (orientation == HORIZONTAL) child.left <= width - paddingRight else child.top <= height - paddingBottom) {
                    // Because children are in screen order, the first child found still inside the
                    // bounds means all earlier children are inside too, so the scan can stop.
                    return
                }
                removeAndRecycleView(child, recycler)
            }
        } else {
            // childCount shrinks with every removal, so the loop bound is captured first.
            val counts = childCount
            for (i in 0 until counts) {
                // 每次移除后后面的View前移，所以始终取第一个
                val child = getChildAt(0) ?: return
                // A child whose far edge still reaches the leading padding is at least partly
                // visible, and every later child then is too.
                if (if (orientation == HORIZONTAL) child.right >= paddingLeft else child.bottom >= paddingTop) {
                    return
                }
                removeAndRecycleView(child, recycler)
            }
        }
    }
}
