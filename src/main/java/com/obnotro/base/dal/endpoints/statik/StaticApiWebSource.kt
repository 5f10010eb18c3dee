/*
 * Fetches the remote static configuration and the static coupon list through a Retrofit service
 * bound to the static host. Each public call builds a StaticApiRequest for its business type,
 * passes that request's headers and common query map, and fills the path segments from the
 * production flag. The parsed response is returned unchanged. The Retrofit service is created
 * once, on first use.
 */
package com.obnotro.base.dal.endpoints.statik

import com.google.gson.GsonBuilder
import com.obnotro.base.BaseApplication
import com.obnotro.base.dal.core.ApiHostEnum
import com.obnotro.base.dal.core.HttpClient
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.statik.response.QueryRemoteStaticConfigResponse
import com.obnotro.base.dal.endpoints.statik.response.StaticCouponResponse

object StaticApiWebSource {

    /**
     * Lazy, so the HTTP client and Gson setup are built only when a static call is first made, and
     * are then shared by both methods.
     */
    private val nativeWebService by lazy {
        HttpClient.obtainRetrofit(
            ApiHostEnum.STATIC,
            getGsonBuilder()
        ).create(StaticWebService::class.java)
    }

    /**
     * A plain GsonBuilder with no extra settings, passed to the Retrofit setup.
     */
    internal fun getGsonBuilder(): GsonBuilder = GsonBuilder()

    ///////////////////////////////////////////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////////////////////////////////////////

    suspend fun queryRemoteStaticConfigs(): RubyApiResponse<QueryRemoteStaticConfigResponse> {
        val staticRequestInfo =
            StaticApiRequest(StaticApiRequest.BizType.QUERY_REMOTE_STATIC_CONFIGS, SiteAreaEnum.NATIVE)
        val rawResponse = nativeWebService.queryRemoteStaticConfigs(
            headerParams = staticRequestInfo.headerParams,
            env = if (BaseApplication.inProductionEnv) "production" else "staging",
            queryParams = staticRequestInfo.commonUrlQueryParams
        )
        return rawResponse
    }

    suspend fun queryRemoteStaticCoupons(): RubyApiResponse<StaticCouponResponse> {
        val staticRequestInfo =
            StaticApiRequest(StaticApiRequest.BizType.QUERY_REMOTE_STATIC_COUPONS, SiteAreaEnum.NATIVE)
        val rawResponse = nativeWebService.queryRemoteStaticCoupons(
            headerParams = staticRequestInfo.headerParams,
            area = if (BaseApplication.inProductionEnv) "abroad" else "test-abroad",
            env = "cn",
            queryParams = staticRequestInfo.commonUrlQueryParams
        )
        return rawResponse
    }
}
