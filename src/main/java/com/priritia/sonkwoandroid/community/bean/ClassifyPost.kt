/*
 * Holds a post's creation time, id, reply count and title from an HTTP response, and passes it
 * between Android components through a Parcel.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class ClassifyPost(
    val createTime: Long,
    val id: Int,
    val replyCount: Int,
    val title: String
) : HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createTime)
        parcel.writeInt(id)
        parcel.writeInt(replyCount)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<ClassifyPost> {
        override fun createFromParcel(parcel: Parcel): ClassifyPost {
            // Reads a Long, two Ints, then a String, matching writeToParcel; swapping id and
            // replyCount would not fail but would silently exchange their values, since both are
            // Ints.
            return ClassifyPost(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ClassifyPost?> {
            return arrayOfNulls(size)
        }
    }
}
