/*
 * Fetches the publisher's recommend slot for this product, or returns null without any request
 * when no publisher id is known.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByPublisherResponse

internal suspend fun ProductDetailViewModel.fetchPublisherRecommendSlot(
    siteArea: SiteAreaEnum
): JavaApiResponse<QueryRecommendSlotByPublisherResponse>? {
    // A blank id counts as missing, so null means no request was sent.
    val publisherId = pdpBizData.publisherId?.takeIf { it.isNotBlank() } ?: return null
    return repository.fetchRecommendSlotByPublisher(siteArea, publisherId)
}
