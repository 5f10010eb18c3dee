/*
 * Holds whether a member confirmation applies, along with its phone and code; excludeRequestBody
 * turns that into a MemberConfirmRequestBody or null.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.IRequestBody

class MemberActionParams(
    val memberConfirm : Boolean = false,
    val phoneNum : String? = null,
    val code : String? = null
) {
    companion object{
        val none get() = MemberActionParams(false)

        fun createByMemberConfirm(phoneNum : String?, code : String?) : MemberActionParams{
            return MemberActionParams(
                memberConfirm = true,
                phoneNum = phoneNum,
                code = code
            )
        }
    }

    /**
     * Yields null whenever memberConfirm is false, so none and default-built params never produce
     * a body.
     */
    val excludeRequestBody get(): IRequestBody?{
        return if(memberConfirm){
            MemberConfirmRequestBody.createByParams(this)
        }else{
            null
        }

    }
}
