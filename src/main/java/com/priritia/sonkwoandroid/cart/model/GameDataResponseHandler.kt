package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.GameBean
import kotlinx.coroutines.CoroutineScope

/**
 * Success callback that rebuilds the model's cart lists from a GameBean response, then either
 * passes them to setGameList with the map or calls splitData.
 */
class GameDataResponseHandler(
    private val model: AllGameModel,
    private val refresh: Boolean?,
    private val map: HashMap<String, Boolean>?
) : OnHttpSuc {
    override suspend fun invoke(scope: CoroutineScope, response: HttpResponse) {
        // Throws ClassCastException if the response is not a GameBean.
        val gameBean = response as GameBean
        // Null or empty cart_sku empties all four lists and idList.
        if (gameBean.cart_sku.isNullOrEmpty()) {
            model.gameLists.clear()
            model.gameAllList.clear()
            model.monthAgoList.clear()
            model.invalidGameList.clear()
            model.idList.clear()
        } else {
            // Cleared first, so each response rebuilds idList from scratch in cart_sku order, with
            // no ids left over from earlier calls.
            model.idList.clear()

            gameBean.cart_sku!!.forEach { sku ->
                // Presale: on sale but not yet published (pubdate is in seconds)
                sku.isPresale =
                    System.currentTimeMillis() < sku.sku.pubdate * 1000
                            && sku.sku.status == "sale"

                model.idList.add(sku.sku.id.toString())
            }

            // Presale flags are already set at this point. In this branch only gameLists is
            // replaced; the other three lists are not touched here.
            model.gameLists.clear()
            model.gameLists.addAll(gameBean.cart_sku!!)
        }
        // A null or false refresh goes to splitData. A true refresh with a null map does nothing
        // more.
        if (refresh == true) {
            if (map != null) {
                model.setGameList(model.gameLists, true, map)
            }
        } else {
            model.splitData()
        }
    }
}
