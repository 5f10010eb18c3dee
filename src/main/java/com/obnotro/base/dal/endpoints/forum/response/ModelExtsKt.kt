package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.inTimeValid
import com.obnotro.base.dal.endpoints.service.picture
import com.obnotro.base.dal.endpoints.service.pictureAppOpt
import com.obnotro.base.dal.endpoints.service.text
import com.obnotro.base.dal.endpoints.service.textValue

/**
 * 获取断点保留布局ID列表
 */
val QueryLayoutByKindResponse.breakPointRetainSupportedSlotIds: List<String>
    get() {
        val slotIds = mutableListOf<String>()
        //首页断点保留-槽位
        this.theme?.homeConfigSlot?.let { breakPointRetainSlotContainerEndPointModels ->
            val breakPointRetainSlotContainerSlotIds = breakPointRetainSlotContainerEndPointModels.map { item->
                item.slotId
            }.filterNotNull()
            slotIds.addAll(breakPointRetainSlotContainerSlotIds)
        }
        return slotIds
    }


/**
 * 按动态布局的支持的类型过滤
 */
fun QueryRecommendSlotByIdResponse.findSlotDataByGivenKinds(givenKinds: List<RecommendSlotEnum>): List<BaseLayoutRecommendSlotBean<*>> {
    return this.map { layoutRecommendSlot ->
        val recommendSlotEnum = RecommendSlotEnum.parseKind(layoutRecommendSlot.kind)
        // Kinds that parseKind does not recognise are dropped, as are recognised kinds not in
        // givenKinds; input order is kept.
        if (recommendSlotEnum != null && givenKinds.contains(recommendSlotEnum)){
            layoutRecommendSlot
        }else{
            null
        }
    }.filterNotNull()
}

/**
 * 获取槽位的标题
 */
val LayoutHomeFlashSaleSlotBean.slotTitle: String?
    get() {
        return this.theme?.textLinks?.firstOrNull()?.textValue
    }

//获取有效时间内的游戏ID列表
val LayoutHomeFlashSaleSlotBean.inTimeValidSkuIds: List<String>?
    get() {
        return this.theme?.gameSkuList?.filter {
            // A null inTimeValid counts as not valid.
            it.inTimeValid == true
        }?.map {
            it.skuId
        }?.filterNotNull()
    }

val LayoutHomeFlashSaleSlotBean.inTimeValidSkuList: List<SkuEndpointModel>?
    get() {
        val inTimeValidSkuIds = this.inTimeValidSkuIds
        // Null ids mean no theme or game list and give null, while an empty id list gives an empty
        // list, so callers can tell missing config from nothing valid.
        return if (inTimeValidSkuIds != null){
            this.skus?.filter {
                // Result keeps the order of skus, not of the theme's game list; a sku listed twice
                // appears twice.
                inTimeValidSkuIds.contains(it.skuId)
            }
        }else{
            null
        }
    }

val LayoutHomeFlashSaleSlotBean.slotSkuHorizontalCover: Pair<String, String>?
    get() {
        return this.theme?.pictureLinks?.firstOrNull()?.run {
            (this.text?:"") to (this.link?:"")
        }
    }

val LayoutHomeFlashSaleSlotBean.slotBackgroundImage: String?
    get() {
        // The background is the second picture link; the first is the horizontal cover.
        return this.theme?.pictureLinks?.getOrNull(1)?.text?.let {
            if (it.isNullOrBlank()) null else it
        }
    }

val LayoutHomeFlashSaleSlotBean.slotCornerActionType: String?
    get() {
        return this.theme?.cornerAction?.type
    }

val LayoutHomeFlashSaleSlotBean.slotCornerActionLink: String?
    get() {
        return this.theme?.cornerAction?.link
    }

val LayoutHomeFlashSaleSlotBean.timeLimitedRangeStart: String?
    get() {
        // Start and end come from the same first text link that supplies the title.
        return this.theme?.textLinks?.firstOrNull()?.startTimePoint
    }

val LayoutHomeFlashSaleSlotBean.timeLimitedRangeEnd: String?
    get() {
        return this.theme?.textLinks?.firstOrNull()?.endTimePoint
    }

/**
 * 获取Steam绑定槽位的标题
 */
val LayoutSteamBindSlotBean.slotTitle: String?
    get() {
        return this.theme?.customMixList?.firstOrNull()?.text
    }

/**
 * 获取Steam绑定槽位的图片
 */
val LayoutSteamBindSlotBean.slotImage: String?
    get() {
        return this.theme?.customMixList?.firstOrNull()?.pictureAppOpt
    }

/**
 * 获取关注游戏槽位的标题
 */
val LayoutFocusSkuSlotBean.slotTitle: String?
    get() {
        return this.theme?.customMixList?.firstOrNull()?.text
    }

/**
 * 获取关注游戏槽位的图片
 */
val LayoutFocusSkuSlotBean.slotImage: String?
    get() {
        return this.theme?.customMixList?.firstOrNull()?.pictureAppOpt
    }

/**
 * 获取关注游戏槽位的游戏信息
 * 游戏内容是个数组，只取第一个
 */
val LayoutFocusSkuSlotBean.inTimeValidSku: SkuEndpointModel?
    get() {
        // Only the first mix entry's first game is considered; if that game is out of its valid
        // time, null is returned even when later games are valid.
        val gameSku = this.theme?.customMixList?.firstOrNull()
            ?.gameSkuList?.firstOrNull()?.takeIf {
                it.inTimeValid == true
            }

        return if (gameSku != null){
            this.skus?.firstOrNull {
                it.skuId == gameSku.skuId
            }
        }else{
            null
        }
    }

/**
 * 获取槽位的标题
 */
val LayoutThreeColumnFixedRandomSlotBean.slotTitle: String?
    get() {
        return this.theme?.textLinks?.firstOrNull()?.textValue
    }

/**
 * 获取有效时间内的游戏ID列表
 */
val LayoutThreeColumnFixedRandomSlotBean.inTimeValidSkuIds: List<String>?
    get() {
        return this.theme?.customMixList?.mapNotNull {
            // Each mix entry contributes at most its first game; entries with no games are
            // skipped.
            it.gameSkuList?.firstOrNull()
        }?.filter { //过滤有效时间内的游戏
            it.inTimeValid == true
        }?.mapNotNull {
            it.skuId
        }
    }


/**
 * 获取有效时间内的游戏列表
 */
val LayoutThreeColumnFixedRandomSlotBean.inTimeValidSkuList: List<SkuEndpointModel>?
    get() {
        val inTimeValidSkuIds = this.inTimeValidSkuIds
        return if (inTimeValidSkuIds != null){
            this.skus?.filter {
                inTimeValidSkuIds.contains(it.skuId)
            }
        }else{
            null
        }
    }

/**
 * 获取槽位的标题
 */
val LayoutBigDataHomeGameAppSlotBean.slotTitle: String?
    get() {
        return this.theme?.textLinks?.firstOrNull()?.textValue
    }

/*================================================开屏广告的开始====================================================*/
val QueryRecommendSlotByNameResponse.validSplashAdSlot: RecommendSlotBean<SplashAdSlotTheme>?
    get() {

        // Prefers the random splash list whenever it is non-null, even if empty; an empty random
        // list yields no ad rather than falling back to splashAdSlot.
        return (this.splashAdRandomSlot ?: this.splashAdSlot).run {
            this?.asSequence()
                ?.maxByOrNull {
                    // A missing or non-numeric weight counts as 0; on ties maxByOrNull keeps the
                    // first slot in list order.
                    it.weight?.toIntOrNull() ?: 0
                }
        }?.takeIf {
            // A slot with no first customMixList entry is dropped entirely rather than replaced by
            // the next-heaviest slot.
            it.theme?.customMixList?.firstOrNull() != null
        }
    }
/*================================================开屏广告的结束====================================================*/

/**
 * 获取我的页面顶部背景图
 */
val QueryRecommendSlotByNameResponse.mineTopBgImage: String?
    get() {
        return this.mineTopBgSlot?.asSequence()
            ?.maxByOrNull {
                // Same weighting as the splash ad, but here a winning slot without a picture gives
                // null with no fallback to lighter slots.
                it.weight?.toIntOrNull() ?: 0
            }
            ?.theme?.customMixList?.firstOrNull()?.picture
    }
