/*
 * Forwards the homepage recommendation tab query to ForumApiWebSource and returns its
 * JavaApiResponse to the caller unchanged.
 */
package com.priritia.sonkwoandroid.home.model

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryHomepageRecomTabResponse

class HomepageRepository {

    suspend fun fetchHomeRecommendTabs(): JavaApiResponse<QueryHomepageRecomTabResponse> =
        ForumApiWebSource.queryHomepageRecomTabs()
}
