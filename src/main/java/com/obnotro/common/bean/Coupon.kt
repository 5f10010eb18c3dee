/*
 * Carries a discount as three strings and makes it Parcelable. The parcel constructor reads the
 * strings back in the order writeToParcel writes them, and CREATOR lets the framework rebuild
 * single Coupon objects and arrays.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

//数据类 Coupon 描述了优惠信息，该类实现了 Parcelable，可写入 Parcel 进行传递
data class Coupon(
    val discount_type: String,
    val minimum_order: String,
    val value: String
) : HttpResponse(), Parcelable {
    //从 Parcel 中恢复对象状态
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * The order here is the contract for the parcel constructor: discount_type, then
     * minimum_order, then value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(discount_type)
        parcel.writeString(minimum_order)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Coupon> {
        override fun createFromParcel(parcel: Parcel): Coupon {
            return Coupon(parcel)
        }

        override fun newArray(size: Int): Array<Coupon?> {
            return arrayOfNulls(size)
        }
    }
}
