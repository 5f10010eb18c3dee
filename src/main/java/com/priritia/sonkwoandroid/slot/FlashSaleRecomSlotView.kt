/*
 * Arranges flash-sale recommendation SKUs in the shared multi-grid group view, with the countdown
 * display and the single-SKU horizontal style switched on. The split into two columns depends only
 * on how many items arrive, not on what they contain.
 */
package com.priritia.sonkwoandroid.slot

import android.content.Context
import android.util.AttributeSet

import com.priritia.sonkwoandroid.kit.SimpleMultiGridSkuGroupView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class FlashSaleRecomSlotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleMultiGridSkuGroupView(context, attrs, defStyleAttr)
{

    interface Callback : SimpleMultiGridSkuGroupView.Callback

    override val supportCountDownDisplay: Boolean
        get() = true
    override val supportHorizontalStyleWithSingleSku: Boolean
        get() = true

    override fun splitColumnList(src: List<PLPItemUIData>): Pair<List<PLPItemUIData>, List<PLPItemUIData>>
    {
        val col1 = mutableListOf<PLPItemUIData>()
        val col2 = mutableListOf<PLPItemUIData>()
        val data = src
        when(data.size)
        {
            // Each count has a fixed split: 5 items put the first 2 in col1 and the last 3 in
            // col2, and sizes 3, 9 and 12 put everything in col2 and leave col1 empty.
            1, 2, 4, 6 -> {
                col1.addAll(data)
            }
            3, 9 -> {
                col2.addAll(data)
            }
            5 -> {
                col1.addAll(data.subList(0, 2))
                col2.addAll(data.subList(2, 5))
            }
            7 -> {
                col1.addAll(data.subList(0, 4))
                col2.addAll(data.subList(4, 7))
            }
            8 -> {
                // For 8 items, col1 gets the first 2 and col2 gets the remaining six through two
                // appends.
                col1.addAll(data.subList(0, 2))
                col2.addAll(data.subList(2, 5))
                col2.addAll(data.subList(5, 8))
            }
            10 -> {
                col1.addAll(data.subList(0, 4))
                col2.addAll(data.subList(4, 10))
            }
            11 -> {
                col1.addAll(data.subList(0, 2))
                col2.addAll(data.subList(2, 11))
            }
            12 -> {
                col2.addAll(data)
            }
            // Other sizes leave both columns empty
            else -> {}
        }

        return col1 to col2
    }

}
