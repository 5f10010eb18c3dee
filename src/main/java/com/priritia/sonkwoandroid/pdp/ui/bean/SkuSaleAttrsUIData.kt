/*
 * Holds a product's sale attribute groups and gives each attribute item a status of selected,
 * selectable or not selectable. The companion builds the groups from a SKU detail response or, for
 * physical goods, from the Ruby product response, marking items of the current SKU as selected and
 * items the response reports as composable with them as selectable. updateSaleAttrItemSelection
 * later recomputes availability from the current selections and pushes the results down to every
 * group.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.findOtherComposableAttrItemIdsByGivenAttrItem
import com.obnotro.base.dal.endpoints.forum.response.hasSkuWitchContainedGivenAttrItemId
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.priritia.sonkwoandroid.pdp.PDPBizDataV2

/**
 * Sku所有销售属性UI实体表示
 */
class SkuSaleAttrsUIData(
    /**
     * 每一项代表一个销售属性组(例如平台, 游戏版本号等)
     */
    val attrGroupList: List<SaleAttrGroupUIData>
) {

    /**
     * Concatenates each group's selected ids in group order; duplicates across groups are kept.
     */
    fun getAllSelectedAttrItemIds(): List<String> {
        val result = ArrayList<String>()
        attrGroupList.forEach {
            result.addAll(it.getSelectedAttrItemIds())
        }
        return result
    }

    fun updateAttrItemUIStatus(
        selectedAttrItemIds: List<String>,
        availableAttrItemIds: List<String>
    ) {
        attrGroupList.forEach {
            it.updateAttrItemUIStatus(
                selectedAttrItemIds,
                availableAttrItemIds
            )
        }
    }

    fun getSelectedAttrItemIdsExcludeTargetGroup(targetGroup: SaleAttrGroupUIData): List<String> {
        val result = ArrayList<String>()

        // Groups are compared with != (equals), so which group is skipped depends on how the group
        // type defines equality.
        attrGroupList.filter { it != targetGroup }
            .forEach {
                result.addAll(it.getSelectedAttrItemIds())
            }

        return result
    }

    /**
     * 根据当前已选中的属性项, 重新计算各属性项的可选状态
     */
    fun updateSaleAttrItemSelection(
        bizData: PDPBizDataV2,
    ) {
        // Taken before the loop so the selection handed to the groups at the end is the one
        // availability was computed against.
        val selectedIdListSnapshot = getAllSelectedAttrItemIds()

        val selectableItemIdList = ArrayList<String>()
        attrGroupList.forEach { group ->
            group.attrItemList.forEach { attrItem ->
                if (attrItem.status == SaleAttrItemStatusEnum.SELECTED) return@forEach

                // Only selections from other groups are joined with the candidate. Example: with
                // PC selected under platform and Standard under edition, the edition item Deluxe
                // is tested as [Deluxe, PC].
                val selectedIdsExcludeCurrentGroup = getSelectedAttrItemIdsExcludeTargetGroup(group)

                // Round products check productDetail, else virtual ones check skuDetailJava; a
                // missing detail, or a product that is neither, leaves the item unselectable.
                val isSelectable = if (bizData.isRound) {
                    bizData.productDetail?.hasSkuWitchContainedGivenAttrItemId(
                        listOf(attrItem.itemId) + selectedIdsExcludeCurrentGroup
                    ) ?: false
                } else if (bizData.isVirtual) {
                    bizData.skuDetailJava?.hasSkuWitchContainedGivenAttrItemId(
                        listOf(attrItem.itemId) + selectedIdsExcludeCurrentGroup
                    ) ?: false
                } else {
                    false
                }

                if (isSelectable) {
                    selectableItemIdList.add(attrItem.itemId)
                }
            }
        }

        // Selected items were skipped above, so they reach the groups only through the selected
        // list.
        updateAttrItemUIStatus(
            selectedAttrItemIds = selectedIdListSnapshot,
            availableAttrItemIds = selectableItemIdList
        )
    }

    companion object {

        /**
         * Sku所有销售属性UI实体转换接口
         */
        fun mapFromSkuDetail(src: SkuDetailJavaResponse): SkuSaleAttrsUIData {
            // A null id list means nothing is selected, so every item ends up either selectable or
            // not selectable.
            val selectedSaleAttrItemIdList = src.saleAttrItemIds ?: emptyList()

            val selectableItemIdList = src.findOtherComposableAttrItemIdsByGivenAttrItem(
                givenAttrItemIds = selectedSaleAttrItemIdList
            )

            // Groups that map to null are dropped; a missing product detail or group list gives no
            // groups.
            val tempResult = SkuSaleAttrsUIData(
                attrGroupList = src.productDetail?.attrGroupList?.mapNotNull {
                    SaleAttrGroupUIData.Companion.mapFromEndpointModel(it)
                } ?: emptyList()
            )

            val allAttrItems = ArrayList<SaleAttrItemUIData>()
            tempResult.attrGroupList.forEach {
                allAttrItems.addAll(it.attrItemList)
            }

            allAttrItems.forEach {
                // Selected wins over selectable, so an id in both lists shows as selected; ids in
                // neither are not selectable.
                it.status = if (selectedSaleAttrItemIdList.contains(it.itemId)) {
                    SaleAttrItemStatusEnum.SELECTED
                } else if (selectableItemIdList.contains(it.itemId)) {
                    SaleAttrItemStatusEnum.SELECTABLE
                } else {
                    SaleAttrItemStatusEnum.UN_SELECTABLE
                }
            }

            return tempResult
        }

        /**
         * Sku所有销售属性UI实体转换接口, 此转换函数用于实体卡商品场景下, 即Ruby接口实体值代入
         */
        @Suppress("UNUSED_VARIABLE")
        fun mapFromPhysicalSkuDetail(
            src: BaseProductRubyResponse<*>,
            skuId: String,
        ): SkuSaleAttrsUIData {
            val emptyResult = SkuSaleAttrsUIData(emptyList())

            // An unknown skuId yields a result with no groups rather than null.
            val currentSku = src.skuList?.find {
                it.skuId == skuId
            } ?: return emptyResult

            // 实体卡定位其销售属性, 是借助于接口item对象中, 已存在的roundVal相关信息
            val currentSkuItemIds = currentSku.physicalVals?.filter {
                // Entries with a null or empty roundSkuId are dropped, so the empty-string
                // fallback below never applies.
                it.roundSkuId.isNullOrEmpty().not()
            }?.map {
                it.roundSkuId ?: ""
            } ?: emptyList()

            val selectableItemIdList = src.findOtherComposableAttrItemIdsByGivenAttrItem(
                givenAttrItemIds = currentSkuItemIds
            )

            // Groups come from the whole SKU list, so items belonging to other SKUs are present
            // and also get a status below.
            val tempResult = SkuSaleAttrsUIData(
                attrGroupList = SaleAttrGroupUIData.Companion.mapFromRubyEndpointModel(
                    src = src.skuList
                ) ?: emptyList()
            )

            val allAttrItems = ArrayList<SaleAttrItemUIData>()
            tempResult.attrGroupList.forEach {
                allAttrItems.addAll(it.attrItemList)
            }

            allAttrItems.forEach {
                // Same precedence as the virtual mapper: the current SKU's ids first, then the
                // composable ones.
                it.status = if (currentSkuItemIds.contains(it.itemId)) {
                    SaleAttrItemStatusEnum.SELECTED
                } else if (selectableItemIdList.contains(it.itemId)) {
                    SaleAttrItemStatusEnum.SELECTABLE
                } else {
                    SaleAttrItemStatusEnum.UN_SELECTABLE
                }
            }

            return tempResult
        }
    }
}
