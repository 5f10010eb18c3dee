/*
 * Loads one page of the user's wish list, adds each wished sku's details, cart status and coupon
 * price, and publishes the list. It also adds skus to the cart, removes skus from the wish list,
 * and tracks which games are selected. getWishList first fetches the page of wished sku ids
 * through the repository. It then runs three requests at once (static coupons, a sku search
 * limited to those ids, and the cart contents), merges them, and posts the result to
 * wishListsResult. The other actions report through their own LiveData fields. Set page, isDelete
 * and isManage before calling getWishList, because they are read while it builds the list.
 */
package com.priritia.sonkwoandroid.wish.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.base.PagingParams
import com.obnotro.base.dal.core.SiteAreaEnum
import com.obnotro.base.dal.core.response.ResponseError
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.CartActionParams
import com.obnotro.base.dal.endpoints.forum.response.QueryWishListResponse
import com.obnotro.base.dal.endpoints.forum.response.queryOptCouponFromStaticWithGivenSku
import com.obnotro.base.dal.endpoints.main.CouponSkuCalculator
import com.obnotro.base.dal.endpoints.main.MeServiceQueryParams
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.dal.endpoints.main.response.QueryMeServiceResponse
import com.obnotro.base.dal.endpoints.main.response.SearchSkuRubyResponse
import com.obnotro.base.dal.endpoints.main.response.skuInCart
import com.obnotro.base.dal.endpoints.service.isInSale
import com.obnotro.base.dal.endpoints.statik.StaticApiWebSource
import com.obnotro.base.dal.endpoints.statik.response.StaticCouponResponse
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.SingleLiveEvent
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.cart.bean.GameBean
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModel2
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIBizState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import com.priritia.sonkwoandroid.wish.bean.WishBizData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class WishModel : BaseViewModule() {
    /**
     * isDelete and isManage are copied into each WishBizData when the list is built, so changing
     * them only affects lists loaded afterwards.
     */
    var isDelete = false
    var isManage = false
    private val repository by lazy { WishRepository() }
    /**
     * Passed to queryWishList with a page size of 20; this class never changes it, so paging is up
     * to callers.
     */
    var page = 1

    /**
     * Gets OnBizFailed only when the wish page response has no list; every other outcome,
     * including an empty result, posts OnBizSuccess.
     */
    val wishListsResult = SingleLiveEvent<UIBizState<List<WishBizData>>>()

    private val model by lazy { HomeRecommendViewModel2() }

    val setCloseReminderResult = MutableLiveData<String>()

    //心愿单加入购物车
    val addGameCartResult = MutableLiveData<Boolean>()
    val addGameCartErrorResult = MutableLiveData<String>()


    /**
     * Holds only true values, because deselecting removes the key; its size is therefore the
     * number of selected games.
     */
    var selectGameIdMap = hashMapOf<String, Boolean>()

    override fun start() {}

    fun getWishList(isOpenReminder: Boolean = false, id: String, error: (HttpResponse) -> Boolean) {
        val wishList = arrayListOf<WishBizData>()
        viewModelScope.launch {
            val searchParams = arrayListOf<Pair<String, String>>()
            // This request has to finish first, because the search query below is built from the
            // sku ids it returns.
            val wishIdListResponse = repository.queryWishList(id = id, PagingParams(pageIndex = page, pageSize = 20))
            val dataString = wishIdListResponse.takeSuccessful?.data as? QueryWishListResponse
            val skuListFromServer = dataString?.list
            if (skuListFromServer == null) {
                wishListsResult.postValue(UIBizState.OnBizFailed(error = ResponseError.UnKnownError()))
                return@launch
            }
            val skuIds = arrayListOf<String>()
            skuListFromServer.forEach {
                it.skuId?.let { id -> skuIds.add(id) }
            }
            // The search always asks for page 1 with 20 per page, matching the wish page size,
            // since it is filtered to this page's ids only.
            searchParams.add("page" to "1")
            searchParams.add("per" to "20")
            // With no ids there is nothing to search, so an empty success is posted and the other
            // three requests are skipped.
            if (skuIds.isEmpty()){
                wishListsResult.postValue(UIBizState.OnBizSuccess(data = arrayListOf()))
                return@launch
            }
            // Each id adds two parameters to an OR clause, one for the ABROAD area and one for the
            // id; ids a and b give four parameters after page and per.
            skuIds.forEach { id ->
                searchParams.add("q[where][_or][][area]" to SiteAreaEnum.ABROAD.key)
                searchParams.add("q[where][_or][][id][]" to id)
            }

            // The three async calls run at the same time inside the launched coroutine; awaiting
            // them in order only decides when each result is read.
            val couponDeferred = async { StaticApiWebSource.queryRemoteStaticCoupons() }
            val jobDeferred = async {
                repository.searchWishSkuList(SearchActionParams.createBySearchSkuRuby(
                    searchParams
                ))
            }
            val cartMeDeferred = async {
                repository.fetchMeService(SiteAreaEnum.ABROAD, MeServiceQueryParams(
                    queryMyCartSkus = true
                ))
            }
            val couponResult = couponDeferred.await()
            val couponInfoList = couponResult.takeSuccessful?.data as? StaticCouponResponse

            // This is null when the coupon request fails; the list still loads, and
            // postCouponPrice simply stays null.
            val couponConfigList = couponInfoList?.mapToGiftPackJavaModel()

            val gameListResult = jobDeferred.await()

            var meMap = cartMeDeferred.await()
            val meData = meMap.takeSuccessful?.data as? QueryMeServiceResponse

            val gameBeanList = gameListResult.takeSuccessful?.data as? SearchSkuRubyResponse
            val plpItems = gameBeanList?.resultSkuList
            // Missing search results count as an empty success, unlike a missing wish list, which
            // is posted as a failure.
            if(plpItems == null){
                wishListsResult.postValue(UIBizState.OnBizSuccess(data = arrayListOf()))
                return@launch
            }
            // Skus with blank ids or not in sale are dropped; the matching wish entry, found by
            // skuId, is passed along so the item keeps its wish-specific data, such as
            // addedWishTime.
            val resultSkuList = plpItems.filter { !it.skuId.isNullOrBlank() && it.isInSale() }
                .mapNotNull {
                val originSkuData =
                    skuListFromServer.firstOrNull { sfs -> sfs.skuId == it.skuId }
                PLPItemUIData.mapByWishSkuModel(
                    it,
                    originSkuData,
                    skuOption = SkuTypeOption.GAME,
                )
            }

            resultSkuList.forEach { e ->
                e.hasAddToCart = if (meData != null) {
                    meData.skuInCart(e.skuId)
                } else false
                // The coupon is worked out for this one sku alone, so postCouponPrice ignores any
                // combinations with other skus.
                val coupon = couponConfigList?.queryOptCouponFromStaticWithGivenSku(
                    listOf(
                        CouponSkuCalculator.Sku(
                            skuCate = SkuTypeOption.GAME.cate,
                            siteArea = SiteAreaEnum.ABROAD,
                            skuId = e.skuId,
                            calcSalePrice = e.salePrice
                        )
                    )
                )
                e.postCouponPrice = coupon?.postCouponPrice
            }

            // Newest wishes come first because the sort is descending by addedWishTime.
            resultSkuList.sortedByDescending { it.addedWishTime }.forEach {
                wishList.add(
                    WishBizData(
                        isDelete,
                        isManage,
                        wishSku = it
                    )
                )
            }

            wishListsResult.postValue(UIBizState.OnBizSuccess(data = wishList))
        }
    }

    /**
     * Adds one game sku to the ABROAD cart. On success it posts true to addGameCartResult;
     * otherwise it posts the response error message, or UnKnownError's message if there is none.
     */
    fun cartAction(id: String) {
        viewModelScope.launch {
            val result = repository.cartAction(
                SiteAreaEnum.ABROAD, CartActionParams(
                    addSkuToCart = true,
                    gameSkuIds = listOf(id)
                )
            )
            if (result.takeSuccessful != null) {
                addGameCartResult.postValue(true)
            } else {
                addGameCartErrorResult.postValue(
                    result.responseError?.msg ?: run {
                        ResponseError.UnKnownError().msg
                    }
                )
            }
        }
    }

    /**
     * Sends a PATCH to the cart endpoint that raises the given sku's quantity by "+1". The _
     * parameter carries the current time in milliseconds, so each request URL differs.
     */
    private suspend fun addCart(id: String, realmName: String) = coroutineScope {
        val pmap = LinkedHashMap<String, String>()
        pmap["q[sku_cate_eq]"] = "game"
        pmap["_"] = System.currentTimeMillis().toString()
        val request = CommonRequest.commonFetchRequest("api/cart.json", map = pmap, realmName = realmName).apply {
            putParam("cart[cart_skus][0][sku_id]", id)
            putParam("cart[cart_skus][0][quantity]", "+1")
        }
        CoroutineHttp.instance().patch(request, GameBean::class.java, null)
    }

    val deleteHeartBeanSuccess = MutableLiveData<Boolean>()
    val deleteAllHeartBeanSuccess = MutableLiveData<Boolean>()
    /**
     * type 0 reports to deleteHeartBeanSuccess and 1 to deleteAllHeartBeanSuccess; any other value
     * removes the skus but posts nothing.
     */
    fun getDeleteHeartFormList(id: List<String>, type: Int) {
        viewModelScope.launch {
            val result = repository.removeSkuFromWish(id)
            when (type) {
                0 -> deleteHeartBeanSuccess.postValue(result.successful)
                1 -> deleteAllHeartBeanSuccess.postValue(result.successful)
            }
        }
    }

    /**
     * Returns the same live map rather than a copy, so later calls also change what callers
     * already hold.
     */
    fun putGameSelectState(id: String, selected: Boolean): HashMap<String, Boolean> {
        if (selected) {
            selectGameIdMap[id] = true
        } else {
            if (selectGameIdMap.containsKey(id)) selectGameIdMap.remove(id)
        }
        return selectGameIdMap
    }


    /**
     * Requests the coupon config list for the abroad area and cn locale, with an extra url_name
     * header, and parses it as a list of CouponInfoConfigBeanItem.
     */
    private suspend fun fetchCouponInfo(): List<CouponInfoConfigBeanItem>? =
        coroutineScope {
            val request = CommonRequest.commonFetchRequest(
                url = ApiLink.COUPON_INFO_CONFIG("abroad", "cn")
            )
            request.putHeader(
                "url_name",
                "https://static.store.example/"
            )

            CoroutineHttp.instance().get(
                request = request,
                type = object : TypeToken<List<CouponInfoConfigBeanItem>>() {},
                progress = null
            )
        }
}
