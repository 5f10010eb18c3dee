/*
 * Holds two string lists, code and name, and parcels them as two string lists written and read
 * back in that order.
 */
package com.priritia.sonkwoandroid.mine.identity.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Messages(
    val code: List<String>,
    val name: List<String>
) : HttpResponse(), Parcelable {
    /**
     * The !! throws if the parcel holds a null list at that position; writeToParcel never writes
     * one because both fields are non-null lists.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!
    ) {
    }

    /**
     * The order code then name must match the constructor, or the two lists come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(code)
        parcel.writeStringList(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Messages> {
        override fun createFromParcel(parcel: Parcel): Messages {
            return Messages(parcel)
        }

        override fun newArray(size: Int): Array<Messages?> {
            return arrayOfNulls(size)
        }
    }
}
