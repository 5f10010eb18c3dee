/*
 * An activity time window that adds a status string to the start and end timestamps it inherits.
 */
package com.obnotro.base.dal.endpoints.service

/**
 *
 * 描述：活动时间对象
 *
 **/
class ActiveTimeBean(
    val status: String? = null
) : StartEndTimestampBean() {

    companion object {
        const val STATUS_TIME_RANGED = "regular"
        const val STATUS_LONG_TERMED = "long_term"
        const val STATUS_DISABLED = "disabled"
    }
}
