/*
 * Holds one review record (text, identifiers and several counters) and passes it between Android
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class SteamReviewYelp(
    val account_id: Int,
    val appid:String,
    val comment_count:Int,
    val content:String,
    val funny_count:Int,
    val helpful_count:Int,
    val id:Int,
    val likes_count:Int,
    val playtime:Int,
    val published_at_timestamp:Long,
    val share_count:Int,
    val status:String,
    val steam_id:String,
    val type:String
):HttpResponse(),Parcelable{
    /**
     * Values are read by position, so each read must match the type and slot of the matching
     * write. A null in any of the five String slots makes !! throw a NullPointerException.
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
        parcel.readString()!!
    ) {
    }

    /**
     * This write order is the format: swapping or inserting a write shifts every later read in the
     * Parcel constructor. Only published_at_timestamp is written as a Long.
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
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<SteamReviewYelp> {
        override fun createFromParcel(parcel: Parcel): SteamReviewYelp {
            return SteamReviewYelp(parcel)
        }

        override fun newArray(size: Int): Array<SteamReviewYelp?> {
            return arrayOfNulls(size)
        }
    }

}
