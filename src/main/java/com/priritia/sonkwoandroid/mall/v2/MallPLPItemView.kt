/*
 * Mall product list item view built on SimplePLPItemView. display stores the MallSkuListUICallback
 * and removes the labels it excludes, then passes the item to the base view.
 * tryBuildPriceBottomExtArea reads that stored callback to decide whether to offer a publish-date
 * badge. The badge and its frame are created once and reused for every item bound to this view.
 */
package com.priritia.sonkwoandroid.mall.v2

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.common.widget.dsl.updatePaddings
import com.obnotro.common.widget.dsl.viewGroupParams
import com.priritia.R
import com.priritia.sonkwoandroid.kit.PLPCallback
import com.priritia.sonkwoandroid.kit.SimplePLPItemView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class MallPLPItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimplePLPItemView(context, attrs, defStyleAttr) {

    /**
     * Starts invisible, so it keeps its place in the layout until a valid date is set.
     */
    private val pubDateView: TextView
    private val priceBottomExtLayout: ViewGroup

    private var outerDelegate: MallSkuListUICallback? = null

    init {
        pubDateView = AppCompatTextView(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            includeFontPadding = false
            gravity = Gravity.START
            textSizePx(resources.getDimensionPixelSize(com.obnotro.library_common.R.dimen.bsc_content_simple))
            setTextColor(resources.getCompatColor(R.color.color_585865))
            text = ""
            gravity = Gravity.CENTER
            updatePaddings(start = 4.dp.toInt(), end = 4.dp.toInt())
            background = buildShapeRect(R.color.color_F5F5F5, cornersRadiusPx = 2.dp)
            visibility = View.INVISIBLE
        }
        priceBottomExtLayout = FrameLayout(context).apply {
            id = View.generateViewId()
            layoutParams = viewGroupParams()
            addView(pubDateView)
        }
    }

    // 过滤tag，进行自定义配置
    override fun display(data: PLPItemUIData, callback: PLPCallback) {
        // A callback of any other type gives null here. That clears outerDelegate and skips both
        // the label filter and the date area.
        val uiCallback = callback as? MallSkuListUICallback
        outerDelegate = uiCallback
        // An empty exclusion list counts as none, so the data passes on unchanged.
        val extraNoStrings = uiCallback?.excludeSkuLabels?.takeIf { it.isNotEmpty() }
        if (extraNoStrings == null) {
            super.display(data, callback)
        } else {
            val labelsNew = data.skuLabels?.filter {
                it !in extraNoStrings
            }
            if (labelsNew == null) {
                super.display(data, callback)
            } else {
                // copy builds a new item, so the caller's data keeps its full label list.
                super.display(data.copy(skuLabels = labelsNew), callback)
            }
        }
    }

    override fun tryBuildPriceBottomExtArea(
        data: PLPItemUIData,
        callback: PLPCallback,
        lp: FrameLayout.LayoutParams
    ): View? {
        // The gravity is set on the given params even when null is returned.
        lp.gravity = Gravity.END
        outerDelegate?.let {
            if (it.shouldShowPublishDate) {
                // Only a list of exactly three parts is used: a, b and c become a·b·c上线. Any other
                // size hides the badge.
                val dateStrings = data.takeIf { d -> d.pubDateFmt?.let { e -> e.size == 3 } == true }?.pubDateFmt
                if (dateStrings == null) {
                    pubDateView.visibility = View.INVISIBLE
                } else {
                    pubDateView.visibility = View.VISIBLE
                    pubDateView.text = "${dateStrings[0]}·${dateStrings[1]}·${dateStrings[2]}上线"
                }
                // The same frame is returned each time, holding the single date view.
                return priceBottomExtLayout
            }
            return null
        }
        return null
    }
}
