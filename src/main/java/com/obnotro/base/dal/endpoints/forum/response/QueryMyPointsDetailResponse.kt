/*
 * Paged endpoint result whose items are PointsDetailItemModel entries.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.base.PagingApiResponse

class QueryMyPointsDetailResponse : PagingApiResponse<PointsDetailItemModel>()
