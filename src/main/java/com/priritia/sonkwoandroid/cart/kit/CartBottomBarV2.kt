/*
 * Builds a shopping-cart bottom bar in code: a tip strip for piece coupons, a divider, a
 * select-all checkbox with its label, a total line with an optional coupon-deduction line, a
 * detail toggle and a confirm button, all placed with one ConstraintSet. Each `inflate` overload
 * stores the caller's Callback, then shows, hides and fills these views from V3 or V4 cart data.
 * In manage mode it shows only the delete count. Otherwise it shows amounts, the detail button,
 * the order count and the coupon tip. Taps on the views go to the stored Callback through a safe
 * call, so they do nothing until `inflate` has run once.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.*
import com.priritia.R
import com.priritia.sonkwoandroid.cart.v3.ShoppingCartBizDataV3
import com.priritia.sonkwoandroid.cart.v4.ShoppingCartBizDataV4
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.view.PieceCouponTipView
import com.obnotro.library_common.R as CommonR

class CartBottomBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The strip along the top edge. It stays hidden until `inflate` runs outside manage mode and
     * finds tip text that is not blank.
     */
    private val pieceCouponTipView: PieceCouponTipView
    private val allCheckbox: View
    private val actualAmountTitleView: View
    private val actualAmountView: TextView
    private val offDetailBtn: TextView
    private val couponDeductionAmountTitleView: View
    private val couponDeductionAmountView: TextView
    private val confirmBtn: TextView

    /**
     * Replaced on every `inflate` call. It is null before the first call, so click lambdas that
     * use `?.` do nothing until then.
     */
    private var outerDelegate: Callback? = null

    /**
     * Only the setter does work here. It copies the value into `offDetailBtn.isSelected`, which
     * picks between the down-arrow ("off") and up-arrow ("on") images passed to
     * `buildImgSelector`.
     */
    var discountDetailsVisible: Boolean
        get() = false
        set(value) {
            offDetailBtn.isSelected = value
        }

    init {
        // A 1dp line placed directly under the coupon tip strip. It separates the strip from the
        // rows of controls below it.
        val divider = View(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                true,
                heightPX = 1.dp.toInt()
            )
            background = ColorDrawable(resources.getCompatColor(R.color.color_F5F5F5))
        }

        pieceCouponTipView = PieceCouponTipView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                true,
                heightPX = 34.dp.toInt()
            )
            setOnClickListener {
                outerDelegate?.onBottomBarPieceCouponClicked(it)
            }
            // Starts hidden, so no empty strip shows before data arrives.
            ObnotroUIUtil.hide(this)
        }

        allCheckbox = AppCompatImageView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 40.dp.toInt(),
                heightPX = 50.dp.toInt()
            )
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            // The on and off images are selected through `isSelected`. `inflate` sets that flag
            // from `allGameHasChecked`; nothing here changes it on a tap.
            setImageDrawable(
                buildImgSelector(
                    R.drawable.ic_check_rect_45_on,
                    imageIdOff = R.drawable.ic_check_rect_45_off,
                )
            )
            setOnClickListener {
                outerDelegate?.onBottomBarAllCheckboxClicked()
            }
        }

        val allLabel = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                heightPX = 50.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "全选"
            gravity = Gravity.CENTER
            // Tapping the label runs the checkbox's own click. Both views therefore reach
            // `onBottomBarAllCheckboxClicked` through one handler.
            setOnClickListener {
                allCheckbox.performClick()
            }
        }

        actualAmountTitleView = AppCompatTextView(context).apply {
            id = generateViewId()
            // This view heads the vertical chain it forms with `couponDeductionAmountTitleView`,
            // so the spread style is set on this view.
            layoutParams = ConstraintParams().apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(CommonR.color.color_101012))
            text = "总计："
        }

        actualAmountView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        offDetailBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()

            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = "明细"
            updatePaddings(5.dp.toInt(), 10.dp.toInt())
            setDrawableEnd(
                buildImgSelector(
                    imageIdOff = R.drawable.ic_arrow_down_orange,
                    imageIdOn = R.drawable.ic_arrow_up_orange,
                ),
                2.dp.toInt()
            )
            // 明细展开状态
            isSelected = false
            // Hidden until `inflate` finds the GAME category together with discount details or
            // items.
            ObnotroUIUtil.hide(this)
        }

        couponDeductionAmountTitleView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = "优惠券："
            ObnotroUIUtil.hide(this)
        }

        couponDeductionAmountView = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_8E8E98))
            text = ""
            ObnotroUIUtil.hide(this)
        }

        confirmBtn = AppCompatTextView(context).apply {
            id = generateViewId()
            layoutParams = ConstraintParams(
                widthPX = 110.dp.toInt(),
                heightPX = 40.dp.toInt()
            )
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(CommonR.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(R.color.bsc_color_white))
            textBold()
            textLinesLimit(1)
            text = ""
            // The filled background uses the same colour as the amount text.
            background = buildShapeRect(R.color.color_ED7C48, cornersRadiusPx = 6.dp)
            setOnClickListener {
                outerDelegate?.onBottomBarConfirmBtnClicked(it)
            }
        }

        // The views must be children before `clone`. `ConstraintSet.clone` and `applyTo` only work
        // on views that are already in the layout.
        addAll(
            pieceCouponTipView,
            divider,
            allCheckbox,
            allLabel,
            actualAmountTitleView,
            actualAmountView,
            offDetailBtn,
            couponDeductionAmountTitleView,
            couponDeductionAmountView,
            confirmBtn
        )

        // Starts from the current constraints, adds the rules below, then writes them back to this
        // layout in one step.
        ConstraintSet().apply {
            clone(this@CartBottomBarV2)

            top_to_top_of_parent(pieceCouponTipView)
            fill_horizontal_of_parent(pieceCouponTipView)

            top_to_bottom_of(divider, pieceCouponTipView)
            fill_horizontal_of_parent(divider)

            start_to_start_of_parent(allCheckbox)
            // The checkbox fills the height from the divider to the bottom of the bar. Other rows
            // centre on it.
            top_to_bottom_of(allCheckbox, divider)
            bottom_to_bottom_of_parent(allCheckbox)

            start_to_end_of(allLabel, allCheckbox)
            center_vertical_of(allLabel, allCheckbox)

            start_to_end_of(actualAmountTitleView, allLabel, 9.dp.toInt())
            top_to_bottom_of(actualAmountTitleView, divider)
            // This rule and the top rule of `couponDeductionAmountTitleView` link the two views
            // both ways. That link stacks the total row above the coupon row in the space between
            // the divider and the bottom of the bar.
            bottom_to_top_of(actualAmountTitleView, couponDeductionAmountTitleView)

            start_to_start_of(couponDeductionAmountTitleView, actualAmountTitleView)
            top_to_bottom_of(couponDeductionAmountTitleView, actualAmountTitleView)
            bottom_to_bottom_of_parent(couponDeductionAmountTitleView)

            start_to_end_of(actualAmountView, actualAmountTitleView)
            center_vertical_of(actualAmountView, actualAmountTitleView)

            start_to_end_of(offDetailBtn, actualAmountView)
            // Centred on the title rather than on the amount, so the button lines up with the "总计"
            // row whatever the amount's text size.
            center_vertical_of(offDetailBtn, actualAmountTitleView)

            start_to_end_of(couponDeductionAmountView, couponDeductionAmountTitleView)
            center_vertical_of(couponDeductionAmountView, couponDeductionAmountTitleView)

            // Pinned 15dp from the end edge and centred on the checkbox, so it sits in the middle
            // of the area below the divider.
            end_to_end_of_parent(confirmBtn, 15.dp.toInt())
            center_vertical_of(confirmBtn, allCheckbox)

            applyTo(this@CartBottomBarV2)
        }
    }

    /**
     * The bar calls every one of these methods itself: clicks on the checkbox, label, tip strip,
     * detail button and confirm button, plus `onBottomBarPieceCouponShowed` from `inflate`.
     */
    interface Callback {
        fun onBottomBarAllCheckboxClicked()

        /**
         * 练个优惠券视图被点击
         */
        fun onBottomBarPieceCouponClicked(view: View)

        /**
         * 练个优惠券被展示
         */
        fun onBottomBarPieceCouponShowed(view: View)

        /**
         * 优惠明细被点击
         */
        fun onBottomBarOffDetailsClicked()

        fun onBottomBarConfirmBtnClicked(view: View)
    }

    /**
     * Fills the bar from V3 cart data. If there is no game SKU, the bar becomes INVISIBLE, so it
     * still takes up its space.
     */
    fun inflate(
        skuCate: SkuTypeOption,
        bizData: ShoppingCartBizDataV3,
        callback: Callback
    ) {
        outerDelegate = callback

        this.setVisibility(
            if (bizData.hasGameSku) VISIBLE
            else INVISIBLE
        )

        // Drives the checkbox image; see the selector above.
        allCheckbox.isSelected = bizData.allGameHasChecked

        // Manage mode hides every price, detail and tip view and turns the confirm button into a
        // delete button.
        if (bizData.isManage) {
            ObnotroUIUtil.hide(actualAmountTitleView)
            ObnotroUIUtil.hide(actualAmountView)

            ObnotroUIUtil.hide(couponDeductionAmountTitleView)
            ObnotroUIUtil.hide(couponDeductionAmountView)

            ObnotroUIUtil.hide(offDetailBtn)

            // With a count of 3, for example, the button reads "删除(3)".
            confirmBtn.text =
                "删除(${bizData.manageModeGameSkuTotalCount})"

            ObnotroUIUtil.hide(pieceCouponTipView)
        } else {
            ObnotroUIUtil.visible(actualAmountTitleView)
            ObnotroUIUtil.visible(actualAmountView)
            // The amount value is appended after the currency sign. No formatting is done here.
            actualAmountView.text =
                "¥${bizData.displayGameSkuActualAmount}"

            val couponDeductionAmount = bizData.displayGameSkuCouponOffAmount
            // A null deduction hides both coupon views. Any non-null value shows them; a value of
            // 5, for example, shows "¥ -5".
            if (couponDeductionAmount != null) {
                ObnotroUIUtil.visible(couponDeductionAmountTitleView)
                ObnotroUIUtil.visible(couponDeductionAmountView)
                couponDeductionAmountView.text =
                    "¥ -$couponDeductionAmount"

            } else {
                ObnotroUIUtil.hide(couponDeductionAmountTitleView)
                ObnotroUIUtil.hide(couponDeductionAmountView)
            }

            (skuCate == SkuTypeOption.GAME)
                .takeIf {
                    // `takeIf` turns the Boolean into null unless the category is GAME and there
                    // are discount details or checked items. A null result falls through to `run`,
                    // which hides the button. The listener is cleared there too, so a hidden
                    // button cannot fire.
                    it && (bizData.hasOffDetails || bizData.checkedGameItemList.isNotEmpty())
                }
                ?.also {
                    ObnotroUIUtil.visible(offDetailBtn)
                    offDetailBtn.setOnClickListener {
                        outerDelegate?.onBottomBarOffDetailsClicked()
                    }
                }
                ?: run {
                    ObnotroUIUtil.hide(offDetailBtn)
                    offDetailBtn.setOnClickListener(null)
                }

            // With 2 SKUs to submit, for example, the button reads "去下单(2)".
            confirmBtn.text =
                "去下单(${bizData.submitGameSkuTotalCount})"

            // A null or blank tip hides the strip. When the tip is shown,
            // `onBottomBarPieceCouponShowed` fires on every `inflate` call, so repeated calls
            // report it again each time.
            bizData.pieceCouponTipText
                ?.takeIf { it.isBlank().not() }
                ?.also {
                    ObnotroUIUtil.visible(pieceCouponTipView)
                    pieceCouponTipView.inflate(it)
                    outerDelegate?.onBottomBarPieceCouponShowed(pieceCouponTipView)
                }
                ?: run {
                    ObnotroUIUtil.hide(pieceCouponTipView)
                }
        }
    }


    /**
     * The V4 variant. It keeps the bar VISIBLE even without game SKUs when a filter condition is
     * active, and otherwise uses GONE. It also bases the detail button on `submitGameSkuList`
     * instead of the checked items.
     */
    fun inflate(
        skuCate: SkuTypeOption,
        bizData: ShoppingCartBizDataV4,
        callback: Callback,
        isContainsFilterCondition: Boolean
    ) {
        outerDelegate = callback
        this.setVisibility(
            if (bizData.hasGameSku || isContainsFilterCondition) VISIBLE
            else GONE
        )

        allCheckbox.isSelected = bizData.allGameHasChecked

        // Same manage-mode branch as in the V3 overload.
        if (bizData.isManage) {
            ObnotroUIUtil.hide(actualAmountTitleView)
            ObnotroUIUtil.hide(actualAmountView)

            ObnotroUIUtil.hide(couponDeductionAmountTitleView)
            ObnotroUIUtil.hide(couponDeductionAmountView)

            ObnotroUIUtil.hide(offDetailBtn)

            confirmBtn.text =
                "删除(${bizData.manageModeGameSkuTotalCount})"

            ObnotroUIUtil.hide(pieceCouponTipView)
        } else {
            ObnotroUIUtil.visible(actualAmountTitleView)
            ObnotroUIUtil.visible(actualAmountView)
            actualAmountView.text =
                "¥${bizData.displayGameSkuActualAmount}"

            val couponDeductionAmount = bizData.displayGameSkuCouponOffAmount
            if (couponDeductionAmount != null) {
                ObnotroUIUtil.visible(couponDeductionAmountTitleView)
                ObnotroUIUtil.visible(couponDeductionAmountView)
                couponDeductionAmountView.text =
                    "¥ -$couponDeductionAmount"

            } else {
                ObnotroUIUtil.hide(couponDeductionAmountTitleView)
                ObnotroUIUtil.hide(couponDeductionAmountView)
            }

            (skuCate == SkuTypeOption.GAME)
                .takeIf {
                    // In V4, the items to submit decide whether the detail button appears when
                    // there are no discount details.
                    it && (bizData.hasOffDetails || bizData.submitGameSkuList.isNotEmpty())
                }
                ?.also {
                    ObnotroUIUtil.visible(offDetailBtn)
                    offDetailBtn.setOnClickListener {
                        outerDelegate?.onBottomBarOffDetailsClicked()
                    }
                }
                ?: run {
                    ObnotroUIUtil.hide(offDetailBtn)
                    offDetailBtn.setOnClickListener(null)
                }

            confirmBtn.text =
                "去下单(${bizData.submitGameSkuTotalCount})"

            // Same tip handling as in V3: a null or blank tip hides the strip, and showing the tip
            // fires the showed callback on each call.
            bizData.pieceCouponTipText
                ?.takeIf { it.isBlank().not() }
                ?.also {
                    ObnotroUIUtil.visible(pieceCouponTipView)
                    pieceCouponTipView.inflate(it)
                    outerDelegate?.onBottomBarPieceCouponShowed(pieceCouponTipView)
                }
                ?: run {
                    ObnotroUIUtil.hide(pieceCouponTipView)
                }
        }
    }

}
