/*
 * Holds one coupon record with Parcelable support and computed properties. value and minimumOrder
 * are strings, so each computed property parses them to Double on every read and falls back to a
 * default when they are missing or not numeric. Both Parcel methods use the same field order.
 */
package com.priritia.sonkwoandroid.search.bean

import android.os.Parcel
import android.os.Parcelable
import com.obnotro.base.http.HttpResponse

data class CouponInfoConfigBeanItem(
    var beginAt: Long = 0,
    var couponId: Int = 0,
    var couponType: String = "",
    var discountType: String = "",
    var endAt: Long = 0,
    var minimumOrder: String? = "",
    var sku: String = "",
    var value: String? = "",
    var nowCouponPrice: Double = 0.0,
    ):HttpResponse(),Parcelable{
    /**
     * True only when both value and minimumOrder parse to numbers of zero or more. For example,
     * value "5" with minimumOrder null gives false, because null becomes -1.0.
     */
    val couponAvailable:Boolean get() {
        val value = value?.toDoubleOrNull()?:-1.0
        return value>=0&&(minimumOrder?.toDoubleOrNull()?:-1.0)>=0
    }
    /**
     * A missing or unparsable value counts as 0.0 here, while couponAvailable treats it as -1.0.
     */
    val couponValue:Double get() {
        return value?.toDoubleOrNull()?:0.0
    }
    val minimumValue:Double get() {
        return minimumOrder?.toDoubleOrNull()?:-1.0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(beginAt)
        parcel.writeInt(couponId)
        parcel.writeString(couponType)
        parcel.writeString(discountType)
        parcel.writeLong(endAt)
        parcel.writeString(minimumOrder)
        parcel.writeString(sku)
        parcel.writeString(value)
        parcel.writeDouble(nowCouponPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponInfoConfigBeanItem> {
        override fun createFromParcel(parcel: Parcel): CouponInfoConfigBeanItem {
            // Only minimumOrder and value are read without !!, which matches their nullable types.
            return CouponInfoConfigBeanItem(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<CouponInfoConfigBeanItem?> {
            return arrayOfNulls(size)
        }
    }
}
