/*
 * Shows a product's basic info block as a vertical stack of an optional tip area, a bold title, an
 * optional subtitle and an optional tappable contents row. The constructor builds all four
 * children once and hides the whole block. inflate fills the children from SkuBasicInfoUIData,
 * reveals the block and stores the callback that taps on the block report to. Until the first
 * inflate, isShowing returns false and taps do nothing, because no callback is stored yet. Each
 * later inflate reuses the same children and rebuilds the tip area from scratch.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit.virtual

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.utils.ObnotroUIUtil
import com.obnotro.common.widget.dsl.LinearParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.bgWithCorner
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.getCompatDrawable
import com.obnotro.common.widget.dsl.setDrawableEnd
import com.obnotro.common.widget.dsl.setDrawableStart
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updateMargins
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

class VirtualSkuBasicInfoKitView(context: Context) : LinearLayout(context), IProductDetailKitView {

    override fun getKitType(): PDPKitEnum
        = PDPKitEnum.BASIC_INFO

    /**
     * This reads the layout's own visibility, which init sets hidden and inflate sets visible, so
     * the kit reports not showing before its first inflate.
     */
    override fun isShowing(): Boolean
        = visibility == VISIBLE

    /**
     * Receives taps on the whole block, not only on the contents row, and the view passed in is
     * this layout.
     */
    interface Callback {
        fun onSkuContainsClicked(view: View)
    }

    /**
     * Null until the first inflate, and replaced on each later inflate, so only the latest
     * callback is notified.
     */
    private var outerDelegate: Callback? = null

    private val titleView: TextView
    private val subTitle: TextView
    private val containedView: TextView
    /**
     * Holds tip rows that inflate builds; its children are discarded and rebuilt on every inflate.
     */
    private val tipViewContainer: ViewGroup

    init {
        // Hidden at construction so an empty block with a blank title takes no space before data
        // arrives.
        ObnotroUIUtil.hide(this)
        orientation = VERTICAL
        updatePaddings(
            horizontal = 15.dp.toInt(),
            bottom = 10.dp.toInt()
        )
        // The listener sits on the parent layout, so any tap that no child consumes, including a
        // tap on the title, reaches the callback.
        setOnClickListener {
            outerDelegate?.onSkuContainsClicked(it)
        }
        tipViewContainer = LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = VERTICAL
            layoutParams = LinearParams(true)
            updatePaddings (
                top = 2.dp.toInt(),
                bottom = 10.dp.toInt()
            )
            ObnotroUIUtil.hide(this)
        }
        titleView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true)
            includeFontPadding = false
            text = ""
            gravity = Gravity.START
            textBold()
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_dialog_tertiary))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(2)
        }
        subTitle = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams()
            includeFontPadding = false
            // This default text is never seen as written: the view starts GONE, and inflate
            // reveals it only after replacing the text.
            text = "配送方式：杉果邮寄"
            gravity = Gravity.START
            textBold()
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_title_list_item))
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_8E8E98))
            textLinesLimit(1)
            updateMargins(top = 10.dp.toInt())
            visibility = View.GONE
        }
        containedView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            // Fixed 30dp height with 10dp side padding keeps a single line of text vertically
            // centred, with the arrow drawn at the end.
            layoutParams = LinearParams(true, heightPX = 30.dp.toInt())
            includeFontPadding = false
            text = ""
            gravity = Gravity.CENTER_VERTICAL
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            setTextColor(resources.getCompatColor(R.color.color_101012))
            textLinesLimit(1)
            updatePaddings(horizontal = 10.dp.toInt())
            setDrawableEnd(
                resources.getCompatDrawable(com.priritia.R.drawable.ic_arrow_right),
                10.dp.toInt(),
                com.priritia.R.color.color_8E8E98
            )
            background = bgWithCorner(com.priritia.R.color.color_F9F9F9, 4.dp)
            updateMargins(top = 10.dp.toInt())
        }
        // The argument order sets the top-to-bottom order on screen, so the tip area sits above
        // the title.
        addAll(tipViewContainer, titleView, subTitle, containedView)
    }

    fun inflate(data: SkuBasicInfoUIData, callback: Callback) {
        outerDelegate = callback
        ObnotroUIUtil.visible(this)
        titleView.text = data.title
        // Only a non-blank subtitle replaces the text and reveals the view; a null or blank one
        // leaves the subtitle as it was.
        data.subTitle.takeIf { !it.isNullOrBlank() }?.let {
            subTitle.text = it
            ObnotroUIUtil.visible(subTitle)
        }
        // Suppose shouldShowSkuContains is true and the string is "A, B": the row becomes visible
        // and shows the prefix followed by "A, B". If the flag is false, or the string is null or
        // blank, the row is hidden and its text is cleared to empty.
        containedView.text = data.skuContainsFmtStr.takeIf { data.shouldShowSkuContains && !it.isNullOrBlank() }?.let { str ->
            ObnotroUIUtil.visible(containedView)
            "包含: $str"
        } ?: run {
            ObnotroUIUtil.hide(containedView)
            ""
        }
        inflateTipArea(data)
    }

    private fun inflateTipArea(data: SkuBasicInfoUIData) {
        // Clearing first stops repeated inflate calls from stacking duplicate tip rows.
        tipViewContainer.removeAllViews()
        if (data.needShowPriceExchangeTip) {
            tipViewContainer.addView(buildPriceExchangeEffectTipView())
        }
        // Visibility follows the child count. When needShowPriceExchangeTip is false, nothing is
        // added, the count is 0 and the container becomes GONE, so its 2dp and 10dp padding take
        // no space.
        tipViewContainer.visibility = if (tipViewContainer.childCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * 汇率影响tip
     */
    private fun buildPriceExchangeEffectTipView(): View {
        // A new view is built on each call because the container discards its old children every
        // time inflate runs.
        return AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = LinearParams(true, heightPX = 30.dp.toInt())
            includeFontPadding = false
            setTextColor(resources.getCompatColor(com.priritia.R.color.color_FF7D00))
            textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_XL))
            text = "商品金额可能受汇率影响发生变动，以实际支付金额为准"
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            background = bgWithCorner(com.priritia.R.color.color_FFF4EB, 4.dp)
            updatePaddings(start = 10.dp.toInt())
            setDrawableStart(
                resources.getCompatDrawable(com.priritia.R.drawable.ic_address_update_tip),
                2.dp.toInt()
            )
        }
    }

}
