package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.ObnotroRecommendGroupResponse

/**
 * 另一路推荐社区组拉取段（加载社区组列表时调用）
 */
internal class ObnotroRecommendGroupFetcher(
    private val viewModel: CommunityViewModelV2,
) {
    /**
     * Delegates to the view model's Obnotro recommend-group request, a separate source from
     * RecommendGroupFetcher with its own response type.
     */
    suspend fun fetch(): JavaApiResponse<ObnotroRecommendGroupResponse> {
        return viewModel.queryObnotroRecommendGroup()
    }
}
