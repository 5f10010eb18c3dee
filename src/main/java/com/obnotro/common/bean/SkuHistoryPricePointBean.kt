/*
 * Holds one price history point as two strings, a millisecond time and a price in fen. It converts
 * them into a yuan price, a numeric timestamp or a formatted date, and parcels both strings in a
 * fixed order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

import com.obnotro.base.utils.getToYMDOrNull

import java.math.BigDecimal
import java.math.RoundingMode

data class SkuHistoryPricePointBean(
    /**
     * 13位时间戳 [时刻]，单位 ms
     */
    val time: String? = null,
    /**
     * string形式的 [价格]，单位 分
     */
    val price: String? = null
) : Parcelable {

    /**
     * [getPrice]的换算结果 [元] 单位，精确到小数点后2位。
     */
    fun getPriceAsYuan(): String? {
        // The division keeps two decimals and truncates, so "1999" gives "19.99" and "12345.6"
        // gives "123.45"; a non-numeric price makes BigDecimal throw NumberFormatException.
        return price?.let {
            BigDecimal(it)
                .divide(BigDecimal("100"), 2, RoundingMode.DOWN)
                .toPlainString()
        }
    }

    /**
     * Returns null when time is absent or is not a valid long.
     */
    fun getTimeAsStamp(): Long? {
        return time?.toLongOrNull()
    }

    fun getPriceDateFmt(): String? {
        return time?.toLongOrNull()?.getToYMDOrNull()
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SkuHistoryPricePointBean> {
        override fun createFromParcel(parcel: Parcel): SkuHistoryPricePointBean {
            return SkuHistoryPricePointBean(parcel)
        }

        override fun newArray(size: Int): Array<SkuHistoryPricePointBean?> {
            return arrayOfNulls(size)
        }
    }
}
