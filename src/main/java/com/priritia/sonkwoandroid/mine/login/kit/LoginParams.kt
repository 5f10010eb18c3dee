/*
 * Holds the inputs for one login or password-recovery request; each companion factory fills only
 * the fields its flow needs and leaves the rest as empty strings or null. loginType picks the
 * login method. Sending an SMS code and every password-retrieval step use UNKNOWN and are told
 * apart by retrievePwdVerifyWay: null when sending a login code, PHONE_NUM or EMAIL when
 * retrieving a password. Code reading this object should therefore test string fields for
 * emptiness rather than null. A non-null bindWechat marks a login that also links a WeChat
 * account.
 */
package com.priritia.sonkwoandroid.mine.login.kit

import com.priritia.sonkwoandroid.mine.login.SlideDataBean

/**
 * @param loginType 登陆方式：
 *  0：验证码登陆
 *  1：密码登陆
 *  2：微信登陆
 *  3：一键登录
 * @param phoneNum/account 登陆时的手机号/邮箱
 * @param verificationCode 登陆时的验证码
 * @param password 登陆密码
 * @param wxState 微信登录授权时使用的随机字符串
 * @param wxCode 微信登录授权时由微信返回的code码
 * @param bindWechat 可选择是否绑定微信
 */
class LoginParams(
    /**
     * @param loginType 登陆方式：
     *  0：验证码登陆
     *  1：密码登陆
     *  2：微信登陆
     *  3：手机号一键登陆
     *  4：其他（验证码发送、修改密码）
     */
    val loginType: LoginType,
    val account: String = "",
    val verificationCode: String = "",
    val password: String = "",
    val wxState: String = "",
    val wxCode: String = "",
    val bindWechat: BindWechatParams? = null,
    val phoneOneKeyLoginPayload: String = "",
    val sliderCheck: SlideDataBean? = null,
    val retrievePwdVerifyWay: VerifyWay? = null,
    val newPwd: String = "",
    val confirmedNewPwd: String = ""
) {
    /**
     * UNKNOWN covers the non-login requests listed as item 4 in the constructor doc, such as
     * sending a code or changing the password.
     */
    enum class LoginType {
        VERIFICATION_CODE,
        PWD,
        WE_CHAT,
        PHONE_ONE_KEY,
        UNKNOWN
    }

    /**
     * This is true only when a BindWechatParams was supplied; among the factories, only the
     * verification-code and password logins accept one.
     */
    fun getWithBindAccount(): Boolean {
        return bindWechat != null
    }

    companion object {
        // 最短的验证码字符长度
        const val VERIFICATION_CODE_MIN_LENGTH = 6
        /**
         * Leaves retrievePwdVerifyWay null, which is the only difference from the retrieval
         * factory that sends a code by phone.
         */
        fun createByLoginSendPhoneVerifyCode(
            phoneNum: String
        ): LoginParams {
            return LoginParams(LoginType.UNKNOWN, account = phoneNum)
        }

        /**
         * bindWechat defaults to null, so a plain code login gives getWithBindAccount() false.
         */
        fun createByVerificationCodeLogin(
            phoneNum: String,
            verificationCode: String,
            bindWechat: BindWechatParams? = null,
        ): LoginParams {
            return LoginParams(
                LoginType.VERIFICATION_CODE,
                account = phoneNum,
                verificationCode = verificationCode,
                bindWechat = bindWechat
            )
        }

        /**
         * sliderCheck carries the captcha result parsed by toSliderCheckResult and stays null when
         * no slider check took place.
         */
        fun createByAccountPwdLogin(
            account: String,
            password: String,
            bindWechat: BindWechatParams? = null,
            sliderCheck: SlideDataBean? = null
        ): LoginParams {
            return LoginParams(
                LoginType.PWD,
                account = account,
                password = password,
                bindWechat = bindWechat,
                sliderCheck = sliderCheck
            )
        }

        /**
         * A WeChat login leaves account empty; the user is identified only by wxState and wxCode.
         */
        fun createByWeChatLogin(wxState: String, wxCode: String): LoginParams {
            return LoginParams(LoginType.WE_CHAT, wxState = wxState, wxCode = wxCode)
        }

        // 一键登陆的核心参数是 phoneOneKeyLoginPayload
        fun createByPhoneOneKeyLogin(
            payload: String
        ): LoginParams {
            return LoginParams(LoginType.PHONE_ONE_KEY, phoneOneKeyLoginPayload = payload)
        }

        // 通过发送短信的方式找回修改密码
        fun createByRetrievePwdSendPhoneVerifyCode(phoneNum: String): LoginParams {
            return LoginParams(
                LoginType.UNKNOWN,
                account = phoneNum,
                retrievePwdVerifyWay = VerifyWay.PHONE_NUM
            )
        }

        // 通过发送邮件的方式找回修改密码
        fun createByRetrievePwdSendEmailVerifyCode(email: String): LoginParams {
            return LoginParams(
                LoginType.UNKNOWN,
                account = email,
                retrievePwdVerifyWay = VerifyWay.EMAIL
            )
        }

        /**
         * verifyWay tells whether account holds a phone number or an email address; newPwd and
         * confirmedNewPwd are stored as given, and this factory does not compare them.
         */
        fun createByRetrievePwdByVerify(
            verifyWay: VerifyWay,
            // account可以时邮箱或者手机号
            account: String,
            verificationCode: String,
            newPwd: String,
            confirmedNewPwd: String,
            sliderCheck: SlideDataBean? = null
        ): LoginParams {
            return LoginParams(
                LoginType.UNKNOWN,
                account = account,
                verificationCode = verificationCode,
                sliderCheck = sliderCheck,
                retrievePwdVerifyWay = verifyWay,
                newPwd = newPwd,
                confirmedNewPwd = confirmedNewPwd
            )
        }
    }
}
