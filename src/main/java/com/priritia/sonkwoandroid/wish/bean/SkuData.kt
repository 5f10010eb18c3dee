/*
 * One SKU record, written to a Parcel as two ints, a Long and a string, and read back by Creator
 * in that same order.
 */
package com.priritia.sonkwoandroid.wish.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

/**
 *    @desc   :  sku data
 */
data class SkuData(
    val id: Int,
    val skuId: Int,
    val addedPrice: Long,
    val createTime: String
) : HttpResponse(), Parcelable {


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(skuId)
        // addedPrice uses writeLong, so the reader must call readLong here too. An int read would
        // misalign every later field.
        out.writeLong(addedPrice)
        out.writeString(createTime)
    }

    class Creator : Parcelable.Creator<SkuData> {
        override fun createFromParcel(parcel: Parcel): SkuData {
            val id = parcel.readInt()
            val skuId = parcel.readInt()
            val addedPrice = parcel.readLong()
            // A null createTime in the Parcel throws at this !! assertion.
            val createTime = parcel.readString()!!

            return SkuData(id, skuId, addedPrice, createTime)
        }

        override fun newArray(size: Int): Array<SkuData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SkuData> = Creator()
    }
}
