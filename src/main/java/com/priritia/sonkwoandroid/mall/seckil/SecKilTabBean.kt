/*
 * Pairs a SecKilTabEnum tab with its SKU ids. The title defaults to the tab's displayTitle, and
 * hasSku is true when any id is present.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject

data class SecKilTabBean(
    val tab: SecKilTabEnum, val skuIds: List<String>, val tabTitle: String = tab.displayTitle

) : UIBeanObject() {
    val hasSku: Boolean
        get() = skuIds.isEmpty().not()

}
