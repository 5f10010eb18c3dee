/*
 * Builds a price breakdown card: a centered final price with a fixed label, a decorative comb
 * line, then one row reading original price, minus sign, discount reduction, minus sign, coupon
 * reduction, each amount with a caption box under it. All child views are created and positioned
 * once in init, through a ConstraintSet cloned from this layout and applied back to it, so later
 * calls only change data and visibility. The caller passes a SkuOffInfoUIData to inflate, which
 * fills the PriceView instances and shows or hides the discount and coupon groups. The same
 * instance can be inflated again because every branch sets visibility explicitly.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_horizontal_of
import com.obnotro.common.widget.dsl.center_horizontal_of_parent
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.kit.PriceView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuOffInfoUIData

/**
 * The JvmOverloads constructor lets the view be built from code with only a Context, or from XML
 * with attributes and a default style.
 */
class SkuPriceOffDetailCombLineShowView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attr, defStyleAttr) {
	/**
	 * 当前结果价格视图
	 */
	private val resultPriceView = PriceView(context, PriceView.Style.SALE_ORANGE_28).apply {
	    // Each child gets a generated id before the ConstraintSet is built, because constraints
	    // refer to views by id.
	    id = View.generateViewId()
	    layoutParams = ConstraintParams()
	}
    /**
     * 当前结果价格内容视图
     */
    private val resultPriceContentView: TextView
    /**
     * 当前展示的梳齿线
     */
    private val combLineView: ImageView
	/**
	 * 当前原价视图
	 */
	private val originalPriceView = PriceView(context, PriceView.Style.SALE_ORANGE_18).apply {
	    id = View.generateViewId()
	    layoutParams = ConstraintParams()
	}
    /**
     * 当前原价视图标记
     */
    private val originalPriceSignView: LinearLayout
    /**
     * 当前原价视图内容
     */
    private val originalPriceContentView: TextView
    /**
     * 当前折扣降价视图
     */
    private val discountOffPriceView = PriceView(context, PriceView.Style.SALE_ORANGE_18).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
    }
    /**
     * 当前降价视图标记
     */
    private val discountOffPriceSignView: FrameLayout
    /**
     * 当前折扣降价内容视图
     */
    private val discountOffPriceContentView: TextView
    /**
     * 当前优惠券降价
     */
    private val couponOffPriceView = PriceView(context, PriceView.Style.SALE_ORANGE_18).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams()
    }
    /**
     * 当前优惠券降价视图标记
     */
    private val couponOffPriceSignView: FrameLayout
    /**
     * 当前优惠券降价内容视图
     */
    private val couponOffPriceContentView: TextView

    /**
     * The remaining fields are assigned here, then all twelve views are added, and only after that
     * is the ConstraintSet cloned, since clone reads the views that are already children.
     */
    init {
		resultPriceContentView = AppCompatTextView(context).apply {
		    id = View.generateViewId()
		    layoutParams = ConstraintParams()
		    includeFontPadding = false
		    gravity = Gravity.CENTER
		    // The size is read as a pixel dimension and passed in as pixels, so it is not scaled
		    // again.
		    textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
		    setTextColor(resources.getCompatColor(R.color.color_101012))
		    textBold()
		    textLinesLimit(1)
		    text = "到手价"
		}
		combLineView = AppCompatImageView(context).apply {
		    id = View.generateViewId()
		    // The comb line is a fixed 290 by 8 dp box, and FIT_XY below stretches the drawable to
		    // exactly that box whatever its own size.
		    layoutParams =
			    ConstraintParams(widthPX = 290.dp.toInt(), heightPX = 8.dp.toInt())
		    scaleType = ImageView.ScaleType.FIT_XY
		    setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.ic_off_details_comb_line))
		}
		// Two bars, each 9 dp wide and 1.5 dp tall, are stacked vertically with a 2 dp gap to draw
		// an equals sign without any text glyph.
		originalPriceSignView = LinearLayout(context).let {
		    it.id = View.generateViewId()
		    it.orientation = LinearLayout.VERTICAL
		    it.layoutParams = ConstraintParams().apply {
				// This view is the first link of the horizontal row chain, so the packed style set
				// on it keeps all row items grouped together instead of spread across the width.
				horizontalChainStyle = ConstraintSet.CHAIN_PACKED
		    }
		    //上横线
		    it.addView(FrameLayout(context).apply {
				id = View.generateViewId()
				layoutParams = LinearParams(widthPX = 9.dp.toInt(), heightPX = 1.5F.dp.toInt())
				background =
				    ColorDrawable(resources.getCompatColor(com.priritia.R.color.color_101012))
		    })
		    //下横线
		    it.addView(FrameLayout(context).apply {
				id = View.generateViewId()
				layoutParams = LinearParams(
				    widthPX = 9.dp.toInt(),
				    heightPX = 1.5F.dp.toInt()
				).apply { topMargin = 2.dp.toInt() }
				background =
				    ColorDrawable(resources.getCompatColor(com.priritia.R.color.color_101012))
		    })
		    // let is used rather than apply because the lambda must return the configured layout
		    // as the assigned value.
		    it
		}
		// The caption under the original price has a fixed 70 by 50 dp size, which the other two
		// captions take as their minimum width; its text is set in inflate.
		originalPriceContentView = AppCompatTextView(context).apply {
		    id = View.generateViewId()
		    layoutParams = ConstraintParams(
			    widthPX = 70.dp.toInt(),
			    heightPX = 50.dp.toInt()
		    )
		    includeFontPadding = false
		    gravity = Gravity.START
		    textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
		    setTextColor(resources.getCompatColor(R.color.color_101012))
		    // Captions allow at most two lines within the 50 dp height.
		    textLinesLimit(2)
		    text = ""
		    gravity = Gravity.CENTER
		    background = buildShapeRect(
				com.priritia.R.color.color_F7F7F7,
				cornersRadiusPx = 4.dp
		    )
		}
		// A single 9 by 1.5 dp bar serves as the minus sign between the original price and the
		// discount.
		discountOffPriceSignView = FrameLayout(context).apply {
		    id = View.generateViewId()
		    layoutParams = LinearParams(widthPX = 9.dp.toInt(), heightPX = 1.5F.dp.toInt())
		    background = ColorDrawable(resources.getCompatColor(com.priritia.R.color.color_101012))
		}
		// Unlike the original price caption, this one can grow wider than 70 dp when its text
		// needs it, and it has 3 dp of start padding.
		discountOffPriceContentView = AppCompatTextView(context).apply {
		    id = View.generateViewId()
		    layoutParams = ConstraintParams(
			    heightPX = 50.dp.toInt()
		    ).apply {
				// 同步原价与降价1的宽度
				matchConstraintMinWidth = 70.dp.toInt()
		    }
		    includeFontPadding = false
		    gravity = Gravity.START
		    textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
		    setTextColor(resources.getCompatColor(R.color.color_101012))
		    textLinesLimit(2)
		    text = ""
		    gravity = Gravity.CENTER
		    updatePaddings(start = 3.dp.toInt())
		    background = buildShapeRect(
				com.priritia.R.color.color_F7F7F7,
				cornersRadiusPx = 4.dp
		    )
		}
		// This is the minus sign between the discount and the coupon reduction, with the same size
		// and color as the first one.
		couponOffPriceSignView = FrameLayout(context).apply {
		    id = View.generateViewId()
		    layoutParams = LinearParams(widthPX = 9.dp.toInt(), heightPX = 1.5F.dp.toInt())
		    background = ColorDrawable(resources.getCompatColor(com.priritia.R.color.color_101012))
		}
		couponOffPriceContentView = AppCompatTextView(context).apply {
		    id = View.generateViewId()
		    layoutParams = ConstraintParams(
			    heightPX = 50.dp.toInt()
		    ).apply {
				// 同步原价与降价1的宽度
				matchConstraintMinWidth = 70.dp.toInt()
		    }
		    includeFontPadding = false
		    gravity = Gravity.START
		    textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
		    setTextColor(resources.getCompatColor(R.color.color_101012))
		    textLinesLimit(2)
		    text = ""
		    gravity = Gravity.CENTER
		    updatePaddings(start = 3.dp.toInt())
		    background = buildShapeRect(
				com.priritia.R.color.color_F7F7F7,
				cornersRadiusPx = 4.dp
		    )
		}
		// Adding order sets the drawing order of overlapping views; the constraints below do not
		// depend on it.
		addAll(
		    resultPriceView,
		    resultPriceContentView,
		    combLineView,
		    originalPriceSignView,
		    originalPriceView,
		    originalPriceContentView,
		    discountOffPriceSignView,
		    discountOffPriceView,
		    discountOffPriceContentView,
		    couponOffPriceSignView,
		    couponOffPriceView,
		    couponOffPriceContentView
		)
		// Collecting the constraints in a ConstraintSet and applying them once replaces the plain
		// params given at creation with the full layout.
		ConstraintSet().apply {
		    clone(this@SkuPriceOffDetailCombLineShowView)
		    // 结果价格顶部
		    top_to_top_of_parent(resultPriceView, marginPX = 10.dp.toInt())
		    center_horizontal_of_parent(resultPriceView)
		    // 结果价格内容顶部
		    top_to_bottom_of(
			resultPriceContentView,
			resultPriceView,
			marginPX = 3.dp.toInt()
		    )
		    center_horizontal_of_parent(resultPriceContentView)
		    // 梳齿线
		    top_to_bottom_of(combLineView, resultPriceContentView, marginPX = 10.dp.toInt())
		    center_horizontal_of_parent(combLineView)
		    // 原价左侧标记
		    start_to_start_of_parent(originalPriceSignView)
		    // Each row item links to both neighbours with COMB_LINE_WIDGET_SPACE on each side.
		    // Margins on the two ends of a link add up, so the equals sign and the original price
		    // sit 8 + 8 = 16 dp apart.
		    end_to_start_of(
			originalPriceSignView,
			originalPriceView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    // Every sign and reduction amount is centered vertically on the original price. The
		    // original price is the only row item given a vertical position, 15 dp under the comb
		    // line.
		    center_vertical_of(originalPriceSignView, originalPriceView)
		    // 原价
		    top_to_bottom_of(originalPriceView, combLineView, marginPX = 15.dp.toInt())
		    start_to_end_of(
			originalPriceView,
			originalPriceSignView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    end_to_start_of(
			originalPriceView,
			discountOffPriceSignView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    // 原价内容
		    top_to_bottom_of(
			originalPriceContentView,
			originalPriceView,
			marginPX = 10.dp.toInt()
		    )
		    // The original price caption is the only view tied to the parent bottom, so its 10 dp
		    // bottom margin ends the card when the card wraps its content.
		    bottom_to_bottom_of_parent(originalPriceContentView, marginPX = 10.dp.toInt())
		    // Each caption is centered under its own amount, so a caption wider than its amount
		    // extends evenly on both sides.
		    center_horizontal_of(originalPriceContentView, originalPriceView)
		    // 中间减号左侧
		    start_to_end_of(
			discountOffPriceSignView,
			originalPriceView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    end_to_start_of(
			discountOffPriceSignView,
			discountOffPriceView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    center_vertical_of(discountOffPriceSignView, originalPriceView)
		    // 中间降价1
		    start_to_end_of(
			discountOffPriceView,
			discountOffPriceSignView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    end_to_start_of(
			discountOffPriceView,
			couponOffPriceSignView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    center_vertical_of(discountOffPriceView, originalPriceView)
		    // 中间降价1内容
		    top_to_top_of(discountOffPriceContentView, originalPriceContentView)
		    // The reduction captions only align their tops with the original price caption, which
		    // puts them in its row without a bottom constraint of their own.
		    center_horizontal_of(discountOffPriceContentView, discountOffPriceView)
		    // 中间减号右侧
		    start_to_end_of(
			couponOffPriceSignView,
			discountOffPriceView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    end_to_start_of(
			couponOffPriceSignView,
			couponOffPriceView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    center_vertical_of(couponOffPriceSignView, originalPriceView)
		    // 优惠券降价2
		    start_to_end_of(
			couponOffPriceView,
			couponOffPriceSignView,
			marginPX = COMB_LINE_WIDGET_SPACE
		    )
		    // The coupon amount closes the chain at the parent end; with both chain ends tied to
		    // the parent, the packed row is centered in the full width.
		    end_to_end_of_parent(couponOffPriceView)
		    center_vertical_of(couponOffPriceView, originalPriceView)
		    // 优惠券降价2内容
		    top_to_top_of(couponOffPriceContentView, originalPriceContentView)
		    center_horizontal_of(couponOffPriceContentView, couponOffPriceView)
		}.applyTo(this)
    }

    /**
     * 是否存在折扣降价展示
     */
    private val hasDiscountOffPriceShow: Boolean
	    get() = false

    /**
     * Hiding sets all three views of the group to GONE, so the chain closes up around them;
     * showing sets them back to VISIBLE.
     */
    private fun setHasDiscountOffPriceShow(value: Boolean) {
	    discountOffPriceView.isVisible = value
	    discountOffPriceSignView.isVisible = value
	    discountOffPriceContentView.isGone = !value
    }

    /**
     * 是否存在优惠券降价展示
     */
    private val hasCouponOffPriceShow: Boolean
	    get() = false

    /**
     * Works the same way as the discount group, for the coupon amount, its minus sign and its
     * caption.
     */
    private fun setHasCouponOffPriceShow(value: Boolean) {
	    couponOffPriceView.isVisible = value
	    couponOffPriceSignView.isVisible = value
	    couponOffPriceContentView.isGone = !value
    }

    /**
     * Fills the card from one data object. The final and original prices are always set; the
     * discount group depends on hasDiscountPrice, and the coupon group on currentCoupon being
     * non-null. For example, hasDiscountPrice true and currentCoupon null shows original, minus,
     * discount, while the coupon sign, amount and caption are gone.
     */
    fun inflate(data: SkuOffInfoUIData) {
		// 结果价格
		resultPriceView.setDataAndType(data.displayResultPrice)
		// 原价
		originalPriceView.setDataAndType(data.displayOriginalPrice)
		// The original price caption is a fixed label rather than a value from the data.
		originalPriceContentView.text = "原价"
		// The hide branches leave the old amount and caption text in place; the next show
		// overwrites them.
		if (data.hasDiscountPrice) {
		    setHasDiscountOffPriceShow(true)
		    discountOffPriceView.setDataAndType(data.displayDiscountOffPrice)
		    discountOffPriceContentView.text = data.displayDiscountOffContent
		} else {
		    setHasDiscountOffPriceShow(false)
		}
		if (data.currentCoupon != null) {
		    setHasCouponOffPriceShow(true)
		    couponOffPriceView.setDataAndType(data.displayCouponOffPrice)
		    couponOffPriceContentView.text = data.displayCouponOffContent
		} else {
		    setHasCouponOffPriceShow(false)
		}
    }

    /**
     * The spacing is converted once, when the companion is first used, and reused for every chain
     * margin.
     */
    companion object {
	    /**
	     * 梳齿线组件间距
	     */
	    private val COMB_LINE_WIDGET_SPACE = 8.dp.toInt()
	}
}
