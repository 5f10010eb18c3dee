/*
 * Carries a user's avatar, id, nickname, point and region, and copies them to and from an Android
 * Parcel. writeToParcel and the Parcel constructor share one fixed field order.
 */
package com.obnotro.common.bean

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class YelpUserBeanItem(
    val avatar: String,
    val id: Int,
    val nickname: String,
    val point: Point,
    val region: String,
) : HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcelableCreator<Point>().createFromParcel(parcel),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeInt(id)
        parcel.writeString(nickname)
        // Point cannot be null here, so it is written without the 0/1 flag that YelpBean uses. The
        // two Parcel layouts therefore cannot stand in for each other.
        point.writeToParcel(parcel, flags)
        parcel.writeString(region)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YelpUserBeanItem> {
        override fun createFromParcel(parcel: Parcel): YelpUserBeanItem {
            return YelpUserBeanItem(parcel)
        }

        override fun newArray(size: Int): Array<YelpUserBeanItem?> {
            return arrayOfNulls(size)
        }
    }
}
