/*
 * A section that starts hidden and shows a title with an accent bar, a line for the selected SKU's
 * price, a two-column grid of coin SKUs and a tip. All views are built in init and placed with one
 * ConstraintSet. The section becomes visible only when inflate or inflateErrorPage runs, and each
 * of them stores the outer Callback. Item clicks go through itemCallback, which updates the price
 * line, clears the other selections in the adapter and then forwards the click to the stored
 * Callback.
 */
package com.priritia.sonkwoandroid.coin.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.getEmptyView
import com.obnotro.base.ext.getNetErrorView
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.priritia.R
import com.priritia.sonkwoandroid.coin.CoinPurchaseAdapter
import com.priritia.sonkwoandroid.coin.data.CoinSkuUIData
import com.priritia.sonkwoandroid.coin.data.WalletBizData
import com.priritia.sonkwoandroid.kit.SimplePLPSpaceItemLine

class CoinPurchasePageView : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Stays null until inflate or inflateErrorPage runs, so a click before then updates only this
     * view.
     */
    private var outerDelegate: Callback? = null

    /**
     * Lazy matters here: itemCallback is a property initialised after the init block, and the
     * adapter is first built on a later inflate call, when itemCallback is already set.
     */
    private val coinPurchaseAdapter: CoinPurchaseAdapter by lazy {
        CoinPurchaseAdapter(itemCallback)
    }

    /**
     * One shared instance, so inflate can remove it and add it again.
     */
    private val coinListItemDecoration: SimplePLPSpaceItemLine by lazy {
        SimplePLPSpaceItemLine(10.dp.toInt(), false, false)
    }

    private val coinSettlementPrice: TextView
    private val coinList: RecyclerView
    private val tipTxt: TextView

    init {
        // Stays hidden from construction until data or an error page arrives.
        ObnotroUIUtil.hide(this)
        // A 3x16dp rounded bar in the accent colour.
        val badge = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 3.dp.toInt(),
                heightPX = 16.dp.toInt()
            )
            background = bgWithCorner(R.color.color_ED7C48, 10.dp)
        }
        val coinText = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "购买果币"
            textBold()
        }
        coinSettlementPrice = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = ""
        }
        // The grid has two columns.
        coinList = RecyclerView(context).apply {
            id = ConstraintLayout.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            )

            layoutManager = GridLayoutManager(context, 2)
        }
        tipTxt = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(
                matchWidth = true
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = context.getString(R.string.coin_purchase_tip)
        }.apply {
            ObnotroUIUtil.hide(this)
        }
        addAll(badge, coinText, coinSettlementPrice, coinList, tipTxt)

        // Cloning must come after addAll so the set knows the new views and their generated ids.
        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(coinText, 23.dp.toInt())
        set.top_to_top_of_parent(coinText)
        // 标题左侧的色块
        set.end_to_start_of(badge, coinText, 5.dp.toInt())
        set.center_vertical_of(badge, coinText)
        set.start_to_start_of_parent(coinSettlementPrice, 15.dp.toInt())
        set.top_to_bottom_of(coinSettlementPrice, coinText, 2.dp.toInt())
        set.top_to_bottom_of(coinList, coinSettlementPrice, 15.dp.toInt())
        set.fill_horizontal_of_parent(coinList, 15.dp.toInt())
        set.top_to_bottom_of(tipTxt, coinList, 15.dp.toInt())
        set.fill_horizontal_of_parent(tipTxt, 15.dp.toInt())
        set.applyTo(this)
    }

    private val itemCallback = object : CoinSkuItemKitView.Callback {
        override fun onItemClick(data: CoinSkuUIData, isSelected: Boolean) {
            // The price line takes the clicked item's text before other items are deselected.
            coinSettlementPrice.text = data.displayNowSelectTxt
            clearCheckStatus(data, isSelected)
            outerDelegate?.onItemClick(data, isSelected)
        }
    }

    // 单选：取消其他项的选中状态
    fun clearCheckStatus(data: CoinSkuUIData, isSelected: Boolean) {
        // Runs only on selection, so unselecting an item leaves the others as they are. Rows are
        // matched by skuId, so the clicked row's own flag is not touched, and only rows that
        // change are redrawn.
        if (isSelected) {
            coinPurchaseAdapter.data.forEachIndexed { index, coinSkuUIData ->
                if (coinSkuUIData.skuId != data.skuId && coinSkuUIData.isSelected) {
                    coinSkuUIData.isSelected = false
                    coinPurchaseAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    // 加载获取数据失败
    fun inflateErrorPage(callback: Callback) {
        ObnotroUIUtil.visible(this)
        this.outerDelegate = callback
        // The adapter must be attached to the list so that its empty view can show the error page.
        coinList.adapter = coinPurchaseAdapter

        coinPurchaseAdapter.setEmptyView(
            coinList.getNetErrorView {
                // Retry reads outerDelegate when tapped, so it calls whichever callback was stored
                // last.
                outerDelegate?.loadCoinList()
            }
        )
    }

    fun inflate(data: WalletBizData, callback: Callback) {
        ObnotroUIUtil.visible(this)
        this.outerDelegate = callback
        // Shown only when there are coins to buy.
        tipTxt.visibility = if (data.coinList.isNotEmpty()) View.VISIBLE else View.GONE
        // With no selected coin, the price line is hidden instead of left blank.
        data.selectedCoin?.let {
            ObnotroUIUtil.visible(coinSettlementPrice)
            coinSettlementPrice.text = it.displayNowSelectTxt
        } ?: kotlin.run { ObnotroUIUtil.hide(coinSettlementPrice) }

        // 果币列表
        coinList.apply {
            val adapter = coinPurchaseAdapter
            adapter.setList(data.coinList)
            this.adapter = adapter
            // Removing it before adding it again keeps repeated inflate calls from stacking the
            // 10dp spacing.
            removeItemDecoration(coinListItemDecoration)
            addItemDecoration(coinListItemDecoration)
            // An empty list shows a placeholder in place of the grid.
            if (data.coinList.isEmpty()) {
                coinPurchaseAdapter.setEmptyView(this.getEmptyView("暂时无法购买果币"))
            }
        }

    }


    /**
     * Extends the item callback, so one object gets both the item clicks and the reload requests
     * from the error page.
     */
    interface Callback : CoinSkuItemKitView.Callback {
        fun loadCoinList()
    }
}
