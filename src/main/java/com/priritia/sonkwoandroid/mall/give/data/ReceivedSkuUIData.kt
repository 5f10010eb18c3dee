/*
 * Holds the received status, hall cover and SKU item for a received giveaway, copied from
 * GiveAwayBizData by updateBy.
 */
package com.priritia.sonkwoandroid.mall.give.data

import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.give.GiveAwayBizData
import com.priritia.sonkwoandroid.mall.give.GiveAwayReceivedStatusEnum

class ReceivedSkuUIData(
    var receivedStatus: GiveAwayReceivedStatusEnum? = null,
    var rewardSkuHallCover: String? = null,
    var rewardSku: PLPItemUIData? = null,
) {

    fun updateBy(bizData: GiveAwayBizData) {
        this.rewardSkuHallCover = bizData.giveAwaySkuHallCover
        this.receivedStatus = bizData.receivedStatus
        this.rewardSku = bizData.giveAwaySkuInfo
    }

    /**
     * Uses the SKU's image URL if it is neither null nor blank, else falls back to the hall cover,
     * which may be null too.
     */
    val skuCoverImage: String?
        get() = rewardSku?.skuImgUrl?.ifBlank { null } ?: rewardSkuHallCover
}
