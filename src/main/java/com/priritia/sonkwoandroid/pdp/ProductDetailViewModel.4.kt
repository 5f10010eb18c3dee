package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.endpoints.forum.QuerySkuHistoryPriceParams
import com.obnotro.base.dal.endpoints.forum.QuerySkuRelatedPostParams
import com.obnotro.common.core.ObnotroBaseViewModel
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.pdp.ui.bean.SkuRelationCommunityUIData

class ProductDetailViewModel : ObnotroBaseViewModel() {

    companion object {

    }

    fun fetchSkuHistoryPriceData() {
        // Query with the tab covering the most days
        val longestTimeRangeTabEnum =
            pdpBizData.historyPriceTabList.reduceOrNull { acc, timeRangeTabEnum ->
                if (acc.days < timeRangeTabEnum.days) {
                    timeRangeTabEnum
                } else {
                    acc
                }
            }
        // With an empty tab list the fold yields null, so no request is made and no event is
        // posted. On equal day counts the earlier tab is kept.
        longestTimeRangeTabEnum?.let {
            launchApi(
                api = {
                    val params = QuerySkuHistoryPriceParams(pdpBizData.skuId, days = it.days)
                    repository.fetchSkuHistoryPriceById(pdpBizData.siteArea, params)
                },
                doSuccess = { responseData ->
                    kotlin.runCatching {
                        // A null body counts as a business success with false, not as a failure;
                        // observers get the same signal when inflating the data throws.
                        responseData?.let {
                            pdpBizData.inflateSkuHistoryPriceData(it)
                            skuHistoryPriceDataEvent.postValue(UIBizState.OnBizSuccess(true))
                        } ?: kotlin.run {
                            skuHistoryPriceDataEvent.postValue(UIBizState.OnBizSuccess(false))
                        }
                    }.onFailure {
                        skuHistoryPriceDataEvent.postValue(UIBizState.OnBizSuccess(false))
                    }
                },
                doError = { error, _ ->
                    skuHistoryPriceDataEvent.postValue(UIBizState.OnBizFailed(error))
                }
            )
        }
    }

    /**
     * withLoading only controls the loading indicator, not whether the request runs.
     */
    fun fetchRelatedCommunityPost(
        withNews: Boolean = false,
        withTheme: Boolean = false,
        withLoading: Boolean = true
    ) {
        // With neither flag set nothing is fetched. When both are set, only the news tab is
        // queried and only the news event fires.
        if (withNews || withTheme) {
            launchApi(
                api = {
                    val params = QuerySkuRelatedPostParams(
                        pageType = QuerySkuRelatedPostParams.PageType.SkuPage.value,
                        relatedFrom = QuerySkuRelatedPostParams.RelatedFrom.Sku.value,
                        skuId = pdpBizData.skuId,
                        styles = pdpBizData.relatedTagIds,
                        pageSize = 1,
                        page = 1,
                        tabType = if (withNews) {
                            QuerySkuRelatedPostParams.TabType.Information.value
                        } else {
                            QuerySkuRelatedPostParams.TabType.Theme.value
                        }

                    )
                    repository.fetchRelatedCommunityPost(pdpBizData.siteArea, params)
                },
                doSuccess = { data ->
                    val finalRelationData =
                        pdpBizData.relationCommunityData ?: SkuRelationCommunityUIData.newIns()
                            .also {
                                // The holder is created lazily and stored, so a later news or
                                // theme update fills the same object instead of replacing the
                                // other tab's data.
                                pdpBizData.relationCommunityData = it
                            }
                    // 更新社区数据
                    if (withNews) {
                        finalRelationData.updateCommunityNewsPost(data)
                        communityNewsPostEvent.postValue(UIBizState.OnBizSuccess(Unit))
                    } else if (withTheme) {
                        finalRelationData.updateCommunityThemePost(data)
                        communityThemePostEvent.postValue(UIBizState.OnBizSuccess(Unit))
                    }
                },
                doError = { _, _ ->
                    if (withNews) {
                        // Errors post a failure with no cause, unlike the history price request,
                        // which passes the error along.
                        communityNewsPostEvent.postValue(UIBizState.OnBizFailed())
                    } else if (withTheme) {
                        communityThemePostEvent.postValue(UIBizState.OnBizFailed())
                    }
                },
                showLoading = withLoading
            )
        }
    }
}
