package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**
 * The sku a flash-sale price belongs to. Read and written inline by SecKillPrice, in the order of
 * writeToParcel.
 */
data class Sku(
    val id: Int
) : HttpResponse(), Parcelable {
    /**
     * Reads exactly one int, matching writeToParcel; SecKillPrice reads inline and relies on that
     * count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Sku> {
        override fun createFromParcel(parcel: Parcel): Sku {
            return Sku(parcel)
        }

        override fun newArray(size: Int): Array<Sku?> {
            return arrayOfNulls(size)
        }
    }
}
