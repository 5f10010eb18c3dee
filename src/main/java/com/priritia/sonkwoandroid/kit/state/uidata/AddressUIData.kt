/*
 * Models one delivery address for display: the contact name and phones, the province, city and
 * area as id and name pairs, the street detail, and the default and needs-update flags. Two
 * companion factories pass endpoint models to the matching toThis extensions.
 */
package com.priritia.sonkwoandroid.kit.state.uidata

import com.obnotro.base.dal.endpoints.forum.response.UserAddressInfoModel
import com.obnotro.base.dal.endpoints.main.response.AddressInfoModel

data class AddressUIData(
    val addressId: String,
    val contactName: String,
    val contactMobilePhone: String,
    val contactTelephone: String? = null,
    val province: AddressMeta,
    val city: AddressMeta,
    val area: AddressMeta,
    val detailAddress: String,
    val postCode: String? = null,

    val isDefault: Boolean = false,
    val needUpdate: Boolean = false,
) : UIBeanObject() {

    class AddressMeta(
        val id: String,
        val name: String
    )

    val displayContactInfo: String
        get() = "$contactName $contactMobilePhone"

    /**
     * The parts are separated by single spaces, so regions A, B and C with detail D read "A B C
     * D"; empty region names still leave their spaces.
     */
    val displayAddress: String
        get() = "${province.name} ${city.name} ${area.name} $detailAddress"

    val displayAddressDetailOnly: String
        get() = detailAddress

    companion object {
        fun mapFromAddressEndpointModel(addressModel: AddressInfoModel): AddressUIData {
            return addressModel.toThis()
        }

        fun mapFromUserAddressInfoModel(addressModel: UserAddressInfoModel): AddressUIData {
            return addressModel.toThis()
        }
    }

}
