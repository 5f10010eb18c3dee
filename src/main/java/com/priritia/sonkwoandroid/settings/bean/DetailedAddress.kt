/*
 * Full receive address as a response bean. It writes its nested Area, City and Prov inline, with
 * no presence flags, alongside its own strings, ints and booleans. The parcel constructor and
 * writeToParcel must list the fields in exactly the same order.
 */
package com.priritia.sonkwoandroid.settings.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class DetailedAddress(
        val area: Area,
        val city: City,
        val detailed_address: String,
        val full_name : String,
        val id : Int,
        val is_default : Boolean,
        val mobile_phone : String,
        val need_update : Boolean,
        val postcode:String,
        val prov: Prov,
        val telephone: String
) : HttpResponse(), Parcelable {
    /**
     * Reads in the order writeToParcel writes: area, city, detail, name, id, default, mobile,
     * update, postcode, prov, telephone. Each nested bean consumes only its own fields. Any null
     * string slot makes !! throw.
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
            parcel.readString()!!) {
    }

    /**
     * Changing the order here without changing the constructor shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        area.writeToParcel(parcel, flags)
        city.writeToParcel(parcel, flags)
        parcel.writeString(detailed_address)
        parcel.writeString(full_name)
        parcel.writeInt(id)
        // Booleans are stored as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (is_default) 1 else 0)
        parcel.writeString(mobile_phone)
        parcel.writeInt(if (need_update) 1 else 0)
        parcel.writeString(postcode)
        prov.writeToParcel(parcel, flags)
        parcel.writeString(telephone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DetailedAddress> {
        override fun createFromParcel(parcel: Parcel): DetailedAddress {
            return DetailedAddress(parcel)
        }

        override fun newArray(size: Int): Array<DetailedAddress?> {
            return arrayOfNulls(size)
        }
    }
}
