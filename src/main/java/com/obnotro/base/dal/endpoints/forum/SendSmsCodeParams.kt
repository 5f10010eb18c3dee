/*
 * Describes why an SMS code is requested, through three flags and a phone number, usually set by
 * one of the companion factory methods. getKindValue maps the flags to a kind value, and
 * excludeRequestBody turns the params into a SendSmsCodeRequestBody when any flag is set.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.IRequestBody

/**
 * @Description: 发送短信验证码请求参数
 *
 */
class SendSmsCodeParams(
    val withLogin: Boolean = false, // 是否是登录
    val bind: Boolean = false, // 是否绑定手机号
    val changeBind: Boolean = false, // 是否更换绑定手机号
    val phoneNum: String? = null, // 手机号
) {

    /**
     * 发送验证码类型
     * 1 - 登录, 3: 绑定手机号, 4: 更换绑定手机号
     */
    fun getKindValue(): String? {
        // The flags are checked in order, so withLogin wins over bind and changeBind; for example,
        // createByBindPhone gives "3", while none gives null.
        return when {
            withLogin -> "1"
            bind -> "3"
            changeBind -> "4"
            else -> null
        }
    }

    /**
     * 尝试将当前参数的值转换为 RequestBody 用于排除全局请求体
     */
    val excludeRequestBody: IRequestBody? get() {
        if (!withLogin && !bind && !changeBind) {
            // 必填 RequestBody 值为 null，不排除
            return null
        }

        return SendSmsCodeRequestBody.createByParams(this)
    }

    companion object {
        /**
         * Returns a new instance on each read, with every flag false and no phone number, so its
         * excludeRequestBody is null.
         */
        val none: SendSmsCodeParams
            get() = SendSmsCodeParams()

        /**
         * 用于创建使用登录验证码登录时的参数
         */
        fun createByLogin(phoneNum: String): SendSmsCodeParams {
            return SendSmsCodeParams(withLogin = true, phoneNum = phoneNum)
        }

        /**
         * 用于创建使用绑定手机号时的参数
         */
        fun createByBindPhone(phoneNum: String): SendSmsCodeParams {
            return SendSmsCodeParams(bind = true, phoneNum = phoneNum)
        }

        /**
         * 用于创建使用更换绑定手机号时的参数
         */
        fun createChangeBindPhone(phoneNum: String): SendSmsCodeParams {
            return SendSmsCodeParams(changeBind = true, phoneNum = phoneNum)
        }
    }
}
