/*
 * Fetches one SKU's detail over HTTP, types it by category and publishes it as a JSON string for
 * observers. getData launches a coroutine on the view model scope and calls fetchDetailsModel for
 * the raw map. A success is re-serialized, parsed into a game or physical bean, stamped with
 * realmName and posted to detailModelBean. start() must run first, because it creates the Gson
 * that getData relies on.
 */
package com.priritia.sonkwoandroid.common.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obnotro.base.BaseViewModule
import com.obnotro.base.http.CoroutineHttp
import com.obnotro.base.http.HttpRequest
import com.obnotro.common.bean.GameDetailBean
import com.obnotro.common.bean.RoundDetailBean
import com.obnotro.common.constants.ApiLink
import com.priritia.http.CommonRequest
import com.priritia.http.HttpErrorListener

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class DetailOneModel2 : BaseViewModule() {

    private var listener: HttpErrorListener? = null

    /**
     * Stays null until start() runs; while it is null, getData posts only skuCate and no detail.
     */
    var gson: Gson? = null

    val detailModelBean = MutableLiveData<String>()

    val skuCate = MutableLiveData<String>()

    /**
     * Read when getData runs: it goes into the api_area parameter, the request's realm and each
     * bean's skuRealName.
     */
    var realmName: String = ""
        set(value) {
            field = value
        }


    override fun start() {
        gson = Gson()
    }


    fun getData(skuId: String) {
        viewModelScope.launch {
            fetchDetailsModel(skuId).let {
                // Any map without errorCode counts as a success; an error is lost if no listener
                // was set.
                if (it["errorCode"] == null) {
                    if (it["cate"] != null) {
                        skuCate.postValue(it["cate"].toString())
                        // Only "game" and "physical" yield a detail; any other cate posts skuCate
                        // alone.
                        if (it["cate"].toString() == "game") {
                            var newGson = gson
                            if (null != newGson) {
                                // The untyped map becomes a typed bean by a round trip through
                                // JSON.
                                val oldBean = newGson.toJson(it) ?: ""
                                val type_ = object : TypeToken<GameDetailBean>() {}.type
                                var data: GameDetailBean = newGson.fromJson(oldBean, type_)

                                data.skuRealName = realmName
                                data.let {
                                    detailModelBean.postValue(newGson.toJson(it) ?: "")
                                }
                            }
                        } else if (it["cate"].toString() == "physical") {
                            var newGson = gson
                            if (null != newGson) {
                                val oldBean = newGson.toJson(it) ?: ""
                                val type_ = object : TypeToken<RoundDetailBean>() {}.type
                                var data: RoundDetailBean = newGson.fromJson(oldBean, type_)

                                data.skuRealName = realmName
                                data.let {
                                    detailModelBean.postValue(newGson.toJson(it) ?: "")
                                }
                            }
                        }
                    }
                } else
                    listener?.onError(it["errorCode"].toString(),it["errorMsg"].toString())
            }
        }
    }


    // Loads the raw SKU detail as a map; failed requests carry "errorCode" and "errorMsg".
    private suspend fun fetchDetailsModel(id: String): Map<*, *> {
        val params: MutableMap<String, String> = mutableMapOf()
        params["api_area"] = realmName
        val request: HttpRequest = CommonRequest.commonFetchRequest(ApiLink.SKU_ID.invoke(id), map = params, realmName = realmName)
        return coroutineScope {
            CoroutineHttp.instance().get(request, Any::class.java, null) as Map<*, *>
        }
    }

    /**
     * Replaces any earlier listener; only the latest one receives errors.
     */
    fun setOnErrorListener(listener: HttpErrorListener) {
        this.listener = listener
    }

}
