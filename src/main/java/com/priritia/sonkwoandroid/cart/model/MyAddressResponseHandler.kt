/*
 * Reduces an address-list response to one address id and posts it to the view model's
 * myAddressResult. It picks the first default address if there is one, otherwise the first
 * address, and posts -1 when the list is null or empty.
 */
package com.priritia.sonkwoandroid.cart.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean

internal fun handleMyAddressResponse(
    viewModel: CountGameViewModel,
    response: HttpResponse,
) {
    // Throws ClassCastException if the response is not a MyAddressBean.
    val myAddressBean: MyAddressBean = response as MyAddressBean
    val detailedAddresses = myAddressBean.detailed_addresses
    if (!detailedAddresses.isNullOrEmpty()) {
        // -1 means no default address has been found yet.
        var addressId = -1
        for (address in detailedAddresses) {
            if (address.is_default) {
                addressId = address.id
                break
            }
        }
        if (addressId != -1) {
            viewModel.myAddressResult.postValue(addressId)
        } else {
            viewModel.myAddressResult.postValue(detailedAddresses[0].id)
        }
    } else {
        viewModel.myAddressResult.postValue(-1)
    }
}
