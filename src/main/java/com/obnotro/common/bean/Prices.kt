/*
 * Wraps a single price string as a parcelable HTTP response.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Prices(
    val priceStr: String
):HttpResponse(), Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // One string is the whole parcel format, read back by createFromParcel.
        parcel.writeString(priceStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prices> {
        override fun createFromParcel(parcel: Parcel): Prices {
            // A null string read from the parcel fails the !! check and throws.
            return Prices(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Prices?> {
            return arrayOfNulls(size)
        }
    }

}
