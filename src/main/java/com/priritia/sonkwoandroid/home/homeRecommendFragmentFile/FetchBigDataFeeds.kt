/*
 * Finds the head slot of the waterfall feed, either the one passed in or the first one fetched by
 * feedId. If that slot is valid right now, it loads a page of stagger items and posts them through
 * staggerResult. The paging counter isLoadMoreStagger lives on the view model, and it also sets
 * the refresh and first-visit flags.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeWaterFlowSlotBean
import com.obnotro.base.dal.endpoints.forum.response.ext.getInTimeValid

internal suspend fun fetchBigDataFeeds(
    goHeadSlot: LayoutHomeWaterFlowSlotBean?,
    viewModel: HomeRecommendViewModelV2,
    feedId: String
) {
    val headSlot = goHeadSlot ?: viewModel.repository.fetchRecomSlotById(listOf(feedId)).let { response ->
        response.takeSuccessful?.data?.let { list ->
            list.filterIsInstance<LayoutHomeWaterFlowSlotBean>().firstOrNull()
        } ?: run {
            val error = response.responseError ?: ResponseError.UnKnownError()
            viewModel.listener?.onError(error.code, error.msg)
            // Since run is inline, this return leaves fetchBigDataFeeds itself. When responseError
            // is null, for example on an empty success, the error reported is UnKnownError.
            return
        }
    }

    viewModel.run {
        visWaterFlowAPP = headSlot.getInTimeValid()

        // This is true only for a refresh after init on page zero. For example, isInit false,
        // isRefreshStaggers true and isLoadMoreStagger 0 give true.
        isRefreshStagger = !isInit && isRefreshStaggers && isLoadMoreStagger == 0
        bannerFirstVisit = isFirstVisit && isLoadMoreStagger == 0
        if (visWaterFlowAPP) {


            val isFirstRefresh: String = if (bannerFirstVisit) {
                "1"
            } else {
                "0"
            }

            // Requests 20 items, and sends "1" only on a first visit at page zero.
            val staggMessage = getStaggerMessage(isFirstRefresh, 20, isRefreshStagger)
            if (staggMessage.data == null) {
                listener?.onError(staggMessage.errorCode, staggMessage.errorMsg)
                if (goHeadSlot != null && isInit && staggerHeadData.isNotEmpty()) {
                    // lateinit listener may not have been set yet
                    runCatching { staggerViewErrorListener }.getOrNull()?.viewError()
                }

            }
            staggMessage.data?.apply {
                //列表的数据
                stageData = operateStagger(this)
                staggerResult.postValue(stageData)
                // 加载更多页数加1
                isLoadMoreStagger++
            }
        } else {
            // When the slot is not valid, an empty list is still posted, so observers get a
            // cleared result.
            stageData = ArrayList()
            staggerResult.postValue(stageData)
        }
    }
}
