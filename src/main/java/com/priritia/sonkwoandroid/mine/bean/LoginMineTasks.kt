/*
 * Holds per-task values, of which only clock_in is required, and parcels them as five strings in
 * declaration order. It is a plain class, not a data class, so it has no generated equals or copy.
 */
package com.priritia.sonkwoandroid.mine.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

class LoginMineTasks(
    val be_liked: String? = null,
    val clock_in: String,
    val create_review: String? = null,
    val create_subject: String? = null,
    val share: String? = null
) : HttpResponse(), Parcelable {
    /**
     * The nullable fields are read without !!, so a stored null comes back as null. Only clock_in
     * throws if it arrives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(be_liked)
        parcel.writeString(clock_in)
        parcel.writeString(create_review)
        parcel.writeString(create_subject)
        parcel.writeString(share)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginMineTasks> {
        override fun createFromParcel(parcel: Parcel): LoginMineTasks {
            return LoginMineTasks(parcel)
        }

        override fun newArray(size: Int): Array<LoginMineTasks?> {
            return arrayOfNulls(size)
        }
    }
}
