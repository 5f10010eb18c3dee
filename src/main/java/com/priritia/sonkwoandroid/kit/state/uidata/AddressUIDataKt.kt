/*
 * Converts the two endpoint address models into AddressUIData. Both mappers read the three region
 * objects and replace missing ids, names, phones and street text with empty strings, while
 * telephone and postcode stay nullable. They differ in their source field names and in how the
 * default and needs-update flags are derived.
 */
@file:JvmName("AddressUIDataKt")

package com.priritia.sonkwoandroid.kit.state.uidata

import com.obnotro.base.dal.endpoints.forum.response.UserAddressInfoModel
import com.obnotro.base.dal.endpoints.main.response.AddressInfoModel
import com.obnotro.base.dal.endpoints.main.response.addressNeedUpdate
import com.obnotro.base.dal.endpoints.main.response.isDefaultAddress

/**
 * The default and needs-update flags come from the isDefaultAddress and addressNeedUpdate
 * extensions on the model; a null province, city or area yields an AddressMeta with an empty id
 * and name.
 */
fun AddressInfoModel.toThis(): AddressUIData {
    val provinceInfo = this.provinceInfo
    val cityInfo = this.cityInfo
    val areaInfo = this.areaInfo

    return AddressUIData(
        addressId = addressId ?: "",
        contactName = contactName ?: "",
        contactMobilePhone = mobilePhone ?: "",
        contactTelephone = telephone,
        province = AddressUIData.AddressMeta(
            provinceInfo?.id ?: "",
            provinceInfo?.name ?: ""
        ),
        city = AddressUIData.AddressMeta(
            cityInfo?.id ?: "",
            cityInfo?.name ?: ""
        ),
        area = AddressUIData.AddressMeta(
            areaInfo?.id ?: "",
            areaInfo?.name ?: ""
        ),
        detailAddress = this.detailAddress ?: "",
        isDefault = this.isDefaultAddress,
        postCode = this.postCode,
        needUpdate = this.addressNeedUpdate
    )
}
/**
 * Reads the contact from fullName and the street from detailedAddress; isDefault and needUpdate go
 * through toBoolean, and a null value gives false.
 */
fun UserAddressInfoModel.toThis(): AddressUIData {

    val provinceInfo = this.provinceInfo
    val cityInfo = this.cityInfo
    val areaInfo = this.areaInfo

    return AddressUIData(
        addressId = addressId ?: "",

        contactName = fullName ?: "",
        contactMobilePhone = mobilePhone ?: "",
        contactTelephone = telephone,

        province = AddressUIData.AddressMeta(
            id = provinceInfo?.id ?: "",
            name = provinceInfo?.name ?: ""
        ),

        city = AddressUIData.AddressMeta(
            id = cityInfo?.id ?: "",
            name = cityInfo?.name ?: ""
        ),

        area = AddressUIData.AddressMeta(
            id = areaInfo?.id ?: "",
            name = areaInfo?.name ?: ""
        ),

        detailAddress = detailedAddress ?: "",
        postCode = postcode,

        isDefault = isDefault?.toBoolean() ?: false,
        needUpdate = needUpdate?.toBoolean() ?: false
    )
}
