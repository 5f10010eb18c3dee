/*
 * Builds sale attribute groups, each holding selectable items, from either of two endpoint shapes,
 * then tracks each item's selection state. One mapper converts a single group model directly; the
 * other gathers attribute definitions across a list of SKUs and rebuilds groups and items from the
 * SKUs' values. Callers then set states with updateAttrItemUIStatus, read them back with
 * getSelectedAttrItemIds and clear them with resetSelectedStatus, all of which change the status
 * field of the item objects in place.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.ProductAttrGroupModel
import com.obnotro.base.dal.endpoints.main.response.ProductSkuModel
import com.obnotro.base.dal.endpoints.main.response.RoundProductSkuAttr

class SaleAttrGroupUIData(
    val groupId: String,
    val groupTitle: String,
    val attrItemList: List<SaleAttrItemUIData>
) {
    companion object {
        /**
         * Returns null when the group id is null or blank; a null display name becomes an empty
         * title and a null item list an empty one. Items whose own id is null or blank are dropped
         * without failing the group.
         */
        fun mapFromEndpointModel(src: ProductAttrGroupModel): SaleAttrGroupUIData? {
            val formatGroupId = src.attrGroupId?.takeIf { it.isNotBlank() }
                ?: return null
            val formatGroupDisplayName = src.attrGroupDisplayName ?: ""
            val formatAttrItemList = src.attrItemList?.map {
                // src.attrGroupId is already known non-blank here, so each item gets the group's
                // id.
                SaleAttrItemUIData.mapFromEndpointModel(it, src.attrGroupId ?: "")
            }?.mapNotNull { it } ?: emptyList()
            return SaleAttrGroupUIData(
                groupId = formatGroupId,
                groupTitle = formatGroupDisplayName,
                attrItemList = formatAttrItemList
            )
        }

        // A blank attr id or sku id anywhere makes the whole mapping fail with null.
        fun mapFromRubyEndpointModel(
            src: List<ProductSkuModel>? = null
        ): List<SaleAttrGroupUIData>? {
            val allAttr = mutableListOf<RoundProductSkuAttr>()
            src?.forEach {
                it.physicalAttrs?.forEach { attr ->
                    allAttr.add(attr)
                }
            }
            val groupList = mutableListOf<SaleAttrGroupUIData>()
            // Keeps the first attr seen per id, so groups appear in first-seen order and take
            // their title from the earliest SKU listing them.
            val allAttrUniquelyPerId = allAttr.distinctBy {
                it.roundAttrsId
            }
            allAttrUniquelyPerId.forEach { attr ->
                val groupId = attr.roundAttrsId?.takeIf { it.isNotBlank() }
                    ?: return null
                groupList.add(
                    SaleAttrGroupUIData(
                        groupId = groupId,
                        groupTitle = attr.roundAttrsTitle,
                        attrItemList = emptyList()
                    )
                )
            }
            val resultList = mutableListOf<SaleAttrGroupUIData>()
            // Each SKU adds at most its first value whose attr id matches the group. For example,
            // matching values with ids r, r and b give items r and b, in SKU order, after the
            // distinctBy below.
            groupList.forEach { group ->
                val itemList = mutableListOf<SaleAttrItemUIData>()
                src?.forEach { sku ->
                    sku.physicalVals?.firstOrNull { it.roundAttrsId == group.groupId }?.let { skuVal ->
                        val itemId = skuVal.roundSkuId?.takeIf { it.isNotBlank() }
                            ?: return null
                        itemList.add(
                            SaleAttrItemUIData(
                                itemId = itemId,
                                itemTitle = skuVal.roundSkuValTitle,
                                groupId = group.groupId
                            )
                        )
                    }
                }
                resultList.add(
                    SaleAttrGroupUIData(
                        groupId = group.groupId,
                        groupTitle = group.groupTitle,
                        attrItemList = itemList.distinctBy { it.itemId }
                    )
                )
            }
            // A null src skips both loops and yields an empty list, not null.
            return resultList
        }
    }

    fun getSelectedAttrItemIds(): List<String> {
        return attrItemList.filter { it.status == SaleAttrItemStatusEnum.SELECTED }
            .map { it.itemId }
    }

    /**
     * Only SELECTED items change, to SELECTABLE; UN_SELECTABLE items keep their status.
     */
    fun resetSelectedStatus() {
        attrItemList.filter { it.status == SaleAttrItemStatusEnum.SELECTED }
            .forEach { it.status = SaleAttrItemStatusEnum.SELECTABLE }
    }

    /**
     * Selected wins over available: an id in both lists becomes SELECTED, and one in neither
     * becomes UN_SELECTABLE, so every item's status is overwritten.
     */
    fun updateAttrItemUIStatus(
        selectedAttrItemIds: List<String>,
        availableAttrItemIds: List<String>
    ) {
        attrItemList.forEach {
            it.status = if (selectedAttrItemIds.contains(it.itemId)) {
                SaleAttrItemStatusEnum.SELECTED
            } else if (availableAttrItemIds.contains(it.itemId)) {
                SaleAttrItemStatusEnum.SELECTABLE
            } else {
                SaleAttrItemStatusEnum.UN_SELECTABLE
            }
        }
    }
}
