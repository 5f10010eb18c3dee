/*
 * A panel built entirely in code for buying coins. It stacks a title, a tip line, a three-column
 * grid of coin SKUs, a pay button and footer tips from top to bottom in a ConstraintLayout. The
 * init block creates these views and chains them with a ConstraintSet. inflate binds data to them:
 * it creates the grid adapter once, sends item child clicks and pay clicks to the stored Callback,
 * and refreshes the list, the tip text and the pay label on each non-empty call.
 */
package com.priritia.sonkwoandroid.wallet.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.library_common.R
import com.obnotro.tracklib.TrackNode
import com.obnotro.tracklib.Tracker
import com.priritia.sonkwoandroid.wallet.adapter.CoinItemAdapterV2
import com.priritia.sonkwoandroid.wallet.bean.WalletCoinUIData
import com.priritia.sonkwoandroid.wallet.trackClickCoinItem
import com.priritia.R as AppR

class BuyCoinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created on the first non-empty inflate call and reused after that, so later calls only
     * replace its list.
     */
    private var coinItemAdapter: CoinItemAdapterV2? = null
    /**
     * Replaced on every non-empty inflate. The click handlers read it only when a click happens,
     * so they reach the callback from the most recent inflate.
     */
    private var outerDelegate: Callback? = null
    /**
     * Stays empty until inflate fills it with the amount summary.
     */
    private val chooseTip: TextView
    private val coinList: RecyclerView
    private val payBtn: TextView

    /**
     * Receives user actions from the panel: the pay button and the price, add and reduce views of
     * each coin item.
     */
    interface Callback {
        fun onBuyCoinClick()
        fun onCoinSkuClicked(coin: WalletCoinUIData)
        fun onCoinSkuDecreaseCountClicked(coin: WalletCoinUIData)
        fun onCoinSkuIncreaseCountClicked(coin: WalletCoinUIData)
    }

    init {
        val title = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "购买果币"
        }
        chooseTip = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(AppR.color.color_585865))
            text = ""
        }
        coinList = RecyclerView(context).apply {
            id = View.generateViewId()
            layoutManager = GridLayoutManager(context, 3)
            layoutParams = ConstraintParams(true)

            // A null animator turns off the default change cross-fade, so items refreshed through
            // setList redraw in place.
            itemAnimator = null
        }
        payBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(AppR.color.white))
            text = ""
            textBold()
            // This overrides the START gravity set a few lines above, so the pay label ends up
            // centred.
            gravity = Gravity.CENTER

            background = bgWithCorner(AppR.color.color_ED7C48, 4.dp)
        }
        val tips = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(AppR.color.color_8E8E98))
            text = context.getString(AppR.string.buy_coin_tips) + "\n" +
                    context.getString(AppR.string.buy_coin_tip)
        }
        // The views must already be children when the set is cloned, because clone copies
        // constraints only for views in the layout.
        addAll(chooseTip, title, coinList, payBtn, tips)

        // Each view hangs below the one before it: title, tip, grid, pay button, tips. Moving one
        // view shifts every view beneath it.
        val set = ConstraintSet()
        set.clone(this)

        set.top_to_top_of_parent(title, 30.dp.toInt())
        set.start_to_start_of_parent(title)

        set.top_to_bottom_of(chooseTip, title)
        set.start_to_start_of_parent(chooseTip)

        set.top_to_bottom_of(coinList, chooseTip, 15.dp.toInt())
        set.fill_horizontal_of_parent(coinList)

        set.top_to_bottom_of(payBtn, coinList, 48.dp.toInt())
        set.fill_horizontal_of_parent(payBtn)

        set.top_to_bottom_of(tips, payBtn, 10.dp.toInt())
        set.fill_horizontal_of_parent(tips)

        set.applyTo(this)
    }

    /**
     * Binds a list of coin SKUs and price texts to the panel. An empty list returns at once and
     * leaves the previous callback, list and texts as they were.
     */
    fun inflate(
        totalOrderPrice: String,
        totalGivenValue: String?,
        coinListData: List<WalletCoinUIData>,
        callback: Callback
    ) {
        if (coinListData.isEmpty()) {
            return
        }
        this.outerDelegate = callback
        if (coinItemAdapter == null) {
            coinItemAdapter = CoinItemAdapterV2().apply {
                // A click on tv_buy_num matches no branch in the when below, so it only records
                // the generic item click track.
                addChildClickViewIds(
                    AppR.id.cl_price,
                    AppR.id.reduce,
                    AppR.id.add,
                    AppR.id.tv_buy_num
                )
                setOnItemChildClickListener { _, view, position ->

                    val data = this.getItemOrNull(position) ?: return@setOnItemChildClickListener
                    // Runs for every registered child click, before the view-specific handling.
                    this@BuyCoinKitView.trackClickCoinItem(
                        data.skuId,
                        position.toString()
                    )
                    when (view.id) {
                        AppR.id.add -> {
                            outerDelegate?.onCoinSkuIncreaseCountClicked(data)
                        }

                        // A price click also posts its own page event, tagged with the SKU id and
                        // its grid position.
                        AppR.id.cl_price -> {
                            Tracker.setTrackNode(
                                this@BuyCoinKitView, TrackNode(
                                    "page_name" to "my_sonkwocoin",
                                    "sku_id" to data.skuId,
                                    "index" to position.toString()
                                )
                            )
                            Tracker.postTrack(this@BuyCoinKitView, "my_sonkwocoinSku")
                            outerDelegate?.onCoinSkuClicked(data)
                        }

                        AppR.id.reduce -> {
                            outerDelegate?.onCoinSkuDecreaseCountClicked(data)
                        }
                    }
                }
                setListener(callback)
            }.also(coinList::setAdapter)

        }
        // Replaces the whole list on every call, including when the adapter has just been created.
        coinItemAdapter?.setList(coinListData)
        // For example, with totalOrderPrice "30" and totalGivenValue "3" the tip reads "请选择购买金额:
        // 30+3(赠送)". With a null given value it reads "请选择购买金额: 30".
        chooseTip.text = if (totalGivenValue != null) {
            "请选择购买金额: $totalOrderPrice+$totalGivenValue(赠送)"
        } else {
            "请选择购买金额: $totalOrderPrice"
        }
        payBtn.text = "应支付：$totalOrderPrice"
        // Setting the listener again on each call replaces the old one. The click is delegated
        // through outerDelegate, not the callback parameter.
        payBtn.setOnClickListener {
            outerDelegate?.onBuyCoinClick()
        }

    }
}
