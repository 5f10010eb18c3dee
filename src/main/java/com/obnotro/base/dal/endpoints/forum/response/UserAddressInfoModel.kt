/*
 * Gson model for a user address. It holds contact names and phones, province, city and area
 * regions, a street-level address and a postcode, with JSON keys renamed to Kotlin property names.
 */
package com.obnotro.base.dal.endpoints.forum.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * isDefault and needUpdate stay strings rather than Booleans, so callers must parse them before
 * branching.
 */
class UserAddressInfoModel(
    @SerializedName("id")
    val addressId: String? = null,
    @SerializedName("fullName")
    val fullName: String? = null,
    @SerializedName("mobilePhone")
    val mobilePhone: String? = null,
    @SerializedName("telephone")
    val telephone: String? = null,
    @SerializedName("prov")
    val provinceInfo: AddressRegionModel? = null,
    @SerializedName("city")
    val cityInfo: AddressRegionModel? = null,
    @SerializedName("area")
    val areaInfo: AddressRegionModel? = null,
    @SerializedName("detailedAddress")
    val detailedAddress: String? = null,
    @SerializedName("postcode")
    val postcode: String? = null,
    @SerializedName("isDefault")
    val isDefault: String? = null,
    @SerializedName("needUpdate")
    val needUpdate: String? = null,
): IEndpointModel
