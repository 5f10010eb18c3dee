/*
 * Carries the phone number and kind for an SMS code request. createByParams copies both from
 * SendSmsCodeParams, so the kind follows the flag order of getKindValue and may be null.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

/**
 * @Description: 发送短信验证码请求体参数
 *
 */
class SendSmsCodeRequestBody(
    // 手机号
    val phone: String?,
    // 发送验证码类型
    // 1 - 登录, 3: 绑定手机号, 4: 更换绑定手机号
    val kind: String?,
) : BaseRequestBody() {

    companion object {
        /**
         * 根据参数值创建请求体参数
         */
        fun createByParams(params: SendSmsCodeParams): SendSmsCodeRequestBody {
            return SendSmsCodeRequestBody(params.phoneNum, params.getKindValue())
        }
    }
}
