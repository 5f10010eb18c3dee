/*
 * Builds the UI model for one SecKil event of a SKU. It pairs a SecKilUIData, which supplies
 * period status, SecKil price and sell-out state, with the SKU's PLPItemUIData, which supplies
 * title, line price, images and platform logo. Period status is read and written through
 * secKilInfo, so this object and that SecKilUIData share one status. Two purchase counters start
 * at INVALID_COUNT, are filled by the companion factories from the event's purchaseLimit and
 * optional count data, and are then moved by the mark methods. The factories turn endpoint models
 * into instances and return null, or skip the event, when a required field is missing.
 */
package com.priritia.sonkwoandroid.mall.seckil.v2.kit

import com.obnotro.base.dal.endpoints.forum.response.BatchQuerySecKilEventCountDataResponse
import com.obnotro.base.dal.endpoints.forum.response.SecKilEventModelJava
import com.obnotro.base.dal.endpoints.forum.response.findPurchasedCountInSecKilEvent
import com.obnotro.base.dal.endpoints.service.SkuEndpointModel
import com.obnotro.base.dal.endpoints.service.SpecialPriceModel
import com.priritia.sonkwoandroid.kit.CombinedPriceView
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject
import com.priritia.sonkwoandroid.limitation.JoinLimitationUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData

/**
 * inListSectionType is copied from the period status once, at construction, while
 * secKilPeriodStatus keeps following secKilInfo.
 */
class SecKilEventUIData(
    val secKilInfo: SecKilUIData,
    val secKilType: SecKilTypeEnum,
    val secKilSkuId: String,
    val rawSku: PLPItemUIData,
    val luckyBagInfo: LuckyBagInfo? = null,
    val joinLimitationDesc: String?,
    val joinLimitations: List<JoinLimitationUIData>?,

    var purchasableCountHasLimitedInSku: Boolean = false,
    var hasUnsupportedJoinLimitation: Boolean = false,
    var hasUnCompletableJoinLimitation: Boolean = false,
    var hasCompletableJoinLimitation: Boolean = false,

    // 需要等待到达的时间点，等待结束后置空
    var waitingTimePoint: Long? = null,

    /**
     * section状态下的显示状态
     */
    val inListSectionType: PeriodStatusEnum
) : UIBeanObject() {

    /**
     * The factories only create this when the event's cover image is non-blank, so
     * luckyBagCoverImg is either null or a non-blank string.
     */
    class LuckyBagInfo(val horizontalScrollImg: String)


    /**
     * 秒杀类型
     */
    enum class SecKilTypeEnum(val type: String) {
        NORMAL_SEC_KIL("1"), // 普通秒杀
        LUCKY_BAG_SEC_KIL("2"); // 福袋秒杀

        companion object {
            /**
             * A null or blank code gives null, and so does a code matching no entry. For example,
             * "2" gives LUCKY_BAG_SEC_KIL and "3" gives null.
             */
            fun parseType(type: String?): SecKilTypeEnum? {
                return if (type.isNullOrBlank()) null
                else entries.find { it.type == type }
            }
        }
    }


    /**
     * 秒杀所处的时间段状态
     */
    var secKilPeriodStatus: PeriodStatusEnum
        get() = secKilInfo.periodStatus
        set(value) {
            // Writes into the shared secKilInfo, so any other holder of that SecKilUIData sees the
            // new status. inListSectionType is left unchanged.
            secKilInfo.periodStatus = value
        }

    fun getSecKilEventId() = secKilInfo.secKilEventId

    val skuTitle get() = rawSku.skuTitle
    val secKilSalePrice get() = secKilInfo.secKilPrice
    val secKilListPrice get() = rawSku.linePrice

    val hasSaleOut get() = secKilInfo.secKilSellOut
    fun markSecKilSaleOut() = secKilInfo.markSaleOut()

    val skuCoverImg get() = rawSku.skuImgUrl

    /**
     * At most one of the three flags below is true, because each compares the same status with a
     * different value.
     */
    val isOnPreEvent: Boolean
        get() = secKilPeriodStatus == PeriodStatusEnum.ON_PRE_PERIOD

    val isInProgressEvent: Boolean
        get() = secKilPeriodStatus == PeriodStatusEnum.IN_PROGRESS

    val isHistorySecKilEvent: Boolean
        get() = secKilPeriodStatus == PeriodStatusEnum.ON_POST_PERIOD

    val luckyBagCoverImg get() = luckyBagInfo?.horizontalScrollImg


    /**
     * Prefers the valid platform's black logo and falls back to rawSku.platformLogoResId. An id of
     * zero or below is treated as absent and yields null.
     */
    val platformLogoResId: Int? get() = (rawSku.validPlatform?.logoBlackResId
        ?: rawSku.platformLogoResId)?.takeIf { it > 0 }


    /**
     * 折扣
     */
    val displaySecKilDiscountRate: String? get() {
        val discountRateFmtStr = CombinedPriceView.calcDiscountRateFmtStr(
            priceStr = secKilSalePrice,
            linePriceStr = secKilListPrice,
        )
        // A blank result is turned into null, so callers only need a null check before showing a
        // discount.
        return if (discountRateFmtStr.isNullOrBlank()) null else discountRateFmtStr
    }

    val showSectionTitleInList: Boolean
        get() = _showSectionTitleInList

    private var _showSectionTitleInList: Boolean = false

    /**
     * Hiding the section title also clears sectionBgOpaque. Showing it leaves the background flag
     * as it was.
     */
    fun setShowSectionTitleInList(show: Boolean) {
        _showSectionTitleInList = show
        if (!_showSectionTitleInList) {
            sectionBgOpaque = false
        }
    }

    var sectionBgOpaque: Boolean = false

    /**
     * INVALID_COUNT means the event's purchase limit is unknown. A value is set only when the
     * event's purchaseLimit parses as an Int.
     */
    var purchasableLimitedCountInSecKilEvent: Int = INVALID_COUNT

    var purchasedCountInSecKilEvent: Int = INVALID_COUNT

    /**
     * 活动内已购次数是否已达到限购次数
     */
    val purchasableCountHasLimitedInSecKilEvent: Boolean
        get() {
            // True only when both counts are known and equal. For example, limit 2 with purchased
            // 2 gives true, and limit 2 with purchased 1 gives false.
            if (purchasableLimitedCountInSecKilEvent == INVALID_COUNT) return false
            if (purchasedCountInSecKilEvent != INVALID_COUNT) {
                return purchasableLimitedCountInSecKilEvent == purchasedCountInSecKilEvent
            }
            return false
        }

    /**
     * An unknown limit is assumed to be 1. The purchased count is then set equal to the limit, so
     * purchasableCountHasLimitedInSecKilEvent reads true afterwards.
     */
    fun markPurchasableCountHasLimitedInSecKilEvent() {
        if (purchasableLimitedCountInSecKilEvent == INVALID_COUNT) {
            purchasableLimitedCountInSecKilEvent = 1
        }
        purchasedCountInSecKilEvent = purchasableLimitedCountInSecKilEvent
    }

    fun markPurchasableCountHasLimitedInSku() {
        purchasableCountHasLimitedInSku = true
    }

    /**
     * @param increased 是否为自增行为
     * @param decreased 是否为自减行为
     * @param delta 单次增减的量
     */
    fun markPurchasedCountInSecKilEventChanged(
        increased: Boolean = false,
        decreased: Boolean = false,
        delta: Int = 1,
    ) {
        // An unknown count is treated as 0 before the delta is applied. For example, INVALID_COUNT
        // with increased=true and delta 1 ends at 1.
        if (purchasedCountInSecKilEvent == INVALID_COUNT) {
            purchasedCountInSecKilEvent = 0
        }
        if (increased) {
            purchasedCountInSecKilEvent = purchasedCountInSecKilEvent + delta
        }
    }

    /**
     * 等待结束，清除等待的时间点
     */
    fun markWaitingFinish() {
        this.waitingTimePoint = null
    }

    companion object {

        /**
         * Sentinel for counts that are not known. Both event counters start at this value.
         */
        private const val INVALID_COUNT = -1
        fun mapFromSecKilEvents(
            events: List<SecKilEventModelJava>,
            skuInfo: List<SkuEndpointModel>,
            nowTimestamp: String,
        ): List<SecKilEventUIData> = buildList {
            // Each event lacking a non-blank sku id, a matching SKU model, a mappable
            // SecKilUIData, a known type or a PLP mapping is skipped through return@forEach. The
            // remaining events keep their input order.
            events.forEach { event ->
                val mapped = run {
                    val secKilSkuId = event.secKilSku?.skuId?.takeIf(String::isNotBlank)
                        ?: return@forEach
                    // The lambda's skuInfo shadows the parameter of the same name. When several
                    // models share the skuId, the first one wins.
                    val skuInfo = skuInfo.find { sku -> sku.skuId == secKilSkuId }
                        ?: return@forEach
                    val secKilInfo = SecKilUIData.mapFromSecKilEventJava(event, nowTimestamp)
                        ?: return@forEach
                    val skuType = SecKilTypeEnum.parseType(event.secKilType) ?: return@forEach
                    // SKU info is always mapped with SkuTypeOption.GAME here, whatever the event's
                    // SecKil type is.
                    val rawSku = PLPItemUIData
                        .mapBySkuEndpointModel(skuInfo, SkuTypeOption.GAME) ?: return@forEach

                    val luckyBgInfo = event.luckyBagInfo?.luckyBagCoverImg?.takeIf { it.isNotBlank() }
                        ?.let { coverImg -> LuckyBagInfo(coverImg) }

                    val joinLimitationDesc = event.joinLimitationDesc

                    // Entries that fail mapping are dropped. A list left empty becomes null, so
                    // joinLimitations is either null or non-empty.
                    val realLimitations = event.joinLimitationList
                        ?.mapNotNull(JoinLimitationUIData::fromEndpointModel)
                        ?.takeIf(List<JoinLimitationUIData>::isNotEmpty)

                    // A purchaseLimit that does not parse, such as "abc", leaves the limit at
                    // INVALID_COUNT, while "3" sets it to 3. The purchased count stays unknown on
                    // this path.
                    SecKilEventUIData(
                        secKilInfo = secKilInfo,
                        secKilType = skuType,
                        luckyBagInfo = luckyBgInfo,
                        secKilSkuId = secKilSkuId,
                        rawSku = rawSku,
                        joinLimitationDesc = joinLimitationDesc,
                        joinLimitations = realLimitations,
                        inListSectionType = secKilInfo.periodStatus,
                    ).also { ui ->
                        event.purchaseLimit
                            ?.toIntOrNull()
                            ?.let { count ->
                                ui.purchasableLimitedCountInSecKilEvent = count
                            }
                    }
                }
                // mapped is never null here, because every failure case has already left this
                // iteration.
                mapped.also { add(it) }
            }
        }

        /**
         * 由商品及其特价信息构建
         */
        fun mapFromSkuSpecialPrice(
            sku: PLPItemUIData,
            model: SpecialPriceModel,
        ): SecKilEventUIData? = run {
            // Built from a special price alone. There are no join limitations and no lucky-bag
            // image, and both counters stay at INVALID_COUNT.
            val secKilInfo = SecKilUIData.mapFromSpecialPriceModel(model) ?: return null

            // Only GAME and LUCKY_BAG SKUs are accepted, mapped to NORMAL_SEC_KIL and
            // LUCKY_BAG_SEC_KIL. Every other SKU type returns null.
            val skuType = when (sku.skuType) {
                SkuTypeOption.GAME -> SecKilTypeEnum.NORMAL_SEC_KIL
                SkuTypeOption.LUCKY_BAG -> SecKilTypeEnum.LUCKY_BAG_SEC_KIL
                else -> return null
            }

            SecKilEventUIData(
                secKilInfo = secKilInfo,
                secKilType = skuType,
                secKilSkuId = sku.skuId,
                rawSku = sku,
                joinLimitationDesc = null,
                joinLimitations = null,
                inListSectionType = secKilInfo.periodStatus,
            )
        }

        /**
         * Same checks as the list mapping, except that the given sku is used directly without
         * matching its skuId against the event's SKU. This path can also fill the purchased count.
         */
        fun mapFromSkuDetail(
            sku: PLPItemUIData,
            secKilEvent: SecKilEventModelJava,
            nowTimestamp: String,
            eventCountDataResponse: BatchQuerySecKilEventCountDataResponse? = null,
        ): SecKilEventUIData? = run {
            val secKilSkuId = secKilEvent.secKilSku?.skuId?.takeIf(String::isNotBlank) ?: return null
            val secKilInfo = SecKilUIData.mapFromSecKilEventJava(secKilEvent, nowTimestamp) ?: return null
            val skuType = SecKilTypeEnum.parseType(secKilEvent.secKilType) ?: return null
            val luckyBgInfo = secKilEvent.luckyBagInfo?.luckyBagCoverImg?.takeIf { it.isNotBlank() }
                ?.let { coverImg -> LuckyBagInfo(coverImg) }

            val joinLimitationDesc = secKilEvent.joinLimitationDesc
            val realLimitations = secKilEvent.joinLimitationList
                ?.mapNotNull(JoinLimitationUIData::fromEndpointModel)
                ?.takeIf(List<JoinLimitationUIData>::isNotEmpty)

            SecKilEventUIData(
                secKilInfo = secKilInfo,
                secKilType = skuType,
                luckyBagInfo = luckyBgInfo,
                secKilSkuId = secKilSkuId,
                rawSku = sku,
                joinLimitationDesc = joinLimitationDesc,
                joinLimitations = realLimitations,
                inListSectionType = secKilInfo.periodStatus,
            ).also {
                secKilEvent.purchaseLimit?.toIntOrNull()?.also { count ->
                    it.purchasableLimitedCountInSecKilEvent = count
                }
                // The purchased count is set only when the response holds a count for this event
                // id. Otherwise it stays INVALID_COUNT, and the limit-reached check reads false.
                eventCountDataResponse?.let { countData ->
                    countData.findPurchasedCountInSecKilEvent(it.getSecKilEventId())?.let { count ->
                        it.purchasedCountInSecKilEvent = count
                    }
                }
            }
        }
    }
}
