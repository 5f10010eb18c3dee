/*
 * A white ConstraintLayout panel with a fixed title row at the top, and below it either an
 * empty-state view or a list of the SKUs already in the added area. Both fill the space under the
 * title, and only one is visible at a time. inflate stores the host's Callback and picks which one
 * to show from bizData.inAddedAreaSkuList. Row events from the list adapter go through plpCallback
 * to that Callback. onSkuStatusChanged re-syncs matching rows through bizData and refreshes the
 * list.
 */
package com.priritia.sonkwoandroid.coupon.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.core.kit.state.EmptyStateView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.sonkwoandroid.coupon.CouponUsageBizData
import com.priritia.sonkwoandroid.coupon.adapter.CouponUsageSkuListAdapter
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class CouponUsageHasAddedView : ConstraintLayout {
    /**
     * The host implements this to receive row events from the added area. Each method gets the
     * item object the row was bound to.
     */
    interface Callback {
        fun onAddedAreaItemCheckClicked(item: PLPItemUIData, view: View)

        fun onAddedAreaItemClicked(item: PLPItemUIData, view: View)

        fun onAddedAreaItemRequestPlusCount(item: PLPItemUIData)

        fun onAddedAreaItemRequestMinusCount(item: PLPItemUIData)

        fun onAddedAreaItemCountLimitedByPurchasableCountTip(sku: PLPItemUIData)
    }
    constructor(context: Context) : this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * This stays null until inflate runs, so the ?. calls in plpCallback drop any row event that
     * arrives before then.
     */
    private var outerDelegate: Callback? = null

    /**
     * Being lazy, the adapter is first built inside init, when skuListView sets its adapter. By
     * then plpCallback, declared above init, is already assigned, so the adapter gets the
     * initialized callback.
     */
    private val usageSkuListAdapter by lazy {
        CouponUsageSkuListAdapter(
            callback = plpCallback
        )
    }

    /**
     * Turns row-level callbacks into added-area callbacks on outerDelegate. The should* answers
     * also decide which controls each row shows.
     */
    private val plpCallback = object : CouponUsagePLPItemView.Callback {
        override fun onItemCheckClicked(item: PLPItemUIData, view: View) {
            outerDelegate?.onAddedAreaItemCheckClicked(item, view)

        }

        override fun onItemClicked(item: PLPItemUIData, view: View) {
            outerDelegate?.onAddedAreaItemClicked(item, view)

        }

        override fun onItemAddBtnClicked(item: PLPItemUIData, view: View) {
        }

        override fun onItemRequestPlusCount(item: PLPItemUIData) {
            outerDelegate?.onAddedAreaItemRequestPlusCount(item)

        }

        override fun onItemRequestMinusCount(item: PLPItemUIData) {
            outerDelegate?.onAddedAreaItemRequestMinusCount(item)

        }

        // Returning false here, with true for the check box and count selector below, gives rows
        // in this area selection and quantity controls but no add button.
        override fun shouldShowItemAddBtnView(item: PLPItemUIData): Boolean {
            return false
        }

        override fun shouldShowItemCheckBoxView(item: PLPItemUIData): Boolean {
            return true
        }

        override fun shouldShowItemSelectCountView(item: PLPItemUIData): Boolean {
            return true
        }

        override fun onGameSkuCountLimitedByPurchasableCountTip(sku: PLPItemUIData) {
            outerDelegate?.onAddedAreaItemCountLimitedByPurchasableCountTip(sku)

        }
    }

    val emptyView: EmptyStateView
    val skuListView: RecyclerView

    init {
        background = ColorDrawable(
            resources.getCompatColor(
                com.obnotro.library_common.R.color.bsc_color_white
            )
        )

        val title = AppCompatTextView(context).apply {
            // Each child gets a generated id because ConstraintSet refers to views by id.
            id = View.generateViewId()
            // The title has a fixed 44dp height, and the empty view and list are anchored to its
            // bottom.
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "已选商品"
            isClickable = true
        }

        emptyView = EmptyStateView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            // The empty view and the list both start hidden, so only the title shows until inflate
            // calls setHasData.
            ObnotroUIUtil.hide(this)
        }

        skuListView = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, true)
            addItemDecoration(SimplePLPSpaceItemLine())
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = usageSkuListAdapter
            ObnotroUIUtil.hide(this)
        }

        // The children must be added before set.clone(this) so the cloned set knows their ids.
        // applyTo then replaces their constraints.
        addAll(title, emptyView, skuListView)

        val set = ConstraintSet()
        set.clone(this)
        set.top_to_top_of_parent(title)
        set.start_to_start_of_parent(title, 15.dp.toInt())

        // The empty view and the list share the same area, from the title's bottom to the parent's
        // bottom at full width. setHasData keeps only one of them visible.
        set.top_to_bottom_of(emptyView, title)
        set.bottom_to_bottom_of_parent(emptyView)
        set.fill_horizontal_of_parent(emptyView)

        set.top_to_bottom_of(skuListView, title)
        set.bottom_to_bottom_of_parent(skuListView)
        set.fill_horizontal_of_parent(skuListView)
        set.applyTo(this)
    }



    /**
     * With true, the list is VISIBLE and the empty view GONE. With false it is the reverse, and
     * the empty view is refilled with its image and tip text on each call.
     */
    private fun setHasData(hasData: Boolean) {
        emptyView.visibility = if (!hasData) View.VISIBLE else View.GONE
        skuListView.visibility = if (!hasData) View.GONE else View.VISIBLE
        if (!hasData) {
            emptyView.inflate(
                com.obnotro.library_common.R.drawable.ui_state_empty_img,
                tipText = "还未选择任何商品，快去选购商品\n享受超值优惠吧！"
            )
        }
    }

    private val hasData: Boolean
        get() = false

    /**
     * A non-empty list, for example 3 SKUs, shows the list and replaces the adapter data with
     * those 3 rows. An empty list shows the empty state and does not call setList, so the adapter
     * keeps its earlier contents.
     */
    fun inflate(bizData: CouponUsageBizData, callback: Callback) {
        outerDelegate = callback
        bizData.inAddedAreaSkuList.takeUnless { it.isEmpty() }?.also { addedAreaSkuList ->
            setHasData(true)
            this.usageSkuListAdapter.setList(addedAreaSkuList)
        } ?: setHasData(false)
    }

    fun onSkuStatusChanged(updatedSkus: List<PLPItemUIData>, bizData: CouponUsageBizData) {
        // For each updated SKU matched by skuId, the adapter's own instance is passed to
        // bizData.syncSkuUIStatus, so the new status lands on the objects the rows display.
        // Updated SKUs that are not in the adapter are skipped.
        updatedSkus.forEach { sku ->
            this.usageSkuListAdapter.data.firstOrNull { it.skuId == sku.skuId }?.also { inAdapterListSku ->
                bizData.syncSkuUIStatus(listOf(inAdapterListSku))
            }
        }

        // With exactly one SKU, only its row is refreshed, for example index 2 if it matches
        // there. If it isn't found, the whole list is refreshed. With several SKUs the whole list
        // is refreshed, and with none nothing is notified.
        if (updatedSkus.size == 1) {
            val indexInAdapterList = this.usageSkuListAdapter.data.indexOfFirst {
                it.skuId == updatedSkus.first().skuId
            }
            if (indexInAdapterList >= 0) {
                this.usageSkuListAdapter.notifyItemChanged(indexInAdapterList)
            } else {
                this.usageSkuListAdapter.notifyDataSetChanged()
            }
        } else if (updatedSkus.size > 1) {
            // notify all
            this.usageSkuListAdapter.notifyDataSetChanged()
        }
    }

}
