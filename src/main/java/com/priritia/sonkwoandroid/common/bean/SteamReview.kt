/*
 * Holds one review with its author's display fields and counters, and copies it to and from a
 * Parcel. writeToParcel writes the thirteen fields in declaration order, and createFromParcel
 * reads them back in that same order. Adding or moving a field means changing both together.
 */
package com.priritia.sonkwoandroid.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SteamReview(
    var name: String? = null,
    var avatar: String? = null,
    var level: Int = 1,
    val accountId: Int,
    val appId: String,
    val content: String,
    val funny: Int,
    val helpful: Int,
    val id: Int,
    val likeStatus: Boolean,
    val playTime: Int,
    val publishedAt: Long,
    val steamId: String
): HttpResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // name and avatar may be null. writeString stores that null, and readString returns it as
        // null on the way back.
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeInt(level)
        parcel.writeInt(accountId)
        parcel.writeString(appId)
        parcel.writeString(content)
        parcel.writeInt(funny)
        parcel.writeInt(helpful)
        parcel.writeInt(id)
        // The flag travels as 1 or 0, and any nonzero int read back becomes true.
        parcel.writeInt(if (likeStatus) 1 else 0)
        parcel.writeInt(playTime)
        parcel.writeLong(publishedAt)
        parcel.writeString(steamId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SteamReview> {
        override fun createFromParcel(parcel: Parcel): SteamReview {
            return SteamReview(
                name = parcel.readString(),
                avatar = parcel.readString(),
                level = parcel.readInt(),
                accountId = parcel.readInt(),
                appId = parcel.readString()!!,
                content = parcel.readString()!!,
                funny = parcel.readInt(),
                helpful = parcel.readInt(),
                id = parcel.readInt(),
                likeStatus = parcel.readInt() != 0,
                playTime = parcel.readInt(),
                publishedAt = parcel.readLong(),
                steamId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SteamReview?> {
            return arrayOfNulls(size)
        }
    }
}
