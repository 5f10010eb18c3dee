/*
 * Holds one lucky-bag entry's count and probability as display strings and picks a color resource
 * from the probability. The factory formats the probability before storing it, and the color
 * method parses it back to a number.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import androidx.annotation.ColorRes
import com.obnotro.base.dal.endpoints.forum.response.LuckyBagSkuModel
import com.priritia.R
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

class LuckyBagIndexUIData(
    val indexNum: String,//次数
    val probability: String,//概率
) : UIBeanObject() {

    /**
     * probability 的数值
     * 0-2 （不包含0）
     */
    @ColorRes
    fun getProbablyColorResId(): Int {
        // A string that does not parse as a number, or a value outside both ranges, falls back to
        // transparent.
        return probability.toDoubleOrNull()?.let {
            when {
                // For example, "1.5" takes this color, while "0" falls through because zero is
                // excluded.
                it > 0.0 && it <= 2.0 -> R.color.color_8C5DB0
                // For example, "50" takes this color, while "150" falls through to transparent.
                it > 2.0 && it <= 100.0 -> R.color.color_5D7EB0
                else -> null
            }
        } ?: R.color.transparent
    }

    companion object {
        fun mapFromLuckyBagSkuModel(skuModel: LuckyBagSkuModel): LuckyBagIndexUIData {
            return LuckyBagIndexUIData(
                skuModel.indexStr.orEmpty(),
                //概率显示，如果是整数，不显示小数点
                skuModel.probability?.toDoubleOrNull()?.let {
                    // Whole numbers drop their decimal part, so "3.0" becomes "3" and "2.5" stays
                    // "2.5". A null or unparsable probability becomes an empty string.
                    if (it % 1.0 == 0.0) {
                        it.toInt()
                    } else {
                        it
                    }
                }?.toString().orEmpty()
            )
        }
    }
}
