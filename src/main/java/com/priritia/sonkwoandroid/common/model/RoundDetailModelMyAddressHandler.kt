/*
 * Posts the address id to use: -1 when there are no addresses, otherwise the id of the first
 * default address, or the first address's id when none is default.
 */
package com.priritia.sonkwoandroid.common.model

import com.obnotro.base.http.HttpResponse
import com.priritia.sonkwoandroid.settings.bean.MyAddressBean

suspend fun RoundDetailModel.handleMyAddress(response: HttpResponse) {
  val addressResponse = response as MyAddressBean
  if (addressResponse.detailed_addresses == null || addressResponse.detailed_addresses.isEmpty()) {
    myAddressResult.postValue(-1)
  } else {
    var defaultAddressId = -1
    val count = addressResponse.detailed_addresses.size
    // For example, with ids 7 (not default) and 9 (default), this posts 9.
    for (i in 0 until count) {
      if (addressResponse.detailed_addresses[i].is_default) {
        defaultAddressId = addressResponse.detailed_addresses[i].id
        break
      }
    }
    if (defaultAddressId != -1) {
      myAddressResult.postValue(defaultAddressId)
    } else {
      myAddressResult.postValue(addressResponse.detailed_addresses[0].id)
    }
  }
}
