/*
 * Posts the first tag of a successful reply to the model's live data; otherwise it posts nothing.
 */
package com.priritia.sonkwoandroid.search.model

import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.TagDetailBean

internal class SearchResultCommunityNewModelGetTagDetail(private val model: SearchResultCommunityNewModel) {

    suspend operator fun invoke(response: HttpResponse?) {
        // The cast throws when the response is null or another type.
        val bean = response as TagDetailBean
        if (bean.success) {
            val list = bean.data
            val item = list?.firstOrNull()
            item?.let {
                model.tagDetailResult.postValue(item)
            }
        }
    }
}
