/*
 * Builds the body for linking an external platform. Each factory fills only the fields its
 * platform uses and sets a fixed kind string, leaving the other fields null.
 */
package com.obnotro.base.dal.endpoints.forum

import com.obnotro.base.dal.base.BaseRequestBody

class BindPlatformRequestBody(val openid: String? = null, val appid: String? = null, val code: String? = null, val kind: String) : BaseRequestBody() {

    companion object{
        fun createBindWechatParams(code: String?, appid: String?) : BindPlatformRequestBody{
            return BindPlatformRequestBody(code = code, kind = "0", appid = appid)
        }

        fun createBindQQParams(openid: String?) : BindPlatformRequestBody{
            return BindPlatformRequestBody(openid = openid, kind = "6")
        }
    }
}
