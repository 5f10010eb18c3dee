/*
 * Carries display text and an availability flag for a point exchange, both mutable, and parcels
 * them as a string followed by an int in that order.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 分值兑换可用bean
 *
 * @property txt String
 * @property able Boolean
 */
class PointExchangeSkuInfoBean (

    // 文案
    var txt: String = "",

    // 是否可用
    var able: Boolean = false

): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    /**
     * Returns 0 because only a string and an int are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(txt)
        // The flag goes out as 1 or 0 and is read back as true for any nonzero int.
        parcel.writeInt(if (able) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PointExchangeSkuInfoBean> {
        override fun createFromParcel(parcel: Parcel): PointExchangeSkuInfoBean {
            return PointExchangeSkuInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<PointExchangeSkuInfoBean?> {
            return arrayOfNulls(size)
        }
    }


}
