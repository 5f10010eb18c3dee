/*
 * Holds one saved postal address parsed from an HTTP response and lets it pass between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, with the nested Area, City and Prov objects written inline at their
 * positions.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class DetailedAddresse(
    val area: Area,
    val city: City,
    val detailed_address: String,
    val full_name: String,
    val id: Int,
    @get:JvmName("getIsDefault") @set:JvmName("setIsDefault") var is_default: Boolean,// 是否默认地址

    val mobile_phone: String,
    val need_update: Boolean,
    val postcode: String,
    val prov: Prov,
    val telephone: String
) : HttpResponse(), Parcelable {
    /**
     * Any change to the field order in writeToParcel must be mirrored here. Strings use !!, so a
     * null string in the parcel throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        Area.CREATOR.createFromParcel(parcel),
        City.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        Prov.CREATOR.createFromParcel(parcel),
        parcel.readString()!!
    )

    /**
     * These explicit accessors sit alongside the property. The JvmName annotations give the
     * property's own accessors the names getIsDefault and setIsDefault.
     */
    fun is_default(): Boolean {
        return is_default
    }

    fun set_default(is_default: Boolean) {
        this.is_default = is_default
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        area.writeToParcel(parcel, flags)
        city.writeToParcel(parcel, flags)
        parcel.writeString(detailed_address)
        parcel.writeString(full_name)
        parcel.writeInt(id)
        parcel.writeInt(if (is_default) 1 else 0)
        parcel.writeString(mobile_phone)
        parcel.writeInt(if (need_update) 1 else 0)
        parcel.writeString(postcode)
        prov.writeToParcel(parcel, flags)
        parcel.writeString(telephone)
    }

    companion object CREATOR : Parcelable.Creator<DetailedAddresse> {
        override fun createFromParcel(parcel: Parcel): DetailedAddresse {
            return DetailedAddresse(parcel)
        }

        override fun newArray(size: Int): Array<DetailedAddresse?> {
            return arrayOfNulls(size)
        }
    }

}
