/*
 * Describes one call to the data endpoints, where the chosen BizType decides the API version, the
 * extra URL query pairs and the token rule reported to BaseApiRequest. The other constructor
 * values are read only by the biz types that need them: siteArea and skuId by the two CPS queries,
 * and queryGroupSignInParams by the group sign-in query.
 */
package com.obnotro.base.dal.endpoints.data

import com.obnotro.base.dal.base.BaseApiRequest
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum

class DataApiRequest(
    val bizType: BizType,
    val siteArea: SiteAreaEnum,
    val skuId: String = "",
    val userId: String = "",
    val queryGroupSignInParams: QueryGroupSignInParams = QueryGroupSignInParams.none
) : BaseApiRequest() {

    /**
     * tokenNecessary maps every entry with no else branch, so a new entry will not compile until
     * it gets a token rule there.
     */
    enum class BizType {
        QUERY_SKU_CPS_SCALE,
        QUERY_CPS_INVITE_CODE,
        QUERY_GROUP_SIGN_IN,
        QUERY_ACTIVE_TASK,
        FETCH_QI_YU_AUTH_TOKEN,
        QUERY_HAS_UNREAD_WORK_ORDER,
        QUERY_HAS_REPORT,
    }

    override val apiProvider: ApiProviderEnum
        get() = ApiProviderEnum.JAVA

    /**
     * Only the two CPS queries and QUERY_ACTIVE_TASK are pinned to V2; every other biz type keeps
     * the base class's version.
     */
    override val apiVersion: ApiVersionEnum
        get() = when (bizType) {
            BizType.QUERY_SKU_CPS_SCALE -> ApiVersionEnum.V2
            BizType.QUERY_CPS_INVITE_CODE -> ApiVersionEnum.V2
            BizType.QUERY_ACTIVE_TASK -> ApiVersionEnum.V2
            else -> super.apiVersion
        }

    // Biz-specific query params are appended to the base ones
    override val additionalUrlQueryParams: List<Pair<String, String>>?
        get() {
            // A biz type with no pairs gives null, and the elvis return then hands back the base
            // list untouched, even when it is null.
            val result = when (bizType) {
                BizType.QUERY_SKU_CPS_SCALE -> listOf(
                    Pair("area", siteArea.key),
                    Pair("api_area", siteArea.key),
                    Pair("skuId", skuId)
                )

                BizType.QUERY_CPS_INVITE_CODE -> listOf(
                    Pair("api_area", siteArea.key),
                    Pair("skuId", skuId)
                )

                // Example: ids "7" and "9" give groupIds=7,9, while QueryGroupSignInParams.none
                // still sends groupIds with an empty value.
                BizType.QUERY_GROUP_SIGN_IN -> listOf(
                    Pair("groupIds", queryGroupSignInParams.getGroupIds())
                )

                else -> null
            } ?: return super.additionalUrlQueryParams

            // A null base list counts as empty, so QUERY_CPS_INVITE_CODE then yields just its two
            // pairs; base pairs come first.
            return (super.additionalUrlQueryParams ?: emptyList()).plus(result)
        }

    override val tokenNecessary: TokenNecessityEnum
        get() = when (bizType) {
            BizType.QUERY_CPS_INVITE_CODE -> TokenNecessityEnum.REQUIRED
            BizType.QUERY_SKU_CPS_SCALE -> TokenNecessityEnum.TAKE_IF_HAS
            BizType.QUERY_GROUP_SIGN_IN -> TokenNecessityEnum.TAKE_IF_HAS
            BizType.QUERY_ACTIVE_TASK -> TokenNecessityEnum.REQUIRED
            BizType.FETCH_QI_YU_AUTH_TOKEN -> TokenNecessityEnum.REQUIRED
            BizType.QUERY_HAS_UNREAD_WORK_ORDER -> TokenNecessityEnum.REQUIRED
            BizType.QUERY_HAS_REPORT -> TokenNecessityEnum.REQUIRED
        }

    companion object
}
