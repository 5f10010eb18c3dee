/*
 * Wraps the list of saved addresses returned by the server and makes it Parcelable. It writes a
 * presence flag, a count, and then each DetailedAddresse in order, and the Parcel constructor
 * reads the same sequence back.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class MyAddressBean constructor(
    val detailed_addresses: List<DetailedAddresse>? = null
) :HttpResponse(),Parcelable {
    // A leading 0/1 flag marks whether the list is present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { DetailedAddresse.CREATOR.createFromParcel(parcel) }
    )

    /**
     * A null list writes only 0. An empty list writes 1 then 0, so it reads back as an empty list,
     * not null. For example, two addresses give 1, 2, then both address payloads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val detailed_addresses = this.detailed_addresses
        if (detailed_addresses == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(detailed_addresses.size)
            for (addresse in detailed_addresses) {
                addresse.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<MyAddressBean> {
        override fun createFromParcel(parcel: Parcel): MyAddressBean {
            return MyAddressBean(parcel)
        }

        override fun newArray(size: Int): Array<MyAddressBean?> {
            return arrayOfNulls(size)
        }
    }

}
