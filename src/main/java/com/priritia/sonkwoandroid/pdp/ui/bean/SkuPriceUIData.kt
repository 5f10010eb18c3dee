/*
 * Builds the price-bar state for a product detail page from one of two SKU response shapes, then
 * adjusts it as page-level business data arrives. Three companion factories turn a response into a
 * PLPItemUIData (cash or points prices, labels, corrected state), a PeriodData window used for a
 * countdown, and a starting PriceScenesEnum. The scene given at construction is kept in
 * initialScenes, and updateBy resets the coupon price, seckill info, background and scene to that
 * baseline before applying PDPBizDataV2, so repeated calls do not pile up. optCountDownDescText
 * compares the period end with two timestamps that, among these factories, only
 * mapFromSkuDetailJava sets.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.getOptSalePrice
import com.obnotro.base.dal.endpoints.forum.response.skuDisableCouponPriceShow
import com.obnotro.base.dal.endpoints.forum.response.supportCashBuy
import com.obnotro.base.dal.endpoints.forum.response.supportPointsBuy
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.findSkuById
import com.obnotro.base.dal.endpoints.main.response.listPoint
import com.obnotro.base.dal.endpoints.main.response.salePoint
import com.obnotro.base.dal.endpoints.main.response.supportCash
import com.obnotro.base.dal.endpoints.main.response.supportPoint
import com.obnotro.base.dal.endpoints.main.response.isHistoryLow
import com.obnotro.base.dal.endpoints.main.response.isNewProduct
import com.obnotro.base.dal.endpoints.main.response.isPreSale
import com.obnotro.base.dal.endpoints.main.response.isSuperHistoryLow
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.utils.toTimestampInMs
import com.priritia.sonkwoandroid.kit.PeriodStatusEnum
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData
import com.priritia.sonkwoandroid.pdp.PDPBizDataV2
import com.obnotro.base.dal.endpoints.forum.response.isHistoryLow as isHistoryLowJava
import com.obnotro.base.dal.endpoints.forum.response.isNewProduct as isNewProductJava
import com.obnotro.base.dal.endpoints.forum.response.isPreSale as isPreSaleJava
import com.obnotro.base.dal.endpoints.forum.response.isSuperHistoryLow as isSuperHistoryLowJava

/**
 * Price-bar state for one SKU; skuData and periodData are fixed references, while scenes,
 * backgroundImgUrl and secKilInfo are rewritten by updateBy.
 */
data class SkuPriceUIData(
    val skuData: PLPItemUIData,
    val periodData: PeriodData,
    //如果有秒杀信息，则默认展示秒杀信息，台词也是秒杀
    var scenes: PriceScenesEnum,
    var backgroundImgUrl: String? = null,
    var secKilInfo: SecKilUIData? = null,
    var activePriceEndTimeInMs: Long = 0L,
    var skuPubDateInMs: Long = 0L,
) {

    /**
     * Snapshot of the constructor scene, taken once at construction; later writes to scenes do not
     * change it, which lets updateBy restore the factory's choice.
     */
    private val initialScenes: PriceScenesEnum = scenes

    /**
     * Time window behind the countdown; the factories use 0 for a bound they cannot read, and
     * LONG_TERMED windows always carry 0 for both.
     */
    class PeriodData(
        val periodStatus: PeriodStatusEnum,
        //如果是长期，这个字段长期属性无法获取
        val startTimeInMs: Long,
        //这个字段长期属性无法获取,PeriodStatus应该为LONG_TERMED
        val endTimeInMs: Long,
    ) {
        /**
         * True only for a positive end time, so the 0 placeholder used by the factories counts as
         * having no end.
         */
        val hasValidEndTime : Boolean
            get() = endTimeInMs > 0
    }

    /**
     * Picks the countdown caption by matching the period end against the stored timestamps; the
     * active-price end is checked first, so it wins when both equal endTimeInMs, and any other
     * period status or unmatched end gives an empty string.
     */
    val optCountDownDescText: String
        get() = when (periodData.periodStatus) {
            PeriodStatusEnum.IN_PROGRESS -> {
                // Example: mapFromSkuDetailJava with an in-progress active price fills endTimeInMs
                // and activePriceEndTimeInMs from the same activePriceEndTime, so they match and
                // the first caption is shown; a pre-sale window ends at the publish time and
                // matches skuPubDateInMs instead.
                when (periodData.endTimeInMs) {
                    activePriceEndTimeInMs -> "距结束"
                    skuPubDateInMs -> "距发售"
                    else -> ""
                }
            }
            else -> ""
        }

    /**
     * Reapplies page business data on top of the factory result; every field it may set is cleared
     * first, so the outcome depends only on the latest bizData and not on earlier calls.
     */
    fun updateBy(bizData: PDPBizDataV2) {
        skuData.postCouponPrice = null
        secKilInfo = null
        backgroundImgUrl = null
        // Without restoring the baseline, a scene set by an earlier call (seckill, theme or member
        // coupon) would remain after that data is gone.
        scenes = initialScenes
        // An in-progress seckill takes over the bar: the theme background and the coupon price are
        // skipped, so postCouponPrice stays null.
        if (bizData.hasInProgressSecKilInfo()) {
            secKilInfo = bizData.secKilInfo
            scenes = PriceScenesEnum.IN_SEC_KIL
        } else {
            // A blank image URL is turned into null by ifBlank, so it neither switches the scene
            // nor sets a background.
            bizData.activeThemeConfig?.priceBarBgThemeImg?.ifBlank { null }?.let {
                scenes = PriceScenesEnum.IN_ACTIVE_THEME
                backgroundImgUrl = it
            }
            // The optimal coupon supplies the after-coupon price even when a theme scene was just
            // chosen.
            bizData.optimalCoupon?.let {
                skuData.postCouponPrice = it.postCouponPrice
                skuData.couponInfo = it
            }
            // A member-pricing coupon upgrades only IN_NORMAL_SALE; for example, a history-low
            // game or a themed bar keeps its scene and shows just the coupon price.
            if (bizData.optimalCoupon?.takeIf { it.isMemberPricingCoupon } != null) {
                when (this.scenes) {
                    PriceScenesEnum.IN_NORMAL_SALE -> this.scenes = PriceScenesEnum.IN_MEMBER_PRICING_COUPON
                    else -> {}
                }
            }
        }
    }

    companion object {

        /**
         * Maps the SkuDetailRubyResponse shape; the image and title stay empty, and the countdown
         * timestamps keep their 0 defaults, so optCountDownDescText matches only an end time of 0.
         */
        fun mapFromSkuDetail(
            skuType: SkuTypeOption,
            skuId: String,
            skuArea: String,
            skuDetail: SkuDetailRubyResponse,
            productDetail: BaseProductRubyResponse<*>,
            nowSalePrice: String? = null,
        ): SkuPriceUIData {
            val skuState = SkuState.parseStatusOrDefault(skuDetail.status)
            // UN_SALE and SELL_OUT are folded into IN_SALE for the corrected state, while PENDING
            // and UNKNOWN are passed through; the raw state is kept separately in skuState.
            val usState = when (skuState) {
                SkuState.UN_SALE, SkuState.SELL_OUT, SkuState.IN_SALE -> SkuState.IN_SALE
                SkuState.PENDING, SkuState.UNKNOWN -> skuState
            }
            val supportCashBuy = skuDetail.supportCash
            val supportPointsBuy = skuDetail.supportPoint

            // For games the flags are checked in priority order, so a SKU that is both
            // super-history-low and pre-sale gets IN_SUPER_HISTORY_LOW; other SKU types always
            // start as normal sale.
            val scenes = when (skuType) {
                SkuTypeOption.GAME -> {
                    when {
                        skuDetail.isSuperHistoryLow -> PriceScenesEnum.IN_SUPER_HISTORY_LOW
                        skuDetail.isHistoryLow -> PriceScenesEnum.IN_HISTORY_LOW
                        skuDetail.isPreSale -> PriceScenesEnum.IN_PRE_SALE
                        else -> PriceScenesEnum.IN_NORMAL_SALE
                    }
                }

                SkuTypeOption.VIRTUAL,
                SkuTypeOption.LUCKY_BAG,
                SkuTypeOption.ROUND,
                -> PriceScenesEnum.IN_NORMAL_SALE
            }

            val salePoints: String
            val listPoints: String
            val salePrice: String
            val listPrice: String
            // Cash is tested before points, so a SKU that supports both gets only cash prices and
            // empty point fields; supporting neither leaves all four empty.
            when {
                supportCashBuy -> {
                    salePoints = ""
                    listPoints = ""
                    // a parseable nowSalePrice wins, then the sale price, then the sku's list price
                    salePrice = if (nowSalePrice != null && nowSalePrice.toDoubleOrNull() != null) {
                        nowSalePrice
                    } else
                        skuDetail.salePrice?.price?.takeIf { it.toDoubleOrNull() != null }
                            ?: productDetail.findSkuById(skuId)?.listPrice?.takeIf { it.toDoubleOrNull() != null }
                            ?: ""
                    // Unlike salePrice, the list price is not checked for being numeric and falls
                    // back to empty only when the product has no matching SKU or no list price.
                    listPrice = productDetail.findSkuById(skuId)?.listPrice ?: ""
                }

                supportPointsBuy -> {
                    salePoints = skuDetail.salePoint
                    listPoints = skuDetail.listPoint
                    salePrice = ""
                    listPrice = ""
                }

                else -> {
                    salePoints = ""
                    listPoints = ""
                    salePrice = ""
                    listPrice = ""
                }
            }

            // A game can carry several labels at once, always added in this order; other SKU types
            // get an empty list.
            val skuLabel = mutableListOf<SkuLabelEnum>()
            when (skuType) {
                SkuTypeOption.GAME -> {
                    if (skuDetail.isSuperHistoryLow) {
                        skuLabel.add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                    }
                    if (skuDetail.isHistoryLow) {
                        skuLabel.add(SkuLabelEnum.HISTORY_CHEAP)
                    }
                    if (skuDetail.isPreSale) {
                        skuLabel.add(SkuLabelEnum.PRE_SALE)
                    }
                    if (skuDetail.isNewProduct) {
                        skuLabel.add(SkuLabelEnum.NEW_PRODUCT)
                    }
                }

                else -> {
                    // do nothing
                }
            }

            val publishTimeSec = skuDetail.publishTimeSec
            // The window comes from the sale price's start and end points when they are in
            // progress; otherwise a pre-sale scene counts down to publication, and anything else
            // is long-term with zero bounds.
            val periodData = when (scenes) {
                PriceScenesEnum.IN_SEC_KIL -> PeriodData(
                    PeriodStatusEnum.LONG_TERMED,
                    startTimeInMs = 0L,
                    endTimeInMs = 0L
                )

                else -> PeriodData(
                    PeriodStatusEnum.checkPeriodStatus(
                        skuDetail.salePrice?.startTimePoint,
                        skuDetail.salePrice?.endTimePoint
                    ),
                    startTimeInMs = skuDetail.salePrice?.startTimePoint?.toTimestampInMs ?: 0L,
                    endTimeInMs = skuDetail.salePrice?.endTimePoint?.toTimestampInMs ?: 0L,
                ).takeIf {
                    // Discards windows that have not started or have already ended, so only a
                    // running promotion drives the countdown.
                    it.periodStatus == PeriodStatusEnum.IN_PROGRESS
                } ?: when (scenes) {
                    // Depends on the scene, not the pre-sale flag: a game that is both history-low
                    // and pre-sale has scene IN_HISTORY_LOW and falls through to LONG_TERMED.
                    PriceScenesEnum.IN_PRE_SALE -> {
                        // Device time is passed as a string, like the publish time it is compared
                        // with; the window starts at the current device time.
                        val saleStatus = PeriodStatusEnum.checkPeriodStatus(
                            getDeviceTimeMs().toString(),
                            publishTimeSec
                        )
                        PeriodData(
                            saleStatus,
                            getDeviceTimeMs(),
                            publishTimeSec?.toTimestampInMs ?: 0L
                        )
                    }

                    else -> {
                        PeriodData(
                            PeriodStatusEnum.LONG_TERMED,
                            startTimeInMs = 0L,
                            endTimeInMs = 0L
                        )
                    }
                }
            }
            // Only price, state, label and publish-time fields are filled; platform logo, image
            // and title stay empty or null.
            val itemData = PLPItemUIData(
                skuType = skuType,
                skuId = skuId,
                area = skuArea,
                skuState = skuState,
                correctedSkuState = usState,
                platformLogoResId = null,
                skuImgUrl = "",
                skuTitle = "",
                supportPointPay = supportPointsBuy,
                salePoint = salePoints,
                linePoint = listPoints,
                supportCashPay = supportCashBuy,
                salePrice = salePrice,
                linePrice = listPrice,
                skuLabels = skuLabel,
                pubDateTimestamp = publishTimeSec
            )
            return SkuPriceUIData(itemData, periodData, scenes)
        }

        /**
         * Same flow as mapFromSkuDetail for SkuDetailJavaResponse, with an integer status, prices
         * taken directly from the response, and discount and coupon-visibility flags passed into
         * the item data.
         */
        fun mapFromSkuDetailJava(
            skuType: SkuTypeOption,
            skuId: String,
            skuArea: String,
            skuDetail: SkuDetailJavaResponse,
        ): SkuPriceUIData {
            val skuState = SkuState.parseStatusOrDefaultIntVal(skuDetail.status)
            val usState = when (skuState) {
                SkuState.UN_SALE, SkuState.SELL_OUT, SkuState.IN_SALE -> SkuState.IN_SALE
                SkuState.PENDING, SkuState.UNKNOWN -> skuState
            }
            val supportCashBuy = skuDetail.supportCashBuy
            val supportPointsBuy = skuDetail.supportPointsBuy

            val scenes = when (skuType) {
                SkuTypeOption.GAME -> {
                    when {
                        skuDetail.isSuperHistoryLowJava() -> PriceScenesEnum.IN_SUPER_HISTORY_LOW
                        skuDetail.isHistoryLowJava() -> PriceScenesEnum.IN_HISTORY_LOW
                        skuDetail.isPreSaleJava() -> PriceScenesEnum.IN_PRE_SALE
                        else -> PriceScenesEnum.IN_NORMAL_SALE
                    }
                }

                SkuTypeOption.VIRTUAL,
                SkuTypeOption.LUCKY_BAG,
                SkuTypeOption.ROUND,
                -> PriceScenesEnum.IN_NORMAL_SALE
            }

            val salePoints: String
            val listPoints: String
            val salePrice: String
            val listPrice: String
            when {
                supportCashBuy -> {
                    salePoints = ""
                    listPoints = ""
                    // Empty strings replace null prices and points; here the prices are not
                    // checked for being numeric.
                    salePrice = skuDetail.getOptSalePrice().orEmpty()
                    listPrice = skuDetail.listPrice.orEmpty()
                }

                supportPointsBuy -> {
                    salePoints = skuDetail.salePoints.orEmpty()
                    listPoints = skuDetail.listPoints.orEmpty()
                    salePrice = ""
                    listPrice = ""
                }

                else -> {
                    salePoints = ""
                    listPoints = ""
                    salePrice = ""
                    listPrice = ""
                }
            }

            val skuLabel = mutableListOf<SkuLabelEnum>()
            when (skuType) {
                SkuTypeOption.GAME -> {
                    if (skuDetail.isSuperHistoryLowJava()) {
                        skuLabel.add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                    }
                    if (skuDetail.isHistoryLowJava()) {
                        skuLabel.add(SkuLabelEnum.HISTORY_CHEAP)
                    }
                    if (skuDetail.isPreSaleJava()) {
                        skuLabel.add(SkuLabelEnum.PRE_SALE)
                    }
                    if (skuDetail.isNewProductJava()) {
                        skuLabel.add(SkuLabelEnum.NEW_PRODUCT)
                    }
                }

                else -> {
                    // do nothing
                }
            }

            val publishTimeMs = skuDetail.publishTimeMs
            val periodData = when (scenes) {
                PriceScenesEnum.IN_SEC_KIL -> PeriodData(
                    PeriodStatusEnum.LONG_TERMED,
                    startTimeInMs = 0L,
                    endTimeInMs = 0L
                )

                else -> PeriodData(
                    PeriodStatusEnum.checkPeriodStatus(
                        skuDetail.activePriceStartTime,
                        skuDetail.activePriceEndTime
                    ),
                    startTimeInMs = skuDetail.activePriceStartTime?.toTimestampInMs ?: 0L,
                    endTimeInMs = skuDetail.activePriceEndTime?.toTimestampInMs ?: 0L
                ).takeIf {
                    it.periodStatus == PeriodStatusEnum.IN_PROGRESS
                } ?: when {
                    // Tests the pre-sale flag directly instead of the scene, so a history-low game
                    // that is also on pre-sale still gets a countdown to publication.
                    skuDetail.isPreSaleJava() -> {
                        val saleStatus = PeriodStatusEnum.checkPeriodStatus(
                            getDeviceTimeMs().toString(),
                            publishTimeMs
                        )
                        PeriodData(
                            saleStatus,
                            getDeviceTimeMs(),
                            publishTimeMs?.toTimestampInMs ?: 0L
                        )
                    }

                    else -> {
                        PeriodData(
                            PeriodStatusEnum.LONG_TERMED,
                            startTimeInMs = 0L,
                            endTimeInMs = 0L
                        )
                    }
                }
            }
            val itemData = PLPItemUIData(
                skuType = skuType,
                skuId = skuId,
                area = skuArea,
                skuState = skuState,
                correctedSkuState = usState,
                platformLogoResId = null,
                skuImgUrl = "",
                skuTitle = "",
                supportPointPay = supportPointsBuy,
                salePoint = salePoints,
                linePoint = listPoints,
                supportCashPay = supportCashBuy,
                salePrice = salePrice,
                linePrice = listPrice,
                skuLabels = skuLabel,
                priceDiscountByGiven = skuDetail.discount,
                pubDateTimestamp = publishTimeMs,
                disableCouponPriceShow = skuDetail.skuDisableCouponPriceShow,
            )
            // Sets the active-price end and publish time from the same sources as the PeriodData
            // bounds, so optCountDownDescText can tell which one endTimeInMs came from.
            return SkuPriceUIData(itemData,
                periodData,
                scenes,
                activePriceEndTimeInMs = skuDetail.activePriceEndTime?.toTimestampInMs ?: 0L,
                skuPubDateInMs = publishTimeMs?.toTimestampInMs ?: 0L
            )
        }

        /**
         * Maps a virtual SKU: always cash-only, normal sale, no labels and a long-term window,
         * and, unlike the other factories, it fills the title and cover image.
         */
        fun mapFromVirtualSkuDetail(
            skuType: SkuTypeOption,
            skuId: String,
            skuArea: String,
            skuDetail: SkuDetailJavaResponse
        ): SkuPriceUIData {
            val skuState = SkuState.parseStatusOrDefaultIntVal(skuDetail.status)
            val usState = when (skuState) {
                SkuState.UN_SALE, SkuState.SELL_OUT, SkuState.IN_SALE -> SkuState.IN_SALE
                SkuState.PENDING, SkuState.UNKNOWN -> skuState
            }
            val supportCashBuy = true
            val supportPointsBuy = false
            val scenes = PriceScenesEnum.IN_NORMAL_SALE
            val salePoints = ""
            val listPoints = ""
            var salePrice = skuDetail.salePrice
            // Fallback order: a numeric sale price, then a numeric list price, then empty; for
            // example, sale "abc" with list "30" gives "30".
            salePrice =
                salePrice?.takeIf { it.toDoubleOrNull() != null } ?: skuDetail.listPrice?.let {
                    it.takeIf { it.toDoubleOrNull() != null }
                } ?: ""
            // The list price is kept as received, numeric or not; only null becomes empty.
            val listPrice = skuDetail.listPrice ?: ""


            val skuLabel = mutableListOf<SkuLabelEnum>()

            val periodData = PeriodData(
                PeriodStatusEnum.LONG_TERMED,
                startTimeInMs = 0L,
                endTimeInMs = 0L
            )
            val itemData = PLPItemUIData(
                skuType = skuType,
                skuId = skuId,
                area = skuArea,
                skuState = skuState,
                correctedSkuState = usState,
                platformLogoResId = null,
                supportPointPay = supportPointsBuy,
                salePoint = salePoints,
                linePoint = listPoints,
                supportCashPay = supportCashBuy,
                salePrice = salePrice,
                linePrice = listPrice,
                skuLabels = skuLabel,
                skuTitle = skuDetail.skuName.orEmpty(),
                skuImgUrl = skuDetail.skuCover
            )
            return SkuPriceUIData(itemData, periodData, scenes)
        }

    }

    /**
     * Factories choose only history-low, pre-sale or normal-sale scenes; seckill, active theme and
     * member-pricing coupon are set only by updateBy.
     */
    enum class PriceScenesEnum {
        IN_SEC_KIL, IN_ACTIVE_THEME,
        IN_SUPER_HISTORY_LOW, IN_HISTORY_LOW, IN_PRE_SALE, IN_MEMBER_PRICING_COUPON, IN_NORMAL_SALE
    }
}
