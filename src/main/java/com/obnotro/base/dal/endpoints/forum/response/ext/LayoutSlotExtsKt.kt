package com.obnotro.base.dal.endpoints.forum.response.ext

import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.LayoutAdTitleAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutGameThemeRandomAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeBannerRandomSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeBannerSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeNaviSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomePopupSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeSecKilNewV2SlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeVirtualRandomSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeWaterFlowManuallySlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeWaterFlowSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutHotGamesAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutNoticeSlotBean
import com.obnotro.base.dal.endpoints.forum.response.LayoutPublishersAppSlotBean
import com.obnotro.base.dal.endpoints.forum.response.QueryLayoutByKindResponse
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.inTimeValid
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture
import com.obnotro.base.dal.endpoints.service.picture2
import com.obnotro.base.dal.endpoints.service.text
import com.obnotro.base.dal.endpoints.service.textValue

/**
 * 获取首页推荐布局的可分页slot ids
 * @param slotHeightGetter slot高度获取方法
 * @param pageSizeGetter 分页获取方法
 * @return 按页分组的可分页slot ids
 */
fun QueryLayoutByKindResponse.homeRecomLayoutPageableSlotIds(slotHeightGetter: (RecommendSlotEnum) -> Int, pageSizeGetter: (Int) -> Int): List<List<String>> {
    val ids = ArrayList<ArrayList<String>>()
    var item = ArrayList<String>()
    ids.add(item)

    var itemHeight = 0
    // 公告
    if (hasHomeNoticeSlot){
        // The notice adds height but no id, so it pushes later slots toward a page break. Its id
        // is returned by homeRecomLayoutUnPageableSlotIds instead.
        itemHeight += slotHeightGetter(RecommendSlotEnum.NOTICE)
    }
    // 轮播图
    val slotId = (this.theme?.homeBannerRandomAppSlot?.firstOrNull() ?: this.theme?.homeBannerAppSlot?.firstOrNull())?.slotId
    var pageIndex = 0
    if (!slotId.isNullOrBlank()) {
        item.add(slotId)
        // The random banner wins over the plain banner here, matching the order used to pick
        // slotId above.
        itemHeight += if (this.theme?.homeBannerRandomAppSlot?.firstOrNull() != null) {
            slotHeightGetter(RecommendSlotEnum.BANNER_RANDOM)
        } else {
            slotHeightGetter(RecommendSlotEnum.BANNER)
        }
        // The banner test compares against zero, not against pageIndex. Any positive count for the
        // banner's height therefore puts the following slots on a new page. The count only
        // advances pageIndex by one, however large it is.
        if (pageSizeGetter(itemHeight) > 0) {
            // 另起炉灶
            item = ArrayList()
            ids.add(item)
            pageIndex++
        }
    }
    // 首页金刚位icon
    this.theme?.homeNaviAppSlot?.firstOrNull()?.slotId?.takeIf { it.isNotBlank() }?.let {
        item.add(it)
        itemHeight += slotHeightGetter(RecommendSlotEnum.NAVI_ICON)
        // A new page opens only when the page count for the running height passes the current page
        // index. For example, cumulative heights 40, 120, 260 that give counts 0, 1, 1 put the
        // first two ids on page 0. The third id then joins page 1, because its count of 1 does not
        // exceed pageIndex 1.
        if (pageIndex < pageSizeGetter(itemHeight)) {
            pageIndex++
            // 另起炉灶
            item = ArrayList()
            ids.add(item)
        }
    }
    // 送新棋盘
    this.theme?.giveAwayNewSlot?.mapNotNull {
        it.slotId
    }?.forEach { slotId ->
        item.add(slotId)
        itemHeight += slotHeightGetter(RecommendSlotEnum.GIVE_AWAY_NEW)
        if (pageIndex < pageSizeGetter(itemHeight)) {
            pageIndex++
            // 另起炉灶
            item = ArrayList()
            ids.add(item)
        }
    }
    // 限时特惠
    this.theme?.seckilSlotNew?.mapNotNull {
        it.slotId
    }?.forEach { slotId ->
        item.add(slotId)
        itemHeight += slotHeightGetter(RecommendSlotEnum.SEC_KIL_NEW_V2)
        if (pageIndex < pageSizeGetter(itemHeight)) {
            pageIndex++
            // 另起炉灶
            item = ArrayList()
            ids.add(item)
        }
    }

    // 配置
    this.theme?.homeConfigSlot?.forEach {
        if (it.slotKind == null || it.slotId == null) {
            return@forEach
        }
        val kind = RecommendSlotEnum.parseKind(it.slotKind) ?: return@forEach
        when(kind){
            RecommendSlotEnum.FLASH_SALE,
            RecommendSlotEnum.FLASH_SALE_RANDOM,
            RecommendSlotEnum.RANKING,
            RecommendSlotEnum.VIRTUAL_HORIZONTAL,
            RecommendSlotEnum.VIRTUAL_VERTICAL,
            RecommendSlotEnum.GAME_THEME_RANDOM_APP,
            RecommendSlotEnum.HOT_GAMES_APP,
            RecommendSlotEnum.PUBLISHERS_APP,
            RecommendSlotEnum.AD_TITLE_APP_RANDOM,
            RecommendSlotEnum.BIG_DATA_HOME_GAME_APP -> {
                item.add(it.slotId)
                itemHeight += slotHeightGetter(kind)
                // Only the kinds listed above affect paging. Config slots whose kind cannot be
                // parsed, or whose kind or id is null, are skipped with no height added.
                if (pageIndex < pageSizeGetter(itemHeight)) {
                    pageIndex++
                    // 另起炉灶
                    item = ArrayList()
                    ids.add(item)
                }
            }
            else -> {
                // noop
            }
        }
    }

    // The waterfall id joins the last open page without adding height and without starting a new
    // page, so it always ends up on the final non-empty page.
    val watterFlowSlotId = (this.theme?.homeWaterFlowSlot?.firstOrNull() ?: this.theme?.homeWaterFlowManuallySlot?.firstOrNull())?.slotId
    if (!watterFlowSlotId.isNullOrBlank()) {
        item.add(watterFlowSlotId)
    }

    // 过滤掉空的item
    return ids.filter {
        it.isNotEmpty()
    }
}

val QueryLayoutByKindResponse.hasHomeNoticeSlot: Boolean
    get() {
        val noticeSlotId = this.theme?.noticeSlot?.firstOrNull()?.slotId
        return if (noticeSlotId.isNullOrBlank()) {
            false
        } else {
            true
        }
    }

fun QueryLayoutByKindResponse.homeRecomLayoutUnPageableSlotIds(): List<String> {
    val ids = ArrayList<String>()
    // 首页弹窗
    val popupSlotIds = this.theme?.homePopupAppSlot?.mapNotNull {
        it.slotId
    }
    if (popupSlotIds != null) {
        ids.addAll(popupSlotIds)
    }
    // 公告消息
    val noticeSlotId = this.theme?.noticeSlot?.firstOrNull()?.slotId
    if (!noticeSlotId.isNullOrBlank()) {
        ids.add(noticeSlotId)
    }
    return ids
}

val QueryLayoutByKindResponse.homeRecomLayoutValidWatterFlowSlotId: String?
    get() {
        // 第一个瀑布流才有效
        val watterFlowSlotId = (this.theme?.homeWaterFlowSlot?.firstOrNull() ?: this.theme?.homeWaterFlowManuallySlot?.firstOrNull()) ?.slotId
        return if (watterFlowSlotId.isNullOrBlank()) {
            null
        } else {
            watterFlowSlotId
        }
    }

val QueryLayoutByKindResponse.homeRecomLayoutBigDataFeedSlotId: String?
    get() {
        // This reads only the automatic waterfall list, so it can be non-null even when
        // homeRecomLayoutManuallyFeedSlotId is also non-null.
        val watterFlowSlotId = this.theme?.homeWaterFlowSlot?.firstOrNull()?.slotId

        return if (watterFlowSlotId.isNullOrBlank()) {
            null
        } else {
            watterFlowSlotId
        }
    }

val QueryLayoutByKindResponse.homeRecomLayoutManuallyFeedSlotId: String?
    get() {
        val watterFlowSlotId = this.theme?.homeWaterFlowManuallySlot?.firstOrNull()?.slotId
        return if (watterFlowSlotId.isNullOrBlank()) {
            null
        } else {
            watterFlowSlotId
        }
    }

/**
 * 获取弹窗数据
 * @return Pair 标题为字符串，链接url
 */
val LayoutHomePopupSlotBean.slotImageLinkPair
    get() = this.theme?.pictureLinks?.firstOrNull {
        it.inTimeValid
    }?.let {
        Pair(
            first = it.text ?: "",
            second = it.link ?: ""
        )
    }

val LayoutNoticeSlotBean.slotTextLinkPair
    get() = this.theme?.textLinks?.filter {
        it.inTimeValid
    }?.map {
        Pair(
            first = it.textValue ?: "",
            second = it.link ?: ""
        )
    }

val LayoutHomeBannerSlotBean.slotImageLinkPairList
    get() = this.theme?.pictureLinks?.filter {
        it.inTimeValid
    }?.map {
        Pair(
            first = it.text ?: "",
            second = it.link ?: ""
        )
    }

val LayoutHomeBannerRandomSlotBean.slotTimeValidData
    get() = this.theme?.customMixList?.filter{ it.inTimeValid }

val LayoutHomeNaviSlotBean.slotImageTitleLinkList
    get() = this.theme?.customMixList?.filter {
        it.inTimeValid
    }?.map {
        Triple(
            first = it.picture ?: "",
            second = it.text ?: "",
            third = it.link ?: ""
        )
    }

val LayoutPublishersAppSlotBean.slotTitle
    get() = this.theme?.textLinks?.firstOrNull()?.textValue

val LayoutPublishersAppSlotBean.slotCornerActionType
    get() = this.theme?.cornerAction?.type

val LayoutPublishersAppSlotBean.slotCornerActionLink
    get() = this.theme?.cornerAction?.link

val LayoutHomeVirtualRandomSlotBean.slotCornerActionType
    get() = this.theme?.cornerAction?.type

val LayoutHomeVirtualRandomSlotBean.slotCornerActionLink
    get() = this.theme?.cornerAction?.link

val LayoutGameThemeRandomAppSlotBean.slotTitle
    get() = this.theme?.textLinks?.firstOrNull()?.textValue

fun LayoutGameThemeRandomAppSlotBean.getSlotBigImageUrl() = this.theme?.customMixList?.firstOrNull()?.picture

fun LayoutGameThemeRandomAppSlotBean.getSlotBigImageLink() = this.theme?.customMixList?.firstOrNull()?.link

val LayoutGameThemeRandomAppSlotBean.slotBigImageSkuId
    get() = this.theme?.customMixList?.firstOrNull()?.gameSkuList?.firstOrNull()?.skuId

fun LayoutGameThemeRandomAppSlotBean.getSlotBigImageSku(): SkuEndpointModel? {
        val skuId = slotBigImageSkuId
        // Returns null when there is no usable id or no sku list. The first sku with an equal id
        // is chosen.
        if (skuId.isNullOrBlank()) return null
        val skuList = this.skus ?: return null
        return skuList.firstOrNull {
            it.skuId == skuId
        }
    }

fun LayoutGameThemeRandomAppSlotBean.getSlotGridSkuList(): List<SkuEndpointModel>? {
        val themeSkuList = this.theme?.gameSkuList ?: return null
        // Theme entries with no matching sku are dropped, so the result can be shorter than
        // gameSkuList. The order follows the theme, not skus.
        return themeSkuList.map { theme ->
            this.skus?.firstOrNull {
                // The blank check stops a blank sku id from matching a theme entry whose id is
                // also blank.
                !it.skuId.isNullOrBlank() && it.skuId == theme.skuId
            }
        }.filterNotNull()
    }

val LayoutGameThemeRandomAppSlotBean.slotCornerActionType
    get() = this.theme?.cornerAction?.type

val LayoutGameThemeRandomAppSlotBean.slotCornerActionLink
    get() = this.theme?.cornerAction?.link

val LayoutHotGamesAppSlotBean.slotTitle
    get() = this.theme?.textLinks?.firstOrNull()?.textValue

val LayoutHotGamesAppSlotBean.slotCornerActionType
    get() = this.theme?.cornerAction?.type

val LayoutHotGamesAppSlotBean.slotCornerActionLink
    get() = this.theme?.cornerAction?.link

val LayoutAdTitleAppSlotBean.slotTitle
    get() = this.theme?.textLinks?.firstOrNull()?.textValue

fun LayoutAdTitleAppSlotBean.getSlotImage() = this.kind.takeIf {
        it == RecommendSlotEnum.AD_TITLE.kind
    }?.let {
        this.theme?.customMixList?.firstOrNull()?.picture2
    } ?: this.kind.takeIf {
        it == RecommendSlotEnum.AD_TITLE_APP_RANDOM.kind
    }?.let {
        this.theme?.customMixList?.firstOrNull()?.picture
    }

fun LayoutAdTitleAppSlotBean.getSlotBigImageLink() = this.theme?.customMixList?.firstOrNull()?.link

val LayoutAdTitleAppSlotBean.slotBigImageSkuId
    get() = this.theme?.customMixList?.firstOrNull()?.gameSkuList?.firstOrNull()?.skuId

fun LayoutAdTitleAppSlotBean.getSlotBigImageSku(): SkuEndpointModel? {
        val skuId = slotBigImageSkuId
        if (skuId.isNullOrBlank()) return null
        val skuList = this.skus ?: return null
        return skuList.firstOrNull {
            it.skuId == skuId
        }
    }

val LayoutHomeSecKilNewV2SlotBean.slotSecKilData
    get() = this.theme?.secKilList?.firstOrNull()

val LayoutHomeSecKilNewV2SlotBean.pictureAndTextData
    get() = this.theme?.customMixList?.firstOrNull {
        it.inTimeValid
    }

val LayoutHomeVirtualRandomSlotBean.slotTitle
    get() = this.theme?.textLinks?.firstOrNull()?.textValue

val LayoutHomeWaterFlowSlotBean.inTimeValid
    get() = this.theme?.textLinks?.firstOrNull()?.inTimeValid ?: false

val LayoutHomeWaterFlowSlotBean.slotTitle
    get() = this.theme?.textLinks?.firstOrNull()?.textValue

val LayoutHomeWaterFlowManuallySlotBean.inTimeValid
    get() = this.theme?.textLinks?.firstOrNull()?.inTimeValid ?: false

val LayoutHomeWaterFlowManuallySlotBean.slotTitle
    get() = this.theme?.textLinks?.firstOrNull()?.textValue
