/*
 * Renders a product's basic info as a two-column grid of single-line text cells, one cell per
 * entry in SkuBasicInfoUIData.infoList. display rebuilds the grid on each call, and
 * buildInfoItemView turns each entry into a styled span: a gray key followed by its values, which
 * are plain, highlighted or clickable depending on uiType. Clicks on linkable values are routed to
 * SkuBasicCallback as either a developer or a publisher click. Cell width is half the screen width
 * minus the side padding, computed once and then cached.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.GridLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.blankj.utilcode.util.SpanUtils
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.ConstraintParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.appScreenWidthPx
import com.obnotro.common.widget.dsl.fill_parent
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.top_to_top_of_parent
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.withClickSpan
import com.priritia.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData.InfoUITypeEnum.LINKABLE
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData.InfoUITypeEnum.NORMAL
import com.priritia.sonkwoandroid.pdp.ui.kit.IProductDetailKitView
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

class SkuInfoKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), IProductDetailKitView {
    private val horizontalPadding = 15.dp.toInt()

    /**
     * The grid stays GONE until display receives a non-empty list.
     */
    private val infoGridLayout = GridLayout(context).apply {
        id = generateViewId()
        layoutParams = ConstraintParams(true)
        columnCount = 2
        updatePaddings(null, 3.dp.toInt())
        visibility = View.GONE
    }

    /**
     * Zero means the width is not computed yet; getInfoItemWidth fills it on first success.
     */
    private var infoItemWidth = 0

    /**
     * The grid is pinned to the top of this view and stretched to fill it, so its two columns
     * share the padded width.
     */
    init {
        updatePaddings(horizontalPadding, 10.dp.toInt())
        addAll(infoGridLayout)
        ConstraintSet().apply {
            clone(this@SkuInfoKitView)
            top_to_top_of_parent(infoGridLayout)
            fill_parent(infoGridLayout)
            applyTo(this@SkuInfoKitView)
        }
    }

    override fun getKitType() = PDPKitEnum.SKU_INFO

    /**
     * Example: a 1080px screen at density 3 gives a padding of 45px, so (1080 - 90) / 2 = 495px
     * per cell.
     */
    private fun getInfoItemWidth(): Int {
        infoItemWidth.takeIf { it > 0 }?.let { return it }

        appScreenWidthPx?.takeIf { it > 0 }?.let {
            infoItemWidth = (it - horizontalPadding * 2) / 2
            return infoItemWidth
        }
        // This fallback is not cached, so the screen width is tried again on the next call.
        return 165.dp.toInt()
    }


    /**
     * Old cells are removed only when new entries arrive; with an empty list the grid is hidden
     * and its previous children stay in it.
     */
    fun display(data: SkuBasicInfoUIData, callback: SkuBasicCallback) {
        var hasData = false
        infoGridLayout.apply {
            if (data.infoList.isNotEmpty()) {
                hasData = true
                removeAllViews()
                data.infoList.forEach {
                    addView(buildInfoItemView(it, callback))
                }
            }
            visibility = if (hasData) View.VISIBLE else View.GONE
        }
    }

    /**
     * Any exception while building the span leaves the cell with empty text instead of failing the
     * whole grid.
     */
    private fun buildInfoItemView(data: SkuBasicInfoUIData.InfoBean, callback: SkuBasicCallback): View {
        val value = try {
            val spanBuilder = SpanUtils()
            // Each SpanUtils style call after an append colors only that appended segment, so the
            // key and its full-width colon are gray.
            spanBuilder.append("${data.infoKey}：")
            spanBuilder.setForegroundColor(resources.getCompatColor(R.color.color_8E8E98))
            data.infoValues.forEachIndexed { index, value ->
                spanBuilder.apply {
                    append(value.value)
                    when (data.uiType) {
                        NORMAL -> setForegroundColor(resources.getCompatColor(R.color.color_8E8E98))
                        SkuBasicInfoUIData.InfoUITypeEnum.HIGH_LIGHT -> setForegroundColor(resources.getCompatColor(R.color.color_101012))
                        LINKABLE -> setClickSpan(resources.getCompatColor(R.color.color_3688EC), false) {
                            // Only a key equal to this literal counts as a developer; every other
                            // linkable key is sent as a publisher, with a null payload passed as
                            // an empty id.
                            if (data.infoKey == "开发商") {
                                callback.clickDeveloper(value.payload ?: "", value.value)
                            } else {
                                callback.clickPublisher(value.payload ?: "", value.value)
                            }
                        }
                        else -> Unit
                    }
                }
                // Separators go between values only, so a single value gets no trailing comma.
                if (index != data.infoValues.size - 1) {
                    spanBuilder.apply {
                        append("，")
                        when (data.uiType) {
                            NORMAL -> setForegroundColor(resources.getCompatColor(R.color.color_8E8E98))
                            SkuBasicInfoUIData.InfoUITypeEnum.HIGH_LIGHT -> setForegroundColor(resources.getCompatColor(R.color.color_101012))
                            // A separator in a linkable row is blue like the links but has no
                            // click span.
                            LINKABLE -> setForegroundColor(resources.getCompatColor(R.color.color_3688EC))
                            else -> Unit
                        }
                    }
                }
            }

            spanBuilder.create()
        } catch (e: Exception) {
            ""
        }

        val textView = AppCompatTextView(context).apply {
            id = generateViewId()
            // The fixed 18dp height and the one-line limit keep all cells in a row the same
            // height.
            layoutParams = ConstraintParams(widthPX = getInfoItemWidth(), heightPX = 18.dp.toInt())
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_L))
            setTextColor(resources.getCompatColor(com.obnotro.library_common.R.color.color_101012))
            textLinesLimit(1)
        }
        textView.setText(value)

        // Only linkable rows call withClickSpan.
        when(data.uiType){
            LINKABLE -> textView.withClickSpan()
            else -> Unit
        }

        textView.apply {
            // This replaces the START-only gravity set at creation, so text is also centered
            // vertically.
            gravity  = Gravity.START or Gravity.CENTER_VERTICAL
        }

        return textView
    }

    /**
     * Always reports itself as showing, even when the grid is hidden.
     */
    override fun isShowing(): Boolean {
        return true
    }

    /**
     * Both methods receive the value's payload as id and its display text as name.
     */
    interface SkuBasicCallback {
        fun clickDeveloper(id: String, name: String)
        fun clickPublisher(id: String, name: String)
    }
}
