package com.priritia.sonkwoandroid.pdp

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.getAllUserIdList
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponWithGivenSku
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.response.findSkuCountDataById
import com.obnotro.base.work.UserManager
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilEventUIData
import com.priritia.sonkwoandroid.pdp.ui.bean.LuckyBagExchangedUIData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object

    // Loads the extra data for a lucky bag SKU: sku counts, secKil events, hall gift
    // packs, coupons and exchange records, then pushes the results to the page state.
    fun fetchLuckyBagSkuAdditionalData(skuId: String, siteArea: SiteAreaEnum) {
        viewModelScope.launch {
            // 1.请求sku购买信息
            val skuCountLike = if (UserManager.isLogin()) {
                async {
                    fetchSkuCountData(siteArea, skuId)
                }
            } else {
                null
            }

            // 2.请求sku关联秒杀场次信息
            val requestSecKilCountDataStartTime = Ref.LongRef()
            val requestSecKilCountDataEndTime = Ref.LongRef()

            val secKilEventModelLike = if (pdpBizData.hasInProgressSecKilInfo(true)) {
                async {
                    fetchSkuSecKilEvent(
                        siteArea,
                        skuId,
                        requestSecKilCountDataStartTime,
                        requestSecKilCountDataEndTime
                    )
                }
            } else {
                null
            }

            // 3.请求会场礼包信息
            val hallGiftPackLike = if (!UserManager.isLogin()) {
                async {
                    fetchHallGiftPacks(siteArea)
                }
            } else {
                null
            }

            // 4.未登录不请求用户优惠券信息，关联秒杀场次后不请求用户优惠券信息
            val associateSecKil = secKilEventModelLike != null
            // Logged in with a secKil lookup started: the coupon request is held back until the
            // secKil result shows whether an event is still in progress.
            val skipUserAvailableCoupon = UserManager.isLogin() && associateSecKil
            var userAvailableCoupons = if (UserManager.isLogin() && !skipUserAvailableCoupon) {
                async {
                    fetchUserAvailableCoupon(siteArea)
                }
            } else {
                null
            }

            // 5.请求交换记录
            val exchangedInfoLike = async {
                fetchExchangedInfo(siteArea, skuId)
            }

            // region 获取拥有数量
            val skuCountDataModel = skuCountLike?.await()
                ?.takeSuccessful?.data?.let {
                    findSkuCountDataById(it, pdpBizData.skuId)
                }
            if (skuCountDataModel != null) {
                pdpBizData.skuCountUIData.apply {
                    updateBySkuCountDataModel(
                        skuCountDataModel
                    )
                }.also {
                    // hasOwn follows the count data just applied, so it is set after the update.
                    pdpBizData.hasOwn = it.hasPurchased
                }
            } else {
                pdpBizData.skuCountUIData.tryUpdateUserRemainingPurchasableCountByDef()
            }
            // endregion

            // region 获取秒杀场次
            val secKilEventModel = secKilEventModelLike?.await()
                ?.takeSuccessful?.data
            if (secKilEventModel != null) {
                // The event count query needs a logged in user; a guest still gets the event,
                // mapped with null count data.
                val secKilEventId = secKilEventModel
                    .secKilEventId
                    ?.takeIf { UserManager.isLogin() }
                var batchQueryEventCountData = if (secKilEventId != null) {
                    repository.querySecKilEventCountData(
                        siteArea,
                        secKilEventId
                    ).takeSuccessful?.data
                } else {
                    null
                }
                // 秒杀场次数据更新
                val requestSecKilCountDataTimeCosted =
                    requestSecKilCountDataStartTime.element +
                            (SystemClock.elapsedRealtime() - requestSecKilCountDataEndTime.element)

                pdpBizData.secKilEvent =
                    pdpBizData.bottomBarUIData?.skuData?.let { skuDetail ->
                        SecKilEventUIData.mapFromSkuDetail(
                            skuDetail,
                            secKilEventModel,
                            requestSecKilCountDataTimeCosted.toString(),
                            batchQueryEventCountData
                        )
                    }
            }
            // endregion

            // region 请求登录后的可用优惠券
            // The request skipped for a seckill SKU is made once no seckill is in progress.
            if (!pdpBizData.hasInProgressSecKilInfo()
                && skipUserAvailableCoupon
            ) {
                userAvailableCoupons = async {
                    fetchUserAvailableCoupon(siteArea)
                }
            }
            // endregion

            val skuModelList = listOf(
                CouponSkuCalculator.Sku(
                    pdpBizData.productType?.cate ?: "", siteArea, skuId, pdpBizData.optSalePrice
                )
            )
            // region 获取可用优惠券：会场礼包
            hallGiftPackLike?.await()
                ?.takeSuccessful?.data?.also { couponList ->
                    queryOptCouponWithGivenSku(
                        couponList, skuModelList
                    )?.also {
                        // Hall gift pack coupons are offers, not coupons the user already holds.
                        it.hasOwn = false
                        pdpBizData.optimalCoupon = it
                    } ?: run {
                        pdpBizData.optimalCoupon = null
                    }
                }
            // endregion

            // region 获取可用优惠券：登录后
            userAvailableCoupons?.await()
                ?.takeSuccessful?.data?.also { couponList ->
                    pdpBizData.userAvailableCouponList.apply {
                        clear()
                        addAll(couponList)
                    }
                    queryOptCouponWithGivenSku(
                        pdpBizData.userAvailableCouponList, skuModelList
                    )?.also {
                        pdpBizData.optimalCoupon = it
                    } ?: run {
                        pdpBizData.optimalCoupon = null
                    }
                }
            // endregion

            // 最后更新底栏UI
            pdpBizData.updateBottomBar()
            onBottomBarUpdate.postValue(Unit)
            onSkuDataUpdate.postValue(Unit)

            // 更新兑换记录
            exchangedInfoLike.await()
                .takeSuccessful?.data?.also { exchangedInfo ->
                    exchangedInfo.getAllUserIdList()
                        ?.takeIf {
                            // An empty id list skips the user info request; records then keep no
                            // user info but are still mapped.
                            it.isNotEmpty()
                        }
                        ?.let {
                            async {
                                queryUserInfo(it)
                            }
                        }
                        ?.await()
                        ?.takeSuccessful?.data?.also { userInfoList ->
                            // 匹配用户信息
                            exchangedInfo.exchangedInfoList?.forEach { record ->
                                userInfoList.firstOrNull { userInfo ->
                                    userInfo.userId == record.leftUserId
                                }?.also {
                                    record.setLeftUserInfo(it)
                                }
                                userInfoList.firstOrNull { userInfo ->
                                    userInfo.userId == record.rightUserId
                                }?.also {
                                    record.setRightUserInfo(it)
                                }
                            }
                        }
                }?.also { exchangedInfo ->
                    pdpBizData.luckyBagExchangedUIData = LuckyBagExchangedUIData.mapFromLuckyBagDetail(
                        exchangedInfo
                    )
                }
            onSkuDataUpdate.postValue(Unit)
        }
    }

}
