/*
 * Builds the publisher recommendation slot for a SKU detail page from the publisher slot response.
 * It picks the highest-weighted slot and keeps it only while that slot's theme customMix is in
 * period.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByPublisherResponse
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture2
import com.priritia.sonkwoandroid.kit.exts.inPeriod

/**
 * #SkuDetail
 */
class SkuPublisherRecommendSlotUIData(
    val publisherId: String,
    val slotImage: String,
    val slotLink: String
){

    companion object {
        fun mapFromSkuDetail(
            publisherId: String,
            response: QueryRecommendSlotByPublisherResponse
        ): SkuPublisherRecommendSlotUIData? {
            return response.gamePublisherSlot?.takeIf {
                it.isNotEmpty()
            }?.maxByOrNull {
                // Weights are strings, and a missing or non-numeric weight counts as 0. For
                // example, weights "5", null and "x" select the "5" slot, and on a tie the first
                // slot wins.
                it.weight?.toIntOrNull() ?: 0
            }?.theme?.let {
                // A null theme, a null customMix or a customMix that is not in period all lead to
                // a null result.
                if (it.customMix?.inPeriod == true){
                    SkuPublisherRecommendSlotUIData(
                        publisherId = publisherId,
                        slotImage = it.customMix?.picture2.orEmpty(),
                        slotLink = it.customMix?.link.orEmpty()
                    )
                }else{
                    null
                }
            }
        }
    }

}
