/*
 * Represents one choosable attribute value tied to its group by id, built from either a single
 * item model or a list of SKU values, with a mutable selection status.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.ProductAttrItemModel
import com.obnotro.base.dal.endpoints.main.response.RoundProductSkuVal

class SaleAttrItemUIData(
    val itemId: String,
    val itemTitle: String,
    val groupId: String,
) {
    companion object {
        /**
         * Returns null for a null or blank id; a null name becomes an empty title.
         */
        fun mapFromEndpointModel(src: ProductAttrItemModel, groupId: String): SaleAttrItemUIData? {
            val validId = src.id?.takeIf { it.isNotBlank() } ?: return null
            return SaleAttrItemUIData(
                itemId = validId,
                itemTitle = src.name ?: "",
                groupId = groupId
            )
        }

        fun mapFromRubyEndpointModel(
            src: List<RoundProductSkuVal>? = null,
            groupId: String
        ): List<SaleAttrItemUIData>? {
            // A null src yields an empty list rather than null.
            val valList = mutableListOf<SaleAttrItemUIData>()
            src?.forEach {
                // The item id is the value's own id, so values of one attr stay apart; a blank
                // one returns null for the whole list.
                val valId = it.roundSkuId?.takeIf { id -> id.isNotBlank() }
                    ?: return null
                valList.add(
                    SaleAttrItemUIData(
                        itemId = valId,
                        itemTitle = it.roundSkuValTitle,
                        groupId = groupId
                    )
                )
            }
            return valList
        }
    }

    /**
     * Not a constructor parameter, so every new item starts SELECTABLE until the group's status
     * methods change it.
     */
    var status = SaleAttrItemStatusEnum.SELECTABLE
}
