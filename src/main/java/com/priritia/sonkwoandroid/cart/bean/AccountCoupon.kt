/*
 * Carries an account coupon record, which is also an HTTP response type, across Android Parcels.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because the reader
 * has no field names to go by.
 */
package com.priritia.sonkwoandroid.cart.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class AccountCoupon(
    val available: Boolean? = null,
    val available_sku_ids: MutableList<Int> = mutableListOf(),
    val coupon: Coupon,
    val id: Int,
    val left_amount: Double
) : HttpResponse(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // The nullable available field takes one int when null (0) and two ints otherwise:
            // true writes 1 then 1, and false writes 1 then 0.
            writeInt(if (available == null) 0 else 1)
            available?.let { writeInt(if (it) 1 else 0) }
            writeInt(available_sku_ids.size)
            for (item in available_sku_ids) {
                writeInt(item)
            }
            // Coupon.createFromParcel must consume exactly what this writes before id is read.
            coupon.writeToParcel(this, flags)
            writeInt(id)
            writeDouble(left_amount)
        }
    }

    companion object CREATOR : Parcelable.Creator<AccountCoupon> {
        override fun createFromParcel(parcel: Parcel): AccountCoupon {
            return AccountCoupon(
                parcel.let { if (it.readInt() == 0) null else it.readInt() != 0 },
                mutableListOf<Int>().apply {
                    // The range end is read once, giving the count written before the ids.
                    for (index in 0 until parcel.readInt()) {
                        add(parcel.readInt())
                    }
                },
                Coupon.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<AccountCoupon?> {
            return arrayOfNulls(size)
        }
    }
}
