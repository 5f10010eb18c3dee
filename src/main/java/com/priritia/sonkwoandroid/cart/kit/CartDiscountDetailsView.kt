/*
 * Builds a cart price-breakdown panel entirely in code and fills it from a DiscountDetailsBean.
 * Construction creates twelve child views (a title, a close button and five label/value rows). It
 * registers each row in a SparseArray under a fixed index, then positions everything in one
 * ConstraintSet pass. Callers use display once to attach the close callback and show the amounts,
 * and update afterwards to refresh them. Both paths format each amount and hand it to a private
 * setter, which writes the value text and, for the two optional saving rows, hides or shows the
 * whole row.
 */
package com.priritia.sonkwoandroid.cart.kit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.dp
import com.obnotro.base.ext.tryTo2Decimal
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.priritia.R
import com.priritia.sonkwoandroid.cart.bean.DiscountDetailsBean

/**
 * The lint suppression covers the setters, which build the displayed text by joining a currency
 * sign to the formatted amount instead of using string resources.
 */
@SuppressLint("SetTextI18n")
class CartDiscountDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Close-button callback; it stays null until display is called, so a tap before then does
     * nothing.
     */
    private var outerDelegate: ((View) -> Unit)? = null

    /**
     * Maps each INDEX_* constant to its row, with the label view as first and the value view as
     * second. All five entries are put during init, so the setters' null-safe lookups find their
     * row on any call after construction.
     */
    private val labelPricePair: SparseArray<Pair<View, TextView>> by lazy { SparseArray() }

    /**
     * Each of these fields holds the string last passed to its setter, already formatted by
     * update; an empty string means the setter showed that amount as blank.
     */
    private var fullPrice: String = ""
    private var discountSavePrice: String = "" // 折扣共省
    private var couponSavePrice: String = ""// 优惠卷共省
    private var totalSaveAmount: String = "" // 累计为你省
    private var totalAmount: String = "" // 总计金额

    /**
     * The views and row pairs are built first because every setter reads labelPricePair. The
     * background's first two corner radii are 8dp and the other two are 0.
     */
    init {
        fabricateContentView(context)
        background = buildShapeRect(
            R.color.bsc_color_white,
            cornersEachRadiusPx = floatArrayOf(8.dp, 8.dp, 0f, 0f)
        )
    }

    /**
     * The full-price row is never hidden: a blank value only clears the text, and any other value
     * gets a "￥" prefix.
     */
    private fun setFullPrice(value: String) {
        fullPrice = value
        labelPricePair[INDEX_FULL_PRICE_PAIR]?.apply {
            second.text = if (value.isNotBlank()) "￥$value" else ""
        }
    }

    /**
     * A blank value sets both the label and the value to GONE, so the coupon row moves up and uses
     * its goneTopMargin. A non-blank value is shown with "-￥" because it is a saving.
     */
    private fun setDiscountSavePrice(value: String) {
        discountSavePrice = value
        labelPricePair[INDEX_DISCOUNT_PRICE_PAIR]?.apply {
            first.visibility = if (value.isNotBlank()) VISIBLE else GONE
            second.visibility = if (value.isNotBlank()) VISIBLE else GONE
            second.text = if (value.isNotBlank()) "-￥$value" else ""
        }
    }

    /**
     * Works the same way as the discount row; hiding it lets the total-save row move up through
     * its own goneTopMargin.
     */
    private fun setCouponSavePrice(value: String) {
        couponSavePrice = value
        labelPricePair[INDEX_COUPON_PRICE_PAIR]?.apply {
            first.visibility = if (value.isNotBlank()) VISIBLE else GONE
            second.visibility = if (value.isNotBlank()) VISIBLE else GONE
            second.text = if (value.isNotBlank()) "-￥$value" else ""
        }
    }

    /**
     * Unlike the discount and coupon rows, this row stays visible; a blank value just leaves the
     * label beside an empty amount.
     */
    private fun setTotalSaveAmount(value: String) {
        totalSaveAmount = value
        labelPricePair[INDEX_TOTAL_SAVE_AMOUNT_PAIR]?.apply {
            second.text = if (value.isNotBlank()) "-￥$value" else ""
        }
    }

    /**
     * Behaves like the full-price row: it is always visible and non-blank values get a "￥" prefix.
     */
    private fun setTotalAmount(value: String) {
        totalAmount = value
        labelPricePair[INDEX_TOTAL_AMOUNT_PAIR]?.apply {
            second.text = if (value.isNotBlank()) "￥$value" else ""
        }
    }

    /**
     * Replaces any earlier dismiss callback, then renders the details; later refreshes can call
     * update directly and keep the same callback.
     */
    fun display(details: DiscountDetailsBean, dismissDelegate: (View) -> Unit) {
        outerDelegate = dismissDelegate
        update(details)
    }

    /**
     * Each amount is turned into a string and passed through tryTo2Decimal. The three savings are
     * first filtered with takeIf, so a zero or negative amount becomes "". For example,
     * priceByDiscount of 0 fails the check, yields "", and setDiscountSavePrice hides the discount
     * row. A priceByDiscount of 5 passes and is shown with a "-￥" prefix.
     */
    fun update(details: DiscountDetailsBean) {
        // Full price is not filtered, so a zero amount is still formatted and shown.
        val fullPriceResult =
            details.fullPrice.toString().tryTo2Decimal()
        setFullPrice(fullPriceResult)
        // 折扣共省
        val discountSavePriceResult =
            details.priceByDiscount.takeIf { it.toDouble() > 0 }?.toString()?.tryTo2Decimal() ?: ""
        setDiscountSavePrice(discountSavePriceResult)
        // 优惠卷共省
        val couponSavePriceResult =
            details.priceByCoupon.takeIf { it.toDouble() > 0 }?.toString()?.tryTo2Decimal() ?: ""
        setCouponSavePrice(couponSavePriceResult)
        // 累计为你省
        val totalSaveAmountResult =
            details.totalDiscountAmount.takeIf { it.toDouble() > 0 }?.toString()?.tryTo2Decimal()
                ?: ""
        setTotalSaveAmount(totalSaveAmountResult)
        // 总计金额
        val totalAmountResult = details.totalAmount.toString().tryTo2Decimal()
        // The total is also unfiltered and always reaches setTotalAmount.
        setTotalAmount(totalAmountResult)
    }

    /**
     * Order matters here: every view gets an id, then all views are added, paired and finally
     * constrained. ConstraintSet works on the children already in this layout, so the constraints
     * can only be built after addAll.
     */
    private fun fabricateContentView(context: Context) {
        // 标题
        val titleView = AppCompatTextView(context).apply {
            // A generated id is needed on every child because ConstraintSet addresses views by id.
            id = View.generateViewId()
            layoutParams = ConstraintParams(true)
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.sp_16))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            text = resources.getString(R.string.discount_details)
        }

        // 关闭按钮
        val closeView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            // A 44dp square with 15dp padding on each side leaves 14dp for the icon; CENTER_INSIDE
            // shrinks a larger drawable to fit and never enlarges a smaller one.
            layoutParams = ConstraintParams(widthPX = 44.dp.toInt(), heightPX = 44.dp.toInt())
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setImageDrawable(resources.getCompatDrawable(R.drawable.close_black_recta))
            val padding = 15.dp.toInt()
            setPadding(padding, padding, padding, padding)
            // Passes the tapped view to whatever callback display stored last.
            setOnClickListener {
                outerDelegate?.invoke(it)
            }
        }

        val fullPriceLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.full_price)
        }

        // Value views start with empty text; the setters fill them on display or update.
        val fullPriceValue = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        // 折扣共省
        val discountLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = resources.getString(R.string.discount)
        }

        val discountValue = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
        }

        // 优惠卷共省
        val couponLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // goneTopMargin applies when the view this label's top is constrained to,
                // discountLabel, is GONE, so the coupon row keeps a 20dp gap below the full-price
                // row when the discount row is hidden.
                goneTopMargin = 20.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = resources.getString(R.string.coupon)
        }

        val couponValue = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_ED7C48))
            text = ""
        }

        // 累计为你省
        val totalSaveLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams().apply {
                // Keeps a 20dp gap above the total-save row when the coupon row it hangs from is
                // GONE.
                goneTopMargin = 20.dp.toInt()
            }
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = resources.getString(R.string.total_save_amount_for_u)
        }

        val totalSaveValue = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_3XL))
            setTextColor(resources.getCompatColor(R.color.color_52C41A))
            text = ""
        }

        // 总计金额
        val totalLabel = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = resources.getString(R.string.total)
        }

        val totalValue = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_primary))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
        }

        addAll(
            titleView, closeView, fullPriceLabel, fullPriceValue, discountLabel, discountValue,
            couponLabel, couponValue, totalSaveLabel, totalSaveValue, totalLabel, totalValue
        )

        // 标签与金额视图配对，供金额更新使用
        labelPricePair.put(INDEX_FULL_PRICE_PAIR, Pair(fullPriceLabel, fullPriceValue))
        // Rows that setDiscountSavePrice and setCouponSavePrice hide must have both views paired
        // here, since those setters toggle first and second together.
        labelPricePair.put(INDEX_DISCOUNT_PRICE_PAIR, Pair(discountLabel, discountValue))
        labelPricePair.put(INDEX_COUPON_PRICE_PAIR, Pair(couponLabel, couponValue))
        labelPricePair.put(INDEX_TOTAL_SAVE_AMOUNT_PAIR, Pair(totalSaveLabel, totalSaveValue))
        labelPricePair.put(INDEX_TOTAL_AMOUNT_PAIR, Pair(totalLabel, totalValue))

        val set = ConstraintSet()
        // The set starts from the children's current layout params, which is why cloning has to
        // follow addAll.
        set.clone(this)
        set.top_to_top_of_parent(titleView, 20.dp.toInt())
        set.center_horizontal_of_parent(titleView)
        set.top_to_top_of_parent(closeView, 10.dp.toInt())
        set.end_to_end_of_parent(closeView)
        // Each label sits 20dp below the label above it and shares fullPriceLabel's 15dp start
        // inset. Each value is centred vertically on its label and end-aligned with
        // fullPriceValue, which is 15dp from the parent's end.
        set.top_to_bottom_of(fullPriceLabel, titleView, 20.dp.toInt())
        set.start_to_start_of_parent(fullPriceLabel, 15.dp.toInt())
        set.center_vertical_of(fullPriceValue, fullPriceLabel)
        set.end_to_end_of_parent(fullPriceValue, 15.dp.toInt())
        set.top_to_bottom_of(discountLabel, fullPriceLabel, 20.dp.toInt())
        set.start_to_start_of(discountLabel, fullPriceLabel)
        set.center_vertical_of(discountValue, discountLabel)
        set.end_to_end_of(discountValue, fullPriceValue)
        set.top_to_bottom_of(couponLabel, discountLabel, 20.dp.toInt())
        set.start_to_start_of(couponLabel, fullPriceLabel)
        set.center_vertical_of(couponValue, couponLabel)
        set.end_to_end_of(couponValue, fullPriceValue)
        set.top_to_bottom_of(totalSaveLabel, couponLabel, 20.dp.toInt())
        set.start_to_start_of(totalSaveLabel, fullPriceLabel)
        set.center_vertical_of(totalSaveValue, totalSaveLabel)
        set.end_to_end_of(totalSaveValue, fullPriceValue)
        set.top_to_bottom_of(totalLabel, totalSaveLabel, 20.dp.toInt())
        // This bottom constraint closes the vertical chain from title to total. When the panel
        // wraps its content, the height comes from the 20dp top margin, the title, the visible
        // rows with their 20dp gaps, and this 20dp bottom margin.
        set.bottom_to_bottom_of_parent(totalLabel, 20.dp.toInt())
        set.start_to_start_of(totalLabel, fullPriceLabel)
        set.center_vertical_of(totalValue, totalLabel)
        set.end_to_end_of(totalValue, fullPriceValue)
        // applyTo writes all the constraints back to the children at once; constraint changes made
        // to the set after this call have no effect unless applyTo is called again.
        set.applyTo(this)
    }

    /**
     * The row keys only need to be distinct; each setter and each put uses exactly one of them.
     */
    companion object {
        private const val INDEX_FULL_PRICE_PAIR: Int = 0
        private const val INDEX_DISCOUNT_PRICE_PAIR: Int = 1
        private const val INDEX_COUPON_PRICE_PAIR: Int = 2
        private const val INDEX_TOTAL_SAVE_AMOUNT_PAIR: Int = 3
        private const val INDEX_TOTAL_AMOUNT_PAIR: Int = 4
        private val TAG by lazy {
            "CartDiscountDetailsView"
        }
    }
}
