/*
 * Builds the settings for a community request from its business type: which provider and API
 * version to use, which form fields to send, and whether a token goes along. CommunityApiWebSource
 * reads these values and hands them to the web service; REPORT_SHARE is the only type today.
 */
package com.obnotro.base.dal.endpoints.community

import com.obnotro.base.dal.base.BaseApiRequest
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.TokenNecessityEnum

/**
 * @Description: 社区业务请求
 *
 */
class CommunityApiRequest(
    val bizType: BizType,
    val reportShareParams: ReportShareParams = ReportShareParams.none,
) : BaseApiRequest() {

    /**
     * 业务类型
     */
    enum class BizType {
        /**
         * 举报分享
         */
        REPORT_SHARE,
    }

    override val apiProvider: ApiProviderEnum get() {
        return ApiProviderEnum.RUBY
    }

    override val apiVersion: ApiVersionEnum get() {
        return when (bizType) {
            BizType.REPORT_SHARE -> ApiVersionEnum.V2
            else -> super.apiVersion
        }
    }

    override val additionalUrlQueryParams: List<Pair<String, String>>? get() {
        return super.additionalUrlQueryParams
    }

    /**
     * For REPORT_SHARE the share fields are added after the base fields, so a key found in both
     * maps takes the share value; a null base map is treated as empty.
     */
    override val fieldParams: Map<String, String> get() {
        when (bizType) {
            BizType.REPORT_SHARE -> {
                val bizFieldParams = reportShareParams.getParamsValue()
                if (bizFieldParams != null) {
                    val commonFieldParams = super.fieldParams

                    return (commonFieldParams ?: emptyMap()) + bizFieldParams
                }
            }
        }

        return super.fieldParams
    }

    override val tokenNecessary: TokenNecessityEnum get() {
        return when (bizType) {
            BizType.REPORT_SHARE -> TokenNecessityEnum.TAKE_IF_HAS
        }
    }

    companion object
}
