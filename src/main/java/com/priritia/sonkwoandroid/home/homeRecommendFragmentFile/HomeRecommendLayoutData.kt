/*
 * Exposes the home recommend layout request as a view-model extension and returns the repository's
 * response unchanged, without catching errors.
 */
package com.priritia.sonkwoandroid.home.homeRecommendFragmentFile

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryLayoutByKindResponse

/**
 *获取layout 返回结果
 */
suspend fun HomeRecommendViewModelV2.fetchLayoutData(): JavaApiResponse<QueryLayoutByKindResponse> {
    return repository.fetchHomeRecommendLayout()
}
