/*
 * Holds one status string and parcels it as that string alone. QuickPaySuccessBean writes it
 * inline, so this layout is also part of that bean's parcel.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Result(
    val status: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result {
            return Result(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Result?> {
            // Every slot starts null until the caller fills it.
            return arrayOfNulls(size)
        }
    }

}
