/*
 * Loads a flat district list and nests it into a province, city and zone map for an address
 * picker, and posts a new receiving address to the server. xy fetches the list, walks it once in
 * server order and publishes the finished map through pczResult. sendMsg sends the selected ids
 * and the name, phone, detail and default fields, which callers set first, and reports through
 * sendMsgResult whether the reply carries a saved address.
 */
package com.priritia.sonkwoandroid.settings.model

import androidx.lifecycle.MutableLiveData
import com.obnotro.base.BaseViewModule
import com.obnotro.base.ext.handleRequest
import com.obnotro.base.ext.hideLoading
import com.obnotro.base.ext.launch
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpResponse
import com.obnotro.common.bean.AddressBean
import com.obnotro.common.bean.Addresse
import com.priritia.http.CommonRequest
import com.priritia.sonkwoandroid.settings.bean.AddressResultBean
import java.util.LinkedHashMap
import kotlinx.coroutines.coroutineScope

class AddReceiveAddressModel : BaseViewModule() {

    //key: 省一级的数据；val：里面只有一项，项的key:存的是一组市一级的数据；val:存的是市一级的数据和区县数据
    private val mapProvince: MutableMap<Addresse, MutableMap<MutableList<Addresse>, MutableMap<Addresse, MutableList<Addresse>>>> = LinkedHashMap()
    val pczResult = MutableLiveData<Map<Addresse, Map<MutableList<Addresse>, Map<Addresse, MutableList<Addresse>>>>>()
    val sendMsgResult = MutableLiveData<Boolean>()
    /**
     * Stays -1 until a caller picks this level; fetchSendMsg sends the value as it stands.
     */
    var provinceId = -1//省一级
    var cityId = -1//市一级
    var zoneId = -1//区县一级
    var name = ""
    var phone = ""
    var detail = ""
    var default = false

    override fun start() {

    }

    /**
     * Nesting depends on order: a city is filed only if its province came earlier in the list, and
     * a zone only if its city came earlier, else it is dropped. Example: A(id 10, parent 1), B(id
     * 20, parent 10), C(id 30, parent 20) gives {A: {[B]: {B: [C]}}}.
     */
    fun xy() {
        launch({
            val data = fetchAddress()
            handleRequest(data, {
                val bean = it
                val size = bean.addresses.size
                for (i in 0 until size) {
                    if (bean.addresses[i].parent_id == 1) {//父级id是1，放在第一个map里
                        val m = LinkedHashMap<MutableList<Addresse>, MutableMap<Addresse, MutableList<Addresse>>>()
                        val city = LinkedHashMap<Addresse, MutableList<Addresse>>()
                        m[ArrayList()] = city
                        mapProvince[bean.addresses[i]] = m
                    } else {//父级id不是1，往第一个map里填数据
                        for ((key, value) in mapProvince) {
                            for ((provinceIds, cityMap) in value) {
                                // A city joins its province's city list and gets an empty zone
                                // list in the city map, ready for its zones.
                                if (bean.addresses[i].parent_id == key.id) {
                                    provinceIds.add(bean.addresses[i])
                                    cityMap[bean.addresses[i]] = ArrayList()
                                } else {
                                    // Zones are matched against the cities of every province, so a
                                    // zone lands under whichever city id equals its parent_id.
                                    for ((cityKey, zoneList) in cityMap) {
                                        if (bean.addresses[i].parent_id == cityKey.id) {
                                            zoneList.add(bean.addresses[i])
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                pczResult.postValue(mapProvince)
            })
        })
    }

    private suspend fun fetchAddress(): AddressBean {
        val request = CommonRequest.commonFetchRequest("district.json")
        request.putHeader("url_name", "https://cdn.shop.example/production/")
        return coroutineScope {
            CoroutineHttp.instance().get(request, AddressBean::class.java, null)
        }
    }

    fun sendMsg(error: (HttpResponse) -> Boolean) {
        launch({
            val data = fetchSendMsg()
            handleRequest(data, {
                // True only when the reply holds a detailed_address; failures go to the caller's
                // error callback instead.
                sendMsgResult.postValue(it.detailed_address != null)
            }, { error(it) })
        })
    }

    private suspend fun fetchSendMsg(): AddressResultBean {
        val request = CommonRequest.commonFetchRequest("api/me/detailed_addresses.json", "v5")
        request.putParam("detailed_address[prov_id]", provinceId.toString())
        request.putParam("detailed_address[city_id]", cityId.toString())
        request.putParam("detailed_address[area_id]", zoneId.toString())
        request.putParam("detailed_address[full_name]", name)
        request.putParam("detailed_address[mobile_phone]", phone)
        request.putParam("detailed_address[detailed_address]", detail)
        // The default flag is sent as "1" or "0".
        request.putParam("detailed_address[is_default]", if (default) "1" else "0")
        return coroutineScope {
            CoroutineHttp.instance().post(request, AddressResultBean::class.java, {
                hideLoading(it)
            })
        }
    }
}
