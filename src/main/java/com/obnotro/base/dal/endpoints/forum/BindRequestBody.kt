/*
 * Copies fields from AuthBindParams into a bind body for either phone or email. Each factory sets
 * one contact field and leaves the other null, while code and password are copied in both.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class BindRequestBody(val phone: String? = null, val email: String? = null, val code: String?, val password: String?) : BaseRequestBody() {

    companion object{
        fun createBindPhoneParams(params: AuthBindParams) : BindRequestBody{
            return BindRequestBody(phone = params.phoneNum, code = params.code, password = params.password)
        }

        fun createBindEmailParams(params: AuthBindParams) : BindRequestBody{
            return BindRequestBody(email = params.email, code = params.code, password = params.password)
        }
    }
}
