package com.priritia.sonkwoandroid.community.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.community.bean.ObnotroReviewBean

/**
 * Casts the response to ObnotroReviewBean and reads skus. A null or other type throws.
 */
internal fun CommunityConfigTagModel.handleReviewPostResponse(response: HttpResponse?) {
    (response as ObnotroReviewBean).skus
}
