package com.priritia.sonkwoandroid.pdp

import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.SkuDetailJavaResponse
import com.obnotro.base.dal.endpoints.forum.response.findActivePriceBySkuId
import com.obnotro.base.dal.endpoints.forum.response.isGameProduct
import com.obnotro.base.dal.endpoints.forum.response.isRoundProduct
import com.obnotro.base.dal.endpoints.forum.response.isVirtualProduct
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.BaseProductRubyResponse
import com.obnotro.base.dal.endpoints.main.response.SkuDetailRubyResponse
import com.obnotro.base.dal.endpoints.main.response.accountBuyLimitCount
import com.obnotro.base.dal.endpoints.main.response.isRoundProduct
import com.obnotro.base.dal.endpoints.main.response.physicalSkuInventoryCount
import com.obnotro.base.dal.endpoints.service.findSecKilEvent
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.LuckyBagSkuGroupUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.PhysicalSkuRichTextUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.ProductDetailBottomBarUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBannerUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuBasicInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuConfigRequiresUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCopyrightInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCountUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuHeadlineTipUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuIntroductionUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPriceUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationSkuListUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRichTextUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSaleAttrsUIData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object

    // Loads the primary data of one SKU: fetches the product, SKU and price responses in
    // parallel, fills the page state for its SKU type, and then loads the coupon and extra data.
    fun fetchSkuPrimaryData(skuId: String, siteArea: SiteAreaEnum) {
        pdpBizData.siteArea = siteArea
        pdpBizData.skuId = skuId

        viewModelScope.launch {
            val spuRespDef = this.async {
                fetchSpuDeferred(this@ProductDetailViewModel, siteArea, skuId)
            }
            val skuDetailRespDef = this.async {
                fetchSkuDeferred(this@ProductDetailViewModel, siteArea, skuId)
            }
            val findPriceRespDef = this.async {
                fetchSalePriceDeferred(this@ProductDetailViewModel, siteArea, skuId)
            }
            val findSkuDetailRespDefJava = this.async {
                fetchSkuDetailJavaDeferred(this@ProductDetailViewModel, siteArea, skuId)
            }

            val spuResp: BaseProductRubyResponse?
            val skuResp: SkuDetailRubyResponse?
            val spuDetailResp: SkuDetailJavaResponse?

            val spuRespTmp = spuRespDef.await()
            val skuDetailRespTmp = skuDetailRespDef.await()
            val spuDetailRespTmpJava = findSkuDetailRespDefJava.await()

            // A null response goes on as null data; only a response that exists but is not
            // successful stops loading. In that case the error is posted, or an unknown error when
            // the response has none.
            if (spuRespTmp != null) {
                val spuWrap = spuRespTmp.takeSuccessful?.data
                if (spuWrap == null){//请求基础信息失败
                    onSkuPrimaryDataFailed.postValue(spuRespTmp.responseError ?: ResponseError.UnKnownError())
                    return@launch
                }
                spuResp = spuWrap
            } else {
                spuResp = null
            }

            if (skuDetailRespTmp != null) {
                val skuWrap = skuDetailRespTmp.takeSuccessful?.data
                if (skuWrap == null) {
                    onSkuPrimaryDataFailed.postValue(skuDetailRespTmp.responseError ?: ResponseError.UnKnownError())
                    return@launch
                }
                skuResp = skuWrap
            } else {
                skuResp = null
            }

            if (spuDetailRespTmpJava != null){
                val spuWrap = spuDetailRespTmpJava.takeSuccessful?.data
                if (spuWrap == null){
                    onSkuPrimaryDataFailed.postValue(spuDetailRespTmpJava.responseError ?: ResponseError.UnKnownError())
                    return@launch
                } else {
                    spuDetailResp = spuWrap
                }
            } else {
                spuDetailResp = null
            }

            val spuDetailJavaResp = spuDetailResp?.productDetail

            // Round SKUs are judged on the Ruby product and SKU responses; every other type is
            // judged on the Java SKU detail. Both Ruby responses must be present for a round SKU
            // to be valid.
            val isValidSkuType = if (pdpBizData.presumedToBeRoundSku) {
                spuResp != null && skuResp != null &&
                        isRoundProduct(spuResp)
            } else {
                when {
                    spuDetailResp == null -> false
                    isGameProduct(spuDetailResp) -> true
                    isVirtualProduct(spuDetailResp) -> true
                    isRoundProduct(spuDetailResp) -> {
                        // Setting the flag before re-entering makes the second pass take the round
                        // branch above, so the restart happens only once. The current coroutine
                        // returns, and its results are dropped.
                        pdpBizData.presumedToBeRoundSku = true
                        fetchSkuPrimaryData(pdpBizData.skuId, pdpBizData.siteArea)
                        return@launch
                    }
                    else -> false
                }
            }

            if (!isValidSkuType) {
                onSkuPrimaryDataFailed.postValue(ResponseError.UnKnownError())
                return@launch
            }

            // The detail setters run before productType is read below, because that type comes
            // from the data just set.
            pdpBizData.setProductDetail(spuResp)
            pdpBizData.setSkuDetail(skuDetailResp = skuResp)
            pdpBizData.setProductDetailJava(spuDetailJavaResp)
            pdpBizData.setSkuDetailJava(spuDetailResp)

            val skuTypeOption = pdpBizData.productType

            // The SKU type is announced before the price and component data are ready. Observers
            // of this event must not expect the component data yet.
            onSkuTypeFound.postValue(Unit)

            //更新现价
            findPriceRespDef.await()?.let { priceResp ->
                priceResp.takeSuccessful?.let { priceWrap ->
                    pdpBizData.nowSalePrice = priceWrap.data?.findActivePriceBySkuId(skuId)
                }
            }

            when (skuTypeOption) {
                SkuTypeOption.GAME -> {
                    // These null guards end the load without posting any event when the type does
                    // not match the response that was loaded.
                    if (spuDetailResp == null) return@launch
                    pdpBizData.bannerUIData = SkuBannerUIData.mapFromSkuDetailJava(spuDetailResp)
                    pdpBizData.basicInfoUIData = SkuBasicInfoUIData.mapFromGameSkuDetailJava(spuDetailResp, spuDetailJavaResp)
                    pdpBizData.priceUIData = SkuPriceUIData.mapFromSkuDetailJava(SkuTypeOption.GAME, skuId, siteArea.key, spuDetailResp)
                    // The seckill event needs both an event in the special price list and SKU data
                    // from the price UI data mapped just above. If either is missing it becomes
                    // null.
                    pdpBizData.secKilEvent = spuDetailResp.specialPriceList?.findSecKilEvent?.let {
                        pdpBizData.priceUIData?.skuData?.let { it1 ->
                            SecKilEventUIData.mapFromSkuSpecialPrice(it1, it)
                        }
                    }
                    pdpBizData.headlineTipUIData = SkuHeadlineTipUIData.mapFromSkuDetailJava(spuDetailResp)
                    pdpBizData.configRequirementUIData = SkuConfigRequiresUIData.mapFromSkuDetailJava(spuDetailJavaResp)
                    pdpBizData.copyrightUIData = SkuCopyrightInfoUIData.mapFromSkuDetailJava(spuDetailResp)
                    pdpBizData.relationSkuListUIData = SkuRelationSkuListUIData.mapFromSkuDetailJava(skuId, siteArea.key, spuDetailResp)
                    pdpBizData.introductionUIData = SkuIntroductionUIData.mapFromSkuDetailJava(spuDetailResp)
                    pdpBizData.skuCountUIData.updateBuyLimit(spuDetailResp)
                    // The bottom bar reads optSalePrice, which may depend on the price set from
                    // the sale price request above.
                    pdpBizData.bottomBarUIData = ProductDetailBottomBarUIData.mapFromSkuDetailJava(SkuTypeOption.GAME,siteArea, skuId, spuDetailResp, pdpBizData.optSalePrice)

                    onSkuPrimaryDataFound.postValue(Unit)

                    fetchGameSkuAdditionalData(skuId, siteArea)
                    return@launch
                }
                SkuTypeOption.VIRTUAL -> {
                    if (spuDetailResp == null) return@launch

                    pdpBizData.skuCountUIData.updateBuyLimit(spuDetailResp)

                    //更新库存
                    val respVirtualStock = repository.fetchVirtualSkuInventory(siteArea, skuId)
                    respVirtualStock.takeSuccessful?.data?.let { stock ->
                        pdpBizData.skuCountUIData.updateVirtualSkuInventoryInfo(stock)
                    }

                    //初始化组件数据
                    pdpBizData.bannerUIData = SkuBannerUIData.mapFromVirtualSkuDetail(spuDetailResp)
                    pdpBizData.priceUIData = SkuPriceUIData.mapFromVirtualSkuDetail(SkuTypeOption.VIRTUAL, skuId, siteArea.key, spuDetailResp)
                    pdpBizData.basicInfoUIData = SkuBasicInfoUIData.mapFromVirtualSkuDetail(spuDetailResp)
                    pdpBizData.saleAttrGroupUIData = SkuSaleAttrsUIData.mapFromSkuDetail(spuDetailResp)
                    pdpBizData.richTextUIData = SkuRichTextUIData.mapFromSkuDetailJava(spuDetailResp)
                    // The virtual bottom bar is built from skuCountUIData, so the buy limit and
                    // inventory must be updated before it.
                    pdpBizData.bottomBarUIData = ProductDetailBottomBarUIData.mapFromVirtualSkuDetail(SkuTypeOption.VIRTUAL,siteArea, skuId, spuDetailResp, pdpBizData.skuCountUIData)

                    onBottomBarUpdate.postValue(Unit)
                    onSkuPrimaryDataFound.postValue(Unit)
                    return@launch
                }
                SkuTypeOption.ROUND -> {
                    if (skuResp == null || spuResp == null) return@launch
                    //更新数量选择器数据
                    val buyLimitCount = skuResp.accountBuyLimitCount ?: 9900
                    val purchaseCount = skuResp.physicalSkuInventoryCount ?: 99
                    pdpBizData.skuCountUIData = SkuCountUIData(1, buyLimitCount, 1, purchaseCount)
                    pdpBizData.bannerUIData = SkuBannerUIData.mapFromPhysicalSnapshot(skuId, spuResp)
                    pdpBizData.priceUIData = SkuPriceUIData.mapFromSkuDetail(SkuTypeOption.ROUND,skuId, siteArea.key, skuResp, spuResp, pdpBizData.nowSalePrice)
                    pdpBizData.basicInfoUIData = SkuBasicInfoUIData.mapFromPhysicalSkuDetail(skuResp, spuResp)
                    pdpBizData.saleAttrGroupUIData = SkuSaleAttrsUIData.mapFromPhysicalSkuDetail(spuResp, skuId)
                    pdpBizData.physicalRichTextUIData = PhysicalSkuRichTextUIData.mapFromSkuDetailRuby(spuResp)
                    pdpBizData.bottomBarUIData = ProductDetailBottomBarUIData.mapFromSkuDetail(SkuTypeOption.ROUND,siteArea, skuId, skuResp, spuResp, pdpBizData.optSalePrice)

                    // Exactly one of the two coupon requests is started. A guest gets the hall
                    // gift packs, and a logged-in user gets their own available coupons.
                    val defJobHallGiftPacks = if (!UserManager.isLogin()) {
                        async {
                            fetchHallGiftPacksDeferred(
                                this@ProductDetailViewModel,
                                siteArea
                            )
                        }
                    } else {
                        null
                    }
                    val defJobUserAvailableCoupon = if (UserManager.isLogin()) {
                        async {
                            fetchUserAvailableCouponDeferred(
                                this@ProductDetailViewModel,
                                siteArea
                            )
                        }
                    } else {
                        null
                    }

                    defJobHallGiftPacks?.await()?.let { bean ->
                        bean.takeSuccessful?.data?.let { giftPacks ->
                            pdpBizData.hallGiftPacksJava = giftPacks
                            val price = pdpBizData.optSalePrice
                            // The best coupon is worked out for this single SKU, using its
                            // category (or an empty string) and the current optimal price.
                            val optimalCoupon = queryOptCouponWithGivenSku(
                                giftPacks, listOf(
                                    CouponSkuCalculator.Sku(
                                        pdpBizData.productType?.cate?:"", siteArea, skuId, price
                                    )
                                )
                            )
                            if (optimalCoupon != null) {
                                // Gift pack coupons are not yet owned by the user, so they are
                                // marked hasOwn = false. This lets the bottom bar tell them apart
                                // from the user's own coupons.
                                optimalCoupon.hasOwn = false
                                pdpBizData.optimalCoupon = optimalCoupon
                            } else {
                                pdpBizData.optimalCoupon = null
                            }
                        }
                    }

                    // A guest never has a user coupon job, so the bottom bar is finished here with
                    // only the gift pack result.
                    if (defJobUserAvailableCoupon == null) {
                        pdpBizData.updateBottomBar()

                        onBottomBarUpdate.postValue(Unit)
                        onSkuPrimaryDataFound.postValue(Unit)
                        return@launch
                    }

                    defJobUserAvailableCoupon.await()?.let { bean ->
                        bean.takeSuccessful?.data?.let { accountCouponList ->
                            pdpBizData.userAvailableCouponList.clear()
                            pdpBizData.userAvailableCouponList.addAll(accountCouponList)

                            val price = pdpBizData.optSalePrice
                            val optimalCoupon = queryOptCouponWithGivenSku(
                                pdpBizData.userAvailableCouponList, listOf(
                                    CouponSkuCalculator.Sku(
                                        pdpBizData.productType?.cate?:"", siteArea, skuId, price
                                    )
                                )
                            )
                            // When the user coupon request fails, optimalCoupon is left unchanged,
                            // and the bottom bar is still rebuilt and posted.
                            if (optimalCoupon != null) {
                                pdpBizData.optimalCoupon = optimalCoupon
                            } else {
                                pdpBizData.optimalCoupon = null
                            }
                        }
                    }

                    pdpBizData.updateBottomBar()

                    onBottomBarUpdate.postValue(Unit)
                    onSkuPrimaryDataFound.postValue(Unit)

                    return@launch
                }
                SkuTypeOption.LUCKY_BAG -> {
                    if (spuDetailResp == null) return@launch
                    // The lucky bag config is required. Without it the whole load fails, even
                    // though the type check has already passed.
                    val configResponse = repository.fetchLuckyBagConfig(siteArea, skuId)
                    val luckyBagConfig = configResponse.takeSuccessful?.data
                    if (luckyBagConfig == null) {
                        onSkuPrimaryDataFailed.postValue(configResponse.responseError ?: ResponseError.UnKnownError())
                        return@launch
                    }
                    pdpBizData.luckyBagConfig = luckyBagConfig
                    pdpBizData.bannerUIData = SkuBannerUIData.mapFromLuckyBagConfig(luckyBagConfig)
                    pdpBizData.luckyBagSkuGroupUIData = LuckyBagSkuGroupUIData.mapFromLuckyBagDetail(luckyBagConfig)
                    pdpBizData.luckyBagNoticeUIData = SkuRichTextUIData.mapFromLuckyBagDetail(luckyBagConfig)
                    pdpBizData.bottomBarUIData = ProductDetailBottomBarUIData.mapFromSkuDetailJava(SkuTypeOption.LUCKY_BAG, siteArea,skuId, spuDetailResp, pdpBizData.optSalePrice)

                    // 创建盲盒专用的秒杀活动数据
                    pdpBizData.secKilEvent = spuDetailResp.specialPriceList?.findSecKilEvent?.let {
                        // Unlike GAME, the lucky bag seckill event takes its SKU data from the
                        // bottom bar, because no price UI data is built for this type. So this
                        // must run after the bottom bar is set.
                        pdpBizData.bottomBarUIData?.skuData?.let { it1 ->
                            SecKilEventUIData.mapFromSkuSpecialPrice(it1, it)
                        }
                    }

                    // Additional data is fetched only after the primary event is posted, so the
                    // primary components appear first.
                    onSkuPrimaryDataFound.postValue(Unit)
                    fetchLuckyBagSkuAdditionalData(skuId, siteArea)
                    return@launch
                }
                else -> return@launch
            }
        }
    }

}
