/*
 * Runs the flash-sale screen's network work. Each public entry method first posts a loading state
 * to its own LiveData. It then launches a coroutine that awaits one suspend fetch and passes the
 * response to handleRequest with a success handler and a failure handler. A second block given to
 * launch posts OnBizFailed to that same LiveData. Every fetch builds a request through
 * CommonRequest, adds a "url_name" header picked from params.area, and awaits the call inside
 * coroutineScope. The handler objects receive this view model and the params.
 */
package com.priritia.sonkwoandroid.mall.seckil

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.kit.SkuAreaEnum
import com.priritia.sonkwoandroid.kit.state.UIState
import kotlinx.coroutines.coroutineScope

class SecKilViewModel : BaseViewModule() {

    /**
     * Each event is typed Any, so one LiveData can carry both UIState markers and whatever the
     * handlers post. The lazy delegate creates it on first access, whether that access posts a
     * value or observes it.
     */
    val hallSecTopImageEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    val secKilSkuListEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    val buySkuCheckEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    val buySkuSubmitOrderEvent: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Empty, so nothing loads until a caller invokes one of the get, check or submit methods.
     */
    override fun start() {}

    /**
     * 首页获取秒杀推广位顶部图片
     */
    fun getSecKilHallTopImage(params: SecKilParams) {
        // postValue can be called from any thread. Observers receive the value later on the main
        // thread, and if several values are posted before delivery, only the latest one arrives.
        hallSecTopImageEvent.postValue(UIState.OnBizLoading())
        launch(
            {
                val response = fetchSecKilHallTopImage(params)
                handleRequest(
                    response,
                    { handleSecKilHallTopImageResponse(it) },
                    { failSecKilHallTopImage(it) }
                )
            },
            {
                // This second block posts OnBizFailed, so an observer still showing the loading
                // state has a terminal state to leave it by.
                hallSecTopImageEvent.postValue(UIState.OnBizFailed())
            }
        )
    }

    /**
     * 获取秒杀sku列表数据
     */
    fun getSecKilSkuList(params: SecKilParams) {
        secKilSkuListEvent.postValue(UIState.OnBizLoading())
        launch(
            {
                // Only the promotion list is fetched here. The handler object gets params and this
                // view model for any work that follows.
                val response = fetchSecKilHallAllSkuIds(params)

                handleRequest(
                    response,
                    SecKilSkuListHandler(this@SecKilViewModel, params),
                    SecKilSkuListFailureHandler(this@SecKilViewModel)
                )
            },
            {
                secKilSkuListEvent.postValue(UIState.OnBizFailed())
            }
        )
    }


    /**
     * 秒杀购买SKU前检查
     */
    fun secKilBuySkuCheck(params: SecKilParams) {
        // Without a secKilBuySku, the method returns before posting anything, so buySkuCheckEvent
        // keeps whatever value it last held.
        if (params.secKilBuySku == null) {
            return
        }
        buySkuCheckEvent.postValue(UIState.OnBizLoading())
        launch(
            {
                val response = fetchCheckSecKilBuy(params)
                handleRequest(
                    response,
                    SecKilBuySkuCheckHandler(this@SecKilViewModel, params),
                    SecKilBuySkuCheckFailureHandler(this@SecKilViewModel)
                )

            },
            {
                buySkuCheckEvent.postValue(UIState.OnBizFailed())
            }
        )
    }

    /**
     * 秒杀购买SKU提交订单
     */
    fun secKilBuySkuSubmitOrder(params: SecKilParams) {
        // Unlike the check, this has no guard. A null secKilTicket still sends a request, with an
        // empty map as its body.
        buySkuSubmitOrderEvent.postValue(UIState.OnBizLoading())
        launch(
            {
                val response = fetchSecKilBuySubmitOrder(params)
                handleRequest(
                    response,
                    SecKilBuySkuSubmitOrderHandler(this@SecKilViewModel, params),
                    SecKilBuySkuSubmitOrderFailure(this@SecKilViewModel)
                )

            },
            {
                buySkuSubmitOrderEvent.postValue(UIState.OnBizFailed())
            }
        )
    }

    /**
     * 获取秒杀首页顶部图片数据
     */
    suspend fun fetchSecKilHallTopImage(params: SecKilParams): SecKilTopImageResponse {
        val request = CommonRequest.commonFetchRequest(
            "store/custom/cube/kind/SecKillTop_App",
            "v3",
            mutableMapOf(
                "api_area" to params.area.key
            )
        )
        // The when is an exhaustive expression over SkuAreaEnum, so adding a new area breaks
        // compilation in every builder here until that area gets a host. This call and the
        // has-bought query use the api host, while the others use the www host.
        request.putHeader("url_name",
            when(params.area) {
                SkuAreaEnum.NATIVE -> "https://api.store-cn.example/"
                SkuAreaEnum.ABROAD -> "https://api.store-hk.example/"
            }
        )


        // coroutineScope suspends until the call completes and rethrows any failure to the caller,
        // which here is the block passed to launch.
        return coroutineScope { request.fetchSecKilHallTopImageCall() }
    }

    /**
     * 秒杀购买前检查
     */
    suspend fun fetchCheckSecKilBuy(params: SecKilParams): HttpResponse {
        // The event id is part of the path built by ApiLink, not a query parameter.
        val request = CommonRequest.commonFetchRequest(
            ApiLink.SEC_KIL_BUY_CHECK_SKU(params.skuSecKilEventId),
            "v7",
            mutableMapOf(
                "api_area" to params.area.key
            )
        )

        request.putHeader("url_name",
            when(params.area) {
                SkuAreaEnum.NATIVE -> "https://www.store-cn.example/"
                SkuAreaEnum.ABROAD -> "https://www.store-hk.example/"
            }
        )

        return coroutineScope { request.fetchCheckSecKilBuyCall() }

    }

    /**
     * 秒杀购买提交订单
     */
    suspend fun fetchSecKilBuySubmitOrder(params: SecKilParams): SecKilBuySubmitOrderResult {
        val request = CommonRequest.commonFetchRequest(
            "api/sec_kill.json",
            "v7",
            mutableMapOf(
                "api_area" to params.area.key
            )
        )

        request.putHeader("url_name",
            when(params.area) {
                SkuAreaEnum.NATIVE -> "https://www.store-cn.example/"
                SkuAreaEnum.ABROAD -> "https://www.store-hk.example/"
            }
        )
        // A null ticket is sent as an empty JSON object under "sec_kill" rather than leaving the
        // field out.
        request.putParamJson("sec_kill", params.secKilTicket ?: emptyMap<String,String>())

        return coroutineScope { request.fetchSecKilBuySubmitOrderCall() }
    }


    /**
     * 获取秒杀所有sku的ID数据
     */
    private suspend fun fetchSecKilHallAllSkuIds(params: SecKilParams): AllSecKilPromotionBean {
        // The "q[]" value narrows the promotion list to sec_kills for the given area.
        val request = CommonRequest.commonFetchRequest(
            "api/promotion.json",
            "v7",
            mutableMapOf(
                "api_area" to params.area.key,
                "q[]" to "sec_kills"
            )
        )

        request.putHeader("url_name",
            when(params.area) {
                SkuAreaEnum.NATIVE -> "https://www.store-cn.example/"
                SkuAreaEnum.ABROAD -> "https://www.store-hk.example/"
            }
        )

        return coroutineScope { request.fetchSecKilHallAllSkuIdsCall() }
    }

    /**
     * 根据秒杀id获取sku数据
     */
    internal suspend fun fetchSecKilSkuInfoByEventId(params: SecKilParams): List<SecKilSkuWrapper> {
        val request = CommonRequest.commonFetchRequest(
            "api/events/sec_kills.json",
            "v7",
            mutableMapOf(
                "api_area" to params.area.key
            )
        )

        // Each event id is put under the same key, q[id_in][], once per id. With an empty
        // secKilEventIds list, no id filter is added at all.
        params.secKilEventIds.forEach {
            request.putQuery("q[id_in][]", it)
        }

        request.putHeader("url_name",
            when(params.area) {
                SkuAreaEnum.NATIVE -> "https://www.store-cn.example/"
                SkuAreaEnum.ABROAD -> "https://www.store-hk.example/"
            }
        )

        return coroutineScope { request.fetchSecKilSkuInfoByEventIdCall() }
    }

    /**
     * 查询sku是否已购买
     */
    internal suspend fun fetchSecKilSkuHasBoughtById(params: SecKilParams): SkuBoughtBean {
        // This uses commonFetchJavaRequest with neither a version nor an api_area map, so the area
        // affects only the host header.
        val request = CommonRequest.commonFetchJavaRequest(
            ApiLink.SKU_HAS_BOUGHT(params.skuIds)
        )

        request.putHeader("url_name",
            when(params.area) {
                SkuAreaEnum.NATIVE -> "https://api.store-cn.example/"
                SkuAreaEnum.ABROAD -> "https://api.store-hk.example/"
            }
        )

        return coroutineScope { request.fetchSecKilSkuHasBoughtByIdCall() }
    }

}
