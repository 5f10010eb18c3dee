/*
 * Request body carrying a phone and code, filled from MemberActionParams by the companion factory.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class MemberConfirmRequestBody(
    val phone : String?,
    val code : String?
) : BaseRequestBody(

){
    companion object{
        /**
         * Blank values become null, so a code of "  " is passed on as null rather than as spaces.
         */
        fun createByParams(params : MemberActionParams) : MemberConfirmRequestBody{
            return MemberConfirmRequestBody(
                if(params.phoneNum.isNullOrBlank()) null else params.phoneNum,
                if(params.code.isNullOrBlank()) null else params.code
            )
        }
    }
}
