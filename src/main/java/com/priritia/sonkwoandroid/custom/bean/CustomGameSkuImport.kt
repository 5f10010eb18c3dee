/*
 * Holds one imported game SKU entry as an HttpResponse and writes its six fields into a Parcel in
 * declaration order.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomGameSkuImport(
    val area: String,
    val ended_at_timestamp: Any,
    val itemable_id: String,
    val mode: String,
    val started_at_timestamp: Any,
    val title: String
): HttpResponse(), Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them. Each !! makes a null string
     * or value from the parcel throw instead of building the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readValue(CustomGameSkuImport::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(CustomGameSkuImport::class.java.classLoader)!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        // The timestamps are typed Any, so writeValue stores a type tag with the value and
        // readValue uses it to rebuild the same kind of object.
        parcel.writeValue(ended_at_timestamp)
        parcel.writeString(itemable_id)
        parcel.writeString(mode)
        parcel.writeValue(started_at_timestamp)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomGameSkuImport> {
        override fun createFromParcel(parcel: Parcel): CustomGameSkuImport {
            return CustomGameSkuImport(parcel)
        }

        override fun newArray(size: Int): Array<CustomGameSkuImport?> {
            return arrayOfNulls(size)
        }
    }
}
