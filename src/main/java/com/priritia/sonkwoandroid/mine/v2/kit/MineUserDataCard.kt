/*
 * Builds a horizontal row of user data entries. inflate clears the row, then adds one equal-weight
 * DataItemView per entry, with a thin divider between neighbours. Each DataItemView stacks a bold
 * value above a name in a packed vertical chain, and pins an optional label at its top end corner.
 * The card passes one Callback down to every item. A click on an item returns that item's latest
 * data and the clicked view through the callback, and each inflate call rebuilds every child.
 */
package com.priritia.sonkwoandroid.mine.v2.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCardUIBackground
import com.priritia.R
import com.priritia.sonkwoandroid.mine.v2.data.MineUserDataUIData

class MineUserDataCard(context: Context) : LinearLayout(context) {

    private var uiData: MineUserDataUIData? = null

    init {
        //水平
        this.orientation = LinearLayout.HORIZONTAL
        this.withCardUIBackground()
        // Vertical centring places the 20 dp dividers midway along the 72 dp items.
        this.gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * With n entries this adds n items and n−1 dividers, so 3 entries give item, divider, item,
     * divider, item (5 children). An empty list leaves the card with no children.
     */
    fun inflate(data: MineUserDataUIData, callback: Callback) {
        this.uiData = data

        val dataItemList = data.dataItemList

        // Clearing first stops repeated inflate calls from adding new items and dividers beside
        // the old ones.
        this.removeAllViews()

        dataItemList.forEachIndexed { index, item ->
            val itemView = DataItemView(context)
            itemView.inflate(item, callback)
            // Every item gets weight 1f, so the items split the row's free width evenly, and the
            // height is fixed at 72 dp.
            addView(itemView, LinearParams(heightPX = 72.dp.toInt(), weight = 1f))
            // Comparing against lastIndex puts dividers only between items and never after the
            // final one.
            if (index != dataItemList.lastIndex) {
                //添加 分割线
                addView(View(context).apply {
                    id = View.generateViewId()
                    layoutParams = LinearParams(widthPX = 1.dp.toInt(), heightPX = 20.dp.toInt())
                    background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
                })
            }
        }
    }

    /**
     * One cell of the row. It keeps the data and callback from its latest inflate so the click
     * handler reads current values.
     */
    class DataItemView(context: Context) : ConstraintLayout(context) {
        /**
         * These two fields are read when a click happens, so a later inflate changes what the
         * existing listener reports.
         */
        private var itemData: MineUserDataUIData.DataItem? = null
        private var outerDelegate: Callback? = null

        private val valueView: TextView
        private val nameView: TextView
        private val cornerLabelView: TextView

        init {

            valueView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true).apply {
                    // The packed chain style on valueView, the chain head, keeps the value and
                    // name together as one block centred vertically, instead of spreading them
                    // apart.
                    verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                }
                // Dropping the extra font padding keeps the packed value/name pair tight.
                includeFontPadding = false
                gravity = Gravity.CENTER
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_secondary))
                setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
                textBold()
                textLinesLimit(1)
                text = ""
            }


            nameView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(true)
                includeFontPadding = false
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
                setTextColor(resources.getCompatColor(R.color.color_585865))
                textLinesLimit(1)
                text = ""
                gravity = Gravity.CENTER
            }


            // The label starts hidden, so an item stays unlabelled unless inflate receives a
            // non-blank label.
            cornerLabelView = AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = ConstraintParams(heightPX = 14.dp.toInt()).apply {
                    matchConstraintMinWidth = 14.dp.toInt()
                }
                includeFontPadding = false
                textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XS))
                setTextColor(resources.getCompatColor(R.color.color_FF2249))
                text = ""
                updatePaddings(3.dp.toInt())
                gravity = Gravity.CENTER
                textBold()
                background = bgWithCorner(R.color.color_FFF4F6, 90.dp)
                ObnotroUIUtil.hide(this)
            }

            addAll(valueView, nameView, cornerLabelView)

            // clone copies the params of the already-added children, so it must run after addAll,
            // and applyTo writes the constraints back. Linking valueView's bottom to nameView's
            // top, and nameView's top to valueView's bottom, forms the two-way link that makes
            // them a chain. The label sits 4 dp below the top at the end edge.
            ConstraintSet().apply {
                clone(this@DataItemView)
                top_to_top_of_parent(valueView)
                bottom_to_top_of(valueView, nameView)
                fill_horizontal_of_parent(valueView)
                top_to_bottom_of(nameView, valueView)
                bottom_to_bottom_of_parent(nameView)
                fill_horizontal_of_parent(nameView)
                top_to_top_of_parent(cornerLabelView, 4.dp.toInt())
                end_to_end_of_parent(cornerLabelView)
                applyTo(this@DataItemView)
            }
        }

        /**
         * callback may be null. In that case the click listener stays installed but does nothing.
         */
        fun inflate(itemData: MineUserDataUIData.DataItem, callback: Callback?) {
            this.itemData = itemData
            this.outerDelegate = callback

            valueView.text = itemData.displayDataValue
            nameView.text = itemData.displayName

            //只有在有值时才显示标签角标
            itemData.cornerLabelValue?.takeIf { !it.isBlank() }?.also { cornerLabel ->
                ObnotroUIUtil.visible(cornerLabelView)
                cornerLabelView.setText(cornerLabel)
            } ?: run {
                // Null, empty and whitespace-only labels all reach this branch, so a reused view
                // drops a label left over from an earlier inflate.
                ObnotroUIUtil.hide(cornerLabelView)
            }

            // Setting the listener again on each call is harmless, because it reads the fields
            // rather than captured arguments. The view it passes back is this item view.
            this.setOnClickListener {
                outerDelegate?.also { delegate ->
                    val item = this.itemData ?: return@setOnClickListener
                    delegate.onUserDataItemClicked(item, it)
                }
            }
        }

        interface Callback {
            fun onUserDataItemClicked(dataItem: MineUserDataUIData.DataItem, view: View)
        }
    }


    /**
     * Extends the item callback, so one listener given to MineUserDataCard.inflate can go
     * unchanged to every DataItemView.
     */
    interface Callback : DataItemView.Callback {

    }
}
