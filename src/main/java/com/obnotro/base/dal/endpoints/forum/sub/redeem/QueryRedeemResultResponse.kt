/*
 * Response for one redeem result; it adds nothing to RedeemRecordModel's fields.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

class QueryRedeemResultResponse : RedeemRecordModel()
