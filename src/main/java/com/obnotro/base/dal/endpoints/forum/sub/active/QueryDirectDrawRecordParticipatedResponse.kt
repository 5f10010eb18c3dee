package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.base.PagingApiResponse

/**
 * 参与过
 */
class QueryDirectDrawRecordParticipatedResponse : PagingApiResponse<DirectDrawFrontActivityRecordVO>()
