/*
 * Chooses one address id from the loaded list and posts it to myAddressResult. It picks the first
 * address flagged default, or else the first address. When the list is null or empty, it posts -1.
 */
package com.priritia.sonkwoandroid.cart.model

import com.priritia.sonkwoandroid.settings.bean.MyAddressBean

internal fun AllGameModel.onMyAddressLoaded(bean: MyAddressBean) {
    if (!bean.detailed_addresses.isNullOrEmpty()) {
        var isAddressDefaultIndex = -1
        for (i in bean.detailed_addresses.indices) {
            if (bean.detailed_addresses[i].is_default) {
                isAddressDefaultIndex = bean.detailed_addresses[i].id
                break
            }
        }
        if (isAddressDefaultIndex != -1) {
            myAddressResult.postValue(isAddressDefaultIndex)
        } else {
            myAddressResult.postValue(bean.detailed_addresses[0].id)
        }
    } else {
        myAddressResult.postValue(-1)
    }

}
