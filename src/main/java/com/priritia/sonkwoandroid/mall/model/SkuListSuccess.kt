/*
 * Handles a SKU list response: it drops null SKUs, works out which coupons apply, prices abroad
 * SKUs with their best coupon, and posts the mapped UI items. A null skus list posts a failure
 * instead. Only a refresh of a game list calls fetchCouponInfo, and that fetch replaces the shared
 * couponList only when no coupon carries an error code. Other game-list loads reuse couponList.
 */
package com.priritia.sonkwoandroid.mall.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.params.MallListParam
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBean
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import com.priritia.sonkwoandroid.search.bean.SearchResultSku

internal suspend fun ObnotroMallCommonModel.skuListSuccess(
    param: MallListParam,
    response: HttpResponse
) {
    val resBean = response as? SearchResultBean

    if (resBean?.skus == null) {
        skuListEvent.postValue(
            UIState.OnBizFailed()
        )
        return
    }

    val list = arrayListOf<SearchResultSku>()
    resBean.skus.forEach {
        // Null entries are dropped.
        it?:return@forEach
        list += it
    }

    // Non-game lists get an empty result, so the coupon step below is skipped and no SKU is
    // marked.
    val couponInfoResult = if (param.isGame) {//只有游戏分类可以使用优惠券些逻辑
        if (param.isRefresh()) {
            try {//首页多可以一次，如果出现异常就沿用首页或上次加载的信息
                val fetchedCoupons = fetchCouponInfo()
                val didCouponFailed = fetchedCoupons.any {
                    it.errorCode.isNullOrBlank().not()
                }
                // One error code among the fetched coupons yields null, which skips coupon pricing
                // and leaves couponList unchanged.
                if (didCouponFailed) {
                    null
                } else {
                    // also returns couponList itself after the refill, so the result and the
                    // shared list are the same object.
                    couponList.also {
                        it.clear()
                        it.addAll(fetchedCoupons)
                    }
                }
            } catch (e: Exception) {
                // A failed fetch falls back to the coupons kept from the last successful load.
                couponList
            }
        } else {
            couponList
        }
    } else {
        listOf()
    }

    if (!couponInfoResult.isNullOrEmpty()) {
        val validCoupons = couponInfoResult.filter {
            val currentTimeMillis = System.currentTimeMillis()
            // Both ends of the window are inclusive: with beginAt 100 and endAt 200, the coupon
            // still counts at 200.
            currentTimeMillis >= it.beginAt && currentTimeMillis <= it.endAt
        }
        couponViewMode.validCoupons = CouponInfoConfigBean().apply {
            addAll(validCoupons)
        }
        list.forEach {
            // Only abroad SKUs with a null status are repriced, yet canUseCoupon is set for every
            // SKU from whatever useCouponPrice it already holds.
            if (it.area == "abroad" && it.status == null) {
                it.useCouponPrice =
                    couponViewMode.getOptimalCoupon(it.id, it.sale_price).orEmpty()
            }
            it.canUseCoupon = !it.useCouponPrice.isNullOrBlank()
        }
    }


    // The two sort flags are true only when sortType equals one of these fixed labels exactly.
    skuListEvent.postValue(
        UIState.OnBizSuccess(
            PLPItemUIData.mapBySearchResultSkuForMall(
                list,
                param.skuType,
                this.sortType == "新品",
                this.sortType == "预售"

            )
        )
    )

}
