/*
 * Holds and updates the state behind the product detail bottom bar, built around a PLPItemUIData.
 * Three companion factories build the first item from different sources: Ruby SKU detail, Java SKU
 * detail, and a virtual-SKU path that also takes a stock count. The first two blank the cash or
 * point prices a SKU cannot be bought with. updateBy later replaces skuData with a copy that
 * carries the live page state (status, coupon, flash sale, ownership, wish/cart flags, count), and
 * markWaitingTo records the time point the bar is waiting for.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.DetailSkuModel
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.skuDisableCouponPriceShow
import com.obnotro.base.dal.endpoints.forum.response.supportCashBuy
import com.obnotro.base.dal.endpoints.forum.response.supportPointsBuy
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.findSkuById
import com.obnotro.base.dal.endpoints.main.response.listPoint
import com.obnotro.base.dal.endpoints.main.response.physicalSkuHasInventory
import com.obnotro.base.dal.endpoints.main.response.salePoint
import com.obnotro.base.dal.endpoints.main.response.supportCash
import com.obnotro.base.dal.endpoints.main.response.supportPoint
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.pdp.PDPBizDataV2

class ProductDetailBottomBarUIData(
    var skuData: PLPItemUIData,

    /**
     * 是否等待具体某个时间点
     */
    var waitingToTimePoint: Long? = null
) {

    /**
     * 更新全局变换的数据
     */
    fun updateBy(bizData: PDPBizDataV2) {

        // skuData的更新
        skuData = skuData.copy(
            skuState = SkuState.parseStatusIntVal(bizData.skuDetailJava?.status) ?: skuData.skuState,
            postCouponPrice = bizData.optimalCoupon?.postCouponPrice,
            secKilInfo = bizData.secKilInfo,
            couponInfo = bizData.optimalCoupon,
            hasOwn = bizData.hasOwn,
            hasSteamOwn = bizData.steamHasOwn,
            hasOwnMutually = bizData.hasOwnMutually,
            hasAddToWish = bizData.hasAddedWish,
            hasAddToCart = bizData.hasAddedCart,
            skuCount = bizData.skuCountUIData
        )
    }

    /**
     * Passing null clears any time point set earlier.
     */
    fun markWaitingTo(timePoint: Long?) {
        waitingToTimePoint = timePoint
    }

    companion object {

        /**
         * Builds from the Ruby responses. The list price comes from the matching SKU in
         * productDetail via findSkuById, and the sale price is the optimalSalePrice passed in. The
         * local listPoint holds skuDetail.salePoint and goes into PLPItemUIData.salePoint.
         * listVPoint holds skuDetail.listPoint and goes into linePoint.
         */
        fun mapFromSkuDetail(
            skuType: SkuTypeOption,
            siteArea: SiteAreaEnum,
            skuId: String,
            skuDetail: SkuDetailRubyResponse,
            productDetail: BaseProductRubyResponse<*>,
            optimalSalePrice: String,
        ): ProductDetailBottomBarUIData {

            // This is var because the ROUND branch below can turn IN_SALE into SELL_OUT.
            var status = SkuState.parseStatusOrDefault(skuDetail.status)
            val supportCash = skuDetail.supportCash
            val supportPoint = skuDetail.supportPoint
            // When cash is not supported both prices become "". When it is supported but no SKU
            // matches skuId, linePrice is "" while salePrice still gets optimalSalePrice.
            val listPrice = if (supportCash) {
                productDetail.findSkuById(skuId)?.listPrice ?: ""
            } else ""
            val salePrice = if (supportCash) optimalSalePrice else ""
            val listPoint = if (supportPoint) {
                skuDetail.salePoint
            } else ""
            val listVPoint = if (supportPoint) {
                skuDetail.listPoint
            } else ""
            val publishTimeMs = skuDetail.publishTimeSec
            // siteArea.key goes into the item's area field, not its platform field.
            val platform = siteArea.key

            when(skuType) {

                // Only ROUND SKUs in IN_SALE are checked for physical inventory. With no stock
                // they show SELL_OUT. Every other type or state keeps the parsed status.
                SkuTypeOption.ROUND -> {

                    when(status) {
                        // 有库存才是可售
                        SkuState.IN_SALE -> {
                            if (!skuDetail.physicalSkuHasInventory) {
                                status = SkuState.SELL_OUT
                            }
                        }

                        else -> {}
                    }
                }

                else -> {}
            }

            // Logo and image are left null and the title is "" in this item.
            return ProductDetailBottomBarUIData(
                skuData = PLPItemUIData(
                    skuType = skuType,
                    skuId = skuId,
                    area = platform,
                    skuState = status,
                    platformLogoResId = null,
                    skuImgUrl = null,
                    skuTitle = "",
                    supportPointPay = supportPoint,
                    salePoint = listPoint,
                    linePoint = listVPoint,
                    supportCashPay = supportCash,
                    salePrice = salePrice,
                    linePrice = listPrice,
                    pubDateTimestamp = publishTimeMs
                )
            )
        }

        /**
         * Builds from the Java response. Null purchase flags count as false, and missing price or
         * point strings become "" even when that payment method is supported. Unlike the Ruby
         * path, the list price is read straight from skuDetail, and the status is never adjusted
         * for stock.
         */
        fun mapFromSkuDetailJava(
            skuType: SkuTypeOption,
            siteArea: SiteAreaEnum,
            skuId: String,
            skuDetail: SkuDetailJavaResponse,
            optimalSalePrice: String,
        ): ProductDetailBottomBarUIData {

            var status = SkuState.parseStatusOrDefaultIntVal(skuDetail.status)
            val supportCashBuy = skuDetail.supportCashBuy ?: false
            val supportPointsBuy = skuDetail.supportPointsBuy ?: false
            val listPrice = if (supportCashBuy) {
                skuDetail.listPrice ?: ""
            } else ""
            val salePrice = if (supportCashBuy) optimalSalePrice else ""
            val salePoint = if (supportPointsBuy) {
                skuDetail.salePoints ?: ""
            } else ""
            val listPoint = if (supportPointsBuy) {
                skuDetail.listPoints ?: ""
            } else ""
            val publishTimeMs = skuDetail.publishTimeMs
            val platform = siteArea.key
            // 游戏平台
            val skuKeyType = GamePlatformEnum.parseKeyOrDefaultInt(skuDetail.skuKeyTypeIntVal)
            // 是否 禁用优惠券
            val skuDisableCouponPriceShow = (skuDetail as DetailSkuModel).skuDisableCouponPriceShow ?: false

            // Only this factory sets platform and disableCouponPriceShow. The other factories
            // leave them at PLPItemUIData's defaults.
            return ProductDetailBottomBarUIData(
                skuData = PLPItemUIData(
                    skuType = skuType,
                    skuId = skuId,
                    area = platform,
                    platform = skuKeyType,
                    skuState = status,
                    platformLogoResId = null,
                    skuImgUrl = null,
                    skuTitle = "",
                    supportPointPay = supportPointsBuy,
                    salePoint = salePoint,
                    linePoint = listPoint,
                    supportCashPay = supportCashBuy,
                    salePrice = salePrice,
                    linePrice = listPrice,
                    pubDateTimestamp = publishTimeMs,
                    disableCouponPriceShow = skuDisableCouponPriceShow
                )
            )
        }

        /**
         * Builds a virtual SKU: cash is always supported, points never are, and the point fields
         * are "". Stock comes from skuCount, not from the response.
         */
        fun mapFromVirtualSkuDetail(
            skuType: SkuTypeOption,
            siteArea: SiteAreaEnum,
            skuId: String,
            skuDetail: SkuDetailJavaResponse,
            skuCount: SkuCountUIData?
        ): ProductDetailBottomBarUIData {

            var status = SkuState.parseStatusOrDefaultIntVal(skuDetail.status)

            // Only IN_SALE is touched. It becomes SELL_OUT when actualSellout is exactly true. A
            // null skuCount or a false or null flag keeps IN_SALE.
            when(status) {

                // 有库存才是可售
                SkuState.IN_SALE -> {

                    if (skuCount?.actualSellout == true) {
                        status = SkuState.SELL_OUT
                    } else {
                        status = SkuState.IN_SALE
                    }
                }

                else -> {}
            }

            // salePrice takes the first value that parses as a Double. For example, salePrice ""
            // with listPrice "59.00" gives "59.00", and if neither parses it gives "". linePrice
            // is passed through without that check.
            return ProductDetailBottomBarUIData(
                skuData = PLPItemUIData(
                    skuType = skuType,
                    skuId = skuId,
                    area = siteArea.key,
                    skuState = status,
                    platformLogoResId = null,
                    skuImgUrl = null,
                    skuTitle = "",
                    supportPointPay = false,
                    salePoint = "",
                    linePoint = "",
                    supportCashPay = true,
                    salePrice = skuDetail?.salePrice?.takeIf { it.toDoubleOrNull() != null }
                        ?: skuDetail?.listPrice?.takeIf { it.toDoubleOrNull() != null }
                        ?: "",
                    linePrice = skuDetail?.listPrice ?: "",
                    pubDateTimestamp = skuDetail?.publishTimeMs,
                    skuCount = skuCount
                )
            )
        }
    }
}
