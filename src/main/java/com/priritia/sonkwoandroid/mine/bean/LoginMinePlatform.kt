/*
 * Carries a kind and show_id pair from an HTTP response and makes it Parcelable by writing and
 * reading both strings in one fixed order.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class LoginMinePlatform(
    val kind: String,
    val show_id: String
) : HttpResponse(), Parcelable {
    /**
     * Both strings are read with !!, so if either was written as null, unparcelling throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(kind)
        parcel.writeString(show_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginMinePlatform> {
        override fun createFromParcel(parcel: Parcel): LoginMinePlatform {
            return LoginMinePlatform(parcel)
        }

        override fun newArray(size: Int): Array<LoginMinePlatform?> {
            return arrayOfNulls(size)
        }
    }
}
