/*
 * Parcels three strings, default, en and chs, as an HTTP response and rebuilds them in write
 * order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundDetailSkuNames(
    val default: String,
    val en: String,
    val chs: String
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(default)
        parcel.writeString(en)
        parcel.writeString(chs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoundDetailSkuNames> {
        override fun createFromParcel(parcel: Parcel): RoundDetailSkuNames {
            // Each readString takes the next string in sequence, so the arguments map to default,
            // en and chs; a null in any slot throws at its assertion.
            return RoundDetailSkuNames(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RoundDetailSkuNames?> {
            return arrayOfNulls(size)
        }
    }
}
