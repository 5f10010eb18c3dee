/*
 * Carries the title and type of a redeem result as an HTTP response that can also travel in a
 * Parcel, writing and reading its two strings in the same order.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class ExchangeResultRedeem(
    val title: String,
    val type: String
) : HttpResponse(), Parcelable {
    /**
     * Title is read first, then type; a null string here makes !! throw NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExchangeResultRedeem> {
        override fun createFromParcel(parcel: Parcel): ExchangeResultRedeem {
            return ExchangeResultRedeem(parcel)
        }

        override fun newArray(size: Int): Array<ExchangeResultRedeem?> {
            return arrayOfNulls(size)
        }
    }
}
