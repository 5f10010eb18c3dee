/*
 * Holds steam and obnotro price-history point lists and derives, on demand, the latest and lowest
 * point of each for display. inflateLocalData must be called after construction or after
 * unparcelling before the derived point fields hold anything, since neither the constructor nor
 * the parcel reader sets them. Only the two constructor lists travel through the parcel; the
 * transient fields stay behind.
 */
package com.obnotro.common.bean

import android.os.Parcel
import android.os.Parcelable

data class SkuHistoryPriceWrapper(
    val steamPrice: List<SkuHistoryPricePointBean>? = null,
    val obnotroPrice: List<SkuHistoryPricePointBean>? = null
) : Parcelable {

    @Transient
    var my_obnotro_list: List<SkuHistoryPricePointBean>? = null

    @Transient
    var my_steam_app_list: List<SkuHistoryPricePointBean>? = null

    @Transient
    var obnotroCurrentPricePoint: SkuHistoryPricePointBean? = null

    @Transient
    var obnotroMinPricePoint: SkuHistoryPricePointBean? = null

    @Transient
    var steamCurrentPricePoint: SkuHistoryPricePointBean? = null

    @Transient
    var steamMinPricePoint: SkuHistoryPricePointBean? = null

    @Transient
    var xList: List<HistoryPriceLineXAxisData>? = null

    @Transient
    var yList: List<String>? = null

    // Current point is the last entry; the minimum is searched from the newest entry backwards,
    // unparsable prices count as 0.0
    fun inflateLocalData() {
        // An empty or null list leaves both obnotro point fields untouched, so values from an
        // earlier call survive rather than being reset to null.
        obnotroPrice?.takeIf { it.isNotEmpty() }?.let { obnotroPrice ->
            this.obnotroCurrentPricePoint = obnotroPrice.lastOrNull()
            obnotroPrice.reversed().let {
                var min: SkuHistoryPricePointBean? = null
                val iterator = it.iterator()
                if (iterator.hasNext()) {
                    // The first item of the reversed list, the newest point, starts as the
                    // minimum; a one-item list keeps it without its price ever being parsed.
                    min = iterator.next()
                    if (iterator.hasNext()) {
                        var minPrice = min?.price?.toDoubleOrNull() ?: 0.0
                        do {
                            val price = iterator.next()
                            val next = price?.price?.toDoubleOrNull() ?: 0.0
                            // Strict greater-than keeps the newest of equal prices: for prices 5,
                            // 3, 3 from oldest to newest, the scan sees 3, 3, 5 and keeps the last
                            // entry of the list. An unparsable entry therefore beats any positive
                            // price.
                            if (minPrice.compareTo(next) > 0) {
                                minPrice = next
                                min = price
                            }
                        } while (iterator.hasNext())
                    }
                }
                this.obnotroMinPricePoint = min
            }
        }
        // This mirrors the obnotro block above and applies the same tie and parsing rules to the
        // steam list.
        steamPrice?.takeIf { it.isNotEmpty() }?.let { steamPrice ->
            this.steamCurrentPricePoint = steamPrice.lastOrNull()
            steamPrice.reversed().let {
                var min: SkuHistoryPricePointBean? = null
                val iterator = it.iterator()
                if (iterator.hasNext()) {
                    min = iterator.next()
                    if (iterator.hasNext()) {
                        var minPrice = min?.price?.toDoubleOrNull() ?: 0.0
                        do {
                            val price = iterator.next()
                            val next = price?.price?.toDoubleOrNull() ?: 0.0
                            if (minPrice.compareTo(next) > 0) {
                                minPrice = next
                                min = price
                            }
                        } while (iterator.hasNext())
                    }
                }
                this.steamMinPricePoint = min
            }
        }

    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The steam list is written before the obnotro list. Each is a presence flag, then its size,
     * then its items, and the reader follows the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (steamPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(steamPrice.size)
            for (item in steamPrice) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (obnotroPrice == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(obnotroPrice.size)
            for (item in obnotroPrice) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SkuHistoryPriceWrapper> {
        override fun createFromParcel(parcel: Parcel): SkuHistoryPriceWrapper {
            val steamPrice: ArrayList<SkuHistoryPricePointBean>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The size written before the items sets both the capacity and the loop count.
                // Items are read through SkuHistoryPricePointBean's own reader, so its layout must
                // match its writer exactly for the obnotro block after it to line up.
                val value = ArrayList<SkuHistoryPricePointBean>(size)
                for (i in 0 until size) {
                    value.add(SkuHistoryPricePointBean.createFromParcel(parcel))
                }
                value
            }
            val obnotroPrice: ArrayList<SkuHistoryPricePointBean>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val value = ArrayList<SkuHistoryPricePointBean>(size)
                for (i in 0 until size) {
                    value.add(SkuHistoryPricePointBean.createFromParcel(parcel))
                }
                value
            }
            return SkuHistoryPriceWrapper(
                steamPrice,
                obnotroPrice
            )
        }

        override fun newArray(size: Int): Array<SkuHistoryPriceWrapper?> {
            return arrayOfNulls(size)
        }
    }

}
