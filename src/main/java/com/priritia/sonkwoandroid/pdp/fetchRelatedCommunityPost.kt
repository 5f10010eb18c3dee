/*
 * Loads the posts related to the current sku: news posts when withNews is true, community posts
 * otherwise. It then fills in each post's author info from one batch user lookup. If any step
 * finds no success, no data or no author ids, the first response is returned as it is. The author
 * info is written into the posts inside that same response.
 */
package com.priritia.sonkwoandroid.pdp

import com.obnotro.base.dal.core.response.IApiResponse
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.auth.response.BatchQueryUserInfoResponse
import com.obnotro.base.dal.endpoints.forum.response.QuerySkuRelatedPostResponse

suspend fun fetchRelatedCommunityPost(
    model: ProductDetailViewModel,
    withNews: Boolean
): IApiResponse<QuerySkuRelatedPostResponse> {
    val siteArea = model.pdpBizData.siteArea
    val skuId = model.pdpBizData.skuId
    val resp = if (!withNews) {
        model.repository.fetchCommunityPostBySku(siteArea, skuId)
    } else {
        model.repository.fetchNewsPostBySku(siteArea, skuId)
    }

    // 取出这次返回结果里的所有发帖人账号 id (按需)
    val data = resp.takeSuccessful?.data as? QuerySkuRelatedPostResponse ?: return resp
    val list = data.list ?: return resp
    // Blank or null ids are dropped; if none remain, no user query is made.
    val authorIds = list.mapNotNull { post ->
        post.authorUserId?.takeIf { it.isNotBlank() }
    }.takeIf { it.isNotEmpty() } ?: return resp
    // 按需获取帖子作者账号信息
    val userResp = model.authAccountRepository.batchQueryUserInfo(authorIds)
    (userResp.takeSuccessful?.data as? BatchQueryUserInfoResponse)?.let { usersMap ->
        list.forEach { post ->
            val userInfo = usersMap.firstOrNull { info ->
                info.userId == post.authorUserId
            }
            // A post with no matching user keeps its existing author info.
            if (userInfo != null) {
                post.authorUserInfo = userInfo
            }
        }
    }

    return resp
}
