/*
 * Holds a kind and value string pair, which is written to a Parcel as two strings and read back in
 * the same order.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class EventName(
    val kind: String,
    val value: String
):HttpResponse(),Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EventName> {
            // The !! matches the non-null fields, so a null string read from the parcel throws a
            // NullPointerException here.
            override fun createFromParcel(source: Parcel): EventName = EventName(
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<EventName?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(kind)
        dest.writeString(value)
    }
}
