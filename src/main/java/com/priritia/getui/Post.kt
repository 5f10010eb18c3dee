/*
 * Holds a post's id and title as Parcelable strings. The constructor reads them in the order
 * writeToParcel writes them, id first, so changing the order on one side means changing it on the
 * other.
 */
package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

data class Post(
    val id: String? = null,
    val title: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            return Post(parcel)
        }

        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }
}
