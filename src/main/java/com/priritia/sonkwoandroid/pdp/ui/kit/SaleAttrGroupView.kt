/*
 * Builds a vertical block with a bold one-line title above a three-column grid of sale attribute
 * cells. `inflate` writes the title and item count, then installs a new adapter over the group's
 * item list. The adapter wraps each row in a `SaleAttrItemView` and hands it the item and the
 * shared callback. Clicks on a cell come back to the caller through `Callback`.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.SimpleInnerSpaceViewItemLine
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrGroupUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrItemUIData

class SaleAttrGroupView(context: Context) : LinearLayout(context) {

    /**
     * Implemented by the owner of the group; the one instance given to `inflate` reaches every
     * cell, which reports the clicked item and its view.
     */
    interface Callback {
        fun onSaleAttrItemClick(attrItem: SaleAttrItemUIData, view: View)
    }

    /**
     * Init blocks and property initializers run in declaration order, so both child views exist by
     * the time the second init block adds them.
     */
    init {
        orientation = VERTICAL
    }

    private val groupTitleView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams()
        includeFontPadding = false
        gravity = Gravity.CENTER
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textBold()
        textLinesLimit(1)
        text = ""
    }

    private val attrItemsContainer: RecyclerView = RecyclerView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(true).apply {
            updateMargins(bottom = 10.dp.toInt())
        }
        // The column count is fixed at three; rows grow downward as items are added.
        layoutManager = GridLayoutManager(context, 3)
        addItemDecoration(SimpleInnerSpaceViewItemLine(10.dp.toInt()))
        // Turned off so the grid does not take part in nested scrolling with a scrolling parent.
        isNestedScrollingEnabled = false
    }

    init {
        addAll(groupTitleView, attrItemsContainer)
    }

    /**
     * Example: title "Edition" with 3 items shows "Edition（3）". A new adapter is set on each call,
     * so the grid rebinds every cell from scratch instead of diffing against the old list.
     */
    fun inflate(attrGroup: SaleAttrGroupUIData, callback: Callback) {
        groupTitleView.text = "${attrGroup.groupTitle}（${attrGroup.attrItemList.size}）"
        attrItemsContainer.adapter = AttrItemAdapter(context, attrGroup.attrItemList, callback)
    }

    private class AttrItemAdapter(
        val context: Context,
        val attrItemList: List<SaleAttrItemUIData>,
        val callback: Callback
    ) :
        RecyclerView.Adapter<AttrItemVH>() {
        /**
         * There is only one view type, so each holder gets a fresh `SaleAttrItemView`.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttrItemVH {
            return AttrItemVH(SaleAttrItemView(context))
        }

        override fun getItemCount(): Int = attrItemList.size

        override fun onBindViewHolder(holder: AttrItemVH, position: Int) {
            // If the position is outside the list, `getOrNull` returns null and the holder is left
            // unbound instead of throwing.
            attrItemList.getOrNull(position)?.let {
                holder.display(it, callback)
            }
        }

    }

    /**
     * Holds no state of its own; binding is passed straight to the cell view.
     */
    private class AttrItemVH(val attrItemView: SaleAttrItemView) :
        RecyclerView.ViewHolder(attrItemView) {
        fun display(attrItem: SaleAttrItemUIData, callback: Callback) {
            attrItemView.inflate(attrItem, callback)
        }
    }

}
