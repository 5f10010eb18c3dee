/*
 * Holds an exchange result, a success count plus an optional list of exchanged items, and turns it
 * into and out of a Parcel. The reading constructor must consume values in exactly the order
 * writeToParcel writes them: count, presence flag, then size and each item.
 */
package com.priritia.sonkwoandroid.common.luckybag.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Data(
    val successCount: Int,
    val successExchange: List<SuccessExchange>? = null,
) : HttpResponse(), Parcelable {

    // list is stored as a presence flag, then size, then each element
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { SuccessExchange.CREATOR.createFromParcel(parcel) }
    ) {
    }

    /**
     * Example: a count of 2 with two exchanges writes 2, 1, 2, item, item. A null list writes the
     * count and then 0, with no size.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(successCount)
        if (successExchange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(successExchange.size)
            for (exchange in successExchange) {
                // Each item's fields go inline, with no per-item flag, so SuccessExchange.CREATOR
                // must read back exactly what it writes.
                exchange.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
