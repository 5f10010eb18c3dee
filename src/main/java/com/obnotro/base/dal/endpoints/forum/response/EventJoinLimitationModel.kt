/*
 * Reads one event-join limitation as a type code plus a value, and each getter tests one code.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.obnotro.base.dal.core.IEndpointModel

class EventJoinLimitationModel(
    val type:String? = null,
    val value:String? = null
): IEndpointModel {

    /**
     * Code 1 also requires a non-blank value.
     */
    fun getItemRegisterTime():Boolean{
        return (type == "1") && value?.isNotBlank() == true
    }

    fun getItemBindPhone():Boolean{
        return (type == "2")
    }

    fun getItemBindWeChat():Boolean{
        return (type == "3")
    }
}
