/*
 * Flattens a page of topic posts and its meta into a Parcel and rebuilds it in the same order,
 * with the list first and meta last.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class TopicPostData(
    var list: List<TopicPost>? = null,
    val meta: TopicPostMeta
) : HttpResponse(),Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { TopicPost.CREATOR.createFromParcel(parcel) },
        TopicPostMeta.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is preceded by a presence flag (0 = null)
        val list = this.list
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (post in list) {
                post.writeToParcel(parcel, flags)
            }
        }
        // meta is non-null, so it is written without a presence flag and read back
        // unconditionally.
        meta.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TopicPostData> {
        override fun createFromParcel(parcel: Parcel): TopicPostData {
            return TopicPostData(parcel)
        }

        override fun newArray(size: Int): Array<TopicPostData?> {
            return arrayOfNulls(size)
        }
    }
}
