/*
 * Loads the ranking overview and the paged SKU list of one ranking over HTTP, and publishes
 * loading, success and failure UIState values through two LiveData fields. getAllRankings runs
 * fetchRankingData and maps the payload with RankingUIData. getRankingSkuList runs
 * fetchRankingSkuList, keeps the usable items and, when a coupon set is available, prices eligible
 * items through couponViewMode before posting the list. couponList keeps its contents between
 * calls, so only a refresh loads coupons and later pages reuse whatever the last refresh stored.
 */
package com.priritia.sonkwoandroid.home.ranking

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.home.bean.RankingSkuDetailBean
import com.priritia.sonkwoandroid.home.bean.RankingSkuListBean
import com.priritia.sonkwoandroid.home.bean.RankingValidListBean
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModelV2
import com.priritia.sonkwoandroid.home.ranking.bean.RankingDataResponse
import com.priritia.sonkwoandroid.home.ranking.v2.RankingParamsV2
import com.priritia.sonkwoandroid.home.ranking.v2.RankingUIData
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import kotlinx.coroutines.coroutineScope

class RankingViewModelV2 : BaseViewModule() {

    /**
     * Receives UIState values for the ranking overview; it is typed Any, so observers must cast
     * what they read.
     */
    val allRankingsEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    val skuListEvent: MutableLiveData<Any> by lazy { MutableLiveData() }

    /**
     * Coupon config cached by the last refresh whose fetch passed the errorCode check; non-refresh
     * pages read it unchanged.
     */
    internal val couponList: MutableList<CouponInfoConfigBeanItem> by lazy {
        mutableListOf()
    }

    /**
     * Created on first use; validCoupons must be assigned before getOptimalCoupon is called for
     * list items.
     */
    internal val couponViewMode: HomeRecommendViewModelV2 by lazy {
        HomeRecommendViewModelV2()
    }

    /**
     * 获取全部排行榜
     */
    fun getAllRankings() {
        // postValue is used so the state can be set from any thread, and loading is posted before
        // the request so observers see it even if the request fails at once.
        allRankingsEvent.postValue(UIState.OnBizLoading())
        launch({
            val response = fetchRankingData()
            handleRequest(
                response = response,
                successBlock = {
                    val data = (it as? RankingDataResponse)
                        ?.takeIf { it.success?.toBoolean() == true }
                        ?.data

                    if (data != null) {
                        // Success needs both a response whose success field converts to true and a
                        // non-null data payload.
                        allRankingsEvent.postValue(
                            UIState.OnBizSuccess(
                                RankingUIData.mapFromRankingList(data)
                            )
                        )
                    } else {
                        // A missing or false success flag and null data both end up here as one
                        // failure state.
                        allRankingsEvent.postValue(
                            UIState.OnBizFailed()
                        )
                    }
                },
                errorBlock = { _ ->
                    allRankingsEvent.postValue(
                        UIState.OnBizFailed()
                    )
                    false
                }
            )
        }, {
            // Exceptions thrown inside the launched block are turned into the same failure state.
            allRankingsEvent.postValue(
                UIState.OnBizFailed()
            )
        })
    }


    /**
     * 某个排行榜的游戏包列表
     */
    fun getRankingSkuList(params: RankingParamsV2) {
        // A blank id returns without posting anything, so observers keep their previous state.
        if (params.rankingId.isBlank()) return

        skuListEvent.postValue(UIState.OnBizLoading())
        launch(
            tryBlock = {
                val response = fetchRankingSkuList(params)
                handleRequest(
                    response = response,
                    successBlock = {
                        val list = (it as? RankingSkuListBean)
                            ?.takeIf { bean -> bean.success?.toBoolean() == true }
                            ?.data
                            ?.list
                            ?.filter { item->
                                item?.skuId != null && item.skuDTO != null
                            }
                            ?.map { bean ->
                                PLPItemUIData.mapByRankingListSku(bean, SkuTypeOption.GAME)
                            }

                        if (list == null) {
                            // The list is null when the response has the wrong type, success is
                            // not true, or data or list is null; an empty list after filtering
                            // still counts as success. Items lacking skuId or skuDTO were dropped
                            // before mapping.
                            skuListEvent.postValue(UIState.OnBizFailed())
                            // Returns only from the success lambda, skipping coupon pricing and
                            // the success post.
                            return@handleRequest
                        }

                        var couponsResult = if (!params.isRefresh()) {
                            // Later pages reuse cached coupons without a new request.
                            couponList
                        } else {
                            try {
                                // One item with a non-blank errorCode rejects the whole batch,
                                // leaving the cache as it was and making this branch null. An
                                // empty fetch passes the check, empties the cache and is then
                                // turned into null by the isNotEmpty check.
                                fetchCouponInfo().takeIf { list ->
                                    list.none { item -> !item.errorCode.isNullOrBlank() }
                                }?.run {
                                    couponList.clear()
                                    couponList.addAll(this)
                                    couponList
                                }
                            } catch (e: Exception) {
                                // A failed coupon request falls back to the existing cache instead
                                // of failing the page.
                                couponList
                            }
                        }?.takeIf { it.isNotEmpty() }

                        couponsResult?.run {
                            // 筛选出有效的优惠券
                                val validCoupons = filter {
                                // The window includes both ends: with beginAt 1000 and endAt 2000,
                                // a now of 2000 is still valid. When couponsResult is null,
                                // validCoupons keeps its earlier value and no prices are set.
                                val now = System.currentTimeMillis()
                                it.beginAt <= now && now <= it.endAt
                            }

                            // 缓存有效优惠券
                            couponViewMode.validCoupons =
                                CouponInfoConfigBean().apply { addAll(validCoupons) }


                            // 为列表项添加券后价
                            list.forEach { item ->
                                if (item.area == "abroad" && item.isInSale) {
                                    // Only in-sale items with area "abroad" are priced; a skuId or
                                    // salePrice that does not parse, such as "12a", leaves
                                    // postCouponPrice as the mapper set it.
                                    val skuIntId = item.skuId.toIntOrNull()
                                    val price = item.salePrice.toDoubleOrNull()

                                    if (skuIntId != null && price != null) {
                                        // An exception here gives that item a null price rather
                                        // than failing the whole page.
                                        item.postCouponPrice = try {
                                            couponViewMode.getOptimalCoupon(skuIntId, price)
                                        } catch (e: Exception) {
                                            null
                                        }
                                    }
                                }
                            }
                        }

                        skuListEvent.postValue(UIState.OnBizSuccess(list))
                    },
                    errorBlock = { _ ->
                        skuListEvent.postValue(
                            UIState.OnBizFailed()
                        )
                        false
                    }
                )
            },
            catchBlock = {
                skuListEvent.postValue(
                    UIState.OnBizFailed()
                )
            }
        )
    }


    private suspend fun fetchRankingData(): RankingDataResponse {
        // Sends the relative path with version "v3" and a url_name header.
        val net = CommonRequest.commonFetchJavaRequest("product/ranking/list", "v3").apply {
            putHeader("url_name", "https://api.store-hk.example/")
        }
        // Exceptions from the request pass through coroutineScope to the caller's launch handler.
        return coroutineScope {
            CoroutineHttp.instance().get(net, RankingDataResponse::class.java, null)
        }
    }

    // 某个排行榜 sku 列表
    suspend fun fetchRankingSkuList(params: RankingParamsV2): RankingSkuListBean {
        // The ranking id goes into the path and paging goes in as page and per query strings.
        val requestUrl = ApiLink.RANK_SKU_LIST(params.rankingId)
        val net = CommonRequest.commonFetchJavaRequest(requestUrl, "v3").apply {
            putHeader("url_name", "https://api.store-hk.example/")
            putQuery("page", params.pageIndex.toString())
            putQuery("per", params.pageSize.toString())
        }
        return coroutineScope {
            CoroutineHttp.instance().get(net, RankingSkuListBean::class.java, null)
        }
    }


    /**
     * 获取优惠券配置列表
     */
    internal suspend fun fetchCouponInfo(): List<CouponInfoConfigBeanItem> {

        // The config is always requested with the fixed arguments "abroad" and "cn".
        val url = ApiLink.COUPON_INFO_CONFIG("abroad", "cn")

        val net = CommonRequest.commonFetchRequest(url).apply {
            putHeader("url_name", "https://static.store.example/")
        }

        return coroutineScope {
            // The TypeToken keeps the generic List element type, which a plain class reference
            // would lose to type erasure.
            val result = CoroutineHttp.instance().get(
                net,
                object : TypeToken<List<CouponInfoConfigBeanItem>>() {},
                null
            )

            result
        }
    }

    /**
     * 排行榜 sku 详情
     */
    private suspend fun rankingSkuDetail(id: Int): RankingSkuDetailBean {
        // The numeric id is turned into a string for the detail path.
        val requestUrl = ApiLink.RANK_SKU_DETAIL(id.toString())
        val net = CommonRequest.commonFetchRequest(requestUrl).apply {
            putHeader("url_name", "https://api.store-cn.example/")
        }
        return coroutineScope {
            CoroutineHttp.instance().get(net, RankingSkuDetailBean::class.java, null)
        }
    }

    /**
     * 有效榜单列表
     */
    private suspend fun rankingValidList(): RankingValidListBean {
        // Uses the same path as fetchRankingData, but through commonFetchRequest with no version
        // argument, and parses the response as RankingValidListBean.
        val net = CommonRequest.commonFetchRequest("product/ranking/list").apply {
            putHeader("url_name", "https://api.store-cn.example/")
        }
        return coroutineScope {
            CoroutineHttp.instance().get(net, RankingValidListBean::class.java, null)
        }
    }

    /**
     * The body is empty, so nothing loads until getAllRankings or getRankingSkuList is called.
     */
    override fun start() {
    }
}
