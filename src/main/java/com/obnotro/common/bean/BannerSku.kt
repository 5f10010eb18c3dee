/*
 * Models a banner SKU whose list and sale prices arrive as strings and turns them into discount
 * figures. hasDiscountPrice gates discountRate, which feeds discountDiffRate and
 * discountDiffRateInt, so missing, unparseable, non-positive or not-lower prices all mean no
 * discount. The prices, area and pubdate live in the class body, so the data class's equals and
 * copy ignore them. Parcelling carries all six strings in one fixed order.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable
import java.math.RoundingMode

data class BannerSku(
    val skuId: String? = null,
    val title: String? = null
) : Parcelable {
    var listPrice: String? = null
    var salePrice: String? = null
    var area: String? = null
    var pubdate: String? = null

    /**
     * 检查是否有非零折扣
     */
    val hasDiscountPrice: Boolean
        get() = listPrice?.toDoubleOrNull()?.takeIf { it > 0 } != null &&
                salePrice?.toDoubleOrNull()?.takeIf { it > 0 } != null &&
                salePrice!!.toDouble() < listPrice!!.toDouble()

    /**
     * 折扣
     */
    val discountRate: Double
        get() {
            if (!hasDiscountPrice) return 1.0
            val originalPrice = listPrice?.toDoubleOrNull()?.takeIf { it > 0 } ?: return 1.0
            val currentPrice = salePrice?.toDoubleOrNull()?.takeIf { it > 0 } ?: return 1.0
            return try {
                // Going through toString keeps the short decimal text, so 0.1 enters the division
                // as exactly 0.1 rather than as its binary expansion.
                val originalPriceBD = originalPrice.toString().toBigDecimal()
                val currentPriceBD = currentPrice.toString().toBigDecimal()
                // Truncates to six decimals, so a sale price of 2 over a list price of 3 gives
                // 0.666666.
                val discountBD = currentPriceBD.divide(originalPriceBD, 6, RoundingMode.DOWN)
                val discount = discountBD.toDouble()
                if (discount <= 1) discount else 1.0
            } catch (e: Exception) {
                1.0
            }
        }

    /**
     * 1 减去折扣
     */
    val discountDiffRate: Double
        get() {
            // BigDecimal subtraction avoids binary error, so 1.0 minus 0.8 gives 0.2, not
            // 0.19999999999999996.
            return try {
                "1.0".toBigDecimal().subtract(discountRate.toString().toBigDecimal()).toDouble()
            } catch (e: Exception) {
                0.0
            }
        }
    /**
     * Gives the percentage off, truncated toward zero, so a rate of 0.666666 leaves 0.333334 and
     * yields 33.
     */
    val discountDiffRateInt: Int
        get() = (discountDiffRate * 100).toInt()

    override fun describeContents(): Int = 0

    /**
     * All fields cross the parcel; the prices, area and pubdate are kept after
     * unparcelling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(skuId)
        parcel.writeString(title)
        parcel.writeString(listPrice)
        parcel.writeString(salePrice)
        parcel.writeString(area)
        parcel.writeString(pubdate)
    }

    companion object CREATOR : Parcelable.Creator<BannerSku> {
        /**
         * Reads the two constructor fields first, then the four body properties, in
         * writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel): BannerSku = BannerSku(
            parcel.readString(),
            parcel.readString()
        ).apply {
            listPrice = parcel.readString()
            salePrice = parcel.readString()
            area = parcel.readString()
            pubdate = parcel.readString()
        }

        override fun newArray(size: Int): Array<BannerSku?> = arrayOfNulls(size)
    }
}
