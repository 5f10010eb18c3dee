/*
 * Describes a request to link a WeChat or QQ account. The companion factories set one platform
 * flag each, and excludeRequestBody reads those flags to choose which BindPlatformRequestBody
 * factory builds the body.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.core.IRequestBody

class BindPlatformParams(val openid: String? = null, val code: String? = null, val appid: String? = null, val isBindWechat:Boolean = false, val isBindQQ: Boolean = false) {

    /**
     * The flags are checked in order, so isBindWechat wins if both are set. With neither flag set
     * the result is null.
     */
    val excludeRequestBody: IRequestBody? get() {
        return when{
            isBindWechat -> {
                BindPlatformRequestBody.createBindWechatParams(code, appid)
            }
            isBindQQ -> {
                BindPlatformRequestBody.createBindQQParams(openid)
            }
            else -> {
                null
            }
        }
    }

    companion object{
        /**
         * Both flags stay false, so excludeRequestBody on this instance yields null.
         */
        fun getNone() : BindPlatformParams{
            return BindPlatformParams(code = "", appid = "")
        }

        fun createBindWechatParams(code: String, appId: String) : BindPlatformParams{
            return BindPlatformParams(code = code, appid = appId, isBindWechat = true)
        }

        fun createBindQQParams(openId: String) : BindPlatformParams{
            return BindPlatformParams(openid = openId, isBindQQ = true)
        }
    }
}
