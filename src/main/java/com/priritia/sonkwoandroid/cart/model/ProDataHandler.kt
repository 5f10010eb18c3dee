/*
 * Copies the cart SKUs from a product response into the shared AllProModel lists. It then rebuilds
 * them from a selection map on refresh, or splits them otherwise.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.ProductBean

internal class ProDataHandler(
    private val refresh: Boolean?,
    private val map: HashMap<String, Boolean>?,
    private val model: AllProModel
) {
    fun handle(response: HttpResponse) {
        val bean = response as ProductBean
        val cartSkus = bean.cart_sku
        // A null or empty cart clears all three lists but leaves idList untouched.
        if (cartSkus.isNullOrEmpty()) {
            model.proLists.clear()
            model.allProLists.clear()
            model.invalidProLists.clear()
        } else {
            model.idList.clear()
            model.proLists.clear()
            model.proLists.addAll(cartSkus)
        }

        if (refresh == true) {
            // A refresh with a null map does nothing more.
            if (map != null) {
                model.setProList(model.proLists, map)
            }
        } else {
            model.splitProData()
        }
    }
}
