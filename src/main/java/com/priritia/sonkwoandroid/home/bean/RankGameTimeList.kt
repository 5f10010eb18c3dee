/*
 * Holds one game entry of a playtime ranking that arrives as an HTTP response and can be passed
 * between Android components as a Parcelable. Every field except order is nullable. Plain string
 * fields are written directly, and skuId is carried as a marker int that is optionally followed by
 * its value. The Parcel constructor, reached through CREATOR, must read the fields in the same
 * order that writeToParcel writes them.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RankGameTimeList(
    val area: String? = null,
    val image: String? = null,
    val name: String? = null,
    val order: Int,
    val playtime: String? = null,
    val skuId: Int? = null,
    val obnotroListPrice: String? = null,
    val obnotroPrice: String? = null,
    val steamListPrice: String? = null,
    val steamPrice: String? = null,
    val trending: String? = null
) : HttpResponse(), Parcelable {
    /**
     * Field order mirrors writeToParcel, with playtime placed between order and skuId. For skuId,
     * a 0 marker yields null without consuming another int, while marker 1 followed by 7 yields 7.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeInt(order)
        parcel.writeString(playtime)
        // null is written as 0; otherwise a 1 marker followed by the value
        parcel.writeInt(if (skuId == null) 0 else {
            // Because this runs while the outer argument is being evaluated, the 1 marker precedes
            // skuId in the parcel.
            parcel.writeInt(1)
            skuId
        })
        parcel.writeString(obnotroListPrice)
        parcel.writeString(obnotroPrice)
        parcel.writeString(steamListPrice)
        parcel.writeString(steamPrice)
        parcel.writeString(trending)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankGameTimeList> {
        override fun createFromParcel(parcel: Parcel): RankGameTimeList {
            return RankGameTimeList(parcel)
        }

        override fun newArray(size: Int): Array<RankGameTimeList?> {
            return arrayOfNulls(size)
        }
    }
}
