/*
 * Gets banner data through the view model's slotViewModel rather than its repository, as a typed
 * Java API response.
 */
package com.priritia.sonkwoandroid.sign

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse

/**
 * 签到banner
 * */
internal suspend fun SignInViewModel.bannerSlotDeferred(): JavaApiResponse<QueryRecommendSlotByNameResponse> {
    // Only one slot kind is requested, SIGN_IN_BANNER_APP.
    return slotViewModel.fetchRecomSlotByKind(slotKindList = listOf(RecommendSlotEnum.SIGN_IN_BANNER_APP))
}
