/*
 * Finds the manually configured waterfall slot, either the one passed in or the first matching
 * slot fetched by feedId. If that slot is valid right now, each custom mix entry becomes a
 * StaggerArticleBean holding its picture, text, link, position and slot id, and the list is posted
 * through staggerManuallyResult. If the slot is not valid, an empty list is posted. A failed fetch
 * only reaches the listener.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.response.LayoutHomeWaterFlowManuallySlotBean
import com.obnotro.base.dal.endpoints.forum.response.ext.getInTimeValid
import com.obnotro.base.dal.endpoints.service.link
import com.obnotro.base.dal.endpoints.service.picture
import com.obnotro.base.dal.endpoints.service.text
import com.priritia.sonkwoandroid.home.bean.StaggerArticleBean

internal suspend fun fetchManuallyFeeds(
    goHeadSlot: LayoutHomeWaterFlowManuallySlotBean?,
    viewModel: HomeRecommendViewModelV2,
    feedId: String
) {
    val headSlot = goHeadSlot ?: viewModel.repository.fetchRecomSlotById(listOf(feedId)).let { response ->
        response.takeSuccessful?.data?.let { list ->
            list.filterIsInstance<LayoutHomeWaterFlowManuallySlotBean>().firstOrNull()
        } ?: run {
            val error = response.responseError ?: ResponseError.UnKnownError()
            viewModel.listener?.onError(error.code, error.msg)
            // This return leaves the whole function, so the visibility flag and the posted list
            // stay as they were.
            return
        }
    }

    viewModel.run {
        visWaterFlowManuallyAPP = headSlot.getInTimeValid()
        if (visWaterFlowManuallyAPP) {
            // A missing theme or mix list gives an empty mutable list instead of null.
            stageManuallyData = headSlot.theme?.customMixList?.mapIndexed { index, customMixListBean ->
                val slotId = headSlot.slotId?.toIntOrNull() ?: 0
                StaggerArticleBean(
                    customMixListBean.picture.orEmpty(),
                    customMixListBean.text.orEmpty(),
                    customMixListBean.link.orEmpty(),
                    index,
                    slotId
                )
            }?.toMutableList() ?: ArrayList()
            staggerManuallyResult.postValue(stageManuallyData)
        } else {
            stageManuallyData = ArrayList()
            staggerManuallyResult.postValue(stageManuallyData)
        }
    }
}
