/*
 * Builds the flash-sale hall list by reading event ids from the promotion response, fetching SKU
 * details for them, mapping those to PLPItemUIData and marking which items the user already owns.
 * Each path ends by posting one state to secKilSkuListEvent: an empty success when nothing can be
 * shown, OnBizFailed when a fetch, a cast or the mapping throws, and otherwise the filled list.
 * The ownership lookup is a second request, made only for a logged-in user.
 */
package com.priritia.sonkwoandroid.mall.seckil

import com.google.gson.internal.LinkedTreeMap
import com.obnotro.base.http.HttpResponse
import com.priritia.MainActivity
import com.priritia.sonkwoandroid.kit.state.UIState
import com.priritia.sonkwoandroid.kit.state.uidata.PLPItemUIData
import kotlinx.coroutines.CoroutineScope

internal class SecKilSkuListHandler(
    private val model: SecKilViewModel,
    private val params: SecKilParams
) : suspend (CoroutineScope, HttpResponse) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope, response: HttpResponse) {
        // A response of another type is not treated as an error; it shows an empty hall.
        val allSecKilPromotionBean = response as? AllSecKilPromotionBean
        if (allSecKilPromotionBean == null) {
            model.secKilSkuListEvent.postValue(UIState.OnBizSuccess(emptyList<PLPItemUIData>()))
            return
        }
        // Null or blank ids are dropped; for example ids "7", "" and null leave only "7".
        val eventIds = allSecKilPromotionBean.sec_kills?.mapNotNull {
            it.id.takeIf { it.isNullOrBlank().not() }
        }

        // Covers both a missing sec_kills list and a list with no usable id.
        if (eventIds.isNullOrEmpty()) {
            model.secKilSkuListEvent.postValue(UIState.OnBizSuccess(emptyList<PLPItemUIData>()))
            return
        }
        val hallSkuList = try {
            model.fetchSecKilSkuInfoByEventId(
                SecKilParams.createByQuerySecKilSkuDetail(
                    params.area,
                    eventIds
                )
            )
        } catch (e: Exception) {
            model.secKilSkuListEvent.postValue(UIState.OnBizFailed())
            return
        }

        // When the server answers with an error body, the list holds raw maps and this cast fails
        try {
            // Assigning the first element to a typed variable forces a checked cast, so mismatched
            // elements throw here instead of later.
            @Suppress("UNUSED_VARIABLE")
            val firstSku: SecKilSkuWrapper? = hallSkuList.firstOrNull()
        } catch (e: Exception) {
            (hallSkuList as? ArrayList<*>)?.toArray()?.firstOrNull { !(it is SecKilSkuWrapper) }.also {
                // Only a LinkedTreeMap element is treated as an error body; otherwise processing
                // goes on.
                if (it is LinkedTreeMap<*, *>) {
                    val responseMap = it as LinkedTreeMap<String, Any?>
                    // The code defaults to "-1" and the message to empty when the map lacks them,
                    // and errorResponse is posted before the list fails.
                    model.errorResponse.postValue(
                        HttpResponse(
                            responseMap["errorCode"]?.toString() ?: "-1",
                            responseMap["errorMsg"]?.toString() ?: ""
                        )
                    )
                    model.secKilSkuListEvent.postValue(UIState.OnBizFailed())
                    return
                }
            }
        }

        // Each SKU can map to several items, which flatten joins; two SKUs giving 2 and 3 items
        // yield 5. The result is null only when no SKU maps at all.
        val plpItemUIDataList =
            try {
                hallSkuList.mapNotNull {
                    PLPItemUIData.mapBySecKilHallSku(it, params.area)
                }.takeIf { it.isNotEmpty() }?.flatten()
            } catch (e: Exception) {
                model.secKilSkuListEvent.postValue(UIState.OnBizFailed())
                return
            }
        if (plpItemUIDataList == null) {
            model.secKilSkuListEvent.postValue(UIState.OnBizSuccess(emptyList<PLPItemUIData>()))
            return
        }
        // An exception from the login check fails the whole list.
        val isLogin = try {
            MainActivity.isLogin()
        } catch (e: Exception) {
            model.secKilSkuListEvent.postValue(UIState.OnBizFailed())
            return
        }
        // When logged out, every item is marked as not owned and posted at once.
        if (!isLogin) {
            plpItemUIDataList.forEach {
                it.hasOwn = false
            }
            model.secKilSkuListEvent.postValue(UIState.OnBizSuccess(plpItemUIDataList))
        } else {
            val allSkuList = plpItemUIDataList.map {
                it.skuId
            }

            // A lookup that is unsuccessful or throws leaves hasOwnList empty, so items show as
            // not owned instead of failing the list.
            val hasOwnList: List<String> = try {
                val bean = model.fetchSecKilSkuHasBoughtById(
                    SecKilParams.createByQuerySecKilSkuHasBought(
                        params.area,
                        allSkuList
                    )
                ).takeIf {
                    it.success
                }
                // Only entries whose exist converts to true count, and entries without a skuId are
                // dropped.
                bean?.data?.filter {
                    it.exist.toBoolean()
                }?.mapNotNull {
                    it.skuId
                } ?: emptyList()
            } catch (e: Exception) {
                emptyList()
            }
            plpItemUIDataList.forEach {
                // Every item is set, so any item missing from hasOwnList gets false.
                it.hasOwn = hasOwnList.contains(it.skuId)
            }
            model.secKilSkuListEvent.postValue(UIState.OnBizSuccess(plpItemUIDataList))
        }
    }

}
