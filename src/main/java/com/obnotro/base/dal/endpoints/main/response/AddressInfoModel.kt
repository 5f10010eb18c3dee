package com.obnotro.base.dal.endpoints.main.response

import com.google.gson.annotations.SerializedName
import com.obnotro.base.dal.core.IEndpointModel

/**
 * 地址信息
 */
class AddressInfoModel(
    @SerializedName("id")
    val addressId: String? = null,
    //联系人
    @SerializedName("full_name")
    val contactName: String? = null,
    //电话号码
    @SerializedName("mobile_phone")
    val mobilePhone: String? = null,
    //区域码
    val telephone: String? = null,
    //省
    @SerializedName("prov")
    val provinceInfo: InfoData? = null,
    //城市
    @SerializedName("city")
    val cityInfo: InfoData? = null,
    //区
    @SerializedName("area")
    val areaInfo: InfoData? = null,
    //详细地址
    @SerializedName("detailed_address")
    val detailAddress: String? = null,
    //邮政编码
    @SerializedName("postcode")
    val postCode: String? = null,
    //是否为默认地址
    @SerializedName("is_default")
    val isDefault: String? = null,
    //是否需要更新  true false
    @SerializedName("need_update")
    val needUpdate: String? = null
) : IEndpointModel
