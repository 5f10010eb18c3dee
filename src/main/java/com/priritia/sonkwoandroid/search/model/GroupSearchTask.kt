/*
 * Hands a group search for the given input to the model's fetchCommunityGroupModel and returns its
 * result unchanged.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.common.bean.GroupSearchBean

suspend fun fetchGroupForInput(
    model: SearchResultCommunityNewModel,
    input: String,
): GroupSearchBean {
    return model.fetchCommunityGroupModel(input)
}
