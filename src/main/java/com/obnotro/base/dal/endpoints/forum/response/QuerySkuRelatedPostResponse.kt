/*
 * Paged list of community posts, in the shared paging response shape.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.base.PagingApiResponse

class QuerySkuRelatedPostResponse : PagingApiResponse<CommunityPostModel>()
