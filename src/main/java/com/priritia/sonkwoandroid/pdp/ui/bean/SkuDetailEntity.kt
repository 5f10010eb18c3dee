/*
 * Wraps a PDP kit value and its payload as a list item whose view type comes from that kit.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.priritia.sonkwoandroid.pdp.ui.kit.PDPKitEnum

class SkuDetailEntity(
    val pdpKit: PDPKitEnum,
    val data: Any?
) : MultiItemEntity {
    override val itemType: Int
        get() = pdpKit.listItemType
}
