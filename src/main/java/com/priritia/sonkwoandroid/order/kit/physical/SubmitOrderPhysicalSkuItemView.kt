/*
 * Builds, entirely in code, one row of a physical-goods order summary. The row has a grey, square,
 * clipped image box on the left, a bold one-line title with a count label at its far end, and a
 * price line under the title. The init block creates every child with a generated id, adds them,
 * then clones a ConstraintSet, adds constraints and applies it back. inflate later fills those
 * views from a PLPItemUIData.
 */
package com.priritia.sonkwoandroid.order.kit.physical

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.obnotro.base.ext.displayImage
import com.obnotro.base.ext.dp
import com.obnotro.common.view.AspectRatioLayout
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bottom_to_bottom_of
import com.obnotro.common.widget.dsl.bottom_to_top_of
import com.obnotro.common.widget.dsl.center_vertical_of
import com.obnotro.common.widget.dsl.end_to_end_of_parent
import com.obnotro.common.widget.dsl.end_to_start_of
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.start_to_end_of
import com.obnotro.common.widget.dsl.start_to_start_of
import com.obnotro.common.widget.dsl.start_to_start_of_parent
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_bottom_of
import com.obnotro.common.widget.dsl.top_to_top_of
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.viewGroupParams
import com.obnotro.common.widget.dsl.withCornerByClip
import com.priritia.R
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class SubmitOrderPhysicalSkuItemView(context: Context): ConstraintLayout(context) {
    private val skuImageView: ImageView
    private val skuTitleView: TextView
    private val skuCountView: TextView
    private val skuPriceView: CombinedPriceView

    /**
     * Holds the data from the most recent inflate call and stays null until the first call.
     */
    private var skuData: PLPItemUIData? = null

    init {
        // Square image container, 110dp wide
        val cl = AspectRatioLayout(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams(widthPX = 110.dp.toInt())
            setAspectRatio(1F)
            withCornerByClip()
            setBackgroundColor(resources.getCompatColor(R.color.color_F7F7F7))
        }
        // FIT_CENTER keeps the whole picture visible inside the square box, leaving the grey
        // background showing on the short sides of a non-square image.
        skuImageView = AppCompatImageView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams(true, true)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setImageDrawable(null)
        }
        cl.addView(skuImageView)

        skuTitleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // The title and the price constrain each other (title bottom to price top, price top
            // to title bottom), and the pair spans from the image's top to its bottom. Packing the
            // chain keeps the two together as one block within the image height.
            layoutParams = ConstraintParams(true).apply {
                verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
            }
            includeFontPadding = false
            gravity = Gravity.CENTER
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_title_plp))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textBold()
            textLinesLimit(1)
            text = ""
            // This second assignment overrides the CENTER set above, so the title is
            // start-aligned.
            gravity = Gravity.START
        }
        skuCountView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_999999))
            text = ""
        }
        skuPriceView = CombinedPriceView(context, CombinedPriceView.Scenes.SCENES_IN_PDP_SUBMIT_ORDER).apply {
            id = View.generateViewId()
            layoutParams = ConstraintParams()
        }

        addAll(cl, skuTitleView, skuCountView, skuPriceView)

        ConstraintSet().apply {
            // Cloning reads the children currently attached, so it has to follow addAll, and
            // applyTo at the end writes the merged constraints back onto this layout.
            clone(this@SubmitOrderPhysicalSkuItemView)

            start_to_start_of_parent(cl, 10.dp.toInt())
            top_to_top_of_parent(cl)
            top_to_top_of(skuTitleView, cl)
            bottom_to_top_of(skuTitleView, skuPriceView)
            start_to_end_of(skuTitleView, cl, 8.dp.toInt())
            // The title's horizontal span runs from 8dp after the image to 2dp before the count.
            // The count is pinned 10dp from the parent's end, so the title's room shrinks as the
            // count text grows.
            end_to_start_of(skuTitleView, skuCountView, 2.dp.toInt())

            end_to_end_of_parent(skuCountView, 10.dp.toInt())
            // Centres the count label vertically on the title line rather than on the whole row.
            center_vertical_of(skuCountView, skuTitleView)

            top_to_bottom_of(skuPriceView, skuTitleView, 10.dp.toInt())
            // Aligns the price's bottom with the image's bottom, closing the vertical chain.
            bottom_to_bottom_of(skuPriceView, cl)
            start_to_start_of(skuPriceView, skuTitleView)

            applyTo(this@SubmitOrderPhysicalSkuItemView)
        }
    }

    fun inflate(data: PLPItemUIData) {
        skuData = data
        skuTitleView.text = data.skuTitle
        // A count with nowSelectCount 3 shows "x3". A null skuCount clears the label instead of
        // leaving text from an earlier item.
        skuCountView.text = data.skuCount?.let { "x${it.nowSelectCount}" } ?: ""
        skuImageView.displayImage(data.skuImgUrl)
        // Cash wins over points. If both supportCashPay and supportPointPay are true, the cash
        // salePrice and linePrice are shown with PriceType.CASH. If neither is true, both prices
        // are empty strings and the type is UNKNOWN. The state is always IN_SALE here, and the
        // rate display is turned off.
        skuPriceView.display(
            skuState = SkuState.IN_SALE,
            salePrice = if (data.supportCashPay) data.salePrice else if (data.supportPointPay) data.salePoint else "",
            null,
            linePrice = if (data.supportCashPay) data.linePrice else if (data.supportPointPay) data.linePoint else "",
            disableRateShow = true,
            priceType = if (data.supportCashPay) com.priritia.sonkwoandroid.kit.state.enums.PriceType.CASH else if (data.supportPointPay) com.priritia.sonkwoandroid.kit.state.enums.PriceType.POINT else
                com.priritia.sonkwoandroid.kit.state.enums.PriceType.UNKNOWN
        )
    }

}
