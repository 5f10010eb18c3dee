/*
 * Builds region data and loads the user's saved addresses for an address picker. xy fetches a flat
 * list of regions and, inside countTime, folds it into a nested province → city → area structure,
 * then posts true to end. countTime shows the elapsed milliseconds in a toast. getMyAddress
 * fetches the saved addresses and posts them to myAddressResult, handing failures to the caller's
 * lambda.
 */
package com.priritia.sonkwoandroid.settings.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.base.http.HttpResponse
import com.obnotro.base.utils.ToastUtil
import com.obnotro.common.bean.AddressBean
import com.priritia.MainApplication
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.settings.bean.DetailedAddresse
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SelectReceiveAddressModel: BaseViewModule() {

    var hasAddress = true
    /**
     * Receives true once the region structure has been built; postValue allows setting it from any
     * thread.
     */
    val end = MutableLiveData<Boolean>()

    val myAddressResult = MutableLiveData<List<DetailedAddresse>>()
    var mListAddress:List<DetailedAddresse> =  ArrayList<DetailedAddresse>()

    override fun start() {
    }

    /**
     * The fetch runs in viewModelScope, so it stops if the view model is cleared. The tree
     * building then runs synchronously inside countTime on that coroutine's thread.
     */
    fun xy() {
        viewModelScope.launch {
            val bean = fetchAddress()
            countTime(object : CallBack{
                override fun doSometing() {
                    val idZoneMap_Tree: HashMap<String,Any> = HashMap<String,Any>()
                    // Each key is a single-entry map {id → parent_id}, so every non-province
                    // region keeps its parent link next to its name. Map equality means a repeated
                    // id/parent pair collapses into one entry.
                    val childMap: HashMap<HashMap<Int, Int>, String> = HashMap<HashMap<Int, Int>, String>() //所有的id与名字
                    val cityMap: HashMap<Int, String> = HashMap<Int, String>() //第一级即省(id,省名)
                    val provinceMap: MutableMap<String, Any> = LinkedHashMap<String,Any>()
                    for (addresse in bean.addresses) {
                        // Entries whose parent_id is 1 are treated as provinces. For example, {id
                        // 2, parent 1, "A"} becomes cityMap[2] = "A", while {id 5, parent 2, "B"}
                        // becomes childMap[{5→2}] = "B".
                        if (addresse.parent_id == 1) {
                            cityMap[addresse.id] = addresse.name
                            continue
                        }
                        //只有第二级开始
                        val addressMap: HashMap<Int, Int> = HashMap<Int, Int>()
                        addressMap[addresse.id] = addresse.parent_id
                        childMap[addressMap] = addresse.name
                    }
                    val iterator_city: Iterator<Int> = cityMap.keys.iterator()
                    // For each province, every childMap key is scanned for direct children. A
                    // province is added to provinceMap only when a match is found, so provinces
                    // without children are left out. Example: provinceMap["A"] = {5→"B"}.
                    while (iterator_city.hasNext()) { //遍历省
                        val cityId = iterator_city.next()
                        val cityMapTemp: MutableMap<Int, String> = LinkedHashMap<Int, String>()
                        val iterator_child: Iterator<HashMap<Int, Int>> = childMap.keys.iterator()
                        while (iterator_child.hasNext()) { //遍历所有地址
                            val childKey = iterator_child.next()
                            val iterator_child_item : Iterator<Int> = childKey.keys.iterator()
                            while (iterator_child_item.hasNext()) {
                                val province_id = iterator_child_item.next()
                                if (childKey.get(province_id) == cityId) {
                                    cityMapTemp.put(province_id, childMap.get(childKey).toString())
                                    provinceMap.put(
                                        cityMap.get(cityId).toString(),
                                        cityMapTemp,
                                    )
                                }
                            }

                        }
                    }

                    //遍历 provinceMap所有省份１级
                    var provinceMap_it = provinceMap.keys.iterator()
                    while (provinceMap_it.hasNext()) { //省份
                        val provinceName = provinceMap_it.next()
                        // The values stored above are LinkedHashMap instances, which are HashMaps
                        // in Java, so this cast holds.
                        val provinceTag: HashMap<Int?, String>? = provinceMap.get(provinceName) as HashMap<Int?, String>?
                        if (null != provinceTag) {
                            val cityTag: MutableMap<String, Any> = LinkedHashMap<String,Any>()//一个省份里的所有市 结构 {市，（区,id）}
                            val cityTag_it = provinceTag.keys.iterator()
                            // For each city id in the province, all regions are scanned again for
                            // entries whose parent is that city. This builds area name → area id,
                            // stored under the city's name. Example: {9→5} named "C" gives
                            // cityTag["B"] = {"C"→9}.
                            while (cityTag_it.hasNext()) {
                                val cityTag_it_item = cityTag_it.next()
                                val addresseTag: HashMap<String, Int> = HashMap<String, Int>()
                                val cityTag_it_tag = childMap.keys.iterator()
                                while (cityTag_it_tag.hasNext()) {
                                    val cityTag_it_tag_it = cityTag_it_tag.next()
                                    val towns = cityTag_it_tag_it.keys.iterator()
                                    while (towns.hasNext()) {
                                        val areaId = towns.next()
                                        // The nested scans cost provinces × cities × all regions.
                                        // That work is what the toast's elapsed time measures.
                                        if (cityTag_it_tag_it.get(areaId) == cityTag_it_item) {
                                            addresseTag.put(
                                                childMap.get(cityTag_it_tag_it).toString(),
                                                areaId
                                            )
                                            cityTag.put(
                                                provinceTag.get(cityTag_it_item).toString(),
                                                addresseTag
                                            )
                                        }
                                    }
                                }
                                // This runs once per city with the same cityTag reference, so the
                                // last put leaves the province's complete city map.
                                idZoneMap_Tree.put(provinceName, cityTag)
                            }
                        }
                    }
                    // The signal is posted only after every province has been processed.
                    end.postValue(true)
                }
            })
        }
    }

    private suspend fun fetchAddress(): AddressBean {
        val request = CommonRequest.commonFetchRequest("district.json")
        // The CDN base address travels in the url_name header alongside the relative path
        // district.json.
        request.putHeader("url_name", "https://cdn.shop.example/production/")

        return coroutineScope {
            CoroutineHttp.instance().get(request, AddressBean::class.java, null)
        }
    }

    /**
     * On failure, the error lambda receives the HttpResponse, which may be null. Its Boolean
     * result is handed back to handleRequest.
     */
    fun getMyAddress(error: (HttpResponse?)->Boolean){
        launch({
            val response = fetchMyAddressList()
            handleRequest(response, {
                it.let {
                    // Only the detailed_addresses list is published; the rest of the response is
                    // dropped.
                    myAddressResult.postValue(it.detailed_addresses)

                }
            }) {
                error.invoke(it)
            }
        })
    }

    private suspend fun fetchMyAddressList(): MyAddressBean {
        val request = CommonRequest.commonFetchRequest( "api/me/detailed_addresses.json","v5")
        return coroutineScope {
            CoroutineHttp.instance().get(request, MyAddressBean::class.java, null)
        }
    }




    /**
     * Runs the callback synchronously and then toasts the elapsed wall-clock milliseconds. The !!
     * throws if MainApplication.getInstance() returns null.
     */
    fun countTime(callBack:CallBack) {
        var start = System.currentTimeMillis()
        callBack.doSometing()
        var end = System.currentTimeMillis()
        ToastUtil.showToast(MainApplication.getInstance()!!.applicationContext,"耗时："+(end-start))

    }

    /**
     * Lets countTime time an arbitrary block of work without knowing what it does.
     */
    interface CallBack{
        fun doSometing()
    }
}
