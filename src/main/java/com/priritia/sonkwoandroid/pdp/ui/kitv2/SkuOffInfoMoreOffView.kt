/*
 * Builds a "more offers" panel for a product page: a title row with a tappable "view details"
 * action, and under it a vertical list of rounded grey offer cards. The constructor creates the
 * three child views and pins them with one ConstraintSet. inflate empties the list and refills it
 * from SkuOffInfoUIData in a fixed order: member growth multiplier, then points back, then points
 * deduction. Taps on the action reach the callback passed to the latest inflate call, so taps
 * before the first call do nothing.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of_parent
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.fill_horizontal_of_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.coupon.kit.CouponItemShowView
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuOffInfoUIData

class SkuOffInfoMoreOffView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the offer cards. inflate clears it on every call, so it only ever shows cards for the
     * latest data.
     */
    private val moreOffItemContainer: ViewGroup

    /**
     * Kept as a field because init attaches its click listener and the constraints below use it as
     * the anchor for both the title and the list.
     */
    private val toMoreOffActionBtn: TextView

    /**
     * Null until inflate runs. Each later call replaces it, so only the most recent callback gets
     * clicks.
     */
    private var outerDelegate: Callback? = null

    init {

        val titleTv: TextView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = "更多优惠"
        }

        toMoreOffActionBtn = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(heightPX = 44.dp.toInt())
            includeFontPadding = false
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_999999))
            text = "查看详情"
            gravity = Gravity.CENTER
            updatePaddings(8.dp.toInt())
            setDrawableEnd(
                resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right_12),
                5.dp.toInt()
            )
            setOnClickListener {
                outerDelegate?.onOffInfoMoreOffActionClicked(it)
            }
        }

        moreOffItemContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
            layoutParams = ConstraintParams(true)
        }

        // The children must be attached before ConstraintSet.clone, because clone copies
        // constraints only for children the layout already has.
        addAll(titleTv, toMoreOffActionBtn, moreOffItemContainer)

        // The button sits 10 dp below the top at the end edge, and the title is centred vertically
        // on it. The list starts under the button, fills the width and ends 10 dp above the
        // bottom, so the panel's height follows the number of cards.
        ConstraintSet().apply {
            clone(this@SkuOffInfoMoreOffView)
            start_to_start_of_parent(titleTv)
            center_vertical_of(titleTv, toMoreOffActionBtn)
            top_to_top_of_parent(toMoreOffActionBtn, 10.dp.toInt())
            end_to_end_of_parent(toMoreOffActionBtn)

            top_to_bottom_of(moreOffItemContainer, toMoreOffActionBtn)
            bottom_to_bottom_of_parent(moreOffItemContainer, 10.dp.toInt())
            fill_horizontal_of_parent(moreOffItemContainer)

            applyTo(this@SkuOffInfoMoreOffView)
        }
    }

    /**
     * Rebuilds the card list from data and stores callback for the details action. The three
     * checks are independent, so zero to three cards can appear, always in this order.
     */
    fun inflate(data: SkuOffInfoUIData, callback: Callback) {
        outerDelegate = callback

        // Without this step, repeated calls would stack duplicate cards under the old ones.
        moreOffItemContainer.removeAllViews()

        if (data.hasValidMemberGrowthMulti) {
            val fmtGrowthValueMulti = data.fmtGrowthValueMulti
            moreOffItemContainer.addView(
                if (fmtGrowthValueMulti != null) {
                    fabricateOffItemView(
                        false,
                        memberGrowthMultiStr = fmtGrowthValueMulti
                    )
                } else null
            )
        }

        // Arguments are positional: no deduction, then the per-SKU points amount, then the
        // optional multiplier text.
        if (data.hasValidPointsBackBySku) {
            fabricateOffItemView(
                false,
                data.pointsBackBySku,
                data.fmtPointsBackMulti
            ).also {
                // spacing between stacked items
                if (moreOffItemContainer.childCount > 0) it.updateMargins(null, null, null, 10.dp.toInt())
                moreOffItemContainer.addView(it)
            }
        }

        if (data.supportPointsDeduction) {
            fabricateOffItemView(true).also {
                // Same spacing rule as above. If this is the only valid offer, the container is
                // empty and the card gets no margin.
                if (moreOffItemContainer.childCount > 0) it.updateMargins(null, null, null, 10.dp.toInt())
                moreOffItemContainer.addView(it)
            }
        }

    }

    /**
     * Builds one 80 dp card: a 44 dp icon with an 18 dp end margin, then bold text of at most two
     * lines. Only the first matching source sets the text: the deduction flag, then a non-blank
     * pointsBackBySku, then a non-blank memberGrowthMultiStr. If none match, the text is empty.
     */
    private fun fabricateOffItemView (
        supportPointsDeduction: Boolean = false,
        pointsBackBySku: String? = null,
        pointsBackMultiStr: String? = null,
        memberGrowthMultiStr: String? = null
    ): View {

        val itemContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true, heightPX = 80.dp.toInt())
            gravity = Gravity.CENTER
            background = buildShapeRect(com.priritia.R.color.color_F7F7F7, null, 10.dp)

            addView(AppCompatImageView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(
                    widthPX = 44.dp.toInt(),
                    heightPX = 44.dp.toInt()
                ).apply { marginEnd = 18.dp.toInt() }
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageDrawable(resources.getCompatDrawable(com.priritia.R.drawable.ic_obnotro_point_two_bean_192))
            })

            // The flag wins even if other values are also passed. inflate passes the flag alone,
            // so the deduction card always shows the fixed sentence.
            val desc: CharSequence = if (supportPointsDeduction) {
                "可使用果豆抵扣"
            } else if (pointsBackBySku.isNullOrBlank().not()) {

                // In SpanUtils, each setForegroundColor styles the segment appended just before
                // it. The numbers are shown in color_ED7C48 and the words in color_101012. If
                // building the span throws, the catch returns the same sentence as plain text. For
                // example, with multiplier "2" and amount "100", the text is "该商品2返果豆，购买最高返100果豆".
                try {
                    SpanUtils().apply {
                        // The multiplier clause is tested for null only, so an empty string still
                        // adds the prefix, with nothing between its words.
                        if (pointsBackMultiStr != null) {
                            append("该商品")
                            setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                            append("${pointsBackMultiStr}返果豆")
                            setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
                            append("，")
                            setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                        }
                        append("购买最高返")
                        setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                        append(pointsBackBySku ?: "")
                        setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
                        append("果豆")
                        setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                    }.create()
                } catch (e: Exception) {
                    (if (pointsBackMultiStr != null) "该商品${pointsBackMultiStr}返果豆，" else "") + "购买最高返${pointsBackBySku ?: ""}果豆"
                }

            } else if (memberGrowthMultiStr.isNullOrBlank().not()) {

                // Same colour scheme as the points-back text: only the growth value is
                // highlighted. On failure, the catch returns the same words unstyled.
                try {
                    SpanUtils().apply {
                        append("该商品购买可得")
                        setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                        append(
                            memberGrowthMultiStr ?: ""
                        )
                        setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_ED7C48))
                        append("会员进度")
                        setForegroundColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                    }.create()

                } catch (e: Exception) {
                    "该商品购买可得${memberGrowthMultiStr ?: ""}会员进度"
                }

            } else {
                ""
            }

            // The text colour set here applies to segments without a span colour. The two-line cap
            // keeps long text inside the fixed 80 dp card height.
            addView(AppCompatTextView(context).apply {
                id = View.generateViewId()
                layoutParams = LinearParams(true)
                includeFontPadding = false
                textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_primary))
                setTextColor(resources.getCompatColor(R.color.color_101012))
                textBold()
                textLinesLimit(2)
                text = desc
                gravity = Gravity.START
            })
        }

        return itemContainer
    }

    /**
     * Anyone passing this to inflate must also implement every member of
     * CouponItemShowView.Callback.
     */
    interface Callback: CouponItemShowView.Callback {

        /**
         * Receives the tapped details view itself.
         */
        fun onOffInfoMoreOffActionClicked(view: View)

    }

}
