/*
 * Fetches community tags for the stored search input by delegating to the model, once per invoke.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.common.bean.TagSearchBean

internal class SearchResultCommunityNewModelGetDataTag(
    private val model: SearchResultCommunityNewModel,
    private val input: String
) {

    suspend operator fun invoke(): TagSearchBean {
        return model.fetchCommunityTagModel(input)
    }
}
