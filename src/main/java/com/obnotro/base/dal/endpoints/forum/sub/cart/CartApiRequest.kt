/*
 * Builds a cart API request for the JAVA provider, where bizType decides which parts of
 * cartActionParams are used. All five biz types append the params' query pairs to the URL, only
 * add and batch checked-status requests send a body, and every type requires a token. The bizType
 * and the params should come from matching factories, since each side picks its own branch.
 */
package com.obnotro.base.dal.endpoints.forum.sub.cart

import com.obnotro.base.dal.base.BaseApiRequest
import com.obnotro.base.dal.core.ApiProviderEnum
import com.obnotro.base.dal.core.ApiVersionEnum
import com.obnotro.base.dal.core.IRequestBody
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.TokenNecessityEnum

class CartApiRequest constructor(
    val bizType: BizType,
    val siteArea: SiteAreaEnum,
    val cartActionParams: CartActionParamsJava = CartActionParamsJava.getNone()
) : BaseApiRequest() {

    override val apiProvider: ApiProviderEnum get() {
        return ApiProviderEnum.JAVA
    }

    override val apiVersion: ApiVersionEnum get() {
        return super.apiVersion
    }

    override val headerParams: Map<String, String> get() {
        return super.headerParams + mapOf("need_check_redundant_url_slash" to "true")
    }

    override val commonUrlQueryParams: Map<String, String> get() {
        return super.commonUrlQueryParams
    }

    /**
     * The query pairs are appended after the inherited ones, and a null inherited list is treated
     * as empty; for example, a physical cart list with no inherited pairs gives [cate=1].
     */
    override val additionalUrlQueryParams: List<Pair<String, String>>? get() {
        val paramsAffectedByPropagation =  when (bizType) {
            BizType.QUERY_CART_LIST,
            BizType.ADD_CART,
            BizType.DELETE_CART,
            BizType.QUERY_CART_NUMBER,
            BizType.BATCH_MODIFY_CART_CHECKED_STATUS
                -> cartActionParams.queryValue
            //默认不需要
            else -> null
        }
        return if (paramsAffectedByPropagation != null){
            (super.additionalUrlQueryParams ?: emptyList()).plus(paramsAffectedByPropagation)
        }else{
            super.additionalUrlQueryParams
        }
    }

    /**
     * The body comes from the params' own flags, so ADD_CART paired with params from
     * createByDeleteCartGame yields null.
     */
    override fun <T : IRequestBody> requestBody(): T? {
        val bodyAffectedByPropagation = when (bizType) {
            BizType.ADD_CART,
            BizType.BATCH_MODIFY_CART_CHECKED_STATUS
                -> cartActionParams.excludeRequestBody
            //默认不需要
            else -> null
        }
        return bodyAffectedByPropagation as? T
    }

    override val tokenNecessary: TokenNecessityEnum get() {
        return when (bizType) {
            BizType.QUERY_CART_LIST,
            BizType.ADD_CART,
            BizType.DELETE_CART,
            BizType.QUERY_CART_NUMBER,
            BizType.BATCH_MODIFY_CART_CHECKED_STATUS
                -> TokenNecessityEnum.REQUIRED
        }
    }

    enum class BizType{
        QUERY_CART_LIST,
        QUERY_CART_NUMBER,
        ADD_CART,
        DELETE_CART,
        BATCH_MODIFY_CART_CHECKED_STATUS
    }
}
