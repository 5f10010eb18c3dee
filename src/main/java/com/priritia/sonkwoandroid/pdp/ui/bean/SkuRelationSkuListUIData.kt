/*
 * Builds the related-SKU sections of a product detail page (other versions, DLCs, base games,
 * demos, trials, similar Steam games) as lists of PLPItemUIData. Either mapFromSkuDetail, working
 * from a BaseProductRubyResponse, or mapFromSkuDetailJava, working from a SkuDetailJavaResponse,
 * creates the object. Each list is sorted by numeric skuId and mapped to rows, and an empty result
 * becomes null. Later calls fill the mutable lists: inflateSteamSimilarGame sets the Steam list
 * and tryInflateDlcOtherDlcSkuList sets the other-DLC list. onReceiveCouponData then writes
 * post-coupon prices onto rows already present, so it only reprices the Steam section if that
 * section was inflated first.
 */
package com.priritia.sonkwoandroid.pdp.ui.bean

import com.obnotro.base.constans.GamePlatformEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.endpoints.forum.response.DetailSkuModel
import com.obnotro.base.dal.endpoints.forum.response.QueryHallGiftPacksResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuSteamSimilarResponse
import com.obnotro.base.dal.endpoints.forum.response.SimilarSkuModel
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.gameAllDemoSkuLst
import com.obnotro.base.dal.endpoints.forum.response.gameBaseAllDlcList
import com.obnotro.base.dal.endpoints.forum.response.gameBaseAllOtherVersionList
import com.obnotro.base.dal.endpoints.forum.response.gameDlcAllGameBaseList
import com.obnotro.base.dal.endpoints.forum.response.gameDlcAllOtherDlcList
import com.obnotro.base.dal.endpoints.forum.response.demoAllGameSkuLst
import com.obnotro.base.dal.endpoints.forum.response.getFindSkuRecommendTip
import com.obnotro.base.dal.endpoints.forum.response.getOptSalePrice
import com.obnotro.base.dal.endpoints.forum.response.skuDisableCouponPriceShow
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.forum.response.isHistoryLow
import com.obnotro.base.dal.endpoints.forum.response.isNewProduct
import com.obnotro.base.dal.endpoints.forum.response.isPreSale
import com.obnotro.base.dal.endpoints.forum.response.isSuperHistoryLow
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.GameBaseProductResponse
import com.obnotro.base.dal.endpoints.main.response.GameDLCProductResponse
import com.obnotro.base.dal.endpoints.main.response.ProductSkuModel
import com.obnotro.base.dal.endpoints.main.response.RelationSkuModel
import com.obnotro.base.dal.endpoints.main.response.findSkuRecommendTipById
import com.obnotro.base.dal.endpoints.main.response.findSkuSalePriceInProductById
import com.obnotro.base.dal.endpoints.main.response.getRelationDemoSkuList
import com.obnotro.base.dal.endpoints.main.response.getRelationTrialSkuList
import com.obnotro.base.dal.endpoints.main.response.isGameBASE
import com.obnotro.base.dal.endpoints.main.response.isGameDLC
import com.obnotro.base.dal.endpoints.main.response.isNewProduct
import com.obnotro.base.dal.endpoints.main.response.isPreSale
import com.obnotro.base.dal.endpoints.main.response.isRegionCN
import com.obnotro.base.dal.endpoints.main.response.isUnSale
import com.obnotro.base.dal.endpoints.main.response.isHistoryLow
import com.obnotro.base.dal.endpoints.main.response.isSuperHistoryLow
import com.obnotro.common.utils.SmallLogoUtils
import com.priritia.R
import com.priritia.sonkwoandroid.kit.SkuLabelEnum
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.seckil.SecKilUIData

/**
 * Each section is nullable, and null means the section has no rows; the factories never store an
 * empty list.
 */
class SkuRelationSkuListUIData (
    val gameBaseOtherVersionSkuList: List<PLPItemUIData>?,
    var gameDlcOtherDlcSkuList: List<PLPItemUIData>?,
    val gameBaseDlcSkuList: List<PLPItemUIData>?,
    val gameDlcBaseSkuList: List<PLPItemUIData>?,
    val officialSkuList: List<PLPItemUIData>?,
    val demoTrialSkuList: List<PLPItemUIData>?,
    var steamSimilarSkuList: List<PLPItemUIData>?,
) {
    /**
     * Each count getter treats a null list as 0, so callers can size sections without null checks.
     */
    fun getGameBaseOtherVersionSkuCount() = gameBaseOtherVersionSkuList?.size ?: 0
    fun getGameBaseDlcSkuCount() = gameBaseDlcSkuList?.size ?: 0
    fun getOfficialSkuCount() = officialSkuList?.size ?: 0
    fun getTrialSkuCount() = demoTrialSkuList?.size ?: 0
    fun getSteamSimilarSkuCount() = steamSimilarSkuList?.size ?: 0

    @Deprecated("v6.23.0\u6b64\u65b9\u6cd5\u5df2\u5e9f\u5f03\uff0cGameDLC \u7684\u5176\u4ed6 DLC \u5df2\u5728 skuDetail#skus \u4e2d\u8fd4\u56de\uff0c\u65e0\u9700\u989d\u5916\u67e5\u8be2")
    fun tryInflateDlcOtherDlcSkuList(nowDlcSkuId: String, nowSkuArea: String, productDetail: BaseProductRubyResponse<*>) {
        // A blank id returns early and leaves the current list untouched; every other path below
        // overwrites it.
        if (nowDlcSkuId.isBlank()) return
        // Only a game-base product yields rows: its relation lists are flattened and the current
        // DLC is removed. If nothing is left, the result is null.
        val dlcOtherDlcSkuList = if (productDetail.isGameBASE) {
            (productDetail as? GameBaseProductResponse)?.relationList?.flatMap {
                it.skuList ?: emptyList()
            }?.filterNot {
                it.skuId == nowDlcSkuId
            }?.takeIf { it.isNotEmpty() }
        } else null

        // A non-base product or an empty result sets the list to null and clears any earlier
        // value.
        gameDlcOtherDlcSkuList = dlcOtherDlcSkuList?.let {
            // With parseGameBASEDlc false, no labels or platform logos are attached to these rows.
            dlcProcessToPLPUIData(it, nowSkuArea, productDetail, parseGameBASEDlc = false, parseGameDLCBase = true)
        }
    }

    fun inflateSteamSimilarGame(response: QuerySkuSteamSimilarResponse) {
        // A response with a null list clears the section to null.
        steamSimilarSkuList = response.list?.let {
            // Passing true gives any similar game that has no platform logo the Steam logo.
            skuEndpointToPLPUIData(it, true)
        }
    }

    /**
     * hallGiftPacks takes precedence over userAvailableCoupons. If both are null, every
     * cash-payable row in the sections below gets an empty post-coupon price.
     */
    fun onReceiveCouponData(hallGiftPacks: QueryHallGiftPacksResponse? = null,
                            userAvailableCoupons: List<UserAvailableCouponBean>? = null) {
        // The concatenation covers five sections; gameDlcOtherDlcSkuList and gameDlcBaseSkuList
        // are not included in this pass.
        val flattenList = (gameBaseOtherVersionSkuList ?: emptyList()).let {
            it + (gameBaseDlcSkuList ?: emptyList())
        }.let {
            it + (officialSkuList ?: emptyList())
        }.let {
            it + (demoTrialSkuList ?: emptyList())
        }.let {
            it + (steamSimilarSkuList ?: emptyList())
        }
        flattenList.filter {
            // Rows that cannot be paid in cash keep whatever postCouponPrice they already had.
            it.supportCashPay
        }.forEach {
            // 筛 siteArea & skuId & price
            val siteArea = SiteAreaEnum.parseKey(it.area) ?: return@forEach
            val skuId = it.skuId
            // Falls back to the list price when the sale price is empty, e.g. salePrice "" and
            // linePrice "99.00" gives "99.00".
            val price = it.salePrice.takeIf { it.isNotEmpty() } ?: it.linePrice
            // Each SKU is queried as a one-element list, so the best coupon is picked per row, not
            // across all rows together.
            val skuObj = CouponSkuCalculator.Sku(SkuTypeOption.GAME.cate, siteArea, skuId, price)
            val couponPriceData = if (hallGiftPacks != null)
                hallGiftPacks.queryOptCouponWithGivenSku(listOf(skuObj))
            else if (userAvailableCoupons != null)
                userAvailableCoupons.queryOptCouponWithGivenSku(listOf(skuObj))
            else null
            // When no coupon applies, the price is set to an empty string so that a price from an
            // earlier call is not kept.
            if (couponPriceData != null) {
                it.postCouponPrice = couponPriceData.postCouponPrice
            } else {
                it.postCouponPrice = ""
            }
        }

    }

    companion object {
        /**
         * Only game-base products get version, DLC, demo and trial rows; other product types
         * produce empty sections.
         */
        fun mapFromSkuDetail(nowSkuId: String, nowSkuArea: String, productDetail: BaseProductRubyResponse<*>): SkuRelationSkuListUIData {
            // Other versions are the product's own SKUs minus the one currently shown.
            val gameBaseOtherVersionSkuList = (if (productDetail.isGameBASE) {
                productDetail.skuList?.filterNot {
                    it.skuId == nowSkuId
                }
            } else null) ?: emptyList()

            // The DLCs of a game base: relationList flattened across all relations.
            val gameBaseDlcSkuList = (if (productDetail.isGameBASE) {
                (productDetail as? GameBaseProductResponse)?.relationList?.flatMap {
                    it.skuList ?: emptyList()
                }
            } else null) ?: emptyList()

            val gameDlcBaseSkuList = (if (productDetail.isGameDLC) {
                (productDetail as? GameDLCProductResponse)?.relationList
            } else null) ?: emptyList()

            // Demo rows go into officialSkuList (marked isDemo), while trial rows go into
            // demoTrialSkuList (marked isTrial).
            val demoSkuList = (if (productDetail.isGameBASE) {
                productDetail.getRelationDemoSkuList()
            } else null) ?: emptyList()

            val trialSkuList = (if (productDetail.isGameBASE) {
                productDetail.getRelationTrialSkuList()
            } else null) ?: emptyList()

            // Both DLC-side lists and the Steam list start as null here; the mutable ones are
            // filled by the inflate methods.
            return SkuRelationSkuListUIData(
                gameBaseOtherVersionSkuList = processToPLPUIData(gameBaseOtherVersionSkuList, nowSkuArea, productDetail, isOtherVersion = true),
                gameDlcOtherDlcSkuList = null,
                gameBaseDlcSkuList = dlcProcessToPLPUIData(gameBaseDlcSkuList, nowSkuArea, productDetail, parseGameBASEDlc = true),
                gameDlcBaseSkuList = null,
                officialSkuList = processToPLPUIData(demoSkuList, nowSkuArea, productDetail, isDemo = true),
                demoTrialSkuList = processToPLPUIData(trialSkuList, nowSkuArea, productDetail, isTrial = true),
                steamSimilarSkuList = null,
            )
        }

        /**
         * Drops rows that have a blank id, are outside the CN region or are unsold, then sorts and
         * maps them. Returns null when nothing remains.
         */
        private fun processToPLPUIData(skus: List<ProductSkuModel>, nowSkuArea: String, productDetail: BaseProductRubyResponse<*>,
                                       isOtherVersion: Boolean = false,
                                       isDemo: Boolean = false, isTrial: Boolean = false) =
            skus.filter {
                // A null skuId fails this check because null == true is false.
                it.skuId?.isNotBlank() == true &&
                        it.isRegionCN && !it.isUnSale
            }.sortedBy {
                // 按照 skuId 排序，值小的在前，值大的在后，skuId 是字符串，需要转换成数字
                it.skuId?.toLongOrNull() ?: 0L
            }.map {
                // The sale price is looked up in the whole product by skuId and is empty when not
                // found. Rows have no image or platform logo, and only other-version rows get a
                // corner tip.
                PLPItemUIData(
                    skuType = SkuTypeOption.GAME,
                    skuId = it.skuId ?: "",
                    area = nowSkuArea,
                    skuState =  SkuState.parseStatusOrDefault(it.status),
                    platformLogoResId = null,
                    skuImgUrl = null,
                    skuTitle = it.skuName?.value ?: "",
                    salePrice = productDetail.findSkuSalePriceInProductById(it.skuId) ?: "",
                    linePrice = it.listPrice ?: "",
                    versionIntro = it.versionIntro,
                    cornerTip = if (isOtherVersion) productDetail.findSkuRecommendTipById(it.skuId) else null,
                    isGameDemo = isDemo,
                    isGameTrial = isTrial,
                    supportCashPay = true, supportPointPay = false, salePoint = "", linePoint = "",
                )
            }.takeIf { it.isNotEmpty() }

        /**
         * Applies the same filter and sort as processToPLPUIData, but for relation SKUs, which
         * also carry a cover image.
         */
        private fun dlcProcessToPLPUIData(relationSkus: List<RelationSkuModel>, nowSkuArea: String, productDetail: BaseProductRubyResponse<*>,
                                          parseGameBASEDlc: Boolean = false,
                                          parseGameDLCBase: Boolean = false
                    ) = relationSkus.filter {
                it.skuId?.isNotBlank() == true &&
                        it.isRegionCN && !it.isUnSale
            }.sortedBy {
                it.skuId?.toLongOrNull() ?: 0L
            }.map {
                val skuLabelEnumList = ArrayList<SkuLabelEnum>()
                // Labels are added in a fixed order: super history low, history low, pre-sale, new
                // product.
                if (parseGameBASEDlc) {
                    // 解析针对 GameBase 的 DLC 需额外解析一次标签
                    if (it.isSuperHistoryLow) skuLabelEnumList.add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                    if (it.isHistoryLow) skuLabelEnumList.add(SkuLabelEnum.HISTORY_CHEAP)
                    if (it.isPreSale) skuLabelEnumList.add(SkuLabelEnum.PRE_SALE)
                    if (it.isNewProduct) skuLabelEnumList.add(SkuLabelEnum.NEW_PRODUCT)
                }
                // This row keeps cornerTip, versionIntro and the demo/trial flags at their
                // PLPItemUIData defaults.
                PLPItemUIData(
                    skuType = SkuTypeOption.GAME,
                    skuId = it.skuId ?: "",
                    area = nowSkuArea,
                    skuState =  SkuState.parseStatusOrDefault(it.status),
                    platformLogoResId = if (parseGameBASEDlc) it.keyType?.takeIf { it.isNotBlank() }?.let { it ->
                        if (it == "no_key") null else SmallLogoUtils.getSmallLogoView(it)
                    } else null,

                    skuImgUrl = it.skuCover?.value,
                    skuTitle = it.skuName?.value ?: "",
                    salePrice = productDetail.findSkuSalePriceInProductById(it.skuId) ?: "",
                    linePrice = it.listPrice ?: "",
                    supportCashPay = true, supportPointPay = false, salePoint = "", linePoint = "",
                    skuLabels = skuLabelEnumList,
                )
            }.takeIf { it.isNotEmpty() }

        /**
         * 解析相关版本/DLC/官方发行等数据
         */
        fun mapFromSkuDetailJava(nowSkuId: String, nowSkuArea: String, skuDetail: SkuDetailJavaResponse) = SkuRelationSkuListUIData(
            gameBaseOtherVersionSkuList = processToPLPUIData(skuDetail.gameBaseAllOtherVersionList() ?: emptyList(), nowSkuArea, isOtherVersion = true),
            gameDlcOtherDlcSkuList = processToPLPUIData(skuDetail.gameDlcAllOtherDlcList() ?: emptyList(), nowSkuArea),
            gameBaseDlcSkuList = processToPLPUIData(skuDetail.gameBaseAllDlcList() ?: emptyList(), nowSkuArea, parseGameBaseDlc = true),
            gameDlcBaseSkuList = processToPLPUIData(skuDetail.gameDlcAllGameBaseList() ?: emptyList(), nowSkuArea, parseGameDlcBase = true),
            officialSkuList = processToPLPUIData(skuDetail.demoAllGameSkuLst() ?: emptyList(), nowSkuArea, isDemo = true),
            demoTrialSkuList = processToPLPUIData(skuDetail.gameAllDemoSkuLst() ?: emptyList(), nowSkuArea, isTrial = true),
            steamSimilarSkuList = null
        )

        /**
         * Unlike the overload above, nothing is filtered out here: every SKU is kept, sorted and
         * mapped, and the result is null only when the input is empty.
         */
        private fun processToPLPUIData(skus: List<DetailSkuModel>, nowSkuArea: String,
                                       isOtherVersion: Boolean = false,
                                       parseGameBaseDlc: Boolean = false,
                                       parseGameDlcBase: Boolean = false,
                                       isDemo: Boolean = false, isTrial: Boolean = false) = skus.sortedBy {
            // Non-numeric or null ids sort as 0 and come first.
            it.skuId?.toLongOrNull() ?: 0L
        }.map {
            // A null id becomes "", which also reaches coupon lookup unchanged.
            val skuId = it.skuId ?: ""
            // The platform logo comes from the integer key type; an unknown value gives no logo.
            val platformLogoDrawableId = GamePlatformEnum.parseKeyInt(it.skuKeyTypeIntVal)?.logoBlackResId

            // Status is parsed from an integer here, and the sale price comes from getOptSalePrice
            // instead of a product-wide lookup.
            PLPItemUIData(
                    skuType = SkuTypeOption.GAME,
                    skuId = skuId,
                    area = nowSkuArea,
                    skuState =  SkuState.parseStatusOrDefaultIntVal(it.status),
                    platformLogoResId = platformLogoDrawableId,
                    skuImgUrl = it.skuCover,
                    skuTitle = it.skuName ?: "",
                    salePrice = it.getOptSalePrice() ?: "",
                    linePrice = it.listPrice ?: "",
                    supportCashPay = true, supportPointPay = false, salePoint = "", linePoint = "",
                    versionIntro = it.versionIntro,
                    cornerTip = if (isOtherVersion) it.getFindSkuRecommendTip() else null,
                    skuLabels = ArrayList<SkuLabelEnum>().apply {
                        // Labels are always computed here, in the same order as the relation-SKU
                        // mapper.
                        if (it.isSuperHistoryLow()) add(SkuLabelEnum.SUPER_HISTORY_CHEAP)
                        if (it.isHistoryLow()) add(SkuLabelEnum.HISTORY_CHEAP)
                        if (it.isPreSale()) add(SkuLabelEnum.PRE_SALE)
                        if (it.isNewProduct()) add(SkuLabelEnum.NEW_PRODUCT)
                    },
                    secKilInfo = SecKilUIData.mapFromSpecialPriceModelList(it.specialPriceList),
                    isGameDemo = isDemo,
                    isGameTrial = isTrial,

                disableCouponPriceShow = it.skuDisableCouponPriceShow,
            )
        }.takeIf { it.isNotEmpty() }

        /**
         * Returns null for an empty input or when every item fails to map.
         */
        private fun skuEndpointToPLPUIData(similarSkus: List<SimilarSkuModel>, parseSteamSimilarGame: Boolean = false): List<PLPItemUIData>? {
            val out = ArrayList<PLPItemUIData>()
            similarSkus.forEach { each ->
                val s = PLPItemUIData.mapBySkuEndpointModel(each, SkuTypeOption.GAME)
                s?.let {
                    // The Steam logo only fills a missing logo; an existing logo is kept.
                    if (it.platformLogoResId == null && parseSteamSimilarGame)
                        it.platformLogoResId = R.drawable.steam_key_img
                    out.add(it)
                }
            }
            return out.takeIf { it.isNotEmpty() }

        }
    }
}
