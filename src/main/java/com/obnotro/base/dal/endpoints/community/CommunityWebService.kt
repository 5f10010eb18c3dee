/*
 * Declares the report-share endpoint as a form-encoded POST to api/share.json, taking headers,
 * query values and form fields each as a map and reading the reply as RubyApiResponse.
 */
package com.obnotro.base.dal.endpoints.community

import com.obnotro.base.dal.core.response.RubyApiResponse
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * @Description: 社区业务接口定义
 *
 */
interface CommunityWebService {

    @POST("api/share.json")
    @FormUrlEncoded
    suspend fun reportShare(
        @HeaderMap headerParams: Map<String, String>,
        @QueryMap queryParams: Map<String, String>,
        @FieldMap fieldParams: Map<String, String>,
    ): RubyApiResponse<Any>
}
