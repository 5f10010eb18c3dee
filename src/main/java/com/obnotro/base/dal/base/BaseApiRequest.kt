/*
 * Base request that supplies defaults: API version V7, token policy TAKE_IF_HAS, no body and no
 * extra query list. It builds headers, URL query and form fields from these defaults. headerParams
 * reads apiVersion, tokenNecessary and additionalUrlQueryParams, so subclass overrides of those
 * also change the headers. Each getter builds a new map on every read.
 */
package com.obnotro.base.dal.base

import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.IRequest
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.TokenNecessityEnum
import com.obnotro.base.utils.AppUtils
import com.obnotro.base.utils.getDeviceTimeMs
import com.obnotro.base.work.UserManager

/**
 * 请求基类
 */
abstract class BaseApiRequest : IRequest {

    override val apiVersion: ApiVersionEnum
        get() = ApiVersionEnum.V7

    override val tokenNecessary: TokenNecessityEnum
        get() = TokenNecessityEnum.TAKE_IF_HAS

    override fun <T : IRequestBody> requestBody(): T? = null

    override val headerParams: Map<String, String>
        get() {
            val headers = mutableMapOf<String, String>(
                "Accept" to ApiVersionEnum.getAcceptValue(apiVersion)
            )
            // REQUIRED always sets the bearer flag header to "true"; TAKE_IF_HAS sets it only if
            // UserManager.isLogin() is true when headers are read; NONE adds nothing.
            when (tokenNecessary) {
                TokenNecessityEnum.REQUIRED -> {
                    headers["lk_auth_with_bearer"] = true.toString()
                }

                TokenNecessityEnum.TAKE_IF_HAS -> {
                    if (UserManager.isLogin()) {
                        headers["lk_auth_with_bearer"] = true.toString()
                    }
                }

                TokenNecessityEnum.NONE -> {}
            }

            // For [(a,1),(b,2)] the fold gives "a=1&b=2&" and the trailing & is dropped, giving
            // "a=1&b=2"; a null list adds no header, and an empty list adds it as an empty string.
            getFormattedAdditionalUrlQueryStr()?.apply {
                headers["additional_url_query"] = this
            }
            return headers
        }

    /**
     * The "_" entry holds the device time in milliseconds, so its value changes on each read.
     */
    override val commonUrlQueryParams: Map<String, String>
        get() = mapOf(
            "obnotro_client" to "android",
            "obnotro_version" to AppUtils.getVersionName(),
            "locale" to "js",
            "_" to getDeviceTimeMs().toString()
        )

    override val fieldParams: Map<String, String>
        get() = mapOf(
            "obnotro_client" to "android",
            "obnotro_version" to AppUtils.getVersionName()
        )

    override val additionalUrlQueryParams: List<Pair<String, String>>?
        get() = null


    /**
     * 将附加参数拼接为 "k1=v1&k2=v2" 形式
     */
    private fun getFormattedAdditionalUrlQueryStr(): String? = additionalUrlQueryParams?.fold("") { acc, pair ->
        acc + "${pair.first}=${pair.second}&"
    }?.removeSuffix("&")
}
