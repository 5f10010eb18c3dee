package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One version of a game in the "owns another version" answer: its sku id and whether the user
 * already owns it. Parcelled in field order.
 */
class Sku(
    val skuId: Int,
    val exist: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Sku> {
        /**
         * Reads in the order writeToParcel writes: the int id, then one byte where any non-zero
         * value is true.
         */
        override fun createFromParcel(parcel: Parcel): Sku = Sku(parcel.readInt(), parcel.readByte() != 0.toByte())

        override fun newArray(size: Int): Array<Sku?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(skuId)
        // exist is written as a single byte, 1 or 0.
        parcel.writeByte(if (exist) 1 else 0)
    }

    override fun describeContents(): Int = 0
}
