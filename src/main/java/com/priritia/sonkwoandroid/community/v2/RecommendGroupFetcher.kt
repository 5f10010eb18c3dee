/*
 * Suspends on the view model's fetchRecommendGroup and returns its response unchanged, as the
 * counterpart to the Obnotro recommend-group fetcher.
 */
package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.RecommendGroupResponse

/**
 * 推荐社区组拉取段（加载社区组列表时调用）
 */
internal class RecommendGroupFetcher(
    private val viewModel: CommunityViewModelV2,
) {
    suspend fun fetch(): JavaApiResponse<RecommendGroupResponse> {
        return viewModel.fetchRecommendGroup()
    }
}
