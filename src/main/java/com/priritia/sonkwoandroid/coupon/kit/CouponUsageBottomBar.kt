/*
 * Builds a white bottom bar for choosing coupons, in two rows. The top row shows thumbnails of up
 * to three recently checked SKUs and a collapse toggle. The bottom row shows the actual total, the
 * sale total, an optional coupon discount, an optional cart button and a submit button. The init
 * block creates every child, adds them, then positions them all with one ConstraintSet. Callers
 * register a Callback through initBottomBar, push data through inflate, and call
 * toggleOpenCloseBtn to flip the toggle's label and state.
 */
package com.priritia.sonkwoandroid.coupon.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.*
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.obnotro.library_common.R as CommonR
import com.priritia.sonkwoandroid.coupon.CouponUsageBizData
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class CouponUsageBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in initBottomBar; before that, the ?. in each click listener skips the call,
     * so clicks are silently dropped.
     */
    private var outerDelegate: Callback? = null

    private val recentCheckedSkuTitle: TextView

    /**
     * Holds one thumbnail per shown SKU; inflateRecentCheckedSku empties and refills it on every
     * inflate call.
     */
    private val recentCheckedSkuContainer: ViewGroup

    //折叠按钮
    private val openCloseBtn: TextView

    //实付总价
    private val actualTotalAmountView: PriceView
    //商品原价
    private val totalSaleAmountView: PriceView
    //优惠额
    private val couponOffAmountTitle: TextView
    /**
     * A 5dp by 1dp red bar drawn between the coupon title and the coupon amount; like them, it
     * starts hidden.
     */
    private val couponOffAmountSymbol: View
    private val couponOffAmountView: PriceView

    //进入购物车
    private val toCartBtn: View

    //去下单按钮
    private val toSubmitBtn: TextView

    /**
     * Each child gets a generated id because ConstraintSet refers to views only by id. The views
     * must be added before clone(), which copies constraints from the children already attached.
     */
    init {
        background = ColorDrawable(resources.getCompatColor(R.color.bsc_color_white))

        // A 1px-high line pinned to the top and stretched across the bar, separating it from the
        // content above.
        val divider = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 1.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_E7E7E7))
        }

        recentCheckedSkuTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
        }

        // Fixed 44dp height; thumbnails are laid out left to right and vertically centred.
        recentCheckedSkuContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.HORIZONTAL
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        openCloseBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(true, heightPX = 44.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "查看"
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            updatePaddings(15.dp.toInt())

            // Both arrow drawables go into one selector, so the end icon follows the isSelected
            // state that toggleOpenCloseBtn flips, without swapping the image by hand.
            val drawable = buildImgSelector(R.drawable.ic_arrow_down_12, null, R.drawable.ic_arrow_up_12, null, false)
            setDrawableEnd(drawable, 5.dp.toInt())
            setOnClickListener {
                outerDelegate?.onAddedAreaToggleBtnClicked(it)
            }
        }

        // Heads a packed vertical chain with saleLabelView. The chain spans the submit button's
        // top to bottom, so the two label lines sit together, centred against the button.
        val totalLabelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                verticalChainStyle = ConstraintSet.CHAIN_PACKED
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "合计:"
        }

        actualTotalAmountView = PriceView(context, PriceView.Style.SALE_ORANGE_16).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        val saleLabelView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "售价:"
        }

        totalSaleAmountView = PriceView(context, PriceView.Style.SALE_SUB_GREY_12).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        couponOffAmountTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = "优惠券:"
            // Starts hidden; inflate shows it only when a coupon amount is present.
            ObnotroUIUtil.hide(this)
        }

        val symbolDrawable = ColorDrawable(resources.getCompatColor(R.color.color_E75459))
        couponOffAmountSymbol = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 5.dp.toInt(), heightPX = 1.dp.toInt())
            background = symbolDrawable
            ObnotroUIUtil.hide(this)
        }

        couponOffAmountView = PriceView(context, PriceView.Style.COUPON_OFF_RED_12).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            ObnotroUIUtil.hide(this)
        }

        // The cart and submit buttons sit side by side as one joined control. The corner arrays
        // here and on toSubmitBtn round opposite ends, so the seam between them stays square.
        toCartBtn = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 40.dp.toInt(), heightPX = 40.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.ic_pdp_bottom_to_cart))
            imageTintList = resources.getCompatColorStateList(R.color.bsc_color_white)
            background = buildShapeRect(solidColorId = R.color.color_555555, cornersEachRadiusPx = floatArrayOf(6.dp, 0f, 0f, 6.dp))
            setOnClickListener {
                outerDelegate?.onCartBtnClicked(it)
            }
        }

        toSubmitBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 110.dp.toInt(), heightPX = 40.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""

            // isEnabled selects the colour: the enabled fill when items are checked, the grey fill
            // when none are. inflate sets this flag.
            background = buildShapeRectEnableSelector(solidColorEnable = R.color.color_ED7C48, solidColorDisable = R.color.color_C9C7CF, cornersEachRadiusPx = floatArrayOf(0f, 6.dp, 6.dp, 0f))
            setOnClickListener {
                outerDelegate?.onSubmitOrderBtnClicked(it)
            }
        }

        // Adding order only sets drawing order; position comes entirely from the ConstraintSet
        // below.
        addAll(
            divider,
            recentCheckedSkuTitle,
            recentCheckedSkuContainer,
            openCloseBtn,
            totalLabelView,
            actualTotalAmountView,
            saleLabelView,
            totalSaleAmountView,
            couponOffAmountTitle,
            couponOffAmountSymbol,
            couponOffAmountView,
            toCartBtn,
            toSubmitBtn
        )

        ConstraintSet().apply {
            clone(this@CouponUsageBottomBar)

            top_to_top_of_parent(divider)
            fill_horizontal_of_parent(divider)

            // The thumbnail row hangs under the divider and starts right after the title. The
            // toggle then takes the space from the row's end to the parent's end.
            top_to_bottom_of(recentCheckedSkuContainer, divider)
            start_to_end_of(recentCheckedSkuContainer, recentCheckedSkuTitle)

            center_vertical_of(recentCheckedSkuTitle, recentCheckedSkuContainer)
            start_to_start_of_parent(recentCheckedSkuTitle, 15.dp.toInt())

            center_vertical_of(openCloseBtn, recentCheckedSkuContainer)
            start_to_end_of(openCloseBtn, recentCheckedSkuContainer)
            end_to_end_of_parent(openCloseBtn)

            // The bottom row is anchored by the 40dp submit button, with 5dp above and below. This
            // fixes the bar's height to the top row plus about 50dp.
            top_to_bottom_of(toSubmitBtn, recentCheckedSkuContainer, 5.dp.toInt())
            bottom_to_bottom_of_parent(toSubmitBtn, 5.dp.toInt())
            end_to_end_of_parent(toSubmitBtn, 15.dp.toInt())

            // Top-aligned with the submit button and placed directly to its left. No other view is
            // constrained to the cart button, so hiding it with GONE moves nothing else.
            top_to_top_of(toCartBtn, toSubmitBtn)
            end_to_start_of(toCartBtn, toSubmitBtn)

            // Together with saleLabelView's top and bottom constraints, this forms the two-link
            // vertical chain declared packed on totalLabelView.
            top_to_top_of(totalLabelView, toSubmitBtn)
            bottom_to_top_of(totalLabelView, saleLabelView)
            start_to_start_of_parent(totalLabelView, 15.dp.toInt())

            center_vertical_of(actualTotalAmountView, totalLabelView)
            start_to_end_of(actualTotalAmountView, totalLabelView, 2.dp.toInt())

            top_to_bottom_of(saleLabelView, totalLabelView, 5.dp.toInt())
            bottom_to_bottom_of(saleLabelView, toSubmitBtn)
            start_to_start_of(saleLabelView, totalLabelView)

            center_vertical_of(totalSaleAmountView, saleLabelView)
            start_to_end_of(totalSaleAmountView, saleLabelView, 3.dp.toInt())

            // The coupon title, bar and amount chain horizontally after the sale price. When they
            // are GONE, ConstraintLayout collapses them and the sale line simply ends earlier.
            center_vertical_of(couponOffAmountTitle, saleLabelView)
            start_to_end_of(couponOffAmountTitle, totalSaleAmountView, 5.dp.toInt())

            center_vertical_of(couponOffAmountSymbol, saleLabelView)
            start_to_end_of(couponOffAmountSymbol, couponOffAmountTitle, 2.dp.toInt())

            center_vertical_of(couponOffAmountView, saleLabelView)
            start_to_end_of(couponOffAmountView, couponOffAmountSymbol, 1.dp.toInt())

            applyTo(this@CouponUsageBottomBar)
        }
    }

    /**
     * Call this once before user interaction; it stores the callback and adapts the button pair.
     * With showCartBtn false, the cart is GONE and all four submit corners are rounded, since the
     * button no longer joins the cart.
     */
    fun initBottomBar(showCartBtn: Boolean, callback: Callback) {
        outerDelegate = callback

        toCartBtn.visibility = if (showCartBtn) View.VISIBLE else View.GONE
        toSubmitBtn.background = buildShapeRectEnableSelector(solidColorEnable = R.color.color_ED7C48, solidColorDisable = R.color.color_C9C7CF, cornersEachRadiusPx = if (showCartBtn) floatArrayOf(0f, 6.dp, 6.dp, 0f) else floatArrayOf(6.dp, 6.dp, 6.dp, 6.dp))
    }

    private val hasCouponView get() = false

    /**
     * Shows or hides the coupon title, bar and amount together, so they are never partly visible.
     */
    private fun setHasCouponView(hasCoupon: Boolean){
        couponOffAmountTitle.visibility = if (hasCoupon) View.VISIBLE else View.GONE
        couponOffAmountSymbol.visibility = if (hasCoupon) View.VISIBLE else View.GONE
        couponOffAmountView.visibility = if (hasCoupon) View.VISIBLE else View.GONE
    }

    /**
     * Refreshes every data-driven view from one CouponUsageBizData. It can be called repeatedly,
     * because each step overwrites or rebuilds its views rather than appending.
     */
    fun inflate(bizData: CouponUsageBizData) {
        inflateRecentCheckedSku(bizData.recentCheckedSkuList)

        actualTotalAmountView.setDataAndType(bizData.displayActualAmount)
        totalSaleAmountView.setDataAndType(bizData.displayTotalAmount)

        // apply returns its non-null receiver, so the run branch executes only when
        // displayCouponOffAmount is null. In that case the three coupon views are hidden.
        bizData.displayCouponOffAmount
            ?.apply {
                setHasCouponView(true)
                couponOffAmountView.setDataAndType(this)
            }
        ?: kotlin.run {
            setHasCouponView(false)
        }

        // The button's enabled state follows whether the checked list is empty. The count in the
        // label comes from checkedSkuTotalSelectedCount, not the list size; for example, a count
        // of 2 gives "去下单（2）".
        if (bizData.getCheckedSkuList().isNotEmpty()) {
            toSubmitBtn.isEnabled = true
            toSubmitBtn.text = "去下单（${bizData.checkedSkuTotalSelectedCount}）"
        } else {
            toSubmitBtn.isEnabled = false
            toSubmitBtn.text = "去下单"
        }
    }

    /**
     * Only this button's own state changes here; the collapsible area itself is left to the
     * Callback handler of onAddedAreaToggleBtnClicked.
     */
    fun toggleOpenCloseBtn() {
        openCloseBtn.isSelected = !openCloseBtn.isSelected
        openCloseBtn.text = if (openCloseBtn.isSelected) "收起" else "查看"
    }

    /**
     * 刷新已选商品的简略信息
     */
    private fun inflateRecentCheckedSku(skuList: List<PLPItemUIData>) {
        // An empty list shows the "nothing selected" text and leaves the container empty.
        // Otherwise the title reads "已选".
        recentCheckedSkuTitle.text = if (skuList.isNotEmpty()) "已选" else "还未选择任何商品"
        // Old thumbnails are removed first, so repeated inflate calls do not stack duplicates.
        recentCheckedSkuContainer.removeAllViews()
        // Only the first SKU_MINI_SHOW_MAX_COUNT items are shown; for example, a list of 5 yields
        // 3 thumbnails.
        skuList.take(SKU_MINI_SHOW_MAX_COUNT)
            .map { fabricateSkuMiniShowItemView(it) }
            .forEach { recentCheckedSkuContainer.addView(it) }
    }

    /**
     * 构建简略信息item view
     */
    private fun fabricateSkuMiniShowItemView(sku: PLPItemUIData): View {
        // Each thumbnail is 44dp wide with a 5dp start margin. Its height comes from the fixed
        // aspect ratio set on AspectRatioLayout, and the content is clipped to 2dp corners.
        val layout = AspectRatioLayout(context)
        layout.layoutParams = LinearParams(widthPX = 44.dp.toInt()).apply {
            marginStart = 5.dp.toInt()
        }
        layout.setAspectRatio(1.6923077f)
        layout.withCornerByClip(2.dp)

        val imageView = AppCompatImageView(layout.context).apply {
            id = View.generateViewId()
            // The image fills the layout in both directions, and FIT_XY stretches it to the frame
            // set by the aspect ratio.
            layoutParams = RelativeParams(true, true)
            scaleType = ImageView.ScaleType.FIT_XY
            // Clears any drawable before the URL load begins, so the view starts blank.
            setImageDrawable(null)
            displayImage_25(sku.skuImgUrl)
        }
        layout.addView(imageView)
        return layout
    }

    /**
     * Receives the three click events from the bar, each with the view that was clicked. It is set
     * through initBottomBar.
     */
    interface Callback {
        fun onAddedAreaToggleBtnClicked(view: View)

        fun onCartBtnClicked(view: View)

        fun onSubmitOrderBtnClicked(view: View)
    }

    companion object {
        /**
         * Upper bound on thumbnails in the top row; with 44dp width plus a 5dp margin each, three
         * take about 147dp.
         */
        private const val SKU_MINI_SHOW_MAX_COUNT = 3
    }
}
