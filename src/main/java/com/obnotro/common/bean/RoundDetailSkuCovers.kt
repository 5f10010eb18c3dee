/*
 * Wraps one default string as a parcelable HTTP response, written and read as a single string.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundDetailSkuCovers(
    val default: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoundDetailSkuCovers> {
        override fun createFromParcel(parcel: Parcel): RoundDetailSkuCovers {
            // The non-null assertion throws if the Parcel holds a null string at this position,
            // since the field is non-null.
            return RoundDetailSkuCovers(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RoundDetailSkuCovers?> {
            return arrayOfNulls(size)
        }
    }
}
