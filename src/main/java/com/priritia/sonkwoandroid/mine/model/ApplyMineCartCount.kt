/*
 * Reports the number of cart entries in a response to the model.
 */
package com.priritia.sonkwoandroid.mine.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.cart.bean.GameBean

internal suspend fun MineLoginModel.applyMineCartCount(response: HttpResponse) {
    (response as GameBean).apply {
        var count = 0
        // A null cart list reports nothing, while a list of three entries reports 3.
        cart_sku?.let {
            count += it.size
            getCartNum(count)
        }
    }
}
