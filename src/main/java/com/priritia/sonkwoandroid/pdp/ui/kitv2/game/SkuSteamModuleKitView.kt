/*
 * Shows Steam player-info entries as a grid with four columns and two rows, building one item view
 * per entry each time display runs.
 */
package com.priritia.sonkwoandroid.pdp.ui.kitv2.game

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import com.obnotro.base.ext.dp
import com.obnotro.common.widget.dsl.updateMargins
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPlayerInfoUIData

class SkuSteamModuleKitView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): GridLayout(context, attrs, defStyleAttr) {

    /**
     * Grid shape and padding are set once at construction, and display only replaces the children.
     */
    init {
        columnCount = 4
        rowCount = 2
        val padding = 9.dp.toInt()
        setPadding(14.dp.toInt(), padding, 14.dp.toInt(), padding)
    }

    fun display(data: SkuSteamPlayerInfoUIData, callBack: SteamLowPriceCallBack) {
        val ctx = context ?: return
        // Clearing first stops repeated display calls from stacking the old items ahead of the new
        // ones.
        removeAllViews()
        data.steamDataList.forEach() {
            val itemView = SkuSteamModuleItemKitView(ctx)
            itemView.inflate(it)

            // An UNDEFINED start lets GridLayout put each item in the next free cell in list
            // order. Weight 1f in both specs shares spare space evenly, so with four columns each
            // item takes about a quarter of the width.
            val param = LayoutParams().apply {
                updateMargins(1.dp.toInt(), 1.dp.toInt())
                rowSpec = spec(
                    UNDEFINED,
                    1,
                    1f
                )
                columnSpec = spec(
                    UNDEFINED,
                    1,
                    1f
                )
            }
            addView(itemView, param)
        }
    }

    interface SteamLowPriceCallBack{
        fun showLowPriceData()
    }
}
