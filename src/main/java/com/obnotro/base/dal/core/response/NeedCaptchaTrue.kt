/*
 * Matches an error response whose need_captcha entry passes onlyContains with the string "true"; a
 * null messages or need_captcha yields false.
 */
package com.obnotro.base.dal.core.response

internal object NeedCaptchaTrue : (RubyApiErrorResponse) -> Boolean {
    //        "messages": {
//        "need_captcha": [
//            "true"
//        ]
//    },
    override fun invoke(it: RubyApiErrorResponse): Boolean {
        return it.messages != null && it.messages.need_captcha?.run {
            onlyContains("true")
        } ?: false
    }
}
