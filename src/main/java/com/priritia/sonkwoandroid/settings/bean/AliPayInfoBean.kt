/*
 * Holds the Alipay app id and content taken from platform info, plus an authCode that can be set
 * after creation.
 */
package com.priritia.sonkwoandroid.settings.bean

import com.obnotro.base.dal.endpoints.forum.response.PlatformInfoResponse

class AliPayInfoBean(
    val appid: String,
    val content: String,
    var authCode: String = ""
) {
    companion object {
        /**
         * A null content returns null, and a null clientId becomes an empty string.
         */
        fun mapByPlatformInfoResponse(src: PlatformInfoResponse): AliPayInfoBean? {
            return AliPayInfoBean(
                appid   = src.clientId ?: "",
                content = src.content ?: return null,
            )
        }
    }
}
