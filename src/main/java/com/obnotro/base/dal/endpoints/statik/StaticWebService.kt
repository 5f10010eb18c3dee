/*
 * Declares the Retrofit GET calls for the static host: a config file addressed by environment, and
 * a coupon file addressed by area and environment. Both take a header map and a query map built by
 * the caller. They are suspend functions, so they must be called from coroutines.
 */
package com.obnotro.base.dal.endpoints.statik

import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.statik.response.QueryRemoteStaticConfigResponse
import com.obnotro.base.dal.endpoints.statik.response.StaticCouponResponse
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface StaticWebService {

    ///////////////////////////////////////////////////////////////////////////
    // Configs & Features
    ///////////////////////////////////////////////////////////////////////////

    @GET("{env}/server_status.json")
    suspend fun queryRemoteStaticConfigs(
        @HeaderMap headerParams: Map<String, String>,
        @Path("env") env: String,
        @QueryMap queryParams: Map<String, String>
    ): RubyApiResponse<QueryRemoteStaticConfigResponse>


    ///////////////////////////////////////////////////////////////////////////
    // Coupons
    ///////////////////////////////////////////////////////////////////////////

    @GET("/sk_coupons/{area}/{env}.json")
    suspend fun queryRemoteStaticCoupons(
        @HeaderMap headerParams: Map<String, String>,
        @Path("area") area: String,
        @Path("env") env: String,
        @QueryMap queryParams: Map<String, String>
    ): RubyApiResponse<StaticCouponResponse>
}
