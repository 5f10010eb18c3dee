package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.TextLinkBean
import com.obnotro.base.dal.endpoints.service.inTimeValid
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture2
import com.obnotro.base.dal.endpoints.service.textValue

// Each property picks the slot with the highest weight (first one on ties) and reads its theme data.
val QueryRecommendSlotByNameResponse.searchPageBannerSlotIdAndItems: Pair<String, List<CustomMixBean>>?
    get() {
        // A weight that is missing or not an integer counts as 0, so such a slot can still win
        // when every other weight is 0 or negative. An empty slot list gives null.
        return searchBannerSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            val customMixList = it0.theme?.customMixList
            // A slot without a slotId yields an empty string as the first value, never null. A
            // missing theme or list gives an empty item list, while a missing slot list gives null
            // for the whole pair.
            it0.slotId.orEmpty() to if (customMixList != null){
                customMixList.filter { it.inTimeValid }
            }else {
                emptyList()
            }
        }

    }

val QueryRecommendSlotByNameResponse.walletPageBannerSlotIdAndItems: Pair<String, List<CustomMixBean>>?
    get() {
        return walletBannerSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            val customMixList = it0.theme?.customMixList
            it0.slotId.orEmpty() to if (customMixList != null){
                customMixList.filter { it.inTimeValid }
            }else {
                emptyList()
            }
        }
    }

/**
 * 获取顶部钱包大图数据
 */
val QueryRecommendSlotByNameResponse.slotBigImageSku: SkuEndpointModel?
    get() {
        return walletBannerSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            it0.skus?.firstOrNull()
        }
    }

/**
 * 获取购物车大图图片
 */
val QueryRecommendSlotByNameResponse.adWalletBannerImg: String?
    get() {
        return adWalletSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            return it0.theme?.customMixList?.firstOrNull()?.picture2
        }
    }

/**
 * 获取购物车大图配置数据
 */
val QueryRecommendSlotByNameResponse.adWalletBannerLink: String?
    get() {
        return adWalletSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.let { it0 ->
            return it0.theme?.customMixList?.firstOrNull()?.link
        }
    }

val QueryRecommendSlotByNameResponse.validPaymentBottomHint: List<TextLinkBean>?
    get() {
        // Items are kept only while in their time window and only when their text is not blank. An
        // empty result becomes null, so callers never see an empty list.
        return checkOutHintSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.theme?.textLinks?.filter {
            it.inTimeValid
        }?.filter {
            it.textValue.isNullOrBlank().not()
        }.takeIf {
            !it.isNullOrEmpty()
        }
    }

val QueryRecommendSlotByNameResponse.cartHint: String?
    get() {
        return cartHintSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.theme?.title?.value
    }

val QueryRecommendSlotByNameResponse.cartGameRecomTitle: String?
    get() {
        // This returns the text of the first in-time link, even when that text is blank.
        return gameBigDataSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.theme?.textLinks?.filter {
            it.inTimeValid
        }?.firstOrNull()?.textValue
    }

// 最新购物车运营位
val QueryRecommendSlotByNameResponse.cartRecommendTitle: List<TextLinkBean>?
    get() {
        // This uses the same slot and filters as cartGameRecomTitle, but returns every link that
        // passes instead of only the first text.
        return gameBigDataSlot?.maxByOrNull { it.weight?.toIntOrNull() ?: 0 }?.theme?.textLinks?.filter {
            it.inTimeValid
        }?.filter {
            it.textValue.isNullOrBlank().not()
        }.takeIf {
            !it.isNullOrEmpty()
        }
    }
