/*
 * Passes SMS-code and member-confirm requests straight to ForumApiWebSource and returns its
 * JavaApiResponse unchanged; both are suspend calls, so they must run in a coroutine.
 */
package com.priritia.sonkwoandroid.vip

import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.MemberActionParams
import com.obnotro.base.dal.endpoints.forum.SendVerifyCodeParams

class MemberDialogRepository {

    suspend fun sendVerifyCode(params: SendVerifyCodeParams): JavaApiResponse<Any> {
        return ForumApiWebSource.sendVerifyCode(params)
    }

    suspend fun memberConfirm(params: MemberActionParams): JavaApiResponse<Any> {
        return ForumApiWebSource.memberConfirm(params)
    }

}
