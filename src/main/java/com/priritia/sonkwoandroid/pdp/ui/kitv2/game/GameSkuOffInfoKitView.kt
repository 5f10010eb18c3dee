/*
 * Builds a horizontally scrolling strip of discount and reward tags, with a fixed arrow on the
 * right, a fade strip over the scroll area's right edge and a grey divider beneath. Callers pass a
 * SkuOffInfoUIData and a Callback to inflate. It asks the data for the items to show, using the
 * callback's login state, then rebuilds one tag view per displayable item and reports whether
 * there was anything to show. The callback is kept as shared state so that later taps on a tag, on
 * the row between tags or on the arrow reach it. getHasPieceTargetCouponItemShow answers from the
 * list stored by the last inflate that found items.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_vertical_of
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.buildShapeRectGradient
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.getCompatColorStateList
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.appScreenWidthPx
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.updatePaddings
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuOffInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.kitv2.SkuOffInfoCouponValueShowKitView

/**
 * All child views are created in code, so attrs and defStyleAttr only reach the ConstraintLayout
 * superclass.
 */
class GameSkuOffInfoKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the items from the last inflate that had something to show;
     * getHasPieceTargetCouponItemShow reads it, and inflate builds the tag views from it.
     */
    private val offInfoItemList by lazy { mutableListOf<SkuOffInfoUIData.OffItem>() }
    /**
     * Set on each inflate; until then the click listeners below do nothing, because the null-aware
     * call skips a null delegate.
     */
    private var outerDelegate: (Callback)? = null

    /**
     * Fixed 36dp-high row whose end is constrained to the arrow's start, so the strip scrolls only
     * in the space left of the arrow.
     */
    private val infoScrollContainer = HorizontalScrollView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(matchWidth = true, heightPX = 36.dp.toInt())
        isHorizontalScrollBarEnabled = false
    }
    /**
     * Its own click listener fires only for taps that land between tags, because inflate gives
     * each tag its own listener.
     */
    private val offItemContainer = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.HORIZONTAL
        layoutParams = viewGroupParams(matchHeight = true)
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener {
            outerDelegate?.onSkuOffInfoClicked(it)
        }
    }.also {
        infoScrollContainer.addView(it)
    }
    /**
     * Square 36dp arrow pinned to the top-end corner; taps on it go to the same whole-strip
     * callback as taps on the row.
     */
    private val endSiteArrowView = AppCompatImageView(context).apply {
        id = View.generateViewId()
        layoutParams = ConstraintParams(widthPX = 36.dp.toInt(), heightPX = 36.dp.toInt())
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setImageDrawable(resources.getCompatDrawable(R.drawable.ic_arrow_right_12))
        setImageTintList(resources.getCompatColorStateList(R.color.color_101012))
        setOnClickListener {
            outerDelegate?.onSkuOffInfoClicked(it)
        }
    }

    init {
        // Ten-dp gradient strip placed just left of the arrow and over the scroll area's right
        // edge, so tags fade into semi-transparent white as they scroll under it.
        val arrowTagFadeView = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchHeight = true, widthPX = 10.dp.toInt())
            background = buildShapeRectGradient(R.color.transparent, R.color.bsc_color_white_65_trans)
        }

        // Marked clickable so that taps on the divider are consumed here instead of passing to
        // views behind it.
        val offInfoBottomDividerView = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(matchWidth = true, heightPX = 5.dp.toInt())
            background = ColorDrawable(resources.getCompatColor(R.color.color_F7F7F7))
            isClickable = true
        }

        // Children must be added before the ConstraintSet below clones this layout, since clone
        // copies constraints from the current children.
        addAll(
            infoScrollContainer, arrowTagFadeView, endSiteArrowView, offInfoBottomDividerView,
        )

        ConstraintSet().also {
            it.clone(this)
            it.top_to_top_of_parent(infoScrollContainer)
            it.start_to_start_of_parent(infoScrollContainer)
            it.end_to_start_of(infoScrollContainer, endSiteArrowView)
            it.top_to_top_of_parent(endSiteArrowView)
            it.end_to_end_of_parent(endSiteArrowView)
            // Gives the fade strip the arrow's top and bottom, so it matches the 36dp row height.
            it.fill_vertical_of(arrowTagFadeView, endSiteArrowView, endSiteArrowView)
            it.end_to_start_of(arrowTagFadeView, endSiteArrowView)
            // The divider hangs below the arrow rather than below the scroll container; both are
            // 36dp high and top-aligned, so the position comes out the same.
            it.top_to_bottom_of(offInfoBottomDividerView, endSiteArrowView)
            it.fill_horizontal_of_parent(offInfoBottomDividerView)
        }.applyTo(this)
    }

    /**
     * True when any item in the stored list is a piece-target coupon kind, either alone or paired
     * with a current coupon.
     */
    fun getHasPieceTargetCouponItemShow(): Boolean = offInfoItemList.any {
        it.itemKind == SkuOffInfoUIData.OffItemKind.COUPON_PIECE_TARGET_ONLY
                || it.itemKind == SkuOffInfoUIData.OffItemKind.COUPON_PIECE_TARGET_WITH_CURRENT
    }

    /**
     * Returns false when the data yields a null or empty list, and by then the tag row is already
     * emptied. Otherwise it stores the list, adds a tag for each item whose builder returns a view
     * and returns true. Items that produce no view stay in the stored list but get no tag.
     */
    fun inflate(data: SkuOffInfoUIData, callback: (Callback)): Boolean {
        outerDelegate = callback
        //clear scroll container.
        offItemContainer.removeAllViews()

        val outerDisplayList = data.buildOuterDisplayOffItemList(callback.isLogin())
        // Evaluates to true for both a null and an empty list, because isEmpty() != false is true
        // when the receiver is null.
        if (false.or(outerDisplayList?.isEmpty() != false)) {
            return false
        }

        //update new list.
        offInfoItemList.clear()
        offInfoItemList += (outerDisplayList ?: listOf())

        //add item view.
        for (offItem in offInfoItemList) {
            //fab item view.
            val itemView = when(offItem.itemKind) {
                // All three coupon kinds share one builder; which coupons are non-null decides
                // what it shows, and an item with neither coupon yields no tag.
                SkuOffInfoUIData.OffItemKind.COUPON_PIECE_TARGET_ONLY,
                SkuOffInfoUIData.OffItemKind.COUPON_CURRENT_ONLY,
                SkuOffInfoUIData.OffItemKind.COUPON_PIECE_TARGET_WITH_CURRENT -> {
                    fabricateCouponItemView(offItem.currentCoupon, offItem.pieceTargetCoupon)
                }

                SkuOffInfoUIData.OffItemKind.PRICE_DISCOUNT -> {
                    fabricateDiscountItemView()
                }

                SkuOffInfoUIData.OffItemKind.POINTS_DEDUCTION -> {
                    fabricatePointsDeductionItemView()
                }

                SkuOffInfoUIData.OffItemKind.POINTS_BACK -> {
                    // A null or blank amount skips the tag rather than showing a label with
                    // nothing in it.
                    if ((offItem.pointsBack == null) || offItem.pointsBack.isBlank()) {
                        null
                    } else {
                        fabricatePointsBackItemView(offItem.pointsBack, offItem.pointsBackMulti)
                    }
                }

                SkuOffInfoUIData.OffItemKind.MEMBER_GROWTH_MULTIPLIER -> {
                    if ((offItem.memberGrowthMulti == null) || offItem.memberGrowthMulti.isBlank()) {
                        null
                    } else {
                        fabricateMemberGrowthItemView(offItem.memberGrowthMulti)
                    }
                }
            }

            if (null != itemView) {
                offItemContainer.addView(
                    itemView,
                    ((itemView.layoutParams as? LinearLayout.LayoutParams) ?: LinearParams()).also {
                        it.marginStart = 5.dp.toInt()
                    }
                )
                itemView.setOnClickListener {
                    outerDelegate?.onSkuOffInfoItemClicked(offItem, it)
                }
            }
        }

        // Runs after the loop so that the first and last tags get 12dp outer gaps, and a single
        // tag gets both. On an empty row getChildAt returns null and both calls are skipped.
        offItemContainer.getChildAt(0)?.updateMargins(start = 12.dp.toInt())
        offItemContainer.getChildAt(offItemContainer.childCount - 1)?.updateMargins(end = 12.dp.toInt())

        // keep the items spanning at least the visible width left of the arrow
        appScreenWidthPx.takeIf { it > 0 }?.let {
            // Subtracts 41dp, the 36dp arrow plus 5dp; for example, a 1080px screen at density 3
            // gives 1080 - 123 = 957px. A non-positive screen width leaves the previous minimum in
            // place.
            offItemContainer.minimumWidth = it - (5 + 36).dp.toInt()
        }

        return true
    }

    private fun fabricateCouponItemView(
        currentOptimalCoupon: CouponSkuCalculator.OptimalCoupon? = null,
        pieceTargetOptimalCoupon: CouponSkuCalculator.OptimalCoupon? = null
    ): View? {
        // Returns null only when both coupons are absent; one present coupon is enough to build
        // the view.
        if (null == pieceTargetOptimalCoupon && null == currentOptimalCoupon) {
            return null
        }

        return SkuOffInfoCouponValueShowKitView(context).also {
            it.id = View.generateViewId()
            it.layoutParams = LinearParams()
            // Hands both coupons to the shared coupon tag view, which decides what to display;
            // every call here passes the third argument as true.
            it.inflate(currentOptimalCoupon, pieceTargetOptimalCoupon, true)
        }
    }

    /**
     * Fixed-text tag with a 1dp rounded outline on a transparent fill; the points-deduction
     * builder below differs only in its label.
     */
    private fun fabricateDiscountItemView(): View {
        return AppCompatTextView(context).also {
            it.id = View.generateViewId()
            it.layoutParams = LinearParams(heightPX = 20.dp.toInt())
            it.includeFontPadding = false
            it.gravity = Gravity.CENTER
            it.textSizePx(it.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
            it.setTextColor(it.resources.getCompatColor(R.color.color_E75459))
            it.textBold()
            it.textLinesLimit(1)
            it.text = "超值折扣"
            it.updatePaddings(4.dp.toInt())
            it.background = buildShapeRect(
                R.color.transparent,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.color_FCD6D8,
            )
        }
    }

    private fun fabricatePointsDeductionItemView(): View {
        return AppCompatTextView(context).also {
            it.id = View.generateViewId()
            it.layoutParams = LinearParams(heightPX = 20.dp.toInt())
            it.includeFontPadding = false
            it.gravity = Gravity.CENTER
            it.textSizePx(it.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
            it.setTextColor(it.resources.getCompatColor(R.color.color_E75459))
            it.textBold()
            it.textLinesLimit(1)
            it.text = "果豆抵扣"
            it.updatePaddings(4.dp.toInt())
            it.background = buildShapeRect(
                R.color.transparent,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.color_FCD6D8,
            )
        }
    }

    /**
     * Shows the multiplier text followed by a fixed suffix, on a filled background with no border,
     * unlike the outlined tags.
     */
    private fun fabricateMemberGrowthItemView(multi: String): View {
        return AppCompatTextView(context).also {
            it.id = View.generateViewId()
            it.layoutParams = LinearParams(heightPX = 20.dp.toInt())
            it.includeFontPadding = false
            it.gravity = Gravity.CENTER
            it.textSizePx(it.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
            it.setTextColor(it.resources.getCompatColor(R.color.color_65431F))
            it.textBold()
            it.textLinesLimit(1)
            it.text = multi + "会员进度"
            it.updatePaddings(4.dp.toInt())
            it.background = buildShapeRect(
                R.color.color_FFF2E5,
                cornersRadiusPx = 4.dp,
            )
        }
    }

    private fun fabricatePointsBackItemView(pointsBack: String, multi: String?): View {
        // A null multiplier drops the prefix entirely, so the label then begins with the
        // maximum-amount wording.
        val multiPrefix = multi?.let { it + "返果豆，" } ?: ""
        return AppCompatTextView(context).also {
            it.id = View.generateViewId()
            it.layoutParams = LinearParams(heightPX = 20.dp.toInt())
            it.includeFontPadding = false
            it.gravity = Gravity.CENTER
            it.textSizePx(it.resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_secondary))
            it.setTextColor(it.resources.getCompatColor(R.color.color_E75459))
            it.textBold()
            it.textLinesLimit(1)
            // Joins the optional prefix, the fixed wording and the amount; pointsBack is non-blank
            // here because inflate skips blank values before calling.
            it.text = multiPrefix + "最高返" + pointsBack + "果豆"
            it.updatePaddings(4.dp.toInt())
            it.background = buildShapeRect(
                R.color.transparent,
                cornersRadiusPx = 4.dp,
                strokeWidthPx = 1.dp.toInt(),
                strokeColorId = R.color.color_FCD6D8,
            )
        }
    }

    /**
     * Implemented by the host: one click hook for the whole strip, one per tag, and the login
     * state that inflate passes to the data when choosing items.
     */
    interface Callback {
        fun onSkuOffInfoClicked(view: View)
        fun onSkuOffInfoItemClicked(offItem: SkuOffInfoUIData.OffItem, view: View)

        fun isLogin(): Boolean
    }
}
