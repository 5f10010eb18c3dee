/*
 * Holds optional long timestamps, a link, text and a required integer weight, and parcels them in
 * declaration order. Each nullable timestamp is preceded by a 0/1 flag so that null survives the
 * round trip, while the strings carry null on their own.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CustomTextAndLink(
    val ended_at_timestamp: Long? = null,
    val link: String? = null,
    val started_at_timestamp: Long? = null,
    val text: String? = null,
    val weight: Int
) : HttpResponse(), Parcelable {
    // Nullable timestamps are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The local copies let the compiler smart-cast each nullable timestamp for writeLong.
        val ended_at_timestamp = ended_at_timestamp
        if (ended_at_timestamp == null) {
            // For example, a null timestamp writes just 0. A value of 1700 writes 1 and then 1700,
            // and the reader skips readLong when it sees 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(ended_at_timestamp)
        }
        parcel.writeString(link)
        val started_at_timestamp = started_at_timestamp
        if (started_at_timestamp == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(started_at_timestamp)
        }
        parcel.writeString(text)
        // The weight is non-null, so it is written with no flag and read back as a plain int.
        parcel.writeInt(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomTextAndLink> {
        override fun createFromParcel(parcel: Parcel): CustomTextAndLink {
            return CustomTextAndLink(parcel)
        }

        override fun newArray(size: Int): Array<CustomTextAndLink?> {
            return arrayOfNulls(size)
        }
    }
}
