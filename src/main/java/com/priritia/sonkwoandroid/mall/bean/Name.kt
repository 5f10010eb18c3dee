/*
 * A language and value string pair, written to a Parcel as language then value and read back in
 * that same order.
 */
package com.priritia.sonkwoandroid.mall.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class Name (
    val language : String,
    val value    : String
) : HttpResponse(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Name> {
            // Both reads use !!, so a null string in the parcel throws instead of yielding a Name.
            override fun createFromParcel(parcel: Parcel): Name { return Name(parcel.readString()!!, parcel.readString()!!) }
            override fun newArray(size: Int): Array<Name?> { return arrayOfNulls(size) }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) { with(parcel) { writeString(language); writeString(value) } }
}
