/*
 * Holds one game entry of an online-users ranking that arrives as an HTTP response and can be
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * Any added, removed or reordered field must therefore change both places together.
 */
package com.priritia.sonkwoandroid.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

data class RankGameOnlineList(
    val area: String? = null,
    val image: String? = null,
    val name: String,
    val onlineUsers: Int,
    val order: Int,
    val skuId: Int?   = null,
    val obnotroListPrice: String? = null,
    val obnotroPrice: String? = null,
    val steamListPrice: String? = null,
    val steamPrice: String? = null,
    val trending: String
) : HttpResponse(),Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, and the !! on name and trending matches
     * their non-null types. For skuId, a 0 marker gives null, while any other marker reads one
     * more int: marker 1 followed by 42 gives skuId 42.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(area)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeInt(onlineUsers)
        parcel.writeInt(order)
        // null is written as 0; otherwise a 1 marker followed by the value
        parcel.writeInt(if(skuId == null) 0 else {
            // The marker is written inside the argument expression, so it lands in the parcel
            // before the value that the outer writeInt then writes.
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

    companion object CREATOR : Parcelable.Creator<RankGameOnlineList> {
        override fun createFromParcel(parcel: Parcel): RankGameOnlineList {
            return RankGameOnlineList(parcel)
        }

        override fun newArray(size: Int): Array<RankGameOnlineList?> {
            return arrayOfNulls(size)
        }
    }
}
