/*
 * Holds two status flags as strings, with Boolean views that turn null into false.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class CheckUserStatusResponse(
    val hasChange: String? = null,
    val abnormalStatus: String? = null,
) : IEndpointModel {
    /**
     * Only "true" in any letter case gives true, so "1" or null give false.
     */
    val hasChange_bool: Boolean
        get() = if (hasChange != null) {
            hasChange.toBoolean()
        }else{
            false
        }

    val abnormalStatus_bool: Boolean
        get() = if (abnormalStatus != null) {
            abnormalStatus.toBoolean()
        }else{
            false
        }
}
