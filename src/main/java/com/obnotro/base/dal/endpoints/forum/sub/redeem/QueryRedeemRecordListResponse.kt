/*
 * Typed paged response whose items are RedeemRecordModel entries, used by the record-list call.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

import com.obnotro.base.dal.base.PagingApiResponse

class QueryRedeemRecordListResponse : PagingApiResponse<RedeemRecordModel>()
