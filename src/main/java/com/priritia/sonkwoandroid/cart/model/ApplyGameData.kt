/*
 * Loads a cart response's SKUs into the view model, marking presale items and collecting ids, then
 * refreshes through setGameList with the map or calls splitData.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.GameBean

suspend fun applyGameData(
    model: CountGameViewModel,
    response: HttpResponse,
    refresh: Boolean?,
    map: HashMap<String, Boolean>?
) {
    // Any response that is not a GameBean throws ClassCastException here.
    val data =response as GameBean
    // An empty or null cart clears both lists and idList.
    if (data.cart_sku.isNullOrEmpty()) {
        model.gameLists.clear()
        model.countGameList.clear()
        model.idList.clear()
    } else {
        model.idList.clear()
        data.cart_sku.forEach { cartSkuItem ->
            //发售时间(秒)未到且在售即为预售
            cartSkuItem.presale = System.currentTimeMillis() < cartSkuItem.sku.pubdate * 1000 && cartSkuItem.sku.status == "sale"
            model.idList.add(cartSkuItem.sku.id.toString())
        }
        model.gameLists.clear()
        model.gameLists.addAll(data.cart_sku)
    }

    // A null refresh acts as false; true with a null map skips both updates.
    if (refresh == true){
        if (map != null) {
            model.setGameList(model.gameLists,true, map)
        }
    }else{
        model.splitData()
    }
}
