/*
 * Carries a custom part, an item part and two integers. It flattens them into a Parcel by nesting
 * each part's own parceling ahead of the two ints, and the Parcel constructor reads them back in
 * that same order.
 */
package com.priritia.sonkwoandroid.community.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CubeRelationX(
    val custom: CustomX,
    val item: ItemX,
    val itemId: Int,
    val itemType: Int
): HttpResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
        CustomX.CREATOR.createFromParcel(parcel),
        ItemX.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested parts are written without a presence flag, so both must be non-null here.
        custom.writeToParcel(parcel, flags)
        item.writeToParcel(parcel, flags)
        parcel.writeInt(itemId)
        parcel.writeInt(itemType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CubeRelationX> {
        override fun createFromParcel(parcel: Parcel): CubeRelationX {
            return CubeRelationX(parcel)
        }

        override fun newArray(size: Int): Array<CubeRelationX?> {
            return arrayOfNulls(size)
        }
    }
}
