/*
 * Maps AuthBindParams to a password change body. The factory copies type, code and newPassword and
 * leaves password at its null default.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class ChangePswRequestBody(val type: String?, val code: String?, val newPassword: String?, val password: String? = null) : BaseRequestBody() {

    companion object{
        fun createChangePswParams(params: AuthBindParams) : ChangePswRequestBody{
            return ChangePswRequestBody(type = params.type, code = params.code, newPassword = params.newPassword)
        }
    }
}
