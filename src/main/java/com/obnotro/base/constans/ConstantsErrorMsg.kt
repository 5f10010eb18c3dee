/*
 * Holds fixed message texts for login password errors and password recovery.
 */
package com.obnotro.base.constans

object ConstantsErrorMsg {
    const val LOGIN_PSW_ERROR_TIP = "密码错误，再输错4次账号将被锁定"
    const val LOGIN_PSW_ERROR_NEED_CAPTCHA = "连续输错密码，需要通过验证码验证"
    const val RETRIEVE_PSW_SUCCESS = "找回密码成功"
}
