/*
 * selectedPosition and moveOffset together fix where rows are drawn: onDraw centres the selected
 * row, shifts it by moveOffset, and paints neighbours above and below. onTouchEvent adds the drag
 * distance to moveOffset. Each time the offset passes half a row, it shifts the selection by one
 * and removes a row's height from the offset, so the rows hardly jump. Release clears the offset
 * and reports the selection.
 */
package com.obnotro.common.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Vertical wheel picker: shows [visibleItemCount] rows of its data with the selected one in the
 * middle row; dragging moves the rows and, on release, the row nearest the middle becomes the
 * selection and the listener hears of it. Subclasses draw one row ([drawItem]).
 */
abstract class ScrollPickerView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnSelectedListener {
        fun onSelected(scrollPickerView: ScrollPickerView<*>, position: Int)
    }

    /**
     * Divides the view height into rows through itemHeight; a value of 0 or less makes one row
     * take the full height.
     */
    var visibleItemCount = 5

    private var items: List<T> = emptyList()
    private var listener: OnSelectedListener? = null
    private var lastTouchY = 0f

    /** Offset of the rows in pixels while dragging, relative to the selected row. */
    protected var moveOffset = 0f
        private set

    val data: List<T>
        get() = items

    var selectedPosition: Int = 0
        set(value) {
            // out-of-range positions (e.g. indexOf's -1) are ignored
            if (value < 0 || value >= items.size) return
            field = value
            // A direct assignment drops any drag offset; setSelectedPositionKeepingOffset is how a
            // drag changes rows without losing it.
            moveOffset = 0f
            invalidate()
        }

    val selectedItem: T?
        get() = items.getOrNull(selectedPosition)

    fun setData(data: List<T>) {
        // The list is copied, so later changes to the caller's list do not reach the picker.
        items = ArrayList(data)
        // On an empty list the setter rejects 0 and the old index stays, but selectedItem then
        // yields null and drawing and touch return early.
        if (selectedPosition >= items.size) selectedPosition = 0
        moveOffset = 0f
        invalidate()
    }

    fun setOnSelectedListener(listener: OnSelectedListener?) {
        this.listener = listener
    }

    /**
     * Integer division, so a 510 px view showing 5 rows gets rows of 102 px.
     */
    protected val itemHeight: Int
        get() = if (visibleItemCount > 0) height / visibleItemCount else height

    /** Draws the row of [item] whose centre lies [relative] rows from the middle ([relative] 0 = selected). */
    abstract fun drawItem(canvas: Canvas, item: T, position: Int, relative: Int, top: Float, bottom: Float)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty() || itemHeight == 0) return
        // Top of the middle row: for a height of 500 and rows of 100, this is 200 plus the drag
        // offset.
        val middleTop = (height - itemHeight) / 2f + moveOffset
        // One row beyond the visible half on each side is drawn, so rows sliding in during a drag
        // are already painted; 5 rows give -3..3.
        val half = visibleItemCount / 2 + 1
        for (relative in -half..half) {
            val position = selectedPosition + relative
            if (position < 0 || position >= items.size) continue
            val top = middleTop + relative * itemHeight
            drawItem(canvas, items[position], position, relative, top, top + itemHeight)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty() || itemHeight == 0) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking the vertical drag away from the picker.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                moveOffset += event.y - lastTouchY
                lastTouchY = event.y
                // moving the rows down by a full row selects the previous item, and up the next
                while (moveOffset > itemHeight / 2f && selectedPosition > 0) {
                    // The while loops handle fast moves across several rows. For example, rows of
                    // 100 and an offset of 130 select the previous item and leave 30. At the ends
                    // the offset is not reduced.
                    setSelectedPositionKeepingOffset(selectedPosition - 1); moveOffset -= itemHeight
                }
                while (moveOffset < -itemHeight / 2f && selectedPosition < items.size - 1) {
                    setSelectedPositionKeepingOffset(selectedPosition + 1); moveOffset += itemHeight
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Release snaps straight to the selected row without animation.
                moveOffset = 0f
                invalidate()
                // Fires on every release and cancel, even when the selection did not change.
                listener?.onSelected(this, selectedPosition)
                performClick()
            }
        }
        return true
    }

    /**
     * The selectedPosition setter zeroes moveOffset, so the offset is saved and restored around
     * it.
     */
    private fun setSelectedPositionKeepingOffset(position: Int) {
        val offset = moveOffset
        selectedPosition = position
        moveOffset = offset
    }

    /**
     * onTouchEvent calls this on release, so click listeners see the gesture.
     */
    override fun performClick(): Boolean = super.performClick()
}
