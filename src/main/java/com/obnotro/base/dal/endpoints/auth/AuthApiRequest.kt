/*
 * Describes one authentication API call to the RUBY provider, where the BizType given at
 * construction decides everything else. tokenNecessary, requestBody, additionalUrlQueryParams and
 * fieldParams each switch on that one value. Login, payment and SMS types build a request body and
 * set their own token rule. The two user-info queries send no body and add their params'
 * queryValue pairs to the URL instead, and QUERY_ME also adds them to the field map. Constructor
 * values the chosen type does not use are stored but not read by these members.
 */
package com.obnotro.base.dal.endpoints.auth

import com.obnotro.base.dal.base.BaseApiRequest
import com.obnotro.base.dal.base.BaseRequestBody
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.TokenNecessityEnum

class AuthApiRequest(
    bizType: BizType,
    flashPayload: String? = null,
    numberPhoneNum: String? = null,
    kind: String = "",
    type: String = "",
    pwd: String? = null,
    verifyCode: String? = null,
    params: BatchQueryUserInfoParams = BatchQueryUserInfoParams.none,
    queryUserParams: MeQueryParams = MeQueryParams.none,
) : BaseApiRequest() {
    override val apiProvider: ApiProviderEnum get() = ApiProviderEnum.RUBY
    val bizType: BizType = bizType
    val oneKeyLoginPayload = flashPayload
    /**
     * This has two roles: the phone number for PAY_NEED_VERIFY and SEND_SMS_VERIFY_CODE, and the
     * login account for VERIFY_CODE_LOGIN and ACCOUNT_PWD_LOGIN.
     */
    val account = numberPhoneNum
    /**
     * kind and type default to empty strings and are read only when the PAY_NEED_VERIFY body is
     * built.
     */
    val kind = kind
    val type = type
    val pwd = pwd
    val verifyCode = verifyCode
    /**
     * Both query param holders default to none and are read only for BATCH_QUERY_USER_INFO and
     * QUERY_ME, respectively.
     */
    val queryUserInfoParams = params
    val queryMeParams = queryUserParams

    enum class BizType {
        /**
         * 支付需要验证
         */
        PAY_NEED_VERIFY,

        /**
         * 一健登录
         */
        ONE_KEY_LOGIN,

        /**
         * 验证码登录
         */
        VERIFY_CODE_LOGIN,

        /**
         * 账号密码登录
         */
        ACCOUNT_PWD_LOGIN,

        /**
         * 发送短信验证码
         */
        SEND_SMS_VERIFY_CODE,

        /**
         * 批量获取用户信息
         */
        BATCH_QUERY_USER_INFO,

        /**
         * 获取用户信息
         */
        QUERY_ME
    }

    /**
     * The when has no else branch, so a new BizType constant will not compile until it gets a
     * token rule here; requestBody is the same.
     */
    override val tokenNecessary: TokenNecessityEnum get() {
        return when (bizType) {
            BizType.PAY_NEED_VERIFY, BizType.QUERY_ME -> {
                //支付需要发送验证码的时候 必须需要存在自己的token
                TokenNecessityEnum.REQUIRED
            }

            BizType.BATCH_QUERY_USER_INFO -> {
                //能拿到 就携带
                TokenNecessityEnum.TAKE_IF_HAS
            }

            BizType.ONE_KEY_LOGIN, BizType.VERIFY_CODE_LOGIN,
            BizType.ACCOUNT_PWD_LOGIN, BizType.SEND_SMS_VERIFY_CODE -> {
                TokenNecessityEnum.NONE
            }
        }
    }

    /**
     * Picks the body factory for the current BizType and casts the result unchecked to T, so the
     * caller must ask for the type actually built, such as LoginRequestBody for ONE_KEY_LOGIN.
     */
    override fun <T : IRequestBody> requestBody(): T? {
        val originBody: BaseRequestBody? = when (bizType) {
            BizType.PAY_NEED_VERIFY -> {
                SendVerifyCodeByOrderRequestBody.createByVerifyCodePay(
                    phoneNum = account,
                    kind = kind,
                    type = type
                )
            }

            BizType.ONE_KEY_LOGIN -> {
                LoginRequestBody.createByOneKeyLogin(oneKeyLoginPayload = oneKeyLoginPayload)
            }

            BizType.VERIFY_CODE_LOGIN -> {
                LoginRequestBody.createByVerifyCodeLogin(
                    account = account,
                    code = verifyCode
                )
            }

            BizType.ACCOUNT_PWD_LOGIN -> {
                LoginRequestBody.createByAccountPwdLogin(
                    account = account,
                    pwd = pwd
                )
            }

            BizType.SEND_SMS_VERIFY_CODE -> {
                SendVerifyCodeRequestBody.createByVerifyCodeLogin(phoneNum = account)
            }

            BizType.BATCH_QUERY_USER_INFO -> {
                null
            }

            BizType.QUERY_ME -> {
                null
            }
        }
        // The body is null for BATCH_QUERY_USER_INFO and QUERY_ME, which carry their data as query
        // params instead.
        return if (originBody != null)
            originBody as T?
        else
            null
    }

    /**
     * Appends the query type's queryValue pairs after the parent's pairs; with a null parent and
     * queryValue [(a, 1)], the result is [(a, 1)]. Other types, or a null queryValue, return the
     * parent's value unchanged.
     */
    override val additionalUrlQueryParams: List<Pair<String, String>>? get() {
        val queryParamRet: List<Pair<String, String>>? = when (bizType) {
            BizType.BATCH_QUERY_USER_INFO -> {
                queryUserInfoParams.queryValue
            }
            BizType.QUERY_ME -> {
                queryMeParams.queryValue
            }
            else -> {
                null
            }
        }
        return if (queryParamRet != null) {
            return (super.additionalUrlQueryParams ?: listOf()) + queryParamRet
        } else
            super.additionalUrlQueryParams
    }

    /**
     * Only QUERY_ME adds pairs here, the same queryValue it also sends as URL query params. Map
     * plus lets later pairs replace earlier keys, so parent {k=x} plus [(k, y)] gives {k=y}.
     */
    override val fieldParams: Map<String, String> get() {
        val fieldParamRet: List<Pair<String, String>>? = when (bizType) {
            BizType.QUERY_ME -> {
                queryMeParams.queryValue
            }
            else -> {
                null
            }
        }
        return if (fieldParamRet != null)
            (super.fieldParams ?: mapOf()).plus(fieldParamRet)
        else
            super.fieldParams

    }

    companion object
}
