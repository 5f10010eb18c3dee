/*
 * Body that submits an identity number and a real name taken from AuthAccountParams.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

//提交账号认证接口入参
class SubmitUserIdentityRequestBody @JvmOverloads constructor(
    //身份证号码
    val ideNumber: String? = null,
    //真实名称
    val name: String? = null
) : BaseRequestBody() {

    companion object {

        /**
         * Both fields stay null unless params.submitUserIdentity is true, and a blank value is
         * also sent as null. For example, an identityName of "  " becomes null.
         */
        fun createByParams(params: AuthAccountParams): SubmitUserIdentityRequestBody {
            val identityNum = params.takeIf {
                it.submitUserIdentity
            }?.identityNum?.takeIf {
                !it.isNullOrBlank()
            }
            val identityName = params.takeIf {
                it.submitUserIdentity
            }?.identityName?.takeIf {
                !it.isNullOrBlank()
            }
            return SubmitUserIdentityRequestBody(identityNum, identityName)
        }
    }
}
