/*
 * Describes one redeem HTTP call for the shared request code. bizType decides token use, whether
 * paging parameters apply, the extra URL query pairs and the body. Values specific to a call are
 * pulled from redeemActionParams, so that object must have been built for the same bizType. Every
 * type requires a token. Every type also adds the need_check_redundant_url_slash header on top of
 * the base headers.
 */
package com.obnotro.base.dal.endpoints.forum.sub.redeem

import com.obnotro.base.dal.base.PagingApiRequest
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum

/**
 * 领取兑换码 API 请求
 */
class RedeemApiRequest(
    val bizType: BizType,
    val siteArea: SiteAreaEnum,
    pagingParams: PagingParams = PagingParams.first,
    val redeemActionParams: RedeemActionParams = RedeemActionParams.getNone()
) : PagingApiRequest(
    pagingParams = pagingParams
) {
    override val apiProvider: ApiProviderEnum
        get() = ApiProviderEnum.JAVA

    /**
     * This when has no else branch, so adding a BizType forces a choice here at compile time.
     */
    override val tokenNecessary: TokenNecessityEnum
        get() = when (bizType) {
            // 必须携带 token
            BizType.QUERY_REDEEM_RECORD_LIST,
            BizType.QUERY_REDEEM_RESULT,
            BizType.SUBMIT_REDEEM,
            BizType.SUBMIT_REDEEM_AUTH -> TokenNecessityEnum.REQUIRED
        }

    override val apiVersion: ApiVersionEnum
        get() = super.apiVersion

    /**
     * Only QUERY_REDEEM_RECORD_LIST opts into the base paging parameters.
     */
    override val withPagingApi: Boolean
        // 手动处理 分页相关 api 参数
        get() = when (bizType) {
            BizType.QUERY_REDEEM_RECORD_LIST -> true
            else -> false
        }

    /**
     * true - 如果是 分页相关接口，则需要将页码或分页数按 size 方式
     */
    override val withPagingApiBySize: Boolean
        get() = false

    override val headerParams: Map<String, String>
        get() {
            return super.headerParams + mapOf(
                "need_check_redundant_url_slash" to "true"
            )
        }

    override val commonUrlQueryParams: Map<String, String>
        get() {
            return super.commonUrlQueryParams
        }

    /**
     * For a result query, the recordId pair is appended after any base pairs. For example, a null
     * base list plus the export gives just [(recordId, id)]. Every other type falls through to the
     * base list unchanged.
     */
    override val additionalUrlQueryParams: List<Pair<String, String>>?
        get() {
            return when (bizType) {
                BizType.QUERY_REDEEM_RESULT -> redeemActionParams.getExportedQueryParams()
                else -> null
            }?.let {
                (super.additionalUrlQueryParams ?: emptyList()) + it
            } ?: super.additionalUrlQueryParams
        }

    /**
     * Only the two submit types yield a body. The cast to T is unchecked because T is erased at
     * runtime.
     */
    override fun <T : IRequestBody> requestBody(): T? {
        return when (bizType) {
            BizType.SUBMIT_REDEEM,
            BizType.SUBMIT_REDEEM_AUTH -> redeemActionParams.getExcludedRequestBody()
            else -> null
        } as? T
    }

    /**
     * Each value matches one method in RedeemApiWebSource, which builds a fresh request of that
     * type per call.
     */
    enum class BizType {
        SUBMIT_REDEEM,
        SUBMIT_REDEEM_AUTH,
        QUERY_REDEEM_RESULT,
        QUERY_REDEEM_RECORD_LIST
    }
}
