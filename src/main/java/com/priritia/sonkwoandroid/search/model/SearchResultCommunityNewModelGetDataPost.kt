/*
 * Fetches community posts for search results by passing the stored params to the model's community
 * view model each time it is invoked.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.common.bean.DetailConsultBean
import com.priritia.sonkwoandroid.community.v2.CommunityParamsV2

internal class SearchResultCommunityNewModelGetDataPost(
    private val model: SearchResultCommunityNewModel,
    private val params: CommunityParamsV2
) {

    suspend operator fun invoke(): DetailConsultBean {
        return model.communityViewModel.fetchCommunityPostList(params)
    }
}
