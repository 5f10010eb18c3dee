/*
 * Maps one marketing popup record from the server into a flat item. The item keeps the member and
 * custom-user flags, the weight and the start time that MarketingPopupUIData uses to choose which
 * popup to show.
 */
package com.priritia.sonkwoandroid.home.uidata

import com.obnotro.base.dal.endpoints.forum.sub.active.HomeMarketingPopupAppVO
import com.obnotro.base.dal.endpoints.forum.sub.active.isCustomUserPopup
import com.obnotro.base.dal.endpoints.forum.sub.active.isMemberPopup
import com.obnotro.base.utils.toTimestampInMs

data class MarketingPopupItem(
    val popupId: String,
    val isMemberPopup: Boolean,
    val isCustomUserPopup: Boolean,
    val weight: Int,
    val startTimeInMs: Long,
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val targetUrl: String?
) {
    companion object {
        fun mapFromModel(src: HomeMarketingPopupAppVO): MarketingPopupItem? {
            // Records without an id or with a blank material url become null, and
            // MarketingPopupUIData.mapFromModel drops them.
            val popupId = src.id ?: return null
            val materialUrl = src.materialUrl?.ifBlank { null } ?: return null
            // A missing or non-numeric weight, width or height becomes 0, so such a popup sorts
            // below any positive weight.
            return MarketingPopupItem(
                popupId = popupId,
                isMemberPopup = src.isMemberPopup,
                isCustomUserPopup = src.isCustomUserPopup,
                weight = src.weight?.toIntOrNull() ?: 0,
                startTimeInMs = src.startTime.toTimestampInMs,

                imageUrl = materialUrl,
                imageWidth = src.materialWidth?.toIntOrNull() ?: 0,
                imageHeight = src.materialHeight?.toIntOrNull() ?: 0,
                targetUrl = src.targetUrl
            )
        }
    }
}
