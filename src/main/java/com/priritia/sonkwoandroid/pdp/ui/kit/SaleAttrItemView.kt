/*
 * Draws one sale attribute as a full-width, 30dp-high, bold, single-line text cell. `inflate`
 * stores the item and callback, sets the title, and picks the text color and a 4dp rounded
 * background from the item's status. The click listener reads the stored fields when the click
 * happens. A recycled view that is rebound therefore reports its newest item.
 */
package com.priritia.sonkwoandroid.pdp.ui.kit

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.FrameParams
import com.obnotro.common.widget.dsl.addAll
import com.obnotro.common.widget.dsl.buildShapeRect
import com.obnotro.common.widget.dsl.getCompatColor
import com.obnotro.common.widget.dsl.textBold
import com.obnotro.common.widget.dsl.textLinesLimit
import com.obnotro.common.widget.dsl.textSizePx
import com.obnotro.library_common.R
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrItemStatusEnum
import com.priritia.sonkwoandroid.pdp.ui.bean.SaleAttrItemUIData

class SaleAttrItemView(context: Context) : FrameLayout(context) {

    /**
     * Both fields stay null until `inflate` runs, and they are overwritten on each rebind.
     */
    private var outerDelegate: SaleAttrGroupView.Callback? = null
    private var attrItemData: SaleAttrItemUIData? = null

    private val itemView: TextView = AppCompatTextView(context).apply {
        id = View.generateViewId()
        layoutParams = FrameParams(matchWidth = true, heightPX = 30.dp.toInt())
        includeFontPadding = false
        gravity = Gravity.START
        textSizePx(resources.getDimensionPixelSize(R.dimen.bsc_content_3XL))
        setTextColor(resources.getCompatColor(R.color.color_101012))
        textLinesLimit(1)
        text = ""
        // This later assignment replaces the `START` gravity set above, so the text is centered.
        gravity = Gravity.CENTER
        textBold()
        setOnClickListener {
            // Clicks that arrive before any `inflate` are dropped without calling back.
            val data = attrItemData ?: return@setOnClickListener
            outerDelegate?.onSaleAttrItemClick(attrItem = data, it)
        }
    }

    init {
        addAll(itemView)
    }

    fun inflate(data: SaleAttrItemUIData, callback: SaleAttrGroupView.Callback) {
        attrItemData = data
        outerDelegate = callback
        itemView.text = data.itemTitle
        // Each shown branch sets both the text color and the background, so a reused cell keeps
        // nothing from its previous status.
        when (data.status) {
            SaleAttrItemStatusEnum.SELECTED -> {
                itemView.setTextColor(resources.getCompatColor(com.priritia.R.color.bsc_color_white))
                background = buildShapeRect(
                    com.priritia.R.color.color_ED7C48,
                    cornersRadiusPx = 4.dp
                )
            }
            SaleAttrItemStatusEnum.SELECTABLE -> {
                itemView.setTextColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                background = buildShapeRect(
                    com.priritia.R.color.color_F5F5F5,
                    cornersRadiusPx = 4.dp
                )
            }
            // This state alone uses a 1dp dashed stroke in `color_E7E7E7` over a `bsc_color_white`
            // fill. Its text color is the same as `SELECTABLE`.
            SaleAttrItemStatusEnum.UN_SELECTABLE -> {
                itemView.setTextColor(resources.getCompatColor(com.priritia.R.color.color_101012))
                background = buildShapeRect(
                    com.priritia.R.color.bsc_color_white,
                    cornersRadiusPx = 4.dp,
                    strokeWidthPx = 1.dp.toInt(),
                    strokeColorId = com.priritia.R.color.color_E7E7E7,
                    strokeWithDash = true
                )
            }
        }
    }

}
