/*
 * Stateless suspend layer that forwards wish-list, cart, search and me-service requests to static
 * web sources and returns their responses unchanged. Calls must run inside a coroutine. Each
 * method pairs one request type with one endpoint. Most take the site area from the caller, and
 * the Java or Ruby response wrapper depends on the backend behind the endpoint.
 */
package com.priritia.sonkwoandroid.wish.model

import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.response.QueryWishListResponse
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionResponseJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartApiWebSource
import com.obnotro.base.dal.endpoints.main.MainApiWebSource
import com.obnotro.base.dal.endpoints.main.MeServiceQueryParams
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.dal.endpoints.main.response.QueryMeServiceResponse
import com.obnotro.base.dal.endpoints.main.response.SearchSkuRubyResponse

class WishRepository {
    suspend fun queryWishList(
        id: String,
        pagingParams: PagingParams
    ): JavaApiResponse<QueryWishListResponse> = ForumApiWebSource.queryWishList(
        id,
        pagingParams
    )

    /**
     * Looks up SKUs by the cart ids in params and returns the same CartActionResponse type as
     * cartAction.
     */
    suspend fun queryCartSkuList(
        siteArea: SiteAreaEnum,
        params: CartActionParams
    ): RubyApiResponse<CartActionResponse> =
        MainApiWebSource.querySkuFromCartById(siteArea, params)

    /**
     * Search always targets SiteAreaEnum.ABROAD, whatever area the caller is in.
     */
    suspend fun searchWishSkuList(params: SearchActionParams): RubyApiResponse<SearchSkuRubyResponse> =
        MainApiWebSource.searchSku(SiteAreaEnum.ABROAD, params)


    suspend fun fetchMeService(siteArea: SiteAreaEnum, params: MeServiceQueryParams): RubyApiResponse<QueryMeServiceResponse> = MainApiWebSource.queryMeService(siteArea, params)

    /**
     * Goes through CartApiWebSource.addCart, which takes params before the site area, the reverse
     * of this method's order.
     */
    suspend fun cartActionByJava(siteArea: SiteAreaEnum,params: CartActionParamsJava): JavaApiResponse<CartActionResponseJava> = CartApiWebSource.addCart(params,siteArea)


    /**
     * Ruby-backed counterpart of cartActionByJava, using CartActionParams and MainApiWebSource.
     */
    suspend fun cartAction(siteArea: SiteAreaEnum, params: CartActionParams): RubyApiResponse<CartActionResponse> = MainApiWebSource.cartAction(siteArea, params)

    /**
     * All ids go in one call, and the return type is whatever ForumApiWebSource.removeSkuFromWish
     * returns.
     */
    suspend fun removeSkuFromWish(skuIds:List<String>) = ForumApiWebSource.removeSkuFromWish(skuIds)

}
