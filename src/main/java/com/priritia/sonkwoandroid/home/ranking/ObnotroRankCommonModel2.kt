/*
 * Loads ranking product lists and publishes their UI states through one LiveData. Each entry point
 * first checks the ranking kind and then posts a loading state. Weekly or monthly rankings fetch
 * rank entries and keep the first twelve. They then look up those SKUs by id, grouped by area, and
 * fill any gaps with unsale-state items. Tag rankings run a paged, rank-sorted search. Both paths
 * share a coupon cache, refetched only on refresh, that sets coupon prices before a success or
 * failure state is posted.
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
import com.priritia.sonkwoandroid.home.bean.ObnotroTimeRangeRankBean
import com.priritia.sonkwoandroid.home.homeRecommendFragmentFile.HomeRecommendViewModel2
import com.priritia.sonkwoandroid.kit.SkuTypeOption
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBean
import com.priritia.sonkwoandroid.search.bean.CouponInfoConfigBeanItem
import com.priritia.sonkwoandroid.search.bean.SearchResultBean
import kotlinx.coroutines.coroutineScope

/**
 * 榜单列表：周榜/月榜与通用标签榜单
 */
class ObnotroRankCommonModel2 : BaseViewModule() {

    /**
     * Carries UIState values, either loading, success with a PLPItemUIData list, or failure.
     * postValue lets the coroutine code post to it.
     */
    val skuListEvent by lazy { MutableLiveData<Any>() }

    /**
     * Shared by both ranking paths. It is replaced only after a refresh fetch in which no item
     * carries an errorCode; otherwise the earlier contents stay.
     */
    private val couponList: MutableList<CouponInfoConfigBeanItem> by lazy { mutableListOf() }

    /**
     * Used only to hold validCoupons and compute getOptimalCoupon; its validCoupons is overwritten
     * on every priced load.
     */
    private val couponViewMode: HomeRecommendViewModel2 by lazy { HomeRecommendViewModel2() }

    /**
     * Returns without posting anything when the param is not a time-range ranking.
     */
    fun getTimeRangeRankingList(params: RankingListParam) {
        if (params.isTimeRangeRanking().not()) return
        skuListEvent.postValue(UIState.OnBizLoading())
        launch({
            val responseBean = when (params.rankingListType) {
                RankingListType.WEEKLY_RANKING_LIST -> fetchObnotroWeekGame()
                RankingListType.MONTHLY_RANKING_LIST -> fetchObnotroMonthGame()
                else -> return@launch
            }
            handleRequest(responseBean, {
                // Picks the list that matches the param's ranking kind. It is null if the response
                // is not an ObnotroTimeRangeRankBean or the field is absent.
                val rankList = (it as? ObnotroTimeRangeRankBean)?.let { bean ->
                    when {
                        params.isWeeklyRanking() -> bean.weekly_ranking
                        params.isMonthlyRanking() -> bean.monthly_ranking
                        else -> null
                    }
                }
                if (rankList == null) {
                    skuListEvent.postValue(UIState.OnBizFailed())
                    return@handleRequest
                }
                // Nulls are dropped before taking twelve, so 15 entries with 2 nulls yield the
                // first 12 of the 13 non-null ones.
                val limitDataList = rankList.filterNotNull().take(12)
                // Entries whose area is neither "native" nor "abroad" go into neither id list.
                // They later become unsale placeholders.
                val nativeListIds = limitDataList.filter { t -> t.area == "native" }.map { t -> t.accessible_id.toString() }
                val abroadListIds = limitDataList.filter { t -> t.area == "abroad" }.map { t -> t.accessible_id.toString() }
                // A thrown exception becomes null and ends in the same failure state as an empty
                // result.
                val skuInfoResult = try {
                    // per equals the id count; for example, 8 native plus 4 abroad ids request 12
                    // results.
                    fetchSkusInfo(nativeListIds, abroadListIds, nativeListIds.size+abroadListIds.size)
                } catch (e: Exception) {
                    null
                }
                // Needs a blank errorCode and at least one non-null SKU; otherwise it posts
                // failure and stops.
                val skusToUse = skuInfoResult
                    ?.takeIf { search -> search.errorCode.isNullOrBlank() }
                    ?.skus
                    ?.filterNotNull()
                    ?.takeIf { skus -> skus.isNotEmpty() } ?: run {
                    skuListEvent.postValue(UIState.OnBizFailed())
                    return@handleRequest
                }
                // Without refresh, the cache is used as is. On refresh, a list with any errorCode
                // item gives null, which skips pricing this time and leaves the cache unchanged. A
                // thrown fetch falls back to the cache. An empty result also ends as null.
                val couponsToUse = when {
                    params.isRefresh().not() -> couponList
                    else -> try {
                        val newCoupons = fetchCouponInfo()
                        val errorInList = newCoupons.firstOrNull { item -> item.errorCode.isNullOrBlank().not() }
                        if (errorInList == null) {
                            couponList.clear()
                            couponList.addAll(newCoupons)
                            couponList
                        } else null
                    } catch (e: Exception) {
                        couponList
                    }
                }?.takeIf { it.isNotEmpty() }
                // Keeps coupons whose inclusive beginAt..endAt range contains the current
                // millisecond time.
                couponsToUse?.let { coupons ->
                    val validCoupons = coupons.filter { bean ->
                        System.currentTimeMillis() in (bean.beginAt..bean.endAt)
                    }
                    couponViewMode.validCoupons = CouponInfoConfigBean().apply {
                        addAll(validCoupons)
                    }
                    // Only abroad SKUs with null status get a freshly computed price, while
                    // canUseCoupon is set for every SKU from whatever useCouponPrice it holds.
                    skusToUse.forEach { search ->
                        if (search.area == "abroad" && search.status == null) {
                            search.useCouponPrice = couponViewMode.getOptimalCoupon(search.id, search.sale_price) ?: ""
                        }
                        search.canUseCoupon = search.useCouponPrice.isNullOrBlank().not()
                    }
                }
                // Keeps the rank order of the entries. If 10 of 12 ids come back, the other 2
                // become unsale-state beans in their rank positions.
                val finalList = limitDataList.map { t1 -> skusToUse.firstOrNull { s1 -> s1.id == t1.accessible_id } ?: PLPItemUIData.mapTimeRangeRankingBeanToSearchResultSkuBeanWithUnSaleState(t1) }
                skuListEvent.postValue(UIState.OnBizSuccess(PLPItemUIData.mapBySearchResultSku(finalList, SkuTypeOption.GAME)))
            }) {
                // Handles a failed response by posting failure and returning false to
                // handleRequest.
                skuListEvent.postValue(UIState.OnBizFailed())
                false
            }
        }) {
            // launch's error lambda posts failure when the launched block fails.
            skuListEvent.postValue(UIState.OnBizFailed())
        }
    }

    /**
     * Non-tag params return without posting. A page index over the limit posts success with an
     * empty list and sends no request.
     */
    fun getCommonRankingList(params: RankingListParam) {
        if (params.isCommonRanking().not()) return
        if (params.isPageIndexOverLimit()) {
            skuListEvent.postValue(UIState.OnBizSuccess(emptyList<PLPItemUIData>()))
            return
        }
        skuListEvent.postValue(UIState.OnBizLoading())
        launch({
            // One tag filter, game category, rank descending, paged by pageSize and pageIndex.
            val responseBean = fetchSearchSkuInfo(params)
            handleRequest(response = responseBean, successBlock = { bean ->
                val skuToUse = (bean as? SearchResultBean)?.skus?.filterNotNull() ?: run {
                    skuListEvent.postValue(UIState.OnBizFailed())
                    return@handleRequest
                }
                val couponsToUse = when {
                    // Same coupon cache rules as the time-range path.
                    params.isRefresh().not() -> couponList
                    else -> try {
                        val newCoupons = fetchCouponInfo()
                        val errorInList = newCoupons.firstOrNull { item -> item.errorCode.isNullOrBlank().not() }
                        if (errorInList == null) {
                            couponList.clear()
                            couponList.addAll(newCoupons)
                            couponList
                        } else null
                    } catch (e: Exception) {
                        couponList
                    }
                }?.takeIf { it.isNotEmpty() }
                couponsToUse?.let { coupons ->
                    val validCoupons = coupons.filter { bean ->
                        System.currentTimeMillis() in bean.beginAt..bean.endAt
                    }
                    // Coupons still valid at this moment replace the helper's set before each SKU
                    // is priced.
                    couponViewMode.validCoupons = CouponInfoConfigBean().apply {
                        addAll(validCoupons)
                    }
                    skuToUse.forEach { search ->
                        if (search.area == "abroad" && search.status == null) {
                            search.useCouponPrice = couponViewMode.getOptimalCoupon(search.id, search.sale_price) ?: ""
                        }
                        search.canUseCoupon = search.useCouponPrice.isNullOrBlank().not()
                    }
                }
                skuListEvent.postValue(UIState.OnBizSuccess(PLPItemUIData.mapBySearchResultSku(skuToUse, SkuTypeOption.GAME)))
            }, errorBlock = {
                skuListEvent.postValue(UIState.OnBizFailed())
                false
            })
        }){
            // Posts failure when the launched block fails.
            skuListEvent.postValue(UIState.OnBizFailed())
        }
    }

    /**
     * Weekly and monthly requests differ only in the q[] value.
     */
    private suspend fun fetchObnotroWeekGame(): ObnotroTimeRangeRankBean {
        val request = CommonRequest.commonFetchRequest("api/v7/home.json", "v7").apply {
            putQuery("q[]", "weekly_ranking")
            putHeader("url_name", "https://www.shop.example/")
        }
        // Runs the get call inside coroutineScope, so the function suspends until the call
        // finishes.
        return coroutineScope { // 创建协程作用域
            CoroutineHttp.instance().get(request, ObnotroTimeRangeRankBean::class.java, null)
        }
    }

    private suspend fun fetchObnotroMonthGame(): ObnotroTimeRangeRankBean {
        val request = CommonRequest.commonFetchRequest("api/v7/home.json", "v7").apply {
            putQuery("q[]", "monthly_ranking")
            putHeader("url_name", "https://www.shop.example/")
        }
        return coroutineScope { // 创建协程作用域
            CoroutineHttp.instance().get(request, ObnotroTimeRangeRankBean::class.java, null)
        }
    }

    /**
     * size becomes per, so one page can hold every requested id.
     */
    private suspend fun fetchSkusInfo(nativeListIds: List<String>, abroadListIds: List<String>, size: Int): SearchResultBean? {
        val request = CommonRequest.commonFetchRequest("api/search/skus.json", "v8").apply {
            putQuery("per", "$size")
            // For each non-empty id list, one area entry is added and then one id entry per id. An
            // empty list adds neither.
            nativeListIds.takeIf { it.isNotEmpty() }?.let {
                putQuery("q[where][_or][][area]", "native")
                nativeListIds.forEach {
                    putQuery("q[where][_or][][id][]", it)
                }
            }
            abroadListIds.takeIf { it.isNotEmpty() }?.let {
                putQuery("q[where][_or][][area]", "abroad")
                abroadListIds.forEach {
                    putQuery("q[where][_or][][id][]", it)
                }
            }
            putHeader("url_name", "https://www.shop.example/")
        }
        return coroutineScope { // 创建协程作用域
            CoroutineHttp.instance().get(request, SearchResultBean::class.java, null)
        }
    }

    /**
     * Unlike fetchSkusInfo, this returns a non-null SearchResultBean type.
     */
    private suspend fun fetchSearchSkuInfo(params: RankingListParam): SearchResultBean {
        val request = CommonRequest.commonFetchRequest("api/search/skus.json", "v8").apply {
            putQuery("q[where][_or][][tag_op][all][]", params.queryTag)
            putQuery("q[where][cate]", "game")
            putQuery("q[order][rank]", "desc")
            putQuery("per", "${params.pageSize}")
            putQuery("page", "${params.pageIndex}")
            putHeader("url_name", "https://www.shop.example/")
        }
        return coroutineScope { // 创建协程作用域
            CoroutineHttp.instance().get(request, SearchResultBean::class.java, null)
        }
    }

    /**
     * 获取最新的优惠券列表
     */
    private suspend fun fetchCouponInfo(): List<CouponInfoConfigBeanItem> {
        // Requests the coupon config built by ApiLink for "abroad" and "cn", with a different
        // url_name header than the search calls.
        val request = CommonRequest.commonFetchRequest(ApiLink.COUPON_INFO_CONFIG("abroad", "cn")).apply {
            putHeader("url_name", "https://static.shop.example/")
        }
        return coroutineScope { // 创建协程作用域
            // The anonymous TypeToken keeps the List element type for parsing.
            CoroutineHttp.instance().get(request, object : TypeToken<List<CouponInfoConfigBeanItem>>() {}, null)
        }
    }

    /**
     * Left empty; loads begin only through the two ranking methods.
     */
    override fun start() {}

}
