/*
 * Exposes cart-related network operations as suspend functions, each a single pass-through call to
 * one of three web source objects: ForumApiWebSource, MainApiWebSource or CartApiWebSource. Calls
 * routed to MainApiWebSource come back as RubyApiResponse, while those to ForumApiWebSource and
 * CartApiWebSource come back as JavaApiResponse, and every ByJava method goes to one of the latter
 * two. The class keeps no fields, so instances share no state and the methods need no call order.
 * Results and thrown errors reach the caller exactly as the web source produces them, since
 * nothing here catches or maps them.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.JavaApiResponse
import com.obnotro.base.dal.core.response.RubyApiResponse
import com.obnotro.base.dal.endpoints.forum.BatchQuerySkuParams
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.CouponActionParams
import com.obnotro.base.dal.endpoints.forum.ForumApiWebSource
import com.obnotro.base.dal.endpoints.forum.RecommendSlotEnum
import com.obnotro.base.dal.endpoints.forum.response.CouponReceivedResponse
import com.obnotro.base.dal.endpoints.forum.response.QueryRecommendSlotByNameResponse
import com.obnotro.base.dal.endpoints.forum.response.SearchUserAvailableCouponResponse
import com.obnotro.base.dal.endpoints.forum.response.TakeCouponBenefitResponse
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionParamsJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartActionResponseJava
import com.obnotro.base.dal.endpoints.forum.sub.cart.CartApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.cart.QueryCartListResponseJava
import com.obnotro.base.dal.endpoints.main.MainApiWebSource
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.dal.endpoints.main.response.BatchQuerySkuInSteamOwnResponse
import com.obnotro.base.dal.endpoints.main.response.CartActionResponse
import com.obnotro.base.dal.endpoints.main.response.SearchSkuRubyResponse

class ShoppingCartRepository {

    suspend fun fetchUserAvailableCoupon(siteArea: SiteAreaEnum): JavaApiResponse<SearchUserAvailableCouponResponse> {
        return ForumApiWebSource.queryUserAvailableCoupon(siteArea)
    }

    suspend fun queryCartSkuList(siteArea: SiteAreaEnum, params: CartActionParams): RubyApiResponse<CartActionResponse> {
        return MainApiWebSource.querySkuFromCartById(siteArea, params)
    }

    /**
     * CartApiWebSource takes params first and site area second here, as in cartActionByJava and
     * deleteCartByJava, unlike fetchCartList. The body type is Any, so callers get no typed
     * payload.
     */
    suspend fun batchModifyCartCheckedStatus(siteArea: SiteAreaEnum, params: CartActionParamsJava): JavaApiResponse<Any> {
        return CartApiWebSource.batchModifyCartCheckedStatus(params, siteArea)
    }

    suspend fun queryCartSkuListByJava(siteArea: SiteAreaEnum, params: CartActionParamsJava): JavaApiResponse<QueryCartListResponseJava> {
        return CartApiWebSource.fetchCartList(siteArea, params)
    }

    /**
     * Unlike most methods here, no SiteAreaEnum is passed to the web source.
     */
    suspend fun addSkuToWish(skuId: String): JavaApiResponse<Any> {
        return ForumApiWebSource.addSkuToWish(skuId)
    }

    suspend fun cartAction(siteArea: SiteAreaEnum, params: CartActionParams): RubyApiResponse<CartActionResponse> {
        return MainApiWebSource.cartAction(siteArea, params)
    }

    suspend fun cartActionByJava(siteArea: SiteAreaEnum, params: CartActionParamsJava): JavaApiResponse<CartActionResponseJava> {
        return CartApiWebSource.addCart(params, siteArea)
    }

    /**
     * This makes the identical call to cartAction, so which cart operation happens is decided
     * entirely by the params the caller builds.
     */
    suspend fun deleteCartSku(siteArea: SiteAreaEnum, params: CartActionParams): RubyApiResponse<CartActionResponse> {
        return MainApiWebSource.cartAction(siteArea, params)
    }

    suspend fun deleteCartByJava(siteArea: SiteAreaEnum, params: CartActionParamsJava): JavaApiResponse<CartActionResponseJava> {
        return CartApiWebSource.deleteCart(params, siteArea)
    }

    suspend fun queryFixedRecommendSlot(
        apiSite: SiteAreaEnum,
        recommendSlots: List<RecommendSlotEnum>
    ): JavaApiResponse<QueryRecommendSlotByNameResponse> {
        return ForumApiWebSource.queryFixedRecommendSlot(apiSite, recommendSlots)
    }

    /**
     * Callers that omit params get the search preset from
     * SearchActionParams.createByCartGameRecomSku, built fresh on each call because Kotlin
     * evaluates default arguments per invocation.
     */
    suspend fun fetchGameRecomSkuList(
        siteArea: SiteAreaEnum,
        params: SearchActionParams = SearchActionParams.createByCartGameRecomSku()
    ): RubyApiResponse<SearchSkuRubyResponse> {
        return MainApiWebSource.searchSku(siteArea, params)
    }

    suspend fun querySkuInSteamOwn(
        siteArea: SiteAreaEnum,
        skuIdList: List<String>
    ): JavaApiResponse<BatchQuerySkuInSteamOwnResponse> {
        // The site area is folded into the BatchQuerySkuParams through createByInSteamOwn rather
        // than passed separately, and an empty skuIdList is forwarded as is.
        return ForumApiWebSource.querySkuInSteamOwn(BatchQuerySkuParams.createByInSteamOwn(siteArea, skuIdList))
    }

    /**
     * 领取购物卡礼包
     */
    suspend fun receiveGiftPackByJava(siteArea: SiteAreaEnum, giftPackId: String): JavaApiResponse<CouponReceivedResponse> {
        // The gift pack id is wrapped by CouponActionParams.createByUserFetchGiftPack before the
        // call, and the site area is passed alongside it.
        return ForumApiWebSource.userReceiveGiftPack(siteArea, CouponActionParams.createByUserFetchGiftPack(giftPackId))
    }

    /**
     * 领取某张会员优惠券
     */
    suspend fun receiveMemberCoupon(
        params: CouponActionParams
    ): JavaApiResponse<TakeCouponBenefitResponse> {
        // The caller builds the CouponActionParams itself, and no site area is supplied here.
        return ForumApiWebSource.takeCouponBenefit(params)
    }

}
