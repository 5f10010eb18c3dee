/*
 * Holds a layout response as a list of Data blocks plus a success flag, and parcels them as a
 * count, the blocks, then the flag.
 */
package com.priritia.sonkwoandroid.custom.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomLayoutBean(
    val `data`: List<Data>,
    val success: Boolean
):HttpResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { Data.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size comes first because the constructor needs it before it can build the list.
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
        // The boolean is stored as an int, 1 or 0, and the constructor treats any nonzero value as
        // true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomLayoutBean> {
        override fun createFromParcel(parcel: Parcel): CustomLayoutBean {
            return CustomLayoutBean(parcel)
        }

        override fun newArray(size: Int): Array<CustomLayoutBean?> {
            return arrayOfNulls(size)
        }
    }
}
