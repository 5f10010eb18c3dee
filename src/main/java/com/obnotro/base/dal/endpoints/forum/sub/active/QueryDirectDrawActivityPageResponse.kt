/*
 * Binds the paging response base to direct-draw activity list items.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.base.PagingApiResponse

class QueryDirectDrawActivityPageResponse : PagingApiResponse<DirectDrawActivityListVO>()
