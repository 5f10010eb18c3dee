package com.obnotro.base.dal.endpoints.statik

import com.obnotro.base.dal.base.BaseApiRequest
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum

/**
 * Describes one request to the static host; bizType picks provider and token rule, so each new
 * BizType must be added to every when below.
 */
class StaticApiRequest(
    val bizType: BizType,
    val siteArea: SiteAreaEnum
) : BaseApiRequest() {

    companion object {}

    enum class BizType {
        QUERY_REMOTE_STATIC_CONFIGS,
        QUERY_REMOTE_STATIC_COUPONS
    }

    /**
     * Both kinds go to the JAVA provider; the when is exhaustive, so a new BizType fails to
     * compile until it is mapped here.
     */
    override val apiProvider: ApiProviderEnum get() {
        return when (bizType) {
            BizType.QUERY_REMOTE_STATIC_CONFIGS -> {
                ApiProviderEnum.JAVA
            }

            BizType.QUERY_REMOTE_STATIC_COUPONS -> {
                ApiProviderEnum.JAVA
            }
        }
    }

    override val apiVersion: ApiVersionEnum? get() {
        return super.apiVersion
    }

    override val additionalUrlQueryParams: List<Pair<String, String>>? get() {
        return super.additionalUrlQueryParams
    }

    /**
     * A token is attached when one exists, but neither request requires sign-in.
     */
    override val tokenNecessary: TokenNecessityEnum? get() {
        return when (bizType) {
            BizType.QUERY_REMOTE_STATIC_CONFIGS -> TokenNecessityEnum.TAKE_IF_HAS

            BizType.QUERY_REMOTE_STATIC_COUPONS -> TokenNecessityEnum.TAKE_IF_HAS
        }
    }

}
