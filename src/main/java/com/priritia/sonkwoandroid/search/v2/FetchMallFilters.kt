/*
 * Fetches the mall filter configuration for a SKU category and posts exactly one result, paired
 * with that category, to mallFiltersEvent. The request chosen in the first when must match the
 * bean type checked in the second. A null, mismatched or unsuccessful response, or missing data,
 * falls through to the single failure post at the end. For manual fetches, the loading view is
 * hidden before any result is posted.
 */
package com.priritia.sonkwoandroid.search.v2

import com.obnotro.base.dal.core.response.ResponseError
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean
import com.priritia.sonkwoandroid.mall.bean.VirtualTagShowBean
import com.priritia.sonkwoandroid.mall.v2.MallFilterGroupUIData

/**
 * 按商品类别拉取商城筛选项，结果（成功或失败）通过 mallFiltersEvent 下发
 *
 * @param skuCate GAME/ LUCKY_BAG 走游戏筛选，VIRTUAL 走虚拟筛选，其他类别直接失败
 * */
internal suspend fun fetchMallFilters(skuCate: SkuTypeOption, viewModel: SearchViewModel, byManually: Boolean){
    // Categories other than GAME, LUCKY_BAG and VIRTUAL make no request, so response stays null
    // and they end in the failure post.
    val response = when(skuCate){
        SkuTypeOption.GAME,
        SkuTypeOption.LUCKY_BAG -> viewModel.fetchMallGameFilters()
        SkuTypeOption.VIRTUAL -> viewModel.fetchMallVirtualFilters()
        else ->  null
    }
    // The loading view is hidden only for manual fetches, and before the result is posted, whether
    // it succeeded or failed.
    if(byManually) viewModel.loadingViewEvent.postValue(false)
    when(skuCate){
        SkuTypeOption.GAME,
        SkuTypeOption.LUCKY_BAG -> {
            // The response must be a MallGameConfigBean whose success is exactly true; a false or
            // null flag counts as failure.
            val validConfig = response?.takeIf { it is MallGameConfigBean && it.success == true } as? MallGameConfigBean
            val data = validConfig?.data
            if(data != null){
                viewModel.mallFiltersEvent.postValue(skuCate to UIBizState.OnBizSuccess(SearchBizData.ResultMallFilterData(
                    skuCate,
                    MallFilterGroupUIData.createByMallGameFilters(data),
                    MallFilterGroupUIData.createByMallGameOuterVisibleFilters(data),
                )))
                // Returning here keeps the trailing failure post from also firing after a success.
                return
            }
        }
        SkuTypeOption.VIRTUAL -> {
            // The same check applies to virtual filters, but both filter lists are built from
            // tagConfigs rather than from the whole data object.
            val validConfig = response?.takeIf { it is VirtualTagShowBean && it.success == true } as? VirtualTagShowBean
            val data = validConfig?.data
            if(data != null){
                viewModel.mallFiltersEvent.postValue(skuCate to UIBizState.OnBizSuccess(SearchBizData.ResultMallFilterData(
                    skuCate,
                    MallFilterGroupUIData.createByMallVirtualFilters(data.tagConfigs),
                    MallFilterGroupUIData.createByMallVirtualOuterVisibleFilters(data.tagConfigs),
                )))
                return
            }
        }
        else -> {}
    }
    // This is reached for unsupported categories, null responses, a flag that is not true, or null
    // data. In each case the error carries no server detail.
    viewModel.mallFiltersEvent.postValue(skuCate to UIBizState.OnBizFailed(ResponseError.UnKnownError()))
}
