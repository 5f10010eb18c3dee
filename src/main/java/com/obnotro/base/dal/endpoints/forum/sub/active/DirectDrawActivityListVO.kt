/*
 * Models one direct-draw activity in a list, with every field a nullable string that defaults to
 * null. Counts, times and the ended flag are strings too. The class is open so the front record
 * model can extend it.
 */
package com.obnotro.base.dal.endpoints.forum.sub.active

import com.obnotro.base.dal.core.IEndpointModel

open class DirectDrawActivityListVO(
    val id: String? = null,
    val name: String? = null,
    val drawStatus: String? = null,
    val sendStatus: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val coverImage: String? = null,
    val backgroundImage: String? = null,
    val participantCount: String? = null,
    val statusCode: String? = null,
    val ended: String? = null,
) : IEndpointModel {
    /**
     * These are values that statusCode is compared against; other codes get no constant here.
     */
    companion object {
        //待开始
        const val STATUS_CODE_UPCOMING = "NOT_START"
        //进行中
        const val STATUS_CODE_ONGOING = "ONGOING"
    }
}
