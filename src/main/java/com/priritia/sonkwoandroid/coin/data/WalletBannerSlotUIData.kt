/*
 * Builds the wallet page's banner slot from a recommendation slot response. Each response item
 * with a non-empty picture becomes a BannerItem carrying the slot id, its link and an optional
 * linked game SKU. The slot only reports itself as displayable when at least one item survives
 * that filtering.
 */
package com.priritia.sonkwoandroid.coin.data

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.getSlotBigImageSku
import com.obnotro.base.dal.endpoints.forum.response.getWalletPageBannerSlotIdAndItems
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.slot.BaseRecommendSlotUIData

class WalletBannerSlotUIData(
    slotId: String,
    slotType: RecommendSlotEnum = RecommendSlotEnum.WALLET_APP,
    slotTitle: String = "",
    val itemList: List<BannerItem>,
) : BaseRecommendSlotUIData(slotId, slotType, slotTitle) {

    /**
     * An empty list hides the slot, even though mapFromSlotResponse still returns a non-null
     * object.
     */
    override val slotValidDisplay: Boolean
        get() = itemList.isNotEmpty()


    class BannerItem(
        val slotId: String,
        val slotType: RecommendSlotEnum,
        val slotImage: String,
        val slotLink: String,
        val linkedSku: PLPItemUIData? = null,
    )

    companion object {
        fun mapFromSlotResponse(
            slotResponse: QueryRecommendSlotByNameResponse
        ): WalletBannerSlotUIData? {
            // If the wallet-page slot id and items cannot be extracted, the whole slot is null.
            val (slotId, slotItems) = slotResponse.getWalletPageBannerSlotIdAndItems() ?: return null
            val itemList = slotItems.mapNotNull { item ->
                val type = RecommendSlotEnum.WALLET_APP
                // Items whose picture is null or empty return null here, and mapNotNull drops
                // them.
                item.picture?.takeIf { notEmpty -> notEmpty.isNotEmpty() }?.let { picture ->
                    val link = item.link ?: ""
                    // This reads the response, not the item, so every banner gets the same linked
                    // SKU. It is mapped again for each item.
                    val aboutSku = slotResponse.getSlotBigImageSku()?.let { skuModel ->
                        PLPItemUIData.mapBySkuEndpointModel(skuModel, SkuTypeOption.GAME)
                    }

                    BannerItem(
                        slotId = slotId,
                        slotType = type,
                        slotImage = picture,
                        slotLink = link,
                        linkedSku = aboutSku
                    )
                }
            }
            // The title and type fall back to their constructor defaults, "" and WALLET_APP.
            return WalletBannerSlotUIData(
                slotId = slotId,
                itemList = itemList,
            )
        }
    }
}
