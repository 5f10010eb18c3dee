/*
 * Holds a delete-post response with an optional string payload and a nullable success flag,
 * parcelled as the string followed by a presence int and a value int.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CommunityDeletePostResult(
    val data: String? = null,
    val success: Boolean? = null
) : HttpResponse(), Parcelable {
    /**
     * A presence int of 0 yields a null success. Otherwise a second int gives true when non-zero,
     * so null, false and true all survive a round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(data)
        if (success == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (success) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CommunityDeletePostResult> {
        override fun createFromParcel(parcel: Parcel): CommunityDeletePostResult = CommunityDeletePostResult(parcel)
        override fun newArray(size: Int): Array<CommunityDeletePostResult?> = arrayOfNulls(size)
    }
}
