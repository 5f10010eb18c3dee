/*
 * Extends RecyclerView to reorder image items by horizontal drag through the adapter's draggable
 * module. setupDragger installs a drag listener that records where a drag starts and marks the
 * list as dragging. When the drag ends, it notifies the callback only if the item landed somewhere
 * new. isLayoutRequested reads that dragging flag.
 */
package com.priritia.sonkwoandroid.community.kit.editor

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemDragListener
import com.priritia.sonkwoandroid.kit.community.ImageListAdapter

class KitImageRV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * Fires only after a drag ends at a position other than where it began.
     */
    fun interface Callback {
        fun onPostItemDragChanged()
    }

    private var outerDelegate: Callback? = null
    private var isItemDragging = false
    /**
     * Holds the start position for the current drag; null outside a drag.
     */
    private var draggingStartPosition: Int? = null
    private var adapterIns: ImageListAdapter? = null

    /**
     * Reports false, and setting has no effect, until setupDragger has stored an adapter.
     */
    var isDragEnabled: Boolean
        get() = adapterIns?.draggableModule?.isDragEnabled ?: false
        set(value) {
            adapterIns?.draggableModule?.isDragEnabled = value
        }

    /**
     * While a drag is running the view reports no pending layout, whatever the superclass state.
     */
    override fun isLayoutRequested(): Boolean {
        return if (isItemDragging) {
            false
        } else {
            super.isLayoutRequested()
        }
    }

    /**
     * Must be called before isDragEnabled does anything; the adapter is stored last, after its
     * listener and flags are set.
     */
    fun setupDragger(adapter: ImageListAdapter, callback: Callback) {
        outerDelegate = callback
        adapter.draggableModule.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: ViewHolder, pos: Int) {
                setItemDragging(true)
                draggingStartPosition = pos
            }

            override fun onItemDragMoving(
                source: ViewHolder,
                from: Int, target: ViewHolder, to: Int
            ) {

            }

            override fun onItemDragEnd(viewHolder: ViewHolder, pos: Int) {
                // Copied before setItemDragging(false), which clears the stored start position.
                val posBeforeEnd = draggingStartPosition
                setItemDragging(false)
                // Start 0, end 3 fires the callback; start 2, end 2 does not, since nothing moved.
                if (posBeforeEnd != null && posBeforeEnd != pos) {
                    outerDelegate?.onPostItemDragChanged()
                }
            }
        })
        // START or END limits drag movement to the horizontal direction.
        adapter.draggableModule.itemTouchHelperCallback.setDragMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        adapterIns = adapter
    }

    private fun setItemDragging(value: Boolean) {
        isItemDragging = value
        if (!value) draggingStartPosition = null
    }
}
