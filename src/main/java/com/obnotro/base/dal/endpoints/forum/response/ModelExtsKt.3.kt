package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.service.CustomMixBean
import com.obnotro.base.dal.endpoints.service.TextLinkBean
import com.obnotro.base.dal.endpoints.service.inTimeValid
import com.obnotro.base.dal.endpoints.service.picture
import com.obnotro.base.dal.endpoints.service.textValue

// Helpers that pick the best-weighted slot from a recommend response and read its
// text, link and picture values.
val QueryRecommendSlotByNameResponse.validPaymentBottomHintVirtual: List<TextLinkBean>?
    get() {
        // Weights are strings; a missing or non-numeric weight counts as 0, so it still takes part
        // and wins when every weight fails to parse. On ties maxByOrNull keeps the first slot. An
        // empty slot list gives null.
        val validSlotBean = this.checkOutHintVirtualSlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        val textLinks = validSlotBean?.theme?.textLinks
        return textLinks?.filter {
            it.inTimeValid
        }?.filter {
            !it.textValue.isNullOrBlank()
        }.takeIf { t ->
            t?.isNotEmpty() == true
        }
    }

val QueryRecommendSlotByNameResponse.alipayNativeTip: Pair<String, String>?
    get() {
        val validSlotBean = this.aliPaySlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        // Only the first link still in its time window is tried. If its text is blank the result
        // is null even when a later link has usable text.
        return validSlotBean?.theme?.textLinks?.firstOrNull {
            it.inTimeValid
        }?.let { textLinkBean ->
            textLinkBean.textValue?.takeIf { f ->
                f.isNotBlank()
            }?.let {
                // A missing link becomes "", so callers get a non-null pair whenever the text is
                // usable.
                Pair(it, textLinkBean.link.orEmpty())
            }
        }
    }

val QueryRecommendSlotByNameResponse.alipayHKTip: Pair<String, String>?
    get() {
        val validSlotBean = this.aliHKPaySlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        return validSlotBean?.theme?.textLinks?.firstOrNull {
            it.inTimeValid
        }?.let { textLinkBean ->
            textLinkBean.textValue?.takeIf { f ->
                f.isNotBlank()
            }?.let {
                Pair(it, textLinkBean.link.orEmpty())
            }
        }
    }

val QueryRecommendSlotByNameResponse.wechatNativeTip: Pair<String, String>?
    get() {
        val validSlotBean = this.wechatPaySlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        return validSlotBean?.theme?.textLinks?.firstOrNull {
            it.inTimeValid
        }?.let { textLinkBean ->
            textLinkBean.textValue?.takeIf { f ->
                f.isNotBlank()
            }?.let {
                Pair(it, textLinkBean.link.orEmpty())
            }
        }
    }

val QueryRecommendSlotByNameResponse.wechatHKTip: Pair<String, String>?
    get() {
        val validSlotBean = this.wechatHKPaySlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        return validSlotBean?.theme?.textLinks?.firstOrNull {
            it.inTimeValid
        }?.let { textLinkBean ->
            textLinkBean.textValue?.takeIf { f ->
                f.isNotBlank()
            }?.let {
                Pair(it, textLinkBean.link.orEmpty())
            }
        }
    }

val QueryRecommendSlotByNameResponse.signInBannerImg: Pair<String, String?>?
    get() {
        val validSlotBean = this.appSignInBannerSlot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        // Unlike the payment tips, there is no time-window check here, and only the first link is
        // read.
        return validSlotBean?.theme?.textLinks?.firstOrNull()?.let {
            // The non-local return makes the whole getter yield null when the text is null. A
            // blank text is still accepted, and the link may stay null.
            Pair(it.text ?: return null, it.link)
        }
    }

val QueryRecommendSlotByNameResponse.secKilHallTopImg: String?
    get() {
        // This takes the first slot and the first mix item as they come, with no weight ordering
        // or time check.
        return this.secKilHallTopImgSlot?.firstOrNull()?.theme?.customMixList?.firstOrNull()?.picture
    }

val QueryRecommendSlotByNameResponse.communityHallBannerSlotIdAndItems: Pair<String, List<CustomMixBean>>?
    get() {
        val validSlotBean = this.communityBannerV1Slot?.maxByOrNull {
            val weight: String? = it.weight
            weight?.toIntOrNull() ?: 0
        }

        return validSlotBean?.let {
            // A chosen slot always yields a pair: a missing id becomes "", and no usable items
            // becomes an empty list.
            Pair(
                it.slotId.orEmpty(),
                it.theme?.customMixList?.filter { bean ->
                    bean.inTimeValid
                } ?: emptyList()
            )
        }
    }
