/*
 * Overrides how the parent grid splits its items, so the data alone decides how many items appear.
 */
package com.priritia.sonkwoandroid.slot

import android.content.Context
import android.util.AttributeSet
import com.priritia.sonkwoandroid.kit.SimpleMultiGridSkuGroupView
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

/**
 * 和随机组排版一致，但本身不考虑任何数量，数据多少就排多少，由数据控制
 */
open class ThreeColumnRandomRecomSlotView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): SimpleMultiGridSkuGroupView(context, attrs, defStyleAttr) {
    /**
     * Puts no items in the first list and a fresh copy of all src items in the second, so five
     * items give (0, 5) and an empty src gives two empty lists.
     */
    override fun splitColumnList(src: List<PLPItemUIData>): Pair<List<PLPItemUIData>, List<PLPItemUIData>> = mutableListOf<PLPItemUIData>().also {
        it.addAll(src)
    }.let {
        Pair(emptyList(), it)
    }
}
