/*
 * Parcelable holder for a comment's text and an optional Post. The text is written first as a
 * nullable string. The post follows behind an int flag, 0 for absent and 1 for present, and the
 * Parcel constructor reads both back in that same order.
 */
package com.priritia.getui

import android.os.Parcel
import android.os.Parcelable

data class Comment(
    val comment_cooked: String? = null,
    val post: Post? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Post.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment_cooked)
        if (post == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            post.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
