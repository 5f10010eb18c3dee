/*
 * Builds the sku-list data for flash sale and three-column recommend slots from their layout
 * beans, and derives filtered copies of it. parseByFlashSaleSlotData accepts only the two flash
 * sale kinds and also fills in a sale period and a horizontal cover. parseByThreeColumnSlotData
 * always yields a slot with neither. Both factories turn the in-time valid sku list into
 * PLPItemUIData as game items and drop entries that fail to map. copySelf rebuilds the object
 * without chosen skus, keeping id, title, kind, period and cover.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeFlashSaleSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutThreeColumnFixedRandomSlotBean
import com.obnotro.base.dal.endpoints.forum.response.getInTimeValidSkuList
import com.obnotro.base.dal.endpoints.forum.response.getSlotSkuHorizontalCover
import com.obnotro.base.dal.endpoints.forum.response.slotTitle
import com.obnotro.base.dal.endpoints.forum.response.getTimeLimitedRangeEnd
import com.obnotro.base.dal.endpoints.forum.response.getTimeLimitedRangeStart
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.utils.getToTimestampInMs
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.PeriodUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData

class FlashSaleRecomSlotUIData(
    slotId: String,
    slotTitle: String,
    slotType: RecommendSlotEnum,
    val skuList: List<PLPItemUIData>,
    val periodData: PeriodUIData? = null,
    val skuHorizontalCover: String? = null,
    val visibleSkuMaxCount: Int? = null,
) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {

    companion object {
        fun parseByFlashSaleSlotData(data: LayoutHomeFlashSaleSlotBean): FlashSaleRecomSlotUIData? {
            // Returns null for a kind that cannot be parsed or for any kind other than FLASH_SALE
            // and FLASH_SALE_RANDOM. The parsed kind becomes slotType.
            return RecommendSlotEnum.parseKind(data.kind)?.takeIf {
                it in listOf(
                    RecommendSlotEnum.FLASH_SALE,
                    RecommendSlotEnum.FLASH_SALE_RANDOM
                )
            }?.let {
                // A null sku list becomes an empty list, and skus that mapBySkuEndpointModel maps
                // to null are left out. The period is built even when start or end is missing,
                // with the missing timestamp set to 0. The cover is the first value of the pair
                // returned for the horizontal cover, or null.
                FlashSaleRecomSlotUIData(
                    slotId = data.slotId ?: "",
                    slotTitle = data.slotTitle ?: "",
                    slotType = it,
                    skuList = data.getInTimeValidSkuList()
                        ?.mapNotNull { skuData ->
                            PLPItemUIData.mapBySkuEndpointModel(
                                skuData,
                                SkuTypeOption.GAME
                            )
                        }
                        ?: emptyList(),
                    periodData = data.getTimeLimitedRangeStart()
                        .let { start ->
                            data.getTimeLimitedRangeEnd().let { end ->
                                PeriodUIData(
                                    periodStatus = PeriodStatusEnum.checkPeriodStatus(start, end),
                                    startTimeInMs = start?.getToTimestampInMs() ?: 0,
                                    endTimeInMs = end?.getToTimestampInMs() ?: 0
                                )
                            }
                        },
                    skuHorizontalCover = data.getSlotSkuHorizontalCover()?.first
                )
            }
        }

        /**
         * Unlike the flash sale parser, this never returns null. The kind is fixed to
         * THREE_COLUMN_FIXED_RANDOM, and no period or cover is set.
         */
        fun parseByThreeColumnSlotData(data: LayoutThreeColumnFixedRandomSlotBean): FlashSaleRecomSlotUIData {
            return FlashSaleRecomSlotUIData(
                slotId = data.slotId ?: "",
                slotTitle = data.slotTitle ?: "",
                slotType = RecommendSlotEnum.THREE_COLUMN_FIXED_RANDOM,
                skuList = data.getInTimeValidSkuList()
                    ?.mapNotNull { skuData ->
                        PLPItemUIData.mapBySkuEndpointModel(
                            skuData,
                            SkuTypeOption.GAME
                        )
                    }
                    ?: emptyList(),
                periodData = null,
            )
        }
    }

    /**
     * Removes every sku whose skuId is in excludedSkuIds and keeps the rest in their original
     * order. For example, skus a, b and c with b excluded give a and c. Each sku costs one scan of
     * the exclusion list, and duplicate ids in that list change nothing.
     */
    fun copySelf(excludedSkuIds: List<String>): FlashSaleRecomSlotUIData {
        return FlashSaleRecomSlotUIData(
            slotId = slotId,
            slotTitle = slotTitle,
            slotType = slotType,
            skuList = skuList.filter {
                excludedSkuIds.contains(it.skuId).not()
            },
            periodData = periodData,
            skuHorizontalCover = skuHorizontalCover
        )
    }
}
