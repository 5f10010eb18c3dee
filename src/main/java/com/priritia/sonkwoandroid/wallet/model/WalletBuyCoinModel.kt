/*
 * Loads wallet coin products with their prices and places coin orders. getCoinData fetches the
 * product list, collects its sku ids and passes them to getData. getData fetches those skus, sorts
 * them, rounds their prices, derives a bonus amount and posts the list to getCoinResult. getOrder
 * turns a map of sku id to quantity into cart parameters, posts the order and publishes the
 * returned id to orderId.
 */
package com.priritia.sonkwoandroid.wallet.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.utils.StringUtils
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.wallet.bean.CoinBean
import com.priritia.sonkwoandroid.wallet.bean.CoinDetailBean
import com.priritia.sonkwoandroid.wallet.bean.Sku
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class WalletBuyCoinModel: BaseViewModule() {

    /**
     * Skus as prepared by getData, with the highest list price first.
     */
    val getCoinResult = MutableLiveData<List<Sku>>()
    /**
     * Id of the last created order as text, or "0" when the reply has no "id" key.
     */
    val orderId = MutableLiveData<String>()

    /**
     * Sku ids of the order being built, in the key order of the map given to order; the field is
     * shared across calls.
     */
    private val idList = mutableListOf<String>()

    override fun start() {

    }

    fun getCoinData() {
        launch {
            val response = fetchCoinData()
            handleRequest(response, {
                val list = it
                val skuId = mutableListOf<Int>()
                // When the product reply has no skus, getData is not called and nothing is posted.
                list.skus?.let { skus ->
                    skus.map {
                        skuId.add(it.id)
                    }
                    getData(skuId)
                }
            })
        }
    }

    fun getData(id: List<Int>) {
        launch {
            val response = fetchCoinPrice(id)
            handleRequest(response, {
                val list = it
                // Prices are strings parsed as doubles for sorting, so a non-numeric price throws
                // here.
                val sortBean = list.skus.sortedByDescending { it.list_price.toDouble() }

                for (i in sortBean.indices) {
                    sortBean[i].list_price = StringUtils.getNumRoundValue(sortBean[i].list_price.toDouble(),2,true)
                    sortBean[i].sale_price = StringUtils.getNumRoundValue(sortBean[i].sale_price.toDouble(),2,true)
                    // The bonus is list price minus sale price. For a list price of 10 and a sale
                    // price of 8.5 it is 1.5, rounded to two places; a sale price at or above list
                    // price gives "0.00".
                    val give = sortBean[i].list_price.toDouble() - sortBean[i].sale_price.toDouble()
                    sortBean[i].give_price = if (give > 0) {
                        StringUtils.getNumRoundValue(give.toString().toDouble(),2,true)
                    } else {
                        "0.00"
                    }
                    // The first entry, with the highest list price, starts selected; with an empty
                    // list the loop never runs, so index 0 is never read.
                    sortBean[0].isSelect = true
                    sortBean[i].chooseNum = 1
                }

                getCoinResult.postValue(sortBean)
            })
        }
    }

    private suspend fun fetchCoinData(): CoinBean {
        val request = CommonRequest.commonFetchRequest("api/wallet/product.json")
        request.putHeader("url_name", "https://www.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, CoinBean::class.java, null)
        }
    }

    private suspend fun fetchCoinPrice(id: List<Int>): CoinDetailBean {
        val request = CommonRequest.commonFetchRequest("api/skus.json")
        for (instance in id) {
            // The same query key is added once per id, so every id goes in one array parameter.
            request.putQuery("q[id_in][]", instance.toString())
        }
        request.putHeader("url_name", "https://www.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, CoinDetailBean::class.java, null)
        }
    }


    fun getOrder(list: HashMap<String,String>) {
        viewModelScope.launch {
            val ret = order(list)
            if (ret.containsKey("id")) {
                orderId.postValue(ret.getValue("id").toString())
            } else {
                orderId.postValue("0")
            }
        }
    }

    private suspend fun order(map: HashMap<String,String>) : Map<String, Long>{
        // Without clearing, ids from an earlier order would be sent again with this one.
        idList.clear()

        val request = CommonRequest.commonFetchRequest("api/wallet/orders.json")
        val set = map.keys
        set.forEach {
            idList.add(it)
        }

        // Each sku id with its quantity becomes an indexed cart entry
        idList.forEachIndexed { index, it ->
            request.putParam("cart[cart_skus][${index}][sku_id]", it)
            request.putParam("cart[cart_skus][${index}][quantity]", map.getValue(it))
        }
        request.putHeader("url_name", "https://www.shop.example/")
        return coroutineScope {
            CoroutineHttp.instance().post(request, Map::class.java, null) as Map<String, Long>
        }
    }

}
