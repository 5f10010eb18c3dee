/*
 * Holds one review record (counts, text, author details and an optional point) and flattens it
 * into an Android Parcel and back. A Parcel carries no field names, so writeToParcel and the
 * Parcel constructor must list the same fields in the same order with the same types. The CREATOR
 * companion is what the platform calls to rebuild the object from a Parcel.
 */
package com.obnotro.common.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class YelpBean(
    var account_id: Int = 0,
    var appid: String = "",
    var comment_count: Int = 0,
    var content: String = "",
    var funny_count: Int = 0,
    var helpful_count: Int = 0,
    var id: Int = 0,
    var likes_count: Int = 0,
    var playtime: Int = 0,
    var published_at_timestamp: Long = 0L,
    var share_count: Int = 0,
    var status: String = "",
    var steam_id: String = "",
    var type: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var point: Point? = null,
    var region: String = "",
) : HttpResponse(), Parcelable {
    /**
     * Reads fields strictly in the order writeToParcel wrote them; each !! holds because the
     * writer only stores non-null strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        // a leading 0 marks an absent point
        parcel.readInt().takeIf { it != 0 }?.let {
            // This runs only when the flag is nonzero, so the read position lines up with region
            // whether or not a point was stored.
            parcelableCreator<Point>().createFromParcel(parcel)
        },
        parcel.readString()!!
    )

    /**
     * A field added or moved here needs the same change in the Parcel constructor, or every later
     * read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(account_id)
        parcel.writeString(appid)
        parcel.writeInt(comment_count)
        parcel.writeString(content)
        parcel.writeInt(funny_count)
        parcel.writeInt(helpful_count)
        parcel.writeInt(id)
        parcel.writeInt(likes_count)
        parcel.writeInt(playtime)
        parcel.writeLong(published_at_timestamp)
        parcel.writeInt(share_count)
        parcel.writeString(status)
        parcel.writeString(steam_id)
        parcel.writeString(type)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        // A null point writes only the 0 flag with no point data after it. The reader treats any
        // nonzero flag as present.
        if (point == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            point?.writeToParcel(parcel, flags)
        }
        parcel.writeString(region)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YelpBean> {
        override fun createFromParcel(parcel: Parcel): YelpBean {
            return YelpBean(parcel)
        }

        override fun newArray(size: Int): Array<YelpBean?> {
            return arrayOfNulls(size)
        }
    }
}
