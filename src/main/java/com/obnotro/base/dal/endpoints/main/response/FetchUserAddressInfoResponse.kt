/*
 * Wraps the list of a user's detailed addresses.
 */
package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

class FetchUserAddressInfoResponse(@SerializedName("detailed_addresses") val addressList:List<AddressInfoModel>? = null):IEndpointModel {
}
