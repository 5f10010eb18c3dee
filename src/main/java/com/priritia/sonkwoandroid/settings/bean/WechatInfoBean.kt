/*
 * Converts a PlatformInfoResponse into a WechatInfoBean carrying appid, scope and state.
 */
package com.priritia.sonkwoandroid.settings.bean

import com.obnotro.base.dal.endpoints.forum.response.PlatformInfoResponse
import com.obnotro.base.http.HttpResponse

class WechatInfoBean(val appid: String, val scope: String, val state: String) :
    HttpResponse() {

    companion object {
        fun mapByPlatformInfoResponse(src: PlatformInfoResponse): WechatInfoBean? {
            val appId = src.clientId ?: ""
            // A missing scope yields null, while missing clientId or state default to empty.
            val scope = src.scope ?: return null
            val state = src.state ?: ""

            return WechatInfoBean(appId, scope, state)
        }
    }
}
