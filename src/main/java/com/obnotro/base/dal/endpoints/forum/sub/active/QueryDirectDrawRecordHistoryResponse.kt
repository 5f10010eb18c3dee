package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.base.PagingApiResponse

/**
 * History
 */
class QueryDirectDrawRecordHistoryResponse : PagingApiResponse<DirectDrawFrontActivityRecordVO>()
