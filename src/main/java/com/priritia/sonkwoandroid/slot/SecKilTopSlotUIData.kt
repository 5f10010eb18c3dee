/*
 * Adds a link and an image to the shared slot fields, with the slot type defaulting to
 * SEC_KIL_HALL_BANNER.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum

class SecKilTopSlotUIData(slotId:String = "",
                          slotType:RecommendSlotEnum = RecommendSlotEnum.SEC_KIL_HALL_BANNER,
                          slotTitle:String = "",
                          val link:String? = null,
                          val imageUrl:String? = null) : BaseRecommendSlotUIData(slotId, slotType, slotTitle){
    /**
     * Only the image decides display: a null, empty or blank imageUrl hides the slot, while a null
     * link still counts as valid.
     */
    override val slotValidDisplay: Boolean get() {
        if (imageUrl.isNullOrBlank())return false
        return true
    }
}
