/*
 * Describes one entry with an id, a kind, a free-form skus value, a nested theme and a weight, and
 * round-trips them through a Parcel. NewUserData writes these entries back to back, so each one
 * must read exactly what it wrote.
 */
package com.priritia.sonkwoandroid.main.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class NewUser(
    val id: Int,
    val kind: String,
    val skus: Any,
    val theme: NewUserTheme,
    val weight: Int
):HttpResponse(),Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readValue(NewUser::class.java.classLoader)!!,
        NewUserTheme.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(kind)
        parcel.writeValue(skus)
        theme.writeToParcel(parcel, flags)
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewUser> {
        override fun createFromParcel(parcel: Parcel): NewUser {
            return NewUser(parcel)
        }

        override fun newArray(size: Int): Array<NewUser?> {
            return arrayOfNulls(size)
        }
    }
}
