/*
 * Picks an address id from a MyAddressBean response and posts it to myAddressResult. It posts the
 * first default address, else the first address, else -1 when the list is null or empty.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean

suspend fun PhysicalListModel.handleMyAddressResponse(response: HttpResponse) {
    // list is true when an id has already been posted, and false for a null or empty list.
    val list = (response as MyAddressBean).detailed_addresses.let {
        when {
            it.isNullOrEmpty() -> {
                false
            }

            else -> {
                var id = -1
                for (i in it.indices) {
                    if (it[i].is_default) {
                        id = it[i].id
                        break
                    }
                }
                // Without a default address, fall back to the first one
                if (id != -1) {
                    myAddressResult.postValue(id)
                } else {
                    myAddressResult.postValue(it[0].id)
                }
                true
            }
        }
    }
    if (!list) {
        myAddressResult.postValue(-1)
    }
}
