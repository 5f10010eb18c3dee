/*
 * Builds the product-detail bottom bar in code as a horizontal constraint chain: a cart button, a
 * wish-list button, and a rounded container that holds the point-buy, add-to-cart and cash-buy
 * buttons, all of which start out GONE. inflate stores the SKU data and callback, then picks which
 * widgets to show from the SKU flags and sets their visibility. It then sets up only the visible
 * widgets and recomputes their weights. Each click sends its WidgetEnum, the stored SKU data and
 * the view to the callback, so clicks do nothing until inflate has run.
 */
package com.priritia.sonkwoandroid.pdp.ui.bottom

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.tryUpdateLinearWeight
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withCornerByClip
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.buildShapeRectEnableSelector
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.horizontal_weight
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class PDPGenericBottomBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // outside proxy
    private var outerDelegate: ProductDetailBottomBar.Callback? = null

    /**
     * Forwards to addToCartBtn.smallDisplay; adjustWidgetLayoutWeight sets it to true only when
     * the point-buy button shares the container.
     */
    private var addCartBtnSmall: Boolean
        get() = addToCartBtn.smallDisplay
        set(value) {
            addToCartBtn.smallDisplay = value
        }

    /**
     * Stays null until inflate, and every click listener returns early while it is null.
     */
    private var skuData: PLPItemUIData? = null

    /**
     * Head of the horizontal chain, so the spread chain style is set on this view's params;
     * adjustWidgetLayoutWeight later gives the chain its horizontal weights.
     */
    private val cartBtn: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, true).apply {
            horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
        }
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.color_8E8E98))
        text = "购物车"
        updatePaddings(bottom = 3.dp.toInt())
        textBold()
        // This CENTER replaces the START gravity set a few lines above.
        gravity = Gravity.CENTER
        setDrawable(top = resources.getCompatDrawable(R.drawable.ic_pdp_bottom_to_cart))
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
        // Clicks are forwarded only when both skuData and outerDelegate are set; otherwise the tap
        // is dropped.
        setOnClickListener { view ->
            val curSkuData = this@PDPGenericBottomBar.skuData ?: return@setOnClickListener
            this@PDPGenericBottomBar.outerDelegate?.onBottomBarWidgetClicked(ProductDetailBottomBar.WidgetEnum.CART, curSkuData, view)
        }
        visibility = View.GONE
    }


    private val addToWishBtn: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(true, true)
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
        setTextColor(resources.getCompatColor(R.color.color_8E8E98))
        text = "心愿单"
        updatePaddings(bottom = 3.dp.toInt())
        textBold()
        gravity = Gravity.CENTER
        // The top icon comes from an on/off image selector, and inflate drives it through
        // isSelected from hasAddToWish.
        setDrawable(
            top = buildImgSelector(
                R.drawable.ic_pdp_bottom_add_wish_on, imageIdOff = R.drawable.ic_pdp_bottom_add_wish_off
            )
        )
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))
        setOnClickListener { view ->
            val curSkuData = this@PDPGenericBottomBar.skuData ?: return@setOnClickListener
            this@PDPGenericBottomBar.outerDelegate?.onBottomBarWidgetClicked(ProductDetailBottomBar.WidgetEnum.ADD_WISH, curSkuData, view)
        }
        visibility = View.GONE
    }

    /**
     * Clips its children to 6dp rounded corners so the three shaped buttons share one rounded
     * outline. Its chain weight is the sum of its children's linear weights.
     */
    private val shapedBtnContainer: ViewGroup = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.HORIZONTAL
        layoutParams = ConstraintParams(true, true)
        withCornerByClip(6.dp)
    }

    private val pointBuyBtn = PDPBottomPriceView(context).apply {
        id = View.generateViewId()
        // The weight of 1f is only a starting value; adjustWidgetLayoutWeight replaces it whenever
        // this button is visible.
        layoutParams = LinearParams(matchHeight = true, weight = 1f)
        setOnClickListener { view ->
            val curSkuData = this@PDPGenericBottomBar.skuData ?: return@setOnClickListener
            this@PDPGenericBottomBar.outerDelegate?.onBottomBarWidgetClicked(ProductDetailBottomBar.WidgetEnum.POINT_BUY, curSkuData, view)
        }
        visibility = View.GONE
    }
    private val addToCartBtn = PDPAddToCartView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(matchHeight = true, weight = 1f)
        // Enable-state selector with two colors; inflate disables this button when
        // addCartCountHasLimited is true.
        background = buildShapeRectEnableSelector(
            R.color.color_555555, R.color.color_C9C7CF
        )
        setOnClickListener { view ->
            val curSkuData = this@PDPGenericBottomBar.skuData ?: return@setOnClickListener
            this@PDPGenericBottomBar.outerDelegate?.onBottomBarWidgetClicked(ProductDetailBottomBar.WidgetEnum.ADD_CART, curSkuData, view)
        }
        visibility = View.GONE
    }

    private val cashBuyBtn = PDPBottomPriceView(context).apply {
        id = View.generateViewId()
        layoutParams = LinearParams(matchHeight = true, weight = 1f)
        setOnClickListener { view ->
            val curSkuData = this@PDPGenericBottomBar.skuData ?: return@setOnClickListener
            this@PDPGenericBottomBar.outerDelegate?.onBottomBarWidgetClicked(ProductDetailBottomBar.WidgetEnum.CASH_BUY, curSkuData, view)
        }
        visibility = View.GONE
    }

    init {

        // Children of the linear container, laid out left to right in this order.
        shapedBtnContainer.addAll(pointBuyBtn, addToCartBtn, cashBuyBtn)

        // The views must be added before the ConstraintSet below clones this layout, so their
        // generated ids are known to it.
        addAll(cartBtn, addToWishBtn, shapedBtnContainer)

        // Links cart and wish to each other both ways and the wish button to the container,
        // closing the chain from the parent's start to its end; each view fills the parent's
        // height.
        ConstraintSet().also {
            it.clone(this)

            it.start_to_start_of_parent(cartBtn)
            it.end_to_start_of(cartBtn, addToWishBtn)
            it.fill_vertical_of_parent(cartBtn)

            it.start_to_end_of(addToWishBtn, cartBtn)
            it.end_to_start_of(addToWishBtn, shapedBtnContainer)
            it.fill_vertical_of_parent(addToWishBtn)

            it.start_to_end_of(shapedBtnContainer, addToWishBtn)
            it.end_to_end_of_parent(shapedBtnContainer)
            it.fill_vertical_of_parent(shapedBtnContainer)

            it.applyTo(this)
        }
    }

    /**
     * Can be called again: each call overwrites skuData and the callback, and rebuilds visibility
     * and weights from scratch.
     */
    fun inflate(skuData: PLPItemUIData, callback: ProductDetailBottomBar.Callback) {
        this.skuData = skuData
        outerDelegate = callback

        val displayWidget = arrayListOf<ProductDetailBottomBar.WidgetEnum>()
        // CART is added unconditionally, so the cart button shows after every inflate.
        displayWidget.add(ProductDetailBottomBar.WidgetEnum.CART)

        // When the item can't be bought normally (not on sale, purchase limit reached, an owned
        // free game, or no supported buy way), only CART and CASH_BUY are shown.
        if (!skuData.isInSale || skuData.purchasableCountHasLimited || (skuData.hasOwn && skuData.isPriceFreeGame) || !skuData.hasSupportedBuyWay) {
            displayWidget.add(ProductDetailBottomBar.WidgetEnum.CASH_BUY)
        } else {
            // In the normal case each flag adds its own widget; for example, a game SKU that
            // supports both cash and point pay shows all five widgets.
            if (skuData.isGameSku && skuData.supportCashPay) {
                displayWidget.add(ProductDetailBottomBar.WidgetEnum.ADD_WISH)
            }
            if (skuData.supportPointPay &&(skuData.isGameSku || skuData.isRoundSku)) {
                displayWidget.add(ProductDetailBottomBar.WidgetEnum.POINT_BUY)
            }
            if (skuData.supportCashPay) {
                displayWidget.add(ProductDetailBottomBar.WidgetEnum.ADD_CART)
            }
            if (skuData.supportCashPay) {
                displayWidget.add(ProductDetailBottomBar.WidgetEnum.CASH_BUY)
            }
        }

        handleWidgetVisible(displayWidget)

        // Only visible widgets are set up here; hidden ones keep whatever state an earlier inflate
        // gave them.
        addToWishBtn.takeIf { it.isVisible }?.also { it.isSelected = skuData.hasAddToWish }

        // Fills the price view from the SKU data and passes the callback on to it.
        pointBuyBtn.takeIf { it.isVisible }?.display(skuData, parsePoint = true, callback = callback)

        addToCartBtn.takeIf { it.isVisible }?.also { it.isEnabled = !skuData.addCartCountHasLimited }

        cashBuyBtn.takeIf { it.isVisible }?.display(skuData, true, callback = callback)

        // Must run after handleWidgetVisible, because every weight depends on which widgets are
        // visible.
        adjustWidgetLayoutWeight()
    }

    /**
     * @param visibleWidgetList
     *        > 列表中的控件显示，其余隐藏
     */
    private fun handleWidgetVisible(visibleWidgetList: List<ProductDetailBottomBar.WidgetEnum>) {
        cartBtn.isVisible = visibleWidgetList.contains(ProductDetailBottomBar.WidgetEnum.CART)

        addToWishBtn.isVisible = visibleWidgetList.contains(ProductDetailBottomBar.WidgetEnum.ADD_WISH)

        pointBuyBtn.isVisible = visibleWidgetList.contains(ProductDetailBottomBar.WidgetEnum.POINT_BUY)

        addToCartBtn.isVisible = visibleWidgetList.contains(ProductDetailBottomBar.WidgetEnum.ADD_CART)

        cashBuyBtn.isVisible = visibleWidgetList.contains(ProductDetailBottomBar.WidgetEnum.CASH_BUY)
    }

    /**
     * Chooses each visible widget's weight from the visible set. Chain weights are applied to the
     * cart, wish and container views, and linear weights to the container's children.
     */
    private fun adjustWidgetLayoutWeight() {
        // Sums the children's linear weights so the container's chain weight matches them. With
        // all five visible: cart 2, wish 2, point 3, add-cart 2, cash 6, so the container gets 11
        // out of a chain total of 15.
        var totalEqualWeightSum = 0f

        ConstraintSet().also {
            // Starts from the current constraints so the chain links made in init are kept.
            it.clone(this)

            // Cart weight is 2 when point-buy and add-to-cart both show, 2.3 next to the wish
            // button, and 4.6 alone. In the unavailable case that gives cart 4.6 against cash 9.6,
            // a total of 14.2.
            cartBtn.takeIf { view -> view.isVisible }?.also { button ->
                val weightSum = if (pointBuyBtn.isVisible && addToCartBtn.isVisible) {
                    2f
                } else if (addToWishBtn.isVisible) {
                    2.3f
                } else {
                    4.6f
                }
                it.horizontal_weight(button, weightSum)
            }

            addToWishBtn.takeIf { view -> view.isVisible }?.also { button ->
                val weightSum = if (pointBuyBtn.isVisible && addToCartBtn.isVisible) {
                    2f
                } else {
                    2.3f
                }
                it.horizontal_weight(button, weightSum)
            }

            pointBuyBtn.takeIf { view -> view.isVisible }?.also { button ->
                val weightSum: Float
                // Point-buy takes 3 beside cash-buy and 9.6 when it is the only button in the
                // container.
                if (cashBuyBtn.isVisible) {
                    weightSum = 3f
                    button.tryUpdateLinearWeight(weightSum)
                } else {
                    weightSum = 9.6f
                    button.tryUpdateLinearWeight(weightSum)
                }
                totalEqualWeightSum += weightSum
            }
            addToCartBtn.takeIf { view -> view.isVisible }?.also { button ->
                val weightSum: Float
                // With point-buy present, add-to-cart narrows to weight 2 and switches to its
                // small display. Otherwise it takes 3.6; for example, cart 2.3, wish 2.3, add-cart
                // 3.6 and cash 6 give a container weight of 9.6.
                if (pointBuyBtn.isVisible) {
                    weightSum = 2f
                    addCartBtnSmall = true
                } else {
                    weightSum = 3.6f
                    addCartBtnSmall = false
                }
                button.tryUpdateLinearWeight(weightSum)
                totalEqualWeightSum += weightSum
            }
            cashBuyBtn.takeIf { view -> view.isVisible }?.also { button ->
                val weightSum: Float
                // Cash-buy takes 6 beside add-to-cart and 9.6 otherwise, which covers the
                // unavailable case where it is the only button in the container.
                if (addToCartBtn.isVisible) {
                    weightSum = 6f
                    button.tryUpdateLinearWeight(weightSum)
                } else {
                    weightSum = 9.6f
                    button.tryUpdateLinearWeight(weightSum)
                }
                totalEqualWeightSum += weightSum
            }

            // Hidden children add nothing to the sum, so the container's chain weight reflects
            // only the buttons it actually shows.
            it.horizontal_weight(shapedBtnContainer, totalEqualWeightSum)

            it.applyTo(this)
        }
    }

}
