/*
 * Holds the result of confirming a redemption: the new id and two flags for being out of stock and
 * reaching the batch limit. It is parceled as three ints in field order.
 */
package com.priritia.sonkwoandroid.scoring.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.http.HttpResponse

/**<pre>
 *     desc  : 确认兑换返回数据
 * </pre>
 */
data class Redeem(
    val id: Int,
    val is_stock_out: Boolean,
    val reach_batch_max_count: Boolean
) : HttpResponse(), Parcelable {
    /**
     * Each Boolean was written as 1 or 0, and any nonzero value reads back as true. The order must
     * match writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(if (is_stock_out) 1 else 0)
        parcel.writeInt(if (reach_batch_max_count) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Redeem> {
        override fun createFromParcel(parcel: Parcel): Redeem {
            return Redeem(parcel)
        }

        override fun newArray(size: Int): Array<Redeem?> {
            return arrayOfNulls(size)
        }
    }
}
