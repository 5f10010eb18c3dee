package com.priritia.sonkwoandroid.community.v2

import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.CommunityDeletePostResult

/**
 * Sends [request] as a DELETE and parses the body as [CommunityDeletePostResult].
 */
suspend fun deletePostRequest(request: HttpRequest): CommunityDeletePostResult {
    // The third argument is passed as null; the body must parse as the delete result type.
    return CoroutineHttp.instance()
        .delete(request, CommunityDeletePostResult::class.java, null)
}
