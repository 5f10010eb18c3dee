/*
 * Extends the activity list model with the user's award flag, the publish flag and the award
 * records. The superclass gets no arguments, so inherited fields start as null.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

class DirectDrawFrontActivityRecordVO(
    //用户是否有获奖记录
    val accountAwarded: String? = null,
    //活动是否公布中奖名单
    val awardPublished: String? = null,
    //抽奖结果记录
    val awardRecords: List<DirectDrawAwardRecordVO>? = null,
) : DirectDrawActivityListVO(), IEndpointModel {
    companion object {
        /**
         * An extra statusCode value on top of the two the list model defines.
         */
        const val STATUS_CODE_AWARDED = "AWARDED"
    }
}
