/*
 * Builds a shopping-cart bottom bar in code: an all-select toggle with its label, a price area and
 * a confirm button, laid out with ConstraintSet. initBottomBar must run first; it stores the
 * delegate, wires the clicks and draws the initial price. After that, display stores the latest
 * CartBottomBarUIData and asks the delegate to fetch a coupon price for the selected SKUs. The
 * result is expected to come back through displayCouponPrice. That method shows one of two
 * overlapping price layouts, relabels the button and returns a DiscountDetailsBean. The stored
 * data is shared state, read by the confirm click handler and by every price redraw.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.buildImgSelector
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.center_vertical_of_parent
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.cart.CartUIPageCallback
import com.priritia.sonkwoandroid.cart.bean.DiscountDetailsBean
import com.priritia.sonkwoandroid.cart.data.CartBottomBarUIData
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import java.math.BigDecimal

class CartBottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set only by initBottomBar; while it is null, clicks and display reach no one because every
     * call uses a safe call.
     */
    private var outerDelegate: CartUIPageCallback? = null
    /**
     * Starts as a default instance so displayCouponPrice(null) in initBottomBar has data to read
     * before the first display call.
     */
    private var cartBottomBarUIData = CartBottomBarUIData()
    private val allSelectCheckbox: ImageView
    private val noCouponTotalPriceView: TextView
    private val hasCouponTotalPriceView: TextView
    private val noCouponPriceLayout: ConstraintLayout
    private val hasCouponPriceTotalCost: ConstraintLayout
    private val discountDetail: TextView
    private val couponPriceView: TextView
    private val hasCouponPriceLayout: ConstraintLayout
    private val confirmBtn: TextView

    init {
        setBackgroundColor(resources.getCompatColor(R.color.white))
        // Every child gets a generated id because ConstraintSet finds views by id; a view left
        // without one could not be constrained.
        allSelectCheckbox = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 26.dp.toInt(), heightPX = 26.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(
                buildImgSelector(
                    R.mipmap.ic_cart_select_on,
                    imageIdOff = R.mipmap.ic_cart_select_off
                )
            )
            // 5dp padding on each side of the 26dp box leaves a 16dp area, so the larger box makes
            // the icon easier to tap without making it bigger.
            val padding = 5.dp.toInt()
            setPadding(padding, padding, padding, padding)
        }
        val selectAllText = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "全选"
        }
        noCouponTotalPriceView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "￥0.00"
            textBold()
        }
        hasCouponTotalPriceView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
            textBold()
        }
        val noCouponPayLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "实付: "
        }
        // Holds the "实付" (amount paid) label and the plain total. It starts hidden and is shown
        // only by the no-coupon branch of displayCouponPrice.
        noCouponPriceLayout = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 22.dp.toInt())
            ObnotroUIUtil.hide(this)
            addAll(noCouponPayLabel, noCouponTotalPriceView)
            // The set is cloned only after addAll, so the children are already attached and their
            // ids can be referenced by the constraints.
            ConstraintSet().also { set ->
                set.clone(this)
                set.start_to_start_of_parent(noCouponPayLabel)
                set.start_to_end_of(noCouponTotalPriceView, noCouponPayLabel)
                set.center_vertical_of_parent(noCouponPayLabel)
                set.center_vertical_of_parent(noCouponTotalPriceView)
                set.applyTo(this)
            }
        }
        val hasCouponPayLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            text = "实付: "
        }
        // Label and post-coupon total in one row; this row sits at the top of
        // hasCouponPriceLayout.
        hasCouponPriceTotalCost = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 22.dp.toInt())
            addAll(hasCouponPayLabel, hasCouponTotalPriceView)
            ConstraintSet().also { set ->
                set.clone(this)
                set.start_to_start_of_parent(hasCouponPayLabel)
                set.start_to_end_of(hasCouponTotalPriceView, hasCouponPayLabel)
                set.center_vertical_of_parent(hasCouponPayLabel)
                set.center_vertical_of_parent(hasCouponTotalPriceView)
                set.applyTo(this)
            }
        }
        // The arrow drawables are given for the on and off states of the selector; they are
        // attached at the text end with a 2dp gap.
        discountDetail = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "优惠明细"
            setDrawableEnd(
                buildImgSelector(
                    R.drawable.ic_arrow_down_orange,
                    imageIdOff = R.drawable.ic_arrow_up_orange
                ),
                2.dp.toInt()
            )
        }
        couponPriceView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 16.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
        }
        hasCouponPriceLayout = ConstraintLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 50.dp.toInt())
            ObnotroUIUtil.hide(this)
            addAll(
                hasCouponPriceTotalCost,
                discountDetail,
                couponPriceView
            )
            ConstraintSet().also { set ->
                set.clone(this)
                set.top_to_top_of_parent(hasCouponPriceTotalCost, 5.dp.toInt())
                set.start_to_start_of_parent(hasCouponPriceTotalCost)
                set.top_to_bottom_of(couponPriceView, hasCouponPriceTotalCost, 2.dp.toInt())
                set.start_to_start_of_parent(couponPriceView)
                set.start_to_end_of(discountDetail, hasCouponPriceTotalCost, 9.dp.toInt())
                set.center_vertical_of(discountDetail, hasCouponPriceTotalCost)
                set.applyTo(this)
            }
        }
        confirmBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 100.dp.toInt(), heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_5XL))
            setTextColor(resources.getCompatColor(R.color.white))
            text = "去下单"
            // This CENTER replaces the START set a few lines above, so the label is centered in
            // the 100x40dp button.
            gravity = Gravity.CENTER
            textBold()
            background = bgWithCorner(
                R.color.color_ED7C48,
                4.dp
            )
        }
        // Both price layouts are added and constrained to the same place, 9dp after the select-all
        // text and filling the height. They overlap, and displayCouponPrice keeps at most one of
        // them visible.
        addAll(
            allSelectCheckbox,
            selectAllText,
            hasCouponPriceLayout,
            noCouponPriceLayout,
            confirmBtn
        )
        val set = ConstraintSet()
        set.clone(this)
        set.start_to_start_of_parent(allSelectCheckbox, 10.dp.toInt())
        set.center_vertical_of_parent(allSelectCheckbox)
        set.start_to_end_of(selectAllText, allSelectCheckbox)
        set.center_vertical_of_parent(selectAllText)
        set.start_to_end_of(hasCouponPriceLayout, selectAllText, 9.dp.toInt())
        set.fill_vertical_of_parent(hasCouponPriceLayout)
        set.start_to_end_of(noCouponPriceLayout, selectAllText, 9.dp.toInt())
        set.fill_vertical_of_parent(noCouponPriceLayout)
        set.end_to_end_of_parent(confirmBtn, 15.dp.toInt())
        set.center_vertical_of_parent(confirmBtn)
        set.applyTo(this)
    }

    /**
     * Call this once, before display. Otherwise outerDelegate is still null and the coupon-price
     * request in display goes nowhere.
     */
    fun initBottomBar(callback: CartUIPageCallback) {
        this.outerDelegate = callback
        allSelectCheckbox.setOnClickListener {
            // The checkbox flips its own state before telling the delegate, so the delegate
            // receives the new value. A later display() overwrites it with allCheck.
            allSelectCheckbox.isSelected = !allSelectCheckbox.isSelected
            this.outerDelegate?.clickCheckAll(allSelectCheckbox.isSelected)
        }
        // This draws the initial state from the default data: the no-coupon row and the button
        // label with the default count, or neither price row if the default data is in manage
        // mode.
        displayCouponPrice(null)
        confirmBtn.setOnClickListener {
            // Exactly one flag is true. With isManage = false the call is clickConfirm(true,
            // false) (place order); in manage mode it is clickConfirm(false, true) (delete).
            this.outerDelegate?.clickConfirm(!cartBottomBarUIData.isManage, cartBottomBarUIData.isManage)
        }
        discountDetail.setOnClickListener {
            this.outerDelegate?.clickDiscountDetail()
        }
    }

    /**
     * The data is stored before the delegate is called, so a displayCouponPrice answer arriving
     * during or after the call reads this new data.
     */
    fun display(data: CartBottomBarUIData) {
        this.cartBottomBarUIData = data
        this.outerDelegate?.onFetchCouponPrice(data.selectSku)
        // This syncs the checkbox to the data and overrides whatever state a tap left on it.
        allSelectCheckbox.isSelected = cartBottomBarUIData.allCheck
    }

    /**
     * Builds a bean with an empty list, the currently selected SKUs and the given price; it
     * returns null only when no price is passed.
     */
    private fun calcDiscountDetails(resultPrice: BigDecimal?): DiscountDetailsBean? {
        if (resultPrice == null) {
            return null
        }
        return DiscountDetailsBean(emptyList(), cartBottomBarUIData.selectSku, resultPrice)
    }

    // Shows the price after the optimal coupon, or the plain total when no coupon applies; hidden in manage mode.
    fun displayCouponPrice(optimalCoupon: CouponSkuCalculator.OptimalCoupon?): DiscountDetailsBean? {
        // With a coupon, the coupon layout is shown and the plain row is hidden. For example,
        // postCouponPrice 88.00 and offAmount 12 give "￥88.00" and "优惠券：-¥12".
        if (optimalCoupon != null) {
            ObnotroUIUtil.hide(noCouponPriceLayout)
            // In manage mode even the chosen layout becomes GONE, so neither price row shows while
            // items are being deleted.
            hasCouponPriceLayout.visibility = if (cartBottomBarUIData.isManage) View.GONE else View.VISIBLE
            hasCouponTotalPriceView.text = "￥" + optimalCoupon.postCouponPrice
            couponPriceView.text = "优惠券：-¥" + optimalCoupon.offAmount
        } else {
            noCouponPriceLayout.visibility = if (cartBottomBarUIData.isManage) View.GONE else View.VISIBLE
            ObnotroUIUtil.hide(hasCouponPriceLayout)
            noCouponTotalPriceView.text = "￥" + cartBottomBarUIData.totalPrice
        }
        // The count comes from selectedNum. With 3 items the label is "删除(3)" (delete) in manage
        // mode and "去下单(3)" (place order) otherwise.
        confirmBtn.text = if (cartBottomBarUIData.isManage)
            "删除(${cartBottomBarUIData.selectedNum})"
        else "去下单(${cartBottomBarUIData.selectedNum})"
        // The price for the returned bean falls back to the plain total when no coupon was given,
        // so both branches yield a bean built from some price.
        val postCouponPrice = optimalCoupon?.postCouponPrice ?: cartBottomBarUIData.totalPrice
        return calcDiscountDetails(BigDecimal(postCouponPrice))
    }

    var inManageMode: Boolean
        get() = false
        set(enterManage: Boolean) {}

    /**
     * Declares the same four method names that this bar calls on its outerDelegate. By default,
     * clickConfirm sends false for both flags.
     */
    interface Callback {
        fun clickCheckAll(allCheck: Boolean)
        fun clickConfirm(isConfirm: Boolean = false, isDelete: Boolean = false)
        fun onFetchCouponPrice(list: List<PLPItemUIData>)
        fun clickDiscountDetail()
    }
}
