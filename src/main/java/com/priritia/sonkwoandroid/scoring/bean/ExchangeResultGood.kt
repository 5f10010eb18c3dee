/*
 * Carries the title, area, region and remote id and type of one exchanged good as an HTTP response
 * that can also travel in a Parcel. writeToParcel and the Parcel constructor move the five fields
 * in one fixed order, and CREATOR rebuilds copies through that constructor.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ExchangeResultGood(
    val area: String,
    val region: String,
    val remote_id: Int,
    val remote_type: String,
    val title: String
) : HttpResponse(), Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; if the parcel holds a null string, !!
     * throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(region)
        parcel.writeInt(remote_id)
        parcel.writeString(remote_type)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExchangeResultGood> {
        override fun createFromParcel(parcel: Parcel): ExchangeResultGood {
            return ExchangeResultGood(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeResultGood?> {
            return arrayOfNulls(size)
        }
    }
}
