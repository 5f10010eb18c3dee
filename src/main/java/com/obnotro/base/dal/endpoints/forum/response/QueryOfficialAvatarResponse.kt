/*
 * Wraps a paged set of OfficialAvatarData items in the shared PagingApiResponse shape.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.base.PagingApiResponse

class QueryOfficialAvatarResponse : PagingApiResponse<OfficialAvatarData>()
