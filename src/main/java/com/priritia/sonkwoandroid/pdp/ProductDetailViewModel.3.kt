package com.priritia.sonkwoandroid.pdp

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.data.response.QueryCpsInviteCodeResponse
import com.obnotro.base.dal.endpoints.data.response.QueryCpsScaleBySkuResponse
import com.obnotro.base.dal.endpoints.forum.response.UserAvailableCouponBean
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.forum.response.queryPiecedCouponFromGivenCoupons
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.allInSteamOwnSkuIds
import com.obnotro.base.dal.endpoints.main.response.findSkuCountDataById
import com.obnotro.base.dal.endpoints.main.response.skuInWish
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuActiveThemeConfigUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuCpsInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuMyHardwareVsSkuUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuOffInfoUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuPublisherRecommendSlotUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuSteamPanelUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuTabPageInfoUIData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProductDetailViewModel : ObnotroBaseViewModel() {
    companion object

    //<editor-fold desc="fetchAdditionalData">

    // Loads the extra data for a game SKU in one coroutine: it starts the requests, then applies each result.
    fun fetchGameSkuAdditionalData(skuId: String, siteArea : SiteAreaEnum) {
        viewModelScope.launch {
            // 发了请求, 调了接口, 都算成功. 该数据不存在, 是业务正常情况, 不影响block
            val skuCountDataDeferred = if (UserManager.isLogin()) async { fetchSkuCountData(siteArea,skuId) } else null
            val pointBackBySkuDeferred = if (UserManager.isLogin()) async { fetchPointBackBySku(siteArea,skuId) } else null
            val steamOwnedDeferred = if (UserManager.isLogin()) async { fetchSteamHasOwn(siteArea,skuId) } else null
            val skuAddedWishDeferred = if (UserManager.isLogin()) async { fetchHasAddedWish(siteArea,skuId) } else null

            //秒杀开始
            val secKilTimeStamp = Ref.LongRef()
            val secKilRequestBeginTime = Ref.LongRef()
            // directlyUpdate = true is passed only on this first check; the recheck after the
            // seckill result uses the default.
            val skuSecKilDataDeferred = if (pdpBizData.hasInProgressSecKilInfo(directlyUpdate = true)) //秒杀
                async {
                    fetchSkuSecKilEvent(siteArea,skuId, secKilTimeStamp, secKilRequestBeginTime)
                } else null
            val hasSecKil = skuSecKilDataDeferred != null

            // Hall gift packs are fetched only when logged out, and coupons only when logged in,
            // so at most one of the two sets optimalCoupon below.
            val hallLiftPackDeferred =
                if (!UserManager.isLogin()) { //未登录才请求礼包
                    async { fetchHallGiftPacks(siteArea) }
                } else null

            //秒杀结束
            val couponFilteredBySecKil = UserManager.isLogin() && hasSecKil
            // This is a var because the deferred can be replaced after the seckill result arrives.
            var couponsFilteredByHallGiftPackDeferred = if (UserManager.isLogin() && !couponFilteredBySecKil) { //已登录才请求券
                async { fetchUserAvailableCoupon(siteArea) }
            } else null

            val activeThemeConfigDeferred = async{ fetchActiveThemeConfig(siteArea,skuId) }

            val recommendSlotByPublisherDeferred2 = async { fetchPublisherRecommendSlot(siteArea) }

            val steamPlayerInfoDeferred = async { fetchSteamPlayerInfo(siteArea,skuId) }

            val myHardwareConfigDeferred = if (UserManager.isLogin()) async { fetchMyHardwareVsSku(siteArea,skuId) } else null

            val skuReviewDeferred = async { fetchSkuReviewInfo(siteArea,skuId) }

            val cpsScaleDeferred = async { fetchCpsRate(siteArea,skuId) }

            val userId = MainActivity.userInfo?.id?.takeIf { it > 0 }
            val cpsInviteCodeDeferred = if (UserManager.isLogin() && userId != null) async { fetchCpsInviteCode(siteArea,userId) } else null

            val ratingRankInfoDeferred = async { fetchInRankingInfo(siteArea,skuId) }

            val steamSimilarGameDeferred = async { fetchSteamSimilarGame(siteArea,skuId) }

            // A missing count entry for the current SKU is a normal case; it falls back to the
            // default remaining purchasable count instead of updating from the model.
            skuCountDataDeferred?.await()?.takeSuccessful?.data.let {
                val cur = pdpBizData.skuId
                if (it != null) {
                    it.findSkuCountDataById(cur)
                } else {
                    null
                }
            }.run {
                val countUIData = pdpBizData.skuCountUIData
                var updated = false
                if (this != null) {
                    countUIData.updateBySkuCountDataModel(this)
                    // hasOwn mirrors hasPurchased only when count data was found; otherwise it
                    // keeps its previous value.
                    pdpBizData.hasOwn = countUIData.hasPurchased
                    updated = true
                }
                if (!updated) countUIData.tryUpdateUserRemainingPurchasableCountByDef()
            }
            // The bottom bar is refreshed here, as soon as count data is in, and again after
            // coupons and theme config are applied.
            pdpBizData.updateBottomBar()
            onBottomBarUpdate.postValue(Unit)

            // The owned list is replaced, not merged, and only when the request succeeds; a failed
            // request keeps the previous list.
            val skuId2InSteamOwnInfo = steamOwnedDeferred?.await()?.takeSuccessful?.data
            if(skuId2InSteamOwnInfo!=null){
                pdpBizData.inSteamOwnSkuIdList.clear()
                pdpBizData.inSteamOwnSkuIdList.addAll(skuId2InSteamOwnInfo.allInSteamOwnSkuIds)
            }

            val skuAddedWish = skuAddedWishDeferred?.await()?.takeSuccessful?.data
            if(skuAddedWish!=null){
                pdpBizData.hasAddedWish = skuAddedWish.skuInWish(skuId)
            }

            //<editor-fold desc="秒杀事件处理">
            val skuSecKil = skuSecKilDataDeferred?.await()?.takeSuccessful?.data
            if (skuSecKil != null) {
                val secKilEventModel = skuSecKil
                // Count data for the event is only queried for a logged-in user and only when the
                // event has an id; otherwise it stays null and the event is mapped without it.
                val secKilEventCountInfo = skuSecKil.secKilEventId?.takeIf { UserManager.isLogin() }?.let {
                    repository.querySecKilEventCountData(siteArea,it).takeSuccessful?.data
                }
                // The server time is the timestamp captured by the request plus the elapsed time
                // since the request began, measured with elapsedRealtime so wall-clock changes on
                // the device don't shift it. For example, a timestamp of 1000 with 300 ms elapsed
                // gives 1300.
                val secKilRequestDuration = SystemClock.elapsedRealtime() - secKilRequestBeginTime.element
                val curSecKilServerTime = secKilTimeStamp.element + secKilRequestDuration //当前秒杀时间 服务器时间
                pdpBizData.secKilEvent =
                    pdpBizData.priceUIData?.skuData?.let { sku ->
                        SecKilEventUIData.mapFromSkuDetail(
                            sku,
                            secKilEventModel,
                            curSecKilServerTime.toString(),
                            secKilEventCountInfo
                        )
                    }
            }

            // 秒杀数据返回后再次确认, 秒杀已不在进行中时补请求券
            if (!pdpBizData.hasInProgressSecKilInfo() && couponFilteredBySecKil) {
                couponsFilteredByHallGiftPackDeferred = async { fetchUserAvailableCoupon(siteArea) }
            }

            // A logged-out user never keeps a pieced target coupon; it is only recomputed from the
            // user's coupons.
            if(!UserManager.isLogin()) pdpBizData.pieceTargetCoupon = null

            val skuCategory = pdpBizData.productType?.cate ?: ""
            val skuSalePrice = pdpBizData.optSalePrice
            // The optimal coupon is computed against a single-item list for this SKU at its
            // optimal sale price; a missing category becomes an empty string.
            val defSkuList = listOf(CouponSkuCalculator.Sku(skuCategory,siteArea,skuId, skuSalePrice))
            val hallGiftPack2 = hallLiftPackDeferred?.await()?.takeSuccessful?.data
            if (hallGiftPack2 != null) {
                pdpBizData.hallGiftPacksJava = hallGiftPack2
                // A gift-pack coupon is marked as not owned, because the logged-out user has not
                // claimed it.
                pdpBizData.optimalCoupon = hallGiftPack2.queryOptCouponWithGivenSku(defSkuList)?.apply { hasOwn = false }
            }

            //<editor-fold desc="计算默认单品可用的优惠券">
            val couponsFilteredByHallGiftPack = couponsFilteredByHallGiftPackDeferred?.await()?.takeSuccessful?.data
            if (couponsFilteredByHallGiftPack != null) {
                pdpBizData.userAvailableCouponList.clear()
                pdpBizData.userAvailableCouponList.addAll(couponsFilteredByHallGiftPack)
                pdpBizData.optimalCoupon = pdpBizData.userAvailableCouponList.queryOptCouponWithGivenSku(defSkuList)
                val couponSkuList = pdpBizData.userAvailableCouponList
                val optimalCoupon = pdpBizData.optimalCoupon
                val couponId = optimalCoupon?.couponId
                // The pieced coupon is searched relative to the list entry whose id matches the
                // optimal coupon; with no optimal coupon or id the target is null.
                val targetCouponModel: UserAvailableCouponBean? =
                    if (optimalCoupon != null && couponId != null) { pdpBizData.userAvailableCouponList.firstOrNull { item -> item.couponId == couponId } }
                    else { null }

                pdpBizData.pieceTargetCoupon = couponSkuList.queryPiecedCouponFromGivenCoupons(skuCategory, defSkuList, targetCouponModel)
            }
            //</editor-fold>

            val activeThemeConfig = activeThemeConfigDeferred.await().takeSuccessful?.data
            if (activeThemeConfig != null) {
                pdpBizData.activeThemeConfig = SkuActiveThemeConfigUIData.mapFromSkuDetail(activeThemeConfig)
            }
            // The price kit is updated only after the seckill, coupon and theme results are all
            // applied, because it reads them together.
            pdpBizData.updatePriceKit()
            onPriceKitUpdate.postValue(Unit)
            pdpBizData.updateBottomBar()
            onBottomBarUpdate.postValue(Unit)
            //</editor-fold>

            val publisherRecommendSlot = recommendSlotByPublisherDeferred2.await()?.takeSuccessful?.data
            if (publisherRecommendSlot != null) {
                pdpBizData.publisherRecommendSlotUIData = SkuPublisherRecommendSlotUIData.mapFromSkuDetail(
                    pdpBizData.publisherId ?: "",
                    publisherRecommendSlot
                )
            }

            // The steam panel exists only for steam-activated SKUs; an existing panel is kept and
            // only filled in by the review and player-info steps below.
            if(pdpBizData.inSteamActivation){ //在steam激活
                if(pdpBizData.steamPanelUIData==null){ //空 生成默认值
                    pdpBizData.steamPanelUIData = SkuSteamPanelUIData(
                        skuState =  pdpBizData.skuState,
                        hasSupportedBuyWay =  pdpBizData.hasSupportedBuyWay,
                        isDLC = pdpBizData.isGameDLC)
                }
            }else{
                pdpBizData.steamPanelUIData = null
            }


            val skuReviewInfo = skuReviewDeferred.await().takeSuccessful?.data
            if (skuReviewInfo != null) {
                pdpBizData.tabPageInfoUIData = SkuTabPageInfoUIData.mapFromGameSkuDetail(skuReviewInfo)
                pdpBizData.steamPanelUIData?.inflateReviewInfo(skuReviewInfo)
            }

            val skuPlayerInfo = steamPlayerInfoDeferred.await().takeSuccessful?.data
            if (skuPlayerInfo != null) {
                pdpBizData.steamPanelUIData?.inflatePlayerInfo(skuPlayerInfo)
            }

            // Without login, or when the mapping returns null, the default comparison built from
            // the config requirements is used, so this field is never left unset.
            val myHardwareConfig: SkuMyHardwareVsSkuUIData? = myHardwareConfigDeferred?.await()?.takeSuccessful?.data
                .run {
                    if (this != null) {
                        SkuMyHardwareVsSkuUIData.mapFromSkuDetail2(
                            this,
                            pdpBizData.configRequirementUIData
                        )
                            ?: SkuMyHardwareVsSkuUIData.defaultHardwareVsData(pdpBizData.configRequirementUIData)
                    } else {
                        SkuMyHardwareVsSkuUIData.defaultHardwareVsData(pdpBizData.configRequirementUIData)
                    }
                }
            pdpBizData.myHardwareVsSkuUIData = myHardwareConfig

            val skuCpsData: QueryCpsScaleBySkuResponse? = cpsScaleDeferred.await().takeSuccessful?.data

            if (skuCpsData != null) {
                val skuSalePrice2 = pdpBizData.optSalePrice
                // The invite code is awaited only when the CPS rate succeeded; it is null for
                // logged-out users or when the user id is not positive.
                val sourceModel: QueryCpsInviteCodeResponse? = cpsInviteCodeDeferred?.await()?.takeSuccessful?.data
                pdpBizData.cpsInfoUIData = SkuCpsInfoUIData.mapFromSkuDetail(skuId, siteArea,
                    skuSalePrice2, skuCpsData, sourceModel)
            }

            val ratingRankInfo = ratingRankInfoDeferred.await().takeSuccessful
            if (ratingRankInfo != null) {
                pdpBizData.basicInfoUIData?.updateRankingTag(ratingRankInfo.data)
            }

            val steamSimilarInfo = steamSimilarGameDeferred.await().takeSuccessful?.data
            if (steamSimilarInfo != null) {
                pdpBizData.relationSkuListUIData?.inflateSteamSimilarGame(steamSimilarInfo)
            }

            //按登录态把券数据同步到关联商品模块
            if (UserManager.isLogin()) {
                pdpBizData.relationSkuListUIData?.onReceiveCouponData(userAvailableCouponList = pdpBizData.userAvailableCouponList)
            } else {
                pdpBizData.relationSkuListUIData?.onReceiveCouponData(pdpBizData.hallGiftPacksJava)
            }

            // When the off-info column is not supported the point-back result is never awaited and
            // the field is cleared.
            pdpBizData.offInfoUIData = if(!pdpBizData.offInfoColumnSupport) null else {
                val skuPointBackInfo = pointBackBySkuDeferred?.await()?.takeSuccessful?.data
                SkuOffInfoUIData.mapFromGameSkuDetail(pdpBizData, skuPointBackInfo, UserManager.isLogin())
            }

            // These notifications are posted last, after every result has been applied to
            // pdpBizData.
            onSkuDataUpdate.postValue(Unit)
            onTemplateDataFinished.postValue(Unit)
            onSkuPrimaryDataFound.postValue(Unit)
        }
    }

    //</editor-fold>
}
