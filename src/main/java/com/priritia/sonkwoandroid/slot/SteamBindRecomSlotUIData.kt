/*
 * Holds the UI data for a Steam binding recommendation slot: id, title and image, with slotType
 * defaulting to STEAM_BIND. The companion builds it from a LayoutSteamBindSlotBean.
 */
package com.priritia.sonkwoandroid.slot

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.LayoutSteamBindSlotBean
import com.obnotro.base.dal.endpoints.forum.response.slotImage
import com.obnotro.base.dal.endpoints.forum.response.slotTitle

class SteamBindRecomSlotUIData(

    slotId: String,

    slotType: RecommendSlotEnum = RecommendSlotEnum.STEAM_BIND,

    slotTitle: String,

    val slotImage: String

) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {

    companion object {

        /**
         * Any null id, title or image becomes an empty string, so the result holds no nulls;
         * slotType keeps its STEAM_BIND default.
         */
        fun parseBySteamBindSlotData(data: LayoutSteamBindSlotBean): SteamBindRecomSlotUIData {
            val slotId = data.slotId.orEmpty()
            val slotTitle = data.slotTitle.orEmpty()
            val slotImage = data.slotImage.orEmpty()
            return SteamBindRecomSlotUIData(slotId = slotId, slotTitle = slotTitle, slotImage = slotImage)
        }

    }

}
