/*
 * SecKillBean holds one seckill entry's fields and turns them into an Android Parcel and back.
 * writeToParcel writes each property in declaration order. The Parcel constructor reads the values
 * back in that same order. CREATOR hands the parcel to that constructor. The defaults, such as
 * timeState 2 and cate "normal", only matter for no-argument construction, because a parcelled
 * copy carries the values that were written.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class SecKillBean(
    var customId: Int = 0,
    var kind: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    var picture: String = "",
    var bgImg: String = "",
    var text: String = "",
    var curPrice: Double = 0.0,
    var orgPrice: Double = 0.0,
    var area: String = "",
    var id: Int = 0,
    var keyType: String = "",
    var title: String = "",
    var timeState: Int = 2,
    var secId: Int = 0,
    var cate: String = "normal",
    var seckill_link_type: String = "",
) : HttpResponse(), Parcelable {
    /**
     * Reads must match writeToParcel in type and order, because a Parcel is a plain stream.
     * Swapping two reads shifts every later field. The string properties are non-null, so
     * readString is expected to return a value here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Each write pairs with the read at the same position in the Parcel constructor. Adding a
     * property means adding it at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(customId)
        parcel.writeString(kind)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(picture)
        parcel.writeString(bgImg)
        parcel.writeString(text)
        parcel.writeDouble(curPrice)
        parcel.writeDouble(orgPrice)
        parcel.writeString(area)
        parcel.writeInt(id)
        parcel.writeString(keyType)
        parcel.writeString(title)
        parcel.writeInt(timeState)
        parcel.writeInt(secId)
        parcel.writeString(cate)
        parcel.writeString(seckill_link_type)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable creator through the static CREATOR field. newArray only
     * allocates an array of nulls of the given size.
     */
    companion object CREATOR : Parcelable.Creator<SecKillBean> {
        override fun createFromParcel(parcel: Parcel): SecKillBean {
            return SecKillBean(parcel)
        }

        override fun newArray(size: Int): Array<SecKillBean?> {
            return arrayOfNulls(size)
        }
    }
}
