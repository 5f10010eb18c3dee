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

    override fun getApiProvider(): ApiProviderEnum {
        return ApiProviderEnum.RUBY
    }

    override fun getApiVersion(): ApiVersionEnum {
        return when (bizType) {
            BizType.REPORT_SHARE -> ApiVersionEnum.V2
            else -> super.getApiVersion()
        }
    }

    /**
     * Adds no query parameters beyond those from the base request.
     */
    override fun getAdditionalUrlQueryParams(): List<Pair<String, String>> {
        return super.getAdditionalUrlQueryParams()
    }

    /**
     * For REPORT_SHARE the report fields are merged over the common fields, so on a key clash the
     * report value wins.
     */
    override fun getFieldParams(): Map<String, String>? {
        when (bizType) {
            BizType.REPORT_SHARE -> {
                val bizFieldParams = reportShareParams.getParamsValue()
                // getParamsValue never returns null, so for REPORT_SHARE this branch is always
                // taken.
                if (bizFieldParams != null) {
                    val commonFieldParams = super.getFieldParams()

                    // A null common map is treated as empty, so the report fields are still sent.
                    return (commonFieldParams ?: emptyMap()) + bizFieldParams
                }
            }
        }

        return super.getFieldParams()
    }

    /**
     * Report sharing works for guests too; a token is attached only when one exists.
     */
    override fun getTokenNecessary(): TokenNecessityEnum {
        return when (bizType) {
            BizType.REPORT_SHARE -> TokenNecessityEnum.TAKE_IF_HAS
        }
    }

    companion object
}
