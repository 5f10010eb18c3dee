/*
 * Carries the type, code and new password for a password-setting request; createChangePswParams
 * copies those three fields straight from an AuthBindParams.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class SetPswRequestBody (
    val type: String?,
    val code: String?,
    val password: String?,
) : BaseRequestBody() {
    companion object {
        fun createChangePswParams(
            params: AuthBindParams
        ) = SetPswRequestBody(
            type = params.type,
            code = params.code,
            password = params.password
        )
    }
}
