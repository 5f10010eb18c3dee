/*
 * Loads the mall screen's filter groups and product lists and publishes each outcome as a UIState
 * on one of three LiveData events. Each public loader first posts OnBizLoading, then fetches over
 * HTTP in a coroutine and posts either OnBizSuccess with mapped UI data or OnBizFailed. The two
 * list loaders share a cached coupon list and a HomeRecommendViewModelV2 helper. On a refresh they
 * reload coupons; otherwise they reuse the cache. Coupons valid at the current time are then used
 * to attach a best coupon price to abroad items.
 */
package com.priritia.sonkwoandroid.mall.v2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.dal.core.response.takeSuccessful
import com.obnotro.base.dal.endpoints.forum.sub.product.ProductApiWebSource
import com.obnotro.base.dal.endpoints.forum.sub.product.SearchSkuResponse
import com.obnotro.base.dal.endpoints.main.SearchActionParams
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.enums.SkuState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.mall.MallParamsV3
import com.priritia.sonkwoandroid.mall.bean.MallGameConfigBean
import com.priritia.sonkwoandroid.mall.bean.PeriTagBean
import com.priritia.sonkwoandroid.mall.bean.VirtualTagShowBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class MallViewModelV2: BaseViewModule() {
    /**
     * Receives Pair(all filter groups, groups shown outside the filter panel) on success.
     */
    val mallFiltersEvent by lazy { MutableLiveData<Any>() }
    /**
     * Receives the mapped PLPItemUIData list from whichever list loader ran last.
     */
    val skuListEvent by lazy { MutableLiveData<Any>() }
    /**
     * Only the VIRTUAL branch of getMallFilters posts here, carrying its categoryConfigs.
     */
    val virtualTagListEvent by lazy { MutableLiveData<Any>() }

    override fun start() = Unit

    fun getMallFilters(params: MallParamsV3) {
        mallFiltersEvent.postValue(UIState.OnBizLoading())

        launch(
            {
                // GAME and LUCKY_BAG share one endpoint, so the success block below must cast the
                // body by the same skuType to match the fetch that produced it.
                val httpResponse = when (params.skuType) {
                    SkuTypeOption.GAME,
                    SkuTypeOption.LUCKY_BAG
                    -> fetchMallGameFilters()

                    SkuTypeOption.ROUND -> fetchPeriTag()

                    SkuTypeOption.VIRTUAL -> fetchTagShow()
                }

                handleRequest(
                    response = httpResponse,
                    successBlock = { body ->
                        when (params.skuType) {
                            SkuTypeOption.GAME,
                            SkuTypeOption.LUCKY_BAG
                            -> {
                                (body as? MallGameConfigBean)?.takeIf { it.success == true }?.data?.let {
                                    mallFiltersEvent.postValue(
                                        UIState.OnBizSuccess(
                                            Pair(
                                                MallFilterGroupUIData.createByMallGameFilters(it),
                                                MallFilterGroupUIData.createByMallGameOuterVisibleFilters(it)
                                            )
                                        )
                                    )
                                } ?: mallFiltersEvent.postValue(UIState.OnBizFailed())
                            }

                            // Unlike the other branches, a round body needs no success flag, only
                            // a successful cast, and it has no outer-visible filters, so the
                            // second element of the pair is empty.
                            SkuTypeOption.ROUND -> {
                                (body as? PeriTagBean)?.let {
                                    mallFiltersEvent.postValue(
                                        UIState.OnBizSuccess(
                                            Pair(
                                                MallFilterGroupUIData.createByMallRoundFilters(it),
                                                emptyList<com.priritia.sonkwoandroid.kit.state.uidata.UIBeanObject>()
                                            )
                                        )
                                    )
                                } ?: mallFiltersEvent.postValue(UIState.OnBizFailed())
                            }

                            SkuTypeOption.VIRTUAL -> {
                                (body as? VirtualTagShowBean)?.takeIf { it.success == true }?.data?.let {
                                    // Both filter groups are built from the same tagConfigs, and
                                    // the category list is posted separately before the filter
                                    // pair.
                                    virtualTagListEvent.postValue(UIState.OnBizSuccess(it.categoryConfigs))
                                    mallFiltersEvent.postValue(
                                        UIState.OnBizSuccess(
                                            Pair(
                                                MallFilterGroupUIData.createByMallVirtualFilters(it.tagConfigs),
                                                MallFilterGroupUIData.createByMallVirtualOuterVisibleFilters(it.tagConfigs)
                                            )
                                        )
                                    )
                                } ?: mallFiltersEvent.postValue(UIState.OnBizFailed())
                            }
                        }
                    },
                    errorBlock = { _ ->
                        mallFiltersEvent.postValue(UIState.OnBizFailed())

                        false
                    }
                )
            },
            catchBlock = {
                mallFiltersEvent.postValue(UIState.OnBizFailed())
            }
        )
    }

    fun getPhysicalSkuList(params: MallParamsV2) {
        skuListEvent.postValue(UIState.OnBizLoading())

        // Every failure path (a failed cast, the request's errorBlock, or a thrown exception in
        // catchBlock) ends in OnBizFailed, so observers never stay on loading.
        launch(
            {
                val httpResponse = fetchSkuList(params)

                // SKUs with a null id are dropped before any coupon work; a body that is not a
                // SearchResultBean, or has null skus, posts OnBizFailed.
                handleRequest(
                    response = httpResponse,
                    successBlock = { body ->
                        (body as? SearchResultBean)?.skus?.filter { it?.id != null }?.apply {
                            // Chooses the coupon source; any null or empty result skips the whole
                            // coupon pass, leaving the SKUs unpriced but still posted.
                            when {
                                // Non-game queries get an empty list, which the takeIf below
                                // drops, so no coupon fields are set.
                                !params.isGame() -> emptyList()
                                // Paging past the first page reuses the coupons cached by the last
                                // successful refresh.
                                !params.isRefresh() -> couponList
                                else -> try {
                                    // The whole response is rejected if any item carries a
                                    // non-blank errorCode; the result is then null, the cache is
                                    // left untouched and no coupon prices are applied.
                                    fetchCouponInfo()
                                        .takeIf { array -> !array.any { !it.errorCode.isNullOrBlank() } }
                                        ?.let {
                                        // The cache is replaced in place, so later non-refresh
                                        // calls see this refresh's coupons.
                                        couponList.clear()
                                        couponList.addAll(it)
                                        couponList
                                    }
                                } catch (e: Exception) {
                                    // A failed coupon request falls back to the previous cache
                                    // rather than failing the SKU list.
                                    couponList
                                }
                            }?.takeIf { !it.isNullOrEmpty() }?.let {
                                val now = System.currentTimeMillis()
                                // The bounds are inclusive: with beginAt=100 and endAt=200,
                                // now=200 is kept while now=201 is dropped.
                                val validCoupon = it.filter { item -> now in item.beginAt..item.endAt }
                                couponViewMode.validCoupons = CouponInfoConfigBean().apply {
                                    addAll(validCoupon)
                                }

                                // Only abroad items with a null status get a coupon price;
                                // canUseCoupon is recomputed for every item, but only when there
                                // are coupons to consider.
                                forEach { data ->
                                    if (data.area == "abroad" && data.status == null) {
                                        // When no coupon applies the price becomes "", which makes
                                        // canUseCoupon false on the next line.
                                        data.useCouponPrice = couponViewMode.getOptimalCoupon(data.id, data.sale_price) ?: ""
                                    }
                                    data.canUseCoupon = !data.useCouponPrice.isNullOrBlank()
                                }
                            }

                            // Success is posted even when the filtered list is empty.
                            skuListEvent.postValue(UIState.OnBizSuccess(PLPItemUIData.mapBySearchResultSku(this, params.skuType)))
                        } ?: skuListEvent.postValue(UIState.OnBizFailed())
                    },
                    errorBlock = { _ ->
                        skuListEvent.postValue(UIState.OnBizFailed())

                        false
                    }
                )
            },
            catchBlock = {
                skuListEvent.postValue(UIState.OnBizFailed())
            }
        )
    }

    /**
     * Same flow as getPhysicalSkuList but uses the product search endpoint and writes
     * postCouponPrice on the mapped UI items instead of fields on the response beans.
     */
    fun getSkuList(params: MallParamsV3) {
        skuListEvent.postValue(UIState.OnBizLoading())

        viewModelScope.launch {
            // The SKU search and a coupon request are started together, and both are awaited
            // before mapping.
            val skuListRequest = async { ProductApiWebSource.searchSku(
                SearchActionParams.createBySearchSkuJava(params.exportedQueryParams)
            ) }
            val couponInfoRequest = async { fetchCouponInfo() }
            val skuListResponse = skuListRequest.await()
            val couponInfoResponse = couponInfoRequest.await()
            // A failed response or data of another type posts OnBizFailed and ends the coroutine.
            val skus = skuListResponse.takeSuccessful?.data as? SearchSkuResponse
            if (skus == null) {
                skuListEvent.postValue(UIState.OnBizFailed())
                return@launch
            }

            // Items the mapper returns null for are skipped; a null list becomes empty and still
            // reaches OnBizSuccess.
            val mappedSkuList = skus.list?.mapNotNull {
                PLPItemUIData.mapBySkuEndpointModel(it)
            } ?: emptyList()

            // Same coupon-source rules as in getPhysicalSkuList: empty for non-game, the cache
            // when not refreshing, a fresh error-free list on refresh.
            when {
                !params.isGame() -> emptyList()
                !params.isRefresh() -> couponList
                else -> try {
                    fetchCouponInfo()
                        .takeIf { array -> !array.any { !it.errorCode.isNullOrBlank() } }
                        ?.let {
                            couponList.clear()
                            couponList.addAll(it)
                            couponList
                        }
                } catch (e: Exception) {
                    couponList
                }
            }?.takeIf { !it.isNullOrEmpty() }?.let {
                val now = System.currentTimeMillis()
                val validCoupon = it.filter { item -> now in item.beginAt..item.endAt }
                couponViewMode.validCoupons = CouponInfoConfigBean().apply {
                    addAll(validCoupon)
                }

                // Here eligibility is SkuState.IN_SALE rather than a null status, and the result
                // may be null since there is no "" fallback.
                mappedSkuList.forEach { data ->
                    if (data.area == "abroad" && data.skuState == SkuState.IN_SALE) {
                        // The id is parsed as a double and truncated, so "123" becomes 123 and
                        // "12.7" becomes 12; unparsable values become 0 and 0.0.
                        data.postCouponPrice = couponViewMode.getOptimalCoupon(
                            id = data.skuId?.toDoubleOrNull()?.toInt() ?: 0,
                            price = data.salePrice?.toDoubleOrNull() ?: 0.0
                        )
                    }
                }
            }

            skuListEvent.postValue(UIState.OnBizSuccess(mappedSkuList))
        }
    }

    /**
     * Each fetcher returns the parsed bean directly and lets exceptions propagate to the caller's
     * catch handling.
     */
    private suspend fun fetchMallGameFilters(): MallGameConfigBean {
        return coroutineScope {
            CoroutineHttp.instance().get(
                request = CommonRequest.commonFetchRequest("tag/config").apply {
                    putHeader("url_name", "https://api-hk.shop.example/")
                },
                type = MallGameConfigBean::class.java
            )
        }
    }

    private suspend fun fetchPeriTag(): PeriTagBean {
        return coroutineScope {
            CoroutineHttp.instance().get(
                request = CommonRequest.commonFetchRequest("api/peri_home.json").apply {
                    // The timestamp changes on every call, so no two requests carry the same
                    // query.
                    putQuery("timestamp", System.currentTimeMillis().toString())
                    putQuery("q[]", "banners")
                    putQuery("q[]", "nav_items")
                    putQuery("q[]", "categories")
                    putQuery("q[]", "game_tags")
                    putQuery("q[]", "company_tags")
                },
                type = PeriTagBean::class.java
            )
        }
    }

    private suspend fun fetchSkuList(params: MallParamsV2): SearchResultBean {
        return coroutineScope {
            CoroutineHttp.instance().get(
                request = CommonRequest.commonFetchRequest("api/search/skus.json", "v8").apply {
                    // Every exported pair is passed through unchanged as a query key and value.
                    params.exportedQueryParams.forEach {
                        putQuery(it.first, it.second)
                    }
                    putHeader("url_name", "https://www.shop.example/")
                },
                type = SearchResultBean::class.java
            )
        }
    }

    private suspend fun fetchTagShow(): VirtualTagShowBean {
        return coroutineScope {
            CoroutineHttp.instance().get(
                request = CommonRequest.commonFetchRequest("search/config").apply {
                    putHeader("url_name", "https://api.shop.example/")
                    putQuery("cate", "5")
                },
                type = VirtualTagShowBean::class.java
            )
        }
    }

    /**
     * Holds the coupons from the last refresh; it is read on paging calls and kept when a refresh
     * fails or returns errors.
     */
    private val couponList by lazy { ArrayList<CouponInfoConfigBeanItem>() }
    /**
     * Used only to hold validCoupons and to compute the best coupon price for a SKU id and price.
     */
    private val couponViewMode by lazy { HomeRecommendViewModelV2() }
    /**
     * The TypeToken makes the parser read a JSON array of coupon items rather than one object.
     */
    private suspend fun fetchCouponInfo(): List<CouponInfoConfigBeanItem> {
        return coroutineScope {
            CoroutineHttp.instance().get<CouponInfoConfigBeanItem>(
                request = CommonRequest.commonFetchRequest(ApiLink.COUPON_INFO_CONFIG("abroad", "cn")).apply {
                    putHeader("url_name", "https://static.shop.example/")
                },
                type = object: TypeToken<List<CouponInfoConfigBeanItem>>() {}
            )
        }
    }
}
