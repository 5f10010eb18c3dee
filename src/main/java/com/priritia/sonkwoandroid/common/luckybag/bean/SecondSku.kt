/*
 * Describes a SKU by area, cover, id and name, as an HTTP response that can also be passed as a
 * Parcelable. Fields are written and read in the same fixed order.
 */
package com.priritia.sonkwoandroid.common.luckybag.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SecondSku(
    val area: String,
    val cover: String,
    val id: Int,
    val name: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(cover)
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SecondSku> {
        override fun createFromParcel(parcel: Parcel): SecondSku {
            // All three string fields are non-null, so `!!` throws if a null string is read at any
            // of their positions.
            return SecondSku(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SecondSku?> {
            return arrayOfNulls(size)
        }
    }
}
