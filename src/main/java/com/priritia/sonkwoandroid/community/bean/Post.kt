/*
 * A post summary that passes through a Parcel as createTime, id, replyCount and title, read back
 * in that order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class Post(
    val createTime: String,
    val id: Int,
    val replyCount: Int,
    val title: String
):HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createTime)
        parcel.writeInt(id)
        parcel.writeInt(replyCount)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            // Both strings are non-null when written, so each !! fails only if the parcel did not
            // come from writeToParcel. Swapping the two int reads would silently exchange id and
            // replyCount.
            return Post(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }
}
