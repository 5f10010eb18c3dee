/*
 * Holds one sellable count as an HTTP response that can also go through a Parcel round trip by
 * writing and reading a single int.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class RoundDetailInventory(
    val sellable_count: Int
) : HttpResponse(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sellable_count)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild parcelled
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<RoundDetailInventory> {
        override fun createFromParcel(parcel: Parcel): RoundDetailInventory {
            return RoundDetailInventory(parcel.readInt())
        }

        override fun newArray(size: Int): Array<RoundDetailInventory?> {
            return arrayOfNulls(size)
        }
    }
}
