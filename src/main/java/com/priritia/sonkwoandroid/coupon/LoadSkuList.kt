/*
 * Loads the SKUs a coupon can be used on. It builds search params from MallParamsV3, fetches them
 * through the repository, maps the results to PLPItemUIData and drops seckill items. It then syncs
 * usageBizData and posts the success or failure state to skuListEvent.
 */
package com.priritia.sonkwoandroid.coupon

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.MallParamsV3

private suspend fun CouponUsageViewModel.loadSkuList(showLoading: Boolean, params: MallParamsV3) {
    // The loading indicator is toggled only when requested, and it is hidden once the request
    // returns, before the result is handled.
    if (showLoading) {
        loadingViewEvent.postValue(true)
    }
    val requestParam = SearchActionParams.createBySearchSkuJava(
        params = params.exportedQueryParams
    )

    val response = repository.fetchUsageSkuListJava(requestParam)

    if (showLoading) {
        loadingViewEvent.postValue(false)
    }

    // This is null when the response was not successful, which sends control to the failure
    // branch.
    val searchSkuResponse = response.takeSuccessful?.data

    if (searchSkuResponse != null) {
        // 获取到搜索结果数据
        val bizItemUIData = searchSkuResponse.list.orEmpty().mapNotNull {
            // Items for which the mapper returns null are dropped.
            PLPItemUIData.mapBySkuEndpointModel(it)
        }.filter {
            // 过滤掉秒杀商品
            it.validSecKillInfo(
                onlyWithinStartTime = true,
                onlyAvailable = true,
            ) == null
        }

        // syncSkuUIStatus is called before the list is posted.
        usageBizData.syncSkuUIStatus(bizItemUIData)

        skuListEvent.postValue(UIBizState.OnBizSuccess(bizItemUIData))
    } else {
        // Falls back to UnKnownError when the response carries no error.
        skuListEvent.postValue(
            UIBizState.OnBizFailed(
                cause = response.responseError ?: ResponseError.UnKnownError()
            )
        )
    }
}
